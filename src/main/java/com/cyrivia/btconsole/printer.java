/*
 * Drives a Bluetooth serial printer that the app finds by device name. _initialize must come
 * first: it fills the shared fields with a fresh flag, writer and Serial object through
 * _class_globals. _connect then starts ResumableSub_Connect, which searches the paired devices,
 * connects and, when the connection succeeds, opens a text writer on the serial output stream and
 * sets _bhasprinter. _write, _flush and _close all work on that same writer and Serial object, and
 * _write refuses to write until a connection attempt has succeeded.
 */
package com.cyrivia.btconsole;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every printer instance shares one method table; the first instance fills it with
     * loadHtSubs and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only on the first call, so calling _initialize again keeps the existing
        // BA but still reruns the globals below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.cyrivia.btconsole.printer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch ends in _class_globals: shell mode calls it through reflection, and
        // otherwise it is raised as the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", printer.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Becomes true only in state 9 of the connect loop and false in state 11, and _write checks it
 * before every write.
 */
public boolean _bhasprinter = false;
public anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _localprinter = null;
public anywheresoftware.b4a.objects.Serial _localoserial = null;
public b4a.example.dateutils _dateutils = null;
public com.cyrivia.btconsole.main _main = null;
public com.cyrivia.btconsole.constants _constants = null;
public com.cyrivia.btconsole.configvw _configvw = null;
public com.cyrivia.btconsole.utilities _utilities = null;
public com.cyrivia.btconsole.adminmenu _adminmenu = null;
public com.cyrivia.btconsole.adminmenusa _adminmenusa = null;
public com.cyrivia.btconsole.batterystatus _batterystatus = null;
public com.cyrivia.btconsole.configexport _configexport = null;
public com.cyrivia.btconsole.configflatfiles _configflatfiles = null;
public com.cyrivia.btconsole.configftp _configftp = null;
public com.cyrivia.btconsole.configgsm _configgsm = null;
public com.cyrivia.btconsole.confighttp _confighttp = null;
public com.cyrivia.btconsole.configmain _configmain = null;
public com.cyrivia.btconsole.configmccmnc _configmccmnc = null;
public com.cyrivia.btconsole.configmenu _configmenu = null;
public com.cyrivia.btconsole.confignestfiles _confignestfiles = null;
public com.cyrivia.btconsole.configotap _configotap = null;
public com.cyrivia.btconsole.configsched _configsched = null;
public com.cyrivia.btconsole.configsecure _configsecure = null;
public com.cyrivia.btconsole.configsms _configsms = null;
public com.cyrivia.btconsole.configtilt _configtilt = null;
public com.cyrivia.btconsole.configvibr _configvibr = null;
public com.cyrivia.btconsole.datamenu _datamenu = null;
public com.cyrivia.btconsole.defaultedit _defaultedit = null;
public com.cyrivia.btconsole.defaultmaint _defaultmaint = null;
public com.cyrivia.btconsole.faultlist _faultlist = null;
public com.cyrivia.btconsole.gssmenu _gssmenu = null;
public com.cyrivia.btconsole.humanmode _humanmode = null;
public com.cyrivia.btconsole.listcombo _listcombo = null;
public com.cyrivia.btconsole.listfiles _listfiles = null;
public com.cyrivia.btconsole.listhist _listhist = null;
public com.cyrivia.btconsole.listsamp _listsamp = null;
public com.cyrivia.btconsole.listtrig _listtrig = null;
public com.cyrivia.btconsole.mainmenu _mainmenu = null;
public com.cyrivia.btconsole.managefiles _managefiles = null;
public com.cyrivia.btconsole.managewaveforms _managewaveforms = null;
public com.cyrivia.btconsole.mancombo _mancombo = null;
public com.cyrivia.btconsole.manhist _manhist = null;
public com.cyrivia.btconsole.mansamp _mansamp = null;
public com.cyrivia.btconsole.mantrig _mantrig = null;
public com.cyrivia.btconsole.samplevibr _samplevibr = null;
public com.cyrivia.btconsole.schedulestatus _schedulestatus = null;
public com.cyrivia.btconsole.siteedit _siteedit = null;
public com.cyrivia.btconsole.sitemaint _sitemaint = null;
public com.cyrivia.btconsole.starter _starter = null;
public com.cyrivia.btconsole.startmenu _startmenu = null;
public com.cyrivia.btconsole.statget _statget = null;
public com.cyrivia.btconsole.systemstatus _systemstatus = null;
public com.cyrivia.btconsole.tasklist _tasklist = null;
public com.cyrivia.btconsole.textviewer _textviewer = null;
public com.cyrivia.btconsole.viewdatatilt _viewdatatilt = null;
public com.cyrivia.btconsole.viewdatavibr _viewdatavibr = null;
public com.cyrivia.btconsole.viewdatavw _viewdatavw = null;
public com.cyrivia.btconsole.webviewer _webviewer = null;
public com.cyrivia.btconsole.base64encodedecodeimage _base64encodedecodeimage = null;
public com.cyrivia.btconsole.httputils2service _httputils2service = null;
public com.cyrivia.btconsole.xuiviewsutils _xuiviewsutils = null;

