// Stand-in for the ESB container's API (the container is not available); see README.
package com.bradetec.xqimpl.util;

import com.bradetec.xq.XQParameters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XQParametersImpl implements XQParameters
{
    /**
     * name -> { Integer type, value }, in the order the names were first set
     */
    private final Map parameters_ = new LinkedHashMap();

    public void setParameter( String _name, int _type, String _value )
    {
        setParameterObject( _name, _type, _value );
    }

    public void setParameterObject( String _name, int _type, Object _value )
    {
        parameters_.put( _name, new Object[] { new Integer( _type ), _value } );
    }

    public String getParameter( String _name, int _type )
    {
        Object[] parameter = (Object[])parameters_.get( _name );
        if ( parameter == null || ((Integer)parameter[0]).intValue() != _type || parameter[1] == null )
        {
            return null;
        }
        return parameter[1].toString();
    }

    public Iterator getNames( int _type )
    {
        List names = new ArrayList();
        for ( Iterator iter = parameters_.entrySet().iterator(); iter.hasNext(); )
        {
            Map.Entry entry = (Map.Entry)iter.next();
            if ( ((Integer)((Object[])entry.getValue())[0]).intValue() == _type )
            {
                names.add( entry.getKey() );
            }
        }
        return names.iterator();
    }
}
