// Stand-in for the ESB container's API (the container is not available); see README.
package com.bradetec.esb.service.common.impl;

import com.bradetec.esb.service.common.SFCInitializationContext;
import com.bradetec.esb.service.common.SFCServiceContext;
import com.bradetec.xq.XQEnvelope;
import com.bradetec.xq.XQServiceException;

public abstract class AbstractSFCServiceImpl
{
    public abstract void doInit( SFCInitializationContext _ctx ) throws XQServiceException;

    public abstract void doStart() throws XQServiceException;

    public abstract void doService( SFCServiceContext _ctx, XQEnvelope _env ) throws XQServiceException;

    public abstract void doStop() throws XQServiceException;

    public abstract void doDestroy();
}
