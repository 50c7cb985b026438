/*
 * Shows one exhibition's details, loaded from the server by its id, and routes the user to related
 * screens. onCreate reads the exhid and isType extras, then loadDetails posts an
 * exhibition.exhview request whose reply is handed to ExhibitionDetailsCallback. The
 * package-visible fill methods read the shared details field directly, so they can run only once
 * it holds a value. Until then btnClick ignores every button except the two that need only
 * exhibitionId. Publishing, ticket and collection actions first look for a stored UserInfo row and
 * open LoginActivity when there is none; a successful login started from the collection icon
 * (request code 0) reloads the details.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.activity.ImageShowActivity;
import com.cyrodor.zhanhuitong.activity.MainTabHost;
import com.cyrodor.zhanhuitong.activity.ShareActivity;
import com.cyrodor.zhanhuitong.activity.WebActivity;
import com.cyrodor.zhanhuitong.activity.live.IssueTrendsActivity;
import com.cyrodor.zhanhuitong.activity.live.SingleLiveActivity;
import com.cyrodor.zhanhuitong.activity.user.LoginActivity;
import com.cyrodor.zhanhuitong.adapter.DetailsRelateAdapter;
import com.cyrodor.zhanhuitong.bean.ExhibitionDetails;
import com.cyrodor.zhanhuitong.bean.ExhibitionDetailsRelateInfo;
import com.cyrodor.zhanhuitong.bean.LiveLocationInfo;
import com.cyrodor.zhanhuitong.bean.ShareInfo;
import com.cyrodor.zhanhuitong.bean.UserInfo;
import com.cyrodor.zhanhuitong.bean.WebInfo;
import com.cyrodor.zhanhuitong.bitmap.BitmapUtilsHolder;
import com.cyrodor.zhanhuitong.bitmap.DisplayConfigProvider;
import com.cyrodor.zhanhuitong.bitmap.ImageLoadCallback;
import com.cyrodor.zhanhuitong.core.AppManager;
import com.cyrodor.zhanhuitong.core.BaseApplication;
import com.cyrodor.zhanhuitong.util.DensityUtils;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.util.TextViewUtils;
import com.cyrodor.zhanhuitong.util.ToastUtils;
import com.cyrodor.zhanhuitong.view.NotSlideListView;
import com.cyrodor.zhanhuitong.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 展会资讯详情界面
 * 
 */
public class ExhibitionDetailsActivity extends BaseActivity {

    @ViewInject(R.id.exhibition_details_log)                                        // 图标
    RoundAngleImageView thumbImage;
    @ViewInject(R.id.exhibition_details_title_tv)                                  // 标题
    TextView titleTv;
    @ViewInject(R.id.exhibition_details_time_tv)                                   // 时间(还剩多少天)
    TextView timeTv;

    @ViewInject(R.id.exhibition_details_order_lin_btn)                             // 发布预定/订单
    LinearLayout orderLinBtn;
    @ViewInject(R.id.exhibition_details_free_ticket_lin_btn)                       // 免费领票
    LinearLayout freeTicketLinBtn;
    @ViewInject(R.id.exhibition_details_brands_lin_btn)                            // 发布新品
    LinearLayout brandsLinBtn;
    @ViewInject(R.id.exhibition_details_scene_btn)                                 // 希望现场图文直播
    LinearLayout sceneBtnLayout;

    @ViewInject(R.id.img_collection)                                               // 收藏按钮
    ImageView collectionImage;

    @ViewInject(R.id.exhibition_details_information_title_tv)                      // 基本资料标题
    TextView informationTitleTv;
    @ViewInject(R.id.exhibition_details_information_color_view)                    // 基本资料着色条
    View informationColorView;
    @ViewInject(R.id.exhibition_details_information_list)                          // 基本资料列表
    NotSlideListView informationList;

    @ViewInject(R.id.group_interaction)
    LinearLayout interactionLayout;
    @ViewInject(R.id.group_content)
    LinearLayout contentLayout;

    @ViewInject(R.id.exhibition_details_other_information_distributed_color_view) // 展台分布着色条
    View distributedColorView;
    @ViewInject(R.id.exhibition_details_other_information_distributed_title_tv)   // 展台分布标题
    TextView distributedTitleTv;

    @ViewInject(R.id.exhibition_details_other_information_route_color_view)        // 交通路线着色条
    View routeColorView;
    @ViewInject(R.id.exhibition_details_other_information_route_title_tv)          // 交通路线标题
    TextView routeTitleTv;

