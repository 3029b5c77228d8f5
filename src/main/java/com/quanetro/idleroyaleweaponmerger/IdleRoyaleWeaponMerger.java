/*
 * Boots the game. create fills the static enemy and number-suffix tables, opens two Preferences
 * stores, loads sounds and the background, then shows LoadingScreen. It loads cached news JSON and
 * also requests fresh copies over HTTP. Most state sits in public static fields that other classes
 * read directly, so create must run first, and resize keeps scaleRatio current. render draws the
 * stretched background under the active screen. Static helpers format large numbers and durations,
 * play sounds subject to the sfx setting, and build a press-feedback click listener.
 */
package com.quanetro.idleroyaleweaponmerger;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.quanetro.idleroyaleweaponmerger.QuaneTroAPi.UpdateCat;
import com.quanetro.idleroyaleweaponmerger.QuaneTroAPi.UpdateLog;
import com.quanetro.idleroyaleweaponmerger.items.Enemy;
import com.quanetro.idleroyaleweaponmerger.items.Item;
import com.quanetro.idleroyaleweaponmerger.items.UserItem;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;
import com.quanetro.idleroyaleweaponmerger.screens.LoadingScreen;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class IdleRoyaleWeaponMerger extends Game {
    public static final String PURCHASE_DIAMONDS0 = "com.quanetro.idleroyaleweaponmerger.diamonds0";
    public static final String PURCHASE_DIAMONDS1 = "com.quanetro.idleroyaleweaponmerger.diamonds1";
    public static final String PURCHASE_DIAMONDS2 = "com.quanetro.idleroyaleweaponmerger.diamonds2";

    public final static boolean DEVELOPER_MODE = false;

    public static VideoADTypes CURRENTLY_WATCHING_AD_REWARD;
    public static Sound sound_bg_music, sound_buy, sound_merge;

    /**
     * savedGame caches the news JSON under the keys updates and updatescats; in this class
     * mainSavedGame is read only for the sfx flag.
     */
    public static Preferences savedGame, mainSavedGame;
    public static PurchaseHandler purchaseHandler;
    public static AndroidHandler androidHandler;
    public static boolean adAvailable = false;
    /**
     * Ad banner height in pixels; DroppedItem subtracts it from its counter targets. Starts at 0,
     * and nothing in this class changes it.
     */
    public static int adHeight = 0;
    /**
     * Window size relative to the 720x1280 design. It holds (0, 0) from create until the first
     * resize.
     */
    public static Vector2 scaleRatio;
    public static BigInteger AMOUNT_EARNED_OFFLINE = new BigInteger("0");

    // The idleroyale.apiLink system property points the game at another news server.
    public static final String API_LINK = System.getProperty("idleroyale.apiLink", "https://games-studio.example/gamesapi/");
    public static ArrayList<UpdateLog> updateLogs = new ArrayList<>();
    public static ArrayList<UpdateCat> updateCats = new ArrayList<>();

    /**
     * EarningTable treats index 0 of this list as the coin item.
     */
    public static ArrayList<Item> itemArrayList = new ArrayList<>();
    public static ArrayList<MergeItem> mergeItems = new ArrayList<>();
    public static ArrayList<Enemy> enemies = new ArrayList<>();
    /**
     * Must stay in ascending pow order, because getDisplayValue walks it from the end and stops at
     * the first threshold met.
     */
    public static ArrayList<DiamondUnit> diamondUnits = new ArrayList<>();
    public static BigInteger bigInteger_specialAdRewardAmount = new BigInteger("0");
    public static UserItem dailyreward_current;

    private SpriteBatch batch;
    private Sprite background_image;

    public static final int HEALTH_EVERY_MINUTE = 2;
    public static final int ENERGY_EVERY_MINUTE = 1;

    /**
     * Stores both handlers in static fields; the no-argument constructor leaves them null.
     */
    public IdleRoyaleWeaponMerger(AndroidHandler handler, PurchaseHandler purchaseHandler) {
        IdleRoyaleWeaponMerger.androidHandler = handler;
        IdleRoyaleWeaponMerger.purchaseHandler = purchaseHandler;
    }

    public IdleRoyaleWeaponMerger() {

    }

    @Override
    public void create() {
        scaleRatio = new Vector2();

        // These lists are static and outlive one create call, so they are cleared before refilling
        // to avoid duplicates.
        enemies.clear();
        enemies.add(new Enemy("Snaily", 20, 2));
        enemies.add(new Enemy("Munkei", 100, 6));
        enemies.add(new Enemy("Piggey", 150, 10));
        enemies.add(new Enemy("Bat", 200, 14));
        enemies.add(new Enemy("Fire Bat", 300, 18));
        enemies.add(new Enemy("Egg-ctupus", 450, 22));
        enemies.add(new Enemy("Simzsider", 800, 26));
        enemies.add(new Enemy("Deadly Spider", 1500, 30));
        enemies.add(new Enemy("Zombie", 2500, 34));
        enemies.add(new Enemy("Cyc", 5000, 38));
        enemies.add(new Enemy("Jangaroo", 10000, 42));
        enemies.add(new Enemy("Dirt", 15000, 45));
        enemies.add(new Enemy("Jet Dirt", 30000, 48));
        enemies.add(new Enemy("Pikochu", 50000, 53));
        enemies.add(new Enemy("Strazzinator", 100000, 62));

        diamondUnits.clear();
        // Twenty-four suffixes, one per power of ten from 3 to 72 in steps of 3.
        diamondUnits.add(new DiamondUnit("k", 3));
        diamondUnits.add(new DiamondUnit("M", 6));
        diamondUnits.add(new DiamondUnit("B", 9));
        diamondUnits.add(new DiamondUnit("T", 12));
        diamondUnits.add(new DiamondUnit("P", 15));
        diamondUnits.add(new DiamondUnit("E", 18));
        diamondUnits.add(new DiamondUnit("Z", 21));
        diamondUnits.add(new DiamondUnit("Y", 24));
        diamondUnits.add(new DiamondUnit("kY", 27));
        diamondUnits.add(new DiamondUnit("MY", 30));
        diamondUnits.add(new DiamondUnit("BY", 33));
        diamondUnits.add(new DiamondUnit("TY", 36));
        diamondUnits.add(new DiamondUnit("PY", 39));
        diamondUnits.add(new DiamondUnit("EY", 42));
        diamondUnits.add(new DiamondUnit("ZY", 45));
        diamondUnits.add(new DiamondUnit("YY", 48));
        diamondUnits.add(new DiamondUnit("kYY", 51));
        diamondUnits.add(new DiamondUnit("MYY", 54));
        diamondUnits.add(new DiamondUnit("BYY", 57));
        diamondUnits.add(new DiamondUnit("TYY", 60));
        diamondUnits.add(new DiamondUnit("PYY", 63));
        diamondUnits.add(new DiamondUnit("EYY", 66));
        diamondUnits.add(new DiamondUnit("ZYY", 69));
        diamondUnits.add(new DiamondUnit("YYY", 72));

        savedGame = Gdx.app.getPreferences("com.quanetro.idleroyaleweaponmerger.save");
        mainSavedGame = Gdx.app.getPreferences("com.quanetro.idleroyaleweaponmerger.mainSavedGame");
        batch = new SpriteBatch();
        sound_bg_music = Gdx.audio.newSound(Gdx.files.internal("sounds/bg.mp3"));
        sound_buy = Gdx.audio.newSound(Gdx.files.internal("sounds/buy.mp3"));
        sound_merge = Gdx.audio.newSound(Gdx.files.internal("sounds/merge.wav"));

        setScreen(new LoadingScreen(this));

        background_image = new Sprite(new Texture(Gdx.files.internal("bg.png")));


        // Both requests finish later on another thread. The two refresh calls below first fill the
        // lists from whatever an earlier run cached. Categories load before logs because each log
        // looks up its category by id.
        fetchUpdatesCatsFromQuanetro();
        fetchUpdatesFromQuanetro();
        refreshUpdateCats();
        refreshUpdatelogs();
    }

    /**
     * Rebuilds updateLogs from the cached JSON array. Each entry needs posttime, inside and
     * category, and the category is resolved through updateCats, so a log whose category is not
     * loaded gets null.
     */
    public static void refreshUpdatelogs() {
        updateLogs.clear();
        try {
            JsonReader jsonReader = new JsonReader();
            JsonValue base = jsonReader.parse(savedGame.getString("updates", ""));
            if (base != null) {
                for (int index = 0; index < base.size; index++) {
                    JsonValue cur = base.get(index);
                    updateLogs.add(new UpdateLog(cur.getString("posttime"), cur.getString("inside"), IdleRoyaleWeaponMerger.getUpdateCatById(cur.getInt("category"))));
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Rebuilds updateCats from the cached array, reading id, name and color from each entry.
     */
    public static void refreshUpdateCats() {
        updateCats.clear();
        try {
            JsonReader jsonReader = new JsonReader();
            JsonValue base = jsonReader.parse(savedGame.getString("updatescats", ""));
            if (base != null) {
                for (int index = 0; index < base.size; index++) {
                    JsonValue cur = base.get(index);
                    updateCats.add(new UpdateCat(cur.getInt("id"), cur.getString("name"), cur.getString("color")));
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Both ends are inclusive: (1, 6) calls nextInt(6) and adds 1, giving 1..6.
     */
    public static int getRandomNumberInRange(int min, int max) {
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    public void fetchUpdatesCatsFromQuanetro() {
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
        Net.HttpRequest httpRequest = requestBuilder.newRequest()
                .method("GET")
                .url(API_LINK + "get_blog_categories.php")
                .content("")
                .build();
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // libGDX calls this listener off the render thread, while the lists are read on
                // it, so the lists are refreshed there.
                String response = httpResponse.getResultAsString();
                // Flushed before the refresh is posted, so the parse reads this response and the
                // next launch starts from it.
                savedGame.putString("updatescats", response);
                savedGame.flush();
                Gdx.app.postRunnable(IdleRoyaleWeaponMerger::refreshUpdateCats);
                // The logs may have been read before their categories arrived.
                Gdx.app.postRunnable(IdleRoyaleWeaponMerger::refreshUpdatelogs);
            }

            // On failure or cancellation the copy cached earlier stays in use.
            @Override
            public void failed(Throwable t) {

            }

            @Override
            public void cancelled() {

            }
        });
    }

    public void fetchUpdatesFromQuanetro() {
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
        Net.HttpRequest httpRequest = requestBuilder.newRequest()
                .method("GET")
                .url(API_LINK + "updates.php")
                .content("id=16")
                .build();
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                String response = httpResponse.getResultAsString();
                // Overwrites the cached logs, which refreshUpdatelogs then re-parses on the render
                // thread.
                savedGame.putString("updates", response);
                savedGame.flush();
                Gdx.app.postRunnable(IdleRoyaleWeaponMerger::refreshUpdatelogs);
            }

            @Override
            public void failed(Throwable t) {

            }

            @Override
            public void cancelled() {

            }
        });
    }

    /**
     * Linear search by id; returns null when no category matches.
     */
    public static UpdateCat getUpdateCatById(int id) {
        for (int index = 0; index < updateCats.size(); index++)
            if (updateCats.get(index).id == id)
                return updateCats.get(index);

        return null;
    }

    /**
     * Stopping first means repeated calls never stack loops. Music plays when there is no user yet
     * or when isMusic() returns false.
     */
    public static void initBackgroundMusic(float volume) {
        sound_bg_music.stop();
        if (GameScreen.user == null || !GameScreen.user.isMusic()) {
            sound_bg_music.loop(volume);
        }
    }

    /**
     * Before a user exists, the sfx flag comes from mainSavedGame and defaults to false. A true
     * flag, from either source, skips the sound.
     */
    public static void play_buy_sound(float volume) {
        if (GameScreen.user == null) {
            if (mainSavedGame.getBoolean("sfx", false)) return;
        } else if (GameScreen.user.sfx)
            return;

        sound_buy.play(volume);
    }

    /**
     * Uses the same sfx check as play_buy_sound.
     */
    public static void play_merge_sound(float volume) {
        if (GameScreen.user == null) {
            if (mainSavedGame.getBoolean("sfx", false)) return;
        } else if (GameScreen.user.sfx)
            return;

        sound_merge.play(volume);
    }

    /**
     * The red clear colour shows only where the background leaves gaps. The background is drawn
     * first, so the screen drawn by super.render sits on top.
     */
    @Override
    public void render() {
        Gdx.gl.glClearColor(1, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.begin();
        background_image.draw(batch);
        batch.end();
        super.render();
    }

    @Override
    public void dispose() {
        batch.dispose();
        sound_bg_music.dispose();
        sound_buy.dispose();
        sound_merge.dispose();
        background_image.getTexture().dispose();
        super.dispose();
    }

    @Override
    public void resize(int width, int height) {
        // Maps one unit to one pixel, so the background sized to the window fills it exactly.
        batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
        // For example, a 1080x1920 window gives scaleRatio (1.5, 1.5).
        scaleRatio.x = width / 720f;
        scaleRatio.y = height / 1280f;
        background_image.setSize(width, height);
        super.resize(width, height);
    }

    public static String getDisplayValue(int value) {
        return getDisplayValue(new BigDecimal("" + value));
    }

    public static String getDisplayValue(BigInteger bigInteger) {
        return getDisplayValue(new BigDecimal(bigInteger));
    }

    /**
     * Picks the largest suffix whose power of ten the value reaches and divides with two decimals
     * rounded up. For 1,234,567 the first match from the top is M (10^6), giving 1.234567, shown
     * as "1.24M".
     */
    public static String getDisplayValue(BigDecimal bigDecimal) {
        for (int index = diamondUnits.size() - 1; index >= 0; index--)
            if (bigDecimal.compareTo(new BigDecimal("10").pow(diamondUnits.get(index).pow)) >= 0)
                return bigDecimal.divide(new BigDecimal("10").pow(diamondUnits.get(index).pow), 2, RoundingMode.CEILING) + diamondUnits.get(index).title;
        // Values below 1000 match no suffix and print in full, e.g. "999".
        return bigDecimal.toString();
    }

    public static String getTimeFromTimestamp(long seconds) {
        return getTimeFromTimestamp(seconds, true, false, false);
    }

    /**
     * Long names go with the detailed layout and short names with the brief one.
     */
    public static String getTimeFromTimestamp(long seconds, boolean shortVersion) {
        return getTimeFromTimestamp(seconds, shortVersion, !shortVersion, false);
    }

    /**
     * quickversion both picks the quick layout and turns detailed off.
     */
    public static String getTimeFromTimestamp(long seconds, boolean shortVersion, boolean quickversion) {
        return getTimeFromTimestamp(seconds, shortVersion, !quickversion, quickversion);
    }

    /**
     * Splits seconds into days, hours, minutes and seconds. For 3725: 0 days, 1 hour, 2 minutes, 5
     * seconds. The brief short form gives "1 hr. 2 min." and the detailed form "0 days, 1 hr, 2
     * min".
     */
    public static String getTimeFromTimestamp(long seconds, boolean shortVersion, boolean detailed, boolean quickversion) {
        int days = (int) TimeUnit.SECONDS.toDays(seconds);
        long hours = TimeUnit.SECONDS.toHours(seconds) - TimeUnit.DAYS.toHours(days);
        long minute = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.DAYS.toMinutes(days) - TimeUnit.HOURS.toMinutes(hours);
        long second = TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.DAYS.toSeconds(days) - TimeUnit.HOURS.toSeconds(hours) - TimeUnit.MINUTES.toSeconds(minute);
        String terms1 = "hours", terms2 = "minutes", terms3 = "seconds";
        if (shortVersion) {
            terms1 = "hr";
            terms2 = "min";
            terms3 = "sec";
        }

        // Brief layout: shows the two largest non-zero units, or just days when any exist. When
        // quickversion is set, its branch wins even if detailed is also true.
        if (!detailed && !quickversion) {
            if (days > 0)
                return days + " days";
            else if (hours > 0)
                return hours + " " + terms1 + ". " + minute + " " + terms2 + ".";
            else if (minute > 0)
                return minute + " " + terms2 + ". " + second + " " + terms3 + ".";
            return second + " " + terms3 + ".";
        } else if (quickversion) {
            if (days > 0)
                return days + " days";
            else if (hours > 0)
                return hours + " " + terms1;
            else if (minute > 0)
                return minute + " " + terms2;
            return second + " " + terms3 + ".";
        } else
            return days + " days, " + hours + " " + terms1 + ", " + minute + " " + terms2;
    }

    /**
     * Builds a new listener on each call, so each button keeps its own hover and press state.
     * Hover shrinks the actor to 0.9, a press dims it to 0.8 alpha, and release or exit restores
     * both.
     */
    public static ClickListener buttonClickListenerEffect() {
        return new ClickListener() {
            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                event.getListenerActor().setOrigin(Align.center);
                event.getListenerActor().addAction(Actions.scaleTo(0.9f, 0.9f, .1f));
                super.enter(event, x, y, pointer, fromActor);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.getListenerActor().addAction(Actions.addAction(Actions.alpha(0.8f, .1f)));
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                event.getListenerActor().addAction(Actions.addAction(Actions.alpha(1, .1f)));
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                event.getListenerActor().addAction(Actions.addAction(Actions.alpha(1, .1f)));
                event.getListenerActor().setOrigin(Align.center);
                event.getListenerActor().addAction(Actions.scaleTo(1, 1, .1f));
                super.exit(event, x, y, pointer, toActor);
            }
        };
    }


    /**
     * Scales by 10 per decimal place, rounds half up, then truncates and divides back. Any
     * decimalPlace below 2 leaves den at 10, giving one decimal place.
     */
    public static float round(float d, int decimalPlace) {
        int den = 10;
        for (int index = 1; index < decimalPlace; index++)
            den *= 10;

        d *= den;
        int c = (int) d;
        float decimal = d - c;
        // For round(2.346f, 2): d is 234.6, the fraction 0.6 bumps it to 235.6, the int cast gives
        // 235, and 235 / 100 is 2.35.
        d = decimal >= 0.5f ? d + 1 : d;
        return (float) ((int) d) / den;
    }

}
