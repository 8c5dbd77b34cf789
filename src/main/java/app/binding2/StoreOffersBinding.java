/*
 * Binds item_torvobex_store_offers, a store offers block with a view pager, a dots indicator, an
 * offer container, an empty-state block and a title block. bind checks five ids in order. The two
 * included blocks, layout_no_content and title_layout, are passed to NoContentBinding.bind and
 * HelloTextBinding.bind, and their own failures propagate with the inner id. inflate creates the
 * tree detached and runs bind on it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.sudarshanclasses.courses.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import androidx.viewbinding.ViewBindings;

public final class StoreOffersBinding {
  private final LinearLayout rootView;

  public final DotsIndicator dotsIndicator;

  public final NoContentBinding noContent;

  public final LinearLayout offerContainer;

  /**
   * Holds the view with id store_offers_pager.
   */
  public final ViewPager offersPager;

  public final HelloTextBinding titleLayout;

  private StoreOffersBinding(LinearLayout rootView, DotsIndicator dotsIndicator,
      NoContentBinding noContent, LinearLayout offerContainer,
      ViewPager offersPager, HelloTextBinding titleLayout) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.noContent = noContent;
    this.offerContainer = offerContainer;
    this.offersPager = offersPager;
    this.titleLayout = titleLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static StoreOffersBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached means root is this layout's own root, not parent, so bind sees the
    // expected tree.
    View root = inflater.inflate(R.layout.item_torvobex_store_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StoreOffersBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.layout_no_content;
      View layoutNoContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoContent == null) {
        break missingId;
      }
      // This nested binding runs before offer_container is checked, so a missing view inside the
      // empty-state block is reported ahead of a missing offer_container.
      NoContentBinding noContent = NoContentBinding.bind(layoutNoContent);

      id = R.id.offer_container;
      LinearLayout offerContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerContainer == null) {
        break missingId;
      }

      id = R.id.store_offers_pager;
      ViewPager offersPager = ViewBindings.findChildViewById(rootView, id);
      if (offersPager == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Same nested pattern; the title text is then reached as titleLayout.txtHello.
      HelloTextBinding titleLayoutBinding = HelloTextBinding.bind(titleLayout);

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new StoreOffersBinding((LinearLayout) rootView, dotsIndicator, noContent,
          offerContainer, offersPager, titleLayoutBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
