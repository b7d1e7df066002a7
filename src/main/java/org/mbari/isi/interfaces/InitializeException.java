package org.mbari.isi.interfaces;

/**
 * Thrown when a device cannot be initialized.
 */
public class InitializeException extends Exception {

    /**
     * Creates the exception with the given message.
     */
    public InitializeException(String message) {
        super(message);
    }
}
