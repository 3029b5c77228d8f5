/*
 * Builds an image button whose icon can carry a pulsing bubble at its lower-right corner. The
 * constructor replaces the button's content with a Stack that layers an overlay table over the
 * icon table. removeNotification takes the bubble away later, and isNotification reports the flag.
 */
package com.quanetro.idleroyaleweaponmerger.customGdx;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger;
import com.quanetro.idleroyaleweaponmerger.TextureManager;

public class ImageButtonNotification extends ImageButton {

    private boolean notification;
    private Image image_bubble;

    public ImageButtonNotification(ImageButtonStyle style, boolean notification) {
        super(style);
        this.notification = notification;
        Table main = new Table();
        // Puts the button's own Image actor, not a copy, into the icon table, sized 38 units
        // scaled by the y ratio.
        main.add(getImage()).size(38 * IdleRoyaleWeaponMerger.scaleRatio.y);

        Table bubble = new Table();
        if (notification) {
            image_bubble = new Image(TextureManager.drawable_button_notificationBubble);
            image_bubble.setAlign(Align.center);
            // Pulses between 90% and full scale, 0.6 s per cycle, for as long as the bubble stays
            // attached.
            image_bubble.addAction(Actions.forever(Actions.sequence(
                    Actions.scaleTo(0.9f, 0.9f, .3f),
                    Actions.scaleTo(1, 1, .3f))));
            // Negative right and bottom padding pushes the bubble 20 scaled units past the icon's
            // corner.
            bubble.add(image_bubble).size(24 * IdleRoyaleWeaponMerger.scaleRatio.y).expand().right().bottom()
                    .padRight(-20 * IdleRoyaleWeaponMerger.scaleRatio.y).padBottom(-20 * IdleRoyaleWeaponMerger.scaleRatio.y);
        }
        Stack stack = new Stack(main, bubble);
        // Drops the button's existing cells so only the stack is laid out.
        clearChildren();
        add(stack).expand().fill();
    }

    public void removeNotification() {
        // image_bubble is set only when the constructor received true, hence the null check; a
        // repeat call just leaves the flag false.
        if (image_bubble != null)
            image_bubble.remove();
        notification = false;
    }

    public boolean isNotification() {
        return notification;
    }
}
