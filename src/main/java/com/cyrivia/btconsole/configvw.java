/*
 * Reads and writes the settings of one VW channel at a time on a connected device, and carries the
 * BA runtime's activity lifecycle plumbing. The lifecycle methods build one process-wide BA and
 * wait for the first layout pass. They then raise the globals, activity_create and activity_resume
 * events, which reach the static underscore methods below. Each device exchange registers a
 * callback name with the starter and writes one command string. The reply arrives in the named
 * method, which updates one control and sends the next command, so reading and writing run as
 * chains of single requests. The static flags _bmodified and _buploaded and the position
 * _channelidx are shared by every handler and decide what leaving the screen does.
 */
package com.cyrivia.btconsole;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The static handlers reach the live screen only through mostCurrent. It is set in onCreate and
 * onResume, and set to null by a real pause.
 */
public class configvw extends Activity implements B4AActivity{
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Set by a pause that is not finishing, so that a later onCreate can finish that older
     * instance. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    public static configvw mostCurrent;
	public static BA processBA;
	/**
	 * Stays true until the first activity_create in this process has been raised. It is passed as
	 * the FirstTime argument and also gates the one-time SHELL event.
	 */
	static boolean isFirst = true;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * True when the controls hold edits that have not been sent to the device. Back and the back
	 * button check it before _buploaded, so unsent edits are always offered for upload first.
	 */
	public static boolean _bmodified;
/**
 * True after a complete write chain has been acknowledged and before CFG APPLY succeeds. While it
 * is set, leaving the screen asks whether to make the changes persistent.
 */
public static boolean _buploaded;
/**
 * Zero-based position in the channel spinner. Every per-channel command sends _channelidx+1, so
 * position 0 is device channel 1.
 */
public static int _channelidx;
public anywheresoftware.b4a.keywords.Common __c;
public anywheresoftware.b4a.objects.LabelWrapper _devicelabel;
public anywheresoftware.b4a.objects.LabelWrapper _addresslbl;
public anywheresoftware.b4a.objects.EditTextWrapper _beatratefld;
public anywheresoftware.b4a.objects.EditTextWrapper _bvalfld;
public anywheresoftware.b4a.objects.SpinnerWrapper _chanspin;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _enablecb;
public anywheresoftware.b4a.objects.SpinnerWrapper _excspin;
public anywheresoftware.b4a.objects.SpinnerWrapper _gaugetypespin;
public anywheresoftware.b4a.objects.EditTextWrapper _kohmfld;
public anywheresoftware.b4a.objects.EditTextWrapper _rearmsecfld;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _rebasecb;
public anywheresoftware.b4a.objects.SpinnerWrapper _tempspin;
public anywheresoftware.b4a.objects.EditTextWrapper _trigfld;
public anywheresoftware.b4a.objects.ButtonWrapper _refreshbtn;
public anywheresoftware.b4a.objects.ButtonWrapper _updatebtn;
public anywheresoftware.b4a.objects.ButtonWrapper _back_btn;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _trigcb;
public anywheresoftware.b4a.objects.ImageViewWrapper _logo;
public anywheresoftware.b4a.objects.LabelWrapper _scan_btn;
public b4a.example.dateutils _dateutils;
public com.cyrivia.btconsole.main _main;
public com.cyrivia.btconsole.constants _constants;
public com.cyrivia.btconsole.utilities _utilities;
public com.cyrivia.btconsole.adminmenu _adminmenu;
public com.cyrivia.btconsole.adminmenusa _adminmenusa;
public com.cyrivia.btconsole.batterystatus _batterystatus;
public com.cyrivia.btconsole.configexport _configexport;
public com.cyrivia.btconsole.configflatfiles _configflatfiles;
public com.cyrivia.btconsole.configftp _configftp;
public com.cyrivia.btconsole.configgsm _configgsm;
public com.cyrivia.btconsole.confighttp _confighttp;
public com.cyrivia.btconsole.configmain _configmain;
public com.cyrivia.btconsole.configmccmnc _configmccmnc;
public com.cyrivia.btconsole.configmenu _configmenu;
public com.cyrivia.btconsole.confignestfiles _confignestfiles;
public com.cyrivia.btconsole.configotap _configotap;
public com.cyrivia.btconsole.configsched _configsched;
public com.cyrivia.btconsole.configsecure _configsecure;
public com.cyrivia.btconsole.configsms _configsms;
public com.cyrivia.btconsole.configtilt _configtilt;
public com.cyrivia.btconsole.configvibr _configvibr;
public com.cyrivia.btconsole.datamenu _datamenu;
public com.cyrivia.btconsole.defaultedit _defaultedit;
public com.cyrivia.btconsole.defaultmaint _defaultmaint;
public com.cyrivia.btconsole.faultlist _faultlist;
public com.cyrivia.btconsole.gssmenu _gssmenu;
public com.cyrivia.btconsole.humanmode _humanmode;
public com.cyrivia.btconsole.listcombo _listcombo;
public com.cyrivia.btconsole.listfiles _listfiles;
public com.cyrivia.btconsole.listhist _listhist;
public com.cyrivia.btconsole.listsamp _listsamp;
public com.cyrivia.btconsole.listtrig _listtrig;
public com.cyrivia.btconsole.mainmenu _mainmenu;
public com.cyrivia.btconsole.managefiles _managefiles;
public com.cyrivia.btconsole.managewaveforms _managewaveforms;
public com.cyrivia.btconsole.mancombo _mancombo;
public com.cyrivia.btconsole.manhist _manhist;
public com.cyrivia.btconsole.mansamp _mansamp;
public com.cyrivia.btconsole.mantrig _mantrig;
public com.cyrivia.btconsole.samplevibr _samplevibr;
public com.cyrivia.btconsole.schedulestatus _schedulestatus;
public com.cyrivia.btconsole.siteedit _siteedit;
public com.cyrivia.btconsole.sitemaint _sitemaint;
public com.cyrivia.btconsole.starter _starter;
public com.cyrivia.btconsole.startmenu _startmenu;
public com.cyrivia.btconsole.statget _statget;
public com.cyrivia.btconsole.systemstatus _systemstatus;
public com.cyrivia.btconsole.tasklist _tasklist;
public com.cyrivia.btconsole.textviewer _textviewer;
public com.cyrivia.btconsole.viewdatatilt _viewdatatilt;
public com.cyrivia.btconsole.viewdatavibr _viewdatavibr;
public com.cyrivia.btconsole.viewdatavw _viewdatavw;
public com.cyrivia.btconsole.webviewer _webviewer;
public com.cyrivia.btconsole.base64encodedecodeimage _base64encodedecodeimage;
public com.cyrivia.btconsole.httputils2service _httputils2service;
public com.cyrivia.btconsole.xuiviewsutils _xuiviewsutils;

