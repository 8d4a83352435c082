/*
 * Sets up the mod: it logs a startup message, registers the potion handling in PotionMixingEvents,
 * and runs its cauldron effect pass at the end of every server tick.
 */
package calvira.cubed_potions;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Cubed_potions implements ModInitializer {
	public static final String MOD_ID = "cubed_potions";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Cubed Potions инициализирован!");

		// Регистрируем обработчики событий
		PotionMixingEvents.register();

		// Регистрируем тик сервера для эффектов котла
		ServerTickEvents.END_SERVER_TICK.register((server) ->
				PotionMixingEvents.tickCauldronEffects(server));
	}
}
