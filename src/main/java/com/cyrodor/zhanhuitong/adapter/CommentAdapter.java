/*
 * Renders comments with an avatar, a content line, a reply icon and a time. applyExtras builds the
 * content line from a string resource and colours a span of it. It uses the reply format when the
 * comment has a reply username and the plain comment format otherwise. It also makes a tap on the
 * avatar open the commenter's card. bindData loads the avatar through the shared BitmapUtils and
 * sets the time text.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.adapter.holder.CommentHolder;
import com.cyrodor.zhanhuitong.bean.CommentInfo;
import com.cyrodor.zhanhuitong.bitmap.BitmapUtilsHolder;
import com.cyrodor.zhanhuitong.bitmap.DisplayConfigProvider;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.view.CircleImageView;

import java.util.List;

public class CommentAdapter extends BaseListAdapter<CommentInfo, CommentHolder> {

	private String username;

	public CommentAdapter(Context context, List<CommentInfo> items, String username) {
		super(context, R.layout.comment_item, items);
		this.username = username;
	}

	@Override
	protected CommentHolder createHolder() {

		return new CommentHolder();
	}

	@Override
	protected void initViews(int position, View convertView, CommentHolder holder) {

		holder.portrait = (CircleImageView) convertView
				.findViewById(R.id.comment_item_portrait);
		holder.contentTv = (TextView) convertView
				.findViewById(R.id.comment_item_context_tv);
		holder.replayIv = (ImageView) convertView
				.findViewById(R.id.comment_item_replay);
		holder.timeTv = (TextView) convertView
				.findViewById(R.id.comment_item_time_tv);
	}

	@Override
	protected void applyExtras(int position, CommentHolder holder,
			CommentInfo item) {

		// When a reply username is present, the content uses R.string.reply with the reply
		// username; otherwise it uses R.string.comment with the commenter's name.
		if (!StringUtils.isEmpty(item.getReply_username())) {
			String text = getContext().getResources().getString(R.string.reply,
					item.getReply_username(), item.getContent());
			// The coloured range runs from index 2 up to, not including, reply name length + 3; a
			// 4-character reply name colours indices 2 to 6. These offsets must match where
			// R.string.reply places the name.
			setColoredSpan(holder.contentTv, text, 2, item.getReply_username()
					.length() + 3);
		} else {
			String text = getContext().getResources().getString(R.string.comment,
					item.getComment_username(), item.getContent());
			// For a plain comment, a 5-character name colours indices 0 to 5 (stop is 6,
			// exclusive).
			setColoredSpan(holder.contentTv, text, 0, item.getComment_username()
					.length() + 1);
		}
		// A fresh listener on every bind, so a recycled row opens the card of the comment it now
		// shows.
		holder.portrait.setOnClickListener(new CommentClickListener(this, item));
	}

	@Override
	protected void bindData(int position, CommentHolder holder, CommentInfo item) {

		BitmapUtils bitmapUtils = BitmapUtilsHolder.getBitmapUtils(getContext());
		bitmapUtils.display(holder.portrait, item.getComment_avatar(),
				DisplayConfigProvider.getPortraitConfig(getContext()));
		holder.timeTv.setText(item.getCreat_time());
	}

	private void setColoredSpan(TextView view, String text, int start, int stop) {
		SpannableString spannableStr = new SpannableString(text);
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either edge
		// of the range.
		spannableStr.setSpan(new ForegroundColorSpan(getContext().getResources()
				.getColor(R.color.font_trends_context)), start, stop,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setText(spannableStr);
	}

}
