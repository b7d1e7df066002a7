/*
 * Client-side RMI proxy for a remote power-switch device: every public method other than the
 * constructors forwards its Instrument or Device call through the inherited RemoteRef and hands
 * back the result. A static initializer checks once whether RemoteRef offers the reflective
 * invoke(Remote, Method, Object[], long) form and resolves all 34 interface Method objects; only
 * if both succeed is useNewInvoke set. On that path a method passes its Method, boxed arguments
 * and hash in a single invoke. Otherwise it uses the older sequence: newCall with its index into
 * the operations table and interfaceHash, write arguments, invoke, read the result, then done.
 * Both paths share one exception policy: runtime, remote and the method's declared exceptions
 * propagate unchanged, and any other checked exception is wrapped in UnexpectedException.
 */
package moos.devices.powerswitch;

import java.io.DataOutput;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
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
import org.mbari.isi.interfaces.NotSupportedException;
import org.mbari.isi.interfaces.PacketParser;
import org.mbari.isi.interfaces.SensorDataPacket;
import org.mbari.isi.interfaces.UnknownLocationException;

/**
 * The stub keeps no per-instance state of its own; every call goes through the inherited ref
 * field, so a stub built with the no-argument constructor has no reference to call until one is
 * supplied, for example by RemoteObject's deserialization.
 */
public final class PowerSwitch_Stub extends RemoteStub implements Instrument, Device, Remote {
    /**
     * Operation table for the older call path: a method names itself to newCall by its position
     * here, and the entries are in the same order as the index literals the methods pass
     * (acquireSample is 0, getPackets is 11, test is 33), so inserting, removing or reordering an
     * entry shifts the numbers of every later operation and those calls would name a different
     * remote method.
     */
    private static final Operation[] operations = { new Operation(
            "org.mbari.isi.interfaces.SensorDataPacket acquireSample(boolean)"), new Operation(
            "void annotate(byte[])"), new Operation(
            "org.mbari.isi.interfaces.MetadataPacket createMetadataPacket(java.lang.String, int, boolean)"),
            new Operation("org.mbari.isi.interfaces.Device getChildren()[]"),
            new Operation("byte getCommPortName()[]"),
            new Operation(
                    "org.mbari.isi.interfaces.SensorDataPacket getData()"),
            new Operation("long getId()"), new Operation(
                    "org.mbari.isi.interfaces.SensorDataPacket getLastSample()"),
            new Operation("org.mbari.isi.interfaces.Location getLocation()"),
            new Operation("byte getMetadata()[]"),
            new Operation("byte getName()[]"), new Operation(
                    "org.mbari.isi.interfaces.DevicePacketSet getPackets(long, long)"),
            new Operation("org.mbari.isi.interfaces.Device getParent()"),
            new Operation(
                    "org.mbari.isi.interfaces.PacketParser getParser()"),
            new Operation("byte getPortDiagnostics(boolean)[]"),
            new Operation("byte getPortDiagnosticsSummary(boolean)[]"),
            new Operation("java.util.Vector getProperties()"), new Operation(
                    "byte getProperty(byte[])[]"), new Operation(
                    "int getSamplingCount()"), new Operation(
                    "int getSamplingErrorCount()"), new Operation(
                    "int getSamplingRetryCount()"), new Operation(
                    "byte getScheduleByteArray()[]"), new Operation(
                    "java.util.Vector getSchedules()"), new Operation(
                    "int getStatus()"), new Operation(
                    "java.net.InetAddress host()"), new Operation(
                    "void initialize()"), new Operation("int powerOff()"),
            new Operation("int powerOn()"), new Operation(
                    "void resetPortDiagnostics()"), new Operation(
                    "void resume()"), new Operation("void setClock(long)"),
            new Operation("void setProperty(byte[], byte[])"), new Operation(
                    "void suspend()"), new Operation("int test()") };
    /**
     * Hash passed to every newCall together with the operation index; all 34 operations share it,
     * and it is not used on the reflective path, where each method passes its own long literal
     * instead.
     */
    private static final long interfaceHash = 6134032075702803096L;
    /**
     * Serialization version of the stub class itself, which is written out by value whenever the
     * remote reference is passed between virtual machines.
     */
    private static final long serialVersionUID = 2;
    /**
     * Decided once in the static initializer and read at the top of every remote method to pick
     * the call path; it ends up true only if the four-argument RemoteRef.invoke exists and every
     * interface lookup in the block succeeded.
     */
    private static boolean useNewInvoke;
    /**
     * Reflected interface methods, one per remote operation, resolved in the static initializer
     * and handed to the four-argument invoke; the methods read them only inside their useNewInvoke
     * branch, so a field left null by a failed lookup is not dereferenced.
     */
    private static Method acquireSampleMethod;
    private static Method annotateMethod;
    private static Method createMetadataPacketMethod;
    private static Method getChildrenMethod;
    private static Method getCommPortNameMethod;
    private static Method getDataMethod;
    private static Method getIdMethod;
    private static Method getLastSampleMethod;
    private static Method getLocationMethod;
    private static Method getMetadataMethod;
    private static Method getNameMethod;
    private static Method getPacketsMethod;
    private static Method getParentMethod;
    private static Method getParserMethod;
    private static Method getPortDiagnosticsMethod;
    private static Method getPortDiagnosticsSummaryMethod;
    private static Method getPropertiesMethod;
    private static Method getPropertyMethod;
    private static Method getSamplingCountMethod;
    private static Method getSamplingErrorCountMethod;
    private static Method getSamplingRetryCountMethod;
    private static Method getScheduleByteArrayMethod;
    private static Method getSchedulesMethod;
    private static Method getStatusMethod;
    private static Method hostMethod;
    private static Method initializeMethod;
    private static Method powerOffMethod;
    private static Method powerOnMethod;
    private static Method resetPortDiagnosticsMethod;
    private static Method resumeMethod;
    private static Method setClockMethod;
    private static Method setPropertyMethod;
    private static Method suspendMethod;
    private static Method testMethod;

