/*
 * Runs one screen that asks a connected unit for a manual vibration sample and shows the peak
 * results per axis. In test mode it builds a fake reply instead. onCreate sets up a shared BA
 * runtime and polls until the layout has a size. afterFirstLayout then runs the globals and raises
 * activity_create and activity_resume, which reach the underscore-prefixed event subs below. The
 * start button registers CmdResponse with the starter, then either sends a comma-separated command
 * or calls _generatesample. Replies land in _cmdresponse, which displays, numbers and stores each
 * sample for later printing. The static subs reach views through the static mostCurrent, so they
 * need a created, current instance.
 */
package com.cyrivia.btconsole;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class mansamp extends Activity implements B4AActivity{
	/**
	 * The instance the static event subs work on. It is set in onCreate and onResume, and cleared
	 * in onPause unless dontPause is set.
	 */
	public static mansamp mostCurrent;
	/**
	 * Reset on every onCreate and set by WaitForLayout, so afterFirstLayout runs once per creation
	 * even though the polling runnable may be posted many times.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised in this process, and is passed to
	 * that event as its FirstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance in the process. It is built only on the first onCreate, when it is
	 * null, and later instances reuse it with its loaded sub table.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to the layout. It is null until afterFirstLayout runs, which
	 * onResume uses to tell a finished creation from one still waiting for layout.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing. The next onCreate finishes it if it
     * is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the process paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;

/**
 * Sample shown once by activity_create or activity_resume when _showsample is true. Both handlers
 * clear the flag before showing it.
 */
public static utilities._vibrsampinfo _lastsample;
public static boolean _showsample = false;
	public Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _devicelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _addresslbl = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _filt_spin = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _freq_spin = null;
public anywheresoftware.b4a.objects.LabelWrapper _pvs_fld = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _range_spin = null;
public anywheresoftware.b4a.objects.EditTextWrapper _secs_fld = null;
public anywheresoftware.b4a.objects.LabelWrapper _seq_fld = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _site_spin = null;
public anywheresoftware.b4a.objects.LabelWrapper _time_fld = null;
public anywheresoftware.b4a.objects.LabelWrapper _ppa_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _ppv_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _pvs_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _seq_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _time_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _zc_lbl = null;
public anywheresoftware.b4a.objects.PanelWrapper _res_pnl = null;
public anywheresoftware.b4a.objects.LabelWrapper _ppa_x_fld = null;
public anywheresoftware.b4a.objects.LabelWrapper _ppa_y_fld = null;
public anywheresoftware.b4a.objects.LabelWrapper _ppa_z_fld = null;
public anywheresoftware.b4a.objects.LabelWrapper _ppv_x_fld = null;
public anywheresoftware.b4a.objects.LabelWrapper _ppv_y_fld = null;
public anywheresoftware.b4a.objects.LabelWrapper _ppv_z_fld = null;
public anywheresoftware.b4a.objects.LabelWrapper _ppd_x_fld = null;
public anywheresoftware.b4a.objects.LabelWrapper _ppd_y_fld = null;
public anywheresoftware.b4a.objects.LabelWrapper _ppd_z_fld = null;
public anywheresoftware.b4a.objects.LabelWrapper _zc_x_fld = null;
public anywheresoftware.b4a.objects.LabelWrapper _zc_y_fld = null;
public anywheresoftware.b4a.objects.LabelWrapper _zc_z_fld = null;
public anywheresoftware.b4a.objects.ButtonWrapper _start_btn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _print_btn = null;
/**
 * Key of the latest sample in the sample store: its sequence passed through _getpaddedsequence
 * with width 6. It is written by both _cmdresponse and _showresults, and read by _print_btn_click.
 */
public static String _last_rec_key = "";
public keyvaluestore _sampkvs = null;
/**
 * File name of the sample store inside main's data directory. _process_globals sets it to "blank",
 * and each start click resets it to the selected site plus "_samp".
 */
public static String _sampfile = "";
public utilities._siteinfo _site_info = null;
public static String _site_key = "";
public static String _dflt_key = "";
public utilities._defaultinfo _dflt_info = null;
/**
 * Sequence number given to fake samples in test mode. _generatesample increments it after each
 * use, and _globals resets it to 0 on each creation.
 */
public static int _sequence = 0;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _upld_cb = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _logo = null;
public dateutils _dateutils = null;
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

@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// On the first creation in the process this builds the shared runtime and loads its sub
		// table. It also sets the layout scale from the screen density, so later layouts size
		// their views for the device.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.cyrivia.btconsole", "com.cyrivia.btconsole.mansamp");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mansamp).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView adds content. Android rejects
        // the request after that point, so both window settings come first.
        if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		// Drops the link to any earlier activity runtime. Until afterFirstLayout builds the new
		// one, nothing reaches an old instance's context.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout wait is handed to the starter helper and is only posted directly, after 5 ms,
        // when startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
    }
	/**
	 * Polls every 5 ms until the root layout has a measured width. It then pins the layout params
	 * to that size and runs afterFirstLayout once. It stops early if creation already finished or
	 * no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// the layout has not been measured yet, try again shortly
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params before any views are loaded
			// into the layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
/**
 * Only the current instance continues. A stale instance that was replaced while waiting for layout
 * does nothing.
 */
