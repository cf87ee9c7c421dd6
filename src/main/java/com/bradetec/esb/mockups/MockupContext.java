/*
 * Gives a service a context whose log and factories come from a shared MockupEnvironment, plus a
 * parameter set owned by this context alone. The getters ask the environment on every call, so a
 * factory swapped in through the environment's setters is seen by contexts built earlier.
 */
package com.bradetec.esb.mockups;

import com.bradetec.xq.XQAddressFactory;
import com.bradetec.xq.XQContext;
import com.bradetec.xq.XQEnvelopeFactory;
import com.bradetec.xq.XQLog;
import com.bradetec.xq.XQMessageFactory;
import com.bradetec.xq.XQParameters;
import com.bradetec.xqimpl.util.XQParametersImpl;

import java.util.Iterator;

/**
 * mockup container context
 */
public class MockupContext implements XQContext
{
    private final MockupEnvironment env_;
    /**
     * Each context starts with an empty parameter set; MockupInitContext fills it in its
     * constructor.
     */
    private final XQParameters parameters_ = new XQParametersImpl();

    public MockupContext( MockupEnvironment _env )
    {
        env_ = _env;
    }
    
    public final MockupEnvironment getEnvironment()
    {
        return env_;
    }

    public final XQParameters getParameters()
    {
        return parameters_;
    }
    
    public final XQLog getLog()
    {
        return env_.getLog();
    }

    public final XQAddressFactory getAddressFactory()
    {
        return env_.getAddressFactory();
    }

    public final XQMessageFactory getMessageFactory()
    {
        return env_.getMessageFactory();
    }

    public final XQEnvelopeFactory getEnvelopeFactory()
    {
        return env_.getEnvelopeFactory();
    }

    /**
     * String representation of MockupContext
     */
    public String toString() 
    {
        StringBuffer res = new StringBuffer();

        res.append( "String parameters: " );
        // 1 selects the string parameters
        for( Iterator iter = parameters_.getNames( 1 ); iter.hasNext(); ) {
            String name = (String)iter.next();
            // Each name is followed by a quote and a space, so names a and b render as "String
            // parameters: a' b' " before the newline; parameters of other types are not listed.
            res.append( name ).append( "' " );
        }        
        res.append( '\n' );
        
        return res.toString();            
    }    
}
