/*
 * Shows inspection results as one swipeable tab page per ScoreRecListBean, with a title-bar right
 * button that switches the current page between its full item list and a filtered one. start packs
 * the list and a starting tab index into an Intent. onCreate binds the views, then initData reads
 * the list back and builds one DetectInfoFragment and one title per entry. setupTabs then connects
 * the adapter, the tab strip and a page listener. showAllFlags keeps one flag per page:
 * onRightClick flips the current page's flag and pushes the matching list into its fragment, while
 * a page change only relabels the button.
 */
package com.zensazo.youche.activities.auction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.zensazo.youche.Fragment.DetectInfoFragment;
import com.zensazo.youche.R;
import com.zensazo.youche.adapter.TabFragmentAdapter2;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.moduel.auction.bean.CarDetectBean;
import com.zensazo.youche.moduel.auction.presenter.DetectInfoPresenter;
import com.zensazo.youche.moduel.auction.view.DetectInfoView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetectInfoActivity extends BaseTitleActivity implements DetectInfoView {

    /**
     * Entries read from the Intent; index i here matches page i, its fragment and its title.
     */
    private List<CarDetectBean.ScoreRecListBean> detectDatas;

    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Filled in step with titles inside initData, so the adapter pairs fragment i with title i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private TabFragmentAdapter2 pagerAdapter;
    // Per page: true while the page shows only the problem items
    private List<Boolean> showAllFlags = new ArrayList<>();
    /**
     * Tab index to select first; it comes from the Intent and defaults to 0.
     */
    private int position;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, which is protected, so a subclass may override it to supply
        // another presenter.
        return newPresenter();
    }

    /**
     * The list travels as a Serializable extra and initData casts it back to ArrayList, so callers
     * should pass an ArrayList; position picks the tab shown first.
     */
    public static void start(Context context, List<CarDetectBean.ScoreRecListBean> detectDatas, int position) {
        Intent intent = new Intent(context, DetectInfoActivity.class);
        intent.putExtra("detectDatas", (Serializable) detectDatas);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    protected DetectInfoPresenter newPresenter() {
        return new DetectInfoPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_detect_info);
        // Binding has to happen before initData, because setupTabs already uses tabs and
        // viewpager.
        ButterKnife.bind(this);
        initData();
    }

    private void setupTabs(int currentTab) {
        setTitle("检测信息");
        setRightVisible(true);
        setRightTextAppearance(R.style.black_666666_13sp);
        setRightText("只看问题项");
        // One false per title makes the flag list as long as the page list, so every page starts
        // on its full list and get(position) stays in range.
        for (int i=0; i<titles.size(); i++) {
            showAllFlags.add(false);
        }
        pagerAdapter = new TabFragmentAdapter2(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(pagerAdapter);
        tabs.setViewPager(viewpager);

        // This is called after setViewPager, so the strip already has its tabs when the start tab
        // is selected.
        tabs.setCurrentTab(currentTab);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This only changes the label to match the newly shown page's flag; that page's
                // fragment keeps whatever list it was last given.
                if (showAllFlags.get(position)) {
                    setRightText("查看全部");
                } else {
                    setRightText("只看问题项");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onRightClick() {
        // Example: with three pages, flags [false,false,false] and page 1 shown, a click gives
        // [false,true,false] and the label 查看全部. A second click restores false.
        int currentItem = viewpager.getCurrentItem();
        if (showAllFlags.get(currentItem)) {
            showAllFlags.set(currentItem, false);
            setRightText("只看问题项");
        } else {
            showAllFlags.set(currentItem, true);
            setRightText("查看全部");
        }


        // With the flag on, the fragment receives only items whose isSureEx() is false. For
        // example, 5 items with 2 such items leaves 2. With the flag off, it receives the entry's
        // full praList again.
        if (showAllFlags.get(currentItem)) {
            List<CarDetectBean.ScoreRecListBean.PraListBean> praListBeens = new ArrayList<>();
            for (int i=0; i< detectDatas.get(currentItem).getPraList().size(); i++) {
                if (!detectDatas.get(currentItem).getPraList().get(i).isSureEx()) {
                    praListBeens.add(detectDatas.get(currentItem).getPraList().get(i));
                }
            }
            ((DetectInfoFragment) pagerAdapter.getItem(currentItem)).setPraList(praListBeens);
        } else {
            ((DetectInfoFragment) pagerAdapter.getItem(currentItem)).setPraList(detectDatas.get(currentItem).getPraList());
        }

    }

    private void initData() {
        // Expects the extra put there by start; setupTabs runs last, once fragments and titles are
        // complete.
        detectDatas = (ArrayList<CarDetectBean.ScoreRecListBean>) getIntent().getSerializableExtra("detectDatas");
        position = getIntent().getIntExtra("position", 0);
        for (int i=0; i<detectDatas.size(); i++) {
            DetectInfoFragment detectInfoFragment = new DetectInfoFragment();
            detectInfoFragment.setPraList(detectDatas.get(i).getPraList());
            fragments.add(detectInfoFragment);
            titles.add(detectDatas.get(i).getPraName());
        }
        setupTabs(position);
    }

}
