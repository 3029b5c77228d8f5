/*
 * Collects every texture region, drawable, widget style and font the UI reads into static fields,
 * all taken from one scene2d Skin. init builds the skin from an atlas already loaded in the
 * AssetManager plus the JSON style file. It then draws two textures from pixmaps, scales the
 * skin's nine-patches by the vertical screen scale ratio, wraps those patches in drawables, and
 * fills the rank and weapon lists. labelsInit runs last to scale fonts and build label styles, and
 * it depends on the skin, textFieldStyle_default and the three fonts that init assigns first. The
 * fields are shared global state and stay null until init runs.
 */
package com.quanetro.idleroyaleweaponmerger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.quanetro.idleroyaleweaponmerger.customGdx.IcyShaders;
import com.quanetro.idleroyaleweaponmerger.customGdx.ImageCustom;
import com.quanetro.idleroyaleweaponmerger.graphics.Fonts;

import java.util.ArrayList;

/**
 * Every member is static, so the program has one shared set of assets. The style and font objects
 * stored here are the skin's own instances, so a change made through a field shows on every widget
 * that uses the same object.
 */
public class TextureManager {
    /**
     * Rebuilt on each call to init. The nine-patch and font scaling below act on the objects this
     * skin holds.
     */
    public static Skin skin;

    public static TextureRegion weaponBox0, weaponBox1;
    public static ImageCustom bottleTop;
    public static TextureRegion bottleFull, bottleEmpty;

    /**
     * Icon drawables resolved by name from the skin in init; like every static field here they
     * hold null until init runs.
     */
    public static Drawable drawable_coin, drawable_coinmin, drawable_ticket, drawable_diamond, drawable_trophy, drawable_dollar, drawable_diamonds0, drawable_diamonds1, drawable_diamonds2, drawable_xpboost0, drawable_xpboost1;
    public static Drawable drawable_energy, drawable_health, drawable_damage, drawable_boost_2xcoins, drawable_boost_magnet, drawable_boost_supply, drawable_shop, drawable_stats, drawable_star, drawable_profile, drawable_dices, drawable_heroes;
    public static Drawable drawable_crate0, drawable_crate1, drawable_crate2, drawable_clock, drawable_rank, drawable_xp, drawable_hero0, drawable_hero1, drawable_hero2, drawable_hero3, drawable_hero4, drawable_hero5, drawable_hero6, drawable_hero7, drawable_hero8, drawable_hero9, drawable_hero10;
    public static Drawable drawable_coins0, drawable_coins1, drawable_coins2, drawable_royaleclicker, drawable_game_merge, drawable_game_clicker, drawable_slotFg, drawable_slotBg, drawable_button_notificationBubble, drawable_checkmark, drawable_coinboost;
    public static Drawable drawable_inventory, drawable_blacktrans50, unlockedbg;
    public static Drawable icon_2xcoins, icon_2xautoclick, icon_2xautoattack, icon_2xdamage, icon_2xdmg, icon_forwardtime, icon_discord, icon_health, icon_xp, icon_energy, icon_fight;
    /**
     * After init this holds 15 drawables, rank0 through rank14, so the list index equals the rank
     * number.
     */
    public static ArrayList<Drawable> ranks_drawables = new ArrayList<>();
    public static Drawable upgrade_0, upgrade_1, upgrade_2, upgrade_3, upgrade_4;
    /**
     * A single actor. scene2d gives an actor only one parent, so adding it to a second group takes
     * it out of the first.
     */
    public static Image image_notificationBg;
    public static Image image_charShadow;
    public static Drawable coinsBox, diamondBox, xpBox;

    public static Drawable boostBoxMagnet,boostBoxSupply,drawable_notificationBg;
    public static Drawable drawable_circleCharBg;


    /**
     * Looked up by name and type in the skin. A Button style and an ImageButton style can share a
     * name such as upgrades, because the skin keys each resource by both name and class.
     */
    public static Button.ButtonStyle buttonStyle_shopButton, buttonStyle_dialogChecker, buttonStyle_list,
            buttonStyle_blue, buttonStyle_gold, buttonStyle_cyan, buttonStyle_green, buttonStyle_orange, buttonStyle_purple, buttonStyle_yellow,
            buttonStyle_upgrades, buttonStyle_missions, buttonStyle_lock, buttonStyle_videoAd, buttonStyle_coin, buttonStyle_arrow, buttonStyle_arrowLeft;
    public static Slider.SliderStyle sliderStyle_settings;

