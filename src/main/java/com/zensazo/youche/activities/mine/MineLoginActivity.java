/*
 * Phone-number login screen. It binds its views, records a login-source analytics event and shows
 * the agreement text with two tappable links. Button clicks go to the presenter, which calls back
 * through the MineLoginView methods. Through them it reads the inputs, toggles the error labels,
 * the loading overlay and the code button, and reports success or failure. The presenter field
 * comes from the base class via createPresenter. Every view field is nulled by unbind in
 * onDestroy, which is why each callback checks for null before touching a view.
 */
package com.zensazo.youche.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.zensazo.youche.R;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.core.Analytics;
import com.zensazo.youche.core.AppConfig;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.activities.CommonWebViewActivity;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.moduel.mine.presenter.MineLoginPresenter;
import com.zensazo.youche.moduel.mine.view.MineLoginView;

import org.json.JSONObject;

/**
 * 功能：手机号登录
 */
public class MineLoginActivity extends BaseTitleActivity implements MineLoginView {
    /**
     * Optional referral staff number, read by getStaffNum.
     */
    @BindView(R.id.et_input_recommend_number) EditText etInputRecommendNumber;// 推荐人
    @BindView(R.id.et_input_phone) EditText etInputPhone;
    @BindView(R.id.tv_get_identify_code) TextView tvGetIdentifyCode;
    @BindView(R.id.tv_phone_number_error) TextView tvPhoneNumberError;
    @BindView(R.id.et_input_identify_code) EditText etInputIdentifyCode;
    @BindView(R.id.tv_identify_code_error) TextView tvIdentifyCodeError;
    @BindView(R.id.bt_login) Button btLogin;
    Unbinder unbinder;
    @BindView(R.id.fl_loading) FrameLayout flLoading;
    @BindView(R.id.iv_loading) ImageView ivLoading;
    @BindView(R.id.ll_login_tip) LinearLayout llLoginTip;
    @BindView(R.id.tv_login_tip) TextView tvLoginTip;

    /**
     * Frame animation taken from ivLoading in initData; showLoadView starts it and hideLoadView
     * stops it together with the overlay.
     */
    AnimationDrawable loadingAnimation;

    /**
     * Value of the fromSource extra; it is null when the screen was opened through start(), which
     * sets no extra.
     */
    String fromSource;

    /**
     * The base class keeps this result as presenter; the casts to MineLoginPresenter in
     * onViewClicked rely on newPresenter returning that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_login);
        // Binding must come before initData and initAgreementText, because both read bound views
        // such as ivLoading and tvLoginTip.
        unbinder = ButterKnife.bind(this);
        initData();
        initAgreementText();
    }

    public void initData() {
        // The image's drawable must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        loadingAnimation = (AnimationDrawable) ivLoading.getDrawable();
        fromSource = getIntent().getStringExtra("fromSource");
        // 登录打点
        JSONObject object = new JSONObject();
        try {
            // When fromSource is null, org.json's put removes the key, so the event is sent
            // without a LoginSource property.
            object.put("LoginSource", fromSource);
        } catch (Exception ignored) {
        }
        Analytics.EventTracker.trackWithProperties(ServiceCodes.ServiceCode00133, object);
    }

    public void initAgreementText() {
        etInputPhone.addTextChangedListener(phoneTextWatcher);

        SpannableString spannableString = new SpannableString("新用户登录即自动注册，并视为您已同意《云帆二手车用户服务使用协议》及《云帆二手车用户隐私权条款》");
        ClickableSpan clickableSpan1 = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                // Opens the agreement page under the configured server URL in the shared web view
                // screen, with an empty title.
                String protocolUrl = AppConfig.ServerUrl + "/youche-web/use-protocol.html";
                CommonWebViewActivity.start(MineLoginActivity.this, "", protocolUrl, CommonWebViewActivity.TYPE_URL);
            }

            // Paints the link blue and turns off the default underline; the second span does the
            // same.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blue_476AFF));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                String privacyUrl = AppConfig.ServerUrl + "/youche-web/privacy-right.html";
                CommonWebViewActivity.start(MineLoginActivity.this, "", privacyUrl, CommonWebViewActivity.TYPE_URL);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blue_476AFF));
                ds.setUnderlineText(false);
            }
        };
        // Offsets are character indices into the text above. Index 18 is the first opening
        // bracket, and the end of 33 is exclusive, so the first span stops at the closing bracket
        // at 32. The second span runs from the bracket at 34 to the string's length, 48. Any edit
        // to the text means recomputing all four numbers.
        spannableString.setSpan(clickableSpan1, 18, 33, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(clickableSpan2, 34, 48, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans still draw, but taps on them do nothing.
        tvLoginTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvLoginTip.setText(spannableString);
    }

    @OnClick({R.id.tv_get_identify_code, R.id.bt_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_identify_code:
                // Requests a code only while the label starts with the initial "get verification
                // code" text; taps are ignored under any other label set by
                // updateTvGetIdentifyCode.
                if (tvGetIdentifyCode.getText().toString().startsWith("获取验证码")) {
                    Analytics.EventTracker.track(ServiceCodes.ServiceCode00131);
                    ((MineLoginPresenter) presenter).requestIdentifyCode();
                }
                break;
            case R.id.bt_login:
                ((MineLoginPresenter) presenter).requestValPhoneIsRegister();
                break;
        }
    }

    /**
     * Recolors the code label as the phone is typed: orange once the trimmed input is exactly 11
     * characters, gray otherwise. For example, 10 digits stay gray and the 11th turns the label
     * orange.
     */
    TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String temp = s.toString().trim();

