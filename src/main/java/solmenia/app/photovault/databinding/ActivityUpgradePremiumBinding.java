/*
 * Holds typed references to the views of the upgrade-to-premium screen layout. An instance comes
 * from inflate or bind. inflate builds R.layout.activity_upgrade_premium, optionally adds it to a
 * parent, and hands the root to bind. bind looks up each required ID in a fixed order and stops at
 * the first missing one. It then throws a NullPointerException that names that ID's full resource
 * name, so a returned binding has every field set.
 */
package solmenia.app.photovault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import solmenia.app.photovault.R;

public final class ActivityUpgradePremiumBinding {
  /**
   * The layout's root, also returned by getRoot. bind casts the view it receives to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final RelativeLayout layoutClose;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutReasons;

  @NonNull
  public final LinearLayout layoutSubscribe;

  @NonNull
  public final TextView textviewPriceMonthly;

  @NonNull
  public final TextView textviewPriceOnetime;

  @NonNull
  public final TextView textviewPriceTrial;

  /**
   * Typed as a plain View, so any kind of view with the view_padding ID satisfies the lookup.
   */
  @NonNull
  public final View viewPadding;

  /**
   * Assigns fields without any checks. The non-null guarantee rests on bind, which calls this
   * constructor only after every lookup succeeds.
   */
  public ActivityUpgradePremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull Button btnMonthly, @NonNull Button btnOnetime,
      @NonNull Button btnTrial, @NonNull LinearLayout layoutButtons,
      @NonNull RelativeLayout layoutClose, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutReasons, @NonNull LinearLayout layoutSubscribe,
      @NonNull TextView textviewPriceMonthly, @NonNull TextView textviewPriceOnetime,
      @NonNull TextView textviewPriceTrial, @NonNull View viewPadding) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutButtons = layoutButtons;
    this.layoutClose = layoutClose;
    this.layoutContent = layoutContent;
    this.layoutReasons = layoutReasons;
    this.layoutSubscribe = layoutSubscribe;
    this.textviewPriceMonthly = textviewPriceMonthly;
    this.textviewPriceOnetime = textviewPriceOnetime;
    this.textviewPriceTrial = textviewPriceTrial;
    this.viewPadding = viewPadding;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradePremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params of the XML root are not generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view manually if asked, so bind gets the inflated
    // root, not the parent.
    View root = inflater.inflate(R.layout.activity_upgrade_premium, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradePremiumBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; after a break it still holds the one that failed.
    int id;
    // A break from any lookup jumps past the constructor call to the throw at the end.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_monthly;
      // The three price buttons are found as Button.
      Button btnMonthly = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthly == null) {
        break missingId;
      }

      id = R.id.btn_onetime;
      Button btnOnetime = ViewBindings.findChildViewById(rootView, id);
      if (btnOnetime == null) {
        break missingId;
      }

      id = R.id.btn_trial;
      Button btnTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnTrial == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_close;
      RelativeLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_reasons;
      LinearLayout layoutReasons = ViewBindings.findChildViewById(rootView, id);
      if (layoutReasons == null) {
        break missingId;
      }

      id = R.id.layout_subscribe;
      LinearLayout layoutSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubscribe == null) {
        break missingId;
      }

      id = R.id.textview_price_monthly;
      TextView textviewPriceMonthly = ViewBindings.findChildViewById(rootView, id);
      if (textviewPriceMonthly == null) {
        break missingId;
      }

      id = R.id.textview_price_onetime;
      TextView textviewPriceOnetime = ViewBindings.findChildViewById(rootView, id);
      if (textviewPriceOnetime == null) {
        break missingId;
      }

      id = R.id.textview_price_trial;
      TextView textviewPriceTrial = ViewBindings.findChildViewById(rootView, id);
      if (textviewPriceTrial == null) {
        break missingId;
      }

      id = R.id.view_padding;
      // The last lookup. For example, if only view_padding is absent, all the earlier lookups
      // succeed and the error names view_padding.
      View viewPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewPadding == null) {
        break missingId;
      }

      // Reached only after all 13 lookups succeed. A root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ActivityUpgradePremiumBinding((ConstraintLayout) rootView, btnClose, btnMonthly,
          btnOnetime, btnTrial, layoutButtons, layoutClose, layoutContent, layoutReasons,
          layoutSubscribe, textviewPriceMonthly, textviewPriceOnetime, textviewPriceTrial,
          viewPadding);
    }
    // Turns the numeric ID into its full resource name, in package:id/name form, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
