/*
 * Hosts the information screen: a sliding tab view with three report fragments, a left button that
 * opens ScreeningActivity to pick an interest, a user button, and a double-press back exit. When a
 * screening result comes back with an id that differs from tradeId, the id is stored and sent in
 * the "tradeid" extra under three broadcast actions: "exhibition_report", "character_report" and
 * "hot". ExhibitionReportFragment and CharacterReportFragment listen for the first two and reload
 * their first page for that id. onCreate injects views before initViews, because initViews uses
 * the injected fields.
 */
package com.cyrodor.zhanhuitong.activity.information;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.ScreeningActivity;
import com.cyrodor.zhanhuitong.activity.information.tabs.ArticleListFragment;
import com.cyrodor.zhanhuitong.activity.information.tabs.CharacterReportFragment;
import com.cyrodor.zhanhuitong.activity.information.tabs.ExhibitionReportFragment;
import com.cyrodor.zhanhuitong.activity.user.UserActivity;
import com.cyrodor.zhanhuitong.bean.ScreeningInfo;
import com.cyrodor.zhanhuitong.core.AppManager;
import com.cyrodor.zhanhuitong.util.ToastUtils;
import com.cyrodor.zhanhuitong.view.slidingtabview.AbSlidingTabView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InformationActivity
  extends FragmentActivity
{
  private List<Fragment> fragments = new ArrayList();
  private long lastBackTime;
  private ScreeningInfo screeningInfo;
  /**
   * Last screening id acted on. Because it starts empty, a first pick with a non-empty id triggers
   * the broadcasts.
   */
  private String tradeId = "";
  @ViewInject(R.id.mAbSlidingTabView)
  AbSlidingTabView tabView;
  @ViewInject(R.id.tv_left)
  TextView tvLeft;
  @ViewInject(R.id.top_title)
  TextView tvTitle;
  private List<String> titles = new ArrayList();
  
  private void initViews()
  {
    this.tvTitle.setText(R.string.information);
    this.tvLeft.setText(R.string.interest);
    this.tabView.setTabTextColor(Color.BLACK);
    this.tabView.setTabSelectColor(Color.parseColor("#428CC9"));
    this.tabView.setTabBackgroundResource(R.drawable.tab_bg);
    this.tabView.setTabLayoutBackgroundResource(R.drawable.slide_top);
    // A limit of 4 is more than the three tabs, so the pager keeps every tab fragment rather than
    // destroying the views of off-screen ones.
    this.tabView.getViewPager().setOffscreenPageLimit(4);
    setupTabs();
  }
  
  private void sendTradeBroadcast(String tradeId, String action)
  {
    Intent intent = new Intent();
    intent.setAction(action);
    intent.putExtra("tradeid", tradeId);
    sendBroadcast(intent);
  }
  
  private void setupTabs()
  {
    // Cleared first so that a repeated setupTabs call does not stack a second set of fragments.
    this.fragments.clear();
    this.fragments.add(new ExhibitionReportFragment());
    this.fragments.add(new CharacterReportFragment());
    this.fragments.add(new ArticleListFragment());
    // Titles come from the string array, and fragments are added in the order exhibition,
    // character, article.
    this.tabView.addItemViews(Arrays.asList(getResources().getStringArray(R.array.information_classification_title)), this.fragments);
  }
  
  @OnClick({2131362069})
  public void clickBtnInterest(View view)
  {
    Intent intent = new Intent(this, ScreeningActivity.class);
    intent.putExtra("Screening", 1);
    // onActivityResult checks only resultCode, not this request code 2.
    startActivityForResult(intent, 2);
  }
  
  @OnClick({2131362072})
  public void clickBtnUser(View view)
  {
    startActivity(new Intent(this, UserActivity.class));
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK)
    {
      this.screeningInfo = ((ScreeningInfo)data.getExtras().getSerializable("data"));
      this.tvLeft.setText(this.screeningInfo.getName());
      // Picking the same id again only relabels the button and sends no broadcast.
      if (!this.tradeId.equals(this.screeningInfo.getId()))
      {
        this.tradeId = this.screeningInfo.getId();
        sendTradeBroadcast(this.screeningInfo.getId(), "exhibition_report");
        sendTradeBroadcast(this.screeningInfo.getId(), "character_report");
        sendTradeBroadcast(this.screeningInfo.getId(), "hot");
      }
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_information);
    ViewUtils.inject(this);
    initViews();
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      // A second back press within 800 ms exits the app.
      long now = System.currentTimeMillis();
      // lastBackTime starts at 0, so the first press always shows the toast. For example, a press
      // at 5000 ms stores 5000, and a press at 5600 comes 600 ms later and exits. A press at 5900
      // would instead toast and restart the window.
      if (now - this.lastBackTime > 800L)
      {
        ToastUtils.show(this, getString(R.string.exit_app));
        this.lastBackTime = now;
        return true;
      }
      AppManager.getInstance().exitApp();
      // The process ends here, so super.onKeyDown is not reached on the exit path.
      System.exit(0);
    }
    return super.onKeyDown(keyCode, event);
  }
}
