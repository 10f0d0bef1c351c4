/*
 * Fills coupon rows on the order confirmation screen. Each coupon's rate is shown as the amount,
 * and DateUtils turns its deadline into a validity line. The coupon type picks the unit label and
 * the target type picks the title. The use button is hidden and no child click is registered, so
 * rows here carry no per-coupon action.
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
 * 订单确认-优惠券列表
 */

public class OrderYouHuiListAdapter extends BaseQuickAdapter<CouponsBean, BaseViewHolder> {
    public OrderYouHuiListAdapter(@Nullable List<CouponsBean> data) {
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
        helper.setVisible(R.id.tv_use, false);
        // Type values map to the unit label: minus shows ￥ and discount shows 折. Any other type
        // leaves tv_price as the layout or a recycled row left it, and a null type throws on
        // equals.
        if (type.equals("minus")) {//满减
            helper.setText(R.id.tv_price, "￥");
        }
        if (type.equals("discount")) {
            helper.setText(R.id.tv_price, "折");
        }
        // The four target-type checks are independent. An unknown value sets no title, so a
        // recycled row keeps the previous coupon's title.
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
    }
}
