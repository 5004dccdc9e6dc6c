// Stand-in for the Iris/Oculus API (not the mod): plain API stand-in with the members MovieMaker calls; Iris is not loaded.
package net.irisshaders.iris.api.v0;

public interface IrisApi {
    static IrisApi getInstance() { return () -> false; }

    boolean isShaderPackInUse();
}
