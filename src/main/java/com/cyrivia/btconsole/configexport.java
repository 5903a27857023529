/*
 * Shows and edits the device's export settings over the Bluetooth link: the output formats for
 * vibration event, wave and peak data, the units for three quantities (acceleration, velocity and
 * displacement, going by the unit lists), and the tilt alert, data and beat formats. Creation
 * loads the layout, fills the spinners from option arrays and starts a read. Reads and writes are
 * chains: each reply handler, registered with the starter by name, sends the next command until
 * the last setting. The static flags bmodified and buploaded decide what Back does: offer an
 * upload, offer CFG APPLY, or just close. The rest forwards Android lifecycle callbacks to B4A
 * event subs.
 */
package com.cyrivia.btconsole;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The static B4A subs below reach views only through mostCurrent, so they must run while an
 * instance is current.
 */
public class configexport extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set; the layout
	 * poll returns when it is null.
	 */
	public static configexport mostCurrent;
	/**
	 * Set by WaitForLayout once the root view has a nonzero width; reset in each onCreate so the
	 * poll runs again for a new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed to that
	 * sub as FirstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide B4A context, created by the first onCreate and reused by later instances; it
	 * dispatches this activity's events by sub name.
	 */
	public static BA processBA;
	/**
	 * Per-instance context bound to the layout; it stays null until afterFirstLayout runs, and
	 * onResume uses that to tell creation apart from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * it and keep one instance alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked active and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached subExists results, filled on the first key event; null means not yet checked.
     */
    private Boolean onKeySubExist = null, onKeyUpSubExist = null;
	public Common __c = null;
public LabelWrapper _devicelabel = null;
public LabelWrapper _addresslbl = null;
/**
 * Set when the whole write chain has finished without error and cleared after a successful CFG
 * APPLY; while set, Back offers to apply.
 */
public static boolean _buploaded = false;
/**
 * Marks spinner values that have not been sent; in this class only the defaults button sets it,
 * and only a completed write chain clears it.
 */
public static boolean _bmodified = false;
public ButtonWrapper _dfltbtn = null;
public ButtonWrapper _refreshbtn = null;
public SpinnerWrapper _tiltalertspin = null;
public SpinnerWrapper _tiltbeatspin = null;
public SpinnerWrapper _tiltdataspin = null;
public ButtonWrapper _updatebtn = null;
public ButtonWrapper _back_btn = null;
/**
 * Format choices: the wave data spinner gets three, every other format spinner two; the selected
 * index, not the text, is what goes to the device.
 */
public static String[] _expopts2 = null;
public static String[] _expopts3 = null;
public SpinnerWrapper _vibralertspin = null;
public SpinnerWrapper _vibrdataspin = null;
public SpinnerWrapper _vibrpeakspin = null;
/**
 * The order of each unit list must match the device unit codes, since writing adds the index to a
 * base code and reading recovers it by subtraction and modulo.
 */
public static String[] _ppaunits = null;
public static String[] _ppvunits = null;
public static String[] _ppdunits = null;
public SpinnerWrapper _ppaunitspin = null;
public SpinnerWrapper _ppdunitspin = null;
public SpinnerWrapper _ppvunitspin = null;
public PanelWrapper _vibrationpanel = null;
public PanelWrapper _vwpanel = null;
public ImageViewWrapper _logo = null;
public dateutils _dateutils = null;
public main _main = null;
public constants _constants = null;
public configvw _configvw = null;
public utilities _utilities = null;
public adminmenu _adminmenu = null;
public adminmenusa _adminmenusa = null;
public batterystatus _batterystatus = null;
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
public starter _starter = null;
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

