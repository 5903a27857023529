/*
 * Runs the start screen of a Bluetooth console app. It lists nearby devices reported by the
 * starter service in a table, connects to the one the user taps, derives sensor flags from the
 * connected device's name, and then opens the StartMenu activity. The Activity lifecycle methods
 * build a process-wide BA on first launch, wait until the root layout has a real size, initialise
 * process globals once, and raise activity_create and activity_resume, which reach the static
 * handlers further down. Handlers that wait for a permission answer or a delay are ResumableSub
 * state machines: returning from resume suspends them, and a later resume call continues at the
 * saved state. Shared state lives in statics: mostCurrent, the _devices map keyed by MAC, the
 * key-value stores and a 30-second timer that retries scanning until a connection exists.
 */
package com.cyrivia.btconsole;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * The visible instance. It is set in onCreate and onResume and cleared in onPause unless
	 * dontPause is set. Every static handler below reaches its views through it, so those handlers
	 * assume a live instance.
	 */
	public static main mostCurrent;
	/**
	 * Guards WaitForLayout so that afterFirstLayout runs once per created instance. onCreate
	 * resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of this process has been raised. It is passed on
	 * as the firsttime flag.
	 */
	static boolean isFirst = true;
	/**
	 * Makes the body of initializeProcessGlobals run only once per process.
	 */
	private static boolean processGlobalsRun = false;
	BALayout layout;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. A later onCreate finishes
     * that instance if it is not the new one, and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves this instance current and not
     * marked paused.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress handler exists. Null means the lookup has not been done
     * yet, so it is done only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	/**
	 * Created by the first onCreate in the process and reused afterwards. Every event, hook and
	 * permission result in this class goes through it.
	 */
	public static BA processBA;
    public Common __c = null;
/**
 * The instance fields from here on are recreated by _globals for each new activity instance, so a
 * destroyed instance's views are not reused.
 */
public table _devicetable = null;
public anywheresoftware.b4a.objects.LabelWrapper _devicelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _addresslbl = null;
/**
 * Maps a MAC string to its utilities._btinfo. _devicefound fills it, each scan start empties it,
 * and the connect and cell-click handlers read from it.
 */
public anywheresoftware.b4a.objects.collections.Map _devices = null;
/**
 * Holds the connected device's name, which _deviceconnected sets from the _devices entry.
 * _process_globals gives it a placeholder default.
 */
public static String _devicename = "";
/**
 * MAC of the chosen device, taken from the second table column when a row is clicked.
 * _deviceconnected later uses it as the key into _devices.
 */
public static String _devicemac = "";
public anywheresoftware.b4a.objects.ButtonWrapper _menubtn = null;
public b4xloadingindicator _scanind = null;
public anywheresoftware.b4a.objects.PanelWrapper _btn_panel = null;
public static String _package = "";
public static boolean _test_mode = false;
public anywheresoftware.b4a.objects.LabelWrapper _list_lbl = null;
public static anywheresoftware.b4a.phone.Phone _phone = null;
/**
 * The three sensor flags and the channel count are all true and 6 from _process_globals until
 * _deviceconnected overwrites them based on the connected device's name.
 */
public static boolean _bhastilt = false;
public static boolean _bhasvibr = false;
public static boolean _bhasvw = false;
public static int _vw_channels = 0;
public static String _bmode = "";
public static String _webpage = "";
public static String _viewfilename = "";
public anywheresoftware.b4a.objects.ImageViewWrapper _logo = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _runper = null;
public static String _datadir = "";
public static String _vibrsamplesettingfile = "";
/**
 * Stores opened in the internal data directory under the names sites and defaults. They are
 * reopened on create, and on resume when no device is connected.
 */
public static keyvaluestore _sitekvs = null;
public static keyvaluestore _defaultkvs = null;
public static int _site_idx = 0;
/**
 * Starts at -1 in _process_globals, while _site_idx starts at 0.
 */
public static int _dflt_idx = 0;
public static CanvasWrapper.BitmapWrapper _logo_image = null;
public dateutils _dateutils = null;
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
public static printer _print = null;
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
 * Retry timer with a 30000 ms interval set in _activity_create. The Bluetooth enable and disable
 * handlers enable it, and _tmr_tick disables it once a device is connected.
 */
