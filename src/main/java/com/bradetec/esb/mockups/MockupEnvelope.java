/*
 * Holds one message, a set of target addresses and, for each address, an ordered list of header
 * parts. Setting or reading headers requires the address to be in the set already, so addresses
 * must be added first. clone copies the address set and the header map, which lets the envelope
 * factory stamp out envelopes from one template.
 */
package com.bradetec.esb.mockups;

import com.bradetec.xq.XQAddress;
import com.bradetec.xq.XQEnvelope;
import com.bradetec.xq.XQMessage;
import com.bradetec.xq.XQPart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * mockup implementation of an XQ envelope
 */
public final class MockupEnvelope implements XQEnvelope
{
    private XQMessage message_;
    /**
     * A HashSet, so an address already present by equals is not added again, and getAddresses
     * returns addresses in no fixed order.
     */
    private HashSet addresses_;
    /**
     * Stays null until setHeaders or prependHeader first writes; readers treat null as no headers
     * at all.
     */
    private HashMap headers_ = null;


    public MockupEnvelope()
    {
        addresses_ = new HashSet();
    }

    public void setMessage( XQMessage _message )
    {
        message_ = _message;
    }

    public XQMessage getMessage()
    {
        return message_;
    }

    public void addAddress( XQAddress _address )
    {
        // A null address is dropped silently, so a missing reply-to or self address from the
        // factory leaves the set unchanged.
        if ( _address != null )
        {
            addresses_.add( _address );
        }
    }

    public void addAddresses( List _addresses )
    {
        Iterator iter = _addresses.iterator();
        while( iter.hasNext() )
        {
            Object address = iter.next();
            // Elements that are null or not an XQAddress are skipped rather than rejected, so a
            // mixed list adds only its addresses.
            if ( address != null && address instanceof XQAddress )
            {
                addresses_.add( address );
            }
        }
    }

    public Iterator getAddresses()
    {
        return addresses_.iterator();
    }

    public void clearAddresses()
    {
        addresses_.clear();
    }

    public synchronized void removeAddress( XQAddress _address )
    {
        // Removes the first element equal to the argument; headers stored for that address stay in
        // headers_ until clearHeaders or clearAllHeaders.
        Iterator addresses = addresses_.iterator();
        while ( addresses.hasNext() )
        {
            XQAddress addr = (XQAddress)addresses.next();
            if ( addr.equals( _address ) )
            {
                addresses_.remove( addr );
                break;
            }
        }
    }
    
    public synchronized void setHeaders( XQAddress _address, ArrayList _headers )
        throws IllegalArgumentException
    {
        if ( !addresses_.contains( _address ) )
        {
            throw new IllegalArgumentException ( "Envelope.setHeader(): no such address." );
        }
        
        if ( null == headers_ )
        {
            headers_ = new HashMap();
        }
        headers_.put( _address, _headers );
    }
    
    public synchronized void prependHeader( XQAddress _address, XQPart _header )
        throws IllegalArgumentException
    {
        if ( !addresses_.contains( _address ) )
        {
            throw new IllegalArgumentException ( "Envelope.setHeader(): no such address." );
        }

        if ( null == headers_ )
        {
            headers_ = new HashMap();
        }
        // Creates the list on first use, then inserts at index 0, so prepending c to [a, b] gives
        // [c, a, b].
        ArrayList headers = (ArrayList)headers_.get( _address );
        if ( null == headers )
        {
            headers = new ArrayList();
            headers_.put( _address, headers );
        }
        headers.add( 0, _header );
    }

    public synchronized ArrayList getHeaders( XQAddress _address )
        throws IllegalArgumentException
    {
        if ( !addresses_.contains( _address ) )
        {
            throw new IllegalArgumentException ( "Envelope.getHeader(): no such address." );
        }

        // Returns null rather than an empty list when the address is known but has no headers; a
        // list that is returned is the stored one, so changes to it change the envelope.
        ArrayList ret = null;
        if ( null != headers_ )
        {
            ret = (ArrayList)headers_.get( _address );
        }
        return ret;
    }

    public synchronized void clearHeaders( XQAddress _address )
    {
        if ( null != headers_ )
        {
            headers_.remove( _address );
        }
    }

    public synchronized void clearAllHeaders()
    {
        if ( null != headers_ )
        {
            headers_.clear();
        }
    }

    public Object clone()
    {
        try
        {
            MockupEnvelope clone = (MockupEnvelope)super.clone();
            // HashSet and HashMap clones are shallow: the clone gets its own set and map but
            // shares the message, the address objects and each header list with the original.
            clone.addresses_ = (HashSet)addresses_.clone();
            if ( null != headers_ )
            {
                clone.headers_ = (HashMap)headers_.clone();
            }

            return clone;
        }
        catch (CloneNotSupportedException cnse)
        {
            throw new InternalError();
        }
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append( "Envelope with addresses [" );
        
        Iterator address = addresses_.iterator();
        while (address.hasNext() )
        {
            XQAddress element = (XQAddress)address.next();
            buf.append( element.toString() );
        }
        
        buf.append( "] and message [" );
        buf.append( message_.toString() );
        buf.append( "]" );

        return buf.toString();
    }
}
