/*
 * Builds a community topic post from up to 1000 characters of text plus picked images, then
 * uploads the files and submits the post. Picked paths live in photoList, and tempList holds one
 * grid cell per file (type 0) plus at most one add cell (type 1). Sending compresses every image,
 * falling back to local compression on the first Luban error, and then hands tempList to
 * UploadDao. Upload callbacks are posted to mHandler, which writes each cell's status; once
 * uploads finish, the post is submitted only if every file cell reached status 2. isUploadLock
 * blocks a second send and the back button from the send tap until a failure or the final close.
 */
package com.pribelix.driftingbottle.ui.community.topicCreate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.pribelix.driftingbottle.been.status.StatusMain;
import com.pribelix.driftingbottle.been.topic.create.RecyclePull;
import com.pribelix.driftingbottle.been.topic.create.TopicSubmitData;
import com.pribelix.driftingbottle.been.topic.create.UploadFileData;
import com.pribelix.driftingbottle.common.BaseActivity;
import com.pribelix.driftingbottle.common.imageCompress.ImageCompress;
import com.pribelix.driftingbottle.common.imageCompress.ImageCompressInter;
import com.pribelix.driftingbottle.common.recyclerDivider.GridItemDecoration;
import com.pribelix.driftingbottle.databinding.TopicCreateBinding;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.uploadDao.UploadDao;
import com.pribelix.driftingbottle.uploadDao.UploadFileItem;
import com.pribelix.driftingbottle.uploadDao.UploadInterHaveFlagCallBack;
import com.pribelix.driftingbottle.util.FileUtils;
import com.pribelix.driftingbottle.util.StringUtils;
import com.jude.utils.JUtils;
import com.melvozo.select.main.PictureSelect;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class TopicCreateActivity extends BaseActivity {

    private TopicCreateBinding binding;
    private InputMethodManager imm;
    private String timeRecord;
    /**
     * Grid cells shared with the adapter; upload callbacks address cells by their index here, so
     * it must stay index-aligned with photoList for file cells.
     */
    private ArrayList<RecyclePull> tempList = new ArrayList<>();
    private RecyclePullAdapter adapter;

    /**
     * Also decides which limit applies, 9 images or 1 video, when showImage and
     * checkEndAddImageButton decide whether to add a trailing add cell.
     */
    private int fileType = 0;//当前选择的文件类型0-图片，1-视频
    private int maxUploadImageCount = 9;
    private int maxUploadVideoCount = 1;
    /**
     * Passed to UploadDao as its third argument together with tempList.
     */
    private int maxUploadSameCount = 3;
    private int seeRange = 2;

    private ArrayList<String> photoList = new ArrayList<>();//需要上传的图片地址队列
    /**
     * Filled by Luban or the local compressor; on message 0 its i-th entry is paired with
     * photoList's i-th path, so both must keep the same order.
     */
    private ArrayList<String> imageCompressList;//压缩图片的图片地址队列
    private ArrayList<UploadFileItem> uploadSuccessList = new ArrayList<>();//上传成功的队列
    private ArrayList<String> uploadFailList = new ArrayList<>();//上传失败的队列
    private ArrayList<String> uploadViolationList = new ArrayList<>();//上传违规的队列
    /**
     * Set when a send starts; cleared when uploads end, when submission fails, or never on success
     * because the screen then closes.
     */
    private boolean isUploadLock = false;
    /**
     * Makes sure only the first Luban error triggers the local fallback; later Luban success and
     * error callbacks in the same round are then ignored.
     */
    private boolean compressFallback = false;//本轮是否已转入本地压缩

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TopicCreateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Registered before initData so add and remove events from the grid reach Event for the
        // screen's whole life.
        EventBus.getDefault().register(this);

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Prepares the editor and the picture grid; the adapter is given tempList itself, so later
     * changes made through reloadListView show up there.
     */
    public void initData() {
        //数据赋值初始

        //设置最大输入长度
        binding.contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});

        //设置图片的adapter
        adapter = new RecyclePullAdapter(this, appContext, tempList, onStartDragListener);
        // GridLayoutManager extends LinearLayoutManager, which is what lets updateItem cast it to
        // read the visible range.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(adapter);

        // 初始化ItemTouchHelper
        mItemHelper.attachToRecyclerView(binding.recyclerView);

        //设置分割线
        binding.recyclerView.addItemDecoration(new GridItemDecoration(false, JUtils.dip2px(5), JUtils.dip2px(5), Color.BLACK));

        //给一个item一个添加按钮
        addOnlyImageButton();
    }

    public void initEvent() {

        //输入框输入或者删除触发的事件
        binding.contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 37 typed characters show "37/1000".
                binding.countLimitText.setText(s.length() + "/1000");
            }
        });

        //标题栏返回点击事件
        binding.barBack.setOnClickListener(this::onViewClicked);
        //标题栏发送点击事件
        binding.barRight.setOnClickListener(this::onViewClicked);
        //监听系统回退按钮
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isUploadLock) {
                    JUtils.Toast("正在上传中，请稍后");
                } else {
                    close();
                }
            }
        });
    }

    /**
     * barBack closes at once, while barRight runs the send checks in order: an upload already
     * running, empty text, a violating file, then network state.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                close();
                break;
            case R.id.barRight:
                if (isUploadLock) {
                    JUtils.Toast("已经在上传啦!");
                    return;
                }
                if (StringUtils.isEmpty(binding.contentEdit.getText().toString())) {
                    mSVProgressHUD.showInfoWithStatus("请添加内容");
                    return;
                }
                //检测是否有违规图片
                if (checkViolationsNoHandle()) {
                    mSVProgressHUD.showInfoWithStatus("您有图片违规啦～");
                    return;
                }
                //隐藏键盘
                imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
                //检测网络
                if (!appContext.isNetworkConnected()) {
                    mSVProgressHUD.showInfoWithStatus("您的网络断开啦～");
                } else {
                    isUploadLock = true;
                    // With no file cells both counts are 0, so a text-only post goes straight to
                    // sendContent.
                    if (checkAllFileUploadSuccess()) {
                        //全部上传完毕直接提交内容
                        sendContent();
                    } else {
                        //开始上传文件
                        for (int i = 0; i < tempList.size(); i++) {
                            // Stores each cell's index so upload callbacks can find it again;
                            // failed files (status 3) are reset to 0 so they upload again, while
                            // cells already at 2 stay as they are.
                            tempList.get(i).setPosition(i);
                            if (tempList.get(i).getType() == 0 && tempList.get(i).getStatus() == 3) {
                                tempList.get(i).setStatus(0);
                            }
                        }
                        adapter.startUpload();
                        // Compression comes first; its completion message on handler leads to
                        // loadUpload.
                        compressImage();
                    }
                }
                break;
        }
    }

    //检测文件是否全部上传完毕
    public boolean checkAllFileUploadSuccess() {
        int allFileCount = 0;
        for (RecyclePull item : tempList) {
            if (item.getType() == 0) {
                allFileCount++;
            }
        }
        int successCount = 0;
        for (RecyclePull item : tempList) {
            if (item.getType() == 0 && item.getStatus() == 2) {
                successCount++;
            }
        }
        if (allFileCount == successCount) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Receives the picker's result; the chosen paths arrive as a JSON array string under the
     * "dataStr" extra and are appended to the current selection.
     */
    private final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // 从 Intent 中获取返回的数据
                    Intent data = result.getData();
                    if (data != null) {
                        // 解析返回的数据
                        String dataStr = data.getStringExtra("dataStr");
                        // Parsed with a raw ArrayList type, so elements are used as strings as
                        // Gson yields them for a JSON string array.
                        List<String> mPhotoList = appContext.gson.fromJson(dataStr, new TypeToken<ArrayList>() {
                        }.getType());
                        TopicCreateActivity.this.addSourceData(mPhotoList);
                    }
                }
            }
    );

    /**
     * Appends rather than replaces, which is why selectImage caps the new pick at the remaining
     * room.
     */
    public void addSourceData(List<String> data) {
        photoList.addAll(data);
        //通知UI刷新
        showImage();
    }

    /**
     * Touches only photoList; tempList is left to the adapter, which raised the remove event.
     */
    public void removeSourceData(int position) {
        photoList.remove(position);
    }

    /**
     * Rebuilds the full cell list from photoList each time, so per-cell upload state from earlier
     * cells is not carried into the new list.
     */
    public void showImage() {
        //转换数据，填充到tempList里等待更新
        if (photoList.isEmpty()) {
            addOnlyImageButton();
        } else {
            ArrayList<RecyclePull> pullList = new ArrayList<>();
            for (String path : photoList) {
                RecyclePull recyclePull = new RecyclePull();
                recyclePull.setType(0);
                recyclePull.setFileType(fileType);
                recyclePull.setFilePath(path);
                pullList.add(recyclePull);
            }
            //图片或者视频再添加一个添加按钮
            if (fileType == 0) {
                if (photoList.size() < maxUploadImageCount) {
                    RecyclePull pull = new RecyclePull();
                    pull.setType(1);
                    pullList.add(pull);
                }
            } else {
                if (photoList.size() < maxUploadVideoCount) {
                    RecyclePull pull = new RecyclePull();
                    pull.setType(1);
                    pullList.add(pull);
                }
            }
            //刷新图片列表
            adapter.reloadListView(0, pullList);
        }
    }

    /**
     * Hands reloadListView a one-item list holding only an add cell, with mode 1.
     */
    public void addOnlyImageButton() {
        //给一个item一个添加按钮
        ArrayList<RecyclePull> pullList = new ArrayList<>();
        RecyclePull pull = new RecyclePull();
        pull.setType(1);
        pullList.add(pull);
        adapter.reloadListView(1, pullList);
    }

    /**
     * Restores the add cell after a removal when the selection is under its limit and the last
     * cell is still a file; tempList must not be empty here.
     */
    public void checkEndAddImageButton() {
        if (fileType == 0) {
            if (photoList.size() < maxUploadImageCount) {
                if (tempList.get(tempList.size() - 1).getType() == 0) {
                    addOnlyImageButton();
                }
            }
        } else {
            if (photoList.size() < maxUploadVideoCount) {
                if (tempList.get(tempList.size() - 1).getType() == 0) {
                    addOnlyImageButton();
                }
            }
        }
    }

    // Called on the main thread when a MessageEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Type 10 carries the removed cell's position as an Integer; type 11 asks to pick more
        // images.
        switch (messageEvent.getType()) {
            case 10:
                removeSourceData((Integer) messageEvent.getData());
                if (fileType == 0) {
                    // For images the end-of-list check waits 500 ms, while for video it runs at
                    // once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkEndAddImageButton();
                        }
                    }, 500);
                } else {
                    checkEndAddImageButton();
                }
                break;
            case 11:
                selectImage();
                break;
        }
    }

    /**
     * Compresses every selected path into the app's image folder and reports through handler:
     * message 0 once all results are in, message 1 to switch to local compression.
     */
    public void compressImage() {
        if (imageCompressList == null) {
            imageCompressList = new ArrayList<>();
        }
        imageCompressList.clear();
        compressFallback = false;
        try {
            Luban.with(this)
                    .load(photoList)
                    .ignoreBy(100)
                    .setTargetDir(FileUtils.getFilePathIn(this, appContext.IMAGE_SAVE_PATH))
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Empty paths and GIF files are excluded from compression.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            if (compressFallback) return;
                            imageCompressList.add(file.getAbsolutePath());
                            // Completion is detected by count: with 5 selected paths, message 0 is
                            // sent when the fifth result arrives.
                            if (imageCompressList.size() == photoList.size()) {
                                handler.sendEmptyMessage(0);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (compressFallback) return;
                            compressFallback = true;
                            handler.sendEmptyMessage(1);
                        }
                    }).launch();
        } catch (Exception e) {
            // A failure thrown while setting up Luban takes the same local fallback path as a
            // compression error.
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Fallback compressor over the same photoList; clears results first so partial Luban output is
     * discarded, and successComplete triggers the same message 0 as Luban.
     */
    public void compressImageLocal() {
        if (imageCompressList == null) {
            imageCompressList = new ArrayList<>();
        }
        imageCompressList.clear();
        ImageCompress
                .getInstance()
                .setList(photoList)
                .setDir(FileUtils.getFilePathIn(this, appContext.IMAGE_SAVE_PATH))
                .start(this, new ImageCompressInter() {
                    @Override
                    public void success(String fileName, String filePath) {
                        imageCompressList.add(filePath);
                    }

                    @Override
                    public void successComplete() {
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void error(String fileName, String error) {
                    }
                });
    }

    /**
     * Created on the thread building the activity, so compression results are handled on that
     * thread's looper.
     */
    private final Handler handler = new Handler(msg -> {
        // 处理消息
        switch (msg.what) {
            case 0://图片压缩完毕
                // Links each selected path to its cell by equal file path and stores the matching
                // compressed path there before uploading.
                for (int i = 0; i < photoList.size(); i++) {
                    for (RecyclePull pull : tempList) {
                        if (photoList.get(i).equals(pull.getFilePath())) {
                            pull.setFileCompressPath(imageCompressList.get(i));
                        }
                    }
                }
                loadUpload();
                break;
            case 1://图片压缩失败
                compressImageLocal();
                break;
        }
        return true;
    });

    /**
     * Uploads the cells in tempList; each callback is turned into a message on mHandler whose what
     * code is also the status later stored on the cell: 1 progress, 2 success, 3 failure, 4
     * violation, 5 all done.
     */
    public void loadUpload() {
        String url = URLManager.getInstance().getURLUploadImageTopic();
        new UploadDao(url, tempList, maxUploadSameCount, new UploadInterHaveFlagCallBack() {

            @Override
            public void uploadSuccess(UploadFileItem result, String key, int index) {
                // The server's full and small image addresses are kept on the cell for
                // sendContent.
                tempList.get(index).setOnlinePath(result.getOriginalPictureAddress());
                tempList.get(index).setOnlineSmallPath(result.getSmallPictureAddress());
                Message message = new Message();
                message.what = 2;
                message.obj = index;
                message.arg1 = 0;
                mHandler.sendMessage(message);
            }

            @Override
            public void uploadFailure(String error, String key, int index) {
                //根据错误信息判断是否违规
                Log.i("234234", " uploadFailure " + error + " " + key + " " + index);
                // A failure message containing "违规" marks the file as a violation rather than a
                // plain failure.
                if (error.contains("违规")) {
                    Message message = new Message();
                    message.what = 4;
                    message.obj = index;
                    message.arg1 = 0;
                    mHandler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 3;
                    message.obj = index;
                    message.arg1 = 0;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void uploadProgress(int process, String key, int index) {
                Message message = new Message();
                message.what = 1;
                message.obj = index;
                // Progress percent travels in arg1 and the cell index in obj.
                message.arg1 = process;
                mHandler.sendMessage(message);
            }

            @Override
            public void uploadComplete() {
                Message message = new Message();
                message.what = 5;
                mHandler.sendMessage(message);
            }
        });
    }

    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Messages arriving after the activity started finishing are dropped, so no views are
            // touched.
            if (isFinishing()) return;
            if (msg.what == 5)//所有图片上传完毕
            {
                // Releases the lock before checking, so the user can retry or remove files after a
                // partial failure.
                isUploadLock = false;
                //检测文件是否都已经上传并且没有违规
                checkFileViolations();
            } else {
                int index = (int) msg.obj;

                updateItem(index, msg.arg1, msg.what);
            }
        }
    };


    /**
     * Shows the new status on the cell's view when it is on screen, then always records the status
     * in tempList, which the send checks read.
     */
    private synchronized void updateItem(int index, long startPos, int status) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        int firstVisItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisItem = layoutManager.findLastVisibleItemPosition();
        if (index >= firstVisItem && index <= lastVisItem) {
            //找到item更新Ui
            View view = binding.recyclerView.getChildAt(index - firstVisItem);
            LinearLayout hintLinear = view.findViewById(R.id.hintLinear);
            TextView hintText = view.findViewById(R.id.hintText);
            GifImageView hintGifImage = view.findViewById(R.id.hintGifImage);
            RelativeLayout progressRel = view.findViewById(R.id.progressRel);
            TextView progressText = view.findViewById(R.id.progressText);
            TextView progress = view.findViewById(R.id.progress);
            TextView progressSpace = view.findViewById(R.id.progressSpace);
            switch (status) {
                case 1:
                    hintText.setText("上传中");
                    hintLinear.getBackground().setColorFilter(getResources().getColor(R.color.yellow_ffc000), PorterDuff.Mode.SRC_IN);
                    if (progressRel.getVisibility() == View.GONE) {
                        progressRel.setVisibility(View.VISIBLE);
                        hintGifImage.setVisibility(View.VISIBLE);
                    }
                    progressText.setText(startPos + "%");
                    LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) progress.getLayoutParams();
                    // The two weights split the bar; at 30 percent, progress gets weight 70 and
                    // the space gets 30.
                    params1.weight = 100 - startPos;
                    progress.setLayoutParams(params1);

                    LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) progressSpace.getLayoutParams();
                    params2.weight = startPos;
                    progressSpace.setLayoutParams(params2);
                    break;
                case 2:
                    hintText.setText("上传成功");
                    hintLinear.getBackground().setColorFilter(getResources().getColor(R.color.green_09bb07), PorterDuff.Mode.SRC_IN);
                    progressRel.setVisibility(View.GONE);
                    hintGifImage.setVisibility(View.GONE);
                    break;
                case 3:
                    hintText.setText("上传失败");
                    hintLinear.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    progressRel.setVisibility(View.GONE);
                    hintGifImage.setVisibility(View.GONE);
                    break;
                case 4:
                    hintText.setText("违规");
                    hintLinear.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    progressRel.setVisibility(View.GONE);
                    hintGifImage.setVisibility(View.GONE);
                    break;
            }
        }
        tempList.get(index).setStatus(status);
    }

    /**
     * True as soon as any file cell holds status 4.
     */
    public boolean checkViolationsNoHandle() {
        for (int i = 0; i < tempList.size(); i++) {
            if (tempList.get(i).getType() == 0 && tempList.get(i).getStatus() == 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs after all uploads end; any file cell not at status 2 (failed, violating or never
     * reported) shows the remove controls and stops the submit.
     */
    public void checkFileViolations() {
        //上传结束后开始检查违规图片，若有提示用户，若无提交内容
        for (int i = 0; i < tempList.size(); i++) {
            if (tempList.get(i).getType() == 0 && tempList.get(i).getStatus() != 2) {
                adapter.setRemoveImageVisible(true);
                return;
            }
        }
        sendContent();
    }

    /**
     * Submits the text with the uploaded addresses of the file cells, in current grid order, so
     * drag reordering decides the image order in the post.
     */
    public void sendContent() {
        mSVProgressHUD.showWithStatus("提交中");
        TopicSubmitData submitData = new TopicSubmitData();
        submitData.setInvitContent(binding.contentEdit.getText().toString());//内容
        ArrayList<UploadFileData> list = new ArrayList<>();
        for (int i = 0; i < tempList.size(); i++) {
            RecyclePull item = tempList.get(i);
            if (item.getType() == 0) {
                UploadFileData temp = new UploadFileData();
                temp.setOriginalPictureAddress(item.getOnlinePath());
                temp.setSmallPictureAddress(item.getOnlineSmallPath());
                list.add(temp);
            }
        }
        submitData.setImageList(list);

        String json = appContext.gson.toJson(submitData);

        URLManager.getInstance().loadNetTopicSubmit(json, new ModelBackInter() {
            @Override
            public void success(String result) {
                StatusMain statusMain = appContext.fromJson(result, StatusMain.class);
                // An unparseable reply counts as a failure and frees the lock for another try.
                if (statusMain == null) {
                    isUploadLock = false;
                    mSVProgressHUD.showErrorWithStatus("提交失败");
                    return;
                }
                // Code 1 means accepted; the lock stays set and the screen closes 500 ms later.
                if (statusMain.getCode() == 1) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            close();
                        }
                    }, 500);
                } else {
                    isUploadLock = false;
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void error(String error) {
                isUploadLock = false;
                mSVProgressHUD.showErrorWithStatus(error);
            }
        });
    }

    /**
     * Opens the picker for still images only, multi-select without cropping; for example, 4
     * already chosen leave room for 5 more.
     */
    public void selectImage() {
        fileType = 0;
        PictureSelect
                .getInstance()
                .setMoreSelect(true)//是否多选
                .setCrop(false)//是否裁切
                .setFileType(1)//文件类型 1-图片，2-视频
                .setFileMaxCount(maxUploadImageCount - photoList.size())//文件选择数量
                .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)//存储路径
                .setFileGifType(0)//是否允许gif
                .setActivityResultLauncher(activityResultLauncher)//启动activity for result
                .start(this);
    }

    /**
     * Switches the screen to video mode and allows a single pick.
     */
    public void selectVideo() {
        fileType = 1;
        PictureSelect
                .getInstance()
                .setMoreSelect(false)//是否多选
                .setCrop(false)//是否裁切
                .setFileType(2)//文件类型 1-图片，2-视频
                .setFileMaxCount(1)//文件选择数量
                .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)//存储路径
                .setFileGifType(0)//是否允许gif
                .setActivityResultLauncher(activityResultLauncher)//启动activity for result
                .start(this);
    }

    //拖动事件监听
    private TopicCreateActivity.OnStartDragListener onStartDragListener = new TopicCreateActivity.OnStartDragListener() {
        @Override
        public void onStartDrag(RecyclerView.ViewHolder holder) {
            mItemHelper.startDrag(holder);
        }
    };

    // 列表拖动drag接口
    public interface OnStartDragListener {
        public void onStartDrag(RecyclerView.ViewHolder holder);
    }

    // 列表拖动相关设置
    ItemTouchHelper mItemHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        /**
         * 拖动和侧滑删除的时候会调用到
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Drag in all four directions; the 0 disables swipe.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }

        /**
         * 拖动的时候会调用到
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            if (fromPosition < toPosition) {
                //当item拖拽到最后一位是加按钮，不允许点换
                if (tempList.get(toPosition).getType() == 1) {
                    // A forward move onto the add cell is accepted but swaps nothing, so the add
                    // cell stays last.
                    return true;
                }
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(tempList, i, i + 1);
                    Collections.swap(photoList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(tempList, i, i - 1);
                    Collections.swap(photoList, i, i - 1);
                }
            }
            // Tells the adapter only about the move, so cells are not rebound during the drag.
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        //复写的作用是判断又没有开始拖拽或左右滑动
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            //判断不是静止状态
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                //选中拖拽时，设置选中的item的背景
                ImageView imageView = viewHolder.itemView.findViewById(R.id.image);
                // Tints the dragged cell's image while it is held; clearView removes the tint.
                imageView.setColorFilter(Color.parseColor("#77000000"));
            }
        }

        // 当用户与一个item的交互完成时调用。比如手指放开item或者滑动删除完成等等
        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            //设置选中的item的背景恢复
            ImageView imageView = viewHolder.itemView.findViewById(R.id.image);
            imageView.setColorFilter(null);
        }

        //是否开启长按拖拽
        @Override
        public boolean isLongPressDragEnabled() {
            // Turned off so drags start only through onStartDragListener.
            return false;
        }
    });
}