public static anywheresoftware.b4a.objects.Timer _tmr = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// The first creation in the process builds processBA and records the display density.
		// Later creations instead finish a lingering earlier instance, so only one instance of
		// this screen stays alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.cyrivia.btconsole", "com.cyrivia.btconsole.main");
			processBA.loadHtSubs(this.getClass());
		    float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
		    BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The process stays marked paused until afterFirstLayout has raised activity_create and
        // unpauses it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features have to be requested before setContentView, which is why the title and
		// fullscreen settings come before the layout is attached.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		// Drops the shared weak reference to the old activity BA, so nothing reaches it before
		// afterFirstLayout installs a new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Starts the starter service through the helper. The layout wait is posted here only when
        // the call returns true; wl is also handed to that call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width. It then pins the layout params
	 * to the measured size and runs afterFirstLayout once, provided an instance is still current.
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
			// Fixes the measured height and width into the layout params so the root keeps the
			// size found on this first pass.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs only for the current instance and in this order: activity BA, shared reference,
	 * wrapper, optional shell events, process globals (once), instance globals, activity_create,
	 * and then resume. Globals must exist before activity_create, because _activity_create reads
	 * the views and timer they create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.cyrivia.btconsole", "com.cyrivia.btconsole.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance's layout will create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised on the first creation only, and CREATE is raised on every
        // creation before the wrapper is reinitialised.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cyrivia.btconsole.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may lead to another instance becoming current, for example through
		// StartActivity. In that case this instance does not raise resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and newer, invalidateOptionsMenu is called by reflection, so menu items added
        // during activity_create are rebuilt.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects menu items, creating the list on first use. They only become real menu entries in
	 * onCreateOptionsMenu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists. Reflection failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        // A hook that returns true takes over the menu completely, and the items below are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no collected items the method returns false, so Android shows no options menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar are asked, by reflection, to show in the action
                    // bar.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so a click raises "<name>_click" in
			// lowercase.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This one item id is turned into activity_actionbarhomeclick. Items built in
    // onCreateOptionsMenu use their own click listeners instead.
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
       // The focus change is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the stored event name plus _click, passing the item title as the sender, and always
	 * reports the click as handled.
	 */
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
    /**
     * Returns this class as the event target; _activity_create passes it to the table so the
     * table's Table events reach this class's handlers.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Any hook gets the key first. If an activity_keypress handler exists, Back on API 18 and
     * newer is posted to run later and consumed at once. Other keys are handled synchronously, and
     * their result decides whether the key is consumed.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				if (hk.runDirectly(keyCode))
					return true;
			}
		}
		return false;
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		
		/**
		 * A null or true result from activity_keypress consumes the key. A false result on Back
		 * finishes the activity and also consumes it. A false result on any other key returns
		 * false so the system handles it.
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
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {	
        if (onKeyDownHandler(keyCode, event)) 
            return true;
        return super.onKeyDown(keyCode, event);
	}
	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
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
		// Storing the new intent makes later getIntent calls return it rather than the launch
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause arriving before afterFirstLayout has created _activity, or for an instance that
        // is no longer current, is ignored.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) 
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        // activity_pause receives whether the activity is finishing, which _activity_pause gets as
        // its userclosed argument.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered, so a fresh onCreate can finish it.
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
        // activityBA is still null for a fresh instance. In that case afterFirstLayout raises
        // resume itself; otherwise the resume is posted to run after this call returns.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume only if the instance it was created for is still current. It checks
     * again after unpausing, because the log call runs between the two checks.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Lets processBA dispatch the result to whatever started the activity; the hooks get only
		// the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which reaches _globals and creates this instance's view wrappers
	 * and the device map.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Each permission is raised as its own activity_permissionresult event with the name and a
     * flag that is true when its grant result is 0. The WaitFor calls in _activity_create and
     * _scanbtn_click resume on these events.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Returns true if this screen or any of the other activity modules listed has a current instance.
 * Each check ORs into vis, so all of them are evaluated.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (configvw.mostCurrent != null);
vis = vis | (adminmenu.mostCurrent != null);
vis = vis | (adminmenusa.mostCurrent != null);
vis = vis | (batterystatus.mostCurrent != null);
vis = vis | (configexport.mostCurrent != null);
vis = vis | (configflatfiles.mostCurrent != null);
vis = vis | (configftp.mostCurrent != null);
vis = vis | (configgsm.mostCurrent != null);
vis = vis | (confighttp.mostCurrent != null);
vis = vis | (configmain.mostCurrent != null);
vis = vis | (configmccmnc.mostCurrent != null);
vis = vis | (configmenu.mostCurrent != null);
vis = vis | (confignestfiles.mostCurrent != null);
vis = vis | (configotap.mostCurrent != null);
vis = vis | (configsched.mostCurrent != null);
vis = vis | (configsecure.mostCurrent != null);
vis = vis | (configsms.mostCurrent != null);
vis = vis | (configtilt.mostCurrent != null);
vis = vis | (configvibr.mostCurrent != null);
vis = vis | (datamenu.mostCurrent != null);
vis = vis | (defaultedit.mostCurrent != null);
vis = vis | (defaultmaint.mostCurrent != null);
vis = vis | (faultlist.mostCurrent != null);
vis = vis | (gssmenu.mostCurrent != null);
vis = vis | (humanmode.mostCurrent != null);
vis = vis | (listcombo.mostCurrent != null);
vis = vis | (listfiles.mostCurrent != null);
vis = vis | (listhist.mostCurrent != null);
vis = vis | (listsamp.mostCurrent != null);
vis = vis | (listtrig.mostCurrent != null);
vis = vis | (mainmenu.mostCurrent != null);
vis = vis | (managefiles.mostCurrent != null);
vis = vis | (managewaveforms.mostCurrent != null);
vis = vis | (mancombo.mostCurrent != null);
vis = vis | (manhist.mostCurrent != null);
vis = vis | (mansamp.mostCurrent != null);
vis = vis | (mantrig.mostCurrent != null);
vis = vis | (samplevibr.mostCurrent != null);
vis = vis | (schedulestatus.mostCurrent != null);
vis = vis | (siteedit.mostCurrent != null);
vis = vis | (sitemaint.mostCurrent != null);
vis = vis | (startmenu.mostCurrent != null);
vis = vis | (statget.mostCurrent != null);
vis = vis | (systemstatus.mostCurrent != null);
vis = vis | (tasklist.mostCurrent != null);
vis = vis | (textviewer.mostCurrent != null);
vis = vis | (viewdatatilt.mostCurrent != null);
vis = vis | (viewdatavibr.mostCurrent != null);
vis = vis | (viewdatavw.mostCurrent != null);
vis = vis | (webviewer.mostCurrent != null);
return vis;}

/**
 * Starts the create sequence with a null parent. The sub reaches the views through mostCurrent
 * instead.
 */