	/**
	 * Finds the main class by the run-time package name and invokes its static
	 * initializeProcessGlobals through reflection. Any failure, such as a missing class or method,
	 * is rethrown unchecked, which stops the create in afterFirstLayout.
	 */
	public static void initializeProcessGlobals() {
		 
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
	 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first instance in the process builds processBA, loads its event subs and sets
        // the device scale. Later instances reuse processBA and instead finish an older instance
        // that previousOne still holds, unless that instance is this one.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.cyrivia.btconsole", "com.cyrivia.btconsole.configvw");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (configvw).");
				p.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout clears it, which happens
        // after activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		// Drops the link to the previous activity BA. afterFirstLayout stores the new one once the
		// layout has a measured size.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// afterFirstLayout is a static flag, so it is reset here for every new instance. That lets
		// the layout wait run again for each create.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms wait is posted here only when startFromActivity returns true. Otherwise wl has
        // been passed to the helper and is not posted by this method.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static boolean afterFirstLayout;
	/**
	 * Re-posts itself every 5 ms until the layout reports a nonzero width. It then copies the
	 * measured height and width into the layout params and calls afterFirstLayout exactly once. If
	 * no instance is current, it stops without rescheduling.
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
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Only the instance that is still current builds its BA. An instance replaced during the
	 * layout wait returns here and does nothing.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.cyrivia.btconsole", "com.cyrivia.btconsole.configvw");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // The view id counter restarts at 0 before activity_create loads the layout into the new
        // activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the create data is raised as events. SHELL is raised only on the first
        // create in the process.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cyrivia.btconsole.configvw", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters. Process globals run first, then the globals event, which runs
        // _globals and creates fresh view wrappers and resets the flags. activity_create comes
        // last and loads the layout into those wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (configvw) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while activity_create ran, this one stops before it
		// is marked running and resumed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (configvw) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and up the menu is rebuilt through reflection, so items that activity_create
        // added are picked up by onCreateOptionsMenu. Failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Items are only collected here. They become real menu entries in onCreateOptionsMenu, so an
	 * item added after the menu was built appears only when the menu is created again.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled through reflection, and only when the script
            // defines activity_actionbarhomeclick. Any reflection failure is printed and the menu
            // is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over the menu completely. Without collected items the
		// method returns false, so no menu is shown.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // A click raises eventName_click, using the lower-cased event name and the item title
            // as the sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        
		return true;
	}	 
	@Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // This one id is routed to activity_actionbarhomeclick and consumed. Every other id goes
        // to the default handling.
        if (item.getItemId() == 16908332) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
            
    }
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        super.onPrepareOptionsMenu(menu);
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
       // The focus event is raised only if the script defines activity_windowfocuschanged.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return configvw.class;
	}
    /**
     * The sub lookups are cached on the first key event, so each one is done once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and up, Back is consumed at once and activity_keypress is raised later
			// from the handler queue. Other keys raise the event directly and fall through to
			// default handling when it returns false.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null result or true consumes the key. An explicit false finishes the activity for
			// Back, and for any other key passes it on.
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
    @Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as keypress: a null or true result consumes the key-up. Only an explicit
			// false reaches the default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newest intent instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is reported if the pause comes before afterFirstLayout built _activity, or from
        // an instance that is no longer current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // With dontPause set, activity_pause is still raised, but the activity keeps its running
        // state and mostCurrent stays set.
        if (!dontPause)
            BA.LogInfo("** Activity (configvw) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (configvw) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
		processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// On a normal resume the event is posted to the handler rather than raised inside
        	// onResume.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly. It raises activity_resume only if that same instance is still
     * mostCurrent when the message runs, so a resume queued for a paused or replaced instance is
     * dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			configvw current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (configvw) Resume **");
		    if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA handles the result first, including its data. Hooks receive only the request
		// code and result code.
		processBA.onActivityResult(requestCode, resultCode, data);
		processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises activity_permissionresult once per permission, in order. The second value is true when
 * the grant result equals PackageManager.PERMISSION_GRANTED, which is 0.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}


/**
 * Loads CfgVW.bal, fills the spinners and starts a read of channel 1 through _refreshbtn_click.
 * Update stays disabled until that read chain reaches its last setting, so nothing can be written
 * before the controls hold device values.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("CfgVW.bal",mostCurrent.activityBA);
mostCurrent._utilities._setlogodeviceinfo(mostCurrent.activityBA,mostCurrent._devicelabel,mostCurrent._addresslbl,mostCurrent._logo);
mostCurrent._updatebtn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The channel count comes from main. Only 6, 10, 12 or 16 add spinner items; any other count
// leaves the channel spinner empty.
if (mostCurrent._main._vw_channels==6) { 
mostCurrent._chanspin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"VW Channel 1","VW Channel 2","VW Channel 3","VW Channel 4","VW Channel 5","VW Channel 6"}));
 }else if(mostCurrent._main._vw_channels==10) { 
mostCurrent._chanspin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"VW Channel 1","VW Channel 2","VW Channel 3","VW Channel 4","VW Channel 5","VW Channel 6","VW Channel 7","VW Channel 8","VW Channel 9","VW Channel 10"}));
 }else if(mostCurrent._main._vw_channels==12) { 
mostCurrent._chanspin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"VW Channel 1","VW Channel 2","VW Channel 3","VW Channel 4","VW Channel 5","VW Channel 6","VW Channel 7","VW Channel 8","VW Channel 9","VW Channel 10","VW Channel 11","VW Channel 12"}));
 }else if(mostCurrent._main._vw_channels==16) { 
mostCurrent._chanspin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"VW Channel 1","VW Channel 2","VW Channel 3","VW Channel 4","VW Channel 5","VW Channel 6","VW Channel 7","VW Channel 8","VW Channel 9","VW Channel 10","VW Channel 11","VW Channel 12","VW Channel 13","VW Channel 14","VW Channel 15","VW Channel 16"}));
 };
mostCurrent._chanspin.setSelectedIndex(0);
mostCurrent._chanspin.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// Gauge type and temperature type are exchanged with the device as plain spinner positions, so the
// order of these lists has to match the device codes. Excitation positions are shifted as
// described in the read and write handlers.
mostCurrent._gaugetypespin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"No Sensor","Strain Gauge","Piezometer","Crackmeter","Load Cell"}));
mostCurrent._gaugetypespin.setSelectedIndex(1);
mostCurrent._tempspin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"No Sensor","DS18B20","Thermistor","DC Voltage"}));
mostCurrent._tempspin.setSelectedIndex(2);
mostCurrent._excspin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"HV Pulse","Stepped LV Sweep","Progressive LV Sweep","Freq FB Fixed Freq Sweep","Freq FB Gradual Sweep","Sweep (300~1500Hz)","Sweep (1500~2700Hz)","Sweep (2700~3900Hz)","Sweep (3900~5100Hz)"}));
mostCurrent._excspin.setSelectedIndex(3);
mostCurrent._utilities._fixeditfields(mostCurrent.activityBA,mostCurrent._activity.getObject());
_refreshbtn_click();
return "";
}
/**
 * Back is always consumed. Unsent edits lead to the upload prompt, a finished upload leads to the
 * CFG APPLY prompt, and only when neither is pending does the screen close. Other keys return
 * false and get default handling.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_bmodified==anywheresoftware.b4a.keywords.Common.True) { 
_uploadchanges();
 }else if(_buploaded==anywheresoftware.b4a.keywords.Common.True) { 
_applychanges();
 }else {
mostCurrent._activity.Finish();
 };
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Yes sends the apply command and waits for ApplyResponse. No closes the screen without applying.
 * Cancel, the neutral button, leaves the screen open with both flags unchanged.
 */
public static String  _applychanges() throws Exception{
int _result = 0;
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Make VW changes persistent (CFG APPLY)?"),BA.ObjectToCharSequence("CFG APPLY"),"Yes","Cancel","No",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("CFG APPLY in progress"));
mostCurrent._starter._setcallback(getObject(),"ApplyResponse");
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_apply));
 }else if(_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Changes will be discarded at next reset!"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No Action Taken"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Only RC 0 clears _buploaded and closes the screen. On failure the screen stays open and the flag
 * stays set, so the next Back offers CFG APPLY again.
 */
public static String  _applyresponse(com.cyrivia.btconsole.utilities._btresponse _rsp) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_rsp.RC!=0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Config Apply failed"),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Config Apply OK"),anywheresoftware.b4a.keywords.Common.True);
_buploaded = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Follows the same order as the Back key in _activity_keypress: upload prompt, then apply prompt,
 * then close.
 */
