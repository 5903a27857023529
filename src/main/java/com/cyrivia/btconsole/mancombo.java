/*
 * Runs a manual combo sampling screen. It sends one comma-separated command over the starter's
 * data channel to start or stop a run. Device replies arrive in _getresponse, which adds each
 * trigger-alert or histogram-peak record to the top of its table and writes it to a per-run
 * key-value store file. _populatesite fills the spinners and alert fields from the selected site's
 * default set, and _print_btn_click later reads the run's stores back into a report. The Android
 * lifecycle methods wrap the BA runtime: onCreate builds processBA once per process, waits for the
 * first layout pass, then raises globals, activity_create and activity_resume in that order. The
 * event handlers reach views and stores through the static mostCurrent, so they need a created,
 * current instance.
 */
package com.cyrivia.btconsole;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Timer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class mancombo extends Activity implements B4AActivity{
	/**
	 * Instance that the static handlers act on; set in onCreate and onResume, and cleared in
	 * onPause unless dontPause is set.
	 */
	public static mancombo mostCurrent;
	/**
	 * Set once WaitForLayout sees a measured root; onCreate resets it to false so each new
	 * instance polls again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it is passed as
	 * FirstTime and also gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, created only when null, so it outlives activity instances and keeps
	 * the loaded handler subs.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to this layout; null until afterFirstLayout runs, which onResume
	 * uses to tell that creation is still pending.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem; while null, onCreateOptionsMenu reports that there is no menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * Read by onCreate before setContentView: the window is made full screen and the title feature
     * is dropped.
     */
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = false;
    /**
     * Weak reference stored by onPause when the instance is not finishing, so that a newer
     * instance can finish it in onCreate.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and the runtime
     * unpaused.
     */
    public static boolean dontPause;
    /**
     * True from a start press until the matching stop or back press; _getresponse reads it to word
     * the acknowledgement toast.
     */
    public static boolean _running = false;
/**
 * Created in _process_globals but initialized with its tick event only in test mode, in
 * _activity_create.
 */
public static Timer _tmr = null;
/**
 * Sequence numbers used as store keys; only _process_globals resets them, so a new run continues
 * the numbering of the previous one.
 */
public static int _hist_seq = 0;
public static int _trig_seq = 0;
/**
 * Key of the selected site in the main module's site store, refreshed by _populatesite and the
 * site spinner.
 */
public static String _site_key = "";
public static String _dflt_key = "";
/**
 * Store file names for the current run, built from the site name and a start timestamp in
 * _start_btn_click.
 */
public static String _hist_file = "";
public static String _trig_file = "";
/**
 * Counts test-mode timer ticks so that every fifth tick also produces a histogram record.
 */
public static int _ticks = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Two column tables: the upper one lists trigger alerts and the lower one lists histogram peaks,
 * with the newest row first in both.
 */
public table _trigtable = null;
public table _histtable = null;
public anywheresoftware.b4a.objects.LabelWrapper _addresslbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _devicelabel = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _filt_spin = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _freq_spin = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _range_spin = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _peak_spin = null;
public anywheresoftware.b4a.objects.LabelWrapper _read_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _alert_lbl = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _site_spin = null;
public anywheresoftware.b4a.objects.PanelWrapper _btn_pnl = null;
public anywheresoftware.b4a.objects.ButtonWrapper _start_btn = null;
/**
 * Site record and default settings record loaded by _populatesite; the default values seed the
 * spinners and alert fields.
 */
public utilities._siteinfo _site_info = null;
public utilities._defaultinfo _dflt_info = null;
/**
 * Stores are reopened for each record and closed right after the put, so nothing keeps a file open
 * between device replies.
 */
public keyvaluestore _histkvs = null;
public keyvaluestore _trigkvs = null;
public anywheresoftware.b4a.objects.ButtonWrapper _list_btn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _print_btn = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _altxcb = null;
public anywheresoftware.b4a.objects.EditTextWrapper _altxfld = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _altycb = null;
public anywheresoftware.b4a.objects.EditTextWrapper _altyfld = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _altzcb = null;
public anywheresoftware.b4a.objects.EditTextWrapper _altzfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _secs_fld = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _logo = null;
/**
 * Module references; the handlers below use those of the main, utilities, constants and starter
 * modules for shared settings, helpers, command codes and Bluetooth writes.
 */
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
 * Creates or reuses the process runtime, replaces any older instance, prepares the window, and
 * defers the rest of creation until the layout has a size.
 */
public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process loads the handler subs by reflection over this class
		// and records the display density for dip scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.cyrivia.btconsole", "com.cyrivia.btconsole.mancombo");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A still-living earlier instance of this screen is finished, so only one copy handles
			// events.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mancombo).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout raises resume, so no events reach this instance
        // before its views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android accepts window feature requests only before content is set, so this must come
        // before setContentView.
        if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		// Drops the weak link to the previous activity runtime until afterFirstLayout publishes
		// the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout poll is posted here only when the starter helper returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then runs afterFirstLayout once;
	 * it stops if creation already finished or no instance is current.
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
			// Copies the measured size into the layout params so the root keeps these dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation once the layout is measured. It builds the activity runtime, resets the
	 * view id counter, initializes process and activity globals, raises activity_create with the
	 * first-time flag, and then resumes the instance.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// Ignored when a newer instance has become current, so a stale poll cannot build views on
		// an old activity.
		activityBA = new BA(this, layout, processBA, "com.cyrivia.btconsole", "com.cyrivia.btconsole.mancombo");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the new activity through SHELL and CREATE events
        // before the wrapper is rebuilt.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cyrivia.btconsole.mancombo", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before activity globals, and both come before activity_create,
        // because the create handler uses the wrappers and timer that they create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (mancombo) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because the handlers above run app code; if another instance became
		// current meanwhile, resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mancombo) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the menu is rebuilt so that items added during activity_create are
        // shown.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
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
            // The action-bar home button is enabled by reflection only when a handler for its
            // click exists.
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
		for (final B4AMenuItem bmi : menuItems) {
			// Each item gets its title, an optional icon, a place on the action bar when addToBar
			// is set, and a listener whose event name is lower-cased with the runtime's locale.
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
    // The item with this fixed id raises activity_actionbarhomeclick and is consumed; every other
    // item gets the default handling.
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
/**
 * The focus change is raised only when a handler sub exists, with hasFocus passed as its argument.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Raises <eventName>_click from the UI thread, with the item title as the sender, and always
	 * consumes the click.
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
     * Class used as the event target when tables and the starter callback are bound to this
     * screen.
     */
    public static Class<?> getObject() {
		return mancombo.class;
	}
	/**
	 * Whether the key handler subs exist is looked up on the first key event and then cached.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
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
		 * A handler result of true, or null, consumes the key. A false result for Back finishes
		 * the activity, and a false result for any other key passes it on.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent lets later getIntent calls see the newest intent.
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
            BA.LogInfo("** Activity (mancombo) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (mancombo) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so a recreated instance can finish
        // it in onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override 
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference so no later onCreate finishes an instance that is already
		// destroyed.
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
      * Posted resume that holds the activity weakly; it does nothing if another instance became
      * current or mostCurrent was cleared before it ran.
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
            BA.LogInfo("** Activity (mancombo) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The runtime receives the full result including data; the hook gets only the request and
		// result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raising "globals" runs _globals, which recreates every view wrapper for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Delegates to the main module's initializeProcessGlobals, located by reflection from the package
 * name; any failure is rethrown as an unchecked exception.
 */
public static void initializeProcessGlobals() {
    
    try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
/**
 * Loads the ManCombo layout and sizes and configures both tables. It fills the sampling spinners
 * and the site list, then loads the selected site's defaults, or opens SiteMaint when no site
 * exists. Buttons, the test timer and the edit field tints are set last.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _trigheight = 0;
int _histheight = 0;
anywheresoftware.b4a.objects.collections.List _l = null;
mostCurrent._activity.LoadLayout("ManCombo",mostCurrent.activityBA);
mostCurrent._utilities._setlogodeviceinfo(mostCurrent.activityBA,mostCurrent._devicelabel,mostCurrent._addresslbl,mostCurrent._logo);
// Tables fill the space between the labels and the button panel
_trigheight = (int) ((mostCurrent._read_lbl.getTop()-(mostCurrent._alert_lbl.getTop()+mostCurrent._alert_lbl.getHeight()))-Common.DipToCurrent(5));
// Example at density 2: a button panel top of 900, a read label top of 500 and a label height of
// 40 give 900 - 540 - 10 = 350 px for the histogram table.
_histheight = (int) ((mostCurrent._btn_pnl.getTop()-(mostCurrent._read_lbl.getTop()+mostCurrent._read_lbl.getHeight()))-Common.DipToCurrent(5));
mostCurrent._trigtable._initialize(mostCurrent.activityBA,mancombo.getObject(),"TrigTable");
// The trigger table starts 1 dip below the alert label and spans the full width.
mostCurrent._trigtable._addtoactivity(mostCurrent._activity,0,(int) ((mostCurrent._alert_lbl.getTop()+mostCurrent._alert_lbl.getHeight()+Common.DipToCurrent(1))),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_trigheight);
mostCurrent._trigtable._initializetable(Gravity.RIGHT,1,Common.False);
mostCurrent._trigtable._setrowheight(Common.DipToCurrent(35));
mostCurrent._trigtable._setheadercolor(Common.Colors.RGB(100,149,237));
mostCurrent._trigtable._settextsize((float) (11));
mostCurrent._trigtable._setsingleline(Common.False);
mostCurrent._trigtable._setheader(new String[]{"Date"+Common.CRLF+"Time","PPV X"+Common.CRLF+"mm/s","PPV Y"+Common.CRLF+"mm/s","PPV Z"+Common.CRLF+"mm/s","PVS"+Common.CRLF+"mm/s"});
// The five column widths are 25, 20, 20, 20 and 15 percent, which together cover the full width.
mostCurrent._trigtable._setcolumnswidths(new int[]{Common.PerXToCurrent((float) (25),mostCurrent.activityBA),Common.PerXToCurrent((float) (20),mostCurrent.activityBA),Common.PerXToCurrent((float) (20),mostCurrent.activityBA),Common.PerXToCurrent((float) (20),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA)});
mostCurrent._histtable._initialize(mostCurrent.activityBA,mancombo.getObject(),"HistTable");
mostCurrent._histtable._addtoactivity(mostCurrent._activity,0,(int) (mostCurrent._read_lbl.getTop()+mostCurrent._read_lbl.getHeight()+Common.DipToCurrent(1)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_histheight);
mostCurrent._histtable._initializetable(Gravity.RIGHT,1,Common.False);
mostCurrent._histtable._setrowheight(Common.DipToCurrent(35));
mostCurrent._histtable._setheadercolor(Common.Colors.RGB(100,149,237));
mostCurrent._histtable._settextsize((float) (11));
mostCurrent._histtable._setsingleline(Common.False);
mostCurrent._histtable._setheader(new String[]{"Date"+Common.CRLF+"Time","PPV X"+Common.CRLF+"mm/s","PPV Y"+Common.CRLF+"mm/s","PPV Z"+Common.CRLF+"mm/s","PVS"+Common.CRLF+"mm/s"});
mostCurrent._histtable._setcolumnswidths(new int[]{Common.PerXToCurrent((float) (25),mostCurrent.activityBA),Common.PerXToCurrent((float) (20),mostCurrent.activityBA),Common.PerXToCurrent((float) (20),mostCurrent.activityBA),Common.PerXToCurrent((float) (20),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA)});
mostCurrent._utilities._loadrangespinner(mostCurrent.activityBA,mostCurrent._range_spin);
mostCurrent._utilities._loadfreqspinner(mostCurrent.activityBA,mostCurrent._freq_spin);
mostCurrent._utilities._loadfilterspinner(mostCurrent.activityBA,mostCurrent._filt_spin);
mostCurrent._utilities._loadpeakspinner(mostCurrent.activityBA,mostCurrent._peak_spin);
// With no site keys the spinner stays empty and _site_key is not set at this step.
_l = mostCurrent._main._sitekvs._listkeys();
mostCurrent._site_spin.Clear();
if (_l.getSize()>0) { 
mostCurrent._site_spin.AddAll(_l);
_site_key = BA.ObjectToString(_l.Get(0));
 };
// _populatesite refills the spinner from the same keys and selects the index stored in main; it
// returns false only when there are no sites.
if (_populatesite()) { 
mostCurrent._site_spin.setSelectedIndex(mostCurrent._main._site_idx);
 }else {
// no site defined yet
Common.StartActivity(processBA,(Object)("SiteMaint"));
 };
// Print stays disabled until a run is stopped with trigger rows present and a printer connected.
mostCurrent._list_btn.setEnabled(Common.True);
mostCurrent._start_btn.setEnabled(Common.True);
mostCurrent._print_btn.setEnabled(Common.False);
if (mostCurrent._main._test_mode) { 
// the timer feeds simulated readings in test mode
_tmr.Initialize(processBA,"tmr",(long) (2000));
// The timer is created disabled; only a start press in test mode enables it.
_tmr.setEnabled(Common.False);
 };
{
// Each EditText anywhere in the view tree, including nested views, gets the same tint through
// utilities.
final anywheresoftware.b4a.BA.IterableList group181 = mostCurrent._activity.GetAllViewsRecursive();
final int groupLen181 = group181.getSize();
for (int index181 = 0;index181 < groupLen181 ;index181++){
anywheresoftware.b4a.objects.ConcreteViewWrapper _vw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_vw = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_vw, (android.view.View)(group181.Get(index181))));
if (_vw.getObjectOrNull() instanceof android.widget.EditText) { 
mostCurrent._utilities._setbackgroundtintlist(mostCurrent.activityBA,_vw,-15120784,0);
 };
 }
};
return "";
}
/**
 * A run in progress is stopped first, on the device or by stopping the test timer, and the button
 * label is reset before the activity finishes.
 */
public static String  _back_btn_click() throws Exception{
if (_running) { 
mostCurrent._start_btn.setText(BA.ObjectToCharSequence("Start"));
if (!mostCurrent._main._test_mode) { 
// stop both manual sampling modes on the device
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_manual_trig_samp)+",0");
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_manual_peak_samp)+",0");
 }else {
_tmr.setEnabled(Common.False);
 };
_running = Common.False;
 };
