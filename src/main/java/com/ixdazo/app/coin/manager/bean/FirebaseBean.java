/*
 * Serializable root of remote configuration. It groups a game config, ad settings, a click
 * strategy list, group links (one bean and a V2 list), Taichi settings, offer-wall settings and a
 * rate. Each field is initialised to a fresh object, an empty list or a default, so a bean built
 * with no input can be read without null checks. Setters replace whole parts.
 */
package com.ixdazo.app.coin.manager.bean;

import model.ItemType;

import com.hjq.bean.GroupLinkV2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FirebaseBean implements Serializable {

    private GameConfig gameConfig = new GameConfig();
    private AdSettingBean AdSetting = new AdSettingBean();
    /**
     * Starts as a LinkedList, while groupLinkV2 starts as an ArrayList. Both setters accept any
     * List and store the reference given.
     */
    private List<ItemType> clickStrategy = new LinkedList<>();
    private GroupLinkBean groupLink = new GroupLinkBean();
    private TaichiBean taichi = new TaichiBean();
    /**
     * Defaults to 0.75 when no value is set.
     */
    private double rate = 0.75;
    private List<GroupLinkV2> groupLinkV2 = new ArrayList<>();
    private OfferWallBean offerWallConfig = new OfferWallBean();




    /**
     * Getters return the stored objects themselves, so callers can change them in place.
     */
    public OfferWallBean getOfferWallConfig() {
        return offerWallConfig;
    }

    public void setOfferWallConfig(OfferWallBean offerWallConfig) {
        this.offerWallConfig = offerWallConfig;
    }

    public List<GroupLinkV2> getGroupLinkV2() {
        return groupLinkV2;
    }

    public void setGroupLinkV2(List<GroupLinkV2> groupLinkV2) {
        this.groupLinkV2 = groupLinkV2;
    }

    public GameConfig getGameConfig() {
        return gameConfig;
    }

    public void setGameConfig(GameConfig gameConfig) {
        this.gameConfig = gameConfig;
    }

    public AdSettingBean getAdSetting() {
        return AdSetting;
    }

    public void setAdSetting(AdSettingBean adSetting) {
        AdSetting = adSetting;
    }

    public List<ItemType> getClickStrategy() {
        return clickStrategy;
    }

    public void setClickStrategy(List<ItemType> clickStrategy) {
        this.clickStrategy = clickStrategy;
    }


    public GroupLinkBean getGroupLink() {
        return groupLink;
    }

    public void setGroupLink(GroupLinkBean groupLink) {
        this.groupLink = groupLink;
    }

    public TaichiBean getTaichi() {
        return taichi;
    }

    public void setTaichi(TaichiBean taichi) {
        this.taichi = taichi;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
