/*
 * Abstract data-binding base that exposes a RecyclerView and a text view as public final fields. A
 * subclass finds both views and passes them here after ViewDataBinding is constructed with its
 * local field count.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnboardingBase extends ViewDataBinding {

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final AppCompatTextView emptyText;

    protected OnboardingBase(final Object bindingComponent, final View root, final int localFieldCount
            , final RecyclerView listView
            , final AppCompatTextView emptyText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.emptyText = emptyText;
    }
}
