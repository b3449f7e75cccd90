/*
 * Holds a server reply made of a result code, an error payload, and status and meta blocks. parse
 * hands the JSON text to Gson, which fills the fields by their serialized names. Parcelling
 * carries only the result code and the error payload, written and read in the same order, so
 * status and meta come back null after a trip through a Parcel.
 */
package com.garvinex.zuiworld.common.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.dodola.rocoo.Hack;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class ApiResponse implements Parcelable {

    @SerializedName("result") protected int resultCode;

    @SerializedName("data") protected ErrorResponse data;

    /**
     * The server sends status and meta beside data, each a code and a message; neither is
     * parcelled.
     */
    @SerializedName("status") protected Status status;

    @SerializedName("meta") protected Status meta;

    public static class Status {
        @SerializedName("code") protected int code;

        @SerializedName("message") protected String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    public ApiResponse() {
        // Never true; only references Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    protected ApiResponse(Parcel in) {
        this.resultCode = in.readInt();
        // Reads in writeToParcel's order: the int first, then the nested ErrorResponse, loaded
        // with its own class loader.
        this.data = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    public static ApiResponse parse(JSONObject json) {
        Gson gson = new Gson();
        // The anonymous TypeToken yields the type Gson maps to; for this non-generic class it
        // names plain ApiResponse.
        Type type = new TypeToken<ApiResponse>() {
            {
                // Never true; only references Hack
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }
        }.getType();

        // A null json throws NullPointerException here when toString is called.
        return gson.fromJson(json.toString(), type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ErrorResponse getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    public Status getMeta() {
        return meta;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order requires the same change in the Parcel constructor.
        dest.writeInt(this.resultCode);
        dest.writeParcelable(this.data, flags);
    }

    public static final Parcelable.Creator<ApiResponse> CREATOR = new Parcelable.Creator<ApiResponse>() {

        {
            // Never true; only references Hack
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        // The Parcelable hooks below only forward to these two methods.
        public ApiResponse createItem(Parcel in) {
            return new ApiResponse(in);
        }

        public ApiResponse[] createArray(int size) {
            return new ApiResponse[size];
        }

        @Override
        public ApiResponse createFromParcel(Parcel source) {
            return createItem(source);
        }

        @Override
        public ApiResponse[] newArray(int size) {
            return createArray(size);
        }
    };

}
