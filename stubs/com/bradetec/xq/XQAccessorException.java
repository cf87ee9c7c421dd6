// Stand-in for the ESB container's API (the container is not available); see README.
package com.bradetec.xq;

public class XQAccessorException extends XQException
{
    public XQAccessorException( String _message )
    {
        super( _message );
    }
}
