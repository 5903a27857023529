/*
 * Runs the main-configuration screen for a Bluetooth-connected device. It reads a fixed list of
 * settings from the device one command at a time, shows them in edit fields and checkboxes, and
 * can write them back and ask the device to make them persistent. The lifecycle methods create a
 * process-wide BA once and wait for the first layout pass. They then raise activity_create and
 * activity_resume, which the static underscore methods handle through the mostCurrent instance.
 * Reads and writes are chains: each command goes out through the starter's writedata, the reply
 * reaches the callback registered with setcallback, and that handler sends the next command. The
 * static flags _bmodified and _buploaded carry state across these chains and decide what Back
 * does.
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
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class configmain extends Activity implements B4AActivity{
	/**
	 * The instance whose widgets the static event handlers use. It is set in onCreate and
	 * onResume, and cleared in onPause unless dontPause is set, so handlers running while paused
	 * see null.
	 */
	public static configmain mostCurrent;
	/**
	 * Set true once WaitForLayout has seen a non-zero width. It is reset in every onCreate so that
	 * a new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised; every later
	 * creation passes false to activity_create.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by all instances in the process and built by the first onCreate. Every lifecycle
	 * method below assumes it is non-null.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA, null until afterFirstLayout runs. onResume uses that null to tell a first
	 * creation apart from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Built lazily by addMenuItem. It stays null when no item was added, and onCreateOptionsMenu
     * then returns false so no menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Together with includeTitle false, this makes onCreate drop the title bar and request the
	 * full-screen window flag.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing, so the next onCreate can finish it
     * and only one copy stays alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark
     * processBA paused.
     */
    public static boolean dontPause;
    /**
     * Set when the form holds values not yet sent to the device (in this file only by
     * _dfltbtn_click). It is cleared once a full write chain completes, and while it is set Back
     * offers an upload.
     */
    public static boolean _bmodified = false;
 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA. Later creations instead finish
		// the earlier instance recorded by onPause, unless that is this same object.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.cyrivia.btconsole", "com.cyrivia.btconsole.configmain");
            processBA.loadHtSubs(this.getClass());
		    // The display density is read once, together with processBA, and scales later layout
		    // sizes.
		    float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
		    BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (configmain).");
				p.finish();
			}
		}
        // The process stays marked paused until afterFirstLayout has raised activity_create and
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features have to be requested before the setContentView call below; the platform
		// rejects a request made after content is set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) 
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Drops the previous instance's activity BA reference, so nothing reaches an old activity
		// before afterFirstLayout stores the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout poll is posted here after 5 ms only when startFromActivity returns true; when
        // it returns false this method posts nothing and the wait object stays with
        // startFromActivity.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a measured width, then freezes its size and runs
	 * afterFirstLayout. The afterFirstLayout flag stops a late repeated post from running it
	 * twice, and a null mostCurrent (the activity paused meanwhile) ends the poll without running
	 * it.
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
			// Copies the measured size into the layout params as fixed pixel values, so later
			// layout passes keep this size rather than recomputing it from the parent.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance state and raises the app's events in a fixed order: activity BA,
	 * activity wrapper, process globals, screen globals, activity_create, then activity_resume.
	 * The this != mostCurrent checks abandon the work if another instance became current while
	 * this one waited or while activity_create ran.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.cyrivia.btconsole", "com.cyrivia.btconsole.configmain");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter, so the views created by this instance's layouts are
        // numbered from zero again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL (first time only) and CREATE are raised before the normal sequence,
        // and the wrapper is reinitialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cyrivia.btconsole.configmain", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first, then this screen's globals. _globals replaces every widget
        // wrapper and resets _bmodified and _buploaded, so state from an earlier instance is gone
        // from this point.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (configmain) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        // On a first creation activity_resume follows activity_create directly here, because
        // onResume skipped it while activityBA was still null.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (configmain) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu only exists from API 11 on, so it is called by reflection; a
        // failure is printed and otherwise ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
	}

	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}	
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are shown in the action bar. The reflection call is
                    // skipped below API 11, where such items stay in the overflow menu.
                    if (bmi.addToBar) {
					android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Clicks raise the item's event name in lower case plus _click; for example an
			// eventName of mnuSave raises mnusave_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the item with this id is routed to activity_actionbarhomeclick. All other ids go to the
    // platform handling; ordinary items already raise their events through the listener set in
    // onCreateOptionsMenu.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    // Returns true whatever the hook does, so the menu is always allowed to show.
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
       // The focus event is raised only when the app defines a handler for it, which avoids
       // raising events nobody receives.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The menu item's title is passed as the event sender, so one handler can tell items
			// apart by their text.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * This class object is what _activity_create, _refreshbtn_click, _updatebtn_click and
     * _applychanges hand to starter._setcallback as the target of device replies.
     */
    public static Class<?> getObject() {
		return configmain.class;
	}
    /**
     * Cached lookups: null means not yet checked, so subExists runs at most once per instance for
     * each key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key before any app event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is reported as handled at once and the keypress event runs
			// later from a posted message. Other keys run the event immediately and fall through
			// to the default handling only when it returns false.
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
		/**
		 * A null or true result from activity_keypress counts as handled. A false result for Back
		 * finishes the activity here, so a handler returning false for Back closes the screen. For
		 * any other key, false lets onKeyDown fall through to the default handling. With this
		 * file's _activity_keypress, Back always returns true, so this method never finishes the
		 * activity itself.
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
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Same caching as onKeyDown. When the app defines no activity_keyup handler, every key-up
		// goes to the default handling.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// As with keypress, a null or true result consumes the key-up.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the intent that reused this activity rather
		// than the one that created it.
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
            BA.LogInfo("** Activity (configmain) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (configmain) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered so that the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by a later onCreate, so the link is
		// dropped.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Each resume makes this instance current again before anything else runs.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The resume event is posted rather than raised here. It is skipped entirely on the first
        // creation, because afterFirstLayout raises it then.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and raises activity_resume only if that activity is still
     * mostCurrent when the message runs. A pause between the post and the run therefore cancels
     * the event.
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
            BA.LogInfo("** Activity (configmain) Resume **");
		    if (mostCurrent != null)
			    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The result goes to processBA first, then hooks see the request and result codes; the
		// data intent is not passed to the hooks.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raising the globals event runs _globals on the current instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Looks up the initializeProcessGlobals method of the package's main class by name and calls
     * it. Any failure, such as the class or method not being found, is rethrown unchecked and
     * stops activity creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Raises one activity_permissionresult event per permission, pairing its name with true when
     * its grant result is 0 and with false otherwise. grantResults is read with the permissions
     * index, so both arrays are expected to be the same length.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            // Raised as if from another thread, so the event is queued for the app rather than run
            // inside this callback.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set when a full write chain in _setresponse completes and cleared by a successful apply. While
 * it is set and _bmodified is not, Back offers CFG APPLY instead of closing.
 */
public static boolean _buploaded = false;
/**
 * Widget wrappers for the header, edit fields, checkboxes and buttons. _globals fills each with an
 * empty wrapper, and the layouts loaded in _activity_create bind them to views. Every setting read
 * from the device lands in one of these.
 */
public anywheresoftware.b4a.objects.LabelWrapper _devicelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _addresslbl = null;
public anywheresoftware.b4a.objects.EditTextWrapper _apnfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _apnpwdfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _apnusrfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _batwarnfld = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkcfgcb = null;
public anywheresoftware.b4a.objects.EditTextWrapper _copsfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _datefld = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _gsmoffcb = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _btoffcb = null;
public anywheresoftware.b4a.objects.EditTextWrapper _iotfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _locationfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ntpportfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ntpurlfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ntptzfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _phonefld = null;
public anywheresoftware.b4a.objects.ButtonWrapper _refreshbtn = null;
public anywheresoftware.b4a.objects.EditTextWrapper _scanbandfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _scanmodefld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _scanseqfld = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _sendaltcb = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _sendbeatcb = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _sendcfgcb = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _senddatacb = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _sendlogcb = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _sendpeakcb = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _sendsmscb = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _httpalertcb = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _httpbeatcb = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _httppeakcb = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _httpdatacb = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _httplogcb = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _httpcfgcb = null;
public anywheresoftware.b4a.objects.EditTextWrapper _serialfld = null;
public anywheresoftware.b4a.objects.ButtonWrapper _updatebtn = null;
public anywheresoftware.b4a.objects.EditTextWrapper _vermajfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _verminfld = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _logspin = null;
public anywheresoftware.b4a.objects.ButtonWrapper _back_btn = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _mainscrollview = null;
public anywheresoftware.b4a.objects.PanelWrapper _mainpanel = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _logo = null;
/**
 * References to the app's other modules. Only _main, _constants, _utilities and _starter are used
 * in this file.
 */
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
 * Loads the outer layout, then loads the form into the scroll view's inner panel and gives that
 * panel the form panel's height so the whole form can scroll. The log spinner gets I, W and E with
 * W selected, and the update button stays disabled until a full read succeeds. The method ends by
 * starting the read chain, which needs the widgets and callback set up above.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
		mostCurrent._activity.LoadLayout("CfgMain",mostCurrent.activityBA);
		mostCurrent._mainscrollview.getPanel().LoadLayout("cfg_main",mostCurrent.activityBA);
		mostCurrent._mainscrollview.getPanel().setHeight(mostCurrent._mainpanel.getHeight());
		//load the spinner with the log levels
		mostCurrent._logspin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"I","W","E"}));
		mostCurrent._logspin.setSelectedIndex(mostCurrent._logspin.IndexOf("W"));
		//prepare the header area
		mostCurrent._utilities._setlogodeviceinfo(mostCurrent.activityBA,mostCurrent._devicelabel,mostCurrent._addresslbl,mostCurrent._logo);
		// Disabled so that nothing can be written until the form holds a complete set of values
		// from the device.
		mostCurrent._updatebtn.setEnabled(false);
		//enable receiving of responses from BT
		mostCurrent._starter._setcallback((com.cyrivia.btconsole.configmain.getObject()), "GetResponse");
		//fix edittext boxes
		mostCurrent._utilities._fixeditfields(mostCurrent.activityBA,mostCurrent._activity.getObject());
		//refresh will now get the data
		_refreshbtn_click();
		return "";
	}
