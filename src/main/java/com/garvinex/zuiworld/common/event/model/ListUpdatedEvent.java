package com.garvinex.zuiworld.common.event.model;

public class ListUpdatedEvent {
    public final boolean empty;
    public final int tab;

    public ListUpdatedEvent(boolean empty, int tab) {
        this.empty = empty;
        this.tab = tab;
    }
}
