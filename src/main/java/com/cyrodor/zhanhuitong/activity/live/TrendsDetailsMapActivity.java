/*
 * Shows one live post's details: a header view with the post text, author, counters and an image
 * banner sits above a pull-to-refresh comment list. onCreate injects the views, builds the header
 * (initView, then initHeadView), reads the "liveid" and "source" extras, and then requests comment
 * page 1. Every comment request goes through loadComments, and MapTrendsListCallback receives each
 * reply. The page field is shared with NextCommentPageTask, which asks for the page after it.
 * A result from the login screen (request 1) reloads the comments; a result from the comment
 * screen (request 2) appends the new comment locally.
 */
package com.cyrodor.zhanhuitong.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.adapter.CommentAdapter;
import com.cyrodor.zhanhuitong.adapter.ViewFlowImageAdapter;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.activity.ShareActivity;
import com.cyrodor.zhanhuitong.activity.user.LoginActivity;
import com.cyrodor.zhanhuitong.bean.CommentInfo;
import com.cyrodor.zhanhuitong.bean.ShareInfo;
import com.cyrodor.zhanhuitong.bean.TrendsInfo;
import com.cyrodor.zhanhuitong.bean.UserInfo;
import com.cyrodor.zhanhuitong.bitmap.BitmapUtilsHolder;
import com.cyrodor.zhanhuitong.bitmap.DisplayConfigProvider;
import com.cyrodor.zhanhuitong.bitmap.ImageLoadCallback;
import com.cyrodor.zhanhuitong.util.ScreenUtils;
import com.cyrodor.zhanhuitong.view.AntiDitherListView;
import com.cyrodor.zhanhuitong.view.CircleImageView;
import com.cyrodor.zhanhuitong.view.OnFooterRefreshListener;
import com.cyrodor.zhanhuitong.view.OnHeaderRefreshListener;
import com.cyrodor.zhanhuitong.view.PullToRefreshView;
import com.cyrodor.zhanhuitong.view.ViewFlow;
import com.cyrodor.zhanhuitong.view.ViewFlowCircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class TrendsDetailsMapActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnHeaderRefreshListener, OnFooterRefreshListener {

    /**
     * 头部数据显示控件
     */
    private TextView contentText;
    /**
     * Like contentText, these header widgets are looked up in initHeadView from the inflated head
     * layout. They stay null until initView has run, so bindTrendsInfo and showBanners only work
     * after onCreate.
     */
    private TextView nicknameText;
    private CircleImageView avatarView;
    private TextView publishTimeText;
    /**
     * Both separators are used once: initHeadView passes them to layoutWithoutMargin together with
     * browseText.
     */
    private View separateView1;
    private View separateView2;
    private TextView browseText;
    private TextView praiseCountText;
    private TextView commentCountText;
    /**
     * 头部轮播广告条控件
     */
    private ViewFlow bannerFlow;
    /**
     * showBanners shows and hides this layout together with bannerFlow, so the indicator never
     * appears without the banner.
     */
    private LinearLayout indicatorLayout;

    /**
     * 刷新控件
     */
    @ViewInject(R.id.trends_details_refresh_view)
    PullToRefreshView refreshView;

    /**
     * 评论列表
     */
    @ViewInject(R.id.trends_details_all_comment)
    AntiDitherListView commentList;

    /**
     * Read from the "liveid" extra in readIntentExtras. It is sent as the liveid parameter of
     * every comment-list and praise request and handed to the comment screen, so it must be set
     * before loadComments first runs.
     */
    String liveId;
    /**
     * 评论页码
     */
    int page = 1;
    /**
     * 赞按钮
     */
    ImageView praiseButton;
    /**
     * 赞否标志
     */
    boolean praised;

    /**
     * Not assigned in this class. onCommentResult calls notifyDataSetChanged on it, so it must
     * already hold an adapter when a comment result arrives.
     */
    CommentAdapter commentAdapter;
    /**
     * 评论集合
     */
    List<CommentInfo> comments = new ArrayList<>();

    List<String> bannerUrls = new ArrayList<>();
    /**
     * 详情数据
     */
    TrendsInfo trendsInfo;
    /**
     * Read from the "source" extra. share uses it both as the share title and as the format
     * argument of the share message.
     */
    private String source;
    /**
     * Cached by agree from the first UserInfo row in the local database. A null value sends the
     * user to the login screen instead of posting a praise.
     */
    private UserInfo user;

    /**
     * 设置广告条
     *
     * @param activity 上下文
     * @param urls     广告条图片地址集合
     */
    void showBanners(Activity activity, List<String> urls) {
        // Both views are made visible first, so a non-empty list always shows them; the else
        // branch hides them again when the list is empty.
        bannerFlow.setVisibility(View.VISIBLE);
        indicatorLayout.setVisibility(View.VISIBLE);
        if (urls.size() > 0) {
            ViewFlowImageAdapter bannerAdapter = new ViewFlowImageAdapter(activity, urls);
            bannerFlow.setAdapter(bannerAdapter);
            // The side buffer equals the image count, e.g. 3 urls give a buffer of 3.
            bannerFlow.setmSideBuffer(urls.size());
            // With two or more images the timer rotates them at the 7000 ms span set in
            // initHeadView. With exactly one image the flow switches to single-view mode and no
            // timer starts.
            if (urls.size() > 1) {
                bannerFlow.startAutoFlowTimer();
            } else {
                bannerFlow.setOnlyOneView(true);
            }
        } else {
            bannerFlow.setVisibility(View.GONE);
            indicatorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 处理发表评论返回，评论列表添加评论内容
     */
    private void onCommentResult(Intent data) {
        // Reads the "CommentInfo" extra that the comment screen returns. The comment is appended
        // to the end of comments and shown without a reload or a server request.
        Bundle bundle = data.getExtras();
        CommentInfo commentInfo = (CommentInfo) bundle.getSerializable("CommentInfo");
        comments.add(commentInfo);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * 绑定展会动态详情数据
     *
     * @param data 展会动态详情
     */
    void bindTrendsInfo(TrendsInfo data) {
        contentText.setText(data.getContent());
        nicknameText.setText(data.getUsername());
        publishTimeText.setText(data.getCreate_time());
        // The three counters are formatted through string resources with pv, agreecount and
        // plcount as their arguments.
        browseText.setText(getString(R.string.trends_browse, data.getPv()));
        praiseCountText.setText(getString(R.string.trends_praise, data.getAgreecount()));
        commentCountText.setText(getString(R.string.trends_comment, data.getPlcount()));
        BitmapUtilsHolder.getBitmapUtils(this)
                .display(avatarView, data.getAvatar(), DisplayConfigProvider.getPortraitConfig(this), new ImageLoadCallback());
        // isagree "0" clears the praised flag and "1" sets it, each with the matching icon. Any
        // other value leaves the flag and the icon as they were.
        if (data.getIsagree().equals("0")) {
            praised = false;
            praiseButton.setImageResource(R.drawable.icon_not_praise);
        } else if (data.getIsagree().equals("1")) {
            praised = true;
            praiseButton.setImageResource(R.drawable.icon_praise);
        }
        // The listener captures this data object, so each bind installs a fresh listener for the
        // current author.
        avatarView.setOnClickListener(new UserCardClickListener(this, data));
    }

    /**
     * 获取评论列表
     *
     * @param first    是否首次加载
     * @param pageNo   页码
     */
    void loadComments(boolean first, int pageNo) {
        // For example, when NextCommentPageTask runs with page at 1, "page"="2" is posted. The
        // first flag and the page go to MapTrendsListCallback, which handles the reply.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("method", "live.lview");
        requestParams.addBodyParameter("liveid", liveId);
        requestParams.addBodyParameter("page", String.valueOf(pageNo));
        super.addUserParams(requestParams);
        super.sendRequest(requestParams, new MapTrendsListCallback(this, pageNo, first));
    }

    private void readIntentExtras() {
        // Only the launch extras are read, so the launching intent must carry extras. It runs
        // before loadComments because that call needs liveId.
        liveId = getIntent().getExtras().getString("liveid");
        source = getIntent().getExtras().getString("source");
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // Sets the title and the share icon, enables refresh from both header and footer, and
        // then builds the header view, which needs the injected refreshView and commentList.
        super.setTitleText(R.string.trends_details_title);
        super.getRightImage().setImageResource(R.drawable.icon_share);
        super.getRightImage().setVisibility(View.VISIBLE);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setHeadRefresh(true);
        refreshView.setFooterRefresh(true);
        initHeadView();
    }

    private void initHeadView() {
        // Inflated with no parent. The header becomes part of the list only through addHeaderView
        // below.
        View view = View.inflate(activity.getApplicationContext(), R.layout.trends_details_map_head, null);
        indicatorLayout = (LinearLayout) view.findViewById(R.id.indic_lin);
        bannerFlow = (ViewFlow) view.findViewById(R.id.viewflow);
        ViewFlowCircleIndicator viewFlowIndic = (ViewFlowCircleIndicator) view.findViewById(R.id.viewflowindic);
        // The banner height is the screen width divided by 7, times 4, in integer math; for
        // example, 1080 px gives 1080/7 = 154, then 154*4 = 616 px.
        FrameLayout.LayoutParams flowParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenWidth(activity) / 7 * 4);
        bannerFlow.setLayoutParams(flowParams);
        bannerFlow.setFlowIndicator(viewFlowIndic);
        bannerFlow.setTimeSpan(7000L);
        // Together with setTimeSpan, this fixes a 7000 ms auto-flow interval that starts from the
        // first image.
        bannerFlow.setSelection(0);

        contentText = (TextView) view.findViewById(R.id.trends_details_context_tv);
        praiseButton = (ImageView) view.findViewById(R.id.trends_details_support_btn);
        nicknameText = (TextView) view.findViewById(R.id.trends_details_nick_name_tv);
        avatarView = (CircleImageView) view.findViewById(R.id.trends_details_user_portrait);
        publishTimeText = (TextView) view.findViewById(R.id.trends_details_publish_time_tv);
        separateView1 = view.findViewById(R.id.trends_details_separate_view1);
        separateView2 = view.findViewById(R.id.trends_details_separate_view2);
        browseText = (TextView) view.findViewById(R.id.trends_details_browse_tv);
        praiseCountText = (TextView) view.findViewById(R.id.trends_details_support_tv);
        commentCountText = (TextView) view.findViewById(R.id.trends_details_comment_tv);
        // The header is added with null data and cannot be selected. Clicks on it therefore give a
        // null item in onItemClick, and it shifts every comment's list position by one.
        commentList.addHeaderView(view, null, false);
        layoutWithoutMargin(separateView1, browseText);
        layoutWithoutMargin(separateView2, browseText);
        praiseButton.setOnClickListener(new MapPraiseClickListener(this));
    }

    /**
     * 赞
     */
    final void agree() {
        // Once praised is true, this method does nothing. A DbException is only printed and leaves
        // user at its previous value. With no user, LoginActivity opens under request code 1;
        // otherwise "live.agree" is posted and MapPraiseCallback handles the reply.
        if (!praised) {
            try {
                user = super.getDbUtils(this).findFirst(UserInfo.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
            if (user == null) {
                startActivityForResult(new Intent(this, LoginActivity.class), 1);
            } else {
                RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("method", "live.agree");
                requestParams.addBodyParameter("liveid", liveId);
                super.addUserParams(requestParams);
                super.sendRequest(requestParams, new MapPraiseCallback(this));
            }
        }
    }

    /**
     * 分享动态
     */
    private void share() {
        // Sharing happens only when neither the failure layout nor the loading layout is visible.
        // The first photo of trendsInfo becomes the share image; a trend without photos shares none.
        if (failedLayout.getVisibility() != View.VISIBLE && dataLoadingLayout.getVisibility() != View.VISIBLE) {
            Intent intent = new Intent(activity, ShareActivity.class);
            intent.putExtra("ShareInfo",
                    new ShareInfo(source,
                            getString(R.string.live_share_msg, source),
                            "http://mobile.example/app",
                            trendsInfo.getPhotos().isEmpty() ? null : trendsInfo.getPhotos().get(0)));
            startActivity(intent);
        }
    }

    /**
     * 打开发表评论界面
     */
    private void openComment() {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("liveid", liveId);
        // Request code 2 makes onActivityResult append the returned comment when the result is
        // RESULT_OK.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A header pull waits 1000 ms and then reloads page 1 with first=false. A
        // footer pull waits 1000 ms and then loads the next comment page.
        view.postDelayed(new FirstCommentPageTask(this), 1000L);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        view.postDelayed(new NextCommentPageTask(this), 1000L);
    }

    /**
     * ViewUtils.inject binds this method to the comment entry view and the title's right image,
     * which is the share icon.
     */
    @OnClick({R.id.comment_context_tv, R.id.img_right})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.comment_context_tv:
                openComment();
                break;
            case R.id.img_right:
                share();
                break;
            default:
                break;
        }
    }

    @Override
    public void onReload() {
        // Hides the failure layout, shows the loading layout, and then repeats the initial request
        // for page 1 with first=true.
        setFailedVisible(View.GONE);
        setLoadingVisibility(View.VISIBLE);
        loadComments(true, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. Request 1 comes from login and reloads page 1
        // as a first load; request 2 comes from the comment screen and appends the comment.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    loadComments(true, 1);
                    break;
                case 2:
                    onCommentResult(data);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ViewUtils.inject so the @ViewInject fields resolve.
        // initView needs those fields, and readIntentExtras must set liveId before loadComments
        // sends it.
        setContentView(R.layout.activity_trends_details);
        ViewUtils.inject(activity);
        commentList.setOnItemClickListener(this);
        initBaseViews();
        initView();
        readIntentExtras();
        loadComments(true, 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts the header, and getItemAtPosition accounts for that offset. The header's
        // item is null because of its addHeaderView data, so the null check skips header clicks.
        CommentInfo comment = (CommentInfo) parent.getItemAtPosition(position);
        if (comment != null) {
            Intent intent = new Intent(this, CommentActivity.class);
            intent.putExtra("liveid", liveId);
            // The reply target is the comment author's user id and name, not a comment id. The
            // result returns under request code 2 and is appended like a new comment.
            intent.putExtra("reply_comment_id", comment.getComment_user_id());
            intent.putExtra("reply_comment_name", comment.getComment_username());
            startActivityForResult(intent, 2);
        }
    }

}
