// Stand-in for FlycoTabLayout's com.flyco.tablayout.listener.OnTabSelectListener (support-library version not served).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