/**
 * Runs the main module's process globals by reflection; any failure is rethrown unchecked and
 * stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Set first so the layout poll and later callbacks find this instance.
        mostCurrent = this;
		// Only the first instance in the process builds processBA and records the display density
		// scale; later instances instead finish a stale paused one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.cyrivia.btconsole", "com.cyrivia.btconsole.configexport");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (configexport).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout clears the flag after activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, which is why these steps come
		// first.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
		// Drops the previous instance's context until afterFirstLayout sets the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so WaitForLayout does its work for this instance even if an earlier instance
		// already completed it.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when the starter helper returns true; wl is also
        // handed to that helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Builds the activity context once the root view has real dimensions, then raises globals,
	 * activity_create and activity_resume in that order.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll was waiting.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.cyrivia.btconsole", "com.cyrivia.btconsole.configexport");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the layout about to be loaded.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.cyrivia.btconsole.configexport", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before the activity globals, and both before activity_create,
        // because _activity_create reads the option arrays that Globals fills.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (configexport) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst is cleared only after this event, so only the first instance of the process sees
        // true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current during activity_create, resume is not raised for this
		// one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (configexport) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection, so the menu is rebuilt from items added
        // during creation.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Items are only collected here and become real menu entries in onCreateOptionsMenu; the list
	 * is created on first use.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler for it exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// If no items were added, no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // setShowAsAction is called by reflection and only from platform level 11, and only
            // for items flagged addToBar.
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with the B4A culture so they match the sub lookup; for
			// example an event name of Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // This is the platform id of the action bar home item, raised as activity_actionbarhomeclick.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook's return value is ignored; this method always returns true.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName_click with the item title as the sender and always reports the click as
	 * handled.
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
    public static Class<?> getObject() {
		return configexport.class;
	}
    /**
     * Returns true when the key is consumed: by a hook, by the posted Back handling, or by
     * activity_keypress returning true or nothing.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From platform level 18 on, Back is always consumed here and handled in a later
			// message, where the sub decides whether to finish.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are passed to the sub at once, and its answer decides whether the
				// platform sees them.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return false;
    }
    /**
     * Applies the answer of activity_keypress: true or no value keeps the activity open, false on
     * Back finishes it, and false on any other key passes the key on.
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result counts as handled, the same as true.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				// This class's _activity_keypress returns True for Back, so for Back this branch
				// is not reached and the sub calls Finish itself.
				finish();
				return true;
			}
			return false;
		}
		
    }
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeyDownHandler(keyCode, event))
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}
	 @Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Same pattern as key down but without the delayed Back path.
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
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing to pause if creation never reached afterFirstLayout.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event runs.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (configexport) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (configexport) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause clears mostCurrent; static subs that use it must not run until the
        // next resume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused but unfinished instance is remembered so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the stale-instance reference so a new onCreate does not try to finish a destroyed
		// activity.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised directly, and the message checks that it still
        	// targets the current instance.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly and drops the resume if another instance became current or this
     * one paused before the message ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
	        processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (configexport) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	      @Override
		protected void onActivityResult(int requestCode, int resultCode,
		    Intent data) {
              // The B4A context gets the full result first; hooks then see only the request and
              // result codes, not the intent.
              processBA.onActivityResult(requestCode, resultCode, data);
              processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
              
	      }
	            private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Raises activity_permissionresult once per permission with a granted flag; 0 is the
    // platform's granted code, so results of {0, -1} for two permissions raise true and then
    // false.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}

/**
 * This runs after Globals, which fills the option arrays loaded into the spinners below. The
 * device is read on every creation. Update stays disabled until a read completes.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loading the layout binds the view fields created in Globals to the views of CfgExport.bal, and
// every step below needs that.
mostCurrent._activity.LoadLayout("CfgExport.bal",mostCurrent.activityBA);
mostCurrent._utilities._setlogodeviceinfo(mostCurrent.activityBA,mostCurrent._devicelabel,mostCurrent._addresslbl,mostCurrent._logo);
mostCurrent._updatebtn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Spinner contents fix what each index means, which the device protocol relies on.
mostCurrent._vibralertspin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_expopts2));
mostCurrent._vibrdataspin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_expopts3));
mostCurrent._vibrpeakspin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_expopts2));
mostCurrent._tiltalertspin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_expopts2));
mostCurrent._tiltdataspin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_expopts2));
mostCurrent._tiltbeatspin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_expopts2));
mostCurrent._ppaunitspin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_ppaunits));
mostCurrent._ppvunitspin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_ppvunits));
mostCurrent._ppdunitspin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_ppdunits));
 // Vibration settings are only shown on devices with a vibration sensor
if (mostCurrent._main._bhasvibr) { 
mostCurrent._vibrationpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._vwpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
// With the vibration panel shown, vwpanel sits below it at 375 dip; without it, vwpanel moves up
// to 110 dip to fill the gap.
mostCurrent._vwpanel.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent(375));
 }else {
mostCurrent._vibrationpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._vwpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._vwpanel.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent(110));
 };
mostCurrent._utilities._fixeditfields(mostCurrent.activityBA,mostCurrent._activity.getObject());
// Returns as soon as the first read request is sent; the replies arrive in GetResponse.
_refreshbtn_click();
return "";
}
/**
 * Back does not leave directly while work is pending: unsent spinner changes come first, then an
 * upload not yet applied, and it finishes only when there are neither. Back always returns True,
 * so the platform does not also close the screen.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
if (_bmodified) { 
_uploadchanges();
 }else 
{ if (_buploaded) { 
_applychanges();
 }else {
mostCurrent._activity.Finish();
 }}
;
return anywheresoftware.b4a.keywords.Common.True;
 };
// Other keys return False so normal handling continues.
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Asks whether to make the uploaded settings persistent: Yes sends CFG APPLY and waits in
 * ApplyResponse, No closes the screen without applying, and Cancel stays on the screen.
 */
