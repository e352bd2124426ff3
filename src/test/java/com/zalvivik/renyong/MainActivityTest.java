/*
 * Robolectric tests run MainActivity start-up and the two ad listeners against the local ad view
 * classes. They check the window attributes, the content view and the messages each listener logs
 * under its tag. Assertions made right after setup() rely on the zero-delay posts having already
 * run on the main looper.
 */
package com.zalvivik.renyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.comm.util.AdError;
import com.zalvivik.renyong.logic.LayoutUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import tencent.income.listener.BannerListener;
import tencent.income.listener.InterListener;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Returns only the message text logged under one tag, in logging order.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void startGoesFullscreenAndShowsBothAds() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, lp.layoutInDisplayCutoutMode);
        assertTrue((lp.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        ViewGroup content = activity.findViewById(android.R.id.content);
        // addContentView appends, so the banner is the content frame's last child.
        UnifiedBannerView banner = (UnifiedBannerView) content.getChildAt(content.getChildCount() - 1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(LayoutUtil.getBannerWidth(activity), params.width);
        assertEquals(List.of("onADReceive", "onADExposure"), logs("ylh_ad_banner"));
        // Here the listener holds its ad, so on render it shows it; onADOpened and onADExposure
        // come from show.
        assertEquals(List.of("onADReceive inter != null true", "onADReceive true", "onRenderSuccess inter != null true",
                "onRenderSuccess true", "onADOpened ", "onADExposure "), logs("yyh_ad_inter"));
    }

    @Test
    public void interstitialRetriesTenSecondsAfterNoAd() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLog.clear();

        // A fresh listener reports no fill; the later onADOpened under the same tag proves a new
        // interstitial load was posted for exactly 10000 ms on.
        new InterListener().onNoAD(new AdError(3, "no fill"));
        assertEquals(List.of("onNoAD no fill 3"), logs("yyh_ad_inter"));
        // At 9999 ms the retry is still pending, and the next millisecond reaches it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9999));
        assertFalse(logs("yyh_ad_inter").contains("onADOpened "));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(logs("yyh_ad_inter").contains("onADOpened "));
    }

    @Test
    public void interstitialWithoutItsAdIsNotShown() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLog.clear();

        // Built without setInter, so its listener logs a null ad, does not show it, and the ad
        // stays valid.
        UnifiedInterstitialAD inter = new UnifiedInterstitialAD(activity, "1", new InterListener());
        inter.loadAD();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("onADReceive inter != null false", "onRenderSuccess inter != null false"), logs("yyh_ad_inter"));
        assertTrue(inter.isValid());
    }

    @Test
    public void bannerLogsTheNoAdMessage() {
        // The banner listener logs the message after a dash and leaves out the code, unlike the
        // interstitial's message-then-code form.
        new BannerListener().onNoAD(new AdError(3, "no fill"));
        assertEquals(List.of("onNoAD - no fill"), logs("ylh_ad_banner"));
    }
}
