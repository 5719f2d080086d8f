package com.elvano.analysis.internal;

/**
 * One event of the game, as {@link DataHandler} stores it until the report server accepts it.
 */
public class InternalInfo {
    /** The store's row id; 0 until the event is stored. */
    private long rowId;
    private String eventLabel;
    private String eventId;
    private String description;
    private String stack;
    private String extra;

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public String getEventLabel() {
        return eventLabel;
    }

    public void setEventLabel(String eventLabel) {
        this.eventLabel = eventLabel;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStack() {
        return stack;
    }

    public void setStack(String stack) {
        this.stack = stack;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
