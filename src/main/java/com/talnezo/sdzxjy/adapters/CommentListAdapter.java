/*
 * Binds course comments to rows: commenter nickname and avatar, date, comment text and a star
 * rating parsed from the rating string.
 */
package com.talnezo.sdzxjy.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.bean.CourseCommentBean;
import com.talnezo.sdzxjy.utils.ImageLoadUtils;

import java.util.List;

public class CommentListAdapter extends BaseQuickAdapter<CourseCommentBean.DataBean, BaseViewHolder> {
    private Context context;

    public CommentListAdapter(Context context, int layoutResId, @Nullable List<CourseCommentBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCommentBean.DataBean item) {
        // Any exception ends the binding without reporting it. Examples are a missing user or
        // avatar, a rating that is not a number, or a created time shorter than ten characters.
        // Because the rating bar is set first and the texts last, a failure partway through leaves
        // the row with part of the new data and part of its earlier content.
        try {
            String userName = item.getUser().getNickname();
            String userIcon = item.getUser().getAvatar().getMiddle();
            String timeLength = item.getCreatedTime();
            String content = item.getContent();
            float rating = Float.parseFloat(item.getRating());
            ImageView img_userIcon = helper.getView(R.id.img_userIcon);
            RatingBar ratingBar = helper.getView(R.id.ratingBar);
            ratingBar.setRating(rating);
            ImageLoadUtils.loadCircularImageView(context, userIcon, img_userIcon);
            helper.setText(R.id.tv_userName, userName)
                    .setText(R.id.tv_timeLength, timeLength.substring(0, 10))
                    .setText(R.id.tv_comment, content);
        } catch (Exception e) {
        }
    }
}
