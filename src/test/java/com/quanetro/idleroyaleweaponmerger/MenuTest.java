/*
 * Drives the prestige dialog, the settings dialog and the all-weapons list of the running game
 * through the headless harness set up by OnTheBoard. Each test opens a dialog with game.open,
 * finds widgets by type or label text, and clicks them. It then checks the static user state and
 * the saved game, restarting the game where a value must be shown to persist. Board changes and
 * reads go through game.run and game.call. One test swaps the background music for a recording
 * proxy to see exactly which Sound methods a dialog close calls.
 */
package com.quanetro.idleroyaleweaponmerger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.quanetro.idleroyaleweaponmerger.customGdx.TextCheckbox;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogAllWeapons;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogPrestige;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogSettings;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Prestige, settings and the weapons list from the top and bottom bars.
 */
public class MenuTest extends OnTheBoard {


    @Test
    public void prestigeResetsTheBoardForPointsAndIsRefusedWhenWorthNothing() {
        // With the board still empty after start, the reset is refused and prestige stays at 0.
        TextButton reset = HeadlessGame.withLabel(game.open(DialogPrestige::new), TextButton.class, "RESET ALL MY PROGRESS!");
        game.click(reset);
        assertEquals(0, GameScreen.user.prestige);
        // The refused dialog is closed so the second open below starts from a fresh dialog.
        game.closeDialogs();

        game.run(() -> {
            // Every tile gets the same item, so the prestige value depends only on that item and
            // the tile count.
            for (WeaponTile tile : WeaponTilesHolder.weaponTiles)
                tile.setItem(IdleRoyaleWeaponMerger.mergeItems.get(100));
        });
        reset = HeadlessGame.withLabel(game.open(DialogPrestige::new), TextButton.class, "RESET ALL MY PROGRESS!");
        game.click(reset);
        // The reset rebuilds the screen, so the test waits until a GameScreen is current again and
        // has received its points before reading them.
        game.waitFor(() -> game.game.getScreen() instanceof GameScreen && GameScreen.user.prestige > 0);

        // Integer division: 16 × 100 = 1600, and 1600 / 34 = 47, not 47.05.
        assertEquals(16 * 100 / 34, GameScreen.user.prestige);
        // The reset empties every tile, not just the ones that earned the points.
        assertTrue(game.call(() -> WeaponTilesHolder.weaponTiles.stream().allMatch(tile -> tile.item == null)));
        // The points are written to mainSavedGame as well, so they outlive a restart.
        assertEquals(16 * 100 / 34, (int) game.call(() -> IdleRoyaleWeaponMerger.mainSavedGame.getInteger("prestige")));
    }

    @Test
    public void settingsAreSavedWhenTheDialogCloses() {
        DialogSettings settings = game.open(DialogSettings::new);
        List<TextCheckbox> checkboxes = HeadlessGame.all(settings, TextCheckbox.class);
        List<Slider> sliders = HeadlessGame.all(settings, Slider.class);
        // music, sfx, notifications, coins display, ad boxes
        assertEquals(5, checkboxes.size());
        // Each checkbox is clicked once, so each toggles from its starting state.
        for (TextCheckbox checkbox : checkboxes)
            game.click(checkbox);
        assertEquals("OFF", game.call(() -> checkboxes.get(0).getText().toString()));
        game.run(() -> {
            sliders.get(0).setValue(0.2f);
            sliders.get(1).setValue(0.7f);
        });
        // Closing through the close button is what triggers the save checked after the restart.
        game.click(settings.getImageButton_close());
        // One second of acting lets the dialog finish closing, so find returns null.
        game.act(1);

        assertNull(game.find(DialogSettings.class));
        // The restart rebuilds the user from storage, so the checks below read saved values, not
        // the dialog's own fields.
        game = game.restart();
        assertTrue(GameScreen.user.isMusic());
        assertTrue(GameScreen.user.sfx);
        assertTrue(GameScreen.user.pushnotifications);
        assertTrue(GameScreen.user.coinsgotten);
        assertTrue(GameScreen.user.ad_drops);
        // Floats read back are compared within 0.001, not exactly.
        assertEquals(0.2f, game.call(() -> IdleRoyaleWeaponMerger.mainSavedGame.getFloat("volume_music")), 0.001f);
        assertEquals(0.7f, game.call(() -> IdleRoyaleWeaponMerger.mainSavedGame.getFloat("volume_sfx")), 0.001f);
        DialogSettings reopened = game.open(DialogSettings::new);
        assertEquals("OFF", game.call(() -> HeadlessGame.all(reopened, TextCheckbox.class).get(0).getText().toString()));
    }

    @Test
    public void musicLoopsOnceAtTheSavedVolumeWhenSettingsClose() {
        List<String> calls = new ArrayList<>();
        // A dynamic proxy stands in for the Sound, recording each method name with its arguments.
        // Methods that return long get 1L, as loop and play return a sound id, and every other
        // method gets null.
        game.run(() -> IdleRoyaleWeaponMerger.sound_bg_music = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class[]{Sound.class}, (proxy, method, args) -> {
            calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            return method.getReturnType() == long.class ? 1L : null;
        }));
        DialogSettings settings = game.open(DialogSettings::new);
        // Moving the slider records nothing itself; the list below holds only what closeDialog
        // calls.
        game.run(() -> HeadlessGame.all(settings, Slider.class).get(0).setValue(0.25f));
        game.run(settings::closeDialog);

        // The music is stopped once and looped once at the first slider's value of 0.25, with no
        // other call in between.
        assertEquals(Arrays.asList("stop", "loop[0.25]"), calls);
    }

    @Test
    public void theWeaponsListCountsTheUnlockedWeapons() {
        game.run(() -> {
            // Item 5 is placed twice, yet the count below is 2, so a duplicate weapon counts once.
            WeaponTilesHolder.weaponTiles.get(0).setItem(IdleRoyaleWeaponMerger.mergeItems.get(4));
            WeaponTilesHolder.weaponTiles.get(1).setItem(IdleRoyaleWeaponMerger.mergeItems.get(5));
            WeaponTilesHolder.weaponTiles.get(2).setItem(IdleRoyaleWeaponMerger.mergeItems.get(5));
        });
        DialogAllWeapons list = game.open(DialogAllWeapons::new);

        // The total shown is mergeItems.size() - 4; with 40 items it would read "out of 36".
        assertTrue(HeadlessGame.texts(list).contains("You have unlocked [#8de02a]2[#ffffff] weapons out of [#e02a2a]" + (IdleRoyaleWeaponMerger.mergeItems.size() - 4)));
        long locked = HeadlessGame.all(list, com.badlogic.gdx.scenes.scene2d.ui.Label.class).stream().filter(label -> label.getText().toString().equals("[#000000]LOCKED")).count();
        // Every weapon not yet unlocked shows a LOCKED label: with 40 items, 40 - 4 - 2 = 34
        // labels.
        assertEquals(IdleRoyaleWeaponMerger.mergeItems.size() - 4 - 2, locked);
    }
}
