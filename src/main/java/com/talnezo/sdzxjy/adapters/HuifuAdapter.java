/*
 * Binds the user's replies to rows in the same layout the question-and-answer list uses. The topic
 * icon is hidden, and the reply text and topic title are combined into one text block.
 */
package com.talnezo.sdzxjy.adapters;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.bean.HuiFuListBean;
import com.talnezo.sdzxjy.utils.DateUtils;

import java.util.List;

public class HuifuAdapter extends BaseQuickAdapter<HuiFuListBean, BaseViewHolder> {
    public HuifuAdapter(@Nullable List<HuiFuListBean> data) {
        super(R.layout.item_wenda, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuiFuListBean item) {
        // INVISIBLE rather than GONE keeps the icon's space, so rows line up with the shared
        // layout.
        helper.getView(R.id.img_huati).setVisibility(View.INVISIBLE);
        // The reply and the topic title are joined with a newline so they appear on two lines in
        // the single content view.
        helper.setText(R.id.tv_content, "回复：" + item.getContent() + "\n" + "话题：" + item.getTitle())
                .setText(R.id.tv_title, item.getCourse().getTitle())
                .setText(R.id.tv_phone, DateUtils.getStrTime(item.getCreatedTime()));
    }
}
