/*
 * Builds and opens a chest-style settings menu for a player on a Bukkit server. It holds one item
 * per feature (visibility, chat, speed, mount, join message, fly and join effect), a close item,
 * and an optional profile head. openGui drives everything. For each feature it first calls the
 * matching builder, which reads material, amount, data, name, lore and slot from the plugin config
 * and fills the lore's %status% from the player's permission and stored setting. It then calls
 * itemToggleED to put an indicator head nine slots below. Every static builder reads the plugin
 * through the static pl field, so a GuiAdmin must be constructed before any of them runs, and
 * getCustomSkull supplies the textured indicator heads by writing a GameProfile into skull meta
 * through reflection.
 */
package vo.Admin;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

import vo.Listener.SQLPlayerData;
import vo.Main;
import vo.Manager.chatManager;

public class GuiAdmin {

    /**
     * Plugin instance used by every static builder below; only the constructor sets it, and each
     * new GuiAdmin replaces the value for all static callers at once.
     */
    private static Main pl;
    /**
     * Reflective handle to the skull meta's profile field, looked up by getCustomSkull on its
     * first call and reused afterwards, so it stays bound to the meta class it was first resolved
     * against.
     */
    private static Field profileField;

    public GuiAdmin(Main pl) {
        // Assigns the static field through this, so constructing an instance is how the plugin
        // reaches the static methods.
        this.pl = pl;
        
    }

    public static int taskIDN = 0;

    public void openGui(Player p) {
        // Size comes straight from Inventory.Size, and Bukkit accepts only multiples of 9 for this
        // kind of inventory. Each feature slot plus 9 must also fit inside it for the indicator
        // row, e.g. size 27 allows feature slots up to 17, whose indicator lands at 26. The title
        // is passed through chatManager.chat first.
        Inventory inv = Bukkit.createInventory(null, pl.getConfig().getInt("Inventory.Size"), chatManager.chat(p, pl.getConfig().getString("Inventory.Name")));
            // Each feature item is placed before its indicator because itemToggleED writes only
            // when the feature slot is already filled; swapping the two calls would leave the
            // indicator slot empty.
            itemVisibility(p, inv);
            // The stored setting is read from MySQL here and again inside itemVisibility, and the
            // else-if queries a second time when the first read is false. Only ENABLE or DISABLE
            // is passed, so the indicator follows the stored value even when the lore shows the
            // no-permission status.
            if (SQLPlayerData.getVisibility(pl.getMySQL(), p.getUniqueId())) {
                itemToggleED(p, inv, "ENABLE", pl.getConfig().getInt("Inventory.Visibility.Slot"));
            } else if (!SQLPlayerData.getVisibility(pl.getMySQL(), p.getUniqueId())) {
                itemToggleED(p, inv, "DISABLE", pl.getConfig().getInt("Inventory.Visibility.Slot"));
            }

            // Same builder-then-indicator pattern, with the indicator chosen by the stored chat
            // setting and placed at Inventory.Chat.Slot plus 9.
            itemChat(p, inv);
            if (SQLPlayerData.getChat(pl.getMySQL(), p.getUniqueId())) {
                itemToggleED(p, inv, "ENABLE", pl.getConfig().getInt("Inventory.Chat.Slot"));
            } else if (!SQLPlayerData.getChat(pl.getMySQL(), p.getUniqueId())) {
                itemToggleED(p, inv, "DISABLE", pl.getConfig().getInt("Inventory.Chat.Slot"));
            }

            itemSpeed(p, inv);
            if (SQLPlayerData.getSpeed(pl.getMySQL(), p.getUniqueId())) {
                itemToggleED(p, inv, "ENABLE", pl.getConfig().getInt("Inventory.Speed.Slot"));
            } else if (!SQLPlayerData.getSpeed(pl.getMySQL(), p.getUniqueId())) {
                itemToggleED(p, inv, "DISABLE", pl.getConfig().getInt("Inventory.Speed.Slot"));
            }
            
            // Mount follows the same pattern, reading getMount and using Inventory.Mount.Slot as
            // the base for its indicator.
            itemMount(p, inv);
            if (SQLPlayerData.getMount(pl.getMySQL(), p.getUniqueId())) {
                itemToggleED(p, inv, "ENABLE", pl.getConfig().getInt("Inventory.Mount.Slot"));
            } else if (!SQLPlayerData.getMount(pl.getMySQL(), p.getUniqueId())) {
                itemToggleED(p, inv, "DISABLE", pl.getConfig().getInt("Inventory.Mount.Slot"));
            }
            
            // Join message state is read through getMessageJoin, and the indicator choice does not
            // look at vop.messagejoin.use.
            itemMessageJoin(p, inv);
            if (SQLPlayerData.getMessageJoin(pl.getMySQL(), p.getUniqueId())) {
                itemToggleED(p, inv, "ENABLE", pl.getConfig().getInt("Inventory.MessageJoin.Slot"));
            } else if (!SQLPlayerData.getMessageJoin(pl.getMySQL(), p.getUniqueId())) {
                itemToggleED(p, inv, "DISABLE", pl.getConfig().getInt("Inventory.MessageJoin.Slot"));
            }

            itemFly(p, inv);
            if (SQLPlayerData.getFly(pl.getMySQL(), p.getUniqueId())) {
                itemToggleED(p, inv, "ENABLE", pl.getConfig().getInt("Inventory.Fly.Slot"));
            } else if (!SQLPlayerData.getFly(pl.getMySQL(), p.getUniqueId())) {
                itemToggleED(p, inv, "DISABLE", pl.getConfig().getInt("Inventory.Fly.Slot"));
            }

            // The join effect's stored state is read through getFrwl, while its slot comes from
            // the JoinEffect config section.
            itemJoinWool(p, inv);
            if (SQLPlayerData.getFrwl(pl.getMySQL(), p.getUniqueId())) {
                itemToggleED(p, inv, "ENABLE", pl.getConfig().getInt("Inventory.JoinEffect.Slot"));
            } else if (!SQLPlayerData.getFrwl(pl.getMySQL(), p.getUniqueId())) {
                itemToggleED(p, inv, "DISABLE", pl.getConfig().getInt("Inventory.JoinEffect.Slot"));
            }
            
            // The close item has no status or indicator and is always placed; the profile head is
            // added only when Inventory.Profile.Enable is true.
            itemClose(p, inv);
            if (pl.getConfig().getBoolean("Inventory.Profile.Enable")) {
                itemProfile(p, inv);
            }
            // Opening comes last so the player receives the menu with every slot already filled.
            p.openInventory(inv);
        }