/**
 * Reached through activity_keypress from onKeyDown. Back runs the same three-way choice as
 * _back_btn_click: upload pending edits, offer CFG APPLY after an upload, or close.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
		switch (BA.switchObjectToInt(_keycode,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK)) {
			case 0: {
				//check if changes made with back button
				if (_bmodified == true) {
					_uploadchanges();
					}
				else if (_buploaded == true) {
					_applychanges();
				}
				else {
					//no changes made so just finish
					mostCurrent._activity.Finish();
					}
				// Back is reported as handled, so it never reaches the default handling, and this
				// method alone decides whether the screen closes. Other keys get their default
				// handling.
				return true; }
			default: {
				break; }
		}
		return false;
	}
/**
 * Nothing happens on resume; in this file the values are read from the device only at creation and
 * through _refreshbtn_click.
 */
public static String  _activity_resume() throws Exception{
		return "";
	}
/**
 * Asks whether to make the uploaded values persistent. Yes shows a progress dialog, routes the
 * next reply to ApplyResponse and sends the CFG APPLY command number with no value. No finishes
 * the screen with a warning toast and leaves _buploaded set. Cancel leaves the flags as they were
 * and the screen open.
 */
public static String  _applychanges() throws Exception{
int _result = 0;
		// Msgbox2 takes the positive, cancel and negative button texts in that order, so Yes is
		// POSITIVE, Cancel is the cancel result and No is NEGATIVE.
		_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Make MAIN changes persistent (CFG APPLY)?"),BA.ObjectToCharSequence("CFG APPLY"),"Yes","Cancel","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
		if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
			//send apply
			anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("CFG APPLY in progress"));
			mostCurrent._starter._setcallback((com.cyrivia.btconsole.configmain.getObject()), "ApplyResponse");
			mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_apply));
			
			
		}else if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) {
			anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Changes will be discarded at next reset!"),false);
			mostCurrent._activity.Finish();
		}else {
			anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Nothing happened"),false);
		}
		return "";
	}
