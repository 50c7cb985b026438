/*
 * Fills each user menu row with an icon resource and a title from a UserMenu. The base hooks cast
 * the Object holder and item to MenuHolder and UserMenu. bindData forwards to bindMenu for the
 * icon and title, and applyExtras forwards to onBindMenu, an empty hook that subclasses may
 * override to add per-row behavior.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.adapter.holder.MenuHolder;
import com.cyrodor.zhanhuitong.bean.UserMenu;

import java.util.List;

public class UserMenuAdapter extends BaseListAdapter {

	public UserMenuAdapter(Context context, List<UserMenu> data) {
		super(context, R.layout.activity_user_menu_item, data);
	}

	protected MenuHolder createMenuHolder() {
		return new MenuHolder();
	}

	/**
	 * Caches the icon and title views in the holder so bindMenu can set them directly.
	 */
	protected void bindHolderViews(int position, View convertView, MenuHolder holder) {
		holder.iconImg = (ImageView) convertView.findViewById(R.id.img_icon);
		holder.titleTv = (TextView) convertView.findViewById(R.id.tv_title);
	}

	@Override
	protected void initViews(int position, View convertView, Object holder) {
		bindHolderViews(position, convertView, (MenuHolder) holder);
	}

	protected void bindMenu(int position, MenuHolder holder, UserMenu item) {
		holder.iconImg.setImageResource(item.getIconResId());
		holder.titleTv.setText(item.getTitle());
	}

	protected void onBindMenu(int position, MenuHolder holder, UserMenu item) {
	}

	@Override
	protected void bindData(int position, Object holder, Object item) {
		bindMenu(position, (MenuHolder) holder, (UserMenu) item);
	}

	@Override
	protected Object createHolder() {
		return createMenuHolder();
	}

	@Override
	protected void applyExtras(int position, Object holder, Object item) {
		onBindMenu(position, (MenuHolder) holder, (UserMenu) item);
	}

}
