/*
 * A stand-in for the power switch's service on an observatory node. The real
 * service drives the switch through a serial port; this one keeps the
 * switch's state in fields, so that PowerSwitch_Stub can be called here.
 */
package moos.devices.powerswitch;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import org.mbari.isi.interfaces.Device;
import org.mbari.isi.interfaces.DevicePacketSet;
import org.mbari.isi.interfaces.InitializeException;
import org.mbari.isi.interfaces.Instrument;
import org.mbari.isi.interfaces.InvalidPropertyException;
import org.mbari.isi.interfaces.Location;
import org.mbari.isi.interfaces.MetadataPacket;
import org.mbari.isi.interfaces.MissingPropertyException;
import org.mbari.isi.interfaces.NoChildrenException;
import org.mbari.isi.interfaces.NoDataException;
import org.mbari.isi.interfaces.NoParentException;
import org.mbari.isi.interfaces.PacketParser;
import org.mbari.isi.interfaces.SensorDataPacket;
import org.mbari.isi.interfaces.UnknownLocationException;

public class PowerSwitch extends UnicastRemoteObject implements Instrument {
    public static final int OFF = 0;
    public static final int POWERED = 1;
    public static final int OK = 2;
    public static final int SUSPENDED = 3;
    public static final int ERROR = 4;

    private long id;
    private String name;
    private String commPortName;
    private PowerSwitch parent;
    private Vector children = new Vector();
    private int status = OFF;
    private TreeMap properties = new TreeMap();
    private long clockOffset;
    private Vector log = new Vector();
    private SensorDataPacket lastSample;
    private int samplingCount;
    private int samplingErrorCount;
    private int samplingRetryCount;
    private int portCommands;
    private int portErrors;

    /**
     * Creates a switch and, where it has a parent, makes it one of the
     * parent's children.
     */
    public PowerSwitch(long id, String name, String commPortName, PowerSwitch parent)
    throws RemoteException {
        this.id = id;
        this.name = name;
        this.commPortName = commPortName;
        this.parent = parent;
        if (parent != null) {
            parent.children.addElement(this);
        }
    }

    /**
     * Counts a command on the comm port, and a failed one where it failed.
     */
    private boolean command(boolean ok) {
        portCommands++;
        if (!ok) {
            portErrors++;
        }
        return ok;
    }

    private long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    private Vector propertyLines(String suffix) {
        Vector lines = new Vector();
        for (Iterator i = properties.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            if (((String) entry.getKey()).endsWith(suffix)) {
                lines.addElement(entry.getKey() + "=" + entry.getValue());
            }
        }
        return lines;
    }

    private byte[] logged(boolean flag, String type, String text) {
        if (flag) {
            log.addElement(new MetadataPacket(id, now(), type, 0, false, text.getBytes()));
        }
        return text.getBytes();
    }

    public SensorDataPacket acquireSample(boolean flag) throws NoDataException {
        samplingCount++;
        if (!command(status == OK)) {
            samplingRetryCount++;
            if (!command(status == OK)) {
                samplingErrorCount++;
                throw new NoDataException(name + " is not ready to sample");
            }
        }
        String state = "power=" + (status != OFF) + " status=" + status + " properties=" + properties;
        lastSample = new SensorDataPacket(id, now(), state.getBytes());
        if (flag) {
            log.addElement(lastSample);
        }
        return lastSample;
    }

    public void annotate(byte[] annotation) {
        log.addElement(new MetadataPacket(id, now(), "annotation", 0, false, annotation));
    }

    public MetadataPacket createMetadataPacket(String packetType, int id, boolean topSide) {
        MetadataPacket packet = new MetadataPacket(this.id, now(), packetType, id, topSide, getMetadata());
        log.addElement(packet);
        return packet;
    }

    public Device[] getChildren() throws NoChildrenException {
        if (children.isEmpty()) {
            throw new NoChildrenException(name + " has no children");
        }
        Device[] devices = new Device[children.size()];
        children.copyInto(devices);
        return devices;
    }

    public byte[] getCommPortName() {
        return commPortName.getBytes();
    }

    public SensorDataPacket getData() throws NoDataException {
        return acquireSample(false);
    }

    public long getId() {
        return id;
    }

    public SensorDataPacket getLastSample() throws NoDataException {
        if (lastSample == null) {
            throw new NoDataException(name + " has taken no sample");
        }
        return lastSample;
    }

    public Location getLocation() throws UnknownLocationException {
        if (!properties.containsKey("location")) {
            throw new UnknownLocationException("no location is set for " + name);
        }
        return new Location((String) properties.get("location"));
    }

    public byte[] getMetadata() {
        return ("name=" + name + " id=" + id + " commPort=" + commPortName + " status=" + status
            + " properties=" + properties).getBytes();
    }

