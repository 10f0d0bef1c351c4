/*
 * Binds article summaries to rows: title, category name, the date part of the creation time and an
 * optional thumbnail.
 */
package com.talnezo.sdzxjy.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.bean.ArticlesBean;
import com.talnezo.sdzxjy.utils.ImageLoadUtils;
import com.talnezo.sdzxjy.utils.StringUtils;

import java.util.List;

public class ArticlesAdapter extends BaseQuickAdapter<ArticlesBean.ResourcesBean, BaseViewHolder> {
    private Context context;

    public ArticlesAdapter(Context context, @Nullable List<ArticlesBean.ResourcesBean> data) {
        super(R.layout.item_articles, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticlesBean.ResourcesBean item) {
        String title = item.getTitle();
        String typeName = item.getCategory().getName();
        // The date is cut to its first ten characters, as in the other adapters, and this throws
        // if the string is shorter than that.
        String createTime = item.getCreatedTime().substring(0, 10);
        String content = item.getOriginalThumb();
        ImageView img_content = helper.getView(R.id.img_content);
        helper.setText(R.id.tv_title, title)
                .setText(R.id.tv_type, typeName)
                .setText(R.id.tv_timeLength, createTime);
        // Visibility is set on both branches because rows are recycled. Without the VISIBLE call,
        // a row that once held an article with no thumbnail would keep its image hidden for later
        // articles.
        if (StringUtils.isEmpty(content)) {
            img_content.setVisibility(View.GONE);
        } else {
            img_content.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageView(context, content, img_content);
        }
    }

}
