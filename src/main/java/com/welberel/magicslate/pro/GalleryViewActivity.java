/*
 * Shows the PNG drawings kept in a MagicSlatePro folder under the public Pictures directory as a
 * four-column grid, and deletes the selected ones after the user confirms. onCreate runs
 * loadImages to fill filePaths, then setupRecyclerView turns those paths into unselected
 * GalleryItem objects held in items and handed to the adapter. Deletion and the back button both
 * work on that items list and then call adapter.refresh.
 */
package com.welberel.magicslate.pro;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welberel.magicslate.pro.gallery.GalleryAdapter;
import com.welberel.magicslate.pro.gallery.GalleryItem;

import java.io.File;
import java.util.ArrayList;

public class GalleryViewActivity extends BaseActivity implements View.OnClickListener {
    ArrayList<GalleryItem> items;
    GalleryAdapter adapter;
    /**
     * Filled only by loadImages, which must run before createItems reads it.
     */
    ArrayList<String> filePaths = new ArrayList<>();

    private File[] listPngFiles(File dir) {
        // The match ignores case, so both "a.png" and "B.PNG" are listed.
        return dir.listFiles((file, name) -> name.toLowerCase().endsWith(".png"));
    }

    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getTitleText(R.string.delete_from_gallery));
        builder.setMessage(getString(R.string.delete_from_gallery_msg));
        builder.setIcon(R.drawable.ic_delete);
        builder.setPositiveButton(getString(R.string.delete), (dialog, which) -> {
            // Passes the items field, the same list object that was given to the adapter.
            deleteSelected(items);
            dialog.dismiss();
        });
        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4, GridLayoutManager.VERTICAL, false));
        // Relies on loadImages having already filled filePaths, which onCreate ensures by calling
        // it first.
        items = createItems();
        adapter = new GalleryAdapter(this, this, items);
        recyclerView.setAdapter(adapter);
    }

    private boolean hasSelectedItems() {
        for (GalleryItem item : items) {
            if (item != null && item.isSelected()) {
                return true;
            }
        }
        return false;
    }

    private ArrayList<GalleryItem> createItems() {
        ArrayList<GalleryItem> items = new ArrayList<>();
        for (int i = 0; i < filePaths.size(); i++) {
            GalleryItem item = new GalleryItem();
            item.setPath(filePaths.get(i));
            item.setSelected(false);
            items.add(item);
        }
        return items;
    }

    /**
     * An item is removed only if its file was really deleted. A failed delete leaves it in the
     * list, still selected. With selected items at indexes 0 and 1, index 0 is removed and i drops
     * to -1, so the next pass checks index 0 again, which now holds the old item 1.
     */
    void deleteSelected(ArrayList<GalleryItem> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                if (deleteFile(items.get(i).getPath())) {
                    items.remove(items.get(i));
                    // the next item has shifted into this index
                    i--;
                }
                adapter.refresh();
            }
        }
    }

    @Override
    public boolean deleteFile(String path) {
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                return file.delete();
            }
        }
        // A null path or a file that no longer exists counts as a failure, so the item stays.
        return false;
    }

    @Override
    public void onBackPressed() {
        // The first back press with a selection only clears it. Pressing back again then leaves
        // the screen.
        if (hasSelectedItems()) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(false);
            }
            adapter.refresh();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.delete_button) {
            showDeleteDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawings_view);
        loadImages();
        ((ImageButton) findViewById(R.id.delete_button)).setOnClickListener(this);
        setupRecyclerView();
    }

    public void loadImages() {
        // If this folder does not exist, nothing is added and the grid is empty.
        File appDir = new File(getPicturesDirectory(), "MagicSlatePro");
        if (appDir.isDirectory()) {
            File[] files = listPngFiles(appDir);
            // listFiles returns null on an I/O error even when the folder exists; the gallery
            // then stays empty.
            if (files != null) {
                for (File file : files) {
                    filePaths.add(file.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Kept separate and protected so a subclass can point the gallery at another directory.
     */
    protected File getPicturesDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }
}
