// Stand-in for the AMap location SDK (not on Maven Central). The device's position is a setting: the
// SharedPreferences file "amap_stub", key "fix", holds a JSON object {longitude, latitude, aoiName, address,
// adCode, province, city, district, cityCode}. Each startLocation() reports it once, later on the main thread
// (errorCode 0); with no fix set it reports errorCode 12 (no location permission / no fix, as the SDK does).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        String fix = context.getSharedPreferences("amap_stub", Context.MODE_PRIVATE).getString("fix", null);
        AMapLocation location;
        try {
            location = fix == null ? new AMapLocation(null, 12) : new AMapLocation(new JSONObject(fix), 0);
        } catch (JSONException e) {
            location = new AMapLocation(null, 12);
        }
        final AMapLocation result = location;
        handler.post(() -> {
            if (listener != null) listener.onLocationChanged(result);
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
