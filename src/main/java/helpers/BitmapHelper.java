package helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

public final class BitmapHelper {
    private BitmapHelper() {
    }

    /** Decodes the image behind a content or file uri; null when it cannot be read. */
    public static Bitmap loadBitmap(Context context, String uri) {
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri))) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** Decodes an image file at a reduced size: a thumbnail needs no more than about 256 pixels a side. */
    public static Bitmap loadThumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass reads only the size and allocates no pixels. An unreadable file leaves
        // outWidth at -1, so the sample size is 1 and the second decode gives null.
        BitmapFactory.decodeFile(path, options);
        // Example: 1000x600 gives 1000 / 256 = 3, and the decoder rounds this down to 2. Under 512
        // pixels a side, the image is decoded at full size.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 256);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
