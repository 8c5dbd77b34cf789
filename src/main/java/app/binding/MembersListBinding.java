/*
 * Holds three references for a members list layout, a divider view, the root card and a
 * RecyclerView, which the constructor stores after the base class records the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public abstract class MembersListBinding extends ViewDataBinding {

    public final View divider;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final RecyclerView membersList;


    protected MembersListBinding(Object bindingComponent, View root, int localFieldCount
                                 , View divider
            , MaterialCardView cardView
            , RecyclerView membersList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.cardView = cardView;
        this.membersList = membersList;
    }

}
