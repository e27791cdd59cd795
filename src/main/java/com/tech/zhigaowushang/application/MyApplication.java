/*
 * Runs once at process start. It saves the application context and this instance in static fields,
 * initialises xUtils3, and sets up the shared ImageLoader with its default configuration unless it
 * is already set up.
 */
package com.tech.zhigaowushang.application;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.xutils.x;

/**
 * 应用入口:初始化xUtils3与Universal Image Loader
 */
public class MyApplication extends Application {

    /**
     * Null until onCreate has run; it holds the application context, not an activity context.
     */
    public static Context context;
    private static MyApplication application;
    /** 是否正在下载新版本 */
    private boolean download;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        application = this;
        x.Ext.init(this);
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }

    public static MyApplication getApplication() {
        return application;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }
}
