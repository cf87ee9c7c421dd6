// Stand-in for the ESB container's API (the container is not available); see README.
package com.bradetec.xq;

public interface XQLifeCycleManager
{
    boolean abortContainer();

    boolean abortService();

    XQState getCurrentContainerState();

    XQState getCurrentServiceState();

    boolean isContainerAborting();

    boolean isServiceAborting();

    boolean startService();

    boolean stopContainer();

    boolean stopService();
}