    /**
     * Builds the close item from the Inventory.Close section, places it in its configured slot and
     * returns the same stack; its lore lines only go through chatManager.chat, with no %status%
     * replacement.
     */
    public static ItemStack itemClose(Player p, Inventory inv) {
        // Material.getMaterial matches the configured name against the enum by exact name, and the
        // Data int is narrowed to short for the damage value, so a value of 70000 would wrap to
        // 4464.
        ItemStack Close = new ItemStack(Material.getMaterial(pl.getConfig().getString("Inventory.Close.Material")), pl.getConfig().getInt("Inventory.Close.Amount"), (short) pl.getConfig().getInt("Inventory.Close.Data"));
        ItemMeta Closemeta = Close.getItemMeta();
            Closemeta.setDisplayName(chatManager.chat(p, pl.getConfig().getString("Inventory.Close.DisplayName")));
            List<String> lore1for = pl.getConfig().getStringList("Inventory.Close.Lore");
            ArrayList<String> lore1 = new ArrayList<String>();
                for (String l : lore1for) {
                    lore1.add(chatManager.chat(p, l));
            }
        Closemeta.setLore(lore1);
        Close.setItemMeta(Closemeta);
        inv.setItem(pl.getConfig().getInt("Inventory.Close.Slot"), Close);
        return Close;
    }

    /**
     * Builds a skull showing the player's own head through setOwner with the player's name, rather
     * than a custom texture; name, lore and slot come from Inventory.Profile.
     */
    public static ItemStack itemProfile(Player p, Inventory inv) {
        ItemStack Profile = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        SkullMeta Profilemeta = (SkullMeta) Profile.getItemMeta();
            Profilemeta.setDisplayName(chatManager.chat(p, pl.getConfig().getString("Inventory.Profile.DisplayName")));
            Profilemeta.setOwner(p.getName());
            List<String> lore1for = pl.getConfig().getStringList("Inventory.Profile.Lore");
            ArrayList<String> lore1 = new ArrayList<String>();
                for (String l : lore1for) {
                    lore1.add(chatManager.chat(p, l));
            }
        Profilemeta.setLore(lore1);
        Profile.setItemMeta(Profilemeta);
        inv.setItem(pl.getConfig().getInt("Inventory.Profile.Slot"), Profile);
        return Profile;
    }
    
