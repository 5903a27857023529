/*
 * Android screen that reads and writes a remote device's schedule settings in seven blocks, using
 * a link driven by the starter module. Refresh sends the status request and routes replies to
 * GetResponse. Each reply fills its block of fields and requests the next, until the sensor block
 * enables Update. Update sends the status block and routes acknowledgements to SetResponse, which
 * sends each following block in turn. The static flags _bmodified and _buploaded decide whether
 * leaving the screen offers an upload, a CFG APPLY, or simply closes. The Android lifecycle
 * methods forward every event into the BA runtime through processBA and the static mostCurrent
 * instance.
 */
package com.cyrivia.btconsole;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Only one instance is meant to be live at a time. The static event handlers below reach views and
 * modules only through mostCurrent, so they act on whichever instance last became current.
 */
public class configsched extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is true. Every static
	 * handler dereferences it, so those handlers assume an instance is current when they run.
	 */
	public static configsched mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout. Later polls see it and stop, so
	 * afterFirstLayout runs at most once per onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-time flag, then cleared after that event. It stays
	 * false for the rest of the process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime bridge, built only by the first onCreate in the process and reused by
	 * later instances. All event raising and hooks go through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Both constants are read in onCreate, before setContentView, to drop the title bar and set
	 * the fullscreen window flag.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it still exists and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and the runtime
     * unpaused.
     */
    public static boolean dontPause;

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _devicelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _addresslbl = null;
public anywheresoftware.b4a.objects.EditTextWrapper _beatdayfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _beathourfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _beatminfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _beatsecfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _btendhrfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _btendminfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _btstarthrfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _btstartminfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _sensorendhrfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _sensorendminfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _sensorstarthrfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _sensorstartminfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _peakdayfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _peakhourfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _peakminfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _peaksecfld = null;
public anywheresoftware.b4a.objects.ButtonWrapper _refreshbtn = null;
public anywheresoftware.b4a.objects.EditTextWrapper _resetdayfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _resethourfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _resetminfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _resetsecfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _statdayfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _stathourfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _statminfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _statsecfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _housedayfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _househourfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _houseminfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _housesecfld = null;
public anywheresoftware.b4a.objects.ButtonWrapper _updatebtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _back_btn = null;
/**
 * True after the full upload chain has been acknowledged and before a successful CFG APPLY. It
 * makes leaving the screen offer the apply dialog.
 */
public static boolean _buploaded = false;
/**
 * True when the fields hold values not yet sent to the device. In this class only the defaults
 * handler sets it, and the upload chain clears it.
 */
