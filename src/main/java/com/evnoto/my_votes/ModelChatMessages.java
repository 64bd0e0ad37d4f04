/*
 * Holds one chat message as four strings: the text, the sender and receiver uids, and the time.
 */
package com.evnoto.my_votes;

public class ModelChatMessages {
    String ChatMessage;
    String SenderUid;
    String ReceiverUid;
    /**
     * Time is kept as a plain string rather than a timestamp, so any parsing or formatting is left
     * to the caller.
     */
    String Time;

    /**
     * The empty constructor lets an instance be created blank and filled in later through the
     * setters.
     */
    public ModelChatMessages() {
    }

    public ModelChatMessages(String chatMessage, String senderUid, String receiverUid, String time) {
        ChatMessage = chatMessage;
        SenderUid = senderUid;
        ReceiverUid = receiverUid;
        Time = time;
    }

    public String getChatMessage() {
        return ChatMessage;
    }

    public void setChatMessage(String chatMessage) {
        ChatMessage = chatMessage;
    }

    public String getSenderUid() {
        return SenderUid;
    }

    public void setSenderUid(String senderUid) {
        SenderUid = senderUid;
    }

    public String getReceiverUid() {
        return ReceiverUid;
    }

    public void setReceiverUid(String receiverUid) {
        ReceiverUid = receiverUid;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }
}