public static String  _back_btn_click() throws Exception{
if (_bmodified==anywheresoftware.b4a.keywords.Common.True) { 
_uploadchanges();
 }else if(_buploaded==anywheresoftware.b4a.keywords.Common.True) { 
_applychanges();
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * The baseline command is sent without a channel number. On success BaseResponse re-reads the
 * selected channel so the controls show the post-baseline values.
 */
public static String  _base_btn_click() throws Exception{
mostCurrent._starter._setcallback(getObject(),"BaseResponse");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Baselining Channels"));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_base_vw));
return "";
}
public static String  _baseresponse(com.cyrivia.btconsole.utilities._btresponse _rsp) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_rsp.RC!=0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Baseline failed"),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Baseline Complete"),anywheresoftware.b4a.keywords.Common.True);
_refreshbtn_click();
 };
return "";
}
/**
 * Stores the zero-based position and starts a fresh read of that channel. For example, position 2
 * reads device channel 3.
 */
public static String  _chanspin_itemclick(int _position,Object _value) throws Exception{
_channelidx = _position;
_refreshbtn_click();
return "";
}
/**
 * Fills the controls with default values, selects channel 1 and marks the screen modified. Nothing
 * is sent until Update runs or the leave prompt uploads the values.
 */
public static String  _dfltbtn_click() throws Exception{
_channelidx = 0;
mostCurrent._chanspin.setSelectedIndex(0);
mostCurrent._gaugetypespin.setSelectedIndex(1);
mostCurrent._enablecb.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._excspin.setSelectedIndex(1);
mostCurrent._trigfld.setText(BA.ObjectToCharSequence("5"));
mostCurrent._trigcb.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._rebasecb.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tempspin.setSelectedIndex(1);
mostCurrent._kohmfld.setText(BA.ObjectToCharSequence("3"));
mostCurrent._bvalfld.setText(BA.ObjectToCharSequence("3950"));
mostCurrent._beatratefld.setText(BA.ObjectToCharSequence("60"));
mostCurrent._rearmsecfld.setText(BA.ObjectToCharSequence("10"));
_bmodified = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * A nonzero RC at any step hides the dialog, shows the error for that command and closes the
 * screen. That ends the chain, and later settings are not requested.
 */
public static String  _getresponse(com.cyrivia.btconsole.utilities._btresponse _rsp) throws Exception{
int _channel = 0;
int _x = 0;
_channel = _channelidx+1;
if (_rsp.RC!=0) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._utilities._showerror(mostCurrent.activityBA,_rsp.CMD,_rsp.RC);
mostCurrent._activity.Finish();
 }else {
// Each reply fills one field and requests the next setting of the channel.
switch (BA.switchObjectToInt(_rsp.CMD,mostCurrent._constants._bt_cfg_get_set_vw_beat_rate,mostCurrent._constants._bt_cfg_get_set_vw_sens_t,mostCurrent._constants._bt_cfg_get_set_vw_exc_t,mostCurrent._constants._bt_cfg_get_set_vw_flg_en,mostCurrent._constants._bt_cfg_get_set_vw_trig,mostCurrent._constants._bt_cfg_get_set_vw_flg_trg,mostCurrent._constants._bt_cfg_get_set_vw_flg_reb,mostCurrent._constants._bt_cfg_get_set_vw_temp_t,mostCurrent._constants._bt_cfg_get_set_vw_kohm,mostCurrent._constants._bt_cfg_get_set_vw_bval)) {
// Case numbers follow the order of the constants in the switch call, which is also the order in
// which the chain requests them.
case 0: {
mostCurrent._beatratefld.setText(BA.ObjectToCharSequence(_rsp.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vw_sens_t)+","+BA.NumberToString(_channel));
 break; }
case 1: {
// A sensor type code past the end of the spinner is replaced with 1 before it is used as an index.
if ((double)(Double.parseDouble(_rsp.data))>=mostCurrent._gaugetypespin.getSize()) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Bad Sensor Type: "+_rsp.data+" default to 1"),anywheresoftware.b4a.keywords.Common.True);
_rsp.data /*String*/  = BA.NumberToString(1);
 };
// For example, data "7" with five gauge types is at least the spinner size, so it becomes "1" and
// Strain Gauge is selected.
mostCurrent._gaugetypespin.setSelectedIndex((int) (Double.parseDouble(_rsp.data)));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vw_exc_t)+","+BA.NumberToString(_channel));
 break; }
