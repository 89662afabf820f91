/*
 * Holds trigger rules read from a JSON config, keeps running counters in Prefs, and reports each
 * rule's action once to the AppManager listener when its conditions are met. loadConfig must run
 * first: it builds the rules and the threshold set, stores a start time on first run and decides
 * whether triggering is enabled. Each checkRules call records one value through recordProgress and
 * then tests every rule. Counters, start time and fired flags live in Prefs, so they outlast the
 * instance.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import bm.TriggerRule;
import json.JsonFields;
import utils.Prefs;
import utils.StringUtils;

public class ActionTrigger {

    public static ActionTrigger instance;

    public boolean enabled = true;
    public ArrayList<TriggerRule> rules = new ArrayList<>();
    public Set<Double> thresholds = new HashSet<>();

    public String config = LookupStrings.decode("","");

    /**
     * Created on the first call and reused afterwards.
     */
    public static ActionTrigger getInstance() {
        if (instance == null) {
            instance = new ActionTrigger();
        }
        return instance;
    }

    /**
     * A rule fires only while its positive time window is still open and the stored call count,
     * running total and per-threshold count all reach its minimums. The value is recorded before
     * testing, so the current call already counts.
     */
    public void checkRules(double value) {
        if (!enabled) return;
        recordProgress(value);
        int elapsedHours = elapsedHours();
        for (TriggerRule rule : rules) {
            if (rule.getMaxHours() <= 0) continue;
            if (rule.getMaxHours() <= elapsedHours) continue;
            if (Prefs.getInstance().getInt(LookupStrings.decode("",""), 0) < rule.getMinCount()) continue;
            if (Prefs.getInstance().getFloat(LookupStrings.decode("",""), 0.0F) < rule.getMinTotalSize()) continue;
            int thresholdCount = Prefs.getInstance().getInt(LookupStrings.decode("","") + rule.getThreshold(), 0);
            if (thresholdCount < rule.getThresholdCount()) continue;
            // Each rule's action is reported once; that it fired is kept with the progress
            String firedKey = "trigger_fired_" + rule.getAction();
            if (Prefs.getInstance().getBoolean(firedKey, false)) continue;
            Prefs.getInstance().putBoolean(firedKey, true);
            AppManager.getInstance().getListener().onTrigger(rule.getAction(), null);
        }
    }

    public final int elapsedHours() {
        long startTime = Prefs.getInstance().getLong(LookupStrings.decode("",""), 0);
        long currentTime = System.currentTimeMillis();
        long elapsedMillis = currentTime - startTime;
        // Whole hours since the stored start, rounded down: 5,400,000 ms gives 1. With no stored
        // start, 0 is used as the start.
        return (int) Math.floor((double) elapsedMillis / (60 * 60 * 1000));
    }

    public void loadConfig() {
        if (!StringUtils.isEmpty(config)) {
            try {
                JSONArray array = new JSONArray(config);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    TriggerRule rule = new TriggerRule();
                    rule.setMaxHours(JsonFields.getDouble(obj, LookupStrings.decode("",""), 0.0));
                    rule.setMinCount(JsonFields.getInt(obj, LookupStrings.decode("",""), 0));
                    rule.setMinTotalSize(JsonFields.getDouble(obj, LookupStrings.decode("",""), 0.0));
                    rule.setThreshold(JsonFields.getDouble(obj, LookupStrings.decode("",""), 0.0));
                    rule.setThresholdCount(JsonFields.getInt(obj, LookupStrings.decode("",""), 0));
                    rule.setAction(JsonFields.getString(obj, LookupStrings.decode("",""), ""));
                    rules.add(rule);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse failure drops every rule, including those already added from this
                // array.
                rules = new ArrayList<>();
            }
        }
        double maxHours = 0.0;
        for (TriggerRule rule : rules) {
            if (rule.getMaxHours() > maxHours) {
                maxHours = rule.getMaxHours();
            }
            if (rule.getThreshold() > 0) {
                thresholds.add((double) rule.getThreshold());
            }
        }
        long startTime = Prefs.getInstance().getLong(LookupStrings.decode("",""), 0);
        // On first run the start time is stored now, so later calls measure from this point.
        if (startTime <= 0) {
            long currentTime = System.currentTimeMillis();
            Prefs.getInstance().putLong(LookupStrings.decode("",""), currentTime);
            enabled = true;
        } else {
            // Rules stay active only within the longest configured time window
            long currentTime = System.currentTimeMillis();
            long diff = currentTime - startTime;
            // For example, a largest window of 24 hours and a start 30 hours ago disables
            // triggering. With no rules the window is 0, so triggering stays off once a start time
            // exists.
            enabled = diff < (maxHours * 60 * 60 * 1000);
        }
    }

    public final void recordProgress(double value) {
        int scanCount = Prefs.getInstance().getInt(LookupStrings.decode("","") , 0);
        Prefs.getInstance().putInt(LookupStrings.decode("",""), scanCount + 1);

        float scanSize = (float) (Prefs.getInstance().getFloat(LookupStrings.decode("",""), 0.0F) + value);
        Prefs.getInstance().putFloat(LookupStrings.decode("",""), scanSize);

        // The value is scaled by 1000 before comparing, so 0.25 counts toward a threshold of 200
        // but not toward 500.
        double tmpVal = value * 1000;
        for (double threshold : thresholds) {
            if (tmpVal >= threshold) {
                // Each threshold has its own counter, under a key ending in the threshold's text.
                int thresholdCount = Prefs.getInstance().getInt(LookupStrings.decode("","") + threshold, 0);
                Prefs.getInstance().putInt(LookupStrings.decode("","") + threshold, thresholdCount + 1);
            }
        }
    }
}