public static boolean _bmodified = false;
public anywheresoftware.b4a.objects.ImageViewWrapper _logo = null;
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// A null processBA means this is the first creation in the process. The runtime, its
		// event-handler table and the display density scale are set up only then.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.cyrivia.btconsole", "com.cyrivia.btconsole.configsched");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (configsched).");
				p.finish();
			}
		}
		// The runtime is marked paused until afterFirstLayout has raised activity_create and is
		// ready to resume.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// Android requires window features to be requested before content is set, so this and the
		// fullscreen flag come before setContentView.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
        // Clears the weak reference to the old activity-level BA, so nothing uses a stale one
        // while the new layout is measured.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
	    WaitForLayout wl = new WaitForLayout();
        // The layout poll is handed to the starter helper. It is also posted here after 5 ms only
        // when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then fixes the layout params
	 * to the measured size and runs afterFirstLayout once. It gives up if afterFirstLayout already
	 * ran or no instance is current.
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
			// Pins the layout params to the measured pixel size, so loaded layouts size against
			// fixed dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity-level BA and wrapper after the first measure. It then raises process
	 * globals, globals and activity_create, then resume, in that order, because activity_create
	 * uses the view wrappers that globals creates.
	 */
	private void afterFirstLayout() {
        // A poll scheduled by an older instance can land after a newer onCreate. Only the current
        // instance may continue.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.cyrivia.btconsole", "com.cyrivia.btconsole.configsched");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the counter for view ids handed out by wrappers for this new layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode routes creation through SHELL and CREATE events and reinitializes the
        // activity wrapper. SHELL is raised only on the first creation.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cyrivia.btconsole.configsched", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (configsched) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may let this instance stop being current (onPause clears mostCurrent).
		// In that case no resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (configsched) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection, so items added
        // during activity_create appear. Failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Items are collected lazily and turned into real menu entries in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            // The action bar home button is enabled through reflection, and only when an
            // activity_actionbarhomeclick handler exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false with no items keeps Android from showing a menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // On API 11 and later, items flagged addToBar are asked to show on the action
                    // bar. Reflection failures are printed, and the item stays in the menu.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick and consumes the selection. Other items
    // fall back to the platform.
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
       // The focus event is raised only when a handler exists, so screens without one pay nothing.
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Each listener keeps the lowercased event name it was built with and always reports the click
	 * as handled.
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
     * Returns the class object. This screen passes it as the callback target when it registers
     * GetResponse, SetResponse or ApplyResponse with the starter module.
     */
    public static Class<?> getObject() {
		return configsched.class;
	}
    /**
     * Cache whether activity_keypress and activity_keyup handlers exist. Null means not yet looked
     * up; after the first key event the answer is fixed.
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
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				// Deferring Back keeps the handler's dialogs and Finish calls out of the key
				// dispatch itself.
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
	/**
	 * Runs activity_keypress for one key code. A null or true result counts as consumed. A false
	 * result for Back finishes the activity; for any other key it returns false so the platform
	 * handles it.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it rather than the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (configsched) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (configsched) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Marks the runtime paused and drops mostCurrent, so static handlers no longer reach this
        // instance. This is skipped when dontPause is true.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference so a later onCreate has no destroyed instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted resume that checks the instance is still current when it runs. If another instance
     * took over, or none is current, it raises nothing.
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
            BA.LogInfo("** Activity (configsched) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Forwards the result to the runtime first, then runs the hook with only the request and
		// result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals to create fresh view wrappers and reset both
	 * flags.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult per permission, from any thread. It pairs each name with
 * whether its result equals 0, the platform's granted value.
 */
public void onRequestPermissionsResult(int requestCode,
    String[] permissions, int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}

/**
 * Runs the process globals of the package's main class through reflection. Any failure, such as a
 * missing class or method, becomes a RuntimeException that aborts creation.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
/**
 * Loads the layout, fills the logo and device labels, and adjusts the edit fields. It then starts
 * the read chain at once. Update stays disabled until the last block arrives, so an upload cannot
 * send fields that were never filled from the device.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("CfgSCHED.bal",mostCurrent.activityBA);
mostCurrent._utilities._setlogodeviceinfo(mostCurrent.activityBA,mostCurrent._devicelabel,mostCurrent._addresslbl,mostCurrent._logo);
mostCurrent._updatebtn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._utilities._fixeditfields(mostCurrent.activityBA,(anywheresoftware.b4a.BALayout)(mostCurrent._activity.getObject()));
_refreshbtn_click();
return "";
}
/**
 * Applies the same three-way choice as the back button for the hardware Back key.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
 //back key: offer to upload or apply pending changes before leaving
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_bmodified) { 
_uploadchanges();
 }else if(_buploaded) { 
_applychanges();
 }else {
mostCurrent._activity.Finish();
 };
// Returning true for Back means the system never handles it here. The screen closes only
// through the Finish calls in these branches and in the dialogs. Other keys get their default
// handling.
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _applychanges() throws Exception{
int _response = 0;
// Yes is the positive button, No the negative, and Cancel or dismissing the dialog reaches the
// final branch.
_response = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Make SCHED changes persistent (CFG APPLY)?"),BA.ObjectToCharSequence("CFG APPLY"),"Yes","Cancel","No",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_response==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("CFG APPLY in progress"));
// The callback must be registered before the write, so the device's reply reaches ApplyResponse
// rather than an earlier handler.
mostCurrent._starter._setcallback(getObject(),"ApplyResponse");
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_apply));
 }else if(_response==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Changes will be discarded at next reset!"),anywheresoftware.b4a.keywords.Common.False);
// Declining leaves _buploaded set, but the screen closes, and the next creation resets it in
// _globals.
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Nothing happened"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Reply to CFG APPLY, where RC 0 means success. On failure the screen stays open with _buploaded
 * still true, so Back offers the apply dialog again.
 */
public static String  _applyresponse(com.cyrivia.btconsole.utilities._btresponse _result) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_result.RC!=0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Config Apply failed"),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Config Apply OK"),anywheresoftware.b4a.keywords.Common.True);
_buploaded = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Same choice as the Back key: unsent edits first, then an unapplied upload, otherwise close.
 */
