// Replacement of PhotoView (uk.co.senab.photoview): an ImageView with pinch-zoom and pan; mAttacher is public.
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoViewAttacher mAttacher;

    /**
     * This is the only constructor, so unlike the library's PhotoView it cannot be inflated from
     * an XML layout.
     */
    public PhotoView(Context context) {
        super(context);
        mAttacher = new PhotoViewAttacher(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mAttacher.update();
    }
}
