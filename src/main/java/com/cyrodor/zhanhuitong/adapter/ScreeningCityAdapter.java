/*
 * Lists cities grouped by sort letter, showing a letter header and divider only on the first row
 * of each group. getSectionForPosition gives the character code of a row's first sort letter.
 * getPositionForSection scans from the top for the first row whose upper-cased first letter has
 * that code, so a row heads its group when the two agree. bindData sets the city name and
 * applyExtras sets the header.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.adapter.holder.CityHolder;
import com.cyrodor.zhanhuitong.bean.ScreeningInfo;
import com.cyrodor.zhanhuitong.util.StringUtils;

import java.util.List;

/**
 * 选择城市列表
 * 
 */
public class ScreeningCityAdapter extends BaseListAdapter {

	/**
	 * The same list reference handed to the base adapter, read by position for the section
	 * lookups.
	 */
	private List<ScreeningInfo> cities;

	public ScreeningCityAdapter(Context ctx, List<ScreeningInfo> data) {
		super(ctx, R.layout.activity_screening_list_city_item, data);
		cities = data;
	}

	public int getSectionForPosition(int position) {
		return cities.get(position).getSortLetters().charAt(0);
	}

	protected CityHolder createCityHolder() {
		return new CityHolder();
	}

	protected void bindHolderViews(int position, View convertView, CityHolder holder) {
		holder.tvLetter = (TextView) convertView.findViewById(R.id.tv_letter);
		holder.viewLine = convertView.findViewById(R.id.view_line);
		holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
	}

	@Override
	protected void initViews(int position, View convertView, Object holder) {
		bindHolderViews(position, convertView, (CityHolder) holder);
	}

	/**
	 * Rows whose sort letter is "#" never show a header, even when they head their group. Rows
	 * with an empty sort letter are left untouched here.
	 */
	protected void updateLetter(int position, CityHolder holder, ScreeningInfo info) {
		if (!StringUtils.isEmpty(info.getSortLetters())) {
			if (position == getPositionForSection(getSectionForPosition(position))) {
				holder.tvLetter.setVisibility(View.VISIBLE);
				holder.viewLine.setVisibility(View.VISIBLE);
				holder.tvLetter.setText(info.getSortLetters());
			} else {
				holder.tvLetter.setVisibility(View.GONE);
				holder.viewLine.setVisibility(View.GONE);
			}
			if (info.getSortLetters().equals("#")) {
				holder.tvLetter.setVisibility(View.GONE);
				holder.viewLine.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void bindData(int position, Object holder, Object item) {
		updateName(position, (CityHolder) holder, (ScreeningInfo) item);
	}

	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			if (cities.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		// No row starts with that letter.
		return -1;
	}

	@Override
	protected Object createHolder() {
		return createCityHolder();
	}

	protected void updateName(int position, CityHolder holder, ScreeningInfo info) {
		if (StringUtils.isEmpty(info.getSortLetters())) {
			holder.tvName.setText(info.getName());
		} else {
			// The "#" row at position 1 shows the current-location message, with everything after
			// the first name-length characters painted gray. For example, a 2-character name in a
			// 6-character message colors characters 2 to 5.
			if (info.getSortLetters().equals("#") && position == 1) {
				String msg = getContext().getResources().getString(R.string.current_location_city, info.getName());
				SpannableString coloredName = new SpannableString(msg);
				coloredName.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.app_body_gray)),
						info.getName().length(), msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.tvName.setText(coloredName);
			} else {
				holder.tvName.setText(info.getName());
			}
		}
	}

	@Override
	protected void applyExtras(int position, Object holder, Object item) {
		updateLetter(position, (CityHolder) holder, (ScreeningInfo) item);
	}

}
