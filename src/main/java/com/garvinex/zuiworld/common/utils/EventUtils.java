/*
 * Sends analytics events through the Umeng MobclickAgent using the Context held by AppContext, so
 * AppContext.setApplication must have run first. The buildEventParams overloads turn an article,
 * designer or product into the parameter map passed to logEventWithParams.
 */
package com.garvinex.zuiworld.common.utils;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.zuiworld.features.daily.model.DailyModel;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.product.model.ProductModel;

import java.util.HashMap;
import java.util.Map;

public class EventUtils {

    public static void logEvent(String eventId) {
        MobclickAgent.onEvent(AppContext.getContext(), eventId);

    }

    public static void logEventWithParams(String eventId, Map<String, String> args) {
        MobclickAgent.onEvent(AppContext.getContext(), eventId, args);
    }

    /**
     * Packs id and title into one param_id value; for example, article 42 titled Spring gives
     * "42:Spring". A null model yields an empty map, so the result can go straight to
     * logEventWithParams.
     */
    public static HashMap<String, String> buildEventParams(DailyModel model){
        HashMap<String, String> params = new HashMap<>();
        if (model != null) {
            params.put("param_id", model.getArticleId() + ":" + model.getTitle());
        }
        return params;
    }

    public static HashMap<String, String> buildEventParams(Designer designer){
        HashMap<String, String> params = new HashMap<>();
        if (designer != null) {
            params.put("param_id", designer.getId() + ":" + designer.getName());
        }
        return params;
    }

    public static HashMap<String, String> buildEventParams(ProductModel model){
        HashMap<String, String> params = new HashMap<>();
        if (model != null) {
            params.put("param_id", model.getId() + ":" + model.getName());
        }
        return params;
    }
}
