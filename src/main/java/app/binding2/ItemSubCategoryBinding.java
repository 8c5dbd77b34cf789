package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;
import com.sudarshanclasses.courses.R;

/** A sub-category chip of the view-all screen (item_category_list_layout). */
public final class ItemSubCategoryBinding {
  private final LinearLayoutCompat rootView;

  public final LinearLayout chipLayout;
  public final AppCompatTextView title;

  private ItemSubCategoryBinding(LinearLayoutCompat rootView, LinearLayout chipLayout, AppCompatTextView title) {
    this.rootView = rootView;
    this.chipLayout = chipLayout;
    this.title = title;
  }

  public LinearLayoutCompat getRootView() {
    return rootView;
  }

  public static ItemSubCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSubCategoryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.chip_layout;
      LinearLayout chipLayout = ViewBindings.findChildViewById(rootView, id);
      if (chipLayout == null) {
        break missingId;
      }
      id = R.id.txt_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      return new ItemSubCategoryBinding((LinearLayoutCompat) rootView, chipLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
