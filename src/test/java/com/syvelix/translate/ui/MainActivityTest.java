/*
 * Checks that the app starts the clipboard service on launch and that each MainActivity button
 * swaps the fragment in its container.
 */
package com.syvelix.translate.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;

import com.syvelix.translate.App;
import com.syvelix.translate.AppSandbox;
import com.syvelix.translate.R;
import com.syvelix.translate.listener.ListenClipboardService;
import com.syvelix.translate.ui.book.BookFragment;
import com.syvelix.translate.ui.home.HomeFragment;
import com.syvelix.translate.ui.setting.SettingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppSandbox {

    @Test
    public void startsOnTheTranslateScreenAndReachesTheOthers() {
        // App.get returns the application Robolectric created.
        assertSame(RuntimeEnvironment.getApplication(), App.get());
        // The first service the app started is the clipboard listener.
        assertEquals(ListenClipboardService.class.getName(),
                shadowOf(App.get()).getNextStartedService().getComponent().getClassName());

        // setup takes the activity through create, start and resume, so HomeFragment is already
        // committed.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(shown(activity) instanceof HomeFragment);
        // click idles the looper, so the committed replace has run before shown reads it.
        click(root, R.id.main_book);
        assertTrue(shown(activity) instanceof BookFragment);
        // The word book and favourites tabs differ only in BookFragment's IS_FAV argument.
        assertEquals(false, shown(activity).getArguments().getBoolean(BookFragment.IS_FAV));
        click(root, R.id.main_favorite);
        assertEquals(true, shown(activity).getArguments().getBoolean(BookFragment.IS_FAV));
        click(root, R.id.main_setting);
        assertTrue(shown(activity) instanceof SettingFragment);
        click(root, R.id.main_translate);
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }
}
