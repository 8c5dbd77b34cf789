// Stand-in for pokercc's ExpandableAdapter (com.github.pokercc:ExpandableRecyclerView, served only
// from JitPack): the adapter base of an ExpandableRecyclerView, with the view holder base that the
// app's row holders extend. Its rows are the groups, each followed by its children while it is
// expanded; a tap on a group's row expands or collapses it (groups start collapsed).
package pokercc.android.expandablerecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ExpandableAdapter<VH extends ExpandableAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {
    private static final int GROUP = 1;
    private static final int CHILD = 2;
    private final Set<Integer> expanded = new HashSet<>();

    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public abstract VH onCreateGroupViewHolder(ViewGroup viewGroup, int viewType);

    public abstract VH onCreateChildViewHolder(ViewGroup viewGroup, int viewType);

    public abstract void onBindGroupViewHolder(VH holder, int groupPosition, boolean expand, List<Object> payloads);

    public abstract void onBindChildViewHolder(VH holder, int groupPosition, int childPosition, List<Object> payloads);

    public abstract void onGroupViewHolderExpandChange(VH holder, int groupPosition, long animDuration, boolean expand);

    public boolean isExpand(int groupPosition) {
        return expanded.contains(groupPosition);
    }

    /** The group and child (-1 for the group's own row) at a row of the list. */
    private int[] at(int position) {
        for (int group = 0; group < getGroupCount(); group++) {
            if (position == 0) return new int[]{group, -1};
            position--;
            int children = isExpand(group) ? getChildCount(group) : 0;
            if (position < children) return new int[]{group, position};
            position -= children;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int count = getGroupCount();
        for (int group : expanded) count += group < getGroupCount() ? getChildCount(group) : 0;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return at(position)[1] < 0 ? GROUP : CHILD;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == GROUP ? onCreateGroupViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, java.util.Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        int[] row = at(position);
        if (row[1] >= 0) {
            onBindChildViewHolder(holder, row[0], row[1], payloads);
            return;
        }
        onBindGroupViewHolder(holder, row[0], isExpand(row[0]), payloads);
        holder.itemView.setOnClickListener(view -> {
            int group = at(holder.getBindingAdapterPosition())[0];
            boolean expand = expanded.add(group) || !expanded.remove(group);
            onGroupViewHolderExpandChange(holder, group, 0, expand);
            notifyDataSetChanged();
        });
    }
}
