/*
 * Shows a three-page introduction in a ViewPager, with each page a fragment, and keeps a row of
 * three indicator dots in step with the current page. The fragments are built in a fixed order and
 * handed to GuidePagerAdapter, which serves them by position. A page-change listener selects the
 * matching dot on pages 0 and 1. On the last page it hides the whole dot row.
 */
package com.zensazo.youche.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.zensazo.youche.Fragment.IndexFirstFragment;
import com.zensazo.youche.Fragment.IndexSecondFragment;
import com.zensazo.youche.Fragment.IndexThirdFragment;
import com.zensazo.youche.R;
import com.zensazo.youche.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    /**
     * Indicator dots driven only by setSelected. On pages 0 and 1 exactly one of point1 and point2
     * is selected. point3 is only ever set unselected here.
     */
    private ImageView point1, point2, point3;
    private GuidePagerAdapter adapter;
    ViewPager viewPager;
    //定义FragmentManager对象管理器
    private FragmentManager fragmentManager;
    /**
     * Container of the dots. It is visible on pages 0 and 1 and gone on page 2.
     */
    private View layoutPoint;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        layoutPoint = findViewById(R.id.layout_point);

        point1 = (ImageView) findViewById(R.id.point1);
        point2 = (ImageView) findViewById(R.id.point2);
        point3 = (ImageView) findViewById(R.id.point3);

        // Assigns the topBarView field inherited from BaseActivity, which this class does not
        // declare.
        topBarView = findViewById(R.id.view_top);

        //创建多个Fragment对象
        Fragment firstFragment = new IndexFirstFragment();
        Fragment secondFragment = new IndexSecondFragment();
        Fragment thirdFragment = new IndexThirdFragment();

        // List order is page order: position 0 is the first fragment, 1 the second, 2 the third.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(thirdFragment);

        //获取FragmentManager对象
        fragmentManager = getSupportFragmentManager();
        //通过FragmentPagerAdapter适配器将Fragment添加到ViewPager中
        adapter = new GuidePagerAdapter(fragmentManager, fragments);
        viewPager.setAdapter(adapter);
        //默认显示第0项
        viewPager.setCurrentItem(0);
        //默认选中第一个指示点
        point1.setSelected(true);
        //监听页面切换，更新指示点
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            //重写页面选中时选中第几页函数
            @Override
            public void onPageSelected(int position) {
                // Page 2 only hides the row and leaves the dot states as they were. Swiping back
                // from 2 to 1 makes the row visible again and resets all three dots, so point2
                // ends up selected.
                switch (position) {
                    case 0: {
                        layoutPoint.setVisibility(View.VISIBLE);
                        point1.setSelected(true);
                        point2.setSelected(false);
                        point3.setSelected(false);
                        break;
                    }

                    case 1: {
                        layoutPoint.setVisibility(View.VISIBLE);
                        point1.setSelected(false);
                        point2.setSelected(true);
                        point3.setSelected(false);
                        break;
                    }

                    case 2: {
                        layoutPoint.setVisibility(View.GONE);
                        break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
        });

    }

    //将适配器命名为GuidePagerAdapter，并且应继承FragmentPagerAdapter
    public class GuidePagerAdapter extends FragmentPagerAdapter {

        //定义FragmentManager对象管理器
        private FragmentManager fragmentManager;

        //定义一个List集合，存放多个Fragmrnt对象
        private List<Fragment> fragments;

        //有参构造方法
        public GuidePagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {

            // The base adapter receives the manager it uses to attach the fragments returned by
            // getItem.
            super(fragmentManager);
            this.fragmentManager = fragmentManager;
            this.fragments = fragments;
        }

        //重写getItem方法返回存放Fragment的List集合中的对象
        @Override
        public Fragment getItem(int position) {
            // The position comes from the ViewPager and lies between 0 and getCount() - 1. Here
            // that is 0 to 2.
            return fragments.get(position);
        }

        //重写getCount方法返回存放Fragment对象的List集合的大小
        @Override
        public int getCount() {
            // The page count equals the list size, which is 3 for the list built in initData.
            return fragments.size();
        }
    }


}
