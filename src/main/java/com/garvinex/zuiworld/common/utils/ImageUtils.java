/*
 * Builds image URLs by appending an image-processing query that auto-orients, fits a thumbnail
 * box, optionally sets quality and converts to webp. fitThumbnailUri first reads the original size
 * from a name ending in _WIDTHxHEIGHT and caps the request at it, while thumbnailUri uses the size
 * as given; the three-argument forms pass -1, which drops the quality step.
 */
package com.garvinex.zuiworld.common.utils;

import android.net.Uri;

public class ImageUtils {
	public static Uri fitThumbnailUri(String baseUrl, int x, int y) {
		return fitThumbnailUri(baseUrl, x, y, -1);
	}

	public static Uri fitThumbnailUri(String baseUrl, int x, int y,
			int quality) {
		int nowX = -1, nowY = -1;
		// The underscore must come after position 0 and before the last dot. For example,
		// a_800x600.jpg parses to 800 and 600, so a 1080x1080 request becomes 800x600, and a name
		// with no x or with non-digits leaves both at -1 and skips the cap.
		int indexStart = baseUrl.lastIndexOf("_");
		if (indexStart > 0) {
			int indexEnd = baseUrl.lastIndexOf(".");
			if (indexEnd > indexStart) {
				String size = baseUrl.substring(indexStart + 1, indexEnd);
				String[] sizeArr = size.split("x");
				if (sizeArr.length == 2) {
					try {
						nowX = Integer.parseInt(sizeArr[0]);
						nowY = Integer.parseInt(sizeArr[1]);
					} catch (NumberFormatException e) {
						nowX = -1;
						nowY = -1;
					}
				}
			}
		}

		// Never ask for a thumbnail wider than the original encoded in the file name
		if (nowX > 0 && nowY > 0 && x > nowX) {
			x = nowX;
			y = nowY;
		}

		// Runs after the cap, so a zero or negative size becomes a square as wide as the screen,
		// such as 1080x1080, whatever size was parsed.
		if (x <= 0 || y <= 0) {
			x = AppContext.getScreenWidth();
			y = x;
		}

		if (quality > 0)
			return Uri.parse(baseUrl
					+ String.format(
							"?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/%d/format/webp",
							x, y, quality));
		else
			return Uri.parse(baseUrl
					+ String.format(
							"?imageMogr/v2/auto-orient/thumbnail/%dx%d/format/webp",
							x, y));
	}

	public static Uri thumbnailUri(String baseUrl, int x, int y) {
		return thumbnailUri(baseUrl, x, y, -1);
	}

	public static Uri thumbnailUri(String baseUrl, int x, int y, int quality) {
		if (quality > 0)
			return Uri.parse(baseUrl
					+ String.format(
							"?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/%d/format/webp",
							x, y, quality));
		else
			return Uri.parse(baseUrl
					+ String.format(
							"?imageMogr/v2/auto-orient/thumbnail/%dx%d/format/webp",
							x, y));
	}
}