private void afterFirstLayout() {
	if (this != mostCurrent)
		return;
    activityBA = new BA(this, layout, processBA, "com.cyrivia.btconsole", "com.cyrivia.btconsole.mansamp");
    			processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
			    // Restarts view id numbering for the views this instance will create.
			    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    // In shell mode the SHELL event is raised on the first run only. CREATE is then raised with
    // this instance's objects, and the activity wrapper is rebuilt for that runtime before the
    // globals run.
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "com.cyrivia.btconsole.mansamp", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
	}
    // Process globals run first, through main, then this screen's globals. _globals therefore
    // builds fresh view wrappers before activity_create loads the layout into them.
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (mansamp) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst is cleared after the create handler. If the handler let another instance become
		// current, the resume steps below are skipped.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mansamp) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt by reflection, so items added during
        // create appear. A failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects menu items lazily. They become real menu entries only when onCreateOptionsMenu
	 * runs.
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
    // This id raises activity_actionbarhomeclick. Every other item goes to the default handling,
    // since the items built above carry their own click listeners.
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
    // Always returns true, so the menu is shown whatever the hook does with it.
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
       // The event is raised only when the matching sub exists, which skips the work for screens
       // that do not handle it.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Turns a menu click into an event raised from the UI, passing the item title as the sender.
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
    public static Class<?> getObject() {
		return mansamp.class;
	}
	/**
	 * Cached subExists answers, looked up on the first key event and reused for every later one.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// On API 18 and later, a handled back key is posted and reported as consumed at once. The
		// system then does not act on it, and HandleKeyDelayed decides later. Other keys are
		// decided inline and fall through to the default handling when the sub declines them.
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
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
		 * A null or true result from activity_keypress consumes the key. A false result for the
		 * back key closes the activity directly. Any other declined key returns false.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res.booleanValue())
                return true;
            // the event declined the back key, so close the activity ourselves
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As with key presses, a null or true result from activity_keyup consumes the key.
			// Only an explicit false lets the default handling run.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res.booleanValue())
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent calls return the newest one rather than
		// the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
        
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when afterFirstLayout never ran, so no pause event is raised for a
        // creation that did not finish.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed first. activity_pause is then raised with isFinishing
		// as its UserClosed argument, which is true when the activity is closing rather than just
		// going to the background.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (mansamp) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (mansamp) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared. Static
        // subs must not touch views again until onResume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an activity that is not finishing is remembered. A later onCreate can then finish
        // it if a new instance appears.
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
        // During first creation resume is raised by afterFirstLayout. So the resume event is
        // posted here only once activityBA exists, which avoids raising it twice.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly, so a pending message does not keep it alive. It raises resume
     * only if that same activity is still current when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            mansamp current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (mansamp) Resume **");
		    if (current != mostCurrent)
                return;
			processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to the runtime with its intent data. The hook receives only the request
		// and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission. A grant result of 0 is Android's
     * granted value, so each event carries the permission name and a granted flag.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    
/**
 * Runs main's process-level initializer by reflection, found by package name. Any failure is
 * rethrown unchecked, which aborts the creation.
 */
