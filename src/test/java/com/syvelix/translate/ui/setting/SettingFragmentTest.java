/*
 * Robolectric test of the settings screen, opened from MainActivity. It checks the defaults shown,
 * then changes the checkbox, the seconds and the phonetic style through their list dialogs, and
 * checks what SPUtils stored. It then leaves for the translate screen and comes back to check that
 * the stored values are shown. Finally it opens the about dialog.
 */
package com.syvelix.translate.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.syvelix.translate.AppSandbox;
import com.syvelix.translate.R;
import com.syvelix.translate.ui.MainActivity;
import com.syvelix.translate.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SettingFragmentTest extends AppSandbox {

    /**
     * Clicks the row at position in the list of the most recently shown dialog; the row view is
     * built from the adapter, and position also serves as the row id.
     */
    private static void pick(int position) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        idle();
    }

    @Test
    public void showsStoresAndKeepsEachSetting() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        click(root, R.id.main_setting);
        CheckBox checkBox = (CheckBox) root.findViewById(R.id.setting_checkbox);
        assertTrue(checkBox.isChecked());
        assertEquals("美式", text(root, R.id.setting_phonetic));
        assertEquals("5秒钟", text(root, R.id.setting_seconds));

        checkBox.performClick();
        click(root, R.id.setting_seconds_layout);
        // Row 1 is the second choice: 10 seconds here, 英式 in the phonetic dialog below.
        pick(1);
        click(root, R.id.setting_phonetic_layout);
        pick(1);
        // The defaults passed to get are the values shown before the changes, so a key that was
        // never stored fails each check.
        assertEquals(false, SPUtils.get(activity, "openTranslate", true));
        assertEquals(10, SPUtils.get(activity, "seconds", 5));
        assertEquals("英式", SPUtils.get(activity, "phoneticStyle", "美式"));

        click(root, R.id.main_translate);
        click(root, R.id.main_setting);
        assertFalse(((CheckBox) root.findViewById(R.id.setting_checkbox)).isChecked());
        // The label format differs from the default's: 10 reads "10秒", while 5 read "5秒钟".
        assertEquals("10秒", text(root, R.id.setting_seconds));
        assertEquals("英式", text(root, R.id.setting_phonetic));

        click(root, R.id.setting_about);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals(activity.getString(R.string.about_message), text(about.getWindow().getDecorView(), android.R.id.message));
    }
}
