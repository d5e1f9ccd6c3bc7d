/*
 * Shows the verified identity record: the real name, the ID number and the photos of both sides of
 * the card. onCreate binds the views and asks the presenter for the data. The presenter then
 * pushes each value back through the show methods. The image methods load URLs through Glide, with
 * side-specific placeholder and error images. Every text setter checks its view for null, so
 * callbacks that arrive after onDestroy has unbound the views do nothing.
 */
package com.zensazo.youche.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.RequestOptions;
import com.zensazo.youche.R;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.moduel.mine.presenter.MineRealNameApproveResultPresenter;
import com.zensazo.youche.moduel.mine.view.MineRealNameApproveResultView;

/**
 * 实名认证  结果  页面
 **/

public class MineRealNameApproveResultActivity extends BaseTitleActivity implements MineRealNameApproveResultView {

    /**
     * Released in onDestroy, which sets the bound views to null.
     */
    Unbinder unbinder;

    @BindView(R.id.tv_real_name) TextView tvRealName;   //  真实名字
    @BindView(R.id.tv_id_card_number) TextView tvIdCardNumber;   //  身份证号码
    @BindView(R.id.iv_positive) ImageView ivPositive;   //  正面
    @BindView(R.id.iv_behind) ImageView ivBehind;   //  反面

    @Override
    protected BasePresenter createPresenter() {
        // The base class stores this as presenter, which onCreate casts to
        // MineRealNameApproveResultPresenter.
        return this.newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_real_name_approve_result);
        unbinder = ButterKnife.bind(this);

        ((MineRealNameApproveResultPresenter) presenter).requestRealNameApproveData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void showRealName(String name) {
        if(tvRealName != null){
            // Skipped once unbind has cleared the field, for example when the response arrives
            // after the screen closes.
            tvRealName.setText(name);
        }
    }

    @Override
    public void showIdCardNumber(String idCardNumber) {
        if(tvIdCardNumber != null){
            tvIdCardNumber.setText(idCardNumber);
        }
    }

    @Override
    public void showIDCardFrontImg(String IDCardFrontImgUrl) {
        Context context = MineRealNameApproveResultActivity.this;
        // Type 0 picks the front-side placeholder and error image.
        loadIdCardImage(context, IDCardFrontImgUrl, ivPositive, 0);
    }

    @Override
    public void showIDCardBehindImg(String IDCardBehindImgUrl) {
        Context context = MineRealNameApproveResultActivity.this;
        // Type 1 picks the back-side images; loadIdCardImage treats any type other than 0 the same
        // way.
        loadIdCardImage(context, IDCardBehindImgUrl, ivBehind, 1);
    }

    protected MineRealNameApproveResultPresenter newPresenter() {
        return new MineRealNameApproveResultPresenter(this);
    }

    public static void start(Context context) {
        // Same login gate as the form page: users who are not logged in go to login with "实名认证" as
        // the source.
        if(!UserSession.getInstance().isLoggedIn()){   //    检查 是否已经登录
            MineLoginActivity.startWithSource(context, "实名认证");
            return;
        }
        Intent intent = new Intent(context, MineRealNameApproveResultActivity.class);
        context.startActivity(intent);
    }

    public void loadIdCardImage(Context context, String urlString, ImageView imageView, int type) {
        RequestOptions options = new RequestOptions();
        // The placeholder shows while loading, and the same image is shown if loading fails. A
        // null URL shows the F2F2F2 color drawable instead, because Glide uses the fallback for a
        // null model.
        options.placeholder(type == 0 ? R.drawable.icon_id_card_result_front : R.drawable.icon_id_card_result_behind)
                .error(type == 0 ? R.drawable.icon_id_card_result_front : R.drawable.icon_id_card_result_behind)
                .fallback(new ColorDrawable(context.getResources().getColor(R.color.white_F2F2F2)))
                .fitCenter();
        // Loads the image as a bitmap, scaled with fitCenter, into the given ImageView.
        Glide.with(context).asBitmap().apply(options).load(urlString).into(new BitmapImageViewTarget(imageView, true));
    }
}
