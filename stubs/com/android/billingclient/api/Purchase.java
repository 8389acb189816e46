// Stand-in for Google Play billing: see Store.java.
package com.android.billingclient.api;

import java.util.UUID;

public class Purchase {
  public static final class PurchaseState {
    public static final int PURCHASED = 1;
  }

  final SkuDetails skuDetails;
  private final String purchaseToken = UUID.randomUUID().toString();
  boolean acknowledged;

  Purchase(SkuDetails skuDetails) {
    this.skuDetails = skuDetails;
  }

  /**
   * Always purchased here; Play Billing may also report pending.
   */
  public int getPurchaseState() {
    return PurchaseState.PURCHASED;
  }

  public String getPurchaseToken() {
    return purchaseToken;
  }

  public boolean isAcknowledged() {
    return acknowledged;
  }
}
