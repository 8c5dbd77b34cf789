/*
 * Abstract holder for item_reaction_member, exposing a card, a user image, an initials text, an
 * emoji text and a name text. The three-argument inflate adds DataBindingUtil's default component
 * and calls the four-argument form, which uses ViewDataBinding.inflateInternal and casts the
 * returned binding to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import com.sudarshanclasses.courses.R;

public abstract class ReactionMemberBinding extends ViewDataBinding {

    public final MaterialCardView cardUserPic;

    public final AppCompatTextView emojiText;

    public final AppCompatImageView ivUser;

    public final AppCompatTextView txtInitials;

    public final AppCompatTextView txtName;

    /**
     * emojiText comes second, before ivUser, in both field and parameter order; the Impl supplies
     * the views from slots 1, 4, 2, 3, 5.
     */
    protected ReactionMemberBinding(Object bindingComponent, View view, int localFieldCount, MaterialCardView cardUserPic, AppCompatTextView emojiText, AppCompatImageView ivUser, AppCompatTextView txtInitials, AppCompatTextView txtName) {
        super(bindingComponent, view, localFieldCount);
        this.cardUserPic = cardUserPic;
        this.emojiText = emojiText;
        this.ivUser = ivUser;
        this.txtInitials = txtInitials;
        this.txtName = txtName;
    }

    public static ReactionMemberBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReactionMemberBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // The cast relies on the layout's binding class extending this type; attachToParent
        // decides whether the root joins viewGroup.
        return (ReactionMemberBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_reaction_member, viewGroup, attachToParent, bindingComponent);
    }
}
