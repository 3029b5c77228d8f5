package com.quanetro.idleroyaleweaponmerger.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger;
import com.quanetro.idleroyaleweaponmerger.MergeItem;
import com.quanetro.idleroyaleweaponmerger.Rarities;
import com.quanetro.idleroyaleweaponmerger.TextureManager;
import com.quanetro.idleroyaleweaponmerger.User;
import com.quanetro.idleroyaleweaponmerger.WeaponTilesHolder;
import com.quanetro.idleroyaleweaponmerger.elements.BottomNavigation;
import com.quanetro.idleroyaleweaponmerger.elements.Notification;
import com.quanetro.idleroyaleweaponmerger.elements.TopNavigation;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DailyReward;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogOfflineEearnings;
import com.quanetro.idleroyaleweaponmerger.elements.dialog.DialogUpdates;
import com.quanetro.idleroyaleweaponmerger.items.Item;
import com.quanetro.idleroyaleweaponmerger.items.UserItem;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;

/**
 * Main game screen. Its constructor builds the item and weapon catalogue, derives enemy damage
 * from weapon damage, builds the stage with the navigation bars and the weapon grid, and then
 * shows the offline-earnings, update and daily-reward dialogs when needed. State lives in static
 * fields so that the static helpers (notifications, purchases, ad rewards, refreshes) can reach it
 * from outside; they assume the constructor has already run. Input goes to the stage first and
 * then to this screen, which only counts taps in one-second windows. The user's data is saved on
 * show, on dispose and on each refresh.
 */
public class GameScreen implements Screen, InputProcessor {


    public static IdleRoyaleWeaponMerger idleRoyaleWeaponMerger;
    public static Stage stage;

    public static TopNavigation topNavigation;
    public static BottomNavigation bottomNavigation;
    public static WeaponTilesHolder weaponTilesHolder;
    public static User user;

    public static ArrayList<MergeItem> unlockedItems = new ArrayList<MergeItem>();
    public static int pageNumber;
    public static float pageNumberLerp = 0;

    /**
     * Damage of the last weapon built in the constructor, which is the strongest one; enemy
     * damages are derived from it.
     */
    public static BigInteger maxWeaponDamage;


