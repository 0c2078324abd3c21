/*
 * Lets the user pick local images and videos and returns the chosen paths, or hands a single pick
 * to PictureCropMain for cropping. Start-up first makes sure the read permission for the running
 * SDK level is granted. Then init() reads the launch extras, and getFiles() starts one MediaStore
 * query thread for images and one for videos. Each thread fills its own FileMsg list, adds
 * per-folder ImageFloder entries and posts a message to mHandler. mixData() merges the lists once
 * both completion flags are set, then posts the message that fills the grid and builds the folder
 * popup. Picking a folder calls selected(), and the OK button returns the adapter's static
 * selection as JSON.
 */
package com.melvozo.select.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.melvozo.select.R;
import com.melvozo.select.adapter.pictureSelectAdapter;
import com.melvozo.select.bean.FileMsg;
import com.melvozo.select.bean.ImageFloder;
import com.melvozo.select.crop.PictureCropMain;
import com.melvozo.select.util.PictureUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * 本地相册选择器
 * 本地相册选择器主页
 */
public class PictureSelectMain extends AppCompatActivity implements ListImageDirPopupWindow.OnImageDirSelected {

    /**
     * 是否可以多选
     */
    private boolean flagMoreSelect = true;

    /**
     * 是否可以裁剪 ( 单选才可以裁剪 )
     */
    private boolean flagCrop = false;
    /**
     * Upper limit on selected items, handed to the adapter. init() overwrites it with the
     * "maxCount" extra, which becomes 0 when that extra is absent because getInt is called there
     * without a default.
     */
    private int maxCount = 9;
    /**
     * 可选视频数量
     */
    private int videoCount = 1;

    /**
     * 保存路径
     */
    private String saveLocalPath;

    /**
     * 可选类型 0：全部 ，  1：图片 , 2： 视频
     */
    private int fileType;
    /**
     * 图片类型 0：不包含GIF ，  1：全部 , 2： GIF
     */
    private int gifType;

    /**
     * 是否可以混合选择
     */
    private boolean isMixSelect;

    /**
     * Top banner shown together with the permission dialog when access is missing. init()
     * dismisses it once loading begins, and it stays null when permission was already granted at
     * start-up.
     */
    private PowerHintTopDialog powerHintTopDialog;

    /**
     * 记录数据来源标识
     */
    private String flagSource;

    /**
     * Bottom bar whose tap opens the folder popup, but only after initListDirPopupWindw() has
     * built that popup.
     */
    private RelativeLayout mBottomLy;

    private TextView mChooseDir;
    private TextView mImageCount;
    /**
     * Screen height in pixels, read in init(). The folder popup is 70% of it, e.g. 2400 gives
     * 1680.
     */
    private int mScreenHeight;

    private LinearLayout back;
    private TextView selectOk;
    private GridView mGirdView;
    /**
     * Created once, on the first call to dataToView() or selected(), and reused for every later
     * reload of the grid.
     */
    private pictureSelectAdapter mAdapter;
    /**
     * 临时存放图片
     */
    private List<String> mImgs;

    /**
     * 图片展示框
     */
    private ListImageDirPopupWindow mListImageDirPopupWindow;

    /**
     * 图片总路径
     */
    private HashSet<String> tempImageDirPaths = new HashSet<String>();

    /**
     * 视频总路径
     */
    private HashSet<String> tempVideoDirPaths = new HashSet<String>();

    /**
     * Folder entries appended by both scan threads at the same time, hence the synchronized
     * wrapper. initListDirPopupWindw() later swaps it for a plain de-duplicated list. A directory
     * holding both images and videos gets one entry from each scan, since each scan keeps its own
     * path set.
     */
    private List<ImageFloder> mImageFloders = Collections.synchronizedList(new ArrayList<ImageFloder>());
    /**
     * Merged result of both scans, built by mixData() and shown under the "全部" entry. finish()
     * sets it to null when no scan is running.
     */
    private ArrayList<FileMsg> filesList = new ArrayList<>();
    /**
     * List passed to the adapter constructor. The items actually shown come from reloadListView().
     */
    private ArrayList<FileMsg> tempGridList = new ArrayList<>();

    /**
     * Entries of the folder last chosen in the popup, created on first use and cleared on each
     * later choice.
     */
    private ArrayList<FileMsg> filesDirList;

    /**
     * Filled by the image thread and created on its first row, so it stays null when the query
     * returns nothing. mixData() reads null as "no images".
     */
    private ArrayList<FileMsg> tempImagesList;

