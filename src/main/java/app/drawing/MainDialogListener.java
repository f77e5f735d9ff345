/*
 * Click handler for the main screen's dialogs, with one action per index. Index 0 clears the
 * canvas with an undo snapshot, 1 opens the rate URL and sets the rate_dont_show_again flag, 2
 * resets the rate-prompt launch count and timestamp, and any other index only sets the flag. Case
 * 1 and the default write into the MyAppPreferences file directly, while case 2 writes through
 * AppHelper.getPreferences.
 */
package app.drawing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.Uri;

import drawingview.DrawingAction;
import drawingview.DrawingView;

import com.welberel.magicslate.pro.MainActivity;
import com.welberel.magicslate.pro.R;

import helpers.AppHelper;

import kotlin.jvm.internal.Intrinsics;

public final class MainDialogListener implements DialogInterface.OnClickListener {
    public final int index;
    public final MainActivity activity;

    public MainDialogListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.index) {
            case 0:
                //Clear all strokes
                DrawingView drawingView = this.activity.drawingView;
                if (drawingView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("drawingView");
                    throw null;
                }
                // cleared keeps a repeat clear from pushing another full-size snapshot onto the
                // undo stack.
                if (!drawingView.cleared) {
                    //Create the snapshot with the whole view
                    int width = drawingView.drawingBitmap.getWidth();
                    int height = drawingView.drawingBitmap.getHeight();
                    // The rect covers the whole bitmap; for example, a 1080x1920 bitmap gives
                    // Rect(0, 0, 1080, 1920), so the snapshot describes every pixel.
                    Rect rect = new Rect(0, 0, width, height);
                    if (drawingView.actionStack != null) {
                        // The snapshot is taken before drawColor runs, so the undo entry holds the
                        // strokes as they were before clearing.
                        Bitmap bitmap = Bitmap.createBitmap(drawingView.drawingBitmap);
                        DrawingAction drawingSnapshot = new DrawingAction(bitmap, rect);
                        drawingView.actionStack.push(drawingView.actionStack.undoStack, drawingSnapshot);
                    }

                    //Actually clear all strokes
                    drawingView.drawingCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    drawingView.invalidate();
                    drawingView.cleared = true;
                    // The listener is notified after cleared is set, so anything it reads sees the
                    // cleared state.
                    drawingView.listener.onChanged();
                }

                return;
            case 1:
                Context mContext = this.activity;
                String url = mContext.getString(R.string.rate_url);
                Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
                Uri uri = Uri.parse(url);
                mContext.startActivity(new Intent("android.intent.action.VIEW", uri));
                // Mode 0 is MODE_PRIVATE.
                SharedPreferences prefs = mContext.getSharedPreferences("MyAppPreferences", 0);
                Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
                SharedPreferences.Editor edit = prefs.edit();
                // The flag is written after startActivity, so if no app can open the URL the
                // exception leaves it unset.
                edit.putBoolean("rate_dont_show_again", true);
                edit.apply();
                dialog.dismiss();
                return;
            case 2:
                //Save the current timestamp and reset the launch count
                MainActivity context = this.activity;
                // Three separate editors are each applied: the launch count restarts at 0, the
                // timestamp is the current epoch time in milliseconds, and rate_dont_show_again is
                // set back to false.
                SharedPreferences.Editor edit2 = AppHelper.getPreferences(context).edit();
                edit2.putInt("rate_launch_count", 0);
                edit2.apply();
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences.Editor edit3 = AppHelper.getPreferences(context).edit();
                edit3.putLong("rate_last_launch_timestamp", currentTimeMillis);
                edit3.apply();
                SharedPreferences.Editor edit4 = AppHelper.getPreferences(context).edit();
                edit4.putBoolean("rate_dont_show_again", false);
                edit4.apply();

                dialog.dismiss();
                return;
            default:
                MainActivity mainActivity = this.activity;
                SharedPreferences prefs2 = mainActivity.getSharedPreferences("MyAppPreferences", 0);
                Intrinsics.checkNotNullExpressionValue(prefs2, "getSharedPreferences(...)");
                SharedPreferences.Editor edit5 = prefs2.edit();
                edit5.putBoolean("rate_dont_show_again", true);
                edit5.apply();
                dialog.dismiss();
                return;
        }
    }
}