case 2: {
// Device codes 1-5 map to spinner indices 0-4, codes 9 and up to indices 5 and up.
_x = (int) (Double.parseDouble(_rsp.data));
// For example, code 9 selects index 5, the first Sweep entry, and code 3 selects index 2,
// Progressive LV Sweep.
if (_x>=9) { 
mostCurrent._excspin.setSelectedIndex((int) (_x-4));
 }else {
mostCurrent._excspin.setSelectedIndex((int) (_x-1));
 };
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vw_flg_en)+","+BA.NumberToString(_channel));
 break; }
case 3: {
// A flag counts as set only when the text is exactly "True". Any other text, including an empty
// one, clears the box.
if ((_rsp.data /*String*/ ).equals("True")) { 
mostCurrent._enablecb.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._enablecb.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vw_trig)+","+BA.NumberToString(_channel));
 break; }
case 4: {
mostCurrent._trigfld.setText(BA.ObjectToCharSequence(_rsp.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vw_flg_trg)+","+BA.NumberToString(_channel));
 break; }
case 5: {
if ((_rsp.data /*String*/ ).equals("True")) { 
mostCurrent._trigcb.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._trigcb.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vw_flg_reb)+","+BA.NumberToString(_channel));
 break; }
case 6: {
if ((_rsp.data /*String*/ ).equals("True")) { 
mostCurrent._rebasecb.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._rebasecb.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vw_temp_t)+","+BA.NumberToString(_channel));
 break; }
