/*
 * Runs a manual-trigger screen for a vibration sensor. Start builds a comma-separated arm or
 * disarm request and sends it through the starter module. Replies come back to GetResponse, and
 * each event reply is added as the top row of a five-column table and stored in a per-run
 * key-value file. Print reads back the last stored event. The Android lifecycle methods create the
 * BA runtime objects and pass each lifecycle step on as a named sub event. Start must set
 * _trigfile before any event reply arrives, because GetResponse writes to that file name.
 */
package com.cyrivia.btconsole;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class mantrig extends Activity implements B4AActivity{
	/**
	 * The live instance, which the static event subs reach all views through; onPause sets it to
	 * null unless dontPause is set, and onResume restores it.
	 */
	public static mantrig mostCurrent;
	/**
	 * Set once WaitForLayout has measured a non-zero layout; it stops further polling and guards
	 * against running afterFirstLayout twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised, so the sub receives FirstTime true
	 * only once per process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, created on the first onCreate and kept across activity
	 * instances.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak handle to a paused instance that was not finishing, so the next onCreate can finish it
     * if it is still alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * activity paused.
     */
    public static boolean dontPause;

public Common __c = null;
/**
 * Name of the key-value file for the current run, built by _start_btn_click as the selected site,
 * "_trig_" and a 14-digit timestamp.
 */
public static String _trigfile = "";
/**
 * When true and _trigfile is non-empty, create or resume loads that file into the table once, then
 * clears the flag.
 */
public static boolean _showsample = false;
public table _trigtable = null;
public anywheresoftware.b4a.objects.LabelWrapper _addresslbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _devicelabel = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _filt_spin = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _freq_spin = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _range_spin = null;
public anywheresoftware.b4a.objects.LabelWrapper _read_lbl = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _site_spin = null;
public anywheresoftware.b4a.objects.PanelWrapper _btn_pnl = null;
public anywheresoftware.b4a.objects.ButtonWrapper _start_btn = null;
public utilities._siteinfo _site_info = null;
public utilities._defaultinfo _dflt_info = null;
public static String _dflt_key = "";
public keyvaluestore _trigkvs = null;
public anywheresoftware.b4a.objects.ButtonWrapper _back_btn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _list_btn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _print_btn = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _altxcb = null;
public anywheresoftware.b4a.objects.EditTextWrapper _altxfld = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _altycb = null;
public anywheresoftware.b4a.objects.EditTextWrapper _altyfld = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _altzcb = null;
public anywheresoftware.b4a.objects.EditTextWrapper _altzfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _secs_fld = null;
/**
 * True between an arm and a disarm of trigger mode; Start, Back and the sample reply all branch on
 * it.
 */
public static boolean _running = false;
/**
 * Fires _tmr_tick every 2000 ms, but only in test mode, where it stands in for sensor replies.
 */
public static anywheresoftware.b4a.objects.Timer _tmr = null;
/**
 * Running record number; it becomes the key of each stored event and is reset only by
 * _process_globals.
 */
public static int _sequence = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _logo = null;
/**
 * Key of the newest stored event, which _print_btn_click reads back.
 */
public static String _last_rec_key = "";
public static String _site_key = "";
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
public mansamp _mansamp = null;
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
 * Looks up the package's main class by reflection and runs its initializeProcessGlobals. Any
 * failure is rethrown unchecked, so a missing class or method stops activity creation.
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
        // The runtime object is built only for the first instance in the process. Later instances
        // reuse it and finish any earlier instance that is still alive.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.cyrivia.btconsole", "com.cyrivia.btconsole.mantrig");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mantrig).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout has raised create and resume, so events are not
        // delivered before the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Title removal and full screen are set before setContentView, because the window features
        // must be requested before content is added.
        if (!includeTitle) {
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here only when the starter helper reports true. Otherwise the
        // helper is handed wl and is left to run it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a real width. It then fixes the layout params to the
	 * measured size and hands off to afterFirstLayout once.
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
			// The measured size is copied into the layout params so later layout loading works
			// against fixed pixel dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the wait was pending; only the current
        // instance goes on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.cyrivia.btconsole", "com.cyrivia.btconsole.mantrig");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at zero for each new activity runtime.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cyrivia.btconsole.mantrig", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before the activity globals, and both run before activity_create, so
        // every field is allocated before the create sub uses it.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (mantrig) Create " + (isFirst ? "(first time)" : "") + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity or finished this one; resume is raised
		// only if this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mantrig) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The options menu is rebuilt through reflection, so the call still compiles and runs on
        // platform levels below 11, which lack the method.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
try {
        		Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on first use; items are only collected here, and the menu is built
		// from them in onCreateOptionsMenu.
		if (menuItems == null) {
			menuItems = new ArrayList<B4AMenuItem>();
		}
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
        // A hook that returns true takes over menu creation completely, and the collected items
        // are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when there are no items shows no options menu at all.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 passed here is the show-if-room action flag, applied only to
				        // items marked addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with the runtime culture so they match the sub lookup,
			// for example "Save" gives the "save_click" event.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id goes to the activity_actionbarhomeclick sub and is consumed; every other item
    // goes to the default handling.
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
       // The event is raised only when a matching sub exists, so there is no call cost otherwise.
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
		return mantrig.class;
	}
    /**
     * The subExists answers are cached on first key press, because the set of subs does not change
     * at run time.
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
		    // From platform level 18 on, Back is consumed right away and the keypress event is
		    // posted to run later. The sub's answer can then no longer change the return value, so
		    // HandleKeyDelayed finishes the activity itself when the sub returns false.
		    if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                    HandleKeyDelayed hk = new HandleKeyDelayed();
                    hk.kc = keyCode;
                    BA.handler.post(hk);
                    return true;
			}
			else {
				Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
				// A null result means the sub returned nothing, which counts as handled. Only an
				// explicit false lets Back finish the activity, or lets other keys reach the
				// default handler.
				if (res == null || res == true)
                    return true;
                else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return true;
                }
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
         * Applies the same rule as onKeyDown's direct branch: null or true is handled, false on
         * Back finishes the activity, and false on any other key returns false.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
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
		// Key-up is consumed unless the sub explicitly returns false.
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
		// The new intent replaces the stored one, so later getIntent calls see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before afterFirstLayout has built the activity wrapper raises no
        // events.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event so they do not outlive the
		// window.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (mantrig) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (mantrig) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused instance that is not finishing is remembered, so a new instance can finish it
        // in onCreate.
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
        // During first creation, resume is raised by afterFirstLayout instead, so nothing is
        // posted here.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later message loop turn. It does nothing if the instance it was
     * made for is no longer current, for example when a quick pause and a new instance come first.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            mantrig mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (mantrig) Resume **");
		    // The log call above runs event code too, so currency is checked again before the
		    // resume event is raised.
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes reach the hook; the data intent goes to the runtime's
        // own onActivityResult.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One event per permission. A grant result of 0 is PackageManager.PERMISSION_GRANTED, so
        // the event carries a true or false granted flag.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Builds the screen. It loads the layout, places and styles the trigger table, fills the spinners,
 * and selects the stored site index, or opens SiteMaint when no sites exist. It then registers
 * GetResponse as the starter callback and, when asked, reloads an existing trigger file.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.collections.List _keys = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
mostCurrent._activity.LoadLayout("ManTrig",mostCurrent.activityBA);
mostCurrent._utilities._setlogodeviceinfo(mostCurrent.activityBA,mostCurrent._devicelabel,mostCurrent._addresslbl,mostCurrent._logo);
// the table fills the space between the reading label and the button panel
int _table_relative_height = (int) (mostCurrent._btn_pnl.getTop()-(mostCurrent._read_lbl.getTop()+mostCurrent._read_lbl.getHeight())-anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
mostCurrent._trigtable._initialize(mostCurrent.activityBA,getObject(),"Table");
mostCurrent._trigtable._addtoactivity(mostCurrent._activity,0,(int) ((mostCurrent._read_lbl.getTop()+mostCurrent._read_lbl.getHeight())+anywheresoftware.b4a.keywords.Common.DipToCurrent(5)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_table_relative_height);
// The table has five columns, matching the five header titles and width percentages below; the
// widths 25+20+20+20+15 add up to 100% of the screen width.
mostCurrent._trigtable._initializetable(5,1,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._trigtable._setrowheight(anywheresoftware.b4a.keywords.Common.DipToCurrent(35));
mostCurrent._trigtable._setheadercolor(anywheresoftware.b4a.keywords.Common.Colors.RGB(100,149,237));
mostCurrent._trigtable._settextsize((float) (11));
mostCurrent._trigtable._setsingleline(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._trigtable._setheader(new String[]{"Date" + "\n" + "Time","PPV X" + "\n" + "mm/s","PPV Y" + "\n" + "mm/s","PPV Z" + "\n" + "mm/s","PVS" + "\n" + "mm/s"});
mostCurrent._trigtable._setcolumnswidths(new int[]{anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA)});
mostCurrent._utilities._loadrangespinner(mostCurrent.activityBA,mostCurrent._range_spin);
mostCurrent._utilities._loadfreqspinner(mostCurrent.activityBA,mostCurrent._freq_spin);
mostCurrent._utilities._loadfilterspinner(mostCurrent.activityBA,mostCurrent._filt_spin);
_keys = mostCurrent._main._sitekvs._listkeys();
mostCurrent._site_spin.Clear();
// With no sites the spinner stays empty and _site_key keeps its earlier value; _populatesite then
// returns false, which leads to SiteMaint.
if (_keys.getSize()>0) { 
mostCurrent._site_spin.AddAll(_keys);
_site_key = BA.ObjectToString(_keys.Get(0));
 };
// _populatesite fills the spinner again and loads the site and default values, so the stored index
// is applied only after that call.
if (_populatesite()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._site_spin.setSelectedIndex(mostCurrent._main._site_idx);
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"SiteMaint");
 };
// Print starts disabled and is enabled once an event is stored, or when Stop is pressed with rows
// in the table.
mostCurrent._list_btn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._start_btn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._print_btn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// In test mode the timer is only set up here; Start turns it on.
if (mostCurrent._main._test_mode) { 
_tmr.Initialize(processBA,"tmr",(long) (2000));
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
// Walks every view in the layout, at any depth, and gives each EditText the same tint pair, so
// fields added to the layout later are styled too.
final anywheresoftware.b4a.BA.IterableList _views = mostCurrent._activity.GetAllViewsRecursive();
final int _viewcount = _views.getSize()
;int _index = 0;
;
for (; _index < _viewcount;_index++){
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (View)(_views.Get(_index)));
if (_v.getObjectOrNull() instanceof EditText) { 
mostCurrent._utilities._setbackgroundtintlist(mostCurrent.activityBA,_v,0xff194670,0x00000000);
 };
 }
};
// Registers this screen as the receiver of starter replies, so the sensor's answers arrive at
// _getresponse.
mostCurrent._starter._setcallback(getObject(),"GetResponse");
if (_showsample==anywheresoftware.b4a.keywords.Common.True && _trigfile.length()>0) { 
_showsample = anywheresoftware.b4a.keywords.Common.False;
_showresults(_trigfile);
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Covers a return to a screen that already exists, where a caller set _showsample and _trigfile
// while this screen was in the background.
if (_showsample==anywheresoftware.b4a.keywords.Common.True && _trigfile.length()>0) { 
_showsample = anywheresoftware.b4a.keywords.Common.False;
_showresults(_trigfile);
 };
return "";
}
/**
 * If trigger mode is running, it sends the disarm request, or stops the test timer, before closing
 * the screen. The request written here is only the command code followed by ",0".
 */
public static String  _back_btn_click() throws Exception{
if (_running) { 
mostCurrent._start_btn.setText(BA.ObjectToCharSequence("Start"));
if (mostCurrent._main._test_mode==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_manual_trig_samp)+","+BA.NumberToString(0));
 }else {
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
_running = anywheresoftware.b4a.keywords.Common.False;
 };
mostCurrent._activity.Finish();
return "";
}
/**
 * Handles starter replies. A non-zero RC shows an error for that command. With RC 0, the manual
 * sample command gives the arm or disarm acknowledgement and the trigger data command gives a new
 * event. Replies with other commands are ignored.
 */
public static String  _getresponse(utilities._btresponse _r) throws Exception{
utilities._vibralertinfo _vi = null;
String _ts = "";
if (_r.RC!=0) { 
mostCurrent._utilities._showerror(mostCurrent.activityBA,_r.CMD,_r.RC);
 }else {
// switchObjectToInt returns the position of CMD in the value list: 0 for the sample command, 1 for
// the data command, and -1 for anything else, which matches no case.
switch (BA.switchObjectToInt(_r.CMD,mostCurrent._constants._bt_manual_trig_samp,mostCurrent._constants._bt_manual_trig_data)) {
case 0: {
// Closes the progress dialog opened by _start_btn_click. The toast shown depends on _running,
// which Start has already changed before the reply arrives.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_running) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Trigger Armed"+anywheresoftware.b4a.keywords.Common.CRLF+"Waiting for Vibration Event"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Trigger Mode stopped"),anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
case 1: {
_vi = mostCurrent._utilities._parsevibralertresponse(mostCurrent.activityBA,_r);
_ts = mostCurrent._utilities._gettimestampiso(mostCurrent.activityBA,_vi.trig_ms,anywheresoftware.b4a.keywords.Common.True);
// Newest events are inserted at row 0, so the table lists them newest first. Each axis cell holds
// the peak value and, on a second line, its frequency.
mostCurrent._trigtable._insertrowat(0,new String[]{_ts,BA.NumberToString(_vi.PPVX)+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_vi.HZX)+" Hz",BA.NumberToString(_vi.PPVY)+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_vi.HZY)+" Hz",BA.NumberToString(_vi.PPVZ)+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_vi.HZZ)+" Hz",BA.NumberToString(_vi.PVS)+" mm/s"});
_last_rec_key = mostCurrent._utilities._getpaddedsequence(mostCurrent.activityBA,_sequence,6);
// The store is opened and closed for each event, so every record is written to the run file before
// the next reply.
mostCurrent._trigkvs._initialize(processBA,mostCurrent._main._datadir,_trigfile);
mostCurrent._trigkvs._put(_last_rec_key,(Object)(_vi));
mostCurrent._trigkvs._close();
// The sequence moves on only after a record is stored, so each event gets the next key.
_sequence = (int) (_sequence+1);
mostCurrent._print_btn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
 };
return "";
}
/**
 * Sets every view and info field to a new empty wrapper before the layout is loaded. LoadLayout
 * then binds the views by name, so this must run first.
 */
public static String  _globals() throws Exception{
mostCurrent._trigtable = new table();
mostCurrent._addresslbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._devicelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._filt_spin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._freq_spin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._range_spin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._read_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._site_spin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._btn_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._start_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._site_info = new utilities._siteinfo();
mostCurrent._dflt_info = new utilities._defaultinfo();
_dflt_key = "";
mostCurrent._trigkvs = new keyvaluestore();
mostCurrent._back_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._list_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._print_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._altxcb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._altxfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._altycb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._altyfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._altzcb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._altzfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._secs_fld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
_last_rec_key = "";
return "";
}
public static String  _list_btn_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"ListTrig");
return "";
}
/**
 * Returns false when no sites exist. Otherwise it selects the site at _main._site_idx and picks
 * that site's default profile, then copies the profile into the spinners, the seconds field, the
 * three alert fields and the three alert check boxes, and returns true.
 */