    /**
     * Filled by the video thread under the same null-means-none rule. It also backs the "视频" popup
     * entry.
     */
    private ArrayList<FileMsg> tempVideosList;

    /**
     * Set by dataToView(). Until then the OK button does nothing.
     */
    private boolean isHavePic = false;
    /**
     * These completion flags are set from mHandler. getFiles() presets the flag of the type that
     * will not be scanned, so mixData() does not wait for it.
     */
    private boolean imagesComplete = false;
    private boolean videosComplete = false;
    /**
     * True from getFiles() until message 2 is handled. While it is true, finish() leaves the lists
     * alone because scan threads may still be writing them.
     */
    private boolean scanning = false;

    /**
     * 扫描拿到所有的图片文件夹
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler constructor binds to the Looper of the thread building the
            // activity, the main thread, so every message below is handled there. That serialises
            // mixData() and the view updates. Messages 0 and 1 come from the image and video
            // threads; message 2 comes from mixData() once the merged list is ready.
            switch (msg.what) {
                case 0:
                    imagesComplete = true;
                    mixData();
                    break;
                case 1:
                    videosComplete = true;
                    mixData();
                    break;
                case 2:
                    scanning = false;
                    // The grid is filled first. The popup is then built from the same filesList,
                    // so both show the same merged data.
                    dataToView(filesList);
                    initListDirPopupWindw();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置布局
        setContentView(R.layout.picture_select_main);
        setStatusBarColor(this, Color.BLACK, false);

        // When the minimum permission is granted, sqPower() still runs because on SDK 33 it may
        // add READ_MEDIA_VIDEO. Otherwise the top banner and the explanation dialog are shown.
        if (checkPermissions()) {
            sqPower();
        } else {
            // 权限警告弹窗
            popPowerHintTop();
            popPowerHint();
        }
    }

    /**
     * 请求权限提示弹窗
     */
    public void popPowerHint() {
        // The dialog only explains the request. "允许" leads to sqPower(), which triggers the system
        // prompt, while "禁止" closes the picker.
        PowerHintDialog dialog = new PowerHintDialog(this, false, "存储空间/照片权限说明", "用于在添加、制作、上传、发布、分享、下载等场景中读取和写入相册和文件内容", "允许", "禁止", new PowerHintDialog.OnClickListener() {
            @Override
            public void onYesClick() {
                sqPower();
            }

            @Override
            public void onNoClick() {
                finish();
            }
        });
        dialog.showDialog();
    }

    /**
     * 显示顶部的权限说明提示
     */
    public void popPowerHintTop() {
        powerHintTopDialog = new PowerHintTopDialog(this, false, "存储空间/照片权限说明", "用于在添加、制作、上传、发布、分享、下载等场景中读取和写入相册和文件内容", null);
        powerHintTopDialog.showDialog();
    }

