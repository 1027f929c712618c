/*
 * Keeps one shared record per device ID of the time-support flag and time status, both replaced
 * together by updateTimeInfo. An ID never reported reads as unsupported with status 0.
 */
package com.view.ppcs.DataCenter;

import java.util.HashMap;
import java.util.Map;

public class LuPPCSDataCenter {
    private static final LuPPCSDataCenter instance = new LuPPCSDataCenter();
    private final Map<String, Boolean> supportTime = new HashMap<>();
    private final Map<String, Integer> timeStatus = new HashMap<>();

    public static LuPPCSDataCenter getInstance() {
        return instance;
    }

    public void updateTimeInfo(String devId, boolean support, int status) {
        supportTime.put(devId, support);
        timeStatus.put(devId, status);
    }

    public boolean supportTimeForDevid(String devId) {
        return supportTime.getOrDefault(devId, false);
    }

    public int timeStatusForDevid(String devId) {
        return timeStatus.getOrDefault(devId, 0);
    }
}
