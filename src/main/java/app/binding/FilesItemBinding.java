/*
 * Base binding for a file list item with an icon, a thumbnail, a title and a time view, all
 * exposed as public final fields that a subclass fills after mapping its layout. The static
 * inflate methods inflate R.layout.item_files and cast the binding they get back to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

public abstract class FilesItemBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final AppCompatImageView thumbnailView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView timeView;

    protected FilesItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView newIconView, AppCompatImageView thumbnailView, AppCompatTextView titleView, AppCompatTextView timeView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = newIconView;
        this.thumbnailView = thumbnailView;
        this.titleView = titleView;
        this.timeView = timeView;
    }

    /**
     * Uses the process-wide default binding component, so callers need not supply one.
     */
    public static FilesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FilesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the binding produced for item_files is not a
        // FilesItemBinding.
        return (FilesItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_files, root, attachToRoot, bindingComponent);
    }
}
