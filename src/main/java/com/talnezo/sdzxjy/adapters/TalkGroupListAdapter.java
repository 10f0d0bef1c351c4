/*
 * Lists chat groups from the Hyphenate SDK in the shared item_contacts row. Each EMGroup's group
 * id, not a display name, is the text put into tv_userName.
 */
package com.talnezo.sdzxjy.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMGroup;
import com.talnezo.sdzxjy.R;

import java.util.List;

/**
 * 聊天群适配器
 */

public class TalkGroupListAdapter extends BaseQuickAdapter<EMGroup, BaseViewHolder> {
    private Context context;

    public TalkGroupListAdapter(Context context, @Nullable List<EMGroup> data) {
        super(R.layout.item_contacts, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EMGroup item) {
        ImageView imageView = helper.getView(R.id.img_userIcon);
        helper.setText(R.id.tv_userName, item.getGroupId());
    }
}
