/*
 * Uploads image or video files to a URL, sending the app token and a key type, in three ways. The
 * upload and uploadVideo methods run a loop that starts one new thread per step, reports a 1-based
 * index and waits on its own Runnable. The flagged constructors start each upload at once and
 * report progress and errors per path. The queue constructor keeps at most maxUploadThreadFree
 * image uploads running over a RecyclePull list. Each finished upload posts a status message to
 * the handler, which records the status, frees a slot and calls uploadSame to start the next
 * pending image.
 */
package com.pribelix.driftingbottle.uploadDao;

import android.os.Handler;
import android.os.Message;

import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.been.topic.create.RecyclePull;
import com.pribelix.driftingbottle.net.NetUtils;
import com.pribelix.driftingbottle.net.OkHttpUpLoadPercentCallBack;
import com.pribelix.driftingbottle.util.AesEncryptUtils;
import com.jude.utils.JUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 上传文件
 */
public class UploadDao implements UploadInter {
    /**
     * Used only by the loop path (upload, uploadVideo and the path-plus-UploadInterCallBack
     * constructor); the other constructors leave it null.
     */
    private UploadInterCallBack uploadInterCallBack;
    private UploadInterHaveFlagCallBack uploadInterHaveFlagCallBack;
    private AppContext appContext;
    private ArrayList<String> photoList;
    /**
     * Handed whole to uploadSuccess when the loop reaches the end of photoList.
     */
    private ArrayList<UploadFileItem> uploadImageItemsList = new ArrayList<>();
    //记录上传到那一步
    private int flag;
    //标记是上传图片还是视频
    private boolean flagIsUploadImage = false;

    private String url;

    /*下面内容是recyclerView + OkHttp上传文件队列上传所用到的  start*/
    private ArrayList<RecyclePull> fileList;

    /**
     * Free upload slots for the queue: uploadSame spends one per pass of its while loop, and the
     * handler gives one back per finished upload.
     */
    private int maxUploadThreadFree = 3;//最大可用上传线程数

    /**
     * Message codes follow the status values used in uploadSame: 2 success, 3 failure, 4
     * violation. Sending results through this Handler runs the status update and the next
     * uploadSame call on the Handler's thread rather than the network callback thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Finds the entry whose compressed path (the file that was uploaded) equals msg.obj. If
            // none matches, position stays 0 and the first entry gets the status.
            int position = 0;
            for (int i = 0; i < fileList.size(); i++) {
                if (fileList.get(i).getFileCompressPath() != null && fileList.get(i).getFileCompressPath().equals(msg.obj)) {
                    position = i;
                    break;
                }
            }
            switch (msg.what) {
                case 2:
                    fileList.get(position).setStatus(2);
                    break;
                case 3:
                    fileList.get(position).setStatus(3);
                    break;
                case 4:
                    fileList.get(position).setStatus(4);
                    break;
            }

            //上传结束后释放一个上传线程，继续上传队列中的下一个文件
            if (msg.what == 2 || msg.what == 3 || msg.what == 4) {
                // The slot is returned before uploadSame runs, so that call has at least one slot
                // to start the next pending file.
                maxUploadThreadFree++;
                uploadSame();
            }
        }
    };

    /**
     * 构造方法
     */
    public UploadDao(String url, UploadInterCallBack uploadInterCallBack) {
        this.url = url;
        this.uploadInterCallBack = uploadInterCallBack;
        appContext = (AppContext) JUtils.getApplication();
    }

    /**
     * Starts the loop right away for one file; flagIsUploadImage is left false here.
     */
    public UploadDao(String url, String photoPath, UploadInterCallBack uploadInterCallBack) {
        this.url = url;
        this.uploadInterCallBack = uploadInterCallBack;
        appContext = (AppContext) JUtils.getApplication();
        photoList = new ArrayList<>();
        photoList.add(photoPath);
        flagIsUploadImage = false;
        upLoadImageLoop();
    }

    /**
     * Uploads one file at once with position 0; the file's progress and errors go to the flagged
     * callback.
     */
    public UploadDao(String url, String photoPath, UploadInterHaveFlagCallBack uploadInterHaveFlagCallBack) {
        this.url = url;
        this.uploadInterHaveFlagCallBack = uploadInterHaveFlagCallBack;
        appContext = (AppContext) JUtils.getApplication();
        upLoadImageHaveFlag(photoPath, 0);
    }