mostCurrent._activity.Finish();
return "";
}
/**
 * Callback registered by _start_btn_click. A nonzero return code shows an error. Otherwise the
 * command selects one of three cases, in the order of the constants passed to switchObjectToInt,
 * and a command matching none of them is ignored.
 */
public static String  _getresponse(utilities._btresponse _resp) throws Exception{
utilities._vibrpeakinfo _peak = null;
String _timestamp = "";
utilities._vibralertinfo _alert = null;
if (_resp.RC!=0) { 
mostCurrent._utilities._showerror(mostCurrent.activityBA,_resp.CMD,_resp.RC);
 }else {
switch (BA.switchObjectToInt(_resp.CMD,mostCurrent._constants._bt_manual_combo_samp,mostCurrent._constants._bt_manual_trig_data,mostCurrent._constants._bt_manual_peak_data)) {
// The combo acknowledgement answers both start and stop; _start_btn_click has already flipped
// _running, so true means a start was accepted.
case 0: {
Common.ProgressDialogHide();
if (_running) { 
// The toast quotes the selected peak span as the longest wait for the first histogram record.
Common.ToastMessageShow(BA.ObjectToCharSequence("Combo Request Accepted"+Common.CRLF+"Expect a delay of up to "+BA.ObjectToString(mostCurrent._peak_spin.getSelectedItem())+"seconds for first Histogram record"),Common.False);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("Combo Mode Stopped"),Common.False);
 };
 break; }
case 1: {
// The parsed alert goes to the top of the table, with each axis cell holding the peak particle
// velocity and, on a second line, its frequency in Hz.
_alert = mostCurrent._utilities._parsevibralertresponse(mostCurrent.activityBA,_resp);
_timestamp = mostCurrent._utilities._gettimestampiso(mostCurrent.activityBA,_alert.trig_ms,Common.True);
mostCurrent._trigtable._insertrowat(0,new String[]{_timestamp,BA.NumberToString(_alert.PPVX)+Common.CRLF+BA.NumberToString(_alert.HZX)+" Hz",BA.NumberToString(_alert.PPVY)+Common.CRLF+BA.NumberToString(_alert.HZY)+" Hz",BA.NumberToString(_alert.PPVZ)+Common.CRLF+BA.NumberToString(_alert.HZZ)+" Hz",BA.NumberToString(_alert.PVS)});
// The store is opened for this run's trigger file, given the record, and closed again, so each
// reply is on disk when the next one arrives.
mostCurrent._trigkvs._initialize(mancombo.processBA,mostCurrent._main._datadir,_trig_file);
// The key is the padded sequence built from _trig_seq, with a width of 6.
mostCurrent._trigkvs._put(mostCurrent._utilities._getpaddedsequence(mostCurrent.activityBA,_trig_seq,6),_alert);
_trig_seq = (int) (_trig_seq+1);
mostCurrent._trigkvs._close();
 break; }
case 2: {
// Same flow as the trigger case, but with peak records, the histogram table and the histogram
// store.
_peak = mostCurrent._utilities._parsepeakresponse(mostCurrent.activityBA,_resp);
_timestamp = mostCurrent._utilities._gettimestampiso(mostCurrent.activityBA,_peak.Time,Common.True);
mostCurrent._histtable._insertrowat(0,new String[]{_timestamp,BA.NumberToString(_peak.PPVX)+Common.CRLF+BA.NumberToString(_peak.HZX)+" Hz",BA.NumberToString(_peak.PPVY)+Common.CRLF+BA.NumberToString(_peak.HZY)+" Hz",BA.NumberToString(_peak.PPVZ)+Common.CRLF+BA.NumberToString(_peak.HZZ)+" Hz",BA.NumberToString(_peak.PVS)});
mostCurrent._histkvs._initialize(mancombo.processBA,mostCurrent._main._datadir,_hist_file);
mostCurrent._histkvs._put(mostCurrent._utilities._getpaddedsequence(mostCurrent.activityBA,_hist_seq,6),_peak);
_hist_seq = (int) (_hist_seq+1);
mostCurrent._histkvs._close();
 break; }
}
;
 };
