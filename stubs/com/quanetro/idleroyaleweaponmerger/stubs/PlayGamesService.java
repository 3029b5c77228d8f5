package com.quanetro.idleroyaleweaponmerger.stubs;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Play Games services (sign-in and achievements), which are not rebuilt here: it
 * keeps the achievements unlocked on this device.
 */
public class PlayGamesService {

    public final Set<String> unlocked = new LinkedHashSet<>();

    public void unlock(String id) {
        unlocked.add(id);
    }

    public String unlockedAchievements() {
        return String.join("\n", unlocked);
    }
}
