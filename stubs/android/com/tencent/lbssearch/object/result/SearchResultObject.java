// Stand-in for the Tencent place-search SDK (a web service; the served versions lack the members the
// app calls). The search result, read from the place-search service's answer.
package com.tencent.lbssearch.object.result;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** 地点搜索结果。 */
public class SearchResultObject {
    public final List<SearchResultData> data = new ArrayList<>();

    /** 由服务端的地点列表构建。 */
    public static SearchResultObject fromJson(JSONArray places) {
        SearchResultObject result = new SearchResultObject();
        for (int i = 0; places != null && i < places.length(); i++) {
            result.data.add(new SearchResultData(places.optJSONObject(i)));
        }
        return result;
    }

    /** 一个地点。 */
    public static class SearchResultData {
        /** 地点名称。 */
        public final String title;
        public final LatLng latLng;
        public final AdInfo ad_info;
        public final String address;
        /** 到搜索中心的距离（米）；城市范围搜索时为 0。 */
        public final double distance;

        SearchResultData(JSONObject place) {
            title = place.optString("name");
            latLng = new LatLng(place.optDouble("latitude"), place.optDouble("longitude"));
            ad_info = new AdInfo(place);
            address = place.optString("address");
            distance = place.optDouble("distance", 0.0);
        }

        @Override
        public String toString() {
            return title + "（" + address + "）" + latLng + " " + distance + "m";
        }
    }

    /** 地点所在的行政区。 */
    public static class AdInfo {
        public final String province;
        public final String city;
        public final String district;

        AdInfo(JSONObject place) {
            province = place.optString("province");
            city = place.optString("city");
            district = place.optString("district");
        }
    }
}
