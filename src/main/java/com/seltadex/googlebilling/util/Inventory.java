package com.seltadex.googlebilling.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The owned purchases that an inventory query found, by SKU.
 */
public class Inventory {
    Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

    /** The owned purchase of the SKU, or null. */
    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }

    /** Forgets the SKU's purchase, as after it was consumed. */
    public void erasePurchase(String sku) {
        mPurchaseMap.remove(sku);
    }

    void addPurchase(Purchase p) {
        // Keyed by SKU, so a second purchase of the same SKU replaces the first.
        mPurchaseMap.put(p.getSku(), p);
    }
}
