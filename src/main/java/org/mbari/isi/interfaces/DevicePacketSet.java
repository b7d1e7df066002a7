package org.mbari.isi.interfaces;

import java.io.Serializable;
import java.util.Vector;

/**
 * The packets that a device logged within a time range.
 */
public class DevicePacketSet implements Serializable {
    private Vector packets;

    /**
     * Creates a set of the given packets.
     */
    public DevicePacketSet(Vector packets) {
        this.packets = packets;
    }

    /**
     * Returns the packets, oldest first.
     */
    public Vector getPackets() {
        return packets;
    }

    public String toString() {
        return "DevicePacketSet " + packets;
    }
}