public static void _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Locals are stored as fields so they survive suspension. group34, index34 and groupLen34 walk the
 * list of journal files to be deleted.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
main parent;
boolean _firsttime;
int _tableheight = 0;
String _permission = "";
boolean _result = false;
anywheresoftware.b4a.objects.collections.List _files = null;
anywheresoftware.b4a.objects.collections.List group34;
int index34;
int groupLen34;
Object _path = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks to re-enter the switch, or returns to suspend until
    // resume is called again. State -1 ends the sub.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Loads the Main layout and prepares the device map, the 30-second timer and the table. It then
// asks for external storage write permission and suspends; the answer resumes at state 20.
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
mostCurrent._devices.Initialize();
_tmr.Initialize(processBA,"tmr",30000L);
utilities._stat_info.ModemType = constants._modem_unknown;
// the device table fills the space between the list label and the button panel
_tableheight = mostCurrent._btn_panel.getTop()-(mostCurrent._list_lbl.getTop()+mostCurrent._list_lbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(10));
// The table starts 10dip below the list label and ends at the button panel. Example at density 2:
// label top 100 px, label height 40 px and 20 px of gap give a top of 160 px, so a panel top of
// 900 px leaves 740 px of height.
mostCurrent._devicetable._initialize(mostCurrent.activityBA,main.getObject(),"Table");
mostCurrent._devicetable._addtoactivity(mostCurrent._activity,0,mostCurrent._list_lbl.getTop()+mostCurrent._list_lbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(10),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100.0F,mostCurrent.activityBA),_tableheight);
// Three columns, matching the three header titles set below.
mostCurrent._devicetable._initializetable(3,1,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._devicetable._setheadercolor(Colors.RGB(100,149,237));
mostCurrent._devicetable._settextsize(18.0F);
mostCurrent._devicetable._setrowheight(anywheresoftware.b4a.keywords.Common.DipToCurrent(35));
mostCurrent._devicetable._setheader(new String[]{"Type","MAC","Signal"});
// The first column takes the full width minus 200dip, and the other two take 100dip each, so
// together they fill the screen. Example: a 360dip-wide screen gives 160, 100 and 100dip.
mostCurrent._devicetable._setcolumnswidths(new int[]{anywheresoftware.b4a.keywords.Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(200),anywheresoftware.b4a.keywords.Common.DipToCurrent(100),anywheresoftware.b4a.keywords.Common.DipToCurrent(100)});
mostCurrent._devicetable._setselectedrowcolor(-18751);
mostCurrent._devicetable._setselectedcellcolor(-18751);
_runper.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
// Suspends until the permission event arrives; state 20 unpacks it.
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 20;
return;

case 1:
this.state = 8;
// The logo is loaded from external storage only when write permission was granted and the image
// file exists there.
if (_result) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
 if (true) break;

case 4:
this.state = 7;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"GSSLinkLogo.png")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_logo_image = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"GSSLinkLogo.png");
mostCurrent._logo.SetBackgroundImageNew(main._logo_image.getObject());
 if (true) break;

