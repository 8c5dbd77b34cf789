/*
 * Lists text labels, each with an icon drawn to its left, from a map whose keys are drawable
 * resource ids and whose values are the label text. Rows follow the map's iteration order.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.OnboardingMessageBase;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class DrawableLabelAdapter extends RecyclerView.Adapter<DrawableLabelAdapter.LabelViewHolder> {
   private final AppCompatActivity activity;
   private final LinkedHashMap<Integer, String> labels;
   /**
    * The map's keys are copied once, in the constructor. Keys added to or removed from the map
    * later do not change the row count or order, while the label text is read from the map on
    * every bind.
    */
   private final ArrayList<Integer> keySetList;

   public DrawableLabelAdapter(AppCompatActivity activity,
                               LinkedHashMap<Integer, String> linkedHashMap) {
      this.activity = activity;
      this.labels = linkedHashMap;
      this.keySetList = new ArrayList<>();
      keySetList.addAll(linkedHashMap.keySet());
   }

   @Override
   public DrawableLabelAdapter.LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(this.activity);
      OnboardingMessageBase binding = OnboardingMessageBase.inflate(inflater, parent, false);

      return new DrawableLabelAdapter.LabelViewHolder(binding);
   }

   @Override
   public void onBindViewHolder(DrawableLabelAdapter.LabelViewHolder holder, int position) {
      String message = this.labels.get(this.keySetList.get(position));
      holder.getBinding().messageText.setText(message);
      AppCompatTextView messageText = holder.getBinding().messageText;
      Integer drawableRes = this.keySetList.get(position);
      // Only the left drawable is set, and 0 for the other three sides means none. For example, an
      // entry mapping an icon id to "Welcome" shows that icon left of "Welcome".
      messageText.setCompoundDrawablesWithIntrinsicBounds(drawableRes.intValue(), 0, 0, 0);
   }

   @Override
   public int getItemCount() {
      return this.keySetList.size();
   }

   public static final class LabelViewHolder extends RecyclerView.ViewHolder {
      private final OnboardingMessageBase binding;

      public LabelViewHolder(OnboardingMessageBase binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      public final OnboardingMessageBase getBinding() {
         return this.binding;
      }
   }
}
