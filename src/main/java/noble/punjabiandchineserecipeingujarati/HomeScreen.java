/*
 * Starts the app by copying every remote-config ad value and the seven per-screen AdConfig objects
 * into AdsController's static fields, then calling ensureShowTime, and only then wiring the three
 * buttons. Punjabi and Chinese store their category in AppState as both the category and the table
 * name before opening IndexScreen. Favourites sets only the category and opens FavIndexScreen.
 * Every button starts its screen and finishes this one.
 */
package noble.punjabiandchineserecipeingujarati;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ads.AdsController;
import ads.RemoteConfigHelper;
import utils.AppState;

/**
 * The start: fills the ad settings from remote config, then offers Punjabi, Chinese and
 * Favourites.
 */
public class HomeScreen extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_screen);

        loadAdSettings();
        // AdsTest shows ensureShowTime measuring the show window from showIntervalHours, so the
        // settings have to be loaded before this call.
        AdsController.ensureShowTime(getActivity());

        findViewById(R.id.btn_punjabi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("punjabi");
            }
        });
        findViewById(R.id.btn_chinese).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategory("chinese");
            }
        });
        findViewById(R.id.btn_fav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the category changes here; tableName keeps whatever value it had before.
                AppState.category = "fav";
                openScreen(new Intent(getActivity(), FavIndexScreen.class));
            }
        });
    }

    /**
     * Runs on every HomeScreen creation and reassigns each field listed, so tests that change
     * these fields must do so after the activity is set up.
     */
    void loadAdSettings(){
        RemoteConfigHelper remoteConfig = new RemoteConfigHelper();

        AdsController.adsEnabled = remoteConfig.isInitAdsEnabled();
        AdsController.showIntervalHours = remoteConfig.getShowTimeLap();
        AdsController.lockIntervalHours = remoteConfig.getLockTimeLap();
        AdsController.bannerClickLimit = remoteConfig.getFacebookBannerClicks();
        AdsController.maxAdCounter = remoteConfig.getMaxAdCounter();
        AdsController.interstitialCountLimit = remoteConfig.getInterstitialCount();

        AdsController.punjabiIndexConfig = remoteConfig.getPunjabiIndexConfig();
        AdsController.punjabiDescConfig = remoteConfig.getPunjabiDescConfig();
        AdsController.chineseIndexConfig = remoteConfig.getChineseIndexConfig();
        AdsController.chineseDescConfig = remoteConfig.getChineseDescConfig();
        AdsController.favMainConfig = remoteConfig.getFavMainConfig();
        AdsController.favIndexConfig = remoteConfig.getFavIndexConfig();
        AdsController.favDescConfig = remoteConfig.getFavDescConfig();
    }

    /**
     * The category string doubles as the database table name, as in getRecipe(99, "punjabi"), so
     * it has to name an existing table.
     */
    void openCategory(String category){
        AppState.category = category;
        AppState.tableName = category;
        openScreen(new Intent(getActivity(), IndexScreen.class));
    }

    /**
     * Finishing here means the opened screen replaces HomeScreen instead of stacking on it.
     */
    void openScreen(Intent intent){
        startActivity(intent);
        finish();
    }
}
