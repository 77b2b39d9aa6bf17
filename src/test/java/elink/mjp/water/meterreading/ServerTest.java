/*
 * Starts the local SOAP server through AppHarness before each test and stops it afterwards, so
 * every subclass test runs against a fresh server held in server.
 */
package elink.mjp.water.meterreading;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import soapserver.SoapServer;

/** Base of the tests that run the app against the stand-in SOAP server on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected SoapServer server;

    @Before
    public void startStandInServer() throws Exception {
        server = AppHarness.startServer();
    }

    @After
    public void stopStandInServer() {
        server.stop();
    }
}
