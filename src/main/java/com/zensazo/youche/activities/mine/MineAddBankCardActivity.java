/*
 * Collects the owner, card, city, phone and verification-code inputs for MineAddBankCardPresenter.
 * It exposes the form's values through the MineAddBankCardView getters and takes results back
 * through updateBankCardName, updateGetTvIdentifyCode and goBack. Two pieces of state carry over
 * between steps: the bank code from the lookup and the last BankCardMsg. Both start as null, so
 * submitting before the lookup or the city choice sends nulls. EventBus registration lasts from
 * onCreate to onDestroy.
 */
package com.zensazo.youche.activities.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.SelectBankCityActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.moduel.mine.bean.BankCardMsg;
import com.zensazo.youche.moduel.mine.presenter.MineAddBankCardPresenter;
import com.zensazo.youche.moduel.mine.view.MineAddBankCardView;
import com.zensazo.youche.ocr.OcrFileHelper;
import com.zensazo.youche.ocr.OcrHelper;
import com.zensazo.youche.ocr.OcrRecognizer;
import com.zensazo.youche.utils.LogUtils;
import com.zensazo.youche.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Add-card form. The card number (typed or read from a photo) is looked up for its bank; the bank
 * code then picks the opening city in SelectBankCityActivity, which answers with a BankCardMsg
 * event. Binds its own views with ButterKnife in onCreate and keeps the Unbinder for onDestroy.
 */
public class MineAddBankCardActivity extends BaseTitleActivity implements MineAddBankCardView {

