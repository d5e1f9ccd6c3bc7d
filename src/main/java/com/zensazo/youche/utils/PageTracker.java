package com.zensazo.youche.utils;

import android.app.Activity;

/**
 * The long-auction screen's counterpart of AuctionCarActivity's SoundUtils calls, made at the same
 * places: trackPage in onCreate readies the page's sounds, trackClick(1) on a bid button plays
 * the click sound.
 */
public class PageTracker {

    public static void trackPage(Activity activity) {
        SoundUtils.init(activity);
    }

    public static void trackClick(int soundId) {
        SoundUtils.play(soundId);
    }
}
