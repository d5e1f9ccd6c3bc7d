/*
 * Fills the activity's @BindView fields with views looked up by id, and clears them again in
 * unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * constructor searches any given root. Each findRequired call fails if its id is missing from that
 * root, so the layout must contain every id listed here. unbind may run only once, because a
 * second call finds target already cleared and throws.
 */
package com.zensazo.youche.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;
import com.zensazo.youche.view.x5webview.X5WebView;

@SuppressWarnings("ALL")
public class CommonWebViewActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind; null means the bindings have been cleared.
	 */
	private CommonWebViewActivity target;

	@UiThread
	public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target, View source) {
		this.target = target;

		target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
		target.all_layout = Utils.findRequiredView(source, R.id.all_layout, "field 'all_layout'");
		target.no_net_work = Utils.findRequiredView(source, R.id.no_net_work, "field 'no_net_work'");
		target.viewToolbarLeftIv = Utils.findRequiredViewAsType(source, R.id.view_toolbar_left_iv, "field 'viewToolbarLeftIv'", ImageView.class);
		target.viewToolbarLeft = Utils.findRequiredViewAsType(source, R.id.view_toolbar_left, "field 'viewToolbarLeft'", LinearLayout.class);
		target.viewToolbarTitle = Utils.findRequiredViewAsType(source, R.id.view_toolbar_title, "field 'viewToolbarTitle'", TextView.class);
		target.viewToolbarRightLeftIv = Utils.findRequiredViewAsType(source, R.id.view_toolbar_right_left_iv, "field 'viewToolbarRightLeftIv'", ImageView.class);
		target.viewToolbarRightTv = Utils.findRequiredViewAsType(source, R.id.view_toolbar_right_tv, "field 'viewToolbarRightTv'", TextView.class);
		target.viewToolbarRightRightIv = Utils.findRequiredViewAsType(source, R.id.view_toolbar_right_right_iv, "field 'viewToolbarRightRightIv'", ImageView.class);
		target.viewToolbarRight = Utils.findRequiredViewAsType(source, R.id.view_toolbar_right, "field 'viewToolbarRight'", LinearLayout.class);
		target.viewToolbar = Utils.findRequiredViewAsType(source, R.id.view_toolbar, "field 'viewToolbar'", Toolbar.class);
		target.layoutContiner = Utils.findRequiredViewAsType(source, R.id.layoutContiner, "field 'layoutContiner'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CommonWebViewActivity target = this.target;
		// Guards against a second unbind, which would otherwise silently do nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling each field drops the activity's references to its views after unbinding.
		target.webView = null;
		target.all_layout = null;
		target.no_net_work = null;
		target.viewToolbarLeftIv = null;
		target.viewToolbarLeft = null;
		target.viewToolbarTitle = null;
		target.viewToolbarRightLeftIv = null;
		target.viewToolbarRightTv = null;
		target.viewToolbarRightRightIv = null;
		target.viewToolbarRight = null;
		target.viewToolbar = null;
		target.layoutContiner = null;
	}
}
