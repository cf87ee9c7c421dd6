package com.bradetec.esbx.servicetype;

import com.bradetec.esb.service.common.SFCInitializationContext;
import com.bradetec.esb.service.common.SFCServiceContext;
import com.bradetec.esb.service.common.impl.AbstractSFCServiceImpl;
import com.bradetec.esbx.utils.LogMessageFactory;
import com.bradetec.xq.XQEnvelope;
import com.bradetec.xq.XQInitContext;
import com.bradetec.xq.XQLog;
import com.bradetec.xq.XQMessage;
import com.bradetec.xq.XQMessageException;
import com.bradetec.xq.XQProcessContext;
import com.bradetec.xq.XQServiceException;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.xml.DOMConfigurator;

/**
 * Please note that the service is one single object for several threads, i.e. it has
 * to be typically considered as ready-only object!!!
 * This Object is supposed to give some minimal support for implementing services, e.g.
 * treating logging, header copying, exception handling are currently encoded here.
 */
public abstract class ServiceBase extends AbstractSFCServiceImpl {

    /** the logger */
    private Logger logger_ = null;

    /** Initialization context */
    private SFCInitializationContext initContext_ = null;

    /** Properties read from file, reflecting the classname hierarchy */
    private Properties serviceProps_ = null;

    /**
     * The current process context
     */
    private ThreadLocal processCtxt_ = new ThreadLocal();

    /**
     * The current service context
     */
    private ThreadLocal serviceCtxt_ = new ThreadLocal();

    /** The URL for locating the common properties */
    public static final String SVC_PROPERTIES_URL = "sonicfs:///Resources/servicebase.properties";
    
    /**
     * Both URLs use the sonicfs scheme, so MockupURLConnection.setupURLHandlers must have run
     * first; otherwise building them throws MalformedURLException.
     */
    public static final String LOG4J_PROPERTIES_URL = "sonicfs:///Resources/log4j.properties";

    /**
     * Names of the message fields to include in log messages
     */
    private List logFieldNames_ = null;
        
    public static final String PROP_FIELDNAMES = "fieldNames";

    /**
     * Non-null from construction on; loadServiceProperties replaces it during doInit.
     */
    public ServiceBase() {
        serviceProps_ = new Properties();
    }
    
    
    /**
     * The default ignores the factory; subclasses may override either variant.
     */
    protected void svcInit(LogMessageFactory _lmf) throws XQServiceException {
        svcInit();
    }

    /** 
     * custom initializing stuff. When using the LogMessageFactory we have sufficient context
     * to profitably perform logging.
     * @throws XQServiceException in case of error
     */
    protected void svcInit() throws XQServiceException {
    }
    
    /**
     * handle an incoming envelope and create an outgoing envelope 
     * default implementation simply returns the original envelope
     * @param _inEnv the incoming envelope
     * @param _svcCtxt the service context
     * @return XQEnvelope the outgoing envelope
     * @throws XQServiceException in case of exception
     */
    protected XQEnvelope handleEnvelope(XQEnvelope _inEnv, SFCServiceContext _svcCtxt) throws XQServiceException {
        return _inEnv;
    }

    /**
     * The default delegates to the two-argument variant, dropping the factory.
     */
    protected XQEnvelope handleEnvelope(XQEnvelope _inEnv, SFCServiceContext _svcCtxt, LogMessageFactory _lmf) throws XQServiceException {
        return handleEnvelope(_inEnv, _svcCtxt);
    }


    /**
     * custom stuff on start
     */
    protected void svcStart() {
    }

    /**
     * custom stuff on stopping
     */
    protected void svcStop() {
    }

    /**
     * custom stuff on destroying
     */
    protected void svcDestroy() {
    }

    /**
     * Copy the all headers from the in message into the out message
     * @param _inMessage the message to be read from
     * @param _outMessage the message to be written to
     * @return int the number of copied headers
     * @throws Exception in case of error
     */
    protected final int copyHeaders(XQMessage _inMessage, XQMessage _outMessage) throws Exception {
        // Headers whose get or set throws XQMessageException are skipped, printed to stderr and
        // not counted, so the result can be below the header count.
        int count = 0;
        Iterator inHeaders = _inMessage.getHeaderNames();
        String headerName = null;
        String headerValue = null;
        while (inHeaders.hasNext()) {
            try {
                headerName = (String)  inHeaders.next();
                headerValue = _inMessage.getStringHeader(headerName);
                _outMessage.setStringHeader(headerName, headerValue);
                count++;
            } catch (XQMessageException ex) {
                ex.printStackTrace();
            }
        }
        return count;
    }

