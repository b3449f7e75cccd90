package com.hyphenate.helpdesk.model;

/**
 * Stand-in for the Hyphenate helpdesk visitor info (not served by any registry). The real one
 * carries the visitor's details to the chat server; there is no server here, so nothing keeps them.
 */
public class VisitorInfo {

    public VisitorInfo nickName(String nickName) {
        return this;
    }

    public VisitorInfo name(String name) {
        return this;
    }

    public VisitorInfo email(String email) {
        return this;
    }
}
