// Replacement of GifView (com.ant.liao): a view that plays a GIF resource, scaled, a set number of times.
package com.ant.liao;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View {

    private Movie movie;
    /** first frame, used where Movie cannot decode the GIF */
    private Bitmap frame;
    private float scale = 1f;
    /** -1 plays for ever */
    private int playTimes = -1;
    private long startTime;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScale(float scale) {
        this.scale = scale;
        requestLayout();
        invalidate();
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public void setGifImage(int resId) {
        destroy();
        movie = Movie.decodeStream(getResources().openRawResource(resId));
        if (movie == null) {
            frame = BitmapFactory.decodeResource(getResources(), resId);
        }
        startTime = 0;
        requestLayout();
        invalidate();
    }

    /** Stops the animation and frees the frames. */
    public void destroy() {
        movie = null;
        if (frame != null) {
            frame.recycle();
            frame = null;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0;
        int h = 0;
        if (movie != null) {
            w = movie.width();
            h = movie.height();
        } else if (frame != null) {
            w = frame.getWidth();
            h = frame.getHeight();
        }
        setMeasuredDimension(resolveSize((int) (w * scale) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (h * scale) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.scale(scale, scale);
        if (movie != null) {
            long now = SystemClock.uptimeMillis();
            if (startTime == 0) {
                startTime = now;
            }
            int duration = movie.duration() > 0 ? movie.duration() : 1000;
            long elapsed = now - startTime;
            boolean playing = playTimes < 0 || elapsed < (long) duration * playTimes;
            movie.setTime(playing ? (int) (elapsed % duration) : duration - 1);
            movie.draw(canvas, 0, 0);
            if (playing) {
                invalidate();
            }
        } else if (frame != null) {
            canvas.drawBitmap(frame, 0, 0, null);
        }
        canvas.restore();
    }
}
