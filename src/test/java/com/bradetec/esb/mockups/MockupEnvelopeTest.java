/*
 * Checks the mock envelope factory and its envelopes. Each kind of envelope wraps the given
 * message and holds exactly one address: reply-to for default and fault envelopes, the target for
 * targeted ones, and a SERVICE address named Service1 for self-addressed ones. Per-address header
 * lists can be set, prepended to, read and cleared, but only for an address the envelope holds. A
 * clone gets its own address set and shares the message.
 */
package com.bradetec.esb.mockups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.bradetec.xq.XQAddress;
import com.bradetec.xq.XQEnvelope;
import com.bradetec.xq.XQEnvelopeFactory;
import com.bradetec.xq.XQMessage;
import com.bradetec.xq.XQPart;
import com.bradetec.xqimpl.envelope.XQPartImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.junit.Test;

public class MockupEnvelopeTest
{
    private final MockupAddressFactory addresses_ = new MockupAddressFactory();
    private final XQEnvelopeFactory factory_ = new MockupEnvelopeFactory( addresses_ );
    private final XQMessage message_ = new MockupMessage();

    /**
     * Returns the first address and fails the test if there is a second, so every caller also
     * asserts that the envelope holds exactly one address.
     */
    private static XQAddress onlyAddress( XQEnvelope _env )
    {
        Iterator iter = _env.getAddresses();
        XQAddress address = (XQAddress) iter.next();
        assertFalse( iter.hasNext() );
        return address;
    }

    @Test
    public void defaultAndFaultEnvelopesCarryMessageAndReplyTo()
    {
        XQEnvelope[] envs = { factory_.createDefaultEnvelope( message_ ), factory_.createFaultEnvelope( message_ ) };
        for ( int i = 0; i < envs.length; i++ )
        {
            assertSame( message_, envs[i].getMessage() );
            XQAddress replyTo = onlyAddress( envs[i] );
            assertEquals( "REPLY_TO", replyTo.getName() );
            assertEquals( 3, replyTo.getType() );
        }
        // Envelopes built without a message still get the reply-to address.
        assertEquals( 3, onlyAddress( factory_.createDefaultEnvelope() ).getType() );
        assertEquals( 3, onlyAddress( factory_.createFaultEnvelope() ).getType() );
    }

    @Test
    public void targetedAndSelfAddressedEnvelopesCarryTheirAddress() throws Exception
    {
        XQAddress target = addresses_.createEndpointAddress( "Target" );
        XQEnvelope targeted = factory_.createTargetedEnvelope( target, message_ );
        assertSame( message_, targeted.getMessage() );
        assertSame( target, onlyAddress( targeted ) );

        XQEnvelope self = factory_.createSelfAddressedEnvelope( message_ );
        assertSame( message_, self.getMessage() );
        // A self-addressed envelope carries a SERVICE address, type 1, named Service1, whether or
        // not a message is given.
        assertEquals( "Service1", onlyAddress( self ).getName() );
        assertEquals( 1, onlyAddress( self ).getType() );
        assertEquals( "Service1", onlyAddress( factory_.createSelfAddressedEnvelope() ).getName() );
    }

    @Test
    public void headersPerAddressAreSetPrependedReadAndCleared() throws Exception
    {
        XQEnvelope env = factory_.createDefaultEnvelope( message_ );
        XQAddress replyTo = onlyAddress( env );
        XQPart first = new XQPartImpl( "first", "text/plain" );
        XQPart second = new XQPartImpl( "second", "text/plain" );
        // A held address with no headers set yields null, not an empty list.
        assertNull( env.getHeaders( replyTo ) );
        env.setHeaders( replyTo, new ArrayList( Arrays.asList( new Object[] { second } ) ) );
        env.prependHeader( replyTo, first );
        // prependHeader puts the new part ahead of those already set, giving first and then
        // second.
        assertEquals( Arrays.asList( new Object[] { first, second } ), env.getHeaders( replyTo ) );
        env.clearHeaders( replyTo );
        assertNull( env.getHeaders( replyTo ) );
        // After clearHeaders, prepending to an address with no list still works, and
        // clearAllHeaders removes that list again.
        env.prependHeader( replyTo, first );
        env.clearAllHeaders();
        assertNull( env.getHeaders( replyTo ) );
    }

    @Test
    public void headersOfAnAddressNotInTheEnvelopeAreRejected() throws Exception
    {
        XQEnvelope env = factory_.createDefaultEnvelope( message_ );
        // This address has the reply-to name and type, but the envelope does not treat it as the
        // one it holds, so all three header calls reject it.
        XQAddress stranger = addresses_.getReplyToAddress();
        try { env.setHeaders( stranger, new ArrayList() ); fail(); } catch ( IllegalArgumentException expected ) { }
        try { env.prependHeader( stranger, new XQPartImpl() ); fail(); } catch ( IllegalArgumentException expected ) { }
        try { env.getHeaders( stranger ); fail(); } catch ( IllegalArgumentException expected ) { }
    }

    @Test
    public void cloneHasItsOwnAddressSet() throws Exception
    {
        XQEnvelope env = factory_.createDefaultEnvelope( message_ );
        XQAddress replyTo = onlyAddress( env );
        // Changing the clone's addresses must leave the original's single reply-to address in
        // place, while both still share one message object.
        XQEnvelope clone = (XQEnvelope) env.clone();
        clone.addAddress( addresses_.createServiceAddress( "Other" ) );
        clone.removeAddress( replyTo );
        assertSame( replyTo, onlyAddress( env ) );
        assertEquals( "Other", onlyAddress( clone ).getName() );
        assertSame( message_, clone.getMessage() );
    }
}
