/*
 * Checks the mock address factory. Addresses built from an int type or from a type name report
 * that name and type. The name REPLY_TO overrides whatever type is asked for. Unknown type names
 * and every process-address call are refused.
 */
package com.bradetec.esb.mockups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.bradetec.xq.XQAddress;
import com.bradetec.xq.XQAddressFactory;

import org.junit.Test;

public class MockupAddressFactoryTest
{
    private final XQAddressFactory factory_ = new MockupAddressFactory();

    /**
     * Checks name and type together, so each assertion below reads as one expected address.
     */
    private static void assertAddress( String _name, int _type, XQAddress _address )
    {
        assertEquals( _name, _address.getName() );
        assertEquals( _type, _address.getType() );
    }

    @Test
    public void addressesByIntOrTypeName() throws Exception
    {
        assertAddress( "A", 2, factory_.createAddress( "A", 2 ) );
        // Type names map to the codes ENDPOINT 0, SERVICE 1, PROCESS 2 and REPLY_TO 3, and
        // createAddress accepts PROCESS even though createProcessAddress is refused.
        assertAddress( "E", 0, factory_.createAddress( "E", "ENDPOINT" ) );
        assertAddress( "S", 1, factory_.createAddress( "S", "SERVICE" ) );
        assertAddress( "P", 2, factory_.createAddress( "P", "PROCESS" ) );
        assertAddress( "R", 3, factory_.createAddress( "R", "REPLY_TO" ) );
        assertAddress( "E", 0, factory_.createEndpointAddress( "E" ) );
        assertAddress( "S", 1, factory_.createServiceAddress( "S" ) );
        // toString shows the type by its name, not its code.
        assertEquals( "Name: S type: SERVICE", factory_.createServiceAddress( "S" ).toString() );
    }

    @Test
    public void replyToNameIsAlwaysAReplyToAddress() throws Exception
    {
        // The name REPLY_TO wins over the requested type, so type 0 or SERVICE still yields type
        // 3.
        assertAddress( "REPLY_TO", 3, factory_.createAddress( "REPLY_TO", 0 ) );
        assertAddress( "REPLY_TO", 3, factory_.createAddress( "REPLY_TO", "SERVICE" ) );
        assertAddress( "REPLY_TO", 3, factory_.getReplyToAddress() );
    }

    @Test
    public void unknownTypeNameAndProcessAddressesAreRejected() throws Exception
    {
        // Type names are matched case-sensitively, so lower-case endpoint is rejected.
        try { factory_.createAddress( "A", "endpoint" ); fail(); } catch ( IllegalArgumentException expected ) { }
        try { factory_.createProcessAddress( "P" ); fail(); } catch ( UnsupportedOperationException expected ) { }
        try { factory_.createProcessAddress( "P", "step" ); fail(); } catch ( UnsupportedOperationException expected ) { }
    }
}
