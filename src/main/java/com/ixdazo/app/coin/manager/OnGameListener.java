/*
 * Declares the callbacks a game screen implements to receive events: dialog requests, logo and
 * balance updates, ad and reward results, login, remote-config values and coin-bank changes.
 */
package com.ixdazo.app.coin.manager;

public interface OnGameListener {
    void notifyShowDialog(int type);
    void changeLogo(String name, String id, String channel);
    void updateBalance(String rate, String mName, double beans);
    void freshMoneyTxt();
    void haveCompletedTX(String time);
    void AdsInform(String notify, String reward,String adtype, String adsid);
    void onNullReward(boolean load);
    void notifyInform(String msg);
    void loginCallback(String uid);
    void firebaseString(String key, String value);
    void firebaseInt(String key, int param);
    void changeIbuCallback(String icon);
    void coinBankData(boolean enable, int coin);
    void showTXTip(String dialogInfo);
    void onReward(String enterName, String coinStr, String moneyStr);
    /**
     * This overload of onReward takes a flag, an ad name, an entry name and a numeric amount,
     * unlike the string-only variant above.
     */
    void onReward(boolean canAward, String adName, String enterName, double rewardMoney);
    void hideProgress();
    void onShowMask();
    void extractCoinBank(int beforeCoin,int poolCoin);
}
