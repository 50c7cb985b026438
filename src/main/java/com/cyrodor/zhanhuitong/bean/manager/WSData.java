/*
 * The server's reply envelope: state ("1" success, "-1" login needed), msg, and the payload in
 * data. Subclasses fix the payload to a list.
 */
package com.cyrodor.zhanhuitong.bean.manager;

/**
 * json数据解析的泛型定义
 */
public class WSData<T> {
    private int state;
    private String msg;
    private T data;

    public WSData() {
    }

    public WSData(int status, String info) {
        this.state = status;
        this.msg = info;
    }

    public T getData() {
        return data;
    }
}
