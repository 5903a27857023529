/*
 * Runs as an Android service that keeps the process-wide Bluetooth LE connection state in static
 * fields and passes events between the BLE manager and the main module. A scan reports each device
 * whose advertised name contains "@" to main, and _connectdevice stops the scan, waits a second
 * and connects. _bleman_connected saves the matching service and requests its data.
 * _bleman_dataavailable then either collects text fragments into a response for the registered
 * callback, or enables indications and repeats a time handshake until it is acknowledged.
 * _writedata sends text in chunks, waiting after each write until _bleman_writecomplete sets the
 * shared completion flag.
 */
package com.cyrivia.btconsole;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Lifecycle callbacks forward to the runtime held in processBA, which raises events by lowercase
 * name such as "service_create"; loadHtSubs maps those names to the matching static methods of
 * this class.
 */
public class starter  extends android.app.Service{
	/**
	 * Restarts the service when a broadcast arrives, carrying the received intent under an extra
	 * so the start handling can see it.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, starter.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
		}

	}
    static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // The runtime object and process globals are built only once per process; a recreated
        // service instance reuses them. Any failure in the reflective call to
        // main.initializeProcessGlobals is rethrown unchecked and aborts creation.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.cyrivia.btconsole", "com.cyrivia.btconsole.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                Class<?> jc = Class.forName(BA.applicationContext.getPackageName() + ".main");
                jc.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // The helper is per instance, so it is rebuilt and reattached to processBA on every
        // onCreate, even when processBA already existed.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cyrivia.btconsole.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // Order matters: the runtime must be marked active before service_create is raised, and
        // the waiting layouts are released only after the create handlers have run.
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper returns false, the start is queued until layouts are ready; the queued
    	// runnable raises service_create again before handleStart and then removes its wait entry.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY stops Android from recreating the service after it is killed unless a
		// new start intent arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// The start handler is found by name; if it declares a parameter, the intent is wrapped
    	// first, and if no handler exists nothing is raised.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
    
    @Override
	public void onDestroy() {
        // Only logs; no destroy event is raised here, so the static BLE state survives the
        // instance.
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public Common __c = null;
	public b4a.example.dateutils _dateutils = null;
public main _main = null;
public constants _constants = null;
public configvw _configvw = null;
public utilities _utilities = null;
public adminmenu _adminmenu = null;
public adminmenusa _adminmenusa = null;
public batterystatus _batterystatus = null;
public configexport _configexport = null;
public configflatfiles _configflatfiles = null;
public configftp _configftp = null;
public configgsm _configgsm = null;
public confighttp _confighttp = null;
public configmain _configmain = null;
public configmccmnc _configmccmnc = null;
public configmenu _configmenu = null;
public confignestfiles _confignestfiles = null;
public configotap _configotap = null;
public configsched _configsched = null;
public configsecure _configsecure = null;
public configsms _configsms = null;
public configtilt _configtilt = null;
public configvibr _configvibr = null;
public datamenu _datamenu = null;
public defaultedit _defaultedit = null;
public defaultmaint _defaultmaint = null;
public faultlist _faultlist = null;
public gssmenu _gssmenu = null;
public humanmode _humanmode = null;
public listcombo _listcombo = null;
public listfiles _listfiles = null;
public listhist _listhist = null;
public listsamp _listsamp = null;
public listtrig _listtrig = null;
public mainmenu _mainmenu = null;
public managefiles _managefiles = null;
public managewaveforms _managewaveforms = null;
public mancombo _mancombo = null;
public manhist _manhist = null;
public mansamp _mansamp = null;
public mantrig _mantrig = null;
public samplevibr _samplevibr = null;
public schedulestatus _schedulestatus = null;
public siteedit _siteedit = null;
public sitemaint _sitemaint = null;
public startmenu _startmenu = null;
public statget _statget = null;
public systemstatus _systemstatus = null;
public tasklist _tasklist = null;
public textviewer _textviewer = null;
public viewdatatilt _viewdatatilt = null;
public viewdatavibr _viewdatavibr = null;
public viewdatavw _viewdatavw = null;
public webviewer _webviewer = null;
public base64encodedecodeimage _base64encodedecodeimage = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

public static Map _devicelist = null;
	public static anywheresoftware.b4a.objects.Timer _blereadtimer = null;
	public static String _deviceidstartswith = "";
	/**
	 * Prefixes compared with startsWith: discovered service ids in _bleman_connected and
	 * characteristic keys in _bleman_dataavailable.
	 */
	public static String _serviceidstartswith = "";
	public static String _characteristicid = "";
	public static String _savedevicename = "";
	/**
	 * While this is empty, every device whose name contains "@" is reported to main.
	 */
	public static String _savedeviceid = "";
	/**
	 * Set in _bleman_connected and used both as the write target and to match incoming data events
	 * to the connected service.
	 */
	public static String _saveserviceid = "";
	/**
	 * Set when indications are enabled; every write in _writedata targets this id together with
	 * _saveserviceid.
	 */
	public static String _savecharacteristicid = "";
	public static boolean _isconnected = false;
	public static boolean _isscanning = false;
	/**
	 * Handshake flag: cleared before each write and set by _bleman_writecomplete, which ends the
	 * wait loop in _writedata.
	 */
	public static boolean _iswritecomplete = false;
	public static boolean _getper = false;
	public static anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bytcon = null;
	/**
	 * Set by _timeresponse when the device answers the time message; it ends the resend loop in
	 * _bleman_dataavailable.
	 */
	public static boolean _timeacked = false;
	/**
	 * Single callback slot: _bleman_dataavailable passes each complete parsed response to this
	 * function of _callbackmodule; a later _setcallback replaces the earlier one.
	 */
	public static String _callbackfunction = "";
	public static Object _callbackmodule = null;
	public static anywheresoftware.b4a.objects.BleManager2 _bleman = null;
	/**
	 * Collects text across data events, because one response can arrive over several fragments.
	 */
	public static anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
	public static anywheresoftware.b4a.objects.RuntimePermissions _runper = null;
/**
 * Resets every shared value to its starting state. The BLE manager and timer are created here, but
 * they receive their event prefixes only in _service_create.
 */
public static String  _process_globals() throws Exception{
_isconnected = anywheresoftware.b4a.keywords.Common.False;
_isscanning = anywheresoftware.b4a.keywords.Common.False;
_iswritecomplete = anywheresoftware.b4a.keywords.Common.False;
_bleman = new BleManager2();
_runper = new RuntimePermissions();
_bytcon = new ByteConverter();
_savedevicename = "";
_savedeviceid = "";
_saveserviceid = "";
_savecharacteristicid = "";
_blereadtimer = new Timer();
_deviceidstartswith = "C4:4F:";
_serviceidstartswith = "0000ffe0";
_characteristicid = "0000ffe1";
_getper = anywheresoftware.b4a.keywords.Common.False;
_devicelist = new Map();
_callbackmodule = new Object();
_callbackfunction = "";
_timeacked = anywheresoftware.b4a.keywords.Common.False;
_sb = new StringBuilderWrapper();
_sb.Initialize();
return "";
}
/**
 * Returns true for every error, with no handling of its own.
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * The "BleMan" prefix routes BLE manager events to the _bleman_* methods of this class by name.
 */
public static String  _service_create() throws Exception{
_devicelist.Initialize();
_bleman.Initialize(processBA,"BleMan");
_blereadtimer.Initialize(processBA,"BleReadTimer",(long) (123));
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
_bleman.StopScan();
_isscanning = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
/**
 * Scan2 gets a list wrapping Null, so no service-id filter is passed; found devices arrive in
 * _bleman_devicefound.
 */
public static String  _scan(boolean _start) throws Exception{
if (_start) { 
anywheresoftware.b4a.keywords.Common.LogImpl("279364098","Start scanning...", 0);
_bleman.Scan2((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null)),anywheresoftware.b4a.keywords.Common.False);
_isscanning = anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("279364102","Stop scanning...",0);
_bleman.StopScan();
_isscanning = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _disconnectdevice() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("278643201","Starter: DisconnectDevice",0);
_bleman.Disconnect();
return "";
}
/**
 * Runs as a resumable sub: the first step stops the scan and sleeps 1000 ms, and the runtime later
 * resumes it to connect. The result arrives as a BleMan_Connected or BleMan_Disconnected event.
 */
public static void  _connectdevice(String _id) throws Exception{
ResumableSub_ConnectDevice rsub = new ResumableSub_ConnectDevice(null,_id);
rsub.resume(processBA, null);
}
/**
 * Each Sleep stores the next state and returns; the runtime calls resume again with that state,
 * and state -1 ends the sub. The parent is null, so all work goes through the static fields.
 */
public static class ResumableSub_ConnectDevice extends BA.ResumableSub {
public ResumableSub_ConnectDevice(com.cyrivia.btconsole.starter parent,String _id) {
this.parent = parent;
this._id = _id;
}
com.cyrivia.btconsole.starter parent;
String _id;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("278577665","Starter ConnectDevice: Id="+_id,0);
_bleman.StopScan();
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,1000);
this.state = 1;
return;
case 1:
this.state = -1;
_isscanning = anywheresoftware.b4a.keywords.Common.False;
_bleman.Connect3(_id,anywheresoftware.b4a.keywords.Common.False,2);
if (true) break;
}
}
}
}
/**
 * Makes a loggable string from raw bytes: printable ASCII 32..126 and CR or LF are kept, and every
 * other byte becomes ".". For example, {72, 105, 0, 13} gives "Hi." followed by CR. Java bytes are
 * signed, so values 128..255 are negative, fail the range test and also become ".". An empty array
 * gives limit -1, so the loop never runs and "" is returned.
 */
