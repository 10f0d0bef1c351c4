/*
 * Fills the user's coupon list. Each CouponsBean row shows its rate, a validity line that
 * DateUtils builds from the deadline, a unit label from the coupon type and a title from the
 * target type. The use button is labelled 使用 and registered as a child click, so the hosting
 * screen decides what choosing a coupon does.
 */
package com.talnezo.sdzxjy.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.bean.CouponsBean;
import com.talnezo.sdzxjy.utils.DateUtils;

import java.util.List;

/**
 * 我的优惠-列表
 */

public class YouHuiListAdapter extends BaseQuickAdapter<CouponsBean, BaseViewHolder> {
    public YouHuiListAdapter(@Nullable List<CouponsBean> data) {
        super(R.layout.item_youhuilist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsBean item) {
        String rate = item.getRate();
        String type = item.getType();
        String status = item.getStatus();
        String targetType = item.getTargetType();
        String deadline = item.getDeadline();
        String time = DateUtils.getYMDTime(deadline);
        helper.setText(R.id.tv_totalPrice, rate)
                .setText(R.id.tv_timeLength, "有效期：" + time);
        helper.setText(R.id.tv_use, "使用");
        // minus shows ￥, discount shows 折, and any other type leaves the label as the recycled row
        // had it.
        if (type.equals("minus")) {//减钱
            helper.setText(R.id.tv_price, "￥");
        }

        if (type.equals("discount")) {
            helper.setText(R.id.tv_price, "折");
        }
        // Each known target type sets its own title. Unknown values set none, so a reused row
        // keeps the previous coupon's title.
        if (targetType.equals("all")) {
            helper.setText(R.id.tv_title, "所有类型消费");
        }
        if (targetType.equals("classroom")) {
            helper.setText(R.id.tv_title, "加入班级");
        }
        if (targetType.equals("course")) {
            helper.setText(R.id.tv_title, "购买课程");
        }
        if (targetType.equals("vip")) {
            helper.setText(R.id.tv_title, "vip");
        }
        // Registering tv_use makes taps on it reach the adapter's item-child click listener
        // together with the row position.
        helper.addOnClickListener(R.id.tv_use);
    }
}
