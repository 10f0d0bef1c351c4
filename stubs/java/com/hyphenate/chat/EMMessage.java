// Stand-in for com.hyphenate.chat.EMMessage (Hyphenate chat SDK 3.x, not served by any registry): a
// text message from the logged-in account to an account (Chat) or a group id (GroupChat).
package com.hyphenate.chat;

public class EMMessage {

    public enum ChatType {Chat, GroupChat}

    private String from;
    private String to;
    private ChatType chatType = ChatType.Chat;
    private EMMessageBody body;

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = new EMMessage();
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = to;
        message.body = new EMTextMessageBody(content);
        return message;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
