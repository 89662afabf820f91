/*
 * Orders Commoditys ascending by getMinGoldCoin through Kotlin compareValues, for dataOperation's
 * first-commodity search; any other argument type fails the cast.
 */
package com.hjq.model;

import com.hjq.http.bean.Commoditys;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * 按最小金币数升序比较商品
 */
public final class MinGoldCoinComparator<T> implements Comparator {
    public MinGoldCoinComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((Commoditys) obj).getMinGoldCoin(), ((Commoditys) obj2).getMinGoldCoin());
    }
}
