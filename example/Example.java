// Runs a small service through the mock kit, doing the container's part: doInit, doStart,
// doService for each command-line argument, doStop and doDestroy. See README for the command.
import com.bradetec.esb.mockups.MockupEnvironment;
import com.bradetec.esb.mockups.MockupInitContext;
import com.bradetec.esb.mockups.MockupServiceContext;
import com.bradetec.esb.service.common.SFCInitializationContext;
import com.bradetec.esb.service.common.SFCServiceContext;
import com.bradetec.esbx.servicetype.ServiceBase;
import com.bradetec.esbx.utils.LogMessageFactory;
import com.bradetec.xq.XQEnvelope;
import com.bradetec.xq.XQInitContext;
import com.bradetec.xq.XQMessage;
import com.bradetec.xq.XQServiceException;

/**
 * Hypothetical comment -- delete me? No.
 */
public class Example
{
    public static void main( String[] _args ) throws Exception
    {
        // The environment is shared by the init context and the service context built from it
        // below, so both hand the service the same mock factories.
        MockupEnvironment env = new MockupEnvironment();
        UpperCaseService service = new UpperCaseService();
        // doInit has to come before doStart and doService, since it loads the service properties
        // and the logger that svcInit and handleEnvelope read.
        service.doInit( new SFCInitializationContext( new MockupInitContext( env ) ) );
        service.doStart();

        MockupServiceContext ctx = new MockupServiceContext( env );
        // Each argument becomes one request, with orderId set to its 1-based position, so the
        // arguments a and b are sent with orderId 1 and 2.
        for ( int i = 0; i < _args.length; i++ )
        {
            XQMessage request = env.getMessageFactory().createMessage();
            request.addPart( request.createPart( _args[i], "text/plain" ) );
            request.setStringHeader( "orderId", String.valueOf( i + 1 ) );
            // setInbox replaces the inbox with this single envelope, so getNextIncoming on the
            // next line returns it.
            ctx.setInbox( env.getEnvelopeFactory().createDefaultEnvelope( request ) );
            service.doService( new SFCServiceContext( ctx ), ctx.getNextIncoming() );

            // The envelope returned by handleEnvelope lands in the outbox, so the argument abc
            // prints "reply: ABC (orderId=1)", with the header carried over by copyHeaders.
            XQMessage reply = ctx.getFirstOutgoing().getMessage();
            System.out.println( "reply: " + reply.getPart( 0 ).getContent()
                                + " (orderId=" + reply.getStringHeader( "orderId" ) + ")" );
            // Clearing the outbox keeps getFirstOutgoing on the next pass from returning this
            // reply again.
            ctx.clearOutgoing();
        }
        service.doStop();
        service.doDestroy();
    }
}

/**
 * Answers each request with its text upper-cased, keeping the request's headers.
 */
class UpperCaseService extends ServiceBase
{
    protected void svcInit( LogMessageFactory _lmf )
    {
        // Runs during doInit after the service properties are loaded, so the greeting key can
        // already be read here.
        getLogger().info( _lmf.createMessage( "greeting: " + getServiceProperties().getProperty( "greeting" ) ) );
    }

    protected XQEnvelope handleEnvelope( XQEnvelope _inEnv, SFCServiceContext _svcCtxt, LogMessageFactory _lmf )
        throws XQServiceException
    {
        // The reply is built with the factories of the init context rather than those of the
        // service context.
        XQInitContext init = getXQInitialContext().getXQInitContext();
        try
        {
            XQMessage request = _inEnv.getMessage();
            XQMessage reply = init.getMessageFactory().createMessage();
            // Headers are copied first, so orderId and every other request header reach the reply.
            copyHeaders( request, reply );
            // Only the first part is read, and it is cast to String: a request with no parts or
            // with non-text content in its first part fails here.
            String text = (String)request.getPart( 0 ).getContent();
            reply.addPart( reply.createPart( text.toUpperCase(), getServiceProperties().getProperty( "replyType" ) ) );
            return init.getEnvelopeFactory().createDefaultEnvelope( reply );
        }
        catch ( Exception ex )
        {
            // Any failure, including a missing part or a failed cast, is wrapped, so the method
            // only throws the XQServiceException it declares.
            throw new XQServiceException( ex );
        }
    }
}
