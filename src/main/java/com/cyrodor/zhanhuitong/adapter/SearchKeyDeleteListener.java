package com.cyrodor.zhanhuitong.adapter;

import android.view.View;

class SearchKeyDeleteListener implements View.OnClickListener {
	private String key;

	SearchKeyDeleteListener(SearchKeyAdapter adapter, String key) {
		this.adapter = adapter;
		this.key = key;
	}

	final SearchKeyAdapter adapter;

	@Override
	public void onClick(View v) {
		String keyStr = adapter.getSearchHistory().load(adapter.getContext());
		StringBuilder sb = new StringBuilder(keyStr);
		sb.delete(keyStr.lastIndexOf(key), keyStr.lastIndexOf(key) + 1 + key.length());

		adapter.getSearchHistory().save(adapter.getContext(), sb.toString());

		adapter.removeItem(key);
		adapter.notifyDataSetChanged();
		if (adapter.getCount() == 0) {
			adapter.historyLayout.setVisibility(View.GONE);
		}
	}
}