public static String  _back_btn_click() throws Exception{
if (_bmodified) { 
_uploadchanges();
 }else if(_buploaded) { 
_applychanges();
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Fills every field with fixed two-digit strings and marks the form modified. Nothing is sent; the
 * user still has to press Update or answer yes on leaving.
 */
public static String  _dfltbtn_click() throws Exception{
mostCurrent._statdayfld.setText(BA.ObjectToCharSequence("00"));
mostCurrent._stathourfld.setText(BA.ObjectToCharSequence("00"));
mostCurrent._statminfld.setText(BA.ObjectToCharSequence("05"));
mostCurrent._statsecfld.setText(BA.ObjectToCharSequence("00"));
mostCurrent._resetdayfld.setText(BA.ObjectToCharSequence("00"));
mostCurrent._resethourfld.setText(BA.ObjectToCharSequence("08"));
mostCurrent._resetminfld.setText(BA.ObjectToCharSequence("00"));
mostCurrent._resetsecfld.setText(BA.ObjectToCharSequence("00"));
mostCurrent._beatdayfld.setText(BA.ObjectToCharSequence("00"));
mostCurrent._beathourfld.setText(BA.ObjectToCharSequence("04"));
mostCurrent._beatminfld.setText(BA.ObjectToCharSequence("00"));
mostCurrent._beatsecfld.setText(BA.ObjectToCharSequence("00"));
mostCurrent._peakdayfld.setText(BA.ObjectToCharSequence("00"));
mostCurrent._peakhourfld.setText(BA.ObjectToCharSequence("04"));
mostCurrent._peakminfld.setText(BA.ObjectToCharSequence("00"));
mostCurrent._peaksecfld.setText(BA.ObjectToCharSequence("00"));
mostCurrent._housedayfld.setText(BA.ObjectToCharSequence("00"));
mostCurrent._househourfld.setText(BA.ObjectToCharSequence("12"));
mostCurrent._houseminfld.setText(BA.ObjectToCharSequence("00"));
mostCurrent._housesecfld.setText(BA.ObjectToCharSequence("00"));
// Both the bluetooth and sensor start and end fields are set to all zeros.
mostCurrent._btstarthrfld.setText(BA.ObjectToCharSequence("00"));
mostCurrent._btstartminfld.setText(BA.ObjectToCharSequence("00"));
mostCurrent._btendhrfld.setText(BA.ObjectToCharSequence("00"));
mostCurrent._btendminfld.setText(BA.ObjectToCharSequence("00"));
mostCurrent._sensorstarthrfld.setText(BA.ObjectToCharSequence("00"));
mostCurrent._sensorstartminfld.setText(BA.ObjectToCharSequence("00"));
mostCurrent._sensorendhrfld.setText(BA.ObjectToCharSequence("00"));
mostCurrent._sensorendminfld.setText(BA.ObjectToCharSequence("00"));
_bmodified = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Handles each reply in the read chain. A nonzero RC hides the progress dialog, shows the error
 * for that command and closes the screen. Otherwise the reply's data is split into parts, and the
 * matching block of four fields is filled.
 */
public static String  _getresponse(com.cyrivia.btconsole.utilities._btresponse _result) throws Exception{
String[] _array = null;
boolean _bdone = false;
_array = new String[0];
java.util.Arrays.fill(_array,"");
if (_result.RC!=0) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._utilities._showerror(mostCurrent.activityBA,_result.CMD,_result.RC);
mostCurrent._activity.Finish();
 }else {
 //the bluetooth and sensor windows come back as "hh:mm,hh:mm"
if (_result.CMD<mostCurrent._constants._bt_cfg_get_set_schedule_bluetooth) { 
// Replies for commands numbered below the bluetooth command are split on colons only. For example
// "01:02:03:04" gives four parts for the day, hour, minute and second fields.
_array = anywheresoftware.b4a.keywords.Common.Regex.Split(":",_result.data);
 }else {
// Splitting on either separator turns "hh:mm,hh:mm" into start hour, start minute, end hour and
// end minute, in that order.
_array = anywheresoftware.b4a.keywords.Common.Regex.Split(":|,",_result.data);
 };
 //each reply fills one block of fields and requests the next block
switch (BA.switchObjectToInt(_result.CMD,mostCurrent._constants._bt_cfg_get_set_schedule_status,mostCurrent._constants._bt_cfg_get_set_schedule_reset,mostCurrent._constants._bt_cfg_get_set_schedule_beat,mostCurrent._constants._bt_cfg_get_set_schedule_peak,mostCurrent._constants._bt_cfg_get_set_schedule_housekeep,mostCurrent._constants._bt_cfg_get_set_schedule_bluetooth,mostCurrent._constants._bt_cfg_get_set_schedule_sensor)) {
case 0: {
// Each case reads parts 0 to 3, so the reply must split into at least four parts.
mostCurrent._statdayfld.setText(BA.ObjectToCharSequence(_array[0]));
mostCurrent._stathourfld.setText(BA.ObjectToCharSequence(_array[1]));
mostCurrent._statminfld.setText(BA.ObjectToCharSequence(_array[2]));
mostCurrent._statsecfld.setText(BA.ObjectToCharSequence(_array[3]));
// The read order is status, reset, beat, peak, housekeep, bluetooth, sensor. Each step sends the
// bare command number as a request.
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_schedule_reset));
 break; }
case 1: {
mostCurrent._resetdayfld.setText(BA.ObjectToCharSequence(_array[0]));
mostCurrent._resethourfld.setText(BA.ObjectToCharSequence(_array[1]));
mostCurrent._resetminfld.setText(BA.ObjectToCharSequence(_array[2]));
mostCurrent._resetsecfld.setText(BA.ObjectToCharSequence(_array[3]));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_schedule_beat));
 break; }
case 2: {
mostCurrent._beatdayfld.setText(BA.ObjectToCharSequence(_array[0]));
mostCurrent._beathourfld.setText(BA.ObjectToCharSequence(_array[1]));
mostCurrent._beatminfld.setText(BA.ObjectToCharSequence(_array[2]));
mostCurrent._beatsecfld.setText(BA.ObjectToCharSequence(_array[3]));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_schedule_peak));
 break; }
