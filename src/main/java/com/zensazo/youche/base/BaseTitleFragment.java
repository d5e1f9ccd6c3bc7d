/*
 * Abstract fragment base that builds its presenter in onCreate, attaching itself as the view, and
 * then inflates a shared layout holding a toolbar, a content container and a status overlay. The
 * StatusView methods switch between the subclass content and the overlay, which shows one of a
 * loading indicator, a failure text, a no-network text or an empty text. Toolbar and overlay
 * fields are assigned only in onCreateView, so the setters and status methods must not be called
 * before it. Lifecycle events are forwarded to an ImmersionProxy, and the status bar styling is
 * applied once the view exists.
 */
package com.zensazo.youche.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.ImmersionOwner;
import com.gyf.barlibrary.ImmersionProxy;
import com.zensazo.youche.R;
import com.zensazo.youche.utils.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.socialize.utils.ContextUtil;

public abstract class BaseTitleFragment<V, P extends BasePresenter<V>> extends RxFragment implements ImmersionOwner,StatusView{

    /**
     * Static, so it is shared by every instance; each onCreateView overwrites it with its own
     * simple class name, leaving the name of the most recently created fragment view.
     */
    public static String pageName = "";
    private TextView emptyText,failedText, noNetText;
    /**
     * Receives each forwarded lifecycle callback below, with this fragment as its owner.
     */
    private ImmersionProxy lifecycleHelper = new ImmersionProxy(this);
    private FrameLayout contentContainer;
    public P presenter;
    protected ImmersionBar immersionBar;
    public Toolbar toolbar;
    private View topView;
    private LinearLayout toolbarLeft, toolbarRight;
    private ImageView toolbarLeftIcon, toolbarRightIcon,loadingIndicator;
    private TextView toolbarTitle, toolbarRightText;
    private FrameLayout loadingContainer;
    /**
     * Set by showLoading and invoked by hideLoading; it is not cleared after use.
     */
    private LoadingCallback loadingCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter must return a non-null presenter, because attachView and createSubModel
        // are called on it straight away.
        presenter = createPresenter();
        // The cast is unchecked, so the subclass must itself implement V for the presenter to use
        // it as its view.
        presenter.attachView((V) this);
        // Runs after attachView, so a sub-model created here can already reach the view through
        // getView.
        presenter.createSubModel();
        lifecycleHelper.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root itself; the container only
        // supplies layout parameters.
        ViewGroup rootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        pageName = getClass().getSimpleName();
        contentContainer = (FrameLayout) rootView.findViewById(R.id.base_content_container);

        loadingContainer = (FrameLayout) rootView.findViewById(R.id.base_loading_container_layout);
        loadingIndicator = (ImageView) rootView.findViewById(R.id.base_loading_indicator_image_view);
        failedText = (TextView) rootView.findViewById(R.id.base_loading_failed_text_view);
        emptyText = (TextView) rootView.findViewById(R.id.base_loading_empty_text_view);
        noNetText = (TextView) rootView.findViewById(R.id.base_loading_no_net_text_view);

