/*
 * Orders network results by descending cpm: it compares the second argument's cpm against the
 * first, after casting both raw Object arguments to NetworkResult.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.mediation.NetworkResult;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Sorts the providers in descending cpm value
 */
public final class CpmComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        return ComparisonsKt.compareValues(((NetworkResult) t2).getCpm(), ((NetworkResult) t1).getCpm());
    }
}
