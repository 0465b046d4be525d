package vo.Manager;

import org.bukkit.Sound;

/**
 * Sounds that LanaDrop.playSound2 plays to the players in Main.joinspawnwool.
 */
public enum Sounds {
	
	ITEM_PICKUP;
	
	// Older servers name the sound ITEM_PICKUP, newer ones ENTITY_ITEM_PICKUP
	public Sound bukkitSound() {
		try {
			return Sound.valueOf(name());
		} catch (IllegalArgumentException e) {
			return Sound.valueOf("ENTITY_" + name());
		}
	}
	
}
