/*
 * Static helpers for saving, loading and re-encoding bitmaps, with no state shared between calls.
 * saveBitmap writes a JPEG into a folder under the app's external files directory and returns its
 * path, or an empty string on failure. getBitmapFromResource decodes a file twice: first for its
 * size only, then with a power-of-two downsampling factor. getByteFromBitmap and getBitmapByBytes
 * convert a bitmap to JPEG bytes and back, using a sample size the caller supplies.
 */
package com.melvozo.select.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CropUtil {

    /**
     * 单独获取时间
     *
     * @return
     */
    public static String getCurrentTime() {
        // kk gives hours 1 to 24, so a time just after midnight shows hour 24 rather than 00. The
        // result is two digits each for year, month, day, hour, minute and second, with no
        // separators.
        SimpleDateFormat formatter = new SimpleDateFormat("yyMMddkkmmss");
        Date date = new Date(System.currentTimeMillis());
        return formatter.format(date);
    }


    /**
     * 将图片保存到应用外部文件目录下的指定文件夹
     *
     * @param activity
     * @param bm
     * @return
     */
    public static String saveBitmap(Context activity, Bitmap bm, String picName, String floderName) {

        // A null bitmap is handled like any other failure: the empty string is the only failure
        // signal callers get.
        if (bm == null) {
            return "";
        }

        // 首先保存图片
        File pictureFile = null;
        String picturePath = null;
        // When external storage is not mounted, nothing is written.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The folder named floderName sits under the app's own external files directory.
            // mkdirs covers the case where it does not exist yet.
            pictureFile = activity.getExternalFilesDir(floderName);
            if (!pictureFile.exists()) {
                pictureFile.mkdirs();
            }
            // picName is appended exactly as given, so it must carry its own extension.
            // FileOutputStream overwrites any existing file with that name.
            picturePath = pictureFile.getPath() + "/" + picName;
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(picturePath);
                // The output is always JPEG at quality 90, whatever picName's extension is, so any
                // transparency in bm is lost.
                bm.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                fos.close();
                Log.i("bitmap", "保存成功");
            } catch (FileNotFoundException e) {

                Log.i("bitmap", "保存失败");
                e.printStackTrace();
                return "";
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            Log.i("bitmap", "保存失败:没有sd卡");
            return "";
        }
        // A write that failed with an exception returns an empty string instead of this path.
        return picturePath;
    }



    /**
     * 从指定的文件中获取bitmap
     *
     * @param filePath
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static Bitmap getBitmapFromResource(String filePath, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile returns null and only fills in outWidth and
        // outHeight.
        BitmapFactory.decodeFile(filePath, options);
        /**
         * inJustDecodeBounds设置为fasle,真正获取bitmap返回值
         */
        int inSampleSize = 1;
        // Example: a 4000x3000 image with a 1000x700 request. Halving gives 2000x1500, which
        // passes, so the size becomes 2. Quartering gives 1000x750, which also passes, so it
        // becomes 4. An eighth gives 500, which fails, so the loop stops at 4 and decodes
        // 1000x750. A zero or negative request keeps 1, the full size.
        while (reqWidth > 0 && reqHeight > 0
                && options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        // inSampleSize is the largest power of two that keeps both sides at or above the requested size.
        return BitmapFactory.decodeFile(filePath, options);
    }




    /**
     * 将Bitmap转为字节数组
     * @param bmp
     * @param quality
     * @return
     */
    public static byte[] getByteFromBitmap(Bitmap bmp, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // quality takes Bitmap.compress's 0 to 100 range. The whole encoded JPEG is held in
        // memory.
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        return baos.toByteArray();
    }


    /**
     * 获得省空间的bitmap
     * @param data 得到的byte[],可以通过函数getByteFromBitmap()获得
     * @param height 采样率(inSampleSize)
     * @return data[]转化成的bitmap
     */
    public static Bitmap getBitmapByBytes(byte[] data, int height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;// 为true只读取图片大小
        int h = opts.outHeight;
        int w = opts.outWidth;
        opts.inJustDecodeBounds = false;
        // height is passed straight through as inSampleSize: 2 halves each side, and values of 1
        // or less decode at full size.
        opts.inSampleSize = height;// 大于0,获取的宽高是原始的宽高除以inSample
        // Decodes the whole data array, starting at offset 0.
        return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
    }
}