case 7:
this.state = 8;
 if (true) break;

case 8:
this.state = 11;
// If the Bluetooth manager reports powered off, a non-blocking prompt is shown and setup continues
// without waiting for the user.
if (mostCurrent._starter._bleman.getState()==mostCurrent._starter._bleman.STATE_POWERED_OFF) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Please enable Bluetooth"),BA.ObjectToCharSequence("Enable Bluetooth"),main.processBA);
 if (true) break;

case 11:
this.state = 12;
// Both key-value stores live in the internal data directory, which is logged and kept in _datadir
// for later screens.
_datadir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
anywheresoftware.b4a.keywords.Common.LogImpl("2131108","DataDir = "+_datadir,0);
_sitekvs._initialize(processBA,_datadir,"sites");
_defaultkvs._initialize(processBA,_datadir,"defaults");
// Lists the files in the data directory that match journal; any that are found are deleted below.
_files = mostCurrent._utilities._wildcardfileslist(mostCurrent.activityBA,_datadir,"journal",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 12:
this.state = 19;
if (_files.getSize()>0) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
// delete every leftover journal file
this.state = 18;
group34 = _files;
index34 = 0;
groupLen34 = group34.getSize();
this.state = 21;
if (true) break;

case 17:
this.state = 22;
anywheresoftware.b4a.keywords.Common.File.Delete(_datadir,BA.ObjectToString(_path));
if (true) break;

case 18:
this.state = 19;
 if (true) break;

case 19:
this.state = -1;
// Once cleanup is done, the first scan starts right away through the same path as the scan button.
_scanbtn_click();
if (true) break;

case 20:
this.state = 1;
// The event data are the permission name and the granted flag, in the order
// onRequestPermissionsResult raises them.
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 21:
this.state = 18;
// Visits each journal file in turn by passing through states 17 and 22. When the index reaches the
// list size, it continues to state 18, then 19.
if (index34 < groupLen34) {
this.state = 17;
_path = group34.Get(index34);}
if (true) break;

case 22:
this.state = 21;
index34 = index34 + 1 ;
if (true) break;
}
}
}
}
/**
 * Runs on every resume with a null parent, and uses mostCurrent for views and the starter service.
 */
