/*
 * Binds service-account entries to rows, showing each avatar with rounded corners and its name.
 */
package com.talnezo.sdzxjy.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.bean.FuwuhaoBean;
import com.talnezo.sdzxjy.utils.ImageLoadUtils;

import java.util.List;

public class FuwuhaoAdapter extends BaseQuickAdapter<FuwuhaoBean, BaseViewHolder> {
    private Context context;

    public FuwuhaoAdapter(@Nullable List<FuwuhaoBean> data, Context context) {
        super(R.layout.item_fuwuhao, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FuwuhaoBean item) {
        ImageView img_userIcon = helper.getView(R.id.img_userIcon);
        // 10.0f is the corner radius passed to the image loader for the rounded avatar.
        ImageLoadUtils.loadRadiusImageView(context, item.getAvatar(), img_userIcon, 10.0f);
        helper.setText(R.id.tv_content, item.getName());
    }
}