    /**
     * Every path starts uploading at once, all with position 0, so callbacks can tell files apart
     * only by path.
     */
    public UploadDao(String url, ArrayList<String> photoPathList, UploadInterHaveFlagCallBack uploadInterHaveFlagCallBack) {
        this.url = url;
        this.uploadInterHaveFlagCallBack = uploadInterHaveFlagCallBack;
        appContext = (AppContext) JUtils.getApplication();
        for (String filePath : photoPathList) {
            upLoadImageHaveFlag(filePath, 0);
        }
    }

    /**
     * On a null list it returns before setting any field. Otherwise uploadSame starts the first
     * batch. Example: with 3 slots and five images at status 0, the first three start and are
     * marked 1, and the other two wait for the handler to free slots.
     */
    public UploadDao(String url, ArrayList<RecyclePull> fileList, int maxUploadThreadFree, UploadInterHaveFlagCallBack uploadInterHaveFlagCallBack) {
        if (fileList == null) return;
        this.appContext = (AppContext) JUtils.getApplication();
        this.url = url;
        this.fileList = fileList;

        this.maxUploadThreadFree = maxUploadThreadFree;
        this.uploadInterHaveFlagCallBack = uploadInterHaveFlagCallBack;
        uploadSame();
    }

    /*下面内容是recyclerView + OkHttp上传文件队列上传所用到的  end*/

    /**
     * 单一上传
     *
     * @param photoPath
     */
    @Override
    public void upload(String photoPath) {
        // Replaces any previous list, so a single upload never reuses earlier paths.
        photoList = new ArrayList<>();
        photoList.add(photoPath);
        flagIsUploadImage = true;
        upLoadImageLoop();
    }

    /**
     * 批量上传
     *
     * @param photoList
     */
    @Override
    public void upload(ArrayList<String> photoList) {
        this.photoList = photoList;
        flagIsUploadImage = true;
        upLoadImageLoop();
    }

    @Override
    public void uploadVideo(String path) {
        photoList = new ArrayList<>();
        photoList.add(path);
        flagIsUploadImage = false;
        upLoadImageLoop();
    }