case 3: {
mostCurrent._peakdayfld.setText(BA.ObjectToCharSequence(_array[0]));
mostCurrent._peakhourfld.setText(BA.ObjectToCharSequence(_array[1]));
mostCurrent._peakminfld.setText(BA.ObjectToCharSequence(_array[2]));
mostCurrent._peaksecfld.setText(BA.ObjectToCharSequence(_array[3]));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_schedule_housekeep));
 break; }
case 4: {
mostCurrent._housedayfld.setText(BA.ObjectToCharSequence(_array[0]));
mostCurrent._househourfld.setText(BA.ObjectToCharSequence(_array[1]));
mostCurrent._houseminfld.setText(BA.ObjectToCharSequence(_array[2]));
mostCurrent._housesecfld.setText(BA.ObjectToCharSequence(_array[3]));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_schedule_bluetooth));
 break; }
case 5: {
mostCurrent._btstarthrfld.setText(BA.ObjectToCharSequence(_array[0]));
mostCurrent._btstartminfld.setText(BA.ObjectToCharSequence(_array[1]));
mostCurrent._btendhrfld.setText(BA.ObjectToCharSequence(_array[2]));
mostCurrent._btendminfld.setText(BA.ObjectToCharSequence(_array[3]));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_schedule_sensor));
 break; }
case 6: {
mostCurrent._sensorstarthrfld.setText(BA.ObjectToCharSequence(_array[0]));
mostCurrent._sensorstartminfld.setText(BA.ObjectToCharSequence(_array[1]));
mostCurrent._sensorendhrfld.setText(BA.ObjectToCharSequence(_array[2]));
mostCurrent._sensorendminfld.setText(BA.ObjectToCharSequence(_array[3]));
// Sensor is the last block, so no further request is sent.
_bdone = true;
 break; }
}
;
// Only after the whole chain succeeds is the dialog hidden and Update enabled.
if (_bdone) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._updatebtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
};
 };
return "";
}
/**
 * Runs on every creation through the globals event, before activity_create. It gives the layout
 * fresh wrappers to bind and resets both flags, so each new screen starts unmodified and
 * unuploaded.
 */
public static String  _globals() throws Exception{
mostCurrent._devicelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._addresslbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._beatdayfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._beathourfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._beatminfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._beatsecfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btendhrfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btendminfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btstarthrfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btstartminfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._sensorendhrfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._sensorendminfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._sensorstarthrfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._sensorstartminfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._peakdayfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._peakhourfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._peakminfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._peaksecfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._refreshbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._resetdayfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._resethourfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._resetminfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._resetsecfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._statdayfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._stathourfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._statminfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._statsecfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._housedayfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._househourfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._houseminfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._housesecfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._updatebtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._back_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_buploaded = false;
_bmodified = false;
mostCurrent._logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
public static String  _logo_click() throws Exception{
// The logo click shows the version through the utilities module.
mostCurrent._utilities._showversion(mostCurrent.activityBA);
return "";
}
/**
 * Starts the read chain. GetResponse then walks all seven blocks from this single status request.
 */
public static String  _refreshbtn_click() throws Exception{
 //set the callback before requesting the first block
mostCurrent._starter._setcallback(getObject(),"GetResponse");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Reading Values from Device"));
// The request carries only the command number and no data.
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_schedule_status));
return "";
}
/**
 * Handles each acknowledgement in the write chain. A nonzero RC hides the dialog, shows the error
 * and closes the screen, leaving _bmodified set. RC 0 sends the next block, or finishes the chain
 * after the sensor block.
 */