return "";
}
/**
 * Recreates the view wrappers and per-instance objects, and clears the default key, the run file
 * names and the tick count. Since it runs before activity_create, LoadLayout binds the layout's
 * views into these fresh wrappers.
 */
public static String  _globals() throws Exception{
mostCurrent._trigtable = new table();
mostCurrent._histtable = new table();
mostCurrent._addresslbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._devicelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._filt_spin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._freq_spin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._range_spin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._peak_spin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._read_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._alert_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._site_spin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._btn_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._start_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._site_info = new utilities._siteinfo();
mostCurrent._dflt_info = new utilities._defaultinfo();
_dflt_key = "";
mostCurrent._histkvs = new keyvaluestore();
mostCurrent._trigkvs = new keyvaluestore();
mostCurrent._list_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._print_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._altxcb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._altxfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._altycb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._altyfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._altzcb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._altzfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._secs_fld = new anywheresoftware.b4a.objects.EditTextWrapper();
_hist_file = "";
_trig_file = "";
mostCurrent._logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ticks = 0;
return "";
}
public static String  _list_btn_click() throws Exception{
// Opens the ListCombo screen; no run state is passed along.
Common.StartActivity(processBA,(Object)("ListCombo"));
return "";
}
/**
 * Loads the site chosen by main's site index and its default set, then copies the default values
 * into the spinners, fields and checkboxes. It returns false only when the site store has no keys.
 */