public static void _activity_resume() throws Exception{
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(main parent) {
this.parent = parent;
}
main parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("2196609","Main Resumed",0);
if (true) break;

case 1:
this.state = 4;
// With Bluetooth powered off, the sub returns immediately and leaves the stores untouched.
if (mostCurrent._starter._bleman.getState()==mostCurrent._starter._bleman.STATE_POWERED_OFF) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) return ;

case 4:
this.state = 7;
// If a device is still connected on return to this screen, a dialog is shown and selection is
// locked. After a one-second sleep the device is disconnected.
if (mostCurrent._starter._isconnected) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Disconnecting..."));
mostCurrent._devicetable._setallowselection(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,1000);
this.state = 11;
return;

case 7:
this.state = 10;
// The stores are reopened only when no device is connected, so they pick up changes made while
// other screens had the connection.
if (!mostCurrent._starter._isconnected) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_datadir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
_sitekvs._initialize(processBA,_datadir,"sites");
_defaultkvs._initialize(processBA,_datadir,"defaults");
if (true) break;

case 10:
this.state = -1;
if (true) break;

case 11:
this.state = 7;
mostCurrent._starter._disconnectdevice();
return;

            }
        }
    }
}
public static void _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Reacts to Bluetooth going off. If a device is connected it disconnects after one second.
 * Otherwise it hides the scan indicator, stops the timer and the scan, asks the user to re-enable
 * Bluetooth, and empties the table.
 */