        topView = rootView.findViewById(R.id.view_top);
        toolbar = (Toolbar) rootView.findViewById(R.id.view_toolbar);
        toolbarLeft = (LinearLayout) rootView.findViewById(R.id.view_toolbar_left);
        toolbarLeftIcon = (ImageView) rootView.findViewById(R.id.view_toolbar_left_iv);
        toolbarTitle = (TextView) rootView.findViewById(R.id.view_toolbar_title);
        toolbarRight = (LinearLayout) rootView.findViewById(R.id.view_toolbar_right);
        toolbarRightIcon = (ImageView) rootView.findViewById(R.id.view_toolbar_right_left_iv);
        toolbarRightText = (TextView) rootView.findViewById(R.id.view_toolbar_right_tv);
        // The subclass content is inflated with the root as parent hint and then placed inside the
        // content container, below the toolbar.
        contentContainer.addView(createContentView(inflater, rootView));
        toolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Tapping the left toolbar area closes the whole host activity, not just this
                // fragment.
                finishActivity();
            }
        });
        toolbarRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // An empty right text means no action is set, so taps are ignored.
                if(TextUtils.isEmpty(toolbarRightText.getText())){//不做操作
                }else {
                    onToolbarRightClick();
                }
            }
        });

        loadingContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Retry is only offered while the failure or no-network message is shown; the show
                // methods make at most one of them visible, so one tap calls onRetry at most once,
                // and taps during loading or empty states do nothing.
                if(failedText.getVisibility()==View.VISIBLE){
                    onRetry();
                }
                if(noNetText.getVisibility()==View.VISIBLE){
                    onRetry();
                }
            }
        });

        return rootView;
    }



    protected abstract View createContentView(LayoutInflater inflater, ViewGroup rootView);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applied here rather than in onCreate because the bar setup needs topView, which exists
        // only after onCreateView.
        initImmersionBar();
    }

    @Override
    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(getActivity());
        // topView acts as the status bar placeholder, so content starts below the transparent
        // status bar; keyboardEnable lets the layout react to the soft keyboard.
        immersionBar.statusBarDarkFont(true).transparentStatusBar().statusBarView(topView).keyboardEnable(true).init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * Subclasses may supply another layout, but it must contain every id looked up in
     * onCreateView.
     */
    public int getLayoutId() {
        return R.layout.activity_base_title;
    }

    protected abstract P createPresenter();

    public void setToolbarVisible(boolean isVisible) {
        toolbar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public String getTitle() {
        return toolbarTitle.getText().toString();
    }

    public void setTitle(CharSequence title) {
        toolbarTitle.setText(title);
    }

    public void setTitleRes(int res) {
        toolbarTitle.setText(getString(res));
    }

    /**
     * Only hides; passing true does not show a left area that was hidden earlier.
     */
    public void setToolbarLeftVisible(boolean isVisible) {
        if (!isVisible) {
            toolbarLeft.setVisibility(View.GONE);
        }
    }

    public void setToolbarLeftIcon(int icRes) {
        toolbarLeftIcon.setImageResource(icRes);
    }

    /**
     * Empty text hides the right text; non-empty text is set, but a view hidden by an earlier
     * empty call stays hidden.
     */
    public void setToolbarRightText(CharSequence rightTitle) {
        if (TextUtils.isEmpty(rightTitle)) {
            toolbarRightText.setVisibility(View.GONE);
        }else {
            this.toolbarRightText.setText(rightTitle);
        }

    }

    /**
     * Same rule as setToolbarRightText, with the string resolved from the resource id.
     */
    public void setToolbarRightTextRes(int rightTitleResId) {
        if (TextUtils.isEmpty(getString(rightTitleResId))) {
            toolbarRightText.setVisibility(View.GONE);
        }else {
            this.toolbarRightText.setText(getString(rightTitleResId));
        }

    }

    public void setToolbarRightIcon(int icRes) {
        toolbarRightIcon.setImageResource(icRes);
    }

    /**
     * 点击右上角, 子类重写此方法进行处理
     */
    protected void onToolbarRightClick() {

    }

    /**
     * 点击加载失败重试, 子类重写此方法进行处理
     */
    protected void onRetry() {

    }

    /**
     * Hides the content and shows the overlay with only the indicator. The callback passed
     * replaces any earlier one, and null clears it.
     */
    @Override
    public void showLoading(LoadingCallback callback) {
        contentContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.VISIBLE);

        failedText.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        noNetText.setVisibility(View.GONE);

        setLoadingCallback(callback);

        ((AnimationDrawable) loadingIndicator.getDrawable()).start();
    }
    /**
     * Stores the callback that hideLoading will invoke.
     */
    public void setLoadingCallback(@androidx.annotation.Nullable LoadingCallback loadingCallback) {
        this.loadingCallback = loadingCallback;
    }

    @Override
    public void hideLoading() {
        // The indicator drawable must be an AnimationDrawable; the animation is stopped only if it
        // is running.
        AnimationDrawable drawable = (AnimationDrawable) loadingIndicator.getDrawable();
        if (drawable.isRunning()) {
            drawable.stop();
        }
        // The callback is kept after this call, so every later hideLoading calls it again until a
        // new one is set.
        if (loadingCallback!=null) {
            loadingCallback.onLoadingHidden();
        }
        // Only the indicator is hidden; the overlay stays visible, so a call such as showContent,
        // showFailed or showEmpty must follow to change what the user sees.
        loadingIndicator.setVisibility(View.GONE);
    }

    /**
     * Shows the subclass content and hides the whole overlay, along with whatever message it held.
     */
    @Override
    public void showContent() {
        contentContainer.setVisibility(View.VISIBLE);
        loadingContainer.setVisibility(View.GONE);
    }

    @Override
    public void showFailed(String desc) {
        contentContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);

        failedText.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        noNetText.setVisibility(View.GONE);

        // An empty desc keeps the text already in the view, either from the layout or from an
        // earlier call.
        if (!TextUtils.isEmpty(desc)) {
            failedText.setText(desc);
        }
    }
    /**
     * Same switching as showFailed, with the no-network text as the only visible message.
     */
    @Override
    public void showNoNet(String desc) {
        contentContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);

        failedText.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        noNetText.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(desc)) {
            noNetText.setText(desc);
        }
    }

    /**
     * Same switching, with the empty text as the only visible message.
     */
    @Override
    public void showEmpty(String desc) {
        contentContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);

        failedText.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
        noNetText.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(desc)) {
            emptyText.setText(desc);
        }

    }

    @Override
    public void showEmptyWithIcon(Drawable drawable, String desc) {
        contentContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);

        failedText.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
        noNetText.setVisibility(View.GONE);

        // The icon is applied only together with a non-empty desc; with an empty desc the earlier
        // text and icon remain.
        if (!TextUtils.isEmpty(desc)) {
            // setCompoundDrawables draws with the bounds already set, so they are sized to the
            // drawable's minimum width and height here.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            emptyText.setCompoundDrawables(null, drawable, null, null);
            emptyText.setText(desc);
        }
    }

    @Override
    public void showEmptyStyled(Drawable drawable, int color, float size, String desc) {
        contentContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);

        failedText.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
        noNetText.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(desc)) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            emptyText.setCompoundDrawables(null, drawable, null, null);
            emptyText.setTextColor(color);
            // The size is in pixels, so 42f gives 42 px on any screen density.
            emptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            emptyText.setText(desc);
        }
    }

    /**
     * Passes the message to ToastUtils as a short toast.
     */
    @Override
    public void toast(String msg) {
        ToastUtils.showShortMessage(msg);
    }

    /**
     * Empty ImmersionOwner hooks, left for subclasses to override.
     */
    @Override
    public void onLazyBeforeView() {

    }
    @Override
    public void onLazyAfterView() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    /**
     * Closes the host activity; it needs the fragment to be attached, because getActivity is
     * called directly.
     */
    protected void finishActivity() {
        getActivity().finish();
    }

    /**
     * Each lifecycle override below calls the superclass first and then passes the same event to
     * lifecycleHelper.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lifecycleHelper.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lifecycleHelper.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleHelper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleHelper.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleHelper.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lifecycleHelper.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        lifecycleHelper.onConfigurationChanged(newConfig);
    }

    /**
     * Shows a custom two-button dialog asking for storage permission. Cancel dismisses it and
     * shows a short toast. Go opens this app's system settings page and then dismisses the dialog.
     */
    public void showNoStoragePermissionDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_recharge, null);
        ((TextView) view.findViewById(R.id.tv_phone_number)).setText("未授予存储操作权限，请前往设置页面开启后再重新操作");
        final TextView cancle= ((TextView) view.findViewById(R.id.tv_cancel));
        cancle.setText("取消");
        final TextView sure= ((TextView) view.findViewById(R.id.tv_sure));
        sure.setText("前往");
        builder.setView(view);

        final AlertDialog dialog = builder.create();

        // The dialog is shown before the button listeners are attached; the listeners are in place
        // before any tap can be handled.
        dialog.show();
        VdsAgent.showDialog(dialog);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(params);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
                ToastUtils.showShort("无存储操作权限");
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Builds a package: URI from the app's package name, so the settings screen opens
                // on this app's details.
                intent.setData(Uri.fromParts("package",ContextUtil.getPackageName(), null));
                // A failure to start the settings screen is caught and printed, and the dialog is
                // dismissed either way.
                try {
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });

    }
}
