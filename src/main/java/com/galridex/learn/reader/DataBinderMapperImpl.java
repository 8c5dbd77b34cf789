/*
 * Resolves inflated layouts to their binding objects for the data binding runtime. getDataBinder
 * takes a layout resource id, turns it through INTERNAL_LAYOUT_ID_LOOKUP into a local constant
 * from 1 to 23, checks that the root view's tag names that same layout, and constructs the
 * matching binding class. getLayoutId runs the other way, from a tag string to the resource id,
 * through InnerLayoutIdLookup. The two tables and the switch must list the same 23 layouts. Ids
 * and tags this mapper does not know yield null or 0 rather than an error.
 */
package com.galridex.learn.reader;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sudarshanclasses.courses.R;

import java.util.ArrayList;
import java.util.List;

import app.binding2.BlockedUsersBindingImpl;
import app.binding2.ConfirmDialogBindingImpl;
import app.binding2.DateTextBindingImpl;
import bindings.DialogCodeAppliedBinding;
import bindings.DialogMarketingConsentBinding;
import app.binding2.InputFieldBindingImpl;
import bindings.ItemMembershipChecklistBinding;
import app.binding2.LoginBinding;
import app.binding2.MembershipPlanBinding;
import app.binding2.OnboardingBindingImpl;
import app.binding2.PhoneNumberBinding;
import app.binding2.PromoCodesBinding;
import app.binding2.RadioButtonBinding;
import app.binding2.RadioQuestionBinding;
import app.binding2.RegisterFormBindingImpl;
import app.binding2.RelativeRootBinding;
import app.binding2.ReportDialogBinding;
import app.binding2.SignupFormBindingImpl;
import app.binding2.SubmitDialogBinding;
import app.binding2.TitleListBindingImpl;
import app.binding2.TryAgainBindingImpl;
import app.binding2.UploadItemBinding;
import app.binding2.UserRowBinding;

