/*
 * Checks the mock message and its factory. New messages carry the factory's reply-to and
 * correlation id plus JMS headers. Typed headers read back under their own type or as strings.
 * Parts can be added, inserted, replaced and removed by index, and bad indexes are refused. A copy
 * made by the factory has its own parts and headers.
 */
package com.bradetec.esb.mockups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bradetec.xq.XQAddress;
import com.bradetec.xq.XQMessage;
import com.bradetec.xq.XQMessageException;
import com.bradetec.xq.XQMessageFactory;
import com.bradetec.xq.XQPart;

import javax.jms.DeliveryMode;

import org.junit.Test;

public class MockupMessageTest
{
    private final XQMessageFactory factory_ = new MockupMessageFactory();

    @Test
    public void factoryMessageCarriesJmsDefaultsReplyToAndCorrelationId() throws Exception
    {
        // Reply-to and correlation id are set on the factory, and the message it creates next
        // carries them.
        XQAddress replyTo = new MockupAddressFactory().getReplyToAddress();
        factory_.setReplyTo( replyTo );
        factory_.setCorrelationId( "c-1" );
        XQMessage msg = factory_.createMessage();
        assertSame( replyTo, msg.getReplyTo() );
        assertEquals( "c-1", msg.getCorrelationId() );
        assertFalse( msg.getBooleanHeader( "JMSRedelivered" ) );
        assertEquals( DeliveryMode.NON_PERSISTENT, msg.getIntHeader( "JMSDeliveryMode" ) );
        // JMSTimestamp is set to a positive time at creation; JMSExpiration exists, but its value
        // is not checked.
        assertTrue( msg.getLongHeader( "JMSTimestamp" ) > 0 );
        assertTrue( msg.containsHeader( "JMSExpiration" ) );
    }

    @Test
    public void typedHeadersReadBackAndAnotherTypeFails() throws Exception
    {
        XQMessage msg = factory_.createMessage();
        msg.setBooleanHeader( "bool", true );
        msg.setByteHeader( "byte", (byte) 7 );
        msg.setShortHeader( "short", (short) 8 );
        msg.setIntHeader( "int", 9 );
        msg.setLongHeader( "long", 10L );
        msg.setFloatHeader( "float", 1.5f );
        msg.setDoubleHeader( "double", 2.5 );
        msg.setStringHeader( "string", "s" );
        assertTrue( msg.getBooleanHeader( "bool" ) );
        assertEquals( 7, msg.getByteHeader( "byte" ) );
        assertEquals( 8, msg.getShortHeader( "short" ) );
        assertEquals( 9, msg.getIntHeader( "int" ) );
        assertEquals( 10L, msg.getLongHeader( "long" ) );
        assertEquals( 1.5f, msg.getFloatHeader( "float" ), 0f );
        assertEquals( 2.5, msg.getDoubleHeader( "double" ), 0 );
        assertEquals( "s", msg.getStringHeader( "string" ) );
        // An int header also reads back as a string, "9", and removeHeader returns the value it
        // removed.
        assertEquals( "9", msg.getStringHeader( "int" ) );
        assertEquals( "s", msg.removeHeader( "string" ) );
        assertFalse( msg.containsHeader( "string" ) );
        try
        {
            // Reading an int header as a long is refused with XQMessageException rather than
            // widened.
            msg.getLongHeader( "int" );
            fail();
        }
        catch ( XQMessageException expected )
        {
        }
    }

    /**
     * Joins the content of every part in index order, so the part layout can be compared as one
     * string.
     */
    private static String contents( XQMessage _msg ) throws XQMessageException
    {
        StringBuffer res = new StringBuffer();
        for ( int i = 0; i < _msg.getPartCount(); i++ )
        {
            res.append( _msg.getPart( i ).getContent() );
        }
        return res.toString();
    }

    @Test
    public void partsAreAddedInsertedReplacedAndRemoved() throws Exception
    {
        XQMessage msg = factory_.createMessage();
        msg.addPart( msg.createPart( "b", "text/plain" ) );
        msg.addPart( msg.createPart( "d", "text/plain" ) );
        // addPartAt inserts before the given index, so b,d becomes a,b,d, and index 3, equal to
        // the count, appends e; replacePart at 2 then swaps d for c, giving abce.
        msg.addPartAt( msg.createPart( "a", "text/plain" ), 0 );
        msg.addPartAt( msg.createPart( "e", "text/plain" ), 3 );
        msg.replacePart( msg.createPart( "c", "text/xml" ), 2 );
        assertEquals( "abce", contents( msg ) );
        assertEquals( "text/xml", msg.getPart( 2 ).getContentType() );
        msg.removePart( 0 );
        assertEquals( "bce", contents( msg ) );
        msg.removeAllParts();
        assertEquals( 0, msg.getPartCount() );
    }

    @Test
    public void badPartIndexesFail() throws Exception
    {
        XQMessage msg = factory_.createMessage();
        XQPart part = msg.createPart( "a", "text/plain" );
        msg.addPart( part );
        // Index 1 is one past the last part and -1 is below zero, and both must fail for get,
        // replace and remove.
        int[] bad = { 1, -1 };
        for ( int i = 0; i < bad.length; i++ )
        {
            try { msg.getPart( bad[i] ); fail(); } catch ( XQMessageException expected ) { }
            try { msg.replacePart( part, bad[i] ); fail(); } catch ( XQMessageException expected ) { }
            try { msg.removePart( bad[i] ); fail(); } catch ( XQMessageException expected ) { }
        }
        // For addPartAt the count 1 is still a valid position, so 2 is the first bad one; after
        // all the refused calls the single part remains.
        try { msg.addPartAt( part, 2 ); fail(); } catch ( XQMessageException expected ) { }
        assertEquals( 1, msg.getPartCount() );
    }

    @Test
    public void copyHasItsOwnPartsAndHeaders() throws Exception
    {
        XQMessage msg = factory_.createMessage();
        msg.addPart( msg.createPart( "original", "text/plain" ) );
        msg.setStringHeader( "h", "original" );
        XQMessage copy = factory_.createMessage( msg );
        // The copy holds new part objects, so changing its content, parts or header does not reach
        // the original.
        assertNotSame( msg.getPart( 0 ), copy.getPart( 0 ) );
        copy.getPart( 0 ).setContent( "changed", "text/plain" );
        copy.addPart( copy.createPart( "more", "text/plain" ) );
        copy.setStringHeader( "h", "changed" );
        assertEquals( "original", contents( msg ) );
        assertEquals( "original", msg.getStringHeader( "h" ) );
        assertEquals( "changedmore", contents( copy ) );
    }
}
