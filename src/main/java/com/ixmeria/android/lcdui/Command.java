package com.ixmeria.android.lcdui;

/**
 * A command that a CommandListener handles.
 */
public class Command {
}
