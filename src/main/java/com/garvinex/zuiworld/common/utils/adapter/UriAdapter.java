/*
 * Gson type adapter for PictureModel that reads through PictureModel.fromThumbnailUrl rather than
 * fromUrl, while writing the large URI string in the same way as ImageAdapter. A value written and
 * read back therefore passes its large URI string into fromThumbnailUrl.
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

public class UriAdapter extends TypeAdapter<PictureModel> {

    public UriAdapter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * JSON null is consumed and gives null; any failure from the reader or from fromThumbnailUrl
     * is rethrown wrapped in JsonSyntaxException.
     */
    public PictureModel read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        try {
            return PictureModel.fromThumbnailUrl(in.nextString());
        } catch (Exception exception) {
            throw new JsonSyntaxException(exception);
        }
    }

    public void write(JsonWriter out, PictureModel value) throws IOException {
        out.jsonValue(new Gson().toJson(value.getLargeUri().toString()));
    }
}
