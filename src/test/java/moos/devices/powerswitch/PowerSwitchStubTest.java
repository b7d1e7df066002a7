/*
 * Calls PowerSwitch objects only through the references that a client registry lookup returns, so
 * every argument, result and checked exception crosses RMI serialization. One registry is created
 * for the whole class, and before each test exportSwitch rebinds a new "main" switch with a new
 * "child" under it, so status, log, properties and counters start fresh in every test. The
 * expected strings and counts follow PowerSwitch's bookkeeping: status steps through OFF, POWERED,
 * OK and SUSPENDED, and each comm command and sampling attempt is counted. The last test unexports
 * the served switch to check how a dead remote object reaches the caller.
 */
package moos.devices.powerswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mbari.isi.interfaces.Device;
import org.mbari.isi.interfaces.InitializeException;
import org.mbari.isi.interfaces.Instrument;
import org.mbari.isi.interfaces.InvalidPropertyException;
import org.mbari.isi.interfaces.MetadataPacket;
import org.mbari.isi.interfaces.MissingPropertyException;
import org.mbari.isi.interfaces.NoChildrenException;
import org.mbari.isi.interfaces.NoDataException;
import org.mbari.isi.interfaces.NoParentException;
import org.mbari.isi.interfaces.SensorDataPacket;

/**
 * Calls a stand-in switch through the stub that an RMI registry hands out.
 */
public class PowerSwitchStubTest {
    /**
     * The server registry runs in this JVM; the client is a remote reference to the same port, and
     * all tests share both.
     */
    private static Registry server;
    private static Registry client;
    /**
     * Kept so the last test can unexport it; the two fields after it hold the looked-up references
     * that every call goes through.
     */
    private PowerSwitch served;
    private Instrument power;
    private Instrument child;

    @BeforeClass
    public static void createRegistry() throws Exception {
        // PowerSwitch.host() resolves this same property, so the identity test can expect
        // localhost; a value already given on the command line is kept.
        if (System.getProperty("java.rmi.server.hostname") == null) {
            System.setProperty("java.rmi.server.hostname", "localhost");
        }
        // Port 0 gets a free port from the system; the socket is closed so that createRegistry can
        // bind that port.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        server = LocateRegistry.createRegistry(port);
        client = LocateRegistry.getRegistry("localhost", port);
    }

    @Before
    public void exportSwitch() throws Exception {
        // rebind replaces the previous test's bindings, and the child's constructor adds the child
        // to served's children, so main has exactly one child.
        served = new PowerSwitch(1, "main", "COM1", null);
        server.rebind("main", served);
        server.rebind("child", new PowerSwitch(2, "child", "COM2", served));
        power = (Instrument) client.lookup("main");
        child = (Instrument) client.lookup("child");
    }

    private static byte[] bytes(String text) {
        return text.getBytes();
    }

    @Test
    public void powerAndLifeCycle() throws Exception {
        // initialize throws while status is OFF, as it is on a new switch.
        try {
            power.initialize();
            fail("initialized without power");
        } catch (InitializeException e) {
        }
        // powerOn moves OFF to POWERED (1); test() then gives ERROR, because only OK and SUSPENDED
        // pass.
        assertEquals(PowerSwitch.POWERED, power.powerOn());
        assertEquals(PowerSwitch.ERROR, power.test());
        power.initialize();
        assertEquals(PowerSwitch.OK, power.getStatus());
        // suspend changes only OK to SUSPENDED, resume changes SUSPENDED back to OK, and powerOff
        // sets OFF from any status.
        power.suspend();
        assertEquals(PowerSwitch.SUSPENDED, power.getStatus());
        power.resume();
        assertEquals(PowerSwitch.OK, power.test());
        assertEquals(PowerSwitch.OFF, power.powerOff());
        assertEquals(PowerSwitch.OFF, power.getStatus());
    }

    @Test
    public void identityLocationAndMetadata() throws Exception {
        // The looked-up object is the stub class, not the served switch, so these calls are
        // marshalled.
        assertTrue(power instanceof PowerSwitch_Stub);
        assertEquals(1, power.getId());
        assertEquals("main", new String(power.getName()));
        assertEquals("COM1", new String(power.getCommPortName()));
        assertEquals(InetAddress.getByName("localhost"), power.host());
        power.setProperty(bytes("location"), bytes("MARS node"));
        assertEquals("MARS node", power.getLocation().getText());
        // status=0 because a new switch is OFF; the property map follows it in the text, so only
        // the prefix is checked.
        assertTrue(new String(power.getMetadata()).startsWith("name=main id=1 commPort=COM1 status=0"));
    }

    @Test
    public void metadataPackets() throws Exception {
        MetadataPacket packet = power.createMetadataPacket("config", 7, true);
        assertEquals("config", packet.getPacketType());
        assertEquals(7, packet.getId());
        assertTrue(packet.isTopSide());
        assertEquals(1, packet.getSourceId());
        // The packet's metadata was built by getMetadata, and nothing changes status or properties
        // before the second call, so the two texts match.
        assertEquals(new String(power.getMetadata()), new String(packet.getMetadata()));
    }