public static boolean  _populatesite() throws Exception{
anywheresoftware.b4a.objects.collections.List _keys = null;
anywheresoftware.b4a.objects.collections.List _dflts = null;
_keys = mostCurrent._main._sitekvs._listkeys();
_dflts = mostCurrent._main._defaultkvs._listkeys();
if (_keys.getSize()==0) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
_site_key = BA.ObjectToString(_keys.Get(mostCurrent._main._site_idx));
mostCurrent._site_spin.Clear();
mostCurrent._site_spin.AddAll(_keys);
mostCurrent._site_info = (utilities._siteinfo)(mostCurrent._main._sitekvs._get(_site_key));
// A DefaultIdx past the end of the defaults list falls back to the first profile; for example,
// with 3 profiles and DefaultIdx 5, index 0 is used.
if (mostCurrent._site_info.DefaultIdx>_dflts.getSize()-1) { 
_dflt_key = BA.ObjectToString(_dflts.Get(0));
 }else {
_dflt_key = BA.ObjectToString(_dflts.Get((int) (mostCurrent._site_info.DefaultIdx)));
 };
mostCurrent._dflt_info = (utilities._defaultinfo)(mostCurrent._main._defaultkvs._get(_dflt_key));
// The stored Frequency, Range and Filter values are used as spinner positions, so they must match
// the item order set by the utilities loaders.
mostCurrent._freq_spin.setSelectedIndex((int) (mostCurrent._dflt_info.Frequency));
mostCurrent._range_spin.setSelectedIndex((int) (mostCurrent._dflt_info.Range));
mostCurrent._filt_spin.setSelectedIndex((int) (mostCurrent._dflt_info.Filter));
mostCurrent._secs_fld.setText(BA.ObjectToCharSequence(mostCurrent._dflt_info.Secs));
mostCurrent._altxfld.setText(BA.ObjectToCharSequence(mostCurrent._dflt_info.Alert_X));
mostCurrent._altyfld.setText(BA.ObjectToCharSequence(mostCurrent._dflt_info.Alert_Y));
mostCurrent._altzfld.setText(BA.ObjectToCharSequence(mostCurrent._dflt_info.Alert_Z));
mostCurrent._altxcb.setChecked(mostCurrent._dflt_info.Flag_X);
mostCurrent._altycb.setChecked(mostCurrent._dflt_info.Flag_Y);
mostCurrent._altzcb.setChecked(mostCurrent._dflt_info.Flag_Z);
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Prints the site details and the last stored event, or shows them in a message box when no
 * printer is connected. A run file that exists but holds no records is deleted, and nothing is
 * shown.
 */
public static String  _print_btn_click() throws Exception{
utilities._vibralertinfo _vi = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sw = null;
anywheresoftware.b4a.objects.collections.List _hdr = null;
_vi = new utilities._vibralertinfo();
_sw = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
mostCurrent._site_info = new utilities._siteinfo();
_hdr = new anywheresoftware.b4a.objects.collections.List();
_sw.Initialize();
_hdr.Initialize();
// If the run file is missing, the store is not opened here; the later read then relies on whatever
// state the store is already in.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._datadir,_trigfile)) { 
mostCurrent._trigkvs._initialize(processBA,mostCurrent._main._datadir,_trigfile);
if (mostCurrent._trigkvs._listkeys().getSize()==0) { 
mostCurrent._trigkvs._close();
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._datadir,_trigfile);
if (true) return "";
 };
 };
