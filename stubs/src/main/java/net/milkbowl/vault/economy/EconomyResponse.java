// Stand-in for Vault's EconomyResponse: the outcome of a deposit or withdrawal, which the plug-in never reads.
package net.milkbowl.vault.economy;

public class EconomyResponse {
}
