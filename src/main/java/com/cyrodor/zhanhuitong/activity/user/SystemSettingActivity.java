/*
 * Shows the app version and three push switches for new messages, sound and vibration, and links
 * to about, feedback, a version check and image-cache clearing. The switches start from the
 * BaiduInfo stored through ConfigStore. Any later change writes all three current states back and
 * reapplies the push settings through AppInitializer.
 */
package com.cyrodor.zhanhuitong.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.BaseActivity;
import com.cyrodor.zhanhuitong.bean.BaiduInfo;
import com.cyrodor.zhanhuitong.bitmap.BitmapUtilsHolder;
import com.cyrodor.zhanhuitong.core.ConfigStore;
import com.cyrodor.zhanhuitong.util.AppInitializer;
import com.cyrodor.zhanhuitong.util.AppUtils;
import com.cyrodor.zhanhuitong.util.ToastUtils;

public class SystemSettingActivity extends BaseActivity {

    @ViewInject(R.id.tv_versionname)
    TextView tvVersionName;

    @ViewInject(R.id.cb_msg_switch)
    CheckBox cbMsgSwitch;

    @ViewInject(R.id.cb_voice_switch)
    CheckBox cbVoiceSwitch;

    @ViewInject(R.id.cb_vibration_switch)
    CheckBox cbVibrationSwitch;

    /**
     * Created on first use by getSettingManager; read it only through that method, since it is
     * null before then.
     */
    private ConfigStore settingManager;

    /** 推送开关改变时保存设置并重新应用 */
    CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Writes all three flags from the current checkbox states, not just the one that
            // changed, so the saved record matches the screen.
            BaiduInfo baiduInfo = getSettingManager().loadBaiduInfo(activity);
            baiduInfo.setNewMsg(cbMsgSwitch.isChecked());
            baiduInfo.setSound(cbVoiceSwitch.isChecked());
            baiduInfo.setVibration(cbVibrationSwitch.isChecked());
            getSettingManager().saveBaiduInfo(activity, baiduInfo);
            new AppInitializer(activity).updatePushWork();
        }
    };

    private void initViews() {
        super.setTitleText(R.string.system_setting);
        super.getRightText().setVisibility(View.GONE);

        tvVersionName.setText("当前版本:" + AppUtils.getVersionName(this));
        // The saved states are applied before the listener is attached below, so restoring them
        // does not trigger a save and push update.
        cbMsgSwitch.setChecked(getSettingManager().loadBaiduInfo(this).isNewMsg());
        cbVoiceSwitch.setChecked(getSettingManager().loadBaiduInfo(this).isSound());
        cbVibrationSwitch.setChecked(getSettingManager().loadBaiduInfo(this).isVibration());
        cbMsgSwitch.setOnCheckedChangeListener(switchListener);
        cbVoiceSwitch.setOnCheckedChangeListener(switchListener);
        cbVibrationSwitch.setOnCheckedChangeListener(switchListener);
    }

    /**
     * Creates one ConfigStore per activity instance on first call and returns the same one
     * afterwards.
     */
    private ConfigStore getSettingManager() {
        if (settingManager == null) {
            settingManager = new ConfigStore();
        }
        return settingManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        ViewUtils.inject(this);
        super.initProgressViews();

        initViews();
    }

    @OnClick(R.id.btn_about)
    public void clickBtnAbout(View v) {
        startActivity(new Intent(this, AboutActivity.class));
    }

    @OnClick(R.id.btn_feedback)
    public void clickBtnFeedBack(View v) {
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    /**
     * 版本更新
     */
    @OnClick(R.id.btn_version)
    public void clickBtnVersionUpdate(View v) {
        super.checkVersion(2);
    }

    @OnClick(R.id.btn_clear_cache)
    public void clickBtnClearCache(View v) {
        // Clears the cache of the shared bitmap loader and then confirms with a toast; no failure
        // is reported here.
        BitmapUtilsHolder.getBitmapUtils(this).clearCache();
        ToastUtils.show(activity, "清理成功");
    }
}
