// Stand-in for AndroidX AppCompat AlertController.AlertParams (minified): the Builder's parameters
package f;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class b_2 {
    public final Context a;
    public int c;
    public CharSequence e;
    public CharSequence g;
    public CharSequence h;
    public DialogInterface.OnClickListener i;
    public CharSequence j;
    public DialogInterface.OnClickListener k;
    public CharSequence l;
    public DialogInterface.OnClickListener m;
    public View view;

    public b_2(Context context) {
        this.a = context;
    }
}
