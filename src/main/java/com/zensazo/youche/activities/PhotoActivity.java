/*
 * Full-screen image viewer that pages through either URL strings or drawable resource ids. Each
 * page is a zoomable PhotoView whose image Glide loads. start and startWithResIds put the extras
 * that initData reads. initData builds an inline PagerAdapter and keeps the "n/count" label and
 * the title text in step with the visible page. Tapping any image toggles the top and bottom bars
 * through one shared flag.
 */
package com.zensazo.youche.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends BaseActivity {


    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.rl_bottow)
    RelativeLayout rlBottow;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_image_detail)
    TextView tvImageDetail;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Filled from the "urls" extra. When it is empty, pages load from resIds instead.
     */
    private List<String> urls=new ArrayList<>();
    private List<String> titles=new ArrayList<>();
    /**
     * Page count. It is set from the URL list, then overwritten by the resource-id array if that
     * extra is present, and stays 0 when neither is given.
     */
    private int count;
    /**
     * One flag shared by every page, since a tap on any image toggles the same two bars.
     */
    private boolean isBarsHidden = false;
    private int position;
    /**
     * Null unless the screen was started with startWithResIds.
     */
    private int[] resIds;

    /**
     * The titles list needs an entry for every image index, since the pager reads
     * titles.get(position) for the visible page.
     */
    public static void start(Context context, ArrayList<String> urls, ArrayList<String> titles, int position) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putStringArrayListExtra("titles",titles);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Puts the ids under "resids" rather than "urls", so initData takes its count from the array.
     */
    public static void startWithResIds(Context context, int[] resIds, ArrayList<String> titles, int position) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("resids", resIds);
        intent.putStringArrayListExtra("titles",titles);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_photo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Resets the base class's immersion bar to fit the system windows with a black status bar.
        immersionBar.reset().fitsSystemWindows(true).statusBarColor(R.color.black_000000).init();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        List<String> urlExtras = getIntent().getStringArrayListExtra("urls");
        List<String> titleExtras = getIntent().getStringArrayListExtra("titles");
        // Initial page, defaulting to 0 when the extra is absent.
        position = getIntent().getIntExtra("position", 0);
        if (urlExtras != null) {
            urls.addAll(urlExtras);
            count = urls.size();
        }
        if (titleExtras != null) {
            titles.addAll(titleExtras);
        }
        // Read after the URLs, so when both extras exist the array length decides count.
        int[] resIdExtras = getIntent().getIntArrayExtra("resids");
        if (resIdExtras != null) {
            resIds = resIdExtras;
            count = resIds.length;
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView view = new PhotoView(PhotoActivity.this);
                view.enable();
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // URLs take precedence whenever any were passed. Resource images fall back to the
                // jpgx drawable while loading and on error.
                if (urls.size() > 0) {
                    Glide.with(PhotoActivity.this)
                            .load(urls.get(position))
                            .into(view);
                } else if (resIds.length > 0) {
                    Glide.with(PhotoActivity.this)
                            .load(resIds[position])
                            .apply(new RequestOptions().placeholder(R.drawable.jpgx)
                                 .error(R.drawable.jpgx))
                            .into(view);
                }
                // Uses the pager's current item rather than this page's position, because
                // neighbouring pages are also created here. When page 1 is built while page 0 is
                // visible, the label still reads "1/count".
                tvCount.setText((pager.getCurrentItem() + 1) + "/" + count);
                tvImageDetail.setText(titles.get(pager.getCurrentItem()));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // Toggles both bars together and flips the shared flag.
                        if (isBarsHidden) {
                            rlTitle.setVisibility(View.VISIBLE);
                            rlBottow.setVisibility(View.VISIBLE);
                            isBarsHidden = false;
                        } else {
                            rlTitle.setVisibility(View.GONE);
                            rlBottow.setVisibility(View.GONE);
                            isBarsHidden = true;
                        }
                    }
                });
                // The view added to the container must also be the returned object, because
                // isViewFromObject compares them by identity.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages are removed when they leave the pager's range and are rebuilt through
                // instantiateItem if needed again.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // Set after the adapter so the position refers to existing pages. The listener is added
        // afterwards, so this initial jump does not reach onPageSelected; instantiateItem fills
        // the labels instead.
        pager.setCurrentItem(position);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, so position 2 with 5 images shows "3/5".
                tvCount.setText((position + 1) + "/" + count);
                tvImageDetail.setText(titles.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


}