    /** 
     * @return initContext_ the initialization context 
     */
    public final SFCInitializationContext getXQInitialContext() {
        return initContext_;
    }
    /** 
     * @return serviceCtxt_ the service context
     */
    public final SFCServiceContext getSFCServiceContext() {
        // Null unless setSFCServiceContext set a context on the current thread.
        return (SFCServiceContext) serviceCtxt_.get();
    }

    /**
     * @return XQProcessContext the process context for request
     */
    public final XQProcessContext getXQProcessContext() {
        return (XQProcessContext) processCtxt_.get();
    }

    /** Sets the SFCServiceContext
     * @param _ctxt 
     */
    public void setSFCServiceContext(SFCServiceContext _ctxt) {
        // Both contexts are kept per thread because one instance serves several threads; passing
        // null clears both.
        this.serviceCtxt_.set(_ctxt);
        if (_ctxt ==null) {
            this.processCtxt_.set(null);
        } else {
            this.processCtxt_.set(_ctxt.getProcessContext());
        }
    }

    /**
     * get the prefix information for log messages 
     * @return String the prefix
     */
    protected String getLogPrefix() {
        // Requires doInit to have set initContext_. Domain "D", container "C" and service "S" give
        // "D.C.S".
        return new StringBuffer().append(initContext_.getDomainName()).append(".")
                                    .append(initContext_.getMFContainerName()).append(".")
                                    .append(initContext_.getServiceName()).toString();
    }

    /**
     * @return Logger the logger
     */
    protected final Logger getLogger() {
        return Logger.getLogger(getLogPrefix());
    }

    /**
     * @return Properties the Serviceproperties
     */
    protected final Properties getServiceProperties() {
        return serviceProps_;
    }
    
    /**
     * @return List the logable field names
     */
    protected final List getLogFieldNames() {
        return logFieldNames_;
    }
    
