/*
 * Holds process-wide state: the Firebase analytics instance with a shared bundle, the
 * "VideoPlayer" preferences, and static self-references. The app lock setting is read and written
 * through those preferences. attachBaseContext installs MultiDex before onCreate runs. onCreate
 * fills the static fields, initialises FileUtils preferences and enables the PIN lock with
 * PinLockActivity.
 */
package com.galrito.mxplayer.fullhdvideoplayer.activity;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.github.omadahealth.lollipin.lib.managers.LockManager;
import app.files.FileUtils;
import app.media.model.MediaEntry;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application
{
    public static FirebaseAnalytics analytics;
    public static Bundle analyticsBundle;
    public static MyApplication instance = null;
    public static MyApplication appInstance;
    /**
     * Reads "AppLock" from the static preferences, with 0 when unset. It depends on onCreate
     * having assigned preferences first.
     */
    public static int getAppLock()
    {
        return preferences.getInt("AppLock", 0);
    }

    public static SharedPreferences preferences;
    public LockManager<PinLockActivity> lockManager;
    public List<MediaEntry> videos = new ArrayList<>();


    @Override
    public void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate.
        MultiDex.install(base);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
        appInstance=this;
        FileUtils.initPrefs(this);
        preferences = getApplicationContext().getSharedPreferences("VideoPlayer", Context.MODE_PRIVATE);
        lockManager = LockManager.getInstance();
        // Registers PinLockActivity as the PIN lock screen through lollipin's LockManager.
        lockManager.enableAppLock(this, PinLockActivity.class);

        //initialize analytics
        analytics = FirebaseAnalytics.getInstance(this);
        // One empty bundle is shared by every logEvent call that passes it.
        analyticsBundle = new Bundle();

    }

    public void setAppLock(int nLock)
    {
        // apply writes asynchronously, though getAppLock sees the new value at once.
        preferences.edit().putInt("AppLock", nLock).apply();
    }



}
