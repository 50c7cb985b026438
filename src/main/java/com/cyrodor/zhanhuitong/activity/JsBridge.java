/*
 * Object exposed to page scripts as androidGetValue by WebActivity; it declares no methods of its
 * own.
 */
package com.cyrodor.zhanhuitong.activity;

class JsBridge {
    final WebActivity activity;

    JsBridge(WebActivity activity) {
        this.activity = activity;
    }
}
