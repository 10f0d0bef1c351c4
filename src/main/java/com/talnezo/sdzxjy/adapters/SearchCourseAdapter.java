/*
 * Binds course search results into a row layout chosen by the caller. For each item it formats the
 * minimum course price, shows the student count with 人在学 and loads the middle cover image. It then
 * colours the price by whether it was rewritten to 免费.
 */
package com.talnezo.sdzxjy.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.bean.SearchCourseBean;
import com.talnezo.sdzxjy.utils.ImageLoadUtils;

import java.util.List;

/**
 * 搜索适配器
 */

public class SearchCourseAdapter extends BaseQuickAdapter<SearchCourseBean.DataBean, BaseViewHolder> {

    private Context context;

    public SearchCourseAdapter(int layoutResId, @Nullable List<SearchCourseBean.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCourseBean.DataBean item) {
        String name = item.getTitle();
        String coursePrice = item.getMinCoursePrice();
        String logoPic = item.getCover().getMiddle();
        String joinCount = item.getStudentNum();
        // The match is on the exact string. For example, 0.00 becomes 免费, while 0 or 0.0 would
        // show as "0 元".
        if (coursePrice.equals("0.00")) {
            coursePrice = "免费";
        } else {
            coursePrice += " 元";
        }

        ImageView imageView = helper.getView(R.id.img_courseBg);
        helper.setText(R.id.tv_courseName, name);
        helper.setText(R.id.tv_coursePrice, coursePrice);
        helper.setText(R.id.tv_courseJoinCount, joinCount + " 人在学");
        // mContext here is the base adapter's own field, not the context passed to the
        // constructor.
        ImageLoadUtils.loadImageView(mContext, logoPic, imageView);
        // This test reads the already-rewritten price, so it must stay after the rewrite above.
        // Free prices get color_0f81ff and all others get colorAccent.
        if (coursePrice.equals("免费")) {
            helper.setTextColor(R.id.tv_coursePrice, context.getResources().getColor(R.color.color_0f81ff));
        } else {
            helper.setTextColor(R.id.tv_coursePrice, context.getResources().getColor(R.color.colorAccent));
        }

    }
}
