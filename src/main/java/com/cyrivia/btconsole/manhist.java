/*
 * Runs a screen that starts and stops a manual peak-vibration histogram session with a connected
 * device, shows each peak record in a table, and stores every record in a per-session key-value
 * file. The resumable create sub loads the layout, builds the five-column table, and fills the
 * spinners from the stored site and default records. It then asks the device for its calibration
 * date and sends a histogram request. Replies from the device arrive through the starter's
 * GetResponse callback into _getresponse, which updates the table, the store and the button
 * states. Print and summary turn the stored records into text for a printer or a message box. In
 * test mode a two-second timer feeds fake peak records through the same path, so the shared
 * statics _histfile, _running and _sequence behave the same as with a real device.
 */
package com.cyrivia.btconsole;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Android activity that hosts the BA event runtime: lifecycle callbacks forward to BA hooks and
 * events, and the static underscore methods further down are the event subs those events reach.
 */
public class manhist extends Activity implements B4AActivity{
	/**
	 * The instance currently in front; it is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set. Most callbacks compare against it so that a stale instance does
	 * nothing.
	 */
	public static manhist mostCurrent;
	/**
	 * Ensures WaitForLayout calls afterFirstLayout only once per creation; onCreate resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create event has been raised in this process; it is passed to
	 * that event as FirstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached result of subExists for activity_keypress; null means it has not been looked up yet,
     * so the lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so a later onCreate can finish
     * it and avoid two live copies.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * When true and _histfile is non-empty, create or resume loads the table from that file,
     * enables Print, and clears this flag, so the file is shown only once.
     */
    public static boolean _showsample = false;
/**
 * Name of the current history store inside main._datadir, built on Start as site + "_hist_" + a
 * 14-digit timestamp; List clears it.
 */
public static String _histfile = "";
/**
 * True between Start and Stop; it decides the Start button toggle, the extra work done by Back,
 * and which toast the acknowledgement shows.
 */
public static boolean _running = false;
/**
 * Initialized with a 2000 ms interval only in test mode during create; it is enabled on Start and
 * disabled on Stop or Back.
 */
public static anywheresoftware.b4a.objects.Timer _tmr = null;
/**
 * Key counter for stored peak records; Start resets it to 0 and _getresponse increments it before
 * each put, so the first record is stored under "1".
 */
public static int _sequence = 0;
public static String _site_key = "";
public static String _dflt_key = "";
/**
 * Calibration date text taken from the device's reply to the caldate command and printed in both
 * reports; it stays empty until that reply arrives.
 */
public static String _cal_date = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public com.cyrivia.btconsole.table _histtable = null;
public anywheresoftware.b4a.objects.LabelWrapper _addresslbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _devicelabel = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _filt_spin = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _freq_spin = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _peak_spin = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _range_spin = null;
public anywheresoftware.b4a.objects.LabelWrapper _read_lbl = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _site_spin = null;
public anywheresoftware.b4a.objects.PanelWrapper _btn_panel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _start_btn = null;
public com.cyrivia.btconsole.utilities._siteinfo _site_info = null;
public com.cyrivia.btconsole.utilities._defaultinfo _dflt_info = null;
/**
 * One key-value store wrapper reused for every file access; each use opens it on a file and closes
 * it again.
 */
public com.cyrivia.btconsole.keyvaluestore _histkvs = null;
public anywheresoftware.b4a.objects.ButtonWrapper _list_btn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _print_btn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _sum_btn = null;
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
 * Reflectively calls main.initializeProcessGlobals so the process globals exist before this
 * screen's globals; any failure is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
		
    try {
		Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
	} catch (Exception e) {
		throw new RuntimeException(e);
	}
}
/**
 * Returns this class, which is used as the event target for the table and as the callback owner
 * passed to the starter.
 */
