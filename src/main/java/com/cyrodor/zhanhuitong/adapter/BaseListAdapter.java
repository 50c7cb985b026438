/*
 * Adapts a list of items to a ListView while reusing row views through a holder object. getView
 * inflates layoutResId only for a new row, gets a holder from createHolder, lets initViews look up
 * child views into it and stores it as the view's tag; a recycled row just reads that tag back.
 * For every row, applyExtras runs and then bindData, both with the item at that position in the
 * list given to the constructor. removeItem and insertItem change that list and then refresh the
 * list view.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, H> extends BaseAdapter {

	private ArrayList<T> syncData;
	private final Object lock = new Object();
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Held by reference, not copied, so changes a caller makes to the same list show up in
	 * getCount and getItem.
	 */
	private List<T> items;
	private int layoutResId;
	private boolean notifyOnChange = true;

	public BaseListAdapter(Context context, int layoutResId, List<T> items) {
		this.items = items;
		this.layoutResId = layoutResId;
		this.context = context;
	}

	public void removeItem(T item) {
		if (syncData != null)
			synchronized (lock) {
				syncData.remove(item);
			}
		else
			items.remove(item);

		if (notifyOnChange)
			notifyDataSetChanged();
	}

	public void insertItem(T item, int location) {
		if (syncData != null) {
			synchronized (lock) {
				syncData.add(location, item);
				if (notifyOnChange)
					notifyDataSetChanged();
			}
		} else {
			items.add(location, item);
			if (notifyOnChange)
				notifyDataSetChanged();
		}
	}

	protected abstract H createHolder();

	protected abstract void initViews(int position, View convertView, H holder);

	protected abstract void bindData(int position, H holder, T item);

	protected abstract void applyExtras(int position, H holder, T item);

	public Context getContext() {
		return context;
	}

	public List<T> getData() {
		return items;
	}

	public LayoutInflater getInflater() {
		if (inflater == null) {
			// Created on first use and then reused for every later inflation.
			inflater = LayoutInflater.from(getContext());
		}
		return inflater;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows instead of throwing.
		return items != null ? items.size() : 0;
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so the same item gets a different id after an insert or
		// remove above it.
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		H holder = null;
		if (convertView == null) {
			convertView = getInflater().inflate(layoutResId, null);
			holder = createHolder();
			initViews(position, convertView, holder);
			convertView.setTag(holder);
		} else {
			// This cast holds only because every view built in the branch above gets its holder
			// set as its tag.
			holder = (H) convertView.getTag();
		}
		T item = getItem(position);
		applyExtras(position, holder, item);
		bindData(position, holder, item);
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		notifyOnChange = true;
	}

}
