/*
 * Runs the clipboard presenter as a started service and acts as its view: onCreate attaches
 * itself, builds the API client and registers the listener, in that order. Each tip is a TextView
 * added to the WindowManager over other apps. A single Handler callback removes it after the
 * "seconds" setting, and a new tip replaces the old one. onDestroy unregisters the listener before
 * removing the last tip.
 */
package com.syvelix.translate.listener;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvelix.translate.utils.SPUtils;

/**
 * Listens to the clipboard for as long as it runs, and shows each translation in a tip over other
 * apps for the "seconds" setting's time.
 */
public class ListenClipboardService extends Service implements ListenClipboardContract.View {

    private ListenClipboardPresenter mPresenter;
    private WindowManager mWindowManager;
    /**
     * Bound to the creating thread, the main thread for a service, so removal runs where the view
     * was added.
     */
    private final Handler mHandler = new Handler();
    private TextView mTipView;

    private final Runnable mRemoveTip = new Runnable() {
        @Override
        public void run() {
            removeTip();
        }
    };

    public static void start(Context context) {
        context.startService(new Intent(context, ListenClipboardService.class));
    }

    /**
     * Starts the service holding a wake lock, which onStartCommand releases.
     */
    public static void startForWeakLock(Context context, Intent intent) {
        intent.setClass(context, ListenClipboardService.class);
        WakefulBroadcastReceiver.startWakefulService(context, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mPresenter = new ListenClipboardPresenter(this);
        mPresenter.AttachView(this);
        mPresenter.start();
        addListener();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent, which has no wake lock to release.
        if (intent != null) {
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void addListener() {
        mPresenter.addListener();
    }

    @Override
    public void showTipToast(String tip) {
        // Removing first keeps at most one tip and cancels the earlier removal timer, so the new
        // tip gets its full time.
        removeTip();
        mTipView = new TextView(this);
        mTipView.setText(tip);
        mTipView.setTextColor(Color.WHITE);
        mTipView.setBackgroundColor(0xDD333333);
        mTipView.setPadding(24, 16, 24, 16);
        // TYPE_PHONE is not allowed for app overlays from Android O, so newer releases use
        // TYPE_APPLICATION_OVERLAY.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable and not touchable, so keys and taps pass to the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        mWindowManager.addView(mTipView, params);
        int seconds = (int) SPUtils.get(this, "seconds", 5);
        // Long multiplication; the default 5 gives 5000 ms.
        mHandler.postDelayed(mRemoveTip, seconds * 1000L);
    }

    private void removeTip() {
        mHandler.removeCallbacks(mRemoveTip);
        if (mTipView != null) {
            mWindowManager.removeView(mTipView);
            mTipView = null;
        }
    }

    @Override
    public void onDestroy() {
        // The presenter stops listening and drops its view before the tip goes.
        mPresenter.onDestory();
        removeTip();
        super.onDestroy();
    }
}
