/*
 * Callback for flagged and queued uploads: each event carries the file path and position, and
 * uploadComplete ends a queue.
 */
package com.pribelix.driftingbottle.uploadDao;

public interface UploadInterHaveFlagCallBack {

    public void uploadProgress(int percent, final String path, int position);

    public void uploadSuccess(UploadFileItem uploadFileItem, String path, int position);

    public void uploadFailure(String errmsg, String path, int position);

    public void uploadComplete();
}
