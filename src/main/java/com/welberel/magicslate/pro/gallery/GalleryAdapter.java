/*
 * Binds each GalleryItem to an inflated ImageView that shows a thumbnail loaded from the item's
 * path. Selection lives in the items, not in the adapter. The list passed in is shared with the
 * caller, and each tap changes it.
 */
package com.welberel.magicslate.pro.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welberel.magicslate.pro.R;

import helpers.BitmapHelper;

import java.util.ArrayList;

/**
 * Grid of saved drawings where a tap selects or deselects an item; selected items are dimmed.
 * The click listener hears every tap after the selection has changed.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.Holder> {
    private final Context context;
    private final View.OnClickListener clickListener;
    /**
     * Kept by reference, so the caller's later edits to the list show up after refresh().
     */
    private final ArrayList<GalleryItem> items;

    public GalleryAdapter(Context context, View.OnClickListener clickListener, ArrayList<GalleryItem> items) {
        this.context = context;
        this.clickListener = clickListener;
        this.items = items;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(ImageView itemView) {
            super(itemView);
        }
    }

    /**
     * Rebinds every row; the adapter gets no finer notice of what changed in the shared list.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((ImageView) LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GalleryItem item = items.get(position);
        ImageView imageView = (ImageView) holder.itemView;
        imageView.setImageBitmap(BitmapHelper.loadThumbnail(item.getPath()));
        imageView.setAlpha(item.isSelected() ? 0.4f : 1f);
        // A new listener replaces the old one on each bind and captures the current item, so a
        // recycled view toggles the item it now shows.
        imageView.setOnClickListener(v -> {
            item.setSelected(!item.isSelected());
            // The alpha is set on the view directly, so the thumbnail is not reloaded on a tap.
            v.setAlpha(item.isSelected() ? 0.4f : 1f);
            clickListener.onClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