    /**
     * Each field needs a matching id in activity_mine_add_bank_card; ButterKnife.bind in onCreate
     * throws if any of them is missing.
     */
    @BindView(R.id.ll_add_bank_card)
    LinearLayout llAddBankCard;
    @BindView(R.id.et_owner_name)
    EditText etOwnerName;
    @BindView(R.id.bank_card_number_title)
    TextView bankCardNumberTitle;
    @BindView(R.id.et_input_bank_card_number)
    EditText etInputBankCardNumber;
    @BindView(R.id.iv_camera_identify)
    ImageView ivCameraIdentify;
    @BindView(R.id.bank_card_name_title)
    TextView bankCardNameTitle;
    @BindView(R.id.et_input_bank_card_name)
    EditText etInputBankCardName;
    @BindView(R.id.tv_open_account_city_title)
    TextView tvOpenAccountCityTitle;
    @BindView(R.id.tv_open_account_city)
    TextView tvOpenAccountCity;
    @BindView(R.id.rl_open_account_city)
    RelativeLayout rlOpenAccountCity;
    @BindView(R.id.tv_mobile_phone_title)
    TextView tvMobilePhoneTitle;
    @BindView(R.id.et_input_phone_number)
    EditText etInputPhoneNumber;
    @BindView(R.id.tv_get_identify_code)
    TextView tvGetIdentifyCode;
    @BindView(R.id.tv_identify_code_title)
    TextView tvIdentifyCodeTitle;
    @BindView(R.id.et_short_message_identify_code)
    EditText etShortMessageIdentifyCode;
    @BindView(R.id.tv_get_voice_identify_code)
    TextView tvGetVoiceIdentifyCode;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.tv_repayment_agreement)
    TextView tvRepaymentAgreement;
    @BindView(R.id.cb_is_read)
    CheckBox cbIsRead;
    /**
     * Set in onCreate and released in onDestroy.
     */
    Unbinder unbinder;

    /**
     * Bank code (fstOrg) of the card, from the bank lookup.
     */
    private String bankCardId;
    /**
     * The last city choice received on the event bus. It stays null until one arrives, and bt_add
     * then sends null for both province and city.
     */
    private BankCardMsg bankCardMsg;

    /**
     * Returns newPresenter(), so a subclass can swap the presenter by overriding that method. The
     * casts to MineAddBankCardPresenter below need the result to be one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated ids in it.
        setContentView(R.layout.activity_mine_add_bank_card);
        unbinder = ButterKnife.bind(this);
        // initData registers with EventBus before initView, so the subscriber is active as soon as
        // the screen is built.
        initData();
        initView();
    }

    public void initData() {
        EventBus.getDefault().register(this);
    }

    public void initView() {
        setTitle("添加银行卡");
        // The bank is looked up once the card number is complete, i.e. when the field is left.
        etInputBankCardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The lookup runs only when focus leaves the field and the number is non-empty.
                // The number is read through getBankCardNumber, so grouping spaces are not
                // counted.
                if (!hasFocus && getBankCardNumber().length() > 0) {
                    ((MineAddBankCardPresenter) presenter).getBankCardCode(getBankCardNumber());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; without it the bus would keep this destroyed
        // activity as a subscriber.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    protected MineAddBankCardPresenter newPresenter() {
        return (new MineAddBankCardPresenter(this));
    }

    /**
     * @param fromTitle the screen the user came from
     */
    public static void start(Context context, String fromTitle) {
        Intent intent = new Intent(context, MineAddBankCardActivity.class);
        intent.putExtra("fromTitle", fromTitle);
        context.startActivity(intent);
    }

    /**
     * Dispatches by view id; an id that is not listed falls through to default and does nothing.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_camera_identify:
                OcrHelper.startBankCardScan(this);
                break;
            case R.id.rl_open_account_city:
                // bankCardId stays null until a bank lookup has answered, and it is passed on as
                // it is.
                goSelectBankCardCity(bankCardId);
                break;
            case R.id.tv_get_identify_code:
                // During the countdown the label is not "获取验证码", so no second code is requested.
                if (tvGetIdentifyCode.getText().toString().startsWith("获取验证码")) {
                    ((MineAddBankCardPresenter) presenter).getIdentifyCode();
                }
                break;
            case R.id.tv_get_voice_identify_code:
                ((MineAddBankCardPresenter) presenter).getVoiceIdentifyCode();
                break;
            case R.id.bt_add:
                // Submission is refused with a toast until the agreement box is checked; no other
                // input is checked at this point.
                if (!cbIsRead.isChecked()) {
                    ToastUtils.showShort("请先阅读并同意协议");
                    return;
                }
                // Province and city names fall back to null separately, so a message with a
                // province but no city still sends the province.
                BankCardMsg msg = getBankCardMsg();
                ((MineAddBankCardPresenter) presenter).addBankCard(UserSession.getInstance().getLoginResult().getCertNo(), bankCardId,
                        msg != null && msg.getSelectedProvince() != null ? msg.getSelectedProvince().getName() : null,
                        msg != null && msg.getSelectedCity() != null ? msg.getSelectedCity().getName() : null);
                break;
            case R.id.tv_repayment_agreement:
                MineDocumentIntroduceActivity.start(this, "还款协议");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo of the card is read by OCR; its number fills the field and is looked up.
        if (requestCode == OcrHelper.REQUEST_CODE_BANK_CARD && resultCode == Activity.RESULT_OK) {
            // The path is rebuilt from OcrFileHelper rather than read from data, which is not
            // used.
            String filePath = OcrFileHelper.getPictureFile(getApplicationContext()).getAbsolutePath();
            OcrRecognizer.recognizeBankCard(this, filePath, new OnResultListener<BankCardResult>() {
                @Override
                public void onResult(BankCardResult result) {
                    // Setting the text does not move focus, so the lookup is started directly
                    // instead of waiting for the focus listener.
                    etInputBankCardNumber.setText(result.getBankCardNumber());
                    ((MineAddBankCardPresenter) presenter).getBankCardCode(getBankCardNumber());
                }

                @Override
                public void onError(OCRError e) {
                    // A failed recognition is only logged, and the field keeps whatever it held
                    // before.
                    LogUtils.log("银行卡识别错误");
                }
            });
        }
    }

    /**
     * The opening city picked in SelectBankCityActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBankCardCity(BankCardMsg msg) {
        // Kept so that bt_add sends the same province and city that are shown.
        bankCardMsg = msg;
        String province = msg.getSelectedProvince() != null ? msg.getSelectedProvince().getName() : "";
        String city = msg.getSelectedCity() != null ? msg.getSelectedCity().getName() : "";
        // A missing part shows as empty: province "A" with no city gives "A " with a trailing
        // space, which getBankCardCity trims.
        tvOpenAccountCity.setText(province + " " + city);
    }

    @Override
    public String getBankCardName() {
        return etInputBankCardName.getText().toString().trim();
    }

    @Override
    public String getBankCardNumber() {
        // Trims, then removes inner spaces, so grouped input such as "1234 5678" becomes
        // "12345678".
        return etInputBankCardNumber.getText().toString().trim().replace(" ", "");
    }

    @Override
    public String getBankCardCity() {
        return tvOpenAccountCity.getText().toString().trim();
    }

    @Override
    public String getPhoneNumber() {
        return etInputPhoneNumber.getText().toString().trim();
    }

    @Override
    public String getIdentifyCode() {
        return etShortMessageIdentifyCode.getText().toString().trim();
    }

    @Override
    public BankCardMsg getBankCardMsg() {
        return bankCardMsg;
    }

    @Override
    public void updateBankCardName(String bankCardId, String bankCardName) {
        // Stores the bank code that the city picker and addBankCard need, and shows the bank name.
        this.bankCardId = bankCardId;
        etInputBankCardName.setText(bankCardName);
    }

    @Override
    public void goSelectBankCardCity(String cardId) {
        SelectBankCityActivity.start(this, cardId);
    }

    @Override
    public void updateGetTvIdentifyCode(String msg) {
        // This text also gates the next request: tv_get_identify_code asks for a code only while
        // the label starts with "获取验证码".
        tvGetIdentifyCode.setText(msg);
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public String getUserName() {
        return etOwnerName.getText().toString().trim();
    }
}
