/*
 * Shows either a remote URL or an inline HTML string in an X5 WebView under a custom toolbar, with
 * an optional share popup. Callers use start or startWithOptions, which pack the arguments into
 * Intent extras. initData reads those extras back into fields, configures the WebView and loads
 * the page. While the page loads, requests for the NotoSansHans font are answered from a local
 * copy once a preference flag marks its download complete; otherwise a background download is
 * started. Back navigation walks the WebView history before finishing, and the share popup reports
 * each outcome to an analytics tracker.
 */
package com.zensazo.youche.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.collection.GrowingIO;
import com.zensazo.youche.R;
import com.zensazo.youche.share.SinglePlatformShare;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.base.BaseActivity;
import com.zensazo.youche.network.util.NetworkUtils;
import com.zensazo.youche.utils.LogUtils;
import com.zensazo.youche.utils.SpHelper;
import com.zensazo.youche.utils.CommonUtils;
import com.zensazo.youche.utils.ToastUtils;
import com.zensazo.youche.view.x5webview.X5WebView;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.tencent.smtt.sdk.WebSettings;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公用WebView Activity
 */
@SuppressWarnings("ALL")
public class CommonWebViewActivity extends BaseActivity {


	/**
	 * 加载html内容数据
	 */
	public static final int TYPE_CONTENT = 1;

	/**
	 * 直接url链接
	 */
	public static final int TYPE_URL = 2;

	@BindView(R.id.webView)
	X5WebView webView;

	/**
	 * Anchor view for the share popup, which showShareDialog places at the bottom of the window.
	 */
	@BindView(R.id.all_layout)
	View all_layout;



	/**
	 * Placeholder shown instead of the WebView when a TYPE_URL page is opened offline; tapping it
	 * retries the load.
	 */
	@BindView(R.id.no_net_work)
	View no_net_work;


	@BindView(R.id.view_toolbar_left_iv)
	ImageView viewToolbarLeftIv;
	@BindView(R.id.view_toolbar_left)
	LinearLayout viewToolbarLeft;
	@BindView(R.id.view_toolbar_title)
	TextView viewToolbarTitle;
	@BindView(R.id.view_toolbar_right_left_iv)
	ImageView viewToolbarRightLeftIv;
	@BindView(R.id.view_toolbar_right_tv)
	TextView viewToolbarRightTv;
	@BindView(R.id.view_toolbar_right_right_iv)
	ImageView viewToolbarRightRightIv;
	@BindView(R.id.view_toolbar_right)
	LinearLayout viewToolbarRight;
	@BindView(R.id.view_toolbar)
	Toolbar viewToolbar;
	@BindView(R.id.layoutContiner)
	LinearLayout layoutContiner;
	/**
	 * Holds a URL or raw HTML, depending on type; when it is empty, initData stops after showing a
	 * toast.
	 */
	private String url = "";
	/**
	 * Same default as the fallback initData uses when the "type" extra is absent.
	 */
	private int type = TYPE_URL;
	/**
	 * Link and description that the toolbar share button passes to showShareDialog.
	 */
	private String shareUrl = "";
	private String shareDesc = "";
	private String title = "";
	/**
	 * The share popup from the latest showShareDialog call; each handler and onDestroy dismiss it
	 * only while it is showing.
	 */
	PopupWindow shareWindow;
	private boolean showShare=false;

	//是否使用Sonic 标识
	private boolean useSonic = false;
	/**
	 * Opens a page with the share button hidden, an empty share link and description, and Sonic
	 * off.
	 */
	public static void start(Context context, String title, String urlOrCnt, int type) {
		startWithOptions(context, title,
				         urlOrCnt,
		           type, false,"","", false);
	}

	/**
	 * Every argument travels as an Intent extra that initData reads back by the same key, so the
	 * two places must match exactly, e.g. "urlorCnt" with a lowercase o.
	 */
	public static void startWithOptions(Context context, String title, String urlOrCnt, int type, boolean isShowShare, String shareURL,String shareDesc, boolean isUseSonic) {
		Intent intent = new Intent(context, CommonWebViewActivity.class);
		intent.putExtra("urlorCnt", urlOrCnt);
		intent.putExtra("type", type);
		intent.putExtra("shareURL", shareURL);
		intent.putExtra("isShowShare", isShowShare);//是否展示分享按钮
		intent.putExtra("title", title);//页面的标题
		intent.putExtra("desStr",shareDesc);//分享描述信息
		intent.putExtra("isUseSonic", isUseSonic);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The generated binding looks up views in the window's decor view, so the layout must
		// already be set when bind runs.
		ButterKnife.bind(this);
	}

