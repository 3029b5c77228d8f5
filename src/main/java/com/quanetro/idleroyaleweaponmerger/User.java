/*
 * Holds the player's profile and progress, loading it from two key-value stores on construction
 * and writing it back on save. savedGame holds coins, upgrades, boosts, inventory, unlocked items
 * and tile contents. mainSavedGame holds prestige, settings, diamonds, merges and the daily reward
 * streak. Loading also applies offline regeneration and advances the reward streak. Coin, item,
 * exp, energy and health changes clamp their values, refresh the top navigation when it exists,
 * and re-run the achievement checks.
 */
package com.quanetro.idleroyaleweaponmerger;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanetro.idleroyaleweaponmerger.elements.NewLevelUnlocked;
import com.quanetro.idleroyaleweaponmerger.items.Item;
import com.quanetro.idleroyaleweaponmerger.items.UserItem;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

import java.math.BigInteger;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;

public class User {

    private boolean music;
    public boolean sfx;
    public String nickname;
    public BigInteger coins;
    public int diamonds;
    public int energy;
    public int health;
    public int clicker_level;
    public int clicker_level_top;

    public int level_exp;
    public String lastSeenUpdateDate;

    public int double_damage;
    public boolean ad_drops, pushnotifications;
    public int prestige;
    public boolean coinsgotten;

    /**
     * Holds Item instances taken from itemArrayList, one entry per owned unit, so a count of three
     * is three entries of the same object.
     */
    public ArrayList<Item> inventoryItems = new ArrayList<>();

    public int upgrade_betterweapons, upgrade_doubleweapons, upgrade_extraweapon, upgrade_fasterweapon;
    /**
     * timestamp_supply is an end time in epoch milliseconds, and PackageButton doubles box
     * progress while it is later than System.currentTimeMillis().
     */
    public long timestamp_magnet;
    public long timestamp_supply;
    public long timestamp_2xcoins;

    /**
     * These reward-streak values are static, so they are shared by every User; loadData reads them
     * from mainSavedGame and may advance them.
     */
    public static int reward_day, reward_day_redeemed;
    public static long reward_timestamp;

    public static boolean showad;

    public int total_merges;

    public long timestamp_lasttimeonline;

    /**
     * Loading runs in the constructor, so the two stores and GameScreen.unlockedItems must be set
     * up before a User is created.
     */
    public User() {
        loadData();
    }

