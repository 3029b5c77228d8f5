/*
 * Greets a returning player and pays coins for the minutes spent offline. The constructor clamps
 * the minutes to the range -720 to 180 and immediately credits getCoinMin times minutes; this is
 * negative when the clock went backwards. It then offers a video ad for extra coins. act polls ad
 * availability every 1.5 s, turning the yes button green once an ad exists, or showing "not found"
 * after nine polls. A yes click stores the reward type and amount in static fields of
 * IdleRoyaleWeaponMerger before showing the ad. The close icon is removed, so the player leaves
 * only through the dialog's buttons.
 */
package com.quanetro.idleroyaleweaponmerger.elements.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.idleroyaleweaponmerger.IdleRoyaleWeaponMerger;
import com.quanetro.idleroyaleweaponmerger.TextureManager;
import com.quanetro.idleroyaleweaponmerger.VideoADTypes;
import com.quanetro.idleroyaleweaponmerger.WeaponTilesHolder;
import com.quanetro.idleroyaleweaponmerger.items.UserItem;
import com.quanetro.idleroyaleweaponmerger.screens.GameScreen;

import java.math.BigDecimal;
import java.math.BigInteger;

public class DialogOfflineEearnings extends DialogBox {
    /**
     * timer holds the seconds since the last poll, videoAdAvailable latches once an ad is seen,
     * and howManyTries counts completed polls.
     */
    public float timer;
    public boolean videoAdAvailable;
    public int howManyTries = 0;

    public TextButton textButton_yes;

    public DialogOfflineEearnings(int earnedMinutes){
        super("offline earnings");

        if(IdleRoyaleWeaponMerger.androidHandler != null){
            IdleRoyaleWeaponMerger.androidHandler.checkIfVideoAdAvailable();
        }

        // Caps offline earnings at 3 hours and losses at 12 hours. For example, 300 minutes
        // becomes 180, and -1000 becomes -720.
        if(earnedMinutes > 180){
            earnedMinutes = 180;
        }
        if(earnedMinutes < -720){
            earnedMinutes = -720;
        }

        // Coins are credited here at construction, before the player chooses anything; the buttons
        // only add extra. For example, a getCoinMin of 50 and 120 minutes credit 6000, while -10
        // minutes remove 500.
        BigInteger earnedCoins = WeaponTilesHolder.getCoinMin().multiply(new BigInteger("" + earnedMinutes));
        GameScreen.user.giveItem(new UserItem(IdleRoyaleWeaponMerger.itemArrayList.get(0), earnedCoins));

        String s = "Welcome back! While you were offline, your have earned " + "[#ffac1c]" + IdleRoyaleWeaponMerger.getDisplayValue(earnedCoins)+"[#ffffff]" + " Coins!";
        s +=
                "\n \n" +
                "We have an offer, you can [#6af22f]DOUBLE![#ffffff] your earnings by watching video ad, do you wnat to watch [#f22f2f]video ad[#ffffff] ?";


        // For negative minutes the whole message is replaced with one offering a 10% return for
        // the ad.
        if(earnedMinutes < 0){
            s = "Welcome back! While you were offline, your have earned " + "[#ffac1c]" + IdleRoyaleWeaponMerger.getDisplayValue(earnedCoins)+"[#ffffff]" + " Coins!";
            s +=
                    "\n \n" +
                            "Wait, thats weird, it seems you are a dirty time traveler huh. [#6af22f]Because I'am good person I will offer you giving back 10% of coins for watching Video AD![#ffffff]";
        }

        Label label_text = new Label(s, TextureManager.labelStyle_buttonfont);
        label_text.setAlignment(Align.center);
        label_text.setWrap(true);

        getTable_dialogInside().add(label_text).pad(IdleRoyaleWeaponMerger.scaleRatio.y * 10).colspan(2).expand().fill();
        getTable_dialogInside().row();

        textButton_yes = new TextButton("Video AD loading...", TextureManager.textButtonStyle_red);
        textButton_yes.setTransform(true);
        textButton_yes.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());
        // earnedMinutes is reassigned by the clamps, so the anonymous listener needs this final
        // copy; earnedCoins is assigned once and can be captured directly.
        final int final_minutesOffline = earnedMinutes;
        textButton_yes.addListener(new ClickListener(){
            public void clicked(InputEvent e, float x, float y){
                // With negative minutes a click offers the 10% once an ad is available; after more
                // than 8 polls (over 12 s) it closes the dialog whether or not an ad is shown.
                if((howManyTries > 8 || IdleRoyaleWeaponMerger.adAvailable) && final_minutesOffline < 0){
                    //its negative so give back 10%
                    if(IdleRoyaleWeaponMerger.androidHandler != null && IdleRoyaleWeaponMerger.adAvailable){

                        // The negative path also uses the DOUBLE_EARNINGS type; only the amount
                        // stored next differs.
                        IdleRoyaleWeaponMerger.CURRENTLY_WATCHING_AD_REWARD = VideoADTypes.DOUBLE_EARNINGS;
                        // The sign factor is 1 when earnedCoins >= 0, else -1, so the result is a
                        // tenth of the magnitude, truncated. For example, -1005 → -100.5 → 100.5 →
                        // 100.
                        IdleRoyaleWeaponMerger.AMOUNT_EARNED_OFFLINE = new BigDecimal(earnedCoins).multiply(new BigDecimal("0.1")).multiply(new BigDecimal(earnedCoins.compareTo(new BigInteger("0")) != -1 ? 1 : -1)).toBigInteger();

                        IdleRoyaleWeaponMerger.androidHandler.showRewardAd();
                    }

                    closeDialog();
                }
                else{
                    // For zero or positive minutes, a click with no handler, or before an ad is
                    // available, returns without doing anything and leaves the dialog open.
                    // Otherwise the full earnedCoins is stored as the amount, the ad is shown, and
                    // the dialog closes.
                    if(IdleRoyaleWeaponMerger.androidHandler != null){
                        if(!IdleRoyaleWeaponMerger.adAvailable){
                            return;
                        }

                        IdleRoyaleWeaponMerger.CURRENTLY_WATCHING_AD_REWARD = VideoADTypes.DOUBLE_EARNINGS;
                        IdleRoyaleWeaponMerger.AMOUNT_EARNED_OFFLINE = earnedCoins;

                        IdleRoyaleWeaponMerger.androidHandler.showRewardAd();

                        closeDialog();
                    }
                }
                super.clicked(e, x, y);
            }
        });

