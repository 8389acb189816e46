// Stand-in for the Google Play billing library (no store is here): see Store.java.
package com.android.billingclient.api;

public interface BillingClientStateListener {
  void onBillingSetupFinished(BillingResult billingResult);
  void onBillingServiceDisconnected();
}
