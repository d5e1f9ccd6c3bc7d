/*
 * Pager adapter that passes the fragment manager and fragment list unchanged to
 * FragmentListPagerAdapter.
 */
package com.zensazo.youche.adapter;

import android.support.v4.app.Fragment;

import com.zensazo.youche.adapter.base.FragmentListPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentListPagerAdapter {

    public FragmentListAdapter(android.support.v4.app.FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }

}