public static String  _setresponse(com.cyrivia.btconsole.utilities._btresponse _result) throws Exception{
boolean _badone = false;
_badone = anywheresoftware.b4a.keywords.Common.False;
if (_result.RC!=0) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._utilities._showerror(mostCurrent.activityBA,_result.CMD,_result.RC);
mostCurrent._activity.Finish();
 }else {
 //each acknowledged block triggers sending the next one
switch (BA.switchObjectToInt(_result.CMD,mostCurrent._constants._bt_cfg_get_set_schedule_status,mostCurrent._constants._bt_cfg_get_set_schedule_reset,mostCurrent._constants._bt_cfg_get_set_schedule_peak,mostCurrent._constants._bt_cfg_get_set_schedule_beat,mostCurrent._constants._bt_cfg_get_set_schedule_housekeep,mostCurrent._constants._bt_cfg_get_set_schedule_bluetooth,mostCurrent._constants._bt_cfg_get_set_schedule_sensor)) {
case 0: {
// Builds "command,day:hour:min:sec" from the field text as typed. For example, fields 00, 08, 00,
// 00 give the reset command number followed by ",00:08:00:00".
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_schedule_reset)+","+mostCurrent._resetdayfld.getText()+":"+mostCurrent._resethourfld.getText()+":"+mostCurrent._resetminfld.getText()+":"+mostCurrent._resetsecfld.getText());
 break; }
case 1: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_schedule_peak)+","+mostCurrent._peakdayfld.getText()+":"+mostCurrent._peakhourfld.getText()+":"+mostCurrent._peakminfld.getText()+":"+mostCurrent._peaksecfld.getText());
 break; }
case 2: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_schedule_beat)+","+mostCurrent._beatdayfld.getText()+":"+mostCurrent._beathourfld.getText()+":"+mostCurrent._beatminfld.getText()+":"+mostCurrent._beatsecfld.getText());
 break; }
case 3: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_schedule_housekeep)+","+mostCurrent._housedayfld.getText()+":"+mostCurrent._househourfld.getText()+":"+mostCurrent._houseminfld.getText()+":"+mostCurrent._housesecfld.getText());
 break; }
case 4: {
// The window blocks use "command,startHour:startMin,endHour:endMin", matching the format the read
// chain splits.
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_schedule_bluetooth)+","+mostCurrent._btstarthrfld.getText()+":"+mostCurrent._btstartminfld.getText()+","+mostCurrent._btendhrfld.getText()+":"+mostCurrent._btendminfld.getText());
 break; }
case 5: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_schedule_sensor)+","+mostCurrent._sensorstarthrfld.getText()+":"+mostCurrent._sensorstartminfld.getText()+","+mostCurrent._sensorendhrfld.getText()+":"+mostCurrent._sensorendminfld.getText());
 break; }
case 6: {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_badone = anywheresoftware.b4a.keywords.Common.True;
 break; }
}
;
// A fully acknowledged upload clears _bmodified and sets _buploaded, so the next Back or
// back-button press offers CFG APPLY instead of an upload.
if (_badone) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_bmodified = anywheresoftware.b4a.keywords.Common.False;
_buploaded = anywheresoftware.b4a.keywords.Common.True;
};
 };
return "";
}
/**
 * Starts the write chain with the status block. SetResponse sends the other six blocks one by one
 * as each is acknowledged.
 */
public static String  _updatebtn_click() throws Exception{
String _response = "";
 //set the callback before sending the first block
mostCurrent._starter._setcallback(getObject(),"SetResponse");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Sending Values to Device"));
// Field text is sent unchecked, so whatever the user typed reaches the device as is.
_response = BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_schedule_status)+","+mostCurrent._statdayfld.getText()+":"+mostCurrent._stathourfld.getText()+":"+mostCurrent._statminfld.getText()+":"+mostCurrent._statsecfld.getText();
mostCurrent._starter._writedata(_response);
return "";
}
/**
 * Asks whether to send unsent edits. Yes starts the upload chain, No discards and closes, Cancel
 * leaves the screen open with _bmodified still set.
 */
public static String  _uploadchanges() throws Exception{
int _response = 0;
_response = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("You made changes! Send to the device?"),BA.ObjectToCharSequence("Upload Changes"),"Yes","Cancel","No",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_response==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Upload in progress"));
// The upload runs through the same chain as the Update button. Its own handler shows a second
// progress dialog.
_updatebtn_click();
 }else if(_response==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Changes discarded!"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No Action Taken"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * The pause, resume and process-globals events are handled but do no work on this screen.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