public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
}
public static String  _activity_pause (boolean _userclosed) throws Exception{
return "";
}
/**
 * Loads the ManSample layout and fills the range, frequency and filter spinners. A negative saved
 * site index becomes 0. With no sites stored, it opens SiteMaint; on success the site spinner is
 * set to its first entry. A pending sample is shown only if it is initialized.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("ManSample",mostCurrent.activityBA);
mostCurrent._utilities._setlogodeviceinfo(mostCurrent.activityBA,mostCurrent._devicelabel,mostCurrent._addresslbl,mostCurrent._logo);
mostCurrent._utilities._loadrangespinner(mostCurrent.activityBA,mostCurrent._range_spin);
mostCurrent._utilities._loadfreqspinner(mostCurrent.activityBA,mostCurrent._freq_spin);
mostCurrent._utilities._loadfilterspinner(mostCurrent.activityBA,mostCurrent._filt_spin);
mostCurrent._start_btn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// main._site_idx is shared with other screens. Clamping a negative value to 0 keeps the list
// lookup in _populatesite at a valid lower bound.
if (mostCurrent._main._site_idx<0) { 
mostCurrent._main._site_idx = 0;};
if (_populatesite()==anywheresoftware.b4a.keywords.Common.True) {
mostCurrent._site_spin.setSelectedIndex(0);
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("SiteMaint"));
 };
if (_showsample==anywheresoftware.b4a.keywords.Common.True && _lastsample.IsInitialized==anywheresoftware.b4a.keywords.Common.True) { 
_showsample = anywheresoftware.b4a.keywords.Common.False;
_showresults(_lastsample);
 };
return "";
}
/**
 * Re-enables start and reloads the site data on each resume, so edits made on other screens, such
 * as SiteMaint, appear. A pending sample is then shown once.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._start_btn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_populatesite();
if (_showsample==anywheresoftware.b4a.keywords.Common.True) { 
_showsample = anywheresoftware.b4a.keywords.Common.False;
_showresults(_lastsample);
 };
return "";
}
public static String  _back_btn_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * A nonzero RC hides the progress dialog, shows the error for that command and closes the screen.
 * With RC 0, the command selects the case. The sampling acknowledgement only shows a toast and
 * leaves the dialog up and start disabled. The sample data reply is parsed, shown, stored under
 * its padded sequence and re-enables start. Any other command is ignored.
 */
public static String  _cmdresponse(utilities._btresponse _response) throws Exception{
utilities._vibrsampinfo _sample = null;
if (_response.RC!=0) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._utilities._showerror(mostCurrent.activityBA,_response.CMD,_response.RC);
mostCurrent._activity.Finish();
 }else {
switch (BA.switchObjectToInt(_response.CMD,mostCurrent._constants._bt_manual_vibr_samp,mostCurrent._constants._bt_manual_samp_data)) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Sample Request in Progress"),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 1: {
_sample = new utilities._vibrsampinfo();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_sample = mostCurrent._utilities._parsevibrsampleresponse(mostCurrent.activityBA,_response);
_showresults(_sample);
_last_rec_key = mostCurrent._utilities._getpaddedsequence(mostCurrent.activityBA,_sample.seq,6);
// The store is opened and closed around this single put, so the sample file is not held open
// between samples.
mostCurrent._sampkvs._initialize(processBA,mostCurrent._main._datadir,_sampfile);
mostCurrent._sampkvs._put(_last_rec_key,(Object)(_sample));
mostCurrent._sampkvs._close();
mostCurrent._start_btn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
break; }
}
;
 };
