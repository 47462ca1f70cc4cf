// Stand-in for the Tencent place-search SDK (a web service; the served versions lack the members the
// app calls). The suggestion request: places whose name starts with or contains the keyword.
package com.tencent.lbssearch.object.param;

import org.json.JSONException;
import org.json.JSONObject;

/** 地点联想参数。 */
public class SuggestionParam {
    private final String keyword;
    private final String city;
    private int pageSize = 10;

    public SuggestionParam(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public SuggestionParam pageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /** 只有默认策略。 */
    public SuggestionParam policy(Policy policy) {
        return this;
    }

    /** 发给地点搜索服务的请求体。 */
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("keyword", keyword).put("city", city).put("pageSize", pageSize);
    }

    /** 联想策略。 */
    public enum Policy {
        DEF
    }
}