    @ViewInject(R.id.exhibition_details_contact_name_tv)                           // 联系人
    TextView contactNameTv;
    @ViewInject(R.id.exhibition_details_contact_lin_btn)
    LinearLayout contactLinBtn;                              // 联系人内容
    @ViewInject(R.id.exhibition_details_information_contact_color_view)            // 联系人着色条
    View contactColorView;
    @ViewInject(R.id.exhibition_details_information_contact_title_tv)              // 联系人
    TextView contactTitleTv;
    @ViewInject(R.id.exhibition_details_contact_mobile_tv)                         // 电话
    TextView contactMobileTv;

    /**
     * Hidden entirely by fillDetails once the exhibition has ended, so no publishing button can be
     * reached then.
     */
    @ViewInject(R.id.group_details_bottom)
    LinearLayout bottomLayout;
    @ViewInject(R.id.exhibition_details_relate_information_btn)                    // 相关资讯和信息
    TextView relateInfoBtn;
    @ViewInject(R.id.exhibition_details_separate_line_view1)
    View separateLine1;
    @ViewInject(R.id.exhibition_details_separate_line_view2)
    View separateLine2;

    /**
     * Read from the exhid extra, sent with every request here and forwarded as exhid to each
     * screen opened. It stays null when the extras are missing, because loadIntentData swallows
     * that failure.
     */
    private String exhibitionId;

    /**
     * Set from the isType extra, and false when that extra is absent; both the back arrow and the
     * Back key start MainTabHost first when it is true.
     */
    private boolean fromMainTab = false;                                          // 返回时是否打开主页

    /**
     * Null until a reply is stored here; btnClick and clickBtnShare check it for null, while the
     * fill methods and jumpToIssue dereference it directly.
     */
    ExhibitionDetails details;

    /**
     * Mirrors the iscollect flag of the last filled details, and toggleCollection uses it to
     * choose between removing and adding the collection.
     */
    boolean isCollected = false;

    /**
     * 设置联系人信息
     */
    private void setContactInfo(String mobile, String master) {
        contactMobileTv.setText(mobile);
        contactNameTv.setText(master);
    }

    /**
     * Opens a publishing screen for type 1 (ReserveIssueActivity), 2 (free tickets) or 3
     * (IssueTrendsActivity) when a UserInfo row is stored locally. Otherwise it opens
     * LoginActivity with index 11, 12 or 13 for the same type. Both paths pass exhid and the
     * exhibition title, so details must already be set; btnClick passes only 1 to 3.
     */
    private void jumpToIssue(int type) {
        try {
            if (super.getDbUtils(this).findFirst(UserInfo.class) != null) {
                Intent intent = null;
                switch (type) {
                    case 1:
                        intent = new Intent(activity, ReserveIssueActivity.class);
                        break;
                    case 2:
                        intent = new Intent(activity, ExhibitionFreeTicketsActivity.class);
                        break;
                    case 3:
                        intent = new Intent(activity, IssueTrendsActivity.class);
                        break;
                }
                intent.putExtra("exhid", exhibitionId);
                intent.putExtra("exhName", details.getTitle());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                switch (type) {
                    case 1:
                        intent.putExtra("index", 11);
                        break;
                    case 2:
                        intent.putExtra("index", 12);
                        break;
                    case 3:
                        intent.putExtra("index", 13);
                        break;
                }
                intent.putExtra("exhid", exhibitionId);
                intent.putExtra("exhName", details.getTitle());
                startActivity(intent);
            }
        } catch (DbException e) {
            // A database failure is only logged, so the tap has no visible effect.
            e.printStackTrace();
        }
    }

