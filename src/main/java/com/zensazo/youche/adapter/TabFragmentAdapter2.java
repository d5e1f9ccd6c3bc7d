/*
 * Serves a fixed list of fragments, with matching tab titles, to a ViewPager through
 * FragmentPagerAdapter.
 */
package com.zensazo.youche.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import java.util.List;

public class TabFragmentAdapter2 extends android.support.v4.app.FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;


 public TabFragmentAdapter2(FragmentManager fm, List<Fragment> fragments,
        List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        }

 @Override
        public Fragment getItem(int position) {
        return fragments.get(position);
        }

 @Override
        public int getCount() {
        // The page count comes from titles, so fragments must have at least as many entries as
        // titles for getItem to find every page.
        return titles.size();
        }

 /**
         * @see PagerAdapter#getPageTitle(int)
         */
 @Override
        public CharSequence getPageTitle(int position) {
        return titles.get(position);
        }
/**
 * Because super is not called, FragmentPagerAdapter does not detach the fragment, so a page
 * scrolled far away keeps its view.
 */
@Override
public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are kept; nothing is destroyed here.
        }
        }