public static Class<?> getObject() {
    return manhist.class;
}
	@Override
	public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is built only once per process; later creations reuse it and instead finish
		// any previous instance that paused without finishing.
		if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "com.cyrivia.btconsole", "com.cyrivia.btconsole.manhist");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (manhist).");
				p.finish();
			}
		}
        // Marks the activity as paused until afterFirstLayout has raised create and resume, so
        // events do not run against a layout that is not ready.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		// Drops the old activity BA reference; afterFirstLayout installs a new one once the layout
		// has a size.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted here after 5 ms only when startFromActivity returns true; the
        // helper also receives wl.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then pins the layout params
	 * to the measured size and calls afterFirstLayout, unless another run already did or no
	 * instance is current.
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
	 * Builds the per-activity BA and wrapper, raises the globals and activity_create events, then
	 * raises the first activity_resume. Later resumes come through ResumeMessage instead.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.cyrivia.btconsole", "com.cyrivia.btconsole.manhist");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so the views created by this instance get ids from a fresh
        // start.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cyrivia.btconsole.manhist", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters: process globals, then activity globals (_globals), then
        // activity_create, because the create sub uses the wrappers that _globals allocates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (manhist) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can lead to a pause that clears mostCurrent, so resume is raised only if
		// this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (manhist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, the options menu is rebuilt through reflection so that items added
        // during create appear.
        if (Build.VERSION.SDK_INT >= 11) {
try {
                    Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
	
	/**
	 * Collects menu items created by event code; onCreateOptionsMenu turns them into real menu
	 * entries.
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
            // Enables the action bar home button only when an activity_actionbarhomeclick sub
            // exists; reflection failures are only logged.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace(); 
        }
if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items, it returns false so no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items
				        // flagged addToBar.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul; a click raises "<name>_click" with the
			// item title as the sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home button is routed to activity_actionbarhomeclick; any other item falls back to
    // Android's default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when the sub exists, so the event bus is not searched on every focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before the keypress sub is consulted.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and above, the back key is handled through a post, so the keypress sub and
            // any finish run after key dispatch returns. The key is reported as consumed at once.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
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
		 * back key finishes the activity. Any other false result returns false, so Android's
		 * default handling runs.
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
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as keydown: a null or true result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	 @Override
		public void onNewIntent(Intent intent) {
	        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
        }
    @Override 
	 public void onPause() {
		super.onPause();
        // Returns early when create has not finished (_activity is still null) or when a newer
        // instance is already current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        // With dontPause set, the pause event is still raised, but the activity stays marked as
        // running and mostCurrent is kept.
        if (!dontPause)
            BA.LogInfo("** Activity (manhist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (manhist) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An instance that pauses without finishing is remembered so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * The first resume after creation is raised by afterFirstLayout. Later resumes post a
     * ResumeMessage, because activityBA already exists then.
     */
    @Override 
	 public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on the next loop turn, but only if the instance it was created for is
     * still the current one.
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
            BA.LogInfo("** Activity (manhist) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	 @Override
		protected void onActivityResult(int requestCode, int resultCode,
		      Intent data) {
			// Passes the result to BA, then runs the hook with only the request and result codes.
			processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
		}
	 private static void initializeGlobals() {
		 // Raising "globals" runs _globals, which allocates this activity's view and record
		 // wrappers.
		 processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	
	}

@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Raises one activity_permissionresult per permission; a grant result of 0 is
    // PERMISSION_GRANTED, so the flag passed is true when the permission was granted.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}

public static void _activity_create(boolean _firsttime) throws Exception{
// Runs the create logic as a resumable sub so it can Sleep while waiting for the calibration date
// reply.
new ResumableSub_Activity_Create(null,_firsttime).resume(processBA, null);
}
/**
 * State machine: each case sets the next state and breaks, the loop dispatches again, and state -1
 * ends it. The Sleep in state 20 returns out of resume and re-enters at state 27.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(com.cyrivia.btconsole.manhist parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
com.cyrivia.btconsole.manhist parent;
boolean _firsttime;
List _keys = null;
int _tableheight = 0;
ConcreteViewWrapper _v = null;
/**
 * group37, index37 and groupLen37 hold the view list, the position and the count for the for-each
 * loop over every view, spread over states 13 to 26.
 */
BA.IterableList group37;
int index37;
int groupLen37;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// LoadLayout fills the view fields (labels, spinners, buttons, panel) that the following steps
// measure and fill.
mostCurrent._activity.LoadLayout("ManHist",mostCurrent.activityBA);
mostCurrent._utilities._setlogodeviceinfo(mostCurrent.activityBA,mostCurrent._devicelabel,mostCurrent._addresslbl,mostCurrent._logo);
_keys = mostCurrent._main._sitekvs._listkeys();
// Table height is the space from 5 dip below read_lbl down to btn_panel. For example, panel top
// 900 with read_lbl top 200 and height 50 at density 1 gives 900 - 250 - 5 = 645, so the table
// spans y 255 to 900.
_tableheight = mostCurrent._btn_panel.getTop()-(mostCurrent._read_lbl.getTop()+mostCurrent._read_lbl.getHeight())-Common.DipToCurrent(5);
mostCurrent._histtable._initialize(mostCurrent.activityBA,manhist.getObject(),"Table");
mostCurrent._histtable._addtoactivity(mostCurrent._activity,0,mostCurrent._read_lbl.getTop()+mostCurrent._read_lbl.getHeight()+Common.DipToCurrent(5),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),_tableheight);
// Five columns, matching the five header texts and the five widths set below.
mostCurrent._histtable._initializetable(5,1,false);
mostCurrent._histtable._setrowheight(Common.DipToCurrent(35));
mostCurrent._histtable._setheadercolor(Common.Colors.RGB(100,149,237));
mostCurrent._histtable._setheaderheight(Common.DipToCurrent(35));
mostCurrent._histtable._settextsize(12.0F);
mostCurrent._histtable._setsingleline(false);
mostCurrent._histtable._setheader(new String[]{"Date\nTime","PPV X\nmm/s","PPV Y\nmm/s","PPV Z\nmm/s","PVS\nmm/s"});
// The widths 25 + 20 + 20 + 20 + 15 use the full 100% of the screen width.
mostCurrent._histtable._setcolumnswidths(new int[]{Common.PerXToCurrent(25.0F,mostCurrent.activityBA),Common.PerXToCurrent(20.0F,mostCurrent.activityBA),Common.PerXToCurrent(20.0F,mostCurrent.activityBA),Common.PerXToCurrent(20.0F,mostCurrent.activityBA),Common.PerXToCurrent(15.0F,mostCurrent.activityBA)});
mostCurrent._utilities._loadrangespinner(mostCurrent.activityBA,mostCurrent._range_spin);
mostCurrent._utilities._loadfreqspinner(mostCurrent.activityBA,mostCurrent._freq_spin);
mostCurrent._utilities._loadfilterspinner(mostCurrent.activityBA,mostCurrent._filt_spin);
mostCurrent._utilities._loadpeakspinner(mostCurrent.activityBA,mostCurrent._peak_spin);
// Clears the site spinner; states 1 and 3 refill it, and the first site key becomes the default
// only when at least one site exists.
mostCurrent._site_spin.Clear();
break;

case 1:
this.state = 4;
if (_keys.getSize()>0) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
mostCurrent._site_spin.AddAll(_keys);
_site_key = BA.ObjectToString(_keys.Get(0));
break;

case 4:
this.state = 9;
// _populatesite returns false when there are no sites, in which case SiteMaint is started; either
// way, state 9 enables List and Start.
if (_populatesite()) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
mostCurrent._site_spin.setSelectedIndex(mostCurrent._main._site_idx);
break;

case 8:
this.state = 9;
Common.StartActivity(processBA,"SiteMaint");
break;

case 9:
this.state = 10;
mostCurrent._list_btn.setEnabled(true);
mostCurrent._start_btn.setEnabled(true);
// Summary and Print stay disabled until there are records to report.
mostCurrent._sum_btn.setEnabled(false);
mostCurrent._print_btn.setEnabled(false);
break;

case 10:
this.state = 13;
if (mostCurrent._main._test_mode) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
// The fake-data timer is set up only in test mode and starts disabled; Start enables it.
_tmr.Initialize(processBA,"tmr",2000L);
_tmr.setEnabled(false);
break;

case 13:
//for each view of the activity
this.state = 20;
_v = new ConcreteViewWrapper();
group37 = mostCurrent._activity.GetAllViewsRecursive();
index37 = 0;
groupLen37 = group37.getSize();
this.state = 25;
break;

case 25:
// Loop test: while index37 < groupLen37, the view at that index is wrapped and checked; otherwise
// control goes to state 20.
this.state = 20;
if (index37 < groupLen37) {
this.state = 15;
_v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) group37.Get(index37));
}
break;

