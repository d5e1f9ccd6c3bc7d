// Stand-in for ImmersionBar's com.gyf.barlibrary.ImmersionBar (barlibrary 2.3.x, not served): one bar per
// activity that keeps the status-bar settings it is given and, on init(), draws the app under the status
// bar in the given colour (dark or light icons), gives the title bar / status-bar view the status bar's
// height on top, and, with keyboardEnable, keeps the content above the soft keyboard and reports it.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class ImmersionBar {
    private static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<>();
    private static final Set<View> PADDED_TITLE_BARS = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private final Activity mActivity;
    private final Window mWindow;
    private int statusBarColor;
    private int navigationBarColor;
    private boolean navigationBarColorSet;
    private boolean navigationBarEnable;
    private boolean statusBarDarkFont;
    private boolean fitsSystemWindows;
    private boolean keyboardEnable;
    private int keyboardMode;
    private View titleBarView;
    private int titleBarId;
    private View statusBarView;
    private OnKeyboardListener onKeyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher;
    private boolean keyboardShown;
    private int appliedTopPadding;
    private int appliedBottomPadding;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
        mWindow = activity.getWindow();
        reset();
    }

    public static ImmersionBar with(Activity activity) {
        ImmersionBar bar = BARS.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            BARS.put(activity, bar);
        }
        return bar;
    }

    public static ImmersionBar with(Fragment fragment) {
        return with(fragment.getActivity());
    }

    /** The height of the system status bar in pixels (0 when the system has none). */
    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Back to the defaults: black status bar with light icons, no views, no keyboard handling. */
    public ImmersionBar reset() {
        statusBarColor = Color.BLACK;
        navigationBarColorSet = false;
        navigationBarEnable = true;
        statusBarDarkFont = false;
        fitsSystemWindows = false;
        keyboardEnable = false;
        keyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        titleBarView = null;
        titleBarId = 0;
        statusBarView = null;
        onKeyboardListener = null;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar transparentNavigationBar() {
        navigationBarColor = Color.TRANSPARENT;
        navigationBarColorSet = true;
        return this;
    }

    /** false: the navigation bar is left as the system draws it. */
    public ImmersionBar navigationBarEnable(boolean enable) {
        navigationBarEnable = enable;
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        statusBarColor = ContextCompat.getColor(mActivity, statusBarColorRes);
        return this;
    }

    /** true: dark status-bar icons (for light bars; Android 6 and later). */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        statusBarDarkFont = isDarkFont;
        return this;
    }

    /** true: the content starts below the status bar instead of under it. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    /** The window's soft input mode used when keyboardEnable is on. */
    public ImmersionBar keyboardMode(int mode) {
        keyboardMode = mode;
        return this;
    }

    /** A view at the top of the layout: it gets the status bar's height as extra top padding. */
    public ImmersionBar titleBar(View view) {
        titleBarView = view;
        return this;
    }

    public ImmersionBar titleBar(int viewId) {
        titleBarId = viewId;
        return this;
    }

    /** A view placed where the status bar is: it gets the status bar's height and colour. */
    public ImmersionBar statusBarView(View view) {
        statusBarView = view;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) {
        onKeyboardListener = listener;
        return this;
    }

    /** Applies the settings to the window and views. */
    public void init() {
        int statusBarHeight = getStatusBarHeight(mActivity);
        if (Build.VERSION.SDK_INT >= 21) {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (statusBarDarkFont && Build.VERSION.SDK_INT >= 23) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            mWindow.getDecorView().setSystemUiVisibility(flags);
            mWindow.setStatusBarColor(statusBarColor);
            if (navigationBarEnable && navigationBarColorSet) {
                mWindow.setNavigationBarColor(navigationBarColor);
            }
        }
        View contentRoot = ((ViewGroup) mWindow.getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        if (contentRoot != null) {
            int top = fitsSystemWindows ? statusBarHeight : 0;
            contentRoot.setPadding(contentRoot.getPaddingLeft(), contentRoot.getPaddingTop() - appliedTopPadding + top,
                    contentRoot.getPaddingRight(), contentRoot.getPaddingBottom());
            appliedTopPadding = top;
        }
        View titleBar = titleBarView != null ? titleBarView : titleBarId != 0 ? mActivity.findViewById(titleBarId) : null;
        if (titleBar != null && PADDED_TITLE_BARS.add(titleBar)) {
            ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += statusBarHeight;
                titleBar.setLayoutParams(lp);
            }
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
        if (statusBarView != null) {
            ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
            if (lp != null) {
                lp.height = statusBarHeight;
                statusBarView.setLayoutParams(lp);
            }
            statusBarView.setBackgroundColor(statusBarColor);
        }
        watchKeyboard(contentRoot);
    }

    private void watchKeyboard(final View contentRoot) {
        final View decor = mWindow.getDecorView();
        if (keyboardWatcher != null) {
            decor.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardWatcher);
            keyboardWatcher = null;
        }
        if (!keyboardEnable) {
            return;
        }
        mWindow.setSoftInputMode(keyboardMode);
        keyboardWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decor.getWindowVisibleDisplayFrame(visible);
                int keyboardHeight = decor.getHeight() - visible.bottom;
                boolean shown = keyboardHeight > decor.getHeight() / 4;
                if (shown == keyboardShown) {
                    return;
                }
                keyboardShown = shown;
                if (contentRoot != null) {
                    int bottom = shown ? keyboardHeight : 0;
                    contentRoot.setPadding(contentRoot.getPaddingLeft(), contentRoot.getPaddingTop(),
                            contentRoot.getPaddingRight(), contentRoot.getPaddingBottom() - appliedBottomPadding + bottom);
                    appliedBottomPadding = bottom;
                }
                if (onKeyboardListener != null) {
                    onKeyboardListener.onKeyboardChange(shown, shown ? keyboardHeight : 0);
                }
            }
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
    }

    /** Stops watching the keyboard and forgets this activity's bar. */
    public void destroy() {
        if (keyboardWatcher != null) {
            mWindow.getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(keyboardWatcher);
            keyboardWatcher = null;
        }
        BARS.remove(mActivity);
    }
}
