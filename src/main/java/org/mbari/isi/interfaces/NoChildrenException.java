package org.mbari.isi.interfaces;

/**
 * Thrown when a device has no children.
 */
public class NoChildrenException extends Exception {

    /**
     * Creates the exception with the given message.
     */
    public NoChildrenException(String message) {
        super(message);
    }
}
