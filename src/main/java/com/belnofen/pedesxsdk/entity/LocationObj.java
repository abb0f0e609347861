/*
 * Holds one location reading: latitude and longitude as doubles, accuracy as a float, and text for
 * description, country, province, city, point of interest and source. Unlike the other classes
 * here it does not implement Serializable, so Java object serialization cannot write it.
 */
package com.belnofen.pedesxsdk.entity;

public class LocationObj {
    /**
     * Numeric fields start at 0, so an unset latitude or longitude cannot be told apart from a
     * real reading at 0.
     */
    private double LocationLat;

    private double Locationlng;

    private String LocationDes;

    private float LocationAccurancy;

    private String LocationCountry;

    private String LocationProvince;

    private String LocationCity;

    private String LocationPOI;
    private String Locationfrom;
    public float getLocationAccurancy() {
        return LocationAccurancy;
    }

    public String getLocationCity() {
        return LocationCity;
    }

    public String getLocationCountry() {
        return LocationCountry;
    }

    public String getLocationDes() {
        return LocationDes;
    }

    public double getLocationLat() {
        return LocationLat;
    }

    public String getLocationPOI() {
        return LocationPOI;
    }

    public String getLocationProvince() {
        return LocationProvince;
    }

    public String getLocationfrom() {
        return Locationfrom;
    }

    public double getLocationlng() {
        return Locationlng;
    }

    /**
     * Fields start with a capital and parameters in lower case, so the setters reach the field
     * without this. Giving a parameter the field's exact spelling would make the setter assign the
     * parameter to itself.
     */
    public void setLocationAccurancy(float locationAccurancy) {
        LocationAccurancy = locationAccurancy;
    }

    public void setLocationCity(String locationCity) {
        LocationCity = locationCity;
    }

    public void setLocationCountry(String locationCountry) {
        LocationCountry = locationCountry;
    }

    public void setLocationDes(String locationDes) {
        LocationDes = locationDes;
    }

    public void setLocationLat(double locationLat) {
        LocationLat = locationLat;
    }

    public void setLocationPOI(String locationPOI) {
        LocationPOI = locationPOI;
    }

    public void setLocationProvince(String locationProvince) {
        LocationProvince = locationProvince;
    }

    public void setLocationfrom(String locationfrom) {
        Locationfrom = locationfrom;
    }

    public void setLocationlng(double locationlng) {
        Locationlng = locationlng;
    }
}
