/*
 * Wraps the Audience Network SDK for either a banner or an interstitial, chosen by which
 * constructor is used. Fields for the other kind stay null, so banner methods belong to banner
 * instances and interstitial methods to interstitial instances. A banner call checks connectivity,
 * makes the ad bar visible and sizes the divider above it. It then adds and loads a fresh AdView
 * whose clicks feed AdsController.countBannerClick. For interstitials, loadInterstitial prepares
 * an ad ahead of time, and showInterstitialOrLaunch stores the next intent, shows a loaded ad or
 * else launches at once; dismissing the ad launches the stored intent.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import noble.punjabiandchineserecipeingujarati.R;

public class FacebookAds {

    private Activity activity;
    private FrameLayout adContainer;
    private View dividerView;

    private String bannerPlacementId;   // Banner placement id
    private String interstitialPlacementId; // Interstitial placement id

    private int dividerSizeDp;

    private AdView adView;
    private InterstitialAd interstitialAd;

    /**
     * Set only by showInterstitialOrLaunch and read when the interstitial is dismissed, so it
     * holds the intent that navigation resumes with.
     */
    private Intent pendingIntent = null;
    /**
     * This value, not the placement ids, is passed to AdSettings.addTestDevice before each load.
     */
    private String testDeviceHash = "YOUR_TEST_DEVICE_HASH";

    // ========================================================================================
    // CONSTRUCTOR FOR BANNER
    // ========================================================================================

    FacebookAds(Activity activity,
                FrameLayout bannerContainer,
                View dividerView,
                String bannerPlacementId,
                int dividerSizeDp) {

        this.activity = activity;
        this.adContainer = bannerContainer;
        this.dividerView = dividerView;
        this.bannerPlacementId = bannerPlacementId;
        this.dividerSizeDp = dividerSizeDp;

        // Both constructors initialize the SDK with the activity before any ad object is created.
        AudienceNetworkAds.initialize(activity);
    }

    // ========================================================================================
    // CONSTRUCTOR FOR INTERSTITIAL
    // ========================================================================================

    FacebookAds(Activity activity, String interstitialPlacementId) {
        this.activity = activity;
        this.interstitialPlacementId = interstitialPlacementId;
        AudienceNetworkAds.initialize(activity);
    }

    // ========================================================================================
    // HELPERS
    // ========================================================================================

    private static int dpToPx(Activity activity, int dp) {
        // Multiplies dp by the screen density and truncates: 50 dp at density 1.5 gives 75 px, and
        // 1 dp at 1.5 gives 1 px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    // ========================================================================================
    // LAYOUT LOGIC
    // ========================================================================================

    private void layoutBanner() {
        adContainer.setVisibility(View.VISIBLE);

        // These are RelativeLayout parameters, so the divider's parent must be a RelativeLayout
        // that also contains fl_adsbar for the ABOVE rule to place it.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        dpToPx(activity, dividerSizeDp));

        // Divider sits above the ad bar
        params.addRule(RelativeLayout.ABOVE, R.id.fl_adsbar);

        dividerView.setLayoutParams(params);
    }

    // ========================================================================================
    // BANNER LOADER
    // ========================================================================================

    void showBanner() {
        // Offline, the method returns before anything is laid out, so the container keeps its
        // earlier visibility.
        if (!isNetworkAvailable(activity)) return;

        layoutBanner();

        AdSettings.addTestDevice(testDeviceHash);

        // Each call creates and adds another AdView; the field keeps only the newest, which is the
        // one destroyAds releases.
        adView = new AdView(activity, bannerPlacementId, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {}

            @Override
            public void onError(Ad ad, AdError adError) {}

            @Override
            public void onAdClicked(Ad ad) {
                AdsController.countBannerClick(activity);   // Counts clicks for the lock logic
            }

            @Override
            public void onLoggingImpression(Ad ad) {}
        });

        adView.loadAd();
    }

    // ========================================================================================
    // INTERSTITIAL LOADER
    // ========================================================================================

    void loadInterstitial() {
        // Offline, no ad is loaded and any earlier interstitial stays in place.
        if (!isNetworkAvailable(activity)) return;

        AdSettings.addTestDevice(testDeviceHash);

        // The previous ad is destroyed before it is replaced, so only one SDK interstitial is
        // held.
        if (interstitialAd != null) interstitialAd.destroy();
        interstitialAd = new InterstitialAd(activity, interstitialPlacementId);
        interstitialAd.loadAd();

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override public void onAdLoaded(Ad ad) {}
            @Override public void onError(Ad ad, AdError adError) {}
            @Override public void onAdClicked(Ad ad) {}
            @Override public void onLoggingImpression(Ad ad) {}
            @Override public void onInterstitialDisplayed(Ad ad) {}

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // When the interstitial closes, continue navigation
                activity.startActivity(pendingIntent);
                // finish closes this activity after the next one starts, so back does not return
                // to it.
                activity.finish();
            }
        });
    }

    // ========================================================================================
    // SHOW INTERSTITIAL OR LAUNCH
    // ========================================================================================

    void showInterstitialOrLaunch(Intent intent) {
        pendingIntent = intent;

        // isAdLoaded stays false while a load is pending or after it failed, and the intent then
        // launches without an ad.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            activity.startActivity(pendingIntent);
            activity.finish();
        }
    }

    // ========================================================================================
    // DESTROY
    // ========================================================================================

    void destroyAds() {
        // Each reference is checked because a banner instance never creates an interstitial, and
        // an interstitial instance never creates a banner.
        if (adView != null) adView.destroy();
        if (interstitialAd != null) interstitialAd.destroy();
    }

    // ========================================================================================
    // NETWORK CHECK
    // ========================================================================================

    private boolean isNetworkAvailable(Activity activity) {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no active network, and any exception
            // also counts as offline.
            return (ni != null && ni.isConnected());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
