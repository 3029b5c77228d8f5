/*
 * Explains how health is lost and regained, and lets the user fill health up to its maximum with
 * diamonds, next to a button that opens the free-diamonds dialog. onResize reads the health
 * deficit from GameScreen.user to build the buy button. The button's listener calls onResize again
 * to rebuild it after a purchase, or when the deficit has changed since the button was built.
 */
package com.quanetro.idleroyaleweaponmerger.elements.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.idleroyaleweaponmerger.FlatColors;
import com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger;
import com.quanetro.idleroyaleweaponmerger.TextureManager;
import com.quanetro.idleroyaleweaponmerger.items.UserItem;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

public class DialogBuyHealth extends DialogBox {
	public DialogBuyHealth() {
		super("health");

	}

	public void onResize() {
		super.onResize();

		Label label = new Label(
				"Health is lost in fights" + "\nHealth regenerates every minute +2"
						+ ", when you are playing it regenerates 2x faster" + "\nHealth can be also refilled with diamonds",
				TextureManager.label_18);
		label.setColor(Color.BLACK);
		label.setAlignment(Align.center);
		label.setWrap(true);
		getTable_dialogInside().add(label).expandX().fill().padTop(15 * IdleRoyaleWeaponMerger.scaleRatio.y);

		getTable_dialogInside().row();

		TextButton free = new TextButton("Watch [#40ccf9]Video AD[#FFFFFF] for [#f94040]FREE[#FFFFFF] Diamonds",
				TextureManager.textButtonStyle_green);
		free.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				GameScreen.stage.addActor(new DialogFreeDiamonds());
				super.clicked(event, x, y);
			};
		});
		free.setTransform(true);
		free.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());
		free.add(new Image(TextureManager.buttonStyle_videoAd.up))
		.size(54 * IdleRoyaleWeaponMerger.scaleRatio.y, 42 * IdleRoyaleWeaponMerger.scaleRatio.y);
		getTable_dialogInside().add(free).pad(10 * IdleRoyaleWeaponMerger.scaleRatio.y).fillX();
		getTable_dialogInside().row();

		TextButton buy = new TextButton("BUY", TextureManager.textButtonStyle_blue);
		buy.clearChildren();
		// howMuch and price are fixed when the layout is built. A click after the health changed
		// only rebuilds the layout with the current numbers, and a buy rebuilds it too.
		int howMuch = GameScreen.user.getMaxHealth() - GameScreen.user.health;
		// Each missing point costs one diamond, plus one extra: missing 10 costs 11 diamonds.
		int price = (int) (howMuch + 1);
		// At full health the button only shows a message and gets no purchase listener, so clicks
		// do nothing beyond the click effect.
		if (howMuch == 0) {
			buy.add(new Label("You need to have less then " + GameScreen.user.getMaxHealth() + " health",
					TextureManager.labelStyle_buttonfont));
		} else {
			buy.add(new Label("+" + howMuch, TextureManager.labelStyle_buttonfont));
			buy.add(new Image(TextureManager.drawable_health)).size(32 * IdleRoyaleWeaponMerger.scaleRatio.y);
			buy.row();
			buy.add(new Label("-" + price, TextureManager.labelStyle_buttonfont));
			buy.add(new Image(TextureManager.drawable_diamond)).size(32 * IdleRoyaleWeaponMerger.scaleRatio.y);

			buy.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					// Example: built with howMuch 10, but health regenerated to leave 8 missing.
					// The values differ, so nothing is charged and the layout is rebuilt.
					if (howMuch != GameScreen.user.getMaxHealth() - GameScreen.user.health) {
						onResize();
						return;
					}
					if (GameScreen.user.diamonds < price) {
						GameScreen.showNotification("You dont have enough diamonds!", FlatColors.RED);
						return;
					}
					// Gives the item at index 1 of itemArrayList with a count of -price, only
					// after the user has been shown to hold at least price diamonds. Health then
					// rises by the amount that was displayed.
					GameScreen.user.giveItem(new UserItem(IdleRoyaleWeaponMerger.itemArrayList.get(1), -price));
					GameScreen.user.increaseHealth(howMuch);
					onResize();
					// Reached only when the purchase went through; the mismatch and low-diamond
					// paths return first.
					super.clicked(event, x, y);
				};
			});
		}
		buy.setTransform(true);
		buy.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());
		getTable_dialogInside().add(buy).expandX().fillX().pad(10 * IdleRoyaleWeaponMerger.scaleRatio.y);
	}

	/**
	 * refreshChangingData has to run before the base closeDialog.
	 */
	public void closeDialog() {
		GameScreen.refreshChangingData();
		super.closeDialog();
	}

}