/**
 * Closes the apply progress dialog. A non-zero RC keeps the screen open with _buploaded still set,
 * so the next Back offers apply again. RC 0 clears the flag and finishes the screen.
 */
public static String  _applyresponse(com.cyrivia.btconsole.utilities._btresponse _responseobj) throws Exception{
		anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
		if (_responseobj.RC!=0) {
			anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Config Apply failed"),true);
			}
		else {
			anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Config Apply OK"),true);
			_buploaded = false;
			mostCurrent._activity.Finish();
		}
		return "";
	}
/**
 * The same decision as the Back key. _bmodified wins over _buploaded, so values edited after an
 * upload are offered for upload first. Once that upload completes, _bmodified is clear and
 * _buploaded is set, so the next press offers apply.
 */
public static String  _back_btn_click() throws Exception{
		//check if changes made with back button
		if (_bmodified == true) {
			_uploadchanges();
			}
		else if (_buploaded == true) {
			_applychanges();
		}
		else {
			//no changes made so just finish
			mostCurrent._activity.Finish();
			}
		return "";
	}
/**
 * Fills the form with fixed default values without talking to the device. The serial field takes
 * the device address held by the main module. The form is marked modified so that Back offers an
 * upload; nothing is sent until _updatebtn_click runs.
 */
public static String  _dfltbtn_click() throws Exception{
String _today = "";
		//set back version and date to today and serial number to device address and clear others
		anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
		_today = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
		mostCurrent._vermajfld.setText(BA.ObjectToCharSequence("1"));
		mostCurrent._verminfld.setText(BA.ObjectToCharSequence("1"));
		mostCurrent._datefld.setText(BA.ObjectToCharSequence(_today));
		mostCurrent._serialfld.setText(BA.ObjectToCharSequence(mostCurrent._main._devicemac));
		mostCurrent._phonefld.setText(BA.ObjectToCharSequence(""));
		mostCurrent._locationfld.setText(BA.ObjectToCharSequence(""));
		mostCurrent._apnfld.setText(BA.ObjectToCharSequence(""));
		mostCurrent._apnusrfld.setText(BA.ObjectToCharSequence(""));
		mostCurrent._apnpwdfld.setText(BA.ObjectToCharSequence(""));
		mostCurrent._ntpurlfld.setText(BA.ObjectToCharSequence("216.239.35.12"));
		mostCurrent._ntpportfld.setText(BA.ObjectToCharSequence("123"));
		mostCurrent._ntptzfld.setText(BA.ObjectToCharSequence("32"));
		mostCurrent._iotfld.setText(BA.ObjectToCharSequence("0"));
		mostCurrent._scanseqfld.setText(BA.ObjectToCharSequence("0405030201"));
		mostCurrent._scanmodefld.setText(BA.ObjectToCharSequence("0"));
		mostCurrent._scanbandfld.setText(BA.ObjectToCharSequence("ffff,800d5,3f"));
		mostCurrent._copsfld.setText(BA.ObjectToCharSequence("0"));
		// Index 1 is W in the list built by _activity_create.
		mostCurrent._logspin.setSelectedIndex(1);
		mostCurrent._batwarnfld.setText(BA.ObjectToCharSequence("25"));
		mostCurrent._sendaltcb.setChecked(true);
		mostCurrent._sendbeatcb.setChecked(true);
		mostCurrent._sendpeakcb.setChecked(true);
		mostCurrent._senddatacb.setChecked(true);
		mostCurrent._sendcfgcb.setChecked(true);
		mostCurrent._checkcfgcb.setChecked(true);
		mostCurrent._sendlogcb.setChecked(false);
		mostCurrent._sendsmscb.setChecked(true);
		mostCurrent._gsmoffcb.setChecked(false);
		mostCurrent._btoffcb.setChecked(false);
		//set modified
		_bmodified = true;
		return "";
	}
