// Plain stand-in for the ad SDK's interstitial: no network, nothing drawn. loadAD answers later on
// the main looper: an empty placement id gets onNoAD, any other gets onADReceive and
// onRenderSuccess. The ad is valid once loaded and until shown; show calls onADOpened and
// onADExposure.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean valid;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(1, "empty placement id"));
                return;
            }
            valid = true;
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public boolean isValid() {
        return valid;
    }

    public void show() {
        valid = false;
        listener.onADOpened();
        listener.onADExposure();
    }
}
