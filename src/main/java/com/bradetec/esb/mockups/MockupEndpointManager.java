package com.bradetec.esb.mockups;

import com.bradetec.esb.mgmtapi.config.IEndpointConfig;
import com.bradetec.xq.XQEndpoint;
import com.bradetec.xq.XQEndpointCreationException;
import com.bradetec.xq.XQEndpointManager;
import com.bradetec.xq.XQEndpointNotFoundException;
import com.bradetec.xq.XQException;
import com.bradetec.xq.XQMessage;

/**
 * Mock framework XQ endpoint manager implementation
 */
public class MockupEndpointManager implements XQEndpointManager
{
    public final XQEndpoint getEndpoint(String _name)
        throws XQEndpointCreationException, XQEndpointNotFoundException
    {
        // No registry is kept: any name, known or not, yields a fresh MockupEndpoint, so the
        // not-found and creation exceptions are never thrown here, and two calls with the same
        // name return different objects.
        return new MockupEndpoint( _name );
    }

    public final boolean isEndpointDefined(String _name)
    {
        // The definition, configuration and transience queries all throw, so code that checks an
        // endpoint before fetching it fails here rather than receiving false.
        throw new UnsupportedOperationException();
    }

    public final boolean isEndpointConfigured(String _name)
    {
        throw new UnsupportedOperationException();
    }

    public final boolean isEndpointTransient(String _name)
    {
        throw new UnsupportedOperationException();
    }

    public final void removeEndpoint(String _name)
        throws XQEndpointNotFoundException
    {
        throw new UnsupportedOperationException();
    }

    public final IEndpointConfig cloneEndpointConfig(String _configuredEndpointName, String _transientEndpointName)
        throws XQEndpointNotFoundException
    {
        throw new UnsupportedOperationException();
    }

    public final IEndpointConfig cloneEntryEndpointConfig(String _newEndpointName)
        throws XQEndpointNotFoundException
    {
        throw new UnsupportedOperationException();
    }

    public final XQEndpoint createTransientEndpoint(IEndpointConfig _config)
        throws XQEndpointCreationException
    {
        throw new UnsupportedOperationException();
    }

    public final String getEntryEndpoint(XQMessage _msg)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Entry-endpoint registration and unregistration throw as well, so listener setup cannot run
     * against this manager.
     */
    public final void registerAsEntryEndpoint(XQEndpoint _endpoint, int _numListeners)
        throws XQException
    {
        throw new UnsupportedOperationException();
    }

    public final void unregisterAsEntryEndpoint(XQEndpoint _endpoint)
        throws XQException
    {
        throw new UnsupportedOperationException();
    }
}
