package com.pribelix.driftingbottle.model;

/**
 * model返回的内容
 */
public interface ModelBackInter {
    /**
     * 成功返回
     */
    void success(String s);

    /**
     * 异常情况
     */
    void error(String msg);


}
