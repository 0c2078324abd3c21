package com.pribelix.driftingbottle;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's photos as the picture-select library finds them: JPEG files in DCIM/Camera that
 * the media store lists, on mounted storage the app may read.
 */
public final class DevicePictures {

    /** The media store: the rows the picker's query gets. */
    public static class FakeMedia extends ContentProvider {
        public static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.MIME_TYPE});
            if (uri.toString().contains("images")) {
                for (Object[] r : rows) {
                    c.addRow(r);
                }
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Camera photos of the given sizes ({width, height} each), each later one taken after the one
     * before. They are noise, so each is well over the 100 KB under which the app's compression
     * leaves a file as it is. Returns their paths.
     */
    public static String[] put(int[]... sizes) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        FakeMedia.rows.clear();
        String[] paths = new String[sizes.length];
        for (int i = 0; i < sizes.length; i++) {
            int w = sizes[i][0], h = sizes[i][1];
            int[] pixels = new int[w * h];
            Random random = new Random(i);
            for (int p = 0; p < pixels.length; p++) {
                pixels[p] = 0xFF000000 | random.nextInt(0x1000000);
            }
            File f = new File(dir, "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths[i] = f.getAbsolutePath();
            FakeMedia.rows.add(new Object[]{paths[i], "" + (i + 1) * 100, "image/jpeg"});
        }
        Robolectric.setupContentProvider(FakeMedia.class, MediaStore.AUTHORITY);
        return paths;
    }
}
