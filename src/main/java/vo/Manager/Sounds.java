package vo.Manager;

import org.bukkit.Sound;

/**
 * Sounds that LanaDrop plays: with each falling wool, and through playSound2 to the players in
 * Main.joinspawnwool.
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
