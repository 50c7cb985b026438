/*
 * Binds message records to list rows, showing each record's title, send time and content in three
 * text views.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.viewholder.MessageHolder;
import com.cyrodor.zhanhuitong.bean.MessageInfo;

import java.util.List;

public class MessageListAdapter extends BaseListAdapter<MessageInfo, MessageHolder> {
    public MessageListAdapter(Context context, List<MessageInfo> messageInfoList) {
        super(context, R.layout.activity_message_list_item, messageInfoList);
    }

    @Override
    protected MessageHolder createHolder() {
        return new MessageHolder();
    }

    @Override
    protected void initViews(int position, View rowView, MessageHolder holder) {
        holder.titleText = (TextView) rowView.findViewById(R.id.tv_title);
        holder.timeText = (TextView) rowView.findViewById(R.id.tv_time);
        holder.descriptionText = (TextView) rowView.findViewById(R.id.tv_description);
    }

    /**
     * There is no per-row listener or visibility state, so this is left empty.
     */
    @Override
    protected void applyExtras(int position, MessageHolder holder, MessageInfo messageInfo) {

    }

    @Override
    protected void bindData(int position, MessageHolder holder, MessageInfo messageInfo) {
        holder.titleText.setText(messageInfo.getMsg_title());
        holder.timeText.setText(messageInfo.getSend_time());
        holder.descriptionText.setText(messageInfo.getMsg_con());
    }
}
