/*
 * Checks the nickname editor reached from the profile editor: the done button in its bar hides
 * while the field is empty, and the field keeps at most fifteen characters with a character count
 * beside it. open signs in a new account and reaches the screen through the same clicks a user
 * makes.
 */
package com.pribelix.driftingbottle.ui.me.infoModify;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;
import com.pribelix.driftingbottle.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoModifyNameActivityTest {

    @Rule
    public final TestRule settled = TestApp.settled();

    /** The nickname screen, opened from the profile editor as the user does. */
    private static InfoModifyNameActivity open() {
        TestApp.launchedBefore();
        TestApp.signIn("name" + System.nanoTime() + "@qq.com");
        MeInfoModifyActivity modify = MeInfoModifyActivityTest.openFromMeTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        modify.findViewById(R.id.nameLinear).performClick();
        // The nickname screen is built from the intent the profile editor's name row started.
        return Robolectric.buildActivity(InfoModifyNameActivity.class, shadowOf(modify).getNextStartedActivity()).setup().get();
    }

    @Test
    public void emptiedFieldHidesDone() {
        InfoModifyNameActivity edit = open();
        View done = edit.findViewById(R.id.barRight);
        EditText field = edit.findViewById(R.id.editText);
        assertEquals(View.VISIBLE, done.getVisibility());

        field.setText("");
        // The change takes effect during setText, so the done button and counter are checked with
        // no wait.
        assertEquals(View.GONE, done.getVisibility());
        assertEquals("0字", ((TextView) edit.findViewById(R.id.countText)).getText().toString());

        field.setText("小");
        assertEquals(View.VISIBLE, done.getVisibility());
    }

    @Test
    public void nicknameKeepsAtMostFifteenCharacters() {
        InfoModifyNameActivity edit = open();
        EditText field = edit.findViewById(R.id.editText);

        // Seventeen characters are set; only the first fifteen stay and the counter reads 15.
        field.setText("一二三四五六七八九十一二三四五六七");

        assertEquals("一二三四五六七八九十一二三四五", field.getText().toString());
        assertEquals("15字", ((TextView) edit.findViewById(R.id.countText)).getText().toString());
    }
}