String _srchkey = mostCurrent._site_spin.getSelectedItem();
mostCurrent._site_info = (utilities._siteinfo)(mostCurrent._main._sitekvs._get(_srchkey));
if (mostCurrent._main._print._bhasprinter) { 
// printer control sequence (GS '!' 0)
_sw.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(0x1d))+"!"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(0x00)));
_sw.Append(mostCurrent._constants._txt_align_ct+"Global Sensing Solutions"+mostCurrent._constants._ctl_cr_lf);
_sw.Append(mostCurrent._constants._txt_align_lt);
 }else {
_sw.Append("Global Sensing Solutions"+mostCurrent._constants._ctl_cr_lf);
 };
_sw.Append("Site: "+mostCurrent._site_spin.getSelectedItem()+mostCurrent._constants._ctl_cr_lf);
_sw.Append("Location: "+mostCurrent._site_info.Location+mostCurrent._constants._ctl_cr_lf);
_sw.Append("Client: "+mostCurrent._site_info.Client+mostCurrent._constants._ctl_cr_lf);
_sw.Append("User: "+mostCurrent._site_info.User+mostCurrent._constants._ctl_cr_lf+mostCurrent._constants._ctl_cr_lf);
// Alignment codes are sent only to the printer; the message box gets plain lines.
if (mostCurrent._main._print._bhasprinter) { 
_sw.Append(mostCurrent._constants._txt_align_ct+"Last Manual Trigger"+mostCurrent._constants._ctl_cr_lf+mostCurrent._constants._ctl_cr_lf);
_sw.Append(mostCurrent._constants._txt_align_lt);
 };
