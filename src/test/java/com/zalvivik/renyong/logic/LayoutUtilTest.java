/*
 * Robolectric tests pin LayoutUtil's results on a 360 by 640 dp screen at density 3, so each
 * expected pixel value is three times its dp value. They cover unit conversion and banner sizing,
 * image views whose layout params follow the parent type, and the hidden version notice. They also
 * cover the loading screen's attach and detach, resource lookup by name, and bitmaps read from
 * assets, including what a missing asset gives.
 */
package com.zalvivik.renyong.logic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvivik.renyong.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LayoutUtilTest {
    /**
     * An asset expected to exist and be 8 pixels wide; missing.png is the absent case.
     */
    private static final String IMAGE = "loading_bg.png";
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Margins in left, top, right, bottom order, matching the int array passed to getImageView.
     */
    private static int[] margins(ViewGroup.MarginLayoutParams params) {
        return new int[]{params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin};
    }

    @Test
    public void sizesAndUnitsInPortrait() {
        assertEquals(36, LayoutUtil.dip2px(activity, 12));
        // 0.5 dp is 1.5 px and comes back as 2, and 2 px is 0.67 dp and comes back as 1, so
        // conversion rounds rather than truncates.
        assertEquals(2, LayoutUtil.dip2px(activity, 0.5f));
        assertEquals(1, LayoutUtil.px2dip(activity, 2));
        assertEquals(1080, LayoutUtil.getScreenWidth(activity));
        assertEquals(360, LayoutUtil.getDisplayDips(activity));
        // In portrait the banner takes the whole 360 dp width, which is 1080 px.
        assertEquals(360, LayoutUtil.getDisplayBannerWidth(activity));
        assertEquals(1080, LayoutUtil.getBannerWidth(activity));
        assertFalse(LayoutUtil.isLandscape(activity));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
    public void shorterSideInLandscape() {
        // In landscape, display dips report the 640 dp width, but the banner still uses the
        // shorter 360 dp side, giving 1080 px.
        assertEquals(640, LayoutUtil.getDisplayDips(activity));
        assertEquals(360, LayoutUtil.getDisplayBannerWidth(activity));
        assertEquals(1080, LayoutUtil.getBannerWidth(activity));
        assertTrue(LayoutUtil.isLandscape(activity));
    }

    @Test
    public void imageViewFromAssetTakesParamsFromTheLayout() {
        int[] margins = {1, 2, 3, 4};
        // Asset image sizes are taken as pixels unchanged; a FrameLayout parent gives FrameLayout
        // params that carry the gravity and margins.
        ImageView frame = LayoutUtil.getImageView(activity, IMAGE, 40, 50, Gravity.TOP, margins, new FrameLayout(activity));
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) frame.getLayoutParams();
        assertEquals(40, frameParams.width);
        assertEquals(50, frameParams.height);
        assertEquals(Gravity.TOP, frameParams.gravity);
        assertArrayEquals(margins, margins(frameParams));
        assertNotNull(frame.getDrawable());

        ImageView linear = LayoutUtil.getImageView(activity, IMAGE, 40, 50, 888, margins, new LinearLayout(activity));
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) linear.getLayoutParams();
        // A LinearLayout parent gives LinearLayout params; with gravity 888 they keep -1.
        assertEquals(-1, linearParams.gravity);
        assertArrayEquals(margins, margins(linearParams));

        // A null parent gives window params with LayoutUtil.windowManagerFlags, and a missing
        // asset leaves the image empty rather than failing.
        ImageView window = LayoutUtil.getImageView(activity, "missing.png", 40, 50, Gravity.END, margins, null);
        WindowManager.LayoutParams windowParams = (WindowManager.LayoutParams) window.getLayoutParams();
        assertEquals(LayoutUtil.windowManagerFlags, windowParams.flags);
        assertEquals(Gravity.END, windowParams.gravity);
        assertEquals(40, windowParams.width);
        assertNull(window.getDrawable());
    }

    @Test
    public void imageViewFromDrawableTakesPositiveSizesAsDp() {
        int[] margins = {1, 2, 3, 4};
        // The drawable form converts positive sizes from dp to px, here 10 to 30, and keeps
        // MATCH_PARENT and WRAP_CONTENT; a null parent here gives FrameLayout params.
        ImageView frame = LayoutUtil.getImageView(activity, new ColorDrawable(), 10, ViewGroup.LayoutParams.MATCH_PARENT, 888, margins, null);
        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) frame.getLayoutParams();
        assertEquals(30, frameParams.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, frameParams.height);
        assertEquals(-1, frameParams.gravity);
        assertArrayEquals(margins, margins(frameParams));

        // A plain Object as parent yields LinearLayout params, and a height of 20 dp becomes 60
        // px.
        ImageView linear = LayoutUtil.getImageView(activity, new ColorDrawable(), ViewGroup.LayoutParams.WRAP_CONTENT, 20, Gravity.TOP, margins, new Object());
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) linear.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, linearParams.width);
        assertEquals(60, linearParams.height);
        assertEquals(Gravity.TOP, linearParams.gravity);
    }

    @Test
    public void versionNoticeIsAddedHidden() {
        TextView notice = LayoutUtil.getRightVersionTextView(activity);
        // The notice's parent is one of the views added to the window manager.
        ShadowWindowManagerImpl windowManager = Shadow.extract(activity.getWindowManager());
        assertTrue(windowManager.getViews().contains((View) notice.getParent()));
        assertEquals(View.GONE, notice.getVisibility());
        // 36 px is 12 at this configuration's 3x scale.
        assertEquals(36f, notice.getTextSize(), 0f);
    }

    @Test
    public void loadingScreenShowsHidesAndProgresses() {
        // Passing true hides the progress bar; passing false, below, leaves it visible.
        LayoutUtil.LoadingViewHolder screen = LayoutUtil.createLoadingScreen(activity, IMAGE, true);
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertNotNull(screen.bg.getDrawable());
        screen.show();
        // show attaches the root directly to the decor view, and hide removes it again.
        assertSame(LayoutUtil.getDecorView(activity), screen.root.getParent());
        screen.progress(40);
        assertEquals(40, screen.progressBar.getProgress());
        screen.hide();
        assertNull(screen.root.getParent());

        LayoutUtil.LoadingViewHolder plain = LayoutUtil.createLoadingScreen(activity, "missing.png", false);
        assertEquals(View.VISIBLE, plain.progressBar.getVisibility());
        assertNull(plain.bg.getDrawable());
    }

    @Test
    public void resourceIdsByName() {
        assertEquals(R.layout.christmas_loading_screen, LayoutUtil.getLayoutResourceId(activity, "christmas_loading_screen"));
        assertEquals(R.style.AppTheme, LayoutUtil.getStyleResourceId(activity, "AppTheme"));
        assertEquals(R.string.banner_pos_id, LayoutUtil.getStringResourceId(activity, "banner_pos_id"));
        assertEquals(R.id.christmas_loading_screen_bg, LayoutUtil.getIdResourceId(activity, "christmas_loading_screen_bg"));
        // An unknown name gives 0 instead of throwing.
        assertEquals(0, LayoutUtil.getLayoutResourceId(activity, "no_such_layout"));
    }

    @Test
    public void bitmapsFromAssets() {
        assertEquals(8, LayoutUtil.getBitMapFromAssets(activity, IMAGE).getWidth());
        assertNotNull(LayoutUtil.getBitMapDrawableFromAssets(activity, IMAGE));
        // A missing asset gives null from both bitmap readers, not an exception.
        assertNull(LayoutUtil.getBitMapFromAssets(activity, "missing.png"));
        assertNull(LayoutUtil.getBitMapDrawableFromAssets(activity, "missing.png"));
    }
}
