// Stand-in for the ESB container's API (the container is not available); see README.
package com.bradetec.xq;

import java.io.PrintWriter;

public interface XQLog
{
    boolean isDebugLoggingEnabled();

    void logDebug( String _msg );

    void logDebug( Throwable _throwable );

    void logInformation( String _msg );

    void logInformation( Throwable _throwable );

    void logWarning( String _msg );

    void logWarning( Throwable _throwable );

    void logError( String _msg );

    void logError( Throwable _throwable );

    PrintWriter getPrintWriter();
}
