/*
 * Implements XQLog for tests. Each message is printed to standard output with a level prefix and
 * is also kept in one of four per-level lists, which tests read through the getters and empty with
 * clear(). A String entry and a Throwable entry go into the same list; a Throwable is printed as
 * its stack trace. getPrintWriter returns a writer that collects printed text in a buffer. Each
 * println or flush passes the buffered text to logInformation, so it ends up as one entry in the
 * information list.
 */
package com.bradetec.esb.mockups;

import com.bradetec.xq.XQLog;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class MockupLog implements XQLog
{

    /**
     * Captured once per instance, so a System.setOut call made after construction does not
     * redirect this log's echo.
     */
    private final PrintStream out_ = System.out;

    /**
     * Each level list holds both String messages and Throwable objects in call order. The
     * synchronized wrapper covers single calls from several threads, but iterating a returned list
     * still needs a synchronized block on that list.
     */
    private final List debugs_ = Collections.synchronizedList( new LinkedList() );
    private final List infos_ = Collections.synchronizedList( new LinkedList() );
    private final List warnings_ = Collections.synchronizedList( new LinkedList() );
    private final List errors_ = Collections.synchronizedList( new LinkedList() );

    public boolean isDebugLoggingEnabled()
    {
        // Always true, so callers that check this before logging debug output always send it here.
        return true;
    }

    public void logDebug( final String _msg )
    {
        out_.print( "Debug: " );
        out_.println( _msg );
        debugs_.add( _msg );
    }

    /**
     * Prints the prefix and then the stack trace, and stores the Throwable itself rather than its
     * text, so tests can inspect its type and message.
     */
    public void logDebug( final Throwable _throwable )
    {
        out_.print( "Debug: " );
        _throwable.printStackTrace( out_ );
        debugs_.add( _throwable );
    }

    public void logInformation( final String _msg )
    {
        out_.print( "Information: " );
        out_.println( _msg );
        infos_.add( _msg );
    }

    public void logInformation( final Throwable _throwable )
    {
        out_.print( "Information: " );
        _throwable.printStackTrace( out_ );
        infos_.add( _throwable );
    }

    public void logWarning( final String _msg )
    {
        out_.print( "Warning: " );
        out_.println( _msg );
        warnings_.add( _msg );
    }

    public void logWarning( final Throwable _throwable )
    {
        out_.print( "Warning: " );
        _throwable.printStackTrace( out_ );
        warnings_.add( _throwable );
    }

    public void logError( final String _msg )
    {
        out_.print( "Error: " );
        out_.println( _msg );
        errors_.add( _msg );
    }

    public void logError( final Throwable _throwable )
    {
        out_.print( "Error: " );
        _throwable.printStackTrace( out_ );
        errors_.add( _throwable );
    }

    /**
     * Clear the messages stored in the log.
     */
    public void clear()
    {
        debugs_.clear();
        infos_.clear();
        warnings_.clear();
        errors_.clear();
    }

    /**
     * Get the collection of debug messages stored in the log.
     */
    public final List getDebugs()
    {
        // Returns the live list, not a copy: later log calls show up in it, and clear() empties
        // it.
        return debugs_;
    }

    /**
     * Get the collection of error messages stored in the log.
     */
    public final List getErrors()
    {
        return errors_;
    }

    /**
     * Get the collection of information messages stored in the log.
     */
    public final List getInfos()
    {
        return infos_;
    }

    /**
     * Get the collection of warning messages stored in the log.
     */
    public final List getWarnings()
    {
        return warnings_;
    }

    public PrintWriter getPrintWriter()
    {
        // Each call builds a new writer with its own empty buffer, so text printed through one
        // writer is never merged with another's.
        return new XQPrintWriter();
    }
    
    /**
     * Every overridden print and write method appends to a StringBuffer instead of writing to the
     * stream given to the superclass. The buffer object is also the lock each of those methods
     * takes.
     */
    private final class XQPrintWriter extends PrintWriter
    {
    	private boolean printWriterErrorFlag_ = false;
    	private StringBuffer println_ = null;

        public XQPrintWriter()
        {
            super(System.out);
        	println_ = new StringBuffer("");
        }

		public boolean checkError ()
		{
			// Returns the flag and resets it to false; nothing in this class sets it to true, so
			// the result is false.
			boolean tempFlag = printWriterErrorFlag_;
			printWriterErrorFlag_ = false;
			return tempFlag;
		}
		
		public void close()
		{
			// Does nothing, so the writer stays usable after close, and any text still buffered is
			// not logged by closing.
			;
		}

		/**
		 * Logs even an empty buffer, so a bare println() records "" as an information entry, then
		 * empties the buffer, which stays the lock of every writing method.
		 */
		public void flush()
		{
		     synchronized (println_) 
		     {
		         logInformation(println_.toString());
		         println_.setLength(0);
		     }
		}

		public void print(float _x)
		{
			synchronized (println_) 
			{
				// StringBuffer.append uses the standard string form, so print(1.5f) buffers "1.5".
				println_.append(_x);
			}
		}

		public void print(long _x)
		{
			synchronized (println_) 
			{
				println_.append(_x);
			}
		}

		public void print(int _x)
		{
			synchronized (println_) 
			{
				println_.append(_x);
			}
		}

		public void print(double _x)
		{
			synchronized (println_) 
			{
				println_.append(_x);
			}
		}

		public void print(Object _x)
		{
			synchronized (println_) 
			{
				println_.append(_x);
			}
		}

		public void print(String _x)
		{
			synchronized (println_) 
			{
				println_.append(_x);
			}
		}

		public void print(char[] _x)
		{
			synchronized (println_) 
			{
				println_.append(_x);
			}
		}

		public void print(boolean _x)
		{
			synchronized (println_) 
			{
				println_.append(_x);
			}
		}

		public void print(char _x)
		{
			synchronized (println_) 
			{
				println_.append(_x);
			}
		}

		public void println(float _x)
		{
			synchronized (println_) 
			{
				println_.append(_x);
			}
			// flush runs after this lock is released, takes the lock again and logs the whole
			// buffer; print("x=") followed by println(2.5f) logs "x=2.5" as one information entry.
			flush();
		}

		public void println(long _x)
		{
			synchronized (println_) 
			{
				println_.append(_x);
			}
			flush();
		}

		public void println(int _x)
		{
			synchronized (println_) 
			{
				println_.append(_x);
			}
			flush();
		}

		public void println(double _x)
		{
			synchronized (println_) 
			{
				println_.append(_x);
			}
			flush();
		}

		public void println(Object _x)
		{
			synchronized (println_) 
			{
				println_.append(_x);
			}
			flush();
		}

		public void println(String _x)
		{
			synchronized (println_) 
			{
				println_.append(_x);
			}
			flush();
		}

		public void println(char[] _x)
		{
			synchronized (println_) 
			{
				println_.append(_x);
			}
			flush();
		}

		public void println(char _x)
		{
			synchronized (println_) 
			{
				println_.append(_x);
			}
			flush();
		}

		public void println()
		{
			// Logs whatever the print calls buffered since the last flush as one entry.
			flush();
		}

		public void println(boolean _x)
		{
			synchronized (println_) 
			{
				println_.append(_x);
			}
			flush();
		}

		public void write(String _s, int _off, int _len)
		{
			synchronized (println_) 
			{
				// Appends _len characters starting at _off, so write("hello", 1, 3) buffers "ell".
				println_.append(_s.toCharArray(), _off, _len);
			}
		}

		public void write(String _s)
		{
			synchronized (println_) 
			{
				println_.append(_s);
			}
		}

		public void write(char[] _buf)
		{
			synchronized (println_) 
			{
				println_.append(_buf);
			}
		}

		/**
		 * Buffers the character, so write(65) buffers "A".
		 */
		public void write(int _c)
		{
			synchronized (println_) 
			{
				println_.append((char) _c);
			}
		}

		public void write(char[] _buf, int _off, int _len)
		{
			synchronized (println_) 
			{
				// Same slice rule as the String form above, read directly from the array.
				println_.append(_buf, _off, _len);
			}
		}

    }
}
