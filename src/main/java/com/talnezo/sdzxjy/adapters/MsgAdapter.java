/*
 * Binds chat message rows. Each HXConst item fills an item_msgs row with its nickname and message
 * text. Its avatar URL is loaded as a circular image through ImageLoadUtils, using the Context
 * kept from the constructor.
 */
package com.talnezo.sdzxjy.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.bean.HXConst;
import com.talnezo.sdzxjy.utils.ImageLoadUtils;

import java.util.List;

/**
 * 聊天适配器
 */

public class MsgAdapter extends BaseQuickAdapter<HXConst, BaseViewHolder> {
    private Context context;

    public MsgAdapter(Context context, @Nullable List<HXConst> data) {
        super(R.layout.item_msgs, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HXConst item) {
        ImageView imageView = helper.getView(R.id.img_userIcon);
        helper.setText(R.id.tv_userName, item.getNickName())
                .setText(R.id.tv_msg, item.getMessage());
        // The icon view is fetched from the holder first so the loader can draw into the recycled
        // row's own view.
        ImageLoadUtils.loadCircularImageView(context, item.getAvatar(), imageView);
    }
}
