package com.zuimeia.share.bus.event;

/**
 * Stand-in for the maker's Weibo authorization result event (com.zuimeia.share, no artifact).
 */
public class SinaWeiboAuthEvent {
    private final boolean success;

    public SinaWeiboAuthEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
