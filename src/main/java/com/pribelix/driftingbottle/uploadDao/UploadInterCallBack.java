/*
 * Callback for the loop path: 1-based file index, progress, failure and the collected results.
 */
package com.pribelix.driftingbottle.uploadDao;

import java.util.ArrayList;

public interface UploadInterCallBack {
    public void uploadProgress(int percent);

    public void uploadPosition(int flag);

    public void uploadSuccess(ArrayList<UploadFileItem> flieList);

    public void uploadFailure();
}
