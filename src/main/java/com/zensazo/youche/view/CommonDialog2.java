/*
 * Builds and runs a dialog whose panel slides up from below. Builder collects text, listeners, a
 * style and optional wheel items. build() inflates one shared layout, fills in the title, the
 * message or wheel selector and the buttons, and hands the mask and container views to the dialog.
 * show() opens the window, fades the mask in and slides the panel up; dismiss() plays the reverse
 * and closes the window only when that slide ends. The animating and dismissPending flags link the
 * two animations, so a dismiss during the opening slide waits for it to finish.
 */
package com.zensazo.youche.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.utils.DensityUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class CommonDialog2 extends Dialog {
    /**
     * Dimmed backdrop that fades in and out. Only Builder.build() sets it; show() and dismiss()
     * call startAnimation on it, so they would throw if it were null.
     */
    private View maskView;
    /**
     * Panel that holds the title, content and buttons; this is the view that slides.
     */
    private View containerView;
    /**
     * True from the start to the end of the show slide only; the dismiss slide never sets it.
     */
    private boolean animating;
    /**
     * Set when dismiss() arrives during the show slide, and consumed once in that slide's end
     * callback.
     */
    private boolean dismissPending;

    private CommonDialog2(Context context) {
        super(context);
    }

    private CommonDialog2(Context context, int themeResId){
        super(context, themeResId);
    }

    public void setMaskView(View maskView) {
        this.maskView = maskView;
    }

    public void setContainerView(View containerView) {
        this.containerView = containerView;
    }

    @Override
    public void show() {
        // A failure from super.show() is printed and swallowed, and the show animation still
        // starts afterwards.
        try {
            super.show();
            VdsAgent.showDialog(this);
        }catch (Exception e) {
            e.printStackTrace();
        }
        showWithAnimation();
    }

    /**
     * Fades the mask from 0 to 0.7 alpha and slides the container into place, both linear over 300
     * ms. The animating flag is true during the slide, and a dismiss made while it is set runs
     * when the slide ends.
     */
    private void showWithAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 0.7f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        maskView.startAnimation(alphaAnimation);

        // x stays at 0. y starts one full parent height down (RELATIVE_TO_PARENT, 1) and ends at
        // absolute 0, so the panel rises from below into its laid-out place; in a 1920 px tall
        // parent it starts 1920 px down.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.RELATIVE_TO_PARENT, 1,
                Animation.ABSOLUTE, 0
                );
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                // The flag is cleared before the call so the queued dismiss runs exactly once.
                if (dismissPending) {
                    dismissPending = false;
                    dismissWithAnimation();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        containerView.startAnimation(translateAnimation);
    }

    /**
     * A dismiss call made while the show slide is running is queued until the slide ends. The
     * window itself closes only after the slide-out finishes.
     */
    @Override
    public void dismiss() {
        if (animating) {
            dismissPending = true;
            return;
        }
        dismissWithAnimation();
    }

    /**
     * Mirrors the show animation: the mask goes from 0.7 to 0 alpha and the panel from its place
     * to one parent height below, both linear over 300 ms, and the window is closed in the slide's
     * end callback.
     */
    private void dismissWithAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.7f, 0.0f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        maskView.startAnimation(alphaAnimation);

        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.RELATIVE_TO_PARENT, 1
        );
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    // CommonDialog2.super reaches Dialog.dismiss directly; calling this.dismiss()
                    // here would find animating false and start another slide-out instead of
                    // closing.
                    CommonDialog2.super.dismiss();
                }catch (Exception e) {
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
     * Holds every option in fields that build() reads, and each setter returns this for chaining.
     * The wheel choice lives here in selectedItem, not in the dialog, and the button callbacks
     * read it from here.
     */
    public static class Builder {

        private Context context;

        private boolean canceledOnTouchOutside;
        private boolean cancelable;
        private int style;
        private String title;
        private String message;
        private View customView;
        private String positiveText;
        private View.OnClickListener positiveListener;
        private String negativeText;
        private View.OnClickListener negativeListener;
        private boolean hideButtons;
        private int selectedIndex;
        private List<String> items;
        private String selectedItem;
        private OnButtonClickListener buttonListener;

        /**
         * Defaults: basic style, no cancel on outside touch, cancelable, buttons shown.
         */
        public Builder(Context context) {
            this.context = context;
            this.style = TYPE_BASIC;
            this.canceledOnTouchOutside = false;
            this.cancelable = true;
            this.hideButtons = false;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        /**
         * Preselects index 0.
         */
        public Builder setItems(int style, List<String> items){
            return setItems(style, items, 0);
        }

        /**
         * Also sets the style, so it overrides an earlier setStyle. The list is read only when the
         * style is TYPE_WHEEL, and then it must be non-null and selectIndex must be in range, or
         * build() throws.
         */
        public Builder setItems(int style, List<String> items, int selectIndex) {
            this.style = style;
            this.items = items;
            this.selectedIndex = selectIndex;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(@StringRes int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(@StringRes int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setCustomView(@LayoutRes int layoutResId) {
            // Inflated with no parent, so the root's layout_ attributes in the XML are dropped;
            // addView later gives it the frame's default params.
            this.customView = LayoutInflater.from(context).inflate(layoutResId, null);
            return this;
        }

        public Builder setCustomView(View view) {
            this.customView = view;
            return this;
        }

        public Builder setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public Builder setPositiveText(@StringRes int text) {
            this.positiveText = (String) context.getText(text);
            return this;
        }

        public Builder setPositiveListener(View.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public Builder setNegativeText(@StringRes int text) {
            this.negativeText = (String) context.getText(text);
            return this;
        }

        public Builder setNegativeListener(View.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setButtonListener(OnButtonClickListener listener) {
            this.buttonListener = listener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setHideButtons(boolean hideButtons) {
            this.hideButtons = hideButtons;
            return this;
        }

        @SuppressLint("InflateParams")
        public CommonDialog2 build() {
            CommonDialog2 dialog = new CommonDialog2(context, R.style.CommonDialog);

            View contentView = LayoutInflater.from(context).inflate(R.layout.common_dialog_content, null);
            View maskView = contentView.findViewById(R.id.ds_dialog_mask_view);
            View containerView = contentView.findViewById(R.id.ds_dialog_container_layout);

            FrameLayout contentLayout = (FrameLayout) contentView.findViewById(R.id.ds_dialog_content_layout);
            TextView titleTextView = (TextView) contentView.findViewById(R.id.ds_dialog_title_text_view);
            TextView messageTextView = (TextView) contentView.findViewById(R.id.ds_dialog_message_text_view);
            DSDialogWheelSelector wheelSelector = (DSDialogWheelSelector) contentView.findViewById(R.id.ds_dialog_wheel_selector_view);
            TextView cancelButton = (TextView) contentView.findViewById(R.id.ds_dialog_cancel_button);
            // These plain listeners stay only while buttonListener is null; otherwise bindButtons
            // replaces them.
            cancelButton.setOnClickListener(negativeListener);
            TextView confirmButton = (TextView) contentView.findViewById(R.id.ds_dialog_confirm_button);
            confirmButton.setOnClickListener(positiveListener);
            dialog.setMaskView(maskView);
            dialog.setContainerView(containerView);

            // The order is container style, custom view, title, buttons, then the style's content.
            // setContentView and the window params come after all of these.
            applyContainerStyle(containerView);
            applyCustomView(contentLayout);
            bindTitle(titleTextView);
            // When hidden, the whole button box goes and bindButtons is skipped, so the button
            // texts and buttonListener are never applied.
            if (hideButtons) {
                View buttonBoxView = containerView.findViewById(R.id.custom_dialog_button_box_view);
                buttonBoxView.setVisibility(View.GONE);
            } else {
                bindButtons(dialog, cancelButton, confirmButton);
            }

            // Every style except TYPE_WHEEL only sets the message text. TYPE_WHEEL hides the
            // message and shows the wheel. A value that matches no case leaves both views as
            // inflated.
            switch (style) {
                case TYPE_BASIC:
                    bindMessage(messageTextView);
                    break;
                case TYPE_ALT:
                    bindMessage(messageTextView);
                    break;
                case TYPE_THIRD:
                    bindMessage(messageTextView);
                    break;
                case TYPE_FOURTH:
                    bindMessage(messageTextView);
                    break;
                case TYPE_WHEEL:
                    messageTextView.setVisibility(View.GONE);
                    bindWheelSelector(wheelSelector);
                    break;
                case TYPE_SIXTH:
                    bindMessage(messageTextView);
                    break;
            }

            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);

            // Widens the window to MATCH_PARENT so the mask spans the screen's width. The
            // attributes are read after setContentView.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width =  WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(params);

            return dialog;
        }

        /**
         * Replaces whatever the layout put in the content frame; with no custom view, the inflated
         * content is kept.
         */
        private void applyCustomView(FrameLayout contentLayout) {
            if (customView != null) {
                contentLayout.removeAllViews();
                contentLayout.addView(customView);
            }
        }

        /**
         * TYPE_BASIC and TYPE_ALT get a centered panel 360 dp wide; the cast requires the
         * container's parent to be a FrameLayout. Other styles keep the inflated size and get a
         * white background.
         */
        private void applyContainerStyle(View view) {
            if (style == TYPE_BASIC || style == TYPE_ALT) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)view.getLayoutParams();
                params.width = DensityUtils.dpToPx(360.0F);
                params.gravity = Gravity.CENTER;
                view.setLayoutParams(params);
            } else {
                view.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            }
        }

        private void bindTitle(TextView titleTextView) {
            // A null or empty title hides the view.
            titleTextView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            titleTextView.setText(title);
        }

        private void bindMessage(TextView messageTextView) {
            messageTextView.setText(message);
        }

        private void bindWheelSelector(DSDialogWheelSelector dsDialogWheelSelector) {
            // Seeds selectedItem with the preselected entry so confirming without scrolling still
            // reports it. For items [A, B, C] with index 1 this gives "B" until the wheel reports
            // another pick.
            selectedItem = items.get(selectedIndex);

            dsDialogWheelSelector.setVisibility(View.VISIBLE);
            dsDialogWheelSelector.setOffset(1);
            dsDialogWheelSelector.setItems(items);
            dsDialogWheelSelector.setSeletion(selectedIndex);
            dsDialogWheelSelector.setOnWheelViewListener(new DSDialogWheelSelector.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    selectedItem = item;
                }
            });
        }

        /**
         * A null or empty negativeText hides cancel, while confirm always shows, with positiveText
         * even when that is null. With buttonListener set, each click reports the dialog, the
         * button constant and the current selectedItem, and does not dismiss; the listener must
         * call dismiss itself.
         */
        private void bindButtons(final CommonDialog2 dialog, TextView cancelButton, TextView confirmButton) {
            if (TextUtils.isEmpty(negativeText)) {
                cancelButton.setVisibility(View.GONE);
            } else {
                cancelButton.setText(negativeText);
                if (buttonListener != null) {
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            buttonListener.onButtonClick(dialog, DialogInterface.BUTTON_NEGATIVE, selectedItem);
                        }
                    });
                }
            }

            confirmButton.setText(positiveText);
            if (buttonListener != null) {
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        buttonListener.onButtonClick(dialog, DialogInterface.BUTTON_POSITIVE, selectedItem);
                    }
                });
            }
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface DialogStyle {}
    }

    /**
     * Style values for setStyle and setItems. build() switches on them, and applyContainerStyle
     * treats 1 and 2 as centered panels.
     */
    public static final int TYPE_BASIC = 1;
    public static final int TYPE_ALT = 2;
    public static final int TYPE_THIRD = 3;
    public static final int TYPE_FOURTH = 4;
    public static final int TYPE_WHEEL = 5;
    public static final int TYPE_SIXTH = 6;

    /**
     * Called for both buttons. buttonType is DialogInterface.BUTTON_NEGATIVE or BUTTON_POSITIVE.
     * arg is the builder's selectedItem, which only the wheel style sets, so on a fresh builder it
     * is null for other styles.
     */
    public interface OnButtonClickListener {
        void onButtonClick(CommonDialog2 dialog, int buttonType, Object arg);
    }
}
