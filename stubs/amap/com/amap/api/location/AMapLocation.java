// Stand-in for the AMap location SDK (not on Maven Central): one location fix and its address parts.
package com.amap.api.location;

import org.json.JSONObject;

public class AMapLocation {
    private final int errorCode;
    private final double longitude, latitude;
    private final String aoiName, address, adCode, province, city, district, cityCode;

    /** A fix read from JSON, or (fix == null) a failed location with the given error code. */
    AMapLocation(JSONObject fix, int errorCode) {
        JSONObject f = fix == null ? new JSONObject() : fix;
        this.errorCode = errorCode;
        longitude = f.optDouble("longitude", 0);
        latitude = f.optDouble("latitude", 0);
        aoiName = f.optString("aoiName");
        address = f.optString("address");
        adCode = f.optString("adCode");
        province = f.optString("province");
        city = f.optString("city");
        district = f.optString("district");
        cityCode = f.optString("cityCode");
    }

    public int getErrorCode() { return errorCode; }
    public double getLongitude() { return longitude; }
    public double getLatitude() { return latitude; }
    public String getAoiName() { return aoiName; }
    public String getAddress() { return address; }
    public String getAdCode() { return adCode; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getCityCode() { return cityCode; }
}
