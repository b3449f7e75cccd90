/*
 * Turns a response body into the payload of a result envelope by reading it as UTF-8, parsing it
 * as a JSON object and checking its result field. When result is 1, the data member is returned as
 * a JSONObject or JSONArray, with an empty JSONObject as the fallback. Any other result throws
 * ApiResultException carrying the parsed envelope, and malformed JSON becomes a plain IOException.
 */
package com.garvinex.zuiworld.converter;

import com.dodola.rocoo.Hack;
import com.garvinex.library.utils.log.Logger;
import com.garvinex.library.utils.clipboard.ClipboardUtils;
import com.garvinex.zuiworld.common.model2.ApiResponse;
import com.garvinex.zuiworld.exception.ApiResultException;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class ApiResponseConverter<T> implements Converter<ResponseBody, Object> {

    ApiResponseConverter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Object convert(ResponseBody value) throws IOException {
        return parse(value);
    }

    public Object parse(ResponseBody responseBody) throws IOException {
        try {
            String body = ClipboardUtils.streamToString(responseBody.byteStream(), "UTF-8");
            Logger.debug("json = " + body);
            JSONObject object = new JSONObject(body);
            // A missing result reads as 0, so such a reply is treated as a failure.
            int result = object.optInt("result");
            if (result != 1) {
                throw new ApiResultException(ApiResponse.parse(object));
            } else {
                if (object.has("data")) {
                    JSONObject data = object.optJSONObject("data");
                    if (data != null) return data;
                    JSONArray array = object.optJSONArray("data");
                    if (array != null) return array;
                    // A data member that is neither an object nor an array, such as a string, ends
                    // here as an empty object.
                    return new JSONObject();
                } else return new JSONObject();
            }
        } catch (JSONException e) {
            throw new IOException("json converter error");
        } finally {
            // Runs on every path, including both exceptions, so the body is always released.
            responseBody.close();
        }
    }
}
