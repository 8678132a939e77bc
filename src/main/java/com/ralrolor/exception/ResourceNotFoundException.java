/*
 * Unchecked exception that carries only a message, with no cause.
 */
package com.ralrolor.exception;

public class ResourceNotFoundException
        extends RuntimeException {

    public ResourceNotFoundException(
            String message) {

        super(message);
    }
}
