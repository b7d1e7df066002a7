package org.mbari.isi.interfaces;

/**
 * Thrown when a device does not support the requested operation.
 */
public class NotSupportedException extends Exception {

    /**
     * Creates the exception with the given message.
     */
    public NotSupportedException(String message) {
        super(message);
    }
}