    static {
        // A NoSuchMethodException from the probe or from any of the lookups lands in the single
        // catch below, so the stub does not run on the reflective path with a partly resolved set
        // of Method fields.
        try {
            // Probe only: the returned Method is discarded, and the call exists to throw
            // NoSuchMethodException when the runtime's RemoteRef lacks the reflective invoke
            // overload.
            RemoteRef.class.getMethod("invoke", new Class[] {
                    Remote.class, Method.class, Object[].class, Long.TYPE });

            // Set before the lookups; if one of them then fails, the catch resets it to false, so
            // it stays true only when the whole block completes.
            useNewInvoke = true;
            // Parameter types must match the interface declarations exactly, with primitives given
            // as Boolean.TYPE and the like; a mismatch makes getMethod throw and sends the whole
            // stub to the older path.
            acquireSampleMethod = Instrument.class
                    .getMethod("acquireSample", new Class[] { Boolean.TYPE });
            annotateMethod = Instrument.class
                    .getMethod("annotate", new Class[] { byte[].class });
            // Lookups are split between Device and Instrument; getMethod on an interface finds
            // only methods it declares or inherits, so each name must be reachable from the
            // interface named at its lookup.
            createMetadataPacketMethod = Device.class
                    .getMethod("createMetadataPacket", new Class[] {
                    String.class,
                    Integer.TYPE, Boolean.TYPE });
            // Methods without parameters are looked up with an empty Class array, and their
            // reflective invoke calls later pass null as the argument array.
            getChildrenMethod = Device.class
                    .getMethod("getChildren", new Class[0]);
            getCommPortNameMethod = Device.class
                    .getMethod("getCommPortName", new Class[0]);
            getDataMethod = Instrument.class
                    .getMethod("getData", new Class[0]);
            getIdMethod = Device.class
                    .getMethod("getId", new Class[0]);
            getLastSampleMethod = Instrument.class
                    .getMethod("getLastSample", new Class[0]);
            getLocationMethod = Device.class
                    .getMethod("getLocation", new Class[0]);
            getMetadataMethod = Device.class
                    .getMethod("getMetadata", new Class[0]);
            getNameMethod = Device.class
                    .getMethod("getName", new Class[0]);
            // Both getPackets parameters are primitive long, so both are given as Long.TYPE;
            // Long.class would not match and the lookup would fail.
            getPacketsMethod = Instrument.class
                    .getMethod("getPackets", new Class[] { Long.TYPE, Long.TYPE });
            getParentMethod = Device.class
                    .getMethod("getParent", new Class[0]);
            getParserMethod = Instrument.class
                    .getMethod("getParser", new Class[0]);
            getPortDiagnosticsMethod = Instrument.class
                    .getMethod("getPortDiagnostics", new Class[] { Boolean.TYPE });
            getPortDiagnosticsSummaryMethod = Instrument.class
                    .getMethod("getPortDiagnosticsSummary", new Class[] { Boolean.TYPE });


            getPropertiesMethod = Instrument.class
                    .getMethod("getProperties", new Class[0]);
            // byte[].class matches the byte-array key parameter; the same form is used for
            // annotate and for both parameters of setProperty.
            getPropertyMethod = Instrument.class.getMethod(
                    "getProperty",
                    new Class[] {byte[].class});
            getSamplingCountMethod = Device.class.getMethod(
                    "getSamplingCount",new Class[0]);
            getSamplingErrorCountMethod = Device.class.getMethod(
                    "getSamplingErrorCount",new Class[0]);
            getSamplingRetryCountMethod = Device.class.getMethod(
                    "getSamplingRetryCount",new Class[0]);
            getScheduleByteArrayMethod = Instrument.class.getMethod(
                    "getScheduleByteArray",new Class[0]);
            getSchedulesMethod = Instrument.class.getMethod(
                    "getSchedules",new Class[0]);
            getStatusMethod = Device.class.getMethod(
                    "getStatus",new Class[0]);
            hostMethod = Device.class.getMethod(
                    "host",new Class[0]);
            initializeMethod = Device.class.getMethod(
                    "initialize",new Class[0]);
            powerOffMethod = Device.class.getMethod(
                    "powerOff",new Class[0]);
            powerOnMethod = Device.class.getMethod(
                    "powerOn",new Class[0]);
            resetPortDiagnosticsMethod = Instrument.class.getMethod(
                    "resetPortDiagnostics",new Class[0]);
            resumeMethod = Device.class.getMethod(
                    "resume",new Class[0]);
            setClockMethod = Instrument.class.getMethod(
                    "setClock",new Class[] {Long.TYPE});
            setPropertyMethod = Instrument.class.getMethod(
                    "setProperty",
                    new Class[] {
                        byte[].class,
                        byte[].class});
            suspendMethod = Device.class.getMethod(
                    "suspend",new Class[0]);
            testMethod = Device.class.getMethod(
                    "test",new Class[0]);
        } catch (NoSuchMethodException e) {
            // Fallback: with the flag false every method builds a RemoteCall by operation index,
            // and any Method fields already assigned before the failure are simply ignored.
            useNewInvoke = false;
        }
    }

