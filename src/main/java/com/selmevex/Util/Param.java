package com.selmevex.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * The form fields of each server call.
 */
public class Param {

    public static Map<String, String> getMapBoxMap(String eventId, String mapId) {
        // A new map on every call, so a caller may change it freely.
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId);
        params.put("map_id", mapId);
        return params;
    }

    /** Both points are "longitude,latitude,level". */
    public static Map<String, String> routeFinding(String startPoint, String endPoint) {
        // Both points are passed on as given, so the caller formats them, for example
        // "-77.1788,40.287,3".
        Map<String, String> params = new HashMap<>();
        params.put("start", startPoint);
        params.put("end", endPoint);
        return params;
    }
}
