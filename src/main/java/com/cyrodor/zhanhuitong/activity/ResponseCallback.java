/*
 * The three outcomes of a service request: no connectivity before sending, a reply body, or a
 * transport failure.
 */
package com.cyrodor.zhanhuitong.activity;

public interface ResponseCallback {
    void onNoNetwork();

    void onResult(String result);

    void onError();
}
