/*
 * Runs an administration screen whose buttons send numeric command codes to the device through the
 * starter module's _writedata, and whose replies come back through the CmdResponse callback
 * registered with that module. Android lifecycle calls go through the process-wide processBA:
 * onCreate builds the layout, WaitForLayout polls until it has a size, and afterFirstLayout then
 * raises globals, activity_create and activity_resume in that order. Confirmation prompts are
 * resumable state machines that suspend on msgbox_result and continue with the chosen button.
 * Snapshot buttons work in two steps: a send-flag command is answered, its reply is stored in a
 * static flag, and only then is the matching snap command written.
 */
package com.cyrivia.btconsole;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Android activity that hosts the event subs below; all of them are static and reach the views and
 * other modules through mostCurrent.
 */
public class adminmenu extends Activity implements B4AActivity{
	/**
	 * Instance currently in the foreground. Set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set. The static subs read every view field through it, so they must run
	 * only while it is non-null.
	 */
	public static adminmenu mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout and called afterFirstLayout; each
	 * onCreate resets it to false so the new instance is measured again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; it is passed as the
	 * firsttime argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA built by the first onCreate and reused by later instances; event raising,
	 * hooks and the paused flag all go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA tied to the layout, created in afterFirstLayout. It stays null until then,
	 * and onResume relies on that to skip the resume message while creation is still pending.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; while it is null onCreateOptionsMenu returns false and no
     * options menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance if it is still alive and is not the new one; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the paused flag and mostCurrent
     * unchanged.
     */
    public static boolean dontPause;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA, loads the sub table for this
		// class and sets the device scale from the display density; later creations reuse it and
		// instead finish a stale earlier instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.cyrivia.btconsole", "com.cyrivia.btconsole.adminmenu");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (adminmenu).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout has raised activity_create and clears the flag, so
        // the activity counts as paused while its views do not exist yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // no title bar, full screen
		getWindow().requestFeature(1);
		getWindow().setFlags(1024, 1024);
        // Drops the link to the previous activity BA; afterFirstLayout stores a weak reference to
        // the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset here so the WaitForLayout run for this instance does not return early on the flag
		// left set by an earlier instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only when startFromActivity returns true is the layout poll posted here, 5 ms later;
        // with false this method does not post wl itself.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Polls every 5 ms until the layout has a non-zero width, then runs afterFirstLayout once. It
	 * stops without doing anything when the layout was already handled or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the layout has not been measured yet; the runnable posts itself
			// again, so a first run at 5 ms that sees 0 is retried at about 10 ms, and so on.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params, so the layout keeps
			// those pixel sizes from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before afterFirstLayout runs so that any later queued poll returns at once.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	/**
	 * Completes creation in a fixed order: activity BA, shell-mode events, process globals,
	 * globals, activity_create, then resume. Returns early if a newer instance has become
	 * mostCurrent meanwhile.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.cyrivia.btconsole", "com.cyrivia.btconsole.adminmenu");
        // Published as a weak reference so the shared process state does not keep this activity
        // alive after it is destroyed.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the view id counter before the layout is loaded for this instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Extra SHELL and CREATE events are raised only when the runtime check reports shell mode;
        // SHELL only on the first creation.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cyrivia.btconsole.adminmenu", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come first, then _globals, which must run before _activity_create
        // because that sub calls setVisible on the wrappers _globals allocates.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (adminmenu) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may run long enough for another instance to become current; the resume
		// steps are then left to that instance.
		if (this != mostCurrent)
			return;
        // Clears the paused flag set in onCreate, so events are now delivered as for a running
        // activity.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (adminmenu) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later invalidateOptionsMenu is called by reflection so the options menu is
        // rebuilt from items added during create; any exception is printed and creation goes on.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