    public void loadData() {
        nickname = IdleRoyaleWeaponMerger.savedGame.getString("nickname", "Unnamed");
        prestige = IdleRoyaleWeaponMerger.mainSavedGame.getInteger("prestige", 0);
        music = IdleRoyaleWeaponMerger.mainSavedGame.getBoolean("music", false);
        sfx = IdleRoyaleWeaponMerger.mainSavedGame.getBoolean("sfx", false);
        ad_drops = IdleRoyaleWeaponMerger.mainSavedGame.getBoolean("ad_drops", false);
        showad = IdleRoyaleWeaponMerger.mainSavedGame.getBoolean("showad", true);
        pushnotifications = IdleRoyaleWeaponMerger.mainSavedGame.getBoolean("pushnotifications", false);
        coinsgotten = IdleRoyaleWeaponMerger.mainSavedGame.getBoolean("coinsgotten", false);
        // Coins are saved as a decimal string so they can grow past long. If that parse fails, an
        // integer under the same key is tried, and if that also fails the balance is 0.
        try {
            coins = new BigInteger(IdleRoyaleWeaponMerger.savedGame.getString("coins", "0"));
        } catch(Exception e) {
            try {
                coins = new BigInteger(String.valueOf(IdleRoyaleWeaponMerger.savedGame.getInteger("coins", 0)));
            } catch(Exception ex) {
                coins = new BigInteger("0");
            }
        }
        diamonds = IdleRoyaleWeaponMerger.mainSavedGame.getInteger("diamonds", 0);
        clicker_level = IdleRoyaleWeaponMerger.savedGame.getInteger("clicker_level", 0);
        clicker_level_top = IdleRoyaleWeaponMerger.savedGame.getInteger("clicker_level_top", 0);
        double_damage = IdleRoyaleWeaponMerger.mainSavedGame.getInteger("double_damage", 0);
        upgrade_betterweapons = IdleRoyaleWeaponMerger.savedGame.getInteger("upgrade_betterweapons", 0);
        upgrade_doubleweapons = IdleRoyaleWeaponMerger.savedGame.getInteger("upgrade_doubleweapons", 0);
        upgrade_extraweapon = IdleRoyaleWeaponMerger.savedGame.getInteger("upgrade_extraweapon", 0);
        upgrade_fasterweapon = IdleRoyaleWeaponMerger.savedGame.getInteger("upgrade_fasterweapon", 0);
        lastSeenUpdateDate = IdleRoyaleWeaponMerger.savedGame.getString("lastSeenUpdateDate", "");
        timestamp_magnet = IdleRoyaleWeaponMerger.savedGame.getLong("timestamp_magnet", 0);
        timestamp_2xcoins = IdleRoyaleWeaponMerger.savedGame.getLong("timestamp_2xcoins", 0);
        timestamp_supply = IdleRoyaleWeaponMerger.savedGame.getLong("timestamp_supply", 0);
        level_exp = IdleRoyaleWeaponMerger.savedGame.getInteger("level_exp", 0);

        // These defaults call getMaxEnergy and getMaxHealth, which depend on level_exp, so
        // level_exp must be loaded first. A new player starts full.
        energy = IdleRoyaleWeaponMerger.savedGame.getInteger("energy", getMaxEnergy());
        health = IdleRoyaleWeaponMerger.savedGame.getInteger("health", getMaxHealth());

        // With no saved value the default is the current time, which gives zero offline minutes.
        timestamp_lasttimeonline = IdleRoyaleWeaponMerger.savedGame.getLong("timestamp_lasttimeonline", System.currentTimeMillis());

        // Offline regeneration runs at half rate with integer division: 7 minutes at a rate of 3
        // per minute gives 21/2 = 10. If the clock moved back, the minutes are negative, and
        // increaseEnergy and increaseHealth clamp at 0.
        int minutesPast = (int)((System.currentTimeMillis() - timestamp_lasttimeonline) / 1000 / 60);
        increaseEnergy(minutesPast * IdleRoyaleWeaponMerger.ENERGY_EVERY_MINUTE / 2);
        increaseHealth(minutesPast * IdleRoyaleWeaponMerger.HEALTH_EVERY_MINUTE / 2);

        // A saved last-online time in the future means the clock now reads earlier than at the
        // last save. A pop ad is then shown if an android handler is set.
        if(timestamp_lasttimeonline > System.currentTimeMillis()) {
            if(IdleRoyaleWeaponMerger.androidHandler != null)
                IdleRoyaleWeaponMerger.androidHandler.showPopAd();
        }

        // The inventory is stored as a JSON array of {"id": n} objects, where n is the item's
        // index in itemArrayList. A null parse result leaves the list empty.
        JsonValue jsonValue = new JsonReader().parse(IdleRoyaleWeaponMerger.savedGame.getString("inventoryItems", ""));
        inventoryItems.clear();
        if(jsonValue != null) {
            for(int x = 0; x < jsonValue.size; x++) {
                JsonValue json = jsonValue.get(x);

                inventoryItems.add(IdleRoyaleWeaponMerger.itemArrayList.get(json.getInt("id")));
            }
        }

        jsonValue = new JsonReader().parse(IdleRoyaleWeaponMerger.savedGame.getString("unlockedItems", ""));
        GameScreen.unlockedItems.clear();
        if(jsonValue != null) {
            for(int x = 0; x < jsonValue.size; x++) {
                JsonValue json = jsonValue.get(x);

                // saveData writes -1 for an item missing from mergeItems, so get fails here and
                // that entry is skipped instead of aborting the load.
                try {
                    GameScreen.unlockedItems.add(IdleRoyaleWeaponMerger.mergeItems.get(json.getInt("id")));
                } catch(Exception e) {

                }
            }
        }

        reward_day = IdleRoyaleWeaponMerger.mainSavedGame.getInteger("reward_day", 0);
        reward_day_redeemed = IdleRoyaleWeaponMerger.mainSavedGame.getInteger("reward_day_redeemed", -1);
        reward_timestamp = IdleRoyaleWeaponMerger.mainSavedGame.getLong("reward_timestamp", 0);

        // The streak counts calendar days: the day after the last counted one goes on to the next
        // reward day, a missed day starts again at day 0, and every new day offers its reward. A
        // first start (no timestamp, counted in 1970) keeps the defaults, day 0 not yet redeemed.
        long today = LocalDate.now().toEpochDay();
        long countedDay = Instant.ofEpochMilli(reward_timestamp).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
        if (countedDay != today) {
            // For example, a last counted day of 100 with today 101 moves the streak on by one,
            // while today 103 resets it to 0.
            reward_day = countedDay == today - 1 ? reward_day + 1 : 0;
            reward_day_redeemed = -1;
            reward_timestamp = System.currentTimeMillis();
            IdleRoyaleWeaponMerger.mainSavedGame.putInteger("reward_day", reward_day);
            IdleRoyaleWeaponMerger.mainSavedGame.putInteger("reward_day_redeemed", reward_day_redeemed);
            IdleRoyaleWeaponMerger.mainSavedGame.putLong("reward_timestamp", reward_timestamp);
            IdleRoyaleWeaponMerger.mainSavedGame.flush();
        }

        total_merges = IdleRoyaleWeaponMerger.mainSavedGame.getInteger("total_merges", 0);

        Achievements.checkAchievements();
    }

