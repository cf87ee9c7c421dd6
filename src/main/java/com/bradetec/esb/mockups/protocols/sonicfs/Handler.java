package com.bradetec.esb.mockups.protocols.sonicfs;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Handles sonicfs URLs
 */
public final class Handler extends URLStreamHandler {
	/**
	 * Create the sonicfs urlconnection
	 * @param _url
	 * @return URLConnection the sonicfs urlconnection:) 
	 * @exception IOException
	 * @see java.net.URLStreamHandler#openConnection(URL)
	 */
	protected URLConnection openConnection(URL _url) throws IOException {
	    // Prints every opened sonicfs URL to standard output; this class is found as <listed
	    // package>.sonicfs.Handler.
	    System.out.println(_url);
		return new SonicFSURLConnection(_url);
	}
}
