package com.pribelix.driftingbottle.ui.me.infoModify;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InfoModifyNameActivityTest {

    private static InfoModifyNameActivity open(String name) {
        TestApp.launchedBefore();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoModifyNameActivity.class).putExtra("key0", name);
        return Robolectric.buildActivity(InfoModifyNameActivity.class, intent).setup().get();
    }

    @Test
    public void emptiedFieldHidesDone() {
        InfoModifyNameActivity edit = open("漂流者10001");
        View done = edit.findViewById(R.id.barRight);
        EditText field = edit.findViewById(R.id.editText);
        assertEquals(View.VISIBLE, done.getVisibility());

        field.setText("");
        assertEquals(View.GONE, done.getVisibility());
        assertEquals("0字", ((TextView) edit.findViewById(R.id.countText)).getText().toString());

        field.setText("小");
        assertEquals(View.VISIBLE, done.getVisibility());
    }

    @Test
    public void nicknameKeepsAtMostFifteenCharacters() {
        InfoModifyNameActivity edit = open("漂流者10001");
        EditText field = edit.findViewById(R.id.editText);

        field.setText("一二三四五六七八九十一二三四五六七");

        assertEquals("一二三四五六七八九十一二三四五", field.getText().toString());
        assertEquals("15字", ((TextView) edit.findViewById(R.id.countText)).getText().toString());
    }
}
