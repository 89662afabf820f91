package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's ad object (the MAX SDK is not on a reachable registry here). The
 * project's code only passes it on.
 */
public interface MaxAd {
}
