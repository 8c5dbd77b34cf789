/*
 * Abstract data-binding base for a user row holding a user image, a name text and an unblock text.
 * UserRowBinding looks up these three views and passes them in that order to this constructor,
 * which forwards the rest to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class UserRowBaseBinding extends ViewDataBinding {
    public final AppCompatImageView ivUser;
    public final AppCompatTextView txtName;
    public final AppCompatTextView txtUnblock;

    protected UserRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatImageView ivUser
            , androidx.appcompat.widget.AppCompatTextView txtName
            , androidx.appcompat.widget.AppCompatTextView txtUnblock
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivUser = ivUser;
        this.txtName = txtName;
        this.txtUnblock = txtUnblock;
    }

}