public static boolean  _populatesite() throws Exception{
anywheresoftware.b4a.objects.collections.List _l = new anywheresoftware.b4a.objects.collections.List();
_l = mostCurrent._main._sitekvs._listkeys();
anywheresoftware.b4a.objects.collections.List _d = new anywheresoftware.b4a.objects.collections.List();
_d = mostCurrent._main._defaultkvs._listkeys();
if (_l.getSize()==0) { 
// no site for the device
return Common.False;
 };
// The key list is re-added to the spinner so it matches the index read from main.
_site_key = BA.ObjectToString(_l.Get(mostCurrent._main._site_idx));
mostCurrent._site_spin.Clear();
mostCurrent._site_spin.AddAll(_l);
mostCurrent._site_info = (utilities._siteinfo)(mostCurrent._main._sitekvs._get(_site_key));
// fall back to the first default set when the site's index is out of range
if (mostCurrent._site_info.DefaultIdx>_d.getSize()-1) { 
_dflt_key = BA.ObjectToString(_d.Get(0));
 }else {
_dflt_key = BA.ObjectToString(_d.Get(mostCurrent._site_info.DefaultIdx));
 };
mostCurrent._dflt_info = (utilities._defaultinfo)(mostCurrent._main._defaultkvs._get(_dflt_key));
// The stored numbers are used directly as spinner indexes, so they must lie within each spinner's
// item list.
mostCurrent._freq_spin.setSelectedIndex(mostCurrent._dflt_info.Frequency);
mostCurrent._range_spin.setSelectedIndex(mostCurrent._dflt_info.Range);
mostCurrent._filt_spin.setSelectedIndex(mostCurrent._dflt_info.Filter);
mostCurrent._peak_spin.setSelectedIndex(mostCurrent._dflt_info.PeakSpan);
mostCurrent._secs_fld.setText(BA.ObjectToCharSequence(mostCurrent._dflt_info.Secs));
mostCurrent._altxfld.setText(BA.ObjectToCharSequence(mostCurrent._dflt_info.Alert_X));
mostCurrent._altyfld.setText(BA.ObjectToCharSequence(mostCurrent._dflt_info.Alert_Y));
mostCurrent._altzfld.setText(BA.ObjectToCharSequence(mostCurrent._dflt_info.Alert_Z));
mostCurrent._altxcb.setChecked(mostCurrent._dflt_info.Flag_X);
mostCurrent._altycb.setChecked(mostCurrent._dflt_info.Flag_Y);
mostCurrent._altzcb.setChecked(mostCurrent._dflt_info.Flag_Z);
return Common.True;
}
/**
 * Builds a report from the current run's trigger and histogram stores. A connected printer gets it
 * with alignment codes; otherwise it is shown in a message box. Missing or empty stores add no
 * records, and when both are empty nothing happens.
 */