    /**
     * Send flags for log, config, beat and peak snapshots. CmdResponse sets each from the reply to
     * its send-flag command: data equal to True in any letter case gives true, any other text
     * false. A later snap reply without a link uses the flag to pick its toast. _globals resets
     * all four to false.
     */
    public static boolean _sendlog = false;
public static boolean _sendcfg = false;
public static boolean _sendbeat = false;
public static boolean _sendpeak = false;
public Common __c = null;
/**
 * View wrappers for the labels, buttons and logo; _globals gives them fresh objects before
 * _activity_create loads the layout.
 */
public anywheresoftware.b4a.objects.LabelWrapper _devicelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _addresslbl = null;
public anywheresoftware.b4a.objects.ButtonWrapper _beatsnapbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _peaksnapbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _statgetbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _back_btn = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _logo = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Other modules of the app; the code here uses _main for device flags and the viewer page,
 * _constants for command and error codes, _starter for sending and callbacks, and _utilities for
 * styling and errors.
 */
public com.cyrivia.btconsole.main _main = null;
public com.cyrivia.btconsole.constants _constants = null;
public com.cyrivia.btconsole.configvw _configvw = null;
public com.cyrivia.btconsole.utilities _utilities = null;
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
 * Loads the layout, shows or hides the snapshot and status buttons from the flags in _main,
 * registers the response callback, then styles the buttons and fills the device labels and logo.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("AdminMenu.bal",mostCurrent.activityBA);
// Beat snap shows when _bhasvw is set, or when _bhastilt is set and _bmode equals Tilt exactly;
// for example _bhasvw false, _bhastilt true and _bmode Tilt shows it, while _bmode tilt in lower
// case hides it.
if (mostCurrent._main._bhasvw || (mostCurrent._main._bhastilt && mostCurrent._main._bmode.equals("Tilt"))) { 
mostCurrent._beatsnapbtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._beatsnapbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Peak snap shows only with _bhasvibr set and _bmode exactly Vibration.
if (mostCurrent._main._bhasvibr && (mostCurrent._main._bmode.equals("Vibration"))) { 
mostCurrent._peaksnapbtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._peaksnapbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// StatGet is the inverse of _bhasvw: hidden when it is set, shown otherwise.
if (mostCurrent._main._bhasvw) { 
mostCurrent._statgetbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._statgetbtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// Registers this class and the sub name CmdResponse with the starter, so replies to commands are
// delivered to _cmdresponse; each send path registers it again before writing.
mostCurrent._starter._setcallback(getObject(),"CmdResponse");
// Applies the shared button styling from utilities to the views of this activity; the colours and
// sizes are passed through unchanged.
mostCurrent._utilities._setbuttonui(mostCurrent.activityBA,mostCurrent._activity.getObject(),"TOP_BOTTOM",0xff777777,0xff1a4570,12,5);
mostCurrent._utilities._setlogodeviceinfo(mostCurrent.activityBA,mostCurrent._devicelabel,mostCurrent._addresslbl,mostCurrent._logo);
return "";
}
/**
 * Returns True for Back, which finishes this activity; other keys get their default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
return anywheresoftware.b4a.keywords.Common.True;
 };
// Returning False makes HandleKeyDelayed.runDirectly report the key as unhandled, so onKeyDown
// passes it on to the default handling.
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Nothing is saved on pause; each command path registers the callback again when it sends.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Same effect as the hardware Back key: finishes this activity.
 */
public static String  _back_btn_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Opens another screen by its activity name; this activity stays unfinished.
 */
public static String  _batstatbtn_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("BatteryStatus"));
return "";
}
/**
 * Sends the send-beat flag command, not the snap itself; CmdResponse stores the returned flag and
 * then writes the beat snap command.
 */
public static String  _beatsnapbtn_click() throws Exception{
_sendcommand(mostCurrent._constants._bt_cfg_get_set_main_send_beat);
return "";
}
/**
 * First step of the config snapshot: the reply to this send-flag command triggers the cfg snap
 * write in CmdResponse.
 */
public static String  _cfgsnapbtn_click() throws Exception{
_sendcommand(mostCurrent._constants._bt_cfg_get_set_main_send_cfg);
return "";
}
/**
 * Starts the clean confirmation flow; it runs until the dialog is shown and then waits for
 * msgbox_result.
 */
public static void  _cleanmicrosdbtn_click() throws Exception{
ResumableSub_CleanMicrosdBtn_Click rsub = new ResumableSub_CleanMicrosdBtn_Click(null);
rsub.resume(processBA, null);
}
/**
 * Confirm-then-send flow: state 0 shows the dialog and suspends, 7 stores the answer, 1 branches,
 * 3 sends the clean command, 5 shows a cancel toast and 6 ends the sub.
 */
public static class ResumableSub_CleanMicrosdBtn_Click extends BA.ResumableSub {
public ResumableSub_CleanMicrosdBtn_Click(com.cyrivia.btconsole.adminmenu parent) {
this.parent = parent;
}
/**
 * Null in every instance created here; only static members are reached through it, so no
 * dereference happens.
 */
com.cyrivia.btconsole.adminmenu parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Yes is the positive button and Cancel the cancel button; the dialog is cancelable, so closing it
// any other way also yields a non-positive result and takes the cancel branch.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure you want to remove all data files?"),BA.ObjectToCharSequence("Clean MicroSD"),"Yes","Cancel","",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
// The next state is stored before returning so that, when the result arrives, resume continues at
// 7 with the answer in result[0].
this.state = 7;
return;
case 7:
this.state = 1;
// result[0] holds the dialog response code compared against DialogResponse below.
_result = (int) result[0];
if (true) break;

case 1:
//if
this.state = 6;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// Registers the callback explicitly before the clean command; _sendcommand registers it as well
// and shows the progress dialog that the reply later hides.
parent.mostCurrent._starter._setcallback(adminmenu.getObject(),"CmdResponse");
parent._sendcommand(parent.mostCurrent._constants._bt_clean_microsd);
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Operation Cancelled"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Entry point the starter calls for each reply; every call builds its own state machine, so each
 * reply carries its own _bdone and answer while a view dialog is pending.
 */
public static void  _cmdresponse(com.cyrivia.btconsole.utilities._btresponse _rsp) throws Exception{
ResumableSub_CmdResponse rsub = new ResumableSub_CmdResponse(null,_rsp);
rsub.resume(processBA, null);
}
/**
 * Handles one reply: RC 0 is routed by command code through the success table, any other RC hides
 * the progress dialog and goes through the failure table; both end at 212.
 */
public static class ResumableSub_CmdResponse extends BA.ResumableSub {
public ResumableSub_CmdResponse(com.cyrivia.btconsole.adminmenu parent,com.cyrivia.btconsole.utilities._btresponse _rsp) {
this.parent = parent;
this._rsp = _rsp;
}
com.cyrivia.btconsole.adminmenu parent;
com.cyrivia.btconsole.utilities._btresponse _rsp;
/**
 * Set true once a snapshot flow is finished: the user answered Yes or No on the view dialog, the
 * send flag was off, or a failure branch ran.
 */
boolean _bdone = false;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_bdone = anywheresoftware.b4a.keywords.Common.False;
// Logs every reply with its command, result code and data before any branching.
anywheresoftware.b4a.keywords.Common.LogImpl("25767170","AdminMenu CmdResponse CMD:"+BA.NumberToString(_rsp.CMD)+" RC:"+BA.NumberToString(_rsp.RC)+" Data:"+_rsp.data,0);
if (true) break;

case 1:
//if
this.state = 212;
// RC 0 is the only value treated as success; every other value, negative ones included, goes to
// the failure branch at 157.
if (_rsp.RC==0) { 
this.state = 3;
}else {
this.state = 157;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
//select
this.state = 155;
// switchObjectToInt gives the position of the first constant equal to CMD, or -1 when none
// matches. For example a CMD equal to _bt_cfg_snap is position 13 and leads to state 66. If two
// constants hold the same value the first wins; an unmatched code runs no case and ends quietly
// through 155.
switch (BA.switchObjectToInt(_rsp.CMD,mostCurrent._constants._bt_clean_microsd,mostCurrent._constants._bt_reset_main,mostCurrent._constants._bt_sensor_idle,mostCurrent._constants._bt_sensor_run,mostCurrent._constants._bt_reset_sensor,mostCurrent._constants._bt_reset_modem,mostCurrent._constants._bt_pwroff,mostCurrent._constants._bt_pwrsave,mostCurrent._constants._bt_reset_sequence,mostCurrent._constants._bt_newbat_set,mostCurrent._constants._bt_cfg_get_set_main_send_log,mostCurrent._constants._bt_log_snap,mostCurrent._constants._bt_cfg_get_set_main_send_cfg,mostCurrent._constants._bt_cfg_snap,mostCurrent._constants._bt_cfg_get_set_main_send_beat,mostCurrent._constants._bt_beat_snap,mostCurrent._constants._bt_cfg_get_set_main_send_peak,mostCurrent._constants._bt_peak_snap,mostCurrent._constants._bt_otap_main)) {
case 0: {
this.state = 6;
if (true) break;
}
case 1: {
this.state = 8;
if (true) break;
}
case 2: {
this.state = 10;
if (true) break;
}
case 3: {
this.state = 12;
if (true) break;
}
case 4: {
this.state = 14;
if (true) break;
}
case 5: {
this.state = 16;
if (true) break;
}
case 6: {
this.state = 18;
if (true) break;
}
case 7: {
this.state = 20;
if (true) break;
}
case 8: {
this.state = 22;
if (true) break;
}
case 9: {
this.state = 24;
if (true) break;
}
case 10: {
this.state = 26;
if (true) break;
}
case 11: {
this.state = 34;
if (true) break;
}
case 12: {
this.state = 58;
if (true) break;
}
case 13: {
this.state = 66;
if (true) break;
}
case 14: {
this.state = 90;
if (true) break;
}
case 15: {
this.state = 98;
if (true) break;
}
case 16: {
this.state = 122;
if (true) break;
}
case 17: {
this.state = 130;
if (true) break;
}
case 18: {
this.state = 154;
if (true) break;
}
}
;
 break;
// Acceptance replies hide the progress dialog shown when the command was sent and show a toast;
// clean, reset and power off also start Main without finishing this activity.
case 6:
this.state = 155;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Clean SD Card Accepted"),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("Main"));
 if (true) break;

case 8:
this.state = 155;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Reset Command Accepted"),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("Main"));
 if (true) break;

case 10:
this.state = 155;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Sensor IDLE Command Accepted"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 12:
this.state = 155;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Sensor RUN Command Accepted"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 14:
this.state = 155;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Reset Sensor Command Accepted"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 16:
this.state = 155;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Reset Modem Command Accepted"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 18:
this.state = 155;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Power Off Command Accepted"),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("Main"));
 if (true) break;

case 20:
this.state = 155;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Power Save Mode Accepted"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 22:
this.state = 155;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Reset Sequence Command Accepted"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 24:
this.state = 155;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("NEW Bat Command Accepted"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

// Reply to the send-log command: the flag is stored from data and then the log snap command is
// written as the second step.
case 26:
this.state = 27;
if (true) break;

case 27:
//if
this.state = 32;
if ((_rsp.data).equalsIgnoreCase("True")) { 
this.state = 29;
}else {
this.state = 31;
}if (true) break;

case 29:
this.state = 32;
parent._sendlog = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 31:
this.state = 32;
parent._sendlog = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 32:
this.state = 155;
// Written directly, not through _sendcommand, so the progress dialog from the first step stays up
// and no new one is shown.
parent.mostCurrent._starter._writedata(BA.NumberToString(parent.mostCurrent._constants._bt_log_snap));
 if (true) break;

case 34:
this.state = 35;
if (true) break;

case 35:
//if
this.state = 56;
// Data counts as a link only when it is non-empty and contains HTTP in upper case; for example
// data True falls through to the flag check at 49.
if (_rsp.data.length()>0 && _rsp.data.contains("HTTP")) { 
this.state = 37;
}else {
this.state = 49;
}if (true) break;

case 37:
this.state = 38;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

// Loops between 38 and 46 until _bdone is set. Yes opens the viewer and No ends the loop; the
// dialog is cancelable, so a dismiss gives neither result, leaves _bdone false and shows the
// dialog again.
case 38:
//if
this.state = 47;
if (_bdone==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to view the file ?"),BA.ObjectToCharSequence("View LOG"),"Yes","","No",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 213;
return;
case 213:
this.state = 41;
_result = (int) result[0];
if (true) break;

case 41:
//if
this.state = 46;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 43;
}else if(_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 45;
}if (true) break;

case 43:
this.state = 46;
_bdone = anywheresoftware.b4a.keywords.Common.True;
// Stores the reply text in _main._webpage before starting WebViewer.
parent.mostCurrent._main._webpage = _rsp.data;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("WebViewer"));
 if (true) break;

case 45:
this.state = 46;
_bdone = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 46:
this.state = 38;
if (true) break;

case 47:
this.state = 56;
 if (true) break;

case 49:
this.state = 50;
if (true) break;

case 50:
//if
this.state = 55;
// No link yet: with sending enabled the toast says uploading and the progress dialog stays up;
// only the disabled branch hides it and finishes.
if (parent._sendlog==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 52;
}else {
this.state = 54;
}if (true) break;

case 52:
this.state = 55;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("LOG Snap Complete - Uploading.."),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 54:
this.state = 55;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("LOG Snap Complete - Send_LOG is disabled"),anywheresoftware.b4a.keywords.Common.False);
_bdone = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 55:
this.state = 56;
 if (true) break;

case 56:
this.state = 155;
if (true) break;

// Config send-flag reply: same steps as the log case, storing _sendcfg and writing the cfg snap
// command.
case 58:
this.state = 59;
if (true) break;

case 59:
//if
this.state = 64;
if ((_rsp.data).equalsIgnoreCase("True")) { 
this.state = 61;
}else {
this.state = 63;
}if (true) break;

case 61:
this.state = 64;
parent._sendcfg = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 63:
this.state = 64;
parent._sendcfg = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 64:
this.state = 155;
parent.mostCurrent._starter._writedata(BA.NumberToString(parent.mostCurrent._constants._bt_cfg_snap));
 if (true) break;

// Config snap reply: same link, view-dialog and flag handling as the log snap at 34.
case 66:
this.state = 67;
if (true) break;

case 67:
//if
this.state = 88;
if (_rsp.data.length()>0 && _rsp.data.contains("HTTP")) { 
this.state = 69;
}else {
this.state = 81;
}if (true) break;

case 69:
this.state = 70;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 70:
//if
this.state = 79;
if (_bdone==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 72;
}if (true) break;

case 72:
this.state = 73;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to view the file ?"),BA.ObjectToCharSequence("View Config"),"Yes","","No",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 214;
return;
case 214:
this.state = 73;
_result = (int) result[0];
if (true) break;

case 73:
//if
this.state = 78;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 75;
}else if(_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 77;
}if (true) break;

case 75:
this.state = 78;
_bdone = anywheresoftware.b4a.keywords.Common.True;
parent.mostCurrent._main._webpage = _rsp.data;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("WebViewer"));
 if (true) break;

case 77:
this.state = 78;
_bdone = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 78:
this.state = 70;
if (true) break;

case 79:
this.state = 88;
 if (true) break;

case 81:
this.state = 82;
if (true) break;

case 82:
//if
this.state = 87;
if (parent._sendcfg==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 84;
}else {
this.state = 86;
}if (true) break;

case 84:
this.state = 87;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("CFG Snap Complete - Uploading.."),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 86:
this.state = 87;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("CFG Snap Complete - Send_CFG is disabled"),anywheresoftware.b4a.keywords.Common.False);
_bdone = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 87:
this.state = 88;
 if (true) break;

