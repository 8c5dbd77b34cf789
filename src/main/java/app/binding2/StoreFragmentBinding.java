/*
 * Binds the store fragment layout, rooted in a CoordinatorLayout, to typed fields for its app bar,
 * toolbar, search box, notification badge, profile picture, list and an included no-internet
 * layout. inflate turns the layout resource into views and calls bind, which looks up thirteen
 * children by id in order and throws on the first one missing, so a returned instance has every
 * field set. Unlike the other view bindings here, only the three-argument inflate is offered.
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
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.sudarshanclasses.courses.R;

public final class StoreFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView actvSearch;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView cardProfilePic;

  @NonNull
  public final RelativeLayout frameNotifications;

  @NonNull
  public final FrameLayout frameSearch;

  @NonNull
  public final AppCompatImageButton ibCloseNew;

  @NonNull
  public final AppCompatImageView ibNotifications;

  @NonNull
  public final AppCompatImageView ibSearch;

  @NonNull
  public final NoInternetWithTitleBinding layoutNoInternet;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatImageView profilePic;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView txtNotificationCount;

  private StoreFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatAutoCompleteTextView actvSearch, @NonNull AppBarLayout appBar,
      @NonNull MaterialCardView cardProfilePic, @NonNull RelativeLayout frameNotifications,
      @NonNull FrameLayout frameSearch, @NonNull AppCompatImageButton ibCloseNew,
      @NonNull AppCompatImageView ibNotifications, @NonNull AppCompatImageView ibSearch,
      @NonNull NoInternetWithTitleBinding layoutNoInternet, @NonNull RecyclerView list,
      @NonNull AppCompatImageView profilePic, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView txtNotificationCount) {
    this.rootView = rootView;
    this.actvSearch = actvSearch;
    this.appBar = appBar;
    this.cardProfilePic = cardProfilePic;
    this.frameNotifications = frameNotifications;
    this.frameSearch = frameSearch;
    this.ibCloseNew = ibCloseNew;
    this.ibNotifications = ibNotifications;
    this.ibSearch = ibSearch;
    this.layoutNoInternet = layoutNoInternet;
    this.list = list;
    this.profilePic = profilePic;
    this.toolbar = toolbar;
    this.txtNotificationCount = txtNotificationCount;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; it is added to parent afterwards only when
    // attachToParent is true, while parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id in id, so when a view is not found the break leaves id on
    // that view. For example, a layout lacking frame_search gets past actv_search, app_bar,
    // card_profile_pic and frame_notifications, then exits with id equal to R.id.frame_search.
    missingId: {
      id = R.id.actv_search;
      AppCompatAutoCompleteTextView actvSearch = ViewBindings.findChildViewById(rootView, id);
      if (actvSearch == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.card_profile_pic;
      MaterialCardView cardProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (cardProfilePic == null) {
        break missingId;
      }

      id = R.id.frame_notifications;
      RelativeLayout frameNotifications = ViewBindings.findChildViewById(rootView, id);
      if (frameNotifications == null) {
        break missingId;
      }

      id = R.id.frame_search;
      FrameLayout frameSearch = ViewBindings.findChildViewById(rootView, id);
      if (frameSearch == null) {
        break missingId;
      }

      id = R.id.ib_close_new;
      AppCompatImageButton ibCloseNew = ViewBindings.findChildViewById(rootView, id);
      if (ibCloseNew == null) {
        break missingId;
      }

      // ibNotifications and ibSearch are typed as image views, while ibCloseNew is an image
      // button. Each field type must match the view in the layout, or the assignment fails with
      // ClassCastException.
      id = R.id.ib_notifications;
      AppCompatImageView ibNotifications = ViewBindings.findChildViewById(rootView, id);
      if (ibNotifications == null) {
        break missingId;
      }

      id = R.id.ib_search;
      AppCompatImageView ibSearch = ViewBindings.findChildViewById(rootView, id);
      if (ibSearch == null) {
        break missingId;
      }

      // The included layout is first found as a plain View and checked for null here, so an absent
      // include is reported by its own id like any other view.
      id = R.id.layout_no_internet;
      View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      // Wraps the included view in its own binding before the remaining lookups run. The field
      // holds that binding object, not the raw View.
      NoInternetWithTitleBinding binding_layoutNoInternet = NoInternetWithTitleBinding.bind(layoutNoInternet);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.profile_pic;
      AppCompatImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_notification_count;
      AppCompatTextView txtNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationCount == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. rootView is cast to CoordinatorLayout
      // here, so a root of another type fails only at this point, after every child was found.
      return new StoreFragmentBinding((CoordinatorLayout) rootView, actvSearch, appBar,
          cardProfilePic, frameNotifications, frameSearch, ibCloseNew, ibNotifications, ibSearch,
          binding_layoutNoInternet, list, profilePic, toolbar, txtNotificationCount);
    }
    // Turns the numeric id of the first missing view into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
