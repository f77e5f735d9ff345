package com.welberel.magicslate.pro;

import activities.CompatActivity;

/** Common base of the app's plain screens. */
public abstract class BaseActivity extends CompatActivity {
    /**
     * Throws Resources.NotFoundException for an unknown string id.
     */
    public String getTitleText(int res) {
        return getString(res);
    }
}
