/*
 * Deletes one keyword from the comma-separated history string, saves the result, then removes it
 * from the adapter and refreshes the list.
 */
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
		// 整条删除：key 前是开头或逗号，后是逗号
		int start = ("," + keyStr).lastIndexOf("," + key + ",");
		// start comes from the comma-prefixed string, whose indices run one ahead, so it lands on
		// the key's first character in keyStr: "a,b,c," with key "b" gives start 2 and deletes
		// "b,".
		sb.delete(start, start + 1 + key.length());

		adapter.getSearchHistory().save(adapter.getContext(), sb.toString());

		adapter.removeItem(key);
		adapter.notifyDataSetChanged();
		if (adapter.getCount() == 0) {
			adapter.historyLayout.setVisibility(View.GONE);
		}
	}
}