public static String  _applychanges() throws Exception{
int _userresponse = 0;
_userresponse = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Make EXPORT changes persistent (CFG APPLY)?"),BA.ObjectToCharSequence("CFG APPLY"),"Yes","Cancel","No",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_userresponse==DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("CFG APPLY in progress"));
mostCurrent._starter._setcallback(getObject(),"ApplyResponse");
// Sends only the command number with no value, unlike the set requests, which append a comma and a
// value.
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_apply));
 }else 
{ if (_userresponse==DialogResponse.NEGATIVE) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Changes will be discarded at next reset!"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No Action Taken"),anywheresoftware.b4a.keywords.Common.False);
 }};
return "";
}
/**
 * Ends the APPLY wait; a nonzero RC keeps the screen open with buploaded still set so the next
 * Back asks again, while RC 0 clears buploaded and closes.
 */
public static String  _applyresponse(utilities._btresponse _resp) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_resp.RC!=0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Config Apply failed"),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Config Apply OK"),anywheresoftware.b4a.keywords.Common.True);
_buploaded = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * This uses the same decision order as the Back key in Activity_KeyPress.
 */
public static String  _back_btn_click() throws Exception{
if (_bmodified) { 
_uploadchanges();
 }else if (_buploaded) { 
_applychanges();
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Resets the selections without talking to the device: the wave data spinner goes to index 2
 * (BINARY) and every other spinner to its first entry (CSV, g, millimeter/sec, millimeter).
 * Setting bmodified makes Back offer an upload.
 */
public static String  _dfltbtn_click() throws Exception{
mostCurrent._vibralertspin.setSelectedIndex(0);
mostCurrent._vibrdataspin.setSelectedIndex(2);
mostCurrent._vibrpeakspin.setSelectedIndex(0);
mostCurrent._tiltalertspin.setSelectedIndex(0);
mostCurrent._tiltdataspin.setSelectedIndex(0);
mostCurrent._tiltbeatspin.setSelectedIndex(0);
mostCurrent._ppaunitspin.setSelectedIndex(0);
mostCurrent._ppvunitspin.setSelectedIndex(0);
mostCurrent._ppdunitspin.setSelectedIndex(0);
_bmodified = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Reply handler for the read chain; each reply sets one spinner and requests the next setting.
 * With vibration the order is event, wave, peak, ppa, ppv, ppd, alert, data, beat; without it the
 * chain starts at alert. A nonzero RC shows the error and closes the screen, abandoning the rest
 * of the chain.
 */
public static String  _getresponse(utilities._btresponse _resp) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("28323073","ConfigExport SetResponse CMD:"+BA.NumberToString(_resp.CMD)+" RC:"+BA.NumberToString(_resp.RC)+" Data:"+_resp.data,0);
if (_resp.RC!=0) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._utilities._showerror(mostCurrent.activityBA,_resp.CMD,_resp.RC);
mostCurrent._activity.Finish();
 }else {
 // Each answer fills its spinner and requests the next setting in the chain
switch (BA.switchObjectToInt(_resp.CMD,mostCurrent._constants._bt_cfg_get_set_export_event_fmt,mostCurrent._constants._bt_cfg_get_set_export_wave_fmt,mostCurrent._constants._bt_cfg_get_set_export_peak_fmt,mostCurrent._constants._bt_cfg_get_set_export_ppa_units,mostCurrent._constants._bt_cfg_get_set_export_ppv_units,mostCurrent._constants._bt_cfg_get_set_export_ppd_units,mostCurrent._constants._bt_cfg_get_set_export_alert_fmt,mostCurrent._constants._bt_cfg_get_set_export_data_fmt,mostCurrent._constants._bt_cfg_get_set_export_beat_fmt)) {
// Case numbers follow the order of the constants passed to switchObjectToInt, so case 0 is the
// event format reply; a CMD that matches none falls to default and the chain stops.
case 0: {
// data is parsed as a double and truncated, so "1" selects index 1; text that is not a number
// throws NumberFormatException out of this sub.
mostCurrent._vibralertspin.setSelectedIndex((int) (Double.parseDouble(_resp.data)));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_export_wave_fmt));
 break; }
case 1: {
mostCurrent._vibrdataspin.setSelectedIndex((int) (Double.parseDouble(_resp.data)));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_export_peak_fmt));
 break; }
