/*
 * Describes one chat conversation: the other party's name, user id and head image URL, a numeric
 * chat id and chat type, the id of the user who sent the bottle, and a list of ChatData entries.
 * Every field is plain mutable state with one getter and one setter, and nothing here checks
 * values or fills defaults beyond Java's own.
 */
package com.pribelix.driftingbottle.been.chatMessage.chatNew;

import java.util.List;

public class Datum {
    private String bottleSendUserId;

    /**
     * Defaults to 0 when never set, as chatId does, so an unset type cannot be told apart from a
     * stored 0.
     */
    private int chatType;
    private String otherName;
    private String otherUserId;
    private String otherHeadUrl;
    private int chatId;
    private List<ChatData> chatData;

    public String getBottleSendUserId() {
        return bottleSendUserId;
    }

    public void setBottleSendUserId(String bottleSendUserId) {
        this.bottleSendUserId = bottleSendUserId;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public String getOtherUserId() {
        return otherUserId;
    }

    public void setOtherUserId(String otherUserId) {
        this.otherUserId = otherUserId;
    }

    public String getOtherHeadUrl() {
        return otherHeadUrl;
    }

    public void setOtherHeadUrl(String otherHeadUrl) {
        this.otherHeadUrl = otherHeadUrl;
    }

    public int getChatId() {
        return chatId;
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this object;
     * it stays null until setChatData is called.
     */
    public List<ChatData> getChatData() {
        return chatData;
    }

    public void setChatData(List<ChatData> chatData) {
        this.chatData = chatData;
    }
}
