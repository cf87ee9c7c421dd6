// Stand-in for the ESB container's API (the container is not available); see README.
package com.bradetec.xq;

import java.util.Iterator;

public interface XQParameters
{
    void setParameter( String _name, int _type, String _value );

    void setParameterObject( String _name, int _type, Object _value );

    String getParameter( String _name, int _type );

    Iterator getNames( int _type );
}
