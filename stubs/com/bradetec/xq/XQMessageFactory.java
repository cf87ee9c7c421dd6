// Stand-in for the ESB container's API (the container is not available); see README.
package com.bradetec.xq;

public interface XQMessageFactory
{
    XQMessage createMessage( XQEndpoint _endpoint ) throws XQEndpointException;

    XQMessage createMessage();

    XQMessage createMessage( XQMessage _message );

    void setReplyTo( XQAddress _replyTo );

    XQAddress getReplyTo();

    String getCorrelationId();

    void setCorrelationId( String _id );
}
