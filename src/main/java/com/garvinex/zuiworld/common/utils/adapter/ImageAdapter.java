/*
 * Gson type adapter that turns a JSON string into a PictureModel through PictureModel.fromUrl and
 * writes a PictureModel back as the string form of its large URI. Reading consumes a JSON null as
 * null and wraps any parse failure, so Gson reports a syntax error rather than an arbitrary
 * exception.
 */
package com.garvinex.zuiworld.common.utils.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.common.model2.PictureModel;

import java.io.IOException;

public class ImageAdapter extends TypeAdapter<PictureModel> {

    public ImageAdapter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * NULL is consumed and gives null. Otherwise the string goes through PictureModel.fromUrl, and
     * any failure is rethrown wrapped in JsonSyntaxException.
     */
    public PictureModel read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        try {
            return PictureModel.fromUrl(in.nextString());
        } catch (Exception exception) {
            throw new JsonSyntaxException(exception);
        }
    }

    public void write(JsonWriter out, PictureModel value) throws IOException {
        // Gson.toJson on a String yields a quoted, escaped JSON string literal, and jsonValue
        // writes that literal unchanged, so the field holds a plain JSON string.
        out.jsonValue(new Gson().toJson(value.getLargeUri().toString()));
    }
}
