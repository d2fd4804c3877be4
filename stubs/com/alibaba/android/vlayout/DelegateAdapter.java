// Stand-in for the vlayout DelegateAdapter (outside code): shows its sub-adapters one after another in one RecyclerView.
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** A section of the list; its layout helper describes how it is laid out. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();

        /** Bind with the position inside this section and the position in the whole list. */
        public void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal, List<Object> payloads) {
            onBindViewHolder(holder, position, payloads);
        }
    }

    /** The list's view types: a section and its own view type, numbered as they first appear. */
    private final List<Object[]> viewTypes = new ArrayList<>();

    private final VirtualLayoutManager layoutManager;
    private final List<Adapter> adapters = new ArrayList<>();
    /** Each section's item count as of the last notify (as vlayout keeps them): a section's data changing unannounced moves nothing. */
    private int[] counts = new int[0];
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };


    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // A change announced on the whole list takes the sections' counts anew as well.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                counts = new int[adapters.size()];
                for (int i = 0; i < counts.length; i++) counts[i] = adapters.get(i).getItemCount();
            }
        });
    }

    public void addAdapter(Adapter adapter) {
        if (adapter == null) return;
        adapters.add(adapter);
        adapter.registerAdapterDataObserver(observer);
        notifyDataSetChanged();
    }

    public void removeAdapter(Adapter adapter) {
        if (adapter != null && adapters.remove(adapter)) {
            adapter.unregisterAdapterDataObserver(observer);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        for (Adapter adapter : adapters) adapter.unregisterAdapterDataObserver(observer);
        adapters.clear();
        notifyDataSetChanged();
    }

    /** Inserts the section at the given index among the sections; an index past the end appends. */
    public void addAdapter(int index, Adapter adapter) {
        if (adapter == null) return;
        adapters.add(Math.max(0, Math.min(index, adapters.size())), adapter);
        adapter.registerAdapterDataObserver(observer);
        notifyDataSetChanged();
    }

    public void addAdapters(List<Adapter> list) {
        if (list == null) return;
        for (Adapter adapter : list) addAdapter(adapter);
    }

    public void setAdapters(List<Adapter> list) {
        clear();
        addAdapters(list);
    }

    /** The position inside its own sub-adapter of a global position; -1 when outside every one. */
    public int findOffsetPosition(int position) {
        return locate(position)[1];
    }

    public int getAdaptersCount() {
        return adapters.size();
    }

    /** {adapter index, position inside it} for a global position. */
    private int[] locate(int position) {
        int offset = 0;
        for (int i = 0; i < counts.length; i++) {
            int count = counts[i];
            if (position < offset + count) return new int[]{i, position - offset};
            offset += count;
        }
        return new int[]{-1, -1};
    }

    @Override
    public int getItemCount() {
        int total = 0;
        for (int count : counts) total += count;
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        if (at[0] < 0) return 0;
        int type = adapters.get(at[0]).getItemViewType(at[1]);
        Adapter section = adapters.get(at[0]);
        for (int i = 0; i < viewTypes.size(); i++) {
            if (viewTypes.get(i)[0] == section && (int) viewTypes.get(i)[1] == type) return i;
        }
        viewTypes.add(new Object[]{section, type});
        return viewTypes.size() - 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Object[] type = viewTypes.get(viewType);
        return ((Adapter) type[0]).onCreateViewHolder(parent, (int) type[1]);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[0] >= 0) adapters.get(at[0]).onBindViewHolder(holder, at[1]);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        int[] at = locate(position);
        if (at[0] >= 0) adapters.get(at[0]).onBindViewHolderWithOffset(holder, at[1], position, payloads);
    }
}
