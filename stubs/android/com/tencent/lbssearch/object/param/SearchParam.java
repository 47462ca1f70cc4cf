// Stand-in for the Tencent place-search SDK (a web service; the served versions lack the members the
// app calls). The search request: a keyword within a city (Region) or around a point (Nearby).
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

/** 地点搜索参数。 */
public class SearchParam {
    private final String keyword;
    private final Region region;
    private final Nearby nearby;
    private int pageIndex = 1;
    private int pageSize = 10;

    public SearchParam(String keyword, Region region) {
        this.keyword = keyword;
        this.region = region;
        this.nearby = null;
    }

    public SearchParam(String keyword, Nearby nearby) {
        this.keyword = keyword;
        this.region = null;
        this.nearby = nearby;
    }

    /** 页码，从 1 开始。 */
    public SearchParam pageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public SearchParam pageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /** 发给地点搜索服务的请求体。 */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject()
                .put("keyword", keyword)
                .put("pageIndex", pageIndex)
                .put("pageSize", pageSize);
        if (region != null) {
            json.put("city", region.city).put("autoExtend", region.autoExtend);
        } else {
            json.put("latitude", nearby.center.getLatitude())
                    .put("longitude", nearby.center.getLongitude())
                    .put("radius", nearby.radius)
                    .put("autoExtend", nearby.autoExtend);
        }
        return json;
    }

    /** 城市范围；autoExtend 为 true 时，城市内没有结果就扩大到全部地点。 */
    public static class Region {
        private final String city;
        private boolean autoExtend;

        public Region(String city) {
            this.city = city;
        }

        public Region autoExtend(boolean autoExtend) {
            this.autoExtend = autoExtend;
            return this;
        }
    }

    /** 圆形范围（半径单位：米）；autoExtend 为 true 时，范围内没有结果就扩大到全部地点。 */
    public static class Nearby {
        private final LatLng center;
        private final int radius;
        private boolean autoExtend;

        public Nearby(LatLng center, int radius) {
            this.center = center;
            this.radius = radius;
        }

        public Nearby autoExtend(boolean autoExtend) {
            this.autoExtend = autoExtend;
            return this;
        }
    }
}