/**
 * Clears the flag and replaces the writer and Serial object with new, uninitialized instances.
 */
public String  _class_globals() throws Exception{
_bhasprinter = false;
_localprinter = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_localoserial = new anywheresoftware.b4a.objects.Serial();
return "";
}

// State machine for Connect: looks up a paired device whose name contains the given text,
// connects to it and waits for DirectPrint_Connected before opening the printer writer.
public static class ResumableSub_Connect extends BA.ResumableSub {
public ResumableSub_Connect(com.cyrivia.btconsole.printer parent,String _name) {
this.parent = parent;
this._name = _name;
}
com.cyrivia.btconsole.printer parent;
String _name;
int limit3;
int step3;
anywheresoftware.b4a.objects.collections.Map _paireddevices = null;
String _localbtmac = "";
int _i = 0;
String _device = "";
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each resume call runs cases until it reaches -1 or registers a WaitFor; because state is a
    // field, the next resume continues where the last one stopped.
    while (true) {
    switch (state) {
        case -1:
{
return;}
case 0:
this.state = 1;
_paireddevices = new anywheresoftware.b4a.objects.collections.Map();
_localbtmac = "";
// The Serial object must be initialized before GetPairedDevices; the returned map has device names
// as keys and addresses as values, which state 6 passes to Connect.
parent._localoserial.Initialize("OSerial");
_paireddevices = parent._localoserial.GetPairedDevices();
if (true) break;

case 1:
// loop over all paired devices
this.state = 14;
step3 = 1;
// With 3 paired devices the limit is 2, so _i runs 0, 1, 2; with none the limit is -1, state 15
// falls through to 14 at once, and _bhasprinter is left unchanged.
limit3 = (int) (_paireddevices.getSize()-1);
_i = 0 ;
this.state = 15;
if (true) break;

case 15:
this.state = 14;
// step3 is always 1 here, so only the ascending test can ever pass.
if ((step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3)) this.state = 3;
if (true) break;

case 16:
this.state = 15;
_i = ((int)(0 + _i + step3)) ;
if (true) break;

case 3:
this.state = 4;
_device = BA.ObjectToString(_paireddevices.GetKeyAt(_i));
if (true) break;

case 4:
this.state = 13;
// Matching is a case-sensitive substring test: a name of "PRN" matches "Desk-PRN-2". The loop does
// not stop after a match, so a later matching device is also tried, and its result is the one left
// in _bhasprinter.
if (_device.contains(_name)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_localbtmac = BA.ObjectToString(_paireddevices.Get(_device));
// Initializing again with the DirectPrint prefix makes the connect result arrive as the
// directprint_connected event that the WaitFor below listens for.
parent._localoserial.Initialize("DirectPrint");
parent._localoserial.Connect(ba,_localbtmac);
// suspend until the DirectPrint_Connected event delivers the result
anywheresoftware.b4a.keywords.Common.WaitFor("directprint_connected", ba, this, null);
// The next state is stored before returning, so the resume that delivers the event goes to case
// 17.
this.state = 17;
return;
case 17:
this.state = 7;
// result holds the event arguments; its first item is the success flag.
_success = (boolean) result[0];
;
if (true) break;

case 7:
this.state = 12;
if (_success) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
// Text passed to _write is encoded as windows-1252 before it reaches the serial stream.
parent._localprinter.Initialize2(parent._localoserial.getOutputStream(),"windows-1252");
anywheresoftware.b4a.keywords.Common.LogImpl("244761102","Printer Connect: Printer found and opened",0);
parent._bhasprinter = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 11:
this.state = 12;
parent._bhasprinter = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 12:
this.state = 13;
;
 if (true) break;

case 13:
this.state = 16;
;
 if (true) break;

case 14:
this.state = -1;
;
if (true) break;
            }
        }
    }
}
public String  _close() throws Exception{
_localprinter.Close();
_localoserial.Disconnect();
return "";
}
public void  _connect(String _name) throws Exception{
// Only the first step runs now; the method returns while the connection is still pending, so
// _bhasprinter is not yet settled when _connect returns.
ResumableSub_Connect rsub = new ResumableSub_Connect(this,_name);
rsub.resume(ba, null);
}
/**
 * The handler body is empty; the success value reaches the WaitFor in ResumableSub_Connect.
 */
public void  _directprint_connected(boolean _success) throws Exception{
}
public String  _flush() throws Exception{
_localprinter.Flush();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Returns false without touching the writer while no connection has succeeded; otherwise it writes
 * the text and returns true, and _flush pushes the written text out.
 */
public boolean  _write(String _text) throws Exception{
if (__c.Not(_bhasprinter)) { 
return __c.False;
 };
_localprinter.Write(_text);
return __c.True;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender, then reports that this class handles no subs by name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
