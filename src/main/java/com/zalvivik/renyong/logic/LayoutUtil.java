/*
 * Static Android helpers for screen measurement, dp/px conversion, building image and text views
 * with ready-made layout params, looking up resources by name, and decoding bitmaps from the APK's
 * assets. Size helpers read either the resource DisplayMetrics or the default Display. The
 * converters round by adding 0.5 before truncating. getBitMapFromAssets feeds the loading screen
 * and the drawable helper, and it returns null instead of throwing when an asset cannot be read.
 * The loading screen combines name-based resource lookup, inflation and decoding into a holder
 * that the caller then shows, updates and hides on the activity's decor view.
 */
package com.zalvivik.renyong.logic;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class LayoutUtil {

    /**
     * Returns the shorter screen side in dp, so the result is the same in either orientation; for
     * example, 1080x2340 px at density 3.0 gives px2dip(1080), which is 360.
     */
    public static int getDisplayBannerWidth(Activity activity){
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        if(metrics.widthPixels>metrics.heightPixels){
            return px2dip(activity,metrics.heightPixels);
        }
        return px2dip(activity,metrics.widthPixels);
    }

    /**
     * Pixels from the resource metrics, so this follows the current orientation.
     */
    public static int getScreenWidth(Context context){
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        return metric.widthPixels;
    }

    /**
     * For positive input this rounds to the nearest pixel by adding 0.5 before the int cast; at
     * density 2.75, 12 dp gives 33.0 + 0.5 = 33.5, which truncates to 33.
     */
    public static int dip2px(Context context, float dipValue){
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Inverse of dip2px with the same rounding; 1080 px at density 3.0 gives 360 + 0.5, which
     * truncates to 360.
     */
    public static int px2dip(Activity activity, int pxValue){
        final float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Unlike getDisplayBannerWidth, this uses the current width in dp, so it changes with
     * orientation.
     */
    public static int getDisplayDips(Activity activity){
        return px2dip(activity,activity.getResources().getDisplayMetrics().widthPixels);
    }

    /**
     * On API 28 and later this lets the window extend into display cutouts on the short edges and
     * makes it fullscreen; on older versions it does nothing. The attributes are read, changed and
     * written back because the cutout mode only takes effect through setAttributes.
     */
    public static void renoBlackPart(Activity activity){
        if (android.os.Build.VERSION.SDK_INT >= 28){
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
    /**
     * Decodes the named asset into a new ImageView, then picks params by the runtime type of
     * layout. FrameLayout and LinearLayout get width, height and margins as given, in pixels.
     * Anything else, including null, gets WindowManager params built with windowManagerFlags,
     * which take the size but not the margins. window_layout_margins is read as left, top, right,
     * bottom and must hold four entries on the first two branches.
     */
    public static ImageView getImageView(Context context, String fileName, int width, int height, int gravity, int[] window_layout_margins, Object layout) {
        ImageView imageView = new ImageView(context);
        AssetManager asset_manager = context.getAssets();
        // If the asset cannot be opened, the exception is only printed and the view is still
        // returned, without an image.
        try {
            InputStream input_stream = asset_manager.open(fileName);
            imageView.setImageBitmap(BitmapFactory.decodeStream(input_stream));
            input_stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (layout instanceof FrameLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            // A gravity of 888 skips the assignment and keeps the params' default gravity; every
            // branch repeats this check.
            if (gravity != 888){
                params.gravity = gravity;
            }
            params.setMargins(window_layout_margins[0], window_layout_margins[1], window_layout_margins[2], window_layout_margins[3]);
            imageView.setBackgroundColor(Color.TRANSPARENT);
            imageView.setLayoutParams(params);
        } else if (layout instanceof LinearLayout) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            if (gravity != 888){
                params.gravity = gravity;
            }
            params.setMargins(window_layout_margins[0], window_layout_margins[1], window_layout_margins[2], window_layout_margins[3]);
            imageView.setBackgroundColor(Color.TRANSPARENT);
            imageView.setLayoutParams(params);
        } else {
            // This constructor leaves width and height at MATCH_PARENT, so the given sizes are
            // assigned below.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    windowManagerFlags
            );
            if (gravity != 888){
                params.gravity = gravity;
            }
            params.width = width;
            params.height = height;
            imageView.setBackgroundColor(Color.TRANSPARENT);
            imageView.setLayoutParams(params);
        }
        return imageView;
    }
    /**
     * Flags for the window branch of the asset getImageView: a translucent status bar, a layout
     * covering the full screen within decor insets, and a window that neither takes focus nor
     * blocks touches outside it. Static initialisation runs before any static method, so the field
     * is set even though it is declared after its use. It is public and non-final, so a change
     * made before a call affects later views.
     */
    public static int windowManagerFlags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

    /**
     * Unlike the asset overload, positive sizes are taken as dp and converted to px. Zero and
     * negative values such as MATCH_PARENT or WRAP_CONTENT pass through unchanged. A null layout
     * selects FrameLayout params, and anything else selects LinearLayout params.
     */
    public static ImageView getImageView(Context context, Drawable drawable, int width, int height, int gravity, int[] window_layout_margins, Object layout) {
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(drawable);
        // For example, a width of 100 at density 2.0 becomes 200 px.
        if(width>0)width = LayoutUtil.dip2px(context,width);
        if(height>0)height = LayoutUtil.dip2px(context,height);
        if (layout == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            if (gravity != 888){
                params.gravity = gravity;
            }
            // Margins are applied as pixels without conversion, unlike width and height.
            params.setMargins(window_layout_margins[0], window_layout_margins[1], window_layout_margins[2], window_layout_margins[3]);
            imageView.setBackgroundColor(Color.TRANSPARENT);
            imageView.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            if (gravity != 888){
                params.gravity = gravity;
            }
            params.setMargins(window_layout_margins[0], window_layout_margins[1], window_layout_margins[2], window_layout_margins[3]);
            imageView.setBackgroundColor(Color.TRANSPARENT);
            imageView.setLayoutParams(params);
        }
        return imageView;
    }

    public static TextView getRightVersionTextView(final Context context){
        FrameLayout frame_layout = new FrameLayout(context);
        frame_layout.removeAllViews();

        FrameLayout.LayoutParams layout_params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout_params.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        WindowManager window_manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams window_layout_params = new WindowManager.LayoutParams();
        window_layout_params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Because the window is not focusable, key input keeps going to the window behind it.
        window_layout_params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        window_layout_params.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        window_layout_params.format = PixelFormat.RGBA_8888;
        window_layout_params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        TextView textView = new TextView(context);
        textView.setText("软件著作权人：示例软件工作室 软著登记号：2016SR339393 出版单位：样例出版社 \n" +
                "审批文号：新广出审[2017]2163号 ISBN：ISBN 978-7-7979-5474-7 备案文号：文网游备字[2017]M-CSG 0960号");
        textView.setGravity(Gravity.CENTER);
        // The 12 dp size is converted here and set as COMPLEX_UNIT_PX, so it does not follow the
        // user's font scale as an sp size would.
        int text_size = LayoutUtil.dip2px(context,12);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,text_size);
        frame_layout.addView(textView,layout_params);

        // The window is added before the text is set to GONE, so it exists but shows nothing until
        // the caller sets the text to VISIBLE.
        window_manager.addView(frame_layout, window_layout_params);
        textView.setVisibility(View.GONE);

        return textView;
    }

    /**
     * Views added to the decor view after the content draw above the activity's own layout.
     */
    public static ViewGroup getDecorView(Activity activity){
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    /**
     * Holds the views of an inflated loading screen. The three public view fields are filled by
     * createLoadingScreen, not by the constructor, so show, hide and progress need them set first.
     */
    public static class LoadingViewHolder {
        public ImageView bg;
        public ViewGroup root;
        public ProgressBar progressBar;

        private Activity mActivity;
        public LoadingViewHolder(Activity activity){
            mActivity = activity;
        }

        public void show(){
            // Calling show again without hide makes addView throw, because root already has a
            // parent.
            getDecorView(mActivity).addView(root);
        }

        public void hide(){
            // removeView has no effect when root is not attached, so hide before show does
            // nothing.
            getDecorView(mActivity).removeView(root);
        }

        public void progress(int progress){
            // ProgressBar clamps the value to its range, which is 0 to 100 unless the layout sets
            // another max.
            progressBar.setProgress(progress);
        }
    }

    /**
     * Resolves the layout and view ids by name and inflates against the decor view without
     * attaching, so the root gets decor-compatible params but stays hidden until show(). The
     * progress bar is only made visible here and never hidden, so with hideProgressBar true it
     * keeps the visibility the layout declares. A background that cannot be decoded leaves the
     * layout's own image.
     */
    public static LoadingViewHolder createLoadingScreen(final Activity activity, String backgroundAssetPath, boolean hideProgressBar){
        LoadingViewHolder lvh = new LoadingViewHolder(activity);
        ViewGroup decorView = getDecorView(activity);
        lvh.root = (ViewGroup)LayoutInflater.from(activity).inflate(getLayoutResourceId(activity, "christmas_loading_screen"), decorView, false);
        lvh.bg = lvh.root.findViewById(getIdResourceId(activity, "christmas_loading_screen_bg"));
        lvh.progressBar = lvh.root.findViewById(getIdResourceId(activity, "christmas_loading_screen_progress"));
        if(!hideProgressBar){
            lvh.progressBar.setVisibility(View.VISIBLE);
        }
        Bitmap bitmap = getBitMapFromAssets(activity, backgroundAssetPath);
        if(bitmap!=null){
            lvh.bg.setImageBitmap(bitmap);
        }
        return lvh;
    }

    /**
     * getIdentifier searches this app's package and returns 0 when no resource has that name; the
     * three lookups below differ only in the type string.
     */
    public static int getLayoutResourceId(Context context, String layout_name){
        return context.getResources().getIdentifier(layout_name, "layout", context.getPackageName());
    }

    public static int getStyleResourceId(Context context, String style_name){
        return context.getResources().getIdentifier(style_name, "style", context.getPackageName());
    }

    public static int getStringResourceId(Context context, String string_name){
        return context.getResources().getIdentifier(string_name, "string", context.getPackageName());
    }

    public static int getIdResourceId(Context context, String id_name){
        return context.getResources().getIdentifier(id_name, "id", context.getPackageName());
    }

    /**
     * Returns null when the asset cannot be opened or when BitmapFactory cannot decode its bytes.
     */
    public static Bitmap getBitMapFromAssets(Activity activity, String fileName) {
        Bitmap bit_map = null;
        AssetManager asset_manager = activity.getAssets();
        try {
            InputStream input_stream = asset_manager.open(fileName);
            bit_map = BitmapFactory.decodeStream(input_stream);
            input_stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bit_map;
    }

    /**
     * Returns null rather than an empty drawable when the asset yields no bitmap.
     */
    public static BitmapDrawable getBitMapDrawableFromAssets(Activity activity, String fileName){
        Bitmap bitmap = getBitMapFromAssets(activity, fileName);
        if(bitmap!=null){
            return new BitmapDrawable(bitmap);
        }
        return null;
    }

    /**
     * Shorter side in pixels, read from the default Display instead of the resource DisplayMetrics
     * and not converted to dp.
     */
    public static int getBannerWidth(Activity activity){
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.x>size.y?size.y:size.x;
    }

    /**
     * Only a display that is strictly wider than tall counts as landscape, so a square size
     * reports false.
     */
    public static boolean isLandscape(Activity activity){
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.x>size.y;
    }
}
