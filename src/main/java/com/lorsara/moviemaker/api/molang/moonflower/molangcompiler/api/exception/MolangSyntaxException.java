// Molang compiler: thrown when a Molang source does not parse; the message names the source and position.
package com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.exception;

public class MolangSyntaxException extends Exception {

    /**
     * For example: "Expected ')' but found 'end of expression' at position 4 in '(1+2'".
     */
    public MolangSyntaxException(String message, String source, int position) {
        super(message + " at position " + position + " in '" + source + "'");
    }
}
