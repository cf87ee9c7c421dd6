/*
 * Builds envelopes for a service under test by cloning one of two empty template envelopes and
 * adding an address from the given MockupAddressFactory. Default and fault envelopes get a
 * reply-to address, self-addressed ones get the self address, and targeted envelopes are built
 * fresh with the caller's address.
 */
package com.bradetec.esb.mockups;

import com.bradetec.xq.XQAddress;
import com.bradetec.xq.XQEnvelope;
import com.bradetec.xq.XQEnvelopeFactory;
import com.bradetec.xq.XQMessage;

/**
 * mockup implementation of XQEnvelope factory
 */
public final class MockupEnvelopeFactory implements XQEnvelopeFactory
{
    /**
     * The templates are never changed after construction, so each clone starts with no message,
     * addresses or headers; default and fault envelopes therefore differ only in which template
     * they came from.
     */
    private final XQEnvelope defaultEnvelope_;
    private final XQEnvelope faultEnvelope_;
    private final MockupAddressFactory addressFactory_;

    public MockupEnvelopeFactory( MockupAddressFactory _addressFactory )
    {
        defaultEnvelope_ = new MockupEnvelope();
        faultEnvelope_ = new MockupEnvelope();
        addressFactory_ = _addressFactory;        
    }

    public XQEnvelope createDefaultEnvelope()
    {
        XQEnvelope ret = (XQEnvelope)defaultEnvelope_.clone();
        // Each call to getReplyToAddress yields a new MockupAddress, so adding another reply-to to
        // the same envelope later keeps both as separate entries.
        ret.addAddress( addressFactory_.getReplyToAddress() );
        return ret;
    }
    
    public XQEnvelope createDefaultEnvelope( XQMessage _message )
    {
        XQEnvelope ret = (XQEnvelope)defaultEnvelope_.clone();
        ret.setMessage( _message );
        ret.addAddress( addressFactory_.getReplyToAddress() );
        return ret;
    }

    public XQEnvelope createFaultEnvelope()
    {
        XQEnvelope ret = (XQEnvelope)faultEnvelope_.clone();
        ret.addAddress( addressFactory_.getReplyToAddress() );
        return ret;
    }

    public XQEnvelope createFaultEnvelope( XQMessage _message )
    {
        XQEnvelope ret = (XQEnvelope)faultEnvelope_.clone();
        ret.setMessage( _message );
        ret.addAddress( addressFactory_.getReplyToAddress() );
        return ret;
    }

    public XQEnvelope createTargetedEnvelope( XQAddress _address )
    {
        XQEnvelope envelope = new MockupEnvelope();
        envelope.addAddress( _address );
        return envelope;
    }
    
    public XQEnvelope createTargetedEnvelope( XQAddress _address, XQMessage _message )
    {
        XQEnvelope envelope = createTargetedEnvelope( _address );
        envelope.setMessage( _message );
        return envelope;
    }

    public XQEnvelope createSelfAddressedEnvelope()
    {
        XQEnvelope ret = (XQEnvelope)defaultEnvelope_.clone();
        // If getSelfAddress yields null, addAddress drops it and the envelope ends up with no
        // address.
        ret.addAddress( addressFactory_.getSelfAddress() );
        return ret;
    }

    public XQEnvelope createSelfAddressedEnvelope( XQMessage _message )
    {
        XQEnvelope ret = (XQEnvelope)defaultEnvelope_.clone();
        ret.setMessage( _message );
        ret.addAddress( addressFactory_.getSelfAddress() );
        return ret;
    }

}
