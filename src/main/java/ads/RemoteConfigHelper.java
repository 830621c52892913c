/*
 * Wraps Firebase Remote Config for the ad settings. The constructor turns developer mode off,
 * installs defaults from an XML resource, and starts an asynchronous fetch that activates new
 * values only on success. Getters called before that return the defaults or values activated
 * earlier. Scalar getters read counts, flags and time spans by key, and the screen getters turn
 * each screen's JSON string into an AdConfig through parseConfig.
 */
package ads;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import noble.punjabiandchineserecipeingujarati.R;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigHelper {

    private FirebaseRemoteConfig remoteConfig;

    public RemoteConfigHelper() {
        remoteConfig = FirebaseRemoteConfig.getInstance();

        remoteConfig.setConfigSettings(
                new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build());

        remoteConfig.setDefaults(R.xml.remote_config_default);
        fetchRemoteConfig();
    }

    private void fetchRemoteConfig() {
        // Fetched values are reused for 3600 seconds before the server is asked again; developer
        // mode was just turned off, so the 0 branch does not apply.
        long startCacheExpiration = 3600;

        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            startCacheExpiration = 0;
        }

        remoteConfig.fetch(startCacheExpiration).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    Log.e("RemoteConfig", "fetch completed");
                    // Activation makes fetched values visible to the getters; on failure the
                    // getters keep returning the current values.
                    remoteConfig.activateFetched();
                } else {
                    Log.e("RemoteConfig", "fetch fails");
                }
            }
        });
    }



    /**
     * ========================================================================================
     * KEY VALUE PAIR START FROM HERE..
     * ========================================================================================
     */

    // Get interstitial count
    public int getInterstitialCount() {
        // The long is cast to int, so values outside the int range wrap around.
        return (int) remoteConfig.getLong("pcr_gujarati_count_interstitial");
    }


    // Init ads enabled or not
    public boolean isInitAdsEnabled() {
        return remoteConfig.getBoolean("pcr_gujarati_init_ads_class");
    }

    // Time lap show ads
    public long getShowTimeLap() {
        return remoteConfig.getLong("pcr_gujarati_time_lap_show_ads");
    }

    // Time lap lock ads
    public long getLockTimeLap() {
        return remoteConfig.getLong("pcr_gujarati_time_lap_lock_ads");
    }

    // Max ad counter
    public int getMaxAdCounter() {
        return (int) remoteConfig.getLong("pcr_gujarati_max_ad_counter");
    }

    // Facebook banner ads click
    public int getFacebookBannerClicks() {
        return (int) remoteConfig.getLong("pcr_gujarati_facebook_banner_ads_click");
    }




    /**
     * ========================================================================================
     * MODULAR JSON START FROM HERE..
     * ========================================================================================
     */

    // Index Screen
    public AdConfig getPunjabiIndexConfig() {
        // Each screen key holds a JSON object with the nine fields parseConfig reads, such as
        // "is_banner_show" and "which_banner_ads".
        return parseConfig(remoteConfig.getString("pcr_gujarati_punjabi_index_screen"));
    }

    public AdConfig getPunjabiDescConfig() {
        return parseConfig(remoteConfig.getString("pcr_gujarati_punjabi_desc_screen"));
    }

    public AdConfig getChineseIndexConfig() {
        return parseConfig(remoteConfig.getString("pcr_gujarati_chinese_index_screen"));
    }

    public AdConfig getChineseDescConfig() {
        return parseConfig(remoteConfig.getString("pcr_gujarati_chinese_desc_screen"));
    }

    public AdConfig getFavMainConfig() {
        return parseConfig(remoteConfig.getString("pcr_gujarati_fav_main_screen"));
    }

    public AdConfig getFavIndexConfig() {
        return parseConfig(remoteConfig.getString("pcr_gujarati_fav_index_screen"));
    }

    public AdConfig getFavDescConfig() {
        return parseConfig(remoteConfig.getString("pcr_gujarati_fav_desc_screen"));
    }


    /**
     * Any missing key, wrong type or malformed string, including an empty one, throws
     * JSONException and yields null, which callers must handle. org.json also accepts the strings
     * "true" or "false" for the booleans and a numeric string for divider_size.
     */
    private AdConfig parseConfig(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            return new AdConfig(
            obj.getBoolean("is_banner_show"),
            obj.getString("which_banner_ads"),
            obj.getString("banner_ads_id"),
            obj.getInt("divider_size"),
            obj.getBoolean("is_interstitial_show"),
            obj.getString("which_interstitial_ads"),
            obj.getString("interstitial_ads_id"),
            obj.getString("when_interstitial_show"),
            obj.getBoolean("include_interstitial_counter")
            );
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