/**
 * Handles each reply of the read chain started by _refreshbtn_click. Each reply names the command
 * it answers: the matching widget is filled from its data and the next command number is sent, so
 * the sends inside the cases, not the list order, decide the read order. After bt_off, the last
 * read, the progress dialog closes and the update button is enabled. A non-zero RC shows the error
 * and closes the screen, which ends the chain.
 */
public static String  _getresponse(com.cyrivia.btconsole.utilities._btresponse _responseobj) throws Exception{
boolean _bchecked = false;
		
		String _logdata = _responseobj.data;
		//never write the APN password to the log
		if (_responseobj.CMD == mostCurrent._constants._bt_cfg_get_set_main_apn_pwd) {
			_logdata = "***";
		}
		anywheresoftware.b4a.keywords.Common.LogImpl("215663107","ConfigMain GetResponse CMD:" + BA.NumberToString(_responseobj.CMD) + " RC:" + BA.NumberToString(_responseobj.RC) + " Data:" + _logdata,0);
		boolean _bfinished=false;
		_bfinished=false;
		//on an error response show the error and close the screen
		if (_responseobj.RC!=0) {
			anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
			mostCurrent._utilities._showerror(mostCurrent.activityBA,_responseobj.CMD,_responseobj.RC);
			mostCurrent._activity.Finish();
		}
		else {
			// Checkbox replies count as checked only for the text true in any letter case. For
			// example TRUE checks the box, while 1 or yes leave it unchecked.
			_bchecked=_responseobj.data.equalsIgnoreCase("True");
			Integer __switch4 = _responseobj.CMD;
			// switchObjectToInt returns the position of the command in the list below, and each
			// case number is that position, so adding or moving a constant in the list changes
			// which case runs. For example http_peak comes last in the list and is handled as case
			// 34, yet in the chain it is read between http_beat and http_data.
			switch (BA.switchObjectToInt(__switch4,
				mostCurrent._constants._bt_cfg_get_set_main_ver_maj,
				mostCurrent._constants._bt_cfg_get_set_main_ver_min,
				mostCurrent._constants._bt_cfg_get_set_main_date,
				mostCurrent._constants._bt_cfg_get_set_main_serial,
				mostCurrent._constants._bt_cfg_get_set_main_number,
				mostCurrent._constants._bt_cfg_get_set_main_location,
				mostCurrent._constants._bt_cfg_get_set_main_apn,
				mostCurrent._constants._bt_cfg_get_set_main_apn_usr,
				mostCurrent._constants._bt_cfg_get_set_main_apn_pwd,
				mostCurrent._constants._bt_cfg_get_set_main_ntp_url,
				mostCurrent._constants._bt_cfg_get_set_main_ntp_port,
				mostCurrent._constants._bt_cfg_get_set_main_ntp_tz,
				mostCurrent._constants._bt_cfg_get_set_main_scanseq,
				mostCurrent._constants._bt_cfg_get_set_main_scanmode,
				mostCurrent._constants._bt_cfg_get_set_main_scanband,
				mostCurrent._constants._bt_cfg_get_set_main_iotopmode,
				mostCurrent._constants._bt_cfg_get_set_main_cops,
				mostCurrent._constants._bt_cfg_get_set_main_log,
				mostCurrent._constants._bt_cfg_get_set_main_bat_warn,
				mostCurrent._constants._bt_cfg_get_set_main_send_alert,
				mostCurrent._constants._bt_cfg_get_set_main_send_beat,
				mostCurrent._constants._bt_cfg_get_set_main_send_peak,
				mostCurrent._constants._bt_cfg_get_set_main_send_data,
				mostCurrent._constants._bt_cfg_get_set_main_send_cfg,
				mostCurrent._constants._bt_cfg_get_set_main_send_log,
				mostCurrent._constants._bt_cfg_get_set_main_http_alert,
				mostCurrent._constants._bt_cfg_get_set_main_http_beat,
				mostCurrent._constants._bt_cfg_get_set_main_http_data,
				mostCurrent._constants._bt_cfg_get_set_main_http_log,
				mostCurrent._constants._bt_cfg_get_set_main_http_cfg,
				mostCurrent._constants._bt_cfg_get_set_main_check_cfg,
				mostCurrent._constants._bt_cfg_get_set_main_send_sms,
				mostCurrent._constants._bt_cfg_get_set_main_gsm_off,
				mostCurrent._constants._bt_cfg_get_set_main_bt_off,
				mostCurrent._constants._bt_cfg_get_set_main_http_peak)) {
				case 0: {
					mostCurrent._vermajfld.setText(BA.ObjectToCharSequence(_responseobj.data));
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_ver_min));
					break; }
				case 1: {
					mostCurrent._verminfld.setText(BA.ObjectToCharSequence(_responseobj.data));
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_date));
					break; }
				case 2: {
					mostCurrent._datefld.setText(BA.ObjectToCharSequence(_responseobj.data));
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_serial));
					break; }
				case 3: {
					mostCurrent._serialfld.setText(BA.ObjectToCharSequence(_responseobj.data));
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_number));
					break; }
				case 4: {
					mostCurrent._phonefld.setText(BA.ObjectToCharSequence(_responseobj.data));
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_location));
					break; }
				case 5: {
					mostCurrent._locationfld.setText(BA.ObjectToCharSequence(_responseobj.data));
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_apn));
					break; }
				case 6: {
					mostCurrent._apnfld.setText(BA.ObjectToCharSequence(_responseobj.data));
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_apn_usr));
					break; }
				case 7: {
					mostCurrent._apnusrfld.setText(BA.ObjectToCharSequence(_responseobj.data));
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_apn_pwd));
					break; }
				case 8: {
					mostCurrent._apnpwdfld.setText(BA.ObjectToCharSequence(_responseobj.data));
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_ntp_url));
					break; }
				case 9: {
					mostCurrent._ntpurlfld.setText(BA.ObjectToCharSequence(_responseobj.data));
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_ntp_port));
					break; }
				case 10: {
					mostCurrent._ntpportfld.setText(BA.ObjectToCharSequence(_responseobj.data));
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_ntp_tz));
					break; }
				case 11: {
					mostCurrent._ntptzfld.setText(BA.ObjectToCharSequence(_responseobj.data));
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_scanseq));
					break; }
				case 12: {
					mostCurrent._scanseqfld.setText(BA.ObjectToCharSequence(_responseobj.data));
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_scanmode));
					break; }
				case 13: {
					mostCurrent._scanmodefld.setText(BA.ObjectToCharSequence(_responseobj.data));
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_scanband));
					break; }
				case 14: {
					mostCurrent._scanbandfld.setText(BA.ObjectToCharSequence(_responseobj.data));
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_iotopmode));
					break; }
				case 15: {
					mostCurrent._iotfld.setText(BA.ObjectToCharSequence(_responseobj.data));
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_cops));
					break; }
				case 16: {
					mostCurrent._copsfld.setText(BA.ObjectToCharSequence(_responseobj.data));
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_log));
					break; }
				case 17: {
					// The device's log level is upper-cased before lookup; for example the data e
					// selects index 2, E.
					mostCurrent._logspin.setSelectedIndex(mostCurrent._logspin.IndexOf(_responseobj.data.toUpperCase()));
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_bat_warn));
					break; }
				case 18: {
					mostCurrent._batwarnfld.setText(BA.ObjectToCharSequence(_responseobj.data));
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_send_alert));
					break; }
				case 19: {
					mostCurrent._sendaltcb.setChecked(_bchecked);
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_send_beat));
					break; }
				case 20: {
					mostCurrent._sendbeatcb.setChecked(_bchecked);
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_send_peak));
					break; }
				case 21: {
					mostCurrent._sendpeakcb.setChecked(_bchecked);
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_send_data));
					break; }
				case 22: {
					mostCurrent._senddatacb.setChecked(_bchecked);
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_send_cfg));
					break; }
				case 23: {
					mostCurrent._sendcfgcb.setChecked(_bchecked);
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_send_log));
					break; }
				case 24: {
					mostCurrent._sendlogcb.setChecked(_bchecked);
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_http_alert));
					break; }
				case 25: {
					mostCurrent._httpalertcb.setChecked(_bchecked);
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_http_beat));
					break; }
				case 26: {
					mostCurrent._httpbeatcb.setChecked(_bchecked);
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_http_peak));
					break; }
				case 27: {
					mostCurrent._httpdatacb.setChecked(_bchecked);
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_http_log));
					break; }
				case 28: {
					mostCurrent._httplogcb.setChecked(_bchecked);
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_http_cfg));
					break; }
				case 29: {
					mostCurrent._httpcfgcb.setChecked(_bchecked);
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_check_cfg));
					break; }
				case 30: {
					mostCurrent._checkcfgcb.setChecked(_bchecked);
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_send_sms));
					break; }
				case 31: {
					mostCurrent._sendsmscb.setChecked(_bchecked);
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_gsm_off));
					break; }
				case 32: {
					mostCurrent._gsmoffcb.setChecked(_bchecked);
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_bt_off));
					break; }
				case 33: {
					mostCurrent._btoffcb.setChecked(_bchecked);
					// bt_off sends nothing further, which ends the read chain.
					_bfinished = true;
					break; }
				case 34: {
					mostCurrent._httppeakcb.setChecked(_bchecked);
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_http_data));
					break; }
			}
