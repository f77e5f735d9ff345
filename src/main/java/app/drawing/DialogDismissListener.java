/*
 * Dialog button handler whose behaviour is fixed by the index given at construction: indices 0 and
 * 1 close the dialog with dismiss, and index 2 closes it with cancel.
 */
package app.drawing;

import android.content.DialogInterface;

import com.welberel.magicslate.pro.ImageGalleryActivity;
import com.welberel.magicslate.pro.MainActivity;

// Listener that dismisses the dialog
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int index;

    public DialogDismissListener(int index) {
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int id;
        switch (this.index) {
            case 0:
                id = ImageGalleryActivity.DEFAULT_ZERO;
                dialog.dismiss();
                return;
            case 1:
                id = ImageGalleryActivity.DEFAULT_ZERO;
                dialog.dismiss();
                return;
            case 2:
                id = ImageGalleryActivity.DEFAULT_ZERO;
                // Unlike dismiss, cancel first notifies any cancel listener registered on the
                // dialog, so index 2 is the one to use when that listener must run.
                dialog.cancel();
                return;
            default:
                int i3 = MainActivity.DEFAULT_ZERO;
                return;
        }
    }
}
