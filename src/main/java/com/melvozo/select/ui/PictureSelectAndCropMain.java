/*
 * Lets the user pick images from device storage, grouped by folder, crops each chosen image into a
 * file, and hands the resulting paths back through a sticky broadcast. Startup checks storage and
 * phone-state permissions. Then init reads the intent extras, binds views and scans MediaStore on
 * a worker thread, and mHandler on the main thread fills the grid with the fullest folder and
 * builds the folder popup. Grid selections reach the activity through the CallBack, which restacks
 * a set of square PictureAndCropView layers, and each press of the right-hand button crops one
 * layer until every selected image is done. A camera shortcut writes a photo under DCIM/Camera and
 * reloads that folder, and finishing with nothing cropped broadcasts an empty result instead.
 */
package com.melvozo.select.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.melvozo.select.R;
import com.melvozo.select.adapter.PictureSelectAndCropAdapter;
import com.melvozo.select.bean.FileMsg;
import com.melvozo.select.bean.ImageFloder;
import com.melvozo.select.pictureAndCrop.PictureAndCropView;
import com.melvozo.select.util.CropUtil;
import com.melvozo.select.util.PictureUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Also acts as the popup's folder listener: selected() swaps the grid to the chosen folder.
 */
public class PictureSelectAndCropMain extends Activity implements ListImageDirPopupWindow.OnImageDirSelected {

    /**
     * Stack of crop layers taken from cropImageRel's children in layout order; the last entry is
     * drawn on top, and setImage rotates the first entry to the end.
     */
    private ArrayList<PictureAndCropView> viewList = new ArrayList<>();
    private GridView mGirdView;
    private PictureSelectAndCropAdapter mAdapter;
    private List<String> mImgs;
    private RelativeLayout mBottomLy;
    /**
     * Screen size in pixels, read in init. The width sets both sides of every crop layer and the
     * decode size; the height only sizes the popup.
     */
    private int mScreenHeight, mScreenWidth;
    /**
     * Folder whose files fill the grid: after the scan, the one with the most matching files;
     * later, the one picked in the popup or the camera folder.
     */
    private File mImgDir;
    private ProgressBar progressView;
    private ListImageDirPopupWindow mListImageDirPopupWindow;
    /**
     * Neither flag changes here. flagSelectImage true selects the image queries and filters; false
     * switches every branch to mp4 videos with FileMsg entries.
     */
    private boolean flagMoreSelect = true;//默认多选
    private boolean flagSelectImage = true;//默认选择图片
    /**
     * Largest per-folder file count seen so far during the scan. A folder replaces mImgDir only
     * when its count is strictly larger, so on a tie the folder met earlier stays.
     */
    private int mPicsSize;
    private TextView back, selectOk;
    /**
     * Cleared when the scan finds no folder; the confirm button then does nothing, since no
     * adapter exists.
     */
    private boolean isHavePic = true;
    /**
     * Path last pushed onto the crop stack by backSetImage, used to skip reloading the same image.
     */
    private String curShowImage;
    /**
     * Selection limit handed to the adapter; replaced in init by the "maxCount" extra.
     */
    private int maxCount = 9;
    private List<ImageFloder> mImageFloders = new ArrayList<>();
    /**
     * Folders already turned into an ImageFloder, so each folder is counted once. It is set to
     * null when the scan ends, so getImages can run only once per activity.
     */
    private HashSet<String> mDirPaths = new HashSet<>();
    int totalCount = 0;

    /**
     * cropImageRel holds the crop layers; cameraRel is the tile that opens the camera.
     */
    private RelativeLayout cropImageRel, cameraRel;
    private String tempPhotoDir;
    /**
     * Video entries with path and formatted duration; created only in video mode, and set to null
     * in finish.
     */
    private ArrayList<FileMsg> fileMsgsList;

    /**
     * Target passed to createImage for every crop, taken from the "saveLocalPath" extra.
     */
    private String saveLocalPath;

