/*
 * Stand-in for the ad SDK's ad action (not the SDK's code): the commands that an event runs.
 */
package cn.ralvotor.ad.model;

import java.util.Map;

public class AdAction {
	public static class Command {
		private final String name;
		private final Map params;

		public Command(String name, Map params) {
			this.name = name;
			this.params = params;
		}

		public String getName() {
			return name;
		}

		public Map getParams() {
			return params;
		}
	}

	private final Command[] commands;

	public AdAction(Command... commands) {
		this.commands = commands;
	}

	public Command[] getCommands() {
		return commands;
	}
}
