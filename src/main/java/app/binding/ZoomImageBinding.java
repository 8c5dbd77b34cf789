/*
 * Exposes one ZoomImageView as a public final field, which the constructor sets after the base
 * class records the root view.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.community.activities.ZoomImageView;

public abstract class ZoomImageBinding extends ViewDataBinding {

    public final ZoomImageView zoomImage;


    protected ZoomImageBinding(Object bindingComponent, View root, int localFieldCount
            , ZoomImageView zoomImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.zoomImage = zoomImage;
    }

}
