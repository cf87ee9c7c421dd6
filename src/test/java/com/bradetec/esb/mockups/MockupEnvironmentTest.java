/*
 * Checks the mock environment. Building one sets the root that the two custom URL schemes read
 * files from: by default a root that already holds Resources/log4j.properties, otherwise a system
 * property or a given URL. It also checks the init context's preset parameters and its toString,
 * that parts swapped into the environment are what the service context hands out, and the built-in
 * accessor and endpoint lookups. Some of this state is process-wide, so the property and the
 * static accessor factory are reset in finally blocks.
 */
package com.bradetec.esb.mockups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bradetec.xq.XQAccessorException;
import com.bradetec.xq.XQAccessorFactory;
import com.bradetec.xq.XQDispatch;
import com.bradetec.xq.XQEndpointManager;
import com.bradetec.xq.XQLifeCycleManager;
import com.bradetec.xq.XQMessageFactory;
import com.bradetec.xqimpl.service.accessor.PropertyAccessor;
import com.bradetec.xqimpl.service.accessor.XPathAccessor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.net.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MockupEnvironmentTest
{
    @Rule
    public TemporaryFolder folder_ = new TemporaryFolder();

    /**
     * Opens the URL through the handler for its scheme and returns only the first line, closing
     * the reader even when reading fails.
     */
    private static String readFirstLine( String _url ) throws Exception
    {
        BufferedReader in = new BufferedReader( new InputStreamReader( new URL( _url ).openStream() ) );
        try
        {
            return in.readLine();
        }
        finally
        {
            in.close();
        }
    }

    /**
     * Creates the parent folders first, so that nested paths such as Resources/a.txt can be
     * written under the temporary root.
     */
    private File writeFile( String _path, String _text ) throws Exception
    {
        File file = new File( folder_.getRoot(), _path );
        file.getParentFile().mkdirs();
        FileWriter out = new FileWriter( file );
        out.write( _text );
        out.close();
        return file;
    }

    @Test
    public void defaultEnvironmentReadsTheProjectFsRootAndHasTheEntryEndpoint() throws Exception
    {
        MockupEnvironment env = new MockupEnvironment();
        // The URL is read without referring to env, because building the environment is what sets
        // the root the scheme reads from.
        assertEquals( "log4j.rootLogger=DEBUG, console", readFirstLine( "sonicfs:///Resources/log4j.properties" ) );
        assertEquals( "Service.Entry", env.getServiceEntryEPAddr().getName() );
        assertEquals( 0, env.getServiceEntryEPAddr().getType() );
    }

    @Test
    public void fsRootPropertyOverridesTheDefault() throws Exception
    {
        writeFile( "Resources/a.txt", "from the property root" );
        // The property is read when the environment is built, so it can be cleared at once and the
        // file is still found under that root afterwards.
        System.setProperty( "com.bradetec.esb.mockups.fsroot", folder_.getRoot().getPath() );
        try
        {
            new MockupEnvironment();
        }
        finally
        {
            System.clearProperty( "com.bradetec.esb.mockups.fsroot" );
        }
        assertEquals( "from the property root", readFirstLine( "sonicfs:///Resources/a.txt" ) );
    }

    @Test
    public void sonicfsAndDsdataUrlsReadUnderTheGivenRoot() throws Exception
    {
        File file = writeFile( "Resources/a.txt", "sonicfs file" );
        writeFile( "data/b.txt", "dsdata file" );
        // Each URL path maps straight onto the given root: ///Resources/a.txt reads
        // root/Resources/a.txt and ///data/b.txt reads root/data/b.txt.
        new MockupEnvironment( folder_.getRoot().toURI().toURL() );
        assertEquals( "sonicfs file", readFirstLine( "sonicfs:///Resources/a.txt" ) );
        // The connection also reports the file's own modification time.
        assertEquals( file.lastModified(), new URL( "sonicfs:///Resources/a.txt" ).openConnection().getLastModified() );
        assertEquals( "dsdata file", readFirstLine( "dsdata:///data/b.txt" ) );
    }

    @Test
    public void initContextPresetsParametersAndListsTheStringNames() throws Exception
    {
        MockupEnvironment env = new MockupEnvironment();
        MockupInitContext ctx = new MockupInitContext( env );
        // The init context comes with the service name and the domain name already set.
        assertEquals( "Service Under Test", ctx.getParameters().getParameter( "SonicXQ.ServiceName", 1 ) );
        assertEquals( "Domain1", ctx.getParameters().getParameter( "SonicXQ.DomainName", 1 ) );
        String text = ctx.toString();
        // Only string parameters are listed, each name followed by an apostrophe and a space, and
        // the entry endpoint address name must not appear.
        assertTrue( text, text.startsWith( "String parameters: SonicXQ.ContainerName' SonicXQ.DomainName' " ) );
        assertTrue( text, text.contains( "SonicXQ.ServiceName' " ) );
        assertTrue( text, !text.contains( "SonicXQ.EntryEndpointAddress" ) );
    }

    @Test
    public void replacedPartsAreSeenThroughTheContexts() throws Exception
    {
        MockupEnvironment env = new MockupEnvironment();
        MockupServiceContext ctx = new MockupServiceContext( env );
        XQDispatch dispatch = new MockupDispatch();
        XQEndpointManager endpoints = new MockupEndpointManager();
        XQLifeCycleManager lifeCycle = new MockupLifeCycleManager();
        XQMessageFactory messages = new MockupMessageFactory();
        XQAccessorFactory accessors = new MockupAccessorFactory();
        // The parts are replaced after the context was created and the context still returns the
        // new ones, so it reads them from the environment on each call.
        env.setDispatch( dispatch );
        env.setEndpointManager( endpoints );
        env.setLifeCycleManager( lifeCycle );
        env.setMessageFactory( messages );
        // The accessor factory is set through a static method, so it is shared state.
        MockupEnvironment.setAccessorFactory( accessors );
        try
        {
            assertSame( dispatch, ctx.getDispatcher() );
            assertSame( endpoints, ctx.getEndpointManager() );
            assertSame( lifeCycle, ctx.getLifeCycle() );
            assertSame( messages, ctx.getMessageFactory() );
            assertSame( accessors, ctx.getAccessorFactory() );
        }
        finally
        {
            // Resetting to null keeps the replacement factory from reaching later tests.
            MockupEnvironment.setAccessorFactory( null );
        }
    }

    @Test
    public void accessorFactoryKnowsXpathAndPropertyOnly() throws Exception
    {
        XQAccessorFactory accessors = new MockupServiceContext( new MockupEnvironment() ).getAccessorFactory();
        assertTrue( accessors.getAccessor( "xpath" ) instanceof XPathAccessor );
        assertTrue( accessors.getAccessor( "property" ) instanceof PropertyAccessor );
        try
        {
            // Accessor names are case-sensitive: XPath does not match xpath, and the message is
            // "Accessor not found:" followed directly by the name.
            accessors.getAccessor( "XPath" );
            fail();
        }
        catch ( XQAccessorException expected )
        {
            assertEquals( "Accessor not found:XPath", expected.getMessage() );
        }
    }

    @Test
    public void endpointManagerGivesAnEndpointOfTheName() throws Exception
    {
        MockupInitContext ctx = new MockupInitContext( new MockupEnvironment() );
        // Any name gets an endpoint carrying that name; Orders is not set up beforehand.
        assertEquals( "Orders", ctx.getEndpointManager().getEndpoint( "Orders" ).getName() );
    }
}
