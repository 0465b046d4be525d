/* Stand-in for the Bukkit 1.8 API (the real server can't be had here): what owns an inventory; the plug-in's menus have none. */
package org.bukkit.inventory;

public interface InventoryHolder {
}
