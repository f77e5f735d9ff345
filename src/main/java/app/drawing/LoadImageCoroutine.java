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

import continuations.Resumable;

import functions.BinaryFunction;

import helpers.AppHelper;
import helpers.BitmapHelper;

import java.io.File;

import results.VoidResult;

import kotlin.jvm.internal.Ref;

import runtime.NullChecks;

import scopes.TaskScope;

import tasks.SuspendTask;

/**
 * Two steps share one holder: 0 picks a bitmap from the intent or cache, 1 puts it on the canvas.
 */
public final class LoadImageCoroutine extends SuspendTask implements BinaryFunction {
    public final int caseIndex;
    public final Ref.ObjectRef bitmapRef;
    public final MainActivity activity;

    /**
     * This argument order selects mode 1 and the other order selects mode 0, so the two must not
     * be swapped.
     */
    public LoadImageCoroutine(Ref.ObjectRef bitmapHolder, MainActivity mainActivity, Resumable resumable) {
        super(resumable);
        this.caseIndex = 1;
        this.bitmapRef = bitmapHolder;
        this.activity = mainActivity;
    }

    public LoadImageCoroutine(MainActivity mainActivity, Ref.ObjectRef bitmapHolder, Resumable resumable) {
        super(resumable);
        this.caseIndex = 0;
        this.activity = mainActivity;
        this.bitmapRef = bitmapHolder;
    }

    @Override
    public final Resumable create(Object obj, Resumable resumable) {
        switch (this.caseIndex) {
            case 0:
                return new LoadImageCoroutine(this.activity, this.bitmapRef, resumable);
            default:
                return new LoadImageCoroutine(this.bitmapRef, this.activity, resumable);
        }
    }

    @Override // functions.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        int index = this.caseIndex;
        TaskScope scope = (TaskScope) obj;
        Resumable resumable = (Resumable) obj2;
        switch (index) {
            case 0: {
                LoadImageCoroutine coroutine = (LoadImageCoroutine) create(scope, resumable);
                VoidResult unit = VoidResult.INSTANCE;
                coroutine.execute(unit);
                return unit;
            }
            default: {
                LoadImageCoroutine coroutine = (LoadImageCoroutine) create(scope, resumable);
                VoidResult unit = VoidResult.INSTANCE;
                coroutine.execute(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object execute(Object obj) {
        Bitmap bitmap;
        switch (this.caseIndex) {
            case 0:
                AppHelper.throwOnFailure(obj);
                MainActivity mainActivity = this.activity;
                String stringExtra2 = mainActivity.getIntent().getStringExtra("ImageUri");
                Ref.ObjectRef bitmapHolder = this.bitmapRef;
                // An ImageUri extra takes precedence; an empty one is ignored and the cache is
                // tried next.
                if (stringExtra2 != null) {
                    if (stringExtra2.length() > 0) {
                        Context applicationContext = mainActivity.getApplicationContext();
                        NullChecks.checkValueNotNull(applicationContext, "getApplicationContext(...)");
                        Bitmap loaded = BitmapHelper.loadBitmap(applicationContext, stringExtra2.toString());
                        // Null when the image cannot be read; the cache is then tried below.
                        bitmapHolder.element = loaded;
                    }
                } else if ("android.intent.action.SEND".equals(mainActivity.getIntent().getAction())) {
                    String type = mainActivity.getIntent().getType();
                    if (type != null && type.startsWith("image/")) {
                        Context applicationContext2 = mainActivity.getApplicationContext();
                        NullChecks.checkValueNotNull(applicationContext2, "getApplicationContext(...)");
                        Intent intent = mainActivity.getIntent();
                        NullChecks.checkValueNotNull(intent, "getIntent(...)");
                        Uri streamUri;
                        // API 33 and up use the typed extra lookup; older levels check the
                        // Parcelable's type by hand.
                        if (Build.VERSION.SDK_INT >= 33) {
                            streamUri = (Uri) IntentHelper.getStreamExtra(intent);
                        } else {
                            Object parcelableExtra = intent.getParcelableExtra("android.intent.extra.STREAM");
                            streamUri = (Uri) (parcelableExtra instanceof Uri ? parcelableExtra : null);
                        }
                        Bitmap loaded2;
                        if (streamUri != null) {
                            String uri = streamUri.toString();
                            NullChecks.checkValueNotNull(uri, "toString(...)");
                            loaded2 = BitmapHelper.loadBitmap(applicationContext2, uri);
                        } else {
                            loaded2 = null;
                        }
                        bitmapHolder.element = loaded2;
                    }
                }
                Bitmap bitmap3 = (Bitmap) bitmapHolder.element;
                // A null or zero-sized result falls back to the last autosaved tmp.png.
                if (bitmap3 == null || bitmap3.getWidth() == 0 || bitmap3.getHeight() == 0) {
                    //Load the previously saved bitmap if intent does not contain an image
                    Context applicationContext3 = mainActivity.getApplicationContext();
                    NullChecks.checkValueNotNull(applicationContext3, "getApplicationContext(...)");
                    File file = new File(new File(applicationContext3.getCacheDir(), "images"), "tmp.png");
                    if (file.exists()) {
                        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    } else {
                        bitmap = null;
                    }
                    bitmapHolder.element = bitmap;
                }
                return VoidResult.INSTANCE;
            default:
                AppHelper.throwOnFailure(obj);
                Bitmap bitmap4 = (Bitmap) this.bitmapRef.element;
                // The same guard as step 0 means an empty or missing bitmap leaves the canvas
                // untouched.
                if (bitmap4 != null && bitmap4.getWidth() != 0 && bitmap4.getHeight() != 0) {
                    DrawingView drawingView = this.activity.drawingView;
                    if (drawingView == null) {
                        NullChecks.throwUninitialized("drawingView");
                        throw null;
                    }
                    drawingView.loadBitmap((Bitmap) this.bitmapRef.element);
                }
                return VoidResult.INSTANCE;
        }
    }
}
