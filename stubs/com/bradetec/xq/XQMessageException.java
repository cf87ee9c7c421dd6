// Stand-in for the ESB container's API (the container is not available); see README.
package com.bradetec.xq;

public class XQMessageException extends XQException
{
    public XQMessageException( String _message )
    {
        super( _message );
    }

    public XQMessageException( Throwable _cause )
    {
        super( _cause );
    }
}
