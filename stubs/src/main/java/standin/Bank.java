// Stand-in economy, registered with the stand-in server's services manager as Vault's would be: a bank of
// balances by player name, refusing a withdrawal larger than the balance.
package standin;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.OfflinePlayer;

public class Bank implements Economy {
	private final Map<String, Double> balances = new HashMap<String, Double>();

	public double getBalance(OfflinePlayer player) {
		return balances.getOrDefault(player.getName(), 0.0);
	}

	public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
		balances.put(player.getName(), getBalance(player) + amount);
		return new EconomyResponse();
	}

	public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
		if (getBalance(player) >= amount) balances.put(player.getName(), getBalance(player) - amount);
		return new EconomyResponse();
	}
}