    /**
     * Both fields receive the skin's default ScrollPane style, so they refer to the same object.
     */
    public static ScrollPane.ScrollPaneStyle scrollPane, scrollPaneStyle;

    public static TextField.TextFieldStyle textFieldStyle_default;

    /**
     * Created in init only after the skin's patches are scaled, so each drawable's minimum size
     * and padding come from the scaled patch.
     */
    public static NinePatchDrawable
            drawable_sharpBarBlue0, drawable_sharpBarBlue1, drawable_sharpBarGreen0, drawable_sharpBarGreen1,
            drawable_transRoundCorners,
            drawable_menuPanelBg, drawable_menuPanelBgIn, drawable_menuPanelBgOut,
            drawable_blueBtnBg, drawable_goldBtnBg, drawable_boostHolderBg, drawable_bgIn, drawable_weaponBg, drawable_weaponRarity, drawable_dialogIn, drawable_levelBarBg, drawable_levelBarFg;

    public static NinePatchDrawable drawable_profileDialogBg, drawable_profileDialogBgIn, drawable_dialogBack, drawable_dialogFront, drawable_background_currency,
            drawable_progressbar_white0, drawable_progressbar_white1;

    /**
     * Weapon icons in the fixed order init adds them. A weapon is addressed by its index in this
     * list, which differs from the number in its atlas region name.
     */
    public static ArrayList<Image> guns = new ArrayList<>();

    public static ImageTextButton.ImageTextButtonStyle imageTextButtonStyle_price;

    /**
     * redTextButton and textButtonStyle_red both receive the skin's red TextButton style and so
     * are one object.
     */
    public static TextButton.TextButtonStyle redTextButton, yellowTextButton,
            textButtonStyle_checkbox, textButtonStyle_blue, textButtonStyle_red, textButtonStyle_green;
    public static ImageButton.ImageButtonStyle imageButtonStyle_discord, imageButtonStyle_newspaper, imageButtonStyle_settings, imageButtonStyle_plus, imageButtonStyle_close, imageButtonStyle_heroes, imageButtonStyle_prestige, imageButtonStyle_diamondShop, imageButtonStyle_upgrades, imageButtonStyle_info;


    // fonts
    public static Label.LabelStyle labelStyle_buttonfont, labelStyle_dialogfont, labelStyle_damage, labelStyle_stroke18, labelStyle_stroke24, label_48, label_36, label_24, label_18;
    /**
     * whiteFont, yellowFont and blueFont are scaled by the vertical ratio at the end of
     * labelsInit.
     */
    public static BitmapFont whiteFont, yellowFont, blueFont, bitmapFont_progressbarfont;



