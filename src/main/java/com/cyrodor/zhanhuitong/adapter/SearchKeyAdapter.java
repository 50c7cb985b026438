/*
 * Lists saved search keywords, each with a delete button. A SearchKeyDeleteListener bound per row
 * removes its keyword from the stored history and from this list, then hides historyLayout once
 * the list is empty. It reaches the store and the layout through the package-private
 * getSearchHistory method and field.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.adapter.holder.KeyHolder;
import com.cyrodor.zhanhuitong.core.ConfigStore;

import java.util.List;

public class SearchKeyAdapter extends BaseListAdapter {

	/**
	 * Container of the search history section, hidden by the delete listener when no keywords
	 * remain in the list.
	 */
	LinearLayout historyLayout;

	public SearchKeyAdapter(Context context, List<String> data, LinearLayout historyLayout) {
		super(context, R.layout.search_key_list_item, data);
		this.historyLayout = historyLayout;
	}

	private ConfigStore searchHistory;

	/**
	 * Creates the store on first use and returns that same instance afterwards, so the listener
	 * always loads and saves through one object.
	 */
	final ConfigStore getSearchHistory() {
		if (searchHistory == null) {
			searchHistory = new ConfigStore();
		}
		return searchHistory;
	}

	protected KeyHolder createKeyHolder() {
		return new KeyHolder();
	}

	protected void bindHolderViews(int position, View convertView, KeyHolder holder) {
		holder.keyTv = (TextView) convertView.findViewById(R.id.tv_key);
		holder.delBtn = (Button) convertView.findViewById(R.id.btn_del_key);
	}

	@Override
	protected void initViews(int position, View convertView, Object holder) {
		bindHolderViews(position, convertView, (KeyHolder) holder);
	}

	protected void bindDeleteListener(int position, KeyHolder holder, String item) {
		holder.delBtn.setOnClickListener(new SearchKeyDeleteListener(this, item));
	}

	@Override
	protected void bindData(int position, Object holder, Object item) {
		setKeyText(position, (KeyHolder) holder, (String) item);
	}

	@Override
	protected Object createHolder() {
		return createKeyHolder();
	}

	protected void setKeyText(int position, KeyHolder holder, String item) {
		holder.keyTv.setText(item);
	}

	@Override
	protected void applyExtras(int position, Object holder, Object item) {
		bindDeleteListener(position, (KeyHolder) holder, (String) item);
	}

}
