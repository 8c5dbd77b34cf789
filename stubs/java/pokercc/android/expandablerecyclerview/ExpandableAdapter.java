// Stand-in for pokercc's ExpandableAdapter (com.github.pokercc:ExpandableRecyclerView, served only
// from JitPack): the adapter base of an ExpandableRecyclerView, with the view holder base that the
// app's row holders extend.
package pokercc.android.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ExpandableAdapter<VH extends ExpandableAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
