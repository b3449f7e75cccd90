package com.garvinex.library.common.utils;

import com.garvinex.library.utils.clipboard.ClipboardUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the maker's stream utility (no artifact); the reading itself is ClipboardUtils'.
 */
public class StreamUtils {

    public static String readStream(InputStream in, String charset) throws IOException {
        return ClipboardUtils.streamToString(in, charset);
    }
}
