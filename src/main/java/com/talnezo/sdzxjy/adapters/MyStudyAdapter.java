/*
 * Renders the courses the user is studying in the same item_courseslist row as the collection
 * list. Title and cover are read through each item's nested course set, and the participant count
 * view is not set. The option button is registered as a child click for the hosting screen.
 */
package com.talnezo.sdzxjy.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.bean.GetStudyCourseBean;
import com.talnezo.sdzxjy.utils.ImageLoadUtils;

import java.util.List;

/**
 * 课程列表适配器
 */

public class MyStudyAdapter extends BaseQuickAdapter<GetStudyCourseBean.DataBean, BaseViewHolder> {
    private Context context;

    public MyStudyAdapter(@Nullable List<GetStudyCourseBean.DataBean> data, Context context) {
        super(R.layout.item_courseslist, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetStudyCourseBean.DataBean item) {
        helper.setText(R.id.tv_courseName, item.getCourseSet().getTitle());

        // Title and cover both go through getCourseSet(), so an item without a course set fails on
        // the first access.
        String cover = item.getCourseSet().getCover().getMiddle();
        ImageView imageView = helper.getView(R.id.img_courseBg);
        ImageLoadUtils.loadImageView(context, cover, imageView);
        helper.addOnClickListener(R.id.tv_courseOption);
    }
}
