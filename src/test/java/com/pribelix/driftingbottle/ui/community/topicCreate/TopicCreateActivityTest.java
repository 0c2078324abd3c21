package com.pribelix.driftingbottle.ui.community.topicCreate;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.been.topic.create.RecyclePull;
import com.pribelix.driftingbottle.been.topic.list.TopicListData;
import com.pribelix.driftingbottle.ui.MainActivity;
import com.pribelix.driftingbottle.ui.community.Community;
import com.pribelix.driftingbottle.ui.community.CommunityFrag;
import com.pribelix.driftingbottle.ui.community.homeFrag.TopicComRecycleListAdapter;
import com.melvozo.select.ui.PictureSelectMain;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicCreateActivityTest {

    @Rule
    public final TestRule settled = TestApp.settled();

    /** The device's picture store: the rows the picker's MediaStore query gets. */
    public static class FakeMedia extends ContentProvider {
        static final List<Object[]> rows = new ArrayList<>();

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
     * A camera photo on the device: over 100 KB, so Luban writes a compressed copy to upload. The
     * first picked is the larger, so the second one's upload can finish first.
     */
    private static String photo(String name, long seed, int w, int h) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        File f = new File(dir, name);
        int[] pixels = new int[w * h];
        Random random = new Random(seed);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        }
        Bitmap b = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        assertTrue(f.length() > 100 * 1024);
        return f.getAbsolutePath();
    }

    @Test
    public void publishedTopicWithTwoPicturesShowsInTheNewestListOfAnotherUser() throws Exception {
        TestApp.launchedBefore();
        TestApp.signIn("poster" + System.nanoTime() + "@qq.com");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        String p1 = photo("sea.jpg", 1, 500, 400), p2 = photo("sky.jpg", 2, 1200, 900);
        FakeMedia.rows.clear();
        FakeMedia.rows.add(new Object[]{p1, "100", "image/jpeg"});
        FakeMedia.rows.add(new Object[]{p2, "200", "image/jpeg"});
        Robolectric.setupContentProvider(FakeMedia.class, MediaStore.AUTHORITY);

        // the community tab, then 发帖
        MainActivity main = Community.open();
        Community.fragment(main, CommunityFrag.class).getView().findViewById(R.id.createTopicText).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicCreateActivity.class.getName(), open.getComponent().getClassName());
        TopicCreateActivity create = Robolectric.buildActivity(TopicCreateActivity.class, open).setup().get();
        String content = "看海 " + System.nanoTime();
        ((TextView) create.findViewById(R.id.contentEdit)).setText(content);

        // the add cell opens the picker; two pictures picked come back to the editor
        RecyclerView grid = create.findViewById(R.id.recyclerView);
        grid.findViewById(R.id.addImageRel).performClick();
        Intent pick = shadowOf(create).getNextStartedActivity();
        assertEquals(PictureSelectMain.class.getName(), pick.getComponent().getClassName());
        PictureSelectMain picker = Robolectric.buildActivity(PictureSelectMain.class, pick).setup().get();
        GridView pictures = picker.findViewById(com.melvozo.select.R.id.gridView);
        TestApp.waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 2);
        pictures.measure(1080, 1920);
        pictures.layout(0, 0, 1080, 1920);
        pictures.getChildAt(0).performClick();
        pictures.getChildAt(1).performClick();
        picker.findViewById(com.melvozo.select.R.id.picture_select_ok).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        List<String> picked = new ArrayList<>();
        for (RecyclePull cell : ((RecyclePullAdapter) grid.getAdapter()).getData()) {
            if (cell.getType() == 0) {
                picked.add(cell.getFilePath());
            }
        }
        assertTrue(picked.contains(p1) && picked.contains(p2));

        // 发布: compressed, uploaded, submitted, and the editor closes
        create.findViewById(R.id.barRight).performClick();
        TestApp.waitFor(create::isFinishing);

        // another user reads the newest list
        TestApp.signIn("reader" + System.nanoTime() + "@qq.com");
        RecyclerView list = Community.list(Community.open(), R.id.newText);
        View row = Community.row(list, content);
        List<TopicListData> topics = ((TopicComRecycleListAdapter) list.getAdapter()).getData();
        // posted once, with both pictures
        assertEquals(1, topics.stream().filter(t -> content.equals(t.getContent())).count());
        TopicListData topic = topics.stream().filter(t -> content.equals(t.getContent())).findFirst().get();
        assertEquals(2, topic.getImagelist().size());
        assertTrue(topic.getImagelist().stream().noneMatch(i -> i.getOriginalPic().isEmpty()));
        assertEquals(View.VISIBLE, row.findViewById(R.id.image0).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.image1).getVisibility());
    }

    @Test
    public void anEmptyTopicIsRefusedWithTheAppsMessage() {
        TestApp.launchedBefore();
        TestApp.signIn("empty" + System.nanoTime() + "@qq.com");
        MainActivity main = Community.open();
        Community.fragment(main, CommunityFrag.class).getView().findViewById(R.id.createTopicText).performClick();
        TopicCreateActivity create = Robolectric.buildActivity(TopicCreateActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        create.findViewById(R.id.barRight).performClick();

        assertTrue(TestApp.visibleTexts(create.getWindow().getDecorView()).contains("请添加内容"));
        assertFalse(create.isFinishing());
    }
}
