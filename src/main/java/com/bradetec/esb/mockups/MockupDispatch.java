/*
 * Stands in for the dispatch service by recording each envelope it is given in a list instead of
 * sending it, so a test can read what a service dispatched.
 */
package com.bradetec.esb.mockups;

import com.bradetec.xq.XQDispatch;
import com.bradetec.xq.XQDispatchException;
import com.bradetec.xq.XQEnvelope;
import com.bradetec.xq.XQQualityofService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Mock object implementation of the dispatch service
 */
public final class MockupDispatch implements XQDispatch
{
    private List envelopes_ = null;

    /**
     * Create a Dispatch for Mockups
     */
    public MockupDispatch()
    {
        // The wrapper guards each add, but a test iterating the list from getMessages must hold
        // the list's lock while looping.
        envelopes_ = Collections.synchronizedList( new ArrayList() );
   }

    public void dispatch( XQEnvelope _envelope ) throws XQDispatchException
    {
        envelopes_.add( _envelope );
    }
    
    public void dispatch( XQEnvelope _envelope, XQQualityofService _qos ) throws XQDispatchException
    {
        dispatch( _envelope );
    }
    
    public List getMessages()
    {
        // Returns the live list, not a copy.
        return envelopes_;
    }
}
