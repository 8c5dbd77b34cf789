/*
 * Abstract data-binding base that stores an upload item's card, image and title views as public
 * final fields. The protected constructor assigns them once, after ViewDataBinding is set up with
 * the given component, root and local field count.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class UploadItemBindingBase extends ViewDataBinding {
    public final MaterialCardView cardView;
    public final AppCompatImageView imageView;
    public final AppCompatTextView title;

    protected UploadItemBindingBase(Object bindingComponent, View root, int localFieldCount,
                                    MaterialCardView cardView, AppCompatImageView imageView, AppCompatTextView title) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.title = title;
    }
}
