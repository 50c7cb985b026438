/*
 * Vertical index strip of the letters A to Z and "#". Touching or sliding over it reports the
 * letter under the finger to a LetterListener each time that letter changes. "#" stands first
 * when the list puts its unsorted entries on top (the default) and last after setSortLetter(false).
 */
package com.cyrodor.zhanhuitong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * @todo 右侧字母索引栏
 */
public class SideBarView extends View {
	private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	private String[] letters;
	private int choose = -1;
	private LetterListener listener;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSortLetter(true);
	}

	/** true时“#”在最前，false时在最后 */
	public void setSortLetter(boolean sortLetter) {
		letters = (sortLetter ? "#" + LETTERS : LETTERS + "#").split("");
		invalidate();
	}

	public void setOnTouchingLetterChangedListener(LetterListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cell = (float) getHeight() / letters.length;
		paint.setTextSize(cell * 0.7f);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(i == choose ? Color.parseColor("#428CC9") : Color.GRAY);
			canvas.drawText(letters[i], getWidth() / 2f, cell * (i + 0.8f), paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int index = (int) (event.getY() / getHeight() * letters.length);
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			setBackgroundColor(Color.TRANSPARENT);
			choose = -1;
		} else {
			setBackgroundColor(0x22000000);
			if (index != choose && index >= 0 && index < letters.length) {
				choose = index;
				if (listener != null) {
					listener.onLetterChanged(letters[index]);
				}
			}
		}
		invalidate();
		return true;
	}
}
