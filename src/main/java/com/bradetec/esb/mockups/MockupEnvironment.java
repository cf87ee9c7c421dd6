/*
 * Assembles the mock services a test needs: log, message, envelope and address factories,
 * dispatch, endpoint manager, accessor factory and lifecycle manager. Most are created per
 * instance when it is built and can be replaced through setters, while the lifecycle manager and
 * the accessor factory are created on first get. Construction also passes a file-system root to
 * MockupURLConnection and creates the "Service.Entry" endpoint address that MockupInitContext
 * exposes.
 */
package com.bradetec.esb.mockups;

import com.bradetec.esb.mockups.protocols.MockupURLConnection;
import com.bradetec.xq.XQAccessorFactory;
import com.bradetec.xq.XQAddress;
import com.bradetec.xq.XQAddressFactory;
import com.bradetec.xq.XQAddressNotFoundException;
import com.bradetec.xq.XQDispatch;
import com.bradetec.xq.XQEndpointManager;
import com.bradetec.xq.XQEnvelopeFactory;
import com.bradetec.xq.XQLifeCycleManager;
import com.bradetec.xq.XQLog;
import com.bradetec.xq.XQMessageFactory;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * mock environment used for unit testing
 */
public final class MockupEnvironment
{
    private final XQLog log_ = new MockupLog();

    /* general system properties */
    private static final String MOCKUP_FSROOT = "com.bradetec.esb.mockups.fsroot";

    private XQMessageFactory messageFactory_ = new MockupMessageFactory();
    private XQEnvelopeFactory envelopeFactory_;
    private MockupAddressFactory addressFactory_ = new MockupAddressFactory();
    private XQDispatch dispatch_ = new MockupDispatch();
    private XQEndpointManager endpointManager_ = new MockupEndpointManager();
    /**
     * Static, so one accessor factory is shared by every environment, and setAccessorFactory
     * replaces it for all of them.
     */
    private static XQAccessorFactory accessorFactory_ = null;    
    private XQAddress serviceEntryEPAddr_;
    private XQLifeCycleManager lifeCycleManager_ = null;
    
    public MockupEnvironment()
        throws MalformedURLException
    {
        this( getDefaultURL() );
    }

    public MockupEnvironment( URL _fsRootDir )
    {
        // The envelope factory keeps the address factory present at this moment, so a later
        // setAddressFactory does not reach envelopes built through it.
        envelopeFactory_ = new MockupEnvelopeFactory( addressFactory_ );

        // setup our URL protocol handlers
        MockupURLConnection.setupURLHandlers( _fsRootDir );

		try
		{
			// Built through the address factory, so it is a type 0 address named "Service.Entry";
			// it is set to null only if creation throws.
			serviceEntryEPAddr_ = getAddressFactory().createEndpointAddress( "Service.Entry" );
		}
		catch ( XQAddressNotFoundException naf )
		{
			serviceEntryEPAddr_ = null;
			naf.printStackTrace();
		}        
    }

    private static URL getDefaultURL()
        throws MalformedURLException
    {
        // The system property wins; without it, the root is src/test/resources/sonicfs under the
        // working directory, so a working directory W gives W/src/test/resources/sonicfs.
        String dir = System.getProperty( MOCKUP_FSROOT );
        URL url = null; 
        if ( dir == null )
        {
            url = new File( System.getProperty( "user.dir" ), 
                                "src/test/resources/sonicfs" ).toURL();
        }
        else
        {
            url = new File( dir ).toURL();
        }
        return url;
    }

    public XQLog getLog()
    {
        return log_;
    }

    public XQAddressFactory getAddressFactory()
    {
        return addressFactory_;
    }

    public XQEnvelopeFactory getEnvelopeFactory()
    {
        return envelopeFactory_;
    }

    public XQMessageFactory getMessageFactory()
    {
        return messageFactory_;
    }

    public XQDispatch getDispatch()
    {
        return dispatch_;
    }

    public XQEndpointManager getEndpointManager()
    {
        return endpointManager_;
    }
    
    /**
     * mock accessor factory
     */
    public XQAccessorFactory getAccessorFactory() 
    {
        // Created on first use, then shared through the static field, including with environments
        // built later.
        if( accessorFactory_ == null )
        {
            accessorFactory_ = new MockupAccessorFactory();            
        }
        
        return accessorFactory_;
    }
        
    /**
     * mock service entry endpoint address
     */
    public XQAddress getServiceEntryEPAddr()
    {
        return serviceEntryEPAddr_;
    }
    
    public XQLifeCycleManager getLifeCycleManager()
    {
        // A MockupLifeCycleManager is created only if none was set first.
        if ( lifeCycleManager_ == null ) 
        {
            lifeCycleManager_ = new MockupLifeCycleManager();
        }
        return lifeCycleManager_;
    }
    
    public void setMessageFactory( XQMessageFactory _msgFactory ) {
        messageFactory_ = _msgFactory;
    }
    
    public void setEnvelopeFactory( XQEnvelopeFactory _envFactory ) {
        envelopeFactory_ = _envFactory;
    }
    
    /**
     * Only getAddressFactory callers see the new factory; the envelope factory and
     * serviceEntryEPAddr_ keep what was built at construction.
     */
    public void setAddressFactory( MockupAddressFactory _addrFactory ) {
        addressFactory_ = _addrFactory;
    }    

    public void setDispatch( XQDispatch _dispatch ) {
        dispatch_ = _dispatch;
    }
    
    public void setEndpointManager( XQEndpointManager _epManager ) {
        endpointManager_ = _epManager;
    }
    
    public static void setAccessorFactory( XQAccessorFactory _accessorFactory ) {
        accessorFactory_ = _accessorFactory;
    }

    public void setLifeCycleManager( XQLifeCycleManager _lifeCycleManager )
    {
        lifeCycleManager_ = _lifeCycleManager;
    }
}
