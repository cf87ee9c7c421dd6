// Stand-in for the ESB container's API (the container is not available); see README.
package com.bradetec.xq;

public class XQEndpointException extends XQException
{
    public XQEndpointException( Throwable _cause )
    {
        super( _cause );
    }
}
