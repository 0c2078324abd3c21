/*
 * Covers the profile editor opened from the me tab: a nickname change, a sex that can be chosen
 * only once, and an avatar that is picked, cropped, compressed and uploaded. Each test signs in a
 * new account, opens the editor through openFromMeTab, and builds each child screen from the
 * intent the screen before it recorded. Results between screens are handed back with
 * receiveResult, and outcomes are checked in the editor's views, in the me tab and in the profile
 * the server returns.
 */
package com.pribelix.driftingbottle.ui.me.infoModify;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.melvozo.select.crop.PictureCropMain;
import com.melvozo.select.ui.PictureSelectMain;
import com.pribelix.driftingbottle.DevicePictures;
import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.app.URLManager;
import com.pribelix.driftingbottle.ui.MainActivity;
import com.pribelix.driftingbottle.ui.me.MeFragTest;
import com.pribelix.driftingbottle.util.SharedPreUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeInfoModifyActivityTest {

    @Rule
    public final TestRule settled = TestApp.settled();


    /** The profile editor, opened from the me tab; waits for the profile to load. */
    static MeInfoModifyActivity openFromMeTab(MainActivity main) {
        View tab = MeFragTest.meTab(main);
        tab.findViewById(R.id.headLinear).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        MeInfoModifyActivity modify = Robolectric.buildActivity(MeInfoModifyActivity.class, next).setup().get();
        TextView name = modify.findViewById(R.id.nameText);
        // A non-empty name shows the profile has loaded, so later clicks act on real data.
        TestApp.waitFor(() -> name.getText().length() > 0);
        return modify;
    }

    @Test
    public void nicknameChangeReachesServerAndMeTab() {
        TestApp.launchedBefore();
        TestApp.signIn("nick" + System.nanoTime() + "@qq.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MeInfoModifyActivity modify = openFromMeTab(main);

        modify.findViewById(R.id.nameLinear).performClick();
        Intent next = shadowOf(modify).getNextStartedActivity();
        InfoModifyNameActivity edit = Robolectric.buildActivity(InfoModifyNameActivity.class, next).setup().get();
        ((EditText) edit.findViewById(R.id.editText)).setText("海边的小鱼");
        edit.findViewById(R.id.barRight).performClick();
        // The done button saves the name and closes the editor at once.
        assertTrue(edit.isFinishing());

        // The me tab is looked up again after the edit; it has to show the new name once its
        // refresh lands.
        TextView meName = MeFragTest.meTab(main).findViewById(R.id.nameText);
        TestApp.waitFor(() -> meName.getText().toString().equals("海边的小鱼"));
        String info = TestApp.call(cb -> URLManager.getInstance().loadNetMyUserDetail(cb));
        // The check needs the server's JSON to hold the field exactly as "nickName":"海边的小鱼", with
        // no spaces.
        assertTrue(info, info.contains("\"nickName\":\"海边的小鱼\""));
    }

    @Test
    public void sexIsChosenOnce() {
        TestApp.launchedBefore();
        TestApp.signIn("sex" + System.nanoTime() + "@qq.com");
        MeInfoModifyActivity modify = openFromMeTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Before any choice the sex row can be tapped.
        assertTrue(modify.findViewById(R.id.sexLinear).isEnabled());

        modify.findViewById(R.id.sexLinear).performClick();
        Intent next = shadowOf(modify).getNextStartedActivity();
        InfoModifySexActivity sex = Robolectric.buildActivity(InfoModifySexActivity.class, next).setup().get();
        sex.findViewById(R.id.womanLinear).performClick();
        sex.findViewById(R.id.barRight).performClick();

        // Once saved, the row is disabled, so the choice cannot be made again.
        TestApp.waitFor(() -> !modify.findViewById(R.id.sexLinear).isEnabled());
        assertEquals("女", ((TextView) modify.findViewById(R.id.sexText)).getText().toString());
        String info = TestApp.call(cb -> URLManager.getInstance().loadNetMyUserDetail(cb));
        // The woman option is stored on the server as "2".
        assertTrue(info, info.contains("\"sex\":\"2\""));
    }

    @Test
    public void croppedAvatarIsCompressedUploadedAndSaved() throws Exception {
        TestApp.launchedBefore();
        TestApp.signIn("head" + System.nanoTime() + "@qq.com");
        // over 100 KB once cropped, so the compression really writes a smaller copy
        String photo = DevicePictures.put(new int[]{1200, 800})[0];
        MeInfoModifyActivity modify = openFromMeTab(Robolectric.buildActivity(MainActivity.class).setup().get());

        modify.findViewById(R.id.headImageText).performClick();
        Intent pick = shadowOf(modify).getNextStartedActivity();
        PictureSelectMain picker = Robolectric.buildActivity(PictureSelectMain.class, pick).setup().get();
        GridView grid = picker.findViewById(com.melvozo.select.R.id.gridView);
        TestApp.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        // The grid only gets children once it is measured and laid out; without this getChildAt(0)
        // would be null.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        picker.findViewById(com.melvozo.select.R.id.picture_select_ok).performClick();
        Intent cropIntent = shadowOf(picker).getNextStartedActivity();
        // visible() attaches the crop screen to a window so its views have a size to crop from.
        PictureCropMain crop = Robolectric.buildActivity(PictureCropMain.class, cropIntent).setup().visible().get();
        crop.findViewById(com.melvozo.select.R.id.barRight).performClick();
        TestApp.waitFor(crop::isFinishing);
        // The crop result is passed to the picker by hand; the picker then finishes with its own
        // result.
        shadowOf(picker).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertTrue(picker.isFinishing());
        // The picker returns the cropped file's path under "dataStr", which must differ from the
        // original picture's path.
        String cropped = shadowOf(picker).getResultIntent().getStringExtra("dataStr");
        assertFalse(cropped, cropped.equals(photo));
        // Handing the picker's result to the editor starts the compression and upload.
        shadowOf(modify).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        String[] head = new String[1];
        // Polls the server profile until headImage holds a value; the one-element array lets the
        // lambda pass that value out.
        TestApp.waitFor(() -> {
            String info = TestApp.call(cb -> URLManager.getInstance().loadNetMyUserDetail(cb));
            head[0] = info.replaceAll(".*\"headImage\":\"([^\"]*)\".*", "$1");
            return !head[0].isEmpty();
        });
        // the upload is the cropped picture (square, as the crop frame is), compressed
        Matcher size = Pattern.compile("_(\\d+)x(\\d+)\\.").matcher(head[0]);
        assertTrue(head[0], size.find());
        assertEquals(size.group(1), size.group(2));
        long uploaded;
        // The uploaded picture is fetched from its address to compare its size with the cropped
        // file on the device.
        try (InputStream in = new URL(head[0]).openStream()) {
            uploaded = in.readAllBytes().length;
        }
        assertTrue(uploaded + " of " + new File(cropped).length(), uploaded < new File(cropped).length());
        // the me tab below took the new head on its refresh
        TestApp.waitFor(() -> head[0].equals(SharedPreUtil.getInstance().getAccountImageUrl()));
    }
}