    public GameScreen(IdleRoyaleWeaponMerger idleRoyaleWeaponMerger) {

        // Assigns the shared static reference, so each new GameScreen replaces the one the static
        // helpers use.
        this.idleRoyaleWeaponMerger = idleRoyaleWeaponMerger;

        //init items
        idleRoyaleWeaponMerger.itemArrayList.clear();
        // Order matters here: the static helpers take coins from index 0 and diamonds from index
        // 1.
        idleRoyaleWeaponMerger.itemArrayList.add(new Item(0, "Coin", TextureManager.drawable_coin));
        idleRoyaleWeaponMerger.itemArrayList.add(new Item(1, "Diamond", TextureManager.drawable_diamond));

        // The list is rebuilt from scratch each time, with four boxes first and then one weapon
        // for each pair of gun and rarity.
        idleRoyaleWeaponMerger.mergeItems.clear();

        //init weapon boxes:
        idleRoyaleWeaponMerger.mergeItems.add(new MergeItem("", new TextureRegionDrawable(TextureManager.weaponBox1), Rarities.COMMON, 0, true));
        idleRoyaleWeaponMerger.mergeItems.add(new MergeItem("", TextureManager.xpBox, Rarities.UNCOMMON, 0, true));
        idleRoyaleWeaponMerger.mergeItems.add(new MergeItem("", TextureManager.coinsBox, Rarities.RARE, 0, true));
        idleRoyaleWeaponMerger.mergeItems.add(new MergeItem("", TextureManager.diamondBox, Rarities.LEGENDARY, 0, true));

        // Weapon cost starts at 72 and is multiplied by 2.1 at each step, truncated every time:
        // 72, 151, 317, 665.
        BigInteger costBase = new BigInteger("72");

        // Weapon damage starts at 1 and doubles at each step, so the nth weapon deals 2^(n-1).
        BigDecimal damageBase = new BigDecimal("1");

        // Holds the number of weapons built plus one; it also numbers the debug print.
        int i = 1;
        ArrayList<BigInteger> enemyDamages = new ArrayList<>();

        for (int id = 0; id < TextureManager.guns.size(); id++) {

            // Rarities form the inner loop, so weapons are ordered by gun first and by rarity
            // second.
            for (int weaponRarityID = 0; weaponRarityID < Rarities.values().length; weaponRarityID++) {

                MergeItem mergeItem = new MergeItem(TextureManager.guns.get(id).getName(), TextureManager.guns.get(id).getDrawable(), Rarities.values()[weaponRarityID], costBase, false);
                mergeItem.setDamage(damageBase.toBigInteger());
                idleRoyaleWeaponMerger.mergeItems.add(mergeItem);

                // Debug output of each weapon's cost divided by 60.
                System.out.println("(" + i + ")" + costBase.divide(new BigInteger("60")));

                //cost, damage
                costBase = new BigDecimal(costBase).multiply(new BigDecimal("2")).multiply(new BigDecimal("1.05")).toBigInteger();
                damageBase = damageBase.multiply(new BigDecimal("2"));

                i++;

                //set max gun damage for balance on enemy
                maxWeaponDamage = mergeItem.getDamage();

                //initing damage of monsters
                if (i < 2 || i % 12 == 0) {
                    // At this point i is the weapon count plus one, so an entry is added after
                    // weapons 11, 23, 35 and so on, at twice that weapon's damage.
                    enemyDamages.add(maxWeaponDamage.multiply(new BigInteger("2")));
                }
            }
        }

        // One final entry at twice the strongest weapon's damage ends the list.
        enemyDamages.add(maxWeaponDamage.multiply(new BigInteger("2")));

        System.out.println("guns exists :  " + i);
        System.out.println("max damage for a gun :  " + maxWeaponDamage);
        // A full stack is printed as 16 copies of the strongest weapon's damage.
        System.out.println("max damage for a gun full stack :  " + maxWeaponDamage.multiply(new BigInteger("16")));

        // Enemy n takes entry n, so there must be no more enemies than entries, or get throws
        // IndexOutOfBoundsException.
        for(int id = 0; id < idleRoyaleWeaponMerger.enemies.size(); id++ ) {

            idleRoyaleWeaponMerger.enemies.get(id).damage = enemyDamages.get(id);
        }

        //init screen
        stage = new Stage();
        user = new User();

        topNavigation = new TopNavigation(this);
        bottomNavigation = new BottomNavigation();
        weaponTilesHolder = new WeaponTilesHolder();

        stage.addActor(topNavigation);
        stage.addActor(bottomNavigation);
        stage.addActor(weaponTilesHolder);

        // In scene2d an index beyond the child count moves the actor to the end of the draw order,
        // so both bars draw over the weapon grid.
        topNavigation.setZIndex(9999);
        bottomNavigation.setZIndex(9999);

        // The stage handles input first; only events it does not consume reach this screen's
        // touchDown.
        Gdx.input.setInputProcessor(new InputMultiplexer(stage, this));

        if (idleRoyaleWeaponMerger.androidHandler != null) {

            // This runs only when a platform handler is present; a saved no-ads purchase removes
            // the bottom ad.
            if (idleRoyaleWeaponMerger.mainSavedGame.getBoolean("noads", false) == true) {
                idleRoyaleWeaponMerger.androidHandler.removeAdBottom();
            }

        }

        //offline earnings
        int minutesOfExit = (int) ((System.currentTimeMillis() - user.timestamp_lasttimeonline) / 1000 / 60);
        // The gap is measured in whole minutes since the user was last online; three or more
        // minutes in either direction opens the dialog, including when the clock was set
        // backwards.
        if (minutesOfExit > 2 || minutesOfExit < -2) {
            stage.addActor(new DialogOfflineEearnings(minutesOfExit));
        }

        //further offline earnings notification push local
        if (idleRoyaleWeaponMerger.androidHandler != null) {
            idleRoyaleWeaponMerger.androidHandler.offlineEarningsNotification();
        }

        // The update dialog appears once per newest log entry. That entry's date is compared with
        // the last one read and then stored, and any failure while saving is ignored.
        if (!idleRoyaleWeaponMerger.updateLogs.isEmpty() && !idleRoyaleWeaponMerger.savedGame.getString("update_read", "").equals(idleRoyaleWeaponMerger.updateLogs.get(0).date) ) {

            stage.addActor(new DialogUpdates());
            try {

                idleRoyaleWeaponMerger.savedGame.putString("update_read", idleRoyaleWeaponMerger.updateLogs.get(0).date);
                idleRoyaleWeaponMerger.savedGame.flush();
            } catch (Exception e) {
            }
        }

        // A new reward day opens the dialog and is marked redeemed at once, so a restart does not
        // show it again that day.
        if (user.reward_day_redeemed != user.reward_day) {

            stage.addActor(new DailyReward());

            user.reward_day_redeemed = user.reward_day;
            idleRoyaleWeaponMerger.mainSavedGame.putInteger("reward_day_redeemed", user.reward_day_redeemed);
            idleRoyaleWeaponMerger.mainSavedGame.flush();
        }

        // Music volume comes from the saved settings and defaults to half.
        IdleRoyaleWeaponMerger.initBackgroundMusic(IdleRoyaleWeaponMerger.mainSavedGame.getFloat("volume_music", .5f));
    }