    /**
     * Builds the join message item; its %status% placeholder is filled with one of three config
     * texts, chosen first by permission and then by the stored setting.
     */
    public static ItemStack itemMessageJoin(Player p, Inventory inv) {
        ItemStack messagejoin = new ItemStack(Material.getMaterial(pl.getConfig().getString("Inventory.MessageJoin.Material")), pl.getConfig().getInt("Inventory.MessageJoin.Amount"), (short) pl.getConfig().getInt("Inventory.MessageJoin.Data"));
        ItemMeta messagejoinmeta = messagejoin.getItemMeta();
            messagejoinmeta.setDisplayName(chatManager.chat(p, pl.getConfig().getString("Inventory.MessageJoin.DisplayName")));
        List<String> lore1for = pl.getConfig().getStringList("Inventory.MessageJoin.Lore");
        ArrayList<String> lore1 = new ArrayList<String>();
        
            // Permission is checked before the stored value, so a player without
            // vop.messagejoin.use sees Inventory.Status.NoPerms even when the database has the
            // feature on.
            if (p.hasPermission("vop.messagejoin.use")) {
                    if (SQLPlayerData.getMessageJoin(pl.getMySQL(), p.getUniqueId())) {
                        for (String l : lore1for) {
                            // The status text is run through chatManager.chat, substituted into
                            // the line, and the whole line is then run through chatManager.chat
                            // again, e.g. lore "State: %status%" becomes chat(p, "State: " +
                            // chat(p, enableText)).
                            l = l.replace("%status%", chatManager.chat(p, pl.getConfig().getString("Inventory.Status.Enable")));
                            lore1.add(chatManager.chat(p, l));
                        }
                    } else if (!SQLPlayerData.getMessageJoin(pl.getMySQL(), p.getUniqueId())) {
                        for (String l : lore1for) {
                            l = l.replace("%status%", chatManager.chat(p, pl.getConfig().getString("Inventory.Status.Disable")));
                            lore1.add(chatManager.chat(p, l));
                        }
                    }
                } else if (!p.hasPermission("vop.messagejoin.use")) {
                    for (String l : lore1for) {
                        l = l.replace("%status%", chatManager.chat(p, pl.getConfig().getString("Inventory.Status.NoPerms")));
                        lore1.add(chatManager.chat(p, l));
                    }
                }
                
            messagejoinmeta.setLore(lore1);
            messagejoin.setItemMeta(messagejoinmeta);
            inv.setItem(pl.getConfig().getInt("Inventory.MessageJoin.Slot"), messagejoin);
            
        return messagejoin;
    }

    /**
     * Same three-way lore choice as itemMessageJoin, keyed by vop.visibility.use and the stored
     * visibility setting; the stack placed here is what itemToggleED later finds at
     * Inventory.Visibility.Slot.
     */
    public static ItemStack itemVisibility(Player p, Inventory inv) {
            ItemStack visibility = new ItemStack(Material.getMaterial(pl.getConfig().getString("Inventory.Visibility.Material")), pl.getConfig().getInt("Inventory.Visibility.Amount"), (short) pl.getConfig().getInt("Inventory.Visibility.Data"));
            ItemMeta visibilitymeta = visibility.getItemMeta();
            visibilitymeta.setDisplayName(chatManager.chat(p, pl.getConfig().getString("Inventory.Visibility.DisplayName")));
            List<String> lore1for = pl.getConfig().getStringList("Inventory.Visibility.Lore");
            ArrayList<String> lore1 = new ArrayList<String>();
                if (p.hasPermission("vop.visibility.use")) {
                    if (SQLPlayerData.getVisibility(pl.getMySQL(), p.getUniqueId())) {
                        for (String l : lore1for) {
                            l = l.replace("%status%", chatManager.chat(p, pl.getConfig().getString("Inventory.Status.Enable")));
                            lore1.add(chatManager.chat(p, l));
                        }
                    } else if (!SQLPlayerData.getVisibility(pl.getMySQL(), p.getUniqueId())) {
                        for (String l : lore1for) {
                            l = l.replace("%status%", chatManager.chat(p, pl.getConfig().getString("Inventory.Status.Disable")));
                            lore1.add(chatManager.chat(p, l));
                        }
                    }
                } else if (!p.hasPermission("vop.visibility.use")) {
                    for (String l : lore1for) {
                        l = l.replace("%status%", chatManager.chat(p, pl.getConfig().getString("Inventory.Status.NoPerms")));
                        lore1.add(chatManager.chat(p, l));
                    }
                }

            visibilitymeta.setLore(lore1);
            visibility.setItemMeta(visibilitymeta);
            inv.setItem(pl.getConfig().getInt("Inventory.Visibility.Slot"), visibility);

        return visibility;
    }

