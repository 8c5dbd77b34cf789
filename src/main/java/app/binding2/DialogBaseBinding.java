/*
 * Abstract data-binding base that holds five dialog views as public final fields: a submit button,
 * a top icon, and cancel, description and title texts. A subclass supplies views it has already
 * found and passes the binding component, the root and the observed-field count through to
 * ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class DialogBaseBinding extends ViewDataBinding {
    public final MaterialButton btnSubmit;
    public final AppCompatImageView icIconTop;
    public final AppCompatTextView txtCancel;
    public final AppCompatTextView txtDescription;
    public final AppCompatTextView txtTitle;

    protected DialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.button.MaterialButton btnSubmit
            , androidx.appcompat.widget.AppCompatImageView icIconTop
            , androidx.appcompat.widget.AppCompatTextView txtCancel
            , androidx.appcompat.widget.AppCompatTextView txtDescription
            , androidx.appcompat.widget.AppCompatTextView txtTitle
    ) {
        // The parameter order here fixes the order in which subclasses must pass the views.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.icIconTop = icIconTop;
        this.txtCancel = txtCancel;
        this.txtDescription = txtDescription;
        this.txtTitle = txtTitle;
    }

}
