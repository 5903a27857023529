// Stand-in for the B4A Serial library (Bluetooth SPP; not available here): the paired devices are
// the stand-in printer, and a connection writes onto its paper.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.OutputStream;

import standin.StandInPrinter;

public class Serial {
    private String eventName;
    private OutputStream out;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /** Paired devices: name to MAC. */
    public Map GetPairedDevices() {
        Map m = new Map();
        m.Initialize();
        m.Put(StandInPrinter.NAME, StandInPrinter.MAC);
        return m;
    }

    public void Connect(BA ba, String mac) {
        boolean found = StandInPrinter.MAC.equals(mac);
        out = found ? StandInPrinter.stream() : null;
        ba.raiseEventFromUI(this, eventName + "_connected", found);
    }

    public OutputStream getOutputStream() {
        return out;
    }

    public void Disconnect() {
        out = null;
    }
}
