/*
 * A dropped coin, diamond or other item that appears mid-screen, bounces to a random spot and is
 * collected either by a tap or by a timer. Collection flies it to the matching counter in
 * GameScreen's top navigation, or fades it out. Only then is it removed and the item given to
 * GameScreen.user.
 */
package com.quanetro.idleroyaleweaponmerger;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.idleroyaleweaponmerger.items.UserItem;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

import java.util.Random;

public class DroppedItem extends Button {

    private UserItem userItem;

    public DroppedItem(UserItem userItem) {
        this(userItem, 0);
    }

    public DroppedItem(UserItem userItem, float delay) {
        // All three button states use the item's icon, so the drop looks the same idle, pressed or
        // checked.
        super(new ButtonStyle(userItem.item.icon, userItem.item.icon, userItem.item.icon));
        this.userItem = userItem;
        setTransform(true);
        // Starts at the middle of the 720x1280 design area, scaled to the current window.
        setPosition(IdleRoyaleWeaponMerger.scaleRatio.x * 720f / 2f, IdleRoyaleWeaponMerger.scaleRatio.y * 1280f / 2f);
        setOrigin(Align.center);
        addAction(Actions.sizeTo(IdleRoyaleWeaponMerger.scaleRatio.y * 80, IdleRoyaleWeaponMerger.scaleRatio.y * 80, .1f));
        // Each axis draws nextInt(600) - 300, an offset in -300..299 before scaling by the
        // vertical ratio. With delay 4 the bounce lasts .65 + .1 = 0.75 s. Actions added one after
        // another here run side by side, not in turn.
        addAction(Actions.moveBy((new Random().nextInt(300 + 300) - 300) * IdleRoyaleWeaponMerger.scaleRatio.y, (new Random().nextInt(300 + 300) - 300) * IdleRoyaleWeaponMerger.scaleRatio.y, .65f + delay * .025f, Interpolation.bounceOut));
        // Collects itself after 2.25 + delay * 0.05 s, e.g. 2.45 s for delay 4, unless a tap came
        // first.
        addAction(Actions.delay(2.25f + delay * .05f, Actions.run(new Runnable() {
            @Override
            public void run() {
                pickup();
            }
        })));

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A tap collects early; pickup clears the pending timed action, so the timer does
                // not fire as well.
                pickup();
                super.clicked(event, x, y);
            }
        });
    }

    public void pickup() {
        setOrigin(Align.center);
        // Drops the scatter bounce and the timed pickup still queued from the constructor.
        clearActions();
        addAction(Actions.sizeTo(IdleRoyaleWeaponMerger.scaleRatio.y * 64, IdleRoyaleWeaponMerger.scaleRatio.y * 64, .5f));
        // Id 0 flies to the coin counter and id 1 to the diamond counter, with the ad banner
        // height taken off the y target. Any other item fades where it is.
        if (userItem.item.id == 0) {
            addAction(Actions.moveTo(GameScreen.topNavigation.image_coin_pos.x, GameScreen.topNavigation.image_coin_pos.y - IdleRoyaleWeaponMerger.adHeight, .5f));
        } else if (userItem.item.id == 1) {
            addAction(Actions.moveTo(GameScreen.topNavigation.image_diamond_pos.x, GameScreen.topNavigation.image_diamond_pos.y - IdleRoyaleWeaponMerger.adHeight, .5f));
        } else {
            addAction(Actions.fadeOut(.5f));
        }
        // Waits for the 0.5 s flight before removing the actor and crediting the item, so the
        // count changes as the icon arrives. The counter icon then pulses to 1.25x and back over
        // 0.1 s.
        addAction(Actions.sequence(Actions.delay(.5f, Actions.run(new Runnable() {
            @Override
            public void run() {
                remove();
                GameScreen.user.giveItem(userItem);
                if (userItem.item.id == 0) {
                    GameScreen.topNavigation.image_coin.setOrigin(Align.center);
                    GameScreen.topNavigation.image_coin.addAction(Actions.sequence(Actions.scaleTo(1.25f, 1.25f, .05f, Interpolation.linear), Actions.scaleTo(1, 1, .05f, Interpolation.linear)));
                } else if (userItem.item.id == 1) {
                    GameScreen.topNavigation.image_diamond.setOrigin(Align.center);
                    GameScreen.topNavigation.image_diamond.addAction(Actions.sequence(Actions.scaleTo(1.25f, 1.25f, .05f, Interpolation.linear), Actions.scaleTo(1, 1, .05f, Interpolation.linear)));
                }
            }
        }))));
    }

}
