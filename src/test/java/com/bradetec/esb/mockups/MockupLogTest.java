/*
 * Checks the mock log. Each level keeps its own list of logged strings and throwables in call
 * order, and also prints them to standard output with a level prefix; clear empties every list.
 * Its print writer turns written text into information entries, one per println or flush.
 */
package com.bradetec.esb.mockups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class MockupLogTest
{
    @Test
    public void eachLevelIsRecordedAndPrintedUntilCleared()
    {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Standard output is redirected during the calls so the printed form can be checked, and
        // restored in finally even if a log call throws.
        System.setOut( new PrintStream( printed, true ) );
        MockupLog log;
        Throwable failure = new IllegalStateException( "broken" );
        try
        {
            log = new MockupLog();
            log.logDebug( "d" );
            log.logDebug( failure );
            log.logInformation( "i" );
            log.logInformation( failure );
            log.logWarning( "w" );
            log.logWarning( failure );
            log.logError( "e" );
            log.logError( failure );
        }
        finally
        {
            System.setOut( stdout );
        }
        assertEquals( Arrays.asList( new Object[] { "d", failure } ), log.getDebugs() );
        assertEquals( Arrays.asList( new Object[] { "i", failure } ), log.getInfos() );
        assertEquals( Arrays.asList( new Object[] { "w", failure } ), log.getWarnings() );
        assertEquals( Arrays.asList( new Object[] { "e", failure } ), log.getErrors() );
        String text = printed.toString();
        assertTrue( text, text.contains( "Debug: d" ) && text.contains( "Information: i" )
                          && text.contains( "Warning: w" ) && text.contains( "Error: e" ) );
        // A throwable is printed through its toString, the class name followed by the message.
        assertTrue( text, text.contains( "Error: java.lang.IllegalStateException: broken" ) );

        // clear empties the lists of all four levels at once.
        log.clear();
        assertTrue( log.getDebugs().isEmpty() && log.getInfos().isEmpty()
                    && log.getWarnings().isEmpty() && log.getErrors().isEmpty() );
    }

    @Test
    public void printWriterLogsOneInformationPerPrintlnOrFlush()
    {
        MockupLog log = new MockupLog();
        PrintWriter writer = log.getPrintWriter();
        writer.print( "a" );
        writer.print( 1 );
        writer.println( "b" );
        // write(65) adds the character A, append adds x, and write("yz", 1, 1) adds only z, so the
        // second entry is Axz, ended by flush rather than println.
        writer.write( 65 );
        writer.append( 'x' );
        writer.write( "yz", 1, 1 );
        writer.flush();
        // A bare println ends an empty entry.
        writer.println();
        writer.print( "unflushed" );
        // Text printed after the last flush or println is not logged, even when the writer is
        // closed.
        writer.close();
        assertEquals( Arrays.asList( new String[] { "a1b", "Axz", "" } ), log.getInfos() );
        assertEquals( Collections.EMPTY_LIST, log.getDebugs() );
    }
}
