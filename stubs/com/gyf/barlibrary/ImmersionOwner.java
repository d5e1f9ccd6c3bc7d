// Stand-in for ImmersionBar's com.gyf.barlibrary.ImmersionOwner (barlibrary 2.3.x, not served): a fragment
// whose status bar and lazy-loading callbacks are driven by an ImmersionProxy.
package com.gyf.barlibrary;

public interface ImmersionOwner {
    /** Called once, the first time the fragment becomes visible, before onLazyAfterView(). */
    void onLazyBeforeView();

    /** Called once, the first time the fragment becomes visible once its activity is created. */
    void onLazyAfterView();

    void onVisible();

    void onInvisible();

    /** Styles the status bar; called when the fragment becomes visible if immersionBarEnabled(). */
    void initImmersionBar();

    boolean immersionBarEnabled();
}
