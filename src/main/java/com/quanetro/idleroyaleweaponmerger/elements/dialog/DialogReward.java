/*
 * Offers a randomly sized experience, coin or diamond reward for watching a rewarded video ad. The
 * constructor rolls the amount from the type and then lays out the dialog through onResize. The
 * button stores the amount and reward kind in static fields on IdleRoyaleWeaponMerger, asks the
 * Android handler to show the ad and closes the dialog. Closing refreshes the game screen's
 * changing data.
 */
package com.quanetro.idleroyaleweaponmerger.elements.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger;
import com.quanetro.idleroyaleweaponmerger.TextureManager;
import com.quanetro.idleroyaleweaponmerger.VideoADTypes;
import com.quanetro.idleroyaleweaponmerger.WeaponTilesHolder;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Random;

public class DialogReward extends DialogBox{
	/**
	 * Rolled once in the constructor, so a relayout shows the same amount rather than a new roll.
	 */
	public BigInteger rewardAmount;
	public int type=0;
	
	public DialogReward(int type) {
		super("special reward");
		// Experience is 25% to 60% of the gap to the next level: a gap of 1000 with nextFloat 0.4
		// gives a factor of 0.39, and 390 after the int cast drops the fraction.
		if(type==0)
			rewardAmount = new BigInteger(""+(int)(((GameScreen.user.getExpForLevel(GameScreen.user.getLevel()+1)-GameScreen.user.getExpForLevel(GameScreen.user.getLevel()))*(new Random().nextFloat()*0.35f+0.25f))));
		else if(type == 1){
			// Coins are 30 times the minimum coin value times a factor from 0.25 up to 1: a
			// minimum of 100 and a factor of 0.5 give 1500, with any fraction dropped by
			// toBigInteger.
			rewardAmount = new BigDecimal(WeaponTilesHolder.getCoinMin()).multiply(new BigDecimal(30)).multiply(new BigDecimal(new Random().nextFloat()*0.75f+0.25f)).toBigInteger();
		}else
			rewardAmount = new BigInteger(""+(new Random().nextInt(12)+6));
		// Any other type gives 6 to 17 diamonds, since nextInt(12) returns 0 to 11. type must be
		// stored before the onResize call below, which picks the icons from it.
		this.type=type;
		// Builds the layout now that rewardAmount is set.
		onResize();
	}
	public void onResize(){
		// the super constructor may call this before the reward is set
		if(rewardAmount == null)
			return;
		super.onResize();
		Image image = null;
		// Each branch adds a 64-unit icon in the top row and keeps a second Image of the same kind
		// for the amount row; the diamond branch uses a different large drawable from the small
		// one.
		if(type == 0){
			getTable_dialogInside().add(new Image(TextureManager.icon_xp)).size(IdleRoyaleWeaponMerger.scaleRatio.y*64);
			getTable_dialogInside().row();
			image = new Image(TextureManager.icon_xp);
		}else if(type == 1){
			getTable_dialogInside().add(new Image(TextureManager.drawable_coin)).size(IdleRoyaleWeaponMerger.scaleRatio.y*64);
			getTable_dialogInside().row();
			image = new Image(TextureManager.drawable_coin);
		}else{
			getTable_dialogInside().add(new Image(TextureManager.drawable_diamonds2)).size(IdleRoyaleWeaponMerger.scaleRatio.y*64);
			getTable_dialogInside().row();
			image = new Image(TextureManager.drawable_diamond);
		}
		
		Label label = new Label("Do you want to watch a short Video AD ?\nYour reward:", TextureManager.label_24);
		label.setColor(Color.BLACK);
		label.setAlignment(Align.center);
		label.setWrap(true);
		final TextButton textButton_watchAd = new TextButton("Okey, watch video ad!",TextureManager.textButtonStyle_green);
		textButton_watchAd.setTransform(true);
		textButton_watchAd.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Without the Android handler a press does nothing more, and the dialog stays
				// open.
				if(IdleRoyaleWeaponMerger.androidHandler!=null){
					// The amount and reward kind go into shared static fields before showRewardAd,
					// because this dialog closes right after.
					IdleRoyaleWeaponMerger.bigInteger_specialAdRewardAmount = rewardAmount;
					if(type==0)
						IdleRoyaleWeaponMerger.CURRENTLY_WATCHING_AD_REWARD = VideoADTypes.REWARD_XP;
					else if(type==1)
						IdleRoyaleWeaponMerger.CURRENTLY_WATCHING_AD_REWARD = VideoADTypes.REWARD_COINS;
					else if(type==2)
						IdleRoyaleWeaponMerger.CURRENTLY_WATCHING_AD_REWARD = VideoADTypes.REWARD_DIAMOND;
					IdleRoyaleWeaponMerger.androidHandler.showRewardAd();
					closeDialog();
				}
				super.clicked(event, x, y);
			}
		});
    	textButton_watchAd.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());
		
    	getTable_dialogInside().add(label).pad(IdleRoyaleWeaponMerger.scaleRatio.y*10).expand().fill().center().padBottom(0);
    	getTable_dialogInside().row();
    	Table table = new Table();
    	table.add(image).size(IdleRoyaleWeaponMerger.scaleRatio.y*48).pad(IdleRoyaleWeaponMerger.scaleRatio.y*5);
    	table.add(new Label(IdleRoyaleWeaponMerger.getDisplayValue(rewardAmount), TextureManager.labelStyle_buttonfont)).pad(IdleRoyaleWeaponMerger.scaleRatio.y*5);
    	getTable_dialogInside().add(table).pad(IdleRoyaleWeaponMerger.scaleRatio.y*10).padTop(0).expand().fill().center();
    	getTable_dialogInside().row();
    	getTable_dialogInside().add(textButton_watchAd).pad(IdleRoyaleWeaponMerger.scaleRatio.y*10);
	}
	@Override
	public void closeDialog() {
		GameScreen.refreshChangingData();
		super.closeDialog();
	}
}
