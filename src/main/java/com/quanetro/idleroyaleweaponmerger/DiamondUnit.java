package com.quanetro.idleroyaleweaponmerger;

/**
 * A display suffix and the power of ten it stands for, e.g. "M" for 10^6.
 */
public class DiamondUnit {
    public String title;
    public int pow;

    public DiamondUnit(String title, int pow) {
        this.title = title;
        this.pow = pow;
    }
}
