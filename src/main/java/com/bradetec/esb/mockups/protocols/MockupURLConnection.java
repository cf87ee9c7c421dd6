package com.bradetec.esb.mockups.protocols;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Helper class that maps the sonicfs protocol to a mounted file system. No
 * other useage allowed.
 * To allow acces to sonic specific resources we map access to sonic resources to an absolute path in the file
 * system. This path is specified at start by setting a system property called
 * com.bradetec.esb.mockups.protocols.fsRoot.
 *
 * allows internal access to template resources
 * anything that should act like a sonic fs or dsdata url must have a
 * protocol handler in the com.bradetec.esb.... hierarchy
 */
public abstract class MockupURLConnection extends URLConnection {
	/**
	 * name of the system property that specifies the top level directory
	 */
	private static final String MOCKUPS_PROTOCOLS_FSROOT = "com.bradetec.esb.mockups.protocols.fsRoot";
	
	/**
	 * name of the orignal protocol.handler variable name
	 */
	public static final String PROTOCOL_HANDLER_PROPERTY = "java.protocol.handler.pkgs";

	/**
	 * a file URL that refers to the absolute reading place.
	 */
	private final URL mappedURL_;

	/**
	 * the connection that the mapped file URL returns
	 */
	private URLConnection mappedConnection_;

    /**
     * The installed protocols
     */
    private static final String MOCKUPS_PROTOCOLS="com.bradetec.esb.mockups.protocols";

	/**
	 * Protected constructor.
	 * @param _url
	 * @exception IOException
	 */
    protected MockupURLConnection(URL _url) throws IOException {
       super(_url);
       // Mapped once at construction, so the fsRoot property must already be set when a sonicfs or
       // dsdata URL is opened. The mapped connection is opened here but not connected yet.
       mappedURL_ = createMappedURL(_url);
       mappedConnection_ = mappedURL_.openConnection();
    }

    /**
     * Creates the mapped URL from the original URL. This is done by pre-pending
     * the sonic root to the passed url.
     * @param _url
     * @return URL the new URL
     */
    private URL createMappedURL(URL _url) throws MalformedURLException {
    	String fsRootUrl = System.getProperty(MOCKUPS_PROTOCOLS_FSROOT);
    	// Plain concatenation with no separator added: "file:/data" plus "/Resources/a.properties"
    	// gives "file:/data/Resources/a.properties". With the property unset the result starts
    	// with "null/" and has no protocol, so this throws MalformedURLException.
    	return new URL(fsRootUrl + _url.getFile());
    }

    /**
     * Connect if necessary.
     * @throws IOException
     * @see java.net.URLConnection#connect()
     */
	public final void connect() throws IOException {
		// Connects the mapped connection once; later calls reuse it.
		if(!connected) {
			mappedConnection_.connect();
			connected = true;
		}
	}

	/**
	 * forward to mapped URL.
	 * @return InputStream the input stream
	 * @throws IOException if there is an exceptional condition while fetching the data
	 */
	public final InputStream getInputStream()
					throws IOException {
		connect();
		return mappedConnection_.getInputStream();
	}

	/**
	 * Forward to mapped URL.
	 * @return long
	 */
	public final long getLastModified() {
		// The mapped connection connects itself if needed.
		return mappedConnection_.getLastModified();
	}

	/**
	 * Forward to mapped URL.
	 * @param _key
	 * @return String the value of the key
	 */
	public final String getRequestProperty(String _key) {
		return mappedConnection_.getRequestProperty(_key);
	}

    /**
     * Forward to mapped URL.
     * @param _key
     * @param _value
     */ 
    public final void setRequestProperty(String _key, String _value) {
    	// As for any URL connection, only allowed before connecting.
    	mappedConnection_.setRequestProperty(_key, _value);
    }

    /**
     * Sets up the neccessary default properties to allow access to
     * both mockups.dsdata.DSDataURLConnection and
     * sonicfs.SonicFSURLConnection.
     */
    public static void setupURLHandlers(URL _fsRootDir) {
        // The JVM looks for <package>.<protocol>.Handler in each listed package, hence the
        // handlers in the sonicfs and dsdata subpackages.
        String oldValue = System.getProperty(PROTOCOL_HANDLER_PROPERTY);
        String newValue = MOCKUPS_PROTOCOLS;
        if (oldValue != null) {
            // "|" separates entries; packages already listed keep precedence.
            newValue =  oldValue  + "|" + newValue;
        }
        System.setProperty(PROTOCOL_HANDLER_PROPERTY, newValue);
        System.setProperty(MOCKUPS_PROTOCOLS_FSROOT, _fsRootDir.toExternalForm());
    }
}