    /**
     * Writes the values kept in mainSavedGame and flushes that store; saveData calls it at its
     * end.
     */
    public void saveMainData() {
        IdleRoyaleWeaponMerger.mainSavedGame.putInteger("prestige", prestige);
        IdleRoyaleWeaponMerger.mainSavedGame.putInteger("total_merges", total_merges);

        IdleRoyaleWeaponMerger.mainSavedGame.putBoolean("music", music);
        IdleRoyaleWeaponMerger.mainSavedGame.putBoolean("sfx", sfx);
        IdleRoyaleWeaponMerger.mainSavedGame.putBoolean("ad_drops", ad_drops);
        IdleRoyaleWeaponMerger.mainSavedGame.putBoolean("showad", showad);
        IdleRoyaleWeaponMerger.mainSavedGame.putBoolean("pushnotifications", pushnotifications);
        IdleRoyaleWeaponMerger.mainSavedGame.putBoolean("coinsgotten", coinsgotten);
        IdleRoyaleWeaponMerger.mainSavedGame.putInteger("diamonds", diamonds);
        IdleRoyaleWeaponMerger.mainSavedGame.putInteger("double_damage", double_damage);

        if(IdleRoyaleWeaponMerger.mainSavedGame != null) IdleRoyaleWeaponMerger.mainSavedGame.flush();
    }