case 7: {
_x = (int) (Double.parseDouble(_rsp.data));
// The temperature type is used as the spinner position exactly as received.
mostCurrent._tempspin.setSelectedIndex(_x);
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vw_kohm)+","+BA.NumberToString(_channel));
 break; }
case 8: {
mostCurrent._kohmfld.setText(BA.ObjectToCharSequence(_rsp.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vw_bval)+","+BA.NumberToString(_channel));
 break; }
// This is the last setting, so the chain ends here. The dialog closes and Update is enabled only
// now, after a complete read.
case 9: {
mostCurrent._bvalfld.setText(BA.ObjectToCharSequence(_rsp.data));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._updatebtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
 };
return "";
}
/**
 * Runs through the globals event before every activity_create. The view wrappers, both flags and
 * the channel position therefore start fresh with each new instance of the screen.
 */
public static String  _globals() throws Exception{
mostCurrent._devicelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._addresslbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._beatratefld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._bvalfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._chanspin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._enablecb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._excspin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._gaugetypespin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._kohmfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._rearmsecfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._rebasecb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._tempspin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._trigfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._refreshbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._updatebtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._back_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_bmodified = false;
_buploaded = false;
_channelidx = 0;
mostCurrent._trigcb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._scan_btn = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _logo_click() throws Exception{
mostCurrent._utilities._showversion(mostCurrent.activityBA);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Starts the read chain, with GetResponse handling each reply. The first request, beat rate,
 * carries no channel number; every later request in the chain appends the one-based channel.
 */
public static String  _refreshbtn_click() throws Exception{
mostCurrent._starter._setcallback(getObject(),"GetResponse");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Reading Values from Device"));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vw_beat_rate));
return "";
}
/**
 * ScanResponse handles the reply. After showing the found slots it re-reads the selected channel.
 */
public static String  _scan_btn_click() throws Exception{
mostCurrent._starter._setcallback(getObject(),"ScanResponse");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Scanning Channels"));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_scan_vw));
return "";
}
/**
 * Runs the scan handler as a resumable sub so it can wait on Sleep without blocking. The parent
 * passed in is null; parent.mostCurrent names a static field, so the access is resolved on the
 * class.
 */
public static void  _scanresponse(final com.cyrivia.btconsole.utilities._btresponse _rsp) throws Exception{
ResumableSub_ScanResponse rsub = new ResumableSub_ScanResponse(null,_rsp);
rsub.resume(processBA, null);
}
/**
 * Each case is one step, and state holds the next step to run. resume returns with state 19 to
 * suspend, and Sleep later calls resume again to continue from there.
 */
public static class ResumableSub_ScanResponse extends BA.ResumableSub {
public ResumableSub_ScanResponse(com.cyrivia.btconsole.configvw parent,com.cyrivia.btconsole.utilities._btresponse _rsp) {
this.parent = parent;
this._rsp = _rsp;
}
com.cyrivia.btconsole.configvw parent;
com.cyrivia.btconsole.utilities._btresponse _rsp;
String[] _strings = null;
String _value = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
int limit18;
int step18;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_strings = new String[0];
java.util.Arrays.fill(_strings,"");
_value = "";
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
// Closes the dialog that _scan_btn_click opened before any result is shown.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 1:
this.state = 16;
// Nonzero RC goes to the failure toast. Zero goes on to parse the reply.
if (_rsp.RC!=0) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 16;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Scan failed"),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Scan Complete"),anywheresoftware.b4a.keywords.Common.True);
// Reply is the device count followed by the slot numbers, comma separated.
_strings = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_rsp.data /*String*/ );
_value = _strings[0];
 if (true) break;

