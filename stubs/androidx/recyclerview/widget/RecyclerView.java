// Stand-in for AndroidX RecyclerView, as a GridView whose list adapter wraps the RecyclerView.Adapter
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.IdentityHashMap;
import java.util.Map;

public class RecyclerView extends GridView {
    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // Any layout manager other than GridLayoutManager is ignored here, whereas AndroidX
        // RecyclerView lays out its items with whichever manager is set.
        if (layoutManager instanceof GridLayoutManager) {
            setNumColumns(((GridLayoutManager) layoutManager).spanCount);
        }
    }

    /** Only a hint for RecyclerView's own layout; a GridView has nothing to skip. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setAdapter(Adapter<?> adapter) {
        setAdapter(new ListAdapterWrapper(adapter));
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private BaseAdapter wrapper;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (wrapper != null) {
                wrapper.notifyDataSetChanged();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    /** Makes one holder per recycled item view and binds it for each position shown. */
    private static final class ListAdapterWrapper extends BaseAdapter {
        private final Adapter<ViewHolder> adapter;
        // Keyed by view rather than view tag, so the adapters keep their tags to themselves.
        private final Map<View, ViewHolder> holders = new IdentityHashMap<>();

        @SuppressWarnings("unchecked")
        ListAdapterWrapper(Adapter<?> adapter) {
            this.adapter = (Adapter<ViewHolder>) adapter;
            this.adapter.wrapper = this;
        }

        @Override
        public int getCount() {
            return adapter.getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = convertView == null ? null : holders.get(convertView);
            if (holder == null) {
                // The view type is always 0 here, whereas AndroidX passes the adapter's
                // getItemViewType(position).
                holder = adapter.onCreateViewHolder(parent, 0);
                holders.put(holder.itemView, holder);
            }
            adapter.onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }
}
