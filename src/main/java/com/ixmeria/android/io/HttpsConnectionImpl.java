package com.ixmeria.android.io;

/**
 * implements HttpsConnection class
 */
public class HttpsConnectionImpl extends HttpConnectionImpl implements
		HttpsConnection {

	HttpsConnectionImpl(String url) {
		// Defaults to read-write mode.
		this(url, Connector.READ_WRITE);
	}

	HttpsConnectionImpl(String url, int mode) {
		super(url, mode);
	}

	@Override
	protected void checkIsValidUrl(String url) {
		if (url.indexOf("https://") != 0
				|| url.length() <= "https://".length()) {
			throw new IllegalArgumentException("invalid URL " + url);
		}
	}

	@Override
	public int getPort() {
		return super.getPort();
	}

}
