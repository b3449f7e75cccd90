/*
 * Serializes a request value into a JSON RequestBody using the Gson TypeAdapter chosen for its
 * declared type. The value is written as UTF-8 text into an in-memory okio Buffer and sent as
 * application/json.
 */
package com.garvinex.zuiworld.converter;

import com.dodola.rocoo.Hack;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        okio.Buffer buffer = new okio.Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the writer flushes the characters held by the OutputStreamWriter into the
        // buffer; reading the buffer before this step could miss them.
        jsonWriter.close();
        // readByteString drains the buffer into the bytes the body carries.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
