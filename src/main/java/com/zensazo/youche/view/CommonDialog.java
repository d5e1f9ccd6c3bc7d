/*
 * A full-width dialog with a dimming mask and a content panel that slides up on show and back down
 * on dismiss, built only through CommonDialogBuilder since both constructors are private. The
 * builder inflates one shared layout and shows or hides its title, message, wheel selector,
 * buttons and tip icon according to the chosen type and settings. All clicks go to a single
 * OnButtonClickListener. The dialog holds the mask, blank-space and panel views the builder hands
 * it, and the real dismissal waits until the slide-out animation ends.
 */
package com.zensazo.youche.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.utils.DensityUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class CommonDialog extends Dialog {

    /**
     * Types 1 and 2 centre a narrow panel; the other text types keep the layout's width on a white
     * background; every text type binds the message, while TYPE_WHEEL shows the wheel selector
     * instead.
     */
    public static final int TYPE_TEXT_1 = 1; // 文本对话框1
    public static final int TYPE_TEXT_2 = 2; // 文本对话框2
    public static final int TYPE_TEXT_3 = 3; // 文本对话框3
    public static final int TYPE_TEXT_4 = 4; // 文本对话框4
    public static final int TYPE_WHEEL = 5; // 滚轮对话框
    public static final int TYPE_TEXT_6 = 6; // 文本对话框6

    /**
     * The 'which' value sent when the tip icon is tapped; it is distinct from
     * DialogInterface.BUTTON_POSITIVE (-1) and BUTTON_NEGATIVE (-2), which the buttons send.
     */
    public static final int CALLBACK_ACTION_ID = 10;

    private View maskView;            // 蒙版视图
    private View spaceView;           // 空白视图
    private View containerView;       // 容器视图
    /**
     * Set only after the tip icon is tapped; dismiss closes it first so it does not stay on screen
     * after the dialog.
     */
    private PopupWindow popupWindow;  // 点击"提示"弹出的小窗口
    /**
     * True only while the slide-in runs; dismiss calls made during that time are ignored, not
     * queued.
     */
    private boolean animating;        // false: 不在执行动画; true: 正在执行动画

    private CommonDialog(Context context) {
        super(context);
    }

    private CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The space view lies inside the window, so tapping it dismisses with animation whatever
     * setCanceledOnTouchOutside says.
     */
    public void setMaskAndSpaceViews(View maskView, View spaceView) {
        this.maskView = maskView;
        this.spaceView = spaceView;

        this.spaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                CommonDialog.this.dismiss();
            }
        });
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public void setContainerView(View containerView) {
        this.containerView = containerView;
    }

    @Override
    public void show() {
        try {
            super.show();
            VdsAgent.showDialog(this);
        }catch(Exception e) {
            e.printStackTrace();
        }

        animateIn();
    }

    /**
     * Over 300 ms with linear timing, the mask fades from transparent to 0.7 alpha while the panel
     * slides up into its laid-out position.
     */
    private void animateIn() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 0.7f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        maskView.startAnimation(alphaAnimation);

        // fromY is RELATIVE_TO_PARENT 1f: with a 1000px-tall parent the panel starts 1000px below
        // its place and ends at 0, so it begins fully below the parent.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT, 1f,
                Animation.ABSOLUTE, 0f);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new LinearInterpolator());
        // The animating flag spans the slide so that dismiss can refuse to start the exit
        // animation halfway through the entry.
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        containerView.startAnimation(translateAnimation);
    }

    @Override
    public void dismiss() {
        if (animating) {
            return;
        }

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        animateOut();
    }

    /**
     * Mirror of animateIn: the mask fades from 0.7 to 0 and the panel slides down by one parent
     * height; the window stays up for those 300 ms.
     */
    private void animateOut() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.7f, 0.0f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        maskView.startAnimation(alphaAnimation);

        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT, 1f);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    // Calls Dialog.dismiss directly, bypassing the override above, which would
                    // otherwise just start another exit animation; any exception is printed.
                    CommonDialog.super.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        containerView.startAnimation(translateAnimation);
    }

    /**
     * One callback for every dialog action: which is BUTTON_NEGATIVE, BUTTON_POSITIVE or
     * CALLBACK_ACTION_ID, and extra is the builder's current selectedItem.
     */
    public interface OnButtonClickListener {
        void onButtonClick(CommonDialog dialog, int which, Object extra);
    }

    /**
     * Collects settings that create() turns into a new dialog. The defaults are TYPE_TEXT_1, no
     * cancel on outside touch, cancel by back allowed, and buttons shown. Click handlers read
     * selectedItem from this builder, so the builder and the dialogs it created share that field.
     */
    public static class CommonDialogBuilder {
        private Context context;
        private @DialogType int type;
        private String title;
        private String message;
        private View contentView;
        private String buttonText;
        private OnButtonClickListener listener;
        private boolean canceledOnTouchOutside;
        private boolean cancelable;
        private boolean hideButtons;

        // 滚轮选择器对话框相关
        private List<String> items;
        /**
         * Index of the initially selected wheel entry; bindWheelSelector calls
         * items.get(selectedIndex), so it must be within 0..items.size()-1.
         */
        private int selectedIndex;
        /**
         * Latest wheel choice, sent as extra on every button and tip callback; it stays null
         * unless a wheel dialog has been built from this builder.
         */
        private String selectedItem;

        /**
         * Text for the tip popup; null or empty hides the tip icon.
         */
        private String tipText;
        private PopupWindow tipPopup;

        public CommonDialogBuilder(Context context) {
            this.context = context;
            this.type = TYPE_TEXT_1;
            this.canceledOnTouchOutside = false;
            this.cancelable = true;
            this.hideButtons = false;
        }

        public CommonDialogBuilder setType(@DialogType int type) {
            this.type = type;
            return this;
        }

        public CommonDialogBuilder setItems(@DialogType int type, List<String> items) {
            // Starts the wheel on the first item.
            return setItemsWithSelection(type,items,0);
        }

        /**
         * 设置滚轮选择器的条目及默认选中位置
         */
        public CommonDialogBuilder setItemsWithSelection(@DialogType int type, List<String> items, int selectedIndex) {
            // This also overwrites the type, so callers pass TYPE_WHEEL here for the wheel to
            // appear.
            this.type = type;
            this.items = items;
            this.selectedIndex = selectedIndex;
            return this;
        }

        public CommonDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CommonDialogBuilder setTitle(@StringRes int titleRes) {
            // The cast requires an unstyled string resource, since getText returns styled text as
            // a CharSequence that is not a String; the same applies to the other resource setters.
            this.title = (String) context.getText(titleRes);
            return this;
        }

        public CommonDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public CommonDialogBuilder setMessage(@StringRes int messageRes) {
            this.message = (String) context.getText(messageRes);
            return this;
        }

        public CommonDialogBuilder setContentLayout(@LayoutRes int contentLayoutResId) {
            // Inflated without a parent, so the root's layout params from the resource are not
            // applied; attachContent later adds the view into the content frame.
            contentView = LayoutInflater.from(context).inflate(contentLayoutResId, null);
            return this;
        }

        public CommonDialogBuilder setContentView(View contentView) {
            // The view must not already have a parent, because attachContent adds it without
            // detaching it first.
            this.contentView = contentView;
            return this;
        }

        public CommonDialogBuilder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public CommonDialogBuilder setButtonText(@StringRes int buttonTextRes) {
            this.buttonText = (String) context.getText(buttonTextRes);
            return this;
        }

        public CommonDialogBuilder setListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        public CommonDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public CommonDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CommonDialogBuilder setHideButtons(boolean hideButtons){
            // When true, the whole button row is hidden and no button listeners are bound.
            this.hideButtons = hideButtons;
            return this;
        }

        public CommonDialogBuilder setTipText(String tipText){
            this.tipText = tipText;
            return this;
        }

        /**
         * Each call builds a new dialog from the current settings. It inflates the shared layout,
         * hands the mask, space and panel views to the dialog, then styles the panel, attaches
         * custom content and binds the title, buttons, tip icon and type-specific body. Finally it
         * widens the window.
         */
        @SuppressLint("InflateParams")
        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(context, R.style.CommonDialog);

            View contentLayout = LayoutInflater.from(context).inflate(R.layout.common_dialog_ds_content, null);
            View maskView = contentLayout.findViewById(R.id.ds_dialog_mask_view);
            View spaceView = contentLayout.findViewById(R.id.space);
            View containerLayout = contentLayout.findViewById(R.id.ds_dialog_container_layout);
            FrameLayout contentTypeContainerLayout =
                    (FrameLayout) contentLayout.findViewById(R.id.ds_dialog_content_layout);
            LinearLayout titltLayout = (LinearLayout) contentLayout.findViewById(R.id.ll_title);
            TextView titleTextView = (TextView) contentLayout.findViewById(R.id.ds_dialog_title_text_view);
            ImageView tipIcon = (ImageView) contentLayout.findViewById(R.id.ds_dialog_title_icon_view);
            TextView messageTextView = (TextView) contentLayout.findViewById(R.id.ds_dialog_message_text_view);
            DSDialogWheelSelector wheelView =
                    (DSDialogWheelSelector) contentLayout.findViewById(R.id.ds_dialog_wheel_selector_view);
            ImageView cancelButton = (ImageView) contentLayout.findViewById(R.id.ds_dialog_cancel_button);
            TextView confirmButton = (TextView) contentLayout.findViewById(R.id.ds_dialog_confirm_button);

            // These must be set before show() or dismiss() run, because both animate these views.
            dialog.setMaskAndSpaceViews(maskView, spaceView);
            dialog.setContainerView(containerLayout);
            applyContainerStyle(containerLayout);
            attachContent(contentTypeContainerLayout);
            bindTitle(titltLayout,titleTextView);
            if (hideButtons) {
                // 隐藏按钮区域
                containerLayout.findViewById(R.id.custom_dialog_button_box_view).setVisibility(View.GONE);
            } else {
                // 绑定按钮事件
                bindButtons(dialog, cancelButton, confirmButton);
            }
            // 绑定 提示
            bindTipIcon(dialog,tipIcon,tipText);
            // The type picks the body: all text types bind the message, and the wheel hides the
            // message and shows the selector; any other value binds neither, leaving both as the
            // layout defines them.
            switch (type) {
                case TYPE_TEXT_1:
                case TYPE_TEXT_2:
                case TYPE_TEXT_3:
                case TYPE_TEXT_4:
                    bindMessage(messageTextView);
                    break;
                case TYPE_TEXT_6:
                    bindMessage(messageTextView);
                    break;
                case TYPE_WHEEL:
                    messageTextView.setVisibility(View.GONE);
                    bindWheelSelector(wheelView);
                    break;
            }


            // The width change is applied through the window attributes after setContentView,
            // making the dialog window span its full available width.
            dialog.setContentView(contentLayout);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(params);

            return dialog;
        }

        /**
         * With a custom view, it replaces everything the content frame holds; without one, the
         * frame keeps what the layout defines.
         */
        private void attachContent(FrameLayout contentTypeContainerLayout) {
            if (contentView != null) {
                contentTypeContainerLayout.removeAllViews();
                contentTypeContainerLayout.addView(contentView);
            }
        }

        private void applyContainerStyle(View containerLayout) {
            // TYPE_TEXT_1 and TYPE_TEXT_2 centre the panel with a width from
            // DensityUtils.dpToPx(360f); every other type keeps the layout's size and gets a white
            // background. The cast requires the panel's parent to be a FrameLayout.
            boolean isPopupCentered = (type == TYPE_TEXT_1 || type == TYPE_TEXT_2) ? true : false;
            if (!isPopupCentered) {
                containerLayout.setBackgroundColor(
                        context.getResources().getColor(R.color.color_white));
            } else {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
                params.width = DensityUtils.dpToPx(360f);
                params.gravity = Gravity.CENTER;
                containerLayout.setLayoutParams(params);
            }
        }

        private void bindTitle(View titleLayout,TextView titleTextView){
            // A null or empty title hides the whole title row; the text is set either way.
            titleLayout.setVisibility(TextUtils.isEmpty(title)?View.GONE:View.VISIBLE);
            titleTextView.setText(title) ;
        }

        private void bindMessage(TextView messageTextView) {
            messageTextView.setText(message);
        }

        private void bindWheelSelector(DSDialogWheelSelector wheelSelector) {
            // Seeds selectedItem from the starting index, so confirming without scrolling still
            // reports an item; each scroll then replaces it through onSelected.
            selectedItem = items.get(selectedIndex);

            wheelSelector.setVisibility(View.VISIBLE);
            wheelSelector.setOffset(1);
            wheelSelector.setItems(items);
            wheelSelector.setSeletion(selectedIndex);
            wheelSelector.setOnWheelViewListener(new DSDialogWheelSelector.OnWheelViewListener() {
                @Override
                public void onSelected(int position, String item) {
                    selectedItem = item;
                }
            });
        }

        /**
         * Without a listener the icon shows but does nothing, so setListener is needed for the tip
         * popup to appear. A tap first reports CALLBACK_ACTION_ID with the current selection, then
         * shows a new popup and hands it to the dialog so that dismiss can close it.
         */
        private void bindTipIcon(final CommonDialog dialog,ImageView tipIcon,final String tip){
            if(TextUtils.isEmpty(tip)){
                tipIcon.setVisibility(View.GONE);
            }
            if (null != listener) {
                tipIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        listener.onButtonClick(dialog, CommonDialog.CALLBACK_ACTION_ID, selectedItem);
                        dialog.setPopupWindow(showTipPopup(tip ,v));
                    }
                });
            }
        }

        /**
         * Inflates the tip layout into a focusable, wrap-content popup with the tishi drawable as
         * its background, shows it above the anchor and returns it; its close icon dismisses only
         * the popup.
         */
        private PopupWindow showTipPopup(String tip,View anchorView) {
            View tipView = LayoutInflater.from(context)
                    .inflate(R.layout.string_pop_layout, null);
            TextView tipText = (TextView) tipView.findViewById(R.id.tv_title_tishi);
            ImageView closeView = (ImageView) tipView.findViewById(R.id.iv_close_tishi);

            tipText.setText(tip);

            final PopupWindow popup = new PopupWindow(tipView, LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            popup.setFocusable(true);
            popup.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.tishi));

            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    popup.dismiss();
                }
            });

            // UNSPECIFIED specs measure the unshown tip view at its natural size, so its width and
            // height are known before positioning.
            tipView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int width = anchorView.getMeasuredWidth(); // 控件宽度
            int height = anchorView.getMeasuredHeight(); // 控件高度
            int popupViewWidth = tipView.getMeasuredWidth();// 测量popup的宽
            int popupViewHeight = tipView.getMeasuredHeight();// 测量popup的高
            // showAsDropDown places the popup's top-left at the anchor's bottom-left plus the
            // offsets. With a 60x60 anchor and a 200x100 popup, offsetX = 60-200-30 = -170, so the
            // popup's right edge sits 30px left of the anchor's right edge.
            int offsetX = width -popupViewWidth - 30;// 在水平方向上，把popup往左边偏
            // With the same sizes, offsetY = -(60+100)-70 = -230, which puts the popup's bottom
            // 70px above the anchor's top.
            int offsetY = -(height + popupViewHeight)-70;// 把popup向上偏
            popup.showAsDropDown(anchorView, offsetX, offsetY);
            VdsAgent.showAsDropDown(popup, anchorView, offsetX, offsetY);
            return popup;
        }

        /**
         * Each button only calls the listener with BUTTON_NEGATIVE or BUTTON_POSITIVE and the
         * current selection; neither dismisses the dialog, which is left to the listener. Without
         * a listener neither button reacts, though the confirm text is still set.
         */
        private void bindButtons(final CommonDialog dialog, ImageView cancelButton,
                                 TextView confirmButton) {
            if (null != listener) {
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        listener.onButtonClick(dialog, DialogInterface.BUTTON_NEGATIVE, selectedItem);
                    }
                });
            }

            confirmButton.setText(buttonText);
            if (null != listener) {
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        listener.onButtonClick(dialog, DialogInterface.BUTTON_POSITIVE, selectedItem);
                    }
                });
            }
        }

        /**
         * Source-retained marker for the type parameters; it declares no allowed values, so any
         * int is accepted, and create() binds a body only for the TYPE_ constants.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface DialogType {}
    }
}