public static void _bluetoothdisabled() throws Exception{
ResumableSub_BluetoothDisabled rsub = new ResumableSub_BluetoothDisabled(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_BluetoothDisabled extends BA.ResumableSub {
public ResumableSub_BluetoothDisabled(main parent) {
this.parent = parent;
}
main parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("277529090","Bluetooth Disabled: Restart",0);
 if (true) break;

case 1:
this.state = 6;
// The branch depends on whether the starter service still reports a connection.
if (mostCurrent._starter._isconnected) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Disconnecting..."));
mostCurrent._devicetable._setallowselection(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,1000);
this.state = 7;
return;

case 7:
this.state = 6;
mostCurrent._starter._disconnectdevice();
return;

case 5:
this.state = 6;
mostCurrent._scanind._hide();
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._starter._scan(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Please re-enable Bluetooth"),BA.ObjectToCharSequence("Re-enable Bluetooth"),main.processBA);
mostCurrent._devicetable._setallowselection(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._devicetable._clearall();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,1000);
this.state = 8;
return;

case 8:
this.state = 6;
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Turns the 30-second retry timer on and starts a scan at once.
 */
public static String  _bluetoothenabled() throws Exception{
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("277463554","Bluetooth Enabled: ScanBtn_Click",0);
_scanbtn_click();
return "";
}
/**
 * Hides the connect dialog and the scan indicator. If the starter service reports a connection, it
 * fills the labels from the _devices entry for the MAC chosen at click time, sets the sensor flags
 * and opens StartMenu.
 */
public static String  _deviceconnected() throws Exception{
utilities._btinfo _info = null;
_info = new utilities._btinfo();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._scanind._hide();
anywheresoftware.b4a.keywords.Common.LogImpl("277660165","Main DeviceConnected: Start",0);
if (mostCurrent._starter._isconnected) { 
// The cast assumes _devices still holds the clicked MAC, which holds unless a new scan has reset
// the map since the click.
_info = (utilities._btinfo)(mostCurrent._devices.Get((Object)(_devicemac)));
_devicename = _info.Name;
mostCurrent._devicelabel.setText(BA.ObjectToCharSequence(_devicename));
mostCurrent._addresslbl.setText(BA.ObjectToCharSequence(_devicemac));
// the device name tells which sensor types the unit carries
if (_devicename.contains("VW")) { 
_bhasvw = anywheresoftware.b4a.keywords.Common.True;
_bhastilt = anywheresoftware.b4a.keywords.Common.False;
_bhasvibr = anywheresoftware.b4a.keywords.Common.False;
if (_devicename.contains("VW06")) { 
_vw_channels = 6;
 }else if(_devicename.contains("VW10")) { 
_vw_channels = 10;
 }else if(_devicename.contains("VW12")) { 
_vw_channels = 12;
 }else if(_devicename.contains("VW16")) { 
_vw_channels = 16;
 };
 }else if(_devicename.contains("4GV")) { 
_bhastilt = anywheresoftware.b4a.keywords.Common.True;
_bhasvibr = anywheresoftware.b4a.keywords.Common.True;
_bhasvw = anywheresoftware.b4a.keywords.Common.False;
 }else if(_devicename.contains("5GV")) { 
_bhastilt = anywheresoftware.b4a.keywords.Common.True;
_bhasvibr = anywheresoftware.b4a.keywords.Common.True;
_bhasvw = anywheresoftware.b4a.keywords.Common.False;
 }else if(_devicename.contains("WMM3G")) { 
_bhastilt = anywheresoftware.b4a.keywords.Common.True;
_bhasvibr = anywheresoftware.b4a.keywords.Common.True;
_bhasvw = anywheresoftware.b4a.keywords.Common.False;
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("StartMenu"));
 };
return "";
}
/**
 * Resets the screen after a disconnect: it hides the dialog, allows selection again, clears the
 * labels and the table, and waits two seconds before scanning again.
 */
public static void _devicedisconnected() throws Exception{
ResumableSub_DeviceDisconnected rsub = new ResumableSub_DeviceDisconnected(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_DeviceDisconnected extends BA.ResumableSub {
public ResumableSub_DeviceDisconnected(main parent) {
this.parent = parent;
}
main parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._devicetable._setallowselection(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._devicelabel.setText(BA.ObjectToCharSequence(""));
mostCurrent._addresslbl.setText(BA.ObjectToCharSequence(""));
mostCurrent._devicetable._clearall();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,2000);
this.state = 1;
return;
case 1:
this.state = -1;
_scanbtn_click();
 if (true) break;

            }
        }
    }
}
/**
 * Adds only the first report for each MAC; later reports with the same MAC are ignored, so the
 * Signal column keeps the first RSSI. Examples: -60 gives Poor, -50 and -40 give Fair, -30 gives
 * Good because it is not below -30.
 */
public static String  _devicefound(utilities._btinfo _info) throws Exception{
String _signal = "";
if (mostCurrent._devices.ContainsKey((Object)(_info.MAC))==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._devices.Put((Object)(_info.MAC),(Object)(_info));
_signal = BA.ObjectToString(((_info.RSSI<-50)?("Poor"):((_info.RSSI<-30)?("Fair"):("Good"))));
mostCurrent._devicetable._addrow(new String[]{_info.Name,_info.MAC,_signal});
 };
return "";
}
public static String  _exitbtn_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
/**
 * Creates empty wrappers for this instance, plus the device map and the table. initializeGlobals
 * runs it before activity_create, which relies on these objects.
 */
public static String  _globals() throws Exception{
mostCurrent._devicetable = new table();
mostCurrent._devicelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._addresslbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._devices = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._menubtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._scanind = new b4xloadingindicator();
mostCurrent._btn_panel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._list_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}

/**
 * Tapping the logo shows the version through utilities.
 */
public static String  _logo_click() throws Exception{
mostCurrent._utilities._showversion(mostCurrent.activityBA);
return "";
}
public static String  _menubtn_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("MainMenu"));
return "";
}
/**
 * Runs once per process from initializeProcessGlobals and sets the statics' defaults. The
 * placeholder name and MAC and the all-true sensor flags stay in place until a device connects.
 */
public static String  _process_globals() throws Exception{
_test_mode = anywheresoftware.b4a.keywords.Common.False;
_devicename = "4GV";
_devicemac = "123456";
_print = new printer();
_phone = new anywheresoftware.b4a.phone.Phone();
_bhastilt = anywheresoftware.b4a.keywords.Common.True;
_bhasvibr = anywheresoftware.b4a.keywords.Common.True;
_bhasvw = anywheresoftware.b4a.keywords.Common.True;
_vw_channels = 6;
_bmode = "Unknown";
_webpage = "";
_viewfilename = "";
_package = "com.cyrivia.btconsole";
_tmr = new anywheresoftware.b4a.objects.Timer();
_runper = new anywheresoftware.b4a.objects.RuntimePermissions();
_datadir = "";
_vibrsamplesettingfile = "VibrSettings.txt";
_sitekvs = new keyvaluestore();
_defaultkvs = new keyvaluestore();
_site_idx = 0;
// -1 as the starting default index, while the site index starts at 0.
_dflt_idx = -1;
_logo_image = new CanvasWrapper.BitmapWrapper();
return "";
}

/**
 * Disconnects any current device, then requests the needed permissions one at a time and stops at
 * the first refusal. It initialises the printer once, resets the device map and table, and starts
 * a scan with the indicator shown.
 */
public static void _scanbtn_click() throws Exception{
ResumableSub_ScanBtn_Click rsub = new ResumableSub_ScanBtn_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_ScanBtn_Click extends BA.ResumableSub {
public ResumableSub_ScanBtn_Click(main parent) {
this.parent = parent;
}
main parent;
anywheresoftware.b4a.objects.collections.List _permissions = null;
String _per = "";
anywheresoftware.b4a.objects.collections.List group11;
int index11;
int groupLen11;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_permissions = new anywheresoftware.b4a.objects.collections.List();
// A new Phone object is made on each call and used only for the SDK version check.
_phone = new anywheresoftware.b4a.phone.Phone();
if (true) break;

case 1:
this.state = 4;
if (mostCurrent._starter._isconnected) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mostCurrent._starter._disconnectdevice();
 if (true) break;

case 4:
// Android 12 and newer need the Bluetooth scan and connect permissions as well
this.state = 9;
if (_phone.getSdkVersion()>=31) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
// On Android 12 and newer, fine location is asked for after the two Bluetooth permissions; older
// versions ask for fine location only.
_permissions = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("android.permission.BLUETOOTH_SCAN"),(Object)("android.permission.BLUETOOTH_CONNECT"),(Object)(_runper.PERMISSION_ACCESS_FINE_LOCATION)});
 if (true) break;

case 8:
this.state = 9;
_permissions = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_runper.PERMISSION_ACCESS_FINE_LOCATION)});
 if (true) break;

