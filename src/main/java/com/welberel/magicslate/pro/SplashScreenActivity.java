package com.welberel.magicslate.pro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.o_2;

import f.i_2;

import i0.w_2;

public final class SplashScreenActivity extends i_2 {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        app.launch.hooks.ActivityCreateHook.onCreate(this);
        o_2.a(this);

        // Adds one on every launch, so the first launch stores 1.
        int launchCount = w_2.f(this).getInt("rate_launch_count", 0) + 1;
        SharedPreferences.Editor prefs = w_2.f(this).edit();
        prefs.putInt("rate_launch_count", launchCount);
        prefs.apply();

        // Zero means no timestamp was ever stored, so only the first launch records its time and
        // later launches leave it unchanged.
        if (w_2.f(this).getLong("rate_last_launch_timestamp", 0L) == 0L) {
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences.Editor prefs2 = w_2.f(this).edit();
            prefs2.putLong("rate_last_launch_timestamp", currentTimeMillis);
            prefs2.apply();
        }
        startActivity(new Intent(this, MainActivity.class));
        // Removes the splash from the back stack, so pressing back in MainActivity does not return
        // here.
        finish();
    }
}
