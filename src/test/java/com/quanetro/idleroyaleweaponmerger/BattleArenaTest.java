/*
 * Tests attacks on the first enemy from the battle arena dialog. They cover spending energy,
 * losses with no damage, wins paying coins, exp and diamonds that match the notification text, and
 * refusals. Each test opens a new dialog and finds its ATTACK button on the game it inherits.
 */
package com.quanetro.idleroyaleweaponmerger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.quanetro.idleroyaleweaponmerger.elements.Notification;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogBattleArena;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

import org.junit.Before;
import org.junit.Test;

import java.math.BigInteger;
import java.util.List;

public class BattleArenaTest extends OnTheBoard {

    private Button attack;

    @Before
    public void start() {
        DialogBattleArena dialog = game.open(DialogBattleArena::new);
        // The first enemy is selected; it asks 2 energy.
        attack = game.call(() -> HeadlessGame.withLabel(dialog, Button.class, "ATTACK"));
    }

    @Test
    public void aWinPaysCoinsAndALossCostsAllHealthBothSpendingEnergy() {
        BigInteger coins = game.call(() -> GameScreen.user.coins);
        // No weapons on the board: no damage, no chance.
        game.click(attack);
        assertEquals(3, GameScreen.user.energy);
        assertEquals(0, GameScreen.user.health);
        assertEquals(coins, game.call(() -> GameScreen.user.coins));

        // Every tile gets the last merge item, the top tier, which is what lifts the success
        // chance to 99.
        game.run(() -> {
            for (WeaponTile tile : WeaponTilesHolder.weaponTiles)
                tile.setItem(IdleRoyaleWeaponMerger.mergeItems.get(IdleRoyaleWeaponMerger.mergeItems.size() - 1));
            // Well inside level 50, so no level-up reward mixes into the diamond count.
            GameScreen.user.level_exp = 246000;
        });
        assertEquals(new BigInteger("99"), game.call(() -> WeaponTilesHolder.getEnemySuccess(IdleRoyaleWeaponMerger.enemies.get(0))));
        // At 99% most tries win; the first enemy gives 0 or 1 diamond on a fifth of the wins.
        for (int tries = 0; tries < 20; tries++) {
            int diamonds = GameScreen.user.diamonds, exp = GameScreen.user.level_exp;
            game.run(() -> {
                // Refilled before each try so none is refused for lack of energy or health.
                GameScreen.user.energy = 5;
                GameScreen.user.health = 100;
            });
            game.click(attack);
            // The newest notification belongs to this attack; removing all of them keeps the next
            // try from reading an old one.
            String message = game.call(() -> {
                List<Notification> shown = HeadlessGame.all(GameScreen.stage.getRoot(), Notification.class);
                String text = HeadlessGame.texts(shown.get(shown.size() - 1));
                shown.forEach(Notification::remove);
                return text;
            });
            // Every win gives exp.
            if (message.contains("WON"))
                assertTrue(message, message.contains("+" + (GameScreen.user.level_exp - exp) + " EXP") && GameScreen.user.level_exp > exp);
            // Diamonds given must match the message; a win with none must not mention diamonds.
            int given = GameScreen.user.diamonds - diamonds;
            if (given > 0)
                assertTrue(message, message.contains("+" + given + " DIAMONDS"));
            else
                assertFalse(message, message.contains("DIAMONDS"));
        }
        // Over 20 tries at 99%, at least one win paid coins.
        assertTrue(game.call(() -> GameScreen.user.coins).compareTo(coins) > 0);
        // Each try starts at 5 and spends 2.
        assertEquals(3, GameScreen.user.energy);
        // Even the last try, whether won or lost, cost health.
        assertTrue(GameScreen.user.health < 100);
    }

    @Test
    public void anAttackIsRefusedWithoutEnergyOrWithoutHealth() {
        // With 1 energy, under the 2 asked, the attack is refused and energy and health stay as
        // they were.
        game.run(() -> GameScreen.user.energy = 1);
        game.click(attack);
        assertEquals(1, GameScreen.user.energy);
        assertEquals(10, GameScreen.user.health);

        game.run(() -> {
            GameScreen.user.energy = 5;
            GameScreen.user.health = 0;
        });
        // With no health the attack is refused and energy stays at 5.
        game.click(attack);
        assertEquals(5, GameScreen.user.energy);
    }
}