    @OnClick( { R.id.exhibition_details_order_lin_btn, R.id.exhibition_details_brands_lin_btn,
            R.id.exhibition_details_free_ticket_lin_btn, R.id.exhibition_details_scene_btn,
            R.id.exhibition_details_contact_lin_btn, R.id.exhibition_details_relate_information_btn,
            R.id.exhibition_details_exhibits_brand_btn, R.id.exhibition_details_trends_live_btn,
            R.id.exhibtion_details_information_lin_btn, R.id.exhibition_details_other_information_distributed_lin_btn,
            R.id.exhibition_details_other_information_route_lin_btn })
    public void btnClick(View v) {
        if (details == null && v.getId() != R.id.exhibition_details_relate_information_btn
                && v.getId() != R.id.exhibition_details_exhibits_brand_btn) {
            return; // 详情未载入（或服务器未给出）时，只有按展会编号打开的两项可用
        }
        switch (v.getId()) {
            case R.id.exhibition_details_order_lin_btn:                     // 发布预订/订单
                // This button and the new-product button open the same type-1 screen; only the
                // value stored through BaseApplication.setIssueType (2 here, 1 below) tells the
                // two requests apart.
                BaseApplication.setIssueType(2);
                jumpToIssue(1);
                break;
            case R.id.exhibition_details_brands_lin_btn:                    // 发布新品
                BaseApplication.setIssueType(1);
                jumpToIssue(1);
                break;
            case R.id.exhibition_details_free_ticket_lin_btn:               // 免费领票
                jumpToIssue(2);
                break;
            case R.id.exhibition_details_scene_btn:                         // 希望现场图文直播
                jumpToIssue(3);
                break;
            case R.id.exhibition_details_contact_lin_btn:
                // Dials the hot-line number. fillContactInfo hides this row only when both the
                // name and the phone are empty, so the number itself may still be empty here.
                super.callPhone(details.getHot_telephone());
                break;
            case R.id.exhibition_details_relate_information_btn:            // 相关信息和资讯
                Intent relateIntent = new Intent(activity, RelatedInformationActivity.class);
                relateIntent.putExtra("exhid", exhibitionId);
                startActivity(relateIntent);
                break;
            case R.id.exhibition_details_exhibits_brand_btn:                // 参展品牌
                Intent brandIntent = new Intent(activity, ExhibitsBrandActivity.class);
                brandIntent.putExtra("exhid", exhibitionId);
                startActivity(brandIntent);
                break;
            case R.id.exhibition_details_trends_live_btn:                   // 动态直播
                Intent trendsLiveIntent = new Intent(activity, SingleLiveActivity.class);
                // The live screen gets the id from details rather than from exhibitionId, so this
                // case needs the loaded details.
                trendsLiveIntent.putExtra("LiveLocationInfo", new LiveLocationInfo(details.getExhid(), details.getTitle()));
                startActivity(trendsLiveIntent);
                break;
            case R.id.exhibtion_details_information_lin_btn:                // 展会详情
                // With no wapurl the tap is ignored silently, unlike the map and route rows below,
                // which show a toast.
                if (!StringUtils.isEmpty(details.getWapurl())) {
                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("WebInfo",
                            new WebInfo(5, getString(R.string.exhibition_details_information), details.getWapurl(), false));
                    startActivity(intent);
                }
                break;
            case R.id.exhibition_details_other_information_distributed_lin_btn: { // 展区分布
                if (StringUtils.isEmpty(details.getMap_thumb())) {
                    ToastUtils.show(activity, "当前展会暂无展区分布");
                    break;
                }
                Intent intent = new Intent(this, ImageShowActivity.class);
                // The map thumbnail URL is opened full screen in ImageShowActivity.
                intent.putExtra("url", details.getMap_thumb());
                startActivity(intent);
                break;
            }
            case R.id.exhibition_details_other_information_route_lin_btn: { // 交通路线
                if (StringUtils.isEmpty(details.getRoute())) {
                    ToastUtils.show(activity, "当前展会暂无交通路线");
                    break;
                }
                Intent intent = new Intent(this, ExhibitionTrafficActivity.class);
                // The route text itself, not a URL, is passed as the traffic extra.
                intent.putExtra("traffic", details.getRoute());
                startActivity(intent);
                break;
            }
        }
    }

    @OnClick( { R.id.top_img_btn_back })
    public void clickBtnReback(View v) {
        // When isType was true, MainTabHost is started before AppManager finishes this screen, so
        // the home tabs appear next.
        if (fromMainTab) {
            startActivity(new Intent(activity.getApplicationContext(), MainTabHost.class));
        }
        AppManager.getInstance().finishActivity(activity);
    }

    @OnClick( { R.id.top_img_btn_share })
    public void clickBtnShare(View v) {
        // Ignored until details are loaded; the share data is the title, summary, wap URL and
        // thumbnail.
        if (details != null) {
            Intent intent = new Intent(activity, ShareActivity.class);
            intent.putExtra("ShareInfo",
                new ShareInfo(details.getTitle(), details.getSummary(), details.getWapurl(), details.getThumb()));
            startActivity(intent);
        }
    }

