package app.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import drawingview.DrawingView;

import com.welberel.magicslate.pro.MainActivity;

import continuations.Resumable;

import functions.BinaryFunction;

import helpers.AppHelper;

import java.io.File;
import java.io.FileOutputStream;

import results.VoidResult;

import runtime.NullChecks;

import scopes.TaskScope;

import tasks.SuspendTask;

/**
 * Suspend task with two modes: 0 shows a toast, 1 saves the drawing to the cache.
 */
public final class ExportDrawingCoroutine extends SuspendTask implements BinaryFunction {
    public final int caseIndex;
    public final MainActivity activity;

    public ExportDrawingCoroutine(MainActivity mainActivity, Resumable resumable, int caseIndex) {
        super(resumable);
        this.caseIndex = caseIndex;
        this.activity = mainActivity;
    }

    @Override
    public final Resumable create(Object obj, Resumable resumable) {
        switch (this.caseIndex) {
            case 0:
                return new ExportDrawingCoroutine(this.activity, resumable, 0);
            default:
                return new ExportDrawingCoroutine(this.activity, resumable, 1);
        }
    }

    @Override // functions.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        int index = this.caseIndex;
        TaskScope scope = (TaskScope) obj;
        Resumable resumable = (Resumable) obj2;
        switch (index) {
            case 0: {
                // Runs a fresh copy directly with the unit result; it does not suspend.
                ExportDrawingCoroutine coroutine = (ExportDrawingCoroutine) create(scope, resumable);
                VoidResult unit = VoidResult.INSTANCE;
                coroutine.execute(unit);
                return unit;
            }
            default: {
                ExportDrawingCoroutine coroutine = (ExportDrawingCoroutine) create(scope, resumable);
                VoidResult unit = VoidResult.INSTANCE;
                coroutine.execute(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object execute(Object obj) {
        Toast makeText;
        switch (this.caseIndex) {
            case 0:
                // Rethrows if the resumed value carries a failure before any work is done.
                AppHelper.throwOnFailure(obj);
                makeText = Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(2131820790), 0);
                makeText.show();
                return VoidResult.INSTANCE;
            default:
                AppHelper.throwOnFailure(obj);
                MainActivity mainActivity = this.activity;
                Context applicationContext = mainActivity.getApplicationContext();
                NullChecks.checkValueNotNull(applicationContext, "getApplicationContext(...)");
                DrawingView drawingView = mainActivity.drawingView;
                if (drawingView == null) {
                    NullChecks.throwUninitialized("drawingView");
                    throw null;
                }
                Bitmap bitmap = drawingView.drawingBitmap;
                // The label says without background because only the drawing layer bitmap is
                // stored.
                NullChecks.checkValueNotNull(bitmap, "exportDrawingWithoutBackground(...)");
                try {
                    File file = new File(applicationContext.getCacheDir(), "images");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // Overwrites cache/images/tmp.png, the same file LoadImageCoroutine reads back
                    // when no image is supplied.
                    try (FileOutputStream fileOutputStream = new FileOutputStream(new File(file, "tmp.png"))) {
                        // PNG ignores the quality value of 100 and keeps transparency.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.flush();
                    }
                } catch (Exception unused) {
                }
                return VoidResult.INSTANCE;
        }
    }
}
