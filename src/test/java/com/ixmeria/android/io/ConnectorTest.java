/*
 * Tests Connector end to end. A file in a temporary folder is created, written, read, listed,
 * renamed and deleted. HTTP GET and POST go to a local HttpServer. Default and explicit ports are
 * read back, bad URLs and unknown schemes are refused, and PushRegistry is checked as well.
 */
package com.ixmeria.android.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import com.ixmeria.android.io.file.FileConnection;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.TreeSet;

public class ConnectorTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Reads the whole stream as UTF-8 and closes it, so each read call leaves no stream open.
	 */
	private static String read(InputStream in) throws Exception {
		String s = new String(in.readAllBytes(), "UTF-8");
		in.close();
		return s;
	}

	@Test
	public void fileIsCreatedWrittenAtAnOffsetReadListedRenamedAndDeleted() throws Exception {
		// The trailing slash lets file names be appended directly, and the same string opened
		// alone names the directory.
		String dir = "file://" + folder.getRoot().getPath() + "/";
		FileConnection fc = (FileConnection) Connector.open(dir + "a.txt");
		assertFalse(fc.exists());
		fc.create();
		fc.openOutputStream().write("hello world".getBytes());
		// Closing between writes lets the next openOutputStream start a fresh stream, this time at
		// an offset.
		fc.close();
		fc.openOutputStream(6).write("WORLD".getBytes());
		fc.close();
		assertEquals("hello WORLD", read(fc.openInputStream()));
		assertEquals(11, fc.fileSize());

		FileConnection sub = (FileConnection) Connector.open(dir + "sub");
		sub.mkdir();
		assertTrue(sub.isDirectory());
		FileConnection root = (FileConnection) Connector.open(dir);
		// Sets make the comparison independent of listing order; the directory shows both the file
		// and the new subdirectory.
		assertEquals(new TreeSet<>(Arrays.asList("a.txt", "sub")), new TreeSet<>(Collections.list(root.list())));

		// The rename stays in the same directory: the old name disappears, and the new one opens
		// with the same content.
		fc.rename("b.txt");
		assertFalse(new File(folder.getRoot(), "a.txt").exists());
		FileConnection renamed = (FileConnection) Connector.open(dir + "b.txt", Connector.READ);
		assertEquals("hello WORLD", read(renamed.openDataInputStream()));
		renamed.delete();
		assertFalse(new File(folder.getRoot(), "b.txt").exists());
	}

	@Test
	public void httpGetAndPostTalkToAServer() throws Exception {
		// Port 0 lets the system choose a free port, which is read back from the server's address.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// GET gets a fixed body, and any other method gets its own request body back after
			// "got ", which shows what the client sent.
			byte[] body = "GET".equals(exchange.getRequestMethod()) ? "hi there".getBytes()
					: ("got " + new String(exchange.getRequestBody().readAllBytes())).getBytes();
			exchange.getResponseHeaders().add("Content-Type", "text/plain");
			exchange.getResponseHeaders().add("Content-Encoding", "identity");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		int port = server.getAddress().getPort();
		try {
			HttpConnection get = (HttpConnection) Connector.open("http://127.0.0.1:" + port + "/hello");
			assertEquals("hi there", read(get.openInputStream()));
			// "hi there" is 8 bytes, so getLength reports the Content-Length the handler sent.
			assertEquals(8, get.getLength());
			assertEquals("text/plain", get.getType());
			assertEquals("identity", get.getEncoding());
			assertEquals(port, get.getPort());
			get.close();

			HttpConnection post = (HttpConnection) Connector.open("http://127.0.0.1:" + port + "/echo");
			// Writing a body before reading makes the handler see a non-GET request, as the "got
			// ping" reply confirms.
			DataOutputStream out = post.openDataOutputStream();
			out.writeBytes("ping");
			out.close();
			assertEquals("got ping", read(post.openDataInputStream()));
			post.close();
		} finally {
			// Stops the server even when an assertion fails, so its port and thread are released.
			server.stop(0);
		}
	}

	@Test
	public void httpsGivesAnHttpsConnectionWithItsPort() throws Exception {
		// Without a port in the URL, getPort gives the scheme's default, 443 for https and 80 for
		// http, and an explicit port such as 8443 wins.
		assertEquals(443, ((HttpsConnection) Connector.open("https://example.org/x")).getPort());
		assertEquals(8443, ((HttpsConnection) Connector.open("https://example.org:8443/")).getPort());
		assertEquals(80, ((HttpConnection) Connector.open("http://example.org/")).getPort());
	}

	@Test
	public void malformedUrlsAndUnknownSchemesAreRefused() {
		// A missing host or a non-numeric port gives IllegalArgumentException from the connection
		// classes, while an unsupported scheme reaches Connector's own
		// ConnectionNotFoundException.
		assertThrows(IllegalArgumentException.class, () -> Connector.open("http://"));
		assertThrows(IllegalArgumentException.class, () -> Connector.open("https://"));
		assertThrows(IllegalArgumentException.class, () -> Connector.open("http://host:port/"));
		assertThrows(ConnectionNotFoundException.class, () -> Connector.open("socket://host:5000"));
	}

	@Test
	public void pushRegistryListsNoConnectionsAndRegistersNothing() throws Exception {
		// Registering returns quietly, but nothing is stored: the listing stays empty and looking
		// up the MIDlet throws.
		PushRegistry.registerConnection("socket://:5000", "com.ixmeria.game.cMidlet", "*");
		assertEquals(0, PushRegistry.listConnections(false).length);
		assertThrows(UnsupportedOperationException.class, () -> PushRegistry.getMIDlet("socket://:5000"));
	}
}