case 9:
this.state = 16;
group11 = _permissions;
index11 = 0;
groupLen11 = group11.getSize();
this.state = 20;
if (true) break;

case 11:
this.state = 12;
// Each permission is requested and awaited before the next one, and the answer resumes at state
// 22.
_runper.CheckAndRequest(processBA,_per);
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 22;
return;
case 22:
this.state = 12;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 12:
this.state = 15;
// A refusal shows a toast and returns without reaching state 19, so the map is not reset and no
// scan starts.
if (anywheresoftware.b4a.keywords.Common.Not(_result)) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No permission: "+_permission),anywheresoftware.b4a.keywords.Common.True);
if (true) return ;

case 15:
this.state = 21;
 if (true) break;

case 16:
this.state = 19;
// The printer is initialised and connected to InnerPrinter only while it reports not initialised,
// so repeated scans skip this step.
if (anywheresoftware.b4a.keywords.Common.Not(_print.IsInitialized())) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
_print._initialize(processBA);
_print._connect("InnerPrinter");
 if (true) break;

case 19:
this.state = -1;
// Reinitialising the map forgets all earlier MACs, so _devicefound adds every device again for the
// new scan.
mostCurrent._devices.Initialize();
mostCurrent._devicetable._clearall();
mostCurrent._starter._scan(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._scanind._show();
if (true) break;

case 20:
this.state = 16;
// Walks the permission list through states 11, 22, 12, 15 and 21. When the index reaches the size,
// control goes to state 16.
if (index11 < groupLen11) {
this.state = 11;
_per = BA.ObjectToString(group11.Get(index11));}
if (true) break;

case 21:
this.state = 20;
index11 = index11 + 1 ;
if (true) break;
}
}
}
}
/**
 * Handles a table cell click. It selects the row, reads the MAC from the row's second column and
 * looks up the device info by that MAC.
 */
