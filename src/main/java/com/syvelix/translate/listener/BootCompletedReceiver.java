/*
 * Wakeful broadcast receiver that logs each intent and forwards the context and intent to
 * ListenClipboardService.startForWeakLock to start the clipboard listener.
 */
package com.syvelix.translate.listener;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.orhanobut.logger.Logger;

public class BootCompletedReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.e("broadCast receiver");
        ListenClipboardService.startForWeakLock(context, intent);

    }
}