    /**
     * Must run after skin.atlas has finished loading in the given AssetManager, since
     * AssetManager.get throws for an asset that is not loaded. Each skin lookup by name throws if
     * the skin has no resource of that name and type, so every key used here must exist in the
     * atlas or in skin.json. It ends by calling labelsInit, which reads fields set earlier in this
     * method.
     */
    public static void init(AssetManager assetManager) {
        skin = new Skin(assetManager.get("skin.atlas", TextureAtlas.class));
        // Loading the styles after the atlas is attached lets region names in skin.json resolve to
        // regions of that atlas.
        skin.load(Gdx.files.internal("skin.json"));// using the atlas file already loaded
        // Emptied first so a repeated init rebuilds the weapon and rank lists instead of appending
        // a second copy.
        guns.clear();
        ranks_drawables.clear();

        IcyShaders.init();

        // semi-transparent black background drawable
        Pixmap empty = new Pixmap(10, 10, Pixmap.Format.RGBA8888);
        // A 10 by 10 square of black at alpha 0.5; as an image drawable it stretches to whatever
        // size it is drawn at, giving a half-dark overlay.
        empty.setColor(new Color(0, 0, 0, 0.5f));
        empty.fillRectangle(0, 0, 10, 10);
        drawable_blacktrans50 = new Image(new Texture(empty)).getDrawable();
        // The texture takes the pixel data when it is constructed, so the pixmap can be freed
        // right after.
        empty.dispose();

        Pixmap charShadows = new Pixmap(250, 250, Pixmap.Format.RGBA8888);
        charShadows.setColor(new Color(0, 0, 0, 0.1f));
        // A circle of radius 125 centred at (125, 125) reaches every edge of the 250 by 250
        // pixmap. Black at alpha 0.1 gives a faint round shadow.
        charShadows.fillCircle(125, 125, 125);
        image_charShadow = new Image(new Texture(charShadows));
        charShadows.dispose();

        weaponBox0 = skin.getRegion("weaponBox0");
        weaponBox1 = skin.getRegion("weaponBox1");

        boostBoxMagnet = skin.getDrawable("boostBoxMagnet");
        boostBoxSupply = skin.getDrawable("boostBoxSupply");
        xpBox = skin.getDrawable("xpBox");
        diamondBox = skin.getDrawable("diamondBox");
        coinsBox = skin.getDrawable("coinsBox");
        unlockedbg = skin.getDrawable("unlockbg");
        icon_discord = skin.getDrawable("discord");
        icon_health = skin.getDrawable("health");
        icon_xp = skin.getDrawable("xp");
        icon_energy = skin.getDrawable("energy");
        icon_fight = skin.getDrawable("fight");

        upgrade_0 = skin.getDrawable("upgrade_0");
        upgrade_1 = skin.getDrawable("upgrade_1");
        upgrade_2 = skin.getDrawable("upgrade_2");
        upgrade_3 = skin.getDrawable("upgrade_3");
        // The fifth upgrade icon comes from the boost_10mins region, not from a region named
        // upgrade_4.
        upgrade_4 = skin.getDrawable("boost_10mins");

        // i runs from 0 to 14 inclusive and adds 15 entries in order, so ranks_drawables.get(3) is
        // rank3.
        for (int i = 0 ; i <= 14 ; i++) {
            ranks_drawables.add(skin.getDrawable("rank"+i));
        }

        drawable_dollar = skin.getDrawable("dollar");

        drawable_diamonds0 = skin.getDrawable("diamonds0");
        drawable_diamonds1 = skin.getDrawable("diamonds1");
        drawable_diamonds2 = skin.getDrawable("diamonds2");

        // getPatch returns the NinePatch the skin stores under that name, creating and caching it
        // on first use. This scale therefore changes the shared patch that later lookups and the
        // wrappers built below receive. Both axes use the y ratio so borders keep their
        // proportions: with a ratio of 0.5, a 20 pixel border draws 10 pixels wide. init makes a
        // new Skin each time, so a repeated init does not stack the scale.
        skin.getPatch("button_blue").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("button_green").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("button_purple").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("button_red").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("button_yellow").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);

