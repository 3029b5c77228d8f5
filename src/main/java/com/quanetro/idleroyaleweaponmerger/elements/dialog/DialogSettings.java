/*
 * Settings dialog with toggles for music, sound effects, push notifications, showing coins gotten
 * and special ad boxes, plus music and effects volume sliders. onResize builds a two-column grid
 * whose toggles start from GameScreen.user and whose sliders start from saved preferences; nothing
 * is applied while the dialog is open. closeDialog writes the volumes to preferences, copies the
 * toggles back to the user, refreshes screen data and restarts background music, so it needs the
 * widgets onResize created.
 */
package com.quanetro.idleroyaleweaponmerger.elements.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger;
import com.quanetro.idleroyaleweaponmerger.TextureManager;
import com.quanetro.idleroyaleweaponmerger.customGdx.TextCheckbox;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

public class DialogSettings extends DialogBox{
	
	/**
	 * Both sliders range from 0 to 1 in steps of 0.01 and start at 0.5 when no volume has been
	 * saved.
	 */
	private Slider slider_music, slider_sfx;
	private TextButton textButton_soundCheckbox, textButton_sfxCheckbox, textButton_notifCheckbox, textButton_coinsGotten, textButton_addrops;
	
	public DialogSettings() {
		super("settings");
	}
	/**
	 * Cells are added left to right and each row() call starts a new row, so every label sits in
	 * the same column as the checkbox added under it.
	 */
	public void onResize(){
		super.onResize();
		
		Label label = new Label("Music",TextureManager.labelStyle_buttonfont);
		getTable_dialogInside().add(label);
		
		label = new Label("Sfx",TextureManager.labelStyle_buttonfont);
		getTable_dialogInside().add(label);
		
		// Padding set on row() becomes the default for every cell in that row.
		getTable_dialogInside().row().padLeft(IdleRoyaleWeaponMerger.scaleRatio.y*10).padRight(IdleRoyaleWeaponMerger.scaleRatio.y*10);
		textButton_soundCheckbox = new TextCheckbox();
		textButton_soundCheckbox.setChecked(GameScreen.user.isMusic());
		getTable_dialogInside().add(textButton_soundCheckbox).size(IdleRoyaleWeaponMerger.scaleRatio.x*225,IdleRoyaleWeaponMerger.scaleRatio.y*50);
		
		textButton_sfxCheckbox = new TextCheckbox();
		textButton_sfxCheckbox.setChecked(GameScreen.user.sfx);
		getTable_dialogInside().add(textButton_sfxCheckbox).size(IdleRoyaleWeaponMerger.scaleRatio.x*225,IdleRoyaleWeaponMerger.scaleRatio.y*50);
		
		getTable_dialogInside().row().padTop(IdleRoyaleWeaponMerger.scaleRatio.y*20);
		
		label = new Label("Push notifications",TextureManager.labelStyle_buttonfont);
		getTable_dialogInside().add(label);
		
		label = new Label("Show coins gotten",TextureManager.labelStyle_buttonfont);
		getTable_dialogInside().add(label);
		
		getTable_dialogInside().row();
		
		textButton_notifCheckbox = new TextCheckbox();
		textButton_notifCheckbox.setChecked(GameScreen.user.pushnotifications);
		getTable_dialogInside().add(textButton_notifCheckbox).size(IdleRoyaleWeaponMerger.scaleRatio.x*225,IdleRoyaleWeaponMerger.scaleRatio.y*50);
		
		textButton_coinsGotten = new TextCheckbox();
		textButton_coinsGotten.setChecked(GameScreen.user.coinsgotten);
		getTable_dialogInside().add(textButton_coinsGotten).size(IdleRoyaleWeaponMerger.scaleRatio.x*225,IdleRoyaleWeaponMerger.scaleRatio.y*50);
		
		getTable_dialogInside().row().padTop(IdleRoyaleWeaponMerger.scaleRatio.y*20);
		
		label = new Label("Get special AD boxes",TextureManager.labelStyle_buttonfont);
		getTable_dialogInside().add(label);
		
		getTable_dialogInside().row();
		
		textButton_addrops = new TextCheckbox();
		textButton_addrops.setChecked(GameScreen.user.ad_drops);
		getTable_dialogInside().add(textButton_addrops).size(IdleRoyaleWeaponMerger.scaleRatio.x*225,IdleRoyaleWeaponMerger.scaleRatio.y*50);
		
		getTable_dialogInside().row();
		
		// Static hint under the ad box toggle, drawn in black at 65% alpha.
		label = new Label("Chance of dropping is 15%",TextureManager.label_18);
		label.setColor(Color.BLACK);
		label.getColor().a = 0.65f;
		getTable_dialogInside().add(label);
		
		getTable_dialogInside().row();
		
		// colspan(2) on the row defaults lets the volume labels and sliders below stretch across
		// both columns.
		getTable_dialogInside().row().padBottom(IdleRoyaleWeaponMerger.scaleRatio.y*20).colspan(2);
		
		slider_music = new Slider(0f, 1f, 0.01f, false, TextureManager.sliderStyle_settings);
		// getStyle returns the style object passed to the constructor, so these sizes also apply
		// to slider_sfx, which is built from the same style.
		slider_music.getStyle().background.setMinHeight(IdleRoyaleWeaponMerger.scaleRatio.y*50);
		slider_music.getStyle().knobBefore.setMinHeight(IdleRoyaleWeaponMerger.scaleRatio.y*50);
		slider_music.getStyle().background.setLeftWidth(IdleRoyaleWeaponMerger.scaleRatio.x*0);
		slider_music.getStyle().background.setRightWidth(IdleRoyaleWeaponMerger.scaleRatio.x*0);
		slider_music.getStyle().knob.setMinHeight(IdleRoyaleWeaponMerger.scaleRatio.y*64);
		slider_music.getStyle().knob.setMinWidth(IdleRoyaleWeaponMerger.scaleRatio.y*64);
		label = new Label("Music volume",TextureManager.labelStyle_buttonfont);
		label.setAlignment(Align.left);
		// The negative bottom padding pulls the slider up against its label.
		getTable_dialogInside().add(label).expandX().fillX().colspan(2).padLeft(IdleRoyaleWeaponMerger.scaleRatio.x*20).padTop(IdleRoyaleWeaponMerger.scaleRatio.y*20).padBottom(IdleRoyaleWeaponMerger.scaleRatio.y*-4);
		getTable_dialogInside().row().colspan(2);
		getTable_dialogInside().add(slider_music).expandX().fillX().colspan(2).height(IdleRoyaleWeaponMerger.scaleRatio.y*64);
		
		getTable_dialogInside().row().colspan(2);
		
		slider_sfx = new Slider(0f, 1f, 0.01f, false, TextureManager.sliderStyle_settings);
		
		// Both values are read from preferences after both sliders exist.
		slider_music.setValue(IdleRoyaleWeaponMerger.mainSavedGame.getFloat("volume_music", 0.5f));
		slider_sfx.setValue(IdleRoyaleWeaponMerger.mainSavedGame.getFloat("volume_sfx", 0.5f));
		
		label = new Label("Sfx volume",TextureManager.labelStyle_buttonfont);
		label.setAlignment(Align.left);
		getTable_dialogInside().add(label).expandX().fillX().colspan(2).padLeft(IdleRoyaleWeaponMerger.scaleRatio.x*20).padTop(IdleRoyaleWeaponMerger.scaleRatio.y*20).padBottom(IdleRoyaleWeaponMerger.scaleRatio.y*-4);
		getTable_dialogInside().row().colspan(2);
		getTable_dialogInside().add(slider_sfx).expandX().fillX().colspan(2).height(IdleRoyaleWeaponMerger.scaleRatio.y*64);
		getTable_dialogInside().row().padBottom(IdleRoyaleWeaponMerger.scaleRatio.y*10).colspan(2);
		// An empty cell spanning both columns fills the last row, giving bottom padding below the
		// effects slider.
		getTable_dialogInside().add().colspan(2);
	}
	@Override
	public void closeDialog() {
		// Volumes are saved and flushed first, so the read-back for initBackgroundMusic below
		// returns the new music volume.
		IdleRoyaleWeaponMerger.mainSavedGame.putFloat("volume_music", slider_music.getValue());
		IdleRoyaleWeaponMerger.mainSavedGame.putFloat("volume_sfx", slider_sfx.getValue());
		IdleRoyaleWeaponMerger.mainSavedGame.flush();
		
		// Toggle states reach the user object only here, so closing is what applies them.
		GameScreen.user.setMusic(textButton_soundCheckbox.isChecked());
		GameScreen.user.sfx=textButton_sfxCheckbox.isChecked();
		GameScreen.user.pushnotifications = textButton_notifCheckbox.isChecked();
		GameScreen.user.ad_drops = textButton_addrops.isChecked();
		// offlineEarningsNotification is called only when push notifications are switched off and
		// the handler is set.
		if(!GameScreen.user.pushnotifications){
			System.out.println("pushNotification");
			if(IdleRoyaleWeaponMerger.androidHandler!=null)
				IdleRoyaleWeaponMerger.androidHandler.offlineEarningsNotification();
		}
		GameScreen.user.coinsgotten = textButton_coinsGotten.isChecked();
		GameScreen.refreshChangingData();
		// Runs after setMusic and the flush, with the volume just saved.
		IdleRoyaleWeaponMerger.initBackgroundMusic(IdleRoyaleWeaponMerger.mainSavedGame.getFloat("volume_music", 0.5f));
		super.closeDialog();
	}
}
