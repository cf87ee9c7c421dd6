/*
 * Creates messages that carry the factory's current reply-to and correlation id. Both start as
 * null and are changed through the setters, and a change affects only messages created after it.
 * The endpoint variant lets the endpoint build the message and wraps a setter failure in
 * XQEndpointException, while the copy variant clones the given message.
 */
package com.bradetec.esb.mockups;

import com.bradetec.xq.XQAddress;
import com.bradetec.xq.XQEndpoint;
import com.bradetec.xq.XQEndpointException;
import com.bradetec.xq.XQMessage;
import com.bradetec.xq.XQMessageException;
import com.bradetec.xq.XQMessageFactory;

/**
 * mockup of XQMessage factory
 */
public final class MockupMessageFactory implements XQMessageFactory
{
    private XQAddress replyTo_ = null;
    private String correlationId_ = null;
    
    public XQMessage createMessage( XQEndpoint _endpoint ) throws XQEndpointException
    {
        // The endpoint builds the message; then only the reply-to and correlation id are
        // overwritten, even when they are null.
        XQMessage msg = _endpoint.createMessage();
        try 
        {
            msg.setReplyTo(replyTo_ );
            msg.setCorrelationId(correlationId_ );
        }
        catch (XQMessageException ex)
        {
            throw new XQEndpointException(ex);
        }
        return msg;
    }

    public XQMessage createMessage()
    {
        // Builds a MockupMessage directly with no endpoint, so the message also has the four
        // headers seeded by its constructor.
        MockupMessage msg = new MockupMessage();
        try 
        {
            msg.setReplyTo(replyTo_ );
            msg.setCorrelationId(correlationId_ );
        }
        catch (XQMessageException ex)
        {
            //MockupMessage setters do not throw
        }
        return msg;
    }

    /**
     * Copies by cloning. The factory's reply-to and correlation id are not applied to the copy.
     */
    public XQMessage createMessage( XQMessage _message )
    {
        return (XQMessage) _message.clone();
    }

    public void setReplyTo(XQAddress _replyTo)
    {
        replyTo_ = _replyTo;
    }

    public XQAddress getReplyTo()
    {
        return replyTo_;
    }

    public String getCorrelationId()
    {
        return correlationId_;
    }

    public void setCorrelationId(String _id)
    {
        correlationId_ = _id;
    }

}
