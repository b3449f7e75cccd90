package com.garvinex.zuiworld.common;

public class Constants {
    public static final String EXTRAS_DESIGNER_ID = "extra_designer_id";
}
