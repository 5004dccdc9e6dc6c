// Replacement for ToadLib (not the library): an error in graphics work, tagged with the stage it happened in.
package com.lorsara.lib.api.client.utils.graphics;

public class GraphicsException extends RuntimeException {
    public GraphicsException(String message, In stage) { super("[" + stage + "] " + message); }

    public enum In { RENDER }
}
