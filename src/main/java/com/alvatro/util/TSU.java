/*
 * Reads a trade sign's text and its stored properties to move items between the sign and a
 * player's first 36 inventory slots, to drift and display prices, and to check sign text. The
 * stored properties are "amount" (one count, or two space-separated counts), "baseprice",
 * "chances" and "owner". Item names on sign lines are resolved through TradeSigns.items to a
 * material name and a data value. hasEnough and hasSpace only count items, while takeFromInv and
 * addToInv change the inventory. Each method re-reads the sign and those lookups on every call, so
 * nothing is carried between calls except the shared Random.
 */
package com.alvatro.util;

import com.alvatro.main.TradeSigns;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class TSU {

    /**
     * One generator shared by every updateChances call to roll price moves.
     */
    private static Random random = new Random();
    /**
     * Public and mutable, but no method in this class reads it; updateChances uses its own local
     * price.
     */
    public static int price = 1000;
    /**
     * These three dotted node names are shared constants; no method in this class reads them.
     */
    public static String nocost = "tradesigns.signs.nocost";
    public static String override = "tradesigns.signs.override";
    public static String setsignprice = "tradesigns.setsignprice";

    /**
     * Removes the sign's first amount of the line-1 item (same material and data value) from slots
     * 0 to 35 in order. A stack holding more than is still owed is shrunk, and one holding the
     * same or fewer is cleared. Items already taken stay taken if it returns false. Example: owing
     * 20 with stacks of 5 and 30, the 5 is cleared (total 5), the 30 becomes 15 (total 20), and it
     * returns true.
     */
    public static boolean takeFromInv(Player player, Sign sign) {
        int total = 0;
        short data = TradeSigns.items.getData(sign.getLine(1));
        int amount = 0;
        // The amount property is "N" or "N M"; only N, the count for the line-1 item, is used
        // here. A non-numeric value throws NumberFormatException.
        if (TradeSigns.signs.getProperty(sign, "amount").contains(" ")) {
            amount = Integer.parseInt(TradeSigns.signs.getProperty(sign, "amount").split(" ")[0]);
        } else {
            amount = Integer.parseInt(TradeSigns.signs.getProperty(sign, "amount"));
        }
        int left = amount - total;
        Material type = Material.getMaterial(TradeSigns.items.getType(sign.getLine(1)));
        ItemStack[] stacks = player.getInventory().getContents();

        // Only indices 0 to 35 are scanned, so any slots beyond them in getContents are left
        // alone.
        for (int slot = 0; slot < 36; slot++) {
            ItemStack item = stacks[slot];
            left = amount - total;

            // Comparing getData().getData() with the sign's data value keeps variants of one
            // material apart.
            if (item != null && item.getType().equals(type) && item.getData().getData() == data) {
                if (item.getAmount() > left) {
                    // This stack has more than is owed, so it keeps the surplus and the whole
                    // remainder counts as taken.
                    item.setAmount(item.getAmount() - left);
                    player.getInventory().setItem(slot, item);
                    total += left;
                    if (total >= amount) {
                        return true;
                    }
                } else if (item.getAmount() <= left) {
                    player.getInventory().setItem(slot, null);
                    total += item.getAmount();
                    if (total >= amount) {
                        return true;
                    }
                }
            }
        }
        // Covers a loop that ends without its own return, e.g. an amount of 0 with no matching
        // stack gives true here.
        if (total >= amount) {
            return true;
        }
        return false;
    }

    public static boolean addToInv(Player player, Sign sign) {
        int total = 0;
        short data = TradeSigns.items.getData(sign.getLine(1));
        short tradeData = TradeSigns.items.getData(sign.getLine(3));

        int amount = 0;
        int tradeAmount = 0;
        // With "N M", N is the line-1 count and M the line-3 count; with a single number
        // tradeAmount stays 0.
        if (TradeSigns.signs.getProperty(sign, "amount").contains(" ")) {
            amount = Integer.parseInt(TradeSigns.signs.getProperty(sign, "amount").split(" ")[0]);
            tradeAmount = Integer.parseInt(TradeSigns.signs.getProperty(sign, "amount").split(" ")[1]);
        } else {
            amount = Integer.parseInt(TradeSigns.signs.getProperty(sign, "amount"));
        }
        int left = amount - total;
        int tradeLeft = tradeAmount - total;
        Material type = Material.getMaterial(TradeSigns.items.getType(sign.getLine(1)));
        Material tradeType = Material.getMaterial(TradeSigns.items.getType(sign.getLine(3)));
        int max = type.getMaxStackSize();
        // tradeMax starts as the line-1 material's limit and takes the line-3 material's limit
        // only when the stored type property contains Trade.
        int tradeMax = type.getMaxStackSize();
        if (TradeSigns.signs.getProperty(sign, "type").contains("Trade")) {
            tradeMax = tradeType.getMaxStackSize();
        }
        ItemStack[] stacks = player.getInventory().getContents();

        if (sign.getLine(0).contains("Buy") || sign.getLine(0).contains("Sell")) {
            for (int slot = 0; slot < 36; slot++) {
                ItemStack item = stacks[slot];
                left = amount - total;

                // An empty slot gets a full stack while that stays within the amount, else exactly
                // the remainder, such as 22 when 78 of 100 are already given.
                if (item == null) {
                    if (total + max <= amount) {
                        player.getInventory().setItem(slot, new ItemStack(type, max, data));
                        total += max;
                    } else {
                        player.getInventory().setItem(slot, new ItemStack(type, amount - total, data));
                        total += amount - total;
                    }
                    if (total >= amount) {
                        return true;
                    }
                } else if (item != null && item.getType().equals(type) && item.getData().getData() == data) {
                    // A matching stack is replaced by a new ItemStack holding all that is owed if
                    // that fits under max, else exactly max. A stack of 50 owed 36 with max 64
                    // becomes 64 and counts 14.
                    if (item.getAmount() + left <= max) {
                        player.getInventory().setItem(slot, new ItemStack(type, item.getAmount() + left, data));
                        total += left;
                    } else {
                        player.getInventory().setItem(slot, new ItemStack(type, item.getAmount() + (max - item.getAmount()), data));
                        total += (max - item.getAmount());
                    }
                    if (total >= amount) {
                        return true;
                    }
                }
            }
            if (total >= amount) {
                return true;
            }
            return false;
        } else if (sign.getLine(0).contains("Trade")) {
            // Same slot walk as the Buy/Sell loop, but with the line-3 material, data value,
            // tradeAmount and tradeMax.
            for (int slot = 0; slot < 36; slot++) {
                ItemStack item = stacks[slot];
                tradeLeft = tradeAmount - total;

                if (item == null) {
                    if (total + tradeMax <= tradeAmount) {
                        player.getInventory().setItem(slot, new ItemStack(tradeType, tradeMax, tradeData));
                        total += tradeMax;
                    } else {
                        player.getInventory().setItem(slot, new ItemStack(tradeType, tradeAmount - total, tradeData));
                        total += tradeAmount - total;
                    }
                    if (total >= tradeAmount) {
                        return true;
                    }
                } else if (item != null && item.getType().equals(tradeType) && item.getData().getData() == tradeData) {
                    if (item.getAmount() + tradeLeft <= tradeMax) {
                        player.getInventory().setItem(slot, new ItemStack(tradeType, item.getAmount() + tradeLeft, tradeData));
                        total += tradeLeft;
                    } else {
                        player.getInventory().setItem(slot, new ItemStack(tradeType, item.getAmount() + (tradeMax - item.getAmount()), tradeData));
                        total += (tradeMax - item.getAmount());
                    }
                    if (total >= tradeAmount) {
                        return true;
                    }
                }
            }
            if (total >= tradeAmount) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * This counts free room for the item handed out, the line-1 item or on a Trade sign the line-3
     * item: max for each empty slot, plus max minus the count for each matching stack. Two empty
     * slots plus a stack of 60 give 64 + 64 + 4 = 132 when max is 64.
     */
    public static boolean hasSpace(Player player, Sign sign) {
        int total = 0;
        int line = sign.getLine(0).contains("Trade") ? 3 : 1;
        short data = TradeSigns.items.getData(sign.getLine(line));
        int amount = 0;
        int tradeAmount = 0;
        if (TradeSigns.signs.getProperty(sign, "amount").contains(" ")) {
            amount = Integer.parseInt(TradeSigns.signs.getProperty(sign, "amount").split(" ")[0]);
            tradeAmount = Integer.parseInt(TradeSigns.signs.getProperty(sign, "amount").split(" ")[1]);
        } else {
            amount = Integer.parseInt(TradeSigns.signs.getProperty(sign, "amount"));
        }
        Material type = Material.getMaterial(TradeSigns.items.getType(sign.getLine(line)));
        int max = type.getMaxStackSize();
        ItemStack[] stacks = player.getInventory().getContents();

        for (int slot = 0; slot < 36; slot++) {
            ItemStack item = stacks[slot];

            if (item == null) {
                total += max;
            } else if (item != null && item.getType().equals(type) && item.getData().getData() == data) {
                total += (max - item.getAmount());
            }
        }
        if (sign.getLine(0).contains("Buy") || sign.getLine(0).contains("Sell")) {
            if (total >= amount) {
                return true;
            }
        } else if (sign.getLine(0).contains("Trade")) {
            if (total >= tradeAmount) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sums the line-1 item (same material and data value) across slots 0 to 35 without changing
     * anything. It then reports whether that sum reaches the sign's first amount; stacks of 10 and
     * 15 against 20 give 25, so true.
     */
    public static boolean hasEnough(Player player, Sign sign) {
        int total = 0;
        short data = TradeSigns.items.getData(sign.getLine(1));
        int amount = 0;
        if (TradeSigns.signs.getProperty(sign, "amount").contains(" ")) {
            amount = Integer.parseInt(TradeSigns.signs.getProperty(sign, "amount").split(" ")[0]);
        } else {
            amount = Integer.parseInt(TradeSigns.signs.getProperty(sign, "amount"));
        }
        Material type = Material.getMaterial(TradeSigns.items.getType(sign.getLine(1)));
        ItemStack[] stacks = player.getInventory().getContents();

        for (int slot = 0; slot < 36; slot++) {
            ItemStack item = stacks[slot];

            if (item != null && item.getType().equals(type) && item.getData().getData() == data) {
                total += item.getAmount();
            }
        }

            if (total >= amount) {
                return true;
            }

        return false;
    }

    public static void updateChances(Sign sign) {
        String firstLine = sign.getLine(0);
        String thirdLine = sign.getLine(2);
        if (firstLine.contains("Buy") || firstLine.contains("Sell")) {
            double baseprice = Double.parseDouble(TradeSigns.signs.getProperty(sign, "baseprice"));
            double price = Double.parseDouble(thirdLine.substring(1));
            double newprice = price;
            // mainChance grows with distance from baseprice and is 0.07 at baseprice. Example with
            // baseprice 100 and price 110: 1 - 90/100 = 0.1, 0.1^(6/11) ≈ 0.285, halved ≈ 0.142,
            // plus 0.07 ≈ 0.212. subChance is then about 0.071 + 0.05 ≈ 0.121.
            double mainChance = (Math.pow(1.0 - ((baseprice - Math.abs(baseprice - price)) / baseprice), 6.0 / 11.0) / 2.0) + 0.07;
            double subChance = (mainChance / 3.0) + 0.05;
            double roll = random.nextDouble();
            if (TradeSigns.signs.getProperty(sign, "chances").equals("calculated")) {
                // At baseprice both chances become subChance plus 0.04, about 0.113. A roll up to
                // that lowers the price by one, and a roll from about 0.887 raises it. The block
                // below then changes nothing, since its inner tests need price to differ from
                // baseprice.
                if (price == baseprice) {
                    mainChance = subChance += 0.04;
                    if (roll <= mainChance) {
                        newprice -= 1.0;
                    } else if (roll >= (1.0 - subChance)) {
                        newprice += 1.0;
                    }
                }
                // Off baseprice, a roll at or below mainChance moves one step toward baseprice,
                // and a roll at or above 1 - subChance moves one step away. With the numbers
                // above, 110 becomes 109 on rolls up to 0.212, 111 on rolls from 0.879, and
                // otherwise stays.
                if (roll <= mainChance) {
                    if (price > baseprice) {
                        newprice -= 1.0;
                    } else if (price < baseprice) {
                        newprice += 1.0;
                    }
                } else if (roll >= (1.0 - subChance)) {
                    if (price > baseprice) {
                        newprice += 1.0;
                    } else if (price < baseprice) {
                        newprice -= 1.0;
                    }
                }
            }
            // Recomputed from the new price so the sign shows the odds for the next call's move.
            mainChance = (Math.pow(1.0 - ((baseprice - Math.abs(baseprice - newprice)) / baseprice), 6.0 / 11.0) / 2.0) + 0.07;
            subChance = (mainChance / 3.0) + 0.05;
            double bad = 0.0;
            double good = 0.0;
            // In every case bad ends up as the chance that the next call lowers the price, and
            // good as the chance it raises it. Above baseprice, lowering is the mainChance move;
            // below, raising is. The Sell branch fills them the same way.
            if (firstLine.contains("Buy")) {
                if (newprice > baseprice) {
                    bad = 100.0 * mainChance;
                    good = 100.0 * subChance;
                } else if (newprice < baseprice) {
                    good = 100.0 * mainChance;
                    bad = 100.0 * subChance;
                } else if (newprice == baseprice) {
                    // subChance += 0.04 updates subChance first, so both percentages use the
                    // raised value, e.g. 11 and 11.
                    bad = 100.0 * (subChance += 0.04);
                    good = 100.0 * subChance;
                }
            } else if (firstLine.contains("Sell")) {
                if (newprice > baseprice) {
                    bad = 100.0 * mainChance;
                    good = 100.0 * subChance;
                } else if (newprice < baseprice) {
                    good = 100.0 * mainChance;
                    bad = 100.0 * subChance;
                } else if (newprice == baseprice) {
                    bad = 100.0 * (subChance += 0.04);
                    good = 100.0 * subChance;
                }
            }
            // The int casts truncate, so a 21.24 chance is shown as 21.
            sign.setLine(2, "$" + (int) newprice);
            sign.setLine(3, "" + ChatColor.DARK_AQUA + ((int) bad) + "% " + ChatColor.BLACK + "| " + ChatColor.DARK_GREEN + ((int) good) + "%");
            sign.update();
        }
        TradeSigns.signs.setProperty(sign, "chances", "calculated");
    }

    /**
     * A sign counts as owned when its owner property exists and is not the text "no owner".
     */
    public static boolean isSignOwned(Sign sign) {
        if (TradeSigns.signs.getProperty(sign, "owner") != null && !TradeSigns.signs.getProperty(sign, "owner").equals("no owner")) {
            return true;
        }
        return false;
    }

    // Returns 0 for a valid sign, otherwise a code identifying the first failed check.
    public static double isCorrectFormat(Sign sign) {
        String firstLine = sign.getLine(0);
        String secondLine = sign.getLine(1);
        String thirdLine = sign.getLine(2);
        String fourthLine = sign.getLine(3);

        if (firstLine.contains("Buy") || firstLine.contains("Sell") || firstLine.contains("Trade")) {

            if (firstLine.contains("Buy")) {

                if (firstLine.startsWith("Buy ")) {

                    if (!firstLine.equals("Buy") && !firstLine.equals("Buy ")) {

                        // More than two parts, a dot or a minus sign are rejected before parsing:
                        // "Buy 1 2", "Buy 1.5" and "Buy -3" give 1.02, 1.03 and 1.04.
                        if (firstLine.split(" ").length > 2) {
                            return 1.02;
                        } else if (firstLine.contains(".")) {
                            return 1.03;
                        } else if (firstLine.contains("-")) {
                            return 1.04;
                        } else {
                            try {
                                // A count that is not an int, such as "Buy ten", lands in the
                                // catch and gives 1.05.
                                Integer.parseInt(firstLine.split(" ")[1]);

                                if (secondLine.equals("")) {
                                    return 1.06;
                                } else if (TradeSigns.items.getType(secondLine) == null) {
                                    return 1.07;
                                } else if (thirdLine.equals("")) {
                                    return 1.08;
                                } else if (thirdLine.contains("-")) {
                                    return 1.09;
                                } else if (thirdLine.contains(".")) {
                                    return 1.10;
                                } else if (!thirdLine.substring(0, 1).equals("$")) {
                                    return 1.11;
                                } else if (thirdLine.substring(1).equals("")) {
                                    return 1.12;
                                } else {
                                    try {
                                        Integer.parseInt(thirdLine.substring(1));
                                        return 0;
                                    } catch (NumberFormatException e) {
                                        return 1.13;
                                    }
                                }
                            } catch (NumberFormatException e) {
                                return 1.05;
                            }
                        }
                    } else {
                        return 1.01;
                    }
                } else {
                    return 1.01;
                }
            } else if (firstLine.contains("Sell")) {

                // Sell runs the same checks as Buy with codes 0.20 higher, but looks for the dot
                // and minus only in the count after the space.
                if (firstLine.startsWith("Sell ")) {

                    if (!firstLine.equals("Sell") && !firstLine.equals("Sell ")) {

                        if (firstLine.split(" ").length > 2) {
                            return 1.22;
                        } else if (firstLine.split(" ")[1].contains(".")) {
                            return 1.23;
                        } else if (firstLine.split(" ")[1].contains("-")) {
                            return 1.24;
                        } else {
                            try {
                                Integer.parseInt(firstLine.split(" ")[1]);

                                if (secondLine.equals("")) {
                                    return 1.26;
                                } else if (TradeSigns.items.getType(secondLine) == null) {
                                    return 1.27;
                                } else if (thirdLine.equals("")) {
                                    return 1.28;
                                } else if (thirdLine.contains("-")) {
                                    return 1.29;
                                } else if (thirdLine.contains(".")) {
                                    return 1.30;
                                } else if (!thirdLine.substring(0, 1).equals("$")) {
                                    return 1.31;
                                } else if (thirdLine.substring(1).equals("")) {
                                    return 1.32;
                                } else {
                                    try {
                                        Integer.parseInt(thirdLine.substring(1));
                                        return 0;
                                    } catch (NumberFormatException e) {
                                        return 1.33;
                                    }
                                }
                            } catch (NumberFormatException e) {
                                return 1.25;
                            }
                        }
                    } else {
                        return 1.21;
                    }
                } else {
                    return 1.21;
                }
            } else if (firstLine.contains("Trade")) {

                if (firstLine.startsWith("Trade ")) {

                    if (!firstLine.equals("Trade") && !firstLine.equals("Trade ")) {

                        if (firstLine.split(" ").length > 2) {
                            return 1.42;
                        } else if (firstLine.split(" ")[1].contains(".")) {
                            return 1.43;
                        } else if (firstLine.split(" ")[1].contains("-")) {
                            return 1.44;
                        } else {
                            try {
                                Integer.parseInt(firstLine.split(" ")[1]);

                                if (secondLine.equals("")) {
                                    return 1.46;
                                } else if (TradeSigns.items.getType(secondLine) == null) {
                                    return 1.47;
                                } else if (!thirdLine.contains("For")) {
                                    return 1.48;
                                } else if (!thirdLine.startsWith("For ") || thirdLine.split(" ").length < 2) {
                                    return 1.49;
                                } else if (thirdLine.split(" ").length > 2) {
                                    return 1.50;
                                } else if (thirdLine.split(" ")[1].contains(".")) {
                                    return 1.51;
                                } else if (thirdLine.split(" ")[1].contains("-")) {
                                    return 1.52;
                                } else {
                                    try {
                                        // substring(4) skips the four characters of "For ", so
                                        // "For 2" parses 2 and "For x" gives 1.53.
                                        Integer.parseInt(thirdLine.substring(4));

                                        if (fourthLine.equals("")) {
                                            return 1.54;
                                        } else if (TradeSigns.items.getType(fourthLine) == null) {
                                            return 1.55;
                                        } else {
                                            return 0;
                                        }

                                    } catch (NumberFormatException e) {
                                        return 1.53;
                                    }
                                }
                            } catch (NumberFormatException e) {
                                return 1.45;
                            }
                        }
                    } else {
                        return 1.41;
                    }
                } else {
                    return 1.41;
                }
            }
        } else {
            return 0.5;
        }


        // Every branch above returns, so this value is never produced; Java still needs a final
        // return because the else-if chain is not treated as exhaustive.
        return 100.0;
    }
}
