// Replacement of PhotoViewAttacher (uk.co.senab.photoview): fits the drawable into the view, then zooms (pinch, double tap) and pans it.
package uk.co.senab.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {

    /**
     * This maximum is fixed here, while the library lets callers set their own maximum scale.
     */
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    /** fits the drawable into the view */
    private final Matrix baseMatrix = new Matrix();
    /** the user's zoom and pan on top of baseMatrix */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();

    /**
     * This constructor is package-private, unlike the library's public one, so only PhotoView
     * creates an attacher.
     */
    PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), this);
    }

    /** Fits the current drawable into the view again and drops any zoom. */
    public void update() {
        Drawable d = imageView.getDrawable();
        baseMatrix.reset();
        suppMatrix.reset();
        int vw = imageView.getWidth();
        int vh = imageView.getHeight();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Keeps the picture over the view: centred while smaller, edge to edge while larger. */
    private void apply() {
        Drawable d = imageView.getDrawable();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        if (d != null) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            suppMatrix.postTranslate(correction(rect.left, rect.right, imageView.getWidth()),
                    correction(rect.top, rect.bottom, imageView.getHeight()));
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        }
        imageView.setImageMatrix(drawMatrix);
    }

    private static float correction(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // while zoomed in the picture keeps the drag; at full view the pager may turn the page
        if (v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f || event.getPointerCount() > 1);
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        float scale = getScale();
        factor = Math.max(1f / scale, Math.min(factor, MAX_SCALE / scale));
        suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        apply();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /**
     * Dragging only pans the picture; the library's attacher also keeps it moving after a fling,
     * which is not done here.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        suppMatrix.postTranslate(-distanceX, -distanceY);
        apply();
        return true;
    }

    /**
     * Double tap toggles between full view and twice the scale at the tap, whereas the library
     * steps through its minimum, medium and maximum scales.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (getScale() > 1.01f) {
            suppMatrix.reset();
        } else {
            suppMatrix.postScale(2f, 2f, e.getX(), e.getY());
        }
        apply();
        return true;
    }
}
