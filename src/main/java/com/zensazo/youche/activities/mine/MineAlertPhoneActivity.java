/*
 * Change-phone screen that binds its inputs, code button, modify button and two error labels, then
 * sets the title. onCreate binds the views before initView runs, and onDestroy releases them. Both
 * clickable views share one handler that dispatches on view id, and the modify button opens the
 * result screen.
 */
package com.zensazo.youche.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.moduel.mine.presenter.MineAlertPhonePresenter;

public class MineAlertPhoneActivity extends BaseTitleActivity {
    @BindView(R.id.tv_current_phone_title)
    TextView tvCurrentPhoneTitle;
    @BindView(R.id.tv_current_phone)
    TextView tvCurrentPhone;
    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.tv_get_identify_code)
    TextView tvGetIdentifyCode;
    @BindView(R.id.et_input_identify_code)
    EditText etInputIdentifyCode;
    @BindView(R.id.bt_modify)
    Button btModify;
    @BindView(R.id.tv_phone_number_error)
    TextView tvPhoneNumberError;
    @BindView(R.id.tv_identify_code_error)
    TextView tvIdentifyCodeError;
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_alert_phone);
        // Binding must come before initData and initView, so the bound fields are set by the time
        // those steps run.
        unbinder = ButterKnife.bind(this);
        initData();
        initView();
    }

    public void initData() {

    }

    public void initView() {
        setTitle("更换手机号");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Delegates to createPresenter, which builds a MineAlertPhonePresenter for this activity.
     */
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    protected MineAlertPhonePresenter createPresenter() {
        return new MineAlertPhonePresenter(this);
    }

    /**
     * Unlike the feedback screen, this start method does not check the login state.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MineAlertPhoneActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_get_identify_code, R.id.bt_modify})
    public void onViewClicked(View view) {
        // The code view and the modify button share this handler, so the view id picks the branch.
        switch (view.getId()) {
            case R.id.tv_get_identify_code:
                break;
            case R.id.bt_modify:
                // Opens the result screen without calling finish(), so this screen stays in the
                // back stack beneath it.
                MineAlertPhoneResultActivity.start(this);
                break;
        }
    }
}
