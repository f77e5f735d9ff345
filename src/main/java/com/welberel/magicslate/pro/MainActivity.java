/*
 * Runs the drawing screen. It builds a DrawingView behind the toolbar layout, restores brush,
 * background and toggle state from shared preferences, and sends the toolbar clicks through one
 * onClick that dispatches on the view id. Saving, sharing and image loading start as coroutines.
 * The gallery picker goes through a result launcher, which the constructor must register before
 * the activity reaches STARTED. Colour picks come back through f with dialog id 400, and a storage
 * permission granted later re-enters saveDrawingToGallery through onRequestPermissionsResult.
 */
package com.welberel.magicslate.pro;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.k_2;
import androidx.activity.o_2;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.C_2;
import androidx.fragment.app.G_2;
import androidx.fragment.app.s_2;
import androidx.lifecycle.H_2;
import androidx.lifecycle.m_2;
import androidx.lifecycle.u_2;

import b.c;
import b.e_2;
import b.f_2;

import helpers.AppHelper;
import helpers.BitmapHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

import k1.l_2;
import k1.n_2;

import drawingview.ActionStack;
import drawingview.DrawingAction;
import drawingview.DrawingView;

import brushes.BrushSettings;

import app.brushes.BrushPickerView;
import app.brushes.BrushSizeDialog;
import app.drawing.DialogDismissListener;
import app.drawing.EdgeToEdgeActivity;
import app.drawing.ImageLoadCoroutine;
import app.drawing.MainActivityCoroutine;
import app.drawing.MainDialogListener;
import app.drawing.MainViewSupplier;
import app.drawing.ShareButtonTouchListener;

import kotlin.jvm.internal.Ref;

import w1.d_2;

/**
 * Implements View.OnClickListener so one onClick handles the buttons wired in onCreate, and
 * overrides f(int, int) to receive colour choices; the activity reads and changes the
 * DrawingView's brush settings, undo and redo stacks, fill flag and transform.
 */
public final class MainActivity extends EdgeToEdgeActivity implements n_2, View.OnClickListener {
    /**
     * Starting value for the colour builder's id slot in the colour-picker branch, which
     * overwrites it with 400 before the dialog is built.
     */
    public static final int DEFAULT_ZERO = 0;
    /**
     * Time of the last back press that only warned. It starts at 0, so the first press after
     * launch is always 2000 ms or more later and never exits.
     */
    public long lastTapTime;
    /**
     * Created in onCreate before any listener is attached, so the click, back-press, dialog and
     * picker paths read it directly.
     */
    public DrawingView drawingView;
    /**
     * Each holder pairs a MainViewSupplier with a distinct index from 0 to 16. The code fetches
     * the view with a() and casts it to the type it expects: ImageButton, FrameLayout, View or
     * LinearLayout.
     */
    public final d_2 undoButton = new d_2(new MainViewSupplier(this, 9));
    public final d_2 redoButton = new d_2(new MainViewSupplier(this, 0));
    public final d_2 colorPickerButton = new d_2(new MainViewSupplier(this, 1));
    public final d_2 fillToggleButton = new d_2(new MainViewSupplier(this, 2));
    public final d_2 brushButton = new d_2(new MainViewSupplier(this, 3));
    public final d_2 eraserButton = new d_2(new MainViewSupplier(this, 4));
    public final d_2 zoomFitButton = new d_2(new MainViewSupplier(this, 5));
    public final d_2 shareButton = new d_2(new MainViewSupplier(this, 6));
    public final d_2 clearButton = new d_2(new MainViewSupplier(this, 7));
    public final d_2 saveButton = new d_2(new MainViewSupplier(this, 8));
    public final d_2 galleryButton = new d_2(new MainViewSupplier(this, 10));
    public final d_2 randomColorButton = new d_2(new MainViewSupplier(this, 11));
    public final d_2 colorPreview = new d_2(new MainViewSupplier(this, 12));
    public final d_2 colorPanelFrame = new d_2(new MainViewSupplier(this, 13));
    public final d_2 toggleButton = new d_2(new MainViewSupplier(this, 14));
    public final d_2 topToolbar = new d_2(new MainViewSupplier(this, 15));
    public final d_2 bottomToolbar = new d_2(new MainViewSupplier(this, 16));
    /**
     * Set once in the constructor from the registry, the generated key and the contract; the
     * btn_gallery branch reads those three back to launch the picker.
     */
    public final f_2 imagePickerLauncher;

