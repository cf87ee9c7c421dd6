// Stand-in for the ESB container's API (the container is not available); see README.
package com.bradetec.xq;

public interface XQEnvelopeFactory
{
    XQEnvelope createDefaultEnvelope();

    XQEnvelope createDefaultEnvelope( XQMessage _message );

    XQEnvelope createFaultEnvelope();

    XQEnvelope createFaultEnvelope( XQMessage _message );

    XQEnvelope createTargetedEnvelope( XQAddress _address );

    XQEnvelope createTargetedEnvelope( XQAddress _address, XQMessage _message );

    XQEnvelope createSelfAddressedEnvelope();

    XQEnvelope createSelfAddressedEnvelope( XQMessage _message );
}
