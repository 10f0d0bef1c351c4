/*
 * Shows course teachers in the course-item layout. The teacher's large avatar goes in the course
 * image, the nickname in the course-name text and the teacher's title in the price text.
 */
package com.talnezo.sdzxjy.adapters;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.bean.CourseTeacherBean;
import com.talnezo.sdzxjy.utils.ImageLoadUtils;

import java.util.List;

public class CourseTeachersAdapter extends BaseQuickAdapter<CourseTeacherBean, BaseViewHolder> {
    public CourseTeachersAdapter(@Nullable List<CourseTeacherBean> data) {
        super(R.layout.item_list_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseTeacherBean item) {
        String nickname = item.getNickname();
        String title = item.getTitle();
        String avatar = item.getLargeAvatar();
        ImageView img_courseIcon = helper.getView(R.id.img_courseBg);
        // mContext is the context held by BaseQuickAdapter, so this adapter keeps no context field
        // of its own.
        ImageLoadUtils.loadImageView(mContext, avatar, img_courseIcon);
        helper.setText(R.id.tv_courseName, nickname);
        helper.setText(R.id.tv_coursePrice, title);
    }
}
