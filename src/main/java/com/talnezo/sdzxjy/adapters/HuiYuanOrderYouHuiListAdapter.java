/*
 * Binds coupons on the membership-order screen. Each row shows the coupon's rate, a unit label
 * chosen by coupon type, a title chosen by target type and its deadline, and the row's use button
 * is always hidden.
 */
package com.talnezo.sdzxjy.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.bean.HuiYuanOrderInfo;
import com.talnezo.sdzxjy.utils.DateUtils;

import java.util.List;

public class HuiYuanOrderYouHuiListAdapter extends BaseQuickAdapter<HuiYuanOrderInfo.Coupons, BaseViewHolder> {
    public HuiYuanOrderYouHuiListAdapter(@Nullable List<HuiYuanOrderInfo.Coupons> data) {
        super(R.layout.item_youhuilist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuiYuanOrderInfo.Coupons bean) {
        // The rate is shown as received, and the unit next to it comes from the type checks below.
        String price = bean.getRate();
        String type = bean.getType();
        bean.getStatus();
        String targetType = bean.getTargetType();
        String endTime = bean.getDeadline();
        // DateUtils.getYMDTime formats the deadline before it is prefixed with the validity label.
        String endTimeStr = DateUtils.getYMDTime(endTime);
        helper.setText(R.id.tv_totalPrice, price)
                .setText(R.id.tv_timeLength, "有效期：" + endTimeStr);
        helper.setVisible(R.id.tv_use, false);
        // A type or target type other than the listed values leaves the recycled row's earlier
        // label in place, and a null type or target type throws NullPointerException.
        if (type.equals("minus")) {
            helper.setText(R.id.tv_price, "￥");
        }
        if (type.equals("discount")) {
            helper.setText(R.id.tv_price, "折");
        }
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
