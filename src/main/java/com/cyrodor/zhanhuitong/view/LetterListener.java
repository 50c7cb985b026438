/*
 * Callback of SideBarView: receives the index letter under the finger each time it changes.
 */
package com.cyrodor.zhanhuitong.view;

/**
 * @todo 侧边字母索引监听
 */
public interface LetterListener {
	void onLetterChanged(String letter);
}
