package com.bradetec.esb.mockups.protocols.dsdata;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Handles dsdata URLs
 */
public final class Handler extends URLStreamHandler {
	/**
	 * Create the dsdata urlconnection
	 * @param _url
	 * @return URLConnection the dsdata urlconnection
	 * @exception IOException
	 * @see java.net.URLStreamHandler#openConnection(URL)
	 */
	protected URLConnection openConnection(URL _url) throws IOException {
		// Found by the JVM as <listed package>.dsdata.Handler; each call returns a new,
		// unconnected connection.
		return new DSDataURLConnection(_url);
	}
}
