/*
 * Builds one row of a hero list: an icon, the hero's name and level, tap-damage and DPS figures,
 * and a buy button showing the price. The constructor lays the row out once. refreshInfo rewrites
 * the texts from the Hero object, so it must run after the hero changes, since the labels hold
 * copied strings. Callers reach the buy button through getTextButton_buy; no purchase listener is
 * attached here.
 */
package com.quanetro.idleroyaleweaponmerger.elements;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger;
import com.quanetro.idleroyaleweaponmerger.TextureManager;
import com.quanetro.idleroyaleweaponmerger.items.Hero;

public class HeroTable extends Table {

    public Hero hero;

    private Label label_name, label_dpc, label_dps, label_levelup, label_cost;
    private TextButton textButton_buy;

    public HeroTable(Hero hero) {
        this.hero = hero;
        setTransform(true);
        setBackground(TextureManager.drawable_menuPanelBgIn);

        //icon
        Table icon_bg = new Table();
        icon_bg.setBackground(TextureManager.drawable_menuPanelBgOut);
        // Negative padding lets the icon extend 15 scaled units beyond its background on every
        // side.
        icon_bg.add(new Image(hero.icon)).expand().fill().pad(-15 * IdleRoyaleWeaponMerger.scaleRatio.y);

        add(icon_bg).size(100 * IdleRoyaleWeaponMerger.scaleRatio.y);

        Table general_info = new Table();
        label_name = new Label(hero.name + " (" + hero.level + "lv)", TextureManager.label_24);
        general_info.add(label_name).expandX().left().colspan(2);
        general_info.row();

        label_dpc = new Label(hero.getDpc() + " Tap damage", TextureManager.label_36);
        // Each damage label joins the layout only when the hero has a positive value for it. The
        // label exists either way, so refreshInfo can set its text without a null check.
        if (hero.dpc > 0)
            general_info.add(label_dpc).expandX().left();
        general_info.row();

        label_dps = new Label(hero.getDps() + " DPS", TextureManager.label_36);
        if (hero.dps > 0)
            general_info.add(label_dps).expandX().left();
        add(general_info).padLeft(10 * IdleRoyaleWeaponMerger.scaleRatio.y);

        textButton_buy = new TextButton("", TextureManager.textButtonStyle_blue);
        // Removes the button's default content, so the custom two-row content replaces it: the
        // action text above a coin icon and the price.
        textButton_buy.clearChildren();
        label_levelup = new Label("LEVEL UP", TextureManager.labelStyle_stroke18);
        textButton_buy.add(label_levelup);
        textButton_buy.row();
        Table cost_table = new Table();
        cost_table.add(new Image(TextureManager.drawable_coin)).size(32 * IdleRoyaleWeaponMerger.scaleRatio.y);
        label_cost = new Label(hero.getPrice() + "", TextureManager.labelStyle_stroke24);
        cost_table.add(label_cost);
        textButton_buy.add(cost_table);
        textButton_buy.setTransform(true);
        textButton_buy.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());
        // Width scales by the x ratio and height by the y ratio, unlike the icon, whose sides both
        // use y.
        add(textButton_buy).size(164 * IdleRoyaleWeaponMerger.scaleRatio.x, 100 * IdleRoyaleWeaponMerger.scaleRatio.y).expandX().right();

        // Runs at once, so the getDps and getDpc texts set above are replaced before first
        // display.
        refreshInfo();
    }

    public void refreshInfo() {
        // The damage labels show getDpsPlusLevel(1) and getDpcPlusLevel(1), not the current getDps
        // and getDpc values.
        label_cost.setText(hero.getPrice() + "");
        label_dps.setText(hero.getDpsPlusLevel(1) + " DPS");
        label_dpc.setText(hero.getDpcPlusLevel(1) + " Tap damage");
        label_name.setText(hero.name + " (" + hero.level + "lv)");
        // A hero at level 0 shows HIRE; any other level shows LEVEL UP.
        if (hero.level == 0)
            label_levelup.setText("HIRE");
        else
            label_levelup.setText("LEVEL UP");
        // Resets the row's alpha to fully opaque, undoing any fade applied to it.
        getColor().a = 1;
    }

    public TextButton getTextButton_buy() {
        return textButton_buy;
    }

}
