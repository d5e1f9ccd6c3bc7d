/*
 * Exposes a list of fragments as ViewPager pages, relying entirely on FragmentListPagerAdapter for
 * paging and for adding, removing or replacing fragments.
 */
package com.zensazo.youche.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zensazo.youche.adapter.base.FragmentListPagerAdapter;

import java.util.List;

public class SimpleFragmentPagerAdapter extends FragmentListPagerAdapter {

    public SimpleFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
