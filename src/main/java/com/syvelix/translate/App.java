/*
 * Application subclass that prepares the process: attachBaseContext installs multidex, then
 * onCreate sets up logging, stores this instance statically and starts the clipboard listening
 * service.
 */
package com.syvelix.translate;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.syvelix.translate.listener.ListenClipboardService;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

public class App extends Application {

    private static Context mContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setUplog();
        mContext = this;
        startListenClipService();
    }

    private void startListenClipService() {
        ListenClipboardService.start(this);
    }

    private void setUplog() {
        Logger.init("TAG")
                .hideThreadInfo()
                .setMethodCount(0)
                .setLogLevel(LogLevel.FULL);
    }

    /**
     * Reads the field set in onCreate, so calling it before onCreate has run hits a null mContext.
     */
    public static App get(){
        return (App) mContext.getApplicationContext();
    }
}
