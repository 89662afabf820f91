package core;

import com.ixdazo.app.coin.manager.CoinManager;
import com.ixdazo.app.coin.manager.bean.AdSettingBean;
import com.ixdazo.app.coin.manager.bean.WithdrawAdsBean;

/**
 * The ad settings of the remote config, as the reward flow reads them.
 */
public final class ConfigManager {

    public static final ConfigManager INSTANCE = new ConfigManager();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    private AdSettingBean settings() {
        return CoinManager.getInstance().getFirebaseBean().getAdSetting();
    }

    /** After this many rewards in a row without gold coins, an interstitial is shown. */
    public int getInterstitialFrequency() {
        return settings().getSkipRewardMaxNum();
    }

    /** How many interstitials the cash-out button may show a day, and how many clicks apart. */
    public WithdrawAdsBean getWithdrawAdsConfig() {
        return settings().getWithdrawAd();
    }

    /** Whether a toast names the network of each shown ad. */
    public boolean isEnabled() {
        return settings().isShowAdToast();
    }
}
