/*
 * Button showing a weapon box that fills over time and from taps, and that asks WeaponTilesHolder
 * for a new merge item each time it is full. act moves progress toward 13, the click listener adds
 * capped bursts, and draw overlays the filled fraction with a second box texture.
 */
package com.quanetro.idleroyaleweaponmerger;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

public class PackageButton extends Button {

    public float progress;
    public int clicksMade;
    public float clicksTimer;

    public PackageButton() {
        super(new ButtonStyle(new TextureRegionDrawable(TextureManager.weaponBox0), new TextureRegionDrawable(TextureManager.weaponBox0), new TextureRegionDrawable(TextureManager.weaponBox0)));

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The check runs before the increment, so up to 21 taps count in each one-second
                // window. Later taps still reach super.clicked.
                if(clicksMade <= 20) {
                    clicksMade++;
                    // Each counted tap adds 0.35 plus 0.01 per faster-weapon upgrade level, so
                    // level 5 gives 0.40.
                    progress += GameScreen.user.upgrade_fasterweapon * 0.01f + 0.35f;
                }

                super.clicked(event, x, y);
            }
        });
    }

    @Override
    public void act(float delta) {
        // Passive gain is delta times (1 + 0.08 per upgrade level), doubled while timestamp_supply
        // is still in the future. At level 5 that is 1.4 per second, or 2.8 with supply.
        progress += (delta + ((GameScreen.user.upgrade_fasterweapon * 0.08f * delta))) * (GameScreen.user.timestamp_supply > System.currentTimeMillis() ? 2 : 1);
        // When no item can be added, progress is held at 13, so the box stays full and retries on
        // every frame.
        if(progress >= 13) {
            if(WeaponTilesHolder.addMergeItem())
                progress = 0;
            else progress = 13;
        }

        clicksTimer -= delta;
        if(clicksTimer < 0) {
            clicksTimer = 1;
            clicksMade = 0;
        }

        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        drawPortionFromButtom(batch,
                TextureManager.weaponBox1,
                new Vector2(getX(), getY()),
                getWidth(), getHeight(),
                progress / 13f);
    }

    public static void drawPortionFromButtom(Batch batch, TextureRegion region, Vector2 position, float width, float height, float portion) {
        Texture texture = region.getTexture();

        float xStartPosition = position.x;
        float yStartPosition = position.y;

        // Only a strip height*portion tall is drawn, ending at the top edge, and V is shifted by
        // the same fraction so the image is cropped rather than squashed. Portion 0.25 with height
        // 100 gives a yOffset of 75 and a strip 25 tall.
        float yOffset = height * (1 - portion);

        batch.draw(texture,
                xStartPosition, yStartPosition + yOffset,
                width, height * portion,
                region.getU(), region.getV2() + (region.getV() - region.getV2()) * (1 - portion),
                region.getU2(), region.getV());
    }
}
