/*
 * Supplier that looks up one view of the gallery activity each time it is invoked: index 0 yields
 * the toolbar and any other index the recycler view.
 */
package app.drawing;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.welberel.magicslate.pro.ImageGalleryActivity;
import com.welberel.magicslate.pro.R;

import kotlin.jvm.functions.Function0;

public final class ImageGalleryViewSupplier implements Function0<Object> {
    public final int index;
    public final ImageGalleryActivity activity;

    public ImageGalleryViewSupplier(ImageGalleryActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // Function0
    public final Object invoke() {
        int id;
        switch (this.index) {
            case 0:
                id = ImageGalleryActivity.DEFAULT_ZERO;
                // findViewById returns null until the activity's layout containing these ids has
                // been set, so invoke must come after that.
                return (Toolbar) this.activity.findViewById(R.id.toolbar);
            default:
                id = ImageGalleryActivity.DEFAULT_ZERO;
                return (RecyclerView) this.activity.findViewById(R.id.recycler_view);
        }
    }
}