	@Override
	protected int getLayoutId() {
		// Must contain every id the binding requires, or binding fails.
		return R.layout.activity_common_webview;
	}
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initData(Bundle savedInstanceState) {
		viewToolbarTitle.setText(title);
		viewToolbarLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
		// Extras overwrite the field defaults here; if absent, type falls back to TYPE_URL and
		// both flags fall back to false.
		url = CommonUtils.nullToEmpty(getIntent().getStringExtra("urlorCnt"));
		shareUrl = CommonUtils.nullToEmpty(getIntent().getStringExtra("shareURL"));
		shareDesc = CommonUtils.nullToEmpty(getIntent().getStringExtra("desStr"));
		title = CommonUtils.nullToEmpty(getIntent().getStringExtra("title"));
		showShare = getIntent().getBooleanExtra("isShowShare", false);
		type = getIntent().getIntExtra("type", TYPE_URL);
		useSonic = getIntent().getBooleanExtra("isUseSonic", false);


		// With nothing to load, setup stops before the WebView is configured and before the retry
		// listener is attached.
		if (CommonUtils.isNullOrEmpty(url)) {
			showToastById(R.string.common_param_error);
			return;
		}
		// An explicit title takes precedence; onReceivedTitle below keeps it rather than the
		// page's own title.
		if(!CommonUtils.isNullOrEmpty(title)) viewToolbarTitle.setText(title);

		// The share button captures shareUrl and shareDesc as read above; the popup title and icon
		// are fixed.
		if (showShare){
			viewToolbarRight.setVisibility(View.VISIBLE);
			viewToolbarRightLeftIv.setImageResource(R.drawable.fenxiangback);
			viewToolbarRightLeftIv.setVisibility(View.VISIBLE);
			viewToolbarRightLeftIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showShareDialog(CommonWebViewActivity.this, shareUrl, "【星河二手车】 星河金融 付20%",shareDesc,R.mipmap.ic_launcher1);
				}
			});
		}

		webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		WebSettings settings = webView.getSettings();
		webView.requestFocusFromTouch();// 支持获取手势焦点
		settings.setJavaScriptEnabled(true);// 支持JS
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级
		settings.setUseWideViewPort(true);// 将图片调整到适合webview的大小
		settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		// 缩放操作
		settings.setSupportZoom(true); // 支持缩放，默认为true。是下面那个的前提。
		settings.setBuiltInZoomControls(true); // 设置内置的缩放控件。若为false，则该WebView不可缩放
		settings.setDisplayZoomControls(false); // 隐藏原生的缩放控件
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 支持内容重新布局
		settings.supportMultipleWindows();  // 多窗口
		// 设置缓存模式
		if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		settings.setAllowFileAccess(true); // 设置可以访问文件
		settings.setNeedInitialFocus(true); //当webview调用requestFocus时为webview设置节点
		settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
		settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
		settings.setDefaultTextEncodingName("utf-8");// 设置编码格式


		//绑定h5调用client的对象,以后h5通过该对象的方法找到client
			webView.addJavascriptInterface(CommonWebViewActivity.this, JS_INTERFACE_NAME);
			// Any exception during client setup or loading only shows a URL error toast; the retry
			// listener after this block is still attached.
			try {
				webView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {
					@Override
					public void onReceivedTitle(com.tencent.smtt.sdk.WebView webView, String pageTitle) {
						// The page's own title fills the toolbar only when no title extra was
						// given.
						if (CommonUtils.isNullOrEmpty(title))
							viewToolbarTitle.setText(pageTitle);
						else viewToolbarTitle.setText(title);
					}

					@Override
					public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i) {
						super.onProgressChanged(webView, i);
						// Passes the load progress on to the X5WebView's own progress display.
						CommonWebViewActivity.this.webView.setProgressChanged(i);
					}
				});
				webView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient(){

					@Override
					public com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view, String url) {
						// Only the NotoSansHans font request is intercepted; all other URLs, and
						// the font request while no complete copy exists, fall through to the
						// default handling at the end.
						if (url.contains("NotoSansHans-Regular.otf")) {
							final SpHelper spHelper = new SpHelper("app");
							boolean isFontOtfComplete = spHelper.getBoolean("isFontOtfComplete", false);
							final File cacheDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
							File fontOtf = new File(cacheDir,"NotoSansHans-Regular.otf");
							// An existing file is not enough, since an interrupted download also
							// leaves one; the flag set by taskEnd must also report COMPLETED.
							if (fontOtf.exists() && isFontOtfComplete) {
								FileInputStream fis = null;
								try {
									fis = new FileInputStream(fontOtf);
								} catch (Exception e) {

								}
								return new com.tencent.smtt.export.external.interfaces.WebResourceResponse("application/x-font-otf", "utf-8", fis);
							} else {
								// A file without the completion flag is treated as partial and
								// removed before downloading again.
								if (fontOtf.exists()) {
									fontOtf.delete();
								}
								// setPassIfAlreadyCompleted(false) forces a fresh download even if
								// the download library already considers this task finished.
								DownloadTask task = new DownloadTask.Builder(url, cacheDir)
										.setFilename("NotoSansHans-Regular.otf")
										.setPassIfAlreadyCompleted(false)
										.build();
								// taskStart clears the flag, so a file still being written is
								// never served; taskEnd sets the flag only when the cause is
								// EndCause.COMPLETED.
								task.enqueue(new DownloadListener2() {
									@Override
									public void taskStart(@NonNull DownloadTask task) {
										spHelper.putBoolean("isFontOtfComplete", false);
									}

									@Override
									public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
										spHelper.putBoolean("isFontOtfComplete", cause == EndCause.COMPLETED);
									}
								});
							}
						}

						return super.shouldInterceptRequest(view, url);
					}

					@Override
					public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
						super.onPageFinished(webView, s);
						// Also runs after a retry from the placeholder, which is why it hides the
						// placeholder and shows the WebView.
						no_net_work.setVisibility(View.GONE);
						webView.setVisibility(View.VISIBLE);
					}
				});
				// Only URL loads check the network; HTML content is rendered inline whether or not
				// the device is online.
				if (type == TYPE_URL) { //直接加载url链接
					LogUtils.log("url",url);
					if (NetworkUtils.isNetworkAvailable(this)){
						no_net_work.setVisibility(View.GONE);
						webView.setVisibility(View.VISIBLE);
						webView.loadUrl(url);
					}else {
						no_net_work.setVisibility(View.VISIBLE);
						webView.setVisibility(View.GONE);
					}

				} else { //加载内容数据
					// With a null base URL, relative links inside the HTML content have nothing to
					// resolve against.
					webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
				}
			}catch (Exception e){
				ToastUtils.showShort("URL地址错误");
			}
			no_net_work.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// A successful reload ends in onPageFinished, which swaps the placeholder for
					// the WebView.
					webView.loadUrl(url);
				}
			});
	}

	//h5调用的 JsInterface 名称
	private static final String JS_INTERFACE_NAME = "YoucheClient";

	/**
	 * Page scripts can call this as YoucheClient.test() through the interface registered in
	 * initData; it does nothing.
	 */
	@JavascriptInterface
	public void test(){

	}




	/**
	 * @param activity    上下文
	 * @param link        分享的链接
	 * @param title       分享的标题
	 * @param description 分享的描述
	 * @param iconResId   分享图标的资源id
	 */
	public void showShareDialog(final Activity activity,
								final String link,
								final String title,
								final String description,
								final int iconResId) {

		// Inflates the share sheet into a full-screen popup; tapping the blank area, cancel, or
		// any share option dismisses it.
		View dlgView = LayoutInflater.from(CommonWebViewActivity.this).inflate(R.layout.layout_ument_share, null);

		LinearLayout ll_blank = (LinearLayout) dlgView.findViewById(R.id.ll_blank); // 空白处
		LinearLayout ll_wx_share = (LinearLayout) dlgView.findViewById(R.id.ll_wx_share); // 微信好友
		LinearLayout ll_wx_share_circle = (LinearLayout) dlgView.findViewById(R.id.ll_share_circle); // 微信朋友圈
		LinearLayout ll_share_copy = (LinearLayout) dlgView.findViewById(R.id.ll_share_copy); // 复制链接
		FrameLayout fl_share_cancel = (FrameLayout) dlgView.findViewById(R.id.fl_share_cancel); // 取消

		// Each call creates a new popup and replaces the previous reference.
		shareWindow = new PopupWindow(dlgView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		shareWindow.showAtLocation(all_layout, Gravity.BOTTOM, 0, 0);



		//微信好友分享
		ll_wx_share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				SinglePlatformShare share = new SinglePlatformShare(SHARE_MEDIA.WEIXIN);
				// Each outcome shows a toast; success is tracked as ServiceCode00162 with a
				// SharingMode, cancel as ServiceCode00163 without one, and errors are not tracked.
				share.shareWeb(activity, link, title, description, new UMImage(activity, iconResId), new UMShareListener() {


					public void onResult(SHARE_MEDIA share_media) {
						ToastUtils.showShort("分享成功");
						try {
							GrowingIO growingIO = GrowingIO.getInstance();// 埋点 分享
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("SharingType", "活动页面");
							jsonObject.put("SharingMode", "微信好友");
							growingIO.track(ServiceCodes.ServiceCode00162, jsonObject);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					public void onError(SHARE_MEDIA share_media, Throwable throwable) {
						ToastUtils.showShort("分享失败");
					}

					public void onCancel(SHARE_MEDIA share_media) {
						ToastUtils.showShort("分享取消");
						try {
							GrowingIO growingIO = GrowingIO.getInstance();// 埋点 分享
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("SharingType", "活动页面");
							growingIO.track(ServiceCodes.ServiceCode00163, jsonObject);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					public void onStart(SHARE_MEDIA share_media) {
					}
				}).share();


				// The popup closes as soon as share() is called, without waiting for the share
				// result.
				if (shareWindow != null && shareWindow.isShowing()) {
					shareWindow.dismiss();
				}
			}
		});

		//微信朋友圈分享
		ll_wx_share_circle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				SinglePlatformShare share = new SinglePlatformShare(SHARE_MEDIA.WEIXIN_CIRCLE);
				share.shareWeb(activity, link, title, description, new UMImage(activity, iconResId), new UMShareListener() {
					public void onResult(SHARE_MEDIA share_media) {
						ToastUtils.showShort("分享成功");
						try {
							GrowingIO growingIO = GrowingIO.getInstance();// 埋点 分享
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("SharingType", "活动页面");
							jsonObject.put("SharingMode", "朋友圈");
							growingIO.track(ServiceCodes.ServiceCode00162, jsonObject);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
					public void onError(SHARE_MEDIA share_media, Throwable throwable) {
						ToastUtils.showShort("分享失败");
					}

					public void onCancel(SHARE_MEDIA share_media) {
						ToastUtils.showShort("分享取消");
						try {
							GrowingIO growingIO = GrowingIO.getInstance();// 埋点 分享
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("SharingType", "活动页面");
							growingIO.track(ServiceCodes.ServiceCode00163, jsonObject);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					public void onStart(SHARE_MEDIA share_media) {
					}
				}).share();
				if (shareWindow != null && shareWindow.isShowing()) {
					shareWindow.dismiss();
				}
			}
		});


		//复制链接
		ll_share_copy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// 调用系统级别的操作用剪贴板
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				// link receives shareUrl from the toolbar button, so this copies the share
				// link.
				cmb.setPrimaryClip(ClipData.newPlainText("text", link));
				// Copying is tracked with the same success code as a completed share, using the
				// mode "复制链接".
				ToastUtils.showShort("链接已复制");
				try {
					GrowingIO growingIO = GrowingIO.getInstance();// 埋点 分享
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("SharingType", "活动页面");
					jsonObject.put("SharingMode", "复制链接");
					growingIO.track(ServiceCodes.ServiceCode00162, jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (shareWindow != null && shareWindow.isShowing()) {
					shareWindow.dismiss();
				}
			}
		});

		//取消分享
		fl_share_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Tracking sits inside the isShowing check, so a tap on a popup that is already
				// closed logs no cancel event.
				if (shareWindow != null && shareWindow.isShowing()) {
					shareWindow.dismiss();
					try {
						GrowingIO growingIO = GrowingIO.getInstance();// 埋点 分享
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("SharingType", "活动页面");
						growingIO.track(ServiceCodes.ServiceCode00163, jsonObject);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});

		ll_blank.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping outside the options counts as a cancel and logs the same event as the
				// cancel button.
				if (shareWindow != null && shareWindow.isShowing()) {
					shareWindow.dismiss();
					try {
						GrowingIO growingIO = GrowingIO.getInstance();// 埋点 分享
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("SharingType", "活动页面");
						growingIO.track(ServiceCodes.ServiceCode00163, jsonObject);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});

	}

	/**
	 * 浏览器相应返回键监听
	 */
	public void goBack() {
		// If the view is absent, the activity simply finishes.
		if (webView == null) {
			finish();
			return;
		}
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}


	/**
	 * @see Activity#onKeyDown(int, KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed only when the WebView has history; otherwise the default
		// handling closes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null)) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();

	}



	@Override
	public void onResume() {
		super.onResume();



	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}


	@Override
	protected void onDestroy() {
		// The popup is dismissed and the WebView destroyed before super.onDestroy, while the
		// activity's window still exists.
		if (shareWindow != null && shareWindow.isShowing()) shareWindow.dismiss();
		if (webView!=null) webView.destroy();
		super.onDestroy();
	}



	/**
	 * 打开APP权限页面
	 */
	private void openAppSettings() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// The settings action needs a "package:" URI that names this app.
		intent.setData(Uri.parse("package:" + getPackageName()));
		startActivity(intent);
	}
}