    public MainActivity() {
        // Register the launcher that delivers the image picked from the gallery
        C_2 contract = new C_2(2);
        // Only a RESULT_OK result carrying a non-null data Uri loads an image; a cancelled pick or
        // an empty result leaves the slate unchanged. The Uri goes to BitmapHelper.loadBitmap as a
        // string, and the bitmap is handed to drawingView.loadBitmap.
        ActivityResultCallback<ActivityResult> callback = result -> {
            Uri uri = result.getData() != null ? result.getData().getData() : null;
            if (result.getResultCode() == RESULT_OK && uri != null) {
                this.drawingView.loadBitmap(BitmapHelper.loadBitmap(this, uri.toString()));
            }
        };
        k_2 registry = this.n;
        // The key gets a counter value that getAndIncrement advances on each registration, so
        // successive registrations get different keys.
        String str = "activity_rq#" + m_3.getAndIncrement();
        LinkedHashMap linkedHashMap = registry.c;
        u_2 lifecycleRegistry = this.f_3;
        m_2 state = lifecycleRegistry.d;
        m_2 started = m_2.STARTED;
        // Registration is refused with an exception once the lifecycle has reached STARTED. This
        // runs in the constructor, where that state has not been reached.
        if (state.compareTo(started) >= 0) {
            throw new IllegalStateException(("LifecycleOwner " + this + " is attempting to register while current state is " + state + ". LifecycleOwners must call register before they are STARTED.").toString());
        }
        // registry.d is called with the key before the container lookup. The gallery branch later
        // expects a request code stored for this key in registry.b and throws if there is none.
        registry.d(str);
        // A container already stored for the key is reused; otherwise a new one is built on the
        // activity's lifecycle registry. The observer carrying the callback and contract is added
        // to it before the container is stored under the key.
        e_2 container = (e_2) linkedHashMap.get(str);
        if (container == null) {
            container = new e_2(lifecycleRegistry);
        }
        c observer = new c(registry, str, callback, contract);
        container.a.a(observer);
        container.b.add(observer);
        linkedHashMap.put(str, container);
        this.imagePickerLauncher = new f_2(registry, str, contract);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        o_2.a(this);
        setContentView(R.layout.activity_main);
        this.drawingView = new DrawingView(this, this);
        this.drawingView.setUndoAndRedoEnable(true);
        View findViewById = findViewById(R.id.main);
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById;
        // Pads the root layout by the system bar insets so its children are not drawn under the
        // status or navigation bar. The insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(constraintLayout,
                (v, insets) -> {
                    Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                    return insets;
                });
        // Index 0 makes the DrawingView the first child, so it is drawn beneath the toolbars.
        // Posting defers the insertion to a later pass of the main message queue, after onCreate
        // returns.
        constraintLayout.post(() -> constraintLayout.addView(this.drawingView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)));
        N1.n_2.f(H_2.b(this), null, new ImageLoadCoroutine(this, null), 3);
        // Each button below sends its click to onClick. The colour panel is a FrameLayout, and the
        // colour preview swatch gets no listener.
        Object value = this.undoButton.a();
        ((ImageButton) value).setOnClickListener(this);
        Object value2 = this.redoButton.a();
        ((ImageButton) value2).setOnClickListener(this);
        Object value3 = this.colorPickerButton.a();
        ((ImageButton) value3).setOnClickListener(this);
        Object value4 = this.fillToggleButton.a();
        ((ImageButton) value4).setOnClickListener(this);
        Object value5 = this.brushButton.a();
        ((ImageButton) value5).setOnClickListener(this);
        Object value6 = this.eraserButton.a();
        ((ImageButton) value6).setOnClickListener(this);
        Object value7 = this.zoomFitButton.a();
        ((ImageButton) value7).setOnClickListener(this);
        Object value8 = this.shareButton.a();
        ((ImageButton) value8).setOnClickListener(this);
        Object value9 = this.clearButton.a();
        ((ImageButton) value9).setOnClickListener(this);
        Object value10 = this.saveButton.a();
        ((ImageButton) value10).setOnClickListener(this);
        Object value11 = this.galleryButton.a();
        ((ImageButton) value11).setOnClickListener(this);
        getRandomColorButton().setOnClickListener(this);
        Object value12 = this.colorPanelFrame.a();
        ((FrameLayout) value12).setOnClickListener(this);
        getToggleButton().setOnClickListener(this);
        Object value13 = this.colorPreview.a();
        View view = (View) value13;
        Context applicationContext = getApplicationContext();
        // The swatch shows the saved background colour, defaulting to -1 (opaque white). Shape 0
        // is a rectangle, rounded by 16 px, with a 4 px opaque black (-16777216) border; f
        // rebuilds the same drawable when a new colour is picked.
        int color = AppHelper.getPreferences(applicationContext).getInt("drawing_background_color", -1);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadius(16.0f);
        gradientDrawable.setColor(color);
        gradientDrawable.setStroke(4, -16777216);
        view.setBackground(gradientDrawable);
        BrushSettings brushSetting = this.drawingView.getBrushSettings();
        // The saved brush index defaults to 1. The selected brush gets the current brushSize
        // before applyChanges, and only after that is the stored size applied.
        brushSetting.selectedBrush = AppHelper.getPreferences(this).getInt("current_brush", 1);
        brushSetting.brushes.getBrush(brushSetting.selectedBrush).setSize(brushSetting.brushSize);

        brushSetting.applyChanges();
        // brush_size is stored as a whole percent and turned into a fraction: the default 2 gives
        // 0.02, and a stored 25 gives 0.25.
        float sizePercentage = AppHelper.getPreferences(this).getInt("brush_size", 2) / 100.0f;
        brushSetting.setSize(sizePercentage);
        // With nothing stored, the brush colour defaults to opaque black and the background to
        // opaque white.
        brushSetting.setColor(AppHelper.getPreferences(this).getInt("drawing_brush_color", -16777216));
        this.drawingView.setDrawingBackground(AppHelper.getPreferences(this).getInt("drawing_background_color", -1));
        boolean randomBrushColor = AppHelper.getPreferences(this).getBoolean("random_brush_color", false);
        if (randomBrushColor) {
            getRandomColorButton().setBackgroundColor(getColor(R.color.TransparentLight));
        }
        // setRandomBrushColorEnabled also writes the flag back and, when it is true, shows the
        // enabled toast, so a stored true brings up that toast on each launch.
        setRandomBrushColorEnabled(randomBrushColor);
        SharedPreferences sharedPreferences = getSharedPreferences("MyAppPreferences", 0);
        if (!sharedPreferences.getBoolean("rate_dont_show_again", false)) {
            SharedPreferences sharedPreferences2 = getSharedPreferences("MyAppPreferences", 0);
            int i = sharedPreferences2.getInt("rate_launch_count", 0);
            SharedPreferences sharedPreferences3 = getSharedPreferences("MyAppPreferences", 0);
            // The rating prompt is skipped once rate_dont_show_again is true. Otherwise it shows
            // when the stored launch count is at least 5, or when 259200000 ms (72 hours) have
            // passed since the stored timestamp. With no timestamp stored, the default 0 makes the
            // time test pass.
            if (i >= 5 || System.currentTimeMillis() >= sharedPreferences3.getLong("rate_last_launch_timestamp", 0L) + 259200000) {
                // The Yes, Maybe later and No thanks buttons each get a MainDialogListener with
                // its own mode, 1, 2 and 3, and that mode decides what the choice does.
                B0.a_2 dialogBuilder = new B0.a_2(this);
                f.b_2 alertParams = (f.b_2) dialogBuilder.g;
                alertParams.e = getString(R.string.title_like_magic_slate);
                alertParams.c = R.drawable.ic_thumb;
                alertParams.g = getString(R.string.message_consider_app_5_stars);
                String string = getString(R.string.button_yes);
                MainDialogListener mainDialogListener = new MainDialogListener(this, 1);
                alertParams.h = string;
                alertParams.i = mainDialogListener;
                String string2 = getString(R.string.button_maybe_later);
                MainDialogListener mainDialogListener2 = new MainDialogListener(this, 2);
                alertParams.l = string2;
                alertParams.m = mainDialogListener2;
                String string3 = getString(R.string.button_no_thanks);
                MainDialogListener mainDialogListener3 = new MainDialogListener(this, 3);
                alertParams.j = string3;
                alertParams.k = mainDialogListener3;
                dialogBuilder.b().show();
            }
        }
        ImageButton imageButton = getToggleButton();
        // These four refs are mutable holders handed to ShareButtonTouchListener, so it can keep
        // offsets and start points from one touch event to the next.
        Ref.FloatRef _xDelta = new Ref.FloatRef();
        Ref.FloatRef _yDelta = new Ref.FloatRef();
        Ref.FloatRef startX = new Ref.FloatRef();
        Ref.FloatRef startY = new Ref.FloatRef();

        // On every layout pass the toggle button is moved back to the position saved under
        // share_button_position_x and share_button_position_y, but only when both keys exist;
        // otherwise the layout's own position stands. The listener is never removed, so it applies
        // again after each relayout.
        imageButton.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            SharedPreferences positions = getSharedPreferences("MyAppPreferences", 0);
            if (positions.contains("share_button_position_x") && positions.contains("share_button_position_y")) {
                imageButton.setX(positions.getFloat("share_button_position_x", 0f));
                imageButton.setY(positions.getFloat("share_button_position_y", 0f));
            }
        });
        imageButton.setOnTouchListener(new ShareButtonTouchListener(_xDelta, _yDelta, startX, startY, imageButton));

        // A second back press within 2 s of the first leaves; the first one only warns.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                long now = System.currentTimeMillis();
                // Example: a warning at t=0 and a press at t=1500 ms give 1500 < 2000, so the
                // activity finishes. A gap of 2500 ms instead stores the new time and warns again.
                if (now - lastTapTime < 2000) {
                    finish();
                } else {
                    lastTapTime = now;
                    Toast.makeText(MainActivity.this, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Receives the colour picker's result. Only dialog id 400 is handled, the id that the
     * colour-picker branch of onClick puts in the dialog arguments; other ids return with no
     * change. The colour is applied to the slate background, shown in the swatch and saved as
     * drawing_background_color.
     */
    @Override
    public final void f(int dialogId, int color) {
        if (dialogId != 400) {
            return;
        }
        DrawingView drawingView = this.drawingView;
        drawingView.setDrawingBackground(color);

        Object value = this.colorPreview.a();
        View view = (View) value;

        // Create a new GradientDrawable with a rounded rectangle shape and the background color
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadius(16);
        gradientDrawable.setColor(color);

        // Apply a 4px black border to the colorPreview view
        gradientDrawable.setStroke(4, -16777216);
        view.setBackground(gradientDrawable);

        Context applicationContext = getApplicationContext();

        // Save the selected color to SharedPreferences
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("MyAppPreferences", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("drawing_background_color", color);
        editor.apply();
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Code 123 matches the request made in saveDrawingToGallery. An empty result array does
        // nothing, a first entry of 0 (granted) runs the save again, and any other value drops it;
        // the save's boolean result is not used.
        if (i == 123) {
            if (iArr.length != 0) {
                if (iArr[0] != 0) {
                    return;
                }
                saveDrawingToGallery();
            }
        }
    }

    /**
     * The getters fetch the view from the matching holder and cast it, so a view of another type
     * under that id would throw ClassCastException.
     */
    public final ImageButton getToggleButton() {
        Object value = this.toggleButton.a();
        return (ImageButton) value;
    }

    public final ImageButton getRandomColorButton() {
        Object value = this.randomColorButton.a();
        return (ImageButton) value;
    }

    public final LinearLayout getBottomToolbar() {
        Object value = this.bottomToolbar.a();
        return (LinearLayout) value;
    }

    public final LinearLayout getTopToolbar() {
        Object value = this.topToolbar.a();
        return (LinearLayout) value;
    }


    /**
     * Dispatches on the clicked view's id. A view with an id not listed here falls through every
     * branch and nothing happens.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_toggleColorPicker) {
            // Visibility 0 is VISIBLE, so this branch hides toolbars that are showing and the else
            // branch brings hidden ones back.
            boolean v = getTopToolbar().getVisibility() == 0;
            if (v) {
                Drawable drawable = getDrawable(R.drawable.ic_arrow_up);
                ImageButton mToggleButton2 = getToggleButton();
                mToggleButton2.setImageDrawable(drawable);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(ObjectAnimator.ofFloat(getToggleButton(), "alpha", 1f, 0.5f));
                // The top toolbar fades and slides up by its own height while the bottom one fades
                // and slides down by its height. With the toggle button's fade to 0.5, all of them
                // start together and run for 200 ms.
                animatorSet.play(ObjectAnimator.ofFloat(getTopToolbar(), "alpha", 1f, 0f)).with(ObjectAnimator.ofFloat(getTopToolbar(), "translationY", 0f, -getTopToolbar().getHeight())).with(ObjectAnimator.ofFloat(getBottomToolbar(), "alpha", 1f, 0f)).with(ObjectAnimator.ofFloat(getBottomToolbar(), "translationY", 0f, getBottomToolbar().getHeight()));
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // setToolbarsVisible(true) sets both toolbars to GONE. It runs only after
                        // the slide-out ends, so the toolbars stay drawn while they animate;
                        // hide_show_toolbars true records the hidden state.
                        setToolbarsVisible(true);
                        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("MyAppPreferences", 0).edit();
                        editor.putBoolean("hide_show_toolbars", true);
                        editor.apply();
                    }
                });
                animatorSet.setDuration(200);
                animatorSet.start();
            } else {
                Drawable drawable2 = getDrawable(R.drawable.ic_arrow_down);
                ImageButton mToggleButton22 = getToggleButton();
                mToggleButton22.setImageDrawable(drawable2);
                // Here the order is reversed. setToolbarsVisible(false) makes the toolbars VISIBLE
                // first, so the slide-in from off screen can be seen, and hide_show_toolbars is
                // saved as false.
                setToolbarsVisible(false);
                Context applicationContext = getApplicationContext();
                SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("MyAppPreferences", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("hide_show_toolbars", false);
                editor.apply();
                AnimatorSet animatorSet2 = new AnimatorSet();
                animatorSet2.play(ObjectAnimator.ofFloat(getToggleButton(), "alpha", 0.5f, 1f));
                // Heights are read at click time to set the off-screen start positions. Each
                // toolbar ends at translation 0 with full alpha, and the toggle button ends at
                // alpha 1.
                animatorSet2.play(ObjectAnimator.ofFloat(getTopToolbar(), "alpha", 0f, 1f)).with(ObjectAnimator.ofFloat(getTopToolbar(), "translationY", -getTopToolbar().getHeight(), 0f)).with(ObjectAnimator.ofFloat(getBottomToolbar(), "alpha", 0f, 1f)).with(ObjectAnimator.ofFloat(getBottomToolbar(), "translationY", getBottomToolbar().getHeight(), 0f));
                animatorSet2.setDuration(200);
                animatorSet2.start();

            }
        } else if (id == R.id.slate_clear) {
            // Clearing asks for confirmation first: the positive button's MainDialogListener in
            // mode 0 handles the choice, and the negative button gets a DialogDismissListener.
            B0.a_2 dialogBuilder = new B0.a_2(this);
            f.b_2 alertParams = (f.b_2) dialogBuilder.g;
            alertParams.c = R.drawable.ic_error;
            alertParams.e = alertParams.a.getText(R.string.title_clear_slate);
            alertParams.g = alertParams.a.getText(R.string.message_clear_slate);
            MainDialogListener mainDialogListener = new MainDialogListener(this, 0);
            alertParams.h = alertParams.a.getText(R.string.button_clear);
            alertParams.i = mainDialogListener;
            DialogDismissListener dialogDismissListener = new DialogDismissListener(3);
            alertParams.j = alertParams.a.getText(R.string.button_cancel);
            alertParams.k = dialogDismissListener;
            dialogBuilder.b().show();

        } else if (id == R.id.slate_save) {
            // Save, share and showDrawingDialog each start MainActivityCoroutine on the activity's
            // scope, with modes 1, 2 and 3 in that order.
            N1.n_2.f(H_2.b(this), null, new MainActivityCoroutine(this, null, 1), 3);
        } else if (id == R.id.slate_undo) {
            // A null actionStack is treated as undo being disabled and throws. The undo step is
            // also skipped while the touch handler reports a stroke in progress.
            ActionStack actionStack = this.drawingView.actionStack;
            if (actionStack == null) {
                throw new IllegalStateException("Undo functionality is disable you can enable it by calling setUndoAndRedoEnable(true)");
            }
            // Move the last undo action to the redo stack and restore the drawing it saved
            if (actionStack.undoStack.size() != 0 && !this.drawingView.touchHandler.isDrawing) {
                // Declared outside the try so that, if anything after the pop throws, the catch
                // can put the action back on the undo stack.
                DrawingAction undoAction = null;
                try {
                    ActionStack undoActions = this.drawingView.actionStack;
                    undoAction = undoActions.pop(undoActions.undoStack);
                    Rect rect = undoAction.rect;
                    Bitmap drawingBitmap = this.drawingView.drawingBitmap;
                    int left = rect.left;
                    int top = rect.top;
                    // The current pixels under the saved rectangle are copied before they are
                    // restored, so redo can put them back. The rectangle must lie inside
                    // drawingBitmap or createBitmap throws; the popped action then goes back on
                    // the undo stack and the click does nothing.
                    Bitmap bitmap = Bitmap.createBitmap(drawingBitmap, left, top, rect.right - left, rect.bottom - top);
                    DrawingAction redoAction = new DrawingAction(bitmap, rect);
                    ActionStack redoActions = this.drawingView.actionStack;
                    Log.d("ActionStack", "Add getAction to redo stack: " + redoAction);
                    redoActions.push(redoActions.redoStack, redoAction);
                    this.drawingView.restoreAction(undoAction);
                } catch (Exception e) {
                    if (undoAction != null) {
                        actionStack.push(actionStack.undoStack, undoAction);
                    }
                }
            }
            // The stack is read again after the undo step, so the toast appears when this click
            // emptied it or when it was empty already.
            ActionStack currentStack = this.drawingView.actionStack;
            if (currentStack == null) {
                throw new IllegalStateException("Undo functionality is disable you can enable it by calling setUndoAndRedoEnable(true)");
            }
            if (currentStack.undoStack.size() == 0) {
                Toast.makeText(this, R.string.message_undo_complete, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.slate_redo) {
            ActionStack actionStack = this.drawingView.actionStack;
            if (actionStack == null) {
                throw new IllegalStateException("Redo functionality is disable you can enable it by calling setUndoAndRedoEnable(true)");
            }
            // Move the last redo action to the undo stack and restore the drawing it saved
            if (actionStack.redoStack.size() != 0 && !this.drawingView.touchHandler.isDrawing) {
                DrawingAction redoAction = null;
                try {
                    ActionStack redoActions = this.drawingView.actionStack;
                    // Mirrors undo: the pixels now under the redo action's rectangle are copied
                    // into a new undo entry before the redo snapshot is drawn back, so a later
                    // undo can reverse it.
                    redoAction = redoActions.pop(redoActions.redoStack);
                    Rect rect = redoAction.rect;
                    Bitmap drawingBitmap = this.drawingView.drawingBitmap;
                    int left = rect.left;
                    int top = rect.top;
                    Bitmap bitmap = Bitmap.createBitmap(drawingBitmap, left, top, rect.right - left, rect.bottom - top);
                    DrawingAction undoAction = new DrawingAction(bitmap, rect);
                    ActionStack undoActions = this.drawingView.actionStack;
                    Log.d("ActionStack", "Add getAction to undo stack: " + undoAction);
                    undoActions.push(undoActions.undoStack, undoAction);
                    this.drawingView.restoreAction(redoAction);
                } catch (Exception e) {
                    // On failure the popped action goes back on the redo stack and the click
                    // changes nothing visible.
                    if (redoAction != null) {
                        actionStack.push(actionStack.redoStack, redoAction);
                    }
                }
            }
            ActionStack currentStack = this.drawingView.actionStack;
            if (currentStack == null) {
                throw new IllegalStateException("Undo functionality is disable you can enable it by calling setUndoAndRedoEnable(true)");
            }
            // Tells the user when nothing is left to redo, including when the stack was already
            // empty.
            if (currentStack.redoStack.size() == 0) {
                Toast.makeText(this, R.string.message_redo_complete, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.btn_fill) {
            // The button background follows the mode: transparent (0) when off and
            // TransparentLight when on. Switching on leaves fillEnabled unchanged while a stroke
            // is in progress, but the highlight is still set.
            if (this.drawingView.fillEnabled) {
                Object value = this.fillToggleButton.a();
                ((ImageButton) value).setBackgroundColor(0);
                this.drawingView.fillEnabled = false;
            } else {
                Object value2 = this.fillToggleButton.a();
                ((ImageButton) value2).setBackgroundColor(getColor(R.color.TransparentLight));
                if (!this.drawingView.touchHandler.isDrawing) {
                    this.drawingView.fillEnabled = true;
                }
            }

        } else if (id == R.id.btn_zoomFit) {
            DrawingView drawingView = this.drawingView;
            // The offsets centre the scaled bitmap in the view. Example: a 1080x1920 view holding
            // a 1080x1080 bitmap at fitScale 1 gives (1080-1080)/2 = 0 across and (1920-1080)/2 =
            // 420 down.
            float fitScale = drawingView.calculateFitScale(drawingView.drawingBitmap.getWidth(), drawingView.drawingBitmap.getHeight());
            float width = (drawingView.getWidth() - (drawingView.drawingBitmap.getWidth() * fitScale)) / 2.0f;
            float height = (drawingView.getHeight() - (drawingView.drawingBitmap.getHeight() * fitScale)) / 2.0f;
            float[] fArr = {drawingView.scaleFactor, fitScale};

            // ObjectAnimator drives these by property name, so DrawingView must offer
            // setScaleFactor, setDrawingTranslationX and setDrawingTranslationY. The three animate
            // together from the current values with the default duration.
            ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(drawingView, "scaleFactor", fArr);
            ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(drawingView, "drawingTranslationX", drawingView.drawingTranslationX, width);
            ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(drawingView, "drawingTranslationY", drawingView.drawingTranslationY, height);

            AnimatorSet animatorSet3 = new AnimatorSet();
            animatorSet3.playTogether(scaleAnimator, translateXAnimator, translateYAnimator);
            animatorSet3.start();
        } else if (id == R.id.btn_share) {
            N1.n_2.f(H_2.b(this), null, new MainActivityCoroutine(this, null, 2), 3);
        } else if (id == R.id.btn_brush) {
            // Both dialogs get the DrawingView to edit and this activity. BrushSizeDialog is the
            // one opened from the btn_color button.
            BrushPickerView brushPickerView = new BrushPickerView(this, this.drawingView, this);

            brushPickerView.show();
        } else if (id == R.id.btn_color) {

            BrushSizeDialog colorSelector = new BrushSizeDialog(this, this.drawingView, this);

            colorSelector.show();
        } else if (id == R.id.btn_random) {
            // Flips the view's current randomBrushColor flag; setRandomBrushColorEnabled then
            // applies, saves and highlights the new value.
            DrawingView drawingView = this.drawingView;
            boolean bool = !drawingView.randomBrushColor;
            setRandomBrushColorEnabled(bool);

        } else if (id == R.id.btn_gallery) {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.setType("image/*");
            intent.addCategory("android.intent.category.OPENABLE");
            // If no app can handle the GET_CONTENT request for openable images, the click does
            // nothing.
            if (intent.resolveActivity(getPackageManager()) != null) {
                // Launch the image picker through the registered launcher
                f_2 launcher = this.imagePickerLauncher;
                k_2 registry = launcher.i;
                LinkedHashMap keyToRequestCode = registry.b;
                ArrayList launchedKeys = registry.d;
                String key = launcher.j;
                // The request code is looked up under the key made in the constructor. A missing
                // entry means the launcher has no registration, and an exception is thrown.
                Object requestCode = keyToRequestCode.get(key);
                C_2 contract = launcher.k;
                if (requestCode == null) {
                    throw new IllegalStateException(("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + intent + ". You must ensure the ActivityResultLauncher is registered before calling launch().").toString());
                }
                int intValue = ((Number) requestCode).intValue();
                // The key is marked as launched before dispatch and unmarked if dispatch throws,
                // and the exception is then rethrown to the caller.
                launchedKeys.add(key);
                try {
                    registry.b(intValue, contract, intent);
                    return;
                } catch (Exception e) {
                    launchedKeys.remove(key);
                    throw e;
                }
            }
        } else if (id == R.id.btn_backgroundViewer) {
            // Opens ImageGalleryActivity with a plain start, expecting no result back.
            startActivity(new Intent(this, ImageGalleryActivity.class));
        } else if (id == R.id.btn_colorPicker) {
            // The builder is filled with defaults, and several are then overwritten: the title,
            // dialog type 0, the starting colour from the saved background (default -1, white), id
            // 400 so the result reaches f, and alpha turned on.
            l_2 builder = new l_2();
            builder.a = R.string.text_gray_default_title;
            builder.b = 1;
            builder.c = k1.m_2.H0;
            builder.d = -16777216;
            builder.e = DEFAULT_ZERO;
            builder.f = false;
            builder.g = true;
            builder.h = true;
            builder.i = true;
            builder.j = 1;


            Context applicationContext = getApplicationContext();
            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("MyAppPreferences", 0);
            builder.d = sharedPreferences.getInt("drawing_background_color", -1);


            builder.a = R.string.alert_title_choose_color;
            builder.b = 0;
            builder.e = 400;
            builder.f = true;

            // The builder values are copied into the argument bundle under the named keys, along
            // with three fixed button-text resources.
            k1.m_2 dialog = new k1.m_2();
            Bundle bundle = new Bundle();
            bundle.putInt("id", builder.e);
            bundle.putInt("dialogType", builder.b);
            bundle.putInt("color", builder.d);
            bundle.putIntArray("presets", builder.c);
            bundle.putBoolean("alpha", builder.f);
            bundle.putBoolean("allowCustom", builder.h);
            bundle.putBoolean("allowPresets", builder.g);
            bundle.putInt("dialogTitle", builder.a);
            bundle.putBoolean("showColorShades", builder.i);
            bundle.putInt("colorShape", builder.j);
            bundle.putInt("presetsButtonText", R.string.text_gray_presets);
            bundle.putInt("customButtonText", R.string.text_gray_custom);
            bundle.putInt("selectedButtonText", R.string.text_gray_selected);
            dialog.H(bundle);

            // The dialog is added to the fragment manager under the tag color-picker-dialog.
            G_2 fragmentManager = ((s_2) y.g).o;
            dialog.l0 = false;
            dialog.m0 = true;
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.o = true;
            transaction.e(0, dialog, "color-picker-dialog", 1);
            transaction.d(false);
        }
    }
    /**
     * true hides both toolbars with GONE (8) and false shows them with VISIBLE (0). onClick passes
     * true after the hide animation ends and false before the show animation starts.
     */
    public final void setToolbarsVisible(boolean visible) {
        if (visible) {
            getTopToolbar().setVisibility(8);
            getBottomToolbar().setVisibility(8);
        } else {
            getTopToolbar().setVisibility(0);
            getBottomToolbar().setVisibility(0);
        }
    }

    public final void showDrawingDialog() {
        N1.n_2.f(H_2.b(this), null, new MainActivityCoroutine(this, null, 3), 3);
    }


    /**
     * Returns true only when the PNG was written. False covers a pending permission request, a
     * failed MediaStore insert, a null output stream and any exception while writing.
     */
    public final boolean saveDrawingToGallery() {
        boolean result = false;
        int i = Build.VERSION.SDK_INT;



        // Below API 29, the WRITE_EXTERNAL_STORAGE check must return 0 (granted). Otherwise the
        // permission is requested under code 123 and the save runs again from
        // onRequestPermissionsResult once it is granted.
        if (i < 29 && C.e_2.a(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            C.e_2.h(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
            return false;
        }
        // Both storage paths compress the bitmap from exportDrawing as PNG at quality 100; PNG is
        // lossless, so the quality value has no effect.
        Context context = getApplicationContext();
        Bitmap screenShot = this.drawingView.exportDrawing();
        // The name is NG, the date as yyyyMMdd, a dash, the time as HHmmss and .png, 21 characters
        // in all, so two saves within the same second produce the same name.
        Date date = new Date();
        // HH is 24-hour time, so a morning and an evening save in the same day get different names.
        String str = ("NG" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault()).format(date)) + ".png";
        if (i >= 29) {
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            // From API 29 the file goes through MediaStore with a display name, a MIME type and a
            // relative path of Pictures/MagicSlatePro; this path asks for no storage permission.
            contentValues.put("_display_name", str);
            contentValues.put("mime_type", "image/png");
            contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + File.separator + "MagicSlatePro");
            Uri insertedUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // insert returns null when the row can't be created, and the method then returns
            // false.
            if (insertedUri == null) {
                return false;
            }
            try {
                OutputStream outputStream = contentResolver.openOutputStream(insertedUri);
                // A null stream skips the write and leaves result false.
                if (outputStream != null) {
                    screenShot.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.close();
                    result = true;
                }

            } catch (Exception e) {
                result = false;
            }
        } else { // Legacy behavior for Android 9 and below
            // Below API 29 the file is written directly into a MagicSlatePro folder in the public
            // Pictures directory; mkdir creates only that last folder.
            String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            File appDir = new File(filePath, "MagicSlatePro");
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            File file = new File(appDir, str);
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                screenShot.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                result = true;
            } catch (Exception e) {
                result = false;
            }

            String[] strArr = new String[1];
            strArr[0] = file.getPath();
            // Asks the media scanner to index the path as image/png so gallery apps can list it.
            // The scan is requested after the write attempt, whatever its result.
            MediaScannerConnection.scanFile(context, strArr, new String[]{"image/png"}, null);
        }
        return result;
    }
    /**
     * Applies the flag to the view, saves it as random_brush_color and shows it on the button:
     * TransparentLight plus a toast when on, a transparent background when off.
     */
    public final void setRandomBrushColorEnabled(boolean enabled) {
        DrawingView drawingView = this.drawingView;
        drawingView.setRandomBrushColor(enabled);

        SharedPreferences sharedPreferences = getSharedPreferences("MyAppPreferences", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("random_brush_color", enabled);
        editor.apply();
        if (enabled) {
            Toast.makeText(this, getResources().getString(R.string.message_random_brush_color_enabled), Toast.LENGTH_SHORT).show();
            getRandomColorButton().setBackgroundColor(getColor(R.color.TransparentLight));
        } else {
            getRandomColorButton().setBackgroundColor(0);
        }
    }
}