case 6:
this.state = 15;
// The count is compared as text. A reply whose first field is "0" gets the no-devices message and
// skips the slot list and the refresh.
if (_value.equals(BA.NumberToString(0))) { 
this.state = 8;
}else {
this.state = 10;
}if (true) break;

case 8:
this.state = 15;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("No Devices Found"));
 if (true) break;

case 10:
this.state = 11;
_sb.Initialize();
// CR LF puts "Slots:" on its own line.
_sb.Append("Found "+_value+" Devices"+mostCurrent._constants._ctl_cr_lf+"Slots:");
 if (true) break;

// Cases 17, 13 and 18 together form a loop from 1 up to the count: test the bound, append one
// slot, then increment.
case 11:
this.state = 14;
step18 = 1;
// For example, data "2,3,7" gives a limit of 2, and the text becomes Found 2 Devices with Slots: 3
// 7 on the next line.
limit18 = (int) (Double.parseDouble(_value));
_i = 1 ;
this.state = 17;
if (true) break;

case 13:
this.state = 18;
_sb.Append(" "+_strings[_i]);
 if (true) break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(parent.mostCurrent.activityBA,BA.ObjectToCharSequence(_sb.ToString()));
// The slot list stays on screen for 2000 ms. Case 19 runs when Sleep resumes the sub, hides the
// dialog and re-reads the selected channel.
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,2000);
this.state = 19;
return;
case 19:
this.state = 15;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_refreshbtn_click();
 if (true) break;

