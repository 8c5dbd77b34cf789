/*
 * Abstract binding that stores six views passed in by position and provides static inflate helpers
 * for R.layout.item_mentions. The three-argument inflate supplies the default binding component
 * and forwards to the four-argument one, which inflates through the base class and casts the
 * result, so callers need not construct the binding themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import com.sudarshanclasses.courses.R;

/**
 * Views of one mention row: two cards, an image and three text views, named after their view ids.
 */
public abstract class MentionItemBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView cardChannelHere;
    @NonNull
    public final MaterialCardView cardUser;
    @NonNull
    public final AppCompatImageView ivUser;
    @NonNull
    public final AppCompatTextView txtInitials;
    @NonNull
    public final AppCompatTextView txtName;
    @NonNull
    public final AppCompatTextView txtSubText;


    /**
     * The two cards share one type and the three text views share another, so swapping arguments
     * within a group compiles but binds the wrong fields.
     */
    protected MentionItemBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialCardView cardChannelHere
            , MaterialCardView cardUser
            , AppCompatImageView ivUser
            , AppCompatTextView txtInitials
            , AppCompatTextView txtName
            , AppCompatTextView txtSubText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardChannelHere = cardChannelHere;
        this.cardUser = cardUser;
        this.ivUser = ivUser;
        this.txtInitials = txtInitials;
        this.txtName = txtName;
        this.txtSubText = txtSubText;
    }

    @NonNull
    public static MentionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     *
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static MentionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Throws ClassCastException if the binding created for this layout is some other type; the
        // deprecated overload stays for callers that pass an explicit component.
        return (MentionItemBinding)inflateInternal(inflater, R.layout.item_mentions, root, attachToRoot, bindingComponent);
    }

}
