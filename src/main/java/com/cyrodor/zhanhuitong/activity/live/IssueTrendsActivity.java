/*
 * Screen for publishing a post with text, pictures and an optional exhibition tag. Pictures are
 * picked in PictureSelectActivity and arrive at onPicturePath through the picture receiver. Each
 * path is inserted into the grid adapter ahead of a trailing add-picture cell. On submit,
 * live.live_pub is sent with the exhibition id, the text, one Base64 thumb field per picture and
 * the user parameters. onCreate reads extras before initViews and builds the adapter last, after
 * the grid has its size.
 */
package com.cyrodor.zhanhuitong.activity.live;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.activity.PictureSelectActivity;
import com.cyrodor.zhanhuitong.adapter.PictureGridAdapter;
import com.cyrodor.zhanhuitong.receiver.PictureResultListener;
import com.cyrodor.zhanhuitong.util.Base64Utils;
import com.cyrodor.zhanhuitong.util.DensityUtils;
import com.cyrodor.zhanhuitong.util.ScreenUtils;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.util.ToastUtils;
import com.cyrodor.zhanhuitong.view.CustomGridView;

import java.util.ArrayList;
import java.util.List;

public class IssueTrendsActivity extends BaseActivity
    implements PictureResultListener {

  @ViewInject(R.id.issue_trends_context_ed) EditText contentEdit;
  @ViewInject(R.id.issue_trends_number_tv) TextView numberView;
  @ViewInject(R.id.issue_trends_pic_list) CustomGridView picGrid;
  @ViewInject(R.id.issue_trends_exhibition_tv) TextView exhibitionView;
  @ViewInject(R.id.issue_trends_delete_btn) TextView deleteButton;
  @ViewInject(R.id.issue_trends_location_lin) LinearLayout locationLayout;

  /**
   * Used here only for the counter's starting text, which shows the full 250-character allowance.
   */
  final int maxLength = 250;
  private String exhibitionId;

  TextWatcher textWatcher = new ContentTextWatcher(this);

  /**
   * The adapter count includes the trailing add-picture cell, so the loop stops one short. With
   * two pictures the count is 3, and thumb1 and thumb2 are sent. Each bitmap is read from the tag
   * of the grid child's picture_view.
   */
  private void addThumbParams(RequestParams params) {
    PictureGridAdapter adapter = (PictureGridAdapter) picGrid.getAdapter();
    int max = adapter.getCount();
    for (int i = 0; i < max - 1; i++) {
      ImageView imageView = (ImageView) picGrid.getChildAt(i).findViewById(R.id.picture_view);
      params.addBodyParameter("thumb" + (i + 1), Base64Utils.encodeToString((Bitmap) imageView.getTag()));
    }
  }

  private void initViews() {
    // 初始化标题栏
    setTitleText(R.string.issue_trends_title);
    getRightText().setText(R.string.submit);
    getRightText().setVisibility(View.VISIBLE);

    //添加监听
    registerPictureReceiver();
    getPictureReceiver().setListener(this);

    contentEdit.addTextChangedListener(textWatcher);
    numberView.setText("还能输入" + maxLength + "字");

    deleteButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    // 设置GridView的尺寸
    setGridLayoutParams();
  }

  /**
   * An empty exhName hides the whole location row, but exhibitionId is still read and sent on
   * submit.
   */
  private void readIntentExtras() {
    exhibitionId = getIntent().getExtras().getString("exhid");
    if (!StringUtils.isEmpty(getIntent().getExtras().getString("exhName"))) {
      exhibitionView.setText(getIntent().getExtras().getString("exhName"));
    } else {
      locationLayout.setVisibility(View.GONE);
    }
  }

  /**
   * The grid's height is set to one item width, so it is sized for a single row of cells.
   */
  private void setGridLayoutParams() {
    int itemWidth = computeItemWidth();
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, itemWidth);
    picGrid.setLayoutParams(layoutParams);
  }

  /**
   * The list starts with one empty string that stands for the add-picture cell. It stays last
   * because onPicturePath inserts before it, and only a click on that last cell opens the picker.
   */
  private void setupAdapter() {
    List<String> pictures = new ArrayList<>();
    pictures.add(new String());
    PictureGridAdapter adapterImage = new PictureGridAdapter(activity, false, pictures);
    picGrid.setAdapter(adapterImage);
    // 最后一格（添加图片）打开选图页面
    picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == parent.getCount() - 1) {
          startActivity(new Intent(activity, PictureSelectActivity.class));
        }
      }
    });
  }

  /**
   * Example: a 1080 px wide screen at density 3 turns 40 dp into 120 px, so (1080 - 120) / 3 = 320
   * px per item.
   */
  private int computeItemWidth() {
    // 计算公式：Gridview的size = (屏幕的宽度 - 间距的和) / 每行要显示的个数
    int screenWidth = ScreenUtils.getScreenWidth(activity);
    int horizontalSpace = DensityUtils.dip2px(activity, 40.0F);
    int itemWidth = (screenWidth - horizontalSpace) / 3;
    return itemWidth;
  }

  @Override
  public void onPicturePath(Intent picture) {
    // With only the placeholder present the count is 1, so the first path goes in at index 0 and
    // the placeholder moves to index 1.
    if ("PICTURE".equals(picture.getAction())) {
      String path = picture.getStringExtra("picturePath");
      PictureGridAdapter gridAdapter = (PictureGridAdapter) picGrid.getAdapter();
      if (gridAdapter != null) {
        gridAdapter.insertItem(path, gridAdapter.getCount() - 1);
      }
    }
  }

  // 响应按钮点击事件
  @OnClick(R.id.issue_trends_delete_btn)
  public void btnClick(View v) {
    switch (v.getId()) {
      case R.id.issue_trends_delete_btn:
        // Only hides the view; exhibitionId is still sent on submit.
        locationLayout.setVisibility(View.GONE);
        break;
    }
  }

  // 发布动态
  @OnClick(R.id.title_submit)
  public void clickBtnSubmit(View v) {
    String content = contentEdit.getText().toString();
    if (StringUtils.isEmpty(content)) {
      ToastUtils.show(activity, "请输入对发布动态内容");

    } else {
      setProgressVisibility(View.VISIBLE);
      // The submit text is disabled so it can't be tapped again while the request runs.
      getRightText().setEnabled(false);
      hideKeyboard();
      RequestParams requestParams = new RequestParams();
      requestParams.addBodyParameter("method", "live.live_pub");
      requestParams.addBodyParameter("exhid", exhibitionId);
      requestParams.addBodyParameter("content", content);
      addThumbParams(requestParams);
      addUserParams(requestParams);
      super.sendRequest(requestParams, new IssueCallback(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_issue_trends);
    ViewUtils.inject(activity);
    initProgressViews();
    readIntentExtras();
    initViews();
    setupAdapter();
  }

}
