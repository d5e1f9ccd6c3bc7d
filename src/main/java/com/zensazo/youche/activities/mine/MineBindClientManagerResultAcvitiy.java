/*
 * Result screen shown after the bind button, with an image, a text and a complete button; pressing
 * complete finishes it and returns to the screen that started it.
 */
package com.zensazo.youche.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BaseActivity;

public class MineBindClientManagerResultAcvitiy extends BaseActivity {
    @BindView(R.id.iv_bind_result)
    ImageView ivBindResult;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.bt_complete)
    Button btComplete;


    @Override
    protected int getLayoutId() {
        // Layout handed to BaseActivity; each annotated id above must exist in it or binding
        // throws.
        return R.layout.activity_mine_bind_client_manager_result;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @OnClick(R.id.bt_complete)
    public void onViewClicked() {
        this.finish();
    }

    /**
     * Uses a plain intent with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MineBindClientManagerResultAcvitiy.class);
        context.startActivity(intent);
    }
}
