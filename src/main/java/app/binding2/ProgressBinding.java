/*
 * Binds a layout whose RelativeLayout root holds a single progress bar. bind returns both, or
 * throws naming R.id.progress_bar when the bar is absent.
 */
package app.binding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.sudarshanclasses.courses.R;

import androidx.viewbinding.ViewBindings;

public final class ProgressBinding {
    public final RelativeLayout container;
    public final ProgressBar progressBar;
    private final RelativeLayout rootView;

    private ProgressBinding(RelativeLayout relativeLayout, ProgressBar progressBar, RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.progressBar = progressBar;
        this.container = relativeLayout2;
    }

    public static ProgressBinding bind(View view) {
        ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progress_bar);
        if (progressBar != null) {
            // The root serves as both rootView and container, and a root that is not a
            // RelativeLayout fails this cast.
            RelativeLayout relativeLayout = (RelativeLayout) view;
            return new ProgressBinding(relativeLayout, progressBar, relativeLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.progress_bar)));
    }
}