case 88:
this.state = 155;
if (true) break;

// Beat send-flag reply: stores _sendbeat and writes the beat snap command.
case 90:
this.state = 91;
if (true) break;

case 91:
//if
this.state = 96;
if ((_rsp.data).equalsIgnoreCase("True")) { 
this.state = 93;
}else {
this.state = 95;
}if (true) break;

case 93:
this.state = 96;
parent._sendbeat = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 95:
this.state = 96;
parent._sendbeat = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 96:
this.state = 155;
parent.mostCurrent._starter._writedata(BA.NumberToString(parent.mostCurrent._constants._bt_beat_snap));
 if (true) break;

// Beat snap reply, handled like the log snap: the progress dialog is hidden only on the link
// branch or when sending is disabled.
case 98:
this.state = 99;
if (true) break;

case 99:
//if
this.state = 120;
if (_rsp.data.length()>0 && _rsp.data.contains("HTTP")) { 
this.state = 101;
}else {
this.state = 113;
}if (true) break;

case 101:
this.state = 102;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 102:
//if
this.state = 111;
if (_bdone==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 104;
}if (true) break;

case 104:
this.state = 105;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to view the file ?"),BA.ObjectToCharSequence("View Beats"),"Yes","","No",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 215;
return;
case 215:
this.state = 105;
_result = (int) result[0];
if (true) break;

