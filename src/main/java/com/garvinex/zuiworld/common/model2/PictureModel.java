/*
 * Describes one image with a display URI, a full-size URI, a thumbnail URI, a pixel size, a
 * description and a resolved flag. Three factories build it. fromImgElement reads an HTML img
 * element's size from its width and height attributes or from its inline style, and falls back to
 * fromUrl. fromUrl and fromThumbnailUrl take the size from a file-name suffix and compute scaled
 * URIs from the screen size. Every factory sets resolved to true, and the Parcel constructor reads
 * all seven fields in the order writeToParcel writes them.
 */
package com.garvinex.zuiworld.common.model2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dodola.rocoo.Hack;
import com.garvinex.library.utils.display.DensityUtil;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.common.utils.ImageUtils;

import org.jsoup.nodes.Element;

public class PictureModel implements Parcelable {

    private Uri pictureUri;
    private Uri largeUri;
    private Uri thumbUri;
    /**
     * Width and height start at 0, which the factories treat as an unknown size.
     */
    private int width = 0;
    private int height = 0;
    private boolean resolved = false;
    private String description;

    public PictureModel() {
        // Never true; only references Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    protected PictureModel(Parcel in) {
        this.pictureUri = in.readParcelable(Uri.class.getClassLoader());
        this.largeUri = in.readParcelable(Uri.class.getClassLoader());
        this.thumbUri = in.readParcelable(Uri.class.getClassLoader());
        this.width = in.readInt();
        this.height = in.readInt();
        this.resolved = in.readByte() != 0;
        this.description = in.readString();
    }

    public static PictureModel fromImgElement(Element img) {
        PictureModel model = new PictureModel();
        String url = img.attr("src");

        String width = "";
        String height = "";

        // Jsoup returns an empty string for a missing attribute, so the attributes are used only
        // when both are present and non-empty.
        if(!TextUtils.isEmpty(img.attr("width")) && !TextUtils.isEmpty(img.attr("height"))) {
            width = img.attr("width");
            height = img.attr("height");
        } else {
            // Fall back to "width:..px;height:..px" in the style attribute
            String[] kvs = img.attr("style").split(";");
            for (String kv : kvs) {
                String[] p = kv.split(":");
                if (p.length == 2) {
                    String k = p[0].trim();
                    String v = p[1].trim();
                    if (v.endsWith("px")) {
                        // Cuts at the first px, so "300px" becomes "300".
                        v = v.substring(0, v.indexOf("px"));

                        if (k.equals("width")) {
                            width = v;
                        } else if (k.equals("height")) {
                            height = v;
                        }
                    }
                }
            }
        }

        // A size is used only when both width and height were found. Then the src URL serves as
        // the picture, large and thumbnail URI, and its file name as the description.
        if(!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height)) {
            // A value that is not a whole number, such as "300.5", throws here, and the URL route
            // then decides the size instead.
            try {
                model.setWidth(Integer.parseInt(width));
                model.setHeight(Integer.parseInt(height));

                Uri uri = Uri.parse(url);
                model.setPictureUri(uri);
                model.setLargeUri(uri);
                model.setThumbUri(uri);
                model.setDescription(uri.getLastPathSegment());
                model.resolved = true;
            } catch (Exception e) {
                model.setWidth(0);
                model.setHeight(0);
                model = PictureModel.fromUrl(url);
            }
        } else {
            model = PictureModel.fromUrl(url);
        }