    /**
     * Writes progress to savedGame and flushes it, then calls saveMainData so both stores are
     * persisted by one call.
     */
    public void saveData() {
        IdleRoyaleWeaponMerger.savedGame.putString("nickname", nickname);
        IdleRoyaleWeaponMerger.savedGame.putString("coins", coins.toString());
        IdleRoyaleWeaponMerger.savedGame.putInteger("level_exp", level_exp);
        IdleRoyaleWeaponMerger.savedGame.putInteger("energy", energy);
        IdleRoyaleWeaponMerger.savedGame.putInteger("health", health);
        IdleRoyaleWeaponMerger.savedGame.putInteger("clicker_level", clicker_level);
        IdleRoyaleWeaponMerger.savedGame.putInteger("clicker_level_top", clicker_level_top);
        IdleRoyaleWeaponMerger.savedGame.putInteger("upgrade_betterweapons", upgrade_betterweapons);
        IdleRoyaleWeaponMerger.savedGame.putInteger("upgrade_doubleweapons", upgrade_doubleweapons);
        IdleRoyaleWeaponMerger.savedGame.putInteger("upgrade_extraweapon", upgrade_extraweapon);
        IdleRoyaleWeaponMerger.savedGame.putInteger("upgrade_fasterweapon", upgrade_fasterweapon);
        IdleRoyaleWeaponMerger.savedGame.putString("lastSeenUpdateDate", lastSeenUpdateDate);
        IdleRoyaleWeaponMerger.savedGame.putLong("timestamp_magnet", timestamp_magnet);
        IdleRoyaleWeaponMerger.savedGame.putLong("timestamp_supply", timestamp_supply);
        IdleRoyaleWeaponMerger.savedGame.putLong("timestamp_2xcoins", timestamp_2xcoins);
        // Stamps the save time, which the next loadData uses to count offline minutes.
        IdleRoyaleWeaponMerger.savedGame.putLong("timestamp_lasttimeonline", System.currentTimeMillis());

        JsonArray jsonArray = new JsonArray();
        for(int x = 0; x < inventoryItems.size(); x++) {
            JsonObject jsonObject = new JsonObject();

            // indexOf finds the first equal entry, so every copy of an owned item writes the same
            // index and loads back as that item.
            jsonObject.addProperty("id", IdleRoyaleWeaponMerger.itemArrayList.indexOf(inventoryItems.get(x)));

            jsonArray.add(jsonObject);
        }
        IdleRoyaleWeaponMerger.savedGame.putString("inventoryItems", jsonArray.toString());

        jsonArray = new JsonArray();
        for(int x = 0; x < GameScreen.unlockedItems.size(); x++) {
            JsonObject jsonObject = new JsonObject();

            jsonObject.addProperty("id", IdleRoyaleWeaponMerger.mergeItems.indexOf(GameScreen.unlockedItems.get(x)));

            jsonArray.add(jsonObject);
        }
        IdleRoyaleWeaponMerger.savedGame.putString("unlockedItems", jsonArray.toString());

        // Tiles are stored under keys item0 to item15 as mergeItems indexes, with -1 for an empty
        // tile. weaponTiles must hold at least 16 tiles.
        for(int x = 0; x < 16; x++) {
            IdleRoyaleWeaponMerger.savedGame.putInteger("item" + x, WeaponTilesHolder.weaponTiles.get(x).item == null ? -1 : IdleRoyaleWeaponMerger.mergeItems.indexOf(WeaponTilesHolder.weaponTiles.get(x).item));
        }

        if(IdleRoyaleWeaponMerger.savedGame != null) IdleRoyaleWeaponMerger.savedGame.flush();

        saveMainData();
    }

    /**
     * Negative values spend coins, and the balance never goes below 0: 50 plus -80 leaves 0.
     */
    public void increaseCoins(BigInteger value) {
        coins = coins.add(value);

        if(coins.compareTo(new BigInteger("0")) < 0) coins = new BigInteger("0");

        if(GameScreen.topNavigation != null) GameScreen.topNavigation.refreshCoins(value);

        Achievements.checkAchievements();
    }

    public void giveItem(UserItem userItem) {
        // Item id 0 changes coins and id 1 changes diamonds, with value as the amount. Any other
        // id is an inventory item, with value as a count.
        if(userItem.item.id == 0) {
            increaseCoins(userItem.value);

            if(GameScreen.topNavigation != null) GameScreen.topNavigation.refreshCoins(userItem.value);

            // A negative coin amount plays the buy sound at the saved volume_sfx level, 0.5 by
            // default.
            if(userItem.value.compareTo(new BigInteger("0")) == -1) {
                IdleRoyaleWeaponMerger.play_buy_sound(IdleRoyaleWeaponMerger.mainSavedGame.getFloat("volume_sfx", 0.5f));
            }
        } else if(userItem.item.id == 1) {
            diamonds += userItem.value.intValue();

            if(GameScreen.topNavigation != null) GameScreen.topNavigation.refreshDiamonds(userItem.value.intValue());
        } else if(userItem.value.intValue() > 0) {
            for(int x = 0; x < userItem.value.intValue(); x++) {
                inventoryItems.add(userItem.item);
            }
        } else {
            // a negative value removes that many items
            int needToRemove = -userItem.value.intValue();

            // Removing an entry shifts the later ones left, so x is stepped back to recheck the
            // same slot. The loop ends once enough items are gone, and if fewer are owned, all of
            // them are removed. A value of 0 also lands here and removes nothing.
            for(int x = 0; x < inventoryItems.size(); x++) {
                if(needToRemove <= 0) break;
                if(inventoryItems.get(x).id == userItem.item.id) {
                    inventoryItems.remove(x);
                    x--;
                    needToRemove--;
                }
            }
        }

        GameScreen.refreshChangingData();
        Achievements.checkAchievements();
    }

