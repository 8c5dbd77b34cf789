/*
 * Shows the participants of an audio room as rows with a name, an avatar and a mic status icon.
 * Rows come from visibleParticipants, a copy of the constructor's list, which addParticipant,
 * replaceParticipant and removeParticipant change by matching getId(). Each bind reads a userInfo
 * object from the participant's metadata JSON, sets the status icons and registers a
 * ParticipantUpdateCallback with the hosting AudioRoomsActivity. Later updates can then refresh
 * that row's icons without a full rebind.
 */
package app.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CylaRaUserBinding;
import models.Mention;
import app.room.Participant;
import app.utils.AppUtils;
import utils.ImageCropper;

import com.bumptech.glide.Glide;
import com.community.activities.AudioRoomsActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ParticipantAdapter extends RecyclerView.Adapter<ParticipantAdapter.ParticipantViewHolder> {
   private final AppCompatActivity activity;
   private final List<Participant> participants;
   private final boolean showStatusIcons;
   /**
    * Rows come only from this copy, so changes to the caller's list after construction do not
    * appear here.
    */
   private ArrayList<Participant> visibleParticipants;

   @SuppressWarnings("unchecked")
   public ParticipantAdapter(AppCompatActivity activity, List<? extends Participant> items, boolean showStatusIcons) {
      this.activity = activity;
      this.participants = (List<Participant>) items;
      this.showStatusIcons = showStatusIcons;
      this.visibleParticipants = new ArrayList<>();
      visibleParticipants.addAll(items);
   }

   /**
    * Public entry to updateIcons, called by ParticipantUpdateCallback.
    */
   public static final void refreshIcons(ParticipantAdapter adapter, ParticipantAdapter.ParticipantViewHolder holder, Participant participant) {
      updateIcons(adapter, holder, participant);
   }

   /**
    * With status icons off, only cardMic is hidden. With them on, a speaking participant gets
    * cardMic with micAnim, one who has left gets cardMic, ivMic and micAnim all hidden, and anyone
    * else gets cardMic with ivMic. Speaking is tested first, so a participant who is both speaking
    * and left still gets the animation.
    */
   private static final void updateIcons(ParticipantAdapter adapter, ParticipantAdapter.ParticipantViewHolder holder, Participant participant) {
      if (adapter.showStatusIcons) {
         ImageView icon;
         if (participant.isSpeaking()) {
            holder.getBinding().cardMic.setVisibility(View.VISIBLE);
            holder.getBinding().ivMic.setVisibility(View.GONE);
            icon = holder.getBinding().micAnim;
         } else {
            if (participant.isLeft()) {
               holder.getBinding().cardMic.setVisibility(View.GONE);
               holder.getBinding().ivMic.setVisibility(View.GONE);
               holder.getBinding().micAnim.setVisibility(View.GONE);
               return;
            }
            holder.getBinding().cardMic.setVisibility(View.VISIBLE);
            holder.getBinding().micAnim.setVisibility(View.GONE);
            icon = holder.getBinding().ivMic;
         }
         icon.setVisibility(View.VISIBLE);
      } else {
         holder.getBinding().cardMic.setVisibility(View.GONE);
      }

   }

   @Override
   public ParticipantAdapter.ParticipantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(this.activity);
      CylaRaUserBinding binding = CylaRaUserBinding.inflate(inflater, parent, false);

      return new ParticipantAdapter.ParticipantViewHolder(binding);
   }

   /**
    * Removes the first visible row whose getId() equals the participant's; an unknown id changes
    * nothing.
    */
   public final void removeParticipant(Participant participant) {
      int index = -1;
      int i = 0;
      for (Participant visible : this.visibleParticipants) {
         if (visible.getId().equals(participant.getId())) {
            index = i;
            break;
         }
         i++;
      }
      if (index >= 0) {
         this.visibleParticipants.remove(index);
         notifyItemRemoved(index);
      }

   }

   /**
    * The new object goes in at the same index, so the row keeps its place and is rebound with the
    * new state; an unknown id is ignored rather than added.
    */
   public final void replaceParticipant(Participant participant) {
      int index = -1;
      int i = 0;
      for (Participant visible : this.visibleParticipants) {
         if (visible.getId().equals(participant.getId())) {
            index = i;
            break;
         }
         i++;
      }
      if (index >= 0) {
         this.visibleParticipants.remove(index);
         this.visibleParticipants.add(index, participant);
         notifyItemChanged(index);
      }

   }

   /**
    * Appends only when no visible row has the same id, so adding a participant twice leaves one
    * row; the new row is notified at the last index.
    */
   public final void addParticipant(Participant participant) {
      int index = -1;
      int i = 0;
      for (Participant visible : this.visibleParticipants) {
         if (visible.getId().equals(participant.getId())) {
            index = i;
            break;
         }
         i++;
      }
      if (index < 0) {
         this.visibleParticipants.add(participant);
         participant.isLeft();
         this.notifyItemInserted(this.visibleParticipants.size() - 1);
      }
   }

   @Override
   public int getItemCount() {
      return this.visibleParticipants.size();
   }

   public final ArrayList<Participant> getVisibleParticipants() {
      return this.visibleParticipants;
   }

   @Override
   public void onBindViewHolder(ParticipantAdapter.ParticipantViewHolder holder, int position) {
      try {
         Participant participant = this.visibleParticipants.get(position);
         // Invalid metadata JSON throws and is caught below, so that row gets no icon update and
         // no callback. Name and avatar are set only when there is a userInfo key and it parses to
         // a non-null Mention; they are cleared first, so a recycled row shows none of its
         // previous participant's.
         holder.getBinding().txtName.setText(null);
         holder.getBinding().txtInitials.setText(null);
         // Clearing Glide's request on this view cancels any avatar load still pending from the
         // participant this recycled row showed before.
         Glide.with(holder.getBinding().ivUser).clear(holder.getBinding().ivUser);
         if (new JSONObject(participant.getMetadata()).has("userInfo")) {
            Object userInfo = new JSONObject(participant.getMetadata()).get("userInfo");
            Log.d("onBindViewHolder", "onBindViewHolder: " + userInfo);
            Mention mention = new Gson().fromJson(userInfo.toString(), Mention.class);
            // ivUser is shown and txtInitials hidden before loadAvatar runs; loadAvatar also
            // receives txtInitials, the display name and the colour.
            holder.getBinding().ivUser.setVisibility(View.VISIBLE);
            holder.getBinding().txtInitials.setVisibility(View.GONE);
            if (mention != null) {
               holder.getBinding().txtName.setText(AppUtils.getDisplayName(mention));
               ImageCropper.INSTANCE.loadAvatar(
                       holder.getBinding().ivUser,
                       mention.getImageUrl(),
                       holder.getBinding().txtInitials,
                       AppUtils.getDisplayName(mention),
                       mention.getColor()
               );
            }
         }

         updateIcons(this, holder, participant);
         // The callback captures this holder and participant and is stored in the activity's map
         // under the row's position. The cast requires the activity to be an AudioRoomsActivity;
         // any other activity throws, and the catch below only prints it.
         ParticipantUpdateCallback callback = new ParticipantUpdateCallback(participant, this, holder);

         ((AudioRoomsActivity) this.activity).getParticipantCallbacks().put(position, callback);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static final class ParticipantViewHolder extends RecyclerView.ViewHolder {
      private final CylaRaUserBinding binding;

      public ParticipantViewHolder(CylaRaUserBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      public final CylaRaUserBinding getBinding() {
         return this.binding;
      }
   }
}
