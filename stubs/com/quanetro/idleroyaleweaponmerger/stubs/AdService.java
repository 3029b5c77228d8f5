package com.quanetro.idleroyaleweaponmerger.stubs;

/**
 * Stand-in for the mobile ads SDK, which is not rebuilt here: it always has a rewarded ad ready,
 * "plays" it at once and reports its reward. The interstitial and the banner show nothing real.
 */
public class AdService {

    public boolean bannerShown = true;

    public boolean isRewardedAdReady() {
        return true;
    }

    public void showRewardedAd(Runnable onRewarded) {
        System.out.println("[ads stand-in] rewarded video played");
        onRewarded.run();
    }

    public void showInterstitial() {
        System.out.println("[ads stand-in] interstitial shown");
    }

    /**
     * The banner goes for good.
     */
    public void removeBanner() {
        bannerShown = false;
    }
}
