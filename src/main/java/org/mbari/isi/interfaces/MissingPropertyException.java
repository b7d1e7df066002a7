package org.mbari.isi.interfaces;

/**
 * Thrown when no property is defined for the given identifier.
 */
public class MissingPropertyException extends Exception {

    /**
     * Creates the exception with the given message.
     */
    public MissingPropertyException(String message) {
        super(message);
    }
}
