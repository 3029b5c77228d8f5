/*
 * Base for full-screen modal dialogs: a translucent overlay sized to the 720 by 1280 reference
 * layout scaled to the screen, holding a framed panel with an uppercase title and a close button.
 * Each constructor disables touch on every actor already on GameScreen.stage, calls onResize to
 * build the layout, then fades the overlay in over 0.2 seconds. Subclasses override onResize, call
 * super first, then fill getTable_dialogInside or rearrange getTable_dialog. closeDialog animates
 * out, removes the overlay and restores touch either to the whole stage or to one remaining
 * dialog. The Drawable constructor selects an image mode with a checkbox tied to User.showad.
 */
package com.quanetro.idleroyaleweaponmerger.elements.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger;
import com.quanetro.idleroyaleweaponmerger.TextureManager;
import com.quanetro.idleroyaleweaponmerger.User;
import com.quanetro.idleroyaleweaponmerger.customGdx.TextCheckbox;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

public abstract class DialogBox extends Table {

    private String title;

    /**
     * Selects image mode; it is set only by the Drawable constructor, before onResize runs.
     */
    private boolean ad;

    private Drawable ad_drawable;

    private Table table_dialog, table_dialogInside, table_dialogOutside;

    private ImageButton imageButton_close;
    private TextCheckbox textButton_show;

    private ScrollPane scrollPane;

    public DialogBox(String title) {

        this.title = title;
        // This dialog is still being constructed and is not yet on the stage, so only the actors
        // beneath it lose touch.
        for(int i=0;i<GameScreen.stage.getActors().size;i++)
            GameScreen.stage.getActors().get(i).setTouchable(Touchable.disabled);
        // This calls any subclass override before the subclass constructor body and field
        // initializers have run.
        this.onResize();

        setTransform(true);

        // Starting fully transparent makes the fadeIn visible, and while the fade runs the close
        // button ignores clicks.
        getColor().a = 0;
        addAction(Actions.fadeIn(0.2f));
    }
    public DialogBox(Drawable ad_drawable) {
        // ad must be set before onResize, which reads it to choose the layout.
        this.ad = true;
        this.title = "";
        this.ad_drawable = ad_drawable;
        for(int i=0;i<GameScreen.stage.getActors().size;i++)
            GameScreen.stage.getActors().get(i).setTouchable(Touchable.disabled);
        this.onResize();

        setTransform(true);

        getColor().a = 0;
        addAction(Actions.fadeIn(0.2f));
    }