case 2: {
mostCurrent._vibrpeakspin.setSelectedIndex((int) (Double.parseDouble(_resp.data)));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_export_ppa_units));
 break; }
case 3: {
 // Device unit codes are mapped back to spinner indexes
mostCurrent._ppaunitspin.setSelectedIndex((int) (Double.parseDouble(_resp.data)%2));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_export_ppv_units));
 break; }
case 4: {
// For example "3" gives (3 - 2) % 3 = 1, which selects inch/sec.
mostCurrent._ppvunitspin.setSelectedIndex((int) ((Double.parseDouble(_resp.data)-2)%3));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_export_ppd_units));
 break; }
case 5: {
// For example "7" gives (7 - 6) % 3 = 1, which selects inch.
mostCurrent._ppdunitspin.setSelectedIndex((int) ((Double.parseDouble(_resp.data)-6)%3));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_export_alert_fmt));
 break; }
case 6: {
mostCurrent._tiltalertspin.setSelectedIndex((int) (Double.parseDouble(_resp.data)));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_export_data_fmt));
 break; }
case 7: {
mostCurrent._tiltdataspin.setSelectedIndex((int) (Double.parseDouble(_resp.data)));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_export_beat_fmt));
 break; }
case 8: {
mostCurrent._tiltbeatspin.setSelectedIndex((int) (Double.parseDouble(_resp.data)));
// The dialog is hidden and Update enabled only after the last reply of the chain.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._updatebtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break; }
default: {
 break; }
}
;
 };
return "";
}
/**
 * Runs before activity_create on every creation, so both flags start false for each new instance,
 * and an upload that was never applied is no longer offered once the screen is recreated.
 */
public static String  _globals() throws Exception{
mostCurrent._devicelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._addresslbl = new anywheresoftware.b4a.objects.LabelWrapper();
_buploaded = anywheresoftware.b4a.keywords.Common.False;
_bmodified = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._dfltbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._refreshbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._tiltalertspin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._tiltbeatspin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._tiltdataspin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._updatebtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._back_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_expopts2 = new String[]{"CSV","JSON"};
_expopts3 = new String[]{"CSV","JSON","BINARY"};
mostCurrent._vibralertspin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._vibrdataspin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._vibrpeakspin = new anywheresoftware.b4a.objects.SpinnerWrapper();
_ppaunits = new String[]{"g","metres/sec^2"};
_ppvunits = new String[]{"millimeter/sec","inch/sec","mil/sec"};
_ppdunits = new String[]{"millimeter","inch","mil"};
mostCurrent._ppaunitspin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._ppdunitspin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._ppvunitspin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._vibrationpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._vwpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
public static String  _logo_click() throws Exception{
mostCurrent._utilities._showversion(mostCurrent.activityBA);
return "";
}
/**
 * Starts the read chain: GetResponse becomes the callback and only the first GET command is sent
 * here. Without vibration the chain starts at the alert format and skips the six vibration
 * settings. Refreshing does not clear bmodified.
 */
public static String  _refreshbtn_click() throws Exception{
mostCurrent._starter._setcallback(getObject(),"GetResponse");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Reading Values from Device"));
if (mostCurrent._main._bhasvibr) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_export_event_fmt));
 }else {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_export_alert_fmt));
 };
return "";
}
/**
 * Reply handler for the write chain; each acknowledgement sends the next setting as command,value.
 * A nonzero RC shows the error and closes the screen, leaving both flags unchanged.
 */
