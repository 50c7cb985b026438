/*
 * Supplies ticket rows to a list: every row is inflated from activity_ticket_list_item, its views
 * are looked up into a TicketHolder, and each TicketInfo supplies the title and a begin-to-end
 * date range. The row background cycles through three colors by position.
 */
package com.cyrodor.zhanhuitong.adapter.user;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.adapter.BaseListAdapter;
import com.cyrodor.zhanhuitong.bean.TicketInfo;
import com.cyrodor.zhanhuitong.viewholder.TicketHolder;

import java.util.List;

public class TicketAdapter extends BaseListAdapter<TicketInfo, TicketHolder>{

	public TicketAdapter(Context context, List<TicketInfo> data){
		super(context, R.layout.activity_ticket_list_item, data);
	}

	@Override
	protected TicketHolder createHolder(){
		return new TicketHolder();
	}

	@Override
	protected void initViews(int position, View view, TicketHolder holder){
		// Looks up the three row views by id; applyExtras and bindData both rely on these fields
		// being set.
		holder.container = (LinearLayout)view.findViewById(R.id.group_parent);
		holder.titleText = (TextView)view.findViewById(R.id.tv_title);
		holder.timeText = (TextView)view.findViewById(R.id.tv_time);
	}

	@Override
	protected void applyExtras(int position, TicketHolder holder, TicketInfo item){
		holder.container.setBackgroundDrawable(null);
		// Cycles blue, green, orange by position; position 4 gives 4 % 3 = 1, so green.
		switch(position % 3){
			case 0:
				holder.container.setBackgroundResource(R.drawable.bg_ticket_blue);
				break;
			case 1:
				holder.container.setBackgroundResource(R.drawable.bg_ticket_green);
				break;
			case 2:
				holder.container.setBackgroundResource(R.drawable.bg_ticket_orange);
				break;
		}
	}

	@Override
	protected void bindData(int position, TicketHolder holder, TicketInfo item){
		holder.titleText.setText(item.getTitle());
		// Joins begin and end times with "至", giving text such as "A 至 B".
		holder.timeText.setText(item.getExh_begin_time() + " 至 " + item.getExh_end_time());
	}

}
