/*
 * Shows the signed-in user's message categories in a list and hides any category whose message
 * count is zero. onCreate binds the views, registers with the default EventBus, builds the adapter
 * and gives it to the RecyclerView, then asks the presenter for the list using the session user
 * id. The presenter answers through updateContent and removeContent. A MessageUpdate event or
 * onRetry reloads the whole list. The EventBus registration made in initView is undone in
 * onDestroy, so the two calls must stay paired.
 */
package com.zensazo.youche.activities.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensazo.youche.R;
import com.zensazo.youche.adapter.MessageNotifyAdapter;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.Analytics;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.moduel.main.bean.MessageNotify;
import com.zensazo.youche.moduel.main.bean.MessageUpdate;
import com.zensazo.youche.moduel.main.presenter.HomeMessageNotifyPresenter;
import com.zensazo.youche.moduel.main.view.HomeMessageNotifyView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeMessageNotifyActivity extends BaseTitleActivity implements HomeMessageNotifyView {

    @BindView(R.id.rv_message_notify)
    RecyclerView rvMessageNotify;
    /**
     * Holds the ButterKnife binding made in onCreate; onDestroy calls unbind on it, which sets
     * rvMessageNotify back to null.
     */
    Unbinder unbinder;

    LinearLayoutManager layoutManager;
    MessageNotifyAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        // The base class calls createPresenter; delegating to the protected newPresenter lets a
        // subclass supply another presenter.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_message_notify);
        // Binding has to come before setupViews, which uses rvMessageNotify; without it that field
        // is still null and setupViews throws.
        unbinder = ButterKnife.bind(this);
        initView();
        setupViews();
        loadData();
    }

    public void initView() {
        EventBus.getDefault().register(this);
        layoutManager = new LinearLayoutManager(this);
        // The adapter starts with no items, and rows arrive later through updateContent.
        adapter = new MessageNotifyAdapter(this, null, R.layout.item_home_message_notify);
    }

    public void setupViews() {
        setTitle("消息通知");
        rvMessageNotify.setLayoutManager(layoutManager);
        rvMessageNotify.setAdapter(adapter);
    }

    /**
     * The cast matches the type returned by newPresenter. getLoginResult() must be non-null here,
     * because getUsrId is called on it directly.
     */
    public void loadData() {
        ((HomeMessageNotifyPresenter) presenter).requestMessageNotify(UserSession.getInstance().getLoginResult().getUsrId());
    }

    @Override
    protected void onRetry() {
        loadData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this call the default EventBus would keep a reference to the destroyed activity
        // and keep delivering MessageUpdate events to it.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    protected HomeMessageNotifyPresenter newPresenter() {
        return new HomeMessageNotifyPresenter(this);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, HomeMessageNotifyActivity.class);
        context.startActivity(starter);
    }

    /**
     * Tracks an entry event with the caller's source under the key "MessageSource", then opens the
     * screen. If put throws, the exception is swallowed and the event is still sent with whatever
     * the object holds.
     */
    public static void startFromSource(Context context, String source) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MessageSource", source);
        } catch (Exception e) {
        }
        Analytics.EventTracker.trackEvent(ServiceCodes.MESSAGE_NOTIFY_ENTRY, jsonObject);
        Intent starter = new Intent(context, HomeMessageNotifyActivity.class);
        context.startActivity(starter);
    }

    /**
     * Delivery on the main thread is needed because the reload ends in adapter and view updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(MessageUpdate messageUpdate) {
        loadData();
    }

    @Override
    public void updateContent(List<MessageNotify> messageNotifyList) {
        // Only show message categories that actually have messages
        List<MessageNotify> newList = new ArrayList<>();
        // The list must be non-null. For counts [3, 0, 5], only the first and third categories
        // become rows.
        for (MessageNotify messageNotify : messageNotifyList) {
            if (messageNotify.getMessageCount() != 0) {
                newList.add(messageNotify);
            }
        }
        // setItems replaces the adapter's whole list, so a reload never piles up duplicate rows.
        if (null != adapter) adapter.setItems(newList);
    }

    @Override
    public void removeContent(int messageType) {
        // After the rows of the given type are removed, the screen shows the no_message_notify
        // text if nothing is left and the list otherwise.
        if (null != adapter) {
            adapter.removeByMessageType(messageType);
            if (adapter.getItems().size() == 0) {
                showEmpty(getResources().getString(R.string.no_message_notify));
            } else {
                showContent();
            }
        }
    }

    /**
     * Maps message type 1 to the announcement screen, 2 to the recent-activity screen and 3 to the
     * auction screen; any other type does nothing.
     */
    BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position, Object data) {
            MessageNotify messageNotify = (MessageNotify) data;
            switch (messageNotify.getMessageType()) {
                case 1:
                    HomeAnnouncementNotifyActivity.start(HomeMessageNotifyActivity.this);
                    break;
                case 2:
                    HomeRecentlyActiveActivity.start(HomeMessageNotifyActivity.this);
                    break;
                case 3:
                    HomeMyAuctionActivity.start(HomeMessageNotifyActivity.this);
                    break;
            }
        }
    };
}
