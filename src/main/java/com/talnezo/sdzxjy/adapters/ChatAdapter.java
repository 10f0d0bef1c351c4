/*
 * Displays a one-to-one conversation as a RecyclerView of chat messages. getItemViewType compares
 * each message's recipient with the signed-in user, onCreateViewHolder picks the right-hand layout
 * for the user's own messages and the left-hand layout for received ones, and each holder fills in
 * the text and an avatar. The message list passed to the constructor is the same list that addData
 * and addDatas append to and that getData returns, so the caller and the adapter share it.
 */
package com.talnezo.sdzxjy.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.talnezo.sdzxjy.R;
import com.talnezo.sdzxjy.bean.HXConst;
import com.talnezo.sdzxjy.date.User;
import com.talnezo.sdzxjy.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this list with the caller's list, so the empty ArrayList created
     * here is never used.
     */
    private List<EMMessage> allMessagesHX = new ArrayList<>();
    /**
     * These are the view-type codes: 0 for messages the user sent, shown on the right, and 1 for
     * received messages, shown on the left.
     */
    private final int my = 0;
    private final int its = 1;
    private User user;
    private Context context;
    private List<HXConst> hxConsts = new ArrayList<>();

    public ChatAdapter(Context context, User user, List<HXConst> hxConsts, List<EMMessage> allMessagesHX) {
        this.context = context;
        this.user = user;
        this.hxConsts = hxConsts;
        this.allMessagesHX = allMessagesHX;
    }

    @Override
    public int getItemViewType(int position) {
        String userId = user.getUser().getId();
        String toId = allMessagesHX.get(position).getTo();
        // The recipient id has the literal prefix "3dpedu" removed before it is compared with the
        // app's user id. For example, "3dpedu42" becomes "42", and if the user's id is "42" the
        // message counts as received.
        toId = toId.replace("3dpedu", "");
        if (userId.equals(toId)) {
            return its;
        } else {
            return my;
        }
    }

    /**
     * Appends to the shared list and redraws every row; notifyDataSetChanged does not animate the
     * change or keep the scroll position tied to particular items.
     */
    public void addDatas(List<EMMessage> all) {
        allMessagesHX.addAll(all);
        notifyDataSetChanged();
    }

    public void addData(EMMessage message) {
        allMessagesHX.add(message);
        notifyDataSetChanged();
    }

    public List<EMMessage> getData() {
        return allMessagesHX;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case my:
                // Inflating with a null parent means the layout-params in the item's root layout
                // are ignored. A viewType other than the two codes would return a null holder, but
                // getItemViewType only produces those two codes.
                holder = new RightViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chatright, null));
                break;
            case its:
                holder = new LeftViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chatleft, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the view type, decides how the row is bound; both classes have
        // the same views and differ in which avatar they use.
        if (holder instanceof RightViewHolder) {
            RightViewHolder rightViewHolder = (RightViewHolder) holder;
            rightViewHolder.setData(allMessagesHX.get(position));
        }
        if (holder instanceof LeftViewHolder) {
            LeftViewHolder leftViewHolder = (LeftViewHolder) holder;
            leftViewHolder.setData(allMessagesHX.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return allMessagesHX.size();
    }

    class RightViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView textView;

        public RightViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_userIcon);
            textView = (TextView) itemView.findViewById(R.id.tv_userName);
        }

        public void setData(EMMessage message) {
            // Any body that is not text, such as an image or voice body, is shown as an empty
            // string instead of failing the cast.
            EMTextMessageBody messageBody = message.getBody() instanceof EMTextMessageBody ? (EMTextMessageBody) message.getBody() : new EMTextMessageBody("");
            textView.setText(messageBody.getMessage());
            // Sent messages always show the signed-in user's own avatar, whatever the message
            // contains.
            String uri = user.getUser().getMediumAvatar();
            ImageLoadUtils.loadCircularImageView(context, uri, imageView);
        }
    }

    class LeftViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView textView;

        public LeftViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_userIcon);
            textView = (TextView) itemView.findViewById(R.id.tv_userName);
        }

        public void setData(EMMessage message) {
            EMTextMessageBody messageBody = message.getBody() instanceof EMTextMessageBody ? (EMTextMessageBody) message.getBody() : new EMTextMessageBody("");
            String from = message.getFrom();
            // A sender neither admin nor a stored contact still gets the text, with the default avatar.
            textView.setText(messageBody.getMessage());
            // The empty URI gives the default avatar. The admin check and the contact loop below
            // may overwrite it, and the last matching contact in hxConsts decides the final image.
            ImageLoadUtils.loadCircularImageView(context, "", imageView);
            if (from.equals("admin")) {
                textView.setText(messageBody.getMessage());
                ImageLoadUtils.loadCircularImageView(context, "", imageView);
            }
            // This is a linear search over all contacts for every bound row, matching the
            // message's sender id against each contact's user id.
            for (int i = 0; i < hxConsts.size(); i++) {
                HXConst hxConst = hxConsts.get(i);
                if (hxConst.getUserId().equals(from)) {
                    textView.setText(messageBody.getMessage());
                    ImageLoadUtils.loadCircularImageView(context, hxConst.getAvatar(), imageView);
                }
            }

        }
    }
}
