package com.hyphenate.aftersales.easeui.provider;

/**
 * Stand-in for the easeui custom chat row provider (not served by any registry); the app only
 * names the type.
 */
public interface CustomChatRowProvider {
}