case 26:
this.state = 25;
index37++;
break;

case 15:
this.state = 16;
break;

case 16:
this.state = 19;
// Only EditText views get the background tint; every other view goes straight to state 19, then to
// 26, which advances the index.
if (_v.getObjectOrNull() instanceof EditText) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
mostCurrent._utilities._setbackgroundtintlist(mostCurrent.activityBA,_v,-15120784,0);
break;

case 19:
this.state = 26;
break;

case 20:
this.state = 21;
// The callback is set before the write so the caldate reply is routed to _getresponse.
mostCurrent._starter._setcallback(manhist.getObject(),"GetResponse");
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_set_get_caldate));
// The one-second Sleep lets the caldate reply arrive. Execution resumes at state 27, which sends a
// histogram request with the start field 0, the same form Stop sends.
Common.Sleep(mostCurrent.activityBA,this,1000);
this.state = 27;
return;

case 27:
this.state = 21;
_sendhistrequest(0);
break;

case 21:
this.state = 24;
// Same check as _activity_resume: a file chosen for display is loaded once, then the flag is
// cleared.
if (_showsample && _histfile.length()>0) { 
this.state = 23;
}
break;

case 23:
this.state = 24;
mostCurrent._print_btn.setEnabled(true);
_showsample = false;
_showresults(_histfile);
break;

