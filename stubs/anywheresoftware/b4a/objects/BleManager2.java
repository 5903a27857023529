// Stand-in for the B4A BLE library's BleManager2 (Bluetooth LE; not available here): it reaches the
// stand-in sensor units of standin.StandInSensor as a phone's BLE manager reaches real ones, with
// the same events. setPowered switches the stand-in Bluetooth adapter.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

import standin.StandInSensor;

public class BleManager2 {
    public static final int STATE_POWERED_OFF = 10;
    public static final int STATE_POWERED_ON = 12;
    public static final String SERVICE = "0000ffe0-0000-1000-8000-00805f9b34fb";
    public static final String CHARACTERISTIC = "0000ffe1-0000-1000-8000-00805f9b34fb";
    private static final ArrayList<BleManager2> managers = new ArrayList<BleManager2>();
    private static boolean powered = true;
    private BA ba;
    private String eventName;
    private boolean scanning;
    private StandInSensor connected;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        managers.add(this);
    }

    /** Switches the stand-in adapter; each manager reports StateChanged, and drops its link when off. */
    public static void setPowered(boolean on) {
        powered = on;
        for (BleManager2 m : managers) {
            if (!on) {
                m.scanning = false;
                m.Disconnect();
            }
            m.ba.raiseEventFromUI(m, m.eventName + "_statechanged", m.getState());
        }
    }

    public int getState() {
        return powered ? STATE_POWERED_ON : STATE_POWERED_OFF;
    }

    /** Reports each unit once; a service filter, if given, must hold the units' service. */
    public void Scan2(List serviceUUIDs, boolean allowDuplicates) {
        if (!powered)
            return;
        scanning = true;
        int rssi = -25;
        for (final StandInSensor unit : StandInSensor.units()) {
            Map adv = new Map();
            adv.Initialize();
            final String id = unit.getName().substring(unit.getName().indexOf('@') + 1);
            final double signal = rssi;
            rssi -= 40;
            BA.handler.postDelayed(new Runnable() {
                public void run() {
                    if (scanning)
                        ba.raiseEvent(BleManager2.this, eventName + "_devicefound", unit.getName(), id, adv, signal);
                }
            }, 100);
        }
    }

    public void StopScan() {
        scanning = false;
    }

    public void Connect3(String id, boolean autoConnect, int priority) {
        for (StandInSensor unit : StandInSensor.units()) {
            if (powered && unit.getName().endsWith("@" + id)) {
                connected = unit;
                List services = new List();
                services.Initialize();
                services.Add("00001800-0000-1000-8000-00805f9b34fb");
                services.Add(SERVICE);
                ba.raiseEventFromUI(this, eventName + "_connected", services);
                return;
            }
        }
        ba.raiseEventFromUI(this, eventName + "_disconnected");
    }

    public void Disconnect() {
        if (connected == null)
            return;
        connected.detach();
        connected = null;
        ba.raiseEventFromUI(this, eventName + "_disconnected");
    }

    private void dataAvailable(String service, byte[] value) {
        Map chars = new Map();
        chars.Initialize();
        chars.Put(CHARACTERISTIC, value);
        ba.raiseEventFromUI(this, eventName + "_dataavailable", service, chars);
    }

    /** Reads the service's characteristics: the unit's one characteristic has no value to read. */
    public void ReadData(String service) {
        if (connected != null && SERVICE.equals(service))
            dataAvailable(service, new byte[0]);
    }

    /** Subscribes to the characteristic: the unit's notifications arrive as DataAvailable. */
    public boolean SetIndication(final String service, String characteristic, boolean notify) {
        if (connected == null || !CHARACTERISTIC.equals(characteristic))
            return false;
        connected.attach(new StandInSensor.Link() {
            public void notify(byte[] value) {
                dataAvailable(service, value);
            }
        });
        return true;
    }

    public void WriteData(String service, String characteristic, byte[] data) {
        if (connected == null)
            return;
        connected.write(data);
        ba.raiseEventFromUI(this, eventName + "_writecomplete", characteristic, 0);
    }
}
