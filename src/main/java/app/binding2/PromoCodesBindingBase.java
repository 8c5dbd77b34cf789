/*
 * Holds the views of a promo-code screen as public final fields: an input card with its text
 * field, apply text and clear button, an invalid-code message, and two containers, one for the
 * offer list and one for the empty state. A subclass finds the views and passes them in through
 * the one constructor, which stores each as given.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public abstract class PromoCodesBindingBase extends ViewDataBinding {

  public final MaterialCardView cardView;

  public final AppCompatEditText promoInput;

  public final AppCompatImageButton clearButton;

  public final LinearLayoutCompat noPromoContainer;

  public final LinearLayoutCompat promoListContainer;

  public final RecyclerView promoRecyclerView;

  public final AppCompatTextView applyText;

  public final AppCompatTextView availableOffersText;

  public final AppCompatTextView invalidPromoText;

  public final AppCompatTextView noPromoText;

  /**
   * Passes the binding component, root and local field count to ViewDataBinding and assigns each
   * view unchanged. There are no null checks, so a subclass that passes null leaves that field
   * null for the object's life.
   */
  protected PromoCodesBindingBase(Object _bindingComponent, View _root, int _localFieldCount,final MaterialCardView cardView, final AppCompatEditText promoInput, final AppCompatImageButton clearButton, final LinearLayoutCompat noPromoContainer, final LinearLayoutCompat promoListContainer, final RecyclerView promoRecyclerView, final AppCompatTextView applyText, final AppCompatTextView availableOffersText, final AppCompatTextView invalidPromoText, final AppCompatTextView noPromoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.promoInput = promoInput;
    this.clearButton = clearButton;
    this.noPromoContainer = noPromoContainer;
    this.promoListContainer = promoListContainer;
    this.promoRecyclerView = promoRecyclerView;
    this.applyText = applyText;
    this.availableOffersText = availableOffersText;
    this.invalidPromoText = invalidPromoText;
    this.noPromoText = noPromoText;
  }
}
