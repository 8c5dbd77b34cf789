/*
 * Holds a MultiChannelBinding for a row of the expandablerecyclerview library's ExpandableAdapter
 * and uses the binding's root as the item view.
 */
package app.adapters;

import app.binding.MultiChannelBinding;

public final class ExpandableItemViewHolder extends pokercc.android.expandablerecyclerview.ExpandableAdapter.ViewHolder {
   private final MultiChannelBinding binding;

   public ExpandableItemViewHolder(MultiChannelBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }

   public final MultiChannelBinding getBinding() {
      return this.binding;
   }
}
