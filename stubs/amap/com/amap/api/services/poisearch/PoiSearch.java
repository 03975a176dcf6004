// Stand-in for the AMap search SDK (not on Maven Central). The POI server is the data file pois.json (on the
// class path, from stubs/amap): a search matches the keyword in title or snippet, the query's city against the
// POI's cityCode and, with a bound, the haversine distance from the bound's centre within its radius. Results are
// sorted by distance, paged by pageSize/pageNum (from 1) and reported later on the main thread with code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Scanner;

public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public SearchBound getBound() { return bound; }
    public void setBound(SearchBound bound) { this.bound = bound; }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        ArrayList<PoiItem> found = new ArrayList<>();
        try (InputStream in = PoiSearch.class.getResourceAsStream("/pois.json")) {
            JSONArray pois = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < pois.length(); i++) {
                JSONObject p = pois.getJSONObject(i);
                String title = p.getString("title"), snippet = p.getString("snippet");
                LatLonPoint point = new LatLonPoint(p.getDouble("latitude"), p.getDouble("longitude"));
                if (!query.query.isEmpty() && !title.contains(query.query) && !snippet.contains(query.query)) continue;
                if (!query.city.isEmpty() && !query.city.equals(p.getString("cityCode"))) continue;
                int distance = -1;
                if (bound != null) {
                    distance = (int) Math.round(distance(bound.center, point));
                    if (distance > bound.radius) continue;
                }
                found.add(new PoiItem(title, snippet, point, distance));
            }
        } catch (Exception e) {
            throw new IllegalStateException("pois.json", e);
        }
        if (bound != null) found.sort(Comparator.comparingInt(PoiItem::getDistance));
        int from = Math.min(found.size(), (query.pageNum - 1) * query.pageSize);
        ArrayList<PoiItem> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize)));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(new PoiResult(page), 1000);
        });
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(b.getLatitude())) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    public static class Query {
        private final String query, city;
        private int pageSize = 20, pageNum = 1;

        /** city: a city code, or "" for every city. */
        public Query(String query, String ctgr, String city) {
            this.query = query == null ? "" : query;
            this.city = city == null ? "" : city;
        }

        public int getPageSize() { return pageSize; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
        public int getPageNum() { return pageNum; }
        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
