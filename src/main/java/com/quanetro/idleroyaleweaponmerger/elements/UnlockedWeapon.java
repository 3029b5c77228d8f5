/*
 * Shows a full-screen, half-transparent overlay announcing a newly unlocked merge item: its icon
 * on a background tinted with the item's rarity colour, an "UNLOCKED!" caption, and the
 * upper-cased name. The overlay fades in over 0.2 seconds and after 1.25 seconds fades out and
 * removes itself, so a caller only has to add it to a stage.
 */
package com.quanetro.idleroyaleweaponmerger.elements;

import static com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger.scaleRatio;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.quanetro.idleroyaleweaponmerger.MergeItem;
import com.quanetro.idleroyaleweaponmerger.TextureManager;

public class UnlockedWeapon extends Table {
    public UnlockedWeapon(final MergeItem item){
        setSize(720*scaleRatio.x,1280*scaleRatio.y);
        setBackground(TextureManager.drawable_blacktrans50);
        setTransform(true);
        // Alpha starts at zero so the fadeIn action has something to animate from; the delayed
        // fade-out runs alongside it, timed from construction.
        getColor().a = 0;
        addAction(Actions.fadeIn(0.2f));

        Table iconTable = new Table();
        iconTable.setBackground(TextureManager.unlockedbg);
        iconTable.setColor(item.rarity.color);
        iconTable.add(new Image(item.icon)).size(scaleRatio.y*250);
        add(iconTable).size(scaleRatio.y*250);
        row();
        add(new Label("UNLOCKED!",TextureManager.labelStyle_stroke24));
        row();
        Label itemName = new Label(item.name.toUpperCase(), TextureManager.labelStyle_dialogfont);
        itemName.setColor(item.rarity.color);
        itemName.setAlignment(Align.center);
        add(itemName);
        setTouchable(Touchable.disabled);
        addAction(Actions.delay(1.25f, Actions.sequence(Actions.fadeOut(0.1f), Actions.run(new Runnable() {
            @Override
            public void run() {
                remove();
            }
        }))));
    }
}
