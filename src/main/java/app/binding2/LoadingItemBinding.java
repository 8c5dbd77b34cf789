/*
 * Typed holder for a loading row. bind requires a progress bar with id chapter_progress under a
 * LinearLayoutCompat root, and inflate builds that layout and then binds it. The root is exposed
 * both through getRootView and as contentLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.sudarshanclasses.courses.R;

import androidx.viewbinding.ViewBindings;

public final class LoadingItemBinding {

    private final LinearLayoutCompat rootView;

    public final ProgressBar progressBar;

    public final LinearLayoutCompat contentLayout;

    private LoadingItemBinding(LinearLayoutCompat rootView,
            ProgressBar progressBar,
            LinearLayoutCompat contentLayout) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
    }

    public LinearLayoutCompat getRootView() {
        return rootView;
    }

    /**
     * Throws NullPointerException naming chapter_progress when that view is absent, so a returned
     * binding always has a non-null progressBar. A root that is not a LinearLayoutCompat fails the
     * cast.
     */
    public static LoadingItemBinding bind(View rootView) {

        ProgressBar progressBar = ViewBindings.findChildViewById(rootView,
                R.id.chapter_progress);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.chapter_progress)));
        }
        return new LoadingItemBinding((LinearLayoutCompat) rootView, progressBar,
                (LinearLayoutCompat) rootView);
    }

    public static LoadingItemBinding inflate(LayoutInflater layoutInflater,
            ViewGroup root, boolean attachToRoot) {
        // Passing root while not attaching keeps the parent's layout params. The view is added
        // manually only when asked.
        View view = layoutInflater.inflate(R.layout.item_loading, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return LoadingItemBinding.bind(view);
    }
}