public static String  _setresponse(utilities._btresponse _resp) throws Exception{
if (_resp.RC!=0) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._utilities._showerror(mostCurrent.activityBA,_resp.CMD,_resp.RC);
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("28388614","Set SMS Response RC:"+BA.NumberToString(_resp.RC),0);
 // Each acknowledged setting triggers sending the next one
switch (BA.switchObjectToInt(_resp.CMD,mostCurrent._constants._bt_cfg_get_set_export_event_fmt,mostCurrent._constants._bt_cfg_get_set_export_wave_fmt,mostCurrent._constants._bt_cfg_get_set_export_peak_fmt,mostCurrent._constants._bt_cfg_get_set_export_ppa_units,mostCurrent._constants._bt_cfg_get_set_export_ppv_units,mostCurrent._constants._bt_cfg_get_set_export_ppd_units,mostCurrent._constants._bt_cfg_get_set_export_alert_fmt,mostCurrent._constants._bt_cfg_get_set_export_data_fmt,mostCurrent._constants._bt_cfg_get_set_export_beat_fmt)) {
// Acknowledging the event format sends the wave format next, for example the wave command number
// followed by ,2 when BINARY is selected.
case 0: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_export_wave_fmt)+","+BA.NumberToString(mostCurrent._vibrdataspin.getSelectedIndex()));
 break; }
case 1: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_export_peak_fmt)+","+BA.NumberToString(mostCurrent._vibrpeakspin.getSelectedIndex()));
 break; }
case 2: {
 // Unit values are sent as the base unit code plus the spinner index
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_export_ppa_units)+","+BA.NumberToString(mostCurrent._constants._meas_unit_g+mostCurrent._ppaunitspin.getSelectedIndex()));
 break; }
case 3: {
// The read chain undoes this with (code - 2) % 3, so both sides must use the same base code.
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_export_ppv_units)+","+BA.NumberToString(mostCurrent._constants._meas_unit_mms+mostCurrent._ppvunitspin.getSelectedIndex()));
 break; }
case 4: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_export_ppd_units)+","+BA.NumberToString(mostCurrent._constants._meas_unit_mm+mostCurrent._ppdunitspin.getSelectedIndex()));
 break; }
case 5: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_export_alert_fmt)+","+BA.NumberToString(mostCurrent._tiltalertspin.getSelectedIndex()));
 break; }
case 6: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_export_data_fmt)+","+BA.NumberToString(mostCurrent._tiltdataspin.getSelectedIndex()));
 break; }
case 7: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_export_beat_fmt)+","+BA.NumberToString(mostCurrent._tiltbeatspin.getSelectedIndex()));
 break; }
// The beat acknowledgement ends the chain: the changes now count as sent but not applied, so Back
// offers CFG APPLY.
case 8: {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_bmodified = anywheresoftware.b4a.keywords.Common.False;
_buploaded = anywheresoftware.b4a.keywords.Common.True;
 break; }
default: {
 break; }
}
;
 };
return "";
}
/**
 * Starts the write chain with the first setting and its spinner index, and SetResponse sends the
 * rest; without vibration it starts at the alert format, matching the read chain.
 */
public static String  _updatebtn_click() throws Exception{
mostCurrent._starter._setcallback(getObject(),"SetResponse");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Sending Values to Device"));
if (mostCurrent._main._bhasvibr) { 
// For example the event command number followed by ,1 when JSON is selected.
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_export_event_fmt)+","+BA.NumberToString(mostCurrent._vibralertspin.getSelectedIndex()));
 }else {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_export_alert_fmt)+","+BA.NumberToString(mostCurrent._tiltalertspin.getSelectedIndex()));
 };
return "";
}
/**
 * Yes starts the same write as the Update button, No closes the screen and drops the edits, and
 * Cancel leaves everything as it is.
 */
public static String  _uploadchanges() throws Exception{
int _userresponse = 0;
_userresponse = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("You made changes! Send to the device?"),BA.ObjectToCharSequence("Upload Changes"),"Yes","Cancel","No",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_userresponse==DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Upload in progress"));
// bmodified stays set until the write chain completes, so Back pressed before then asks again.
_updatebtn_click();
 }else 
{ if (_userresponse==DialogResponse.NEGATIVE) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Changes discarded!"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No Action Taken"),anywheresoftware.b4a.keywords.Common.False);
 }};
return "";
}

/**
 * Polls every 5 ms until the root layout has a nonzero width, then writes the measured size into
 * its layout params and runs afterFirstLayout.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
        
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		// Set before the call so any later poll returns early.
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
/**
 * Nothing is saved on pause; a recreated screen reads the device again in activity_create.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * No process globals of its own; the option arrays are filled in Globals.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
