// Stand-in for the ESB container's API (the container is not available); see README.
package com.bradetec.xq;

public class XQException extends Exception
{
    public XQException()
    {
    }

    public XQException( String _message )
    {
        super( _message );
    }

    public XQException( Throwable _cause )
    {
        super( _cause );
    }
}