return "";
}
// builds a fake sample response for test mode
public static String  _generatesample() throws Exception{
utilities._btresponse _response = null;
long _act_time = 0L;
_response = new utilities._btresponse();
_act_time = DateTime.getNow();
_response.CMD = mostCurrent._constants._bt_manual_samp_data;
_response.RC = 0;
// Each acceleration value is Rnd(1,5)/1000 plus 0.01, and Rnd's upper bound is exclusive. A draw
// of 3 therefore gives 0.013, formatted with at least one integer digit, one to three decimals and
// no grouping. Velocity uses Rnd(1,15)/1000 plus 0.09, so it falls between 0.091 and 0.104. The
// remaining fields are fixed.
_response.data = "TM="+BA.NumberToString(_act_time)+",SQ="+BA.NumberToString(_sequence)+",AX="+anywheresoftware.b4a.keywords.Common.NumberFormat2((anywheresoftware.b4a.keywords.Common.Rnd(1,5)/(double)1000)+0.01,1,3,1,anywheresoftware.b4a.keywords.Common.False)+",AY="+anywheresoftware.b4a.keywords.Common.NumberFormat2((anywheresoftware.b4a.keywords.Common.Rnd(1,5)/(double)1000)+0.01,1,3,1,anywheresoftware.b4a.keywords.Common.False)+",AZ="+anywheresoftware.b4a.keywords.Common.NumberFormat2(0.01+(anywheresoftware.b4a.keywords.Common.Rnd(1,5)/(double)1000),1,3,1,anywheresoftware.b4a.keywords.Common.False)+",VX="+anywheresoftware.b4a.keywords.Common.NumberFormat2((anywheresoftware.b4a.keywords.Common.Rnd(1,15)/(double)1000)+0.09,1,3,1,anywheresoftware.b4a.keywords.Common.False)+",VY="+anywheresoftware.b4a.keywords.Common.NumberFormat2((anywheresoftware.b4a.keywords.Common.Rnd(1,15)/(double)1000)+0.09,1,3,1,anywheresoftware.b4a.keywords.Common.False)+",VZ="+anywheresoftware.b4a.keywords.Common.NumberFormat2((anywheresoftware.b4a.keywords.Common.Rnd(1,15)/(double)1000)+0.09,1,3,1,anywheresoftware.b4a.keywords.Common.False)+",HX=25.0,HY=37.20,HZ=76.00,DX=0.001,DY=0.001,DZ=0.002,VP=0.124";
// The fake reply goes through the same path as a real one, which also hides the progress dialog.
// The counter advances afterwards, so the next fake sample gets the next sequence.
_cmdresponse(_response);
_sequence = (int) (_sequence+1);
return "";
}
/**
 * Gives every view field a new empty wrapper on each creation, which the layout load in
 * activity_create then fills. It also resets the per-screen keys, records and test sequence.
 */
public static String  _globals() throws Exception{
mostCurrent._devicelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._addresslbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._filt_spin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._freq_spin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._pvs_fld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._range_spin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._secs_fld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._seq_fld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._site_spin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._time_fld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ppa_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ppv_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pvs_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._seq_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._time_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._zc_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._res_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ppa_x_fld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ppa_y_fld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ppa_z_fld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ppv_x_fld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ppv_y_fld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ppv_z_fld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ppd_x_fld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ppd_y_fld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ppd_z_fld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._zc_x_fld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._zc_y_fld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._zc_z_fld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._start_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._print_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._last_rec_key = "";
mostCurrent._sampkvs = new keyvaluestore();
mostCurrent._site_info = new utilities._siteinfo();
mostCurrent._dflt_key = "";
mostCurrent._dflt_info = new utilities._defaultinfo();
_sequence = 0;
mostCurrent._upld_cb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
public static String  _list_btn_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("ListSamp"));
return "";
}
/**
 * Fills the site spinner from the site store's keys and returns False when there are none.
 * Otherwise it reads the site at main._site_idx and picks that site's default record. The
 * default's frequency, range and filter go into the spinners as indices, its seconds go into the
 * seconds field, and the method returns True.
 */