    /**
     * Sums the mergeItems index of every tile's item, where an empty tile gives -1 when null is
     * not in the list, then divides by (prestige+1)*2+32. With prestige 0 the divisor is 34, so a
     * sum of 100 is worth 2.
     */
    public int howMuchPrestigeWorth() {
        int worth = 0;

        for(int i= 0; i< WeaponTilesHolder.weaponTiles.size(); i++) {
            worth += IdleRoyaleWeaponMerger.mergeItems.indexOf(WeaponTilesHolder.weaponTiles.get(i).item);
        }

        return worth / ((prestige + 1) * 2 + 32);
    }

    public void setMusic(boolean music) {
        this.music = music;
    }

    public boolean isMusic() {
        return music;
    }

    public int getLevel_exp() {
        return level_exp;
    }

    /**
     * Solves exp = 100*L*(L-1) for L and truncates: exp 0 gives (100+100)/200 = 1, exp 200 gives
     * (300+100)/200 = 2, and exp 600 gives 3.
     */
    public int getLevelByExp(int exp) {
        return (int) ( ( Math.sqrt(10000 - (-exp * 400) ) + 100 ) / 200);
    }

    public int getLevel() {
        return getLevelByExp(level_exp);
    }

    public void increaseExp(int exp) {
        // 990000 exp is level 100 by getLevelByExp. The check comes before adding, so one last
        // gain can go past it.
        if(level_exp > 990000) return;

        int prevLevel = getLevel();
        level_exp += exp;
        int currLevel = getLevelByExp(level_exp);

        // The level-up overlay copies the top bar's rank icon, so the top bar is refreshed first.
        if(GameScreen.topNavigation != null)
            GameScreen.topNavigation.refreshLevel(level_exp);

        // Only a level change brings the overlay, refreshed energy and health bars (whose maxima
        // grow with level), achievement checks and a full save.
        if(prevLevel != currLevel) {
            GameScreen.stage.addActor(new NewLevelUnlocked(currLevel));

            if(GameScreen.topNavigation != null) {
                GameScreen.topNavigation.refreshEnergy();
                GameScreen.topNavigation.refreshHealth();
            }

            Achievements.checkAchievements();

            saveData();
        }
    }

    public int getMaxEnergy() {
        // Adds one energy per level to 5 at level 1, so level 10 allows 14.
        return ((getLevel() - 1) / 1 + 5);
    }

    public int getMaxHealth() {
        // (level-1)/1.1 is truncated before 10 is added, so level 10 gives 8 + 10 = 18.
        return ((int) ((getLevel() - 1) / 1.1f) + 10);
    }

    /**
     * Negative amounts spend energy. The result is clamped to 0..getMaxEnergy(), so a lower
     * maximum also cuts stored energy on the next call.
     */
    public void increaseEnergy(int energy) {
        this.energy += energy;
        if(this.energy > getMaxEnergy()) this.energy = getMaxEnergy();
        else if(this.energy < 0) this.energy = 0;
        if(GameScreen.topNavigation != null)
            GameScreen.topNavigation.refreshEnergy();
    }

    /**
     * Clamps the same way as increaseEnergy, using getMaxHealth().
     */
    public void increaseHealth(int health) {
        this.health += health;
        if(this.health > getMaxHealth()) this.health = getMaxHealth();
        else if(this.health < 0) this.health = 0;
        if(GameScreen.topNavigation != null)
            GameScreen.topNavigation.refreshHealth();
    }

    /**
     * Returns the exp at which a level starts, 100*level*(level-1), the inverse of getLevelByExp:
     * level 3 gives 600.
     */
    public int getExpForLevel(int level) {
        int exp = level * 100;

        return level * exp - exp;
    }
}
