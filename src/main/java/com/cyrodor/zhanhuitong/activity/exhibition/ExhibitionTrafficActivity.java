/*
 * Shows an exhibition's route text, received in the "traffic" intent extra, under a fixed title.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import android.os.Bundle;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;

public class ExhibitionTrafficActivity extends BaseActivity {
    @ViewInject(R.id.tv_traffic) TextView trafficText;

    private String traffic;

    private void initViews(){
        super.setTitleText(R.string.exhibition_details_route);

        trafficText.setText(traffic);
    }

    /**
     * Requires the launching intent to carry extras, because getExtras returns null when it has
     * none.
     */
    private void readTraffic(){
        Bundle bundle = getIntent().getExtras();
        traffic = bundle.getString("traffic");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_traffic);
        ViewUtils.inject(this);

        // Must run before initViews, which puts traffic into the text view.
        readTraffic();

        initViews();
    }
}
