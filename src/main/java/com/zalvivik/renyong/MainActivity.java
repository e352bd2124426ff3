/*
 * Starts the game screen. It sets up the full-screen window and initialises the old-id map, then
 * hands the activity to GameApi before queuing a banner load and an interstitial load with no
 * delay.
 */
package com.zalvivik.renyong;

import android.app.Activity;
import android.os.Bundle;

import com.zalvivik.renyong.logic.LayoutUtil;
import com.zalvivik.renyong.logic.OldR;

import gamelib.GameApi;
import gamelib.api.AdsType;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutUtil.renoBlackPart(this);
        OldR.init(this);
        GameApi.init(this);
        GameApi.postLoadAds(AdsType.Banner, 0);
        GameApi.postLoadAds(AdsType.Inter, 0);
    }
}
