// Stand-in for the Iris/Oculus API (not the mod): plain API stand-in with the members MovieMaker calls; Iris is not loaded.
package net.irisshaders.iris.shaderpack.materialmap;

public record NamespacedId(String namespace, String name) {
}
