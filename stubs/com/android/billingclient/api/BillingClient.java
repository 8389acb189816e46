// Stand-in for Google Play billing: see Store.java.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.*;

public class BillingClient {
  public static final class SkuType {
    public static final String INAPP = "inapp";
    public static final String SUBS = "subs";
  }

  public static final class BillingResponseCode {
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int SERVICE_UNAVAILABLE = 2;
  }

  public static final class Builder {
    private PurchasesUpdatedListener listener;

    public Builder setListener(PurchasesUpdatedListener listener) {
      this.listener = listener;
      return this;
    }

    public Builder enablePendingPurchases() {
      return this;
    }

    public BillingClient build() {
      return new BillingClient(listener);
    }
  }

  private final PurchasesUpdatedListener listener;
  private boolean ready;

  private BillingClient(PurchasesUpdatedListener listener) {
    this.listener = listener;
  }

  public static Builder newBuilder(Context context) {
    return new Builder();
  }

  public boolean isReady() {
    return ready;
  }

  private BillingResult result(int connectedCode) {
    return new BillingResult(ready ? connectedCode : BillingResponseCode.SERVICE_DISCONNECTED);
  }

  /**
   * Unlike Play Billing, which reports setup later on the main thread, the listener is called
   * before this returns, and onBillingServiceDisconnected never is.
   */
  public void startConnection(BillingClientStateListener listener) {
    ready = Store.reachable;
    listener.onBillingSetupFinished(
        new BillingResult(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_UNAVAILABLE));
  }

  public void endConnection() {
    ready = false;
  }

  public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
    List<SkuDetails> details = new ArrayList<>();
    for (String sku : params.skus) {
      SkuDetails skuDetails = Store.products.get(sku);
      if (ready && skuDetails != null && skuDetails.getType().equals(params.type)) {
        details.add(skuDetails);
      }
    }
    listener.onSkuDetailsResponse(result(BillingResponseCode.OK), details);
  }

  public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
    List<Purchase> owned = new ArrayList<>();
    for (Purchase purchase : Store.purchases) {
      if (ready && purchase.skuDetails.getType().equals(skuType)) {
        owned.add(purchase);
      }
    }
    listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned);
  }

  /**
   * The payment is settled and the purchases listener called before this returns; Play Billing
   * instead shows its purchase screen and answers later.
   */
  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    if (ready) {
      if (Store.checkout.pay(params.skuDetails)) {
        Purchase purchase = new Purchase(params.skuDetails);
        Store.purchases.add(purchase);
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
            Collections.singletonList(purchase));
      } else {
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
      }
    }
    return result(BillingResponseCode.OK);
  }

  public void acknowledgePurchase(AcknowledgePurchaseParams params,
      AcknowledgePurchaseResponseListener listener) {
    for (Purchase purchase : Store.purchases) {
      if (ready && purchase.getPurchaseToken().equals(params.purchaseToken)) {
        purchase.acknowledged = true;
      }
    }
    listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
  }
}
