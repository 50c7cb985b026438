/*
 * Lists contact records grouped under letter headers, with avatar, name, company and phone number.
 * A row shows its header only when it is the first record whose sort letter matches its section.
 * Tapping the call control opens a confirmation dialog that starts the phone dialer.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.viewholder.CircleRowHolder;
import com.cyrodor.zhanhuitong.bean.RecordInfo;
import com.cyrodor.zhanhuitong.bitmap.BitmapUtilsHolder;
import com.cyrodor.zhanhuitong.bitmap.DisplayConfigProvider;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.view.CircleImageView;
import com.cyrodor.zhanhuitong.view.CommonDialog;

import java.util.List;

public class RecordListAdapter extends BaseListAdapter<RecordInfo, CircleRowHolder> {
    /**
     * This is the same list reference given to the base adapter, so the section lookups see the
     * rows it displays.
     */
    private List<RecordInfo> records;
    public RecordListAdapter(Context context, List<RecordInfo> recordInfos) {
        super(context, R.layout.activity_record_list_item, recordInfos);
        records = recordInfos;
    }

    @Override
    protected CircleRowHolder createHolder() {
        return new CircleRowHolder();
    }

    @Override
    protected void initViews(int position, View rowView, CircleRowHolder holder) {
        holder.letterText = (TextView) rowView.findViewById(R.id.tv_letter);
        holder.lineView = rowView.findViewById(R.id.view_line);
        holder.avatar = (CircleImageView) rowView.findViewById(R.id.user_face);
        holder.titleText = (TextView) rowView.findViewById(R.id.tv_realname);
        holder.subtitleText = (TextView) rowView.findViewById(R.id.tv_company);
        holder.mobileText = (TextView) rowView.findViewById(R.id.tv_contact);
        holder.callButton = rowView.findViewById(R.id.btn_call);
    }

    @Override
    protected void bindData(int position, CircleRowHolder holder, RecordInfo item) {
        holder.titleText.setText(item.getRealname());
        holder.subtitleText.setText(item.getCompany());
        holder.mobileText.setText(item.getMobile());
        BitmapUtilsHolder.getBitmapUtils(getContext()).display(holder.avatar, item.getPortrait(),
                DisplayConfigProvider.getPortraitConfig(getContext()));
    }

    @Override
    protected void applyExtras(int position, CircleRowHolder holder, final RecordInfo item) {
        // Example: sort letters A, A, B give sections 65, 65 and 66, so only positions 0 and 2
        // show a header.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.letterText.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.VISIBLE);
            holder.letterText.setText(item.getSortLetters());
        } else {
            holder.letterText.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);
        }

        // Visibility is reset first because rows are reused. The call button is then hidden when
        // there is no mobile number.
        holder.callButton.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(item.getMobile())) holder.callButton.setVisibility(View.GONE);
        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(item.getMobile());
            }
        });
    }

    public int getSectionForPosition(int position) {
        // Returns the first character's code. An empty sort string throws here.
        return records.get(position).getSortLetters().charAt(0);
    }

    /**
     * Scans from the top and returns the first row whose uppercased first letter equals the
     * section code.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = records.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        // -1 means no row matches, so the row that asked is not treated as a section start.
        return -1;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. Nothing happens when the number
     * is empty.
     */
    private void callPhone(final String mobile) {
        if (!StringUtils.isEmpty(mobile)) {
            final CommonDialog dialog = new CommonDialog(getContext(), 2);
            dialog.setTitle("即将拨打电话");
            dialog.setMessage(mobile);
            dialog.setPositiveButton("拨打", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                    getContext().startActivity(intent);
                }
            });

            dialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }
}
