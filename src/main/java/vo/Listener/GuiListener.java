/*
 * Runs a settings menu inventory whose title matches the configured "Inventory.Name". Clicking a
 * configured slot flips one stored per-player flag through SQLPlayerData: fly, join effect,
 * visibility, join message, chat, mount or speed. The click then applies the in-game effect,
 * redraws the slot with GuiAdmin.itemToggleED, and sends a message and an optional sound. Each
 * time the menu opens, seven handlers repaint the toggle slots from the stored flags and the
 * player's permissions. Each toggle has its own per-player cooldown map, counted down once per
 * second by a timer task. The chat handler reads the chat state and the entity-interact handler
 * reads the mount flag, to filter chat recipients and to let players ride other players.
 */
package vo.Listener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

import vo.Admin.GuiAdmin;
import vo.Admin.messageAdmin;
import vo.Main;
import vo.Manager.chatManager;

/**
 * A single Bukkit listener. The cooldown maps and the chat set belong to each instance, while the
 * plugin handle and the visibility list are static and shared.
 */
public class GuiListener implements Listener {
	/**
	 * Set by the constructor. Every handler reads config and the MySQL connection through it, so
	 * it must be assigned before any event reaches a handler.
	 */
	private static Main pl;
	/**
	 * Players who used the visibility toggle to hide everyone. A player is added once when hiding
	 * and removed when showing again. Being static, the list is shared by all instances.
	 */
	public static List<Player> visibility = new ArrayList<>();
	/**
	 * Names, not UUIDs, of players who turned chat off. It is a concurrent set because
	 * onPlayerChatEvent reads it on the async chat thread while the click handler writes it on the
	 * main thread.
	 */
	public Set<String> chat = ConcurrentHashMap.newKeySet();
	/**
	 * First of seven cooldown maps, one per toggle, each mapping a player UUID to the seconds left
	 * before that toggle can be clicked again. Having a key is what blocks a click, and the
	 * countdown task removes the key when it reaches zero. The maps are concurrent because the
	 * countdown runs on an async scheduler thread.
	 */
	private ConcurrentHashMap<UUID, Integer> cooldownFly = new ConcurrentHashMap<>();
	private ConcurrentHashMap<UUID, Integer> cooldownJoinEffect = new ConcurrentHashMap<>();
	private ConcurrentHashMap<UUID, Integer> cooldownVisibility = new ConcurrentHashMap<>();
	private ConcurrentHashMap<UUID, Integer> cooldownMessageJoin = new ConcurrentHashMap<>();
	private ConcurrentHashMap<UUID, Integer> cooldownChat = new ConcurrentHashMap<>();
	private ConcurrentHashMap<UUID, Integer> cooldownMount = new ConcurrentHashMap<>();
	private ConcurrentHashMap<UUID, Integer> cooldownSpeed = new ConcurrentHashMap<>();

	/**
	 * Writes the plugin into the static field, so all instances use whichever plugin was passed to
	 * the most recent constructor.
	 */
	public GuiListener(Main pl) {
		GuiListener.pl = pl;

	}

