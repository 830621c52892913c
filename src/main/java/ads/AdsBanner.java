/*
 * Decides once, when built, whether a banner may appear for a placement, then builds and drives
 * the helper for the named network. The decision reads and writes the preference keys
 * "time_lock_ads" and "time_show_ads" that AdsController's timer also uses, plus a StartApp show
 * counter and the Facebook click count that AdsController.countBannerClick keeps. A lock started
 * here can therefore also hold back ads for AdsController instances built later. After
 * construction, showBanner and the lifecycle hooks forward to the helper only when the banner was
 * enabled.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.firebase.analytics.FirebaseAnalytics;

import noble.punjabiandchineserecipeingujarati.R;

public class AdsBanner {

    private Activity activity;
    private String placement;

    // Views
    private FrameLayout adsBar;
    private LinearLayout dividerBottom;

    // Config pieces
    private int dividerSize;
    private String bannerAdId;
    private String bannerNetwork;

    // Networks
    private StartAppBanner startAppBanner;
    private FacebookAds facebookBanner;

    private FirebaseAnalytics analytics;

    private boolean enabled;

    public AdsBanner(
            Activity activity,
            String placement,
            int dividerSize,
            String bannerAdId,
            String bannerNetwork) {

        this.activity = activity;
        this.placement = placement;
        this.dividerSize = dividerSize;
        this.bannerAdId = bannerAdId;
        this.bannerNetwork = bannerNetwork;

        this.analytics = FirebaseAnalytics.getInstance(activity);

        // Must be computed before initBanner, which builds no helper when it is false; the hooks
        // below check the same flag, so they never call a helper that was not built.
        this.enabled = canShowBanner();
        initBanner();
    }

    // ========================================================================================
    // INIT UI
    // ========================================================================================

    private void bindViews() {
        adsBar = activity.findViewById(R.id.fl_adsbar);
        dividerBottom = activity.findViewById(R.id.ll_divider_bottom);
    }

    private boolean canShowBanner() {
        long now = System.currentTimeMillis();
        // A missing key defaults to now, which is not later than now, so no stored lock means not
        // locked.
        long lockTime = loadLong(activity, "time_lock_ads", now);

        // If ad is locked then do not show
        if (lockTime > now) return false;

        // Only "startapp" and "facebook" can enable a banner; any other name disables it, and a
        // null name throws here.
        switch (bannerNetwork) {

            case "startapp":
                long count = loadLong(activity, "max_counter", 1);

                // StartApp allows maxAdCounter banners before locking, and 0 means no limit.
                // Example with a limit of 3: stored counts 1, 2 and 3 each pass and advance. The
                // fourth check reads 4, resets the counter to 1, starts a lock of
                // lockIntervalHours and clears the show time.
                if (count > AdsController.maxAdCounter &&
                        AdsController.maxAdCounter != 0) {

                    saveLong(activity, "max_counter", 1);
                    saveLong(activity, "time_lock_ads", futureTimeMillis(now));
                    saveLong(activity, "time_show_ads", 0);

                    AnalyticsLogger.logLock(analytics, placement);
                    return false;
                }

                count++;
                saveLong(activity, "max_counter", count);
                return true;

            case "facebook":
                // Reads the click count that AdsController.countBannerClick stores, so a Facebook
                // banner is refused once the count has reached the limit; a limit of 0 never
                // refuses.
                int clicks = AdsController.loadInt(activity, "facebook_banner_click", 0);
                return clicks < AdsController.bannerClickLimit ||
                        AdsController.bannerClickLimit == 0;

            default:
                return false;
        }
    }

    private void initBanner() {
        bindViews();

        // Views are bound even when disabled, but no network helper is created.
        if (!enabled) return;

        switch (bannerNetwork) {
            case "startapp":
                startAppBanner = new StartAppBanner(
                        activity,
                        adsBar,
                        dividerBottom,
                        bannerAdId,
                        dividerSize);
                break;

            case "facebook":
                facebookBanner = new FacebookAds(
                        activity,
                        adsBar,
                        dividerBottom,
                        bannerAdId,
                        dividerSize);
                break;
        }
    }

    // ========================================================================================
    // PUBLIC UI HOOKS
    // ========================================================================================

    public void showBanner() {
        if (!enabled) return;

        // The show is logged before the helper is asked to show, whether or not the helper then
        // loads anything.
        AnalyticsLogger.logShow(analytics, placement);

        switch (bannerNetwork) {
            case "startapp":
                startAppBanner.showBanner();
                break;

            case "facebook":
                facebookBanner.showBanner();
                break;
        }
    }

    /**
     * Only the StartApp helper takes resume and pause calls; a Facebook banner is released only in
     * onDestroy.
     */
    public void onResume() {
        if (!enabled) return;

        switch (bannerNetwork) {
            case "startapp":
                startAppBanner.onResume();
                break;
        }
    }

    public void onPause() {
        if (!enabled) return;

        switch (bannerNetwork) {
            case "startapp":
                startAppBanner.onPause();
                break;
        }
    }

    public void onDestroy() {
        if (!enabled) return;

        switch (bannerNetwork) {
            case "facebook":
                facebookBanner.destroyAds();
                break;
        }
    }

    // ========================================================================================
    // HELPERS
    // ========================================================================================

    private static long futureTimeMillis(long currentMillis) {
        // Unlike AdsController.futureTimeMillis, this takes the current time and adds
        // lockIntervalHours to it; with 2 hours the result is now plus 7,200,000 ms.
        long endTime = AdsController.lockIntervalHours * 3600000L + currentMillis;

        Log.e("AdsManger", "currentTime = " + currentMillis);
        Log.e("AdsManger", "endTime = " + endTime);

        return endTime;
    }

    private static void saveLong(Context context, String key, long value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putLong(key, value);
        // commit writes synchronously, so the value is stored before the caller continues.
        edit.commit();
    }

    private static long loadLong(Context context, String key, long defaultValue) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getLong(key, defaultValue);
    }
}
