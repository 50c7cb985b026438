/*
 * Lists the signed-in user's tickets in a pull-to-refresh list, paged through the my.tickets
 * request. Pulling the header reloads from page 1 and pulling the footer runs the next-page task,
 * each after a one-second delay. The reload action of the failure view also restarts at page 1. A
 * long press opens a confirmation dialog, and deletion sends my.del_tickets for that ticket.
 * Responses and delayed work are handled by separate callback, task and listener objects that
 * receive this activity.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.adapter.user.TicketAdapter;
import com.cyrodor.zhanhuitong.bean.TicketInfo;
import com.cyrodor.zhanhuitong.view.CommonDialog;
import com.cyrodor.zhanhuitong.view.OnFooterRefreshListener;
import com.cyrodor.zhanhuitong.view.OnHeaderRefreshListener;
import com.cyrodor.zhanhuitong.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class TicketActivity extends BaseActivity implements AdapterView.OnItemLongClickListener, OnHeaderRefreshListener, OnFooterRefreshListener {
    @ViewInject(R.id.refresh_view)
    PullToRefreshView refreshView;

    @ViewInject(R.id.listview)
    ListView listView;

    /**
     * loadTickets does not read this field; it uses its own page parameter.
     */
    int page = 1;

    TicketAdapter ticketAdapter;
    List<TicketInfo> tickets = new ArrayList<TicketInfo>();

    private void initViews() {
        super.setTitleText(R.string.my_ticket);
        super.getRightText().setVisibility(View.GONE);

        // The base class's empty view shows whenever the list has no items.
        listView.setEmptyView(emptyView);

        refreshView.setHeadRefresh(true);
        refreshView.setFooterRefresh(true);

        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Both pull directions wait 1000 ms before their task runs.
        view.postDelayed(new TicketFirstPageTask(this), 1000);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        view.postDelayed(new TicketNextPageTask(this), 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket);
        ViewUtils.inject(this);
        // Registered after injection, because listView is null until ViewUtils.inject runs.
        listView.setOnItemLongClickListener(this);
        super.initBaseViews();

        initViews();
        // The first load shows the loading indicator and asks for page 1.
        loadTickets(true, 1);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final TicketInfo ticket = (TicketInfo) parent.getItemAtPosition(position);
        confirmDelete(ticket);
        // Returning false leaves the long press unconsumed.
        return false;
    }

    private void confirmDelete(final TicketInfo ticket) {
        final CommonDialog deleteDialog = new CommonDialog(this, 1);
        deleteDialog.setMessage("是否删除");
        // Both listeners receive the dialog; only the confirm listener also gets the ticket.
        deleteDialog.setPositiveButton(R.string.confirm, new TicketDeleteClickListener(this, deleteDialog, ticket));
        deleteDialog.setNegativeButton(R.string.cancel, new TicketCancelClickListener(this, deleteDialog));
    }

    @Override
    public void onReload() {
        // Swaps the failure view for the loading view before retrying from page 1.
        setFailedVisible(View.GONE);
        setLoadingVisibility(View.VISIBLE);

        loadTickets(true, 1);
    }

    /**
     * The page parameter hides the field of the same name; the argument is what gets sent, as a
     * decimal string, and what the callback receives.
     */
    void loadTickets(boolean showLoading, int page) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("method", "my.tickets");
        params.addBodyParameter("page", String.valueOf(page));
        // Both requests in this class carry the user parameters added by the base class.
        super.addUserParams(params);

        super.sendRequest(params, new TicketLoadCallback(this, page, showLoading));
    }

    void deleteTicket(TicketInfo ticket) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("method", "my.del_tickets");
        // The server identifies the ticket by its mpid, and the whole ticket object goes to the
        // callback.
        params.addBodyParameter("mpid", ticket.getMpid());
        super.addUserParams(params);

        super.sendRequest(params, new TicketDeleteCallback(this, ticket));
    }

}