;
			//check if finished
			if (_bfinished == true) {
				//hide and enable
				anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
				// The update button becomes usable only after every field has been read once, so a
				// write never sends a half-filled form.
				mostCurrent._updatebtn.setEnabled(true);
				}
			}
		return "";
	}
/**
 * Runs once per created instance from afterFirstLayout, before activity_create. Every widget
 * wrapper is replaced with a new empty one and both flags are reset, so each new instance starts
 * with nothing modified or uploaded.
 */
public static String  _globals() throws Exception{
		//control variables
		mostCurrent._devicelabel = new anywheresoftware.b4a.objects.LabelWrapper();
		mostCurrent._addresslbl = new anywheresoftware.b4a.objects.LabelWrapper();
		//Text fields on the screen
		mostCurrent._apnfld = new anywheresoftware.b4a.objects.EditTextWrapper();
		mostCurrent._apnpwdfld = new anywheresoftware.b4a.objects.EditTextWrapper();
		mostCurrent._apnusrfld = new anywheresoftware.b4a.objects.EditTextWrapper();
		mostCurrent._batwarnfld = new anywheresoftware.b4a.objects.EditTextWrapper();
		mostCurrent._checkcfgcb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
		mostCurrent._copsfld = new anywheresoftware.b4a.objects.EditTextWrapper();
		mostCurrent._datefld = new anywheresoftware.b4a.objects.EditTextWrapper();
		mostCurrent._gsmoffcb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
		mostCurrent._btoffcb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
		mostCurrent._iotfld = new anywheresoftware.b4a.objects.EditTextWrapper();
		mostCurrent._locationfld = new anywheresoftware.b4a.objects.EditTextWrapper();
		mostCurrent._ntpportfld = new anywheresoftware.b4a.objects.EditTextWrapper();
		mostCurrent._ntpurlfld = new anywheresoftware.b4a.objects.EditTextWrapper();
		mostCurrent._ntptzfld = new anywheresoftware.b4a.objects.EditTextWrapper();
		mostCurrent._phonefld = new anywheresoftware.b4a.objects.EditTextWrapper();
		mostCurrent._refreshbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
		mostCurrent._scanbandfld = new anywheresoftware.b4a.objects.EditTextWrapper();
		mostCurrent._scanmodefld = new anywheresoftware.b4a.objects.EditTextWrapper();
		mostCurrent._scanseqfld = new anywheresoftware.b4a.objects.EditTextWrapper();
		mostCurrent._sendaltcb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
		mostCurrent._sendbeatcb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
		mostCurrent._sendcfgcb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
		mostCurrent._senddatacb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
		mostCurrent._sendlogcb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
		mostCurrent._sendpeakcb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
		mostCurrent._sendsmscb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
		mostCurrent._httpalertcb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
		mostCurrent._httpbeatcb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
		mostCurrent._httppeakcb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
		mostCurrent._httpdatacb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
		mostCurrent._httplogcb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
		mostCurrent._httpcfgcb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
		mostCurrent._serialfld = new anywheresoftware.b4a.objects.EditTextWrapper();
		mostCurrent._updatebtn = new anywheresoftware.b4a.objects.ButtonWrapper();
		mostCurrent._vermajfld = new anywheresoftware.b4a.objects.EditTextWrapper();
		mostCurrent._verminfld = new anywheresoftware.b4a.objects.EditTextWrapper();
		mostCurrent._logspin = new anywheresoftware.b4a.objects.SpinnerWrapper();
		//a flag set if configuration uploaded
		_buploaded = false;
		//a flag to set if config changed
		_bmodified = false;
		//header
		mostCurrent._back_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
		mostCurrent._mainscrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
		mostCurrent._mainpanel = new anywheresoftware.b4a.objects.PanelWrapper();
		mostCurrent._logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
		return "";
	}
