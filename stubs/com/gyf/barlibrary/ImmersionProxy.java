// Stand-in for ImmersionBar's com.gyf.barlibrary.ImmersionProxy (barlibrary 2.3.x, not served): the fragment
// forwards its lifecycle calls here; the proxy tells its ImmersionOwner when it becomes visible (first time:
// onLazyBeforeView / onLazyAfterView; then initImmersionBar if enabled, and onVisible) or invisible.
package com.gyf.barlibrary;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class ImmersionProxy {
    private Fragment mFragment;
    private ImmersionOwner mOwner;
    private boolean mActivityCreated;
    private boolean mLazyBeforeDone;
    private boolean mLazyAfterDone;

    public ImmersionProxy(Fragment fragment) {
        mFragment = fragment;
        mOwner = (ImmersionOwner) fragment;
    }

    private boolean isVisible() {
        return mFragment != null && mFragment.getUserVisibleHint() && !mFragment.isHidden();
    }

    private void dispatchVisible() {
        if (!mLazyBeforeDone) {
            mLazyBeforeDone = true;
            mOwner.onLazyBeforeView();
        }
        if (!mLazyAfterDone) {
            mLazyAfterDone = true;
            mOwner.onLazyAfterView();
        }
        if (mOwner.immersionBarEnabled()) {
            mOwner.initImmersionBar();
        }
        mOwner.onVisible();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (mFragment == null || !mActivityCreated) {
            return;
        }
        if (isVisibleToUser) {
            dispatchVisible();
        } else {
            mOwner.onInvisible();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        if (isVisible() && !mLazyBeforeDone) {
            mLazyBeforeDone = true;
            mOwner.onLazyBeforeView();
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        mActivityCreated = true;
        if (isVisible()) {
            dispatchVisible();
        }
    }

    public void onResume() {
        if (isVisible()) {
            mOwner.onVisible();
        }
    }

    public void onPause() {
        if (isVisible()) {
            mOwner.onInvisible();
        }
    }

    public void onDestroy() {
        mFragment = null;
        mOwner = null;
    }

    public void onHiddenChanged(boolean hidden) {
        setUserVisibleHint(!hidden);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (isVisible() && mOwner.immersionBarEnabled()) {
            mOwner.initImmersionBar();
        }
    }
}