    /**
     * Chat item, built the same way with vop.chat.use and getChat deciding which status text fills
     * %status%.
     */
    public static ItemStack itemChat(Player p, Inventory inv) {
            ItemStack chat = new ItemStack(Material.getMaterial(pl.getConfig().getString("Inventory.Chat.Material")), pl.getConfig().getInt("Inventory.Chat.Amount"), (short) pl.getConfig().getInt("Inventory.Chat.Data"));
            ItemMeta chatmeta = chat.getItemMeta();
            chatmeta.setDisplayName(chatManager.chat(p, pl.getConfig().getString("Inventory.Chat.DisplayName")));
            List<String> lore1for = pl.getConfig().getStringList("Inventory.Chat.Lore");
            ArrayList<String> lore1 = new ArrayList<String>();
                if (p.hasPermission("vop.chat.use")) {
                    if (SQLPlayerData.getChat(pl.getMySQL(), p.getUniqueId())) {
                        for (String l : lore1for) {
                            l = l.replace("%status%", chatManager.chat(p, pl.getConfig().getString("Inventory.Status.Enable")));
                            lore1.add(chatManager.chat(p, l));
                        }
                    } else if (!SQLPlayerData.getChat(pl.getMySQL(), p.getUniqueId())) {
                        for (String l : lore1for) {
                            l = l.replace("%status%", chatManager.chat(p, pl.getConfig().getString("Inventory.Status.Disable")));
                            lore1.add(chatManager.chat(p, l));
                        }
                    }
                } else if (!p.hasPermission("vop.chat.use")) {
                    for (String l : lore1for) {
                        l = l.replace("%status%", chatManager.chat(p, pl.getConfig().getString("Inventory.Status.NoPerms")));
                        lore1.add(chatManager.chat(p, l));
                    }
                }
                
            chatmeta.setLore(lore1);
            chat.setItemMeta(chatmeta);
            inv.setItem(pl.getConfig().getInt("Inventory.Chat.Slot"), chat);
            
        return chat;
    }

    /**
     * Speed item, built the same way with vop.speed.use and getSpeed deciding the status text.
     */
    public static ItemStack itemSpeed(Player p, Inventory inv) {
            ItemStack speed = new ItemStack(Material.getMaterial(pl.getConfig().getString("Inventory.Speed.Material")), pl.getConfig().getInt("Inventory.Speed.Amount"), (short) pl.getConfig().getInt("Inventory.Speed.Data"));
            ItemMeta speedmeta = speed.getItemMeta();
            speedmeta.setDisplayName(chatManager.chat(p, pl.getConfig().getString("Inventory.Speed.DisplayName")));
            List<String> lore1for = pl.getConfig().getStringList("Inventory.Speed.Lore");
            ArrayList<String> lore1 = new ArrayList<String>();
                if (p.hasPermission("vop.speed.use")) {
                    if (SQLPlayerData.getSpeed(pl.getMySQL(), p.getUniqueId())) {
                        for (String l : lore1for) {
                            l = l.replace("%status%", chatManager.chat(p, pl.getConfig().getString("Inventory.Status.Enable")));
                            lore1.add(chatManager.chat(p, l));
                        }
                    } else if (!SQLPlayerData.getSpeed(pl.getMySQL(), p.getUniqueId())) {
                        for (String l : lore1for) {
                            l = l.replace("%status%", chatManager.chat(p, pl.getConfig().getString("Inventory.Status.Disable")));
                            lore1.add(chatManager.chat(p, l));
                        }
                    }
                } else if (!p.hasPermission("vop.speed.use")) {
                    for (String l : lore1for) {
                        l = l.replace("%status%", chatManager.chat(p, pl.getConfig().getString("Inventory.Status.NoPerms")));
                        lore1.add(chatManager.chat(p, l));
                    }
                }

            speedmeta.setLore(lore1);
            speed.setItemMeta(speedmeta);
            inv.setItem(pl.getConfig().getInt("Inventory.Speed.Slot"), speed);
        return speed;
    }
    
