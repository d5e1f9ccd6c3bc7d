/*
 * Creates one X5WebView for an activity, adds it at full size to a parent group, and loads either
 * a URL or an HTML string into it. Callers construct it, call loadContent as needed, and call
 * destroyWebView when done.
 */
package com.zensazo.youche.view.x5webview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Description: X5WebView操作类
 */
public class X5WebViewContainer {

    private X5WebView webView = null;

    public static final int TYPE_URL = 1;
    public static final int TYPE_HTML = 2;

    Activity activity = null;
    /**X5WebView的容器**/
    ViewGroup parent = null;

    public X5WebViewContainer(ViewGroup parent, Activity activity) {
        this.activity = activity;
        this.parent = parent;
        attachWebView();
    }

    private void attachWebView() {
        if (webView == null) {
            webView = new X5WebView(activity);
        }
        // With a null parent the view is still created but not attached; getWebView hands it to
        // the caller.
        if (parent != null) {
            parent.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public X5WebView getWebView() {
        return webView;
    }

    /**
     * @param content  加载的内容
     * @param type     加载的类型：1.TYPE_URL加载的是url地址 ，其他加载html代码片段
     */
    public void loadContent(String content, int type) {
        // Any type other than TYPE_URL, not only TYPE_HTML, is loaded as HTML.
        if (TYPE_URL == type) {
            webView.loadUrl(content);
            VdsAgent.loadUrl((View) webView, content);
        } else {
            // The string is loaded as UTF-8 text/html with no base URL and no history URL.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            VdsAgent.loadDataWithBaseURL((View) webView, null, content, "text/html", "utf-8", null);
        }
    }

    /**
     * 销毁webview
     */
    public void destroyWebView() {
        if (webView != null) {
            webView.destroy();
        }
    }
}
