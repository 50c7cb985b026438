/*
 * Shows the live-details layout and injects its views; this screen loads and binds no data.
 */
package com.cyrodor.zhanhuitong.activity.live;

import android.os.Bundle;

import com.lidroid.xutils.ViewUtils;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;

public class LiveDetailsActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_live_details);
    ViewUtils.inject(activity);
  }

}