public static String  _print_btn_click() throws Exception{
StringBuilderWrapper _b = null;
anywheresoftware.b4a.objects.collections.List _trig = null;
anywheresoftware.b4a.objects.collections.List _hist = null;
String _key = "";
int _ix = 0;
utilities._vibralertinfo _alert = null;
String _pvs = "";
String _ppvx = "";
String _ppvy = "";
String _ppvz = "";
String _hzx = "";
String _hzy = "";
String _hzz = "";
utilities._vibrpeakinfo _peak = null;
_b = new StringBuilderWrapper();
_trig = new anywheresoftware.b4a.objects.collections.List();
_hist = new anywheresoftware.b4a.objects.collections.List();
_key = "";
_alert = new utilities._vibralertinfo();
_peak = new utilities._vibrpeakinfo();
mostCurrent._site_info = new utilities._siteinfo();
_trig.Initialize();
_hist.Initialize();
_b.Initialize();
// empty stores are removed instead of printed
if (Common.File.Exists(mostCurrent._main._datadir,_hist_file)) { 
// A store that has keys stays open for the print loops below, which close it after reading.
mostCurrent._histkvs._initialize(mancombo.processBA,mostCurrent._main._datadir,_hist_file);
_hist = mostCurrent._histkvs._listkeys();
if (_hist.getSize()==0) { 
mostCurrent._histkvs._close();
Common.File.Delete(mostCurrent._main._datadir,_hist_file);
 };
 };
if (Common.File.Exists(mostCurrent._main._datadir,_trig_file)) { 
mostCurrent._trigkvs._initialize(mancombo.processBA,mostCurrent._main._datadir,_trig_file);
_trig = mostCurrent._trigkvs._listkeys();
if (_trig.getSize()==0) { 
mostCurrent._trigkvs._close();
Common.File.Delete(mostCurrent._main._datadir,_trig_file);
 };
 };
if (_hist.getSize()==0 && _trig.getSize()==0) { 
return "";
 };
// Site details are looked up again from the spinner's current item, which can differ from the site
// the run used.
mostCurrent._site_info = (utilities._siteinfo)(mostCurrent._main._sitekvs._get(mostCurrent._site_spin.getSelectedItem()));
if (mostCurrent._main._print._bhasprinter) { 
// GS ! 0: normal character size
_b.Append(BA.ObjectToString(Common.Chr(0x1d))+"!"+BA.ObjectToString(Common.Chr(0)));
// On the printer the header is centred, and left alignment is restored for the lines that follow.
_b.Append(mostCurrent._constants._txt_align_ct+"Northwind Instruments"+mostCurrent._constants._ctl_cr_lf);
_b.Append(mostCurrent._constants._txt_align_lt);
 }else {
_b.Append("Northwind Instruments"+mostCurrent._constants._ctl_cr_lf);
 };
// The site name comes from the spinner, and the location, client and user come from the site
// record.
_b.Append("Site: "+mostCurrent._site_spin.getSelectedItem()+mostCurrent._constants._ctl_cr_lf);
_b.Append("Location: "+mostCurrent._site_info.Location+mostCurrent._constants._ctl_cr_lf);
_b.Append("Client: "+mostCurrent._site_info.Client+mostCurrent._constants._ctl_cr_lf);
_b.Append("User: "+mostCurrent._site_info.User+mostCurrent._constants._ctl_cr_lf+mostCurrent._constants._ctl_cr_lf);
if (mostCurrent._main._print._bhasprinter) { 
_b.Append(mostCurrent._constants._txt_align_ct+"Combo Alert Readings"+mostCurrent._constants._ctl_cr_lf+mostCurrent._constants._ctl_cr_lf);
_b.Append(mostCurrent._constants._txt_align_lt);
 };
// Each trigger record prints as a timestamp with PVS, a line with the three PPV values, a line
// with the three frequencies, and a blank line, in the order the store lists its keys.
if (_trig.getSize()>0) { 
{
final int step392 = 1;
final int limit392 = (int) (_trig.getSize()-1);
for (_ix = 0 ; (step392 > 0 && _ix <= limit392) || (step392 < 0 && _ix >= limit392); _ix = ((int)(0 + _ix + step392)) ) {
_key = BA.ObjectToString(_trig.Get(_ix));
_alert = (utilities._vibralertinfo)(mostCurrent._trigkvs._get(_key));
_b.Append(mostCurrent._utilities._gettimestampiso(mostCurrent.activityBA,_alert.trig_ms,Common.False)+", ");
_pvs = BA.NumberToString(_alert.PVS);
_b.Append("PVS:  "+_pvs+mostCurrent._constants._ctl_cr_lf);
_ppvx = BA.NumberToString(_alert.PPVX);
_ppvy = BA.NumberToString(_alert.PPVY);
_ppvz = BA.NumberToString(_alert.PPVZ);
_b.Append("PPV: "+_ppvx+", "+_ppvy+", "+_ppvz+mostCurrent._constants._ctl_cr_lf);
_hzx = BA.NumberToString(_alert.HZX);
_hzy = BA.NumberToString(_alert.HZY);
_hzz = BA.NumberToString(_alert.HZZ);
_b.Append("HZ : "+_hzx+", "+_hzy+", "+_hzz+mostCurrent._constants._ctl_cr_lf+mostCurrent._constants._ctl_cr_lf);
 }
};
mostCurrent._trigkvs._close();
 };
// The histogram heading is added even when the run has no histogram records.
if (mostCurrent._main._print._bhasprinter) { 
_b.Append(mostCurrent._constants._txt_align_ct+"Combo Histogram Readings"+mostCurrent._constants._ctl_cr_lf+mostCurrent._constants._ctl_cr_lf);
_b.Append(mostCurrent._constants._txt_align_lt);
 }else {
_b.Append("Combo Histogram Readings"+mostCurrent._constants._ctl_cr_lf+mostCurrent._constants._ctl_cr_lf);
 };
if (_hist.getSize()>0) { 
{
final int step417 = 1;
final int limit417 = (int) (_hist.getSize()-1);
for (_ix = 0 ; (step417 > 0 && _ix <= limit417) || (step417 < 0 && _ix >= limit417); _ix = ((int)(0 + _ix + step417)) ) {
_key = BA.ObjectToString(_hist.Get(_ix));
_peak = (utilities._vibrpeakinfo)(mostCurrent._histkvs._get(_key));
_b.Append(mostCurrent._utilities._gettimestampiso(mostCurrent.activityBA,_peak.Time,Common.False)+", ");
_pvs = BA.NumberToString(_peak.PVS);
_b.Append("PVS:  "+_pvs+mostCurrent._constants._ctl_cr_lf);
_ppvx = BA.NumberToString(_peak.PPVX);
_ppvy = BA.NumberToString(_peak.PPVY);
_ppvz = BA.NumberToString(_peak.PPVZ);
_b.Append("PPV: "+_ppvx+", "+_ppvy+", "+_ppvz+mostCurrent._constants._ctl_cr_lf);
_hzx = BA.NumberToString(_peak.HZX);
_hzy = BA.NumberToString(_peak.HZY);
_hzz = BA.NumberToString(_peak.HZZ);
_b.Append("HZ : "+_hzx+", "+_hzy+", "+_hzz+mostCurrent._constants._ctl_cr_lf+mostCurrent._constants._ctl_cr_lf);
 }
};
mostCurrent._histkvs._close();
 };
// On the printer, two extra line ends follow the report before it is written and flushed.
if (mostCurrent._main._print._bhasprinter) { 
_b.Append(mostCurrent._constants._ctl_cr_lf+mostCurrent._constants._ctl_cr_lf);
mostCurrent._main._print._write(_b.ToString());
mostCurrent._main._print._flush();
 }else {
Common.MsgboxAsync(BA.ObjectToCharSequence(_b.ToString()),BA.ObjectToCharSequence("Manual Combo Readings"),mancombo.processBA);
 };
return "";
}
/**
 * Process-level reset: the run is marked stopped, the timer object is created, and the sequences
 * and site key start over. The timer must exist before _activity_create initializes it.
 */
