/*
 * Holds twenty-five references for a drawer layout: the DrawerLayout, its content and drawer
 * frames, a toolbar with header texts and image buttons, two member cards with images and
 * initials, a NavigationView, an animation view and a nested shimmer binding. A subclass resolves
 * each view and passes it to the constructor. The constructor stores each one after the base class
 * records the root, and nothing here reacts to data.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;

public abstract class HomeDrawerBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView cardMember1;
    @NonNull
    public final MaterialCardView cardMember2;
    @NonNull
    public final MaterialCardView cardMembers;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final FrameLayout frameContent;
    @NonNull
    public final FrameLayout frameDrawer;
    @NonNull
    public final FrameLayout frameUnread;
    @NonNull
    public final LottieAnimationView headphoneAnim;
    /**
     * ibCylaRa, ibBack, ibClose, ibInfo and ibMenu are five AppCompatImageButton fields in a row,
     * so only constructor position tells them apart.
     */
    @NonNull
    public final AppCompatImageButton ibCylaRa;
    @NonNull
    public final AppCompatImageButton ibBack;
    @NonNull
    public final AppCompatImageButton ibClose;
    @NonNull
    public final AppCompatImageButton ibInfo;
    @NonNull
    public final AppCompatImageButton ibMenu;
    /**
     * Unlike its neighbours, this field is a platform ImageButton, not the AppCompat variant.
     */
    @NonNull
    public final ImageButton ibSearch;
    @NonNull
    public final AppCompatImageView ivMember1;
    @NonNull
    public final AppCompatImageView ivMember2;
    @NonNull
    public final LinearLayoutCompat llHeader;
    @NonNull
    public final NavigationView navView;
    /**
     * This is a nested ShimmerBinding, not a view. The subclass builds it from the shimmer view
     * and passes null when that view is absent.
     */
    @NonNull
    public final ShimmerBinding shimmerLayout;
    @NonNull
    public final Toolbar toolBar;
    @NonNull
    public final AppCompatTextView txtChannel;
    @NonNull
    public final AppCompatTextView txtEntity;
    @NonNull
    public final AppCompatTextView txtInitialsMember1;
    @NonNull
    public final AppCompatTextView txtInitialsMember2;
    @NonNull
    public final AppCompatTextView txtMemberCount;


    /**
     * Views are taken by position, and the runs of one type (three cards, five AppCompat image
     * buttons, five text views) mean a swapped argument still compiles but binds the wrong view.
     */
    protected HomeDrawerBinding(Object bindingComponent, View root, int localFieldCount
                                , MaterialCardView cardMember1
            , MaterialCardView cardMember2
            , MaterialCardView cardMembers
            , DrawerLayout drawerLayout
            , FrameLayout frameContent
            , FrameLayout frameDrawer
            , FrameLayout frameUnread
            , LottieAnimationView headphoneAnim
            , AppCompatImageButton ibCylaRa
            , AppCompatImageButton ibBack
            , AppCompatImageButton ibClose
            , AppCompatImageButton ibInfo
            , AppCompatImageButton ibMenu
            , ImageButton ibSearch
            , AppCompatImageView ivMember1
            , AppCompatImageView ivMember2
            , LinearLayoutCompat llHeader
            , NavigationView navView
            , ShimmerBinding shimmerLayout
            , Toolbar toolBar
            , AppCompatTextView txtChannel
            , AppCompatTextView txtEntity
            , AppCompatTextView txtInitialsMember1
            , AppCompatTextView txtInitialsMember2
            , AppCompatTextView txtMemberCount
    ) {
        // Records the root and sizes the observed-field table before any field is assigned.
        super(bindingComponent, root, localFieldCount);
        // These are plain stores with no null checks, so @NonNull on the fields is only a promise
        // from the caller of this constructor.
        this.cardMember1 = cardMember1;
        this.cardMember2 = cardMember2;
        this.cardMembers = cardMembers;
        this.drawerLayout = drawerLayout;
        this.frameContent = frameContent;
        this.frameDrawer = frameDrawer;
        this.frameUnread = frameUnread;
        this.headphoneAnim = headphoneAnim;
        this.ibCylaRa = ibCylaRa;
        this.ibBack = ibBack;
        this.ibClose = ibClose;
        this.ibInfo = ibInfo;
        this.ibMenu = ibMenu;
        this.ibSearch = ibSearch;
        this.ivMember1 = ivMember1;
        this.ivMember2 = ivMember2;
        this.llHeader = llHeader;
        this.navView = navView;
        this.shimmerLayout = shimmerLayout;
        this.toolBar = toolBar;
        this.txtChannel = txtChannel;
        this.txtEntity = txtEntity;
        this.txtInitialsMember1 = txtInitialsMember1;
        this.txtInitialsMember2 = txtInitialsMember2;
        this.txtMemberCount = txtMemberCount;
    }

}
