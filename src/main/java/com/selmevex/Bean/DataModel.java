package com.selmevex.Bean;

/**
 * One stand of the map data.
 */
public class DataModel {
    /**
     * All fields are final and set once by the constructor, so a model never changes after it is
     * listed or filtered.
     */
    private final String stand_number, map_id, page_id, exi_id, company_logo, comapany_name;
    private final double latitude, longitude;

    /**
     * The arguments are six strings, with the stand number first and the company name last, then
     * latitude and longitude.
     */
    public DataModel(String stand_number, String map_id, String page_id, String exi_id, String company_logo, String comapany_name, double latitude, double longitude) {
        this.stand_number = stand_number;
        this.map_id = map_id;
        this.page_id = page_id;
        this.exi_id = exi_id;
        this.company_logo = company_logo;
        this.comapany_name = comapany_name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getStand_number() {
        return stand_number;
    }

    public String getMap_id() {
        return map_id;
    }

    public String getComapany_name() {
        return comapany_name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
