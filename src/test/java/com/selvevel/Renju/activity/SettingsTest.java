/*
 * Robolectric tests of ActivitySettings and of the Settings file read by files.openFile. The first
 * test opens settings through the main menu, edits the names and the size bar, and presses back.
 * It then clears the static val and reopens settings to check that the values come back from
 * storage. The second test writes the file by hand to see how the reader handles a size that is
 * not a number.
 */
package com.selvevel.Renju.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selvevel.Renju.R;
import com.selvevel.Renju.util.Values;
import com.selvevel.Renju.util.files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStreamWriter;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private ActivitySettings openSettings() {
        ActivityMain menu = Robolectric.buildActivity(ActivityMain.class).setup().get();
        menu.findViewById(R.id.SETTINGS).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(ActivitySettings.class, intent).setup().get();
    }

    @Test
    public void namesAndSizeSetInSettingsAreReadByTheNextMainMenu() {
        ActivitySettings settings = openSettings();
        TextView label = settings.findViewById(R.id.SETTINGS_INF_POLESIZE);
        SeekBar bar = settings.findViewById(R.id.SETTINGS_POLE_SIZE);
        assertEquals(settings.getString(R.string.field_size) + " 30", label.getText().toString());
        // Progress 2 shows size 30 and progress 4 shows 40, so each bar step adds 5 cells to a
        // base of 20.
        assertEquals(2, bar.getProgress());

        ((EditText) settings.findViewById(R.id.SETTINGS_USER1_NAME)).setText("Ann");
        ((EditText) settings.findViewById(R.id.SETTINGS_USER2_NAME)).setText("Bob");
        bar.setProgress(4);
        assertEquals(settings.getString(R.string.field_size) + " 40", label.getText().toString());
        // The test relies on back to store the edited values.
        settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        // Clearing the static val makes the next menu load the values from the file instead of
        // reusing them from memory.
        ActivitySettings.val = null;
        settings = openSettings();
        assertEquals("Ann", ActivitySettings.val.GetUser1Name());
        assertEquals("Bob", ActivitySettings.val.GetUser2Name());
        assertEquals(40, ActivitySettings.val.GetPoleSize());
        assertEquals("Ann", ((EditText) settings.findViewById(R.id.SETTINGS_USER1_NAME)).getText().toString());
    }

    @Test
    public void aNonNumericSizeStopsTheReadAndKeepsWhatCameBefore() throws Exception {
        try (OutputStreamWriter file = new OutputStreamWriter(RuntimeEnvironment.getApplication().openFileOutput("Settings", 0))) {
            // Lines are key=value pairs: Bvaluse is the first name, Avaluse the size and Cvaluse
            // the second name; "big" is not a number.
            file.write("Bvaluse=Ann\nAvaluse=big\nCvaluse=Bob\n");
        }
        Values values = new Values();
        new files().openFile("Settings", values, RuntimeEnvironment.getApplication());

        // Reading stops at the bad size: Ann, read before it, is kept, the size stays 30, and Bob
        // after it is never read, so the default second name remains.
        assertEquals("Ann", values.GetUser1Name());
        assertEquals(30, values.GetPoleSize());
        assertEquals("Android", values.GetUser2Name());
    }
}
