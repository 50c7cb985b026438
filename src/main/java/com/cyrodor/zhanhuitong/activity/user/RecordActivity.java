/*
 * Shows the user's saved records, fetched in pages with my.directory, sorted by the pinyin initial
 * of each real name and indexed by a letter side bar. RecordLoadCallback receives each page with
 * its number and cleanCache flag, and refreshList rebuilds the adapter from the records field. A
 * long press opens a confirm dialog whose buttons go to RecordDeleteClickListener and
 * RecordCancelClickListener. deleteRecord posts my.del_directory with the record's txid and hands
 * the record to RecordDeleteCallback.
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
import com.cyrodor.zhanhuitong.adapter.RecordListAdapter;
import com.cyrodor.zhanhuitong.bean.RecordInfo;
import com.cyrodor.zhanhuitong.util.PinyinHelper;
import com.cyrodor.zhanhuitong.util.RecordInfoComparator;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.view.CommonDialog;
import com.cyrodor.zhanhuitong.view.OnFooterRefreshListener;
import com.cyrodor.zhanhuitong.view.OnHeaderRefreshListener;
import com.cyrodor.zhanhuitong.view.PullToRefreshView;
import com.cyrodor.zhanhuitong.view.SideBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的记录
 * 
 */
public class RecordActivity extends BaseActivity implements AdapterView.OnItemLongClickListener, OnHeaderRefreshListener, OnFooterRefreshListener
{

	@ViewInject(R.id.refresh_view)
	PullToRefreshView refreshView;

	@ViewInject(R.id.listview)
	ListView listView;

	@ViewInject(R.id.sidrbarview)
	SideBarView sideBar;

	RecordListAdapter recordAdapter;

	private PinyinHelper characterParser;
	private RecordInfoComparator pinyinComparator;

	/**
	 * Source list for refreshList; it is not filled in this class.
	 */
	List<RecordInfo> records = new ArrayList<RecordInfo>();

	int page = 1;

	/**
	 * Gives each record a sort letter taken from the upper-cased first character of its name's
	 * pinyin, mutating the records in place. An empty name is first replaced by "1", so it is filed
	 * under "#" and then set back to null. Any other initial outside A–Z also becomes "#". The
	 * returned list is new but holds the same objects.
	 */
	private List<RecordInfo> sortByLetter(List<RecordInfo> records)
	{
		List<RecordInfo> lists = new ArrayList<RecordInfo>();
		for (int i = 0, size = records.size(); i < size; i++)
		{
			RecordInfo recordInfo = records.get(i);
			boolean noName = StringUtils.isEmpty(recordInfo.getRealname());
			if (noName)
				recordInfo.setRealname("1");
			String pinyin = characterParser.getPinyin(recordInfo.getRealname());
			String sortString = pinyin.substring(0, 1).toUpperCase();
			if (sortString.matches("[A-Z]"))
			{
				recordInfo.setSortLetters(sortString.toUpperCase());
			}
			else
			{
				recordInfo.setSortLetters("#");
				// A record without a name gets its empty name back here, after the letter has been
				// chosen; a real name is kept.
				if (noName)
					recordInfo.setRealname(null);
			}
			lists.add(recordInfo);
		}
		return lists;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id)
	{
		RecordInfo recordInfo = (RecordInfo) adapterView.getItemAtPosition(position);
		confirmDelete(recordInfo);
		// Returning false leaves the long press unconsumed.
		return false;
	}

	/**
	 * 确认删除
	 */
	private void confirmDelete(final RecordInfo recordInfo)
	{
		CommonDialog dialog = new CommonDialog(this, 1);
		dialog.setTitle("是否删除");
		// The dialog and the record are handed to the listeners so the chosen button can act on
		// that record.
		dialog.setPositiveButton(R.string.confirm, new RecordDeleteClickListener(this, dialog, recordInfo));
		dialog.setNegativeButton(R.string.cancel, new RecordCancelClickListener(this, dialog));
	}

	void loadRecords(boolean cleanCache, int page)
	{
		RequestParams params = new RequestParams();
		params.addBodyParameter("method", "my.directory");
		params.addBodyParameter("page", String.valueOf(page));
		super.addUserParams(params);
		super.sendRequest(params, new RecordLoadCallback(this, page, cleanCache));
	}

	void deleteRecord(final RecordInfo recordInfo)
	{
		RequestParams params = new RequestParams();
		params.addBodyParameter("method", "my.del_directory");
		// The record is identified to the server only by its txid.
		params.addBodyParameter("txid", recordInfo.getTxid());
		super.addUserParams(params);
		super.sendRequest(params, new RecordDeleteCallback(this, recordInfo));
	}

	private void initViews()
	{
		super.setTitleText(R.string.my_record);
		super.getRightText().setVisibility(View.GONE);
		listView.setEmptyView(emptyView);

		refreshView.setHeadRefresh(true);
		refreshView.setFooterRefresh(true);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view)
	{
		// Same pattern as the footer below: one-second delay, and the indicator is marked complete
		// right after posting, not when the reply arrives.
		view.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// A header pull goes back to page 1 with cleanCache false.
				page = 1;
				loadRecords(false, 1);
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
				// A footer pull asks for the next page: from page 1 it requests page 2 without
				// clearing.
				loadRecords(false, page + 1);
				refreshView.onFooterRefreshComplete();
			}
		}, 1000L);
	}

	private void initSideBar()
	{
		sideBar.setSortLetter(false);
		// RecordLetterListener gets this activity so a letter touch can act on the list.
		sideBar.setOnTouchingLetterChangedListener(new RecordLetterListener(this));
	}

	final void refreshList()
	{
		List<RecordInfo> lists = sortByLetter(records);
		// Only the new list returned by sortByLetter is sorted; records keeps its original order.
		Collections.sort(lists, pinyinComparator);
		// A new adapter is created and set on every refresh rather than updating an existing one.
		recordAdapter = new RecordListAdapter(activity, lists);
		listView.setAdapter(recordAdapter);
		// Hides the side bar when there are no records and shows it otherwise.
		if(records.size()==0)
			sideBar.setVisibility(View.GONE);
		else
			sideBar.setVisibility(View.VISIBLE); // 之前为空时隐藏过
		recordAdapter.notifyDataSetChanged();
	}

	@Override
	public void onReload()
	{
		// Swaps the failed view for the loading view before the clean first-page load.
		super.setFailedVisible(View.GONE);
		super.setLoadingVisibility(View.VISIBLE);
		loadRecords(true, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record);
		ViewUtils.inject(this);
		super.initBaseViews();

		listView.setOnItemLongClickListener(this);

		// Both must exist before loadRecords, because refreshList uses the parser and the
		// comparator.
		characterParser = PinyinHelper.getInstance();
		pinyinComparator = new RecordInfoComparator();
		
		initViews();
		loadRecords(true, 1);
		initSideBar();
	}

}
