/*
 * A Kotlin one-argument function that refreshes the mic icons of one participant row;
 * ParticipantAdapter registers one with AudioRoomsActivity for each bound row.
 */
package app.adapters;

import app.room.Participant;

final class ParticipantUpdateCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   final Participant participant;
   final ParticipantAdapter participantAdapter;
   final ParticipantAdapter.ParticipantViewHolder participantViewHolder;

   ParticipantUpdateCallback(Participant participant,
         ParticipantAdapter participantAdapter, ParticipantAdapter.ParticipantViewHolder participantViewHolder) {
      super(1);
      this.participant = participant;
      this.participantAdapter = participantAdapter;
      this.participantViewHolder = participantViewHolder;
   }

   /**
    * The argument is not used; icons are redrawn from the participant and holder captured at bind
    * time.
    */
   public final void invoke(Participant par) {
      ParticipantAdapter.refreshIcons(this.participantAdapter, this.participantViewHolder, this.participant);
   }

   @Override
   public Object invoke(Object p1) {
      this.invoke((Participant) p1);
      return kotlin.Unit.INSTANCE;
   }
}
