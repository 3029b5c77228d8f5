/*
 * Shows IdleRoyaleWeaponMerger.updateLogs as a vertically scrolling list. onResize walks the
 * entries in order and adds a date heading whenever an entry's date differs from the previous one
 * shown. Each entry then gets a row with its uppercased category title, in the category's color,
 * beside the wrapped entry text.
 */
package com.quanetro.idleroyaleweaponmerger.elements.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger;
import com.quanetro.idleroyaleweaponmerger.TextureManager;

public class DialogUpdates extends DialogBox{
	
	public DialogUpdates() {
		super("updates");
	}
	public void onResize(){
		super.onResize();
		Table masterTable = new Table();
		String lastDate = "";
		for(int i = 0;i<IdleRoyaleWeaponMerger.updateLogs.size();i++){
			// Entries that are null or have no category are skipped and leave the date tracking
			// unchanged.
			if(IdleRoyaleWeaponMerger.updateLogs.get(i) != null && IdleRoyaleWeaponMerger.updateLogs.get(i).updateCat != null){
				// Only consecutive equal dates share one heading: dates A, A, B, A produce three
				// headings.
				if(!lastDate.equals(IdleRoyaleWeaponMerger.updateLogs.get(i).date)){
					lastDate = IdleRoyaleWeaponMerger.updateLogs.get(i).date;
					Label label_date = new Label(lastDate, TextureManager.label_24);
					label_date.setColor(Color.BLACK);
					masterTable.add(label_date).expandX().padLeft(IdleRoyaleWeaponMerger.scaleRatio.y*90).left();
					masterTable.row();
				}
				Table table = new Table();//this is horizontal , vertical is in the whole table>
				Label label = new Label(IdleRoyaleWeaponMerger.updateLogs.get(i).updateCat.title.toUpperCase(),TextureManager.labelStyle_buttonfont);
				label.setAlignment(Align.center);
				label.setColor(IdleRoyaleWeaponMerger.updateLogs.get(i).updateCat.color);
				Label label_text = new Label(IdleRoyaleWeaponMerger.updateLogs.get(i).text,TextureManager.label_18);
				label_text.setWrap(true);
				label_text.setColor(Color.BLACK);
				table.add(label).width(IdleRoyaleWeaponMerger.scaleRatio.y*80).padRight(IdleRoyaleWeaponMerger.scaleRatio.y*5);
				table.add(label_text).expandX().left().width(IdleRoyaleWeaponMerger.scaleRatio.x*450);
				masterTable.add(table).expandX().left().padLeft(IdleRoyaleWeaponMerger.scaleRatio.y*5).padRight(IdleRoyaleWeaponMerger.scaleRatio.y*10).padBottom(IdleRoyaleWeaponMerger.scaleRatio.y*10);
				masterTable.row();
			}
		}
		// This empty expanding cell takes up the leftover height, so the entries stay packed at
		// the top.
		masterTable.add().expand().top().left().padTop(IdleRoyaleWeaponMerger.scaleRatio.y*5);
		ScrollPane sp = new ScrollPane(masterTable);
		// Horizontal scrolling is off; the fixed text width makes long entries wrap instead.
		sp.setScrollingDisabled(true, false);
		getTable_dialogInside().add(sp).expand().fill();
	}
}
