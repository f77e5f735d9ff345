/*
 * Coroutine body with two behaviours selected by caseIndex: case 0 shows a short toast with the
 * saved-to-gallery text, and any other case writes the drawing view's bitmap as a PNG to
 * images/tmp.png in the app cache directory. create clones the lambda with the same activity and
 * case for a new continuation, and invoke runs that clone's invokeSuspend at once. The cache file
 * written here is the one LoadImageCoroutine decodes when its intent supplies no usable image.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import drawingview.DrawingView;

import com.welberel.magicslate.pro.MainActivity;
import com.welberel.magicslate.pro.R;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ExportDrawingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 selects the toast and every other value the cache write; create only ever produces 0 or 1.
     */
    public final int caseIndex;
    public final MainActivity activity;

    public ExportDrawingCoroutine(MainActivity mainActivity, Continuation resumable, int caseIndex) {
        super(2, resumable);
        this.caseIndex = caseIndex;
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation resumable) {
        switch (this.caseIndex) {
            case 0:
                return new ExportDrawingCoroutine(this.activity, resumable, 0);
            default:
                return new ExportDrawingCoroutine(this.activity, resumable, 1);
        }
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int index = this.caseIndex;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation resumable = (Continuation) obj2;
        switch (index) {
            case 0: {
                ExportDrawingCoroutine coroutine = (ExportDrawingCoroutine) create(scope, resumable);
                Unit unit = Unit.INSTANCE;
                // Whatever invokeSuspend returns is discarded, and Unit is returned in its place.
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                ExportDrawingCoroutine coroutine = (ExportDrawingCoroutine) create(scope, resumable);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Toast makeText;
        switch (this.caseIndex) {
            case 0:
                // Unit is passed as the resumption value, so throwOnFailure only throws if a
                // failed Result reaches this step.
                ResultKt.throwOnFailure(obj);
                makeText = Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.saved_to_gallery), Toast.LENGTH_SHORT);
                makeText.show();
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                MainActivity mainActivity = this.activity;
                Context applicationContext = mainActivity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                // drawingView is a late-initialised property of the activity, and reading it
                // before it is assigned throws here.
                DrawingView drawingView = mainActivity.drawingView;
                if (drawingView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("drawingView");
                    throw null;
                }
                Bitmap bitmap = drawingView.drawingBitmap;
                Intrinsics.checkNotNullExpressionValue(bitmap, "exportDrawingWithoutBackground(...)");
                try {
                    File file = new File(applicationContext.getCacheDir(), "images");
                    if (!file.exists()) {
                        // The directory must exist before FileOutputStream opens the file inside
                        // it, otherwise opening fails with FileNotFoundException.
                        file.mkdirs();
                    }
                    try (FileOutputStream fileOutputStream = new FileOutputStream(new File(file, "tmp.png"))) {
                        // PNG is lossless, so the quality argument of 100 has no effect on the
                        // output, and the bitmap's alpha channel is kept.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.flush();
                    }
                } catch (Exception unused) {
                }
                return Unit.INSTANCE;
        }
    }
}
