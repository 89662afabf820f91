/*
 * Holds withdrawal configuration in static state shared through the single INSTANCE: the channel
 * list, the per-channel cash items, the configured country code and the first commodity with its
 * minimum cash. getBaseWithdrawItem either replays a stored response that is under ten minutes old
 * for the same app version, or requests it through MainFun. In that case WithdrawMainCallback
 * feeds the result back into dataOperation. dataOperation rebuilds both lists, picks the first
 * commodity, saves network data with its timestamp and reports success or failure to the listener.
 * The channelList lookups, the progress and the first-item getters read what the last
 * dataOperation left, so they return defaults until it has run.
 */
package com.hjq.model;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.netutil.RequestParams;

import app.statusbar.WithdrawUtil;

import com.google.gson.Gson;
import com.hjq.bean.ChannelBean;
import com.hjq.bean.OrderState;
import com.hjq.bean.WithdrawItemBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.bean.Channels;
import com.hjq.http.bean.ChannelsBean;
import com.hjq.http.bean.Commoditys;
import com.hjq.http.bean.DetailBean;
import com.hjq.http.bean.WithdrawMainBean;
import com.hjq.http.listener.OnWithdrawItemListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.ui.listener.OnDownListener;
import com.hjq.util.SPUtils;

import keys.KeyBuilder;
import util.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import codec.Decoder;

import kotlin.jvm.functions.Function1;

public final class WithdrawModel {

    /**
     * Every field is static, so all callers going through INSTANCE see the same data.
     */
    public static final WithdrawModel INSTANCE = new WithdrawModel();

    /**
     * 提现渠道
     */
    private static final List<ChannelBean> channelList = new ArrayList<>();

    /**
     * 现金商品
     */
    private static final List<ChannelsBean> cashList = new ArrayList<>();

    //配置国家
    private static String configCountryCode = "";

    /**
     * 最小提现金额
     */
    private static double withdrawFirstNum;

    /**
     * 是否要重新加载商品
     */
    private static boolean isReloadCommodity;

    /**
     * 本地缓存数据的有效时长
     */
    private static final int REQUEST_TIME = 1000 * 60 * 10;

    //无门槛体现的对应提现金额
    private static HashMap<String, Double> noThrMoneyCacheMap = new HashMap<>();

    //第一个可显示的商品
    private static Commoditys withdrawFirstCommodity;

    private WithdrawModel() {
    }

    /**
     * Returns the live cashList, not a copy, so a held reference sees it emptied and refilled on
     * the next successful dataOperation.
     */
    public final List<ChannelsBean> getWithdrawList() {
        return cashList;
    }

    /**
     * The flag is only stored and returned here and nothing in this class reads it, so callers
     * decide when to set and clear it.
     */
    public final boolean isReloadCommodity() {
        return isReloadCommodity;
    }


    public final void setReloadCommodity(boolean reload) {
        isReloadCommodity = reload;
    }

    public final HashMap<String, Double> getNoThrMoneyCacheMap() {
        return noThrMoneyCacheMap;
    }

    /**
     * checkNotNullParameter throws on null before the assignment, and the field starts as an empty
     * map, so it is never null.
     */
    public final void setNoThrMoneyCacheMap(HashMap<String, Double> cacheMap) {
        Intrinsics.checkNotNullParameter(cacheMap, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        noThrMoneyCacheMap = cacheMap;
    }

    /**
     * Progress toward the first withdrawal amount as a percentage from 0 to 100, computed from
     * MainFun's total cash against the withdrawFirstNum that dataOperation sets.
     */
    public final float getWithdrawProgress() {
        //当前现金
        double cashMoney = MainFun.getInstance().getTotalCash();
        //第一个要显示的金额，一般情况下为提现的最小金额

        double firstNum = withdrawFirstNum;
        // withdrawFirstNum stays 0.0 until dataOperation finds a commodity, and dividing by it
        // would give infinity or NaN, so 0 is returned instead.
        if (!(firstNum == 0.0d)) {
            //进度：当前现金 / 第一个要显示的金额 * 100，最大为100
            double totalProgress = cashMoney / firstNum * 100;
            // For example 3.0 cash against a first amount of 5.0 gives 60, while 7.5 against 5.0
            // gives 150, which is capped to 100.
            return totalProgress > 100 ? 100f : (float) totalProgress;
        }
        return 0f;
    }


    /**
     * Delivers withdraw data to the listener from one of two sources. Unless refresh is set, a
     * stored response is replayed through dataOperation when the stored version code matches the
     * installed one and the stored time is under ten minutes old. Every other case requests fresh
     * data through MainFun. In both cases the listener hears back from dataOperation, or from
     * WithdrawMainCallback when the request fails.
     */
    public final void getBaseWithdrawItem(LifecycleOwner lifecycleOwner, boolean refresh, OnWithdrawItemListener onWithdrawItemListener) {
        Logger2.log(EasyConfig.getInstance().getLogTag(), Intrinsics.stringPlus(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), refresh));
        // A refresh skips every cache check and goes straight to the request.
        if (!refresh) {
            // The stored version code defaults to -1 when nothing has been saved under the key.
            Number decodeInt = SPUtils.decodeInt(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), -1);
            Intrinsics.checkNotNull(decodeInt, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
            int intValue = decodeInt.intValue();
            int versionCode = RequestParams.getVersionCode(EasyConfig.getInstance().getApplication(), RequestParams.getPackageName2());
            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
            KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));

