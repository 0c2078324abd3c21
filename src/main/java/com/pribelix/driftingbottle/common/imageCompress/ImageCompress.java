/*
 * Compresses a list of image files one at a time and writes each result as a PNG into a target
 * directory, reporting through ImageCompressInter. Configure the shared instance from getInstance
 * with setList and setDir, then call start, which stores the callback and runs the whole batch on
 * the calling thread. Each path is decoded, re-encoded as JPEG so its size can be measured,
 * downsampled if it is large, and saved under a millisecond-timestamp name. The successCount field
 * is shared across the batch so that the final completion callback fires only after every file has
 * been written.
 */
package com.pribelix.driftingbottle.common.imageCompress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImageCompress {
    private String dir;
    private ArrayList<String> list;
    private ImageCompressInter imageCompressInter;

    private static ImageCompress imageCompress;
    /**
     * Lazily creates the shared instance with double-checked locking; both branches return the
     * same object.
     */
    public static ImageCompress getInstance(){
        if(imageCompress == null) {
            synchronized (ImageCompress.class) {
                if (imageCompress == null) {
                    imageCompress = new ImageCompress();
                }
            }
        }else {
            return imageCompress;
        }
        return imageCompress;
    }

    /**
     * 设置需要压缩的文件list
     */
    public ImageCompress setList(ArrayList<String> list){
        this.list = list;
        // Returns the shared instance so the call can be chained after getInstance(); it must run
        // before start, because a null list makes the for-each loop in imageCompress throw
        // NullPointerException.
        return imageCompress;
    }

    /**
     * 设置压缩保存的路径
     */
    public ImageCompress setDir(String dir){
        this.dir = dir;
        // Also required before start: a null dir makes new File(dir) in writeBitmapToFile throw
        // NullPointerException.
        return imageCompress;
    }
    
    public void start(Context context, ImageCompressInter imageCompressInter){
        this.imageCompressInter = imageCompressInter;
        // All decoding, writing and every callback happen synchronously inside this call, so the
        // calling thread is blocked for the whole batch.
        imageCompress(context, dir, list);
    }

    private int successCount = 0;
    /**
     * 压缩图片并保存，结果通过回调返回
     * @param dir 文件存储路径
     * @param path 需要压缩的图片路径
     */
    private void imageCompress(Context context, String dir, ArrayList<String> path){
        // Reset for each batch, so a second start on the shared instance counts from zero again.
        successCount = 0;
        for(String s : path){
            Bitmap b = ImageCompress.getBitmapFromResourceAndCompression(s);
            // The output name is the current time in milliseconds; the source path s is passed
            // along only so the callbacks can report which input each result belongs to.
            writeBitmapToFile(b, System.currentTimeMillis()+"", dir, context, s);
        }
    }
    
    private static Bitmap getBitmapFromResourceAndCompression(String stringPath) {
        Bitmap original = getBitmapFromResource(stringPath, 0, 0);
        return  gradientCompression(original);
    }

    private static Bitmap getBitmapFromResource(String stringPath, int pxX, int pxY) {
        // 初始化所有属性到默认值
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 此属性允许应用程序只接受bitmap的边界，而不将其解码到内存中（因此我们不会得到bitmap的内存和内存管理）。
        // 在获得图像的高度和宽度之后我们会将值改回为false
        options.inJustDecodeBounds = true;
        // 现在，在解码资源时，它将返回空bitmap对象，其大小等于图像的高度和宽度。如果图像为空，则返回0
        BitmapFactory.decodeFile(stringPath, options);
        // 将值重置为false
        options.inJustDecodeBounds = false;
        // The second decode reuses the same options to load the pixels; no inSampleSize is set, so
        // the image loads at full resolution, and a file that cannot be decoded yields null.
        return BitmapFactory.decodeFile(stringPath, options);
    }


    /**
     * 图像梯度压缩
     */
    private static Bitmap gradientCompression(Bitmap bitmapOriginal) {
        byte[] bytes = getByteFromBitmap(bitmapOriginal, 100);
        // Size of the quality-100 JPEG in KB; for example, 150,000 bytes gives about 146.5 KB and
        // takes the small-image branch, while 409,600 bytes gives 400 KB and falls through.
        float dstLength = bytes.length / 1024f;
        // 小于200KB
        if (dstLength < 200f) {
            // Under 200 KB the JPEG is decoded back at full size, so only the lossy JPEG round
            // trip changes the pixels.
            return getBitmapByBytes(bytes, 1);
        }
        bytes = getByteFromBitmap(bitmapOriginal, 30);
        // Larger images are re-encoded at JPEG quality 30 and decoded with inSampleSize 4, which
        // divides each dimension by four; a 4000x3000 bitmap becomes 1000x750.
        return getBitmapByBytes(bytes, 4);
    }

    /**
     * bitmap转byte
     */
    private static byte[] getByteFromBitmap(Bitmap bitmapOriginal, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmapOriginal.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        return baos.toByteArray();
    }

    /**
     * bitmap根据Byte
     *
     * @param bgRation 缩放系数
     */
    private static Bitmap getBitmapByBytes(byte[] srcBytes, int bgRation) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        options.inJustDecodeBounds = false;// 为false的时候图片解码到内存中
        options.inSampleSize = bgRation;// 缩放比例
        return BitmapFactory.decodeByteArray(srcBytes, 0, srcBytes.length, options);
    }

    /**
     * 将bitmap 变成文件
     *
     * @return 保存的文件路径
     */
    private String writeBitmapToFile(Bitmap bitmap, String fileName, String dir, Context context, String path) {
        // 如果路径不存在，则创建
        File fileDir = new File(dir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // For example, a time of 12345 gives dir/12345.png, with the platform separator between
        // the parts.
        String pathFile = dir +File.separator+ fileName + ".png";
        File fileSource = new File(pathFile);
        try {
            FileOutputStream out = new FileOutputStream(fileSource);
            // PNG is lossless, so the quality value 90 is ignored by the encoder.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            successCount++;
            if(imageCompressInter != null){
                imageCompressInter.success(path, pathFile);
                // Completion needs every file to succeed: one error leaves the count below
                // list.size(), and successComplete is then not called for that batch.
                if(successCount == list.size()){
                    imageCompressInter.successComplete();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if(imageCompressInter != null){
                imageCompressInter.error(path, e.toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
            if(imageCompressInter != null){
                imageCompressInter.error(path, e.toString());
            }
        }
        // Returned even when writing failed; failures are reported only through the error
        // callback.
        return pathFile;
    }

}