public static String  _bytearraytoasciistring(byte[] _b) throws Exception{
int _i = 0;
String _res = "";
_i = 0;
_res = "";
{
final int step3 = 1;
final int limit3 = (int) (_b.length-1);
_i = 0 ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
if (_b[_i]>=32 && _b[_i]<=126) { 
_res = _res+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_b[_i]));
 }else 
if ((_b[_i]==13) || (_b[_i]==10)) { 
_res = _res+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_b[_i]));
 }else {
_res = _res+".";
 };
 }
};
return _res;
}
/**
 * Only the powered-on and powered-off states reach main; CallSubDelayed queues the call instead of
 * running it at once.
 */
public static String  _bleman_statechanged(int _state) throws Exception{
if (_state==_bleman.STATE_POWERED_ON) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"BluetoothEnabled");
 }else if(_state==_bleman.STATE_POWERED_OFF)  { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"BluetoothDisabled");
 };
return "";
}
/**
 * Reports a device only while none is saved and only if its name contains "@". The split limit of
 * -1 keeps empty trailing parts, so "Unit@AB12" gives Name "Unit" and MAC "AB12", while "Unit@"
 * gives an empty MAC. RSSI is truncated toward zero, so -67.8 becomes -67.
 */
public static String  _bleman_devicefound(String _name,String _id,anywheresoftware.b4a.objects.collections.Map _advertisingdata,double _rssi) throws Exception{
utilities._btinfo _bt = null;
String[] _parts = null;
_bt = new utilities._btinfo();
if ((_savedeviceid).equals("")) { 
if (_name.contains("@")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("278708740","Starter BleMan_DeviceFound: Device ID = "+_id.trim()+" Name = "+_name.trim()+" RSSI = "+BA.NumberToString(_rssi),0);
_parts = _name.split("@",-1);
_bt.Name = _parts[0];
_bt.MAC = _parts[1];
_bt.Id = _id;
_bt.RSSI = (int) (_rssi);
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._main.getObject()),"DeviceFound",_bt);
 };
 };
