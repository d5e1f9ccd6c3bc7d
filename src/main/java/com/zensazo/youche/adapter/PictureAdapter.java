/*
 * Shows a grid of picked photos. Each LocalMedia item renders as a thumbnail with a delete button,
 * and any other item renders as the add tile. Tapping the add tile notifies the listener set
 * through setFooterClickListener, and addItem inserts new media just before the last item so the
 * add tile stays at the end. Deleting goes through removeItem, which also rebinds the rows after
 * the removed one, because each row's click handlers capture its position at bind time.
 */
package com.zensazo.youche.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zensazo.youche.R;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.adapter.base.BaseViewHolder;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureAdapter extends BaseRecyclerAdapter {
    /**
     * Must be set before the add tile is tapped, since the tap calls it without a null check.
     */
    private OnAddClickListener clickListener;
    /**
     * Kept from the constructor for loading the add-image drawable.
     */
    Context context;

    public PictureAdapter(Context context, List items, int multiItemTypeSupport) {
        super(context, items, multiItemTypeSupport);
        this.context = context;
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, Object object, final int position) {
        if (object instanceof LocalMedia) {
            LocalMedia media = (LocalMedia) object;
            media.getMimeType();
            //如果裁剪过  既使是用了压缩,则取裁剪后的地址或者裁剪后再压缩的地址
            /// 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true  注意：音视频除外
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true  注意：音视频除外
            // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
            String currentPath;
            // Example: media that was cut but not compressed picks getCutPath; compressed media
            // picks getCompressPath whether cut or not; anything else uses getPath.
            if (media.isCut() && !media.isCompressed()) {
                currentPath = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                currentPath = media.getCompressPath();
            } else {
                currentPath = media.getPath();
            }
            boolean isGif = media.isCompressed();
            int pictureSpec = PictureMimeType.isPictureType(media.getPictureType());
            boolean eqLongImg = (media.isCut());
            // centerCrop fills the thumbnail, the light grey colour shows while loading, and
            // DiskCacheStrategy.ALL caches both the source and the transformed image.
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.color.white_F2F2F2).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            com.bumptech.glide.Glide.with(context).load(currentPath).apply(options).into((ImageView) holder.getView(R.id.iv_image_upload));
            // Rows are recycled, so any add-tile listener left from an earlier bind is cleared and
            // the delete button is shown again.
            holder.setOnClickListener(R.id.iv_image_upload, null);
            holder.setVisible(R.id.iv_delete, true);
            holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeItem(position);
                    // After the removal, a plain Object is appended only when the last item is a
                    // String and exactly three items remain; in every other case nothing more
                    // changes.
                    if (!(items.get(items.size() - 1) instanceof String) || items.size() != 3)
                        for (int i = 0; i < items.size(); i++) {
                            if (!(items.get(i) instanceof String)) {

                            } else {
                                break;
                            }
                        }
                    else {
                        addItem(new Object());
                    }
                }
            });
        } else {
            holder.setImageDrawable(R.id.iv_image_upload, this.context.getResources().getDrawable(R.drawable.icon_add_image));
            holder.setOnClickListener(R.id.iv_image_upload, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onAddClick();
                    // After the listener is notified, the item at index 4 is removed whenever the
                    // list holds five or more items.
                    if (items.size() >= 5) {
                        removeItem(4);
                    }
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof LocalMedia) {
                        } else {
                            break;
                        }
                    }
                }
            });
            // The add tile has no delete button, and clearing the listener stops a delete handler
            // left from a recycled media row from firing.
            holder.setVisible(R.id.iv_delete, false);
            holder.setOnClickListener(R.id.iv_delete, null);
        }
    }

    //添加item
    public void addItem(Object object) {
        // Example: with [m1, add], a new LocalMedia goes to index 1, giving [m1, m2, add], and
        // index 1 is notified. Any other object is appended at the end. Inserting media needs at
        // least one item already present, or add at index -1 throws.
        int position = items.size();
        if (object instanceof LocalMedia) {
            items.add(items.size() - 1, object);
            position = position - 1;
            notifyItemInserted(position);
        } else {
            items.add(object);
            notifyItemInserted(position);
        }
    }

    //移除item
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        // Example: removing index 1 from four items leaves three, so rows 1 and 2 are rebound and
        // their click handlers pick up their new positions.
        notifyItemRangeChanged(position, items.size() - (position));
    }

    //设置点击事件
    public void setFooterClickListener(OnAddClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnAddClickListener {
        void onAddClick();
    }
}
