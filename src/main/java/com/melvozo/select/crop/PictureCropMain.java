/*
 * Crops one image. It reads imageUrl and saveLocalPath from the extras and decodes the image
 * through CropUtil with the screen size as bounds. It shows the image in a CropImageView. The
 * right bar button crops and saves on a background thread, then returns RESULT_OK with the saved
 * path under "dataStr". The back button or a failed decode finishes with no result set. Every exit
 * plays the horizontal slide-out animation.
 */
package com.melvozo.select.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.canhub.cropper.CropImageView;
import com.melvozo.select.R;
import com.melvozo.select.util.CropUtil;

/**
 * 裁剪页：方形裁剪选中的图片
 * 传入 imageUrl（图片路径）、saveLocalPath（保存文件夹，应用外部文件目录下）
 * 完成后 RESULT_OK，"dataStr" 为裁剪后图片的路径（一个路径，不是JSON）
 */
public class PictureCropMain extends AppCompatActivity {

    private CropImageView cropImageView;
    private ProgressBar progressBar;
    private String saveLocalPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_main);
        getWindow().setStatusBarColor(Color.BLACK);

        Bundle bundle = getIntent().getExtras();
        String imageUrl = bundle.getString("imageUrl");
        saveLocalPath = bundle.getString("saveLocalPath");

        cropImageView = findViewById(R.id.cropImageView);
        progressBar = findViewById(R.id.progressBar);

        // The screen's pixel width and height are passed to CropUtil as the target size for
        // decoding.
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        Bitmap bitmap = CropUtil.getBitmapFromResource(imageUrl, outMetrics.widthPixels, outMetrics.heightPixels);
        // Returning right after finish() means the bar listeners are never attached.
        if (bitmap == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        cropImageView.setImageBitmap(bitmap);

        findViewById(R.id.barBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.barRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
    }

    /**
     * 裁剪并保存，保存在子线程
     */
    private void crop() {
        // The progress bar doubles as a busy flag: a second tap while a save is running does
        // nothing. It is read and written only on the UI thread.
        if (progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        // The crop is taken on the UI thread before the worker starts. A null crop is ignored
        // without any message.
        final Bitmap cropped = cropImageView.getCroppedImage();
        if (cropped == null) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file name is CropUtil.getCurrentTime() plus ".jpg"; CropUtil writes it into
                // saveLocalPath.
                final String path = CropUtil.saveBitmap(PictureCropMain.this, cropped,
                        CropUtil.getCurrentTime() + ".jpg", saveLocalPath);
                // Views and finish() must be used on the UI thread, so the result is posted back
                // here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        // An empty path means the save failed. The page stays open with the
                        // spinner hidden, so the user can tap again.
                        if (path.isEmpty()) {
                            Toast.makeText(PictureCropMain.this, "图片保存失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("dataStr", path);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        }).start();
    }

    /**
     * Overridden so every exit, including the one after setResult, uses the same animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.pic_activity_hor_out_first, R.anim.pic_activity_hor_out_second);
    }
}
