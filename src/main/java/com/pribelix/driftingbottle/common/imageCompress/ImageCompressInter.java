/*
 * Receives per-file success or error results, then one all-succeeded signal.
 */
package com.pribelix.driftingbottle.common.imageCompress;

public interface ImageCompressInter {
    void success(String srcPath, String desPath);
    void error(String srcPath, String errInfo);
    void successComplete();
}
