package org.mbari.isi.interfaces;

import java.io.Serializable;

/**
 * The location of a device.
 */
public class Location implements Serializable {
    private String text;

    /**
     * Creates a location from its text.
     */
    public Location(String text) {
        this.text = text;
    }

    /**
     * Returns the location as text.
     */
    public String getText() {
        return text;
    }

    public String toString() {
        return text;
    }
}
