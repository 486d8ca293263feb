package com.solridor.sparkmembership.entity;

/**
 * A switch row of the Settings screen: its label and whether the setting is on.
 */
public class FilterSwitchEntity {
    private final String text;
    private boolean state;

    public FilterSwitchEntity(String text, boolean state) {
        this.text = text;
        this.state = state;
    }

    public String getText() {
        return text;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
