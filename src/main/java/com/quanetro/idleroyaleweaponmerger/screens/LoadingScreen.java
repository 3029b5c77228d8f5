package com.quanetro.idleroyaleweaponmerger.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger;
import com.quanetro.idleroyaleweaponmerger.TextureManager;
import com.quanetro.idleroyaleweaponmerger.customGdx.ImageCustom;
import com.quanetro.idleroyaleweaponmerger.graphics.DefaultProgressBar;

/**
 * Shows a logo, a progress bar and a tip while an AssetManager loads the skin atlas, then hands
 * the loaded manager to TextureManager and switches to a new GameScreen. The manager is created in
 * show, so render depends on show having run first, as setScreen ensures. resize rebuilds the
 * whole layout, and the constructor also calls it to build the first one.
 */
public class LoadingScreen implements Screen {

    private IdleRoyaleWeaponMerger idleRoyaleWeaponMerger;
    private Stage stage;
    private ImageCustom logo;
    private DefaultProgressBar progress;
    private AssetManager am;
    private Table table;

    public LoadingScreen(IdleRoyaleWeaponMerger idleRoyaleWeaponMerger) {

        this.idleRoyaleWeaponMerger = idleRoyaleWeaponMerger;

        stage = new Stage(new ScreenViewport());
        table = new Table();
        stage.addActor(table);

        logo = new ImageCustom(new Texture(Gdx.files.internal("logo.png")));

        // Builds the first layout before show runs; progress exists only after this call, because
        // resize creates it.
        resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    @Override
    public void show() {

        am = new AssetManager();
        am.load("skin.atlas", TextureAtlas.class);

    }

    @Override
    public void render(float delta) {

        stage.getViewport().apply();

        stage.act();
        stage.draw();

        // Guards against a frame with no layout; getProgress runs from 0 to 1, which matches the
        // bar's range.
        if (progress != null) {
            progress.setCurrentValue(am.getProgress());
        }

        //continue loading
        if (am.update()) {

            // update loads a step on each call and returns true once everything has loaded; only
            // then is the manager handed over and the game screen created.
            TextureManager.init(am);

            idleRoyaleWeaponMerger.setScreen(new GameScreen(idleRoyaleWeaponMerger));
        }
    }

    @Override
    public void resize(int width, int height) {

        stage.getViewport().update(width, height, true);

        table.setSize(width, height);
        table.setPosition(0, 0);
        // Clearing drops the previous logo, bar and label, so each resize lays them out exactly
        // once.
        table.clear();
        // Both logo axes scale by the y ratio, which keeps its aspect; a ratio of 2 doubles its
        // size.
        table.add(logo).center().size(logo.getStartingSize().x * idleRoyaleWeaponMerger.scaleRatio.y, logo.getStartingSize().y * idleRoyaleWeaponMerger.scaleRatio.y).padBottom(8 * idleRoyaleWeaponMerger.scaleRatio.y);

        table.row();

        BitmapFont font_progressbar = new BitmapFont(Gdx.files.internal("loadingscreen/progressbarfont export.fnt"));
        BitmapFont font_tip = new BitmapFont(Gdx.files.internal("loadingscreen/tipfont export.fnt"));

        // The fonts keep their native scale unless the ratio is positive.
        if (idleRoyaleWeaponMerger.scaleRatio.y > 0) {

            font_progressbar.getData().setScale(idleRoyaleWeaponMerger.scaleRatio.y);

            font_tip.getData().setScale(idleRoyaleWeaponMerger.scaleRatio.y);
        }

        // The 15-pixel borders stay unstretched and are then scaled by the y ratio.
        NinePatch ninePatch_greenFront = new NinePatch(new Texture(Gdx.files.internal("loadingscreen/progressbar_green0.png")), 15, 15, 15, 15);
        ninePatch_greenFront.scale(idleRoyaleWeaponMerger.scaleRatio.y, idleRoyaleWeaponMerger.scaleRatio.y);

        NinePatch ninePatch_greenBack = new NinePatch(new Texture(Gdx.files.internal("loadingscreen/progressbar_green1.png")), 15, 15, 15, 15);
        ninePatch_greenBack.scale(idleRoyaleWeaponMerger.scaleRatio.y, idleRoyaleWeaponMerger.scaleRatio.y);

        progress = new DefaultProgressBar(font_progressbar, new NinePatchDrawable(ninePatch_greenFront), new NinePatchDrawable(ninePatch_greenBack), 0, 1);

        // Bar height and vertical padding follow the y ratio and side padding follows the x ratio;
        // at a y ratio of 2 the bar is 116 pixels high.
        table.add(progress).expandX().fillX().height(58 * idleRoyaleWeaponMerger.scaleRatio.y).padLeft(80* idleRoyaleWeaponMerger.scaleRatio.x).padRight(80 * idleRoyaleWeaponMerger.scaleRatio.x).padTop(48 * idleRoyaleWeaponMerger.scaleRatio.y);

        Label label = new Label("tip:\n" +
                "Merge weapons - earn more!",
                new Label.LabelStyle(font_tip, new Color(0, 0, 0, .5f)));

        label.setAlignment(Align.center);
        table.row();
        table.add(label).padTop(115 * idleRoyaleWeaponMerger.scaleRatio.y);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

    }
}
