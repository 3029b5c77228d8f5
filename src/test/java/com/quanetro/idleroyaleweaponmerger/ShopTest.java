/*
 * Tests coin upgrades, the diamond shop, the magnet boost and buying energy and health with
 * diamonds, on a game started by OnTheBoard. Buttons are found by label text with the buttons
 * helper, which returns them in layout order. Tests then index them by position. Two helpers run
 * the same refusal pattern for each item: refused with no funds, bought once with enough, and
 * refused again at the cap or when full. Each state change is set up through game.run, and each
 * value is read back through game.call before it is compared.
 */
package com.quanetro.idleroyaleweaponmerger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogBox;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogBuyEnergy;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogBuyHealth;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogDiamondsShop;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogUpgrades;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

import org.junit.Test;

import java.math.BigInteger;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * Coin upgrades, the diamond shop, and energy and health bought with diamonds.
 */
public class ShopTest extends OnTheBoard {


    /** The dialog's buttons that hold a label with this text, in layout order. */
    private List<Button> buttons(Actor dialog, String text) {
        // A button is kept only when withLabel, searched from that button, returns the button
        // itself rather than another button inside it.
        return game.call(() -> HeadlessGame.all(dialog, Button.class).stream().filter(button -> HeadlessGame.withLabel(button, Button.class, text) == button).collect(Collectors.toList()));
    }

    /**
     * Expects the level to start at 0. It checks three cases in order: refused with zero coins,
     * one level bought with plenty of coins, and refused with coins unchanged once the level is at
     * its cap.
     */
    private void assertBuysOnceThenRefuses(Button buy, Callable<Integer> level, Runnable setToCap) {
        game.run(() -> GameScreen.user.coins = BigInteger.ZERO);
        game.click(buy);
        assertEquals(0, (int) game.call(level));

        // 10^30 coins are given so the first purchase cannot fail for lack of coins.
        BigInteger rich = BigInteger.TEN.pow(30);
        game.run(() -> GameScreen.user.coins = rich);
        game.click(buy);
        assertEquals(1, (int) game.call(level));
        assertTrue(game.call(() -> GameScreen.user.coins).compareTo(rich) < 0);

        game.run(setToCap);
        // The cap is read back after setToCap, so the helper needs no separate cap value.
        int cap = game.call(level);
        BigInteger before = game.call(() -> GameScreen.user.coins);
        game.click(buy);
        assertEquals(cap, (int) game.call(level));
        assertEquals(before, game.call(() -> GameScreen.user.coins));
    }

    @Test
    public void eachUpgradeBuysWithCoinsAndIsRefusedWithoutCoinsOrAtItsCap() {
        DialogUpgrades dialog = game.open(DialogUpgrades::new);
        List<Button> buy = buttons(dialog, "BUY");
        // The four buttons map in order to faster, better, double and extra weapon upgrades, as
        // the calls below pass them.
        assertEquals(4, buy.size());

        assertBuysOnceThenRefuses(buy.get(0), () -> GameScreen.user.upgrade_fasterweapon, () -> GameScreen.user.upgrade_fasterweapon = 50);
        // The better-weapons cap is (mergeItems.size() - 6) × 0.8, truncated; with 56 items that
        // is 40.
        assertBuysOnceThenRefuses(buy.get(1), () -> GameScreen.user.upgrade_betterweapons, () -> GameScreen.user.upgrade_betterweapons = (int) ((IdleRoyaleWeaponMerger.mergeItems.size() - 6) * 0.8f));
        assertBuysOnceThenRefuses(buy.get(2), () -> GameScreen.user.upgrade_doubleweapons, () -> GameScreen.user.upgrade_doubleweapons = 50);
        assertBuysOnceThenRefuses(buy.get(3), () -> GameScreen.user.upgrade_extraweapon, () -> GameScreen.user.upgrade_extraweapon = 50);
    }

    @Test
    public void betterWeaponsRaisesTheWeaponsBelowTheNewMinimum() {
        game.run(() -> {
            WeaponTilesHolder.weaponTiles.get(0).setItem(IdleRoyaleWeaponMerger.mergeItems.get(4));
            // Item 9 sits above the new minimum, so it shows that higher weapons are left alone.
            WeaponTilesHolder.weaponTiles.get(1).setItem(IdleRoyaleWeaponMerger.mergeItems.get(9));
            GameScreen.user.coins = BigInteger.TEN.pow(30);
        });
        DialogUpgrades dialog = game.open(DialogUpgrades::new);
        game.click(buttons(dialog, "BUY").get(1));

        // One level of better weapons lifts item 4 to item 5.
        assertEquals(IdleRoyaleWeaponMerger.mergeItems.get(5), game.call(() -> WeaponTilesHolder.weaponTiles.get(0).item));
        assertEquals(IdleRoyaleWeaponMerger.mergeItems.get(9), game.call(() -> WeaponTilesHolder.weaponTiles.get(1).item));
    }

