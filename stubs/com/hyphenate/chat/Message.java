package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat Message (not served by any registry); the app only names the type.
 */
public class Message {
}
