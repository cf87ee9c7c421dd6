/*
 * Implements a service context for tests. A test loads envelopes into the inbox with setInbox, and
 * the service reads them through a cursor. Envelopes the service emits are collected in the outbox
 * and the faultbox, and tests read them with getFirstOutgoing, getFirstFault and the size getters.
 * A message passed to addOutgoing or addFault is first wrapped in an envelope from
 * getEnvelopeFactory. QoS, RME address and JMS access throw UnsupportedOperationException.
 */
package com.bradetec.esb.mockups;

import com.bradetec.xq.XQAccessorFactory;
import com.bradetec.xq.XQAddress;
import com.bradetec.xq.XQEnvelope;
import com.bradetec.xq.XQMessage;
import com.bradetec.xq.XQMitigationContext;
import com.bradetec.xq.XQProcessContext;
import com.bradetec.xq.XQQualityofService;
import com.bradetec.xq.XQServiceContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.jms.Connection;
import javax.jms.Session;

public final class MockupServiceContext extends MockupInitContext implements XQServiceContext
{
    private final List inbox_ = Collections.synchronizedList( new ArrayList() );
    private final List outbox_ = Collections.synchronizedList( new ArrayList() );
    private final List faultbox_ = Collections.synchronizedList( new ArrayList() );

    /**
     * Cursor over the inbox. It must be replaced whenever the inbox changes, because an ArrayList
     * iterator fails after its list is structurally modified.
     */
    private Iterator incoming_ = inbox_.iterator();

    public MockupServiceContext( final MockupEnvironment _env )
    {
        super( _env );
    }

    public void setInbox( final List _envelopes )
    {
        // Copies the given envelopes, so later changes to the caller's list do not reach the
        // inbox; the cursor then restarts at the first envelope.
        inbox_.clear();
        inbox_.addAll( _envelopes );
        incoming_ = inbox_.iterator();
    }

    public void setInbox( final XQEnvelope _envelope ){
        inbox_.clear();
        inbox_.add( _envelope );
        incoming_ = inbox_.iterator();
    }

    public boolean hasNextIncoming()
    {
        return incoming_.hasNext();
    }

    public XQEnvelope getNextIncoming()
    {
        // Past the end this throws NoSuchElementException, so check hasNextIncoming first.
        return (XQEnvelope)incoming_.next();
    }

    public XQEnvelope getFirstIncoming()
    {
    	// Reads index 0 regardless of the cursor; an empty inbox raises IndexOutOfBoundsException.
    	return (XQEnvelope)inbox_.get(0);
    }

    public void resetIncoming()
    {
        // Restarts reading at the first envelope, so the same inbox can be processed again.
        incoming_ = inbox_.iterator();
    }

    public void addOutgoing( final XQEnvelope _env )
    {
        outbox_.add( _env );
    }

    public void addOutgoing( final XQMessage _msg )
    {
        // Wraps the message in a default envelope before storing it, so the outbox holds only
        // envelopes whichever overload was used.
        outbox_.add( getEnvelopeFactory().createDefaultEnvelope( _msg ) );
    }

    public void clearOutgoing()
    {
        outbox_.clear();
    }

    public void addFault( final XQEnvelope _env )
    {
        faultbox_.add( _env );
    }

    public void addFault( final XQMessage _msg )
    {
        // Works like addOutgoing, but the envelope comes from createFaultEnvelope.
        faultbox_.add( getEnvelopeFactory().createFaultEnvelope( _msg ) );
    }

    public void clearFaults()
    {
        faultbox_.clear();
    }

    public XQAccessorFactory getAccessorFactory()
    {
        return getEnvironment().getAccessorFactory();
    }

    public int getCurrentListener()
    {
        // Fixed at 0, whatever inbox is set.
        return 0;
    }

    public String getEntryEndpoint()
    {
        return getEnvironment().getServiceEntryEPAddr().getName();
    }

    public XQQualityofService getQoS()
    {
        throw new UnsupportedOperationException();
    }

    public XQAddress getRMEAddress()
    {
        throw new UnsupportedOperationException();
    }

    public XQProcessContext getProcessContext()
    {
        // Returns null, so callers that need a process context must handle its absence.
        return null;
    }

    public String toString()
    {
        final StringBuffer buffer = new StringBuffer( super.toString() );
        buffer.append("inbox contains ").append(inbox_.size()).append(" messages");
        buffer.append(", outbox contains ").append(outbox_.size()).append(" messages");
        buffer.append(", faultbox contains ").append(faultbox_.size()).append(" messages");
        return buffer.toString();
    }

    public int getOutboxSize() {
        return outbox_.size();
    }

    public XQEnvelope getFirstFault() {
        // An empty faultbox raises IndexOutOfBoundsException, and so does an empty outbox in
        // getFirstOutgoing.
        return (XQEnvelope) faultbox_.get(0);
    }

    public int getFaultboxSize() {
        return faultbox_.size();
    }

    public XQEnvelope getFirstOutgoing() {
        return (XQEnvelope) outbox_.get(0);
    }

    public XQMitigationContext getMitigationContext()
    {
        // Returns a new context on each call; its getMitigationSwitch returns false for every key.
        return new MockupMitigationContext();
    }

    public Connection getCurrentJMSConnection()
    {
        throw new UnsupportedOperationException();
    }

    public Session getCurrentJMSSession()
    {
        throw new UnsupportedOperationException();
    }

}