    /**
     * Mount item, built the same way with vop.mount.use and getMount deciding the status text.
     */
    public static ItemStack itemMount(Player p, Inventory inv) {
            ItemStack mount = new ItemStack(Material.getMaterial(pl.getConfig().getString("Inventory.Mount.Material")), pl.getConfig().getInt("Inventory.Mount.Amount"), (short) pl.getConfig().getInt("Inventory.Mount.Data"));
            ItemMeta mountmeta = mount.getItemMeta();
            mountmeta.setDisplayName(chatManager.chat(p, pl.getConfig().getString("Inventory.Mount.DisplayName")));
            List<String> lore1for = pl.getConfig().getStringList("Inventory.Mount.Lore");
            ArrayList<String> lore1 = new ArrayList<String>();
                if (p.hasPermission("vop.mount.use")) {
                    if (SQLPlayerData.getMount(pl.getMySQL(), p.getUniqueId())) {
                        for (String l : lore1for) {
                            l = l.replace("%status%", chatManager.chat(p, pl.getConfig().getString("Inventory.Status.Enable")));
                            lore1.add(chatManager.chat(p, l));
                        }
                    } else if (!SQLPlayerData.getMount(pl.getMySQL(), p.getUniqueId())) {
                        for (String l : lore1for) {
                            l = l.replace("%status%", chatManager.chat(p, pl.getConfig().getString("Inventory.Status.Disable")));
                            lore1.add(chatManager.chat(p, l));
                        }
                    }
                } else if (!p.hasPermission("vop.mount.use")) {
                    for (String l : lore1for) {
                        l = l.replace("%status%", chatManager.chat(p, pl.getConfig().getString("Inventory.Status.NoPerms")));
                        lore1.add(chatManager.chat(p, l));
                    }
                }

            mountmeta.setLore(lore1);
            mount.setItemMeta(mountmeta);
            inv.setItem(pl.getConfig().getInt("Inventory.Mount.Slot"), mount);
        return mount;
    }

    /**
     * Fly item, built the same way with vop.fly.use and getFly deciding the status text.
     */
    public static ItemStack itemFly(Player p, Inventory inv) {
            ItemStack fly = new ItemStack(Material.getMaterial(pl.getConfig().getString("Inventory.Fly.Material")), pl.getConfig().getInt("Inventory.Fly.Amount"), (short) pl.getConfig().getInt("Inventory.Fly.Data"));
            ItemMeta flymeta = fly.getItemMeta();
            flymeta.setDisplayName(chatManager.chat(p, pl.getConfig().getString("Inventory.Fly.DisplayName")));
            List<String> lore1for = pl.getConfig().getStringList("Inventory.Fly.Lore");
            ArrayList<String> lore1 = new ArrayList<String>();
            if (p.hasPermission("vop.fly.use")) {
                if (SQLPlayerData.getFly(pl.getMySQL(), p.getUniqueId())) {
                    for (String l : lore1for) {
                        l = l.replace("%status%", chatManager.chat(p, pl.getConfig().getString("Inventory.Status.Enable")));
                        lore1.add(chatManager.chat(p, l));
                    }
                } else if (!SQLPlayerData.getFly(pl.getMySQL(), p.getUniqueId())) {
                    for (String l : lore1for) {
                        l = l.replace("%status%", chatManager.chat(p, pl.getConfig().getString("Inventory.Status.Disable")));
                        lore1.add(chatManager.chat(p, l));
                    }
                }
            } else if (!p.hasPermission("vop.fly.use")) {
                    for (String l : lore1for) {
                        l = l.replace("%status%", chatManager.chat(p, pl.getConfig().getString("Inventory.Status.NoPerms")));
                        lore1.add(chatManager.chat(p, l));
                    }
            }

            flymeta.setLore(lore1);
            fly.setItemMeta(flymeta);
            inv.setItem(pl.getConfig().getInt("Inventory.Fly.Slot"), fly);

        return fly;
    }

