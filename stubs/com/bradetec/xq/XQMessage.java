// Stand-in for the ESB container's API (the container is not available); see README.
package com.bradetec.xq;

import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Document;

public interface XQMessage extends XQCloneable
{
    boolean containsHeader( String _name ) throws XQMessageException;

    Iterator getHeaderNames() throws XQMessageException;

    Object getHeaderValue( String _name ) throws XQMessageException;

    boolean getBooleanHeader( String _name ) throws XQMessageException;

    byte getByteHeader( String _name ) throws XQMessageException;

    int getIntHeader( String _name ) throws XQMessageException;

    long getLongHeader( String _name ) throws XQMessageException;

    float getFloatHeader( String _name ) throws XQMessageException;

    double getDoubleHeader( String _name ) throws XQMessageException;

    short getShortHeader( String _name ) throws XQMessageException;

    String getStringHeader( String _name ) throws XQMessageException;

    void setHeaderValue( String _name, Object _value ) throws XQMessageException;

    void setBooleanHeader( String _name, boolean _value ) throws XQMessageException;

    void setByteHeader( String _name, byte _value ) throws XQMessageException;

    void setDoubleHeader( String _name, double _value ) throws XQMessageException;

    void setFloatHeader( String _name, float _value ) throws XQMessageException;

    void setIntHeader( String _name, int _value ) throws XQMessageException;

    void setLongHeader( String _name, long _value ) throws XQMessageException;

    void setStringHeader( String _name, String _value ) throws XQMessageException;

    void setShortHeader( String _name, short _value ) throws XQMessageException;

    void setHeaderValues( Map _headers ) throws XQMessageException;

    Object removeHeader( String _name ) throws XQMessageException;

    int getPartCount() throws XQMessageException;

    XQPart getPart( int _index ) throws XQMessageException;

    XQPart getPart( String _cid ) throws XQMessageException;

    Document getPartAsDocument( int _index, boolean _validate ) throws XQMessageException;

    Document getPartAsDocument( String _cid, boolean _validate ) throws XQMessageException;

    void setPartFromDocument( int _index, Document _doc ) throws XQMessageException;

    void setPartFromDocument( String _cid, Document _doc ) throws XQMessageException;

    XQPart createPart( Object _content, String _contentType ) throws XQMessageException;

    XQPart createPart() throws XQMessageException;

    void addPart( XQPart _part ) throws XQMessageException;

    void addPartAt( XQPart _part, int _index ) throws XQMessageException;

    void replacePart( XQPart _part, int _index ) throws XQMessageException;

    void replacePart( XQPart _part, String _cid ) throws XQMessageException;

    void removePart( int _index ) throws XQMessageException;

    void removePart( String _cid ) throws XQMessageException;

    void removeAllParts() throws XQMessageException;

    boolean doesPartExist( String _cid );

    String getCorrelationId() throws XQMessageException;

    void setCorrelationId( String _id ) throws XQMessageException;

    XQAddress getReplyTo() throws XQMessageException;

    void setReplyTo( XQAddress _replyTo ) throws XQMessageException;
}
