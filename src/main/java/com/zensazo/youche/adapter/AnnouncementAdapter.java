package com.zensazo.youche.adapter;

import android.content.Context;

import com.zensazo.youche.R;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.adapter.base.BaseViewHolder;
import com.zensazo.youche.moduel.main.bean.AnnouncementNotify;

import java.util.List;

public class AnnouncementAdapter extends BaseRecyclerAdapter<AnnouncementNotify.ResultListBean> {

    public AnnouncementAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, AnnouncementNotify.ResultListBean resultListBean, int position) {
        // The new-badge is visible only while getReaded() is 0, meaning unread.
        holder.setText(R.id.tv_announcement_title, resultListBean.getMessageTitle())
                .setVisible(R.id.iv_new_announcement, resultListBean.getReaded() == 0)
                .setText(R.id.tv_announcement_time, resultListBean.getMessageTime())
                .setText(R.id.tv_announcement_content, resultListBean.getMessageText());

    }

    /**
     * @param readStatus 已读状态，0为未读
     */
    public void updateReadStatus(String messageId, int readStatus){
        int position = 0;
        // An empty list returns before any lookup, so items.get is never reached with no items.
        if(items.size() == 0){
            return;
        }
        for(int i = 0;i<items.size();i++){
            // Every item compared here needs a non-null message id, or equals throws.
            if(items.get(i).getMessageId().equals(messageId)){
                position = i;
                break;
            }
        }
        items.get(position).setReaded(readStatus);
        // Only the matched row is rebound, so its badge updates without redrawing the whole list.
        notifyItemChanged(position);
    }
}
