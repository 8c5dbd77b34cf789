/*
 * Binds the home screen layout, whose root is a DrawerLayout, to typed fields for its bottom
 * navigation, drawer, content frames, cover images and cart footer. inflate turns the layout
 * resource into views and hands the root to bind, which looks up each child by id in a fixed order
 * and throws on the first one missing. A returned instance has every field set, and none of them
 * changes afterwards. getRoot returns the same DrawerLayout that is also exposed as drawerLayout.
 */
package app.binding2;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.sudarshanclasses.courses.R;

public final class HomeActivityBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final MaterialButton checkout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final FrameLayout frameDrawer;

  @NonNull
  public final FrameLayout frameImages;

  @NonNull
  public final AppCompatImageView ivCover1;

  @NonNull
  public final AppCompatImageView ivCover2;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final RelativeLayout rlCartFooter;

  @NonNull
  public final AppCompatTextView txtCartPrice;

  @NonNull
  public final AppCompatTextView txtCartTitle;

  private HomeActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull MaterialButton checkout,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout frameContainer,
      @NonNull FrameLayout frameDrawer, @NonNull FrameLayout frameImages,
      @NonNull AppCompatImageView ivCover1, @NonNull AppCompatImageView ivCover2,
      @NonNull NavigationView navView, @NonNull RelativeLayout rlCartFooter,
      @NonNull AppCompatTextView txtCartPrice, @NonNull AppCompatTextView txtCartTitle) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.checkout = checkout;
    this.drawerLayout = drawerLayout;
    this.frameContainer = frameContainer;
    this.frameDrawer = frameDrawer;
    this.frameImages = frameImages;
    this.ivCover1 = ivCover1;
    this.ivCover2 = ivCover2;
    this.navView = navView;
    this.rlCartFooter = rlCartFooter;
    this.txtCartPrice = txtCartPrice;
    this.txtCartTitle = txtCartTitle;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: inflates with no parent and attaches nothing, so the caller adds
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only when attachToParent is true; parent
    // is still passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id to the shared id variable before searching, so when a null result
    // breaks out of the block, id names the first view not found. For example, if frame_drawer is
    // absent, the lookups for bottom_navigation, btn_checkout and frame_container succeed, id is
    // left at R.id.frame_drawer, and the exception message carries that resource name.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // The checkout field is filled from the view with id btn_checkout; the field name and the id
      // differ.
      id = R.id.btn_checkout;
      MaterialButton checkout = ViewBindings.findChildViewById(rootView, id);
      if (checkout == null) {
        break missingId;
      }

      // drawerLayout is the root cast, not a looked-up child. The cast runs before the remaining
      // lookups, so a root of another type fails with ClassCastException before any later missing
      // id can be reported.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.frame_drawer;
      FrameLayout frameDrawer = ViewBindings.findChildViewById(rootView, id);
      if (frameDrawer == null) {
        break missingId;
      }

      id = R.id.frame_images;
      FrameLayout frameImages = ViewBindings.findChildViewById(rootView, id);
      if (frameImages == null) {
        break missingId;
      }

      id = R.id.iv_cover_1;
      AppCompatImageView ivCover1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover1 == null) {
        break missingId;
      }

      id = R.id.iv_cover_2;
      AppCompatImageView ivCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover2 == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.rl_cart_footer;
      RelativeLayout rlCartFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlCartFooter == null) {
        break missingId;
      }

      id = R.id.txt_cart_price;
      AppCompatTextView txtCartPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtCartPrice == null) {
        break missingId;
      }

      id = R.id.txt_cart_title;
      AppCompatTextView txtCartTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCartTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root is cast again and passed both as
      // rootView and as drawerLayout.
      return new HomeActivityBinding((DrawerLayout) rootView, bottomNavigation, checkout,
          drawerLayout, frameContainer, frameDrawer, frameImages, ivCover1, ivCover2, navView,
          rlCartFooter, txtCartPrice, txtCartTitle);
    }
    // getResourceName gives the full package:type/entry name of the failing id. The failure is
    // signalled as a NullPointerException rather than a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