            // Skipped while the label starts with "重新" (again), so the style set by
            // updateTvGetIdentifyCode is kept.
            if (!tvGetIdentifyCode.getText().toString().trim().startsWith("重新")) {
                tvGetIdentifyCode.setTextAppearance(MineLoginActivity.this, temp.length() == 11 ? R.style.orange_FF9812_13sp : R.style.gray_999999_13sp);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void initImmersionBar() {
        // Keyboard handling is enabled only when the base class reports a negative navigation bar
        // color resource.
        ImmersionBar.with(this)
                .statusBarDarkFont(isStatusBarDarkFont())
                .transparentStatusBar()
                .statusBarView(statusBarView)
                .keyboardEnable(getNavigationBarColorRes() < 0)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                        // Hides the agreement tip while the soft keyboard is up and shows it again
                        // when the keyboard closes.
                        llLoginTip.setVisibility(isPopup ? View.GONE : View.VISIBLE);
                    }
                })
                .init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; from then on the bound fields are null, and the getters
        // return empty strings.
        unbinder.unbind();
    }

    protected MineLoginPresenter newPresenter() {
        return new MineLoginPresenter(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MineLoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * initData reads this extra back and sends it as the LoginSource analytics property.
     */
    public static void startWithSource(Context context, String fromSource) {
        Intent intent = new Intent(context, MineLoginActivity.class);
        intent.putExtra("fromSource", fromSource);
        context.startActivity(intent);
    }

    @Override
    public String getStaffNum() {
        // The null check covers calls after unbind. The result is trimmed, so input made only of
        // spaces yields an empty string.
        if (etInputRecommendNumber != null) {
            return etInputRecommendNumber.getText().toString().trim();
        }
        return "";
    }

    @Override
    public String getInputPhone() {
        // Same null-safe, trimmed read as getStaffNum.
        if (etInputPhone != null) {
            return etInputPhone.getText().toString().trim();
        }
        return "";
    }

    @Override
    public String getInputIdentifyCode() {
        if (etInputIdentifyCode != null) {
            return etInputIdentifyCode.getText().toString().trim();
        }
        return "";
    }

    @Override
    public void updateTvGetIdentifyCode(String text) {
        if (tvGetIdentifyCode != null) {
            // Text starting with "重新获取" gets the gray style, and any other text the orange one;
            // the style is applied before the text is set.
            tvGetIdentifyCode.setTextAppearance(this, text.startsWith("重新获取") ? R.style.gray_999999_13sp : R.style.orange_FF9812_13sp);
            tvGetIdentifyCode.setText(text);
        }
    }

    @Override
    public void showInputPhoneError() {
        if (tvPhoneNumberError != null) {
            tvPhoneNumberError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideInputPhoneError() {
        if (tvPhoneNumberError != null) {
            tvPhoneNumberError.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the hide methods, this sets the message text on every call before showing the label.
     */
    @Override
    public void showInputIdentifyCodeError(String errorContent) {
        if (tvIdentifyCodeError == null) {
            return;
        }

        tvIdentifyCodeError.setText(errorContent);
        tvIdentifyCodeError.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideInputIdentifyCodeError() {
        if (tvIdentifyCodeError != null) {
            tvIdentifyCodeError.setVisibility(View.GONE);
        }
    }

    @Override
    public void loginSuccess() {
        // 登录打点
        JSONObject object = new JSONObject();
        try {
            object.put("LogonStatus", "登录成功");
        } catch (Exception ignored) {
        }
        Analytics.EventTracker.trackWithProperties(ServiceCodes.ServiceCode00132, object);
        // Only success closes the screen; loginFail records the event and leaves the screen open.
        finish();

    }

    @Override
    public void loginFail() {
        // 登录打点
        JSONObject object = new JSONObject();
        try {
            object.put("LogonStatus", "登录失败");
        } catch (Exception ignored) {
        }
        Analytics.EventTracker.trackWithProperties(ServiceCodes.ServiceCode00132, object);
    }

    /**
     * Disables the button and gives it a gray background; nothing in this class enables it again.
     */
    @Override
    public void unEnableBtLogin() {
        if (btLogin != null) {
            btLogin.setEnabled(false);
            btLogin.setBackground(getResources().getDrawable(R.drawable.attention_gray_bg));
        }
    }

    @Override
    public void showLoadView() {
        // The overlay and its animation are switched together, and hideLoadView reverses both.
        if (flLoading != null) {
            flLoading.setVisibility(View.VISIBLE);
        }

        if (loadingAnimation != null) {
            loadingAnimation.start();
        }
    }

    @Override
    public void hideLoadView() {
        if (flLoading != null) {
            flLoading.setVisibility(View.GONE);
        }

        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }
}