return "";
}
/**
 * Only logs the outcome.
 */
public static String  _bleman_mtuchanged(boolean _success,int _mtu) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("278905345","Starter BleMan_MtuChanged MTU Result: "+BA.ObjectToString(_success)+",Set to "+BA.NumberToString(_mtu),0);
return "";
}
/**
 * Each data event starts a fresh resumable sub that walks the characteristics it received.
 */
public static void  _bleman_dataavailable(final String _serviceid,final anywheresoftware.b4a.objects.collections.Map _characteristics) throws Exception{
ResumableSub_BleMan_DataAvailable rsub = new ResumableSub_BleMan_DataAvailable(null,_serviceid,_characteristics);
rsub.resume(processBA, null);
}
/**
 * For each characteristic, a non-empty value is treated as a response fragment. An empty value on
 * the saved service's matching characteristic instead enables indications and runs the time
 * handshake, which can sleep repeatedly before the walk goes on to the next key.
 */
public static class ResumableSub_BleMan_DataAvailable extends BA.ResumableSub {
public ResumableSub_BleMan_DataAvailable(com.cyrivia.btconsole.starter parent,String _serviceid,anywheresoftware.b4a.objects.collections.Map _characteristics) {
this.parent = parent;
this._serviceid = _serviceid;
this._characteristics = _characteristics;
}
com.cyrivia.btconsole.starter parent;
String _serviceid;
anywheresoftware.b4a.objects.collections.Map _characteristics;
String _str = "";
utilities._btresponse _rsp = null;
String _characteristic = "";
byte[] _value = null;
boolean _result = false;
BA.IterableList group4;
int index4;
int groupLen4;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_str = "";
_rsp = new utilities._btresponse();
anywheresoftware.b4a.keywords.Common.LogImpl("278970883","Starter: Data Available",0);
if (true) break;

case 1:
//for
this.state = 26;
// The key list and its size are taken once, so the walk covers exactly the keys present when the
// event arrived.
group4 = _characteristics.Keys();
index4 = 0;
groupLen4 = group4.getSize();
this.state = 27;
if (true) break;

case 27:
this.state = 26;
if (index4 < groupLen4) {
this.state = 3;
_characteristic = BA.ObjectToString(group4.Get(index4));}
if (true) break;

case 28:
this.state = 27;
index4++;
if (true) break;

case 3:
this.state = 4;
_value = (byte[])(_characteristics.Get((Object)(_characteristic)));
anywheresoftware.b4a.keywords.Common.LogImpl("278970887","Starter: Characteristic:"+_characteristic+" = "+_bytearraytoasciistring(_value),0);
if (true) break;

case 4:
//if
this.state = 25;
if (_value.length>0) { 
this.state = 6;
}else {
this.state = 12;
}if (true) break;

case 6:
this.state = 7;
_str = _bytearraytoasciistring(_value);
_sb.Append(_str);
anywheresoftware.b4a.keywords.Common.LogImpl("278970892","Starter: Res: "+_sb.ToString(),0);
 if (true) break;

case 7:
//if
this.state = 10;
// A response counts as complete once the fragment just received contains CRLF. The whole buffer is
// then parsed, so fragments "AB" and "C" plus CRLF are parsed once as a single line. The buffer is
// cleared afterwards so the next response starts empty.
if (_str.contains(anywheresoftware.b4a.keywords.Common.CRLF)) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_rsp = mostCurrent._utilities._parseresponse(processBA,_sb.ToString());
// The receiver is whatever _setcallback registered last; during the time handshake this is
// TimeResponse in this service.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,_callbackmodule,_callbackfunction,(Object)(_rsp));
_sb.Remove(0,_sb.getLength());
 if (true) break;

case 10:
this.state = 25;
 if (true) break;

case 12:
this.state = 13;
 if (true) break;

case 13:
//if
this.state = 24;
if (_serviceid.equals(_saveserviceid)) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
 if (true) break;

case 16:
//if
this.state = 23;
if (_characteristic.startsWith(_characteristicid)) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
_savecharacteristicid = _characteristic;
// The success flag is only logged; the handshake below runs whatever it returns.
_result = _bleman.SetIndication(_saveserviceid,_savecharacteristicid,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("278970904","Starter: SetIndication "+BA.ObjectToString(_result),0);
if (true) break;

case 19:
//do while
this.state = 22;
// The time is resent every 2 s until TimeResponse sets _timeacked or the link drops.
// DeviceConnected is raised only if the link is still up.
while (anywheresoftware.b4a.keywords.Common.Not(_timeacked) && _isconnected) {
this.state = 21;
if (true) break;
}
if (true) break;

case 21:
this.state = 19;
// _sendtime also clears _timeacked and registers TimeResponse again, so each reply in this window
// is routed there. Sleeping suspends only this sub, which lets the reply's data event run.
_sendtime();
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,2000);
this.state = 29;
return;
case 29:
this.state = 19;
 if (true) break;

case 22:
this.state = 23;
if (_isconnected) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"DeviceConnected");
 };
