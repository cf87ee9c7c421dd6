// Stand-in for the ESB container's API (the container is not available); see README.
package com.bradetec.xq;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public interface XQEnvelope extends XQCloneable
{
    void setMessage( XQMessage _message );

    XQMessage getMessage();

    void addAddress( XQAddress _address );

    void addAddresses( List _addresses );

    Iterator getAddresses();

    void clearAddresses();

    void removeAddress( XQAddress _address );

    void setHeaders( XQAddress _address, ArrayList _headers ) throws IllegalArgumentException;

    void prependHeader( XQAddress _address, XQPart _header ) throws IllegalArgumentException;

    ArrayList getHeaders( XQAddress _address ) throws IllegalArgumentException;

    void clearHeaders( XQAddress _address );

    void clearAllHeaders();
}