public static boolean  _populatesite() throws Exception{
anywheresoftware.b4a.objects.collections.List _samplekeys = null;
anywheresoftware.b4a.objects.collections.List _dfltkeys = null;
_samplekeys = new anywheresoftware.b4a.objects.collections.List();
_dfltkeys = new anywheresoftware.b4a.objects.collections.List();
_samplekeys = mostCurrent._main._sitekvs._listkeys();
_dfltkeys = mostCurrent._main._defaultkvs._listkeys();
mostCurrent._site_spin.Clear();
if (_samplekeys.getSize()==0) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
mostCurrent._site_key = BA.ObjectToString(_samplekeys.Get(mostCurrent._main._site_idx));
mostCurrent._site_spin.Clear();
mostCurrent._site_spin.AddAll(_samplekeys);
mostCurrent._site_info = (utilities._siteinfo)(mostCurrent._main._sitekvs._get(mostCurrent._site_key));
// fall back to the first default when the site's default index is out of range
if (mostCurrent._site_info.DefaultIdx>_dfltkeys.getSize()-1) { 
mostCurrent._dflt_key = BA.ObjectToString(_dfltkeys.Get(0));
 }else {
mostCurrent._dflt_key = BA.ObjectToString(_dfltkeys.Get(mostCurrent._site_info.DefaultIdx));
 };
mostCurrent._dflt_info = (utilities._defaultinfo)(mostCurrent._main._defaultkvs._get(mostCurrent._dflt_key));
mostCurrent._freq_spin.setSelectedIndex(mostCurrent._dflt_info.Frequency);
mostCurrent._range_spin.setSelectedIndex(mostCurrent._dflt_info.Range);
mostCurrent._filt_spin.setSelectedIndex(mostCurrent._dflt_info.Filter);
mostCurrent._site_spin.setSelectedIndex(mostCurrent._main._site_idx);
mostCurrent._secs_fld.setText(BA.ObjectToCharSequence(mostCurrent._dflt_info.Secs));
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Builds a report of the site details and the sample stored under _last_rec_key. An existing but
 * empty sample file is closed, deleted and reported as having nothing to print. With a printer,
 * alignment codes are added and the text goes to the printer. Without one, it is shown in a
 * message box.
 */
public static String  _print_btn_click() throws Exception{
utilities._vibrsampinfo _sampleinfo = null;
StringBuilderWrapper _print_buf = null;
String _sitekey = "";
anywheresoftware.b4a.objects.collections.List _samplekeys = null;
_sampleinfo = new utilities._vibrsampinfo();
_print_buf = new StringBuilderWrapper();
mostCurrent._site_info = new utilities._siteinfo();
_samplekeys = new anywheresoftware.b4a.objects.collections.List();
_print_buf.Initialize();
_sitekey = mostCurrent._site_spin.getSelectedItem();
mostCurrent._site_info = (utilities._siteinfo)(mostCurrent._main._sitekvs._get(_sitekey));
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._datadir,_sampfile)) { 
mostCurrent._sampkvs._initialize(processBA,mostCurrent._main._datadir,_sampfile);
_samplekeys = mostCurrent._sampkvs._listkeys();
if (_samplekeys.getSize()==0) { 
mostCurrent._sampkvs._close();
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._datadir,_sampfile);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Nothing to print"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
 };
