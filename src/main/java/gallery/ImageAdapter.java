/*
 * Shows image files as a RecyclerView grid of thumbnails and keeps a selection of them. Each bind
 * decodes a reduced thumbnail, dims the cell when its file is selected, and attaches two handlers.
 * A tap starts MainActivity with the file's uri string under "ImageUri", and a long press toggles
 * the file in selectedFiles.
 */
package gallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welberel.magicslate.pro.MainActivity;
import com.welberel.magicslate.pro.R;

import helpers.BitmapHelper;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Grid of the saved drawings. A tap opens the drawing on the slate, a long press adds it to or
 * removes it from the selection that the delete action works on.
 */
public final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {
    public final List<File> files;
    public LinkedHashSet<File> selectedFiles = new LinkedHashSet<>();
    /**
     * Used as the Intent's context and to start the slate, so it must be set before any tap.
     */
    public Activity listener;

    public ImageAdapter(List<File> files) {
        this.files = files;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(ImageView itemView) {
            super(itemView);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        File file = files.get(position);
        ImageView imageView = (ImageView) holder.itemView;
        imageView.setImageBitmap(BitmapHelper.loadThumbnail(file.getPath()));
        // Views are recycled, so the dim state is reset from selectedFiles on every bind.
        imageView.setAlpha(selectedFiles.contains(file) ? 0.4f : 1f);
        imageView.setOnClickListener(v -> {
            Intent intent = new Intent(listener, MainActivity.class);
            intent.putExtra("ImageUri", Uri.fromFile(file).toString());
            listener.startActivity(intent);
        });
        imageView.setOnLongClickListener(v -> {
            // remove returns false when the file was absent, so one long press selects the file
            // and the next deselects it.
            if (!selectedFiles.remove(file)) {
                selectedFiles.add(file);
            }
            v.setAlpha(selectedFiles.contains(file) ? 0.4f : 1f);
            // Returning true consumes the long press, so no tap follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
