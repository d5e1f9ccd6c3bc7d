/*
 * Abstract base fragment that wraps a subclass's content in a shared layout with a toolbar and a
 * status overlay. onCreateView inflates getLayoutResId, looks up the toolbar and overlay views,
 * and hides the toolbar. It then inserts the view from createContentView into the content
 * container and wires the click handlers. The StatusView methods switch between content, loading
 * spinner, failure, no-network and empty states by toggling the same views, so they work only
 * after onCreateView has assigned them. Lifecycle and visibility changes are forwarded to VdsAgent
 * after each framework call.
 */
package com.zensazo.youche.base;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.utils.ToastUtils;

/**
 * 底层fragment的封装
 */
@Instrumented
public abstract class BaseFragment extends Fragment
        implements StatusView {
    /**
     * Holds the subclass view from createContentView; hidden whenever one of the status states is
     * shown.
     */
    private FrameLayout contentContainer;
    /**
     * Overlay holding the spinner and the three status texts; tapping it calls onRetry only while
     * the failed or no-network text is visible.
     */
    private FrameLayout loadingContainer;
    private ImageView loadingIndicator;
    private TextView emptyText;
    private TextView failedText;
    private TextView noNetText;
    public Toolbar toolbar;
    private LinearLayout toolbarLeft, toolbarRight;
    private ImageView toolbarLeftIcon, toolbarRightIcon;
    private TextView toolbarTitle, toolbarRightText;
    /**
     * Set by showLoading and notified when hideLoading runs; may be null.
     */
    private LoadingCallback retryCallback;
    /**
     * Static, so every instance shares it; it holds the simple class name of the fragment whose
     * view was created most recently.
     */
    public static String className = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework adds the returned root to the
        // container itself.
        ViewGroup root = (ViewGroup) inflater.inflate(getLayoutResId(), container, false);
        className = getClass().getSimpleName();

        contentContainer = root.findViewById(R.id.base_content_container);
        loadingContainer = root.findViewById(R.id.base_loading_container_layout);
        loadingIndicator = root.findViewById(R.id.base_loading_indicator_image_view);
        failedText = root.findViewById(R.id.base_loading_failed_text_view);
        emptyText = root.findViewById(R.id.base_loading_empty_text_view);
        noNetText = root.findViewById(R.id.base_loading_no_net_text_view);

        toolbar = root.findViewById(R.id.view_toolbar);
        toolbarLeft = root.findViewById(R.id.view_toolbar_left);
        toolbarLeftIcon = root.findViewById(R.id.view_toolbar_left_iv);
        toolbarTitle = root.findViewById(R.id.view_toolbar_title);
        toolbarRight = root.findViewById(R.id.view_toolbar_right);
        toolbarRightIcon = root.findViewById(R.id.view_toolbar_right_left_iv);
        toolbarRightText = root.findViewById(R.id.view_toolbar_right_tv);

       // The toolbar starts hidden; callers show it with setToolbarVisible(true).
       setToolbarVisible(false);


        // Subclass content goes inside the base container, so the status overlay can hide it
        // without touching the subclass view.
        View childContent = createContentView(inflater, root);
        contentContainer.addView(childContent);
        toolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onBackClick();
            }
        });
        toolbarRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Taps on an empty right text are ignored, so an unset right text never triggers
                // onToolbarRightClick.
                if (TextUtils.isEmpty(toolbarRightText.getText())) {
                    return;
                }

                onToolbarRightClick();
            }
        });
        loadingContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Taps during the loading or empty state do nothing; only the failure and
                // no-network states call onRetry.
                if (failedText.getVisibility() == View.VISIBLE || noNetText.getVisibility() == View.VISIBLE) {
                    onRetry();
                }
            }
        });

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup root);

    /**
     * An overriding layout must contain every base_ and view_toolbar id looked up in onCreateView,
     * since those views are used directly afterwards.
     */
    public int getLayoutResId() {
        return R.layout.activity_base_title;
    }

    protected void onBackClick() {
        // The default back action finishes the host activity, so the fragment must be attached
        // when the toolbar is tapped.
        getActivity().finish();
    }

    public void setToolbarVisible(boolean visible) {
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public String getToolbarTitle() {
        return toolbarTitle.getText().toString();
    }

    public void setToolbarTitle(CharSequence title) {
        toolbarTitle.setText(title);
    }

    public void setToolbarTitleRes(int titleRes) {
        toolbarTitle.setText(getString(titleRes));
    }

    /**
     * Only hides the left area; passing true leaves its current visibility unchanged.
     */
    public void setToolbarLeftVisible(boolean visible) {
        if (!visible) {
            toolbarLeft.setVisibility(View.GONE);
        }
    }

    public void setToolbarLeftIcon(int resId) {
        toolbarLeftIcon.setImageResource(resId);
    }

    /**
     * Empty or null text hides the right text; non-empty text is set without changing its
     * visibility.
     */
    public void setToolbarRightText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            toolbarRightText.setVisibility(View.GONE);
        } else {
            toolbarRightText.setText(text);
        }

    }

    public void setToolbarRightTextRes(int resId) {
        // The string resource is resolved twice, first for the empty check and then for the text
        // itself.
        if (TextUtils.isEmpty(getString(resId))) {
            toolbarRightText.setVisibility(View.GONE);
        } else {
            toolbarRightText.setText(getString(resId));
        }

    }

    protected void onToolbarRightClick() {

    }

    public void setToolbarRightIcon(int resId) {
        toolbarRightIcon.setImageResource(resId);
    }

    public void setRetryCallback(@androidx.annotation.Nullable LoadingCallback retryCallback) {
        this.retryCallback = retryCallback;
    }

    protected void onRetry() {
    }

    @Override
    public void showLoading(LoadingCallback retryCallback) {
        contentContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.VISIBLE);
        failedText.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        noNetText.setVisibility(View.GONE);
        setRetryCallback(retryCallback);
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingIndicator.getDrawable();
        animationDrawable.start();
    }

    @Override
    public void hideLoading() {
        // Stops the animation if it is running and notifies the retry callback; the overlay stays
        // visible, so the next show call decides what appears.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingIndicator.getDrawable();
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        if (retryCallback != null) {
            retryCallback.onLoadingHidden();
        }
        loadingIndicator.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        contentContainer.setVisibility(View.VISIBLE);
        loadingContainer.setVisibility(View.GONE);
    }

    @Override
    public void showFailed(String des) {
        contentContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        failedText.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        noNetText.setVisibility(View.GONE);
        // An empty des keeps whatever text the view already shows, such as a layout default.
        if (!TextUtils.isEmpty(des)) {
            failedText.setText(des);
        }
    }

    @Override
    public void showNoNet(String des) {
        contentContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        failedText.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        noNetText.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(des)) {
            noNetText.setText(des);
        }
    }

    @Override
    public void showEmpty(String des) {
        contentContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        failedText.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
        noNetText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(des)) {
            emptyText.setText(des);
        }
    }

    @Override
    public void showEmptyWithIcon(Drawable icon, String des) {
        contentContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        failedText.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
        noNetText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(des)) {
            // The icon is drawn above the text at its minimum size, since setCompoundDrawables
            // needs explicit bounds; with an empty des, neither the icon nor the text changes.
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            emptyText.setCompoundDrawables(null, icon, null, null);
            emptyText.setText(des);
        }
    }

    @Override
    public void showEmptyStyled(Drawable icon, int textColor, float textSize, String des) {
        contentContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        failedText.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
        noNetText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(des)) {
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            emptyText.setCompoundDrawables(null, icon, null, null);
            emptyText.setTextColor(textColor);
            // textSize is applied in pixels, not in scaled units.
            emptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            emptyText.setText(des);
        }
    }

    @Override
    public void toast(String msg) {
        ToastUtils.showShortMessage(msg);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
