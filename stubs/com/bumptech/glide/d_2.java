// Stand-in for AndroidX Core WindowInsetsControllerCompat.Impl (minified): system bar appearance
package com.bumptech.glide;

public abstract class d_2 {
    /** Dark status bar icons (for a light status bar) when true. */
    public abstract void m0(boolean light);

    /** Dark navigation bar icons (for a light navigation bar) when true. */
    public abstract void l0(boolean light);
}
