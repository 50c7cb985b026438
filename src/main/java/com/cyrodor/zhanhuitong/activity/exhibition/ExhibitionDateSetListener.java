/*
 * Handles date picks on the release screen. It formats the picked date as year-month-day and
 * passes it to validateDateRange with a lower bound. Type 1 fills the begin field and uses today
 * as the bound; any other type fills the end field and uses the current begin text as the bound. A
 * non-empty result is written to the field. An empty result clears the field and shows a toast.
 * skipNext makes every other callback return early.
 */
package com.cyrodor.zhanhuitong.activity.exhibition;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.cyrodor.zhanhuitong.util.DateUtil;
import com.cyrodor.zhanhuitong.util.StringUtils;
import com.cyrodor.zhanhuitong.util.ToastUtils;

/**
 * Activity:ExhibitionReleaseActivity
 */
class ExhibitionDateSetListener implements DatePickerDialog.OnDateSetListener {

    final ExhibitionReleaseActivity activity;
    /**
     * Starts false, so the first callback is processed and the next one is dropped; each callback
     * flips it.
     */
    boolean skipNext;
    private int dateType;

    public ExhibitionDateSetListener(ExhibitionReleaseActivity activity, int type) {
        this.activity = activity;
        skipNext = false;
        dateType = type;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Only every second callback is handled
        if (skipNext) {
            skipNext = false;
            return;
        } else {
            skipNext = true;
        }

        // DatePicker months are zero-based, so month index 2 becomes 3 here; no zero padding is
        // added to month or day.
        String dateStr = new StringBuilder(String.valueOf(year)).
                append("-").
                append((month + 1)).append("-").
                append(day).toString();
        if(dateType == 1) { // 开始时间
            String todayStr = DateUtil.formatTime(System.currentTimeMillis(), DateUtil.date);
            String validateStr = activity.validateDateRange(dateStr, todayStr);
            if(!StringUtils.isEmpty(validateStr)) {
                activity.beginTimeEdit.setText(validateStr);
            } else {
                ToastUtils.show(activity.activity, "展会开始时间必须大于等于当前时间");
                activity.beginTimeEdit.setText(null);
            }
        } else { // 结束时间
            // If no begin date has been picked yet, the bound passed is the field's current text,
            // possibly empty, and the check then rests on validateDateRange.
            String beginTime = activity.beginTimeEdit.getText().toString();
            String validateStr = activity.validateDateRange(dateStr, beginTime);
            if(!StringUtils.isEmpty(validateStr)) {
                activity.endTimeEdit.setText(validateStr);
            } else {
                ToastUtils.show(activity.activity, "展会结束时间必须大于等于展会开始时间");
                activity.endTimeEdit.setText(null);
            }
        }
    }

}
