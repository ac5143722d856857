package com.ixmeria.android.io;

/**
 * define StreamConnection interface.
 */
public interface StreamConnection extends InputConnection, OutputConnection {
}