case 15:
this.state = 16;
 if (true) break;

case 16:
// A state of -1 makes the next pass through the loop return, which ends the sub.
this.state = -1;
if (true) break;

case 17:
this.state = 14;
if (step18 > 0 && _i <= limit18 || step18 < 0 && _i >= limit18) {
this.state = 13;
}
if (true) break;

case 18:
this.state = 17;
_i = ((int)(0 + _i + step18)) ;
if (true) break;
}
}
}
}
/**
 * Each acknowledged write sends the next one for the same channel, in this order: beat rate,
 * sensor type, enable flag, excitation, trigger level, trigger flag, rebase flag, temperature type, kOhm, B
 * value. This order differs from the read chain, so the case numbers in the two switches do not
 * line up.
 */
public static String  _setresponse(com.cyrivia.btconsole.utilities._btresponse _rsp) throws Exception{
int _i = 0;
String _state = "";
String _x = "";
// Every write in this chain sends the command, the one-based channel and the value, separated by
// commas.
_i = _channelidx+1;
anywheresoftware.b4a.keywords.Common.LogImpl("2851971","ConfigVW SetResponse CMD:"+BA.NumberToString(_rsp.CMD)+" RC:"+BA.NumberToString(_rsp.RC)+" Data:"+_rsp.data /*String*/ ,0);
// A nonzero RC shows the error and closes the screen. The write chain stops there, and both flags
// keep their values.
if (_rsp.RC!=0) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._utilities._showerror(mostCurrent.activityBA,_rsp.CMD,_rsp.RC);
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("2851977","Set VW Response RC:"+BA.NumberToString(_rsp.RC),0);
// Each acknowledged setting triggers sending the next one for the channel.
switch (BA.switchObjectToInt(_rsp.CMD,mostCurrent._constants._bt_cfg_get_set_vw_beat_rate,mostCurrent._constants._bt_cfg_get_set_vw_sens_t,mostCurrent._constants._bt_cfg_get_set_vw_flg_en,mostCurrent._constants._bt_cfg_get_set_vw_exc_t,mostCurrent._constants._bt_cfg_get_set_vw_trig,mostCurrent._constants._bt_cfg_get_set_vw_flg_reb,mostCurrent._constants._bt_cfg_get_set_vw_temp_t,mostCurrent._constants._bt_cfg_get_set_vw_kohm,mostCurrent._constants._bt_cfg_get_set_vw_bval,mostCurrent._constants._bt_cfg_get_set_vw_flg_trg)) {
case 0: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vw_sens_t)+","+BA.NumberToString(_i)+","+BA.NumberToString(mostCurrent._gaugetypespin.getSelectedIndex()));
 break; }
