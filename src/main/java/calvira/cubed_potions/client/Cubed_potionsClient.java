/*
 * Client-only Fabric entrypoint whose initialization hook runs at client startup and performs no
 * setup.
 */
package calvira.cubed_potions.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class Cubed_potionsClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {

	}
}
