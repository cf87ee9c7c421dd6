// Stand-in for the ESB container's API (the container is not available); see README.
package com.bradetec.xq;

public interface XQContext
{
    XQParameters getParameters();

    XQLog getLog();

    XQAddressFactory getAddressFactory();

    XQMessageFactory getMessageFactory();

    XQEnvelopeFactory getEnvelopeFactory();
}
