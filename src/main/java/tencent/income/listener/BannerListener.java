/*
 * Receives banner ad lifecycle callbacks from the ad SDK and logs each one at error level under
 * one tag, keeping no state and starting no reload or display.
 */
package tencent.income.listener;

import android.util.Log;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

public class BannerListener implements UnifiedBannerADListener {
    private static final String Tag = "ylh_ad_banner";

    @Override
    public void onNoAD(AdError adError) {
        // Only the message text is logged, not the error code, and a failed banner is not retried
        // here.
        Log.e(Tag, "onNoAD - " + adError.getErrorMsg());
    }

    @Override
    public void onADReceive() {
        Log.e(Tag, "onADReceive");
    }

    @Override
    public void onADExposure() {
        Log.e(Tag, "onADExposure");

    }

    @Override
    public void onADClosed() {
        Log.e(Tag, "onADClosed");

    }

    @Override
    public void onADClicked() {
        Log.e(Tag, "onADClicked");
    }

    @Override
    public void onADLeftApplication() {
        Log.e(Tag, "onADLeftApplication");
    }
}
