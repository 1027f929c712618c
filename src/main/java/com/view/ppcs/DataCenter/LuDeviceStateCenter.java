/*
 * Keeps one shared record per device ID of the last connection state and error text reported
 * through updateState, which replaces both values at once. errorForDevid returns an empty string
 * for an ID never reported.
 */
package com.view.ppcs.DataCenter;

import java.util.HashMap;
import java.util.Map;

public class LuDeviceStateCenter {
    private static final LuDeviceStateCenter instance = new LuDeviceStateCenter();
    private final Map<String, Integer> states = new HashMap<>();
    private final Map<String, String> errors = new HashMap<>();

    public static LuDeviceStateCenter getInstance() {
        return instance;
    }

    public void updateState(String devId, int state, String error) {
        states.put(devId, state);
        errors.put(devId, error);
    }

    /** -1 while the device has reported no state. */
    public int stateForDevID(String devId) {
        return states.getOrDefault(devId, -1);
    }

    public String errorForDevid(String devId) {
        return errors.getOrDefault(devId, "");
    }
}
