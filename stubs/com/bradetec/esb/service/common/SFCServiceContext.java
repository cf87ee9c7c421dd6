// Stand-in for the ESB container's API (the container is not available); see README.
package com.bradetec.esb.service.common;

import com.bradetec.xq.XQEnvelope;
import com.bradetec.xq.XQProcessContext;
import com.bradetec.xq.XQServiceContext;

public class SFCServiceContext
{
    private final XQServiceContext serviceContext_;

    public SFCServiceContext( XQServiceContext _serviceContext )
    {
        serviceContext_ = _serviceContext;
    }

    public String getServiceName()
    {
        return serviceContext_.getParameters().getParameter( "SonicXQ.ServiceName", 1 );
    }

    public XQProcessContext getProcessContext()
    {
        return serviceContext_.getProcessContext();
    }

    public void addOutgoing( XQEnvelope _env )
    {
        serviceContext_.addOutgoing( _env );
    }
}
