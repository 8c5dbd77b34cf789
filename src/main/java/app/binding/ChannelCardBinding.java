/*
 * Abstract holder for a card layout's four views (a card, an image, a title and a subtitle) built
 * on ViewDataBinding, which keeps the binding state while subclasses supply the views.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ChannelCardBinding extends ViewDataBinding {

    public final MaterialCardView card;

    public final AppCompatImageView image;

    public final AppCompatTextView subtitle;

    public final AppCompatTextView title;

    /**
     * Subclasses must pass title before subtitle, the reverse of the field order, or the two text
     * views end up swapped.
     */
    protected ChannelCardBinding(Object bindingComponent, View view, int localFieldCount, MaterialCardView card, AppCompatImageView image, AppCompatTextView title, AppCompatTextView subtitle) {
        super(bindingComponent, view, localFieldCount);
        this.card = card;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }
}