/**
 * Tapping the logo shows the version information through the utilities module.
 */
public static String  _logo_click() throws Exception{
		//show the version info
		mostCurrent._utilities._showversion(mostCurrent.activityBA);
		return "";
	}
public static String  _refreshbtn_click() throws Exception{
		// Setting GetResponse again makes the read replies reach it even after an upload or apply
		// has pointed the callback elsewhere.
		mostCurrent._starter._setcallback((com.cyrivia.btconsole.configmain.getObject()), "GetResponse");
		//request the first value; GetResponse requests the rest in turn
		anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Reading Values from Device"));
		mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_ver_maj));
		return "";
	}
/**
 * Handles the write chain started by _updatebtn_click. Each acknowledged command triggers the
 * write of the next field, sent as its command number, a comma and the field's value. The ack for
 * ver_maj sends ver_min, and so on down to bt_off, whose ack ends the chain: the dialog closes,
 * _bmodified is cleared and _buploaded is set so Back offers CFG APPLY. A non-zero RC at any step
 * shows the error and closes the screen with the remaining fields unsent.
 */
public static String  _setresponse(com.cyrivia.btconsole.utilities._btresponse _responseobj) throws Exception{
		
		anywheresoftware.b4a.keywords.Common.LogImpl("215728642","ConfigMain SetResponse CMD:" + BA.NumberToString(_responseobj.CMD) + " RC:" + BA.NumberToString(_responseobj.RC) + " Data:" + _responseobj.data,0);
		boolean _bfinished=false;
		_bfinished=false;
		//on an error response show the error and close the screen
		if (_responseobj.RC!=0) {
			anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
			mostCurrent._utilities._showerror(mostCurrent.activityBA,_responseobj.CMD,_responseobj.RC);
			mostCurrent._activity.Finish();
		}
		else {
			anywheresoftware.b4a.keywords.Common.LogImpl("215728648","Set SMS Response RC:" + BA.NumberToString(_responseobj.RC),0);
			Integer __switch4 = _responseobj.CMD;
			// Case numbers are positions in this list, and its later entries are ordered
			// differently from _getresponse's list. Here check_cfg and send_sms follow send_log,
			// so the write order ends with check_cfg, send_sms, the six http flags, gsm_off and
			// then bt_off.
			switch (BA.switchObjectToInt(__switch4,
				mostCurrent._constants._bt_cfg_get_set_main_ver_maj,
				mostCurrent._constants._bt_cfg_get_set_main_ver_min,
				mostCurrent._constants._bt_cfg_get_set_main_date,
				mostCurrent._constants._bt_cfg_get_set_main_serial,
				mostCurrent._constants._bt_cfg_get_set_main_number,
				mostCurrent._constants._bt_cfg_get_set_main_location,
				mostCurrent._constants._bt_cfg_get_set_main_apn,
				mostCurrent._constants._bt_cfg_get_set_main_apn_usr,
				mostCurrent._constants._bt_cfg_get_set_main_apn_pwd,
				mostCurrent._constants._bt_cfg_get_set_main_ntp_url,
				mostCurrent._constants._bt_cfg_get_set_main_ntp_port,
				mostCurrent._constants._bt_cfg_get_set_main_ntp_tz,
				mostCurrent._constants._bt_cfg_get_set_main_scanseq,
				mostCurrent._constants._bt_cfg_get_set_main_scanmode,
				mostCurrent._constants._bt_cfg_get_set_main_scanband,
				mostCurrent._constants._bt_cfg_get_set_main_iotopmode,
				mostCurrent._constants._bt_cfg_get_set_main_cops,
				mostCurrent._constants._bt_cfg_get_set_main_log,
				mostCurrent._constants._bt_cfg_get_set_main_bat_warn,
				mostCurrent._constants._bt_cfg_get_set_main_send_alert,
				mostCurrent._constants._bt_cfg_get_set_main_send_beat,
				mostCurrent._constants._bt_cfg_get_set_main_send_peak,
				mostCurrent._constants._bt_cfg_get_set_main_send_data,
				mostCurrent._constants._bt_cfg_get_set_main_send_cfg,
				mostCurrent._constants._bt_cfg_get_set_main_send_log,
				mostCurrent._constants._bt_cfg_get_set_main_check_cfg,
				mostCurrent._constants._bt_cfg_get_set_main_send_sms,
				mostCurrent._constants._bt_cfg_get_set_main_http_alert,
				mostCurrent._constants._bt_cfg_get_set_main_http_beat,
				mostCurrent._constants._bt_cfg_get_set_main_http_peak,
				mostCurrent._constants._bt_cfg_get_set_main_http_data,
				mostCurrent._constants._bt_cfg_get_set_main_http_log,
				mostCurrent._constants._bt_cfg_get_set_main_http_cfg,
				mostCurrent._constants._bt_cfg_get_set_main_gsm_off,
				mostCurrent._constants._bt_cfg_get_set_main_bt_off)) {
				case 0: {
					// Each value is read from its widget only when the previous field's ack
					// arrives, and text fields pass through _fixstringfield before being sent.
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_ver_min) + "," + mostCurrent._utilities._fixstringfield(mostCurrent.activityBA,mostCurrent._verminfld));
					break; }
				case 1: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_date) + "," + mostCurrent._utilities._fixstringfield(mostCurrent.activityBA,mostCurrent._datefld));
					break; }
				case 2: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_serial) + "," + mostCurrent._utilities._fixstringfield(mostCurrent.activityBA,mostCurrent._serialfld));
					break; }
				case 3: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_number) + "," + mostCurrent._utilities._fixstringfield(mostCurrent.activityBA,mostCurrent._phonefld));
					break; }
				case 4: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_location) + "," + mostCurrent._utilities._fixstringfield(mostCurrent.activityBA,mostCurrent._locationfld));
					break; }
				case 5: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_apn) + "," + mostCurrent._utilities._fixstringfield(mostCurrent.activityBA,mostCurrent._apnfld));
					break; }
				case 6: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_apn_usr) + "," + mostCurrent._utilities._fixstringfield(mostCurrent.activityBA,mostCurrent._apnusrfld));
					break; }
				case 7: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_apn_pwd) + "," + mostCurrent._utilities._fixstringfield(mostCurrent.activityBA,mostCurrent._apnpwdfld));
					break; }
				case 8: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_ntp_url) + "," + mostCurrent._utilities._fixstringfield(mostCurrent.activityBA,mostCurrent._ntpurlfld));
					break; }
				case 9: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_ntp_port) + "," + mostCurrent._utilities._fixstringfield(mostCurrent.activityBA,mostCurrent._ntpportfld));
					break; }
				case 10: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_ntp_tz) + "," + mostCurrent._utilities._fixstringfield(mostCurrent.activityBA,mostCurrent._ntptzfld));
					break; }
				case 11: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_scanseq) + "," + mostCurrent._utilities._fixstringfield(mostCurrent.activityBA,mostCurrent._scanseqfld));
					break; }
				case 12: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_scanmode) + "," + mostCurrent._utilities._fixstringfield(mostCurrent.activityBA,mostCurrent._scanmodefld));
					break; }
				case 13: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_scanband) + "," + mostCurrent._utilities._fixstringfield(mostCurrent.activityBA,mostCurrent._scanbandfld));
					break; }
				case 14: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_iotopmode) + "," + mostCurrent._utilities._fixstringfield(mostCurrent.activityBA,mostCurrent._iotfld));
					break; }
				case 15: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_cops) + "," + mostCurrent._utilities._fixstringfield(mostCurrent.activityBA,mostCurrent._copsfld));
					break; }
				case 16: {
					// The log level is sent as the selected spinner text (I, W or E), not as its
					// index.
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_log) + "," + BA.ObjectToString(mostCurrent._logspin.getSelectedItem()));
					break; }
				case 17: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_bat_warn) + "," + mostCurrent._utilities._fixstringfield(mostCurrent.activityBA,mostCurrent._batwarnfld));
					break; }
				case 18: {
					// Checkbox states are sent as the text form of getChecked().
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_send_alert) + "," + BA.ObjectToString(mostCurrent._sendaltcb.getChecked()));
					break; }
				case 19: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_send_beat) + "," + BA.ObjectToString(mostCurrent._sendbeatcb.getChecked()));
					break; }
				case 20: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_send_peak) + "," + BA.ObjectToString(mostCurrent._sendpeakcb.getChecked()));
					break; }
				case 21: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_send_data) + "," + BA.ObjectToString(mostCurrent._senddatacb.getChecked()));
					break; }
				case 22: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_send_cfg) + "," + BA.ObjectToString(mostCurrent._sendcfgcb.getChecked()));
					break; }
				case 23: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_send_log) + "," + BA.ObjectToString(mostCurrent._sendlogcb.getChecked()));
					break; }
				case 24: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_check_cfg) + "," + BA.ObjectToString(mostCurrent._checkcfgcb.getChecked()));
					break; }
				case 25: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_send_sms) + "," + BA.ObjectToString(mostCurrent._sendsmscb.getChecked()));
					break; }
				case 26: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_http_alert) + "," + BA.ObjectToString(mostCurrent._httpalertcb.getChecked()));
					break; }
				case 27: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_http_beat) + "," + BA.ObjectToString(mostCurrent._httpbeatcb.getChecked()));
					break; }
				case 28: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_http_peak) + "," + BA.ObjectToString(mostCurrent._httppeakcb.getChecked()));
					break; }
				case 29: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_http_data) + "," + BA.ObjectToString(mostCurrent._httpdatacb.getChecked()));
					break; }
				case 30: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_http_log) + "," + BA.ObjectToString(mostCurrent._httplogcb.getChecked()));
					break; }
				case 31: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_http_cfg) + "," + BA.ObjectToString(mostCurrent._httpcfgcb.getChecked()));
					break; }
				case 32: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_gsm_off) + "," + BA.ObjectToString(mostCurrent._gsmoffcb.getChecked()));
					break; }
				case 33: {
					mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_bt_off) + "," + BA.ObjectToString(mostCurrent._btoffcb.getChecked()));
					break; }
				case 34: {
					// The ack for bt_off writes nothing, so the chain stops here.
					_bfinished = true;
					break; }
			}
