/*
 * Handles interstitial ad callbacks. Most of them only log, a failed load asks GameApi to load
 * again after a delay, and a successful render shows the ad. The ad object must be passed in
 * through setInter before rendering finishes, or the callbacks only log that it is null and
 * nothing is shown.
 */
package tencent.income.listener;

import android.util.Log;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import gamelib.GameApi;
import gamelib.api.AdsType;

/**
 * Shows the interstitial itself, with isValid as the only guard, once it has rendered
 * (onRenderSuccess).
 */
public class InterListener implements UnifiedInterstitialADListener {
    private static final String Tag ="yyh_ad_inter";
    /**
     * Stays null until setInter is called, and each use below checks for null first.
     */
    private UnifiedInterstitialAD inter;

    public void setInter(UnifiedInterstitialAD inter) {
        this.inter = inter;
    }

    @Override
    public void onADReceive() {
        Log.e(Tag, "onADReceive inter != null " + (inter != null));

        if (inter != null) {
            // Receiving the ad does not show it, because display waits for onRenderSuccess.
            Log.e(Tag, "onADReceive " + inter.isValid());
        }


    }

    @Override
    public void onVideoCached() {
        Log.e(Tag, "onVideoCached ");

    }

    @Override
    public void onNoAD(AdError adError) {
        Log.e(Tag, "onNoAD " + adError.getErrorMsg() + " " + adError.getErrorCode());

        // retry loading the interstitial after a delay
        GameApi.postLoadAds(AdsType.Inter, 10000L);
    }

    @Override
    public void onADOpened() {
        Log.e(Tag, "onADOpened ");

    }

    @Override
    public void onADExposure() {
        Log.e(Tag, "onADExposure ");

    }

    @Override
    public void onADClicked() {
        Log.e(Tag, "onADClicked ");

    }

    @Override
    public void onADLeftApplication() {
        Log.e(Tag, "onADLeftApplication ");

    }

    @Override
    public void onADClosed() {
        Log.e(Tag, "onADClosed ");

    }

    @Override
    public void onRenderSuccess() {
        Log.e(Tag, "onRenderSuccess inter != null " + (inter != null));

        if (inter != null) {
            Log.e(Tag, "onRenderSuccess " + inter.isValid());

            if (inter.isValid()) {
                inter.show();
            }
        }

    }

    @Override
    public void onRenderFail() {
        Log.e(Tag, "onRenderFail ");

    }
}