    /**
     * 检查权限
     *
     * @return true 权限已经申请过了，false 没被申请过
     */
    public boolean checkPermissions() {
        // Only one permission is checked per SDK level: READ_EXTERNAL_STORAGE up to 32,
        // READ_MEDIA_IMAGES on 33, and READ_MEDIA_VISUAL_USER_SELECTED from 34. On 34 a user who
        // granted only partial access therefore counts as granted. The three ranges do not
        // overlap, so at most one check can set isOk.
        boolean isOk = false;
        // Android 12 及以下
        if (Build.VERSION.SDK_INT <= 32) {
            // 最小权限检查
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                isOk = true;
            }
        }
        // Android 13
        if (Build.VERSION.SDK_INT == 33) {
            // 最小权限检查(读取图片权限)
            if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                isOk = true;
            }
        }
        // Android 14
        if (Build.VERSION.SDK_INT >= 34) {
            // 最小权限检查(选择部分图片权限)
            if (checkSelfPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED) {
                isOk = true;
            }
        }
        return isOk;
    }

    /**
     * 请求权限
     */
    public void sqPower() {
        List<String> permissionList = new ArrayList<>();
        // fileType is read straight from the intent because init(), which fills the field, has not
        // run yet. The default 0 also asks for video access, while 1 (images only) skips
        // READ_MEDIA_VIDEO.
        int requestedType = getIntent().getIntExtra("fileType", 0);
        // Android 12 及以下最小权限
        if (Build.VERSION.SDK_INT <= 32) {
            if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
        // Android 13 最小权限(读取图片权限)
        if (Build.VERSION.SDK_INT == 33) {
            if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)) {
                permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
            if (requestedType != 1 && PackageManager.PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO)) {
                permissionList.add(Manifest.permission.READ_MEDIA_VIDEO);
            }
        }
        // Android 14 最小权限(选择部分图片权限)
        if (Build.VERSION.SDK_INT >= 34) {
            // On 34 and above, when partial access is not granted, three permissions go into one
            // prompt: images, videos (unless images only) and partial access.
            if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
                permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
                if (requestedType != 1) {
                    permissionList.add(Manifest.permission.READ_MEDIA_VIDEO);
                }
                permissionList.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
            }
        }
        // An empty list means everything needed is already granted, so loading starts at once
        // without a system prompt.
        if (permissionList.isEmpty()) {
            // 初始化数据
            init();
        } else {
            String[] permissionArray = permissionList.toArray(new String[0]);
            // 请求权限方法
            requestPermissions(permissionArray, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // One denial closes the picker, unless Android 14 partial access was granted. If
                // grantResults is empty, the loop does not run and init() still goes ahead.
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED && !(Build.VERSION.SDK_INT >= 34
                            && checkSelfPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED)) {
                        Toast.makeText(this, "权限拒绝，无法读取图片,请到系统设置打开读写权限", Toast.LENGTH_LONG).show();
                        finish();
                        return;
                    }
                }
                // 初始化数据
                init();
                break;
        }
    }

    /**
     * 初始化数据
     */
    public void init() {

        // 判断是否显示了顶部权限申请提示，如果显示了，关闭掉这个顶部提示
        if (powerHintTopDialog != null) {
            powerHintTopDialog.dismiss();
        }

        // 获取传参信息
        Bundle bundle = getIntent().getExtras();
        flagMoreSelect = bundle.getBoolean("isMoreSelect");// 是否可以多选
        flagCrop = bundle.getBoolean("isCrop");// 是否可以裁剪
        maxCount = bundle.getInt("maxCount");// 最大选择数量
        saveLocalPath = bundle.getString("saveLocalPath");// 保存路径
        fileType = bundle.getInt("fileType");
        gifType = bundle.getInt("gifType");
        // Unlike maxCount, these two reads give defaults when the extra is absent: false for
        // mixing and 1 video.
        isMixSelect = bundle.getBoolean("isMixSelect", false);
        videoCount = bundle.getInt("videoCount", 1);
        flagSource = bundle.getString("flagSource");

        // 得到手机的宽高
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // The height is kept for the popup size. Views are looked up before getFiles() starts the
        // scan threads, so they exist when mHandler later fills them.
        mScreenHeight = outMetrics.heightPixels;

        // 初始化界面
        initView();
        // 初始化数据
        getFiles();
        // 初始化事件
        initEvent();
    }

    private void initView() {
        back = findViewById(R.id.picture_select_back);
        selectOk = findViewById(R.id.picture_select_ok);
        mGirdView = findViewById(R.id.gridView);
        mChooseDir = findViewById(R.id.choose_dir);
        mImageCount = findViewById(R.id.total_count);
        mBottomLy = findViewById(R.id.bottom_ly);
    }

    private void initEvent() {
        /**
         * 为底部的布局设置点击事件，弹出popupWindow
         */
        mBottomLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is null until message 2 is handled, and stays null when no files were
                // found, so taps before then do nothing.
                if (mListImageDirPopupWindow == null) {
                    return;
                }
                mListImageDirPopupWindow.setAnimationStyle(R.style.anim_popup_dir);
                mListImageDirPopupWindow.showAsDropDown(mBottomLy, 0, 0);

                // 设置背景颜色变暗
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Dims the activity window to 30% opacity. The popup's dismiss listener sets it
                // back to 1.0.
                lp.alpha = .3f;
                getWindow().setAttributes(lp);
            }
        });
        back.setOnClickListener(backListener);
        selectOk.setOnClickListener(selectOkListener);
    }

    /**
     * 左上角返回
     */
    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    /**
     * 完成按钮
     */
    private View.OnClickListener selectOkListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // 没有数据
            if (!isHavePic) {
                return;
            }
            // 没有选中任何图片时
            if (!mAdapter.isSelected()) {
                Toast.makeText(PictureSelectMain.this, "请选择图片", Toast.LENGTH_LONG).show();
                return;
            }
            // mSelectedImage is a static field of the adapter class, read directly rather than
            // through mAdapter.
            List<String> selectImgList = pictureSelectAdapter.mSelectedImage;
            // 是否需要裁剪
            if (flagCrop) {
                Intent intent = new Intent(PictureSelectMain.this, PictureCropMain.class);
                Bundle bundles = new Bundle();
                bundles.putString("imageUrl", selectImgList.get(0));
                bundles.putString("saveLocalPath", saveLocalPath);
                intent.putExtras(bundles);
                activityResultLauncher.launch(intent);
                activity_in(PictureSelectMain.this);
            } else {
                // 返回选中的数据
                Intent intent = new Intent();
                Bundle bundle = new Bundle();// 用来存放数据
                // The selection is returned as a JSON array string under "dataStr", e.g.
                // ["/a/1.jpg","/a/2.png"], with flagSource echoed back as "dataSource".
                bundle.putString("dataStr", new Gson().toJson(selectImgList));
                bundle.putString("dataSource", flagSource);
                intent.putExtras(bundle);//把数据放进意图里面去
                setResult(RESULT_OK, intent);//传数据
                finish();
            }
        }
    };

    /**
     * Registered in a field initialiser, so registration happens before the activity starts, as
     * the Activity Result API requires. Only an OK result with non-null data is forwarded and
     * closes the picker; otherwise the picker stays open for another choice.
     */
    private final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == AppCompatActivity.RESULT_OK) {
                    // 将data传递给之前的Activity
                    Intent data = result.getData();
                    if (data != null) {
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }
            });

    /**
     * 为view获取所有相册
     */
    public void getFiles() {
        // 判断是否有外部存储
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Without mounted external storage nothing is scanned and scanning stays false, so the
            // grid and the popup stay empty.
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_LONG).show();
            return;
        }
        // Set before the threads start, so a finish() during the scan keeps the lists that the
        // threads write to.
        scanning = true;
        switch (fileType) {
            case 0:
                // 获取图片
                getImages();
                // 获取视频
                getVideos();
                break;
            case 1:
                // Only images are scanned, so the video flag is preset and mixData() proceeds
                // after message 0 alone.
                videosComplete = true;
                // 获取图片
                getImages();
                break;
            case 2:
                // Only videos are scanned, so the image flag is preset and mixData() proceeds
                // after message 1 alone.
                imagesComplete = true;
                // 获取视频
                getVideos();
                break;
            // Any other fileType value scans both kinds, as 0 does.
            default:
                // 获取图片
                getImages();
                // 获取视频
                getVideos();
                break;
        }
    }

    /**
     * 获取图片
     */
    private void getImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // gifType picks the MIME filter. 0 and any unknown value give JPEG and PNG, 1 adds
                // GIF, and 2 is GIF only. Rows come sorted by DATE_MODIFIED ascending, since no
                // DESC is given.
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = PictureSelectMain.this.getContentResolver();
                Cursor mCursor;
                // 判断图片类型
                switch (gifType) {
                    case 0:
                        mCursor = mContentResolver.query(mImageUri, null,
                                MediaStore.Images.Media.MIME_TYPE + "=? or "
                                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                                new String[]{"image/jpeg", "image/png"},
                                MediaStore.Images.Media.DATE_MODIFIED);
                        break;
                    case 1:
                        mCursor = mContentResolver.query(mImageUri, null,
                                MediaStore.Images.Media.MIME_TYPE + "=? or "
                                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                                new String[]{"image/jpeg", "image/png", "image/gif"},
                                MediaStore.Images.Media.DATE_MODIFIED);
                        break;
                    case 2:
                        mCursor = mContentResolver.query(mImageUri, null,
                                MediaStore.Images.Media.MIME_TYPE + "=?",
                                new String[]{"image/gif"},
                                MediaStore.Images.Media.DATE_MODIFIED);
                        break;
                    default:
                        mCursor = mContentResolver.query(mImageUri, null,
                                MediaStore.Images.Media.MIME_TYPE + "=? or "
                                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                                new String[]{"image/jpeg", "image/png"},
                                MediaStore.Images.Media.DATE_MODIFIED);
                        break;
                }

                // 设置默认图片
                String firstImage = null;
                // For each row, the type is 2 when the path ends with "gif" and 0 otherwise,
                // checked case-sensitively: "/a/b.gif" gives 2 and "/a/b.GIF" gives 0. The entry
                // always goes into tempImagesList before any folder handling.
                while (mCursor.moveToNext()) {
                    // 获取图片的路径
                    String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // 获取图片的时间
                    String time = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                    // 存放图片信息
                    FileMsg fileMsg = new FileMsg();
                    // 文件类型，0：图片，2：GIF
                    fileMsg.setFileType(path.endsWith("gif") ? 2 : 0);
                    // 文件最新更新时间
                    fileMsg.setFileTime(time);
                    // 文件路径
                    fileMsg.setFilePath(path);
                    if (tempImagesList == null) {
                        tempImagesList = new ArrayList<>();
                    }
                    tempImagesList.add(fileMsg);
                    // 拿到第一张图片的路径
                    if (firstImage == null) {
                        firstImage = path;
                    }
                    // 获取该图片的父路径名
                    File parentFile = new File(path).getParentFile();
                    // A path with no parent directory keeps its list entry but adds no folder.
                    if (parentFile == null) {
                        continue;
                    }
                    String dirPath = parentFile.getAbsolutePath();
                    ImageFloder imageFloder;
                    //利用一个HashSet防止多次扫描同一个文件夹（不加这个判断，图片多起来还是相当恐怖的~~）
                    if (tempImageDirPaths.contains(dirPath)) {
                        // Only the first row seen in a directory creates a folder entry. Its cover
                        // is therefore that row's path, the oldest by the ascending sort.
                        continue;
                    } else {
                        tempImageDirPaths.add(dirPath);
                        imageFloder = new ImageFloder();
                        imageFloder.setDir(dirPath);
                        imageFloder.setFirstImagePath(path);
                    }

                    int picSize = 0;
                    try {
                        // The folder count comes from listing the directory by extension, not from
                        // cursor rows, and the match is case-sensitive. An unknown gifType accepts
                        // no name, so its count is 0. If list() returns null for an unreadable
                        // directory, reading .length throws, the catch logs it, and the count
                        // stays 0.
                        picSize = parentFile.list(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String filename) {
                                boolean isOk = false;
                                switch (gifType) {
                                    case 0:
                                        isOk = filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg");
                                        break;
                                    case 1:
                                        isOk = filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".gif") || filename.endsWith(".jpeg");
                                        break;
                                    case 2:
                                        isOk = filename.endsWith(".gif");
                                        break;
                                }
                                if (isOk) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        }).length;
                    } catch (Exception e) {
                        Log.i("异常", "" + e);
                    }

                    imageFloder.setCount(picSize);
                    mImageFloders.add(imageFloder);
                }

                mCursor.close();

                // 扫描完成，辅助的 HashSet 也就可以释放内存了
                tempImageDirPaths = null;

                // 通知Handler扫描图片完成
                Message msg = new Message();
                // Message 0 marks the image scan done. mHandler handles it on the main thread,
                // where the list is read afterwards.
                msg.what = 0;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 获取视频
     */
    public void getVideos() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Videos are matched by MIME type as MP4 or AVI and come sorted by DATE_MODIFIED
                // ascending.
                Uri mImageUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = PictureSelectMain.this.getContentResolver();
                Cursor mCursor;
                // 查询视频
                mCursor = mContentResolver.query(mImageUri, null,
                        MediaStore.Video.Media.MIME_TYPE + "=? or "
                                + MediaStore.Video.Media.MIME_TYPE + "=?",
                        new String[]{"video/mp4", "video/avi"},
                        MediaStore.Video.Media.DATE_MODIFIED);

                // 设置默认图片
                String firstImage = null;
                // DURATION is in milliseconds, and integer division turns it into whole seconds,
                // e.g. 65432 gives 65, before PictureUtil.parseTime turns it into the stored video
                // time. Every entry from this query gets type 1.
                while (mCursor.moveToNext()) {
                    // 获取视频的路径
                    String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    // 获取视频的时间
                    String time = mCursor.getString(mCursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
                    // 获取视频时长（秒）
                    int duration = mCursor.getInt(mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)) / 1000;
                    // 存放视频信息
                    FileMsg fileMsg = new FileMsg();
                    // 文件类型，1：视频
                    fileMsg.setFileType(1);
                    // 文件最新更新时间
                    fileMsg.setFileTime(time);
                    // 文件路径
                    fileMsg.setFilePath(path);
                    // 视频时长
                    fileMsg.setVideoTime(PictureUtil.parseTime(duration));

                    if (tempVideosList == null) {
                        tempVideosList = new ArrayList<>();
                    }
                    tempVideosList.add(fileMsg);
                    // 拿到第一个视频的路径
                    if (firstImage == null) {
                        firstImage = path;
                    }
                    // 获取该视频的父路径名
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null) {
                        continue;
                    }
                    String dirPath = parentFile.getAbsolutePath();
                    ImageFloder imageFloder;
                    //利用一个HashSet防止多次扫描同一个文件夹
                    if (tempVideoDirPaths.contains(dirPath)) {
                        continue;
                    } else {
                        tempVideoDirPaths.add(dirPath);
                        imageFloder = new ImageFloder();
                        imageFloder.setDir(dirPath);
                        imageFloder.setFirstImagePath(path);
                    }

                    int videoSize = 0;
                    try {
                        // Only names ending ".mp4" are counted, so AVI files from the query join
                        // the list but not the folder count. An unreadable directory leaves 0, as
                        // in the image scan.
                        videoSize = parentFile.list(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String filename) {
                                if (filename.endsWith(".mp4")) {
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        }).length;
                    } catch (Exception e) {
                        Log.i("异常", "" + e);
                    }

                    imageFloder.setCount(videoSize);
                    mImageFloders.add(imageFloder);
                }

                mCursor.close();

                // 扫描完成，辅助的 HashSet 也就可以释放内存了
                tempVideoDirPaths = null;

                // 通知Handler扫描视频完成
                Message msg = new Message();
                // Message 1 marks the video scan done.
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Called from mHandler after each scan. The first call returns until both flags are set, so
     * the merge runs once, and it also returns when finish() has already nulled filesList.
     */
    public synchronized void mixData() {
        if (!imagesComplete) {
            return;
        }
        if (!videosComplete) {
            return;
        }
        if (filesList == null) {
            return;
        }
        // Appends the scanned lists that fileType allows to filesList. When none has entries, it
        // shows a toast and returns without posting message 2. scanning then stays true, and
        // neither the grid nor the folder popup is built.
        switch (fileType) {
            case 0:
                if (null != tempImagesList && null != tempVideosList) {
                    filesList.addAll(tempImagesList);
                    filesList.addAll(tempVideosList);
                } else if (null == tempImagesList && null == tempVideosList) {
                    // 没有图片和视频
                    Toast.makeText(getApplicationContext(), "您的本地相册内没有照片和视频", Toast.LENGTH_LONG).show();
                    return;
                } else if (null == tempImagesList) {
                    if (null == tempVideosList) {
                        // 没有图片和视频
                        Toast.makeText(getApplicationContext(), "您的本地相册内没有照片和视频", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        // 没有图片
                        filesList.addAll(tempVideosList);
                    }
                } else {
                    // 没有视频
                    filesList.addAll(tempImagesList);
                }
                break;
            case 1:
                if (null == tempImagesList) {
                    Toast.makeText(getApplicationContext(), "您的本地相册内没有照片", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    filesList.addAll(tempImagesList);
                }
                break;
            case 2:
                if (null == tempVideosList) {
                    Toast.makeText(getApplicationContext(), "您的本地相册内没有视频", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    filesList.addAll(tempVideosList);
                }
                break;
            default:
                if (null != tempImagesList && null != tempVideosList) {
                    filesList.addAll(tempImagesList);
                    filesList.addAll(tempVideosList);
                    Collections.sort(filesList);
                    Collections.reverse(filesList);
                } else if (null == tempImagesList && null == tempVideosList) {
                    // 没有图片和视频
                    Toast.makeText(getApplicationContext(), "您的本地相册内没有照片和视频", Toast.LENGTH_LONG).show();
                    return;
                } else if (null == tempImagesList) {
                    if (null == tempVideosList) {
                        // 没有图片和视频
                        Toast.makeText(getApplicationContext(), "您的本地相册内没有照片和视频", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        // 没有图片
                        filesList.addAll(tempVideosList);
                    }
                } else {
                    // 没有视频
                    filesList.addAll(tempImagesList);
                }
                break;
        }

        // Sorted by FileMsg's own ordering and then reversed, so entries appended as two runs,
        // images then videos, are reordered together.
        Collections.sort(filesList);
        Collections.reverse(filesList);

        // 通知Handler数据合并完成
        Message msg = new Message();
        // Message 2 hands the finished list back to mHandler for display.
        msg.what = 2;
        mHandler.sendMessage(msg);
    }

    /**
     * 数据初始化到页面
     */
    private void dataToView(ArrayList<FileMsg> list) {
        if (list != null) {
            isHavePic = true;
            if (mAdapter == null) {
                // The adapter gets the selection flags and limits once. Later loads only swap
                // items through reloadListView().
                mAdapter = new pictureSelectAdapter(getApplicationContext(), tempGridList, R.layout.picture_grid_item, flagMoreSelect, isMixSelect, maxCount, videoCount, null);
                mGirdView.setAdapter(mAdapter);
            }
            mAdapter.reloadListView(list);

            // 显示图片文件数量
            showFileCount(list.size());
        } else {
            Toast.makeText(getApplicationContext(), "您的本地相册内没有照片和视频", Toast.LENGTH_LONG).show();
            return;
        }
    }

    /**
     * 显示文件数量
     */
    public void showFileCount(int size) {
        // The label depends only on fileType, not on what the list holds. E.g. 12 with fileType 1
        // reads "共有12图片".
        switch (fileType) {
            case 0:
                mImageCount.setText("共有" + size + "图片/视频");
                break;
            case 1:
                mImageCount.setText("共有" + size + "图片");
                break;
            case 2:
                mImageCount.setText("共有" + size + "视频");
                break;
            default:
                mImageCount.setText("共有" + size + "图片/视频");
                break;
        }
    }

    /*
     * 初始化展示文件夹的PopupWindow
     */
    private void initListDirPopupWindw() {
        // With no merged entries no popup is built, so mBottomLy taps are ignored.
        if (null == filesList || filesList.size() == 0) {
            return;
        }
        // 去重调用方法
        mImageFloders = new ArrayList<>(new HashSet<>(mImageFloders));
        // 新建一个所有图片类
        ImageFloder allImageFloder = new ImageFloder();
        // 设置一共的图片数量
        allImageFloder.setCount(filesList.size());
        // 文件夹的第一张图片路径
        allImageFloder.setFirstImagePath(filesList.get(0).getFilePath());
        // 文件夹的名字
        allImageFloder.setName("全部");
        // The de-duplication above relies on ImageFloder's equals and hashCode and does not keep
        // scan order. The synthetic "全部" entry then goes first; it counts every merged entry and
        // uses the first sorted entry as its cover.
        mImageFloders.add(0, allImageFloder);
        // 把所有视频添加进去显示
        if (fileType == 0) {
            if (tempVideosList != null && tempVideosList.size() != 0) {
                // 新建一个所有视频类
                ImageFloder allVideoFloder = new ImageFloder();
                // 设置一共的视频数量
                allVideoFloder.setCount(tempVideosList.size());
                // 文件夹的第一个视频路径
                allVideoFloder.setFirstImagePath(tempVideosList.get(0).getFilePath());
                // 文件夹的名字
                allVideoFloder.setName("视频");
                // For mixed scans that found videos, "视频" goes second. selected() recognises both
                // synthetic entries by these names.
                mImageFloders.add(1, allVideoFloder);
            }
        }

        // The popup spans the full width and 70% of the screen height.
        mListImageDirPopupWindow = new ListImageDirPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (mScreenHeight * 0.7), mImageFloders,
                LayoutInflater.from(getApplicationContext()).inflate(R.layout.picture_pop_list_dir, null));
        mListImageDirPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 恢复背景颜色
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Undoes the dimming applied when the popup was shown.
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        // 设置选择文件夹的回调
        mListImageDirPopupWindow.setOnImageDirSelected(this);
    }

    @Override
    public void selected(ImageFloder imageFloder) {

        // 判断是否为全部图片
        if ("全部".equals(imageFloder.getName())) {
            dataToView(filesList);
            mChooseDir.setText(imageFloder.getName());
            mListImageDirPopupWindow.dismiss();
            return;
        } else if ("视频".equals(imageFloder.getName())) {
            Collections.sort(tempVideosList);
            Collections.reverse(tempVideosList);
            dataToView(tempVideosList);
            mChooseDir.setText(imageFloder.getName());
            mListImageDirPopupWindow.dismiss();
            return;
        }

        if (filesDirList == null) {
            filesDirList = new ArrayList<>();
        }

        File dirFiel = new File(imageFloder.getDir());
        // The directory listing is filtered by extension according to fileType, case-sensitively.
        // 0 and unknown values accept .jpg, .png, .jpeg, .gif and .mp4; 1 drops .mp4; 2 keeps only
        // .mp4.
        switch (fileType) {
            case 0:
                mImgs = Arrays.asList(dirFiel.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg") ||
                                filename.endsWith(".jpeg") || filename.endsWith(".gif") || filename.endsWith(".mp4")) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }));
                break;
            case 1:
                mImgs = Arrays.asList(dirFiel.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        if (filename.endsWith(".jpg") || filename.endsWith(".png") ||
                                filename.endsWith(".jpeg") || filename.endsWith(".jpeg") || filename.endsWith(".gif")) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }));
                break;
            case 2:
                mImgs = Arrays.asList(dirFiel.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        if (filename.endsWith(".mp4")) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }));
                break;
            default:
                mImgs = Arrays.asList(dirFiel.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg") ||
                                filename.endsWith(".jpeg") || filename.endsWith(".gif") || filename.endsWith(".mp4")) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }));
                break;
        }
        // 按文件名从全部文件中取出该文件夹的文件
        filesDirList.clear();
        // Each file of the folder is matched by its full path against the merged entries; a name
        // that matches no entry is dropped.
        for (String name : mImgs) {
            // E.g. name "b.jpg" in "/x/DCIM" is compared as "/x/DCIM/b.jpg". Each name scans
            // filesList from the start, so the cost grows with names times entries.
            for (FileMsg file : filesList) {
                if (file.getFilePath().equals(new File(dirFiel, name).getPath())) {
                    filesDirList.add(file);
                    break;
                }
            }
        }
        // The folder's entries are ordered the same way as the merged list.
        Collections.sort(filesDirList);
        Collections.reverse(filesDirList);

        if (mAdapter == null) {
            mAdapter = new pictureSelectAdapter(getApplicationContext(), tempGridList, R.layout.picture_grid_item, flagMoreSelect, isMixSelect, maxCount, videoCount, null);
            mGirdView.setAdapter(mAdapter);
        }
        mAdapter.reloadListView(filesDirList);
        // The count label uses the folder's scan-time count, not filesDirList.size(), so the two
        // can differ if the directory changed after scanning.
        mChooseDir.setText(imageFloder.getName());
        // 显示图片文件数量
        showFileCount(imageFloder.getCount());
        mListImageDirPopupWindow.dismiss();
    }

    /**
     * 销毁前清空数据并把适配器清空
     */
    @Override
    public void finish() {
        if (null != flagSource) {
            if (pictureSelectAdapter.mSelectedImage != null) {
                int size = pictureSelectAdapter.mSelectedImage.size();
            }
        }
        // While a scan is running, the lists are left in place because the scan threads may still
        // write to them. Otherwise every list is dropped and the adapter's data cleared.
        if (!scanning) {
            tempImageDirPaths = null;
            tempVideoDirPaths = null;//用来扫描视频
            tempImagesList = null;
            tempVideosList = null;
            mImageFloders = null;
            filesList = null;
            filesDirList = null;
            mImgs = null;

            tempGridList = null;
            if (mAdapter != null) {
                mAdapter.clearData();
            }
        }
        // The exit animation is applied after super.finish(), so every path through finish()
        // leaves with the vertical transition.
        super.finish();
        activity_out_top_to_bottom(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();//销毁方法执行
    }

    /**
     * 绘制statusbar背景
     *
     * @param activity
     * @param statusColor
     */
    public void setStatusBarColor(Activity activity, int statusColor, boolean fontIconDark) {
        // 判断是否透明状态栏
        if (fontIconDark) {
            // With fontIconDark true, content is laid out behind a transparent status bar. With
            // false, only the colour is set, as onCreate does with black.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            //设置content为全面屏的状态
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);//将状态栏设置为透明
        } else {
            activity.getWindow().setStatusBarColor(statusColor);//设置状态栏颜色
        }
    }

    /**
     * 页面从右到左切换，进入的动画
     *
     * @param activity
     */
    public void activity_in(Activity activity) {
        // Used right after launching the crop screen from selectOkListener.
        activity.overridePendingTransition(R.anim.pic_activity_hor_in_first
                , R.anim.pic_activity_hor_in_second);

    }

    /**
     * 页面从右到左切换，退出的动画
     *
     * @param activity
     */
    public void activity_out(Activity activity) {
        activity.overridePendingTransition(R.anim.pic_activity_hor_out_first
                , R.anim.pic_activity_hor_out_second);

    }

    /**
     * 页面从上到下切换，退出的动画
     *
     * @param activity
     */
    public void activity_out_top_to_bottom(Activity activity) {
        // Called from finish(), so back, cancel and result returns all share this exit animation.
        activity.overridePendingTransition(R.anim.pic_activity_vertical_out_first
                , R.anim.pic_activity_vertical_out_second);

    }
}
