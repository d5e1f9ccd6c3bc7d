/*
 * Pager adapter over a given fragment list; it only passes the manager and list to
 * FragmentListPagerAdapter.
 */
package com.zensazo.youche.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zensazo.youche.adapter.base.FragmentListPagerAdapter;

import java.util.List;

public class TabFragmentAdapter extends FragmentListPagerAdapter {

    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
