/*
 * Typed handle on the item_message layout, keeping one final reference per view of a message row.
 * The views cover a sender card with image and initials, name, time and text, image and file
 * attachment lists, a reactions flow, a link-preview card with title, cover, description, icon and
 * site name, a replies list and counter, a join card, and a welcome block with channel emoji,
 * title and onboarding list. A subclass resolves the views and passes them to the protected
 * constructor. The static inflate methods inflate item_message and return the binding typed as
 * this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.community.utils.FlowLayout;
import com.google.android.material.card.MaterialCardView;

import com.sudarshanclasses.courses.R;

public abstract class MessageItemBinding2 extends ViewDataBinding {
  public final MaterialCardView cardImageAttachments;

  public final MaterialCardView cardJoinNow;

  public final MaterialCardView cardLink;

  public final MaterialCardView cardUser;

  /**
   * FlowLayout comes from com.community.utils and is held here like any other view reference.
   */
  public final FlowLayout flowReactions;

  public final AppCompatImageView chatImage;

  public final AppCompatImageView linkCover;

  public final AppCompatImageView siteIcon;

  public final AppCompatImageView userImage;

  public final LinearLayoutCompat messageLayout;

  public final LinearLayoutCompat welcomeLayout;

  public final LinearLayoutCompat welcomeMessageLayout;

  /**
   * This is a separate view from the binding's root returned by getRoot(); MessageItemBindingImpl
   * fills it from slot 1, not slot 0.
   */
  public final RelativeLayout messageRoot;

  public final RecyclerView filesList;

  public final RecyclerView imageAttachmentsList;

  public final RecyclerView onboardingList;

  public final RecyclerView repliesList;

  public final AppCompatTextView channelEmojiText;

  public final AppCompatTextView channelTitleText;

  public final AppCompatTextView initialsText;

  public final AppCompatTextView messageText;

  public final AppCompatTextView nameText;

  public final AppCompatTextView repliesText;

  public final AppCompatTextView siteDescriptionText;

  public final AppCompatTextView siteNameText;

  public final AppCompatTextView siteTitleText;

  public final AppCompatTextView timeText;

  /**
   * Takes 27 view arguments, one per field in field order. Four RecyclerViews and ten
   * AppCompatTextViews share types, so a subclass that swaps two of them still compiles but binds
   * the wrong views; the order must match exactly.
   */
  protected MessageItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardImageAttachments, MaterialCardView cardJoinNow,
      MaterialCardView cardLink, MaterialCardView cardUser,
      FlowLayout flowReactions, AppCompatImageView chatImage,
      AppCompatImageView linkCover, AppCompatImageView siteIcon,
      AppCompatImageView userImage, LinearLayoutCompat messageLayout,
      LinearLayoutCompat welcomeLayout, LinearLayoutCompat welcomeMessageLayout,
      RelativeLayout messageRoot, RecyclerView filesList,
      RecyclerView imageAttachmentsList, RecyclerView onboardingList,
      RecyclerView repliesList, AppCompatTextView channelEmojiText,
      AppCompatTextView channelTitleText, AppCompatTextView initialsText,
      AppCompatTextView messageText, AppCompatTextView nameText,
      AppCompatTextView repliesText, AppCompatTextView siteDescriptionText,
      AppCompatTextView siteNameText, AppCompatTextView siteTitleText,
      AppCompatTextView timeText) {
    // MessageItemBindingImpl passes 0 as the local field count, because the layout has no observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardImageAttachments = cardImageAttachments;
    this.cardJoinNow = cardJoinNow;
    this.cardLink = cardLink;
    this.cardUser = cardUser;
    this.flowReactions = flowReactions;
    this.chatImage = chatImage;
    this.linkCover = linkCover;
    this.siteIcon = siteIcon;
    this.userImage = userImage;
    this.messageLayout = messageLayout;
    this.welcomeLayout = welcomeLayout;
    this.welcomeMessageLayout = welcomeMessageLayout;
    this.messageRoot = messageRoot;
    this.filesList = filesList;
    this.imageAttachmentsList = imageAttachmentsList;
    this.onboardingList = onboardingList;
    this.repliesList = repliesList;
    this.channelEmojiText = channelEmojiText;
    this.channelTitleText = channelTitleText;
    this.initialsText = initialsText;
    this.messageText = messageText;
    this.nameText = nameText;
    this.repliesText = repliesText;
    this.siteDescriptionText = siteDescriptionText;
    this.siteNameText = siteNameText;
    this.siteTitleText = siteTitleText;
    this.timeText = timeText;
  }

  public static MessageItemBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageItemBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates item_message and attaches it to root only when attachToRoot is true. The binding
    // created for that layout is cast to this type.
    return ViewDataBinding.<MessageItemBinding2>inflateInternal(inflater, R.layout.item_message, root, attachToRoot, component);
  }
}