    /**
     * Join effect item, built the same way with vop.joineffect.use and getFrwl deciding the status
     * text; a missing or empty Lore list yields an item with no lore lines.
     */
    public static ItemStack itemJoinWool(Player p, Inventory inv) {
            ItemStack Wool = new ItemStack(Material.getMaterial(pl.getConfig().getString("Inventory.JoinEffect.Material")), pl.getConfig().getInt("Inventory.JoinEffect.Amount"), (short) pl.getConfig().getInt("Inventory.JoinEffect.Data"));
            ItemMeta Woolmeta = Wool.getItemMeta();
            Woolmeta.setDisplayName(chatManager.chat(p, pl.getConfig().getString("Inventory.JoinEffect.DisplayName")));
            List<String> lore1for = pl.getConfig().getStringList("Inventory.JoinEffect.Lore");
            ArrayList<String> lore1 = new ArrayList<String>();
            if (p.hasPermission("vop.joineffect.use")) {
                if (SQLPlayerData.getFrwl(pl.getMySQL(), p.getUniqueId())) {
                    for (String l : lore1for) {
                        l = l.replace("%status%", chatManager.chat(p, pl.getConfig().getString("Inventory.Status.Enable")));
                        lore1.add(chatManager.chat(p, l));
                    }
                } else if (!SQLPlayerData.getFrwl(pl.getMySQL(), p.getUniqueId())) {
                    for (String l : lore1for) {
                        l = l.replace("%status%", chatManager.chat(p, pl.getConfig().getString("Inventory.Status.Disable")));
                        lore1.add(chatManager.chat(p, l));
                    }
                }
            } else if (!p.hasPermission("vop.joineffect.use")) {
                    for (String l : lore1for) {
                        l = l.replace("%status%", chatManager.chat(p, pl.getConfig().getString("Inventory.Status.NoPerms")));
                        lore1.add(chatManager.chat(p, l));
                    }
            }
            Woolmeta.setLore(lore1);
            Wool.setItemMeta(Woolmeta);
            inv.setItem(pl.getConfig().getInt("Inventory.JoinEffect.Slot"), Wool);

        return Wool;
    }

    // Places the toggle indicator skull in the row below the given slot
    public static void itemToggleED(Player p, Inventory inv, String type, int slot) {
        // The type string is matched exactly and case-sensitively against ENABLE, DISABLE and
        // NOPERMS, and any other value places nothing; each branch reads its own
        // Inventory.ToggleItem section for texture id, name and lore.
        if (type.equals("ENABLE")) {
            // Writes only when the feature slot already holds an item, and always one row down in
            // the 9-wide grid, e.g. a feature at slot 11 gets its head at slot 20.
            if (inv.getItem(slot) != null) {
                // The textured head from getCustomSkull is wrapped in a new ItemStack, and its
                // meta is then replaced with the configured name and colored lore.
                ItemStack item = new ItemStack(getCustomSkull(pl.getConfig().getString("Inventory.ToggleItem.ENABLE.Minecraft-URL")));
                        ItemMeta meta = item.getItemMeta();
                        meta.setDisplayName(chatManager.chat(p, pl.getConfig().getString("Inventory.ToggleItem.ENABLE.DisplayName")));
                        List<String> lore = pl.getConfig().getStringList("Inventory.ToggleItem.ENABLE.Lore");
                        final ArrayList<String> coloredLore = new ArrayList<>();
                            for (final String s : lore) {
                                coloredLore.add(chatManager.chat(p, s));
                            }
                        meta.setLore(coloredLore);
                        item.setItemMeta(meta);
                        inv.setItem(slot + 9, item);
                    }
        } else if (type.equals("DISABLE")) {
            // Same steps as the ENABLE branch, reading the DISABLE section for the texture, name
            // and lore.
            if (inv.getItem(slot) != null) {
                ItemStack item2 = new ItemStack(getCustomSkull(pl.getConfig().getString("Inventory.ToggleItem.DISABLE.Minecraft-URL")));
                    ItemMeta meta2 = item2.getItemMeta();
                    meta2.setDisplayName(chatManager.chat(p, pl.getConfig().getString("Inventory.ToggleItem.DISABLE.DisplayName")));
                    List<String> lore2 = pl.getConfig().getStringList("Inventory.ToggleItem.DISABLE.Lore");
                    final ArrayList<String> coloredLore2 = new ArrayList<>();
                        for (final String s : lore2) {
                            coloredLore2.add(chatManager.chat(p, s));
                        }
                    meta2.setLore(coloredLore2);
                    item2.setItemMeta(meta2);
                    inv.setItem(slot + 9, item2);
            }
        } else if (type.equals("NOPERMS")) {
            // Same steps again, reading the NOPERMS section for the texture, name and lore.
            if (inv.getItem(slot) != null) {
                    ItemStack item3 = new ItemStack(getCustomSkull(pl.getConfig().getString("Inventory.ToggleItem.NOPERMS.Minecraft-URL")));
                        ItemMeta meta3 = item3.getItemMeta();
                        meta3.setDisplayName(chatManager.chat(p, pl.getConfig().getString("Inventory.ToggleItem.NOPERMS.DisplayName")));
                        List<String> lore3 = pl.getConfig().getStringList("Inventory.ToggleItem.NOPERMS.Lore");
                        final ArrayList<String> coloredLore3 = new ArrayList<>();
                            for (final String s : lore3) {
                                coloredLore3.add(chatManager.chat(p, s));
                            }
                        meta3.setLore(coloredLore3);
                        item3.setItemMeta(meta3);
                        inv.setItem(slot + 9, item3);
                    }
        }
            
    }

