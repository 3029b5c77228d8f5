/*
 * Six constants naming which rewarded video ad outcome is requested.
 */
package com.quanetro.idleroyaleweaponmerger;

public enum VideoADTypes {
    REWARD_XP,
    REWARD_COINS,
    REWARD_DIAMOND,
    REWARD_5DIAMONDS,
    DOUBLE_EARNINGS,
    REWARD_DAILY2X
}
