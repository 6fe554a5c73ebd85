package app.command;

import effects.EffectManager;
import app.resources.ConfigHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import selnerel.core.GameState;
import selnerel.core.Tile;

public class ToggleCommand extends Command
{
	private List<Tile> items;

	public ToggleCommand() {
	}

	public ToggleCommand(Tile value)
	{
		items = new ArrayList<>();
		items.add(value);
	}

	public ToggleCommand(List<Tile> items)
	{
		this.items = items;
	}

	private List<Tile> parseItems(String data)
	{
		List<Tile> items = new ArrayList<>();
		// This uses the same format as SwapCommand: "-" is empty, otherwise tile ids are joined by
		// "-". For example, "3-7-" gives tiles 3 and 7 via GameState.findTileById.
		if (data.equals("-")) {
			return items;
		}

		String[] values = data.split("-");
		List<Tile> result = new ArrayList<>();
		for(String item : values) {
			if (item.isEmpty()) {
				continue;
			}

			Tile tile = GameState.findTileById(Integer.parseInt(item));
			result.add(tile);
		}

		return result;
	}

	private String formatItems()
	{
		StringBuilder sb = new StringBuilder();
		try {
			// This never writes an empty token, which StringTokenizer would skip, pulling the next
			// command's key in as this argument.
			if (items == null || items.isEmpty()) {
				sb.append("-");
			} else {

				for(Tile tile : items) {
					sb.append(tile.getId());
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
		if (items == null) {
			return;
		}

		for(Tile tile : items) {
			// Null tiles are skipped here.
			if (tile != null) {
				tile.flip();
			}
		}

		EffectManager.getInstance().waitFor(200);
	}

	@Override
	protected void readArguments(StringTokenizer st) {
		try
		{
			super.readArguments(st);
			items = parseItems(st.nextToken());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void write(StringBuilder sb)
	{
		super.write(sb);

		sb.append(formatItems());
		sb.append(ConfigHelper.DELIMITER);
	}

	@Override
	void undo()
	{
		try{
			if (items == null) {
				return;
			}

			// Only tiles next to the blank are turned back. Any exception, including one
			// from a null entry, is printed and ends the remaining loop.
			for (int n = items.size() - 1; n >= 0; n--) {
				if (!items.get(n).isAwayFromBlank()) {
					items.get(n).flip();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
