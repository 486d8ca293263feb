package com.solridor.sparkmembership.entity;

/**
 * A plain row of the Settings screen that opens another screen or dialog.
 */
public class SettingsEntity {
    private final String text;

    public SettingsEntity(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
