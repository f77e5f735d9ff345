/*
 * Two cooperating coroutine bodies share one Ref.ObjectRef that holds a Bitmap. Case 0 fills the
 * holder from the ImageUri extra when it is non-empty, otherwise from the stream of an ACTION_SEND
 * intent with an image MIME type, and, failing those, from images/tmp.png in the cache directory,
 * the file that ExportDrawingCoroutine writes. Case 1 then hands a non-empty bitmap to the
 * activity's drawing view. Constructor argument order fixes which case an instance runs, and
 * create keeps that case when cloning for a new continuation.
 */
package app.drawing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import drawingview.DrawingView;

import com.welberel.magicslate.pro.MainActivity;

import compat.IntentHelper;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import helpers.BitmapHelper;

import java.io.File;

import kotlin.Unit;

import kotlin.jvm.internal.Ref;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LoadImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int caseIndex;
    /**
     * This is the shared holder; case 1 only acts after case 0 has stored a bitmap with non-zero
     * width and height in it.
     */
    public final Ref.ObjectRef bitmapRef;
    public final MainActivity activity;

    /**
     * The argument order holder, activity selects case 1, the drawing-view step.
     */
    public LoadImageCoroutine(Ref.ObjectRef bitmapHolder, MainActivity mainActivity, Continuation resumable) {
        super(2, resumable);
        this.caseIndex = 1;
        this.bitmapRef = bitmapHolder;
        this.activity = mainActivity;
    }

    /**
     * The argument order activity, holder selects case 0, the loading step.
     */
    public LoadImageCoroutine(MainActivity mainActivity, Ref.ObjectRef bitmapHolder, Continuation resumable) {
        super(2, resumable);
        this.caseIndex = 0;
        this.activity = mainActivity;
        this.bitmapRef = bitmapHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation resumable) {
        switch (this.caseIndex) {
            case 0:
                return new LoadImageCoroutine(this.activity, this.bitmapRef, resumable);
            default:
                return new LoadImageCoroutine(this.bitmapRef, this.activity, resumable);
        }
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int index = this.caseIndex;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation resumable = (Continuation) obj2;
        switch (index) {
            case 0: {
                LoadImageCoroutine coroutine = (LoadImageCoroutine) create(scope, resumable);
                Unit unit = Unit.INSTANCE;
                // invokeSuspend runs immediately on the fresh clone with Unit; its return value is
                // ignored and Unit is returned.
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                LoadImageCoroutine coroutine = (LoadImageCoroutine) create(scope, resumable);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Bitmap bitmap;
        switch (this.caseIndex) {
            case 0:
                ResultKt.throwOnFailure(obj);
                MainActivity mainActivity = this.activity;
                String imageUri = mainActivity.getIntent().getStringExtra("ImageUri");
                Ref.ObjectRef bitmapHolder = this.bitmapRef;
                // The SEND branch is reached only when ImageUri is absent. An empty ImageUri skips
                // both loaders, leaves the holder as it was, and goes straight to the cache check
                // below.
                if (imageUri != null) {
                    if (imageUri.length() > 0) {
                        Context applicationContext = mainActivity.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                        Bitmap loaded = BitmapHelper.loadBitmap(applicationContext, imageUri);
                        // Null when the image cannot be read; the cache is then tried below.
                        bitmapHolder.element = loaded;
                    }
                } else if ("android.intent.action.SEND".equals(mainActivity.getIntent().getAction())) {
                    String type = mainActivity.getIntent().getType();
                    // A null type, or one such as text/plain, skips loading, so plain-text shares
                    // fall through to the cache file.
                    if (type != null && type.startsWith("image/")) {
                        Context applicationContext2 = mainActivity.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplicationContext(...)");
                        Intent intent = mainActivity.getIntent();
                        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                        Uri streamUri;
                        // From API 33 the typed lookup is delegated to IntentHelper. Older levels
                        // use the untyped getParcelableExtra and keep the result only if it is a
                        // Uri, so any other parcelable becomes null instead of causing a
                        // ClassCastException.
                        if (Build.VERSION.SDK_INT >= 33) {
                            streamUri = (Uri) IntentHelper.getStreamExtra(intent);
                        } else {
                            Object parcelableExtra = intent.getParcelableExtra("android.intent.extra.STREAM");
                            streamUri = (Uri) (parcelableExtra instanceof Uri ? parcelableExtra : null);
                        }
                        Bitmap loaded2;
                        if (streamUri != null) {
                            String uri = streamUri.toString();
                            Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
                            loaded2 = BitmapHelper.loadBitmap(applicationContext2, uri);
                        } else {
                            loaded2 = null;
                        }
                        bitmapHolder.element = loaded2;
                    }
                }
                Bitmap bitmap3 = (Bitmap) bitmapHolder.element;
                // A zero-sized bitmap counts as missing, so a decoded 0x0 image also triggers the
                // cache fallback.
                if (bitmap3 == null || bitmap3.getWidth() == 0 || bitmap3.getHeight() == 0) {
                    //Load the previously saved bitmap if intent does not contain an image
                    Context applicationContext3 = mainActivity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext3, "getApplicationContext(...)");
                    File file = new File(new File(applicationContext3.getCacheDir(), "images"), "tmp.png");
                    if (file.exists()) {
                        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    } else {
                        // With no cached file the holder ends up null, which case 1 treats as
                        // nothing to load.
                        bitmap = null;
                    }
                    bitmapHolder.element = bitmap;
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                Bitmap bitmap4 = (Bitmap) this.bitmapRef.element;
                // The same null and zero-size test as in case 0 guards loadBitmap, so the view is
                // left untouched when nothing was found.
                if (bitmap4 != null && bitmap4.getWidth() != 0 && bitmap4.getHeight() != 0) {
                    DrawingView drawingView = this.activity.drawingView;
                    if (drawingView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("drawingView");
                        throw null;
                    }
                    drawingView.loadBitmap((Bitmap) this.bitmapRef.element);
                }
                return Unit.INSTANCE;
        }
    }
}
