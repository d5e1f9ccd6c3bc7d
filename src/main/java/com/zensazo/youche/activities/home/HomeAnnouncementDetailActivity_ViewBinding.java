/*
 * Wires the detail activity's views. The constructor looks up both text views and the back button
 * in the given root view and stores them on the activity. unbind undoes this and removes the click
 * listener.
 */
package com.zensazo.youche.activities.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class HomeAnnouncementDetailActivity_ViewBinding implements Unbinder {
    private HomeAnnouncementDetailActivity target;

    private View toolbarLeftView;

    @UiThread
    public HomeAnnouncementDetailActivity_ViewBinding(HomeAnnouncementDetailActivity target) {
        // Uses the window's decor view, which holds the layout only after setContentView, so the
        // lookups fail if this runs earlier.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeAnnouncementDetailActivity_ViewBinding(final HomeAnnouncementDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'tvDetailContent'", TextView.class);
        target.tvDetailUrl = Utils.findRequiredViewAsType(source, R.id.tv_detail_url, "field 'tvDetailUrl'", TextView.class);
        view = Utils.findRequiredView(source, R.id.view_toolbar_left, "method 'onViewClicked'");
        toolbarLeftView = view;
        // Debounced: after one click, further clicks are ignored until the main thread runs the
        // re-enable step the listener posts, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAnnouncementDetailActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDetailContent = null;
        target.tvDetailUrl = null;

        toolbarLeftView.setOnClickListener(null);
        toolbarLeftView = null;
    }
}
