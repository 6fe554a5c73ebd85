/*
 * Swaps tiles between board positions. It applies each (from, to) pair to the tile order list and
 * animates both tiles. Pairs are saved as one token of the form "2;5-5;6-", with "-" meaning none.
 * undo replays the pairs in reverse order, and each swap undoes itself.
 */
package app.command;

import android.util.Pair;

import effects.EffectManager;
import app.resources.ConfigHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

import selnerel.core.GameState;
import selnerel.core.Tile;

public class SwapCommand extends Command
{
	/**
	 * Null when built with the no-argument constructor and never parsed. execute and undo then do
	 * nothing.
	 */
	private List<Pair<Integer, Integer>> pairs;

	public SwapCommand() {
	}

	public SwapCommand(List<Pair<Integer, Integer>> pairs)
	{
		this.pairs = pairs;
	}

	/**
	 * Example: "2;5-5;6-" splits on "-" into "2;5" and "5;6", which gives pairs (2,5) and (5,6).
	 * Trailing empty pieces are dropped and empty ones are skipped. A piece without a ";" or with
	 * a non-number throws, and readArguments catches it.
	 */
	private List<Pair<Integer, Integer>> parsePairs(String data)
	{
		List<Pair<Integer, Integer>> pairs = new ArrayList<>();
		if (data.equals("-")) {
			return pairs;
		}

		String[] items = data.split("-");
		List<Pair<Integer, Integer>> result = new ArrayList<>();
		for(String item : items) {
			if (item.isEmpty()) {
				continue;
			}

			String[] values = item.split(";");
			Pair<Integer, Integer> pair = new Pair<>(
				Integer.parseInt(values[0]),
				Integer.parseInt(values[1]));
			result.add(pair);
		}

		return result;
	}

	/**
	 * Every pair is followed by "-", so parsePairs can read this back.
	 */
	private String formatPairs()
	{
		StringBuilder sb = new StringBuilder();
		try {
			if (pairs == null || pairs.isEmpty()) {
				sb.append("-");
			} else {

				for(Pair<Integer, Integer> pair : pairs) {
					sb.append(pair.first + ";" + pair.second);
					sb.append("-");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return sb.toString();
	}

	@Override
	void execute()
	{
		if (pairs == null) {
			return;
		}

		List<Integer> order = GameState.getTiles();
		for(Pair<Integer, Integer> pair : pairs) {
			int from = pair.first;
			// Both tiles are looked up before this pair's swap, so each one is still at its old
			// position.
			Tile fromTile = GameState.findTileByPosition(from);
			int to = pair.second;
			Tile toTile = GameState.findTileByPosition(to);
			Collections.swap(order, from, to);
			fromTile.animateTo(to, 600);
			toTile.animateTo(from, 600);
		}

		// Each pair's animations last 600, and the wait after the loop is 500.
		EffectManager.getInstance().waitFor(500);
	}

	@Override
	protected void readArguments(StringTokenizer st) {
		try
		{
			super.readArguments(st);
			// If parsing fails, the exception is printed and pairs keeps its old value, which is
			// null for a command built by parse.
			pairs = parsePairs(st.nextToken());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void write(StringBuilder sb)
	{
		// Writes the key and delimiter first, then one pairs token, which matches the single
		// nextToken in readArguments.
		super.write(sb);

		sb.append(formatPairs());
		sb.append(ConfigHelper.DELIMITER);
	}

	@Override
	void undo()
	{
		if (pairs == null) {
			return;
		}

		List<Integer> order = GameState.getTiles();
		// Reverse order restores the state. For example, on [A,B,C] the pairs (0,1),(1,2) give
		// [B,A,C] and then [B,C,A]. Undoing (1,2) and then (0,1) returns [A,B,C].
		for(int n = pairs.size() - 1; n >= 0; n--) {
			Pair<Integer, Integer> pair = pairs.get(n);
			int from = pair.first;
			Tile fromTile = GameState.findTileByPosition(from);
			int to = pair.second;
			Tile toTile = GameState.findTileByPosition(to);
			Collections.swap(order, from, to);
			fromTile.animateTo(to, 600);
			toTile.animateTo(from, 600);
		}
	}
}