case 24:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Shows a selected history file on return to the screen, for example after ListHist, as long as
// _showsample was set and _histfile is non-empty.
if (_showsample && _histfile.length()>0) { 
mostCurrent._print_btn.setEnabled(true);
_showsample = false;
_showresults(_histfile);
 };
return "";
}
public static String  _back_btn_click() throws Exception{
// If a session is running, Back first stops it. The store is closed, and then either a two-field
// stop command is sent to the device or the test timer is disabled, before the activity finishes.
if (_running) { 
mostCurrent._start_btn.setText(BA.ObjectToCharSequence("Start"));
mostCurrent._histkvs._close();
if (!mostCurrent._main._test_mode) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_manual_peak_samp)+","+"0");
 }else {
_tmr.setEnabled(false);
 };
_running = false;
 };
mostCurrent._activity.Finish();
return "";
}
/**
 * Handles device replies. A non-zero RC shows an error and nothing else. Otherwise the CMD is
 * matched against the peak-sample acknowledgement, the peak data record and the caldate reply, in
 * that order, giving cases 0, 1 and 2; any other CMD is ignored.
 */
public static String  _getresponse(com.cyrivia.btconsole.utilities._btresponse _response) throws Exception{
com.cyrivia.btconsole.utilities._vibrpeakinfo _peakrc = null;
String _timestamp = "";
if (_response.RC !=0) { 
mostCurrent._utilities._showerror(mostCurrent.activityBA,_response.CMD,_response.RC);
 }else {
switch (BA.switchObjectToInt(_response.CMD,mostCurrent._constants._bt_manual_peak_samp,mostCurrent._constants._bt_manual_peak_data,mostCurrent._constants._bt_cfg_set_get_caldate)) {
case 0: {
// Hides the progress dialog shown by Start. _running has already been toggled by then, so true
// means this acknowledges a start and false a stop.
Common.ProgressDialogHide();
if (_running) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Peak PPV started"+Common.CRLF+"Expect a delay of up to "+mostCurrent._peak_spin.getSelectedItem()+" seconds for first Histogram record"),true);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("Peak PPV stopped"),false);
 };
 break; }
case 1: {
_peakrc = mostCurrent._utilities._parsepeakresponse(mostCurrent.activityBA,_response);
_timestamp = mostCurrent._utilities._gettimestampiso(mostCurrent.activityBA,_peakrc.Time,true);
// The new record is inserted at row 0 so the newest is on top; each PPV cell holds the value, a
// line break, then its frequency in Hz.
mostCurrent._histtable._insertrowat(0,new String[]{_timestamp,BA.NumberToString(_peakrc.PPVX)+"\n"+BA.NumberToString(_peakrc.HZX)+" Hz",BA.NumberToString(_peakrc.PPVY)+"\n"+BA.NumberToString(_peakrc.HZY)+" Hz",BA.NumberToString(_peakrc.PPVZ)+"\n"+BA.NumberToString(_peakrc.HZZ)+" Hz",BA.NumberToString(_peakrc.PVS)});
_sequence = _sequence+1;
mostCurrent._histkvs._initialize(processBA,mostCurrent._main._datadir,_histfile);
// The key is the incremented sequence as text, so the third record is stored under "3". The store
// is closed right after, so each record is on disk before the next arrives.
mostCurrent._histkvs._put(BA.NumberToString(_sequence),_peakrc);
mostCurrent._histkvs._close();
mostCurrent._print_btn.setEnabled(true);
 break; }
case 2: {
_cal_date = _response.data;
 break; }
}
;
 };
return "";
}
/**
 * Runs on every activity creation, so _dflt_key and _cal_date start empty each time, and the
 * calibration date must be fetched again.
 */
