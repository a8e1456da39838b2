/*
 * Stand-in for the New Relic Android agent (not served by the Maven registry here): the members the
 * code calls; metrics, events and attributes are kept in memory and sent nowhere.
 */
package com.newrelic.agent.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Nothing sets started, so isStarted and both recordCustomEvent calls always return false, unlike
 * the running agent; recordMetric records nothing.
 */
public final class NewRelic {

    private static final Map<String, Object> attributes = new HashMap<>();
    private static boolean started;

    private NewRelic() {
    }

    public static boolean isStarted() {
        return started;
    }

    public static boolean setAttribute(String name, String value) {
        attributes.put(name, value);
        return true;
    }

    public static boolean setAttribute(String name, double value) {
        attributes.put(name, value);
        return true;
    }

    public static boolean setAttribute(String name, boolean value) {
        attributes.put(name, value);
        return true;
    }

    public static void recordMetric(String name, String category) {
    }

    public static void recordMetric(String name, String category, double value) {
    }

    public static boolean recordCustomEvent(String eventType, Map<String, Object> eventAttributes) {
        return started;
    }

    public static boolean recordCustomEvent(String eventType, String eventName, Map<String, Object> eventAttributes) {
        return started;
    }
}
