/*
 * Models an area response as a tree: a data object whose area list holds provinces, each province
 * holding cities under child_list, and each city holding districts under its own child_list. Every
 * level carries a code and a name. parse turns an org.json object into text and lets Gson fill the
 * tree through the no-argument constructors and the @SerializedName keys.
 */
package com.garvinex.zuiworld.features.mine.address;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

public class AddressResponse {
    @SerializedName("data")
    private Area data;

    /**
     * args must be non-null, because toString is called on it directly.
     */
    public static AddressResponse parse(JSONObject args) {
        return new Gson().fromJson(
                args.toString(),
                new TypeToken<AddressResponse>() {
                }.getType());
    }

    public AddressResponse() {
    }

    /**
     * Null when the response has no "data" key, since Gson leaves fields for missing keys unset.
     */
    public Area getData() {
        return data;
    }

    public static class Area {
        @SerializedName("area")
        private List<Province> provinces;

        public Area() {
        }

        public List<Province> getProvinces() {
            return provinces;
        }

        public static class Province {
            @SerializedName("code")
            private String code;
            @SerializedName("name")
            private String name;
            /**
             * The same child_list key is mapped to City here and to District one level down, so
             * each level's class sets the element type.
             */
            @SerializedName("child_list")
            private List<City> children;

            public Province() {
            }

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public List<City> getChildren() {
                return children;
            }

            public static class City {
                @SerializedName("code")
                private String code;
                @SerializedName("name")
                private String name;
                @SerializedName("child_list")
                private List<District> children;

                public City() {
                }

                public String getCode() {
                    return code;
                }

                public String getName() {
                    return name;
                }

                public List<District> getChildren() {
                    return children;
                }

                /**
                 * The bottom of the tree, with only a code and a name and no child list.
                 */
                public static class District {
                    @SerializedName("code")
                    private String code;
                    @SerializedName("name")
                    private String name;

                    public District() {
                    }

                    public String getCode() {
                        return code;
                    }

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
