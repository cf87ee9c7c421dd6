/*
 * A lifecycle manager that does nothing: every start, stop and abort call and both aborting checks
 * return false, and both state queries return null, so callers must handle a null state.
 */
package com.bradetec.esb.mockups;

import com.bradetec.xq.XQLifeCycleManager;
import com.bradetec.xq.XQState;

public class MockupLifeCycleManager implements XQLifeCycleManager
{
    public boolean abortContainer() {
        return false;
    }

    public boolean abortService() {
        return false;
    }

    public XQState getCurrentContainerState() {
        return null;
    }

    public XQState getCurrentServiceState() {
        return null;
    }

    public boolean isContainerAborting() {
        return false;
    }

    public boolean isServiceAborting() {
        return false;
    }

    public boolean startService() {
        return false;
    }

    public boolean stopContainer() {
        return false;
    }

    public boolean stopService() {
        return false;
    }
}
