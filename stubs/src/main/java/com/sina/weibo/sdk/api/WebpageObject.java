// Plain stand-in of Sina Weibo's WebpageObject: a shared web page.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {

    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;
    public Bitmap thumbImage;

    public void setThumbImage(Bitmap thumbImage) {
        this.thumbImage = thumbImage;
    }
}
