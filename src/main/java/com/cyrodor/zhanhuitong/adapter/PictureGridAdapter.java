/*
 * Shows local picture paths as square grid cells with a delete control. The last cell is always an
 * add-picture tile. The others decode a small rotated thumbnail from the file and remove their
 * item when the delete control is tapped. Cell size comes from the screen width, so getContext()
 * must be an Activity.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.viewholder.PictureHolder;
import com.cyrodor.zhanhuitong.util.BitmapUtils;
import com.cyrodor.zhanhuitong.util.DensityUtils;
import com.cyrodor.zhanhuitong.util.ImageUtils;
import com.cyrodor.zhanhuitong.util.ScreenUtils;

import java.util.List;

public class PictureGridAdapter extends BaseListAdapter<String, PictureHolder> {
    private boolean editable = true;

    public PictureGridAdapter(Context context, boolean editable, List<String> pictures) {
        super(context, R.layout.picture_item, pictures);
        this.editable = editable;
    }

    @Override
    protected PictureHolder createHolder() {
        return new PictureHolder();
    }

    @Override
    protected void initViews(int position, View rowView, PictureHolder holder) {
        holder.image = (ImageView) rowView.findViewById(R.id.picture_view);
        holder.deleteView = rowView.findViewById(R.id.picture_delete_view);

        // Makes each cell square, with its side equal to one column width.
        rowView.setLayoutParams(new AbsListView.LayoutParams(columnWidth(), columnWidth()));
    }

    /**
     * Shows the delete control on every row; bindPicture hides it again on the add tile.
     */
    protected void showDeleteButton(int position, PictureHolder holder, String item) {
        holder.deleteView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindData(int position, PictureHolder holder, String item) {
        bindPicture(position, holder, item);
    }

    protected void bindPicture(final int position, PictureHolder holder, String item) {
        // The final position is the add tile, so the last list entry is never drawn as a picture.
        // Example: with 4 entries, position 3 shows icon_addpic.
        if (getCount() == position + 1) {
            holder.deleteView.setVisibility(View.GONE);
            holder.image.setImageResource(R.drawable.icon_addpic);
        } else {
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the item when the click happens, using the position captured when
                    // the row was bound.
                    removeItem(getItem(position));
                }
            });

            // Decodes the image at a reduced size, compresses it, and rotates it only when the
            // degree read from the file is nonzero.
            int degree = ImageUtils.readPictureDegree(item);
            Bitmap bitmap = ImageUtils.decodeSampledBitmap(item, 320, 480);
            bitmap = BitmapUtils.compressBitmap(bitmap, 128);
            if (Math.abs(degree) > 0) {
                bitmap = ImageUtils.rotateBitmap(degree, bitmap);
            }

            holder.image.setImageBitmap(bitmap);
            // Keeps the bitmap on the view as its tag so other code can reach it through the view.
            holder.image.setTag(bitmap);
        }
    }

    @Override
    protected void applyExtras(int position, PictureHolder holder, String item) {
        showDeleteButton(position, holder, item);
    }

    /**
     * Removes 40 dp of spacing from the screen width and splits the rest into three columns.
     * Example: a 1080 px screen where 40 dp is 120 px gives (1080 - 120) / 3 = 320 px.
     */
    private int columnWidth(){
        return (ScreenUtils.getScreenWidth((Activity) getContext()) - DensityUtils.dip2px(getContext(), 40.0F)) / 3;
    }
}