_vi = (utilities._vibralertinfo)(mostCurrent._trigkvs._get(_last_rec_key));
mostCurrent._trigkvs._close();
// The timestamp is fetched with the final flag false here, while the table rows pass true.
_sw.Append(mostCurrent._utilities._gettimestampiso(mostCurrent.activityBA,_vi.trig_ms,anywheresoftware.b4a.keywords.Common.False)+", ");
_sw.Append("PVS:  "+BA.NumberToString(_vi.PVS)+mostCurrent._constants._ctl_cr_lf);
_sw.Append("PPV: "+BA.NumberToString(_vi.PPVX)+", "+BA.NumberToString(_vi.PPVY)+", "+BA.NumberToString(_vi.PPVZ)+mostCurrent._constants._ctl_cr_lf);
_sw.Append("HZ : "+BA.NumberToString(_vi.HZX)+", "+BA.NumberToString(_vi.HZY)+", "+BA.NumberToString(_vi.HZZ)+mostCurrent._constants._ctl_cr_lf);
if (mostCurrent._main._print._bhasprinter) { 
_sw.Append(mostCurrent._constants._ctl_cr_lf+mostCurrent._constants._ctl_cr_lf);
// flush follows write, so the whole report is pushed out in one job. The two extra line breaks
// before it feed the paper past the last line.
mostCurrent._main._print._write(_sw.ToString());
mostCurrent._main._print._flush();
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_sw.ToString()),BA.ObjectToCharSequence("Last Manual Trigger"),processBA);
 };