public static void _table_cellclick(int _col,int _row) throws Exception{
ResumableSub_Table_CellClick rsub = new ResumableSub_Table_CellClick(null,_col,_row);
rsub.resume(processBA, null);
}
public static class ResumableSub_Table_CellClick extends BA.ResumableSub {
public ResumableSub_Table_CellClick(main parent,int _col,int _row) {
this.parent = parent;
this._col = _col;
this._row = _row;
}
main parent;
int _col;
int _row;
table._rowcol _rc = null;
utilities._btinfo _info = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_rc = new table._rowcol();
_rc.Row = _row;
_rc.Col = _col;
mostCurrent._devicetable._selectrow(_rc);
// The MAC is stored in _devicemac before connecting, because _deviceconnected looks the device up
// again by this key.
_devicemac = mostCurrent._devicetable._getvalue(1,_row);
_info = (utilities._btinfo)(mostCurrent._devices.Get((Object)(_devicemac)));
if (true) break;

case 1:
// connect when idle, otherwise disconnect from the current device
this.state = 6;
if (!mostCurrent._starter._isconnected) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// Connects by the device's Id. _deviceconnected and _devicedisconnected both hide this progress
// dialog.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Connecting to "+_info.MAC));
mostCurrent._starter._connectdevice(_info.Id);
 if (true) break;

case 5:
this.state = 6;
// The message shows the Id of the clicked device, and after a one-second sleep the current
// connection is dropped.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Disconnecting from "+_info.Id));
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,1000);
this.state = 7;
return;
case 7:
this.state = 6;
mostCurrent._starter._disconnectdevice();
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Runs on each 30-second tick of _tmr. When connected, it turns the timer off. Otherwise it stops
 * the scan, waits one second and restarts it through _scanbtn_click.
 */
public static void _tmr_tick() throws Exception{
ResumableSub_tmr_Tick rsub = new ResumableSub_tmr_Tick(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_tmr_Tick extends BA.ResumableSub {
public ResumableSub_tmr_Tick(main parent) {
this.parent = parent;
}
main parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// stop the timer once connected, otherwise restart the scan
this.state = 6;
if (mostCurrent._starter._isconnected) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 5:
this.state = 6;
mostCurrent._starter._scan(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,1000);
this.state = 7;
return;
case 7:
this.state = 6;
_scanbtn_click();
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}

/**
 * The flag is set before any call, so a nested call or a failure part-way through does not run the
 * sequence again. Main's defaults are set right after dateutils and before the other modules. Any
 * checked exception is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        dateutils._process_globals();
main._process_globals();
constants._process_globals();
configvw._process_globals();
utilities._process_globals();
adminmenu._process_globals();
adminmenusa._process_globals();
batterystatus._process_globals();
configexport._process_globals();
configflatfiles._process_globals();
configftp._process_globals();
configgsm._process_globals();
confighttp._process_globals();
configmain._process_globals();
configmccmnc._process_globals();
configmenu._process_globals();
confignestfiles._process_globals();
configotap._process_globals();
configsched._process_globals();
configsecure._process_globals();
configsms._process_globals();
configtilt._process_globals();
configvibr._process_globals();
datamenu._process_globals();
defaultedit._process_globals();
defaultmaint._process_globals();
faultlist._process_globals();
gssmenu._process_globals();
humanmode._process_globals();
listcombo._process_globals();
listfiles._process_globals();
listhist._process_globals();
listsamp._process_globals();
listtrig._process_globals();
mainmenu._process_globals();
managefiles._process_globals();
managewaveforms._process_globals();
mancombo._process_globals();
manhist._process_globals();
mansamp._process_globals();
mantrig._process_globals();
samplevibr._process_globals();
schedulestatus._process_globals();
siteedit._process_globals();
sitemaint._process_globals();
starter._process_globals();
startmenu._process_globals();
statget._process_globals();
systemstatus._process_globals();
tasklist._process_globals();
textviewer._process_globals();
viewdatatilt._process_globals();
viewdatavibr._process_globals();
viewdatavw._process_globals();
webviewer._process_globals();
base64encodedecodeimage._process_globals();
httputils2service._process_globals();
xuiviewsutils._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
}
