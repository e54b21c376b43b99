package com.selmevex.Util;

/**
 * The server's addresses. The base comes from the system property "selmevex.server", read once.
 */
public class MyUrls {
    /**
     * Read once, when the class is first loaded; setting the property later has no effect. The
     * base must end with "/", because paths are appended to it as they are.
     */
    public static final String BASE_URL = System.getProperty("selmevex.server", "http://www.eventapp.example/");

    public static final String getMapGeoJsonData = BASE_URL + "api/map_geojson";
    public static final String marinarouteFinding = BASE_URL + "marina/route";
    public static final String sunTechrouteFinding = BASE_URL + "suntech/route";
    // exhibitors' logos are stored here under the file name that the map data gives
    public static final String userFiles = BASE_URL + "assets/user_files/";
}