        // Collect only closes the dialog, because the coins were already credited in the
        // constructor.
        TextButton textButton_no = new TextButton("Collect", TextureManager.textButtonStyle_red);
        textButton_no.addListener(new ClickListener(){
            public void clicked(InputEvent e, float x, float y){
                closeDialog();
                super.clicked(e, x, y);
            }
        });
        textButton_no.setTransform(true);
        textButton_no.addListener(IdleRoyaleWeaponMerger.buttonClickListenerEffect());

        // With positive minutes, yes and Collect sit side by side. Otherwise yes spans both
        // columns and Collect is not added, so zero or negative minutes leave the ad button as the
        // only way out.
        if(earnedMinutes > 0){
            getTable_dialogInside().add(textButton_yes).pad(IdleRoyaleWeaponMerger.scaleRatio.y * 10).fillX();
        }
        else{
            getTable_dialogInside().add(textButton_yes).pad(IdleRoyaleWeaponMerger.scaleRatio.y * 10).fillX().colspan(2);
        }
        if(earnedMinutes > 0){
            getTable_dialogInside().add(textButton_no).pad(IdleRoyaleWeaponMerger.scaleRatio.y * 10).fillX();
        }
    }

    @Override
    public void onResize() {
        super.onResize();

        // Removes the close icon that the base onResize creates, so the dialog cannot be dismissed
        // without using these buttons.
        getImageButton_close().remove();
    }

    @Override
    public void act(float delta) {
        // After exactly nine polls (about 13.5 s) with no ad, the button turns blue and reads "not
        // found". That text stays until an ad becomes available, and from this count the
        // negative-minutes click can close the dialog.
        if(howManyTries == 9){
            if(!IdleRoyaleWeaponMerger.adAvailable){
                textButton_yes.setStyle(TextureManager.textButtonStyle_blue);
                textButton_yes.setText("Video AD Not Found :(");
            }
        }
        // Polling stops once videoAdAvailable latches, so the timer and try count freeze after the
        // first ad is found.
        if(!videoAdAvailable){
            timer += delta;
            // The timer is reset to 0 rather than reduced by 1.5, so any leftover fraction of a
            // frame is dropped each poll.
            if(timer >= 1.5f){
                if(IdleRoyaleWeaponMerger.androidHandler != null){
                    IdleRoyaleWeaponMerger.androidHandler.checkIfVideoAdAvailable();
                }
                timer = 0;
                howManyTries += 1;
            }
            // The flag is checked every frame, not only on poll frames, so an availability change
            // set elsewhere is picked up on the next frame.
            if(IdleRoyaleWeaponMerger.adAvailable){
                videoAdAvailable = true;
                textButton_yes.setStyle(TextureManager.textButtonStyle_green);
                textButton_yes.setText("Watch Video AD");
            }
        }
        // The base act still has to run so the dialog's children update and animate.
        super.act(delta);
    }

    @Override
    public void closeDialog() {
        // Refreshes the changing game data before closing, so the coins credited in the
        // constructor show on screen.
        GameScreen.refreshChangingData();
        super.closeDialog();
    }
}
