/*
 * Pairs an item with a count of any size; the int constructor converts the count through its
 * decimal string.
 */
package com.quanetro.idleroyaleweaponmerger.items;

import java.math.BigInteger;

public class UserItem {

    public Item item;
    public BigInteger value; //count (for eg potions, or coins)

    public UserItem(Item item, int value) {
        this.item = item;
        this.value = new BigInteger(value+"");
    }

    public UserItem(Item item, BigInteger value) {
        this.item = item;
        this.value = value;
    }
}
