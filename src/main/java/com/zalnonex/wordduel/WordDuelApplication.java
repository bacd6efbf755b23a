/*
 * AppConfig.init must run first, because CrashReports.install reaches CrashLogs, which reads
 * AppConfig.instance() for its files directory.
 */
package com.zalnonex.wordduel;

import android.app.Application;

import core.AppConfig;
import core.CrashReports;

import timber.log.Timber;

/**
 * Starts the process-wide parts: the app config, crash reports and logging.
 */
public class WordDuelApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.init(this);
        CrashReports.install(this);
        Timber.plant(new Timber.DebugTree());
    }
}
