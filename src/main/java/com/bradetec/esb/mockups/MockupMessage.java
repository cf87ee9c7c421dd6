/*
 * Implements XQMessage in memory for tests. Headers live in a HashMap, parts in a Vector addressed
 * by position, and the reply-to and correlation id in plain fields. The constructor seeds four JMS
 * headers. The typed getters cast the stored object to one wrapper class and turn a failed cast
 * into XQMessageException. Operations by content id and DOM conversion throw
 * UnsupportedOperationException. Index-based part operations turn Vector's out-of-range exception
 * into XQMessageException.
 */
package com.bradetec.esb.mockups;

import com.bradetec.xq.XQAddress;
import com.bradetec.xq.XQMessage;
import com.bradetec.xq.XQMessageException;
import com.bradetec.xq.XQPart;
import com.bradetec.xqimpl.envelope.XQPartImpl;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.jms.DeliveryMode;

import org.w3c.dom.Document;

public final class MockupMessage implements XQMessage
{
    /**
     * Parts are addressed only by position; the insert and remove operations below shift the
     * positions of later parts.
     */
    private Vector parts_ = new Vector();
    /**
     * Values are kept as boxed objects, and each typed getter needs the stored wrapper class to
     * match its own exactly.
     */
    private HashMap headers_ = new HashMap();
    private XQAddress replyTo_;
    private String correlationId_;
        
    public MockupMessage() 
    {
        // Seeds four JMS headers so that a new message answers getBooleanHeader("JMSRedelivered"),
        // getLongHeader("JMSTimestamp") and getIntHeader("JMSDeliveryMode") without any prior set
        // call.
        headers_.put( "JMSRedelivered" ,  Boolean.FALSE );
        headers_.put( "JMSExpiration", new Long( new Date().getTime() ) );
        headers_.put( "JMSTimestamp", new Long( new Date().getTime() ) );
        headers_.put( "JMSDeliveryMode", new Integer( DeliveryMode.NON_PERSISTENT ) );
        replyTo_ = null;
        correlationId_ = null;
    }

    public boolean containsHeader( String _name ) throws XQMessageException
    {
        return headers_.containsKey( _name );
    }

    public Iterator getHeaderNames() throws XQMessageException
    {
        // Iterates the live key set: adding or removing headers during iteration makes the HashMap
        // iterator fail, while removing through the iterator deletes the header.
        return headers_.keySet().iterator();
    }

    public Object getHeaderValue( String _name ) throws XQMessageException
    {
        return headers_.get( _name );
    }

    public boolean getBooleanHeader(String _name) throws XQMessageException
    {
        try
        {
            // Only a stored Boolean passes this cast; a value of any other type ends as an
            // XQMessageException carrying the cast message.
            return ((Boolean)headers_.get(_name)).booleanValue();
        }
        catch (ClassCastException ex)
        {
            throw new XQMessageException(ex.getMessage());
        }
    }

    public byte getByteHeader(String _name) throws XQMessageException
    {
        try
        {
            return ((Byte)headers_.get(_name)).byteValue();
        }
        catch (ClassCastException ex)
        {
            throw new XQMessageException(ex.getMessage());
        }
    }

    public int getIntHeader(String _name) throws XQMessageException
    {
        try
        {
            return ((Integer)headers_.get(_name)).intValue();
        }
        catch (ClassCastException ex)
        {
            throw new XQMessageException(ex.getMessage());
        }
    }

    public long getLongHeader(String _name) throws XQMessageException
    {
        try
        {
            // After setIntHeader("n", 5), getLongHeader("n") fails here, because the stored
            // Integer is not a Long.
            return ((Long)headers_.get(_name)).longValue();
        }
        catch (ClassCastException ex)
        {
            throw new XQMessageException(ex.getMessage());
        }
    }

    public float getFloatHeader(String _name) throws XQMessageException
    {
        try
        {
            return ((Float)headers_.get(_name)).floatValue();
        }
        catch (ClassCastException ex)
        {
            throw new XQMessageException(ex.getMessage());
        }
    }

    public double getDoubleHeader(String _name) throws XQMessageException
    {
        try
        {
            return ((Double)headers_.get(_name)).doubleValue();
        }
        catch (ClassCastException ex)
        {
            throw new XQMessageException(ex.getMessage());
        }
    }

    public short getShortHeader(String _name) throws XQMessageException
    {
        try
        {
            return ((Short)headers_.get(_name)).shortValue();
        }
        catch (ClassCastException ex)
        {
            throw new XQMessageException(ex.getMessage());
        }
    }

    public String getStringHeader(String _name) throws XQMessageException
    {
        // Accepts any stored type through toString, so an Integer 5 yields "5"; an absent header
        // yields null rather than an exception.
        Object val = headers_.get(_name);
        return val != null ? val.toString() : null;
    }

    public void setHeaderValue( String _name, Object _value ) throws XQMessageException
    {
        headers_.put(_name, _value);
    }

    public void setBooleanHeader(String _name, boolean _value) throws XQMessageException
    {
        // Autoboxing stores a Boolean, which matches the cast in getBooleanHeader.
        headers_.put( _name, _value );
    }

    public void setByteHeader(String _name, byte _value) throws XQMessageException
    {
        headers_.put( _name, new Byte( _value ) );
    }

    public void setDoubleHeader(String _name, double _value) throws XQMessageException
    {
        headers_.put( _name, new Double ( _value));
    }

    public void setFloatHeader(String _name, float _value) throws XQMessageException
    {
        headers_.put( _name, new Float ( _value ) );
    }

    public void setIntHeader(String _name, int _value) throws XQMessageException
    {
        headers_.put( _name, new Integer ( _value ) );
    }

