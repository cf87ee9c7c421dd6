// Stand-in for the ESB container's API (the container is not available); see README.
package com.bradetec.esb.service.common;

import com.bradetec.xq.XQInitContext;
import com.bradetec.xq.XQParameters;

public class SFCInitializationContext
{
    private final XQInitContext initContext_;

    public SFCInitializationContext( XQInitContext _initContext )
    {
        initContext_ = _initContext;
    }

    public XQInitContext getXQInitContext()
    {
        return initContext_;
    }

    public XQParameters getParameters()
    {
        return initContext_.getParameters();
    }

    /**
     * The names are string parameters (type 1).
     */
    public String getDomainName()
    {
        return getParameters().getParameter( "SonicXQ.DomainName", 1 );
    }

    public String getMFContainerName()
    {
        return getParameters().getParameter( "SonicXQ.ContainerName", 1 );
    }

    public String getServiceName()
    {
        return getParameters().getParameter( "SonicXQ.ServiceName", 1 );
    }
}
