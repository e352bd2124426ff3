// Plain stand-in for the ad SDK's banner view: no network, no ad content. loadAD answers later on
// the main looper: an empty placement id gets onNoAD, any other gets onADReceive and onADExposure.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(1, "empty placement id"));
                return;
            }
            listener.onADReceive();
            listener.onADExposure();
        });
    }
}
