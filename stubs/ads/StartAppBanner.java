// Stand-in for the StartApp ad network, under the name the app calls. The banner is a plain bar
// sized like FacebookAds' (50dp, the divider above it); the interstitial has nothing to show, so it
// launches the next screen and finishes this one. The network's resume and pause have nothing to
// drive here.
package ads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import noble.punjabiandchineserecipeingujarati.R;

public class StartAppBanner {

    private Activity activity;
    private FrameLayout adContainer;
    private LinearLayout dividerView;
    private int dividerSizeDp;

    StartAppBanner(Activity activity, FrameLayout adContainer, LinearLayout dividerView,
                   String adId, int dividerSizeDp) {
        this.activity = activity;
        this.adContainer = adContainer;
        this.dividerView = dividerView;
        this.dividerSizeDp = dividerSizeDp;
    }

    StartAppBanner(Activity activity, String adId) {
        this.activity = activity;
    }

    void showBanner() {
        adContainer.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(dividerSizeDp));
        params.addRule(RelativeLayout.ABOVE, R.id.fl_adsbar);
        dividerView.setLayoutParams(params);

        View bar = new View(activity);
        bar.setBackgroundColor(Color.rgb(0, 150, 136));
        adContainer.addView(bar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(50)));
    }

    void onResume() {
        Log.d("StartApp", "resume");
    }

    void onPause() {
        Log.d("StartApp", "pause");
    }

    void loadInterstitial() {
        Log.d("StartApp", "interstitial requested");
    }

    void showInterstitialOrLaunch(Intent intent) {
        activity.startActivity(intent);
        activity.finish();
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                activity.getResources().getDisplayMetrics());
    }
}
