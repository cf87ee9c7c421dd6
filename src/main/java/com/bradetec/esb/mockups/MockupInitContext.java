/*
 * Extends the mock context with the values a service sees at init: fixed container, domain,
 * application and service names, a listener count of "10", and the environment's entry endpoint
 * address as an object parameter. The dispatcher, endpoint manager and lifecycle are fetched from
 * the environment on each call, so replacements set on it are picked up.
 */
package com.bradetec.esb.mockups;

import com.bradetec.xq.XQDispatch;
import com.bradetec.xq.XQEndpointManager;
import com.bradetec.xq.XQInitContext;
import com.bradetec.xq.XQLifeCycleManager;

public class MockupInitContext extends MockupContext implements XQInitContext
{
    public MockupInitContext( MockupEnvironment _env )
    {
        super( _env );
        
        // parameter type 1 is a string, 3 an object
        getParameters().setParameter( "SonicXQ.ContainerName", 1, "Container1" );
        getParameters().setParameter( "SonicXQ.DomainName", 1, "Domain1" );
        getParameters().setParameter( "SonicXQ.xqContainerName", 1, "ESBContainer" );
        getParameters().setParameter( "SonicXQ.ComponentName", 1, "ESB-1" );
        getParameters().setParameter( "SonicXQ.ApplicationName", 1, "ServiceApplicationName" );
        getParameters().setParameter( "SonicXQ.Listeners", 1, "10" );
        
        getParameters().setParameter( "SonicXQ.ServiceName", 1, "Service Under Test" );
        // Read from the environment once, here, so the parameter is null if the environment failed
        // to create that address.
        getParameters().setParameterObject( "SonicXQ.EntryEndpointAddress", 3, _env.getServiceEntryEPAddr() );    
    }
    
    public final XQEndpointManager getEndpointManager()
    {
        return getEnvironment().getEndpointManager();
    }

    public final XQDispatch getDispatcher()
    {
        return getEnvironment().getDispatch();
    }

    public final XQLifeCycleManager getLifeCycle()
    {
        return getEnvironment().getLifeCycleManager();
    }

    /**
     * String representation of MockupInitContext
     */
    public String toString()
    {
        return super.toString();
    }
}
