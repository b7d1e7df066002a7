/*
 * Looks up an Instrument stub in an RMI registry and drives it through one cycle: power on,
 * initialize, set a property, sample, read status, list children, power off. Host, port and bound
 * name come from the arguments in order.
 */
import java.rmi.registry.LocateRegistry;

import org.mbari.isi.interfaces.Device;
import org.mbari.isi.interfaces.Instrument;
import org.mbari.isi.interfaces.NoChildrenException;

/**
 * Looks up a power switch in an RMI registry and works it through its stub.
 *
 * Usage: PowerSwitchExample [host [port [name]]]
 */
public class PowerSwitchExample {

    public static void main(String[] args) throws Exception {
        String host = (args.length > 0) ? args[0] : "localhost";
        // A non-numeric port makes parseInt throw before any lookup; 1099 is the standard RMI
        // registry port.
        int port = (args.length > 1) ? Integer.parseInt(args[1]) : 1099;
        String name = (args.length > 2) ? args[2] : "PowerSwitch";
        Instrument power = (Instrument) LocateRegistry.getRegistry(host, port).lookup(name);
        System.out.println("looked up " + name + ": " + power.getClass().getName());
        System.out.println("powerOn: status " + power.powerOn());
        power.initialize();
        power.setProperty("location".getBytes(), "MARS node".getBytes());
        System.out.println("sample: " + power.acquireSample(true));
        System.out.println("status: " + power.getStatus());
        // Catching NoChildrenException here lets a device without children still reach powerOff.
        try {
            Device[] children = power.getChildren();
            for (int i = 0; i < children.length; i++) {
                System.out.println("child: " + new String(children[i].getName()));
            }
        } catch (NoChildrenException e) {
            System.out.println("no children: " + e.getMessage());
        }
        // Reached only if no earlier call threw.
        System.out.println("powerOff: status " + power.powerOff());
    }
}
