// Molang compiler: thrown when a compiled Molang expression fails to evaluate.
package com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.exception;

/**
 * Checked, so every evaluation path must declare it or catch it.
 */
public class MolangRuntimeException extends Exception {

    public MolangRuntimeException(String message) {
        super(message);
    }

    public MolangRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
