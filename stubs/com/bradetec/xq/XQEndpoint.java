// Stand-in for the ESB container's API (the container is not available); see README.
package com.bradetec.xq;

public interface XQEndpoint
{
    String getName();

    XQMessage call( XQMessage _requestMessage, long _timeout ) throws XQEndpointException, XQEndpointTimeoutException;

    XQMessage createMessage() throws XQEndpointException;
}
