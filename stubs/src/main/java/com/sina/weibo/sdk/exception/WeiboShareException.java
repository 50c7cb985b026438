// Plain stand-in of Sina Weibo's WeiboShareException (the stand-in never throws it).
package com.sina.weibo.sdk.exception;

public class WeiboShareException extends Exception {
}
