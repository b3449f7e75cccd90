package com.garvinex.zuiworld.common.utils.adapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dodola.rocoo.Hack;

import java.io.IOException;

public class BooleanConverter extends TypeAdapter<Boolean> {

    public BooleanConverter() {
        // Boolean.FALSE unboxes to false, so this print never runs; it only references Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * A NULL token is consumed and read as false, never null. Any other number is true when
     * nonzero. Failures are rethrown wrapped in JsonSyntaxException.
     */
    public Boolean read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return false;
        }

        try {
            return in.nextInt() != 0;
        } catch (Exception exception) {
            throw new JsonSyntaxException(exception);
        }
    }

    public void write(JsonWriter out, Boolean value) throws IOException {
        out.value(value ? 1L : 0L);
    }
}
