/*
 * Maps each concrete command to a short key so commands can be saved to text and read back. parse
 * reads a key token, finds the matching entry, builds a fresh command through its factory, then
 * lets that command read its own argument tokens from the same tokenizer. write does the reverse:
 * it emits the key and delimiter, and subclasses append their arguments after calling it.
 */
package app.command;

import app.resources.ConfigHelper;

import java.util.StringTokenizer;

public abstract class Command
{
	private interface CommandFactory
	{
		Command create();
	}

	private static class CommandEntry {
		String name;
		String key;
		CommandFactory factory;

		public CommandEntry(String name, String key, CommandFactory factory)
		{
			this.name = name;
			this.key = key;
			this.factory = factory;
		}

		public Command create() {
			return factory.create();
		}

		public String getName() {
			return name;
		}

		public String getKey() {
			return key;
		}
	}

	/**
	 * Keys must be unique for parse, and each name must equal the class's simple name, because
	 * write finds the entry by comparing it with getName.
	 */
	private static final CommandEntry[] entries = new CommandEntry[] {
			new CommandEntry(ToggleCommand.class.getSimpleName(), "c1", ToggleCommand::new),
			new CommandEntry(SwapCommand.class.getSimpleName(), "c2", SwapCommand::new),
	};

	public static Command parse(StringTokenizer st)
	{
		// With no tokens left, StringTokenizer throws NoSuchElementException here.
		String key = st.nextToken();
		for(CommandEntry entry : entries) {
			if (entry.getKey().equals(key)) {
				Command result = entry.create();
				// The command takes its arguments from the same stream, so the next parse starts
				// right after them.
				result.readArguments(st);

				return result;
			}
		}

		throw new IllegalArgumentException(String.format("invalid command '%s'.", key));
	}

	abstract void execute();

	abstract void undo();

	protected void readArguments(StringTokenizer st) {
	}

	public String getName() {
		return getClass().getSimpleName();
	}

	public void write(StringBuilder sb)
	{
		String cmdName = getName();
		for(CommandEntry entry : entries) {
			if (entry.getName().equals(cmdName)) {
				sb.append(entry.getKey());
				sb.append(ConfigHelper.DELIMITER);

				return;
			}
		}

		throw new IllegalArgumentException(String.format("invalid command '%s'.", cmdName));
	}
}
