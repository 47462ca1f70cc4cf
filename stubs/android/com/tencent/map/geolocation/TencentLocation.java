// Stand-in for the Tencent location SDK (a device: no served package runs on a JVM). A position
// taken from the settings that TencentLocationManager reads; only the getters LocationService reads.
package com.tencent.map.geolocation;

/** 一次定位结果。 */
public final class TencentLocation {
    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String district;
    private final String address;

    TencentLocation(double latitude, double longitude, String province, String city, String district,
                    String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    /** 位置来自设置，是精确的：精度 0 米。 */
    public float getAccuracy() { return 0f; }

    public String getAddress() { return address; }

    /** 设置里没有地点名称。 */
    public String getName() { return null; }

    public String getNation() { return null; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getDistrict() { return district; }

    public String getTown() { return null; }

    public String getVillage() { return null; }

    public String getStreet() { return null; }

    public String getStreetNo() { return null; }
}