    public byte[] getName() {
        return name.getBytes();
    }

    public DevicePacketSet getPackets(long start, long end) throws NoDataException {
        Vector packets = new Vector();
        for (int i = 0; i < log.size(); i++) {
            Object packet = log.elementAt(i);
            long time = (packet instanceof SensorDataPacket) ? ((SensorDataPacket) packet).getTimeStamp()
                : ((MetadataPacket) packet).getTimeStamp();
            if (time >= start && time <= end) {
                packets.addElement(packet);
            }
        }
        if (packets.isEmpty()) {
            throw new NoDataException("no packets from " + start + " to " + end);
        }
        return new DevicePacketSet(packets);
    }

    public Device getParent() throws NoParentException {
        if (parent == null) {
            throw new NoParentException(name + " has no parent");
        }
        return parent;
    }

    /**
     * The stand-in's parser: it holds the id of the switch that made it.
     */
    static class Parser implements PacketParser {
        private long sourceId;

        Parser(long sourceId) {
            this.sourceId = sourceId;
        }

        public String toString() {
            return "parser of device " + sourceId;
        }
    }

    public PacketParser getParser() {
        return new Parser(id);
    }

    public byte[] getPortDiagnostics(boolean flag) {
        return logged(flag, "portDiagnostics",
            "port: " + commPortName + "\ncommands: " + portCommands + "\nerrors: " + portErrors + "\n");
    }

    public byte[] getPortDiagnosticsSummary(boolean flag) {
        return logged(flag, "portDiagnosticsSummary",
            commPortName + ": " + portCommands + " commands, " + portErrors + " errors");
    }

    public Vector getProperties() {
        return propertyLines("");
    }

    public byte[] getProperty(byte[] key) throws MissingPropertyException {
        String value = (String) properties.get(new String(key));
        if (value == null) {
            throw new MissingPropertyException("no property " + new String(key));
        }
        return value.getBytes();
    }

    public int getSamplingCount() {
        return samplingCount;
    }

    public int getSamplingErrorCount() {
        return samplingErrorCount;
    }

    public int getSamplingRetryCount() {
        return samplingRetryCount;
    }

    public byte[] getScheduleByteArray() {
        StringBuffer text = new StringBuffer();
        Vector schedules = getSchedules();
        for (int i = 0; i < schedules.size(); i++) {
            text.append(schedules.elementAt(i)).append('\n');
        }
        return text.toString().getBytes();
    }

    public Vector getSchedules() {
        return propertyLines("Schedule");
    }

    public int getStatus() {
        return status;
    }

    public InetAddress host() throws UnknownHostException {
        return InetAddress.getByName(System.getProperty("java.rmi.server.hostname"));
    }

    public void initialize() throws InitializeException {
        if (status == OFF) {
            throw new InitializeException(name + " has no power");
        }
        status = OK;
    }

    public int powerOff() {
        command(true);
        status = OFF;
        return status;
    }

    public int powerOn() {
        command(true);
        if (status == OFF) {
            status = POWERED;
        }
        return status;
    }

    public void resetPortDiagnostics() {
        portCommands = 0;
        portErrors = 0;
    }

    public void resume() {
        if (status == SUSPENDED) {
            status = OK;
        }
    }

    public void setClock(long time) {
        clockOffset = time - System.currentTimeMillis();
    }

    public void setProperty(byte[] key, byte[] value) throws InvalidPropertyException {
        if (key.length == 0) {
            throw new InvalidPropertyException("a property needs a key");
        }
        properties.put(new String(key), new String(value));
    }

    public void suspend() {
        if (status == OK) {
            status = SUSPENDED;
        }
    }

    public int test() {
        return command(status == OK || status == SUSPENDED) ? OK : ERROR;
    }

    /**
     * Serves a switch on a registry of this machine.
     *
     * Usage: PowerSwitch [port [name [child ...]]]
     */
    public static void main(String[] args) throws Exception {
        if (System.getProperty("java.rmi.server.hostname") == null) {
            System.setProperty("java.rmi.server.hostname", "localhost");
        }
        int port = (args.length > 0) ? Integer.parseInt(args[0]) : Registry.REGISTRY_PORT;
        String name = (args.length > 1) ? args[1] : "PowerSwitch";
        Registry registry = LocateRegistry.createRegistry(port);
        PowerSwitch powerSwitch = new PowerSwitch(1, name, "COM1", null);
        registry.bind(name, powerSwitch);
        for (int i = 2; i < args.length; i++) {
            registry.bind(args[i], new PowerSwitch(i, args[i], "COM" + i, powerSwitch));
        }
        System.out.println("serving " + name + " on port " + port);
    }
}