    /**
     * No-argument constructor for the remote stub.
     */
    public PowerSwitch_Stub() {
    }

    /**
     * Constructor used by the RMI runtime to create this remote stub class
     * with a remote reference constructed according to the semantics of this
     * stub's remote reference type.
     *
     * @param ref
     *            remote reference for this stub
     */
    public PowerSwitch_Stub(RemoteRef ref) {
        // Stores the reference in the inherited ref field that every remote method below calls
        // through.
        super(ref);
    }

    /**
     * Acquires one sample from the instrument.
     */
    public SensorDataPacket acquireSample(boolean flag)
    throws RemoteException, NoDataException {
        // The outer try sorts all failures: RuntimeException, RemoteException (which includes the
        // MarshalException and UnmarshalException raised inside) and NoDataException propagate as
        // they are, and any other checked exception is wrapped in UnexpectedException.
        try {
            // Reflective path: the boolean is boxed into the argument array and the RemoteRef
            // marshals it, performs the call and unmarshals the result in one step; the long
            // literal fills the per-method hash parameter of that overload.
            if (useNewInvoke) {
                return (SensorDataPacket)ref.invoke(this,acquireSampleMethod,new Object[] {
                        new Boolean(flag)
                },-2423408789780253162L);
            }
            // Older path: index 0 selects the acquireSample(boolean) entry of the operations
            // table.
            RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
            try {
                ObjectOutput objectoutput = call.getOutputStream();
                // Written as a raw boolean with writeBoolean rather than as an object, matching
                // the primitive parameter.
                objectoutput.writeBoolean(flag);
            } catch (IOException iOException) {
                throw new MarshalException("error marshalling arguments",
                        iOException);
            }
            // Sends the call and waits for the reply; an exception thrown by the remote method is
            // rethrown from here, before the result stream is opened, and then goes through the
            // outer catch chain.
            ref.invoke(call);
            try {
                ObjectInput objectinput = call.getInputStream();
                // The deserialized result is cast to SensorDataPacket; an object of another type
                // would raise ClassCastException, which the outer catch lets through as a
                // RuntimeException.
                Object object = objectinput.readObject();
                return (SensorDataPacket) object;
            } catch (IOException iOException) {
                throw new UnmarshalException("error unmarshalling return",
                        iOException);
            } catch (ClassNotFoundException classNotFoundException) {
                throw new UnmarshalException("error unmarshalling return",
                        classNotFoundException);
            } finally {
                // Placed in finally so the call is released whether reading the result succeeds or
                // throws.
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (NoDataException noDataException) {
            throw noDataException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception",
                    exception);
        }
    }

    /**
     * Sends an annotation to the instrument specified as a byte array.
     */
    public void annotate(byte[] annotation) throws RemoteException {
        // annotate declares no application exception, so only runtime and remote exceptions
        // propagate unchanged.
        try {
            if (useNewInvoke) {
                // The byte array goes into the argument array without copying or boxing, and the
                // void result of invoke is discarded.
                ref.invoke(this,annotateMethod, new Object[] {
                    annotation
                },-134135144826564809L);
            } else{
                // Index 1 selects the annotate(byte[]) entry.
                RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
                try {
                    ObjectOutput objectoutput = call.getOutputStream();
                    // An array is an object, so it is sent with writeObject rather than a
                    // primitive write.
                    objectoutput.writeObject(annotation);
                } catch (IOException iOException) {
                    throw new MarshalException("error marshalling arguments", iOException);
                }
                // A void operation has no result to read, so the call is released immediately
                // after invoke.
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Creates a metadata packet on the remote device.
     *
     * @param packetType The name of the packet.
     * @param id The packet identifier number.
     * @param topSide Whether the packet is meant for the top-side device.
     */
    public MetadataPacket createMetadataPacket(String packetType, int id, boolean topSide) throws RemoteException {
        try {
            if (useNewInvoke) {
                // The int and boolean are boxed as Integer and Boolean, and the array keeps
                // parameter order: packetType, id, topSide.
                return (MetadataPacket) ref.invoke(this,createMetadataPacketMethod, new Object[] {
                    packetType, new Integer(id),  new Boolean(topSide)
                },1043599423374808598L);
            }
            // Index 2 selects the createMetadataPacket(String, int, boolean) entry.
            RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
            try {
                ObjectOutput objectoutput = call.getOutputStream();
                // Writes follow parameter order, String, then int, then boolean; the receiving
                // side reads them in this sequence, so reordering these lines would feed the
                // values to the wrong parameters.
                objectoutput.writeObject(packetType);
                objectoutput.writeInt(id);
                objectoutput.writeBoolean(topSide);
            } catch (IOException iOException) {
                throw new MarshalException("error marshalling arguments", iOException);
            }
            ref.invoke(call);
            try {
                ObjectInput objectinput = call.getInputStream();
                Object object = objectinput.readObject();
                // Cast to MetadataPacket; the interface type means any serializable implementation
                // the reply carries is accepted.
                return (MetadataPacket) object;
            } catch (IOException iOException) {
                throw new UnmarshalException("error unmarshalling return", iOException);
            } catch (ClassNotFoundException classNotFoundException) {
                throw new UnmarshalException("error unmarshalling return", classNotFoundException);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Exception exception) {
            // No application exception is declared here, so even a checked exception the remote
            // side raises becomes UnexpectedException.
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Returns all children for this device.
     */
    public Device[] getChildren() throws NoChildrenException, RemoteException {
        try {
            if (useNewInvoke) {
                // A null argument array stands for a call without parameters.
                return (Device[]) ref.invoke(this,getChildrenMethod, null,2299867862229199096L);
            }
            // Index 3; with no arguments there is nothing to write, so invoke follows newCall
            // directly.
            RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
            ref.invoke(call);
            try {
                ObjectInput objectinput = call.getInputStream();
                Object object = objectinput.readObject();
                // The whole array of children arrives as one serialized object and is cast to
                // Device[].
                return (Device[]) object;
            } catch (IOException iOException) {
                throw new UnmarshalException("error unmarshalling return", iOException);
            } catch (ClassNotFoundException classNotFoundException) {
                throw new UnmarshalException("error unmarshalling return", classNotFoundException);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (NoChildrenException noChildrenException) {
            // NoChildrenException is rethrown as is, so callers can tell a device without children
            // from a communication failure.
            throw noChildrenException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Returns the name of the comm port to which this device is connected.
     *
     * @return The port name as a byte array.
     */
    public byte[] getCommPortName() throws RemoteException {
        try {
            if (useNewInvoke) {
                // Returns the reply cast to byte[]; no conversion to a String happens here.
                return (byte[]) ref.invoke(this,getCommPortNameMethod, null,809681401800932439L);
            }
            // Index 4 selects the getCommPortName entry.
            RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
            ref.invoke(call);
            try {
                ObjectInput objectinput = call.getInputStream();
                Object object = objectinput.readObject();
                // The port name comes back as a byte array, left for the caller to decode.
                return (byte[]) object;
            } catch (IOException iOException) {
                throw new UnmarshalException("error unmarshalling return", iOException);
            } catch (ClassNotFoundException classNotFoundException) {
                throw new UnmarshalException("error unmarshalling return", classNotFoundException);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Gets a data packet from the instrument.
     */
    public SensorDataPacket getData() throws RemoteException, NoDataException {
        try {
            if (useNewInvoke) {
                // Same no-argument reflective form as getChildren, with its own Method and hash.
                return (SensorDataPacket) ref.invoke(this,getDataMethod, null,1252777265891690982L);
            }
            // Index 5 selects the getData entry.
            RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
            ref.invoke(call);
            try {
                ObjectInput objectinput = call.getInputStream();
                Object object = objectinput.readObject();
                return (SensorDataPacket) object;
            } catch (IOException iOException) {
                throw new UnmarshalException("error unmarshalling return", iOException);
            } catch (ClassNotFoundException classNotFoundException) {
                throw new UnmarshalException("error unmarshalling return", classNotFoundException);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (NoDataException noDataException) {
            // NoDataException passes through, like in acquireSample, so an empty result is
            // reported separately from transport errors.
            throw noDataException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Returns the identification number for this device.
     */
    public long getId() throws RemoteException {
        try {
            if (useNewInvoke) {
                // The reflective invoke returns the primitive long boxed as a Long, which is
                // unwrapped here.
                return ((Long) ref.invoke(this,getIdMethod, null,-6040770469254561000L)).longValue();
            }
            // Index 6 selects the getId entry.
            RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
            ref.invoke(call);
            try {
                ObjectInput objectinput = call.getInputStream();
                // The result is read as a raw long with readLong; nothing is deserialized as an
                // object, which is why there is no ClassNotFoundException case below.
                long id = objectinput.readLong();
                return id;
            } catch (IOException iOException) {
                throw new UnmarshalException("error unmarshalling return", iOException);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Same shape as getData: no arguments, a SensorDataPacket result and NoDataException passed
     * through, differing only in its Method, hash and operation index 7.
     */
    public SensorDataPacket getLastSample() throws RemoteException, NoDataException {
        try {
            if (useNewInvoke) {
                // The reply object is cast to SensorDataPacket without further checks.
                return (SensorDataPacket) ref.invoke(this,getLastSampleMethod, null,2419537945731839171L);
            }
            // Index 7 selects the getLastSample entry.
            RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
            ref.invoke(call);
            try {
                ObjectInput objectinput = call.getInputStream();
                Object object = objectinput.readObject();
                return (SensorDataPacket) object;
            } catch (IOException iOException) {
                throw new UnmarshalException("error unmarshalling return",iOException);
            } catch (ClassNotFoundException classNotFoundException) {
                throw new UnmarshalException("error unmarshalling return", classNotFoundException);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (NoDataException noDataException) {
            throw noDataException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Gets the location of this device.
     */
    public Location getLocation() throws RemoteException, UnknownLocationException {
        try {
            if (useNewInvoke) {
                // Reflective call with no arguments, cast to Location.
                return (Location) ref.invoke(this,getLocationMethod, null,-4621299641812715925L);
            }
            // Index 8 selects the getLocation entry.
            RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
            ref.invoke(call);
            try {
                ObjectInput objectinput = call.getInputStream();
                Object object = objectinput.readObject();
                return (Location) object;
            } catch (IOException iOException) {
                throw new UnmarshalException("error unmarshalling return",iOException);
            } catch (ClassNotFoundException classNotFoundException) {
                throw new UnmarshalException("error unmarshalling return", classNotFoundException);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (UnknownLocationException unknownLocationException) {
            // UnknownLocationException passes through unchanged, keeping the case of an unknown
            // position apart from remote failures.
            throw unknownLocationException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Gets the metadata of the instrument.
     *
     * @return An array of byte with the packet data
     */
    public byte[] getMetadata() throws RemoteException {
        try {
            if (useNewInvoke) {
                // Reply cast to byte[] holding the metadata.
                return (byte[]) ref.invoke(this,getMetadataMethod, null,8883491882127988730L);
            }
            // Index 9 selects the getMetadata entry.
            RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
            ref.invoke(call);
            try {
                ObjectInput objectinput = call.getInputStream();
                Object object = objectinput.readObject();
                return (byte[]) object;
            } catch (IOException iOException) {
                throw new UnmarshalException("error unmarshalling return",iOException);
            } catch (ClassNotFoundException classNotFoundException) {
                throw new UnmarshalException("error unmarshalling return", classNotFoundException);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Returns the name of this device.
     *
     * @return The name as a byte array.
     */
    public byte[] getName() throws RemoteException {
        try {
            if (useNewInvoke) {
                // Reply cast to byte[]; like getCommPortName, the name is left as bytes.
                return (byte[]) ref.invoke(this,getNameMethod, null,2757423418357906291L);
            }
            // Index 10 selects the getName entry.
            RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
            ref.invoke(call);
            try {
                ObjectInput objectinput = call.getInputStream();
                Object object = objectinput.readObject();
                return (byte[]) object;
            } catch (IOException iOException) {
                throw new UnmarshalException(
                    "error unmarshalling return",iOException
                );
            } catch (ClassNotFoundException classNotFoundException) {
                throw new UnmarshalException(
                    "error unmarshalling return",classNotFoundException
                );
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception",exception);
        }
    }

    /**
     * Gets the packets for the specified time range.
     *
     * @param start The start of the requested packet range.
     * @param end The end of the requested packet range.
     */
    public DevicePacketSet getPackets(long start , long end) throws RemoteException, NoDataException {
        try {
            if (useNewInvoke) {
                // Both bounds are boxed as Long, start first and end second, in parameter order.
                return (DevicePacketSet)ref.invoke(this,getPacketsMethod, new Object[] {
                    new Long(start), new Long(end)
                },-7375184748974599365L);
            }
            // Index 11 selects the getPackets(long, long) entry.
            RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
            try {
                // The output stream is used through its DataOutput view, which is enough for
                // writeLong; start is written before end, and swapping the writes would swap the
                // range the receiver sees.
                DataOutput dataoutput = call.getOutputStream();
                dataoutput.writeLong(start);
                dataoutput.writeLong(end);
            } catch (IOException iOException) {
                throw new MarshalException("error marshalling arguments",iOException);
            }
            ref.invoke(call);
            try {
                ObjectInput objectinput = call.getInputStream();
                Object object = objectinput.readObject();
                return (DevicePacketSet) object;
            } catch (IOException iOException) {
                throw new UnmarshalException("error unmarshalling return",iOException);
            } catch (ClassNotFoundException classNotFoundException) {
                throw new UnmarshalException("error unmarshalling return", classNotFoundException);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (NoDataException noDataException) {
            // NoDataException propagates so an empty range is reported separately from transport
            // failures.
            throw noDataException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception",exception);
        }
    }

    /**
     * Returns the parent device of this device.
     *
     * @throws NoParentException if no parent is available
     */
    public Device getParent() throws NoParentException, RemoteException {
        try {
            if (useNewInvoke) {
                // Reflective call with no arguments, cast to Device.
                return (Device) ref.invoke(this,getParentMethod, null,7101518005165790896L);
            }
            // Index 12 selects the getParent entry.
            RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
            ref.invoke(call);
            try {
                ObjectInput objectinput = call.getInputStream();
                Object object = objectinput.readObject();
                return (Device) object;
            } catch (IOException iOException) {
                throw new UnmarshalException("error unmarshalling return",iOException);
            } catch (ClassNotFoundException classNotFoundException) {
                throw new UnmarshalException("error unmarshalling return", classNotFoundException);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (NoParentException noParentException) {
            // NoParentException passes through unchanged, so a device without a parent is reported
            // separately from a failed call.
            throw noParentException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Gets the instrument parser.
     *
     * @return An instance of a class that implements the PacketParser
     * interface
     */
    public PacketParser getParser() throws RemoteException, NotSupportedException {
        try {
            if (useNewInvoke) {
                // The parser comes back as a serialized object cast to PacketParser.
                return (PacketParser) ref.invoke(this,getParserMethod, null,7824519019722566991L);
            }
            // Index 13 selects the getParser entry.
            RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
            ref.invoke(call);
            try {
                ObjectInput objectinput = call.getInputStream();
                Object object = objectinput.readObject();
                return (PacketParser) object;
            } catch (IOException iOException) {
                throw new UnmarshalException("error unmarshalling return",iOException);
            } catch (ClassNotFoundException classNotFoundException) {
                throw new UnmarshalException("error unmarshalling return", classNotFoundException);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (NotSupportedException notSupportedException) {
            // NotSupportedException is rethrown unchanged so a device without a parser is
            // distinguishable from a failed call.
            throw notSupportedException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Same form as acquireSample with index 14: one boolean argument, but a byte-array result and
     * no application exception.
     */
    public byte[] getPortDiagnostics(boolean flag)
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // The flag is boxed as a Boolean into the single-element argument array.
                return (byte[])ref.invoke(this, getPortDiagnosticsMethod, new Object[] {
                    new Boolean(flag )
                },7761141481802228703L);
            }
            RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
            try {
                ObjectOutput objectoutput = call.getOutputStream();
                // Raw boolean written before invoke, the only argument of this operation.
                objectoutput.writeBoolean(flag);
            } catch (IOException iOException) {
                throw new MarshalException("error marshalling arguments", iOException);
            }
            ref.invoke(call);
            try {
                ObjectInput objectinput = call.getInputStream();
                Object object = objectinput.readObject();
                return (byte[]) object;
            } catch (IOException iOException) {
                throw new UnmarshalException("error unmarshalling return",iOException);
            } catch (ClassNotFoundException classNotFoundException) {
                throw new UnmarshalException("error unmarshalling return",classNotFoundException);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Identical in form to getPortDiagnostics, differing only in its Method, hash and index 15.
     */
    public byte[] getPortDiagnosticsSummary(boolean flag) throws RemoteException {
        try {
            if (useNewInvoke) {
                return (byte[])ref.invoke(this,getPortDiagnosticsSummaryMethod, new Object[] {
                    new Boolean(flag)
                },-3323572283823878171L);
            }
            // Index 15 selects the getPortDiagnosticsSummary(boolean) entry.
            RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
            try {
                ObjectOutput objectoutput = call.getOutputStream();
                objectoutput.writeBoolean(flag);
            } catch (IOException iOException) {
                throw new MarshalException("error marshalling arguments", iOException);
            }
            ref.invoke(call);
            try {
                ObjectInput objectinput = call.getInputStream();
                Object object = objectinput.readObject();
                return (byte[]) object;
            } catch (IOException iOException) {
                throw new UnmarshalException("error unmarshalling return", iOException);
            } catch (ClassNotFoundException classNotFoundException) {
                throw new UnmarshalException("error unmarshalling return", classNotFoundException);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Returns a raw Vector; element types are not checked here, so callers cast the elements
     * themselves.
     */
    public Vector getProperties() throws RemoteException {
        try {
            if (useNewInvoke) {
                return (Vector)ref.invoke(this,getPropertiesMethod, null,5320630761360318182L);
            }
            // Index 16 selects the getProperties entry.
            RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
            ref.invoke(call);
            try {
                ObjectInput objectinput = call.getInputStream();
                Object object = objectinput.readObject();
                return (Vector) object;
            } catch (IOException iOException) {
                throw new UnmarshalException("error unmarshalling return", iOException);
            } catch (ClassNotFoundException classNotFoundException) {
                throw new UnmarshalException("error unmarshalling return",classNotFoundException);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Gets the value of an instrument property.
     *
     * @param key The property identifier as a byte array.
     *
     * @return The property value as a byte array.
     *
     * @throws MissingPropertyException If no property is defined for the given identifier
     */
    public byte[] getProperty(byte[] key) throws RemoteException, MissingPropertyException {
        try {
            if (useNewInvoke) {
                // The key array is passed as is; this overload marshals it together with the
                // Method and hash.
                return (byte[]) ref.invoke(this,getPropertyMethod, new Object[] {
                    key
                },-752304278514634634L);
            }
            // Index 17 selects the getProperty(byte[]) entry.
            RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
            try {
                ObjectOutput objectoutput = call.getOutputStream();
                // The key is written as a serialized object, the only argument of this operation.
                objectoutput.writeObject(key);
            } catch (IOException iOException) {
                throw new MarshalException("error marshalling arguments", iOException);
            }
            ref.invoke(call);
            try {
                ObjectInput objectinput = call.getInputStream();
                Object object = objectinput.readObject();
                return (byte[]) object;
            } catch (IOException iOException) {
                throw new UnmarshalException("error unmarshalling return", iOException);
            } catch (ClassNotFoundException classNotFoundException) {
                throw new UnmarshalException("error unmarshalling return", classNotFoundException);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (MissingPropertyException missingPropertyException) {
            // MissingPropertyException propagates unchanged, so an undefined key is reported
            // separately from a transport error.
            throw missingPropertyException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Returns the total number of samples initiated.
     */
    public int getSamplingCount() throws RemoteException {
        try {
            if (useNewInvoke) {
                // Result boxed as Integer by the reflective invoke and unwrapped with intValue.
                return ((Integer)ref.invoke(this,getSamplingCountMethod, null,2358333609948450930L)).intValue();
            }
            // Index 18 selects the getSamplingCount entry.
            RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
            ref.invoke(call);
            try {
                ObjectInput objectinput = call.getInputStream();
                // Raw int read with readInt; no object is deserialized, so only IOException is
                // handled below.
                int count = objectinput.readInt();
                return count;
            } catch (IOException iOException) {
                throw new UnmarshalException("error unmarshalling return", iOException);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Returns the total number of samples that resulted in an error.
     */
    public int getSamplingErrorCount() throws RemoteException {
        try {
            if (useNewInvoke) {
                // Same boxed Integer return as getSamplingCount, with its own Method and hash.
                return ((Integer)ref.invoke(this,getSamplingErrorCountMethod, null,-7600074536493724951L)).intValue();
            }
            // Index 19 selects the getSamplingErrorCount entry.
            RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
            ref.invoke(call);
            try {
                ObjectInput objectinput = call.getInputStream();
                int count = objectinput.readInt();
                return count;
            } catch (IOException iOException) {
                throw new UnmarshalException("error unmarshalling return",iOException );
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Returns the total number of re-sampling attempts.
     */
    public int getSamplingRetryCount() throws RemoteException {
        try {
            if (useNewInvoke) {
                // Same boxed Integer return as the other counters, with its own Method and hash.
                return ((Integer)ref.invoke(this,getSamplingRetryCountMethod, null,1318723782526857743L)).intValue();
            }
            // Index 20 selects the getSamplingRetryCount entry.
            RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
            ref.invoke(call);
            try {
                ObjectInput objectinput = call.getInputStream();
                int count = objectinput.readInt();
                return count;
            } catch (IOException iOException) {
                throw new UnmarshalException("error unmarshalling return", iOException);          }
            finally {
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * No arguments and a byte-array result, using index 21 on the older path.
     */
    public byte[] getScheduleByteArray() throws RemoteException {
        try {
            if (useNewInvoke) {
                return (byte[])ref.invoke(this,getScheduleByteArrayMethod, null,920740436553831837L);
            }
            // Index 21 selects the getScheduleByteArray entry.
            RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);
            ref.invoke(call);
            try {
                ObjectInput objectinput = call.getInputStream();
                Object object = objectinput.readObject();
                return (byte[]) object;
            } catch (IOException iOException) {
                throw new UnmarshalException("error unmarshalling return",iOException);
            } catch (ClassNotFoundException classNotFoundException) {
                throw new UnmarshalException("error unmarshalling return",classNotFoundException);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Returns a raw Vector like getProperties, with index 22 on the older path.
     */
    public Vector getSchedules() throws RemoteException {
        try {
            if (useNewInvoke) {
                return (Vector)ref.invoke(this,getSchedulesMethod, null,6311875367288049914L);
            }
            // Index 22 selects the getSchedules entry.
            RemoteCall call = ref.newCall(this, operations, 22, interfaceHash);
            ref.invoke(call);
            try {
                ObjectInput objectinput = call.getInputStream();
                Object object = objectinput.readObject();
                return (Vector) object;
            } catch (IOException iOException) {
                throw new UnmarshalException("error unmarshalling return",iOException);
            } catch (ClassNotFoundException classNotFoundException) {
                throw new UnmarshalException("error unmarshalling return", classNotFoundException);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Returns the current status code of this device.
     */
    public int getStatus() throws RemoteException {
        try {
            if (useNewInvoke) {
                // The status code arrives boxed as Integer on this path and as a raw int on the
                // other.
                return ((Integer)ref.invoke(this,getStatusMethod, null,5311013277333051704L)).intValue();
            }
            // Index 23 selects the getStatus entry.
            RemoteCall call = ref.newCall(this, operations, 23, interfaceHash);
            ref.invoke(call);
            try {
                ObjectInput objectinput = call.getInputStream();
                // Read as a primitive int; the status value is returned as received, with no range
                // check.
                int status = objectinput.readInt();
                return status;
            } catch (IOException iOException) {
                throw new UnmarshalException("error unmarshalling return", iOException);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Returns the address of the host to which this device is connected.
     */
    public InetAddress host() throws RemoteException, UnknownHostException {
        try {
            if (useNewInvoke) {
                // Reply cast to InetAddress.
                return (InetAddress)ref.invoke(this,hostMethod, null,1265774151550070704L);
            }
            // Index 24 selects the host entry.
            RemoteCall call = ref.newCall(this, operations, 24, interfaceHash);
            ref.invoke(call);
            try {
                ObjectInput objectinput = call.getInputStream();
                Object object = objectinput.readObject();
                return (InetAddress) object;
            } catch (IOException iOException) {
                throw new UnmarshalException("error unmarshalling return", iOException);
            } catch (ClassNotFoundException classNotFoundException) {
                throw new UnmarshalException("error unmarshalling return", classNotFoundException);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (UnknownHostException unknownHostException) {
            // UnknownHostException is an IOException, but it reaches this catch only when thrown
            // from invoke; one raised while reading the result would already have been wrapped as
            // UnmarshalException by the inner catch.
            throw unknownHostException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Initializes the device.
     */
    public void initialize() throws RemoteException, InitializeException {
        try {
            if (useNewInvoke) {
                // Void reflective call with no arguments; the returned value is ignored.
                ref.invoke(this,initializeMethod, null,-2436598305033942517L);
            } else {
                // Index 25 selects the initialize entry, released straight after invoke since
                // there is no result.
                RemoteCall call = ref.newCall(this, operations, 25, interfaceHash);
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (InitializeException initializeException) {
            // InitializeException passes through unchanged, so a failed initialization is reported
            // separately from a transport error.
            throw initializeException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Removes power from the device.
     */
    public int powerOff() throws RemoteException {
        try {
            if (useNewInvoke) {
                // Boxed Integer result unwrapped with intValue.
                return ((Integer)ref.invoke(this,powerOffMethod, null,961847586404248871L)).intValue();
            }
            // Index 26 selects the powerOff entry.
            RemoteCall call = ref.newCall(this, operations, 26, interfaceHash);
            ref.invoke(call);
            try {
                ObjectInput objectinput = call.getInputStream();
                // The int result is read with readInt and returned without interpretation.
                int result = objectinput.readInt();
                return result;
            } catch (IOException iOException) {
                throw new UnmarshalException("error unmarshalling return", iOException);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Restores power to the device.
     */
    public int powerOn() throws RemoteException {
        try {
            if (useNewInvoke) {
                // Boxed Integer result unwrapped with intValue.
                return ((Integer)ref.invoke(this,powerOnMethod, null,-1182743187246873825L)).intValue();
            }
            // Index 27 selects the powerOn entry; its int result is read the same way as
            // powerOff's.
            RemoteCall call = ref.newCall(this, operations, 27, interfaceHash);
            ref.invoke(call);
            try {
                ObjectInput objectinput = call.getInputStream();
                int result = objectinput.readInt();
                return result;
            } catch (IOException iOException) {
                throw new UnmarshalException("error unmarshalling return", iOException);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * resets the port statistics
     */
    public void resetPortDiagnostics() throws RemoteException {
        try {
            if (useNewInvoke) {
                // Void call with no arguments; the return value of invoke is discarded.
                ref.invoke(this,resetPortDiagnosticsMethod, null,-4869266794601114192L);
            } else {
                // Index 28 selects the resetPortDiagnostics entry.
                RemoteCall call = ref.newCall(this, operations, 28, interfaceHash);
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resumes the device.
     */
    public void resume() throws RemoteException {
        try {
            if (useNewInvoke) {
                // Void call with no arguments; the return value of invoke is discarded.
                ref.invoke(this,resumeMethod, null,4126995468303716546L);
            } else {
                // Index 29 selects the resume entry.
                RemoteCall call = ref.newCall(this, operations, 29, interfaceHash);
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Sets the clock of the device to the given time.
     */
    public void setClock(long time) throws RemoteException {
        try {
            if (useNewInvoke) {
                // The time value is boxed as a Long in a single-element argument array.
                ref.invoke(this,setClockMethod, new Object[] {
                    new Long(time)
                },7649814030360721463L);
            } else {
                // Index 30 selects the setClock(long) entry.
                RemoteCall call = ref.newCall(this, operations, 30, interfaceHash);
                try {
                    DataOutput dataoutput = call.getOutputStream();
                    // Written as a raw long through the DataOutput view, the same way getPackets
                    // writes its bounds.
                    dataoutput.writeLong(time);
                } catch (IOException iOException) {
                    throw new MarshalException("error marshalling arguments", iOException);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Sets the value of an instrument property.
     *
     * @param key The property identifier as a byte array.
     * @param value The property value as a byte array.
     *
     * @throws InvalidPropertyException If the instrument rejects the property
     */
    public void setProperty(byte[] key, byte[] value)
    throws RemoteException, InvalidPropertyException {
        try {
            if (useNewInvoke) {

                // Both arrays are passed as is, key first and value second, matching parameter
                // order.
                ref.invoke(this,setPropertyMethod, new Object[] {
                    key, value
                },6099761155560817609L);
            } else {
                // Index 31 selects the setProperty(byte[], byte[]) entry.
                RemoteCall call = ref.newCall(this, operations, 31,interfaceHash);
                try {
                    ObjectOutput objectoutput = call.getOutputStream();
                    // Key is written before value; the receiving side reads them in this order, so
                    // swapping the writes would swap the two parameters.
                    objectoutput.writeObject(key);
                    objectoutput.writeObject(value);
                } catch (IOException iOException) {
                    throw new MarshalException("error marshalling arguments", iOException);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (InvalidPropertyException invalidPropertyException) {
            // InvalidPropertyException propagates unchanged so a rejected setting is
            // distinguishable from a transport failure.
            throw invalidPropertyException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Suspends the device.
     */
    public void suspend() throws RemoteException {
        try {
            if (useNewInvoke) {
                // Void call with no arguments; the return value of invoke is discarded.
                ref.invoke(this,suspendMethod, null,-943470860560931607L);
            } else {
                // Index 32 selects the suspend entry.
                RemoteCall call = ref.newCall(this, operations, 32, interfaceHash);
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Uses index 33, the last entry of the operations table; the int result comes back boxed on
     * the reflective path and as a raw readInt value on the older path.
     */
    public int test() throws RemoteException {
        try {
            if (useNewInvoke) {
                // Boxed Integer result unwrapped with intValue.
                return ((Integer)ref.invoke(this,testMethod, null,-2573187530137427641L)).intValue();
            }
            RemoteCall call = ref.newCall(this, operations, 33, interfaceHash);
            ref.invoke(call);
            try {
                ObjectInput objectinput = call.getInputStream();
                // The result is read as a primitive int, so no ClassNotFoundException case is
                // needed below.
                int result = objectinput.readInt();
                return result;
            } catch (IOException iOException) {
                throw new UnmarshalException("error unmarshalling return", iOException);
            } finally {
                ref.done(call);
            }
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }
}
