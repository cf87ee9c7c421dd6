// Stand-in for the ESB container's API (the container is not available); see README.
package com.bradetec.xq;

public interface XQDispatch
{
    void dispatch( XQEnvelope _envelope ) throws XQDispatchException;

    void dispatch( XQEnvelope _envelope, XQQualityofService _qos ) throws XQDispatchException;
}
