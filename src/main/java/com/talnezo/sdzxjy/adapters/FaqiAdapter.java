/*
 * Binds question-and-answer threads to rows: the thread title, its course title, a formatted
 * creation time, a participant count and an icon chosen by thread type.
 */
package com.talnezo.sdzxjy.adapters;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.bean.WendaListBean;
import com.talnezo.sdzxjy.utils.DateUtils;

import java.util.List;

public class FaqiAdapter extends BaseQuickAdapter<WendaListBean, BaseViewHolder> {
    public FaqiAdapter(@Nullable List<WendaListBean> data) {
        super(R.layout.item_wenda, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WendaListBean item) {
        String type = item.getType();
        String content = item.getTitle();
        String title = item.getCourse().getTitle();
        String times = item.getCreatedTime();
        // DateUtils.getStrTime turns the raw created-time string into the text shown in the
        // tv_phone view.
        String timeStr = DateUtils.getStrTime(times);
        String joins = "参与 " + item.getPostNum();
        ImageView huati = helper.getView(R.id.img_huati);

        // Only the type "question" gets the question icon; every other type, including null, gets
        // the topic icon.
        if ("question".equals(type)) {
            huati.setImageResource(R.mipmap.wentibg);
        } else {
            huati.setImageResource(R.mipmap.huatibg);
        }
        helper.setText(R.id.tv_content, content)
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_phone, timeStr)
                .setText(R.id.tv_joins, joins);
    }
}
