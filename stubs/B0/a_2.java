// Stand-in for Material MaterialAlertDialogBuilder (minified): an AlertDialog builder
package B0;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class a_2 extends AlertDialog.Builder {
    public a_2(Context context) {
        super(context);
    }

    public AlertDialog b() {
        return create();
    }
}
