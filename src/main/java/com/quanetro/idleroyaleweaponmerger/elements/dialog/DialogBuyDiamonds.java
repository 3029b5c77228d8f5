/*
 * Builds a shop dialog with a button for free diamonds and three paid diamond packs, all placed
 * inside the table from getTable_dialogInside. Every widget is created in onResize after
 * super.onResize, not in the constructor, so sizes come from the scaleRatio in effect at that
 * moment. Each paid pack's button passes its own purchase constant to
 * IdleRoyaleWeaponMerger.purchaseHandler; nothing in this dialog changes the user's diamonds
 * directly.
 */
package com.quanetro.idleroyaleweaponmerger.elements.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger;
import com.quanetro.idleroyaleweaponmerger.TextureManager;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

public class DialogBuyDiamonds extends DialogBox {

	public DialogBuyDiamonds() {
		super("buy diamonds");

	}

	public void onResize() {
		super.onResize();

		// Clicking adds a new DialogFreeDiamonds to the shared stage on top of this one, and this
		// dialog is not closed.
		TextButton free = new TextButton("Free diamonds", TextureManager.textButtonStyle_green);
		free.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				GameScreen.stage.addActor(new DialogFreeDiamonds());
				super.clicked(event, x, y);
			};
		});
		// With transform on, scale and rotation set on the button also apply to the children it
		// holds, including the icon added below.
		free.setTransform(true);
		free.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());
		// The video-ad icon goes in an extra cell after the button's own text label. Both sides
		// scale by scaleRatio.y so the icon keeps its shape: with scaleRatio.y of 2 it is 108 by
		// 84.
		free.add(new Image(TextureManager.buttonStyle_videoAd.up))
		.size(54 * IdleRoyaleWeaponMerger.scaleRatio.y, 42 * IdleRoyaleWeaponMerger.scaleRatio.y);
		getTable_dialogInside().add(free).pad(10 * IdleRoyaleWeaponMerger.scaleRatio.y).fillX();

		getTable_dialogInside().row();

		// Each pack is a row with its own background table holding an icon, an amount label and a
		// buy button. The label's expand takes the spare space, which pushes the button to the
		// right. Only the button width scales by scaleRatio.x; every other size uses scaleRatio.y.
		Table table0 = new Table();
		table0.setBackground(TextureManager.drawable_profileDialogBgIn);
		table0.add(new Image(TextureManager.drawable_diamonds0)).size(100 * IdleRoyaleWeaponMerger.scaleRatio.y)
		.pad(5 * IdleRoyaleWeaponMerger.scaleRatio.y);
		table0.add(new Label("100 Diamonds", TextureManager.labelStyle_stroke24))
		.pad(5 * IdleRoyaleWeaponMerger.scaleRatio.y).expand();

		TextButton pack0ButtonBuy = new TextButton("BUY", TextureManager.textButtonStyle_blue);
		// clearChildren removes the button's default text label so it can hold two rows: BUY
		// spanning both columns, then the price label with a dollar icon.
		pack0ButtonBuy.clearChildren();
		pack0ButtonBuy.add(new Label("BUY", TextureManager.labelStyle_stroke18)).colspan(2);
		pack0ButtonBuy.row();
		pack0ButtonBuy.add(new Label("$1", TextureManager.labelStyle_stroke24));
		pack0ButtonBuy.add(new Image(TextureManager.drawable_dollar)).size(32 * IdleRoyaleWeaponMerger.scaleRatio.y);
		pack0ButtonBuy.setTransform(true);
		pack0ButtonBuy.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());
		table0.add(pack0ButtonBuy).pad(5 * IdleRoyaleWeaponMerger.scaleRatio.y)
		.width(150 * IdleRoyaleWeaponMerger.scaleRatio.x);

		getTable_dialogInside().add(table0).expandX().fillX();
		getTable_dialogInside().row();
		Table table1 = new Table();
		table1.setBackground(TextureManager.drawable_profileDialogBgIn);
		table1.add(new Image(TextureManager.drawable_diamonds1)).size(100 * IdleRoyaleWeaponMerger.scaleRatio.y)
		.pad(5 * IdleRoyaleWeaponMerger.scaleRatio.y);
		table1.add(new Label("300 Diamonds", TextureManager.labelStyle_stroke24)).pad(5 * IdleRoyaleWeaponMerger.scaleRatio.y)
		.expand();
		TextButton pack1ButtonBuy = new TextButton("BUY", TextureManager.textButtonStyle_blue);
		pack1ButtonBuy.clearChildren();
		pack1ButtonBuy.add(new Label("BUY", TextureManager.labelStyle_stroke18)).colspan(2);
		pack1ButtonBuy.row();
		pack1ButtonBuy.add(new Label("$2", TextureManager.labelStyle_stroke24));
		pack1ButtonBuy.add(new Image(TextureManager.drawable_dollar)).size(32 * IdleRoyaleWeaponMerger.scaleRatio.y);
		pack1ButtonBuy.setTransform(true);
		pack1ButtonBuy.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());
		table1.add(pack1ButtonBuy).pad(5 * IdleRoyaleWeaponMerger.scaleRatio.y)
		.width(150 * IdleRoyaleWeaponMerger.scaleRatio.x);

		getTable_dialogInside().add(table1).expandX().fillX();
		getTable_dialogInside().row();

		Table table2 = new Table();
		table2.setBackground(TextureManager.drawable_profileDialogBgIn);
		table2.add(new Image(TextureManager.drawable_diamonds2)).size(100 * IdleRoyaleWeaponMerger.scaleRatio.y)
		.pad(5 * IdleRoyaleWeaponMerger.scaleRatio.y);
		table2.add(new Label("1000 Diamonds", TextureManager.labelStyle_stroke24)).pad(5 * IdleRoyaleWeaponMerger.scaleRatio.y)
		.expand();
		TextButton pack2ButtonBuy = new TextButton("BUY", TextureManager.textButtonStyle_blue);
		pack2ButtonBuy.clearChildren();
		pack2ButtonBuy.add(new Label("BUY", TextureManager.labelStyle_stroke18)).colspan(2);
		pack2ButtonBuy.row();
		pack2ButtonBuy.add(new Label("6", TextureManager.labelStyle_stroke24));
		pack2ButtonBuy.add(new Image(TextureManager.drawable_dollar)).size(32 * IdleRoyaleWeaponMerger.scaleRatio.y);
		pack2ButtonBuy.setTransform(true);
		pack2ButtonBuy.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());
		table2.add(pack2ButtonBuy).pad(5 * IdleRoyaleWeaponMerger.scaleRatio.y)
		.width(150 * IdleRoyaleWeaponMerger.scaleRatio.x);

		// Purchase listeners are attached only after all three rows are built. If purchaseHandler
		// is null, a click runs only the shared click effect. The constants DIAMONDS0 to DIAMONDS2
		// match the rows from top to bottom.
		pack0ButtonBuy.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (IdleRoyaleWeaponMerger.purchaseHandler != null) {
					IdleRoyaleWeaponMerger.purchaseHandler.purchase(IdleRoyaleWeaponMerger.PURCHASE_DIAMONDS0);
				}
				super.clicked(event, x, y);
			};
		});
		pack1ButtonBuy.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (IdleRoyaleWeaponMerger.purchaseHandler != null) {
					IdleRoyaleWeaponMerger.purchaseHandler.purchase(IdleRoyaleWeaponMerger.PURCHASE_DIAMONDS1);
				}
				super.clicked(event, x, y);
			};
		});
		pack2ButtonBuy.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				if (IdleRoyaleWeaponMerger.purchaseHandler != null) {
					IdleRoyaleWeaponMerger.purchaseHandler.purchase(IdleRoyaleWeaponMerger.PURCHASE_DIAMONDS2);
				}
				super.clicked(event, x, y);
			};
		});

		getTable_dialogInside().add(table2).expandX().fillX();
		getTable_dialogInside().row();
	}

	/**
	 * Game screen data is refreshed before the base close runs.
	 */
	public void closeDialog() {
		GameScreen.refreshChangingData();
		super.closeDialog();
	}
}