    /**
     * Loads the service properties
     */
    private void loadServiceProperties() {
		// Any load failure leaves props empty; initialization continues with no properties.
		Properties props = new Properties(); 
        InputStream is = null;
        try {
			URL url = null;
			try {
				url = new URL(SVC_PROPERTIES_URL);
				is = url.openStream();
			}
			catch(MalformedURLException mfe) {
				mfe.printStackTrace();
			}
            if (is != null) {
                props.load(is);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }

        // Starts fresh, so a repeated doInit drops earlier values.
        this.serviceProps_ = new Properties();
        
        // Walks from the concrete class up to Object; since extractProperties never overwrites, a
        // subclass key wins over the same key of a superclass.
        Class runner = getClass();
        while (runner != null) {
           // The key "com.bradetec.esbx.servicetype.ServiceBase.fieldNames" has this prefix
           // stripped and becomes "fieldNames".
           extractProperties(props, new StringBuffer().append(runner.getName()).append(".").toString());
           runner = runner.getSuperclass();
        }
    }

    /**
     * @param _allProps
     * @param _baseName
     */
    private void extractProperties(Properties _allProps, String _baseName) {
        Enumeration en = _allProps.keys();
        String key;
        while (en.hasMoreElements()) {
            key = (String) en.nextElement();
            if (key.startsWith(_baseName)) {
                // With prefix "p.Cls.", "p.Cls.timeout" is taken and "p.Cls.a.timeout" is skipped
                // because its last dot lies past the prefix. The trailing dot keeps
                // "p.ClsX.timeout" from matching.
                if (key.lastIndexOf(".") == _baseName.length() - 1) {
                    if (getServiceProperties().getProperty(key.substring(_baseName.length())) == null)  {
                        getServiceProperties().put(key.substring(_baseName.length()), _allProps.get(key));
                    }
                    // else: A more specific property already exists, ignore this property
                }
            }
        }
    }
    
    /**
     * read the field names from the properties and set them
     */
    private void initFieldNames() {
        // Never null after this and empty when fieldNames is absent; "a, b ,c" gives [a, b, c].
        this.logFieldNames_ = new ArrayList();
        String pr = getServiceProperties().getProperty(ServiceBase.PROP_FIELDNAMES);
        if (pr != null) {
            logger_.debug("Initializing fieldnames to [" + pr + "]");
            String[] values = pr.split(",");
            for (int i = 0; i < values.length; i++) {
                this.logFieldNames_.add(values[i].trim());
            }
        }
    }

    /** initializes the Log4J system */
    protected final void initLog4j() {
    	String propFile = ServiceBase.LOG4J_PROPERTIES_URL;
		URL url = null;
		try {
			url = new URL(propFile);
		}
		catch(Exception e) {
			// If the URL cannot be built, for example because the sonicfs handler is not
			// installed, the string is treated as a file path.
			url = null;
		}
        // The suffix, not the content, picks the XML or the properties configurator.
        if (propFile.toLowerCase().endsWith(".xml")) {
        	if (url == null) {
        		DOMConfigurator.configure(propFile);
        	}
	        else {
	        	DOMConfigurator.configure(url);
	        }
        } else {
        	if (url == null) {
        		PropertyConfigurator.configure(propFile);
        	}
	        else {
	        	PropertyConfigurator.configure(url);
	        }
        }
    }
    
    public final void doInit(SFCInitializationContext _ctx) throws XQServiceException {

        // Set before getLogger, because getLogPrefix reads the domain, container and service names
        // from it.
        initContext_ = _ctx;

        LogMessageFactory logMsgFactory = new LogMessageFactory(_ctx);

        // Configures log4j before the first logger is fetched and used.
        initLog4j();
        logger_ = getLogger();
        
        XQInitContext init = _ctx.getXQInitContext();
        if (init != null) {
            XQLog log = init.getLog();
            log.logDebug("Continue logging with log4j logger: " + logger_.getName());
            if (log.isDebugLoggingEnabled()) {
                
                log.logDebug("Available log4j logger");
                log.logDebug("------------------------------------------------------------------------------");
                Enumeration e = LogManager.getCurrentLoggers();
                while (e.hasMoreElements()) {
                    Logger logger = (Logger) e.nextElement();
                    log.logDebug("logger: " + logger.getName() + " level: " + logger.getEffectiveLevel());
                }
                log.logDebug("------------------------------------------------------------------------------");
            }
        }

        // load the properties that reflect the classname hierarchy
        loadServiceProperties();
        // Must follow loadServiceProperties, which supplies fieldNames, and the logger_
        // assignment, which it logs with.
        initFieldNames();
        
        // custom initialization stuff
        svcInit(logMsgFactory);
    }

    /**
     * starts the Service
     * @throws XQServiceException with reference to the enclosed Exception
     */    
    public final void doStart() throws XQServiceException {
        svcStart();
    }

    public final void doService(SFCServiceContext _ctx, XQEnvelope _env) throws XQServiceException {

        // Set first so handleEnvelope can read this thread's contexts through the getters.
        setSFCServiceContext(_ctx);
        LogMessageFactory logMsgFactory = new LogMessageFactory(logFieldNames_, _env.getMessage(), _ctx);
        
        logger_.debug(logMsgFactory.createMessage("Executing Service : "  + _ctx.getServiceName()));
        try {
            logger_.debug(logMsgFactory.createMessage("process message ..."));
            long tStart = System.currentTimeMillis();

            XQEnvelope outEnv = handleEnvelope(_env, _ctx, logMsgFactory);
            // A null result from handleEnvelope means no outgoing envelope.
            if (outEnv != null) {
                _ctx.addOutgoing(outEnv);
            }
            
            long tFinish = System.currentTimeMillis();
            long elapsed = tFinish - tStart;
            logger_.debug(logMsgFactory.createMessage("... process message finished (in " +elapsed +" millies)"));

        } catch (Throwable t) {
            // Any Throwable, including Errors, is logged and rethrown wrapped in
            // XQServiceException.
            logger_.error(logMsgFactory.createMessage("Service cannot process request"), t);
            throw new XQServiceException(t);
        }
        
        // Clears this thread's contexts; reached only after a normal return.
        this.setSFCServiceContext(null);
        
    }

    /**
     * stops the Service
     * @throws XQServiceException with reference to the enclosed Exception
     */    
    public final void doStop() throws XQServiceException {
        svcStop();
    }

    public final void doDestroy() {
        svcDestroy();
    }

}
