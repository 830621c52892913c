/*
 * Runs ads for one screen from an AdConfig and a set of global static settings; those settings
 * must be assigned before any instance is built, because the constructor reads them. Construction
 * decides once, through a show/lock timer kept in shared preferences, whether ads run at all. It
 * then builds a banner and an interstitial router as the config asks and triggers both at once.
 * The launch methods send the next screen through the interstitial when the config names that
 * trigger, and otherwise start it and finish this activity. Static helpers share preference
 * storage and banner click counting with the other ad classes.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AdsController {

    /**
     * ========================================================================================
     * ADS TYPECONTROLS
     * ========================================================================================
     */

    public static boolean adsEnabled;
    /**
     * Hours an ad window stays open once started; with lockIntervalHours also 0 the timer is off
     * and ads show whenever adsEnabled is true.
     */
    public static long showIntervalHours;
    /**
     * Hours ads stay held back once a lock starts; AdsBanner also reads it when its counter locks.
     */
    public static long lockIntervalHours;
    /**
     * Facebook banner clicks allowed before a lock; 0 means no limit.
     */
    public static int bannerClickLimit;
    /**
     * StartApp banners allowed before AdsBanner locks; 0 means no limit.
     */
    public static int maxAdCounter;
    /**
     * When the counter is used, AdsRouter loads an interstitial on every this-many-th call.
     */
    public static int interstitialCountLimit;

    /**
     * Per-screen configs; the one passed to the constructor must not be null while ads are active,
     * since its fields are read unchecked.
     */
    public static AdConfig punjabiIndexConfig;
    public static AdConfig punjabiDescConfig;
    public static AdConfig chineseIndexConfig;
    public static AdConfig chineseDescConfig;
    public static AdConfig favMainConfig;
    public static AdConfig favIndexConfig;
    public static AdConfig favDescConfig;

    private Activity activity;
    private String screenName;
    private AdConfig config;

    private AdsRouter interstitialRouter;
    private AdsBanner bannerAds;

    private boolean adsActive;
    private FirebaseAnalytics analytics;

    public AdsController(Activity activity, String screenName, AdConfig config) {
        this.activity = activity;
        this.screenName = screenName;
        this.config = config;
        this.analytics = FirebaseAnalytics.getInstance(activity);
        // Decided once; initAdModules and every public method check this flag, so the timer is not
        // re-evaluated during the screen's life.
        this.adsActive = shouldShowAds();
        initAdModules();
    }

    /**
     * ========================================================================================
     * ADS SHOW HIDE MANAGER
     * ========================================================================================
     */

    private boolean shouldShowAds() {
        if (!adsEnabled) return false;

        // With both intervals at 0 the timer is cleared, so a later non-zero setting starts from
        // no stored timestamps.
        if (showIntervalHours == 0 && lockIntervalHours == 0) {
            saveLong(activity, "time_show_ads", 0);
            saveLong(activity, "time_lock_ads", 0);
            return true;
        }

        long currentTime = System.currentTimeMillis();
        long showTimestamp = readTimeMillis("time_show_ads");
        long lockTimestamp = readTimeMillis("time_lock_ads");

        // Case 1: कोई timestamp नहीं है तो show करें
        if (showTimestamp == 0 && lockTimestamp == 0) {
            // Nothing is written here; only ensureShowTime or an expired lock starts a show
            // window.
            return true;
        }

        // Case 2: Lock timestamp set नहीं है, तो set करें
        if (lockTimestamp == 0) {
            // A show window is running while its end time lies ahead. Once it has passed, a lock
            // of lockIntervalHours starts and the show time is cleared. The local values are not
            // re-read, so case 3 is skipped and the method returns false.
            if (showTimestamp >= currentTime) {
                saveLong(activity, "time_lock_ads", 0);
                return true;
            } else {
                saveLong(activity, "time_lock_ads", futureTimeMillis(lockIntervalHours));
                saveLong(activity, "time_show_ads", 0);
            }
        }

        // Case 3: Show timestamp set नहीं है, तो set करें
        if (showTimestamp == 0) {
            // A lock that has ended opens a new show window. Example with showIntervalHours 1: a
            // lock ending at 10:00 checked at 10:05 sets the show end to 11:05 and ads run.
            // Checked at 09:55, it stays locked and returns false.
            if (lockTimestamp < currentTime) {
                saveLong(activity, "time_show_ads", futureTimeMillis(showIntervalHours));
                saveLong(activity, "time_lock_ads", 0);
                return true;
            } else {
                saveLong(activity, "time_show_ads", 0);
            }
        }

        // Case 4: Timer running है, कुछ भी update न करें
        return false;
    }

    /**
     * Starts the show timer when no timestamps are stored yet
     */
    public static void ensureShowTime(Activity activity) {
        // Does nothing when either timestamp exists or showIntervalHours is 0, so it only takes
        // effect after the static settings are assigned.
        long showTimestamp = loadLong(activity, "time_show_ads", 0);
        long lockTimestamp = loadLong(activity, "time_lock_ads", 0);

        if (showTimestamp == 0 && lockTimestamp == 0 && showIntervalHours > 0) {
            saveLong(activity, "time_show_ads", futureTimeMillis(showIntervalHours));
        }
    }

    private long readTimeMillis(String key) {
        return loadLong(activity, key, 0);
    }

    /**
     * ========================================================================================
     * INITIALIZE AD MODULES
     * ========================================================================================
     */
    private void initAdModules() {
        // When ads are inactive neither module is built, leaving bannerAds and interstitialRouter
        // null; the public methods guard on the same flags.
        if (!adsActive) return;

        if (config.bannerEnabled) {
            bannerAds = new AdsBanner(activity, screenName, config.dividerSize,
                    config.bannerAdId, config.bannerNetwork);
            showBanner();
        }

        if (config.interstitialEnabled) {
            interstitialRouter = new AdsRouter(activity, screenName, config.interstitialAdId,
                    config.interstitialNetwork, config.useCounter);
            // Triggering the router here only counts or loads an interstitial; showing it happens
            // through the launch methods.
            showInterstitial();
        }
    }

    /**
     * ========================================================================================
     * PUBLIC API METHODS
     * ========================================================================================
     */

    public void showBanner() {
        if (config.bannerEnabled && adsActive) {
            bannerAds.showBanner();
        }
    }

    public void showInterstitial() {
        if (config.interstitialEnabled && adsActive) {
            interstitialRouter.showInterstitial();
        }
    }

    public void launchOnBack(Intent intent) {
        // Only a config whose interstitialShowAt is "back" routes through the ad; every other case
        // starts the intent and finishes this activity at once.
        if (adsActive && config.interstitialEnabled && config.interstitialShowAt.equals("back")) {
            interstitialRouter.launchAfterAd(intent);
        } else {
            activity.startActivity(intent);
            activity.finish();
        }
    }

    public void launchOnClick(Intent intent) {
        // Same as launchOnBack but for the "click" trigger, so one config shows the interstitial
        // on only one of the two paths.
        if (adsActive && config.interstitialEnabled && config.interstitialShowAt.equals("click")) {
            interstitialRouter.launchAfterAd(intent);
        } else {
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * ========================================================================================
     * LIFECYCLE METHODS
     * ========================================================================================
     */
    public void onResume() {
        if (adsActive) {
            if (config.bannerEnabled) {
                bannerAds.onResume();
            }

            if (config.interstitialEnabled) {
                interstitialRouter.onResume();
            }
        }
    }

    public void onPause() {
        if (adsActive) {
            if (config.bannerEnabled) {
                bannerAds.onPause();
            }

            if (config.interstitialEnabled) {
                interstitialRouter.onPause();
            }
        }
    }

    public void onDestroy() {
        if (adsActive) {
            if (config.bannerEnabled) {
                bannerAds.onDestroy();
            }

            if (config.interstitialEnabled) {
                interstitialRouter.onDestroy();
            }
        }
    }

    /**
     * ========================================================================================
     * BANNER CLICK HELPER
     * ========================================================================================
     */
    static void countBannerClick(Activity activity) {
        // A limit of 0 turns click counting off. When the count reaches the limit, a lock window
        // starts in place of any running show window, and the counter resets. Example: with a
        // limit of 3, the fourth click locks instead of counting.
        if (bannerClickLimit != 0) {
            // Shares the "facebook_banner_click" key with AdsBanner, which already refuses new
            // Facebook banners once the count equals the limit; the lock below starts only on the
            // click after that.
            int clickCount = loadInt(activity, "facebook_banner_click", 0);
            if (clickCount < bannerClickLimit) {
                clickCount++;
                saveInt(activity, "facebook_banner_click", clickCount);
            } else {
                saveLong(activity, "time_lock_ads", futureTimeMillis(lockIntervalHours));
                saveLong(activity, "time_show_ads", 0);
                saveInt(activity, "facebook_banner_click", 0);
            }
        }
    }

    /**
     * ========================================================================================
     * TIME CALCULATION HELPERS
     * ========================================================================================
     */

    private static long futureTimeMillis(long hoursToAdd) {
        // Takes hours, unlike AdsBanner's version, which takes a start time; 1 hour adds 3,600,000
        // ms to now.
        return System.currentTimeMillis() + hoursToAdd * 3600000L;
    }

    /**
     * ========================================================================================
     * SHARED PREFERENCES HELPERS
     * ========================================================================================
     */

    public static void saveLong(Context context, String key, long value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, value);
        // commit writes synchronously, so later reads of the same default preferences by the other
        // ad classes see the value.
        editor.commit();
    }

    public static long loadLong(Context context, String key, long defaultValue) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getLong(key, defaultValue);
    }

    public static void saveInt(Context context, String key, Integer value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static Integer loadInt(Context context, String key, Integer defaultValue) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getInt(key, defaultValue);
    }
}