case 1: {
// Checkbox states are sent as the text True or False, the same text the read chain tests for.
_state /*String*/  = "True";
if (mostCurrent._enablecb.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
_state /*String*/  = "False";
 };
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vw_flg_en)+","+BA.NumberToString(_i)+","+_state /*String*/ );
 break; }
case 2: {
// Spinner indices 0-4 map to device codes 1-5, indices 5 and up to codes 9 and up.
_x = BA.NumberToString(mostCurrent._excspin.getSelectedIndex());
// For example, index 3 sends 4 and index 5 sends 9, the reverse of the mapping in the read chain.
if (Double.parseDouble(_x)<5) { 
_x = BA.NumberToString(Double.parseDouble(_x)+1);
 }else if(Double.parseDouble(_x)>=5) { 
_x = BA.NumberToString(Double.parseDouble(_x)+4);
 };
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vw_exc_t)+","+BA.NumberToString(_i)+","+_x);
 break; }
case 3: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vw_trig)+","+BA.NumberToString(_i)+","+mostCurrent._trigfld.getText());
 break; }
case 4: {
_state /*String*/  = "True";
if (mostCurrent._trigcb.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
_state /*String*/  = "False";
 };
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vw_flg_trg)+","+BA.NumberToString(_i)+","+_state /*String*/ );
 break; }
case 9: {
_state /*String*/  = "True";
if (mostCurrent._rebasecb.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
_state /*String*/  = "False";
 };
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vw_flg_reb)+","+BA.NumberToString(_i)+","+_state /*String*/ );
 break; }
case 5: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vw_temp_t)+","+BA.NumberToString(_i)+","+BA.NumberToString(mostCurrent._tempspin.getSelectedIndex()));
 break; }
case 6: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vw_kohm)+","+BA.NumberToString(_i)+","+mostCurrent._kohmfld.getText());
 break; }
case 7: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vw_bval)+","+BA.NumberToString(_i)+","+mostCurrent._bvalfld.getText());
 break; }
// The last acknowledgment marks the edits as sent. From now on Back offers CFG APPLY, because the
// device keeps these values only after a successful apply.
case 8: {
_bmodified = anywheresoftware.b4a.keywords.Common.False;
_buploaded = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 break; }
}
;
 };
return "";
}
/**
 * Starts the write chain, with SetResponse handling each acknowledgment. Like the read chain, the
 * first command is beat rate without a channel number, and it carries the field text as typed.
 */
public static String  _updatebtn_click() throws Exception{
mostCurrent._starter._setcallback(getObject(),"SetResponse");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Sending Values to Device"));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vw_beat_rate)+","+mostCurrent._beatratefld.getText());
return "";
}
/**
 * Yes starts the write chain and keeps the screen open; once SetResponse finishes, _buploaded is
 * set, so the next Back asks about CFG APPLY. No closes the screen without sending, and Cancel
 * leaves everything unchanged.
 */
public static String  _uploadchanges() throws Exception{
int _result = 0;
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("You made changes! Send to the device?"),BA.ObjectToCharSequence("Upload Changes"),"Yes","Cancel","No",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Upload in progress"));
_updatebtn_click();
 }else if(_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Changes discarded!"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No Action Taken"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Pause and resume do nothing here. The screen's state lives in the static flags, which _globals
 * resets on the next create.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
}
