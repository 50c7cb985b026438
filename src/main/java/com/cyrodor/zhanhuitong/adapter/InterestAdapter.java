/*
 * Shows each InterestInfo as a checkbox with its title and a top icon that switches between an
 * unchecked and a checked drawable. The chosen interest ids are kept in selectedIds. The row view
 * itself is the CheckBox. bindData stores the interest id as a tag under R.id.cb_industry, and the
 * single shared InterestCheckedListener reads that tag to add ids to or remove them from
 * selectedIds as boxes toggle. getSelectedIds returns that same list, so callers see every change.
 */
package com.cyrodor.zhanhuitong.adapter;

import android.app.Activity;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cyrodor.zhanhuitong.R;
import com.cyrodor.zhanhuitong.adapter.holder.InterestHolder;
import com.cyrodor.zhanhuitong.bean.InterestInfo;

import java.util.ArrayList;
import java.util.List;

public class InterestAdapter extends BaseListAdapter<InterestInfo, InterestHolder> {
    private CompoundButton.OnCheckedChangeListener checkedListener;
    /**
     * This list is public so InterestCheckedListener can change it. A non-null list passed to the
     * constructor is used as is, so the caller's own list is changed too. A null argument is
     * replaced by a new empty list.
     */
    public List<String> selectedIds;

    public InterestAdapter(Activity activity, List<InterestInfo> data, List<String> selectedIds) {
        super(activity, R.layout.activity_interest_list_item, data);
        this.selectedIds = selectedIds;
        if(this.selectedIds == null) {
            this.selectedIds = new ArrayList<>();
        }
    }

    /**
     * Builds the state list with the unchecked icon under the negated checked state and the
     * checked icon under the checked state. The drawable is then set as the box's top compound
     * drawable.
     */
    private void setCheckIcons(CheckBox checkBox, int uncheckedIconId, int checkedIconId) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{-android.R.attr.state_checked},
                getContext().getResources().getDrawable(uncheckedIconId));

        states.addState(new int[]{android.R.attr.state_checked},
                getContext().getResources().getDrawable(checkedIconId));

        checkBox.setCompoundDrawablesWithIntrinsicBounds(null, states, null, null);
    }

    @Override
    protected InterestHolder createHolder() {
        return new InterestHolder();
    }

    @Override
    protected void initViews(int position, View view, InterestHolder holder) {
        holder.checkBox = (CheckBox) view;
    }

    @Override
    protected void applyExtras(int position, InterestHolder holder, InterestInfo item) {
        // The listener is detached while setChecked restores the state from selectedIds. Without
        // this, restoring the state would fire InterestCheckedListener and change selectedIds.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selectedIds.contains(item.getInterestId()));
        holder.checkBox.setOnCheckedChangeListener(getCheckedListener());
    }

    @Override
    protected void bindData(int position, InterestHolder holder, InterestInfo item) {
        holder.checkBox.setText(item.getInterestTitle());
        setCheckIcons(holder.checkBox, item.getIconUnCheckId(), item.getIconCheckId());

        holder.checkBox.setTag(R.id.cb_industry, item.getInterestId());
    }

    /**
     * The listener is created on first use and then shared by every checkbox. It tells the boxes
     * apart only by their tags.
     */
    protected CompoundButton.OnCheckedChangeListener getCheckedListener() {
        if (checkedListener == null) {
            checkedListener = new InterestCheckedListener(this);
        }
        return checkedListener;
    }

    public List<String> getSelectedIds() {
        return selectedIds;
    }

}
