/* Stand-in for the Bukkit 1.8 API (the real server can't be had here): a head's meta, whose owner profile carries its skin. */
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

public class SkullMeta extends ItemMeta {
	private GameProfile profile;

	public boolean setOwner(String owner) {
		profile = new GameProfile(null, owner);
		return true;
	}

	@Override
	public SkullMeta clone() {
		return (SkullMeta) super.clone();
	}
}