case 105:
//if
this.state = 110;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 107;
}else if(_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 109;
}if (true) break;

case 107:
this.state = 110;
_bdone = anywheresoftware.b4a.keywords.Common.True;
parent.mostCurrent._main._webpage = _rsp.data;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("WebViewer"));
 if (true) break;

case 109:
this.state = 110;
_bdone = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 110:
this.state = 102;
if (true) break;

case 111:
this.state = 120;
 if (true) break;

case 113:
this.state = 114;
if (true) break;

case 114:
//if
this.state = 119;
if (parent._sendbeat==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 116;
}else {
this.state = 118;
}if (true) break;

case 116:
this.state = 119;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("BEAT Snap Complete - Uploading.."),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 118:
this.state = 119;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("BEAT Snap Complete - Send_BEAT is disabled"),anywheresoftware.b4a.keywords.Common.False);
_bdone = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 119:
this.state = 120;
 if (true) break;

case 120:
this.state = 155;
if (true) break;

// Peak send-flag reply: stores _sendpeak and writes the peak snap command.
case 122:
this.state = 123;
if (true) break;

case 123:
//if
this.state = 128;
if ((_rsp.data).equalsIgnoreCase("True")) { 
this.state = 125;
}else {
this.state = 127;
}if (true) break;

case 125:
this.state = 128;
parent._sendpeak = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 127:
this.state = 128;
parent._sendpeak = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 128:
this.state = 155;
parent.mostCurrent._starter._writedata(BA.NumberToString(parent.mostCurrent._constants._bt_peak_snap));
 if (true) break;

