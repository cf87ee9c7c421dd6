package com.bradetec.esb.mockups.protocols.dsdata;

import com.bradetec.esb.mockups.protocols.MockupURLConnection;

import java.io.IOException;
import java.net.URL;

/**
 * connects to the mapped file URL.
 */
 final class DSDataURLConnection extends MockupURLConnection {
	/**
	 * @param _url
	 * @exception IOException
	 */
	public DSDataURLConnection(URL _url) throws IOException {
		// The mapped file URL is computed here, so an unusable fsRoot makes construction fail.
		super(_url);
	}
}
