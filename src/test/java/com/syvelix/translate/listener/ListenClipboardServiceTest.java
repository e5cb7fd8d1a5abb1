/*
 * Drives the service through Robolectric: copy sets the clipboard and idles the main looper, which
 * runs the listener, the request, whose io work AppSandbox makes immediate, and the tip. tip reads
 * the newest view held by the shadow WindowManager, or null once removeTip has taken it away.
 * waitSeconds moves the looper clock so delayed removals run.
 */
package com.syvelix.translate.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import com.syvelix.translate.AppSandbox;
import com.syvelix.translate.data.entity.Result;
import com.syvelix.translate.utils.DBUtil;
import com.syvelix.translate.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

public class ListenClipboardServiceTest extends AppSandbox {

    private Context app;
    private ListenClipboardService service;

    @Before
    public void startService() {
        app = RuntimeEnvironment.getApplication();
        // setupService runs onCreate, so the listener is registered before any test copies.
        service = Robolectric.setupService(ListenClipboardService.class);
    }

    private void copy(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
        idle();
    }

    private String tip() {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews();
        return views.isEmpty() ? null : ((TextView) views.get(views.size() - 1)).getText().toString();
    }

    private static void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void translatesACopiedWordInATipAndAddsItToTheWordBook() {
        copy("hello");
        // With no accent setting the US phonetic is shown, and the word is stored once in the
        // book.
        assertEquals("hello  [ həˈloʊ ]\n你好", tip());
        List<Result> book = DBUtil.getLiteOrm(app).query(Result.class);
        assertEquals(1, book.size());
        assertEquals("hello", book.get(0).getQuery());
        // After the default 5 seconds the tip is removed.
        waitSeconds(5);
        assertEquals(null, tip());

        copy("World");
        // The tip shows the query as the reply gives it: lowercase, though "World" was copied.
        assertEquals("world  [ wɝld ]\n世界", tip());
    }

    @Test
    public void skipsTextThatIsNoEnglishWordAndStopsWhenSwitchedOffOrDestroyed() {
        // Non-Latin letters, empty text and a digit each fail checkInput.
        copy("你好");
        copy("");
        copy("hello1");
        assertEquals(null, tip());
        SPUtils.put(app, "openTranslate", false);
        copy("hello");
        assertEquals(null, tip());
        SPUtils.put(app, "openTranslate", true);
        // After onDestroy the listener is gone; the empty book shows that none of the skipped
        // copies was stored either.
        service.onDestroy();
        copy("hello");
        assertEquals(null, tip());
        assertTrue(DBUtil.getLiteOrm(app).query(Result.class).isEmpty());
    }

    @Test
    public void showsAnErrorTipForAWordTheServerDoesNotKnowOrAFailedRequest() {
        // setProperty returns the old port, restored below; port 1 makes the request fail, so
        // onError shows the network tip.
        String serverPort = System.setProperty("http.proxyPort", "1");
        copy("hello");
        assertEquals("翻译失败，请检查网络", tip());
        System.setProperty("http.proxyPort", serverPort);
        copy("qwerty");
        // A nonzero errorCode is put into the error tip.
        assertEquals("没有找到翻译，错误码 60", tip());
        copy("well-known");
        // Hyphens pass checkInput.
        assertEquals("well-known  [ ˌwɛl ˈnon ]\n著名的", tip());
    }

    @Test
    public void keepsTheTipForTheChosenSeconds() {
        // With ten seconds and the UK accent, the tip, in UK phonetic, outlives the default five
        // seconds.
        SPUtils.put(app, "seconds", 10);
        SPUtils.put(app, "phoneticStyle", "英式");
        copy("hello");
        waitSeconds(5);
        assertEquals("hello  [ həˈləʊ ]\n你好", tip());
        waitSeconds(5);
        assertEquals(null, tip());
    }

    @Test
    public void startsOnBootHoldingAWakeLockUntilTheServiceRuns() {
        Intent bootCompleted = new Intent(Intent.ACTION_BOOT_COMPLETED);
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(bootCompleted, 0);
        // The manifest must register BootCompletedReceiver for boot; its onReceive starts this
        // service through a wakeful start.
        assertEquals(BootCompletedReceiver.class.getName(), receivers.get(0).activityInfo.name);
        new BootCompletedReceiver().onReceive(app, bootCompleted);
        List<Intent> started = shadowOf((android.app.Application) app).getAllStartedServices();
        Intent boot = started.get(started.size() - 1);
        assertEquals(ListenClipboardService.class.getName(), boot.getComponent().getClassName());
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        // onStartCommand completes the wakeful intent, which releases the lock.
        Robolectric.buildService(ListenClipboardService.class, boot).create().startCommand(0, 1);
        assertFalse(wakeLock.isHeld());
    }
}
