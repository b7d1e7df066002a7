package org.mbari.isi.interfaces;

/**
 * Thrown when a device has no parent.
 */
public class NoParentException extends Exception {

    /**
     * Creates the exception with the given message.
     */
    public NoParentException(String message) {
        super(message);
    }
}