	/**
	 * Handles every click in the menu. Any click in it is cancelled so items cannot be moved. The
	 * raw slot is then matched against the configured slots in this order: Close, Profile, Fly,
	 * JoinEffect, Visibility, MessageJoin, Chat, Mount, Speed. If two entries share a slot number,
	 * only the first one in that order acts.
	 */
	@EventHandler
	public void onClickInventory(InventoryClickEvent e) {

		// Color codes written with '&' in config are translated and then stripped, so the check
		// below compares plain text only. A title that differs only in colors still counts as the
		// menu.
		String name = ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Inventory.Name"));
		String namem = ChatColor.stripColor(name);

		if (ChatColor.stripColor(e.getInventory().getName()).equals(namem) == true) {
			// A click on an empty slot or on air is cancelled and stops here with no action.
			if (e.getCurrentItem() == null || e.getSlotType() == null
					|| e.getCurrentItem().getType() == Material.AIR) {
				e.setCancelled(true);
				return;
			}
			// An item without meta is cancelled too but does nothing. Only items with meta reach
			// the slot dispatch below.
			if (!e.getCurrentItem().hasItemMeta()) {
				e.setCancelled(true);
			} else {
				final Player p = (Player) e.getWhoClicked();

				final messageAdmin messageA = messageAdmin.getManager();
				FileConfiguration messagesfile = messageA.messages();
				// Cancelling before the dispatch keeps the clicked item in place for every slot,
				// including slots that match no configured entry.
				e.setCancelled(true);

				// Close shuts the menu and plays a note as feedback. No cooldown applies.
				if (e.getRawSlot() == pl.getConfig().getInt("Inventory.Close.Slot")) {
					p.closeInventory();
					p.playSound(p.getLocation(), Sound.NOTE_PLING, 10.0F, 25.0F);
				}

				else if (e.getRawSlot() == pl.getConfig().getInt("Inventory.Profile.Slot")) {
					// Profile closes the menu only when "Inventory.Profile.Enable" is true.
					// Otherwise the click does nothing beyond the cancel, and there is no
					// cooldown.
					if (pl.getConfig().getBoolean("Inventory.Profile.Enable")) {
						p.closeInventory();
						p.playSound(p.getLocation(), Sound.NOTE_BASS, 10.0F, 25.0F);
					}
				}

				else if (e.getRawSlot() == pl.getConfig().getInt("Inventory.Fly.Slot")) {
					// This pattern is shared by the next six branches. If the player has a key in
					// the cooldown map, the click is blocked and the remaining seconds are
					// reported. Otherwise the permission is checked, and then the stored flag is
					// read and flipped.
					if (!cooldownFly.containsKey(p.getUniqueId())) {
						// Ops pass even without the permission node. On failure the slot is
						// redrawn as NOPERMS. The cooldown below still starts, because it is set
						// after the whole if chain.
						if (!p.isOp() && !p.hasPermission("vop.fly.use")) {
							GuiAdmin.itemToggleED(p, e.getInventory(), "NOPERMS",
									pl.getConfig().getInt("Inventory.Fly.Slot"));
							p.playSound(p.getLocation(), Sound.NOTE_PLING, 20.0F, 25.0F);
						} else if (SQLPlayerData.getFly(pl.getMySQL(), p.getUniqueId()) == false) {
							// Enable path: store true first, then redraw the slot as ENABLE, allow
							// flight, send the message, and play the configured sound if sounds
							// are on. The disable path mirrors this with false.
							SQLPlayerData.setFly(pl.getMySQL(), p.getUniqueId(), true);
							GuiAdmin.itemToggleED(p, e.getInventory(), "ENABLE",
									pl.getConfig().getInt("Inventory.Fly.Slot"));
							p.setAllowFlight(true);
							p.sendMessage(chatManager.chat(p, messagesfile.getString("Message.Fly.SendMessage_Enable")));
							if (pl.getConfig().getBoolean("Inventory.Fly.Sound.Enable")) {
								sound(p, pl.getConfig().getString("Inventory.Fly.Sound.EnableSound"));
							}

						} else if (SQLPlayerData.getFly(pl.getMySQL(), p.getUniqueId()) == true) {
							SQLPlayerData.setFly(pl.getMySQL(), p.getUniqueId(), false);
							GuiAdmin.itemToggleED(p, e.getInventory(), "DISABLE",
									pl.getConfig().getInt("Inventory.Fly.Slot"));
							p.setAllowFlight(false);
							p.sendMessage(
									chatManager.chat(p, messagesfile.getString("Message.Fly.SendMessage_Disable")));
							if (pl.getConfig().getBoolean("Inventory.Fly.Sound.Enable")) {
								sound(p, pl.getConfig().getString("Inventory.Fly.Sound.DisableSound"));
							}
						}
						// Starts the cooldown from "Inventory.Cooldown". With a value of 3, the
						// entry is 3 at the click, 2 after one second and 1 after two. At three
						// seconds it reaches 0, the key is removed and the task cancels itself, so
						// clicks work again.
						cooldownFly.put(p.getUniqueId(), pl.getConfig().getInt("Inventory.Cooldown"));
						// The timer has a delay and period of 20 ticks, which is one second each
						// at the normal 20 ticks per second. It runs asynchronously, so it touches
						// only the concurrent map and never the player's state. The player is
						// captured as final for the task.
						new BukkitRunnable() {
							@Override
							public void run() {
								// A read-decrement-write on one key. While the key exists no new
								// countdown can start for this toggle and player, so only this
								// task changes the value.
								cooldownFly.put(p.getUniqueId(), cooldownFly.get(p.getUniqueId()) - 1);
								if (cooldownFly.get(p.getUniqueId()) == 0) {
									cooldownFly.remove(p.getUniqueId());
									cancel();
								}
							}
						}.runTaskTimerAsynchronously(pl, 20, 20);
					} else {
						// The "%cooldown%" placeholder is replaced with the seconds still stored
						// for this player.
						p.sendMessage(chatManager.chat(p, messagesfile.getString("Message.Cooldown").replace("%cooldown%",
								String.valueOf(cooldownFly.get(p.getUniqueId())))));
					}
				}

				else if (e.getRawSlot() == pl.getConfig().getInt("Inventory.JoinEffect.Slot")) {
					// Join effect uses the same pattern through getFrwl and setFrwl. Only the
					// flag, slot, message and sound change. No effect is applied to the player
					// here.
					if (!cooldownJoinEffect.containsKey(p.getUniqueId())) {
						if (!p.isOp() && !p.hasPermission("vop.joineffect.use")) {
							GuiAdmin.itemToggleED(p, e.getInventory(), "NOPERMS",
									pl.getConfig().getInt("Inventory.JoinEffect.Slot"));
							p.playSound(p.getLocation(), Sound.NOTE_PLING, 20.0F, 25.0F);
						} else if (SQLPlayerData.getFrwl(pl.getMySQL(), p.getUniqueId()) == false) {
							SQLPlayerData.setFrwl(pl.getMySQL(), p.getUniqueId(), true);
							GuiAdmin.itemToggleED(p, e.getInventory(), "ENABLE",
									pl.getConfig().getInt("Inventory.JoinEffect.Slot"));
							p.sendMessage(chatManager.chat(p,
									messagesfile.getString("Message.JoinEffect.SendMessage_Enable")));
							if (pl.getConfig().getBoolean("Inventory.JoinEffect.Sound.Enable")) {
								sound(p, pl.getConfig().getString("Inventory.JoinEffect.Sound.EnableSound"));
							}
						} else if (SQLPlayerData.getFrwl(pl.getMySQL(), p.getUniqueId()) == true) {
							SQLPlayerData.setFrwl(pl.getMySQL(), p.getUniqueId(), false);
							GuiAdmin.itemToggleED(p, e.getInventory(), "DISABLE",
									pl.getConfig().getInt("Inventory.JoinEffect.Slot"));
							p.sendMessage(chatManager.chat(p,
									messagesfile.getString("Message.JoinEffect.SendMessage_Disable")));
							if (pl.getConfig().getBoolean("Inventory.JoinEffect.Sound.Enable")) {
								sound(p, pl.getConfig().getString("Inventory.JoinEffect.Sound.DisableSound"));
							}
						}
						cooldownJoinEffect.put(p.getUniqueId(), pl.getConfig().getInt("Inventory.Cooldown"));
						new BukkitRunnable() {
							@Override
							public void run() {
								cooldownJoinEffect.put(p.getUniqueId(), cooldownJoinEffect.get(p.getUniqueId()) - 1);
								if (cooldownJoinEffect.get(p.getUniqueId()) == 0) {
									cooldownJoinEffect.remove(p.getUniqueId());
									cancel();
								}
							}
						}.runTaskTimerAsynchronously(pl, 20, 20);
					} else {
						p.sendMessage(chatManager.chat(p, messagesfile.getString("Message.Cooldown").replace("%cooldown%",
								String.valueOf(cooldownJoinEffect.get(p.getUniqueId())))));
					}
				}

				else if (e.getRawSlot() == pl.getConfig().getInt("Inventory.Visibility.Slot")) {
					// Visibility branch: a stored flag of true means other players are shown.
					if (!cooldownVisibility.containsKey(p.getUniqueId())) {
						if (!p.isOp() && !p.hasPermission("vop.visibility.use")) {
							GuiAdmin.itemToggleED(p, e.getInventory(), "NOPERMS",
									pl.getConfig().getInt("Inventory.Visibility.Slot"));
							p.playSound(p.getLocation(), Sound.NOTE_PLING, 20.0F, 25.0F);
						} else if (SQLPlayerData.getVisibility(pl.getMySQL(), p.getUniqueId()) == false) {
							// Turning visibility on shows every online player to this player and
							// removes this player from the static list.
							SQLPlayerData.setVisibility(pl.getMySQL(), p.getUniqueId(), true);
							for (Player all : Bukkit.getOnlinePlayers())
								p.showPlayer(all);
							visibility.remove(p);
							GuiAdmin.itemToggleED(p, e.getInventory(), "ENABLE",
									pl.getConfig().getInt("Inventory.Visibility.Slot"));
							p.sendMessage(chatManager.chat(p,
									messagesfile.getString("Message.Visibility.SendMessage_Enable")));
							if (pl.getConfig().getBoolean("Inventory.Visibility.Sound.Enable")) {
								sound(p, pl.getConfig().getString("Inventory.Visibility.Sound.EnableSound"));
							}
						} else if (SQLPlayerData.getVisibility(pl.getMySQL(), p.getUniqueId()) == true) {
							SQLPlayerData.setVisibility(pl.getMySQL(), p.getUniqueId(), false);
							// Turning it off hides every online player from this player, including
							// the player itself in the loop. The contains check keeps the player
							// in the list only once, even though it runs for each online player.
							for (Player all : Bukkit.getOnlinePlayers()) {
								p.hidePlayer(all);
								if (!visibility.contains(p))
									visibility.add(p);
							}
							GuiAdmin.itemToggleED(p, e.getInventory(), "DISABLE",
									pl.getConfig().getInt("Inventory.Visibility.Slot"));
							p.sendMessage(chatManager.chat(p,
									messagesfile.getString("Message.Visibility.SendMessage_Disable")));
							if (pl.getConfig().getBoolean("Inventory.Visibility.Sound.Enable")) {
								sound(p, pl.getConfig().getString("Inventory.Visibility.Sound.DisableSound"));
							}
						}
						cooldownVisibility.put(p.getUniqueId(), pl.getConfig().getInt("Inventory.Cooldown"));
						new BukkitRunnable() {
							@Override
							public void run() {
								cooldownVisibility.put(p.getUniqueId(), cooldownVisibility.get(p.getUniqueId()) - 1);
								if (cooldownVisibility.get(p.getUniqueId()) == 0) {
									cooldownVisibility.remove(p.getUniqueId());
									cancel();
								}
							}
						}.runTaskTimerAsynchronously(pl, 20, 20);
					} else {
						p.sendMessage(chatManager.chat(p, messagesfile.getString("Message.Cooldown").replace("%cooldown%",
								String.valueOf(cooldownVisibility.get(p.getUniqueId())))));
					}
				}

				else if (e.getRawSlot() == pl.getConfig().getInt("Inventory.MessageJoin.Slot")) {
					// Join message uses the same pattern. Only the stored flag and the feedback
					// change.
					if (!cooldownMessageJoin.containsKey(p.getUniqueId())) {
						if (!p.isOp() && !p.hasPermission("vop.messagejoin.use")) {
							GuiAdmin.itemToggleED(p, e.getInventory(), "NOPERMS",
									pl.getConfig().getInt("Inventory.MessageJoin.Slot"));
							p.playSound(p.getLocation(), Sound.NOTE_PLING, 20.0F, 25.0F);
						} else if (SQLPlayerData.getMessageJoin(pl.getMySQL(), p.getUniqueId()) == false) {
							SQLPlayerData.setMessageJoin(pl.getMySQL(), p.getUniqueId(), true);
							GuiAdmin.itemToggleED(p, e.getInventory(), "ENABLE",
									pl.getConfig().getInt("Inventory.MessageJoin.Slot"));
							p.sendMessage(chatManager.chat(p,
									messagesfile.getString("Message.MessageJoin.SendMessage_Enable")));
							if (pl.getConfig().getBoolean("Inventory.MessageJoin.Sound.Enable")) {
								sound(p, pl.getConfig().getString("Inventory.MessageJoin.Sound.EnableSound"));
							}
						} else if (SQLPlayerData.getMessageJoin(pl.getMySQL(), p.getUniqueId()) == true) {
							SQLPlayerData.setMessageJoin(pl.getMySQL(), p.getUniqueId(), false);
							GuiAdmin.itemToggleED(p, e.getInventory(), "DISABLE",
									pl.getConfig().getInt("Inventory.MessageJoin.Slot"));
							p.sendMessage(chatManager.chat(p,
									messagesfile.getString("Message.MessageJoin.SendMessage_Disable")));
							if (pl.getConfig().getBoolean("Inventory.MessageJoin.Sound.Enable")) {
								sound(p, pl.getConfig().getString("Inventory.MessageJoin.Sound.DisableSound"));
							}
						}
						cooldownMessageJoin.put(p.getUniqueId(), pl.getConfig().getInt("Inventory.Cooldown"));
						new BukkitRunnable() {
							@Override
							public void run() {
								cooldownMessageJoin.put(p.getUniqueId(), cooldownMessageJoin.get(p.getUniqueId()) - 1);
								if (cooldownMessageJoin.get(p.getUniqueId()) == 0) {
									cooldownMessageJoin.remove(p.getUniqueId());
									cancel();
								}
							}
						}.runTaskTimerAsynchronously(pl, 20, 20);
					} else {
						p.sendMessage(chatManager.chat(p, messagesfile.getString("Message.Cooldown").replace("%cooldown%",
								String.valueOf(cooldownMessageJoin.get(p.getUniqueId())))));
					}
				}

				else if (e.getRawSlot() == pl.getConfig().getInt("Inventory.Chat.Slot")) {
					// Besides the stored flag, this branch updates the in-memory chat set, which
					// is what onPlayerChatEvent actually reads.
					if (!cooldownChat.containsKey(p.getUniqueId())) {
						if (!p.isOp() && !p.hasPermission("vop.chat.use")) {
							GuiAdmin.itemToggleED(p, e.getInventory(), "NOPERMS",
									pl.getConfig().getInt("Inventory.Chat.Slot"));
							p.playSound(p.getLocation(), Sound.NOTE_PLING, 20.0F, 25.0F);
						} else if (SQLPlayerData.getChat(pl.getMySQL(), p.getUniqueId()) == false) {
							SQLPlayerData.setChat(pl.getMySQL(), p.getUniqueId(), true);
							// Re-enabling chat removes the name, so the player receives chat
							// messages again.
							chat.remove(p.getName());
							GuiAdmin.itemToggleED(p, e.getInventory(), "ENABLE",
									pl.getConfig().getInt("Inventory.Chat.Slot"));
							p.sendMessage(chatManager.chat(p, messagesfile.getString("Message.Chat.SendMessage_Enable")));
							if (pl.getConfig().getBoolean("Inventory.Chat.Sound.Enable")) {
								sound(p, pl.getConfig().getString("Inventory.Chat.Sound.EnableSound"));
							}
						} else if (SQLPlayerData.getChat(pl.getMySQL(), p.getUniqueId()) == true) {
							SQLPlayerData.setChat(pl.getMySQL(), p.getUniqueId(), false);
							// Disabling chat adds the name once, which drops this player from the
							// recipients of every chat message.
							if (!chat.contains(p.getName())) {
								chat.add(p.getName());
							}
							GuiAdmin.itemToggleED(p, e.getInventory(), "DISABLE",
									pl.getConfig().getInt("Inventory.Chat.Slot"));
							p.sendMessage(
									chatManager.chat(p, messagesfile.getString("Message.Chat.SendMessage_Disable")));
							if (pl.getConfig().getBoolean("Inventory.Chat.Sound.Enable")) {
								sound(p, pl.getConfig().getString("Inventory.Chat.Sound.DisableSound"));
							}
						}
						cooldownChat.put(p.getUniqueId(), pl.getConfig().getInt("Inventory.Cooldown"));
						new BukkitRunnable() {
							@Override
							public void run() {
								cooldownChat.put(p.getUniqueId(), cooldownChat.get(p.getUniqueId()) - 1);
								if (cooldownChat.get(p.getUniqueId()) == 0) {
									cooldownChat.remove(p.getUniqueId());
									cancel();
								}
							}
						}.runTaskTimerAsynchronously(pl, 20, 20);
					} else {
						p.sendMessage(chatManager.chat(p, messagesfile.getString("Message.Cooldown").replace("%cooldown%",
								String.valueOf(cooldownChat.get(p.getUniqueId())))));
					}
				}

				else if (e.getRawSlot() == pl.getConfig().getInt("Inventory.Mount.Slot")) {
					// Mount uses the same pattern. The stored flag is what onMontura checks when
					// this player right-clicks another player.
					if (!cooldownMount.containsKey(p.getUniqueId())) {
						if (!p.isOp() && !p.hasPermission("vop.mount.use")) {
							GuiAdmin.itemToggleED(p, e.getInventory(), "NOPERMS",
									pl.getConfig().getInt("Inventory.Mount.Slot"));
							p.playSound(p.getLocation(), Sound.NOTE_PLING, 20.0F, 25.0F);
						} else if (SQLPlayerData.getMount(pl.getMySQL(), p.getUniqueId()) == false) {
							SQLPlayerData.setMount(pl.getMySQL(), p.getUniqueId(), true);
							GuiAdmin.itemToggleED(p, e.getInventory(), "ENABLE",
									pl.getConfig().getInt("Inventory.Mount.Slot"));
							p.sendMessage(chatManager.chat(p,
									messagesfile.getString("Message.Mount.SendMessage_Enable")));
							if (pl.getConfig().getBoolean("Inventory.Mount.Sound.Enable")) {
								sound(p, pl.getConfig().getString("Inventory.Mount.Sound.EnableSound"));
							}
						} else if (SQLPlayerData.getMount(pl.getMySQL(), p.getUniqueId()) == true) {
							SQLPlayerData.setMount(pl.getMySQL(), p.getUniqueId(), false);
							GuiAdmin.itemToggleED(p, e.getInventory(), "DISABLE",
									pl.getConfig().getInt("Inventory.Mount.Slot"));
							p.sendMessage(
									chatManager.chat(p, messagesfile.getString("Message.Mount.SendMessage_Disable")));
							if (pl.getConfig().getBoolean("Inventory.Mount.Sound.Enable")) {
								sound(p, pl.getConfig().getString("Inventory.Mount.Sound.DisableSound"));
							}
						}

						cooldownMount.put(p.getUniqueId(), pl.getConfig().getInt("Inventory.Cooldown"));
						new BukkitRunnable() {
							@Override
							public void run() {
								cooldownMount.put(p.getUniqueId(), cooldownMount.get(p.getUniqueId()) - 1);
								if (cooldownMount.get(p.getUniqueId()) == 0) {
									cooldownMount.remove(p.getUniqueId());
									cancel();
								}
							}
						}.runTaskTimerAsynchronously(pl, 20, 20);
					} else {
						p.sendMessage(chatManager.chat(p, messagesfile.getString("Message.Cooldown").replace("%cooldown%",
								String.valueOf(cooldownMount.get(p.getUniqueId())))));
					}
				}

				else if (e.getRawSlot() == pl.getConfig().getInt("Inventory.Speed.Slot")) {
					// Speed is written flat: the cooldown case returns early. The cooldown start
					// sits after the chain, so a NOPERMS click also starts it.
					if (cooldownSpeed.containsKey(p.getUniqueId())) {
						p.sendMessage(chatManager.chat(p, messagesfile.getString("Message.Cooldown").replace("%cooldown%",
								String.valueOf(cooldownSpeed.get(p.getUniqueId())))));
						return;
					} else if (!p.isOp() && !p.hasPermission("vop.speed.use")) {
						GuiAdmin.itemToggleED(p, e.getInventory(), "NOPERMS",
								pl.getConfig().getInt("Inventory.Speed.Slot"));
						p.playSound(p.getLocation(), Sound.NOTE_PLING, 20.0F, 25.0F);
					} else if (SQLPlayerData.getSpeed(pl.getMySQL(), p.getUniqueId()) == false) {
						SQLPlayerData.setSpeed(pl.getMySQL(), p.getUniqueId(), true);
						// Duration is 1000000 ticks, about 50000 seconds or nearly 13.9 hours at
						// 20 ticks per second. Amplifier 2 means Speed III, because amplifiers
						// count from 0.
						p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 1000000, 2));
						GuiAdmin.itemToggleED(p, e.getInventory(), "ENABLE",
								pl.getConfig().getInt("Inventory.Speed.Slot"));
						p.sendMessage(chatManager.chat(p, messagesfile.getString("Message.Speed.SendMessage_Enable")));
						if (pl.getConfig().getBoolean("Inventory.Speed.Sound.Enable")) {
							sound(p, pl.getConfig().getString("Inventory.Speed.Sound.EnableSound"));
						}
					} else if (SQLPlayerData.getSpeed(pl.getMySQL(), p.getUniqueId()) == true) {
						SQLPlayerData.setSpeed(pl.getMySQL(), p.getUniqueId(), false);
						// Removes any Speed effect the player has, whatever its source.
						p.removePotionEffect(PotionEffectType.SPEED);
						GuiAdmin.itemToggleED(p, e.getInventory(), "DISABLE",
								pl.getConfig().getInt("Inventory.Speed.Slot"));
						p.sendMessage(chatManager.chat(p, messagesfile.getString("Message.Speed.SendMessage_Disable")));
						if (pl.getConfig().getBoolean("Inventory.Speed.Sound.Enable")) {
							sound(p, pl.getConfig().getString("Inventory.Speed.Sound.DisableSound"));
						}
					}

					// The same one-second countdown as the other toggles.
					cooldownSpeed.put(p.getUniqueId(), pl.getConfig().getInt("Inventory.Cooldown"));
					new BukkitRunnable() {
						@Override
						public void run() {
							cooldownSpeed.put(p.getUniqueId(), cooldownSpeed.get(p.getUniqueId()) - 1);
							if (cooldownSpeed.get(p.getUniqueId()) == 0) {
								cooldownSpeed.remove(p.getUniqueId());
								cancel();
							}
						}
					}.runTaskTimerAsynchronously(pl, 20, 20);
				}
			}
		}
	}

	/**
	 * One of seven open handlers, one per toggle, each repainting its own slot when the menu opens
	 * so the icons match the stored flags. These handlers check only the permission node, not op
	 * status. When the configured slots all differ, their relative order does not matter.
	 */
	@EventHandler
	public void onInventoryOpenItemFly(InventoryOpenEvent e) {
		String name = ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Inventory.Name"));
		String namem = ChatColor.stripColor(name);

		if (ChatColor.stripColor(e.getInventory().getName()).equals(namem) == true) {
			Player p = (Player) e.getPlayer();

			// Paints NOPERMS without the permission, DISABLE when the stored flag is false, and
			// ENABLE when it is true.
			if (!p.hasPermission("vop.fly.use")) {
				GuiAdmin.itemToggleED(p, e.getInventory(), "NOPERMS", pl.getConfig().getInt("Inventory.Fly.Slot"));
			} else if (SQLPlayerData.getFly(pl.getMySQL(), p.getUniqueId()) == false) {
				GuiAdmin.itemToggleED(p, e.getInventory(), "DISABLE", pl.getConfig().getInt("Inventory.Fly.Slot"));
			} else if (SQLPlayerData.getFly(pl.getMySQL(), p.getUniqueId()) == true) {
				GuiAdmin.itemToggleED(p, e.getInventory(), "ENABLE", pl.getConfig().getInt("Inventory.Fly.Slot"));
			}
		}
	}

	/**
	 * Paints the join effect slot from the flag read through getFrwl.
	 */
	@EventHandler
	public void onInventoryOpenItemWool(InventoryOpenEvent e) {
		String name = ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Inventory.Name"));
		String namem = ChatColor.stripColor(name);

		if (ChatColor.stripColor(e.getInventory().getName()).equals(namem) == true) {

			Player p = (Player) e.getPlayer();
			if (!p.hasPermission("vop.joineffect.use")) {
				GuiAdmin.itemToggleED(p, e.getInventory(), "NOPERMS",
						pl.getConfig().getInt("Inventory.JoinEffect.Slot"));
			} else if (SQLPlayerData.getFrwl(pl.getMySQL(), p.getUniqueId()) == false) {
				GuiAdmin.itemToggleED(p, e.getInventory(), "DISABLE",
						pl.getConfig().getInt("Inventory.JoinEffect.Slot"));
			} else if (SQLPlayerData.getFrwl(pl.getMySQL(), p.getUniqueId()) == true) {
				GuiAdmin.itemToggleED(p, e.getInventory(), "ENABLE",
						pl.getConfig().getInt("Inventory.JoinEffect.Slot"));
			}
		}
	}

	/**
	 * Paints the join message slot with the same three-way choice.
	 */
	@EventHandler
	public void onInventoryOpenItemMessageJoin(InventoryOpenEvent e) {
		String name = ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Inventory.Name"));
		String namem = ChatColor.stripColor(name);

		if (ChatColor.stripColor(e.getInventory().getName()).equals(namem) == true) {

			Player p = (Player) e.getPlayer();
			if (!p.hasPermission("vop.messagejoin.use")) {
				GuiAdmin.itemToggleED(p, e.getInventory(), "NOPERMS",
						pl.getConfig().getInt("Inventory.MessageJoin.Slot"));
			} else if (SQLPlayerData.getMessageJoin(pl.getMySQL(), p.getUniqueId()) == false) {
				GuiAdmin.itemToggleED(p, e.getInventory(), "DISABLE",
						pl.getConfig().getInt("Inventory.MessageJoin.Slot"));
			} else if (SQLPlayerData.getMessageJoin(pl.getMySQL(), p.getUniqueId()) == true) {
				GuiAdmin.itemToggleED(p, e.getInventory(), "ENABLE",
						pl.getConfig().getInt("Inventory.MessageJoin.Slot"));
			}
		}
	}

	/**
	 * Paints the visibility slot: ENABLE while other players are shown.
	 */
	@EventHandler
	public void onInventoryOpenItemVisibility(InventoryOpenEvent e) {
		String name = ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Inventory.Name"));
		String namem = ChatColor.stripColor(name);

		if (ChatColor.stripColor(e.getInventory().getName()).equals(namem) == true) {

			Player p = (Player) e.getPlayer();
			if (!p.hasPermission("vop.visibility.use")) {
				GuiAdmin.itemToggleED(p, e.getInventory(), "NOPERMS",
						pl.getConfig().getInt("Inventory.Visibility.Slot"));
			} else if (SQLPlayerData.getVisibility(pl.getMySQL(), p.getUniqueId()) == false) {
				GuiAdmin.itemToggleED(p, e.getInventory(), "DISABLE",
						pl.getConfig().getInt("Inventory.Visibility.Slot"));
			} else if (SQLPlayerData.getVisibility(pl.getMySQL(), p.getUniqueId()) == true) {
				GuiAdmin.itemToggleED(p, e.getInventory(), "ENABLE",
						pl.getConfig().getInt("Inventory.Visibility.Slot"));
			}
		}
	}

	/**
	 * Paints the chat slot from the stored flag only. Opening the menu leaves the in-memory chat
	 * set untouched.
	 */
	@EventHandler
	public void onInventoryOpenItemChat(InventoryOpenEvent e) {
		String name = ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Inventory.Name"));
		String namem = ChatColor.stripColor(name);

		if (ChatColor.stripColor(e.getInventory().getName()).equals(namem) == true) {

			Player p = (Player) e.getPlayer();
			if (!p.hasPermission("vop.chat.use")) {
				GuiAdmin.itemToggleED(p, e.getInventory(), "NOPERMS", pl.getConfig().getInt("Inventory.Chat.Slot"));
			} else if (SQLPlayerData.getChat(pl.getMySQL(), p.getUniqueId()) == false) {
				GuiAdmin.itemToggleED(p, e.getInventory(), "DISABLE", pl.getConfig().getInt("Inventory.Chat.Slot"));
			} else if (SQLPlayerData.getChat(pl.getMySQL(), p.getUniqueId()) == true) {
				GuiAdmin.itemToggleED(p, e.getInventory(), "ENABLE", pl.getConfig().getInt("Inventory.Chat.Slot"));
			}
		}
	}

	/**
	 * Paints the mount slot with the same three-way choice.
	 */
	@EventHandler
	public void onInventoryOpenItemMount(InventoryOpenEvent e) {
		String name = ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Inventory.Name"));
		String namem = ChatColor.stripColor(name);

		if (ChatColor.stripColor(e.getInventory().getName()).equals(namem) == true) {

			Player p = (Player) e.getPlayer();

			if (!p.hasPermission("vop.mount.use")) {
				GuiAdmin.itemToggleED(p, e.getInventory(), "NOPERMS", pl.getConfig().getInt("Inventory.Mount.Slot"));
			} else if (SQLPlayerData.getMount(pl.getMySQL(), p.getUniqueId()) == false) {
				GuiAdmin.itemToggleED(p, e.getInventory(), "DISABLE", pl.getConfig().getInt("Inventory.Mount.Slot"));
			} else if (SQLPlayerData.getMount(pl.getMySQL(), p.getUniqueId()) == true) {
				GuiAdmin.itemToggleED(p, e.getInventory(), "ENABLE", pl.getConfig().getInt("Inventory.Mount.Slot"));
			}
		}
	}

	/**
	 * Paints the speed slot. Opening the menu only paints and does not reapply or remove the
	 * potion effect.
	 */
	@EventHandler
	public void onInventoryOpenItemSpeed(InventoryOpenEvent e) {
		String name = ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("Inventory.Name"));
		String namem = ChatColor.stripColor(name);

		if (ChatColor.stripColor(e.getInventory().getName()).equals(namem) == true) {

			Player p = (Player) e.getPlayer();

			if (!p.hasPermission("vop.speed.use")) {
				GuiAdmin.itemToggleED(p, e.getInventory(), "NOPERMS", pl.getConfig().getInt("Inventory.Speed.Slot"));
			} else if (SQLPlayerData.getSpeed(pl.getMySQL(), p.getUniqueId()) == false) {
				GuiAdmin.itemToggleED(p, e.getInventory(), "DISABLE", pl.getConfig().getInt("Inventory.Speed.Slot"));
			} else if (SQLPlayerData.getSpeed(pl.getMySQL(), p.getUniqueId()) == true) {
				GuiAdmin.itemToggleED(p, e.getInventory(), "ENABLE", pl.getConfig().getInt("Inventory.Speed.Slot"));
			}
		}
	}

	/**
	 * Runs for every chat message. It warns a sender whose name is in the chat set, then removes
	 * each player in the set from the recipients.
	 */
	@EventHandler
	public void onPlayerChatEvent(AsyncPlayerChatEvent event) {
		Player p = event.getPlayer();

		final messageAdmin messageA = messageAdmin.getManager();
		FileConfiguration messagesfile = messageA.messages();
		// The message is not cancelled, so a player with chat off can still send. Only this notice
		// is added, and the loop below also removes the sender from the recipients.
		if (chat.contains(p.getName())) {
			p.sendMessage(chatManager.chat(p, messagesfile.getString("Message.Chat.Message_ChatActivate")));
		}
		// Each name is resolved to an online player on every message, because the set stores names
		// rather than player objects.
		for (Iterator<String> iterator = chat.iterator(); iterator.hasNext();) {
			event.getRecipients().remove(pl.getServer().getPlayer(iterator.next()));
		}
	}

	/**
	 * Acts only when the right-clicked entity is a player, and the clicker's own mount flag
	 * decides. If it is true, the clicker becomes a passenger of the clicked player. If it is
	 * false, the clicker gets a notice and the interaction is cancelled.
	 */
	@EventHandler
	public void onMontura(PlayerInteractEntityEvent e) {
		if ((e.getRightClicked() instanceof Player)) {
			Player player = e.getPlayer();
			Player interactuado = (Player) e.getRightClicked();

			final messageAdmin messageA = messageAdmin.getManager();
			FileConfiguration messagesfile = messageA.messages();

			if (SQLPlayerData.getMount(pl.getMySQL(), player.getUniqueId())) {
				interactuado.setPassenger(player);
			} else if (!SQLPlayerData.getMount(pl.getMySQL(), player.getUniqueId())) {
				// "%player_mount%" is filled with the name of the player who was clicked, not the
				// clicker.
				player.sendMessage(chatManager.chat(player, messagesfile.getString("Message.Mount.Player_Disabled")
						.replace("%player_mount%", interactuado.getName())));
				e.setCancelled(true);
			}
		}
	}

	/**
	 * Plays the sound named in config at volume 1 and pitch 1. The name must match a Sound enum
	 * constant exactly, because Sound.valueOf throws IllegalArgumentException for any other
	 * string.
	 */
	public void sound(final Player p, final String soundname) {
		p.playSound(p.getLocation(), Sound.valueOf(soundname), 1, 1);
	}
}
