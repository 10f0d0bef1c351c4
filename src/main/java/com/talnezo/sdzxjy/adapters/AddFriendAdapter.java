/*
 * Binds friend-request entries to rows. Each row shows the avatar and nickname, then either the
 * accept and reject controls or a status label, chosen from the entry's status string.
 */
package com.talnezo.sdzxjy.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.bean.HXConst;
import com.talnezo.sdzxjy.utils.ImageLoadUtils;

import java.util.List;

public class AddFriendAdapter extends BaseQuickAdapter<HXConst, BaseViewHolder> {
    private Context context;

    public AddFriendAdapter(@Nullable List<HXConst> data, Context context) {
        super(R.layout.item_addfriend, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HXConst item) {
        String status = item.getStatus();
        LinearLayout linearLayout = helper.getView(R.id.ll_agreen);
        ImageView img_userIcon = helper.getView(R.id.img_userIcon);
        ImageLoadUtils.loadCircularImageView(context, item.getAvatar(), img_userIcon);
        helper.setText(R.id.tv_userName, item.getNickName());
        // Taps on the two buttons go to the adapter's child-click listener, which the host screen
        // registers; this adapter only marks the buttons clickable.
        helper.addOnClickListener(R.id.tv_tongyi);
        helper.addOnClickListener(R.id.tv_jujue);
        // Only "toAdd" shows the button container and clears the label. Every other status hides
        // the container, and a status outside the four checked below leaves whatever label text
        // the recycled row already held.
        if ("toAdd".equals(status)) {
            linearLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_agreen, "");
        } else {
            linearLayout.setVisibility(View.GONE);
            if ("verify".equals(status)) {
                helper.setText(R.id.tv_agreen, "待验证");
            }
            if ("added".equals(status)) {
                helper.setText(R.id.tv_agreen, "已添加");
            }
            if ("refused".equals(status)) {
                helper.setText(R.id.tv_agreen, "拒绝添加");
            }
            if ("beRejected".equals(status)) {
                helper.setText(R.id.tv_agreen, "被拒绝");
            }
        }
    }
}
