package com.quanetro.idleroyaleweaponmerger.stubs;

/**
 * Stand-in for the store's billing library, which is not rebuilt here. Every purchase answers
 * unpaid; only code among the tests sets paid.
 */
public class BillingService {

    public boolean paid = false;

    public void purchase(String productId, Runnable onPaid) {
        System.out.println("[billing stand-in] " + productId + (paid ? " paid" : " not paid"));
        if (paid)
            onPaid.run();
    }
}
