// Stand-in for GeckoLib 4: holds only what this mod calls.
package software.bernie.geckolib.core.animation;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

/** The bones of the model being animated, read from its geo file. */
public class AnimationProcessor<T extends GeoAnimatable> {
	private final Map<String, CoreGeoBone> bones = new LinkedHashMap<>();
	private final List<String> missing = new ArrayList<>();

	/** Host: fresh bones at rest from a geo file (none when it is missing); answers its cube count. */
	public int setActiveModel(JsonObject geo) {
		bones.clear();
		missing.clear();
		int cubes = 0;
		if (geo != null)
			for (JsonElement geometry : geo.getAsJsonArray("minecraft:geometry"))
				if (geometry.getAsJsonObject().has("bones"))
					for (JsonElement element : geometry.getAsJsonObject().getAsJsonArray("bones")) {
						JsonObject bone = element.getAsJsonObject();
						bones.put(bone.get("name").getAsString(), new GeoBone(bone.get("name").getAsString()));
						if (bone.has("cubes"))
							cubes += bone.getAsJsonArray("cubes").size();
					}
		return cubes;
	}

	/** The named bone, or null when the geo file has none of that name. */
	public CoreGeoBone getBone(String boneName) {
		CoreGeoBone bone = bones.get(boneName);
		if (bone == null)
			missing.add(boneName);
		return bone;
	}

	public Collection<CoreGeoBone> getRegisteredBones() {
		return bones.values();
	}

	/** Host: names looked up since the model was set that it does not have. */
	public List<String> missingBones() {
		return missing;
	}
}
