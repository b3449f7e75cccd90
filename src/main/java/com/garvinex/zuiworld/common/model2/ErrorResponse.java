/*
 * Carries an error's reason text and numeric code, which Gson maps from reason and error_code and
 * which ApiResponse nests as its data. It parcels the reason and then the code, and the Parcel
 * constructor reads them back in that same order, so the two must change together.
 */
package com.garvinex.zuiworld.common.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.dodola.rocoo.Hack;
import com.google.gson.annotations.SerializedName;

public class ErrorResponse implements Parcelable {

    @SerializedName("reason")
    protected String reason;

    @SerializedName("error_code")
    protected int errorCode;

    public String getReason() {
        return reason;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public ErrorResponse() {
        // Never true; only references Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * A field missing from the JSON leaves errorCode at 0 and reason at null, and those values
     * round-trip through the Parcel as well.
     */
    protected ErrorResponse(Parcel in) {
        this.reason = in.readString();
        this.errorCode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.reason);
        dest.writeInt(this.errorCode);
    }

    public static final Parcelable.Creator<ErrorResponse> CREATOR = new Parcelable.Creator<ErrorResponse>() {

        {
            // Never true; only references Hack
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        // createFromParcel and newArray delegate here.
        public ErrorResponse createItem(Parcel in) {
            return new ErrorResponse(in);
        }

        public ErrorResponse[] createArray(int size) {
            return new ErrorResponse[size];
        }

        @Override
        public ErrorResponse createFromParcel(Parcel source) {
            return createItem(source);
        }

        @Override
        public ErrorResponse[] newArray(int size) {
            return createArray(size);
        }
    };
}
