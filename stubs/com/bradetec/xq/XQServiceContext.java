// Stand-in for the ESB container's API (the container is not available); see README.
package com.bradetec.xq;

import javax.jms.Connection;
import javax.jms.Session;

public interface XQServiceContext extends XQContext
{
    boolean hasNextIncoming();

    XQEnvelope getNextIncoming();

    void resetIncoming();

    void addOutgoing( XQEnvelope _env );

    void addOutgoing( XQMessage _msg );

    void clearOutgoing();

    void addFault( XQEnvelope _env );

    void addFault( XQMessage _msg );

    void clearFaults();

    XQAccessorFactory getAccessorFactory();

    int getCurrentListener();

    String getEntryEndpoint();

    XQQualityofService getQoS();

    XQAddress getRMEAddress();

    XQProcessContext getProcessContext();

    XQMitigationContext getMitigationContext();

    Connection getCurrentJMSConnection();

    Session getCurrentJMSSession();
}
