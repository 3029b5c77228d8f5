/*
 * Callback through which the game requests a purchase by string id.
 */
package com.quanetro.idleroyaleweaponmerger;

public interface PurchaseHandler {
	public void purchase(String id);
}
