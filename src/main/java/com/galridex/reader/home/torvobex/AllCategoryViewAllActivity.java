/*
 * Shows the store's categories in a two-column grid that fills once an asynchronous fetch returns.
 * The adapter starts empty and is attached before the fetch. The callback then either hands it the
 * loaded list or only ends the loading state.
 */
package com.galridex.reader.home.torvobex;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.galridex.reader.entities.StoreCategoryEntity;
import com.galridex.reader.home.activities.BaseActivity;
import com.sudarshanclasses.courses.R;

import java.util.ArrayList;
import java.util.List;

import app.binding2.CategoryViewAllBinding;
import load.LoadError;
import app.notifications.CategoryDataLoader;
import app.torvobex.ui.CategoryViewAllAdapter;
import app.torvobex.ui.TorvoBexViewUtils;

/** All the store's top-level categories as a grid; a tap opens the category's courses. */
public class AllCategoryViewAllActivity extends BaseActivity {

    private CategoryViewAllBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CategoryViewAllBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        TorvoBexViewUtils.INSTANCE.bindTitle(this, getString(R.string.all_categories_title_any_feed),
                R.drawable.ic_torvobex_category, binding.titleLayout);
        // Hides the title's arrow and the separate categoryList view, leaving list as the only
        // grid shown.
        binding.titleLayout.arrow.setVisibility(View.GONE);
        binding.categoryList.setVisibility(View.GONE);
        binding.back.setOnClickListener(view -> finish());
        CategoryViewAllAdapter adapter = new CategoryViewAllAdapter(this, new ArrayList<>());
        // Two columns, so six categories fill three rows.
        binding.list.setLayoutManager(new GridLayoutManager(this, 2));
        binding.list.setAdapter(adapter);
        // Both onSuccess and onError set the shimmer's root view to GONE; on error the adapter
        // keeps its empty list, so the screen shows no categories.
        CategoryDataLoader.INSTANCE.fetchSubCategories(new CategoryDataLoader.CategoryCallback() {
            @Override
            public void onSuccess(List<? extends StoreCategoryEntity> categories) {
                binding.shimmerLayoutVertical.getRootView().setVisibility(View.GONE);
                adapter.submitList(categories);
            }

            @Override
            public void onError(LoadError error) {
                binding.shimmerLayoutVertical.getRootView().setVisibility(View.GONE);
            }
        }, null);
    }
}