    public void setLongHeader(String _name, long _value) throws XQMessageException
    {
        headers_.put( _name, new Long ( _value ) );
    }

    public void setStringHeader(String _name, String _value) throws XQMessageException
    {
        headers_.put(_name, _value);
    }

    public void setShortHeader(String _name, short _value) throws XQMessageException
    {
        headers_.put( _name, new Short ( _value ) );
    }

    public void setHeaderValues( Map _headers ) throws XQMessageException
    {
        // Replaces every header, including the four seeded by the constructor; after passing an
        // empty map, getHeaderValue("JMSTimestamp") returns null.
        headers_.clear();
        headers_.putAll( _headers );
    }

    public Object removeHeader( String _name ) throws XQMessageException
    {
        // Returns the removed value, or null when no header had that name.
        return headers_.remove( _name );
    }

    public int getPartCount() throws XQMessageException
    {
        return parts_.size();
    }

    public XQPart getPart( int _index ) throws XQMessageException
    {
        try
        {
            // Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0 to size-1,
            // and that exception becomes an XQMessageException.
            return (XQPart) parts_.get( _index );
        }
        catch( ArrayIndexOutOfBoundsException e )
        {
            throw new XQMessageException( e );
        }
    }

    public Document getPartAsDocument( int _index, boolean _validate ) throws XQMessageException
    {
        throw new UnsupportedOperationException();
    }

    public Document getPartAsDocument( String _cid, boolean _validate ) throws XQMessageException
    {
        throw new UnsupportedOperationException();
    }

    public void setPartFromDocument( int _index, Document _doc ) throws XQMessageException
    {
        throw new UnsupportedOperationException();
    }

    public void setPartFromDocument( String _cid, Document _doc ) throws XQMessageException
    {
        throw new UnsupportedOperationException();
    }

    public XQPart createPart( Object _content, String _contentType ) throws XQMessageException
    {
        // The new part is not attached to this message; call addPart or addPartAt to include it.
        return new XQPartImpl( _content, _contentType );        
    }

    public XQPart createPart() throws XQMessageException
    {
        return new XQPartImpl();
    }

    public void addPart( XQPart _part ) throws XQMessageException
    {
        parts_.add( _part );
    }

    public void addPartAt( XQPart _part, int _index ) throws XQMessageException
    {
        try
        {
            // The index may equal the part count, which appends; a larger index fails. Later parts
            // move up by one, so parts A,B followed by addPartAt(C, 1) give A,C,B.
            parts_.add( _index, _part );
        }
        catch( ArrayIndexOutOfBoundsException e )
        {
            throw new XQMessageException( e );
        }
    }

    public void replacePart( XQPart _part, int _index ) throws XQMessageException
    {
        try
        {
            // Unlike addPartAt, the index must name an existing part, so an index equal to the
            // count fails.
            parts_.setElementAt( _part, _index );
        }
        catch( ArrayIndexOutOfBoundsException e )
        {
            throw new XQMessageException( e );
        }
    }

    public void replacePart( XQPart _part, String _cid ) throws XQMessageException
    {
        throw new UnsupportedOperationException();
    }

    public void removePart( int _index ) throws XQMessageException
    {
        try
        {
            // Later parts shift down by one position, so indexes held for them no longer match.
            parts_.remove( _index );
        }
        catch( ArrayIndexOutOfBoundsException e )
        {
            throw new XQMessageException( e );
        }
    }

    public void removePart( String _cid ) throws XQMessageException
    {
        throw new UnsupportedOperationException();
    }

    public void removeAllParts() throws XQMessageException
    {
        // Clears the parts but keeps the headers, reply-to and correlation id.
        parts_.removeAllElements();
    }

    public boolean doesPartExist( String _cid )
    {
        throw new UnsupportedOperationException();
    }

    public String getCorrelationId() throws XQMessageException
    {
        return correlationId_;
    }

    public void setCorrelationId( String _id ) throws XQMessageException
    {
        correlationId_ = _id;
    }

    public XQAddress getReplyTo() throws XQMessageException
    {
        return replyTo_;
    }

    public void setReplyTo( XQAddress _replyTo ) throws XQMessageException
    {
        replyTo_= _replyTo;
    }

    public XQPart getPart( String _cid ) throws XQMessageException
    {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Parts are deep-copied through their own clone. The header map is copied shallowly: it is a
     * separate map, but the values and replyTo are shared with the original.
     */
    public Object clone()
    {
        try
        {
            // super.clone copies field references, so the copy shares the part vector and header
            // map until they are replaced below; the correlation id String is copied along with
            // them.
            MockupMessage clone = (MockupMessage) super.clone();
            clone.replyTo_ = this.replyTo_;

            // A fresh vector is needed here; without it, adding or removing parts on the copy
            // would change the original.
            clone.parts_ = new Vector(this.parts_.capacity());
            Iterator iter = this.parts_.iterator();
            while(iter.hasNext())
            {
                XQPart element = (XQPart)iter.next();
                // The deep copy depends on each part's own clone.
                clone.parts_.add(element.clone());
            }

            // HashMap.clone gives a separate map that holds the same value objects.
            clone.headers_ = (HashMap) this.headers_.clone();

            return clone;
        }
        catch(CloneNotSupportedException e)
        {
            e.printStackTrace();
            return null;
        }
    }
    
    public String toString()
    {
        // The text gives only the part count; header names and values are not listed.
        StringBuffer ret = new StringBuffer("MockupMessage: ");
        ret.append("Headers: ").append('\n');
        try
        {
            // getPartCount only returns the vector size, so the empty catch block exists only
            // because the declared checked exception must be handled.
            ret.append("Parts: count=").append(getPartCount());
        }
        catch (XQMessageException e)
        {        
        }
        return ret.toString();
    }
    
}
