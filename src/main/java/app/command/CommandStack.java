/*
 * Keeps an undo history of commands. execute pushes a command and then runs it, and undo pops the
 * newest one and reverses it. serialize writes the count and then each command, and parse rebuilds
 * a stack in that same order.
 */
package app.command;

import app.resources.ConfigHelper;

import java.util.Stack;
import java.util.StringTokenizer;

public class CommandStack
{
	private Stack<Command> commands;

	public CommandStack()
	{
		commands = new Stack<>();
	}

	public static CommandStack parse(String text)
	{
		if (text == null) {
			return new CommandStack();
		}

		// A null text gives an empty stack, but an empty string reaches read and fails on the
		// count token.
		StringTokenizer st = new StringTokenizer(text, ConfigHelper.DELIMITER);

		return read(st);
	}

	public static CommandStack read(StringTokenizer st)
	{
		CommandStack result = new CommandStack();
		int size = Integer.parseInt(st.nextToken());
		for (int i = 0; i < size; i++) {
			// Restored commands are pushed without calling execute.
			result.push(Command.parse(st));
		}
		return result;
	}

	private Command pop()
	{
		return commands.pop();
	}

	public boolean undo()
	{
		if(!commands.empty()) {
			Command command = pop();
			command.undo();
			return true;
		}

		return false;
	}

	private void push(Command command)
	{
		commands.push(command);
	}

	public void execute(Command command)
	{
		push(command);
		command.execute();
	}

	public String serialize()
	{
		StringBuilder sb = new StringBuilder();

		write(sb);

		return sb.toString();
	}

	public void write(StringBuilder sb)
	{
		sb.append(commands.size());
		sb.append(ConfigHelper.DELIMITER);

		// Index 0 is the bottom of the Stack, so the oldest command is written first and read
		// pushes it first again.
		for(int i = 0; i < commands.size(); i++) {
			commands.get(i).write(sb);
		}
	}
}