        // The same scaling applies to the currency, dialog, bar, slot and shop patches. Each name
        // must be a patch or region in the atlas, or getPatch throws.
        skin.getPatch("background_currency").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("bottomButton").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("dialogBack").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("dialogFront").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("profileDialogBg").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("sharpBarBlue0").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("sharpBarBlue1").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("sharpBarGreen1").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("sharpBarGreen0").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("profileDialogBgIn").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("slotBg").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("slotFg").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("transRoundCorners").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("shopButton").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);

        // The input, progress bar, menu panel and button background patches get the same y scale.
        skin.getPatch("input").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("progressbar_white0").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("progressbar_white1").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("menuPanelBg").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("menuPanelBgIn").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("menuPanelBgOut").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("blueBtnBg").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("goldBtnBg").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("boostHolderBg").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("bgIn").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("cyanBtnBg").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("greenBtnBg").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("orangeBtnBg").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("purpleBtnBg").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("yellowBtnBg").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("weaponBg").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("weaponRarity").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("dialogIn").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("levelBarBg").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);
        skin.getPatch("levelBarFg").scale(IdleRoyaleWeaponMerger.scaleRatio.y, IdleRoyaleWeaponMerger.scaleRatio.y);

        // These styles come from skin.json. Editing a field of one changes it for every widget
        // built with that style.
        buttonStyle_shopButton = skin.get("shopButton", Button.ButtonStyle.class);
        textFieldStyle_default = skin.get("default", TextField.TextFieldStyle.class);
        buttonStyle_dialogChecker= skin.get("checker", Button.ButtonStyle.class);
        buttonStyle_coin = skin.get("coin", Button.ButtonStyle.class);
        buttonStyle_list= skin.get("list", Button.ButtonStyle.class);
        buttonStyle_upgrades = skin.get("upgrades", Button.ButtonStyle.class);
        buttonStyle_missions = skin.get("missions", Button.ButtonStyle.class);
        buttonStyle_videoAd = skin.get("videoAd", Button.ButtonStyle.class);
        buttonStyle_lock = skin.get("lock", Button.ButtonStyle.class);
        buttonStyle_blue = skin.get("blue",Button.ButtonStyle.class);
        buttonStyle_gold = skin.get("gold",Button.ButtonStyle.class);
        buttonStyle_cyan = skin.get("cyan",Button.ButtonStyle.class);
        buttonStyle_green = skin.get("green",Button.ButtonStyle.class);
        buttonStyle_orange = skin.get("orange",Button.ButtonStyle.class);
        buttonStyle_purple = skin.get("purple",Button.ButtonStyle.class);
        buttonStyle_yellow = skin.get("yellow",Button.ButtonStyle.class);

        sliderStyle_settings = skin.get("settings",Slider.SliderStyle.class);

        // getDrawable caches each result in the skin. A second lookup of the same name, such as
        // health for both icon_health and drawable_health, therefore yields the same drawable.
        drawable_coin = skin.getDrawable("coin");
        drawable_coinmin = skin.getDrawable("coinmin");
        drawable_ticket = skin.getDrawable("ticket");
        drawable_trophy = skin.getDrawable("trophy");
        drawable_diamond = skin.getDrawable("diamond");
        drawable_energy = skin.getDrawable("energy");
        drawable_health = skin.getDrawable("health");
        drawable_damage = skin.getDrawable("damage");
        drawable_boost_2xcoins = skin.getDrawable("boost_2xcoins");
        drawable_boost_magnet = skin.getDrawable("boost_magnet");
        drawable_boost_supply = skin.getDrawable("boost_supply");
        drawable_royaleclicker = skin.getDrawable("royaleclicker");
        drawable_shop = skin.getDrawable("shop");
        drawable_star = skin.getDrawable("star");
        drawable_stats = skin.getDrawable("stats");
        drawable_circleCharBg = skin.getDrawable("circleCharBg");
        drawable_rank = skin.getDrawable("rank");
        drawable_xp = skin.getDrawable("xp");
        drawable_clock = skin.getDrawable("clock");
        // getDrawable builds a nine-patch drawable from the cached patch scaled above, unless the
        // skin already held a drawable under that name.
        drawable_slotFg = skin.getDrawable("slotFg");
        drawable_slotBg = skin.getDrawable("slotBg");


        drawable_notificationBg = skin.getDrawable("notificationBg");
        // The image wraps the drawable fetched on the line above, so both show the same picture.
        image_notificationBg = new Image(drawable_notificationBg);
        drawable_button_notificationBubble = skin.getDrawable("button_nofiticationbubble");

        // Each pair adds an Image for one gun region, then names the newly added element through
        // guns.size()-1. The 43 entries use regions gun0 through gun42 once each, in an order
        // unrelated to the region numbers. Index 0 is gun12, named SILENCE PISTOL; index 42 is
        // gun26, named TOILET GUN. setName stores the label on the actor, where getName reads it
        // back and a group can find the actor by it.
        guns.add(new Image(skin.getRegion("gun12")));
        guns.get(guns.size()-1).setName("SILENCE PISTOL");
        guns.add(new Image(skin.getRegion("gun10")));
        guns.get(guns.size()-1).setName("DESERT EAGLE");
        guns.add(new Image(skin.getRegion("gun19")));
        guns.get(guns.size()-1).setName("GOLDEN REVOLVER");
        guns.add(new Image(skin.getRegion("gun34")));
        guns.get(guns.size()-1).setName("REVOLVER");
        guns.add(new Image(skin.getRegion("gun35")));
        guns.get(guns.size()-1).setName("SNIPER REVOLVER");
        guns.add(new Image(skin.getRegion("gun32")));
        guns.get(guns.size()-1).setName("LIGHT PISTOL");
        guns.add(new Image(skin.getRegion("gun38")));
        guns.get(guns.size()-1).setName("GRAPPLING GUN");
        guns.add(new Image(skin.getRegion("gun20")));
        guns.get(guns.size()-1).setName("MAC11");
        guns.add(new Image(skin.getRegion("gun4")));
        guns.get(guns.size()-1).setName("MP4");
        guns.add(new Image(skin.getRegion("gun22")));
        guns.get(guns.size()-1).setName("MP6");
        guns.add(new Image(skin.getRegion("gun33")));
        guns.get(guns.size()-1).setName("ASSAULT MP8");
        guns.add(new Image(skin.getRegion("gun23")));
        guns.get(guns.size()-1).setName("P90");
        guns.add(new Image(skin.getRegion("gun41")));
        guns.get(guns.size()-1).setName("MAC12");
        guns.add(new Image(skin.getRegion("gun37")));
        guns.get(guns.size()-1).setName("LIGHTSABER");
        guns.add(new Image(skin.getRegion("gun36")));
        guns.get(guns.size()-1).setName("STRONG LIGHTSABER");
        guns.add(new Image(skin.getRegion("gun8")));
        guns.get(guns.size()-1).setName("ASSAULT RIFLE");
        guns.add(new Image(skin.getRegion("gun13")));
        guns.get(guns.size()-1).setName("M4");
        guns.add(new Image(skin.getRegion("gun5")));
        guns.get(guns.size()-1).setName("AR");
        guns.add(new Image(skin.getRegion("gun18")));
        guns.get(guns.size()-1).setName("FAMAS");
        guns.add(new Image(skin.getRegion("gun15")));
        guns.get(guns.size()-1).setName("RIFLE");
        guns.add(new Image(skin.getRegion("gun21")));
        guns.get(guns.size()-1).setName("TOMMY GUN");
        guns.add(new Image(skin.getRegion("gun42")));
        guns.get(guns.size()-1).setName("ASSAULT AR");
        guns.add(new Image(skin.getRegion("gun7")));
        guns.get(guns.size()-1).setName("SHOTGUN");
        guns.add(new Image(skin.getRegion("gun0")));
        guns.get(guns.size()-1).setName("ASSAULT SHOTGUN");
        guns.add(new Image(skin.getRegion("gun9")));
        guns.get(guns.size()-1).setName("COMBAT SHOTGUN");
        guns.add(new Image(skin.getRegion("gun24")));
        guns.get(guns.size()-1).setName("ONE-HANDED SHOTGUN");
        guns.add(new Image(skin.getRegion("gun29")));
        guns.get(guns.size()-1).setName("RIFLE SHOTGUN");
        guns.add(new Image(skin.getRegion("gun2")));
        guns.get(guns.size()-1).setName("SNIPER");
        guns.add(new Image(skin.getRegion("gun16")));
        guns.get(guns.size()-1).setName("SCAR");
        guns.add(new Image(skin.getRegion("gun25")));
        guns.get(guns.size()-1).setName("ELITE SNIPER");
        guns.add(new Image(skin.getRegion("gun1")));
        guns.get(guns.size()-1).setName("RPG");
        guns.add(new Image(skin.getRegion("gun3")));
        guns.get(guns.size()-1).setName("BAZOOKA");
        guns.add(new Image(skin.getRegion("gun6")));
        guns.get(guns.size()-1).setName("ROCKET LAUNCHER");
        guns.add(new Image(skin.getRegion("gun27")));
        guns.get(guns.size()-1).setName("MULTI BAZOOKA");
        guns.add(new Image(skin.getRegion("gun11")));
        guns.get(guns.size()-1).setName("ROCKET POOPER");
        guns.add(new Image(skin.getRegion("gun28")));
        guns.get(guns.size()-1).setName("SILENCE RIFLE");
        guns.add(new Image(skin.getRegion("gun30")));
        guns.get(guns.size()-1).setName("ASSAULT GUN");
        guns.add(new Image(skin.getRegion("gun31")));
        guns.get(guns.size()-1).setName("HUNTING RIFLE");
        guns.add(new Image(skin.getRegion("gun39")));
        guns.get(guns.size()-1).setName("THANOS SWORDS");
        guns.add(new Image(skin.getRegion("gun40")));
        guns.get(guns.size()-1).setName("DOUBLE-AXE");
        guns.add(new Image(skin.getRegion("gun14")));
        guns.get(guns.size()-1).setName("MACHINE GUN");
        guns.add(new Image(skin.getRegion("gun17")));
        guns.get(guns.size()-1).setName("MINIGUN");
        // This is the last entry, index 42. Inserting a weapon anywhere but the end shifts the
        // index of every weapon after it.
        guns.add(new Image(skin.getRegion("gun26")));
        guns.get(guns.size()-1).setName("TOILET GUN");

        imageTextButtonStyle_price = skin.get("price", ImageTextButton.ImageTextButtonStyle.class);

        // This same default style object is assigned again to scrollPane near the end of init.
        scrollPaneStyle  = skin.get("default", ScrollPane.ScrollPaneStyle.class);
        // Each wrapper reads its patch after the scaling above. NinePatchDrawable takes its
        // minimum width, height and padding from the patch when it is constructed, so wrapping
        // before scaling would leave unscaled minimum sizes.
        drawable_background_currency = new NinePatchDrawable(skin.getPatch("background_currency"));
        drawable_dialogBack = new NinePatchDrawable(skin.getPatch("dialogBack"));
        drawable_dialogFront = new NinePatchDrawable(skin.getPatch("dialogFront"));
        drawable_profileDialogBg = new NinePatchDrawable(skin.getPatch("profileDialogBg"));
        drawable_profileDialogBgIn = new NinePatchDrawable(skin.getPatch("profileDialogBgIn"));
        drawable_sharpBarBlue0 = new NinePatchDrawable(skin.getPatch("sharpBarBlue0"));
        drawable_sharpBarBlue1 = new NinePatchDrawable(skin.getPatch("sharpBarBlue1"));
        drawable_sharpBarGreen0 = new NinePatchDrawable(skin.getPatch("sharpBarGreen0"));
        drawable_sharpBarGreen1 = new NinePatchDrawable(skin.getPatch("sharpBarGreen1"));
        drawable_transRoundCorners = new NinePatchDrawable(skin.getPatch("transRoundCorners"));
        drawable_progressbar_white0 = new NinePatchDrawable(skin.getPatch("progressbar_white0"));
        drawable_progressbar_white1 = new NinePatchDrawable(skin.getPatch("progressbar_white1"));
        drawable_menuPanelBg = new NinePatchDrawable(skin.getPatch("menuPanelBg"));
        drawable_menuPanelBgIn = new NinePatchDrawable(skin.getPatch("menuPanelBgIn"));
        drawable_menuPanelBgOut = new NinePatchDrawable(skin.getPatch("menuPanelBgOut"));
        drawable_bgIn = new NinePatchDrawable(skin.getPatch("bgIn"));
        drawable_blueBtnBg = new NinePatchDrawable(skin.getPatch("blueBtnBg"));
        drawable_goldBtnBg = new NinePatchDrawable(skin.getPatch("goldBtnBg"));
        drawable_boostHolderBg = new NinePatchDrawable(skin.getPatch("boostHolderBg"));
        drawable_weaponBg = new NinePatchDrawable(skin.getPatch("weaponBg"));
        drawable_weaponRarity = new NinePatchDrawable(skin.getPatch("weaponRarity"));
        drawable_dialogIn= new NinePatchDrawable(skin.getPatch("dialogIn"));
        drawable_levelBarBg = new NinePatchDrawable(skin.getPatch("levelBarBg"));
        drawable_levelBarFg = new NinePatchDrawable(skin.getPatch("levelBarFg"));

        // The upgrades ImageButton style is separate from buttonStyle_upgrades, because the skin
        // stores names per class.
        imageButtonStyle_discord = skin.get("discord", ImageButton.ImageButtonStyle.class);
        imageButtonStyle_newspaper = skin.get("newspaper", ImageButton.ImageButtonStyle.class);
        imageButtonStyle_settings = skin.get("settings", ImageButton.ImageButtonStyle.class);
        imageButtonStyle_plus = skin.get("plus", ImageButton.ImageButtonStyle.class);
        imageButtonStyle_heroes = skin.get("heroes", ImageButton.ImageButtonStyle.class);
        imageButtonStyle_prestige = skin.get("prestige", ImageButton.ImageButtonStyle.class);
        imageButtonStyle_diamondShop = skin.get("diamondShop", ImageButton.ImageButtonStyle.class);
        imageButtonStyle_upgrades = skin.get("upgrades", ImageButton.ImageButtonStyle.class);
        imageButtonStyle_close = skin.get("close", ImageButton.ImageButtonStyle.class);
        imageButtonStyle_info = skin.get("info", ImageButton.ImageButtonStyle.class);

        textButtonStyle_checkbox = skin.get("checkbox", TextButton.TextButtonStyle.class);
        textButtonStyle_blue = skin.get("blue", TextButton.TextButtonStyle.class);
        textButtonStyle_green = skin.get("green", TextButton.TextButtonStyle.class);
        textButtonStyle_red = skin.get("red", TextButton.TextButtonStyle.class);

        // These three fonts are scaled in labelsInit. If these assignments moved after the
        // labelsInit call, it would hit null fonts.
        blueFont = skin.getFont("blueFont");
        yellowFont  = skin.getFont("yellowFont");
        whiteFont  = skin.getFont("whiteFont");

        // This fetches the red style a second time, so redTextButton and textButtonStyle_red point
        // to one object.
        redTextButton = skin.get("red", TextButton.TextButtonStyle.class);
        yellowTextButton = skin.get("yellow", TextButton.TextButtonStyle.class);
        scrollPane = skin.get("default", ScrollPane.ScrollPaneStyle.class);

        // Runs last because it reads skin, textFieldStyle_default and the three fonts assigned
        // above.
        labelsInit();
    }

    /**
     * Needs init to have set skin and textFieldStyle_default first. It scales and configures fonts
     * that the skin's styles also use. BitmapFontData.setScale sets an absolute scale rather than
     * multiplying the current one, so running this again leaves sizes unchanged.
     */
    public static void labelsInit() {
        // Runs before the Fonts.Burbank_* fields are read below.
        Fonts.init();

        bitmapFont_progressbarfont = skin.getFont("progressbarfont");
        // Scaling the font data affects every label and bar that draws with this font. A ratio of
        // 0.8 draws glyphs at 80 percent of their atlas size.
        bitmapFont_progressbarfont.getData().setScale(IdleRoyaleWeaponMerger.scaleRatio.y);

        // The text field style now draws with Burbank_24. setColor acts on that BitmapFont object
        // itself, which label_24 below also wraps.
        textFieldStyle_default.font = Fonts.Burbank_24;
        textFieldStyle_default.font.setColor(Color.BLACK);

        BitmapFont buttonfont = skin.getFont("buttonfont");
        buttonfont.getData().setScale(IdleRoyaleWeaponMerger.scaleRatio.y);
        labelStyle_buttonfont = new Label.LabelStyle(buttonfont, Color.WHITE);
        // markupEnabled lives on the font data, so colour tags such as [RED] in text work for
        // every user of buttonfont, not just this style.
        labelStyle_buttonfont.font.getData().markupEnabled  = true;
        BitmapFont dialogfont = skin.getFont("dialogFont");
        dialogfont.getData().setScale(IdleRoyaleWeaponMerger.scaleRatio.y);
        labelStyle_dialogfont = new Label.LabelStyle(dialogfont, Color.WHITE);

        // These label styles come from skin.json, and their fonts are the skin's shared fonts. The
        // scale therefore also reaches any other style built on the same font.
        labelStyle_damage = skin.get("damage", Label.LabelStyle.class);
        labelStyle_damage.font.getData().setScale(IdleRoyaleWeaponMerger.scaleRatio.y);
        labelStyle_stroke18 = skin.get("stroke18", Label.LabelStyle.class);
        labelStyle_stroke18.font.getData().setScale(IdleRoyaleWeaponMerger.scaleRatio.y);
        // Among the skin label styles, only stroke18 has markup enabled here.
        labelStyle_stroke18.font.getData().markupEnabled  = true;
        labelStyle_stroke24 = skin.get("stroke24", Label.LabelStyle.class);
        labelStyle_stroke24.font.getData().setScale(IdleRoyaleWeaponMerger.scaleRatio.y);

        // New white label styles over the Burbank fonts. Unlike the skin fonts above, they are not
        // given the scale ratio here.
        label_48 = new Label.LabelStyle(Fonts.Burbank_48, Color.WHITE);
        label_36 = new Label.LabelStyle(Fonts.Burbank_36, Color.WHITE);
        label_24 = new Label.LabelStyle(Fonts.Burbank_24, Color.WHITE);
        label_18 = new Label.LabelStyle(Fonts.Burbank_18, Color.WHITE);
        // Enables colour tags on the Burbank_18 font itself, so any other style drawing with that
        // font gets markup too.
        label_18.font.getData().markupEnabled  = true;
        //fonts
        whiteFont.getData().setScale(IdleRoyaleWeaponMerger.scaleRatio.y);
        yellowFont.getData().setScale(IdleRoyaleWeaponMerger.scaleRatio.y);
        blueFont.getData().setScale(IdleRoyaleWeaponMerger.scaleRatio.y);
    }


}
