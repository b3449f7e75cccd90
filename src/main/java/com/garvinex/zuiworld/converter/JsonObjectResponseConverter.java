/*
 * Reads a response body as UTF-8 text and returns it parsed as a JSONObject, with no check of any
 * result field and with the body closed in every case.
 */
package com.garvinex.zuiworld.converter;

import com.dodola.rocoo.Hack;
import com.garvinex.library.utils.clipboard.ClipboardUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class JsonObjectResponseConverter<T>
    implements Converter<ResponseBody, Object> {

    JsonObjectResponseConverter() {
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
            String body = ClipboardUtils.streamToString(responseBody
                .byteStream(), "UTF-8");
            // A top-level array, empty text or non-JSON text throws JSONException, which is
            // rethrown as an IOException without the original cause.
            return new JSONObject(body);
        } catch (JSONException e) {
            throw new IOException("json converter error");
        } finally {
            responseBody.close();
        }
    }
}
