/*
 * Applies one page of tickets loaded for TicketActivity. A page-1 result that passes the state
 * check replaces the list, resets page to 1 and installs a fresh adapter. A later page is appended
 * and advances page only when it holds items; otherwise a no-more-data toast appears. Every
 * outcome ends the refresh view, passing true only when a body came back.
 */
package com.cyrodor.zhanhuitong.activity.user;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.ResponseCallback;
import com.cyrodor.zhanhuitong.adapter.user.TicketAdapter;
import com.cyrodor.zhanhuitong.bean.TicketInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSListData;
import com.cyrodor.zhanhuitong.util.JsonParser;
import com.cyrodor.zhanhuitong.util.ToastUtils;

class TicketLoadCallback implements ResponseCallback {
    final TicketActivity activity;
    private final int pageNo;
    private final boolean refresh;

    TicketLoadCallback(TicketActivity activity, int pageNo, boolean refresh) {
        this.activity = activity;
        this.pageNo = pageNo;
        this.refresh = refresh;
    }

    @Override
    public void onNoNetwork() {
        activity.finishRefresh(activity.refreshView, refresh, false);
    }

    @Override
    public void onResult(String body) {
        if (activity.parseStateSilently(body)) {
            WSListData<TicketInfo> listData = JsonParser.fromJson(body, new TicketListTypeToken(this));
            if (pageNo == 1) {
                activity.tickets.clear();
                activity.tickets.addAll(listData.getData());
                activity.page = 1;
                // Page 1 builds a new TicketAdapter over the same tickets list and sets it on the
                // list view, so later pages only need a notify.
                activity.ticketAdapter = new TicketAdapter(activity.activity, activity.tickets);
                activity.listView.setAdapter(activity.ticketAdapter);
            } else {
                // An empty later page keeps page as it was. For example, with page at 4 and an
                // empty page 5, the next TicketNextPageTask requests 5 again.
                if (listData.getData().size() > 0) {
                    activity.tickets.addAll(listData.getData());
                    activity.page = pageNo;
                } else {
                    ToastUtils.show(activity.activity, activity.getString(R.string.no_more_data));
                }
            }
            // The null check skips the notify when no adapter exists yet, for example when a later
            // page is applied before any page 1 here.
            if (activity.ticketAdapter != null) activity.ticketAdapter.notifyDataSetChanged();
        }
        activity.finishRefresh(activity.refreshView, refresh, true);
    }

    @Override
    public void onError() {
        activity.finishRefresh(activity.refreshView, refresh, false);
    }
}
