package com.quanetro.idleroyaleweaponmerger.customGdx;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * Readies shader compilation for the game's drawing.
 */
public class IcyShaders {

    public static void init() {
        ShaderProgram.pedantic = false;
    }
}