public static String  _process_globals() throws Exception{
_running = Common.False;
_tmr = new anywheresoftware.b4a.objects.Timer();
_hist_seq = 0;
_trig_seq = 0;
_site_key = "";
return "";
}
/**
 * Sends the combo command; _start_btn_click passes 1 to start and 0 to stop. It always writes 13
 * fields, with spinner items and field text sent as shown, the filter as a 1-based index, and each
 * checkbox as 1 or 0.
 */
public static String  _sendcomborequest(int _smpmode) throws Exception{
StringBuilderWrapper _b = null;
_b = new StringBuilderWrapper();
_b.Initialize();
// comma-separated combo command: mode, range, frequency, filter, seconds, peak span, alert levels, alert flags
_b.Append(BA.NumberToString(mostCurrent._constants._bt_manual_combo_samp)).Append(",").Append(BA.NumberToString(_smpmode)).Append(",");
_b.Append(mostCurrent._range_spin.getSelectedItem()).Append(",");
_b.Append(mostCurrent._freq_spin.getSelectedItem()).Append(",");
// Example: the first filter entry, index 0, is sent as 1.
_b.Append(BA.NumberToString((mostCurrent._filt_spin.getSelectedIndex()+1))).Append(",");
_b.Append(mostCurrent._secs_fld.getText()).Append(",");
_b.Append(mostCurrent._peak_spin.getSelectedItem()).Append(",");
_b.Append(mostCurrent._altxfld.getText()).Append(",").Append(mostCurrent._altyfld.getText()).Append(",").Append(mostCurrent._altzfld.getText()).Append(",");
_b.Append(BA.NumberToString(mostCurrent._altxcb.getChecked() ? 1 : 0)).Append(",");
_b.Append(BA.NumberToString(mostCurrent._altycb.getChecked() ? 1 : 0)).Append(",");
_b.Append(BA.NumberToString(mostCurrent._altzcb.getChecked() ? 1 : 0));
mostCurrent._starter._writedata(_b.ToString());
return "";
}
/**
 * The chosen index is written back to main so that _populatesite, and any later visit to this
 * screen, starts from this site.
 */