// Unlike the other snap replies, the peak snap hides the progress dialog before testing for a
// link, so it is also hidden on the uploading branch.
case 130:
this.state = 131;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 131:
//if
this.state = 152;
if (_rsp.data.length()>0 && _rsp.data.contains("HTTP")) { 
this.state = 133;
}else {
this.state = 145;
}if (true) break;

case 133:
this.state = 134;
 if (true) break;

case 134:
//if
this.state = 143;
if (_bdone==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 136;
}if (true) break;

case 136:
this.state = 137;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to view the file ?"),BA.ObjectToCharSequence("View Peaks"),"Yes","","No",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 216;
return;
case 216:
this.state = 137;
_result = (int) result[0];
if (true) break;

case 137:
//if
this.state = 142;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 139;
}else if(_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 141;
}if (true) break;

case 139:
this.state = 142;
_bdone = anywheresoftware.b4a.keywords.Common.True;
parent.mostCurrent._main._webpage = _rsp.data;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("WebViewer"));
 if (true) break;

case 141:
this.state = 142;
_bdone = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 142:
this.state = 134;
if (true) break;

case 143:
this.state = 152;
 if (true) break;

case 145:
this.state = 146;
if (true) break;

case 146:
//if
this.state = 151;
if (parent._sendpeak==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 148;
}else {
this.state = 150;
}if (true) break;

case 148:
this.state = 151;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("PEAK Snap Complete - Uploading.."),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 150:
this.state = 151;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("PEAK Snap Complete - Send_PEAK is disabled"),anywheresoftware.b4a.keywords.Common.False);
_bdone = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 151:
this.state = 152;
 if (true) break;

case 152:
this.state = 155;
if (true) break;

