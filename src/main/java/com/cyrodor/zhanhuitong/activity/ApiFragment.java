/*
 * Gives fragments one way to POST to the service endpoint and read the reply. sendRequest checks
 * connectivity first. It then hands the request to xUtils HttpUtils with a PostRequestCallback,
 * which passes a reply or a failure to the caller's ResponseCallback. handleResponse can then read
 * the state field of the raw reply and react to a state other than success.
 */
package com.cyrodor.zhanhuitong.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.activity.user.LoginActivity;
import com.cyrodor.zhanhuitong.util.NetworkUtils;
import com.cyrodor.zhanhuitong.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiFragment extends Fragment {

    /**
     * Reads the endpoint from a string resource through getActivity(), so the fragment must be
     * attached when this is called.
     */
    public String getServiceUrl() {
        return getActivity().getResources().getString(R.string.clientService);
    }

    /**
     * When offline, isNetworkAvailable has already shown a toast, and the callback gets
     * onNoNetwork without any request being sent.
     */
    public void sendRequest(RequestParams requestParams, ResponseCallback callback) {
        if (!this.isNetworkAvailable()) {
            callback.onNoNetwork();
            return;
        }
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, getServiceUrl(), requestParams, new PostRequestCallback(this, callback));
    }

    /**
     * Returns true only when state is "1". State "-1" opens LoginActivity, and any other state
     * shows msg as a toast. A missing state or msg field, or text that is not JSON, throws
     * JSONException and gives false.
     */
    public boolean handleResponse(String data) {
        boolean ret = false;
        try {
            JSONObject json = new JSONObject(data);
            String state = json.get("state").toString();
            String msg = json.get("msg").toString();
            if (state.equals("1")) {
                ret = true;
            } else {
                if (state.equals("-1")) {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ToastUtils.show(getActivity(), msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Has a side effect: it shows the no-network toast before returning false.
     */
    public boolean isNetworkAvailable() {
        if (NetworkUtils.isConnected(getActivity())) {
            return true;
        } else {
            ToastUtils.show(getActivity(), R.string.nonet);
            return false;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

}
