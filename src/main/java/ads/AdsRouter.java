/*
 * Drives the interstitial of one network for a placement. The constructor builds a FacebookAds or
 * StartAppBanner helper by network name. showInterstitial loads an ad either on every call or on
 * every Nth call, counted in shared preferences. launchAfterAd then gives the next intent to the
 * helper, which shows a loaded ad before launching or launches straight away, and lifecycle calls
 * go to whichever helper needs them.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AdsRouter {

    private Activity activity;
    private String placement;

    private String interstitialAdId;   // Remote value
    private String interstitialNetwork; // startapp / facebook

    private boolean useCounter;

    private StartAppBanner startAppAds;
    private FacebookAds facebookAds;

    private boolean enabled;

    public AdsRouter(
            Activity activity,
            String placement,
            String interstitialAdId,
            String interstitialNetwork,
            boolean useCounter) {

        this.activity = activity;
        this.placement = placement;

        this.interstitialAdId = interstitialAdId;
        this.interstitialNetwork = interstitialNetwork;
        this.useCounter = useCounter;

        initNetwork();
        // Set after initNetwork, so it is true even when the network name matched no helper.
        this.enabled = true;
    }

    // -----------------------------------
    // Initialize correct ad network
    // -----------------------------------
    private void initNetwork() {
        // An unknown network name leaves both fields null. The switches below then load and show
        // nothing for that name.
        switch (interstitialNetwork) {
            case "startapp":
                startAppAds = new StartAppBanner(activity, interstitialAdId);
                break;

            case "facebook":
                facebookAds = new FacebookAds(activity, interstitialAdId);
                break;
        }
    }

    // -----------------------------------
    // SHOW INTERSTITIAL
    // -----------------------------------
    public void showInterstitial() {
        if (!enabled) return;

        // The "count_pref" key is shared by every router, so calls on different screens advance
        // one common count, which starts at 1.
        int count = loadInt(activity, "count_pref", 1);

        if (useCounter) {
            // Example with interstitialCountLimit 3: the calls that read 1 and 2 only advance the
            // count. The third reads 3, resets it to 1 and loads. A limit of 0 or 1 loads on every
            // call.
            if (count >= AdsController.interstitialCountLimit) {
                saveInt(activity, "count_pref", 1);

                switch (interstitialNetwork) {
                    case "startapp":
                        startAppAds.loadInterstitial();
                        break;

                    case "facebook":
                        facebookAds.loadInterstitial();
                        break;
                }

            } else {
                saveInt(activity, "count_pref", count + 1);
            }

        } else {

            // Without the counter an ad loads on every call.
            switch (interstitialNetwork) {
                case "startapp":
                    startAppAds.loadInterstitial();
                    break;

                case "facebook":
                    facebookAds.loadInterstitial();
                    break;
            }
        }
    }

    // -----------------------------------
    // AFTER AD COMPLETE LAUNCH
    // -----------------------------------
    public void launchAfterAd(Intent intent) {
        // Falls back to the same immediate launch that the default case uses.
        if (!enabled) {
            activity.startActivity(intent);
            activity.finish();
            return;
        }

        // For an unknown network name the intent launches at once.
        switch (interstitialNetwork) {
            case "startapp":
                startAppAds.showInterstitialOrLaunch(intent);
                break;

            case "facebook":
                facebookAds.showInterstitialOrLaunch(intent);
                break;

            default:
                activity.startActivity(intent);
                activity.finish();
        }
    }

    // -----------------------------------
    // Lifecycle methods
    // -----------------------------------
    public void onResume() {
        if (!enabled) return;

        // Only the StartApp helper receives resume and pause; the Facebook helper is released in
        // onDestroy.
        switch (interstitialNetwork) {
            case "startapp":
                startAppAds.onResume();
                break;
        }
    }

    public void onPause() {
        if (!enabled) return;

        switch (interstitialNetwork) {
            case "startapp":
                startAppAds.onPause();
                break;
        }
    }

    public void onDestroy() {
        if (!enabled) return;

        switch (interstitialNetwork) {
            case "facebook":
                facebookAds.destroyAds();
                break;
        }
    }

    // -----------------------------------
    // SharedPreferences helpers
    // -----------------------------------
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
