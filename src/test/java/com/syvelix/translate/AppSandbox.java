package com.syvelix.translate;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syvelix.translate.utils.DBUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import standin.TranslateServer;

/**
 * The app in Robolectric with the stand-in translation server. Io work runs at once on the test
 * thread, so a result is on screen after one idle of the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppSandbox {

    private TranslateServer server;

    @Before
    public void startServer() throws Exception {
        server = TranslateServer.start();
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // As on a device, an exception left to the main thread ends the run.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> { throw new AssertionError(e); });
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        RxJavaHooks.reset();
        // DBUtil keeps one LiteOrm for the process; each test's app has a new database.
        Field liteOrm = DBUtil.class.getDeclaredField("sLiteOrm");
        liteOrm.setAccessible(true);
        liteOrm.set(null, null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
