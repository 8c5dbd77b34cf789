/*
 * Forwards a tap on a feed item to the static onViewAllClick handler on
 * TorvoBexAdapter2.CourseViewHolder. It stores the feed, view holder, callback, position and two
 * Kotlin ObjectRef holders at construction, then passes them and the tapped view on. The
 * ObjectRefs are shared references, so the handler reads whatever element they hold at tap time.
 */
package app.torvobex.ui;

import android.view.View;

import com.galridex.reader.models.TorvoBexMain;

import kotlin.jvm.internal.Ref;

public final class FeedItemClickListener implements View.OnClickListener {
    public final TorvoBexMain feed;
    public final TorvoBexAdapter2.CourseViewHolder viewHolder;
    public final Ref.ObjectRef itemRef;
    public final bl.f0_2 callback;
    public final int position;
    public final Ref.ObjectRef sectionRef;

    public FeedItemClickListener(TorvoBexMain feed, TorvoBexAdapter2.CourseViewHolder viewHolder, Ref.ObjectRef itemRef, bl.f0_2 callback, int position, Ref.ObjectRef sectionRef) {
        this.feed = feed;
        this.viewHolder = viewHolder;
        this.itemRef = itemRef;
        this.callback = callback;
        this.position = position;
        this.sectionRef = sectionRef;
    }

    @Override
    public final void onClick(View it) {
        // All the logic lives in onViewAllClick; this method only adds the clicked view as the
        // last argument.
        TorvoBexAdapter2.CourseViewHolder.onViewAllClick(this.feed, this.viewHolder, this.itemRef, this.callback, this.position, this.sectionRef, it);
    }
}
