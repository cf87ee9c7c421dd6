// Stand-in for the ESB container's API (the container is not available); see README.
package com.bradetec.xq;

public interface XQAccessorFactory
{
    XQAccessor getAccessor( String _name ) throws XQAccessorException;
}