    @Test
    public void eachDiamondShopBoostBuysAndIsRefusedWithoutDiamonds() {
        // A weapon on the board makes getCoinMin non-zero, so the coin boost pays a visible
        // amount.
        game.run(() -> WeaponTilesHolder.weaponTiles.get(0).setItem(IdleRoyaleWeaponMerger.mergeItems.get(20)));
        DialogDiamondsShop dialog = game.open(DialogDiamondsShop::new);
        List<Button> buy = buttons(dialog, "BUY");
        assertEquals(4, buy.size());

        for (Button button : buy)
            game.click(button);
        assertEquals(0, GameScreen.user.diamonds);
        // With no diamonds, none of the three timed boosts started, so their end times all stay 0.
        assertEquals(0, GameScreen.user.timestamp_magnet + GameScreen.user.timestamp_2xcoins + GameScreen.user.timestamp_supply);

        game.run(() -> GameScreen.user.diamonds = 100);
        // Taken before the purchases, so it is a lower bound for each boost's end time.
        long now = System.currentTimeMillis();
        game.click(buy.get(0));
        game.click(buy.get(1));
        game.click(buy.get(2));
        // Coins are read just before the fourth button, so only its payout is measured.
        BigInteger coins = game.call(() -> GameScreen.user.coins);
        game.click(buy.get(3));

        // The four prices in button order: 100 - 2 - 10 - 5 - 15 = 68 diamonds left.
        assertEquals(100 - 2 - 10 - 5 - 15, GameScreen.user.diamonds);
        for (long until : new long[]{GameScreen.user.timestamp_magnet, GameScreen.user.timestamp_2xcoins, GameScreen.user.timestamp_supply})
            assertTrue(until >= now + 5 * 60 * 1000);
        // The coin boost pays ten times the board's getCoinMin at once.
        assertEquals(coins.add(WeaponTilesHolder.getCoinMin().multiply(BigInteger.TEN)), game.call(() -> GameScreen.user.coins));
    }

    @Test
    public void theMagnetMergesEqualWeaponsByItself() {
        MergeItem item = IdleRoyaleWeaponMerger.mergeItems.get(6);
        game.run(() -> {
            WeaponTilesHolder.weaponTiles.get(0).setItem(item);
            WeaponTilesHolder.weaponTiles.get(7).setItem(item);
            GameScreen.user.timestamp_magnet = System.currentTimeMillis() + 60000;
        });
        // A minute of magnet is set; acting for 1.5 seconds gives it time to merge the pair.
        game.act(1.5f);

        List<MergeItem> board = game.call(() -> WeaponTilesHolder.weaponTiles.stream().map(tile -> tile.item).collect(Collectors.toList()));
        // The pair merges into the next item on tile 0, the lower index of the two tiles, and tile
        // 7 is emptied.
        assertEquals(IdleRoyaleWeaponMerger.mergeItems.get(7), board.get(0));
        assertNull(board.get(7));
    }

    /**
     * missing is how many points are needed to fill up, and the offer button reads "+missing". The
     * helper needs the amount at 0 and ends with the dialogs closed.
     */
    private void assertBuysWithDiamondsAndIsRefused(Supplier<DialogBox> dialog, int missing, Callable<Integer> amount, Runnable regenerateOne, int price, String whenFull) {
        game.run(() -> GameScreen.user.diamonds = 0);
        DialogBox opened = game.open(dialog);
        // With 0 diamonds the offer is refused and nothing is added.
        game.click(buttons(opened, "+" + missing).get(0));
        assertEquals(0, (int) game.call(amount));

        // A point regenerates while the dialog is open: a tap on the old offer only shows the new one.
        game.run(() -> {
            GameScreen.user.diamonds = 30;
            regenerateOne.run();
        });
        game.click(buttons(opened, "+" + missing).get(0));
        // The stale tap costs nothing.
        assertEquals(30, GameScreen.user.diamonds);
        game.click(buttons(opened, "+" + (missing - 1)).get(0));
        // The new offer fills the amount back to missing and costs price diamonds.
        assertEquals(missing, (int) game.call(amount));
        assertEquals(30 - price, GameScreen.user.diamonds);
        // The dialog now shows it is full, and a second tap there buys nothing.
        game.click(game.call(() -> HeadlessGame.withLabel(opened, Button.class, whenFull)));
        assertEquals(30 - price, GameScreen.user.diamonds);
        game.closeDialogs();

        // A fresh dialog shows the full label at once when nothing is missing.
        assertNotNull(HeadlessGame.withLabel(game.open(dialog), Button.class, whenFull));
        game.closeDialogs();
    }

    @Test
    public void energyAndHealthBuyWithDiamondsAndAreRefusedWithoutThemOrWhenFull() {
        game.run(() -> {
            // Both start at 0, so missing equals capacity: 5 energy for 3 diamonds and 10 health
            // for 10.
            GameScreen.user.energy = 0;
            GameScreen.user.health = 0;
        });
        assertBuysWithDiamondsAndIsRefused(DialogBuyEnergy::new, 5, () -> GameScreen.user.energy, () -> GameScreen.user.increaseEnergy(1), 3, "You need to have less then 5 energy");
        assertBuysWithDiamondsAndIsRefused(DialogBuyHealth::new, 10, () -> GameScreen.user.health, () -> GameScreen.user.increaseHealth(1), 10, "You need to have less then 10 health");
    }
}