// Cleared so that a later handshake starts unacknowledged.
_timeacked = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 23:
this.state = 24;
 if (true) break;

case 24:
this.state = 25;
 if (true) break;

case 25:
// Goes on to the next characteristic key.
this.state = 28;
 if (true) break;

case 26:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * Each advertised service whose id starts with the configured prefix marks the link as connected,
 * becomes the saved service and has its data requested. If several ids match, the last one stays
 * saved. Main is not told here; it gets DeviceConnected only after the time handshake.
 */
public static String  _bleman_connected(anywheresoftware.b4a.objects.collections.List _services) throws Exception{
int _i = 0;
String _id = "";
anywheresoftware.b4a.keywords.Common.LogImpl("278774273","Connected",0);
{
final int step2 = 1;
final int limit2 = (int) (_services.getSize()-1);
_i = 0 ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
_id = BA.ObjectToString(_services.Get(_i));
anywheresoftware.b4a.keywords.Common.LogImpl("278774275","Service = "+_id,0);
if (_id.startsWith(_serviceidstartswith)) { 
_isconnected = anywheresoftware.b4a.keywords.Common.True;
_saveserviceid = _id;
_bleman.ReadData(_id);
 };
 }
};
return "";
}
/**
 * Clearing the flag makes a running time handshake stop at its next check and makes later
 * _writedata calls show a toast instead of sending.
 */
