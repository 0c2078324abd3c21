/*
 * Resolves folders under the app's external files directory. Its helpers build a folder path and
 * create the folder if needed, test whether it exists, list its files, or delete a file or a whole
 * folder tree.
 */
package com.pribelix.driftingbottle.util;

import android.content.Context;

import java.io.File;

/**
 * 应用私有目录(外部存储的 files 目录)下的文件夹，relDir 如 "image"、"chat/1/2/chatBgImage"
 */
public class FileUtils {

    /**
     * 文件夹的绝对路径，不存在时创建
     */
    public static String getFilePathIn(Context context, String relDir) {
        File dir = new File(context.getExternalFilesDir(null), relDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static boolean checkFileExistsIn(Context context, String relDir) {
        return new File(context.getExternalFilesDir(null), relDir).exists();
    }

    /**
     * 文件夹里的文件，文件夹不存在时为 null
     */
    public static File[] checkFileDirList(Context context, String relDir) {
        return new File(context.getExternalFilesDir(null), relDir).listFiles();
    }

    /**
     * 删除文件；文件夹连同其中的文件一起删除
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) return;
        // Children are deleted first, depth-first, because File.delete removes a directory only
        // when it is empty.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles gives null on an I/O error; then only the final delete is tried.
            if (files != null) {
                for (File f : files) {
                    deleteFile(f);
                }
            }
        }
        file.delete();
    }
}
