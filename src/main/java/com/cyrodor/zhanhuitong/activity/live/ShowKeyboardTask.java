/*
 * When run, this task only opens the soft keyboard through CommentActivity.showKeyboard.
 */
package com.cyrodor.zhanhuitong.activity.live;

/**
 * 弹出输入法
 */
class ShowKeyboardTask implements Runnable {

    final CommentActivity activity;

    ShowKeyboardTask(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showKeyboard();
    }
}
