/*
 * Ties the premium options layout to typed fields. inflate() builds the view tree, attaches it
 * when asked, and hands it to bind(). The constructor then looks up each child under the root
 * through find(), which throws at the first absent one. A binding therefore either holds every
 * view or is never made. getRoot() returns the FrameLayout root for setContentView or for adding
 * to a parent.
 */
package solmenia.app.photovault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import solmenia.app.photovault.R;

/**
 * Holds the views of activity_upgrade_premium_options. bind() throws if any required child is absent,
 * so every field is non-null once it is built.
 */
public final class ActivityUpgradePremiumOptionsBinding {
  /**
   * This is the same View given to bind(), kept with its FrameLayout type.
   */
  @NonNull public final FrameLayout rootView;
  @NonNull public final ImageButton btnClose;
  @NonNull public final Button btnContinue;
  @NonNull public final FrameLayout btnLifetime, btnMonthly, btnTrial;
  @NonNull public final ImageView imageRadioLifetime, imageRadioMonthly, imageRadioTrial;
  @NonNull public final LinearLayout layoutButtons, layoutContent, layoutLifetime, layoutMonthly,
      layoutReasons, layoutSubscribe, layoutTrial;
  @NonNull public final RelativeLayout layoutClose;
  @NonNull public final TextView textviewLifetime, textviewMonthly, textviewPriceLifetime,
      textviewPriceMonthly, textviewPriceTrial, textviewSubscriptionInfo, textviewTrial;
  @NonNull public final View viewPadding;

  /** rootView must be the layout's FrameLayout root. The children are looked up in a fixed order. */
  private ActivityUpgradePremiumOptionsBinding(@NonNull View rootView) {
    // A root that is not a FrameLayout fails this cast with ClassCastException before any child is
    // looked up.
    this.rootView = (FrameLayout) rootView;
    btnClose = find(rootView, R.id.btn_close);
    btnContinue = find(rootView, R.id.btn_continue);
    btnLifetime = find(rootView, R.id.btn_lifetime);
    btnMonthly = find(rootView, R.id.btn_monthly);
    btnTrial = find(rootView, R.id.btn_trial);
    imageRadioLifetime = find(rootView, R.id.image_radio_lifetime);
    imageRadioMonthly = find(rootView, R.id.image_radio_monthly);
    imageRadioTrial = find(rootView, R.id.image_radio_trial);
    layoutButtons = find(rootView, R.id.layout_buttons);
    layoutClose = find(rootView, R.id.layout_close);
    layoutContent = find(rootView, R.id.layout_content);
    layoutLifetime = find(rootView, R.id.layout_lifetime);
    layoutMonthly = find(rootView, R.id.layout_monthly);
    layoutReasons = find(rootView, R.id.layout_reasons);
    layoutSubscribe = find(rootView, R.id.layout_subscribe);
    layoutTrial = find(rootView, R.id.layout_trial);
    textviewLifetime = find(rootView, R.id.textview_lifetime);
    textviewMonthly = find(rootView, R.id.textview_monthly);
    textviewPriceLifetime = find(rootView, R.id.textview_price_lifetime);
    textviewPriceMonthly = find(rootView, R.id.textview_price_monthly);
    textviewPriceTrial = find(rootView, R.id.textview_price_trial);
    textviewSubscriptionInfo = find(rootView, R.id.textview_subscription_info);
    textviewTrial = find(rootView, R.id.textview_trial);
    viewPadding = find(rootView, R.id.view_padding);
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradePremiumOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root gets no layout params from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradePremiumOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent's layout params still apply, and it is added
    // by hand below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_upgrade_premium_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree is checked at once, so a layout that lacks any of the ids fails
    // here.
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradePremiumOptionsBinding bind(@NonNull View rootView) {
    return new ActivityUpgradePremiumOptionsBinding(rootView);
  }

  /** The first child that is missing ends the binding, named by its full resource name. */
  private static <T extends View> T find(View rootView, int id) {
    // The lookup covers the root and its descendants, so views nested inside layout_content are
    // found too. With duplicate ids, the first match found wins.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The resource name has the form package:type/entry, for example
      // solmenia.app.photovault:id/btn_close.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
