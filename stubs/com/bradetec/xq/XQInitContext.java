// Stand-in for the ESB container's API (the container is not available); see README.
package com.bradetec.xq;

public interface XQInitContext extends XQContext
{
    XQEndpointManager getEndpointManager();

    XQDispatch getDispatcher();

    XQLifeCycleManager getLifeCycle();
}
