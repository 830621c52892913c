/*
 * Holds the banner and interstitial settings for a single screen as public mutable fields. The
 * constructor copies its nine arguments in order, and callers such as the tests change single
 * fields in place afterwards.
 */
package ads;

/**
 * One screen's ad settings, as RemoteConfigHelper reads them from the screen's JSON.
 */
public class AdConfig {

    public boolean bannerEnabled;
    public String bannerNetwork;
    public String bannerAdId;
    /**
     * Divider height in dp. StartAppBanner converts it to pixels and lays the divider above the ad
     * bar, and AdsTest expects each screen's divider to take its own config's value.
     */
    public int dividerSize;
    public boolean interstitialEnabled;
    public String interstitialNetwork;
    public String interstitialAdId;
    /**
     * Trigger for showing the interstitial. AdsTest expects a grid tap to show it and back not to.
     */
    public String interstitialShowAt;
    /**
     * True loads the interstitial only on every Nth screen opening. False loads it on each
     * opening, as AdsTest checks.
     */
    public boolean useCounter;

    public AdConfig(boolean bannerEnabled, String bannerNetwork, String bannerAdId, int dividerSize,
                    boolean interstitialEnabled, String interstitialNetwork, String interstitialAdId,
                    String interstitialShowAt, boolean useCounter) {
        this.bannerEnabled = bannerEnabled;
        this.bannerNetwork = bannerNetwork;
        this.bannerAdId = bannerAdId;
        this.dividerSize = dividerSize;
        this.interstitialEnabled = interstitialEnabled;
        this.interstitialNetwork = interstitialNetwork;
        this.interstitialAdId = interstitialAdId;
        this.interstitialShowAt = interstitialShowAt;
        this.useCounter = useCounter;
    }
}
