/*
 * Declares only the single apply method, enough for classes that refer to this interface to load
 * in tests.
 */
package com.android.internal.util;

/**
 * Test-only shim: Fresco 0.12 references this hidden framework interface, which is missing from
 * Robolectric's android-all for SDK 35.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
