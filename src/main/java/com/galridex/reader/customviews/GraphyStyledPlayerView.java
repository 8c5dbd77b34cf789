/*
 * A StyledPlayerView with no behavior of its own. Its constructors only forward to the parent, so
 * it can be created in code or inflated from XML with attributes and a style.
 */
package com.galridex.reader.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/** The player view of the video player's top section (fragment_exo_player_top_section). */
public class GraphyStyledPlayerView extends StyledPlayerView {
    public GraphyStyledPlayerView(Context context) {
        super(context);
    }

    public GraphyStyledPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GraphyStyledPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
