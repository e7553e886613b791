// Plain stand-in for the Baidu location SDK (device service): one location fix. A failed fix
// has latitude and longitude 0 and no address (city, province, district and city code null).
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String city;

    BDLocation(double latitude, double longitude, float radius, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Accuracy in metres.
     */
    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }

    /**
     * The fix names only the city, so the city code is not known.
     */
    public String getCityCode() {
        return null;
    }

    /**
     * The fix names only the city, so the province is not known.
     */
    public String getProvince() {
        return null;
    }

    /**
     * The fix names only the city, so the district is not known.
     */
    public String getDistrict() {
        return null;
    }
}
