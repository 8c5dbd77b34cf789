/*
 * Abstract data-binding base for a row with an image and two text views. It stores the views a
 * subclass passes in as public final fields, in icon, title, subtitle order, after ViewDataBinding
 * is built with the given local field count. How the views are found is left to the subclass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class MediaItemBase extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView subtitleView;

    protected MediaItemBase(final Object bindingComponent, final View root, final int localFieldCount
            , final AppCompatImageView iconView
            , final AppCompatTextView titleView
            , final AppCompatTextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