if (mostCurrent._main._print._bhasprinter) { 
_print_buf.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((0x1d)))+"!"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((0x00))));
_print_buf.Append(mostCurrent._constants._txt_align_ct+"Northfield Instruments"+mostCurrent._constants._ctl_cr_lf);
_print_buf.Append(mostCurrent._constants._txt_align_lt);
 }else {
_print_buf.Append("Northfield Instruments"+mostCurrent._constants._ctl_cr_lf);
 };
_print_buf.Append("Site: "+_sitekey+mostCurrent._constants._ctl_cr_lf);
_print_buf.Append("Location: "+mostCurrent._site_info.Location+mostCurrent._constants._ctl_cr_lf);
_print_buf.Append("Client: "+mostCurrent._site_info.Client+mostCurrent._constants._ctl_cr_lf);
_print_buf.Append("User: "+mostCurrent._site_info.User+mostCurrent._constants._ctl_cr_lf+mostCurrent._constants._ctl_cr_lf);
if (mostCurrent._main._print._bhasprinter) { 
_print_buf.Append(mostCurrent._constants._txt_align_ct+"Last Manual Sample"+mostCurrent._constants._ctl_cr_lf+mostCurrent._constants._ctl_cr_lf);
_print_buf.Append(mostCurrent._constants._txt_align_lt);
 };
// Reads back the record saved under the latest key, then closes the store opened above before
// formatting it.
_sampleinfo = (utilities._vibrsampinfo)(mostCurrent._sampkvs._get(_last_rec_key));
mostCurrent._sampkvs._close();
_print_buf.Append(mostCurrent._utilities._gettimestampiso(mostCurrent.activityBA,_sampleinfo.Time,anywheresoftware.b4a.keywords.Common.False)+", ");
_print_buf.Append("PVS:  "+BA.NumberToString(_sampleinfo.PVS)+mostCurrent._constants._ctl_cr_lf);
_print_buf.Append("PPV: "+BA.NumberToString(_sampleinfo.PPVX)+", "+BA.NumberToString(_sampleinfo.PPVY)+", "+BA.NumberToString(_sampleinfo.PPVZ)+mostCurrent._constants._ctl_cr_lf);
_print_buf.Append("HZ : "+BA.NumberToString(_sampleinfo.HZX)+", "+BA.NumberToString(_sampleinfo.HZY)+", "+BA.NumberToString(_sampleinfo.HZZ)+mostCurrent._constants._ctl_cr_lf);
// The two extra line breaks are added only for the printer, after which the buffer is written and
// flushed in one go.
if (mostCurrent._main._print._bhasprinter) { 
_print_buf.Append(mostCurrent._constants._ctl_cr_lf+mostCurrent._constants._ctl_cr_lf);
mostCurrent._main._print._write(_print_buf.ToString());
mostCurrent._main._print._flush();
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_print_buf.ToString()),BA.ObjectToCharSequence("Manual Sample Reading"),processBA);
 };
return "";
}
/**
 * Runs once per process. The sample file and site key hold "blank" until a start click or site
 * selection sets them.
 */
public static String  _process_globals() throws Exception{
_showsample = false;
_lastsample = new utilities._vibrsampinfo();
_sampfile = "blank";
_site_key = "blank";
return "";
}
/**
 * The parameter has the same name as the static _showsample flag and hides it, so the flag is
 * untouched here. The key update keeps printing aligned with whatever sample is on screen.
 */
