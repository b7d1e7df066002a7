package org.mbari.isi.interfaces;

/**
 * Thrown when a device has no data to give.
 */
public class NoDataException extends Exception {

    /**
     * Creates the exception with the given message.
     */
    public NoDataException(String message) {
        super(message);
    }
}
