/*
 * Exposes a toolbar and its title text view as public final fields, which the constructor stores
 * after the base class records the root view; no data state lives here.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarTitleBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final AppCompatTextView titleText;


    protected ToolbarTitleBinding(Object bindingComponent, View root, int localFieldCount
                                  , Toolbar toolbar
            , AppCompatTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

}
