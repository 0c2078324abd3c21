/*
 * Checks that tapping a picture in a community post opens PicturePreviewActivity on that picture,
 * with a pager and a one-based "n/total" caption. Each test signs in one user who posts pictures
 * through the Community helpers, then a second user who browses the list. It finds the row by its
 * unique content text, clicks one image view, and builds the preview from the intent that the main
 * activity started.
 */
package com.pribelix.driftingbottle.common.picturePreview;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.ui.MainActivity;
import com.pribelix.driftingbottle.ui.community.Community;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PicturePreviewActivityTest {

    @Rule
    public final TestRule settled = TestApp.settled();

    /** The page on screen: the one the pager has scrolled to. */
    private static View shownPage(ViewPager pager) {
        // A ViewPager also keeps neighbouring pages as children, laid out side by side, so the
        // child index alone does not say which page is shown. The page shown is the one whose left
        // edge equals the current scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page on screen");
    }

    @Test
    public void thePreviewOpensOnTheTappedPictureAndSwipesToTheOther() throws Exception {
        TestApp.launchedBefore();
        // The nanoTime suffix makes each address new, so registration never meets an account left
        // by earlier tests on the shared static server.
        TestApp.signIn("traveller" + System.nanoTime() + "@qq.com");
        String content = "两张 " + System.nanoTime();
        Community.post(content, Community.picture("red.jpg", Color.RED, 400, 300),
                Community.picture("blue.jpg", Color.BLUE, 300, 400));
        // Signing in as a second user after posting makes the test view the post as a reader, not
        // as its author.
        TestApp.signIn("looker" + System.nanoTime() + "@qq.com");
        MainActivity main = Community.open();
        View row = Community.row(Community.list(main, R.id.newText), content);

        row.findViewById(R.id.image1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PicturePreviewActivity.class.getName(), intent.getComponent().getClassName());
        PicturePreviewActivity preview = Robolectric.buildActivity(PicturePreviewActivity.class, intent).setup().get();

        ViewPager pager = preview.findViewById(R.id.viewPager);
        TextView desc = preview.findViewById(R.id.descText);
        // Image ids count from 0, so image1 is the second picture: pager index 1 and caption 2/2.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", desc.getText().toString());
        // the tapped picture grows to full screen, then its full picture shows, zoomable
        TestApp.waitFor(() -> shownPage(pager).findViewById(R.id.photoView).getVisibility() == View.VISIBLE);

        // The caption is read right after setCurrentItem without waiting, so it must follow the
        // page change within that call.
        pager.setCurrentItem(0);
        assertEquals("1/2", desc.getText().toString());
    }

    @Test
    public void aPictureInTheSecondRowOfFiveOpensAsTheFifth() throws Exception {
        TestApp.launchedBefore();
        TestApp.signIn("album" + System.nanoTime() + "@qq.com");
        String content = "五张 " + System.nanoTime();
        File[] pictures = new File[5];
        for (int i = 0; i < 5; i++) {
            // Shades 0, 40, 80, 120 and 160 of red give five different pictures.
            pictures[i] = Community.picture("p" + i + ".jpg", Color.rgb(40 * i, 0, 0), 200, 200);
        }
        Community.post(content, pictures);
        TestApp.signIn("browser" + System.nanoTime() + "@qq.com");
        MainActivity main = Community.open();
        View row = Community.row(Community.list(main, R.id.newText), content);
        // three in the first row, two in the second, the sixth cell left empty
        assertEquals(View.VISIBLE, row.findViewById(R.id.image4).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.image5).getVisibility());

        // image4 is the fifth cell, so the preview must open at pager index 4 and show 5/5.
        row.findViewById(R.id.image4).performClick();
        PicturePreviewActivity preview = Robolectric.buildActivity(PicturePreviewActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        assertEquals(4, ((ViewPager) preview.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("5/5", ((TextView) preview.findViewById(R.id.descText)).getText().toString());
    }
}
