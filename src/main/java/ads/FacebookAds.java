package ads;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.j;
import com.facebook.ads.m;

import noble.punjabiandchineserecipeingujarati.R;

/**
 * Wraps one Facebook banner or one interstitial. Each constructor fills only the fields for its
 * own kind, so the banner methods must not be called on an interstitial instance, or the reverse.
 */
public class FacebookAds {

    private Activity activity;
    private FrameLayout adContainer;
    private View dividerView;

    private String bannerPlacementId;   // Banner placement id
    private String interstitialPlacementId; // Interstitial placement id

    private int dividerSizeDp;

    private com.facebook.ads.f adView;
    private j interstitialAd;

    private Intent pendingIntent = null;
    /**
     * This value, not the placement ids, is passed to com.facebook.ads.d_2.a before each load.
     */
    private String placementId = "YOUR_TEST_DEVICE_HASH";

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

        // Both constructors call com.facebook.ads.g.a with the activity before any ad object is
        // created.
        com.facebook.ads.g.a(activity);
    }

    // ========================================================================================
    // CONSTRUCTOR FOR INTERSTITIAL
    // ========================================================================================

    FacebookAds(Activity activity, String interstitialPlacementId) {
        this.activity = activity;
        this.interstitialPlacementId = interstitialPlacementId;
        com.facebook.ads.g.a(activity);
    }

    // ========================================================================================
    // HELPERS
    // ========================================================================================

    private static int dpToPx(Activity activity, int dp) {
        // The result is truncated toward zero, so a fractional pixel size is rounded down.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    // ========================================================================================
    // LAYOUT LOGIC
    // ========================================================================================

    private void layoutBanner() {
        // The container is made visible before the ad loads, so its space shows even if the load
        // later fails.
        adContainer.setVisibility(View.VISIBLE);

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
        // With no connection, nothing is laid out or loaded, and the container keeps its old
        // visibility.
        if (!isNetworkAvailable(activity)) return;

        layoutBanner();

        com.facebook.ads.d_2.a(placementId);

        adView = new com.facebook.ads.f(activity, bannerPlacementId, com.facebook.ads.e.c);
        // A new ad view is added on every call. Calling this twice leaves two views in the
        // container.
        adContainer.addView(adView);

        adView.setAdListener(new com.facebook.ads.c_2() {
            @Override
            public void a(com.facebook.ads.a_2 ad) {}

            @Override
            public void a(com.facebook.ads.a_2 ad, com.facebook.ads.b_2 adError) {}

            @Override
            public void b(com.facebook.ads.a_2 ad) {
                // Every click reported by this listener counts toward the shared click limit,
                // which can start the lock window.
                AdsController.countBannerClick(activity);   // Counts clicks for the lock logic
            }

            @Override
            public void c(com.facebook.ads.a_2 ad) {}
        });

        adView.a();
    }

    // ========================================================================================
    // INTERSTITIAL LOADER
    // ========================================================================================

    void loadInterstitial() {
        if (!isNetworkAvailable(activity)) return;

        com.facebook.ads.d_2.a(placementId);

        if (interstitialAd != null) interstitialAd.b();
        interstitialAd = new j(activity, interstitialPlacementId);
        // The listener is attached after this call, so any callback fired synchronously by it
        // would be missed.
        interstitialAd.a();

        interstitialAd.a(new m() {
            @Override public void a(com.facebook.ads.a_2 ad) {}
            @Override public void a(com.facebook.ads.a_2 ad, com.facebook.ads.b_2 adError) {}
            @Override public void b(com.facebook.ads.a_2 ad) {}
            @Override public void c(com.facebook.ads.a_2 ad) {}
            @Override public void d(com.facebook.ads.a_2 ad) {}

            @Override
            public void e(com.facebook.ads.a_2 ad) {
                // When the interstitial closes, continue navigation
                activity.startActivity(pendingIntent);
                activity.finish();
            }
        });
    }

    // ========================================================================================
    // SHOW INTERSTITIAL OR LAUNCH
    // ========================================================================================

    void showInterstitialOrLaunch(Intent intent) {
        pendingIntent = intent;

        // When no ad is ready or loaded yet, navigation happens at once, so the user is never
        // blocked waiting on an ad.
        if (interstitialAd != null && interstitialAd.c()) {
            interstitialAd.d(); // Show ad
        } else {
            activity.startActivity(pendingIntent);
            activity.finish();
        }
    }

    // ========================================================================================
    // DESTROY
    // ========================================================================================

    void destroyAds() {
        if (adView != null) adView.b();
        if (interstitialAd != null) interstitialAd.b();
    }

    // ========================================================================================
    // NETWORK CHECK
    // ========================================================================================

    private boolean isNetworkAvailable(Activity activity) {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) activity.getSystemService(activity.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // A missing active network, or any failure while querying one, is reported as offline.
            return (ni != null && ni.isConnected());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
