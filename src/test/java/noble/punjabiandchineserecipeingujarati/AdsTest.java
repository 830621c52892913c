/*
 * Drives the ad logic through real screen transitions under Robolectric, starting every test from
 * a newly created HomeScreen so that AdsController holds the values loadAdSettings copied in.
 * Tests then change single AdsController fields or the show and lock timestamps in the default
 * SharedPreferences. They open screens by clicking buttons and grid cells, and check what lands in
 * each screen's fl_adsbar, the stored counters, and the log lines the ad classes write. Helpers
 * borrowed from FavouritesTest and RecipeScreensTest turn each started intent into a built
 * activity.
 */
package noble.punjabiandchineserecipeingujarati;

import static noble.punjabiandchineserecipeingujarati.FavouritesTest.tap;
import static noble.punjabiandchineserecipeingujarati.RecipeScreensTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import ads.AdConfig;
import ads.AdsController;

/**
 * The ad jobs through the screens, on the settings HomeScreen hands on, changed where a test says.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * One hour in milliseconds, for comparing stored timestamps with now plus an interval. The
     * timestamp asserts allow 5000 ms of slack.
     */
    static final long HOUR = 3600000L;

    HomeScreen home;
    SharedPreferences prefs;

    @Before
    public void startApp() {
        // Creating HomeScreen reruns loadAdSettings, which reassigns every AdsController field it
        // covers before the test body changes any.
        home = Robolectric.setupActivity(HomeScreen.class);
        // The ad code keeps its timestamps and counters here, under keys such as "time_show_ads",
        // "time_lock_ads", "max_counter" and "count_pref".
        prefs = PreferenceManager.getDefaultSharedPreferences(home);
    }

    /**
     * HomeScreen has finished but still answers clicks, so tests call this repeatedly. Each call
     * builds a fresh IndexScreen that runs its ad setup again.
     */
    IndexScreen openPunjabi() {
        home.findViewById(R.id.btn_punjabi).performClick();
        return next(home, IndexScreen.class);
    }

    static FrameLayout adsBar(Activity screen) {
        return screen.findViewById(R.id.fl_adsbar);
    }

    /**
     * Counts log lines of the tag whose message contains the text. Tests either compare counts
     * taken before and after, or expect exact totals.
     */
    static int logs(String tag, String msg) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            if (item.msg.contains(msg)) n++;
        return n;
    }

    /**
     * Checks that the screen launched the expected class and finished itself, which is what
     * navigation looks like when no interstitial is shown.
     */
    static void assertStarted(Activity from, Class<?> expected) {
        assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    /**
     * Both intervals are in hours. The defaults HomeScreenTest checks are 0 for each.
     */
    void useTiming(long showHours, long lockHours) {
        AdsController.showIntervalHours = showHours;
        AdsController.lockIntervalHours = lockHours;
    }

    @Test
    public void eachScreenUsesItsOwnConfig() {
        AdConfig[] configs = {AdsController.punjabiIndexConfig, AdsController.punjabiDescConfig,
                AdsController.chineseIndexConfig, AdsController.chineseDescConfig, AdsController.favMainConfig,
                AdsController.favIndexConfig, AdsController.favDescConfig};
        // Gives the seven configs divider sizes 1 to 7, so each screen's divider height shows
        // which config it used.
        for (int i = 0; i < configs.length; i++) configs[i].dividerSize = i + 1;
        IndexScreen punjabi = openPunjabi();
        // Marking a Chinese recipe gives the favourites grid one cell to tap on the way to the
        // favourite index and description screens.
        punjabi.db.markFavorite(1, "chinese");
        DescScreen punjabiDesc = tap(punjabi, punjabi.gvRecipes, 0, DescScreen.class);
        home.findViewById(R.id.btn_chinese).performClick();
        IndexScreen chinese = next(home, IndexScreen.class);
        DescScreen chineseDesc = tap(chinese, chinese.gvRecipes, 0, DescScreen.class);
        home.findViewById(R.id.btn_fav).performClick();
        FavIndexScreen favMain = next(home, FavIndexScreen.class);
        IndexScreen favIndex = tap(favMain, favMain.gvRecipes, 0, IndexScreen.class);
        Activity[] screens = {punjabi, punjabiDesc, chinese, chineseDesc, favMain, favIndex,
                tap(favIndex, favIndex.gvRecipes, 0, DescScreen.class)};
        // Heights match the dp sizes 1 to 7 directly, which holds at a density of one pixel per
        // dp.
        for (int i = 0; i < screens.length; i++)
            assertEquals(i + 1, screens[i].findViewById(R.id.ll_divider_bottom).getLayoutParams().height);
    }

    @Test
    public void screensPassPauseResumeAndDestroyOn() {
        home.findViewById(R.id.btn_punjabi).performClick();
        // Keeping the ActivityController, instead of using next(), leaves a handle to pause,
        // resume and destroy the screen later. The intent is read through home because Robolectric
        // queues started activities in one shared list.
        ActivityController<IndexScreen> facebook =
                Robolectric.buildActivity(IndexScreen.class, shadowOf(home).getNextStartedActivity()).setup();
        facebook.get().gvRecipes.performItemClick(null, 0, 0);
        ActivityController<DescScreen> startApp =
                Robolectric.buildActivity(DescScreen.class, shadowOf(home).getNextStartedActivity()).setup();
        // Counts are taken after setup has already resumed the screen. The test then expects two
        // new "pause" lines and two new "resume" lines per lifecycle call.
        int paused = logs("StartApp", "pause"), resumed = logs("StartApp", "resume");
        startApp.pause();
        assertEquals(paused + 2, logs("StartApp", "pause"));
        startApp.resume();
        assertEquals(resumed + 2, logs("StartApp", "resume"));

        // The index screen's facebook banner stays in the bar until destroy, which must empty it.
        assertEquals(1, adsBar(facebook.get()).getChildCount());
        facebook.pause().stop().destroy();
        assertEquals(0, adsBar(facebook.get()).getChildCount());
    }

    @Test
    public void adsSwitchedOffShowNothing() {
        AdsController.adsEnabled = false;
        // The counter is switched off too, because without it an interstitial would load on every
        // opening. That leaves the global switch as the only thing stopping the load.
        AdsController.punjabiIndexConfig.useCounter = false;
        IndexScreen index = openPunjabi();
        assertEquals(0, adsBar(index).getChildCount());
        assertEquals(0, logs("AudienceNetwork", "interstitial loaded"));
        // With nothing loaded, the tap goes straight to DescScreen and finishes the index.
        index.gvRecipes.performItemClick(null, 0, 0);
        assertStarted(index, DescScreen.class);
    }

    @Test
    public void showAndLockWindows() {
        // On the zero default intervals, a lock ending an hour from now is expected to be cleared
        // to 0 and the banner shown.
        prefs.edit().putLong("time_lock_ads", System.currentTimeMillis() + HOUR).commit();
        assertEquals(1, adsBar(openPunjabi()).getChildCount());
        assertEquals(0, prefs.getLong("time_lock_ads", -1));

        // With a 1 h show and 2 h lock, a show window that ended a second ago starts a lock. There
        // is no banner, time_lock_ads is about now + 7,200,000 ms, and time_show_ads is cleared to
        // 0.
        useTiming(1, 2);
        prefs.edit().putLong("time_show_ads", System.currentTimeMillis() - 1000).commit();
        assertEquals(0, adsBar(openPunjabi()).getChildCount());
        assertEquals(System.currentTimeMillis() + 2 * HOUR, prefs.getLong("time_lock_ads", 0), 5000);
        assertEquals(0, prefs.getLong("time_show_ads", -1));

        // Once the lock has expired, the banner returns, a new show window of about now +
        // 3,600,000 ms begins, and the lock is cleared.
        prefs.edit().putLong("time_lock_ads", System.currentTimeMillis() - 1000).commit();
        assertEquals(1, adsBar(openPunjabi()).getChildCount());
        assertEquals(System.currentTimeMillis() + HOUR, prefs.getLong("time_show_ads", 0), 5000);
        assertEquals(0, prefs.getLong("time_lock_ads", -1));
    }

    @Test
    public void ensureShowTimeStartsOnlyOnAFreshState() {
        useTiming(1, 2);
        // With a 1 h interval, the stored show time becomes about now + 3,600,000 ms.
        AdsController.ensureShowTime(home);
        long started = prefs.getLong("time_show_ads", 0);
        assertEquals(System.currentTimeMillis() + HOUR, started, 5000);

        // A nonzero lock value, even 42, counts as existing state, so a zero show time is left
        // unchanged.
        prefs.edit().putLong("time_show_ads", 0).putLong("time_lock_ads", 42).commit();
        AdsController.ensureShowTime(home);
        assertEquals(0, prefs.getLong("time_show_ads", -1));
    }

    @Test
    public void facebookBannerSitsInTheAdsBarAndClicksLockAtTheLimit() {
        useTiming(1, 2);
        // A show window still open for an hour keeps the facebook banner visible.
        prefs.edit().putLong("time_show_ads", System.currentTimeMillis() + HOUR).commit();
        IndexScreen index = openPunjabi();
        FrameLayout bar = adsBar(index);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(bar.getChildAt(0) instanceof AdView);
        RelativeLayout.LayoutParams divider =
                (RelativeLayout.LayoutParams) index.findViewById(R.id.ll_divider_bottom).getLayoutParams();
        // The divider is laid out ABOVE the ad bar, putting the banner beneath it.
        assertEquals(R.id.fl_adsbar, divider.getRules()[RelativeLayout.ABOVE]);

        // The first three clicks only raise facebook_banner_click through 1, 2 and 3 without
        // writing a lock. This matches the default bannerClickLimit of 3.
        for (int i = 1; i <= 3; i++) {
            bar.getChildAt(0).performClick();
            assertEquals(i, prefs.getInt("facebook_banner_click", 0));
        }
        assertEquals(0, prefs.getLong("time_lock_ads", 0));
        // At three clicks, a newly opened index already gets no banner. The lock is written only
        // by the fourth click, which also resets the click count to 0.
        assertEquals(0, adsBar(openPunjabi()).getChildCount());
        bar.getChildAt(0).performClick();
        assertEquals(0, prefs.getInt("facebook_banner_click", -1));
        assertEquals(System.currentTimeMillis() + 2 * HOUR, prefs.getLong("time_lock_ads", 0), 5000);
        assertEquals(0, adsBar(openPunjabi()).getChildCount());

        // Expiring the lock brings the banner back.
        prefs.edit().putLong("time_lock_ads", System.currentTimeMillis() - 1000).commit();
        assertEquals(1, adsBar(openPunjabi()).getChildCount());
    }

    @Test
    public void startAppBannerCountsShowsAndLocksPastTheMaximum() {
        useTiming(1, 2);
        AdsController.maxAdCounter = 2;
        IndexScreen index = openPunjabi();
        // The loop starts at 2 because opening the index already counted one show. The two
        // description screens raise max_counter to 2 and then 3 while still showing a banner.
        for (int shows = 2; shows <= 3; shows++) {
            DescScreen desc = tap(index, index.gvRecipes, 0, DescScreen.class);
            assertEquals(1, adsBar(desc).getChildCount());
            assertEquals(shows, prefs.getLong("max_counter", 0));
        }
        // The next description screen is refused against the maximum of 2. It gets no banner, the
        // counter restarts at 1, and a 2 h lock begins.
        DescScreen locked = tap(index, index.gvRecipes, 0, DescScreen.class);
        assertEquals(0, adsBar(locked).getChildCount());
        assertEquals(1, prefs.getLong("max_counter", 0));
        assertEquals(System.currentTimeMillis() + 2 * HOUR, prefs.getLong("time_lock_ads", 0), 5000);
    }

    @Test
    public void unknownBannerNetworkShowsNothing() {
        // An unrecognised network places no view and never writes max_counter, so the key stays
        // absent.
        AdsController.punjabiIndexConfig.bannerNetwork = "other";
        assertEquals(0, adsBar(openPunjabi()).getChildCount());
        assertNull(prefs.getAll().get("max_counter"));
    }

    @Test
    public void interstitialLoadsOnEveryNthScreenWithTheCounterAndOnEveryOneWithout() {
        // With the default limit of 3, count_pref goes 2, 3, then wraps to 1, and only the
        // wrapping opening loads an interstitial.
        for (int screen = 1; screen <= 3; screen++) {
            openPunjabi();
            assertEquals(screen < 3 ? screen + 1 : 1, prefs.getInt("count_pref", 0));
        }
        assertEquals(1, logs("AudienceNetwork", "interstitial loaded"));

        // Without the counter, every opening loads, so two more openings bring the total to 3.
        AdsController.punjabiIndexConfig.useCounter = false;
        openPunjabi();
        openPunjabi();
        assertEquals(3, logs("AudienceNetwork", "interstitial loaded"));
    }

    @Test
    public void interstitialShowsOnlyForTheConfiguredTrigger() {
        AdsController.punjabiIndexConfig.useCounter = false;
        IndexScreen index = openPunjabi();
        // Back is not the configured trigger, so no interstitial shows and the screen goes
        // straight home.
        index.onBackPressed();
        assertStarted(index, HomeScreen.class);
        assertEquals(0, logs("AudienceNetwork", "interstitial shown"));

        index = openPunjabi();
        // A grid tap is the trigger. The loaded interstitial is shown, and afterwards DescScreen
        // is still started and the index finished.
        index.gvRecipes.performItemClick(null, 0, 0);
        assertEquals(1, logs("AudienceNetwork", "interstitial shown"));
        DescScreen desc = next(index, DescScreen.class);
        assertTrue(index.isFinishing());

        desc.onBackPressed();
        assertStarted(desc, IndexScreen.class);

        // StartAppBanner's showInterstitialOrLaunch has nothing to show and simply starts the
        // intent and finishes the screen.
        AdsController.punjabiIndexConfig.interstitialNetwork = "startapp";
        index = openPunjabi();
        index.gvRecipes.performItemClick(null, 0, 0);
        assertStarted(index, DescScreen.class);

        // An unknown network falls back to plain navigation.
        AdsController.punjabiIndexConfig.interstitialNetwork = "other";
        index = openPunjabi();
        index.gvRecipes.performItemClick(null, 0, 0);
        assertStarted(index, DescScreen.class);
    }
}