    @Test
    public void parentAndChildren() throws Exception {
        Device[] children = power.getChildren();
        assertEquals(1, children.length);
        // Exported children are replaced by their stubs when the array is marshalled.
        assertTrue(children[0] instanceof PowerSwitch_Stub);
        assertEquals(2, children[0].getId());
        assertEquals(1, child.getParent().getId());
        try {
            child.getChildren();
            fail("a leaf has children");
        } catch (NoChildrenException e) {
        }
    }

    @Test
    public void samplingAndCounts() throws Exception {
        // Trace: while OFF, the call counts sample 1, fails its first check (retry 1), fails again
        // (error 1) and throws; after initialize, acquireSample and getData are samples 2 and 3
        // with no retries, which gives 3, 1, 1.
        try {
            power.acquireSample(false);
            fail("sampled without power");
        } catch (NoDataException e) {
        }
        power.powerOn();
        power.initialize();
        SensorDataPacket sample = power.acquireSample(true);
        assertTrue(new String(sample.getData()).startsWith("power=true status=2"));
        // Timestamps are compared because each remote call returns a new deserialized copy.
        assertEquals(sample.getTimeStamp(), power.getLastSample().getTimeStamp());
        power.getData();
        assertEquals(3, power.getSamplingCount());
        assertEquals(1, power.getSamplingRetryCount());
        assertEquals(1, power.getSamplingErrorCount());
    }

    @Test
    public void clockAnnotationsAndPackets() throws Exception {
        // setClock shifts now(), so the timestamps land just after 1000000; the 60000 ms window
        // holds only if the test runs within a minute. The annotation and the logged sample are in
        // the window, getData logs nothing, and the earlier range holds no packet.
        power.setClock(1000000L);
        power.annotate(bytes("deployed"));
        power.powerOn();
        power.initialize();
        power.acquireSample(true);
        power.getData();
        Vector packets = power.getPackets(1000000L, 1060000L).getPackets();
        assertEquals(2, packets.size());
        assertEquals("deployed", new String(((MetadataPacket) packets.elementAt(0)).getMetadata()));
        assertTrue(packets.elementAt(1) instanceof SensorDataPacket);
        try {
            power.getPackets(0, 999999L);
            fail("packets before the clock was set");
        } catch (NoDataException e) {
        }
    }

    @Test
    public void properties() throws Exception {
        // Properties sit in a TreeMap, so getProperties lists a before b whatever order they were
        // set in.
        power.setProperty(bytes("b"), bytes("2"));
        power.setProperty(bytes("a"), bytes("1"));
        assertEquals("2", new String(power.getProperty(bytes("b"))));
        Vector expected = new Vector();
        expected.addElement("a=1");
        expected.addElement("b=2");
        assertEquals(expected, power.getProperties());
    }

    @Test
    public void schedules() throws Exception {
        // Only keys ending in "Schedule" count as schedules, so location is left out; the byte
        // array ends each line with a newline.
        power.setProperty(bytes("sampleSchedule"), bytes("every 10 min"));
        power.setProperty(bytes("location"), bytes("MARS node"));
        Vector expected = new Vector();
        expected.addElement("sampleSchedule=every 10 min");
        assertEquals(expected, power.getSchedules());
        assertEquals("sampleSchedule=every 10 min\n", new String(power.getScheduleByteArray()));
    }

    @Test
    public void portDiagnostics() throws Exception {
        // powerOn counts one successful command and test() while POWERED counts a failed one,
        // which gives 2 commands and 1 error.
        power.powerOn();
        power.test();
        assertEquals("COM1: 2 commands, 1 errors", new String(power.getPortDiagnosticsSummary(false)));
        power.resetPortDiagnostics();
        // Passing true logs the diagnostics as a MetadataPacket, the only entry in this switch's
        // log, so it is element 0.
        assertEquals("port: COM1\ncommands: 0\nerrors: 0\n", new String(power.getPortDiagnostics(true)));
        MetadataPacket logged = (MetadataPacket) power.getPackets(0, Long.MAX_VALUE).getPackets().elementAt(0);
        assertEquals("portDiagnostics", logged.getPacketType());
    }

    @Test
    public void parser() throws Exception {
        // The parser is Serializable rather than Remote, so the caller gets a copy and toString
        // runs on that copy.
        assertEquals("parser of device 1", power.getParser().toString());
    }

    @Test
    public void declaredExceptionsReachTheCaller() throws Exception {
        // Each checked exception thrown by the switch is serialized and rethrown to the caller
        // with its own type.
        try {
            power.getProperty(bytes("depth"));
            fail("missing property");
        } catch (MissingPropertyException e) {
        }
        try {
            power.getLastSample();
            fail("no sample yet");
        } catch (NoDataException e) {
        }
        try {
            // An empty key is rejected by its zero length, whatever the value.
            power.setProperty(bytes(""), bytes("1"));
            fail("empty key");
        } catch (InvalidPropertyException e) {
        }
        try {
            power.getParent();
            fail("root has a parent");
        } catch (NoParentException e) {
        }
    }

    @Test(expected = RemoteException.class)
    public void unexportedSwitchThrowsRemoteException() throws Exception {
        // Forced unexport leaves the registry binding in place, but calls through the old stub now
        // fail with a RemoteException; the next test's rebind serves new switches.
        UnicastRemoteObject.unexportObject(served, true);
        power.getId();
    }
}