    @OnClick( { R.id.img_collection })
    public void clickCollection(View v) {
        try {
            // A stored UserInfo row counts as logged in. Otherwise login starts with request code
            // 0, and onActivityResult answers it by reloading the details instead of toggling the
            // collection.
            if (super.getDbUtils(this).findFirst(UserInfo.class) != null) {
                toggleCollection();
            } else {
                startActivityForResult(new Intent(this, LoginActivity.class), 0);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_details);
        // Injection must follow setContentView, because the @ViewInject ids are looked up in the
        // inflated layout. loadIntentData must also precede loadDetails, which sends exhibitionId.
        ViewUtils.inject(activity);

        super.initBaseViews();
        super.initProgressViews();
        initTitleBar();
        loadIntentData();
        loadDetails();
    }

    @Override
    public void onReload() {
        // Swaps the failure view for the loading view and resends the same details request.
        setFailedVisible(View.GONE);
        setLoadingVisibility(View.VISIBLE);
        loadDetails();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login started by clickCollection uses request code 0. After it succeeds the
        // details are fetched again, so the request now carries the user parameters added by
        // addUserParams.
        if (resultCode == RESULT_OK && requestCode == 0) {
            loadDetails();
        }
    }

    private void initTitleBar() {
        super.setTitleText(R.string.exhibition_details);
        super.getRightImage().setVisibility(View.VISIBLE);
        super.getRightImage().setImageResource(R.drawable.icon_share);
        // The share icon starts disabled; clickBtnShare still checks details itself.
        super.getRightImage().setEnabled(false);
    }

    private void loadIntentData() {
        try {
            // If getExtras() returns null the catch absorbs the failure, leaving exhibitionId null
            // and fromMainTab false. getBoolean also yields false when isType is absent.
            exhibitionId = getIntent().getExtras().getString("exhid");
            fromMainTab = getIntent().getExtras().getBoolean("isType");
        } catch (Exception e) {
        }
    }

    private void loadDetails() {
        RequestParams params = new RequestParams();
        // The exhibition.exhview call sends exhid plus whatever fields addUserParams adds, and
        // ExhibitionDetailsCallback receives the reply.
        params.addBodyParameter("method", "exhibition.exhview");
        params.addBodyParameter("exhid", exhibitionId);
        super.addUserParams(params);

        super.sendRequest(params, new ExhibitionDetailsCallback(this));
    }

    /**
     * 填充展会数据
     */
    final void fillDetails() {

        /**
         * 重置分隔线的长度
         */
        adjustSeparateLines();

        BitmapUtilsHolder.getBitmapUtils(this)
            .display(thumbImage, details.getThumb(), DisplayConfigProvider.getListConfig(this, 1),
                new ImageLoadCallback());

        titleTv.setText(details.getTitle());

        // countdown must be a decimal integer string, or parseInt throws. A positive value shows
        // the formatted count, zero shows the in-progress text and reshapes the bottom bar, and a
        // negative value shows the ended text and hides the bar.
        int countdown = Integer.parseInt(details.getCountdown());

        if (countdown > 0) {
            SpannableString styledCountdown =
                new SpannableString(getString(R.string.still, details.getCountdown()));
            // Both spans cover the count as inserted into R.string.still, which must place it at
            // character 3. For countdown "12" they cover characters 3 to 5, tinting the count and
            // enlarging it 1.3 times.
            styledCountdown.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.oval_shape5)), 3,
                3 + details.getCountdown().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledCountdown.setSpan(new RelativeSizeSpan(1.3f), 3, 3 + details.getCountdown().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            timeTv.setText(styledCountdown);
        } else if (countdown == 0) {
            SpannableString styledCountdown = new SpannableString(getString(R.string.activities_have_in));
            styledCountdown.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.oval_shape5)), 0,
                getString(R.string.activities_have_in).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            timeTv.setText(styledCountdown);

