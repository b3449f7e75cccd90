/*
 * Gson type adapter between a JSON array of image URL strings and a List of PictureModel. read
 * builds one model per element with PictureModel.fromUrl, and write maps each model to its large
 * URI string and emits them as a JSON array. Every element is read with nextString, so numbers are
 * accepted as strings by the reader, while objects or nested arrays raise an error that ends up
 * wrapped in JsonSyntaxException.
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
import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends TypeAdapter<List<PictureModel>> {

    public ImageListAdapter() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * NULL gives an empty list, never null, so callers can iterate without a check. Each element
     * goes through PictureModel.fromUrl, and any failure is rethrown wrapped in JsonSyntaxException.
     */
    public List<PictureModel> read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return new ArrayList<PictureModel>();
        }

        try {
            List<PictureModel> pictures = new ArrayList<PictureModel>();
            // If the token is not an array, beginArray throws, and that failure is wrapped exactly
            // like a bad element.
            in.beginArray();
            while (in.hasNext()) {
                pictures.add(PictureModel.fromUrl(in.nextString()));
            }
            in.endArray();

            return pictures;
        } catch (Exception exception) {
            throw new JsonSyntaxException(exception);
        }
    }

    public void write(JsonWriter out, List<PictureModel> value) throws IOException {
        // The URI strings are collected first so that one Gson call serializes them as a JSON
        // array of strings; two models give a two-string array.
        List<String> result = new ArrayList<String>();
        for(PictureModel picture : value) {
            result.add(picture.getLargeUri().toString());
        }
        out.jsonValue(new Gson().toJson(result));
    }
}
