/*
 * Records launch statistics in shared preferences under rate_ keys, then hands over to
 * MainActivity without showing anything itself.
 */
package com.welberel.magicslate.pro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.o_2;

import activities.CompatActivity;

import helpers.AppHelper;

public final class SplashScreenActivity extends CompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        app.launch.hooks.ActivityCreateHook.onCreate(this);
        o_2.a(this);

        // A missing count reads as 0, so the first launch stores 1.
        int launchCount = AppHelper.getPreferences(this).getInt("rate_launch_count", 0) + 1;
        SharedPreferences.Editor prefs = AppHelper.getPreferences(this).edit();
        prefs.putInt("rate_launch_count", launchCount);
        prefs.apply();

        // A stored 0 means no timestamp has been written yet, so the current time is saved only on
        // that first launch.
        if (AppHelper.getPreferences(this).getLong("rate_last_launch_timestamp", 0L) == 0L) {
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences.Editor prefs2 = AppHelper.getPreferences(this).edit();
            prefs2.putLong("rate_last_launch_timestamp", currentTimeMillis);
            prefs2.apply();
        }
        startActivity(new Intent(this, MainActivity.class));
        // Finishing keeps this screen off the back stack, so back from MainActivity does not
        // return here.
        finish();
    }
}