            // 底部通栏样式
            brandsLinBtn.setVisibility(View.VISIBLE);
            sceneBtnLayout.setVisibility(View.VISIBLE);
            // During the exhibition only the new-product and live-request buttons remain; the
            // positive case leaves the bar as inflated.
            freeTicketLinBtn.setVisibility(View.GONE);
            orderLinBtn.setVisibility(View.GONE);
        } else if (countdown < 0) {
          timeTv.setText(getString(R.string.has_ended));
          bottomLayout.setVisibility(View.GONE);
        }

        // Only "0" and "1" are recognised; any other value leaves isCollected and the icon as they
        // were.
        if (details.getIscollect().equals("0")) {
            isCollected = false;
            collectionImage.setImageResource(R.drawable.icon_not_collection);
        } else if (details.getIscollect().equals("1")) {
            isCollected = true;
            collectionImage.setImageResource(R.drawable.icon_collection);
        }
    }

    /**
     * 填充展会相关信息的内容
     */
    final void fillRelateInfo() {
        // This section's colour bar and title go through the same applySectionStyle call as the
        // contact and other-info sections.
        applySectionStyle(informationColorView, informationTitleTv);

        // The loop reads entries 1 to 4 only, so the array needs at least five. Entry 0, the title
        // row in ExhibitionInformationActivity, is skipped because the title already appears in
        // titleTv.
        String[] relateInfo = getResources().getStringArray(R.array.exhibition_details_information);
        List<ExhibitionDetailsRelateInfo> lists = new ArrayList<ExhibitionDetailsRelateInfo>();

        for (int index = 1; index < 5; index++) {
            ExhibitionDetailsRelateInfo mRelateInfo = new ExhibitionDetailsRelateInfo();
            mRelateInfo.setDetailsRelateInfoBanner(relateInfo[index]);
            switch (index) {
                case 1:
                    mRelateInfo.setDetailsRelateInfoContext(details.getExh_begin_time() + " - " + details.getExh_end_time());
                    break;
                case 2:
                    mRelateInfo.setDetailsRelateInfoContext(details.getTrade_name());
                    break;
                case 3:
                    mRelateInfo.setDetailsRelateInfoContext(details.getCity_name());
                    break;
                case 4:
                    mRelateInfo.setDetailsRelateInfoContext(details.getHall_name());
                    break;
            }
            lists.add(mRelateInfo);
        }

        // The rows show dates, trade, city and hall in that order, and the coordinate goes to the
        // adapter with them.
        informationList.setAdapter(new DetailsRelateAdapter(activity, lists, details.getCoordinate()));
    }

    /**
     * 填充展会联系人信息
     */
    final void fillContactInfo() {
        // The row is hidden only when the name and the phone are both empty; the texts are set
        // either way.
        if (StringUtils.isEmpty(details.getHot_linkname())
           && StringUtils.isEmpty(details.getHot_telephone())) {

            contactLinBtn.setVisibility(View.GONE);
        }

        applySectionStyle(contactColorView, contactTitleTv);

        setContactInfo(details.getHot_telephone(), details.getHot_linkname());
    }

    /**
     * 填充其他信息(展区分布/交通路线)
     */
    final void fillOtherInfo() {
        applySectionStyle(distributedColorView, distributedTitleTv);
        applySectionStyle(routeColorView, routeTitleTv);
    }

    private void adjustSeparateLines() {
        // The button is measured explicitly because it may not be laid out yet when details are
        // filled. Both separators then become 1 dp wide and exactly as tall as the button.
        TextViewUtils.measureHeight(relateInfoBtn);
        separateLine1.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(activity, 1.0F),
                relateInfoBtn.getMeasuredHeight()));
        separateLine2.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(activity, 1.0F),
                relateInfoBtn.getMeasuredHeight()));
    }

    private void toggleCollection() {
        RequestParams params = new RequestParams();
        // Picks the opposite action: exhibition.del_collect when collected, exhibition.exh_collect
        // otherwise. isCollected is not flipped here; the progress view is shown and the reply
        // goes to ExhibitionCollectCallback.
        if (isCollected) {
            params.addBodyParameter("method", "exhibition.del_collect");
        } else {
            params.addBodyParameter("method", "exhibition.exh_collect");
        }
        params.addBodyParameter("exhid", exhibitionId);
        super.addUserParams(params);

        super.setProgressVisibility(View.VISIBLE);
        super.sendRequest(params, new ExhibitionCollectCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back repeats clickBtnReback's steps and then still passes the event on to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromMainTab) {
                startActivity(new Intent(activity.getApplicationContext(), MainTabHost.class));
            }
            AppManager.getInstance().finishActivity(activity);
        }
        return super.onKeyDown(keyCode, event);
    }
}
