/*
 * Lists every merge item that is not a box as a grid of cards, three per row, under a header
 * counting the unlocked items. Each card shows the icon on a background tinted with the rarity
 * colour, with the item's minimum coin value below it. An item that is neither in
 * GameScreen.unlockedItems nor has id 3 gets a blacked-out icon and "LOCKED" instead. The grid is
 * built in onResize, and the scroll pane is limited to vertical scrolling.
 */
package com.quanetro.idleroyaleweaponmerger.elements.dialog;

import static com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger.getDisplayValue;
import static com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger.scaleRatio;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger;
import com.quanetro.idleroyaleweaponmerger.TextureManager;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

public class DialogAllWeapons extends DialogBox {

    public DialogAllWeapons()  {
        super("unlockable weapons");
    }

    @Override
    public void onResize() {
        super.onResize();

        Table header = new Table();
        // The bracketed hex tags are libGDX colour markup, which is only rendered as colour when
        // the label font has markup enabled.
        header.add(new Label("[#ffffff]You have unlocked [#8de02a]" + GameScreen.unlockedItems.size() + "[#ffffff] weapons out of [#e02a2a]" + (IdleRoyaleWeaponMerger.mergeItems.size() - 4), TextureManager.labelStyle_buttonfont));
        getTable_dialogInside().add(header).colspan(3).expand().fill().pad(scaleRatio.y*5);
        getTable_dialogInside().row();
        for (int i = 0; i < IdleRoyaleWeaponMerger.mergeItems.size(); i++) {
            if (!IdleRoyaleWeaponMerger.mergeItems.get(i).box) {
                Table root = new Table();
                root.setBackground(TextureManager.drawable_dialogIn);

                Table iconTable = new Table();
                boolean lock = false;
                iconTable.setBackground(TextureManager.unlockedbg);
                iconTable.setColor(IdleRoyaleWeaponMerger.mergeItems.get(i).rarity.color);
                Image icon = new Image(IdleRoyaleWeaponMerger.mergeItems.get(i).icon);
                // Id 3 is always shown as unlocked, whether or not it is in unlockedItems.
                if (!GameScreen.unlockedItems.contains(IdleRoyaleWeaponMerger.mergeItems.get(i)) && IdleRoyaleWeaponMerger.mergeItems.get(i).id != 3) {
                    icon.setColor(Color.BLACK);
                    lock = true;
                }
                iconTable.add(icon).size(scaleRatio.y * 100);
                root.add(iconTable).expand().fill().colspan(2).padTop(scaleRatio.y * 7);
                Table costTable = new Table();
                costTable.add(new Image(TextureManager.drawable_coin)).size(scaleRatio.y * 26).pad(scaleRatio.y * 5);
                costTable.add(new Label("[#000000]" + (lock ? "LOCKED" : getDisplayValue(IdleRoyaleWeaponMerger.mergeItems.get(i).getCoinsmin())), TextureManager.label_18));
                root.row();
                root.add(costTable).pad(scaleRatio.y * 5).expandX().center();
                getTable_dialogInside().add(root).expandX().fillX().pad(scaleRatio.y * 6).height(scaleRatio.y * 150);
                // Subtracting one discounts the header cell added above, so a new row begins after
                // every third card: the header plus three cards gives 4 children, and (4 - 1) % 3
                // == 0.
                if ((getTable_dialogInside().getChildren().size - 1) % 3 == 0) {
                    getTable_dialogInside().row();
                }
            }
        }

        // The first argument disables horizontal scrolling and the second leaves vertical
        // scrolling on, so a long list of cards scrolls only up and down.
        getScrollPane().setScrollingDisabled(true,false);

    }
}
