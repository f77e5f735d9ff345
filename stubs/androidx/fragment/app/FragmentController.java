// Stand-in for AndroidX FragmentController (its host in g)
package androidx.fragment.app;

public final class FragmentController {
    public final Object g;

    public FragmentController(s_2 host) {
        this.g = host;
    }
}
