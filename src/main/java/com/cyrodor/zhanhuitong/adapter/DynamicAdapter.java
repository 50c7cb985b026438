/*
 * Shows the user's dynamics with a thumbnail, quoted content, time, view, praise and comment
 * counts, and the source exhibition, and handles deleting them. Deletion passes through several
 * listeners. A tap on the delete text goes to DynamicDeleteListener, which calls showDeleteConfirm
 * to build a CommonDialog. Its confirm button calls deleteDynamic, which POSTs "my.del_dynamic"
 * with the stored user's credentials. DeleteResponseCallback then runs parseResponse and, on
 * success, removes the item from dynamics.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.user.LoginActivity;
import com.cyrodor.zhanhuitong.adapter.holder.DynamicHolder;
import com.cyrodor.zhanhuitong.bean.DynamicInfo;
import com.cyrodor.zhanhuitong.bean.UserInfo;
import com.cyrodor.zhanhuitong.bitmap.BitmapUtilsHolder;
import com.cyrodor.zhanhuitong.bitmap.DisplayConfigProvider;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.util.ToastUtils;
import com.cyrodor.zhanhuitong.view.CommonDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicAdapter extends BaseListAdapter<DynamicInfo, DynamicHolder> {
	/**
	 * The same list object the base class holds, so removing from it changes what getCount and
	 * getItem report.
	 */
	List<DynamicInfo> dynamics;

	public DynamicAdapter(Context context, List<DynamicInfo> data) {
		super(context, R.layout.activity_dynamic_list_item, data);
		this.dynamics = data;
	}

	@Override
	protected DynamicHolder createHolder() {
		return new DynamicHolder();
	}

	@Override
	protected void initViews(int position, View convertView, DynamicHolder holder) {
		holder.image = (ImageView) convertView.findViewById(R.id.img_dynamic);
		holder.contentTv = (TextView) convertView.findViewById(R.id.tv_content);
		holder.timeTv = (TextView) convertView.findViewById(R.id.tv_time);
		holder.deleteTv = (TextView) convertView.findViewById(R.id.tv_delete);
		holder.browseTv = (TextView) convertView.findViewById(R.id.tv_browse);
		holder.praiseTv = (TextView) convertView.findViewById(R.id.tv_praise);
		holder.commentTv = (TextView) convertView.findViewById(R.id.tv_comment);
		holder.comeFromTv = (TextView) convertView.findViewById(R.id.tv_come_from);
	}

	@Override
	protected void bindData(int position, DynamicHolder holder, DynamicInfo item) {
		// The char-plus-String concatenation yields a String, so the content appears between
		// double quotes.
		holder.contentTv.setText('"' + item.getContent() + '"');
		holder.timeTv.setText(item.getCreate_time());
		holder.browseTv.setText(getContext().getString(R.string.dynamic_browse,
				item.getPv()));
		holder.praiseTv.setText(getContext().getString(R.string.dynamic_praise,
				item.getAgreecount()));
		holder.commentTv.setText(getContext().getString(R.string.dynamic_comment,
				item.getPlcount()));
		String comeFrom = getContext().getString(R.string.dynamic_come_from,
				item.getExhtitle());
		SpannableString spannableStr = new SpannableString(comeFrom);
		// The colour covers index 3 up to the last character, exclusive. For a 12-character
		// comeFrom, indices 3 to 10 are coloured, leaving the first three and the last character
		// plain. This must match the layout of R.string.dynamic_come_from.
		spannableStr.setSpan(new ForegroundColorSpan(Color.parseColor("#428CC9")), 3,
				comeFrom.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.comeFromTv.setText(spannableStr);

	}

	@Override
	protected void applyExtras(int position, DynamicHolder holder, DynamicInfo item) {
		// Cleared first so a recycled row does not keep the previous item's image while a new one
		// loads, or when this item has no thumbnail.
		holder.image.setImageBitmap(null);
		if (!StringUtils.isEmpty(item.getThumb())) {
			BitmapUtils bitmapUtils = BitmapUtilsHolder.getBitmapUtils(getContext());
			bitmapUtils.display(holder.image, item.getThumb(),
					DisplayConfigProvider.getListConfig(getContext(), 1));
		}

		// A new listener on each bind ties the delete action to the dynamic this row now shows.
		holder.deleteTv.setOnClickListener(new DynamicDeleteListener(this, item));
	}

	void showDeleteConfirm(final DynamicInfo dynamic) {
		// Builds the dialog and passes it to both listeners so each one can dismiss it.
		CommonDialog dialog = new CommonDialog(getContext(), 1);
		dialog.setMessage("是否删除");
		dialog.setPositiveButton(R.string.confirm, new DeleteConfirmListener(this, dialog,
				dynamic));
		dialog.setNegativeButton(R.string.cancel, new DeleteCancelListener(this, dialog));
	}

	final void deleteDynamic(DynamicInfo dynamic) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("method", "my.del_dynamic");
		params.addBodyParameter("liveid", dynamic.getLiveid());
		try {
			// Takes the first stored UserInfo; if none is found, or the database throws, the
			// request is sent without uid, access_token and expires_in.
			DbUtils db = DbUtils.create(getContext(), "3158zhanhuitong");
			UserInfo user = db.findFirst(UserInfo.class);
			if (user != null) {
				params.addBodyParameter("uid", String.valueOf(user.getUid()));
				params.addBodyParameter("access_token", user.getAccess_token());
				params.addBodyParameter("expires_in",
						String.valueOf(user.getExpires_in()));
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		HttpUtils client = new HttpUtils();
		// The request is asynchronous; the callback carries the dynamic so that exact object is
		// removed on success.
		client.send(HttpMethod.POST, getContext().getResources()
				.getString(R.string.clientService), params,
				new DeleteResponseCallback(this, dynamic));

	}

	/**
	 * Returns true only when "state" is "1"; for example {"state":1,"msg":"ok"} gives "1" and
	 * true. A state of "-1" also opens LoginActivity. Any parsed response shows its "msg" as a
	 * toast. Invalid JSON or a missing "state" or "msg" key returns false with no toast.
	 */
	public boolean parseResponse(String result) {
		boolean state = false;
		try {
			JSONObject json = new JSONObject(result);
			String stateCode = json.get("state").toString();
			String msg = json.get("msg").toString();
			if (stateCode.equals("1")) {
				state = true;
			} else {
				state = false;
				if (stateCode.equals("-1")) {
					getContext().startActivity(
							new Intent(getContext(), LoginActivity.class));
				}
			}
			ToastUtils.show(getContext(), msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return state;
	}
}
