// Stand-in for the Google Play store behind the billing client stand-in in this package: the run gives it
// its products (SKU, type, price) and may make it unreachable; it keeps what was bought. A purchase flow
// answers unpaid (the user cancelled), as no one pays here; checkout is replaced only by a test.
package com.android.billingclient.api;

import java.util.*;

public final class Store {
  public interface Checkout {
    boolean pay(SkuDetails skuDetails);
  }

  public static boolean reachable = true;
  public static Checkout checkout = skuDetails -> false;
  public static final Map<String, SkuDetails> products = new LinkedHashMap<>();
  static final List<Purchase> purchases = new ArrayList<>();

  public static void addProduct(String sku, String type, String price) {
    products.put(sku, new SkuDetails(sku, type, price));
  }
}
