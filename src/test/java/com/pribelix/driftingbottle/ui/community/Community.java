/*
 * Static helpers shared by the community tests. open builds the main screen and taps tab index 2.
 * fragment polls the fragment manager until a fragment of the given type has its view. list taps a
 * tab header and returns the RecyclerView of the matching fragment. row polls that list's attached
 * children for a content text. picture writes a one-colour JPEG to the cache, and post uploads
 * each picture through the app's net layer before submitting the topic through URLManager.
 */
package com.pribelix.driftingbottle.ui.community;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.been.status.StatusMain;
import com.pribelix.driftingbottle.been.topic.create.TopicSubmitData;
import com.pribelix.driftingbottle.been.topic.create.UploadFileData;
import com.pribelix.driftingbottle.net.NetUtils;
import com.pribelix.driftingbottle.net.OkHttpUpLoadPercentCallBack;
import com.pribelix.driftingbottle.ui.MainActivity;
import com.pribelix.driftingbottle.ui.community.homeFrag.HotTopicFrag;
import com.pribelix.driftingbottle.ui.community.homeFrag.LikeTopicFrag;
import com.pribelix.driftingbottle.ui.community.homeFrag.NewTopicFrag;
import com.pribelix.driftingbottle.uploadDao.UploadFileItem;
import com.pribelix.driftingbottle.util.AesEncryptUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

/** What the community tests share: the tab in the main screen, its lists, and topics other users post. */
public final class Community {
    /**
     * One Gson instance is shared by post to parse upload replies and to build and parse the
     * submit JSON.
     */
    private static final Gson gson = new Gson();

    private Community() {
    }

    /** The main screen on its community tab (what a tap on the tab runs). */
    public static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.clickTab(main, 2);
        // Waiting for CommunityFrag here lets callers use its view as soon as open returns.
        fragment(main, CommunityFrag.class);
        return main;
    }

    /** The fragment of that type in the screen, once it has its view. */
    public static <T extends Fragment> T fragment(FragmentActivity host, Class<T> type) {
        // A list holds the match because the lambda cannot assign a local variable. The poll
        // returns on the first match, so at most one element is ever added.
        List<T> found = new ArrayList<>();
        TestApp.waitFor(() -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found.add(type.cast(f));
                    return true;
                }
            }
            return false;
        });
        // found.get(0) is the fragment that the successful poll added.
        return found.get(0);
    }

    /** Taps the list's tab (attText, tjText or newText) and returns that list. */
    public static RecyclerView list(MainActivity main, int tab) {
        fragment(main, CommunityFrag.class).getView().findViewById(tab).performClick();
        // attText maps to LikeTopicFrag and tjText to HotTopicFrag. Any other id, including
        // newText, maps to NewTopicFrag.
        Class<? extends Fragment> type = tab == R.id.attText ? LikeTopicFrag.class
                : tab == R.id.tjText ? HotTopicFrag.class : NewTopicFrag.class;
        return fragment(main, type).getView().findViewById(R.id.recyclerView);
    }

    /** The row of the list that shows this text, once it is there. */
    public static View row(RecyclerView list, String content) {
        AtomicReference<View> row = new AtomicReference<>();
        TestApp.waitFor(() -> {
            // Only attached children are searched, not every adapter item. A row that is scrolled
            // out of view is not found until it is scrolled back in.
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                TextView text = child.findViewById(R.id.contentText);
                // contentEquals compares the CharSequence from getText directly, so a styled text
                // still matches the plain string.
                if (text != null && content.contentEquals(text.getText())) {
                    row.set(child);
                    return true;
                }
            }
            return false;
        });
        return row.get();
    }

    /** A JPEG of one colour in the app's cache. */
    public static File picture(String name, int color, int width, int height) throws Exception {
        // A later call with the same name overwrites the file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The JPEG is written at quality 90, so its size grows with width and height. For
            // example, the 60×40 picture in the chat test stays under the 100 KB the chat test
            // relies on.
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** The signed-in user posts a topic with these pictures uploaded; returns its id. */
    public static int post(String content, File... pictures) {
        ArrayList<UploadFileData> images = new ArrayList<>();
        for (File picture : pictures) {
            // Each picture gets its own reply holder. It is set either to the decrypted success
            // body or to the error message.
            AtomicReference<String> reply = new AtomicReference<>();
            NetUtils.getInstance().uploadImage2(URLManager.getInstance().getURLUploadImageTopic(), picture,
                    AppContext.TOKEN, AesEncryptUtils.KEY_TYPE_1, new OkHttpUpLoadPercentCallBack() {
                        @Override
                        public void getStringData(String result) {
                            reply.set(AesEncryptUtils.decrypt(result, AesEncryptUtils.KEY_TYPE_1));
                        }

                        @Override
                        public void getUploadPercent(long percent) {
                        }

                        @Override
                        public void errorMsg(String msg) {
                            reply.set(msg);
                        }
                    });
            TestApp.waitFor(() -> reply.get() != null);
            UploadFileItem item = gson.fromJson(reply.get(), UploadFileItem.class);
            UploadFileData image = new UploadFileData();
            image.setOriginalPictureAddress(item.getOriginalPictureAddress());
            image.setSmallPictureAddress(item.getSmallPictureAddress());
            // Only the original and small picture addresses from the upload reply go into the
            // topic.
            images.add(image);
        }
        TopicSubmitData topic = new TopicSubmitData();
        topic.setInvitContent(content);
        topic.setImageList(images);
        // TestApp.call turns the callback into the returned string, which is parsed as a status.
        StatusMain status = gson.fromJson(TestApp.call(cb -> URLManager.getInstance().loadNetTopicSubmit(gson.toJson(topic), cb)), StatusMain.class);
        // The test requires code 1, then returns the status data as the new topic's id.
        assertEquals(1, status.getCode());
        return status.getData();
    }
}
