/*
 * Supplies ViewPager pages, one per image asset, each inflated from the item_image layout with
 * Glide loading the asset's URL into its zoom view. The page's root view serves as the key the
 * pager keeps, so instantiateItem, isViewFromObject and destroyItem all go through that same view.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.sudarshanclasses.courses.R;

import java.util.ArrayList;

import app.binding.ZoomImageBinding;
import models.AssetModel;

/**
 * The pages of ImagesActivity: one zoomable image (item_image) for each image of the message.
 */
public final class ImagePagerAdapter extends PagerAdapter {

    private final AppCompatActivity activity;
    private final ArrayList<AssetModel> images;

    public ImagePagerAdapter(AppCompatActivity activity, ArrayList<AssetModel> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list yields no pages instead of throwing.
        return images != null ? images.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check is enough because instantiateItem returns the root view itself as the
        // page key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ZoomImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_image, container, false);
        Glide.with(activity).load(images.get(position).getUrl()).into(binding.zoomImage);
        // The view is added by hand because inflate was called with attachToParent false.
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the root view added in instantiateItem, so casting it back to View matches
        // what was stored.
        container.removeView((View) object);
    }
}
