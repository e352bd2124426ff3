/*
 * Shows ads for one activity. init keeps the activity in a shared static field, postLoadAds posts
 * loadAds to the main looper, and loadAds builds the banner or interstitial with a placement id
 * that posId reads from a string resource by name. init must run before any posted load executes,
 * because loadAds and posId both read that field.
 */
package gamelib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.zalvivik.renyong.logic.LayoutUtil;

import gamelib.api.AdsType;
import tencent.income.listener.BannerListener;
import tencent.income.listener.InterListener;

public class GameApi {
    /**
     * Each init replaces it, so a posted load uses whichever activity is stored when it runs.
     */
    static Activity mActivity;

    public static void init(Activity activity){
        mActivity = activity;
    }

    /**
     * Loads the ad on the main looper after delayMillis: a banner at the bottom centre of the
     * activity, or an interstitial that its listener shows once rendered.
     */
    public static void postLoadAds(final AdsType type, long delayMillis){
        new Handler(Looper.getMainLooper()).postDelayed(() -> loadAds(type), delayMillis);
    }

    static void loadAds(AdsType type){
        Activity activity = mActivity;
        if(type == AdsType.Banner){
            UnifiedBannerView banner = new UnifiedBannerView(activity, posId("banner_pos_id"), new BannerListener());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutUtil.getBannerWidth(activity),
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
            activity.addContentView(banner, params);
            banner.loadAD();
        }else{
            // The listener gets the ad after construction, because the ad needs the listener
            // first; loadAD comes last so the callbacks find the ad already set.
            InterListener listener = new InterListener();
            UnifiedInterstitialAD inter = new UnifiedInterstitialAD(activity, posId("inter_pos_id"), listener);
            listener.setInter(inter);
            inter.loadAD();
        }
    }

    static String posId(String name){
        return mActivity.getString(LayoutUtil.getStringResourceId(mActivity, name));
    }
}
