/*
 * Shows one announcement. onCreate reads the id that start put into the launch intent and hands it
 * to the presenter. The presenter's updateTitle and updateContent callbacks then fill the title
 * bar and the text view. Views must be bound and the id read before the request goes out, because
 * the request uses messageId and the callbacks write to the bound views.
 */
package com.zensazo.youche.activities.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.moduel.main.presenter.HomeAnnouncementDetailPresenter;
import com.zensazo.youche.moduel.main.view.HomeAnnouncementDetailView;

/**
 * 公告通知详情
 */
public class HomeAnnouncementDetailActivity extends BaseTitleActivity implements HomeAnnouncementDetailView {

    @BindView(R.id.tv_detail_content)
    TextView tvDetailContent;
    @BindView(R.id.tv_detail_url)
    TextView tvDetailUrl;

    /**
     * Null when the launch intent carried no "messageId" extra; loadDetail passes it to the
     * presenter as it is.
     */
    String messageId;
    Unbinder unbinder;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @OnClick(R.id.view_toolbar_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_announcement_detail);
        unbinder = ButterKnife.bind(this);
        loadMessageId();
        initTitle();
        loadDetail();
    }

    public void loadMessageId() {
        // The key must match the one start puts into the intent.
        messageId = getIntent().getStringExtra("messageId");
    }

    public void initTitle() {
        // Stays blank until the presenter calls updateTitle with the loaded title.
        setTitle("");
    }

    @Override
    public void updateTitle(String title) {
        setTitle(title);
    }

    @Override
    public void updateContent(String content) {
        // Skips the write while the field is unset, for example after the binding's unbind has
        // cleared it.
        if (tvDetailContent != null) {
            tvDetailContent.setText(content);
        }
    }

    public void loadDetail() {
        ((HomeAnnouncementDetailPresenter) presenter).requestAnnouncementDetail(messageId);
    }

    @Override
    protected void onRetry() {
        loadDetail();
    }

    protected HomeAnnouncementDetailPresenter newPresenter() {
        return new HomeAnnouncementDetailPresenter(this);
    }

    public static void start(Context context, String messageId) {
        Intent intent = new Intent(context, HomeAnnouncementDetailActivity.class);
        intent.putExtra("messageId", messageId);
        context.startActivity(intent);
    }

}
