/*
 * Network instance for the case with no specific configuration: it starts from a config built on
 * an empty JSON object and loads the given instance data into it, logging at debug level if
 * ConfigException is thrown.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.internal.Logger;

import ads.display.InstanceData;

import org.json.JSONObject;

public final class FallbackNetworkInstance extends NetworkInstanceBase {
    public final NetworkConfig config = NetworkConfig.Factory.create(new JSONObject());

    public FallbackNetworkInstance(InstanceData instanceConfig) {
        try {
            config.load(instanceConfig);
        } catch (NetworkInstanceBase.ConfigException e) {
            Logger.debug("There's not gonna be a default fallback value for the non configured Network Instance");
        }
    }

}