public static String  _bleman_disconnected() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("278839809","Starter BleMan_Disconnected: Disconnected",0);
_isconnected = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"DeviceDisconnected");
return "";
}
/**
 * Returns when the sub first suspends, not after all bytes are sent, so callers do not wait for
 * the whole message.
 */
public static void  _writedata(String _data) throws Exception{
ResumableSub_WriteData rsub = new ResumableSub_WriteData(null,_data);
rsub.resume(processBA, null);
}
/**
 * Payloads of up to 20 bytes go in one write; longer ones are cut into chunks of at most
 * _max_bt_msg_len bytes. With a limit L, a payload of 2L+5 bytes goes as L, L and 5, each sent
 * only after the previous write completes.
 */
public static class ResumableSub_WriteData extends BA.ResumableSub {
public ResumableSub_WriteData(com.cyrivia.btconsole.starter parent,String _data) {
this.parent = parent;
this._data = _data;
}
com.cyrivia.btconsole.starter parent;
String _data;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
int _length = 0;
int _copy_len = 0;
int _offset = 0;
byte[] _raw = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _conv = null;
byte[] _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// length in bytes, as the data is sent in byte chunks
_length = _data.getBytes("UTF8").length;
_copy_len = 0;
_offset = 0;
_raw = _data.getBytes("UTF8");
_conv = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
anywheresoftware.b4a.keywords.Common.LogImpl("279298568","Starter WriteData: "+_data,0);
if (true) break;

case 1:
//if
this.state = 30;
// Without a connection, nothing is sent and only a toast is shown.
if (anywheresoftware.b4a.keywords.Common.Not(_isconnected)) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 30;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Device not connected"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 5:
this.state = 6;
if (true) break;

case 6:
//if
this.state = 29;
if (_length<=20) { 
this.state = 8;
}else {
this.state = 14;
}if (true) break;

case 8:
this.state = 9;
// The flag is cleared before the write, so the loop below waits for this write's completion event,
// checking every 2 ms.
_iswritecomplete = anywheresoftware.b4a.keywords.Common.False;
_bleman.WriteData(_saveserviceid,_savecharacteristicid,_raw);
if (true) break;

case 9:
//do while
this.state = 12;
while (anywheresoftware.b4a.keywords.Common.Not(_iswritecomplete)) {
this.state = 11;
if (true) break;
}
if (true) break;

case 11:
this.state = 9;
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,2);
this.state = 31;
return;
case 31:
this.state = 9;
if (true) break;