public static String  _showresults(utilities._vibrsampinfo _showsample) throws Exception{
mostCurrent._time_fld.setText(BA.ObjectToCharSequence(mostCurrent._utilities._gettimestampiso(mostCurrent.activityBA,_showsample.Time,anywheresoftware.b4a.keywords.Common.False)));
_last_rec_key = mostCurrent._utilities._getpaddedsequence(mostCurrent.activityBA,_showsample.seq,6);
mostCurrent._seq_fld.setText(BA.ObjectToCharSequence(_showsample.seq));
mostCurrent._ppa_x_fld.setText(BA.ObjectToCharSequence(_showsample.PPAX));
mostCurrent._ppa_y_fld.setText(BA.ObjectToCharSequence(_showsample.PPAY));
mostCurrent._ppa_z_fld.setText(BA.ObjectToCharSequence(_showsample.PPAZ));
mostCurrent._ppv_x_fld.setText(BA.ObjectToCharSequence(_showsample.PPVX));
mostCurrent._ppv_y_fld.setText(BA.ObjectToCharSequence(_showsample.PPVY));
mostCurrent._ppv_z_fld.setText(BA.ObjectToCharSequence(_showsample.PPVZ));
mostCurrent._ppd_x_fld.setText(BA.ObjectToCharSequence(_showsample.PPDX));
mostCurrent._ppd_y_fld.setText(BA.ObjectToCharSequence(_showsample.PPDY));
mostCurrent._ppd_z_fld.setText(BA.ObjectToCharSequence(_showsample.PPDZ));
mostCurrent._pvs_fld.setText(BA.ObjectToCharSequence(_showsample.PVS));
// The HZX, HZY and HZZ values fill the zc_ fields.
mostCurrent._zc_x_fld.setText(BA.ObjectToCharSequence(_showsample.HZX));
mostCurrent._zc_y_fld.setText(BA.ObjectToCharSequence(_showsample.HZY));
mostCurrent._zc_z_fld.setText(BA.ObjectToCharSequence(_showsample.HZZ));
mostCurrent._res_pnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Printing is offered only when a printer is attached. Otherwise the button stays disabled, even
// though the print handler could show a message box.
if (mostCurrent._main._print._bhasprinter) { 
mostCurrent._print_btn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._print_btn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _site_spin_itemclick(int _position,Object _value) throws Exception{
// Saving the index in main keeps the chosen site across screens and recreation. _populatesite then
// loads that site's defaults.
mostCurrent._main._site_idx = mostCurrent._site_spin.getSelectedIndex();
mostCurrent._site_key = mostCurrent._site_spin.getSelectedItem();
_populatesite();
return "";
}
public static String  _start_btn_click() throws Exception{
StringBuilderWrapper _command = null;
_command = new StringBuilderWrapper();
_command.Initialize();
// Start stays disabled until _cmdresponse receives sample data, and it is also re-enabled on
// resume. This blocks a second request while one is running.
mostCurrent._start_btn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Samples are kept per site. For example, site "North" stores them in "North_samp".
mostCurrent._sampfile = mostCurrent._site_spin.getSelectedItem()+"_samp";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Manual Sample in Progress.. sensor init may take a few seconds"));
// Sets this class's CmdResponse sub as the reply target. The callback must be set before the
// command is sent so the reply is not lost.
mostCurrent._starter._setcallback(mansamp.getObject(),"CmdResponse");
if (mostCurrent._main._test_mode==anywheresoftware.b4a.keywords.Common.True) { 
_generatesample();
 }else {
// command: id, seconds, frequency, range, filter, upload flag
_command.Append(BA.NumberToString(mostCurrent._constants._bt_manual_vibr_samp)+",");
_command.Append(mostCurrent._secs_fld.getText()+",");
_command.Append(mostCurrent._freq_spin.GetItem(mostCurrent._freq_spin.getSelectedIndex())+",");
_command.Append(mostCurrent._range_spin.GetItem(mostCurrent._range_spin.getSelectedIndex())+",");
// Filter is sent as a one-based position. The third entry, index 2, is sent as 3.
_command.Append(BA.NumberToString((mostCurrent._filt_spin.getSelectedIndex()+1))+",");
// The upload flag comes next, then a fixed 1. Seconds "10", first filter and upload checked give
// "<id>,10,<freq>,<range>,1,1,1".
if (mostCurrent._upld_cb.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_command.Append("1,1");
 }else {
_command.Append("0,1");
 };
// The starter sends the command, and its replies come back through the callback registered above.
mostCurrent._starter._writedata(_command.ToString());
 };
return "";
}
}
