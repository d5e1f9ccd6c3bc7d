/*
 * Screen for binding a client manager, showing the layout's tip, name and work-code input; its
 * bind button opens MineBindClientManagerResultAcvitiy. onCreate sets the layout, binds the views
 * with ButterKnife and then runs initData and initView. The presenter comes from newPresenter
 * through createPresenter, and onDestroy releases the view binding.
 */
package com.zensazo.youche.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.moduel.mine.presenter.MineBindClientManagerPresenter;
import com.zensazo.youche.moduel.mine.view.MineBindClientManagerView;

public class MineBindClientManagerActivity extends BaseTitleActivity implements MineBindClientManagerView {


    @BindView(R.id.tv_bind_tip)
    TextView tvBindTip;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.et_work_code)
    EditText etWorkCode;
    @BindView(R.id.tv_error_tip)
    TextView tvErrorTip;
    @BindView(R.id.bt_go_bindd)
    Button btGoBindd;
    Unbinder unbinder;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_bind_client_manager);
        // ButterKnife.bind returns the Unbinder kept here, which onDestroy uses to null the bound
        // fields and remove the click listener.
        unbinder = ButterKnife.bind(this);
        initData();
        initView();
    }


    public void initData() {

    }

    public void initView() {
        setTitle("客户经理信息");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Unbinder throws if it is called twice, so this must stay its only call.
        unbinder.unbind();
    }

    protected MineBindClientManagerPresenter newPresenter() {
        return (new MineBindClientManagerPresenter(this));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MineBindClientManagerActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.bt_go_bindd)
    public void onViewClicked() {
        // Passes this activity as the context, so the result screen opens on top of this one.
        MineBindClientManagerResultAcvitiy.start(MineBindClientManagerActivity.this);
    }
}