return "";
}
/**
 * Resets the process-wide state that survives activity instances: no run file, not running, a new
 * timer and sequence zero.
 */
public static String  _process_globals() throws Exception{
_trigfile = "";
_showsample = anywheresoftware.b4a.keywords.Common.False;
_running = false;
_tmr = new anywheresoftware.b4a.objects.Timer();
_sequence = 0;
_site_key = "";
return "";
}
/**
 * Sends one comma-separated request, ending with a trailing comma. Its order is: command code,
 * armed flag, range item, frequency item, filter position plus one, seconds, alert X, Y and Z
 * text, and X, Y and Z check flags as 1 or 0. Example: filter position 0 and only X checked give
 * "...,1,secs,ax,ay,az,1,0,0,".
 */
public static String  _sendtrigrequest(int _armed) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sw = null;
_sw = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sw.Initialize();
_sw.Append(BA.NumberToString(mostCurrent._constants._bt_manual_trig_samp)).Append(",").Append(BA.NumberToString(_armed)).Append(",");
_sw.Append(mostCurrent._range_spin.getSelectedItem()).Append(",");
_sw.Append(mostCurrent._freq_spin.getSelectedItem()).Append(",");
// The filter is sent as a position counted from 1, unlike range and frequency, which send the
// selected item text.
_sw.Append(BA.NumberToString(mostCurrent._filt_spin.getSelectedIndex()+1)).Append(",");
_sw.Append(mostCurrent._secs_fld.getText()).Append(",");
_sw.Append(mostCurrent._altxfld.getText()).Append(",").Append(mostCurrent._altyfld.getText()).Append(",").Append(mostCurrent._altzfld.getText()).Append(",");
_sw.Append(BA.NumberToString(mostCurrent._altxcb.getChecked() ? 1 : 0)).Append(",");
_sw.Append(BA.NumberToString(mostCurrent._altycb.getChecked() ? 1 : 0)).Append(",");
_sw.Append(BA.NumberToString(mostCurrent._altzcb.getChecked() ? 1 : 0)).Append(",");
mostCurrent._starter._writedata(_sw.ToString());
return "";
}
/**
 * Loads every record of the named run file into a cleared table, with the last key on top, because
 * each record is inserted at row 0. It then remembers the last key for printing.
 */