    @SuppressLint("Override")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.picture_select_and_crop_main);
        this.setStatusBarColor(this, getResources().getColor(R.color.picture_white), false);
        // The light status-bar flag makes system icons dark over the white bar set above, and
        // layout fullscreen lets content draw behind the bar.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Collects only the permissions not yet granted. init runs at once when none are missing,
        // otherwise after onRequestPermissionsResult with request code 0.
        List<String> ps = new ArrayList<>();
        if (this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ps.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ps.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (this.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ps.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ps.size() == 0) {
            this.init();
        } else {
            this.requestPermissions(ps.toArray(new String[ps.size()]), 0);
        }
    }

    @SuppressLint("Override")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 comes from onCreate and gates init; request code 1 comes from
        // getCameraPermission and gates camera. One denied entry is enough to fail, while an empty
        // result array holds no denial and counts as granted.
        boolean permissionRead = false;
        if (requestCode == 0) {
            for (int r : grantResults) {
                if (r == PackageManager.PERMISSION_DENIED) {
                    permissionRead = true;
                }
            }
            if (permissionRead) {
                Toast.makeText(this, "权限拒绝，无法读取图片", Toast.LENGTH_SHORT).show();
                // Without storage access the grid cannot be filled, so the activity closes; finish
                // then sends the empty-result broadcast.
                this.finish();
            } else this.init();
        }
        boolean getCaNMPRESSION = false;
        if (requestCode == 1) {
            for (int r : grantResults) {
                if (r == PackageManager.PERMISSION_DENIED) {
                    getCaNMPRESSION = true;
                }
            }
            if (getCaNMPRESSION) {
                Toast.makeText(this, "权限拒绝，无法打开相机", Toast.LENGTH_SHORT).show();
            } else this.camera();
        }
    }

    /**
     * Puts path into the bottom layer (first in viewList), decoded by CropUtil with the screen
     * width passed for both dimensions. It then moves that layer to the end and renumbers
     * translationZ by position, so the layer draws on top. With layers [A, B, C], A takes the
     * image, the list becomes [B, C, A] with Z 0, 1, 2, and the layer that was on top before is
     * now second from the end.
     */
    public void setImage(String path) {
        PictureAndCropView cp = viewList.get(0);
        cp.setImageBitmap(CropUtil.getBitmapFromResource(path, mScreenWidth, mScreenWidth));
        viewList.add(cp);
        viewList.remove(0);
        for (int i = 0; i <= viewList.size() - 1; i++) {
            viewList.get(i).setTranslationZ(Float.valueOf(i));
        }
    }

    public void init() {
        Bundle b = this.getIntent().getExtras();
        try {
            // maxCount arrives as a String extra; any parse failure, including a missing value,
            // keeps the default of 9.
            maxCount = Integer.parseInt(b.getString("maxCount"));
        } catch (Exception e) {
            maxCount = 9;
        }
        saveLocalPath = b.getString("saveLocalPath");
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Metrics must be read before initView, which sizes the crop layers from mScreenWidth.
        // Views are bound before the scan starts, because the scan's result handler writes into
        // mGirdView.
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        if (!flagSelectImage) {
            fileMsgsList = new ArrayList<>();
        }
        initView();
        this.getImages();
        this.initEvent();

    }

    /**
     * Every child of cropImageRel is cast to PictureAndCropView, so the layout must hold only such
     * views. Each one becomes a square of screen width and is appended to viewList in child order.
     */
    private void initView() {
        back = (TextView) this.findViewById(R.id.leftText);
        selectOk = (TextView) this.findViewById(R.id.rightText);
        progressView = this.findViewById(R.id.progressView);

        cropImageRel = this.findViewById(R.id.cropImageRel);
        mGirdView = (GridView) this.findViewById(R.id.gridView);
        mBottomLy = (RelativeLayout) this.findViewById(R.id.bottom_ly);
        cameraRel = (RelativeLayout) this.findViewById(R.id.cameraRel);
        for (int i = 0; i < cropImageRel.getChildCount(); i++) {
            PictureAndCropView view = (PictureAndCropView) cropImageRel.getChildAt(i);
            view.getLayoutParams().width = mScreenWidth;
            view.getLayoutParams().height = mScreenWidth;
            viewList.add(view);
        }

    }

    private void initEvent() {
        mBottomLy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opening the folder popup dims the window to 30% alpha, and the dismiss listener
                // set in initListDirPopupWindw restores it. The popup exists only after the scan
                // result arrives.
                mListImageDirPopupWindow.setAnimationStyle(R.style.anim_popup_dir);
                mListImageDirPopupWindow.showAsDropDown(mBottomLy, 0, 0);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = .3f;
                getWindow().setAttributes(lp);
            }
        });
        back.setOnClickListener(backListener);
        selectOk.setOnClickListener(selectOkListener);
        cameraRel.setOnClickListener(cameraListener);
    }

    /**
     * Scans MediaStore on a new thread, groups files by parent folder and counts matching files
     * per folder. It then posts message 0x110 so that data2View and initListDirPopupWindw run on
     * the main thread. The fields written here (mImageFloders, mImgDir, mPicsSize, totalCount,
     * fileMsgsList) are read by the main thread only after that message.
     */
    private void getImages() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                ContentResolver mContentResolver;
                Uri mImageUri;
                Cursor mCursor;
                if (flagSelectImage) {
                    mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    mContentResolver = getContentResolver();
                    // Rows are ordered by DATE_MODIFIED ascending, so a folder's first row, which
                    // becomes its first image path, is its least recently modified match.
                    mCursor = mContentResolver.query(mImageUri, null,
                            MediaStore.Images.Media.MIME_TYPE + "=? or "
                                    + MediaStore.Images.Media.MIME_TYPE + "=?",
                            new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
                } else {
                    mImageUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    mContentResolver = getContentResolver();
                    mCursor = mContentResolver.query(mImageUri, null,
                            MediaStore.Video.Media.MIME_TYPE + "=? or "
                                    + MediaStore.Video.Media.MIME_TYPE + "=?",
                            new String[]{"video/mp4"}, MediaStore.Video.Media.DATE_MODIFIED);
                }
                String firstImagePath = null;
                while (mCursor.moveToNext()) {
                    String path = null;
                    if (flagSelectImage) {
                        path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    } else {
                        path = mCursor.getString(mCursor.getColumnIndex(
                                MediaStore.Video.Media.DATA));
                        // DURATION is in milliseconds, and dividing by 1000 gives whole seconds:
                        // 125400 becomes 125 before PictureUtil.parseTime formats it.
                        int duration = mCursor.getInt(mCursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)) / 1000;
                        FileMsg fileMsg = new FileMsg();
                        fileMsg.setFilePath(path);
                        fileMsg.setVideoTime(PictureUtil.parseTime(duration));
                        fileMsgsList.add(fileMsg);
                    }
                    if (firstImagePath == null) {
                        firstImagePath = path;
                    }
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null)
                        continue;
                    String dirPath = parentFile.getAbsolutePath();
                    ImageFloder imageFloder = null;
                    // Only a folder's first row builds an ImageFloder; later rows from the same
                    // folder are skipped entirely.
                    if (mDirPaths.contains(dirPath)) {
                        continue;
                    } else {
                        mDirPaths.add(dirPath);
                        imageFloder = new ImageFloder();
                        imageFloder.setDir(dirPath);
                        imageFloder.setFirstImagePath(path);
                    }

                    int picSize;
                    if (flagSelectImage) {
                        try {
                            // The count comes from listing the folder on disk, not from the
                            // cursor, so it includes any file with a matching suffix. Matching is
                            // case-sensitive, so ".JPG" is not counted. File.list returns null
                            // when the folder cannot be read, and the resulting exception is
                            // logged and counted as 0.
                            picSize = parentFile.list(new FilenameFilter() {
                                public boolean accept(File dir, String filename) {
                                    return filename.endsWith(".jpg")
                                            || filename.endsWith(".png")
                                            || filename.endsWith(".jpeg");
                                }
                            }).length;
                        } catch (Exception e) {
                            Log.i("异常", e + "");
                            picSize = 0;
                        }
                    } else {
                        try {
                            picSize = parentFile.list(new FilenameFilter() {
                                public boolean accept(File dir, String filename) {
                                    return filename.endsWith(".mp4");
                                }
                            }).length;
                        } catch (Exception e) {
                            Log.i("异常", e + "");
                            picSize = 0;
                        }
                    }
                    totalCount += picSize;
                    imageFloder.setCount(picSize);
                    mImageFloders.add(imageFloder);
                    // Folders seen with 12, 40 and 40 files leave mImgDir at the first 40-file
                    // folder.
                    if (picSize > mPicsSize) {
                        mPicsSize = picSize;
                        mImgDir = parentFile;
                    }
                }
                mCursor.close();
                mDirPaths = null;
                // mHandler ignores the message code; any message triggers the grid and popup
                // build.
                mHandler.sendEmptyMessage(0x110);
            }
        }).start();

    }

    /**
     * Handed to each adapter built here, so grid selection can drive the crop stack.
     */
    public interface CallBack {
        void backSetImage();

        void backFirstImage(String path);
    }

    /**
     * cropList holds the paths returned by createImage, one per crop, in reverse selection order
     * until the final confirm reverses it. cropTempList serves only as a counter: its size is the
     * number of crops started.
     */
    private ArrayList<String> cropList = new ArrayList<>();
    private ArrayList<String> cropTempList = new ArrayList<>();
    private CallBack callBack = new CallBack() {
        @Override
        public void backSetImage() {
            // Each call restarts the crop run by clearing both lists, which discards crops made
            // for an earlier selection. The button turns grey when nothing is selected and pink
            // otherwise. The most recently selected image is pushed onto the crop stack unless it
            // is already the one shown.
            cropList.clear();
            cropTempList.clear();
            if (mAdapter.mSelectedImage.size() == 0) {
                selectOk.setText("下一步");
                selectOk.setTextColor(getResources().getColor(R.color.picture_grey));

            } else {
                selectOk.setText("裁剪下一张");
                selectOk.setTextColor(getResources().getColor(R.color.picture_pink));
            }
            if (mAdapter.mSelectedImage.size() != 0) {
                List<String> imageAll = mAdapter.mSelectedImage;
                String lastImage = imageAll.get(mAdapter.mSelectedImage.size() - 1);
                if ((curShowImage == null && lastImage != null) || (!curShowImage.equals(lastImage))) {
                    curShowImage = lastImage;
                    setImage(lastImage);
                }
            }
        }

        @Override
        public void backFirstImage(String path) {
            setImage(path);
        }
    };

    /**
     * Created on the main thread along with the activity, so handleMessage runs there even though
     * the message is sent from the scan thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            data2View();
            initListDirPopupWindw();
        }
    };

    /**
     * Fills the grid from mImgDir, keeping names that contain "jpg" or "png" anywhere (or "mp4" in
     * video mode). Sorting and then reversing gives descending name order: "a.jpg", "c.png",
     * "b.jpg" become "c.png", "b.jpg", "a.jpg". The adapter receives bare names plus the folder's
     * absolute path.
     */
    private void data2View() {
        // mImgDir stays null when the scan found no folder with at least one matching file.
        if (mImgDir == null) {
            isHavePic = false;
            Toast.makeText(getApplicationContext(), "亲，没扫描到文件哦", Toast.LENGTH_SHORT).show();
            return;
        }
        mImgs = Arrays.asList(mImgDir.list());
        List<String> newName = new ArrayList<>();
        for (int a = mImgs.size(); a > 0; a--) {
            if (flagSelectImage) {
                if (mImgs.get(a - 1).contains("jpg") || mImgs.get(a - 1).contains("png"))
                    newName.add(mImgs.get(a - 1));
            }
            if (!flagSelectImage) {
                if (mImgs.get(a - 1).contains("mp4"))
                    newName.add(mImgs.get(a - 1));
            }
        }
        mImgs = newName;
        Collections.sort(mImgs);
        Collections.reverse(mImgs);
        mAdapter = new PictureSelectAndCropAdapter(getApplicationContext(), mImgs,
                R.layout.picture_grid_item, mImgDir.getAbsolutePath(), flagMoreSelect,
                flagSelectImage, fileMsgsList, true, maxCount, callBack);
        mGirdView.setAdapter(mAdapter);
    }

    /**
     * Builds the folder popup at full width and 70% of screen height (1400 px on a 2000 px screen)
     * over the scanned folder list, and registers this activity for folder picks.
     */
    private void initListDirPopupWindw() {
        mListImageDirPopupWindow = new ListImageDirPopupWindow(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) (mScreenHeight * 0.7),
                mImageFloders, LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.picture_pop_list_dir, null));
        mListImageDirPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        mListImageDirPopupWindow.setOnImageDirSelected(this);
    }

    /**
     * Switches the grid to the chosen folder using suffix filters (.jpg, .png, .jpeg, or .mp4 in
     * video mode), sorted into descending name order, under a new adapter, then closes the popup.
     * The crop lists are left as they are, and selection is read afterwards from whichever
     * mAdapter is current.
     */
    public void selected(ImageFloder floder) {
        mImgDir = new File(floder.getDir());
        if (flagSelectImage) {
            mImgs = Arrays.asList(mImgDir.list(new FilenameFilter() {
                public boolean accept(File dir, String filename) {
                    return filename.endsWith(".jpg") || filename.endsWith(".png")
                            || filename.endsWith(".jpeg");
                }
            }));
        } else {
            mImgs = Arrays.asList(mImgDir.list(new FilenameFilter() {
                public boolean accept(File dir, String filename) {
                    if (filename.endsWith(".mp4")) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }));
        }
        Collections.sort(mImgs);
        Collections.reverse(mImgs);
        mAdapter = new PictureSelectAndCropAdapter(getApplicationContext(), mImgs,
                R.layout.picture_grid_item, mImgDir.getAbsolutePath(), flagMoreSelect,
                flagSelectImage, fileMsgsList, true, maxCount, callBack);
        mGirdView.setAdapter(mAdapter);
        mListImageDirPopupWindow.dismiss();

    }

    /**
     * Repeats the onCreate check with CAMERA added. camera opens at once when everything is
     * granted, otherwise after the request code 1 result.
     */
    private void getCameraPermission() {
        List<String> ps = new ArrayList<>();
        if (this.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ps.add(Manifest.permission.CAMERA);
        }
        if (this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ps.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ps.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (this.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ps.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ps.size() == 0) {
            this.camera();
        } else this.requestPermissions(ps.toArray(new String[ps.size()]), 1);
    }

    /**
     * True only for MEDIA_MOUNTED, so read-only storage counts as absent.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 相机
     */
    public void camera() {
        if (hasSdcard()) {
            // Shares the new output file with the camera app through a content URI from
            // FileProvider; the result returns to onActivityResult with request code 2. The
            // authority string must match a provider declared for the app.
            Uri imageUri = FileProvider.getUriForFile(this, "com.ld.life.fileprovider",
                    getOutputMediaFile());
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 2);
        } else {
            Toast.makeText(this, "没有检测到存储", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a path under external storage DCIM/Camera, creating the folder when storage is
     * mounted. The file is named IMG_ plus a local timestamp to the second, so a shot at 14:03:09
     * ends in _140309.jpg. The file itself is not created here; the camera app writes it.
     */
    private File getOutputMediaFile() {
        String file = Environment.getExternalStorageDirectory()
                + File.separator
                + Environment.DIRECTORY_DCIM + File.separator
                + "Camera" + File.separator;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File f = new File(file);
            if (!f.exists()) {
                f.mkdirs();
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile = new File(file + File.separator + "IMG_" + timeStamp + ".jpg");
        return mediaFile;
    }


    /**
     * After a successful capture, reloads each scanned folder whose path contains both "DCIM" and
     * "Camera". selected lists the folder on disk, so the new photo appears without waiting for
     * MediaStore. When several folders match, the last one processed fills the grid, and a folder
     * absent from the scan is not reloaded.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 2) {
            for (ImageFloder floder : mImageFloders) {
                if (floder.getDir().contains("DCIM")
                        && floder.getDir().contains("Camera")) {
                    selected(floder);
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // When nothing was cropped, a sticky broadcast with a null "dataStr" still reaches the
        // receiver; this covers back, a permission denial, or leaving before any crop. After a
        // confirmed run cropList is non-empty, and selectOkListener has already sent the list.
        if (cropList.size() == 0) {
            Intent intent = new Intent("com.melvozo.selectAndCrop");
            Bundle bundle = new Bundle();
            String backStr = null;
            bundle.putString("dataStr", backStr);
            intent.putExtras(bundle);
            this.sendStickyBroadcast(intent);
        }
        cropList.clear();
        fileMsgsList = null;
        if (mAdapter != null) {
            mAdapter.clearData();
        }
        // Applies the vertical exit animation for this finish.
        this.activity_out2(this);
    }

    /**
     * With statusFont true, the bar becomes transparent and content is laid out beneath it. With
     * false, the bar is painted in statusColor, which is the path onCreate uses.
     */
    public void setStatusBarColor(Activity activity, int statusColor, boolean statusFont) {
        if (statusFont) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            Window window = activity.getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            window.getDecorView().setSystemUiVisibility(option);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            activity.getWindow().setStatusBarColor(statusColor);
        }
    }

    /**
     * The camera tile goes through the permission check before opening the camera.
     */
    private View.OnClickListener cameraListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getCameraPermission();
        }
    };

    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Each press crops one selected image, and one further press sends the results. With selection
     * [a, b, c], backSetImage has already put c on top. Press 1 counts 1 crop, loads b on top and
     * crops the layer now second from the top, which holds c. Press 2 loads a and crops b. Press 3
     * reaches the count of 3, loads nothing and crops the top layer, a. Press 4 finds no crop
     * left, reverses [c', b', a'] to [a', b', c'] and broadcasts it as JSON.
     */
    private View.OnClickListener selectOkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a scanned folder there is no adapter, so the press is ignored.
            if (!isHavePic) {
                return;
            }
            if (!mAdapter.isSelected()) {
                Toast.makeText(PictureSelectAndCropMain.this, "请选择图片", Toast.LENGTH_LONG).show();
                return;
            }
            final List<String> imgList = mAdapter.mSelectedImage;
            if (cropTempList.size() < imgList.size()) {
                cropTempList.add("");
                if (cropTempList.size() != imgList.size()) {
                    selectOk.setText("裁剪下一张");
                    selectOk.setTextColor(getResources().getColor(R.color.picture_pink));
                    // The index counts down from the second-to-last selection: with 3 selected and
                    // 1 crop started, it is 3 - 1 - 1 = 1.
                    setImage(imgList.get((imgList.size() - cropTempList.size()) - 1));
                } else {
                    selectOk.setText("下一步");
                }
                // While a crop is pending the button is GONE and the spinner is shown, so the
                // button cannot be pressed again until 50 ms after the crop, 270 ms after the
                // press.
                selectOk.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                // The crop runs 220 ms after setImage has restacked the layers, and which layer it
                // reads depends on that restack having happened.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // On the last crop setImage was not called, so that image is still on top.
                        // Otherwise the image to crop has just been pushed one below the top,
                        // which needs at least two layers in cropImageRel.
                        if (cropTempList.size() == imgList.size()) {
                            PictureAndCropView cView = viewList.get(viewList.size() - 1);
                            cropList.add(cView.createImage(saveLocalPath));
                        } else {
                            PictureAndCropView cView = viewList.get(viewList.size() - 2);
                            cropList.add(cView.createImage(saveLocalPath));
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                selectOk.setVisibility(View.VISIBLE);
                                progressView.setVisibility(View.GONE);
                            }
                        }, 50);
                    }
                }, 220);
            } else {
                // cropList was built from the newest selection down, so reversing restores
                // selection order.
                Collections.reverse(cropList);
                Intent intent = new Intent("com.melvozo.selectAndCrop");
                Bundle bundle = new Bundle();
                String backStr = new Gson().toJson(cropList);
                bundle.putString("dataStr", backStr);
                intent.putExtras(bundle);
                // The broadcast is sticky, so a receiver registered after this point still gets
                // the latest result for this action.
                PictureSelectAndCropMain.this.sendStickyBroadcast(intent);
                finish();
            }
        }
    };

    /**
     * Horizontal enter and exit transitions, for the caller to apply right after starting or
     * finishing an activity.
     */
    public void activity_in(Activity activity) {
        activity.overridePendingTransition(R.anim.pic_activity_hor_in_first, R.anim.pic_activity_hor_in_second);
    }

    public void activity_out(Activity activity) {
        activity.overridePendingTransition(R.anim.pic_activity_hor_out_first, R.anim.pic_activity_hor_out_second);
    }

    /**
     * Vertical exit transition, used by finish.
     */
    public void activity_out2(Activity activity) {
        activity.overridePendingTransition(R.anim.pic_activity_vertical_out_first, R.anim.pic_activity_vertical_out_second);
    }
}
