package com.bradetec.esb.mockups;

import com.bradetec.xq.XQAddress;
import com.bradetec.xq.XQAddressFactory;
import com.bradetec.xq.XQAddressNotFoundException;
import com.bradetec.xq.XQProcessAddress;

/**
 * Address factory for unit testing
 */
public final class MockupAddressFactory implements XQAddressFactory
{ 
    /**
     * Create an AddressFactory for Mockups
     */
    public MockupAddressFactory()
    {
        // nothing todo
    }

    /**
     * Create an address for the mockup framework
     */
    public XQAddress createAddress( String _name, int _type )
        throws XQAddressNotFoundException
    {
        // the reply-to name always yields a reply-to address
        if ( "REPLY_TO".equals( _name ) )
            _type = 3;
        
        // No lookup happens here, so any name and type is accepted and XQAddressNotFoundException
        // is never raised.
        return new MockupAddress( _name, _type );
    }
    
    /**
     * Create an address for the mockup framework
     */
    public XQAddress createAddress( String _name, String _type )
        throws XQAddressNotFoundException
    {
        int type = getTypeAsInt( _type );
        return createAddress( _name, type );
    }

    /**
     * The match is exact and case-sensitive. A null type throws NullPointerException and any other
     * unknown string throws IllegalArgumentException.
     */
    private static int getTypeAsInt(String _type)
    {
        if ( _type.equals( "ENDPOINT" ) )
            return 0;
        if ( _type.equals( "SERVICE" ) )
            return 1;
        if ( _type.equals( "PROCESS" ) )
            return 2; 
        if ( _type.equals( "REPLY_TO" ) )
            return 3;

        throw new IllegalArgumentException( "XQAddress: unrecognized type" );
    }
    
    /**
     * Create an endpoint address for the mockup framework
     */
    public XQAddress createEndpointAddress( String _name )
        throws XQAddressNotFoundException
    {
        // 0 is the ENDPOINT code used by getTypeAsInt and MockupAddress.
        return createAddress( _name, 0 );
    }
    
    /**
     * Create a service address for the mockup framework
     */
    public XQAddress createServiceAddress( String _name )
        throws XQAddressNotFoundException
    {
        return createAddress( _name, 1 );
    }
    
    /**
     * Create a process address for the mockup framework
     */
    public XQProcessAddress createProcessAddress( String _name )
        throws XQAddressNotFoundException
    {
        // Process addresses are not mocked, so both overloads throw UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }
    
    /**
     * Create a process address for the mockup framework
     */
    public XQProcessAddress createProcessAddress( String _name, String _stepName )
        throws XQAddressNotFoundException
    {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Get a replyto address for the mockup framework
     */
    public XQAddress getReplyToAddress()
    {
        try {            
            // The REPLY_TO name makes createAddress replace type 1 with 3, so the result reports
            // as REPLY_TO.
            return createAddress( "REPLY_TO", 1 );
        } catch (XQAddressNotFoundException naf) {
            naf.printStackTrace();
            return null;            
        }
    }

    /**
     * Get a "self" address for the mockup framework
     * This address points to "this" service
     */
    public XQAddress getSelfAddress()
    {
        XQAddress addr = null;
        try {            
            // This is always the "Service1" service address. On any exception the method returns
            // null instead of propagating it.
            addr = createServiceAddress( "Service1" );
        }
        catch (Exception xqae ) {
            // ignored, null is returned
        }            
        return addr;            
    }

}