// No progress dialog is shown when the OTAP command is sent, so this branch only shows a toast.
case 154:
this.state = 155;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("OTAP Command accepted"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

// Join point for every success branch.
case 155:
this.state = 212;
 if (true) break;

// Every failure reply hides the progress dialog first, whatever its command.
case 157:
this.state = 158;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 158:
//select
this.state = 211;
// Only the four snap codes get their own messages; failed send-flag replies and every other code
// go to the default branch and to _utilities._showerror.
switch (BA.switchObjectToInt(_rsp.CMD,mostCurrent._constants._bt_beat_snap,mostCurrent._constants._bt_peak_snap,mostCurrent._constants._bt_cfg_snap,mostCurrent._constants._bt_log_snap)) {
case 0: {
this.state = 160;
if (true) break;
}
case 1: {
this.state = 174;
if (true) break;
}
case 2: {
this.state = 188;
if (true) break;
}
case 3: {
this.state = 196;
if (true) break;
}
default: {
this.state = 210;
if (true) break;
}
}
;
 break;
case 160:
this.state = 161;
if (true) break;

case 161:
//if
this.state = 166;
// The two result code checks are separate ifs; an RC that equals neither _err_cmd_fail nor
// _err_disabled shows no toast for this snap.
if (_rsp.RC==mostCurrent._constants._err_cmd_fail) { 
this.state = 163;
}if (true) break;

case 163:
this.state = 166;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("BEAT Snap Complete - No BEAT records"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 166:
this.state = 167;
if (true) break;

case 167:
//if
this.state = 172;
if (_rsp.RC==mostCurrent._constants._err_disabled) { 
this.state = 169;
}if (true) break;

case 169:
this.state = 172;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("BEAT Snap Failed - Send Beats Disabled"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 172:
this.state = 211;
 if (true) break;

case 174:
this.state = 175;
if (true) break;

case 175:
//if
this.state = 180;
if (_rsp.RC==mostCurrent._constants._err_cmd_fail) { 
this.state = 177;
}if (true) break;

case 177:
this.state = 180;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("PEAK Snap Complete - No PEAK records"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 180:
this.state = 181;
if (true) break;

case 181:
//if
this.state = 186;
if (_rsp.RC==mostCurrent._constants._err_disabled) { 
this.state = 183;
}if (true) break;

case 183:
this.state = 186;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("PEAK Snap Failed - Send Peaks Disabled"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 186:
this.state = 211;
 if (true) break;

case 188:
this.state = 189;
if (true) break;

case 189:
//if
this.state = 194;
// The config snap checks only _err_disabled; other failure codes end with no message.
if (_rsp.RC==mostCurrent._constants._err_disabled) { 
this.state = 191;
}if (true) break;

case 191:
this.state = 194;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("CFG Snap Failed - Send Cfg Disabled"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 194:
this.state = 211;
 if (true) break;

case 196:
this.state = 197;
if (true) break;

case 197:
//if
this.state = 202;
if (_rsp.RC==mostCurrent._constants._err_cmd_fail) { 
this.state = 199;
}if (true) break;

case 199:
this.state = 202;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("LOG Snap Complete - No LOG records"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 202:
this.state = 203;
if (true) break;

case 203:
//if
this.state = 208;
if (_rsp.RC==mostCurrent._constants._err_disabled) { 
this.state = 205;
}if (true) break;

case 205:
this.state = 208;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("LOG Snap Failed - Send LOG Disabled"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 208:
this.state = 211;
 if (true) break;

case 210:
this.state = 211;
mostCurrent._utilities._showerror(mostCurrent.activityBA,_rsp.CMD,_rsp.RC);
 if (true) break;

// Every failure path passes here and marks the flow finished.
case 211:
this.state = 212;
_bdone = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 212:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Runs through the globals event on every afterFirstLayout, so each new instance gets fresh view
 * wrappers and all four send flags start as false.
 */
public static String  _globals() throws Exception{
mostCurrent._devicelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._addresslbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._beatsnapbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._peaksnapbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._statgetbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._beatsnapbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._peaksnapbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._back_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_sendlog = false;
_sendcfg = false;
_sendbeat = false;
_sendpeak = false;
mostCurrent._logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * Confirm-then-send flow for the idle command, with the same states as the clean flow.
 */
public static void  _idlebtn_click() throws Exception{
ResumableSub_IdleBtn_Click rsub = new ResumableSub_IdleBtn_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_IdleBtn_Click extends BA.ResumableSub {
public ResumableSub_IdleBtn_Click(com.cyrivia.btconsole.adminmenu parent) {
this.parent = parent;
}
com.cyrivia.btconsole.adminmenu parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure you want to idle the Sensor?"),BA.ObjectToCharSequence("Idle Sensor"),"Yes","Cancel","",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_result = (int) result[0];
if (true) break;

case 1:
//if
this.state = 6;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// parent is null here; _sendcommand is static, so the call does not dereference it.
parent._sendcommand(parent.mostCurrent._constants._bt_sensor_idle);
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Operation Cancelled"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Opens the fault list screen by its activity name.
 */
public static String  _lastfaultbtn_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(("FaultList")));
return "";
}
/**
 * Tapping the logo shows version information through utilities.
 */
public static String  _logo_click() throws Exception{
mostCurrent._utilities._showversion(mostCurrent.activityBA);
return "";
}
/**
 * First step of the log snapshot: the reply to this send-flag command triggers the log snap write.
 */
public static String  _logsnapbtn_click() throws Exception{
_sendcommand(mostCurrent._constants._bt_cfg_get_set_main_send_log);
return "";
}
/**
 * Empty; dialog results reach the resumable subs that wait on msgbox_result, not this sub.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Asks for the new battery capacity in a modal dialog. The callback is registered before the
 * dialog opens; on Accept a progress dialog is shown and the code and input are sent joined by a
 * comma, for example code C with input 56000 gives C,56000. The text is sent exactly as entered.
 */
public static String  _newbatbtn_click() throws Exception{
int _result = 0;
InputDialog _id = null;
_id = new InputDialog();
mostCurrent._starter._setcallback(getObject(),"CmdResponse");
// numeric input only
_id.setInputType(2);
_result = _id.Show("Battery Capacity in millamp Hour(mAh) (e.g. 4x14Ah=56000mAh","Reset Battery Capacity","Accept","Cancel","",mostCurrent.activityBA,(Bitmap) anywheresoftware.b4a.keywords.Common.Null);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Resetting battery capacity"));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_newbat_set)+","+_id.getInput());
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Command Cancelled"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Two-stage OTAP flow: an async confirmation first, then a modal version input; only after both
 * does the command go out.
 */
public static void  _otapbtn_click() throws Exception{
ResumableSub_OtapBtn_Click rsub = new ResumableSub_OtapBtn_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_OtapBtn_Click extends BA.ResumableSub {
public ResumableSub_OtapBtn_Click(com.cyrivia.btconsole.adminmenu parent) {
this.parent = parent;
}
com.cyrivia.btconsole.adminmenu parent;
InputDialog _id = null;
int _ret = 0;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_id = new InputDialog();
_ret = 0;
// The input dialog is set up before the confirmation and shown only if the user answers Yes.
_id.setPasswordMode(anywheresoftware.b4a.keywords.Common.False);
// numeric input only
_id.setInputType(2);
// The hint describes the expected version format; the input is only limited to numeric entry, not
// checked for length.
_id.setHint("Enter 5-digit release (e.g. 5.0.38 = 50038)");
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure you want to download new MAIN firmware?"),BA.ObjectToCharSequence("OTAP Main F/W"),"Yes","Cancel","",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 1;
_result = (int) result[0];
if (true) break;

case 1:
//if
this.state = 12;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
// Show blocks until the input dialog closes and returns the button pressed.
_ret = _id.Show("Enter version","OTAP Version","OK","Cancel","",mostCurrent.activityBA,(Bitmap) anywheresoftware.b4a.keywords.Common.Null);
 if (true) break;

case 4:
//if
this.state = 9;
// OK sends the command and Cancel shows a toast; any other result ends the flow without a message.
if (_ret==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 6;
}else if(_ret==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
parent.mostCurrent._starter._setcallback(adminmenu.getObject(),"CmdResponse");
// Sent as the OTAP code and the entered version joined by a comma; no progress dialog is shown for
// this command.
parent.mostCurrent._starter._writedata(BA.NumberToString(parent.mostCurrent._constants._bt_otap_main)+","+_id.getInput());
 if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Operation Cancelled"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 9:
this.state = 12;
 if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Operation Cancelled"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 12:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * First step of the peak snapshot: the reply to this send-flag command triggers the peak snap
 * write.
 */
public static String  _peaksnapbtn_click() throws Exception{
_sendcommand(mostCurrent._constants._bt_cfg_get_set_main_send_peak);
return "";
}
/**
 * Confirm-then-send flow for power off; the message warns that the device must then be switched on
 * by hand.
 */
public static void  _pwroffbtn_click() throws Exception{
ResumableSub_PwrOffBtn_Click rsub = new ResumableSub_PwrOffBtn_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_PwrOffBtn_Click extends BA.ResumableSub {
public ResumableSub_PwrOffBtn_Click(com.cyrivia.btconsole.adminmenu parent) {
this.parent = parent;
}
com.cyrivia.btconsole.adminmenu parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure you want to power off the Device?"+anywheresoftware.b4a.keywords.Common.CRLF+"Once powered off, you must manually power it back on"),BA.ObjectToCharSequence("Power Down"),"Yes","Cancel","",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_result = (int) result[0];
if (true) break;

case 1:
//if
this.state = 6;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._sendcommand(parent.mostCurrent._constants._bt_pwroff);
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Operation Cancelled"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Same input pattern as the battery reset: the prompt asks for 0 or 1, but any numeric text is
 * sent after the comma.
 */
public static String  _pwrsavebtn_click() throws Exception{
int _result = 0;
InputDialog _id = null;
_id = new InputDialog();
mostCurrent._starter._setcallback(getObject(),"CmdResponse");
// numeric input only
_id.setInputType(2);
_result = _id.Show("Power Save Mode (0=OFF, 1=ON","Power SaveMode","Accept","Cancel","",mostCurrent.activityBA,(Bitmap) anywheresoftware.b4a.keywords.Common.Null);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Setting Power Save Mode"));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_pwrsave)+","+_id.getInput());
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Command Cancelled"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Confirm-then-send flow for resetting sequence numbers.
 */
public static void  _reseqbtn_click() throws Exception{
ResumableSub_ReseqBtn_Click rsub = new ResumableSub_ReseqBtn_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_ReseqBtn_Click extends BA.ResumableSub {
public ResumableSub_ReseqBtn_Click(com.cyrivia.btconsole.adminmenu parent) {
this.parent = parent;
}
com.cyrivia.btconsole.adminmenu parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure you want to reset the Sequence Numbers?"),BA.ObjectToCharSequence("Reset Sequence"),"Yes","Cancel","",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_result = (int) result[0];
if (true) break;

case 1:
//if
this.state = 6;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._sendcommand(parent.mostCurrent._constants._bt_reset_sequence);
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Operation Cancelled"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Confirm-then-send flow for the device reset; its success reply starts Main.
 */
public static void  _resetbtn_click() throws Exception{
ResumableSub_ResetBtn_Click rsub = new ResumableSub_ResetBtn_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_ResetBtn_Click extends BA.ResumableSub {
public ResumableSub_ResetBtn_Click(com.cyrivia.btconsole.adminmenu parent) {
this.parent = parent;
}
com.cyrivia.btconsole.adminmenu parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure you want to reset the Device?"+anywheresoftware.b4a.keywords.Common.CRLF+"You will need to reconnect if so"),BA.ObjectToCharSequence("Reset Device"),"Yes","Cancel","",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_result = (int) result[0];
if (true) break;

case 1:
//if
this.state = 6;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._sendcommand(parent.mostCurrent._constants._bt_reset_main);
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Operation Cancelled"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Confirm-then-send flow for the modem reset.
 */
public static void  _resetmodembtn_click() throws Exception{
ResumableSub_ResetModemBtn_Click rsub = new ResumableSub_ResetModemBtn_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_ResetModemBtn_Click extends BA.ResumableSub {
public ResumableSub_ResetModemBtn_Click(com.cyrivia.btconsole.adminmenu parent) {
this.parent = parent;
}
com.cyrivia.btconsole.adminmenu parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure you want to reset the Modem?"),BA.ObjectToCharSequence("Reset Modem"),"Yes","Cancel","",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_result = (int) result[0];
if (true) break;

case 1:
//if
this.state = 6;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._sendcommand(parent.mostCurrent._constants._bt_reset_modem);
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Operation Cancelled"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Confirm-then-send flow for the sensor reset.
 */
public static void  _resetsensorbtn_click() throws Exception{
ResumableSub_ResetSensorBtn_Click rsub = new ResumableSub_ResetSensorBtn_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_ResetSensorBtn_Click extends BA.ResumableSub {
public ResumableSub_ResetSensorBtn_Click(com.cyrivia.btconsole.adminmenu parent) {
this.parent = parent;
}
com.cyrivia.btconsole.adminmenu parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure you want to reset the Sensor?"),BA.ObjectToCharSequence("Reset Sensor"),"Yes","Cancel","",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_result = (int) result[0];
if (true) break;

case 1:
//if
this.state = 6;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._sendcommand(parent.mostCurrent._constants._bt_reset_sensor);
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Operation Cancelled"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Sends the sensor run command at once, with no confirmation dialog.
 */
public static String  _resumebtn_click() throws Exception{
_sendcommand(mostCurrent._constants._bt_sensor_run);
return "";
}
public static String  _schedstatbtn_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(("ScheduleStatus")));
return "";
}
/**
 * Shared send path: shows the waiting dialog, registers CmdResponse as the callback, then writes
 * the command as decimal text. The callback is set before writing so the reply to this command is
 * routed to this class; CmdResponse hides the dialog when the reply arrives.
 */
public static String  _sendcommand(int _cmd) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Waiting for Sensor to Acknowledge"));
mostCurrent._starter._setcallback(getObject(),"CmdResponse");
mostCurrent._starter._writedata(BA.NumberToString(_cmd));
return "";
}
public static String  _statgetbtn_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(("StatGet")));
return "";
}
public static String  _sysstatbtn_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(("SystemStatus")));
return "";
}
public static String  _tasklistbtn_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(("TaskList")));
return "";
}
/**
 * Nothing is kept per process for this screen.
 */
public static String  _process_globals() throws Exception{
return "";
}

/**
 * Posted by onResume; when run, it clears the paused flag and raises activity_resume, but only if
 * the instance it was made for is still current.
 */
private static class ResumeMessage implements Runnable {
    /**
     * Weak so a queued message does not keep a replaced activity alive.
     */
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    @Override
    public void run() {
        adminmenu mc = mostCurrent;
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (adminmenu) Resume **");
        // Checked again after logging in case mostCurrent changed in between.
        if (mc != mostCurrent)
            return;
		processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
    }
}
/**
 * Class used as the callback target registered with the starter.
 */
public static Class<?> getObject() {
		return adminmenu.class;
	}
/**
 * Caches whether activity_keypress exists; looked up on the first key press only.
 */
private Boolean onKeySubExist = null;
public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // A hook that returns true consumes the key before any event sub sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // Back on API 18 and later is reported as handled at once and the event runs later
            // through a post; other keys are handled synchronously.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
            else {
                // The key counts as handled only when runDirectly returns true; otherwise it goes
                // to the default handling.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
	    int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * Raises activity_keypress and treats a null or true result as handled. When the sub
		 * returns false for Back, the activity is finished here instead.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
    		if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
/**
 * Caches whether activity_keyup exists; a null or true result from it consumes the key.
 */
private Boolean onKeyUpSubExist = null;
public boolean onKeyUp(int keyCode, KeyEvent event)  {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
		    Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
    	    if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null while creation is still waiting for the layout, so no pause event is
        // raised for such an instance.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Closes any open message box before the pause event.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (adminmenu) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (adminmenu) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Normal pause: marks the process as paused and clears mostCurrent so static subs stop
        // using this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only paused, not finishing, is remembered so the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference so a later onCreate has nothing left to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}

    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current again before anything else so that the posted ResumeMessage matches this
        // instance.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // Results go to processBA first; the hook receives only the request and result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
    /**
     * Raises the globals event, which runs _globals.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

/**
 * Raises one activity_permissionresult event per entry, each with the permission name and whether
 * its grant result equals 0; both arrays are indexed by the length of permissions.
 */
public void onRequestPermissionsResult(int requestCode,
    String[] permissions, int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}
/**
 * Invokes initializeProcessGlobals on the main class by reflection; any failure is rethrown as a
 * RuntimeException, which aborts afterFirstLayout.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
	@Override
	protected void onStart() {
		super.onStart();
        // Forwards the start to any registered hook.
        processBA.runHook("onstart", this, null);
	}

	@Override
	protected void onStop() {
	    super.onStop();
        // Forwards the stop to any registered hook.
        processBA.runHook("onstop", this, null);
    }
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when the sub exists, with the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Turns a menu item click into the eventName_click event with the item title as sender; the
	 * click is always consumed.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button by reflection only when a home click sub exists;
            // failures are printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true replaces the default menu building.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // Items flagged for the bar are shown there on API 11 and later through reflection;
            // errors are printed and the item stays in the menu.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
					    android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased with the BA culture before the listener is built.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home item raises a sub here; other items go to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook is called, but the menu is always shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * Appends items in call order; onCreateOptionsMenu adds them to the menu in that order.
  */
 public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
}
