package com.pribelix.driftingbottle.ui.community.topicCreate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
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
import com.melvozo.select.ui.PictureSelectMain;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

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
