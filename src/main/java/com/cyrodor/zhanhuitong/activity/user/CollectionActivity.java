/*
 * Lists the user's collected exhibitions with paging, opening details on tap and offering removal
 * on long press. Loads post my.collect with a page number and hand the reply to
 * CollectionPageCallback together with the page and the isRefresh flag. Removals post
 * exhibition.del_collect with the item's exhid to CollectionRemoveCallback. The page counter, list
 * and adapter are package-visible, as are the static bridges that expose the private load and
 * delete methods within the package.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.activity.exhibition.ExhibitionDetailsActivity;
import com.cyrodor.zhanhuitong.adapter.ExhibitionListAdapter;
import com.cyrodor.zhanhuitong.bean.ExhibitionInfo;
import com.cyrodor.zhanhuitong.view.CommonDialog;
import com.cyrodor.zhanhuitong.view.OnFooterRefreshListener;
import com.cyrodor.zhanhuitong.view.OnHeaderRefreshListener;
import com.cyrodor.zhanhuitong.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class CollectionActivity extends BaseActivity implements OnItemClickListener,
		OnItemLongClickListener, OnHeaderRefreshListener, OnFooterRefreshListener {

	@ViewInject(R.id.refresh_view) PullToRefreshView refreshView;
	@ViewInject(R.id.listview) ListView listView;

	ExhibitionListAdapter adapter;
	
	/**
	 * Starts at 1, matching the first request that onCreate makes.
	 */
	int page = 1;
	List<ExhibitionInfo> exhibitionList = new ArrayList<>();

	static void removeCollection(CollectionActivity activity, ExhibitionInfo info) {
		activity.deleteCollection(info);
	}

	static void requestCollections(CollectionActivity activity, boolean isRefresh, int page) {
		activity.loadCollections(isRefresh, page);
	}

	private void confirmDelete(final ExhibitionInfo collection) {
		// The positive button runs CollectionDeleteClickListener and the negative one
		// CollectionCancelClickListener, and both receive the dialog.
		final CommonDialog dialog = new CommonDialog(this, 1);
		dialog.setTitle("是否删除");
		dialog.setPositiveButton(R.string.confirm, new CollectionDeleteClickListener(this, dialog, collection));
		dialog.setNegativeButton(R.string.cancel, new CollectionCancelClickListener(this, dialog));
	}

	private void loadCollections(boolean isRefresh, final int page) {
		final RequestParams params = new RequestParams();
		params.addBodyParameter("method", "my.collect");
		// The page is sent as a decimal string, so page 3 posts "3".
		params.addBodyParameter("page", String.valueOf(page));
		super.addUserParams(params);
		super.sendRequest(params, new CollectionPageCallback(this, page, isRefresh));
	}
	
	private void deleteCollection(final ExhibitionInfo collection) {
		final RequestParams params = new RequestParams();
		params.addBodyParameter("method", "exhibition.del_collect");
		params.addBodyParameter("exhid", collection.getExhid());
		super.addUserParams(params);
		super.sendRequest(params, new CollectionRemoveCallback(this, collection));
	}

    private void initViews() {
        super.setTitleText(R.string.my_collection);
        super.getRightText().setVisibility(View.GONE);
        // emptyView is inherited from BaseActivity, and in onCreate this method runs after
        // initBaseViews.
        listView.setEmptyView(emptyView);
    	refreshView.setHeadRefresh(true);
    	refreshView.setFooterRefresh(true);
    	refreshView.setOnHeaderRefreshListener(this);
    	refreshView.setOnFooterRefreshListener(this);
    }

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A header pull schedules CollectionRefreshTask one second later on the refresh view.
		view.postDelayed(new CollectionRefreshTask(this), 1000);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// A footer pull schedules CollectionNextPageTask after the same one-second delay.
		view.postDelayed(new CollectionNextPageTask(this), 1000);
	}

	@Override
	public void onReload() {
	    setFailedVisible(View.GONE);
	    setLoadingVisibility(View.VISIBLE);
	    // A retry always starts over at page 1 with isRefresh true.
	    loadCollections(true, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection);
		ViewUtils.inject(this);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		super.initBaseViews();
		initViews();
		loadCollections(true, 1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Intent intent = new Intent(activity, ExhibitionDetailsActivity.class);
		// Only the tapped item's exhid is passed, under the key exhid.
		intent.putExtra("exhid", ((ExhibitionInfo) parent.getItemAtPosition(position)).getExhid());
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// A long press only opens the confirmation dialog and posts no request itself.
		confirmDelete((ExhibitionInfo) parent.getItemAtPosition(position));
		return true;
	}

}
