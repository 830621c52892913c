/*
 * Creates HomeScreen, checks the defaults loadAdSettings copied into AdsController, then taps
 * Punjabi and checks the launch and AppState.
 */
package noble.punjabiandchineserecipeingujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.AdConfig;
import ads.AdsController;
import utils.AppState;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void startFillsAdSettingsAndOpensPunjabiIndex() {
        HomeScreen home = Robolectric.setupActivity(HomeScreen.class);

        // These are the defaults the test run sees. Ads are on, the show and lock intervals are
        // zero, the limit is 3 banner clicks, the maximum is 5 shows, and an interstitial comes
        // every 3rd screen.
        assertTrue(AdsController.adsEnabled);
        assertEquals(0, AdsController.showIntervalHours);
        assertEquals(0, AdsController.lockIntervalHours);
        assertEquals(3, AdsController.bannerClickLimit);
        assertEquals(5, AdsController.maxAdCounter);
        assertEquals(3, AdsController.interstitialCountLimit);
        AdConfig[] screens = {AdsController.punjabiIndexConfig, AdsController.punjabiDescConfig,
                AdsController.chineseIndexConfig, AdsController.chineseDescConfig, AdsController.favMainConfig,
                AdsController.favIndexConfig, AdsController.favDescConfig};
        // Banner networks alternate through the seven configs in loadAdSettings order, facebook at
        // even indexes. That makes the Punjabi index facebook, the Punjabi description startapp,
        // and the Chinese index facebook again.
        for (int i = 0; i < screens.length; i++)
            assertEquals(i % 2 == 0 ? "facebook" : "startapp", screens[i].bannerNetwork);
        AdConfig config = AdsController.chineseIndexConfig;
        assertEquals("facebook", config.bannerNetwork);
        assertEquals("startapp", config.interstitialNetwork);
        assertEquals("click", config.interstitialShowAt);
        assertTrue(config.useCounter);

        home.findViewById(R.id.btn_punjabi).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(IndexScreen.class.getName(), next.getComponent().getClassName());
        assertEquals("punjabi", AppState.category);
        assertEquals("punjabi", AppState.tableName);
        // Home finishes, so the index replaces it rather than stacking above it.
        assertTrue(home.isFinishing());
    }
}