        return model;
    }

    public static PictureModel fromUrl(String url) {

        PictureModel model = new PictureModel();

        // The size is encoded in the file name as ..._<width>x<height>.<ext>
        int index = url.lastIndexOf("_");

        if (index > 0) {
            int lastIndex = url.lastIndexOf(".");

            if (lastIndex > index) {
                String whFlag = url.substring(index + 1, lastIndex);
                String[] wh = whFlag.split("x");

                if (wh.length == 2) {
                    try {
                        model.width = Integer.parseInt(wh[0]);
                        model.height = Integer.parseInt(wh[1]);
                    } catch (NumberFormatException e) {
                        model.width = 0;
                        model.height = 0;
                    }
                }
            }
        }

        // The description is the last path segment of the URL, so for photo_640x480.jpg it is that
        // file name.
        model.setDescription(Uri.parse(url).getLastPathSegment());
        int standardWidth = 1080;

        // An unknown size becomes a square as wide as the screen.
        if (model.width == 0 || model.height == 0) {
            model.width = AppContext.getScreenWidth();
            model.height = model.width;
        }
        
        // The display width is four fifths of the screen width capped at 1080, and the height
        // keeps the parsed aspect ratio: on a 1440-wide screen w is 864, so a 640x480 image asks
        // for 864 by 480*864/640 = 648.
        int w = AppContext.getScreenWidth();
        if (w > standardWidth) {
            w = standardWidth;
        }
        w = 4 * w / 5;

        model.setPictureUri(ImageUtils.fitThumbnailUri(url, w, model.height * w / model.width));
        model.setLargeUri(Uri.parse(url));
        // The thumbnail URI is fitted to the full screen size rather than to the display width.
        model.thumbUri = ImageUtils.fitThumbnailUri(url,AppContext.getScreenWidth(),AppContext.getScreenHeight());
        model.resolved = true;
        return model;
    }

    /**
     * Uses the same file-name parse as fromUrl, then takes a third of each side and passes it
     * through DensityUtil.dpToPx, storing the result both as the model's size and in the picture
     * URI. A 640x480 name gives 213 and 160 before conversion, by integer division. The thumbnail
     * URI and the description are left unset.
     */
    public static PictureModel fromThumbnailUrl(String url) {
        PictureModel model = new PictureModel();
        // The size is encoded in the file name as ..._<width>x<height>.<ext>
        int index = url.lastIndexOf("_");
        if (index > 0) {
            int lastIndex = url.lastIndexOf(".");
            if (lastIndex > index) {
                String whFlag = url.substring(index + 1, lastIndex);
                String[] wh = whFlag.split("x");
                if (wh.length == 2) {
                    try {
                        model.width = Integer.parseInt(wh[0]);
                        model.height = Integer.parseInt(wh[1]);
                    } catch (NumberFormatException e) {
                        model.width = 0;
                        model.height = 0;
                    }
                }
            }
        }

        if (model.width == 0 || model.height == 0) {
            model.width = AppContext.getScreenWidth();
            model.height = model.width;
        }

        int thirdWidth = model.width / 3;
        int thirdHeight = model.height / 3;

        model.width = DensityUtil.dpToPx(AppContext.getContext(), thirdWidth);
        model.height = DensityUtil.dpToPx(AppContext.getContext(), thirdHeight);

        model.setPictureUri(ImageUtils.thumbnailUri(url,
                DensityUtil.dpToPx(AppContext.getContext(), thirdWidth),
                DensityUtil.dpToPx(AppContext.getContext(), thirdHeight)));
        model.setLargeUri(Uri.parse(url));
        model.resolved = true;
        return model;
    }

    public Uri getPictureUri() {
        return pictureUri;
    }

    public void setPictureUri(Uri pictureUri) {
        this.pictureUri = pictureUri;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Uri getLargeUri() {
        return largeUri;
    }

    public void setLargeUri(Uri largeUri) {
        this.largeUri = largeUri;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Uri getThumbUri() {
        return thumbUri;
    }

    public void setThumbUri(Uri thumbUri) {
        this.thumbUri = thumbUri;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor; a null URI is written as null and read back
        // as null.
        dest.writeParcelable(this.pictureUri, flags);
        dest.writeParcelable(this.largeUri, flags);
        dest.writeParcelable(this.thumbUri, flags);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeByte(resolved ? (byte) 1 : (byte) 0);
        dest.writeString(this.description);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "PictureModel{" +
                "pictureUri=" + pictureUri +
                '}';
    }

    public static final Parcelable.Creator<PictureModel> CREATOR = new Parcelable.Creator<PictureModel>() {

        {
            // Never true; only references Hack
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        // The Parcelable hooks below forward to these two methods.
        public PictureModel createItem(Parcel in) {
            return new PictureModel(in);
        }

        public PictureModel[] createArray(int size) {
            return new PictureModel[size];
        }

        @Override
        public PictureModel createFromParcel(Parcel source) {
            return createItem(source);
        }

        @Override
        public PictureModel[] newArray(int size) {
            return createArray(size);
        }
    };
}
