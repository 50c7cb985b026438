// Replacement of xUtils 2.x for this app: holds the request method enum that HttpUtils.send takes.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public static enum HttpMethod {
        POST
    }
}
