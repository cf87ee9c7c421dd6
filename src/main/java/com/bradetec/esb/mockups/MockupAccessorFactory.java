/*
 * Hands out one of two accessors by name, "xpath" or "property", both built once in the
 * constructor and returned as the same instances on every later lookup.
 */
package com.bradetec.esb.mockups;

import com.bradetec.xq.XQAccessor;
import com.bradetec.xq.XQAccessorException;
import com.bradetec.xq.XQAccessorFactory;
import com.bradetec.xqimpl.service.accessor.PropertyAccessor;
import com.bradetec.xqimpl.service.accessor.XPathAccessor;

import java.util.HashMap;

/**
 * Accessor factory for unit testing
 */
public final class MockupAccessorFactory implements XQAccessorFactory
{
    /**
     * Raw map from accessor name to its XQAccessor, filled only in the constructor.
     */
    private final HashMap accessors_;

    /**
     * Create an AccessorFactory for Mockups
     */
    public MockupAccessorFactory()
    {
        accessors_ = new HashMap();
        accessors_.put( "xpath", new XPathAccessor() );
        accessors_.put( "property", new PropertyAccessor() );
    }

    /**
     * Get the XQAccessor implementation.
     */
    public XQAccessor getAccessor( String _name ) throws XQAccessorException {
        // Any name not put in the constructor, including a case variant such as "XPath", maps to
        // null here and ends in the exception below.
        XQAccessor accessor = (XQAccessor)accessors_.get( _name );
        if ( null == accessor ) {
            throw new XQAccessorException( "Accessor not found:" + _name );
        }

        return accessor;
    }

}
