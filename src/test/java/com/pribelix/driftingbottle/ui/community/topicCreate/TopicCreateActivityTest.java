/*
 * Robolectric tests of the topic editor and the picture picker it launches. editor opens the
 * editor from the community tab, and pickerIntent taps its add cell and returns the picker's
 * Intent. The publish test puts two pictures on the device through DevicePictures, picks both, and
 * hands the picker's result back to the editor by hand. It then publishes and reads the newest
 * list as another user. The folder test adds a same-named file in a second folder and switches
 * folders through the picker's popup, which it reaches by reflection. The last test publishes an
 * empty topic and expects the editor to stay open with a hint.
 */
package com.pribelix.driftingbottle.ui.community.topicCreate;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribelix.driftingbottle.DevicePictures;
import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.been.topic.create.RecyclePull;
import com.pribelix.driftingbottle.been.topic.list.TopicListData;
import com.pribelix.driftingbottle.ui.MainActivity;
import com.pribelix.driftingbottle.ui.community.Community;
import com.pribelix.driftingbottle.ui.community.CommunityFrag;
import com.pribelix.driftingbottle.ui.community.homeFrag.TopicComRecycleListAdapter;
import com.melvozo.select.bean.FileMsg;
import com.melvozo.select.bean.ImageFloder;
import com.melvozo.select.ui.PictureSelectMain;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicCreateActivityTest {

    @Rule
    public final TestRule settled = TestApp.settled();

    @Test
    public void publishedTopicWithTwoPicturesShowsInTheNewestListOfAnotherUser() throws Exception {
        TestApp.launchedBefore();
        TestApp.signIn("poster" + System.nanoTime() + "@qq.com");
        // the first picked is the larger, so the second one's upload can finish first
        String[] photos = DevicePictures.put(new int[]{500, 400}, new int[]{1200, 900});
        String p1 = photos[0], p2 = photos[1];

        TopicCreateActivity create = editor();
        String content = "看海 " + System.nanoTime();
        ((TextView) create.findViewById(R.id.contentEdit)).setText(content);

        // the add cell opens the picker; two pictures picked come back to the editor
        RecyclerView grid = create.findViewById(R.id.recyclerView);
        Intent pick = pickerIntent(create);
        // The picker is built from the recorded Intent, because Robolectric does not start it.
        PictureSelectMain picker = Robolectric.buildActivity(PictureSelectMain.class, pick).setup().get();
        GridView pictures = picker.findViewById(com.melvozo.select.R.id.gridView);
        TestApp.waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 2);
        // The grid is measured and laid out by hand so that it creates its child views. Without
        // this, getChildAt would find no rows to tap.
        pictures.measure(1080, 1920);
        pictures.layout(0, 0, 1080, 1920);
        pictures.getChildAt(0).performClick();
        pictures.getChildAt(1).performClick();
        picker.findViewById(com.melvozo.select.R.id.picture_select_ok).performClick();
        assertTrue(picker.isFinishing());
        // The picker's result Intent is delivered to the editor with RESULT_OK, as if the picker
        // had returned on its own.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The grid then holds three cells, the two pictures and the add cell. Only cells of type 0
        // carry a file path.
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
        // The editor finishes only at the end of the chain, so the test waits for it.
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
        // Every image in the topic has a non-empty original address, so both uploads reached the
        // topic.
        assertTrue(topic.getImagelist().stream().noneMatch(i -> i.getOriginalPic().isEmpty()));
        assertEquals(View.VISIBLE, row.findViewById(R.id.image0).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.image1).getVisibility());
    }

    /** The community tab, then 发帖. */
    private static TopicCreateActivity editor() {
        MainActivity main = Community.open();
        Community.fragment(main, CommunityFrag.class).getView().findViewById(R.id.createTopicText).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicCreateActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(TopicCreateActivity.class, open).setup().get();
    }

    /** What the editor's add cell starts. */
    private static Intent pickerIntent(TopicCreateActivity create) {
        // The add cell is looked up inside the grid's RecyclerView.
        create.findViewById(R.id.recyclerView).findViewById(R.id.addImageRel).performClick();
        Intent pick = shadowOf(create).getNextStartedActivity();
        assertEquals(PictureSelectMain.class.getName(), pick.getComponent().getClassName());
        return pick;
    }

    @Test
    public void aFolderOfThePickerShowsItsOwnFilesAndTheLabelFollowsTheChoice() throws Exception {
        TestApp.launchedBefore();
        TestApp.signIn("folders" + System.nanoTime() + "@qq.com");
        // Two 60×40 pictures are put in the camera folder.
        String[] camera = DevicePictures.put(new int[]{60, 40}, new int[]{60, 40});
        // a file of the same name in another folder, taken later
        File screenshot = new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots/photo0.jpg");
        screenshot.getParentFile().mkdirs();
        Files.copy(new File(camera[0]).toPath(), screenshot.toPath(), StandardCopyOption.REPLACE_EXISTING);
        DevicePictures.FakeMedia.rows.add(new Object[]{screenshot.getAbsolutePath(), "300", "image/jpeg"});

        PictureSelectMain picker = Robolectric.buildActivity(PictureSelectMain.class, pickerIntent(editor())).setup().get();
        GridView pictures = picker.findViewById(com.melvozo.select.R.id.gridView);
        // The picker opens on all pictures: the two camera pictures plus the screenshot, three in
        // all.
        TestApp.waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 3);
        TextView label = picker.findViewById(com.melvozo.select.R.id.choose_dir);

        chooseFolder(picker, "Camera");
        assertEquals("Camera", label.getText().toString());
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < pictures.getAdapter().getCount(); i++) {
            shown.add(((FileMsg) pictures.getAdapter().getItem(i)).getFilePath());
        }
        // The camera folder shows exactly the camera files, not the screenshot with the same name.
        // So a folder's files are matched by path, not by file name.
        assertEquals(Set.of(camera), shown);

        chooseFolder(picker, "全部");
        assertEquals("全部", label.getText().toString());
        // Choosing the all-pictures entry shows all three again.
        assertEquals(3, pictures.getAdapter().getCount());
    }

    /** Opens the folder list from the bottom bar and taps the folder of that name. */
    private static void chooseFolder(PictureSelectMain picker, String name) throws Exception {
        picker.findViewById(com.melvozo.select.R.id.bottom_ly).performClick();
        // The popup is a private field of the picker, so reflection reads it. The bottom bar is
        // tapped first so the popup is in use.
        Field field = PictureSelectMain.class.getDeclaredField("mListImageDirPopupWindow");
        field.setAccessible(true);
        ListView folders = ((PopupWindow) field.get(picker)).getContentView().findViewById(com.melvozo.select.R.id.id_list_dir);
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            if (name.equals(((ImageFloder) folders.getAdapter().getItem(i)).getName())) {
                // The item click passes no view, with both the position and the id set to i.
                folders.performItemClick(null, i, i);
                return;
            }
        }
        // An absent folder name fails the test instead of leaving the label unchanged.
        throw new AssertionError("no folder " + name);
    }

    @Test
    public void anEmptyTopicIsRefusedWithTheAppsMessage() {
        TestApp.launchedBefore();
        TestApp.signIn("empty" + System.nanoTime() + "@qq.com");
        TopicCreateActivity create = editor();

        // Publish is tapped with no content and no pictures.
        create.findViewById(R.id.barRight).performClick();

        // The refusal hint is searched for among the editor's visible texts, and the editor must
        // not be finishing.
        assertTrue(TestApp.visibleTexts(create.getWindow().getDecorView()).contains("请添加内容"));
        assertFalse(create.isFinishing());
    }
}
