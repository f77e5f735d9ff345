/*
 * A fragment subclass that passes its two constructor arguments unchanged to g.
 */
package image.loader;

import androidx.fragment.app.g;

public final class LoaderFragment extends g {
    public LoaderFragment(Object screen, Object args) {
        super(screen, args);
    }
}