public static String  _site_spin_itemclick(int _position,Object _value) throws Exception{
mostCurrent._main._site_idx = mostCurrent._site_spin.getSelectedIndex();
_site_key = mostCurrent._site_spin.getSelectedItem();
_populatesite();
return "";
}
/**
 * Toggles a run. A stop sends mode 0 or halts the test timer. A start clears both tables and names
 * new store files from the site and a timestamp, then shows a wait dialog and sends mode 1 or
 * enables the timer. _running flips only after the request has been sent.
 */
public static String  _start_btn_click() throws Exception{
String _stamp = "";
// The shared time format is set so DateTime.Time yields a 14-digit yyyyMMddHHmmss stamp that is
// safe to use in a file name.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("yyyyMMddHHmmss");
_stamp = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Re-registered on each press so device replies are routed to _getresponse on this screen.
mostCurrent._starter._setcallback(getObject(),"GetResponse");
if (_running) { 
mostCurrent._start_btn.setText(BA.ObjectToCharSequence("Start \udb81\udc0a"));
// Print is enabled on stop only when the trigger table has rows and a printer is connected;
// histogram rows alone do not enable it.
if (mostCurrent._trigtable._getnumberofrows()>0 && mostCurrent._main._print._bhasprinter) { 
mostCurrent._print_btn.setEnabled(Common.True);
 };
if (!mostCurrent._main._test_mode) { 
_sendcomborequest(0);
 }else {
_tmr.setEnabled(Common.False);
 };
_running = Common.False;
 }else {
mostCurrent._trigtable._clearall();
mostCurrent._histtable._clearall();
// Example: site "A" gives "A_trig_" plus the stamp and "A_hist_" plus the stamp, so each run
// writes its own pair of stores.
_trig_file = mostCurrent._site_spin.getSelectedItem()+"_trig_"+_stamp;
_hist_file = mostCurrent._site_spin.getSelectedItem()+"_hist_"+_stamp;
mostCurrent._start_btn.setText(BA.ObjectToCharSequence("Stop \udb81\ude66"));
// In device mode the combo acknowledgement handled by _getresponse hides this dialog.
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Waiting for Combo Mode acknowledgment"));
if (!mostCurrent._main._test_mode) { 
_sendcomborequest(1);
 }else {
_tmr.setEnabled(Common.True);
 };
_running = Common.True;
 };
return "";
}
/**
 * In test mode, builds a successful trigger-data reply on each tick and passes it through
 * _getresponse, so it follows the same parsing, table and store path as real replies. Every fifth
 * tick it also sends a fixed histogram reply.
 */
