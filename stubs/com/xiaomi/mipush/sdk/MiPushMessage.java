package com.xiaomi.mipush.sdk;

/**
 * Stand-in for the Xiaomi push message (not served by any registry): a notification or
 * pass-through message as the push service hands it over.
 */
public class MiPushMessage {
    private String content;
    private String topic;
    private String alias;
    private int notifyId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    @Override
    public String toString() {
        return "MiPushMessage{notifyId=" + notifyId + ", topic=" + topic + ", alias=" + alias + ", content=" + content + "}";
    }
}
