/*
 * Binds announcement items to rows, showing the text and the start date.
 */
package com.talnezo.sdzxjy.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.bean.AnnouncementsBean;

import java.util.List;

public class AnnouncementsAdapter extends BaseQuickAdapter<AnnouncementsBean.DataBean, BaseViewHolder> {
    public AnnouncementsAdapter(@Nullable List<AnnouncementsBean.DataBean> data) {
        super(R.layout.item_announcements, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnnouncementsBean.DataBean item) {
        String content = item.getContent();
        // Only the literal paragraph tags are removed; any other markup in the content is shown as
        // text.
        content = content.replace("<p>", "");
        content = content.replace("</p>", "");
        // The first ten characters are kept, which for a timestamp like "YYYY-MM-DD hh:mm:ss"
        // leaves just the date. A shorter string throws StringIndexOutOfBoundsException.
        String startTime = item.getStartTime().substring(0, 10);
        helper.setText(R.id.tv_content, content)
                .setText(R.id.tv_timeLength, startTime);
    }
}
