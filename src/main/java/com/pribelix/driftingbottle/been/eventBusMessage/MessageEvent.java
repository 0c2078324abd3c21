/*
 * Carries one event-bus message. It has an int type fixed at construction plus optional slots that
 * senders fill through setters: a typed data, an untyped data2, two strings, a position and x/y
 * ints. Only type is fixed once built. Every other slot starts at null or 0 until set, so a
 * receiver can rely only on the slots that the sender of that type fills.
 */
package com.pribelix.driftingbottle.been.eventBusMessage;

/**
 * EventBus 消息，type 为 AppConfig 中的 EVENT_* 值
 */
public class MessageEvent<T> {
    /**
     * Has no setter, so it never changes after construction; receivers branch on it to know which
     * other slots carry meaning.
     */
    private int type;
    private T data;
    private Object data2;
    private String flag;
    private String flag1;
    private int position;
    private int x;
    private int y;

    public MessageEvent(int type) {
        this.type = type;
    }

    public MessageEvent(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Object getData2() {
        return data2;
    }

    public void setData2(Object data2) {
        this.data2 = data2;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFlag1() {
        return flag1;
    }

    public void setFlag1(String flag1) {
        this.flag1 = flag1;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
