/*
 * Binds contact rows from locally stored HXConst records into the item_contacts layout. Each row
 * shows only the nickname and a circular avatar loaded through ImageLoadUtils with the Context
 * given at construction.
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

public class MsgListAdapter extends BaseQuickAdapter<HXConst, BaseViewHolder> {
    private Context context;

    public MsgListAdapter(Context context, @Nullable List<HXConst> data) {
        super(R.layout.item_contacts, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HXConst item) {
        ImageView imageView = helper.getView(R.id.img_userIcon);
        helper.setText(R.id.tv_userName, item.getNickName());
        // No message text is set here, so the contact row differs from the chat row only by layout
        // and this field.
        ImageLoadUtils.loadCircularImageView(context, item.getAvatar(), imageView);
    }
}
