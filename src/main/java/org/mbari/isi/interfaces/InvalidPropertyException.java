package org.mbari.isi.interfaces;

/**
 * Thrown when an instrument rejects a property.
 */
public class InvalidPropertyException extends Exception {

    /**
     * Creates the exception with the given message.
     */
    public InvalidPropertyException(String message) {
        super(message);
    }
}
