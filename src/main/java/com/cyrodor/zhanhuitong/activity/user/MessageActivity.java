/*
 * Shows the user's messages in a pull-to-refresh ListView, loaded page by page from the server
 * with the my.message method. Every load goes through loadMessages. Its MessagePageCallback
 * receives the requested page number and a cleanCache flag; the messages list and messageAdapter
 * fields are not filled in this class. Tapping a row routes on the message's open_type: "1" opens
 * a WebActivity page, "0" opens exhibition details, and any other value does nothing.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.activity.WebActivity;
import com.cyrodor.zhanhuitong.activity.exhibition.ExhibitionDetailsActivity;
import com.cyrodor.zhanhuitong.adapter.MessageListAdapter;
import com.cyrodor.zhanhuitong.bean.MessageInfo;
import com.cyrodor.zhanhuitong.bean.WebInfo;
import com.cyrodor.zhanhuitong.view.OnFooterRefreshListener;
import com.cyrodor.zhanhuitong.view.OnHeaderRefreshListener;
import com.cyrodor.zhanhuitong.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息界面
 * 
 */
public class MessageActivity extends BaseActivity implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener, OnHeaderRefreshListener, OnFooterRefreshListener
{

	@ViewInject(R.id.rg_msg)
	RadioGroup radioGroup;

	@ViewInject(R.id.refresh_view)
	PullToRefreshView refreshView;

	@ViewInject(R.id.listview)
	ListView listView;

	MessageListAdapter adapter;

	List<MessageInfo> messageList = new ArrayList<MessageInfo>();

	/**
	 * Last page loaded: a later page that comes back with messages advances it and a header pull
	 * resets it to 1.
	 */
	int page = 1;

	private void initViews()
	{
		super.setTitleText(R.string.my_msg);
		listView.setEmptyView(emptyView);

		refreshView.setHeadRefresh(true);
		refreshView.setFooterRefresh(true);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view)
	{
		// The request goes out after a one-second delay, and the header indicator is marked
		// complete as soon as the request is posted, not when the reply arrives.
		view.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// Goes back to the first page but passes cleanCache false, unlike the initial load
				// and onReload.
				page = 1;
				loadMessages(false, 1);
				refreshView.onHeaderRefreshComplete();
			}
		}, 1000L);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view)
	{
		view.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// Example: after the first load page is 1, so the first footer pull asks for page
				// 2 and, once page 2 came back with messages, the next for page 3.
				loadMessages(false, page + 1);
				refreshView.onFooterRefreshComplete();
			}
		}, 1000L);
	}

	@OnClick(R.id.right_text)
	public void clickBtnClear(View v)
	{
		super.setProgressVisibility(View.VISIBLE);
	}

	@Override
	public void onReload()
	{
		super.onReload();
		super.setFailedVisible(View.GONE);
		super.setLoadingVisibility(View.VISIBLE);
		// Reload starts over from page 1 with cleanCache true, the same as the first load in
		// onCreate.
		loadMessages(true, 1);
	}

	/**
	 * 加载消息列表
	 * 
	 * @param cleanCache
	 * @param page
	 */
	void loadMessages(boolean cleanCache, int page)
	{
		RequestParams params = new RequestParams();
		params.addBodyParameter("method", "my.message");
		params.addBodyParameter("page", String.valueOf(page));
		super.addUserParams(params);
		super.sendRequest(params, new MessagePageCallback(this, page, cleanCache));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		super.initProgressViews();
		super.initBaseViews();
		// Injection must come before the radio group and list view get their listeners below.
		ViewUtils.inject(this);
		radioGroup.setOnCheckedChangeListener(this);
		listView.setOnItemClickListener(this);
		initViews();
		loadMessages(true, 1);
	}

	/**
	 * 处理列表点击
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
	{
		MessageInfo msgInfo = (MessageInfo) adapterView.getAdapter().getItem(position);
		// open_type is compared with equals on the returned value, so a null open_type throws;
		// values other than "1" and "0" are ignored.
		if (msgInfo.getOpen_type().equals("1"))
		{
			openWebPage(msgInfo);
		}
		else if (msgInfo.getOpen_type().equals("0"))
		{
			openExhibition(msgInfo);
		}
	}

	/**
	 * 打开网页
	 */
	private void openWebPage(MessageInfo info)
	{
		Intent intent = new Intent(MessageActivity.this, WebActivity.class);
		// action_type "1" and "2" each pick a different first WebInfo argument; any other string
		// falls through to the else branch.
		if (info.getAction_type().equals("1"))
			intent.putExtra("WebInfo", new WebInfo(2, info.getMsg_title(), info.getOpen_url(), false));
		else if (info.getAction_type().equals("2"))
			intent.putExtra("WebInfo", new WebInfo(1, info.getMsg_title(), info.getOpen_url(), false));
		else
			intent.putExtra("WebInfo", new WebInfo(4, info.getMsg_title(), info.getOpen_url(), false));
		startActivity(intent);
	}

	/**
	 * 打开展会详情
	 */
	private void openExhibition(MessageInfo info)
	{
		Intent intent = null;
		// parseInt throws NumberFormatException on a non-numeric action_type. Only 3 leads to a
		// screen, with target_id passed as "exhid".
		int type = Integer.parseInt(info.getAction_type());
		switch (type)
		{
		case 3:
			intent = new Intent(MessageActivity.this, ExhibitionDetailsActivity.class);
			intent.putExtra("exhid", info.getTarget_id());
			break;
		default:
			break;
		}
		// For every other type intent stays null and nothing is started.
		if (intent != null)
			startActivity(intent);
	}

}
