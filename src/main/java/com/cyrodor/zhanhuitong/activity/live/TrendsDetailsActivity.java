/*
 * Shows one live post together with its paged comments. A header view holding the post text,
 * author, counters and praise button sits at the top of the comment list. Comment pages come from
 * method live.lview with the post id, page and user parameters, and CommentsCallback receives the
 * page and a first-load flag. bindDetails fills the header from a TrendsInfo. Login and comment
 * screens are started for result with request codes 1 and 2, and onActivityResult then reloads
 * page 1 or appends the returned comment.
 */
package com.cyrodor.zhanhuitong.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.activity.ShareActivity;
import com.cyrodor.zhanhuitong.activity.user.LoginActivity;
import com.cyrodor.zhanhuitong.adapter.CommentAdapter;
import com.cyrodor.zhanhuitong.bean.CommentInfo;
import com.cyrodor.zhanhuitong.bean.ShareInfo;
import com.cyrodor.zhanhuitong.bean.TrendsInfo;
import com.cyrodor.zhanhuitong.bean.UserInfo;
import com.cyrodor.zhanhuitong.bitmap.BitmapUtilsHolder;
import com.cyrodor.zhanhuitong.bitmap.DisplayConfigProvider;
import com.cyrodor.zhanhuitong.bitmap.ImageLoadCallback;
import com.cyrodor.zhanhuitong.view.AntiDitherListView;
import com.cyrodor.zhanhuitong.view.CircleImageView;
import com.cyrodor.zhanhuitong.view.OnFooterRefreshListener;
import com.cyrodor.zhanhuitong.view.OnHeaderRefreshListener;
import com.cyrodor.zhanhuitong.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class TrendsDetailsActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, OnHeaderRefreshListener, OnFooterRefreshListener {
	@ViewInject(R.id.trends_details_all_comment)
	AntiDitherListView commentListView;
	@ViewInject(R.id.trends_details_refresh_view)
	PullToRefreshView refreshView;

	ImageView supportBtn;
	private TextView contentTv;
	private TextView nickNameTv;
	private CircleImageView portraitView;
	private TextView timeTv;
	private View separateView1;
	private View separateView2;
	private TextView browseTv;
	private TextView supportTv;
	private TextView commentTv;

	String liveId;
	CommentAdapter commentAdapter;
	/**
	 * Set from the post's isagree flag in bindDetails. While it is true, agreeLive sends nothing.
	 */
	boolean agreed;
	int pageNo = 1;
	List<CommentInfo> comments = new ArrayList<CommentInfo>();
	private UserInfo currentUser;
	private String source;
	/**
	 * Seeded from plcount in bindDetails and incremented by appendComment, so the counter can
	 * change without a reload.
	 */
	private int commentCount;

	/**
	 * Pre-increments before formatting, so a count of 4 displays 5. The returned CommentInfo is
	 * added at the end of comments. It expects the result extras to hold a CommentInfo under
	 * "CommentInfo".
	 */
	private void appendComment(Intent dataIntent) {
		commentTv.setText(getString(R.string.trends_comment,
				++commentCount));
		comments.add((CommentInfo) dataIntent.getExtras().getSerializable(
				"CommentInfo"));
		commentAdapter.notifyDataSetChanged();
	}

	/**
	 * Writes into the header views, which exist only after initView has called addHeaderView.
	 */
	void bindDetails(TrendsInfo trends) {
		contentTv.setText(trends.getContent());
		nickNameTv.setText(trends.getUsername());
		timeTv.setText(trends.getCreate_time());
		browseTv.setText(getString(R.string.trends_browse, trends.getPv()));
		supportTv.setText(getString(R.string.trends_praise,
				trends.getAgreecount()));
		commentTv.setText(getString(R.string.trends_comment,
				trends.getPlcount()));
		// plcount must be a decimal integer string; a null or non-numeric value makes parseInt
		// throw NumberFormatException.
		commentCount = Integer.parseInt(trends.getPlcount());
		BitmapUtilsHolder.getBitmapUtils(this).display(portraitView,
				trends.getAvatar(),
				DisplayConfigProvider.getPortraitConfig(this),
				new ImageLoadCallback());
		// "0" shows the empty praise icon and "1" the filled one. Any other value leaves agreed
		// and the icon as they were, and a null isagree throws.
		if (trends.getIsagree().equals("0")) {
			agreed = false;
			supportBtn.setImageResource(R.drawable.icon_not_praise);
		} else if (trends.getIsagree().equals("1")) {
			agreed = true;
			supportBtn.setImageResource(R.drawable.icon_praise);
		}
		portraitView.setOnClickListener(new AvatarClickListener(this, trends));
	}

	/**
	 * Uses the same paging scheme as the live list. addUserParams adds the user's fields to every
	 * comment request.
	 */
	void loadComments(boolean first, int page) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("method", "live.lview");
		params.addBodyParameter("liveid", liveId);
		params.addBodyParameter("page", String.valueOf(page));
		addUserParams(params);
		sendRequest(params, new CommentsCallback(this, page, first));
	}

	private void initView() {
		super.setTitleText(R.string.trends_details_title);
		super.getRightImage().setImageResource(R.drawable.icon_share);
		super.getRightImage().setVisibility(View.VISIBLE);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setHeadRefresh(true);
		refreshView.setFooterRefresh(true);
		// Must run during initView so the header fields are assigned before any reply is bound.
		addHeaderView();
	}

	private void readIntentExtras() {
		liveId = getIntent().getExtras().getString("liveid");
		source = getIntent().getExtras().getString("source");
	}

	/**
	 * Inflates the header with the application context and no parent, and looks up each header
	 * view. It adds the header to the list as a non-selectable header, so list positions start
	 * after it. Both separators are then laid out against browseTv, and the praise button gets its
	 * listener.
	 */
	private void addHeaderView() {
		// 第一步
		View headView = View.inflate(activity
				.getApplicationContext(), R.layout.trends_details_nomap_head,
				null);
		contentTv = (TextView) headView.findViewById(R.id.trends_details_context_tv);
		supportBtn = (ImageView) headView.findViewById(R.id.trends_details_support_btn);
		nickNameTv = (TextView) headView.findViewById(R.id.trends_details_nick_name_tv);
		portraitView = (CircleImageView) headView.findViewById(R.id.trends_details_user_portrait);
		timeTv = (TextView) headView.findViewById(R.id.trends_details_publish_time_tv);
		separateView1 = headView.findViewById(R.id.trends_details_separate_view1);
		separateView2 = headView.findViewById(R.id.trends_details_separate_view2);
		browseTv = (TextView) headView.findViewById(R.id.trends_details_browse_tv);
		supportTv = (TextView) headView.findViewById(R.id.trends_details_support_tv);
		commentTv = (TextView) headView.findViewById(R.id.trends_details_comment_tv);

		// 第二部
		commentListView.addHeaderView(headView, null, false);
		// 第三部
		layoutWithoutMargin(separateView1, browseTv);
		layoutWithoutMargin(separateView2, browseTv);
		// 第四步
		supportBtn.setOnClickListener(new SupportClickListener(this));
	}

	/**
	 * Returns at once once the post is praised. Without a stored user it opens login with request
	 * code 1; a successful login reloads comment page 1, which refreshes the praise state. With a
	 * stored user it sends live.agree for this post to AgreeCallback.
	 */
	final void agreeLive() {
		if (!agreed) {
			try {
				currentUser = getDbUtils(this).findFirst(UserInfo.class);
			} catch (DbException e) {
				e.printStackTrace();
			}
			if (currentUser == null) {
				startActivityForResult(new Intent(this, LoginActivity.class), 1);
			} else {
				RequestParams params = new RequestParams();
				params.addBodyParameter("method", "live.agree");
				params.addBodyParameter("liveid", liveId);
				addUserParams(params);
				sendRequest(params, new AgreeCallback(this));
			}
		}
	}

	private void share() {
		// Sharing is a no-op while the failed layout or the loading layout is showing. The share
		// text is built from source, and the last ShareInfo argument is empty.
		if (failedLayout.getVisibility() == View.VISIBLE
				|| dataLoadingLayout.getVisibility() == View.VISIBLE) {
		} else {
			Intent intent = new Intent(activity, ShareActivity.class);
			intent.putExtra("ShareInfo", new ShareInfo(source, getString(
					R.string.live_share_msg, source),
					"http://mobile.expo.example/app", ""));
			startActivity(intent);
		}
	}

	private void openComment() {
		Intent intent = new Intent(activity, CommentActivity.class);
		intent.putExtra("liveid", liveId);
		// Request code 2: a RESULT_OK reply carries the new comment to appendComment.
		startActivityForResult(intent, 2);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Waits 1000 ms before TrendsFirstPageTask runs. The footer pull uses the same delay for
		// TrendsNextPageTask.
		view.postDelayed(new TrendsFirstPageTask(this), 1000);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		view.postDelayed(new TrendsNextPageTask(this), 1000);
	}

	@OnClick({ R.id.img_right, R.id.comment_context_tv })
	public void btnClick(View view) {
		// One handler serves both annotated ids: the share image and the comment entry text.
		switch (view.getId()) {
		case R.id.img_right:
			share();
			break;
		case R.id.comment_context_tv:
			openComment();
			break;
		}
	}

	@Override
	public void onReload() {
		setFailedVisible(View.GONE);
		setLoadingVisibility(View.VISIBLE);
		loadComments(true, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, as are unknown request codes.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				loadComments(true, 1);
				break;
			case 2:
				appendComment(data);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trends_details);
		ViewUtils.inject(activity);
		commentListView.setOnItemClickListener(this);
		initBaseViews();
		// initView reads no extras, but loadComments uses liveId, so readIntentExtras must run
		// before the first request.
		initView();
		readIntentExtras();
		loadComments(true, 1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CommentInfo commentInfo = (CommentInfo) parent
				.getItemAtPosition(position);
		// A null item is ignored.
		if (commentInfo != null) {
			// Opens the same comment screen as openComment, adding the commented user's id and
			// name as the reply target. It uses request code 2, so the reply is appended on
			// return.
			Intent intent = new Intent(this, CommentActivity.class);
			intent.putExtra("liveid", liveId);
			intent.putExtra("reply_comment_id",
					commentInfo.getComment_user_id());
			intent.putExtra("reply_comment_name",
					commentInfo.getComment_username());
			startActivityForResult(intent, 2);
		}
	}
}
