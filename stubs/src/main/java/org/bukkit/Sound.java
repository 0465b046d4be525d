/* Stand-in for the Bukkit 1.8 API (the real server can't be had here): the 1.8 sounds the plug-in and its config name. */
package org.bukkit;

public enum Sound {
	WOLF_PANT, NOTE_SNARE_DRUM, NOTE_PLING, NOTE_BASS, ITEM_PICKUP, LEVEL_UP, CLICK
}
