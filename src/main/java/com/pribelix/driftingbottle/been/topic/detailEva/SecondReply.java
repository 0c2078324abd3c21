/*
 * Groups second-level replies as a list of SecondReplyData items and an int count. The count is
 * stored on its own and is not computed from the list, so the two can differ when set
 * independently.
 */
package com.pribelix.driftingbottle.been.topic.detailEva;

import java.util.ArrayList;

public class SecondReply {
    /**
     * secondReplyData : [{"replyId":0,"firstPic":"string","firstName":"string","firstUserId":"string","secondPic":"string","secondName":"string","secondUserId":"string","content":"string","time":"string"}]
     * count : 1
     */
    private int count;
    private ArrayList<SecondReplyData> secondReplyData;

    /**
     * Returns the stored list itself, so changes made through it show in this object; null until
     * set.
     */
    public ArrayList<SecondReplyData> getSecondReplyData() {
        return secondReplyData;
    }

    public void setSecondReplyData(ArrayList<SecondReplyData> secondReplyData) {
        this.secondReplyData = secondReplyData;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


}
