/*
 * Wraps one mutable boolean so code can share a flag and change it by reference.
 */
package com.quanetro.idleroyaleweaponmerger.customGdx;

public class BooleanHolder {

    public boolean value;

    public BooleanHolder() {

    }

}
