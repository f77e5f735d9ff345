// Stand-in for AndroidX AppCompat AlertDialog (and its Builder), on the framework AlertDialog
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import f.b_2;

public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        /** The dialog parameters (an {@link f.b_2}); callers may set them directly. */
        public final Object g;

        public Builder(Context context) {
            this.g = new b_2(context);
        }

        private b_2 p() {
            return (b_2) this.g;
        }

        public Builder setTitle(CharSequence title) {
            p().e = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            p().g = message;
            return this;
        }

        public Builder setIcon(int iconId) {
            p().c = iconId;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            p().h = text;
            p().i = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            p().j = text;
            p().k = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(p().a.getText(textId), listener);
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            p().l = text;
            p().m = listener;
            return this;
        }

        public Builder setView(View view) {
            p().view = view;
            return this;
        }

        /**
         * Unlike AppCompat's create, which also applies the cancelable flag,
         * cancel-on-outside-touch and cancel and dismiss listeners, this builds the dialog from
         * title, icon, message, buttons and view alone.
         */
        public AlertDialog create() {
            b_2 p = p();
            AlertDialog dialog = new AlertDialog(p.a);
            if (p.e != null) {
                dialog.setTitle(p.e);
            }
            if (p.c != 0) {
                dialog.setIcon(p.c);
            }
            if (p.g != null) {
                dialog.setMessage(p.g);
            }
            if (p.h != null) {
                dialog.setButton(BUTTON_POSITIVE, p.h, p.i);
            }
            if (p.j != null) {
                dialog.setButton(BUTTON_NEGATIVE, p.j, p.k);
            }
            if (p.l != null) {
                dialog.setButton(BUTTON_NEUTRAL, p.l, p.m);
            }
            if (p.view != null) {
                dialog.setView(p.view);
            }
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
