package org.mbari.isi.interfaces;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A device on an observatory node, called over RMI.
 */
public interface Device extends Remote {

    /**
     * Creates a metadata packet on the remote device.
     *
     * @param packetType The name of the packet.
     * @param id The packet identifier number.
     * @param topSide Whether the packet is meant for the top-side device.
     */
    MetadataPacket createMetadataPacket(String packetType, int id, boolean topSide)
    throws RemoteException;

    /**
     * Returns all children for this device.
     */
    Device[] getChildren() throws NoChildrenException, RemoteException;

    /**
     * Returns the name of the comm port to which this device is connected.
     *
     * @return The port name as a byte array.
     */
    byte[] getCommPortName() throws RemoteException;

    /**
     * Returns the identification number for this device.
     */
    long getId() throws RemoteException;

    /**
     * Gets the location of this device.
     */
    Location getLocation() throws RemoteException, UnknownLocationException;

    /**
     * Gets the metadata of the instrument.
     *
     * @return An array of byte with the packet data
     */
    byte[] getMetadata() throws RemoteException;

    /**
     * Returns the name of this device.
     *
     * @return The name as a byte array.
     */
    byte[] getName() throws RemoteException;

    /**
     * Returns the parent device of this device.
     *
     * @throws NoParentException if no parent is available
     */
    Device getParent() throws NoParentException, RemoteException;

    /**
     * Returns the total number of samples initiated.
     */
    int getSamplingCount() throws RemoteException;

    /**
     * Returns the total number of samples that resulted in an error.
     */
    int getSamplingErrorCount() throws RemoteException;

    /**
     * Returns the total number of re-sampling attempts.
     */
    int getSamplingRetryCount() throws RemoteException;

    /**
     * Returns the current status code of this device.
     */
    int getStatus() throws RemoteException;

    /**
     * Returns the address of the host to which this device is connected.
     */
    InetAddress host() throws RemoteException, UnknownHostException;

    /**
     * Initializes the device.
     */
    void initialize() throws RemoteException, InitializeException;

    /**
     * Removes power from the device.
     */
    int powerOff() throws RemoteException;

    /**
     * Restores power to the device.
     */
    int powerOn() throws RemoteException;

    /**
     * Resumes the device.
     */
    void resume() throws RemoteException;

    /**
     * Suspends the device.
     */
    void suspend() throws RemoteException;

    /**
     * Tests the device and returns its status code.
     */
    int test() throws RemoteException;
}
