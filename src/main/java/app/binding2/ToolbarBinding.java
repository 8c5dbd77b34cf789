/*
 * Binds a toolbar layout by casting the root to Toolbar and finding its title text view. It throws
 * with the name of R.id.txt_title if that view is absent.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.sudarshanclasses.courses.R;

import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding {
    private final Toolbar rootView;
    public final Toolbar toolbar;
    public final AppCompatTextView txtTitle;

    private ToolbarBinding(Toolbar toolbar, Toolbar toolbar2, AppCompatTextView appCompatTextView) {
        this.rootView = toolbar;
        this.toolbar = toolbar2;
        this.txtTitle = appCompatTextView;
    }

    public static ToolbarBinding bind(View view) {
        // The cast comes first, so a root of another type fails here before the title lookup. The
        // same Toolbar becomes both rootView and toolbar.
        Toolbar toolbar = (Toolbar) view;
        AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(view, R.id.txt_title);
        if (appCompatTextView != null) {
            return new ToolbarBinding(toolbar, toolbar, appCompatTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txt_title)));
    }
}