public static String  _showresults(String _fn) throws Exception{
anywheresoftware.b4a.objects.collections.List _keys = null;
utilities._vibralertinfo _vi = null;
String _ts = "";
int _i = 0;
mostCurrent._trigkvs = new keyvaluestore();
_keys = new anywheresoftware.b4a.objects.collections.List();
_vi = new utilities._vibralertinfo();
mostCurrent._trigtable._clearall();
mostCurrent._trigkvs._initialize(processBA,mostCurrent._main._datadir,_fn);
_keys = mostCurrent._trigkvs._listkeys();
{
final int step8 = 1;
final int limit8 = (int) (_keys.getSize()-1);
// The loop runs from index 0 up to size-1 in steps of 1, so an empty key list skips it.
for (_i = 0 ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8)) ) {
_vi = (utilities._vibralertinfo)(mostCurrent._trigkvs._get(BA.ObjectToString(_keys.Get(_i))));
_ts = mostCurrent._utilities._gettimestampiso(mostCurrent.activityBA,_vi.trig_ms,anywheresoftware.b4a.keywords.Common.True);
// The PVS cell here holds only the number, while live rows from _getresponse add " mm/s".
mostCurrent._trigtable._insertrowat(0,new String[]{_ts,BA.NumberToString(_vi.PPVX)+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_vi.HZX)+" Hz",BA.NumberToString(_vi.PPVY)+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_vi.HZY)+" Hz",BA.NumberToString(_vi.PPVZ)+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_vi.HZZ)+" Hz",BA.NumberToString(_vi.PVS)});
 }
};
// With no records, the fallback key is built from the trig_ms of the empty info object made above.
_last_rec_key = (_keys.getSize()>0) ? BA.ObjectToString(_keys.Get(_keys.getSize()-1)) : mostCurrent._utilities._getpaddedsequence(mostCurrent.activityBA,(int) (_vi.trig_ms),6);
mostCurrent._trigkvs._close();
return "";
}
/**
 * Stores the chosen position as the shared site index and reloads that site's default settings
 * into the controls.
 */
