package compat;

import android.widget.SeekBar;

/** API 26+ only: the size bar starts at 1, never 0. */
public final class SeekBarApi26 {
    private SeekBarApi26() {
    }

    public static void configure(SeekBar bar) {
        // setMin exists only from API 26. A minimum of 1 keeps the size from reaching zero.
        bar.setMin(1);
    }
}
