package com.bradetec.esb.mockups;

import com.bradetec.xq.XQEndpoint;
import com.bradetec.xq.XQEndpointException;
import com.bradetec.xq.XQEndpointTimeoutException;
import com.bradetec.xq.XQMessage;

/**
 * XQ Endpoint mockup implementation
 */
public class MockupEndpoint implements XQEndpoint
{
    private final String name_;

    public MockupEndpoint( String _name )
    {
        // The name is stored as given, with no null check.
        name_ = _name;
    }

    public final String getName()
    {
        return name_;
    }

    public final XQMessage call(XQMessage requestMessage, long timeout)
        throws XQEndpointException, XQEndpointTimeoutException
    {
        throw new UnsupportedOperationException();
    }

    public final XQMessage createMessage()
        throws XQEndpointException
    {
        throw new UnsupportedOperationException();
    }

}
