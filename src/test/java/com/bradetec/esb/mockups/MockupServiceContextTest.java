/*
 * Checks the mock service context. The inbox is walked in order and can be rewound or replaced.
 * Outgoing envelopes and faults are collected, and a bare message is wrapped in an envelope
 * addressed to reply-to. Dispatched envelopes are recorded by the environment's dispatcher in call
 * order.
 */
package com.bradetec.esb.mockups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bradetec.xq.XQAddress;
import com.bradetec.xq.XQEnvelope;
import com.bradetec.xq.XQMessage;

import java.util.Arrays;

import org.junit.Test;

public class MockupServiceContextTest
{
    private final MockupEnvironment env_;
    private final MockupServiceContext ctx_;

    /**
     * JUnit creates a new instance for each test method, so every test gets a fresh environment
     * and context.
     */
    public MockupServiceContextTest() throws Exception
    {
        env_ = new MockupEnvironment();
        ctx_ = new MockupServiceContext( env_ );
    }

    private XQEnvelope envelope()
    {
        return env_.getEnvelopeFactory().createDefaultEnvelope( env_.getMessageFactory().createMessage() );
    }

    @Test
    public void inboxIsWalkedAndReset()
    {
        XQEnvelope first = envelope();
        XQEnvelope second = envelope();
        ctx_.setInbox( Arrays.asList( new Object[] { first, second } ) );
        assertSame( first, ctx_.getNextIncoming() );
        assertSame( second, ctx_.getNextIncoming() );
        assertFalse( ctx_.hasNextIncoming() );
        // resetIncoming rewinds to the start of the same inbox.
        ctx_.resetIncoming();
        assertTrue( ctx_.hasNextIncoming() );
        assertSame( first, ctx_.getNextIncoming() );
        // A single envelope replaces the whole list, so only that envelope is left to read.
        ctx_.setInbox( second );
        assertSame( second, ctx_.getNextIncoming() );
        assertFalse( ctx_.hasNextIncoming() );
        // The entry endpoint name is the same Service.Entry that the environment's entry endpoint
        // address carries.
        assertEquals( "Service.Entry", ctx_.getEntryEndpoint() );
    }

    @Test
    public void outgoingAndFaultsAreCollectedAndBareMessagesWrapped() throws Exception
    {
        XQEnvelope env = envelope();
        XQMessage msg = env_.getMessageFactory().createMessage();
        ctx_.addOutgoing( env );
        assertSame( env, ctx_.getFirstOutgoing() );
        ctx_.clearOutgoing();
        // addOutgoing and addFault also take a bare message, which is wrapped in a new envelope
        // holding it and the reply-to address of type 3.
        ctx_.addOutgoing( msg );
        ctx_.addFault( msg );
        assertEquals( 1, ctx_.getOutboxSize() );
        assertEquals( 1, ctx_.getFaultboxSize() );
        XQEnvelope[] wrapped = { ctx_.getFirstOutgoing(), ctx_.getFirstFault() };
        for ( int i = 0; i < wrapped.length; i++ )
        {
            assertSame( msg, wrapped[i].getMessage() );
            assertEquals( 3, ((XQAddress) wrapped[i].getAddresses().next()).getType() );
        }
        ctx_.clearOutgoing();
        ctx_.clearFaults();
        assertEquals( 0, ctx_.getOutboxSize() + ctx_.getFaultboxSize() );
    }

    @Test
    public void dispatchRecordsEnvelopesInOrder() throws Exception
    {
        XQEnvelope first = envelope();
        XQEnvelope second = envelope();
        ctx_.getDispatcher().dispatch( first );
        // The two-argument form, given null, is recorded just like the one-argument form; the list
        // is read from the environment's dispatch, the same object the context handed out.
        ctx_.getDispatcher().dispatch( second, null );
        assertEquals( Arrays.asList( new Object[] { first, second } ),
                      ((MockupDispatch) env_.getDispatch()).getMessages() );
    }
}