;
			//check if finished
			if (_bfinished == true) {
				//hide and enable
				anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
				// The form now matches the device, so Back moves on from offering an upload to
				// offering CFG APPLY.
				_bmodified = false;
				_buploaded = true;
				}
			}
		return "";
	}
/**
 * Starts the write chain by sending ver_maj with its value. The device's reply reaches
 * SetResponse, which sends all the rest. The ver_maj text is sent as typed, while every later text
 * field goes through _fixstringfield in _setresponse.
 */
public static String  _updatebtn_click() throws Exception{
String _cmd = "";
		// The callback must point at SetResponse before the first write goes out, or the first ack
		// would reach the read handler.
		mostCurrent._starter._setcallback((com.cyrivia.btconsole.configmain.getObject()), "SetResponse");
		anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Sending Values to Device"));
		//send the first field which is used to start the process on the device
		_cmd=BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_ver_maj);
		// The command is the constant's number, a comma, then the field text; for example a field
		// holding 3 gives the constant's number followed by ,3.
		_cmd=_cmd+","+BA.ObjectToString(mostCurrent._vermajfld.getText());
		anywheresoftware.b4a.keywords.Common.LogImpl("215532039","Send Command: " + _cmd,0);
		mostCurrent._starter._writedata(_cmd);
		return "";
	}
/**
 * Yes starts the write chain through _updatebtn_click. No finishes the screen, and the edits are
 * lost. Cancel keeps the screen open with _bmodified still set, so the next Back asks again.
 */
public static String  _uploadchanges() throws Exception{
int _result = 0;
		_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("You made changes! Send to the device?"),BA.ObjectToCharSequence("Upload Changes"),"Yes","Cancel","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
		if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
			//send update
			anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Upload in progress"));
			_updatebtn_click();
			
		}else if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) {
			anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Changes discarded!"),false);
			mostCurrent._activity.Finish();
		}else {
			anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No Action Taken"),false);
		}
		return "";
	}
/**
 * Nothing is saved on pause. Unsent edits live only in the widgets and the static flags, and a
 * later creation resets both through _globals.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
		return "";
	}

/**
 * This screen declares no process-wide values, so the method returns at once. The static
 * _bmodified and _buploaded are reset by _globals, not here.
 */
public static String  _process_globals() throws Exception{
		return "";
	}
}
