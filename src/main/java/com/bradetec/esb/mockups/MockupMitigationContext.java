package com.bradetec.esb.mockups;

import com.bradetec.xq.XQMitigationContext;

/**
 * Implementation of XQMitigationContext for (unit-)testing.
 */
public class MockupMitigationContext implements XQMitigationContext
{

    /* (non-Javadoc)
     * @see com.bradetec.xq.XQMitigationContext#getMitigationSwitch(java.lang.String)
     */
    public boolean getMitigationSwitch(String Key)
    {
        //Nothing to mitigate in this context...
        return false;
    }

}