    public void onResize() {
        // The layout is rebuilt from scratch, replacing every table and button field, so
        // references taken before a rebuild point at detached actors.
        clearChildren();

        setSize(720 * IdleRoyaleWeaponMerger.scaleRatio.x, 1280 * IdleRoyaleWeaponMerger.scaleRatio.y);
        setBackground(TextureManager.drawable_blacktrans50);

        table_dialog = new Table();

        Image ad_image = null;

        if(ad) {
            ad_image = new Image(TextureManager.drawable_royaleclicker);
            table_dialog.setBackground(TextureManager.drawable_royaleclicker);
        }
        else
            table_dialog.setBackground(TextureManager.drawable_dialogBack);

        table_dialog.setTransform(true);

        table_dialogOutside = new Table();
        table_dialogOutside.setBackground(TextureManager.drawable_dialogFront);

        table_dialogInside = new Table();

        imageButton_close = new ImageButton(TextureManager.imageButtonStyle_close);

        imageButton_close.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // getActions here is the dialog's own action list, so clicks are ignored during
                // the fade-in and after closeDialog has started its fade-out; closing therefore
                // cannot run twice.
                if(getActions().size > 0)
                    return;

                closeDialog();

                super.clicked(event, x, y);
            }
        });

        imageButton_close.setTransform(true);
        imageButton_close.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());
        imageButton_close.getImageCell().size(24 * IdleRoyaleWeaponMerger.scaleRatio.y, 24 * IdleRoyaleWeaponMerger.scaleRatio.y);

        Label label_title = new Label(title.toUpperCase(), TextureManager.labelStyle_dialogfont);
        label_title.setAlignment(Align.center);

        // The negative right pad lets the title cell extend under the close button column, so the
        // text centres across the whole panel width.
        table_dialog.add(label_title).expandX().fillX().center().padRight(-48*IdleRoyaleWeaponMerger.scaleRatio.y).padTop(-15*IdleRoyaleWeaponMerger.scaleRatio.y);

        if(ad) {
            imageButton_close.getImageCell().size(32* IdleRoyaleWeaponMerger.scaleRatio.y, 32* IdleRoyaleWeaponMerger.scaleRatio.y);
            table_dialog.add(imageButton_close).size(64* IdleRoyaleWeaponMerger.scaleRatio.y).expand().top().right().padRight(6* IdleRoyaleWeaponMerger.scaleRatio.y).padTop(6* IdleRoyaleWeaponMerger.scaleRatio.y);
        }
        else
            table_dialog.add(imageButton_close).size(48 * IdleRoyaleWeaponMerger.scaleRatio.y).pad(5* IdleRoyaleWeaponMerger.scaleRatio.y).padTop(-5* IdleRoyaleWeaponMerger.scaleRatio.y);

        table_dialog.row();

        scrollPane = new ScrollPane(table_dialogInside);
        // Scrolling is disabled on both axes, so the pane only clips its content; subclasses add
        // their own scrolling pane inside.
        scrollPane.setScrollingDisabled(true, true);

        table_dialogOutside.add(scrollPane).expand().fill().pad(-6* IdleRoyaleWeaponMerger.scaleRatio.y);

        // In image mode the framed content is not placed in table_dialog.
        if(!ad)
            table_dialog.add(table_dialogOutside).expand().fill().colspan(2);

        if(ad) {
            // In image mode the panel takes the drawable's own size, scaled by the vertical ratio
            // on both axes to keep its aspect.
            add(table_dialog).expandX().fillX().pad(36* IdleRoyaleWeaponMerger.scaleRatio.y).size(ad_image.getWidth()* IdleRoyaleWeaponMerger.scaleRatio.y, ad_image.getHeight()* IdleRoyaleWeaponMerger.scaleRatio.y);

            table_dialog.setTouchable(Touchable.enabled);
            table_dialog.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    if(getActions().size > 0)
                        return;
                    Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.quanetro.idleroyaleclicker");

                    super.clicked(event, x, y);
                }
            });

            Table table_dontShow = new Table();

            Label label_dontshow = new Label("Don't show this next time", TextureManager.labelStyle_buttonfont);

            getTable_dialogInside().add(label_dontshow);
            getTable_dialogInside().row().padLeft(10 * IdleRoyaleWeaponMerger.scaleRatio.y).padRight(10* IdleRoyaleWeaponMerger.scaleRatio.y);

            textButton_show = new TextCheckbox();
            // The checkbox starts from User.showad, and closeDialog writes its state back.
            textButton_show.setChecked(User.showad);
            table_dontShow.add(textButton_show).size(68 * IdleRoyaleWeaponMerger.scaleRatio.x, 50 * IdleRoyaleWeaponMerger.scaleRatio.y);
            table_dontShow.add(label_dontshow).padLeft(6 * IdleRoyaleWeaponMerger.scaleRatio.y);

            row();
            add(table_dontShow);
        }
        else
            add(table_dialog).expandX().fillX().pad(36* IdleRoyaleWeaponMerger.scaleRatio.y).maxHeight(720* IdleRoyaleWeaponMerger.scaleRatio.y);
    }

    public void closeDialog() {
        // Only image mode creates textButton_show, so the write-back is limited to that mode.
        if(ad)
            User.showad = textButton_show.isChecked();

        // A centred origin makes the panel shrink toward its middle while the overlay fades.
        table_dialog.setOrigin(Align.center);
        table_dialog.addAction(Actions.scaleTo(0, 0, 0.1f));

        addAction(Actions.sequence(Actions.fadeOut(0.08f), Actions.run(new Runnable() {
            @Override
            public void run() {
                // Removing first keeps this dialog out of the hasDialog scan below.
                remove();
                if(!hasDialog())
                    for(int i=0;i<GameScreen.stage.getActors().size;i++)
                        GameScreen.stage.getActors().get(i).setTouchable(Touchable.childrenOnly);
                else
                    for(int i=0;i<GameScreen.stage.getActors().size;i++) {
                        // Each pass disables every top-level actor, then stops at the first
                        // DialogBox in stage order and enables it, so only that dialog stays
                        // touchable. Because hasDialog returned true, the loop always finds one.
                        for(int j=0;j<GameScreen.stage.getActors().size;j++)
                            GameScreen.stage.getActors().get(j).setTouchable(Touchable.disabled);
                        if(GameScreen.stage.getActors().get(i) instanceof DialogBox) {
                            GameScreen.stage.getActors().get(i).setTouchable(Touchable.enabled);
                            break;
                        }
                    }
            }
        })));
    }

    /**
     * Only the stage's top-level actors are scanned, so dialogs nested inside other groups are not
     * counted.
     */
    public boolean hasDialog() {
        boolean res = false;

        for(int i=0;i<GameScreen.stage.getActors().size;i++)
            if(GameScreen.stage.getActors().get(i) instanceof DialogBox)
                res = true;

        return res;
    }

    public Table getTable_dialogInside() {
        return table_dialogInside;
    }

    public ScrollPane getScrollPane() {
        return scrollPane;
    }

    public Table getTable_dialogOutside() {
        return table_dialogOutside;
    }

    public Table getTable_dialog() {
        return table_dialog;
    }

    public ImageButton getImageButton_close() {
        return imageButton_close;
    }
}
