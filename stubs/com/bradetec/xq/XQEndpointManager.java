// Stand-in for the ESB container's API (the container is not available); see README.
package com.bradetec.xq;

import com.bradetec.esb.mgmtapi.config.IEndpointConfig;

public interface XQEndpointManager
{
    XQEndpoint getEndpoint( String _name ) throws XQEndpointCreationException, XQEndpointNotFoundException;

    boolean isEndpointDefined( String _name );

    boolean isEndpointConfigured( String _name );

    boolean isEndpointTransient( String _name );

    void removeEndpoint( String _name ) throws XQEndpointNotFoundException;

    IEndpointConfig cloneEndpointConfig( String _configuredEndpointName, String _transientEndpointName ) throws XQEndpointNotFoundException;

    IEndpointConfig cloneEntryEndpointConfig( String _newEndpointName ) throws XQEndpointNotFoundException;

    XQEndpoint createTransientEndpoint( IEndpointConfig _config ) throws XQEndpointCreationException;

    String getEntryEndpoint( XQMessage _msg );

    void registerAsEntryEndpoint( XQEndpoint _endpoint, int _numListeners ) throws XQException;

    void unregisterAsEntryEndpoint( XQEndpoint _endpoint ) throws XQException;
}
