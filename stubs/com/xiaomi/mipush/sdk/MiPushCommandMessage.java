package com.xiaomi.mipush.sdk;

import java.util.List;

/**
 * Stand-in for the Xiaomi push command result (not served by any registry): the outcome of a
 * register, alias, topic or accept-time command.
 */
public class MiPushCommandMessage {
    /**
     * Nothing in this stub sets these fields, so every instance gives a null command and arguments
     * and a result code of 0.
     */
    private String command;
    private List<String> commandArguments;
    private long resultCode;

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "MiPushCommandMessage{command=" + command + ", arguments=" + commandArguments + ", resultCode=" + resultCode + "}";
    }
}
