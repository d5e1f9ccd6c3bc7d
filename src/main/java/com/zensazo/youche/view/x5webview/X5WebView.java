/*
 * Web view from the X5 SDK, set up the same way by every constructor through initWebView. That
 * setup gives a transparent background, a software layer, a thin horizontal progress bar added as
 * a child, the settings in configureSettings, and two clients. The view client loads every link
 * inside this view. The chrome client moves the bar as pages load and hides it at 100.
 * setProgressChanged applies the same bar rule for callers that report progress themselves, and
 * loads and progress changes are also reported to VdsAgent.
 */
package com.zensazo.youche.view.x5webview;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zensazo.youche.R;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Map;

public class X5WebView extends WebView {

    private ProgressBar progressBar;

    public X5WebView(Context context) {
        super(context);
        initWebView(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView(context);
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        initWebView(context);
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr, Map<String, Object> javaScriptInterfaces, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, javaScriptInterfaces, privateBrowsing);
        initWebView(context);
    }

    private void initWebView(Context context) {
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        setBackgroundResource(R.color.transeparent);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Full width and 5 raw pixels tall, not dp, so the bar's physical height changes with
        // screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5);
        progressBar.setLayoutParams(params);
        progressBar.setProgress(0);
        // The bar is a child of the web view itself, so it goes away together with the view.
        addView(progressBar);


        configureSettings();

        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Passes the error to the superclass handling unchanged.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded into this same view, and true is returned so the view does
                // not load it again.
                view.loadUrl(url);
                VdsAgent.loadUrl(view, url);
                return true;
            }

        });
        WebChromeClient webChromeClient= new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            // 进度条
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                VdsAgent.onProgressChangedStart(view, newProgress);
                super.onProgressChanged(view, newProgress);
                // A value of 100 hides the bar. Any other value first re-shows a hidden bar, so a
                // new load after one has finished shows progress again; a 100 followed by a 10
                // makes the bar visible at 10.
                if(newProgress==100){
                    progressBar.setVisibility(GONE);
                }else{
                    if(progressBar.getVisibility()==GONE){
                        progressBar.setVisibility(VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                VdsAgent.onProgressChangedEnd(view, newProgress);
            }

        };
        setWebChromeClient(webChromeClient);
        VdsAgent.setWebChromeClient(this, webChromeClient);
    }

    /**
     * Same rule as onProgressChanged, guarded so it does nothing while the bar is null.
     */
    public void setProgressChanged(int newProgress){
        if (progressBar != null) {

            if(newProgress == 100){
                progressBar.setVisibility(GONE);
            }else{
                if(progressBar.getVisibility()==GONE){
                    progressBar.setVisibility(VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
        }
    }

    private void configureSettings() {
        WebSettings GSetting=getSettings();

        /**是否允许WebView使用JavaScript脚本**/
        GSetting.setJavaScriptEnabled(true);

        /**是否允许执行 JS 的弹出窗口. 此处填true==允许弹出窗口 **/
        GSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        /**是否允许访问文件**/
        GSetting.setAllowFileAccess(true);

        /**缩放操作**/
        GSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //布局算法
        GSetting.setSupportZoom(true); //支持缩放
        GSetting.setBuiltInZoomControls(true); //使用内置的缩放控件

        /**允许访问 content URL*/
        GSetting.setAllowContentAccess(true);

        GSetting.setUseWideViewPort(true);

        GSetting.setSupportMultipleWindows(false);

        // 混合内容模式保持当前值
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Writes back the current value, so the mode stays unchanged; the call runs only on
            // API 21 and up.
            GSetting.setMixedContentMode(GSetting.getMixedContentMode());
        }

        // 设置WebView 启用缓存。
        GSetting.setAppCacheEnabled(true);

        /**启用WebViewDom存储功能**/
        GSetting.setDomStorageEnabled(true);

        /**启用地理功能**/
        GSetting.setGeolocationEnabled(true);

        /**缩放至屏幕的大小**/
        GSetting.setLoadWithOverviewMode(true);

        /**设置缓存大小**/
        GSetting.setAppCacheMaxSize(Long.MAX_VALUE);

        /**插件只在网页请求时才会载入*/
        GSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        /** 不使用缓存，只从网络获取数据*/
        GSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Pages loaded from file URLs may not reach other file URLs or other origins by script,
        // even though plain file access is allowed above.
        GSetting.setAllowUniversalAccessFromFileURLs(false);
        GSetting.setAllowFileAccessFromFileURLs(false);

    }
}
