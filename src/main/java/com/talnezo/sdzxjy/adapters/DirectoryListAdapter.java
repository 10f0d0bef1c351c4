/*
 * Binds course chapters to rows, showing each title and its duration formatted as hh:mm:ss.
 */
package com.talnezo.sdzxjy.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.bean.CourseDirectoryBean;

import java.util.List;

public class DirectoryListAdapter extends BaseQuickAdapter<CourseDirectoryBean, BaseViewHolder> {
    public DirectoryListAdapter(int layoutResId, @Nullable List<CourseDirectoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDirectoryBean item) {
        String name = item.getTitle();
        // The task length is taken as a whole number of seconds, and a value that is not numeric
        // throws NumberFormatException.
        int length = Integer.parseInt(item.getTask().getLength());
        helper.setText(R.id.tv_title, name);
        int ss = length % 60;
        int mm = length / 60;
        int hh = 0;
        // Hours are split out only once minutes reach 60. For example, 3725 seconds gives ss=5 and
        // mm=62, then hh=1 and mm=2, which is shown as "01:02:05".
        if (mm >= 60) {
            hh = mm / 60;
            mm = mm % 60;
        }
        String hh1 = "0" + hh;
        String mm1 = "0" + mm;
        String ss1 = "0" + ss;
        // Each part is zero-padded only when it is a single digit, so 100 hours or more prints all
        // of its digits.
        if (hh > 9) {
            hh1 = hh + "";
        }

        if (mm > 9) {
            mm1 = mm + "";
        }
        if (ss > 9) {
            ss1 = ss + "";
        }
        helper.setText(R.id.tv_timeLength, hh1 + ":" + mm1 + ":" + ss1);

    }
}
