/*
 * Handles the version check reply. On state "1" it parses the body into WSData<VersionInfo> and
 * asks BaseActivity to show the update dialog. Only type 2 hides the progress view and shows the
 * server message; any other type gives no feedback on failure.
 */
package com.cyrodor.zhanhuitong.activity;

import android.view.View;

import com.cyrodor.zhanhuitong.bean.VersionInfo;
import com.cyrodor.zhanhuitong.bean.manager.WSData;
import com.cyrodor.zhanhuitong.util.JsonParser;
import com.cyrodor.zhanhuitong.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckCallback implements ResponseCallback {
    final BaseActivity activity;
    private final int type;

    VersionCheckCallback(BaseActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onNoNetwork() {
        // For type 2 the progress view is hidden on every outcome: here, after a reply, and on
        // error.
        if (type == 2) activity.setProgressVisibility(View.GONE);
    }

    @Override
    public void onResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String state = json.get("state").toString();
            String msg = json.get("msg").toString();
            // The body is parsed twice: once as a JSONObject to read state and msg, and once by
            // JsonParser to read the typed data.
            if (state.equals("1")) {
                WSData<VersionInfo> wsData = JsonParser.fromJson(result, new VersionTypeToken(this));
                VersionInfo versionInfo = wsData.getData();
                activity.showUpdateDialog(versionInfo);
            } else {
                // Messages for failed states appear only for type 2.
                if (type == 2)
                    ToastUtils.show(activity.activity, msg);
            }
        } catch (JSONException e) {
            // A missing state or msg field, or text that is not JSON, ends up here; the progress
            // view is still hidden below.
            e.printStackTrace();
        }
        if (type == 2) activity.setProgressVisibility(View.GONE);
    }

    @Override
    public void onError() {
        if (type == 2) activity.setProgressVisibility(View.GONE);
    }
}