            //版本变化时不使用本地缓存，只记录新版本
            if (intValue != versionCode) {
                // After recording the new version, control falls through to the network request,
                // and the stored timestamp and JSON are left in place.
                SPUtils.encode(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), versionCode);
            } else {
                // The save time is read only when the stored version matches the installed one.
                Number decodeLong = SPUtils.decodeLong(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
                Intrinsics.checkNotNull(decodeLong, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
                long longValue = decodeLong.longValue();
                long currentTimeMillis = System.currentTimeMillis();
                // elapsed is the age of the stored response. REQUEST_TIME is 600000 ms, so a
                // response saved 9 minutes ago (540000 ms) is replayed, while one saved 11 minutes
                // ago (660000 ms) goes to the network.
                long elapsed = currentTimeMillis - longValue;

                Logger2.log(EasyConfig.getInstance().getLogTag(), KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")) + longValue + KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")) + currentTimeMillis);
                if (elapsed < REQUEST_TIME) {
                    String decodeString = SPUtils.decodeString(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), "");
                    Intrinsics.checkNotNull(decodeString, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
                    Logger2.log(EasyConfig.getInstance().getLogTag(), Intrinsics.stringPlus(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), decodeString.length() > 0));
                    // Only a non-empty stored string is parsed; otherwise control drops to the
                    // network request.
                    if (decodeString.length() > 0) {
                        WithdrawMainBean withdrawMainBean = null;
                        try {
                            Gson gson = new Gson();
                            new WithdrawMainBean();
                            // A Gson failure leaves withdrawMainBean null. dataOperation then
                            // reports withdrawFail, and because of the return below no network
                            // request follows.
                            withdrawMainBean = gson.fromJson(decodeString, WithdrawMainBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // saveCache is false, so a replay does not renew the stored timestamp; the
                        // ten-minute window still counts from the last network save.
                        INSTANCE.dataOperation(withdrawMainBean, false, onWithdrawItemListener);
                        return;
                    }
                }
            }
        }
        MainFun instance2 = MainFun.getInstance();
        // Without an owner, the request is bound to the process-wide lifecycle.
        if (lifecycleOwner == null) {
            lifecycleOwner = ProcessLifecycleOwner.get();
            Intrinsics.checkNotNull(lifecycleOwner, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        }
        // WithdrawMainCallback routes the response into dataOperation with saveCache true.
        instance2.withdrawMain(lifecycleOwner, new WithdrawMainCallback(onWithdrawItemListener));
    }

    /**
     * Applies a withdraw response to the shared state. saveCache is true for network data from
     * WithdrawMainCallback and false for a cached replay from getBaseWithdrawItem. Exactly one of
     * withdrawSuccess or withdrawFail reaches a non-null listener, unless a required field is null
     * and an exception is thrown first.
     */
    public final void dataOperation(WithdrawMainBean withdrawMainBean, boolean saveCache, OnWithdrawItemListener onWithdrawItemListener) {
        if (withdrawMainBean != null) {
            String configCountryCode2 = withdrawMainBean.getConfigCountryCode();
            // checkNotNull throws NullPointerException when the response has no country code, so
            // such a bean stops here before any listener call.
            Intrinsics.checkNotNull(configCountryCode2, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
            // The country code is updated even when the channel check below then fails.
            configCountryCode = configCountryCode2;
            List<Channels> channels = withdrawMainBean.getChannels();
            // Null or empty channels report failure without touching the existing lists, so the
            // previous configuration stays readable.
            if (!(channels == null || channels.isEmpty())) {
                // Both lists are cleared only once new channels are known, and they are then
                // rebuilt in response order.
                cashList.clear();
                channelList.clear();
                // Gathers every commodity of every channel in response order; it feeds both the
                // sorted search and the fallback pick below.
                ArrayList arrayList = new ArrayList();
                Iterator<Channels> it = channels.iterator();
                while (it.hasNext()) {
                    Channels next = it.next();
                    List<ChannelBean> list = channelList;

                    String name = next.getName();
                    // A channel missing its name, icon or small icon throws here, after the lists
                    // were cleared, so they stay partly rebuilt and no listener is told.
                    Intrinsics.checkNotNull(name, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));

                    int code = next.getCode();
                    String iconUrl = next.getIconUrl();
                    Intrinsics.checkNotNull(iconUrl, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
                    String smallIconUrl = next.getSmallIconUrl();
                    Intrinsics.checkNotNull(smallIconUrl, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
                    list.add(new ChannelBean(name, code, iconUrl, smallIconUrl));


                    // A channel without commodities still appears in channelList for the lookups,
                    // but it gets no cashList entry.
                    if (next.getCommoditys() != null && next.getCommoditys().size() > 0) {
                        ChannelsBean bean = new ChannelsBean();
                        bean.setName(next.getName());
                        bean.setCode(next.getCode());
                        bean.setIconUrl(next.getIconUrl());
                        bean.setSmallIconUrl(next.getSmallIconUrl());
                        List withdrawItemBeans = new ArrayList();
                        List<Commoditys> commoditys = next.getCommoditys();
                        for (Commoditys commoditys2 : commoditys) {
                            // Each commodity is tagged with its channel name, so it can still be
                            // traced to its channel after the flat list is sorted.
                            commoditys2.setChannelName(next.getName());
                            //判断开启了支持自定义金额
                            if (commoditys2.getSupportCustomAmount() == 1) {
                                //如果是直接扣除手续费
                                if (commoditys2.getChargeSwitch() == 0) {
                                    //金额字段（自定义时）：提现金额 单位：分
                                    commoditys2.setCash(commoditys2.getCustomAmountMin() / 100d);
                                }
                                //如果是在minimum的基础上扣除手续费
                                else {
                                    // Example: customAmountMin 500 with chargeAmount 0.3 gives
                                    // cash 5.0 when chargeSwitch is 0 and 4.7 otherwise.
                                    // Commodities that do not support custom amounts keep the cash
                                    // they arrived with.
                                    commoditys2.setCash(commoditys2.getCustomAmountMin() / 100d - commoditys2.getChargeAmount());
                                }
                            }
                            Intrinsics.checkNotNull(commoditys2, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
                            arrayList.add(commoditys2);

                            // One wrapper is appended per commodity, so the channel's item list
                            // keeps the response order.
                            WithdrawItemBean item = new WithdrawItemBean(next.getName(), commoditys2, false);
                            boolean noThreshold = item.isNoThreshold();
                            if (noThreshold) {
                                KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
                                String.valueOf(item.commoditys.getCustomAmountMin());
                            }
                            withdrawItemBeans.add(item);
                        }
                        bean.setCommoditys(withdrawItemBeans);
                        // The bean is added only after all its items are built.
                        cashList.add(bean);
                    }
                }
                // Sorting a copy keeps arrayList in response order for the fallback below.
                ArrayList arrayList2 = new ArrayList();
                arrayList2.addAll(arrayList);
                // Lists of zero or one item need no sort.
                if (arrayList2.size() > 1) {
                    CollectionsKt.sortWith(arrayList2, new MinGoldCoinComparator());
                }
                Iterator<Commoditys> it2 = arrayList2.iterator();
                // Stays true until the loop finds a commodity that qualifies.
                boolean noneAvailable = true;
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    //给第一个商品赋值
                    Commoditys next2 = it2.next();
                    // The first commodity in ascending gold-coin order whose times is positive or
                    // exactly -2 wins, and 0 or any other negative value is passed over. For
                    // example, with sorted times 0, 3, -2 the second commodity is chosen.
                    if (next2.getTimes() > 0 || next2.getTimes() == -2) {
                        // getWithdrawProgress divides by this minCash.
                        withdrawFirstNum = next2.getMinCash();
                        withdrawFirstCommodity = next2;
                        noneAvailable = false;
                        break;
                    }
                }
                // When none qualifies, the last commodity in response order is used, not the last
                // in sorted order. With no commodities at all, withdrawFirstNum and
                // withdrawFirstCommodity keep their previous values.
                if (noneAvailable && arrayList.size() > 0) {
                    Commoditys commoditys3 = (Commoditys) arrayList.get(arrayList.size() - 1);
                    withdrawFirstNum = commoditys3.getMinCash();
                    withdrawFirstCommodity = commoditys3;
                }
                // Only network data is saved: first the time, then the whole bean as JSON, which
                // getBaseWithdrawItem replays within ten minutes.
                if (saveCache) {
                    SPUtils.encode(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), System.currentTimeMillis());
                    SPUtils.encode(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")), new Gson().toJson(withdrawMainBean));
                    // The update listener is told after the save, and only for network data.
                    if (EasyConfig.getInstance().getUpdateListener() != null) {
                        EasyConfig.getInstance().getUpdateListener().dataUpdate(false, false);
                    }
                }
                // Success is reported after all state and the cache are updated, so the listener
                // can read the getters at once.
                if (onWithdrawItemListener != null) {
                    onWithdrawItemListener.withdrawSuccess();
                    return;
                }
                return;
            } else if (onWithdrawItemListener != null) {
                onWithdrawItemListener.withdrawFail();
                return;
            } else {
                return;
            }
        }
        // A null bean, from a failed parse or a response without data, reports failure and changes
        // nothing.
        if (onWithdrawItemListener != null) {
            onWithdrawItemListener.withdrawFail();
        }
    }

    /**
     * Matches case-insensitively by lowercasing the stored name with the English locale and the
     * argument with the root locale, and returns the code of the first match. With no match, or
     * before channelList is filled, 1 is returned.
     */
    public final int getChannelCode(String channelName) {
        Intrinsics.checkNotNullParameter(channelName, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        for (ChannelBean channelBean : channelList) {
            String name = channelBean.getName();
            Locale locale = Locale.ENGLISH;
            Intrinsics.checkNotNull(locale, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
            String lowerCase = name.toLowerCase(locale);
            Intrinsics.checkNotNull(lowerCase, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
            String lowerCase2 = channelName.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNull(lowerCase2, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
            if (!Intrinsics.areEqual(lowerCase, lowerCase2)) {
                continue;
            } else {
                return channelBean.getCode();
            }
        }
        return 1;
    }

    /**
     * Matches names as getChannelCode does and returns the icon URL of the first match, or an
     * empty string when nothing matches.
     */
    public final String getChannelIcon(String channelName) {
        Intrinsics.checkNotNullParameter(channelName, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        for (ChannelBean channelBean : channelList) {
            String name = channelBean.getName();
            Locale locale = Locale.ENGLISH;
            Intrinsics.checkNotNull(locale, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
            String lowerCase = name.toLowerCase(locale);
            Intrinsics.checkNotNull(lowerCase, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
            String lowerCase2 = channelName.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNull(lowerCase2, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
            if (!Intrinsics.areEqual(lowerCase, lowerCase2)) {
                continue;
            } else {
                return channelBean.getIconUrl();
            }
        }
        return "";
    }

    /**
     * Matches names as getChannelCode does and returns the small icon URL of the first match, or
     * an empty string when nothing matches.
     */
    public final String getChannelSmallIcon(String channelName) {
        Intrinsics.checkNotNullParameter(channelName, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        for (ChannelBean channelBean : channelList) {
            String name = channelBean.getName();
            Locale locale = Locale.ENGLISH;
            Intrinsics.checkNotNull(locale, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
            String lowerCase = name.toLowerCase(locale);
            Intrinsics.checkNotNull(lowerCase, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
            String lowerCase2 = channelName.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNull(lowerCase2, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
            if (!Intrinsics.areEqual(lowerCase, lowerCase2)) {
                continue;
            } else {
                return channelBean.getSmallIconUrl();
            }
        }
        return "";
    }

    /**
     * Maps a channel name, lowercased with the root locale, to a built string. Unlike the URL
     * lookups, it does not read channelList. The hash only narrows the case and equals must
     * confirm it, so a name whose hash collides still reaches the default after the switch.
     */
    public final String getChannelColor(String channelName) {
        Intrinsics.checkNotNullParameter(channelName, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        String lowerCase = channelName.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNull(lowerCase, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        switch (lowerCase.hashCode()) {
            case -2098630958:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
                }
                break;
            case -1649022302:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
                }
                break;
            case -1414265340:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
                }
                break;
            case -1109706535:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
                }
                break;
            case -995205389:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
                }
                break;
            case -803636270:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
                }
                break;
            case 110440:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
                }
                break;
            case 3075824:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
                }
                break;
            case 3619905:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
                }
                break;
            case 98534568:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
                }
                break;
            case 98540224:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
                }
                break;
            case 106443519:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
                }
                break;
            case 106444065:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
                }
                break;
            case 1359934450:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
                }
                break;
        }
        // Every unmatched name, and every hash hit whose equals check fails, ends here.
        return KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", ""));
    }

    /**
     * Matches names as getChannelColor does and returns a bundled resource constant. It has two
     * hash cases that getLocalChannelIconSmall lacks, and unmatched names get R.mipmap.b instead
     * of the -99999999 of the Small and Big variants.
     */
    public final int getLocalChannelIcon(String channelName) {
        Intrinsics.checkNotNullParameter(channelName, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        String lowerCase = channelName.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNull(lowerCase, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        switch (lowerCase.hashCode()) {
            case -2098630958:
                if (!lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    break;
                } else {
                    return R.mipmap.B;
                }
            case -1649022302:
                if (!lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    break;
                } else {
                    return R.mipmap.D;
                }
            case -1414265340:
                if (!lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    break;
                } else {
                    return R.mipmap.i;
                }
            case -1109706535:
                if (!lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    break;
                } else {
                    return R.mipmap.p;
                }
            case -995205389:
                if (!lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    break;
                } else {
                    return R.mipmap.x;
                }
            case -857738169:
                if (!lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    break;
                } else {
                    return R.mipmap.k0;
                }
            case -803636270:
                if (!lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    break;
                } else {
                    return R.mipmap.t;
                }
            case 110440:
                if (!lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    break;
                } else {
                    return R.mipmap.r;
                }
            case 3075824:
                if (!lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    break;
                } else {
                    return R.mipmap.k;
                }
            case 3471082:
                if (!lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    break;
                } else {
                    return R.mipmap.T;
                }
            case 3619905:
                if (!lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    break;
                } else {
                    return R.mipmap.J;
                }
            // This name and the next one map to the same constant.
            case 98534568:
                if (!lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    break;
                } else {
                    return R.mipmap.n;
                }
            case 98540224:
                if (!lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    break;
                } else {
                    return R.mipmap.n;
                }
            case 106443519:
                if (!lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    break;
                } else {
                    return R.mipmap.v;
                }
            case 106444065:
                if (!lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    break;
                } else {
                    return R.mipmap.z;
                }
            case 1359934450:
                if (!lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    break;
                } else {
                    return R.mipmap.F;
                }
        }
        return R.mipmap.b;
    }

    /**
     * Uses the same name matching, but an unmatched name returns -99999999, so callers have to
     * test for that value before using the result as a resource.
     */
    public final int getLocalChannelIconSmall(String channelName) {
        Intrinsics.checkNotNullParameter(channelName, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        String lowerCase = channelName.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNull(lowerCase, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        switch (lowerCase.hashCode()) {
            case -2098630958:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.C;
                }
                break;
            case -1649022302:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.E;
                }
                break;
            case -1414265340:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.j;
                }
                break;
            case -1109706535:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.q;
                }
                break;
            case -995205389:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.y;
                }
                break;
            case -803636270:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.u;
                }
                break;
            case 110440:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.s;
                }
                break;
            case 3075824:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.l;
                }
                break;
            case 3619905:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.K;
                }
                break;
            // Both of these names map to the same constant, as in the other local icon lookups.
            case 98534568:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.o;
                }
                break;
            case 98540224:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.o;
                }
                break;
            case 106443519:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.w;
                }
                break;
            case 106444065:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.A;
                }
                break;
            case 1359934450:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.G;
                }
                break;
        }
        // Reached by every name that no case confirms.
        return -99999999;
    }

    /**
     * Covers the same cases with the same constants as getLocalChannelIcon. Only the no-match
     * result differs: -99999999 instead of R.mipmap.b.
     */
    public final int getLocalChannelIconBig(String channelName) {
        Intrinsics.checkNotNullParameter(channelName, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        String lowerCase = channelName.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNull(lowerCase, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        switch (lowerCase.hashCode()) {
            case -2098630958:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.B;
                }
                break;
            case -1649022302:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.D;
                }
                break;
            case -1414265340:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.i;
                }
                break;
            case -1109706535:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.p;
                }
                break;
            case -995205389:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.x;
                }
                break;
            case -857738169:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.k0;
                }
                break;
            case -803636270:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.t;
                }
                break;
            case 110440:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.r;
                }
                break;
            case 3075824:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.k;
                }
                break;
            case 3471082:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.T;
                }
                break;
            case 3619905:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.J;
                }
                break;
            case 98534568:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.n;
                }
                break;
            case 98540224:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.n;
                }
                break;
            case 106443519:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.v;
                }
                break;
            case 106444065:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.z;
                }
                break;
            case 1359934450:
                if (lowerCase.equals(KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")))) {
                    return R.mipmap.F;
                }
                break;
        }
        return -99999999;
    }

    /**
     * Empty until the first dataOperation with a non-null bean, then the response's code. It is
     * set before the channel check, so a response without channels still changes it.
     */
    public final String getConfigCountryCode() {
        return configCountryCode;
    }

    /**
     * Rejects null arguments, then hands the loading and the listener to WithdrawUtil; nothing is
     * stored here.
     */
    public final void downChannelIcon(Context context, String iconUrl, OnDownListener onDownListener) {
        Intrinsics.checkNotNullParameter(context, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        Intrinsics.checkNotNullParameter(iconUrl, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        Intrinsics.checkNotNullParameter(onDownListener, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        WithdrawUtil.loadChannelIconForListener(context, iconUrl, onDownListener);
    }

    /**
     * The request reports through DetailCallback, so the callback gets the DetailBean on success
     * and null on failure or when the response has no data.
     */
    public final void userDetailInfo(LifecycleOwner lifecycleOwner, Function1<? super DetailBean, Unit> callback) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        Intrinsics.checkNotNullParameter(callback, KeyBuilder.build(Decoder.decode("", ""), Decoder.decode("", "")));
        MainFun.getInstance().withdrawDetail(lifecycleOwner, new DetailCallback(callback));
    }

    /**
     * 商品中的起步金额(最小的)
     */
    public final double getFirstWithdrawNum() {
        // 0.0 until dataOperation finds at least one commodity; the same value drives
        // getWithdrawProgress.
        return withdrawFirstNum;
    }

    /**
     * 商品中的最小金额商品
     */
    public final Commoditys getFirstWithdrawCommodity() {
        // null until then; it is the commodity whose minCash is held in withdrawFirstNum.
        return withdrawFirstCommodity;
    }

    /**
     * Maps a status code: 10 and 5 give REFUSE, 2 and 4 give FAILURE, 3 gives SENT, and any other
     * value, including 0 and negatives, gives UNDER_REVIEW. For example, 7 fails every check and
     * reaches UNDER_REVIEW, while 5 passes every test until the last one and falls through to
     * REFUSE.
     */
    public final OrderState getOrderState(int status) {
        if (status != 10) {
            if (status == 2) {
                return OrderState.FAILURE;
            }
            if (status == 3) {
                return OrderState.SENT;
            }
            if (status == 4) {
                return OrderState.FAILURE;
            }
            if (status != 5) {
                return OrderState.UNDER_REVIEW;
            }
        }
        return OrderState.REFUSE;
    }

}
