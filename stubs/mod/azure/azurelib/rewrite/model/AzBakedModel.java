// Stand-in for the AzureLib API (not the library): plain API stand-in with the members MovieMaker calls; AzureLib is not loaded.
package mod.azure.azurelib.rewrite.model;

import java.util.List;

public class AzBakedModel {
    private final List<AzBone> topLevelBones;

    public AzBakedModel(List<AzBone> topLevelBones) { this.topLevelBones = topLevelBones; }

    public List<AzBone> getTopLevelBones() { return topLevelBones; }
}
