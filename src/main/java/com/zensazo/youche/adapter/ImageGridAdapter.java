/*
 * Shows a grid of picked local images followed by one add cell while fewer than maxCount images
 * are present; the add cell, when shown, sits at the position equal to the image count. Tapping
 * the add cell calls the OnAddClickListener given at construction. Tapping an image's delete area
 * removes it from the shared list and updates the grid. Tapping an image calls the optional
 * OnItemClickListener. Each image cell loads its cropped, compressed or original path through
 * Glide, chosen by the LocalMedia flags.
 */
package com.zensazo.youche.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.mine.MineAdviceResponseActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {

    /**
     * View type for the trailing add cell; images use TYPE_IMAGE, and both types inflate the same
     * layout.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_IMAGE = 2;

    protected OnItemClickListener itemClickListener;
    private Context context;

    private LayoutInflater inflater;
    /**
     * Starts empty; setImages replaces it with the caller's list, which delete taps then modify
     * directly.
     */
    private List<LocalMedia> images = new ArrayList<>();
    private OnAddClickListener addClickListener;
    /**
     * Default cap of 9; once the list holds this many images, getItemCount drops the add cell.
     */
    private int maxCount = 9; // max image num

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Stores the list reference without notifying the RecyclerView, so the caller must trigger a
     * refresh after swapping lists.
     */
    public void setImages(List<LocalMedia> images) {
        this.images = images;
    }

    public ImageGridAdapter(Context context, OnAddClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.addClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add cell: with 3 images and maxCount 9 there are 4 cells and
        // position 3 is the add cell; with 9 images there are 9 cells and no add cell.
        if (images.size() < maxCount) {
            return images.size() + 1;
        } else {
            return images.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return TYPE_ADD;
        } else {
            return TYPE_IMAGE;
        }
    }


    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one layout; onBindViewHolder tells them apart and switches the
        // icon and the delete area.
        View view = inflater.inflate(R.layout.item_mine_grid_image, parent, false);
        return new ImageViewHolder(view);
    }

    /**
     * Both branches of the ternary yield images.size(), so the add position is the index just
     * after the last image; when the grid is full that index is past getItemCount and is never
     * bound.
     */
    private boolean isAddPosition(int position) {
        return position == (images.size() == 0 ? 0 : images.size());
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_ADD) {
            // A recycled image holder may arrive here, so the icon and click listener are reset
            // for the add role.
            holder.image.setImageResource(R.drawable.icon_add_image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    addClickListener.onAddClick();
                }
            });
            // INVISIBLE hides the delete area while still reserving its space in the layout.
            holder.deleteContainer.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteContainer.setVisibility(View.VISIBLE);
            holder.deleteContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Reads the holder's current position at tap time rather than the bound one,
                    // since earlier deletions shift later cells; NO_POSITION means the holder no
                    // longer maps to data and the tap is ignored. The context must be a
                    // MineAdviceResponseActivity, because this handler casts it to refresh the
                    // image count.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        images.remove(position);
                        notifyItemRemoved(position);
                        // A full grid had no add cell; it comes back after the last image.
                        if (images.size() == maxCount - 1) {
                            // The add cell's index equals the new image count: deleting one of 9
                            // images with maxCount 9 leaves 8 and inserts the add cell at 8.
                            notifyItemInserted(images.size());
                        }
                        // Rebinds the cells from the removed slot onward so their delete listeners
                        // and images match their new positions.
                        notifyItemRangeChanged(position, images.size());
                        ((MineAdviceResponseActivity) context).updateImageNumber();
                    }
                }
            });
            // Position is below images.size() here, because only the add position maps to
            // TYPE_ADD.
            LocalMedia media = images.get(position);
            media.getMimeType();
            String path;
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }

            media.isCompressed();
            // Logs the original path on every bind, whichever path is actually displayed.
            Log.i("原图地址::", media.getPath());
            // centerCrop fills the cell, the light placeholder colour shows while loading, and
            // DiskCacheStrategy.ALL caches both the source and the transformed image.
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.color.white_F2F2F2)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            // Loading into the same ImageView replaces any request left from the holder's previous
            // binding.
            Glide.with(holder.itemView.getContext()).load(path).apply(options).into(holder.image);

            // The item listener is only attached if one was set before this bind; a listener set
            // later applies to cells bound afterwards.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        int position = holder.getAdapterPosition();
                        itemClickListener.onItemClick(position, v);
                    }
                });
            }
        }
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * Looks up the cell's views once at creation so binding does not search the hierarchy again.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        LinearLayout deleteContainer;
        TextView durationView;

        public ImageViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.fiv);
            deleteContainer = (LinearLayout) itemView.findViewById(R.id.ll_del);
            durationView = (TextView) itemView.findViewById(R.id.tv_duration);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
