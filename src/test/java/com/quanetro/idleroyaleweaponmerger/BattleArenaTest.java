package com.quanetro.idleroyaleweaponmerger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogBattleArena;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

import org.junit.Before;
import org.junit.Test;

import java.math.BigInteger;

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

        game.run(() -> {
            for (WeaponTile tile : WeaponTilesHolder.weaponTiles)
                tile.setItem(IdleRoyaleWeaponMerger.mergeItems.get(IdleRoyaleWeaponMerger.mergeItems.size() - 1));
        });
        assertEquals(new BigInteger("99"), game.call(() -> WeaponTilesHolder.getEnemySuccess(IdleRoyaleWeaponMerger.enemies.get(0))));
        // At 99% a few tries are sure to win one.
        for (int tries = 0; tries < 5 && game.call(() -> GameScreen.user.coins).equals(coins); tries++) {
            game.run(() -> {
                GameScreen.user.energy = 5;
                GameScreen.user.health = 10;
            });
            game.click(attack);
        }
        assertTrue(game.call(() -> GameScreen.user.coins).compareTo(coins) > 0);
        assertEquals(3, GameScreen.user.energy);
        assertTrue(GameScreen.user.health < 10);
    }

    @Test
    public void anAttackIsRefusedWithoutEnergyOrWithoutHealth() {
        game.run(() -> GameScreen.user.energy = 1);
        game.click(attack);
        assertEquals(1, GameScreen.user.energy);
        assertEquals(10, GameScreen.user.health);

        game.run(() -> {
            GameScreen.user.energy = 5;
            GameScreen.user.health = 0;
        });
        game.click(attack);
        assertEquals(5, GameScreen.user.energy);
    }
}
