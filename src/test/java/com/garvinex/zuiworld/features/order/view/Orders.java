/*
 * Creates a one-SKU order for the logged-in user through the API, so tests can start from an
 * existing order.
 */
package com.garvinex.zuiworld.features.order.view;

import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.features.order.model.Order;

import org.json.JSONException;
import org.json.JSONObject;

/** Places orders the way the order form does (priced form, then submit), for tests of later screens. */
class Orders {
    static Order place(int skuId) throws JSONException {
        // The order's cost and shop data come from the priced form, so the order matches the
        // server's own pricing.
        JSONObject form = ApiClient.getApiInstance().confirmOrderInfo(
                "[{\"skus\":[{\"sku_id\":" + skuId + ",\"sku_count\":1}]}]").toBlocking().single();
        return Order.fromJson(ApiClient.getApiInstance().addOrder("1", "alipay", form.getDouble("all_coast"),
                form.getJSONArray("shop_data").toString()).toBlocking().single());
    }
}