public static String  _tmr_tick() throws Exception{
utilities._btresponse _resp = null;
long _ts = 0L;
double _ax = 0;
double _ay = 0;
double _az = 0;
double _vx = 0;
double _vy = 0;
double _vz = 0;
// simulated device responses for test mode
_resp = new utilities._btresponse();
// The trigger time advances 150 ms per sequence number; for example, _trig_seq 4 adds 600 ms to
// the base.
_ts = (long) (1658113438000L+(_trig_seq*150));
_ax = (double) (Common.Rnd(1,5)/(double)1000+0.01);
_ay = (double) (Common.Rnd(1,5)/(double)1000+0.01);
_az = (double) (Common.Rnd(1,5)/(double)1000+0.01);
// Rnd returns 1 to 14 here, giving 0.091 to 0.104; for example, 9 gives 0.099.
_vx = (double) (Common.Rnd(1,15)/(double)1000+0.09);
_vy = (double) (Common.Rnd(1,15)/(double)1000+0.09);
_vz = (double) (Common.Rnd(1,15)/(double)1000+0.09);
_resp.CMD = mostCurrent._constants._bt_manual_trig_data;
_resp.RC = 0;
// NumberFormat2 with at least one integer digit, one to three decimals and no grouping prints
// 0.013 as "0.013".
_resp.data = "TM="+BA.NumberToString(1658113438000L)+",SQ="+BA.NumberToString(_trig_seq)+",AX="+Common.NumberFormat2(_ax,1,3,1,Common.False)+",AY="+Common.NumberFormat2(_ay,1,3,1,Common.False)+",AZ="+Common.NumberFormat2(_az,1,3,1,Common.False)+",VX="+Common.NumberFormat2(_vx,1,3,1,Common.False)+",VY="+Common.NumberFormat2(_vy,1,3,1,Common.False)+",VZ="+Common.NumberFormat2(_vz,1,3,1,Common.False)+",HX=25.0,HY=37.20,HZ=76.00,DX=0.001,DY=0.001,DZ=0.002,VP=0.124,TT="+BA.NumberToString(_ts)+",TA=1658113438020";
_getresponse(_resp);
_trig_seq = (int) (_trig_seq+1);
// a histogram record every fifth tick
if (_ticks%5==0) { 
_resp.CMD = mostCurrent._constants._bt_manual_peak_data;
_resp.RC = 0;
_resp.data = "TM=1658113438000,SQ="+BA.NumberToString(_hist_seq)+",PX=0.010,PY=0.015,PZ=0.110,HX=25.00,HY=33.00,HZ=15.25,PV=0.112";
_getresponse(_resp);
_hist_seq = (int) (_hist_seq+1);
 };
_ticks = (int) (_ticks+1);
return "";
}
/**
 * The pause and resume events raised by the lifecycle code land here and do nothing; run state
 * stays in the static fields.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
}