case 12:
this.state = 29;
 if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
//do while
this.state = 28;
while (_length>0) {
this.state = 17;
if (true) break;
}
if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
//if
this.state = 23;
if (_length>mostCurrent._constants._max_bt_msg_len) { 
this.state = 20;
}else {
this.state = 22;
}if (true) break;

case 20:
this.state = 23;
_copy_len = mostCurrent._constants._max_bt_msg_len;
 if (true) break;

case 22:
this.state = 23;
_copy_len = _length;
 if (true) break;

case 23:
this.state = 24;
// A new array of exactly the chunk length is needed because WriteData sends the whole array it is
// given.
_out = new byte[_copy_len];
_conv.ArrayCopy(_raw,_offset,_out,0,_copy_len);
anywheresoftware.b4a.keywords.Common.LogImpl("279298587","Sending: "+_bc.StringFromBytes(_out,"UTF8"),0);
_iswritecomplete = anywheresoftware.b4a.keywords.Common.False;
_bleman.WriteData(_saveserviceid,_savecharacteristicid,_out);
if (true) break;

case 24:
//do while
this.state = 27;
while (anywheresoftware.b4a.keywords.Common.Not(_iswritecomplete)) {
this.state = 26;
if (true) break;
}
if (true) break;

case 26:
this.state = 24;
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,2);
this.state = 32;
return;
case 32:
this.state = 24;
if (true) break;

case 27:
this.state = 15;
// Moves the window forward; the loop ends when no bytes are left.
_offset = (int) (_offset+_copy_len);
_length = (int) (_length-_copy_len);
 if (true) break;

case 28:
this.state = 29;
 if (true) break;

case 29:
this.state = 30;
 if (true) break;

case 30:
this.state = -1;
if (true) break;
}
}
}
}

/**
 * Sets the flag whatever the status is; the status is only logged.
 */
public static String  _bleman_writecomplete(String _characteristic,int _status) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("279036417","Starter: WriteComplete. Status:"+BA.NumberToString(_status),0);
_iswritecomplete = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _setcallback(Object _module,String _name) throws Exception{
_callbackmodule = _module;
_callbackfunction = _name;
return "";
}
/**
 * Builds "code,yyyy/MM/dd,HH:mm:ss±Q,0", where Q is the zone offset in quarter hours. An offset of
 * +5.5 hours gives "+22,0" and -5 hours gives "-20,0". A zero offset fails the > 0 test and gives
 * "-0,0". Setting the date format changes it for every later DateTime.Date call in the process.
 */
public static String  _sendtime() throws Exception{
int _num = 0;
String _offset = "";
_timeacked = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("279429636","Sending Time",0);
_setcallback(starter.getObject(),"TimeResponse");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd,HH:mm:ss");
// time zone offset in quarter hours
_num = (int) (anywheresoftware.b4a.keywords.Common.DateTime.getTimeZoneOffset()*4);
if (_num>0) { 
_offset = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"+"+BA.NumberToString(_num)+",0";
 }else {
_offset = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"-"+BA.NumberToString(-_num)+",0";
 };
_writedata(BA.NumberToString(mostCurrent._constants._bt_time_get_set)+","+_offset);
return "";
}
/**
 * A non-zero RC is shown as an error. With RC 0, only the time command sets the acknowledgement,
 * and any other command is ignored.
 */
public static String  _timeresponse(utilities._btresponse _rsp) throws Exception{
if (_rsp.RC !=0) { 
mostCurrent._utilities._showerror(processBA,_rsp.CMD,_rsp.RC);
 }else {
switch (BA.switchObjectToInt(_rsp.CMD,mostCurrent._constants._bt_time_get_set)) {
case 0:
anywheresoftware.b4a.keywords.Common.LogImpl("279495174","*** Got Time Response ***",0);
_timeacked = anywheresoftware.b4a.keywords.Common.True;
 break;
}
;
 };
return "";
}
}