public static String  _site_spin_itemclick(int _position,Object _value) throws Exception{
mostCurrent._main._site_idx = mostCurrent._site_spin.getSelectedIndex();
_site_key = mostCurrent._site_spin.getSelectedItem();
_populatesite();
return "";
}
/**
 * Toggles trigger mode. Starting clears the table, names a new run file and sends the arm request,
 * or starts the test timer. Stopping sends the disarm request, or stops the timer, and enables
 * Print if any rows exist.
 */
public static String  _start_btn_click() throws Exception{
String _ts = "";
_ts = "";
// This sets the shared DateTime time format, which stays in effect for later DateTime.Time calls
// anywhere in the process; here it yields a 14-digit stamp for the file name.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("yyyyMMddHHmmss");
_ts = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// The callback is registered again on every press, so replies still come here even if another
// screen took the starter callback meanwhile.
mostCurrent._starter._setcallback(getObject(),"GetResponse");
if (_running) { 
mostCurrent._start_btn.setText(BA.ObjectToCharSequence("Start \udb81\udc0a"));
// Print becomes available on Stop only when the run produced at least one row.
if (mostCurrent._trigtable._getnumberofrows()>0) { 
mostCurrent._print_btn.setEnabled(anywheresoftware.b4a.keywords.Common.True);};
if (mostCurrent._main._test_mode==anywheresoftware.b4a.keywords.Common.False) { 
_sendtrigrequest(0);
 }else {
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
_running = anywheresoftware.b4a.keywords.Common.False;
 }else {
mostCurrent._trigtable._clearall();
// The run file name is fixed at arm time, and every event of this run is stored under it.
_trigfile = mostCurrent._site_spin.getSelectedItem()+"_trig_"+_ts;
mostCurrent._start_btn.setText(BA.ObjectToCharSequence("Stop \udb81\ude66"));
if (mostCurrent._main._test_mode==anywheresoftware.b4a.keywords.Common.False) { 
// The progress dialog stays open until the sample acknowledgement reaches _getresponse.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Intialising Trigger Mode - please wait"));
_sendtrigrequest(1);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please allow up 10 secs for the sensor to initialise"),anywheresoftware.b4a.keywords.Common.False);
 }else {
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
// _running is set after the request is sent. The acknowledgement arrives later, through the
// callback, and sees the new value.
_running = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Each tick builds a trigger data reply with RC 0 and a fixed TM value, then passes it through
 * _getresponse exactly as a sensor reply would travel. _getresponse already advances _sequence for
 * the stored record, so each tick moves it on by two.
 */
public static String  _tmr_tick() throws Exception{
utilities._btresponse _test = null;
// test mode: feed a simulated trigger response with random readings
_test = new utilities._btresponse();
_test.CMD = mostCurrent._constants._bt_manual_trig_data;
_test.RC = 0;
_test.data = "TM="+"1658113438000";
_test.data = _test.data+","+"SQ="+BA.NumberToString(_sequence);
// Rnd(1,5) gives an integer from 1 to 4. For example, 3 gives 3/1000 + 0.01 = 0.013, formatted
// with at least 1 integer digit, 1 to 3 decimals and no grouping as "0.013".
_test.data = _test.data+","+"AX="+anywheresoftware.b4a.keywords.Common.NumberFormat2(((anywheresoftware.b4a.keywords.Common.Rnd(1,5))/(double)1000+0.01),1,3,1,anywheresoftware.b4a.keywords.Common.False);
_test.data = _test.data+","+"AY="+anywheresoftware.b4a.keywords.Common.NumberFormat2(((anywheresoftware.b4a.keywords.Common.Rnd(1,5))/(double)1000+0.01),1,3,1,anywheresoftware.b4a.keywords.Common.False);
_test.data = _test.data+","+"AZ="+anywheresoftware.b4a.keywords.Common.NumberFormat2((0.01+(anywheresoftware.b4a.keywords.Common.Rnd(1,5))/(double)1000),1,3,1,anywheresoftware.b4a.keywords.Common.False);
// Rnd(1,15) gives 1 to 14. For example, 14 gives 0.014 + 0.09 = 0.104, so these values range from
// 0.091 to 0.104.
_test.data = _test.data+","+"VX="+anywheresoftware.b4a.keywords.Common.NumberFormat2(((anywheresoftware.b4a.keywords.Common.Rnd(1,15))/(double)1000+0.09),1,3,1,anywheresoftware.b4a.keywords.Common.False);
_test.data = _test.data+","+"VY="+anywheresoftware.b4a.keywords.Common.NumberFormat2(((anywheresoftware.b4a.keywords.Common.Rnd(1,15))/(double)1000+0.09),1,3,1,anywheresoftware.b4a.keywords.Common.False);
_test.data = _test.data+","+"VZ="+anywheresoftware.b4a.keywords.Common.NumberFormat2(((anywheresoftware.b4a.keywords.Common.Rnd(1,15))/(double)1000+0.09),1,3,1,anywheresoftware.b4a.keywords.Common.False);
// Frequencies and the D values are fixed, so only the A and V values change between ticks.
_test.data = _test.data+","+"HX=25.0,HY=37.20,HZ=76.00,DX=0.001,DY=0.001,DZ=0.002";
_test.data = _test.data+","+"VP=0.124";
_getresponse(_test);
_sequence = (int) (_sequence+1);
return "";
}
}
