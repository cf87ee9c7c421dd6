// Stand-in for the ESB container's API (the container is not available); see README.
package com.bradetec.xq;

public interface XQAddressFactory
{
    XQAddress createAddress( String _name, int _type ) throws XQAddressNotFoundException;

    XQAddress createAddress( String _name, String _type ) throws XQAddressNotFoundException;

    XQAddress createEndpointAddress( String _name ) throws XQAddressNotFoundException;

    XQAddress createServiceAddress( String _name ) throws XQAddressNotFoundException;

    XQProcessAddress createProcessAddress( String _name ) throws XQAddressNotFoundException;

    XQProcessAddress createProcessAddress( String _name, String _stepName ) throws XQAddressNotFoundException;

    XQAddress getReplyToAddress();

    XQAddress getSelfAddress();
}
