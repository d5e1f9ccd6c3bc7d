/*
 * Pages through a mutable list of fragments, letting callers add, remove or replace fragments at
 * runtime and have the ViewPager rebuild the pages that changed. Each fragment's item id is its
 * hashCode, and two SparseArrays map those ids to indexes. refresh records the new layout, calls
 * notifyDataSetChanged, which asks getItemPosition about each live page, and then records the
 * layout again. Removed or replaced fragments are taken out of the FragmentManager first.
 */
package com.zensazo.youche.adapter.base;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;

    private SparseArray<String> lastPositions;
    private SparseArray<String> currentPositions;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;
        this.currentPositions = new SparseArray<>();
        this.lastPositions = new SparseArray<>();
        // Both maps start with the same layout, so nothing is reported as moved until the list
        // changes.
        recordCurrentPositions();
        recordLastPositions();
    }

    private void recordCurrentPositions() {
        currentPositions.clear();
        for (int i = 0; i < this.fragments.size(); i++) {
            // The long id came from an int hashCode, so intValue gives it back exactly.
            currentPositions.put(Long
                    .valueOf(getItemId(i)).intValue(),
                    String.valueOf(i));
        }
    }

    private void recordLastPositions() {
        lastPositions.clear();
        for (int i = 0; i < this.fragments.size(); i++) {
            lastPositions
                    .put(Long.valueOf(getItemId(i)).intValue(),
                            String.valueOf(i));
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int position = POSITION_UNCHANGED;
        int itemId = object.hashCode();
        String oldPost = this.lastPositions.get(itemId);
        if (oldPost == null) {
            position = POSITION_NONE;
        } else {
            int size = this.currentPositions.size();
            for (int i = 0; i < size; i++) {
                int key = this.currentPositions.keyAt(i);
                if (key == itemId) {
                    String post = this.currentPositions.get(key);
                    if (!oldPost.equals(post)) {
                        position = POSITION_NONE;
                    }
                    break;
                }
            }
        }
        return position;
    }

    public void replaceFragment(Fragment olderFragment, Fragment newFragment) {
        int position = fragments.indexOf(olderFragment);
        // 没有该fragment的直接返回
        if (position == -1) {
            return;
        }
        // The old fragment leaves the FragmentManager before the list changes; the replacement has
        // a different id, so the pager requests it through getItem.
        detachFragment(olderFragment);
        fragments.set(position, newFragment);
        refresh();
    }

    /**
     * 替换fragment并刷新界面
     */
    public void setFragment(int position, Fragment fragment) {
        // position must be a valid index, or get throws before anything changes.
        detachFragment(fragments.get(position));
        fragments.set(position, fragment);
        refresh();
    }

    /**
     * 删除fragment并刷新界面
     */
    public void removeFragment(Fragment fragment) {
        fragments.remove(fragment);
        detachFragment(fragment);
        refresh();
    }

    public void removeFragmentAt(int position) {
        Fragment fragment = fragments.get(position);
        // Removes by object, taking out the first occurrence of this fragment in the list.
        fragments.remove(fragment);
        detachFragment(fragment);
        refresh();
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        refresh();
    }

    public void addFragmentAt(int position, Fragment fragment) {
        fragments.add(position, fragment);
        refresh();
    }

    /**
     * 刷新界面
     */
    private void refresh() {
        // Order matters: the new layout is recorded before notifyDataSetChanged so getItemPosition
        // can compare it with the previous one, and currentPositions is only updated afterwards.
        recordLastPositions();
        notifyDataSetChanged();
        recordCurrentPositions();
    }

    /**
     * 解绑fragment
     */
    private void detachFragment(Fragment fragment) {
        FragmentTransaction tx = fragmentManager.beginTransaction();
        tx.remove(fragment);
        // commitNow runs the removal synchronously, so it is finished before the pager refreshes.
        tx.commitNow();
    }

    /*-------------------------------v重写父类的方法v---------------------------------*/
    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds each page's fragment tag from this id, so a different
        // fragment instance at the same position gets its own tag.
        return fragments.get(position).hashCode();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /*-------------------------------^重写父类的方法^---------------------------------*/
    public List<Fragment> getFragments() {
        return fragments;
    }

}