    /**
     * Restyles the given stack with the RANKS name and lore and places it nine slots below slot,
     * only for players holding vop.ranks; otherwise nothing changes. Unlike itemToggleED, it edits
     * the caller's own stack and does not check whether slot is filled.
     */
    public static void itemRanks(ItemStack item3, Player p, Inventory inv, int slot) {
            if (p.hasPermission("vop.ranks")) {
                        ItemMeta meta3 = item3.getItemMeta();
                        meta3.setDisplayName(chatManager.chat(p, pl.getConfig().getString("Inventory.ToggleItem.RANKS.DisplayName")));
                        List<String> lore3 = pl.getConfig().getStringList("Inventory.ToggleItem.RANKS.Lore");
                            final ArrayList<String> coloredLore3 = new ArrayList<>();
                                for (final String s : lore3) {
                                    coloredLore3.add(chatManager.chat(p, s));
                                }
                            meta3.setLore(coloredLore3);
                            item3.setItemMeta(meta3);
                            inv.setItem(slot + 9, item3);
                        }
    }

    // Builds a player head with a custom texture by injecting a GameProfile into the skull meta via reflection
    public static ItemStack getCustomSkull(final String minecraftURL) {
        // The config holds only the texture id, and the fixed texture host prefix is prepended
        // here to form the full skin URL.
        final String url = "https://textures.minecraft.net/texture/" + minecraftURL;
        ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
        SkullMeta meta = (SkullMeta)item.getItemMeta();
        // A random UUID per call gives each head its own profile; the name stays null, and only
        // the textures property is filled.
        final GameProfile profile = new GameProfile(UUID.randomUUID(), null);
        // The skin URL is wrapped in the textures JSON shape and Base64-encoded to form the
        // property value; getBytes and new String both use the platform default charset.
        final byte[] data = Base64.getEncoder().encode(String.format("{textures:{SKIN:{url:\"%s\"}}}", url).getBytes());
        profile.getProperties().put("textures", new Property("textures", new String(data)));
        try {
            // getDeclaredField runs on the meta's runtime class only when nothing is cached yet,
            // and the result is kept in the static field for later calls.
            if (GuiAdmin.profileField == null) {
                GuiAdmin.profileField = meta.getClass().getDeclaredField("profile");
            }
            // setAccessible is applied on every call before set writes the profile into the
            // non-public field; the meta must then be written back with setItemMeta for the item
            // to carry the texture.
            GuiAdmin.profileField.setAccessible(true);
            GuiAdmin.profileField.set(meta, profile);
            item.setItemMeta(meta);
            return item;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
