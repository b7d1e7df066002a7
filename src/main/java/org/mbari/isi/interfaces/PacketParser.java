package org.mbari.isi.interfaces;

import java.io.Serializable;

/**
 * Parses the packets of an instrument; handed to callers by copy.
 */
public interface PacketParser extends Serializable {
}
