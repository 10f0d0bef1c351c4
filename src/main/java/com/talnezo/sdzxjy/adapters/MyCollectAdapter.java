/*
 * Renders the user's collected courses into item_courseslist rows: the title, the participant
 * count followed by 人参与, and the middle-sized cover loaded through ImageLoadUtils. The option
 * button on each row is registered as a child click, so the hosting screen handles it through the
 * adapter's item-child click listener.
 */
package com.talnezo.sdzxjy.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.bean.MyCollectCourses;
import com.talnezo.sdzxjy.utils.ImageLoadUtils;

import java.util.List;

/**
 * 课程列表适配器
 */

public class MyCollectAdapter extends BaseQuickAdapter<MyCollectCourses.DataBean, BaseViewHolder> {
    private Context mContext;

    public MyCollectAdapter(@Nullable List<MyCollectCourses.DataBean> data, Context mContext) {
        super(R.layout.item_courseslist, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectCourses.DataBean item) {
        // getCover() has to be non-null for every item, or this line throws before any text of the
        // row is set.
        String cover = item.getCover().getMiddle();

        helper.setText(R.id.tv_courseName, item.getTitle())
                .setText(R.id.tv_courseJoins, item.getStudentNum() + " 人参与");

        ImageView imageView = helper.getView(R.id.img_courseBg);

        ImageLoadUtils.loadImageView(mContext, cover, imageView);
        helper.addOnClickListener(R.id.tv_courseOption);
    }

}
