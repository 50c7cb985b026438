/*
 * Small prompt dialog with an optional title, a message and up to two buttons whose clicks go to
 * View.OnClickListeners. It shows itself as soon as it is built; the callers then fill it in and
 * close it with dismiss(). Style 1 is a delete prompt (red confirm button), style 2 a call prompt
 * (blue confirm button).
 */
package com.cyrodor.zhanhuitong.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * @todo 通用提示对话框
 */
public class CommonDialog extends Dialog {
	private TextView titleView;
	private TextView messageView;
	private Button positiveButton;
	private Button negativeButton;

	public CommonDialog(Context context, int style) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, padding);
		titleView = new TextView(getContext());
		titleView.setTextSize(18);
		titleView.setVisibility(View.GONE);
		messageView = new TextView(getContext());
		messageView.setGravity(Gravity.CENTER);
		messageView.setPadding(0, padding, 0, padding);
		LinearLayout buttons = new LinearLayout(context);
		negativeButton = new Button(context);
		negativeButton.setVisibility(View.GONE);
		positiveButton = new Button(context);
		positiveButton.setVisibility(View.GONE);
		positiveButton.setTextColor(style == 1 ? Color.parseColor("#E84C3D") : Color.parseColor("#428CC9"));
		buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		layout.addView(titleView);
		layout.addView(messageView);
		layout.addView(buttons);
		setContentView(layout);
		show();
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		setButton(positiveButton, text, listener);
	}

	public void setPositiveButton(int textId, View.OnClickListener listener) {
		setButton(positiveButton, getContext().getString(textId), listener);
	}

	public void setNegativeButton(int textId, View.OnClickListener listener) {
		setButton(negativeButton, getContext().getString(textId), listener);
	}

	private void setButton(Button button, String text, View.OnClickListener listener) {
		button.setText(text);
		button.setOnClickListener(listener);
		button.setVisibility(View.VISIBLE);
	}
}
