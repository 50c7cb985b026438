/*
 * Shows the About screen: it inflates the layout, injects views, then sets the title and hides the
 * shared header's right-hand text.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {

    private void initViews() {
        super.setTitleText(R.string.about);
        // The right-hand header text is hidden because this screen offers no header action.
        super.getRightText().setVisibility(View.GONE);
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ViewUtils.inject(this);
        initViews();
    }

}
