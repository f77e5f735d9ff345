// Stand-in for AndroidX ActivityResultLauncher of ActivityResultRegistry (minified b.f_2)
package b;

import androidx.activity.k_2;
import androidx.fragment.app.C_2;

public final class f_2 {
    public final k_2 i;
    public final String j;
    public final C_2 k;

    public f_2(k_2 registry, String key, C_2 contract) {
        this.i = registry;
        this.j = key;
        this.k = contract;
    }
}
