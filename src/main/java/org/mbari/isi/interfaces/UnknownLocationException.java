package org.mbari.isi.interfaces;

/**
 * Thrown when the location of a device is not known.
 */
public class UnknownLocationException extends Exception {

    /**
     * Creates the exception with the given message.
     */
    public UnknownLocationException(String message) {
        super(message);
    }
}
