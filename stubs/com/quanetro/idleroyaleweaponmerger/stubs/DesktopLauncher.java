package com.quanetro.idleroyaleweaponmerger.stubs;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger;

/**
 * Stand-in for the phone, which can't be had here: runs the game in a portrait window on
 * libGDX's desktop backend.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Idle Royale Weapon Merger");
        config.setWindowedMode(540, 960);
        // The no-argument constructor: there are no Android handlers off Android.
        new Lwjgl3Application(new IdleRoyaleWeaponMerger(), config);
    }
}
