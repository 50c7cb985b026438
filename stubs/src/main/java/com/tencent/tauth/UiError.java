// Plain stand-in of Tencent QQ's UiError (the stand-in reports no errors).
package com.tencent.tauth;

public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;
}
