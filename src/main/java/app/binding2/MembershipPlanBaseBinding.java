/*
 * Declares the 22 views of the membership plan dialog as public final fields. There is one card
 * for each plan, a close card, a cover image, a checklist list, two linear layouts, a root
 * relative layout and the title texts. Each field is set once by the constructor and never
 * reassigned. Being abstract, the class is built only through a subclass that finds the views and
 * passes them in.
 */
package app.binding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

/**
 * Base binding of dialog_membership (generated shape): the membership plan dialog with its annual
 * and monthly plan cards. MembershipPlanBinding maps the views.
 */
public abstract class MembershipPlanBaseBinding extends ViewDataBinding {
  /**
   * The annual and monthly cards are both MaterialCardView, like cardClose, so only argument
   * position tells them apart.
   */
  @NonNull
  public final MaterialCardView cardAnnually;

  @NonNull
  public final MaterialCardView cardClose;

  @NonNull
  public final MaterialCardView cardMonthly;

  /**
   * designLayout and loadingLayout have the same type; nothing in this class decides which one is
   * visible.
   */
  @NonNull
  public final LinearLayoutCompat designLayout;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final LinearLayoutCompat loadingLayout;

  /**
   * Exposed publicly here, and typed as the RelativeLayout the subclass passes in.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView rvChecklist;

  /**
   * The six annual texts (discount, discounted price, duration, price, recur time, title) mirror
   * the six monthly ones below field for field.
   */
  @NonNull
  public final AppCompatTextView txtAnnuallyDiscount;

  @NonNull
  public final AppCompatTextView txtAnnuallyDiscountedPrice;

  @NonNull
  public final AppCompatTextView txtAnnuallyDuration;

  @NonNull
  public final AppCompatTextView txtAnnuallyPrice;

  @NonNull
  public final AppCompatTextView txtAnnuallyRecurTime;

  @NonNull
  public final AppCompatTextView txtAnnuallyTitle;

  @NonNull
  public final AppCompatTextView txtChooseAMembershipPlan;

  /**
   * Monthly counterparts of the annual texts, declared in the same order.
   */
  @NonNull
  public final AppCompatTextView txtMonthlyDiscount;

  @NonNull
  public final AppCompatTextView txtMonthlyDiscountedPrice;

  @NonNull
  public final AppCompatTextView txtMonthlyDuration;

  @NonNull
  public final AppCompatTextView txtMonthlyPrice;

  @NonNull
  public final AppCompatTextView txtMonthlyRecurTime;

  @NonNull
  public final AppCompatTextView txtMonthlyTitle;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * All 22 parameters follow the field order above, and 16 of them are AppCompatTextView. Swapping
   * two text arguments, such as the annual and monthly price, would still compile but show values
   * in the wrong place.
   */
  protected MembershipPlanBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardAnnually,
      MaterialCardView cardClose,
      MaterialCardView cardMonthly,
      LinearLayoutCompat designLayout,
      AppCompatImageView ivCover,
      LinearLayoutCompat loadingLayout,
      RelativeLayout rootLayout,
      RecyclerView rvChecklist,
      AppCompatTextView txtAnnuallyDiscount,
      AppCompatTextView txtAnnuallyDiscountedPrice,
      AppCompatTextView txtAnnuallyDuration,
      AppCompatTextView txtAnnuallyPrice,
      AppCompatTextView txtAnnuallyRecurTime,
      AppCompatTextView txtAnnuallyTitle,
      AppCompatTextView txtChooseAMembershipPlan,
      AppCompatTextView txtMonthlyDiscount,
      AppCompatTextView txtMonthlyDiscountedPrice,
      AppCompatTextView txtMonthlyDuration,
      AppCompatTextView txtMonthlyPrice,
      AppCompatTextView txtMonthlyRecurTime,
      AppCompatTextView txtMonthlyTitle,
      AppCompatTextView txtTitle) {
    // The local field count goes unchanged to ViewDataBinding; the subclass decides how many
    // observables are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardAnnually = cardAnnually;
    this.cardClose = cardClose;
    this.cardMonthly = cardMonthly;
    this.designLayout = designLayout;
    this.ivCover = ivCover;
    this.loadingLayout = loadingLayout;
    this.rootLayout = rootLayout;
    this.rvChecklist = rvChecklist;
    this.txtAnnuallyDiscount = txtAnnuallyDiscount;
    this.txtAnnuallyDiscountedPrice = txtAnnuallyDiscountedPrice;
    this.txtAnnuallyDuration = txtAnnuallyDuration;
    this.txtAnnuallyPrice = txtAnnuallyPrice;
    this.txtAnnuallyRecurTime = txtAnnuallyRecurTime;
    this.txtAnnuallyTitle = txtAnnuallyTitle;
    this.txtChooseAMembershipPlan = txtChooseAMembershipPlan;
    this.txtMonthlyDiscount = txtMonthlyDiscount;
    this.txtMonthlyDiscountedPrice = txtMonthlyDiscountedPrice;
    this.txtMonthlyDuration = txtMonthlyDuration;
    this.txtMonthlyPrice = txtMonthlyPrice;
    this.txtMonthlyRecurTime = txtMonthlyRecurTime;
    this.txtMonthlyTitle = txtMonthlyTitle;
    this.txtTitle = txtTitle;
  }
}