public static String  _globals() throws Exception{
mostCurrent._histtable = new com.cyrivia.btconsole.table();
mostCurrent._addresslbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._devicelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._filt_spin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._freq_spin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._peak_spin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._range_spin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._read_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._site_spin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._btn_panel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._start_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._site_info = new com.cyrivia.btconsole.utilities._siteinfo();
mostCurrent._dflt_info = new com.cyrivia.btconsole.utilities._defaultinfo();
_dflt_key = "";
_cal_date = "";
mostCurrent._histkvs = new com.cyrivia.btconsole.keyvaluestore();
mostCurrent._list_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._print_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._sum_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
public static String  _list_btn_click() throws Exception{
// Clears both fields before opening ListHist, so returning here shows nothing unless they were set
// again.
_showsample = false;
_histfile = "";
Common.StartActivity(processBA,"ListHist");
return "";
}
/**
 * Loads the selected site and its default record, then copies the default's indices into the
 * spinners. It returns false only when no sites exist. It expects main._site_idx to be a valid
 * site index and at least one default record to exist.
 */
public static boolean  _populatesite() throws Exception{
List _keys = null;
List _dfltkeys = null;
_keys = mostCurrent._main._sitekvs._listkeys();
_dfltkeys = mostCurrent._main._defaultkvs._listkeys();
if (_keys.getSize()==0) { 
return false;};
_site_key = BA.ObjectToString(_keys.Get(mostCurrent._main._site_idx));
mostCurrent._site_spin.Clear();
mostCurrent._site_spin.AddAll(_keys);
mostCurrent._site_info = (com.cyrivia.btconsole.utilities._siteinfo)(mostCurrent._main._sitekvs._get(_site_key));
// An out-of-range default index falls back to the first default. For example, with 3 defaults
// (indices 0 to 2), a DefaultIdx of 5 gives 5 > 2, so key 0 is used.
if (mostCurrent._site_info.DefaultIdx >_dfltkeys.getSize()-1) { 
_dflt_key = BA.ObjectToString(_dfltkeys.Get(0));
 }else {
_dflt_key = BA.ObjectToString(_dfltkeys.Get(mostCurrent._site_info.DefaultIdx));
 };
mostCurrent._dflt_info = (com.cyrivia.btconsole.utilities._defaultinfo)(mostCurrent._main._defaultkvs._get(_dflt_key));
// The default record's Frequency, Range, Filter and PeakSpan values are used directly as spinner
// positions.
mostCurrent._freq_spin.setSelectedIndex(mostCurrent._dflt_info.Frequency);
mostCurrent._range_spin.setSelectedIndex(mostCurrent._dflt_info.Range);
mostCurrent._filt_spin.setSelectedIndex(mostCurrent._dflt_info.Filter);
mostCurrent._peak_spin.setSelectedIndex(mostCurrent._dflt_info.PeakSpan);
mostCurrent._site_spin.setSelectedIndex(mostCurrent._main._site_idx);
return true;
}
public static String  _print_btn_click() throws Exception{
com.cyrivia.btconsole.utilities._vibrpeakinfo _peakrc = null;
StringBuilderWrapper _sb = null;
String _key = "";
List _keys = null;
int _i = 0;
String _sitekey = "";
_peakrc = new com.cyrivia.btconsole.utilities._vibrpeakinfo();
_sb = new StringBuilderWrapper();
mostCurrent._site_info = new com.cyrivia.btconsole.utilities._siteinfo();
_keys = new List();
_sb.Initialize();
// An existing but empty store is closed, its file deleted, and the method returns with nothing
// printed or shown.
if (Common.File.Exists(mostCurrent._main._datadir,_histfile)) { 
mostCurrent._histkvs._initialize(processBA,mostCurrent._main._datadir,_histfile);
_keys = mostCurrent._histkvs._listkeys();
if (_keys.getSize()==0) { 
mostCurrent._histkvs._close();
Common.File.Delete(mostCurrent._main._datadir,_histfile);
return "";
 };
 };
_sitekey = mostCurrent._site_spin.getSelectedItem();
mostCurrent._site_info = (com.cyrivia.btconsole.utilities._siteinfo)(mostCurrent._main._sitekvs._get(_sitekey));
if (mostCurrent._main._print._bhasprinter) { 
// With a printer attached, the text starts with a three-character control prefix and uses the
// alignment constants; without one it is plain text.
_sb.Append(BA.ObjectToString(Common.Chr(29))+"!"+BA.ObjectToString(Common.Chr(0)));
_sb.Append(mostCurrent._constants._txt_align_ct+"Acme Instruments"+mostCurrent._constants._ctl_cr_lf);
_sb.Append(mostCurrent._constants._txt_align_lt);
 }else {
_sb.Append("Acme Instruments"+mostCurrent._constants._ctl_cr_lf);
 };
_sb.Append("Site: "+_sitekey+mostCurrent._constants._ctl_cr_lf);
_sb.Append("Location: "+mostCurrent._site_info.Location+mostCurrent._constants._ctl_cr_lf);
_sb.Append("Client: "+mostCurrent._site_info.Client+mostCurrent._constants._ctl_cr_lf);
_sb.Append("User: "+mostCurrent._site_info.User+mostCurrent._constants._ctl_cr_lf);
_sb.Append("Caldate: "+_cal_date+mostCurrent._constants._ctl_cr_lf+mostCurrent._constants._ctl_cr_lf);
if (mostCurrent._main._print._bhasprinter) { 
_sb.Append(mostCurrent._constants._txt_align_ct+"Peak PPV Readings"+mostCurrent._constants._ctl_cr_lf+mostCurrent._constants._ctl_cr_lf);
_sb.Append(mostCurrent._constants._txt_align_lt);
 };
{
final int step53 = 1;
final int limit53 = _keys.getSize()-1;
_i = 0 ;
// limit53 is size - 1, so an empty key list gives -1 and the loop body never runs. Each record
// adds a time and PVS line, a PPV X,Y,Z line and an HZ X,Y,Z line.
for (;_i <= limit53 ;_i = _i + step53 ) {
_key = BA.ObjectToString(_keys.Get(_i));
_peakrc = (com.cyrivia.btconsole.utilities._vibrpeakinfo)(mostCurrent._histkvs._get(_key));
_sb.Append(mostCurrent._utilities._gettimestampiso(mostCurrent.activityBA,_peakrc.Time,false)+", ");
_sb.Append("PVS: "+BA.NumberToString(_peakrc.PVS)+mostCurrent._constants._ctl_cr_lf);
_sb.Append("PPV: "+BA.NumberToString(_peakrc.PPVX)+", "+BA.NumberToString(_peakrc.PPVY)+", "+BA.NumberToString(_peakrc.PPVZ)+mostCurrent._constants._ctl_cr_lf);
_sb.Append("HZ : "+BA.NumberToString(_peakrc.HZX)+", "+BA.NumberToString(_peakrc.HZY)+", "+BA.NumberToString(_peakrc.HZZ)+mostCurrent._constants._ctl_cr_lf+mostCurrent._constants._ctl_cr_lf);
 }
};
mostCurrent._histkvs._close();
if (mostCurrent._main._print._bhasprinter) { 
_sb.Append(mostCurrent._constants._ctl_cr_lf+mostCurrent._constants._ctl_cr_lf);
// Writes the whole report, then flushes so it is sent at once; without a printer the same text
// goes to an async message box.
mostCurrent._main._print._write(_sb.ToString());
mostCurrent._main._print._flush();
 }else {
Common.MsgboxAsync(BA.ObjectToCharSequence(_sb.ToString()),BA.ObjectToCharSequence("Peak PPV Readings"),processBA);
 };
return "";
}
/**
 * Process-wide state is reset once per process; the timer object is created here but only
 * initialized in test mode.
 */
public static String  _process_globals() throws Exception{
_showsample = false;
_histfile = "";
_running = false;
_tmr = new anywheresoftware.b4a.objects.Timer();
_sequence = 0;
_site_key = "";
return "";
}
/**
 * Sends the histogram command as comma-separated fields: command, start flag, range, frequency,
 * filter, peak span, alert X/Y/Z, then three zeros. For example, a start with filter index 1 gives
 * "<cmd>,1,<range>,<freq>,2,<span>,<ax>,<ay>,<az>,0,0,0".
 */
public static String  _sendhistrequest(int _start) throws Exception{
StringBuilderWrapper _cmd = null;
_cmd = new StringBuilderWrapper();
_cmd.Initialize();
_cmd.Append(BA.NumberToString(mostCurrent._constants._bt_manual_peak_samp)).Append(",").Append(BA.NumberToString(_start)).Append(",");
_cmd.Append(mostCurrent._range_spin.getSelectedItem()).Append(",");
_cmd.Append(mostCurrent._freq_spin.getSelectedItem()).Append(",");
// The filter is sent 1-based (spinner index + 1), while range, frequency and peak span are sent as
// the selected item text.
_cmd.Append(BA.NumberToString(mostCurrent._filt_spin.getSelectedIndex()+1)).Append(",");
_cmd.Append(mostCurrent._peak_spin.getSelectedItem()).Append(",");
_cmd.Append(BA.NumberToString(mostCurrent._dflt_info.Alert_X)).Append(",").Append(BA.NumberToString(mostCurrent._dflt_info.Alert_Y)).Append(",").Append(BA.NumberToString(mostCurrent._dflt_info.Alert_Z)).Append(",");
_cmd.Append("0,0,0");
mostCurrent._starter._writedata(_cmd.ToString());
return "";
}
/**
 * Clears the table and refills it from the given store in key-list order, appending rows. A
 * missing file leaves the key list empty, so only the clear happens. An empty file is deleted.
 */
public static String  _showresults(String _file) throws Exception{
List _keys = null;
com.cyrivia.btconsole.utilities._vibrpeakinfo _peakrc = null;
String[] _row = null;
String _key = "";
int _i = 0;
_keys = new List();
_peakrc = new com.cyrivia.btconsole.utilities._vibrpeakinfo();
_row = new String[0];
Arrays.fill(_row,"");
mostCurrent._histtable._clearall();
if (Common.File.Exists(mostCurrent._main._datadir,_file)) { 
mostCurrent._histkvs._initialize(processBA,mostCurrent._main._datadir,_file);
_keys = mostCurrent._histkvs._listkeys();
if (_keys.getSize()==0) { 
mostCurrent._histkvs._close();
Common.File.Delete(mostCurrent._main._datadir,_file);
return "";
 };
 };
{
final int step46 = 1;
// limit46 is size - 1, so an empty list skips the loop.
final int limit46 = _keys.getSize()-1;
_i = 0 ;
for (;_i <= limit46 ;_i = _i + step46 ) {
_key = BA.ObjectToString(_keys.Get(_i));
_peakrc = (com.cyrivia.btconsole.utilities._vibrpeakinfo)(mostCurrent._histkvs._get(_key));
_row = new String[]{mostCurrent._utilities._gettimestampiso(mostCurrent.activityBA,_peakrc.Time,true),BA.NumberToString(_peakrc.PPVX)+Common.CRLF+BA.NumberToString(_peakrc.HZX)+" Hz",BA.NumberToString(_peakrc.PPVY)+Common.CRLF+BA.NumberToString(_peakrc.HZY)+" Hz",BA.NumberToString(_peakrc.PPVZ)+Common.CRLF+BA.NumberToString(_peakrc.HZZ)+" Hz",BA.NumberToString(_peakrc.PVS)};
mostCurrent._histtable._addrow(_row);
 }
};
mostCurrent._histkvs._close();
// The summary is enabled once rows have been loaded from a file.
mostCurrent._sum_btn.setEnabled(true);
mostCurrent._histkvs._close();
return "";
}
public static String  _site_spin_itemclick(int _position,Object _value) throws Exception{
// Saves the chosen index in main._site_idx, which _populatesite reads to reload the site and its
// default settings.
mostCurrent._main._site_idx = mostCurrent._site_spin.getSelectedIndex();
_site_key = mostCurrent._site_spin.getSelectedItem();
_populatesite();
return "";
}
/**
 * Toggles the session. Start clears the table, names a new history file and sends a request with
 * start flag 1, or enables the timer in test mode. Stop sends a request with flag 0, or disables
 * the timer. _running and _sequence are updated after the send.
 */
public static String  _start_btn_click() throws Exception{
String _stamp = "";
// Sets the global DateTime time format so the stamp is a 14-digit yyyyMMddHHmmss string; the
// format stays changed for later DateTime.Time calls.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("yyyyMMddHHmmss");
_stamp = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// The callback must be set before any write, so the acknowledgement and the data records reach
// _getresponse.
mostCurrent._starter._setcallback(manhist.getObject(),"GetResponse");
if (mostCurrent._histtable._getnumberofrows()>0) { 
mostCurrent._sum_btn.setEnabled(true);};
if (_running) { 
mostCurrent._start_btn.setText(BA.ObjectToCharSequence("Start \udb81\udc0a"));
if (!mostCurrent._main._test_mode) { 
_sendhistrequest(0);
 }else {
_tmr.setEnabled(false);
 };
_running = false;
 }else {
mostCurrent._histtable._clearall();
// The file name is the selected site plus "_hist_" plus the stamp, so each Start writes a new
// store, for example "<site>_hist_<14 digits>".
_histfile = mostCurrent._site_spin.getSelectedItem()+"_hist_"+_stamp;
mostCurrent._start_btn.setText(BA.ObjectToCharSequence("Stop \udb81\ude66"));
if (!mostCurrent._main._test_mode) { 
// This progress dialog stays open until the peak-sample acknowledgement reaches case 0 of
// _getresponse.
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Waiting for device to ACK Histogram request"));
_sendhistrequest(1);
 }else {
_tmr.setEnabled(true);
 };
_sequence = 0;
_running = true;
 };
return "";
}
/**
 * Builds a summary report from the record that utilities._findhistpeaks returns for _histfile. It
 * prints one line per axis with its time, mm/s value and Hz, plus a PVS line, and sends the text
 * to the printer or to a message box.
 */
public static String  _sum_btn_click() throws Exception{
com.cyrivia.btconsole.utilities._vibrpeakinfo _peakrc = null;
StringBuilderWrapper _sb = null;
String _sitekey = "";
_peakrc = new com.cyrivia.btconsole.utilities._vibrpeakinfo();
_sb = new StringBuilderWrapper();
mostCurrent._site_info = new com.cyrivia.btconsole.utilities._siteinfo();
_sb.Initialize();
_peakrc = mostCurrent._utilities._findhistpeaks(mostCurrent.activityBA,_histfile);
_sitekey = mostCurrent._site_spin.getSelectedItem();
mostCurrent._site_info = (com.cyrivia.btconsole.utilities._siteinfo)(mostCurrent._main._sitekvs._get(_sitekey));
// Same printer and plain-text header choice as Print, with the site details taken from the
// spinner's current site.
if (mostCurrent._main._print._bhasprinter) { 
_sb.Append(BA.ObjectToString(Common.Chr(29))+"!"+BA.ObjectToString(Common.Chr(0)));
_sb.Append(mostCurrent._constants._txt_align_ct+"Acme Instruments"+mostCurrent._constants._ctl_cr_lf);
_sb.Append(mostCurrent._constants._txt_align_lt);
 }else {
_sb.Append("Acme Instruments"+Common.CRLF+Common.CRLF);
 };
_sb.Append("Site: "+_sitekey+mostCurrent._constants._ctl_cr_lf);
_sb.Append("Location: "+mostCurrent._site_info.Location+mostCurrent._constants._ctl_cr_lf);
_sb.Append("Client: "+mostCurrent._site_info.Client+mostCurrent._constants._ctl_cr_lf);
_sb.Append("User: "+mostCurrent._site_info.User+mostCurrent._constants._ctl_cr_lf);
_sb.Append("Caldate: "+_cal_date+mostCurrent._constants._ctl_cr_lf+mostCurrent._constants._ctl_cr_lf);
if (mostCurrent._main._print._bhasprinter) { 
_sb.Append(mostCurrent._constants._txt_align_ct+"Peak Histogram Summary"+mostCurrent._constants._ctl_cr_lf);
_sb.Append(mostCurrent._constants._txt_align_lt);
 };
_sb.Append("PPVX: "+mostCurrent._utilities._gettimestampiso(mostCurrent.activityBA,_peakrc.PPVX_TIME,false)+", "+BA.NumberToString(_peakrc.PPVX)+"mm/s "+BA.NumberToString(_peakrc.HZX)+"HZ : "+mostCurrent._constants._ctl_cr_lf+mostCurrent._constants._ctl_cr_lf);
_sb.Append("PPVY: "+mostCurrent._utilities._gettimestampiso(mostCurrent.activityBA,_peakrc.PPVY_TIME,false)+", "+BA.NumberToString(_peakrc.PPVY)+"mm/s "+BA.NumberToString(_peakrc.HZY)+"HZ : "+mostCurrent._constants._ctl_cr_lf+mostCurrent._constants._ctl_cr_lf);
_sb.Append("PPVZ: "+mostCurrent._utilities._gettimestampiso(mostCurrent.activityBA,_peakrc.PPVZ_TIME,false)+", "+BA.NumberToString(_peakrc.PPVZ)+"mm/s "+BA.NumberToString(_peakrc.HZZ)+"HZ : "+mostCurrent._constants._ctl_cr_lf+mostCurrent._constants._ctl_cr_lf);
_sb.Append("PVS:  "+mostCurrent._utilities._gettimestampiso(mostCurrent.activityBA,_peakrc.PVS_TIME,false)+", "+BA.NumberToString(_peakrc.PVS)+"mm/s "+mostCurrent._constants._ctl_cr_lf);
if (mostCurrent._main._print._bhasprinter) { 
_sb.Append(mostCurrent._constants._ctl_cr_lf+mostCurrent._constants._ctl_cr_lf);
mostCurrent._main._print._write(_sb.ToString());
mostCurrent._main._print._flush();
 }else {
Common.MsgboxAsync(BA.ObjectToCharSequence(_sb.ToString()),BA.ObjectToCharSequence("Peak Histogram Summary"),processBA);
 };
return "";
}
/**
 * Test mode only: builds a peak data response with code 0 and feeds it to _getresponse as if the
 * device had sent it. The TM field advances by 150 per sequence step from a fixed base, so
 * sequence 2 adds 300.
 */
public static String  _tmr_tick() throws Exception{
com.cyrivia.btconsole.utilities._btresponse _response = null;
// test mode: simulates a peak data record from the device
_response = new com.cyrivia.btconsole.utilities._btresponse();
_response.CMD = mostCurrent._constants._bt_manual_peak_data;
_response.RC = 0;
_response.data = "TM="+BA.NumberToString(_sequence*150+1658113438000L)+",SQ="+BA.NumberToString(_sequence)+",PX=0.010,PY=0.015,PZ=0.110,HX=25.00,HY=33.00,HZ=15.25,PV=0.112";
_getresponse(_response);
_sequence = _sequence+1;
return "";
}
}
