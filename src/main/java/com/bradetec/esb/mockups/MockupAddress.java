/*
 * An immutable address made of a name and an integer type; toString renders the type through a
 * fixed table where 0 to 3 map to ENDPOINT, SERVICE, PROCESS and REPLY_TO.
 */
package com.bradetec.esb.mockups;

import com.bradetec.xq.XQAddress;

/**
 * Mock XQ address implementation
 */
public final class MockupAddress implements XQAddress
{
    /**
     * equals and hashCode are not overridden, so two addresses with equal name and type still
     * count as separate entries in a HashSet such as the envelope's address set.
     */
    private final String name_;
    private final int type_;

    public MockupAddress( String _name, int _type )
    {
        name_ = _name;
        type_ = _type;
    }

    public String getName() {
        return name_;
    }

    public int getType() {
        return type_;
    }

    public String toString()
    {
        return "Name: " + name_ + " type: " + getTypeAsString( type_ );
    }

    private static String getTypeAsString(int _type)
    {
        switch ( _type )
        {
            case 0:
                return "ENDPOINT";
            case 1:
                return "SERVICE";
            case 2:
                return "PROCESS";
            case 3:
                return "REPLY_TO";
            default:
                return "UNKNOWN";
        }
    }
}
