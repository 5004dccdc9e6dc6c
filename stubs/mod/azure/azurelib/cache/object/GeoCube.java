// Stand-in for the AzureLib API (not the library): plain API stand-in with the members MovieMaker calls; AzureLib is not loaded.
package mod.azure.azurelib.cache.object;

public class GeoCube {
}
