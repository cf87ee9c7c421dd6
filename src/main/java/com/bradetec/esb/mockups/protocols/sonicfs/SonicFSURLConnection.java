package com.bradetec.esb.mockups.protocols.sonicfs;

import com.bradetec.esb.mockups.protocols.MockupURLConnection;

import java.io.IOException;
import java.net.URL;

/**
 * connects to the mapped file URL.
 */
 final class SonicFSURLConnection extends MockupURLConnection {
	/**
	 * @param _url
	 * @exception IOException
	 */
	public SonicFSURLConnection(URL _url) throws IOException {
		// The mapped file URL is computed here, so an unusable fsRoot makes construction fail.
		super(_url);
	}
}
