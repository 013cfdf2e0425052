/*
 * Handles a named command with its arguments and returns a boolean.
 */
package mraid;

import command.CommandArguments;

public interface MraidDelegate {
    boolean processCommand(String command, CommandArguments arguments);
}
