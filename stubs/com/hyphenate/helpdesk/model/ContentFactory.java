package com.hyphenate.helpdesk.model;

/**
 * Stand-in for the Hyphenate helpdesk ContentFactory (not served by any registry).
 */
public class ContentFactory {

    public static VisitorInfo createVisitorInfo(Object extra) {
        return new VisitorInfo();
    }
}