    /**
     * 上传图片循环
     */
    private void upLoadImageLoop() {
        // Each step runs on a fresh thread that locks its own Runnable and calls wait() on it, so
        // it blocks until notify is called on that Runnable. After it wakes, it starts the next
        // step as a new thread. Once flag is no longer below the list size, flag goes back to 0
        // and the collected results are reported.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    if (flag < photoList.size()) {
                        // Reports the index 1-based: with flag 0 the callback gets 1.
                        uploadInterCallBack.uploadPosition(flag + 1);
                        upLoadImage(this);
                        try {
                            this.wait();
                        } catch (Exception e) {

                        }
                        upLoadImageLoop();
                    } else {
                        flag = 0;
                        uploadInterCallBack.uploadSuccess(uploadImageItemsList);
                    }
                }
            }
        }).start();
    }

    /**
     * 上传图片
     *
     * @param runnable
     */
    private void upLoadImage(Runnable runnable) {
        // Uses flag as the index into photoList and passes the Runnable on as the lock to release.
        synUpLoadImage(photoList.get((flag)).toString(), runnable);
    }

    private synchronized void synUpLoadImage(String photoUrl, final Runnable runnable) {
    }

    /**
     * 上传图片  带标记
     *
     * @param photoUrl
     */
    private void upLoadImageHaveFlag(final String photoUrl, final int position) {
        // Progress and errors are reported with the path and position given, so a caller can match
        // events to files.
        NetUtils.getInstance().uploadImage2(url, new File(photoUrl), appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, new OkHttpUpLoadPercentCallBack() {
            @Override
            public void getStringData(String result) {
            }

            @Override
            public void getUploadPercent(long percent) {
                uploadInterHaveFlagCallBack.uploadProgress((int) percent, photoUrl, position);
            }

            @Override
            public void errorMsg(String msg) {
                uploadInterHaveFlagCallBack.uploadFailure(msg, photoUrl, position);
            }
        });
    }

    /*下面内容是recyclerView + OkHttp上传文件队列上传所用到的  start*/

    /**
     * 上传文件
     */
    public synchronized void uploadSame() {
        // Scans for an image (type 0) that is pending or in progress. If one is found, it fills
        // the free slots and returns without reporting completion. If none is found, it reports
        // completion; this happens right away for an empty list or one with only extension items
        // (type 1).
        for (RecyclePull recyclePull : fileList) {
            //判断文件类型是扩展项还是图片
            if (recyclePull.getType() == 0) {//0图片、1扩展项
                //判断上传状态   0未上传  1正在上传  2上传成功  3上传失败  4违规
                if (recyclePull.getStatus() == 0 || recyclePull.getStatus() == 1) {
                    // Each pass spends one slot whether or not the inner loop found a status-0
                    // file. Example: with 2 free slots and only status-1 files left, both passes
                    // start nothing and the count drops to 0.
                    while (maxUploadThreadFree > 0) {//最大可用上传线程数
                        //找出下一个未上传的文件并开始上传
                        for (int i = 0; i < fileList.size(); i++) {
                            if (fileList.get(i).getType() == 0) {//0图片、1扩展项
                                if (fileList.get(i).getStatus() == 0) {//判断上传状态   0未上传  1正在上传  2上传成功  3上传失败
                                    upLoadImageHaveFlagHandler(fileList.get(i).getFileCompressPath(), fileList.get(i).getPosition());
                                    // Marking the file 1 right after starting it makes the next
                                    // pass skip it and pick the following status-0 file.
                                    fileList.get(i).setStatus(1);
                                    break;
                                }
                            }
                        }
                        maxUploadThreadFree--;
                    }
                    // The return stops the outer for, so the slots are filled once per call.
                    return;
                }
            }
        }
        uploadInterHaveFlagCallBack.uploadComplete();
    }

    /**
     * 上传图片  带标记
     *
     * @param filePath
     */
    private void upLoadImageHaveFlagHandler(final String filePath, final int position) {
        // Works like upLoadImageHaveFlag, but also decrypts and reads the response. Every outcome
        // posts a handler message carrying filePath, because the handler finds the queue entry by
        // its compressed path.
        NetUtils.getInstance().uploadImage2(url, new File(filePath), appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, new OkHttpUpLoadPercentCallBack() {
            @Override
            public void getStringData(String result) {
                // The response is decrypted with the same key type used for the request, then
                // parsed from JSON.
                String json = AesEncryptUtils.decrypt(result, AesEncryptUtils.KEY_TYPE_1);
                UploadFileItem uploadFileItem = appContext.gson.fromJson(json, UploadFileItem.class);
                // Code -1 is reported as a violation (status 4) and code 1 as success (status 2);
                // any other code is a failure with the server's message (status 3).
                switch (uploadFileItem.getCode()) {
                    case -1:
                        uploadInterHaveFlagCallBack.uploadFailure("违规", filePath, position);
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = filePath;
                        handler.sendMessage(msg);
                        break;
                    case 1:
                        uploadInterHaveFlagCallBack.uploadSuccess(uploadFileItem, filePath, position);
                        Message msg1 = new Message();
                        msg1.what = 2;
                        msg1.obj = filePath;
                        handler.sendMessage(msg1);
                        break;
                    default:
                        uploadInterHaveFlagCallBack.uploadFailure(uploadFileItem.getMsg(), filePath, position);
                        Message msg3 = new Message();
                        msg3.what = 3;
                        msg3.obj = filePath;
                        handler.sendMessage(msg3);
                        break;
                }
            }

            @Override
            public void getUploadPercent(long percent) {
                uploadInterHaveFlagCallBack.uploadProgress((int) percent, filePath, position);
            }

            @Override
            public void errorMsg(String msg) {
                // A network error is treated like a failed response: status 3, and the slot is
                // freed.
                uploadInterHaveFlagCallBack.uploadFailure(msg, filePath, position);
                Message msg1 = new Message();
                msg1.what = 3;
                msg1.obj = filePath;
                handler.sendMessage(msg1);
            }
        });
    }

    /*下面内容是recyclerView + OkHttp上传文件队列上传所用到的  end*/

}