    @Override
    public void show() {

        // Saves as soon as this screen becomes current.
        user.saveData();
    }

    /**
     * Adds a notification on top of the shared stage; the constructor must already have created
     * that stage.
     */
    public static void showNotification(String text, Color color) {

        Notification notification = new Notification(text, color);
        notification.setZIndex(9999);
        stage.addActor(notification);
    }


    /**
     * Seconds left in the current one-second tap window.
     */
    public float clicksTimer;
    /**
     * Taps counted in the current window; the count stops at 21.
     */
    public int clicksMade;


    @Override
    public void render(float delta) {

        stage.act();
        stage.draw();

        // When the window runs out it restarts at one second and the tap count is cleared.
        clicksTimer -= delta;
        if (clicksTimer < 0) {
            clicksTimer = 1;
            clicksMade = 0;
        }

    }

    @Override
    public void resize(int width, int height) {

        // World size equals pixel size, so one world unit is one pixel, and the camera is
        // re-centred.
        stage.getViewport().setScreenSize(width, height);
        stage.getViewport().setWorldSize(width, height);
        stage.getViewport().update(width, height, true);
        stage.getViewport().apply();


        // Labels are rebuilt after the viewport changes and before the navigation bars lay
        // themselves out again.
        TextureManager.labelsInit();

        weaponTilesHolder.setSize(width, height);

        bottomNavigation.resize();
        topNavigation.onResize();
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


        // Saves on dispose so that progress made since the last refresh is kept.
        user.saveData();

    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {


        // More than 20 taps in the window stop the count; returning false leaves the event
        // unconsumed in every case.
        if (clicksMade > 20) {
            return false;
        }
        clicksMade += 1;
        System.out.println("CLICKCLICK     " + clicksMade);

        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }


    /**
     * Called after data changes; the null checks allow a call before the screen exists.
     */
    public static void refreshChangingData() {


        if (topNavigation != null) {
            topNavigation.refreshChangingData();
        }

        if (user != null) {
            user.saveData();
        }

    }

    public static void purchasedDiamonds(int i) {


        // A single grant is capped at 1100 diamonds, so 5000 becomes 1100; any purchase also turns
        // ads off.
        if (i > 1100) {
            i = 1100;
        }

        user.giveItem(new UserItem(idleRoyaleWeaponMerger.itemArrayList.get(1), i));
        GameScreen.setNoAds();
    }

    /**
     * Grants the reward for the ad type now in progress; nothing happens when none is set.
     */
    public static void checkVideoAdRewarding() {

        if (idleRoyaleWeaponMerger.CURRENTLY_WATCHING_AD_REWARD == null) {
            return;
        }


        switch (idleRoyaleWeaponMerger.CURRENTLY_WATCHING_AD_REWARD) {

            case REWARD_DIAMOND:

                user.giveItem(new UserItem(idleRoyaleWeaponMerger.itemArrayList.get(1), idleRoyaleWeaponMerger.bigInteger_specialAdRewardAmount));
                break;


            case REWARD_COINS:

                user.giveItem(new UserItem(idleRoyaleWeaponMerger.itemArrayList.get(0), idleRoyaleWeaponMerger.bigInteger_specialAdRewardAmount));
                break;


            case REWARD_XP:
                // The amount passes through its decimal string into an int, so a value beyond the
                // int range throws NumberFormatException.
                user.increaseExp(Integer.parseInt(idleRoyaleWeaponMerger.bigInteger_specialAdRewardAmount.toString()));
                break;

            case REWARD_5DIAMONDS:

                user.giveItem(new UserItem(idleRoyaleWeaponMerger.itemArrayList.get(1), 5));
                break;


            case DOUBLE_EARNINGS:
                user.giveItem(new UserItem(idleRoyaleWeaponMerger.itemArrayList.get(0), idleRoyaleWeaponMerger.AMOUNT_EARNED_OFFLINE));
                // The amount is reset after granting so the offline earnings are not paid twice.
                idleRoyaleWeaponMerger.AMOUNT_EARNED_OFFLINE = new BigInteger("0");
                break;

            case REWARD_DAILY2X:

                // Without a pending daily reward the method returns and grants nothing.
                if (idleRoyaleWeaponMerger.dailyreward_current == null) {
                    return;
                }

                user.giveItem(idleRoyaleWeaponMerger.dailyreward_current);
                break;

            default:
                break;
        }

    }

    public static void setNoAds() {

        idleRoyaleWeaponMerger.mainSavedGame.putBoolean("noads", true);
        // Flushed at once so the flag persists even if the app is closed soon after.
        idleRoyaleWeaponMerger.mainSavedGame.flush();
    }

    public Stage getStage() {
        return stage;
    }
}
