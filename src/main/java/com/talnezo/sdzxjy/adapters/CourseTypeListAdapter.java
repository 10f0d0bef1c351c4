/*
 * Binds course category names to a list and gives the first row a different background from the
 * rest.
 */
package com.talnezo.sdzxjy.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.bean.CourseTypeListBean;

import java.util.List;

public class CourseTypeListAdapter extends BaseQuickAdapter<CourseTypeListBean, BaseViewHolder> {
    private Context context;

    public CourseTypeListAdapter(int layoutResId, @Nullable List<CourseTypeListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseTypeListBean item) {


        TextView tv_courseTypeName = helper.getView(R.id.tv_courseTypeName);
        // The text color is set again on every bind so a recycled row never carries a color that
        // some other code applied to it.
        tv_courseTypeName.setTextColor(mContext.getResources().getColor(R.color.color_010101));
        helper.setText(R.id.tv_courseTypeName, item.getName());
        // The background is set on both branches for the same reason. Position 0 gets color_ffffff
        // and all later positions get color_f7fafc, so a recycled first row does not keep the
        // first-row background when it moves further down.
        if (helper.getPosition() == 0) {

            helper.setBackgroundColor(R.id.ll_courseTypeName, context.getResources().getColor(R.color.color_ffffff));
        } else {
            helper.setBackgroundColor(R.id.ll_courseTypeName, context.getResources().getColor(R.color.color_f7fafc));
        }
    }
}
