/*
 * Opens BusinessCardActivity for the author of one comment when the avatar is tapped. It passes
 * the commenter's user id as "target_id" and the commenter's name as "nickname", and starts the
 * activity from the adapter's context.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cyrodor.zhanhuitong.activity.user.BusinessCardActivity;
import com.cyrodor.zhanhuitong.bean.CommentInfo;

class CommentClickListener implements OnClickListener {

	private final CommentInfo comment;
	final CommentAdapter adapter;

	CommentClickListener(CommentAdapter adapter, CommentInfo comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(adapter.getContext(), BusinessCardActivity.class);
		intent.putExtra("target_id", comment.getComment_user_id());
		intent.putExtra("nickname", comment.getComment_username());
		adapter.getContext().startActivity(intent);

	}

}
