package com.zensazo.youche.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.home.HomeAnnouncementNotifyActivity;
import com.zensazo.youche.activities.home.HomeMessageNotifyActivity;
import com.zensazo.youche.activities.home.HomeMyAuctionActivity;
import com.zensazo.youche.activities.home.HomeRecentlyActiveActivity;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.adapter.base.BaseViewHolder;
import com.zensazo.youche.moduel.main.bean.MessageNotify;
import com.zensazo.youche.moduel.main.presenter.HomeMessageNotifyPresenter;

import java.util.List;

/**
 * One row per message category, types 1 to 3, with an unread badge, a type icon and a delete
 * button.
 */
public class MessageNotifyAdapter extends BaseRecyclerAdapter<MessageNotify> {
    public MessageNotifyAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(final Context context, BaseViewHolder holder, final MessageNotify messageNotify, int position) {
        // The badge is hidden when the unread count is 0 or less. Its text is still set, so it is
        // current whenever it shows.
        holder
                .setVisible(R.id.tv_message_number, messageNotify.getUnreadCount() > 0)
                .setText(R.id.tv_message_number, messageNotify.getUnreadCount() + "")
                .setText(R.id.tv_msg_title, messageNotify.getTypeName())
                .setText(R.id.tv_msg_content, messageNotify.getMessageText())
                .setText(R.id.tv_msg_time, messageNotify.getNewestTime());

        Drawable drawable = null;
        // Types other than 1, 2 or 3 leave drawable null, and null is what gets passed to
        // setImageDrawable.
        switch (messageNotify.getMessageType()){
            case 1:
                drawable = context.getResources().getDrawable(R.drawable.icon_notification);
                break;
            case 2:
                drawable = context.getResources().getDrawable(R.drawable.icon_recently_activity);
                break;
            case 3:
                drawable = context.getResources().getDrawable(R.drawable.icon_mine_auction);
                break;
        }
        holder.setImageDrawable(R.id.iv_message_type, drawable)
                .setOnClickListener(R.id.rl_item_content, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // The same type codes choose the screen to open. Any other type does
                        // nothing on tap.
                        switch (messageNotify.getMessageType()){
                            case 1://系统公告
                                HomeAnnouncementNotifyActivity.start(context);
                                break;
                            case 2://近期活动
                                HomeRecentlyActiveActivity.start(context);
                                break;
                            case 3://我的拍品
                                HomeMyAuctionActivity.start(context);
                                break;
                        }
                    }
                });
        holder.setOnClickListener(R.id.bt_delete, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // context must be a HomeMessageNotifyActivity whose presenter is a
                // HomeMessageNotifyPresenter, or the casts throw. Deletion goes through the
                // presenter, keyed by message type.
                HomeMessageNotifyPresenter msgNotifyPresenter = (HomeMessageNotifyPresenter) ((HomeMessageNotifyActivity) context).presenter;
                msgNotifyPresenter.removeMessageNotify(messageNotify.getMessageType());
            }
        });
    }

    /**
     * Removes the first row with the given type, so each type is expected at most once. An empty
     * list, or one without that type, returns unchanged.
     */
    public void removeByMessageType(int messageType){
        int position = -1;
        if(items.size() < 1){
            return;
        }
        for(int i = 0;i<items.size();i++){
            if(items.get(i).getMessageType() == messageType){
                position = i;
                break;
            }
        }
        if (position < 0) {
            return;
        }
        // The item is removed from items before notifyItemRemoved, so the list and the
        // notification agree on the new count.
        items.remove(position);
        notifyItemRemoved(position);
    }

}
