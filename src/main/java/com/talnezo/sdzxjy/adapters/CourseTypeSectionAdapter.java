/*
 * Binds a sectioned list of course categories. Header rows show the section's header text, and
 * item rows show the name of the category wrapped in the section entry. BaseSectionQuickAdapter
 * decides which of the two methods runs for each entry.
 */
package com.talnezo.sdzxjy.adapters;

import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.bean.CourseTypeSection;

import java.util.List;

public class CourseTypeSectionAdapter extends BaseSectionQuickAdapter<CourseTypeSection, BaseViewHolder> {

    public CourseTypeSectionAdapter(int layoutResId, int sectionHeadResId, List<CourseTypeSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CourseTypeSection item) {
        TextView tv_courseTypeName = helper.getView(R.id.tv_courseTypeName);
        // Header rows reuse the same text view id as item rows; only headers are vertically
        // centered here.
        tv_courseTypeName.setGravity(Gravity.CENTER_VERTICAL);
        helper.setText(R.id.tv_courseTypeName, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseTypeSection item) {
        // item.t is the data object the section entry wraps; header entries never reach this
        // method.
        helper.setText(R.id.tv_courseTypeName, item.t.getName());
    }
}
