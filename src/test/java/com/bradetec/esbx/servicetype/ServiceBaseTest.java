/*
 * Drives ServiceBase through the mock kit the way a container would and records what reaches a
 * subclass. doInit configures log4j, names the logger after domain, container and service, loads
 * the service properties and log field names, and calls svcInit. doService passes the request to
 * handleEnvelope with a log message factory holding that request's field values, then sends
 * whatever comes back. Failures come out as XQServiceException and are logged; copyHeaders copies
 * and counts headers; start, stop and destroy reach their hooks.
 */
package com.bradetec.esbx.servicetype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bradetec.esb.mockups.MockupEnvironment;
import com.bradetec.esb.mockups.MockupInitContext;
import com.bradetec.esb.mockups.MockupLog;
import com.bradetec.esb.mockups.MockupServiceContext;
import com.bradetec.esb.service.common.SFCInitializationContext;
import com.bradetec.esb.service.common.SFCServiceContext;
import com.bradetec.esbx.utils.LogMessageFactory;
import com.bradetec.xq.XQEnvelope;
import com.bradetec.xq.XQMessage;
import com.bradetec.xq.XQServiceException;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ServiceBaseTest
{
    /**
     * Records what the container's calls reach; handleEnvelope answers as the test sets it.
     */
    static final class RecordingService extends ServiceBase
    {
        /**
         * Holds the formatted log text from svcInit and handleEnvelope and plain names from the
         * other hooks, so tests can check both call order and the log prefix.
         */
        final List calls_ = new ArrayList();
        /**
         * Set by a test before serving: returnNull_ makes handleEnvelope return null, and a
         * non-null failure_ is thrown from it.
         */
        boolean returnNull_ = false;
        RuntimeException failure_ = null;

        protected void svcInit( LogMessageFactory _lmf )
        {
            calls_.add( _lmf.createMessage( "svcInit" ) );
        }

        protected XQEnvelope handleEnvelope( XQEnvelope _inEnv, SFCServiceContext _svcCtxt, LogMessageFactory _lmf )
            throws XQServiceException
        {
            calls_.add( _lmf.createMessage( "handleEnvelope" ) );
            if ( failure_ != null )
            {
                throw failure_;
            }
            // Otherwise the base handleEnvelope runs, and the envelope it returns is the very
            // request, as the orderId 42 test shows in the outbox.
            return returnNull_ ? null : super.handleEnvelope( _inEnv, _svcCtxt, _lmf );
        }

        protected void svcStart()
        {
            calls_.add( "svcStart" );
        }

        protected void svcStop()
        {
            calls_.add( "svcStop" );
        }

        protected void svcDestroy()
        {
            calls_.add( "svcDestroy" );
        }
    }

    @Rule
    public TemporaryFolder folder_ = new TemporaryFolder();

    private MockupEnvironment env_;
    private final RecordingService service_ = new RecordingService();
    private final StringWriter logged_ = new StringWriter();

    @Before
    public void setUp() throws Exception
    {
        // log4j configuration is process-wide, so it is reset before each test, and doInit has to
        // set it up again.
        LogManager.resetConfiguration();
        env_ = new MockupEnvironment();
    }

    private void init() throws Exception
    {
        service_.doInit( new SFCInitializationContext( new MockupInitContext( env_ ) ) );
        // The appender is attached after doInit to the logger doInit set up, and its pattern of
        // level, space and message lets tests match whole log lines.
        service_.getLogger().addAppender( new WriterAppender( new PatternLayout( "%p %m%n" ), logged_ ) );
    }

    /**
     * Each call uses a new context whose inbox holds only the given envelope, so the returned
     * outbox reflects this one request.
     */
    private MockupServiceContext serve( XQEnvelope _env ) throws Exception
    {
        MockupServiceContext ctx = new MockupServiceContext( env_ );
        ctx.setInbox( _env );
        service_.doService( new SFCServiceContext( ctx ), ctx.getNextIncoming() );
        return ctx;
    }

    /**
     * Only orderId is set, so customer, the other configured log field, shows as null in the log
     * prefix.
     */
    private XQEnvelope request( String _orderId ) throws Exception
    {
        XQMessage msg = env_.getMessageFactory().createMessage();
        msg.setStringHeader( "orderId", _orderId );
        return env_.getEnvelopeFactory().createDefaultEnvelope( msg );
    }

    @Test
    public void doInitConfiguresLog4jLoadsPropertiesAndReachesSvcInit() throws Exception
    {
        init();
        assertNotNull( Logger.getRootLogger().getAppender( "console" ) );
        assertEquals( Level.DEBUG, Logger.getRootLogger().getLevel() );
        assertEquals( "Domain1.Container1.Service Under Test", service_.getLogger().getName() );
        // The environment's log records at debug level that logging continues through the log4j
        // logger.
        assertTrue( ((MockupLog) env_.getLog()).getDebugs().contains(
            "Continue logging with log4j logger: Domain1.Container1.Service Under Test" ) );
        assertEquals( Arrays.asList( new String[] { "orderId", "customer" } ), service_.getLogFieldNames() );
        // At init time the factory has no message, so the svcInit text has no field braces even
        // though fields are configured.
        assertEquals( Arrays.asList( new String[] { "[Service Under Test] svcInit" } ), service_.calls_ );
    }

    @Test
    public void subclassKeyWinsAndOnlyHierarchyKeysAreTaken() throws Exception
    {
        init();
        assertEquals( "hello from RecordingService", service_.getServiceProperties().getProperty( "greeting" ) );
        // The greeting value names RecordingService, so the subclass's key is the one taken, and
        // only two properties are loaded in all.
        assertEquals( 2, service_.getServiceProperties().size() );
    }

    @Test
    public void doInitWithoutResourcesGoesOnWithNoProperties() throws Exception
    {
        // With a root holding no resources, doInit still finishes and calls svcInit, leaving no
        // properties and no log fields.
        env_ = new MockupEnvironment( folder_.getRoot().toURI().toURL() );
        init();
        assertTrue( service_.getServiceProperties().isEmpty() );
        assertEquals( Collections.EMPTY_LIST, service_.getLogFieldNames() );
        assertEquals( Arrays.asList( new String[] { "[Service Under Test] svcInit" } ), service_.calls_ );
    }

    @Test
    public void doServiceSendsTheEnvelopeAndLogsFieldValues() throws Exception
    {
        init();
        XQEnvelope env = request( "42" );
        MockupServiceContext ctx = serve( env );
        assertEquals( 1, ctx.getOutboxSize() );
        assertSame( env, ctx.getFirstOutgoing() );
        // Every log line of the request carries the field prefix, here orderId=42 and
        // customer=null.
        assertTrue( logged_.toString(), logged_.toString().startsWith(
            "DEBUG [Service Under Test] {orderId=42, customer=null} Executing Service : Service Under Test\n"
            + "DEBUG [Service Under Test] {orderId=42, customer=null} process message ...\n" ) );
        assertEquals( "[Service Under Test] {orderId=42, customer=null} handleEnvelope", service_.calls_.get( 1 ) );
        // The service context is not kept once doService returns.
        assertEquals( null, service_.getSFCServiceContext() );
    }

    @Test
    public void nullFromHandleEnvelopeSendsNothing() throws Exception
    {
        init();
        service_.returnNull_ = true;
        // A null result from handleEnvelope leaves the outbox empty instead of sending anything.
        assertEquals( 0, serve( request( "1" ) ).getOutboxSize() );
    }

    @Test
    public void throwFromHandleEnvelopeComesOutAsServiceException() throws Exception
    {
        init();
        service_.failure_ = new IllegalStateException( "broken" );
        try
        {
            serve( request( "7" ) );
            fail();
        }
        catch ( XQServiceException expected )
        {
            // The runtime exception comes out as the cause of the XQServiceException, and an error
            // line with the field prefix is logged.
            assertSame( service_.failure_, expected.getCause() );
        }
        assertTrue( logged_.toString(), logged_.toString().contains(
            "ERROR [Service Under Test] {orderId=7, customer=null} Service cannot process request" ) );
    }

    @Test
    public void copyHeadersCopiesEveryHeaderAndCountsThem() throws Exception
    {
        XQMessage in = env_.getMessageFactory().createMessage();
        in.setStringHeader( "orderId", "42" );
        in.setIntHeader( "count", 3 );
        XQMessage out = env_.getMessageFactory().createMessage();
        out.removeHeader( "JMSTimestamp" );
        // Removing JMSTimestamp from the target shows that the copy adds missing headers; the
        // count 6 covers the two headers set here and the JMS headers the factory gives each new
        // message.
        assertEquals( 6, service_.copyHeaders( in, out ) );
        assertEquals( "42", out.getStringHeader( "orderId" ) );
        assertEquals( "3", out.getStringHeader( "count" ) );
        assertEquals( in.getStringHeader( "JMSTimestamp" ), out.getStringHeader( "JMSTimestamp" ) );
    }

    @Test
    public void lifeCycleCallsReachTheSubclass() throws Exception
    {
        // These calls are made without doInit and still reach the hooks in order.
        service_.doStart();
        service_.doStop();
        service_.doDestroy();
        assertEquals( Arrays.asList( new String[] { "svcStart", "svcStop", "svcDestroy" } ), service_.calls_ );
    }
}
