// Stand-in for the AzureLib API (not the library): plain API stand-in with the members MovieMaker calls; AzureLib is not loaded.
package mod.azure.azurelib.rewrite.model;

import java.util.List;
import mod.azure.azurelib.cache.object.GeoCube;

public class AzBone {
    private final String name;
    private final List<GeoCube> cubes;
    private boolean hidden;

    public AzBone(String name, List<GeoCube> cubes) {
        this.name = name;
        this.cubes = cubes;
    }

    public String getName() { return name; }

    public List<GeoCube> getCubes() { return cubes; }

    public boolean isHidden() { return hidden; }

    public void setHidden(boolean hidden) { this.hidden = hidden; }
}
