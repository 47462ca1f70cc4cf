// Stand-in for the Tencent place-search SDK (a web service; the served versions lack the members the
// app calls). The suggestion result, read from the place-search service's answer.
package com.tencent.lbssearch.object.result;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** 地点联想结果。 */
public class SuggestionResultObject {
    public final List<SuggestionData> data = new ArrayList<>();

    /** 由服务端的地点列表构建。 */
    public static SuggestionResultObject fromJson(JSONArray places) {
        SuggestionResultObject result = new SuggestionResultObject();
        for (int i = 0; places != null && i < places.length(); i++) {
            result.data.add(new SuggestionData(places.optJSONObject(i)));
        }
        return result;
    }

    /** 一条联想词：地点名称、地址与坐标。 */
    public static class SuggestionData {
        public final String title;
        public final String address;
        public final LatLng latLng;

        SuggestionData(JSONObject place) {
            title = place.optString("name");
            address = place.optString("address");
            latLng = new LatLng(place.optDouble("latitude"), place.optDouble("longitude"));
        }
    }
}
