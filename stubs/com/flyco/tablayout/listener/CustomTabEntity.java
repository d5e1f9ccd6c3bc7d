// Stand-in for FlycoTabLayout's com.flyco.tablayout.listener.CustomTabEntity (support-library version not served).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    /** Drawable resource shown on the selected tab, 0 for none. */
    int getTabSelectedIcon();

    /** Drawable resource shown on the other tabs, 0 for none. */
    int getTabUnselectedIcon();
}
