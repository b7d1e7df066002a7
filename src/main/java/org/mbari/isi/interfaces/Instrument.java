package org.mbari.isi.interfaces;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * A device that takes samples, keeps properties and logs packets.
 */
public interface Instrument extends Device {

    /**
     * Acquires one sample from the instrument.
     *
     * @param flag Whether the sample is also logged.
     */
    SensorDataPacket acquireSample(boolean flag) throws RemoteException, NoDataException;

    /**
     * Sends an annotation to the instrument specified as a byte array.
     */
    void annotate(byte[] annotation) throws RemoteException;

    /**
     * Gets a data packet from the instrument.
     */
    SensorDataPacket getData() throws RemoteException, NoDataException;

    /**
     * Returns the last sample acquired.
     */
    SensorDataPacket getLastSample() throws RemoteException, NoDataException;

    /**
     * Gets the packets for the specified time range.
     *
     * @param start The start of the requested packet range.
     * @param end The end of the requested packet range.
     */
    DevicePacketSet getPackets(long start, long end) throws RemoteException, NoDataException;

    /**
     * Gets the instrument parser.
     *
     * @return An instance of a class that implements the PacketParser
     * interface
     */
    PacketParser getParser() throws RemoteException, NotSupportedException;

    /**
     * Returns the diagnostics of the comm port.
     *
     * @param flag Whether the diagnostics are also logged.
     */
    byte[] getPortDiagnostics(boolean flag) throws RemoteException;

    /**
     * Returns a summary of the diagnostics of the comm port.
     *
     * @param flag Whether the summary is also logged.
     */
    byte[] getPortDiagnosticsSummary(boolean flag) throws RemoteException;

    /**
     * Returns the instrument properties.
     */
    Vector getProperties() throws RemoteException;

    /**
     * Gets the value of an instrument property.
     *
     * @param key The property identifier as a byte array.
     *
     * @return The property value as a byte array.
     *
     * @throws MissingPropertyException If no property is defined for the given identifier
     */
    byte[] getProperty(byte[] key) throws RemoteException, MissingPropertyException;

    /**
     * Returns the instrument schedules as a byte array.
     */
    byte[] getScheduleByteArray() throws RemoteException;

    /**
     * Returns the instrument schedules.
     */
    Vector getSchedules() throws RemoteException;

    /**
     * resets the port statistics
     */
    void resetPortDiagnostics() throws RemoteException;

    /**
     * Sets the clock of the device to the given time.
     */
    void setClock(long time) throws RemoteException;

    /**
     * Sets the value of an instrument property.
     *
     * @param key The property identifier as a byte array.
     * @param value The property value as a byte array.
     *
     * @throws InvalidPropertyException If the instrument rejects the property
     */
    void setProperty(byte[] key, byte[] value) throws RemoteException, InvalidPropertyException;
}
