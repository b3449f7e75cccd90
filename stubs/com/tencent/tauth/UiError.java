package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK error (not served by any registry); the app only names the type.
 */
public class UiError {
}
