// Stand-in for the AMap search SDK (not on Maven Central): one place found by a POI search.
package com.amap.api.services.core;

public class PoiItem {
    private final String title, snippet;
    private final LatLonPoint latLonPoint;
    private final int distance;

    /** distance: metres from the search bound's centre, -1 without a bound. */
    public PoiItem(String title, String snippet, LatLonPoint latLonPoint, int distance) {
        this.title = title;
        this.snippet = snippet;
        this.latLonPoint = latLonPoint;
        this.distance = distance;
    }

    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public LatLonPoint getLatLonPoint() { return latLonPoint; }
    public int getDistance() { return distance; }
}