/**
 * Holds no instance state; every lookup goes through static tables, so any number of instances
 * behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout this mapper does not handle, so no constant may be 0.
   * Beyond that the values only need to be distinct and to match a case in the switch.
   */
  private static final int LAYOUT_ACTIVITYBLOCKEDUSERS = 1;

  private static final int LAYOUT_ACTIVITYCREATENEWACCOUNT = 2;

  private static final int LAYOUT_ACTIVITYCUSTOMFIELDS = 3;

  private static final int LAYOUT_ACTIVITYEMAILPHONELOGIN = 4;

  private static final int LAYOUT_ACTIVITYREPORTBLOCK = 5;

  private static final int LAYOUT_DIALOGCODEAPPLIED = 6;

  private static final int LAYOUT_DIALOGMARKETINGCONSENT = 7;

  private static final int LAYOUT_DIALOGMEMBERSHIP = 8;

  private static final int LAYOUT_DIALOGREPORTBLOCK = 9;

  private static final int LAYOUT_FRAGMENTALREADYENROLLED = 10;

  private static final int LAYOUT_FRAGMENTBILLINGDETAILS = 11;

  private static final int LAYOUT_FRAGMENTPAYMENTFAILED = 12;

  private static final int LAYOUT_FRAGMENTPROMOCODES = 13;

  private static final int LAYOUT_ITEMBLOCKEDUSER = 14;

  private static final int LAYOUT_ITEMFIELDDATE = 15;

  private static final int LAYOUT_ITEMFIELDINPUTLAYOUT = 16;

  private static final int LAYOUT_ITEMFIELDLISTPICKER = 17;

  private static final int LAYOUT_ITEMFIELDPHONENUMBER = 18;

  private static final int LAYOUT_ITEMFIELDRADIOBUTTON = 19;

  private static final int LAYOUT_ITEMFIELDRADIOGROUP = 20;

  private static final int LAYOUT_ITEMFIELDUPLOADIMAGE = 21;

  private static final int LAYOUT_ITEMMEMBERSHIPCHECKLIST = 22;

  private static final int LAYOUT_LAYOUTPROGRESSLIGHT = 23;

  /**
   * Maps each R.layout id to one of the constants above; the initial capacity of 23 equals the
   * number of puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Adding a layout takes four matching edits: a new constant, a put in this block, a case in
    // getDataBinder, and a tag entry in InnerLayoutIdLookup. If the case is missing, the lookup
    // finds the id, the switch falls through, and the method returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blocked_users, LAYOUT_ACTIVITYBLOCKEDUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_new_account, LAYOUT_ACTIVITYCREATENEWACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_fields, LAYOUT_ACTIVITYCUSTOMFIELDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_phone_login, LAYOUT_ACTIVITYEMAILPHONELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_block, LAYOUT_ACTIVITYREPORTBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_code_applied, LAYOUT_DIALOGCODEAPPLIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_marketing_consent, LAYOUT_DIALOGMARKETINGCONSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_membership, LAYOUT_DIALOGMEMBERSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_report_block, LAYOUT_DIALOGREPORTBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_already_enrolled, LAYOUT_FRAGMENTALREADYENROLLED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_billing_details, LAYOUT_FRAGMENTBILLINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_failed, LAYOUT_FRAGMENTPAYMENTFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_promo_codes, LAYOUT_FRAGMENTPROMOCODES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blocked_user, LAYOUT_ITEMBLOCKEDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_field_date, LAYOUT_ITEMFIELDDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_field_input_layout, LAYOUT_ITEMFIELDINPUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_field_list_picker, LAYOUT_ITEMFIELDLISTPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_field_phone_number, LAYOUT_ITEMFIELDPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_field_radio_button, LAYOUT_ITEMFIELDRADIOBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_field_radio_group, LAYOUT_ITEMFIELDRADIOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_field_upload_image, LAYOUT_ITEMFIELDUPLOADIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_membership_checklist, LAYOUT_ITEMMEMBERSHIPCHECKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_progress_light, LAYOUT_LAYOUTPROGRESSLIGHT);
  }

  /**
   * Mappers of the modules this one depends on, so their layouts resolve through the same chain.
   * Capacity 2 matches the two entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Each call builds new instances of both dependency mappers; the list is not kept between
    // calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.community.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout. Example: R.layout.item_field_date becomes local
   * id 15, the tag must read exactly "layout/item_field_date_0", and the result is a
   * DateTextBindingImpl. An id not in the table gives 0, so the method returns null without
   * reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the id is known to be one of the 23, so views from other layouts
      // are never required to carry a tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is an error for any known layout. It is checked once, before the switch,
        // so each case only has to compare strings.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. equals is called on the literal, so a non-String
      // tag or a tag naming another layout fails the comparison and the case throws
      // IllegalArgumentException showing the received tag. The class built in each case does not
      // follow the layout name, so read the case itself to see which binding class a layout gets.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBLOCKEDUSERS: {
          if("layout/activity_blocked_users_0".equals(tag)) {
            return new BlockedUsersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_blocked_users is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATENEWACCOUNT: {
          if("layout/activity_create_new_account_0".equals(tag)) {
            return new RegisterFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_new_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMFIELDS: {
          if("layout/activity_custom_fields_0".equals(tag)) {
            return new OnboardingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_fields is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILPHONELOGIN: {
          if("layout/activity_email_phone_login_0".equals(tag)) {
            return new LoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_phone_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTBLOCK: {
          if("layout/activity_report_block_0".equals(tag)) {
            return new ReportDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_block is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCODEAPPLIED: {
          if("layout/dialog_code_applied_0".equals(tag)) {
            return new DialogCodeAppliedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_code_applied is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMARKETINGCONSENT: {
          if("layout/dialog_marketing_consent_0".equals(tag)) {
            return new DialogMarketingConsentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_marketing_consent is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEMBERSHIP: {
          if("layout/dialog_membership_0".equals(tag)) {
            return new MembershipPlanBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_membership is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREPORTBLOCK: {
          if("layout/dialog_report_block_0".equals(tag)) {
            return new SubmitDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_report_block is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALREADYENROLLED: {
          if("layout/fragment_already_enrolled_0".equals(tag)) {
            return new ConfirmDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_already_enrolled is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBILLINGDETAILS: {
          if("layout/fragment_billing_details_0".equals(tag)) {
            return new SignupFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_billing_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTFAILED: {
          if("layout/fragment_payment_failed_0".equals(tag)) {
            return new TryAgainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROMOCODES: {
          if("layout/fragment_promo_codes_0".equals(tag)) {
            return new PromoCodesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promo_codes is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBLOCKEDUSER: {
          if("layout/item_blocked_user_0".equals(tag)) {
            return new UserRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_blocked_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFIELDDATE: {
          if("layout/item_field_date_0".equals(tag)) {
            return new DateTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_field_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFIELDINPUTLAYOUT: {
          if("layout/item_field_input_layout_0".equals(tag)) {
            return new InputFieldBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_field_input_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFIELDLISTPICKER: {
          if("layout/item_field_list_picker_0".equals(tag)) {
            return new TitleListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_field_list_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFIELDPHONENUMBER: {
          if("layout/item_field_phone_number_0".equals(tag)) {
            return new PhoneNumberBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_field_phone_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFIELDRADIOBUTTON: {
          if("layout/item_field_radio_button_0".equals(tag)) {
            return new RadioButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_field_radio_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFIELDRADIOGROUP: {
          if("layout/item_field_radio_group_0".equals(tag)) {
            return new RadioQuestionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_field_radio_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFIELDUPLOADIMAGE: {
          if("layout/item_field_upload_image_0".equals(tag)) {
            return new UploadItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_field_upload_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEMBERSHIPCHECKLIST: {
          if("layout/item_membership_checklist_0".equals(tag)) {
            return new ItemMembershipChecklistBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_membership_checklist is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROGRESSLIGHT: {
          if("layout/layout_progress_light_0".equals(tag)) {
            return new RelativeRootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_progress_light is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not in INTERNAL_LAYOUT_ID_LOOKUP; every known id either returns
    // a binding or throws inside the switch.
    return null;
  }

  /**
   * Multi-root variant: only the first view's tag is checked, and none of the 23 layouts is built
   * here. It therefore returns null whenever it does not throw, including for a null or empty
   * array and for ids this mapper knows.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // views[0] is the view whose tag is checked; the length check above guarantees it exists.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to an R.layout id. Example: "layout/dialog_membership_0" gives
   * R.layout.dialog_membership. Null or an unlisted tag gives 0, the same value that marks an
   * absent key in the table above.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the map is only
    // built once a tag is looked up. The Integer is unboxed only after the null check, so an
    // unknown tag returns 0 instead of throwing NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only local id 0 is known, and it maps to "_all"; SparseArray.get returns null for any other
   * id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Nested holder, so the table is created on the first call to convertBrIdToString; capacity 1
   * matches its single entry.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-resource map, built on first use. Its keys must be exactly the strings
   * compared in the switch of getDataBinder; otherwise getLayoutId and getDataBinder disagree
   * about a layout. The map is sized for its 23 entries.
   */
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(23);

    static {
      sKeys.put("layout/activity_blocked_users_0", R.layout.activity_blocked_users);
      sKeys.put("layout/activity_create_new_account_0", R.layout.activity_create_new_account);
      sKeys.put("layout/activity_custom_fields_0", R.layout.activity_custom_fields);
      sKeys.put("layout/activity_email_phone_login_0", R.layout.activity_email_phone_login);
      sKeys.put("layout/activity_report_block_0", R.layout.activity_report_block);
      sKeys.put("layout/dialog_code_applied_0", R.layout.dialog_code_applied);
      sKeys.put("layout/dialog_marketing_consent_0", R.layout.dialog_marketing_consent);
      sKeys.put("layout/dialog_membership_0", R.layout.dialog_membership);
      sKeys.put("layout/dialog_report_block_0", R.layout.dialog_report_block);
      sKeys.put("layout/fragment_already_enrolled_0", R.layout.fragment_already_enrolled);
      sKeys.put("layout/fragment_billing_details_0", R.layout.fragment_billing_details);
      sKeys.put("layout/fragment_payment_failed_0", R.layout.fragment_payment_failed);
      sKeys.put("layout/fragment_promo_codes_0", R.layout.fragment_promo_codes);
      sKeys.put("layout/item_blocked_user_0", R.layout.item_blocked_user);
      sKeys.put("layout/item_field_date_0", R.layout.item_field_date);
      sKeys.put("layout/item_field_input_layout_0", R.layout.item_field_input_layout);
      sKeys.put("layout/item_field_list_picker_0", R.layout.item_field_list_picker);
      sKeys.put("layout/item_field_phone_number_0", R.layout.item_field_phone_number);
      sKeys.put("layout/item_field_radio_button_0", R.layout.item_field_radio_button);
      sKeys.put("layout/item_field_radio_group_0", R.layout.item_field_radio_group);
      sKeys.put("layout/item_field_upload_image_0", R.layout.item_field_upload_image);
      sKeys.put("layout/item_membership_checklist_0", R.layout.item_membership_checklist);
      sKeys.put("layout/layout_progress_light_0", R.layout.layout_progress_light);
    }
  }
}
