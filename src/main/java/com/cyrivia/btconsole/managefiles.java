/*
 * Shows how many files of each kind a connected device holds and lets the user send or delete
 * them. The kinds are logs, tilt, vibration, VW, beats and peaks. activity_create loads the
 * "FileMaint" layout and calls _refreshbtn_click. That registers CountResponse with the starter
 * module and writes the log-count command; each count reply updates one row and writes the next
 * count command until the chain ends. Send buttons and the confirm-then-clean flows instead
 * register CmdResponse, show a progress dialog and write one command; CmdResponse toasts the
 * outcome and restarts the count refresh. The lifecycle code keeps one live instance in the static
 * mostCurrent, waits until the layout has a size before creating activityBA, and forwards Android
 * callbacks to processBA as named events.
 */
package com.cyrivia.btconsole;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class managefiles extends Activity implements B4AActivity{
	/**
	 * The instance that every static event sub below reads its views and modules from. Set in
	 * onCreate and onResume, cleared in onPause unless dontPause is true.
	 */
	public static managefiles mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a non-zero layout width. onCreate resets it to false so
	 * each new instance waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-time flag, then cleared after the first create, so it
	 * is true only once per process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, built by the first onCreate only; later instances reuse it,
	 * which is why most callbacks can use it without a null check.
	 */
	public static BA processBA;
    /**
     * Per-instance dispatcher bound to this activity's layout. It stays null until
     * afterFirstLayout runs, and onResume uses that null to tell a create still in progress.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; stays null if no item is ever added, which makes
     * onCreateOptionsMenu return false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Together with includeTitle, read in onCreate to strip the title bar and set the fullscreen
	 * window flag before any content is set.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * it without keeping it alive itself.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process dispatcher paused.
     */
    public static boolean dontPause;
     
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// mostCurrent is taken immediately so that WaitForLayout and afterFirstLayout can tell
		// whether this instance is still the current one.
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the very first creation in the process builds processBA, loads its event subs from
		// this class and records the screen density for layout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.cyrivia.btconsole", "com.cyrivia.btconsole.managefiles");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (managefiles).");
				p.finish();
			}
		}
        // The dispatcher is marked paused until afterFirstLayout raises activity_resume, so events
        // do not reach a screen that has no views yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops the shared reference to the previous activity dispatcher; afterFirstLayout
        // publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper together with processBA, and the 5 ms polling is
        // posted here only when that call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a measured width, then copies the measured height
	 * and width into its layout params and continues creation. It stops early if layout already
	 * happened or no instance is current, for example after a pause.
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
	 * Finishes creation in a fixed order. It builds activityBA, publishes it, resets the view id
	 * counter and wraps the activity. It then initialises process globals and then screen globals
	 * so that the view wrappers exist before activity_create uses them. Next it raises
	 * activity_create with the first-time flag and finally activity_resume.
	 */
	private void afterFirstLayout() {
        // Creation was deferred, so another instance may have become current in the meantime; in
        // that case this stale instance does nothing.
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "com.cyrivia.btconsole", "com.cyrivia.btconsole.managefiles");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell-mode runtime only: SHELL is raised once per process and CREATE on every creation,
        // after which the activity wrapper is re-bound.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cyrivia.btconsole.managefiles", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (managefiles) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create runs user code that can pause this screen or start
		// another one before it returns.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (managefiles) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, the options menu is rebuilt through reflection so that items added
        // during activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }
	/**
	 * Items are kept in insertion order and become menu entries only when Android next calls
	 * onCreateOptionsMenu.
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
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The action-bar placement is set by reflection, so older platforms
				        // without setShowAsAction simply log the exception and keep the item in
				        // the overflow menu.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lower-cased with BA.cul, so an item named "mnuSave" raises
			// "mnusave_click" through the listener below.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));

		}
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
 	// Only this one item id is turned into activity_actionbarhomeclick and consumed; every other
 	// id goes to the default handling.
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
    // Hooks may change the menu before display, and returning true always lets it be shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * Start and stop only reach registered hooks; no B4A event is raised for them.
  */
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
       // activity_windowfocuschanged is raised only when the sub exists, so screens without it pay
       // no event cost.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventname>_click" from the UI thread with the menu item's title as the sender, and
	 * always consumes the click.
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
    /**
     * The class object given to starter._setcallback so that device replies are routed to this
     * screen's CmdResponse or CountResponse subs.
     */
    public static Class<?> getObject() {
		return managefiles.class;
	}
	/**
	 * Cached on the first key press; null means not yet checked, and the cached answer is reused
	 * for the life of the instance.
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
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			// The deferred back-key path ignores the returned boolean because the key was already
			// reported as consumed in onKeyDown.
			runDirectly(keyCode);
		}
		/**
		 * A handler result of true, or no result at all, consumes the key. A false result for the
		 * back key finishes the activity and still reports it consumed. A false result for any
		 * other key returns false so onKeyDown falls through to the platform. For example,
		 * activity_keypress returning False on back closes the screen.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
        Boolean res;
        // Like the key-down case, whether activity_keyup exists is looked up once and cached.
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
        	res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A null result from the event counts as handled, the same rule runDirectly uses.
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls see this new intent rather than
		// the one that first launched the screen.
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
            BA.LogInfo("** Activity (managefiles) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (managefiles) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Once this instance is gone there is nothing left for a later onCreate to finish.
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
     * Runs on a later handler pass and holds the activity weakly. It raises activity_resume only
     * if the same instance is still current, so a pause or a newer instance in between cancels it.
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
            BA.LogInfo("** Activity (managefiles) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The result goes to processBA for any pending activity-result callback; the hooks receive
		// only the request and result codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
/**
 * Raising "globals" runs _globals, which creates fresh view wrappers for this instance.
 */
private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
/**
 * Raises one activity_permissionresult per requested permission, pairing each name with whether
 * its grant result equals zero. For example, two permissions produce two events, each posted as if
 * from another thread. grantResults is indexed in step with permissions.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;

        o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

public static void initializeProcessGlobals() {
    
    try {
                // Delegates to the main module's initializeProcessGlobals by reflection on the
                // package name; any failure, including a missing class or method, is rethrown
                // unchecked and stops creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
public static String _process_globals() throws Exception{
return "";
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * View wrappers that are created in _globals and then used by activity_create and the response
 * handlers to show counts and toggle the send and clean buttons.
 */
public anywheresoftware.b4a.objects.LabelWrapper _devicelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _addresslbl = null;
public anywheresoftware.b4a.objects.ButtonWrapper _back_btn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cleanlogbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cleantiltbeatsbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cleantiltdatabtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cleanvibrdatabtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cleanvibrpeaksbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cleanvwbeatsbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cleanvwdatabtn = null;
public anywheresoftware.b4a.objects.LabelWrapper _logslbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _logsnumlbl = null;
public anywheresoftware.b4a.objects.ButtonWrapper _sendlogsbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _sendtiltbeatsbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _sendtiltdatabtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _sendvibrdatabtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _sendvwbeatsbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _sendvwdatabtn = null;
public anywheresoftware.b4a.objects.LabelWrapper _tiltbeatnumlbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _tiltbeatslbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _tiltdatalbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _tiltdatanumlbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _vibrdatalbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _vibrdatanumlbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _vibrpeakslbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _vibrpeaksnumlbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _vwbeatslbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _vwbeatsnumlbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _vwdatanumlbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _vwlbl = null;
public anywheresoftware.b4a.objects.ButtonWrapper _sendvibrpeaksbtn = null;
public anywheresoftware.b4a.objects.LabelWrapper _tiltlbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _vibrlbl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _logo = null;
/**
 * Module references through which this class reaches _main, _starter, _constants, _utilities and
 * the other modules of the program.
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
 * After loading the layout and filling the logo and device labels, a device with the VW flag set
 * has every tilt and vibration row hidden. Every create, first or not, then starts a fresh count
 * refresh.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("FileMaint",mostCurrent.activityBA);
mostCurrent._utilities._setlogodeviceinfo(mostCurrent.activityBA,mostCurrent._devicelabel,mostCurrent._addresslbl,mostCurrent._logo);
if (mostCurrent._main._bhasvw) { 
mostCurrent._tiltdatalbl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tiltbeatslbl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._vibrdatalbl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._vibrpeakslbl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cleantiltdatabtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cleantiltbeatsbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cleanvibrdatabtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cleanvibrpeaksbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._sendtiltdatabtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._sendtiltbeatsbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._sendvibrpeaksbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._sendvibrdatabtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._vibrdatanumlbl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._vibrpeaksnumlbl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tiltdatanumlbl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tiltbeatnumlbl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tiltlbl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._vibrlbl.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Starts the count chain, which registers CountResponse as the starter callback before sending
// anything.
_refreshbtn_click();
return "";
}
public static String  _back_btn_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * parent is null here; the state machine still reaches parent.processBA and parent.mostCurrent
 * because Java resolves static fields from the declared type without dereferencing the reference.
 */
public static void  _cleanlogbtn_click() throws Exception{
new ResumableSub_CleanLogBtn_Click(null).resume(processBA, null);
}
/**
 * Asks for confirmation before deleting log files, using an asynchronous message box. Each resume
 * call loops over the switch until it either returns to wait for the dialog or reaches the end
 * state -1.
 */
public static class ResumableSub_CleanLogBtn_Click extends BA.ResumableSub {
public ResumableSub_CleanLogBtn_Click(com.cyrivia.btconsole.managefiles parent) {
this.parent = parent;
}
com.cyrivia.btconsole.managefiles parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The dialog is non-blocking, so the sub registers for msgbox_result and returns. It is resumed
// later with the pressed button in result[0].
Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure you want to remove all LOG files?"),BA.ObjectToCharSequence("Clean LOGs"),"Yes","Cancel","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),parent.processBA,Common.True);
Common.WaitFor("msgbox_result", parent.processBA, this, null);
// State 7 is set before returning so that the next resume starts by storing the dialog answer.
this.state = 7;
return;
case 7:
this.state = 1;
_result = (int) result[0];
;
// Breaking out of the inner switch sends the while loop back around to run the new state in the
// same call.
if (true) break;

case 1:
this.state = 6;
// Yes leads to state 3, which sends the command; Cancel or any other answer leads to state 5,
// which shows a toast. Both then reach state 6, which ends the sub.
switch (_result) {
case -1: // DialogResponse.POSITIVE
this.state = 3;
break;
default:
this.state = 5;
break;
}
if (true) break;

case 3:
this.state = 6;
// The callback is switched to CmdResponse before the command is written, so the reply is reported
// as an action result rather than a count.
parent.mostCurrent._starter._setcallback(getObject(),"CmdResponse");
Common.ProgressDialogShow(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Removing LOG Files"));
parent.mostCurrent._starter._writedata(BA.NumberToString(parent.mostCurrent._constants._bt_clean_log));
if (true) break;

case 5:
this.state = 6;
;
Common.ToastMessageShow(BA.ObjectToCharSequence("Clean LOGs Cancelled"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Same confirm-then-send flow, writing _bt_clean_microsd; a success reply is reported by
 * CmdResponse as a clean that is underway, followed by the reply data.
 */
public static void  _cleanmicrosdbtn_click() throws Exception{
new ResumableSub_CleanMicrosdBtn_Click(null).resume(processBA, null);
}
public static class ResumableSub_CleanMicrosdBtn_Click extends BA.ResumableSub {
public ResumableSub_CleanMicrosdBtn_Click(com.cyrivia.btconsole.managefiles parent) {
this.parent = parent;
}
com.cyrivia.btconsole.managefiles parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure you want to remove all data files?"),BA.ObjectToCharSequence("Clean MicroSD"),"Yes","Cancel","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),parent.processBA,Common.True);
Common.WaitFor("msgbox_result", parent.processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_result = (int) result[0];
;
if (true) break;

case 1:
this.state = 6;
switch (_result) {
case -1: // DialogResponse.POSITIVE
this.state = 3;
break;
default:
this.state = 5;
break;
}
if (true) break;

case 3:
this.state = 6;
parent.mostCurrent._starter._setcallback(getObject(),"CmdResponse");
Common.ProgressDialogShow(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Cleaning MicroSD"));
parent.mostCurrent._starter._writedata(BA.NumberToString(parent.mostCurrent._constants._bt_clean_microsd));
if (true) break;

case 5:
this.state = 6;
;
Common.ToastMessageShow(BA.ObjectToCharSequence("Clean MicroSD Cancelled"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Same confirm-then-send flow for tilt beat files, writing the shared _bt_clean_beats command.
 */
public static void  _cleantiltbeatsbtn_click() throws Exception{
new ResumableSub_CleanTiltBeatsBtn_Click(null).resume(processBA, null);
}
public static class ResumableSub_CleanTiltBeatsBtn_Click extends BA.ResumableSub {
public ResumableSub_CleanTiltBeatsBtn_Click(com.cyrivia.btconsole.managefiles parent) {
this.parent = parent;
}
com.cyrivia.btconsole.managefiles parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure you want to remove all Tilt BEAT files?"),BA.ObjectToCharSequence("Clean BEATs"),"Yes","Cancel","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),parent.processBA,Common.True);
Common.WaitFor("msgbox_result", parent.processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_result = (int) result[0];
;
if (true) break;

case 1:
this.state = 6;
switch (_result) {
case -1: // DialogResponse.POSITIVE
this.state = 3;
break;
default:
this.state = 5;
break;
}
if (true) break;

case 3:
this.state = 6;
parent.mostCurrent._starter._setcallback(getObject(),"CmdResponse");
Common.ProgressDialogShow(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Removing BEAT Files"));
parent.mostCurrent._starter._writedata(BA.NumberToString(parent.mostCurrent._constants._bt_clean_beats));
if (true) break;

case 5:
this.state = 6;
;
Common.ToastMessageShow(BA.ObjectToCharSequence("Clean BEATs Cancelled"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Same confirm-then-send flow for tilt files, writing _bt_clean_tilt.
 */
public static void  _cleantiltdatabtn_click() throws Exception{
new ResumableSub_CleanTiltDataBtn_Click(null).resume(processBA, null);
}
public static class ResumableSub_CleanTiltDataBtn_Click extends BA.ResumableSub {
public ResumableSub_CleanTiltDataBtn_Click(com.cyrivia.btconsole.managefiles parent) {
this.parent = parent;
}
com.cyrivia.btconsole.managefiles parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure you want to remove all TILT files?"),BA.ObjectToCharSequence("Clean TILT"),"Yes","Cancel","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),parent.processBA,Common.True);
Common.WaitFor("msgbox_result", parent.processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_result = (int) result[0];
;
if (true) break;

case 1:
this.state = 6;
switch (_result) {
case -1: // DialogResponse.POSITIVE
this.state = 3;
break;
default:
this.state = 5;
break;
}
if (true) break;

case 3:
this.state = 6;
parent.mostCurrent._starter._setcallback(getObject(),"CmdResponse");
Common.ProgressDialogShow(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Removing TILT Files"));
parent.mostCurrent._starter._writedata(BA.NumberToString(parent.mostCurrent._constants._bt_clean_tilt));
if (true) break;

case 5:
this.state = 6;
;
Common.ToastMessageShow(BA.ObjectToCharSequence("Clean TILT Cancelled"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Same confirm-then-send flow for vibration files, writing _bt_clean_vibr.
 */
public static void  _cleanvibrdatabtn_click() throws Exception{
new ResumableSub_CleanVibrDataBtn_Click(null).resume(processBA, null);
}
public static class ResumableSub_CleanVibrDataBtn_Click extends BA.ResumableSub {
public ResumableSub_CleanVibrDataBtn_Click(com.cyrivia.btconsole.managefiles parent) {
this.parent = parent;
}
com.cyrivia.btconsole.managefiles parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure you want to remove all VIBR files?"),BA.ObjectToCharSequence("Clean VIBR"),"Yes","Cancel","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),parent.processBA,Common.True);
Common.WaitFor("msgbox_result", parent.processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_result = (int) result[0];
;
if (true) break;

case 1:
this.state = 6;
switch (_result) {
case -1: // DialogResponse.POSITIVE
this.state = 3;
break;
default:
this.state = 5;
break;
}
if (true) break;

case 3:
this.state = 6;
parent.mostCurrent._starter._setcallback(getObject(),"CmdResponse");
Common.ProgressDialogShow(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Removing VIBR Files"));
parent.mostCurrent._starter._writedata(BA.NumberToString(parent.mostCurrent._constants._bt_clean_vibr));
if (true) break;

case 5:
this.state = 6;
;
Common.ToastMessageShow(BA.ObjectToCharSequence("Clean VIBR Cancelled"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Same confirm-then-send flow for peak files, writing _bt_clean_peaks.
 */
public static void  _cleanvibrpeaksbtn_click() throws Exception{
new ResumableSub_CleanVibrPeaksBtn_Click(null).resume(processBA, null);
}
public static class ResumableSub_CleanVibrPeaksBtn_Click extends BA.ResumableSub {
public ResumableSub_CleanVibrPeaksBtn_Click(com.cyrivia.btconsole.managefiles parent) {
this.parent = parent;
}
com.cyrivia.btconsole.managefiles parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure you want to remove all PEAK files?"),BA.ObjectToCharSequence("Clean PEAKs"),"Yes","Cancel","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),parent.processBA,Common.True);
Common.WaitFor("msgbox_result", parent.processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_result = (int) result[0];
;
if (true) break;

case 1:
this.state = 6;
switch (_result) {
case -1: // DialogResponse.POSITIVE
this.state = 3;
break;
default:
this.state = 5;
break;
}
if (true) break;

case 3:
this.state = 6;
parent.mostCurrent._starter._setcallback(getObject(),"CmdResponse");
Common.ProgressDialogShow(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Removing PEAK Files"));
parent.mostCurrent._starter._writedata(BA.NumberToString(parent.mostCurrent._constants._bt_clean_peaks));
if (true) break;

case 5:
this.state = 6;
;
Common.ToastMessageShow(BA.ObjectToCharSequence("Clean PEAKs Cancelled"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Same confirm-then-send flow for VW beat files. It writes the same _bt_clean_beats command as the
 * tilt version, so the reply toast reads "BEAT Files".
 */
public static void  _cleanvwbeatsbtn_click() throws Exception{
new ResumableSub_CleanVwBeatsBtn_Click(null).resume(processBA, null);
}
public static class ResumableSub_CleanVwBeatsBtn_Click extends BA.ResumableSub {
public ResumableSub_CleanVwBeatsBtn_Click(com.cyrivia.btconsole.managefiles parent) {
this.parent = parent;
}
com.cyrivia.btconsole.managefiles parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure you want to remove all VW BEAT files?"),BA.ObjectToCharSequence("Clean BEATs"),"Yes","Cancel","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),parent.processBA,Common.True);
Common.WaitFor("msgbox_result", parent.processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_result = (int) result[0];
;
if (true) break;

case 1:
this.state = 6;
switch (_result) {
case -1: // DialogResponse.POSITIVE
this.state = 3;
break;
default:
this.state = 5;
break;
}
if (true) break;

case 3:
this.state = 6;
parent.mostCurrent._starter._setcallback(getObject(),"CmdResponse");
Common.ProgressDialogShow(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Removing BEAT Files"));
// Identical to the tilt beat clean command, so CmdResponse cannot tell which button sent it.
parent.mostCurrent._starter._writedata(BA.NumberToString(parent.mostCurrent._constants._bt_clean_beats));
if (true) break;

case 5:
this.state = 6;
;
Common.ToastMessageShow(BA.ObjectToCharSequence("Clean BEATs Cancelled"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Same confirm-then-send flow for VW files, writing _bt_clean_vw.
 */
public static void  _cleanvwdatabtn_click() throws Exception{
new ResumableSub_CleanVwDataBtn_Click(null).resume(processBA, null);
}
public static class ResumableSub_CleanVwDataBtn_Click extends BA.ResumableSub {
public ResumableSub_CleanVwDataBtn_Click(com.cyrivia.btconsole.managefiles parent) {
this.parent = parent;
}
com.cyrivia.btconsole.managefiles parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure you want to remove all VW files?"),BA.ObjectToCharSequence("Clean VW"),"Yes","Cancel","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),parent.processBA,Common.True);
Common.WaitFor("msgbox_result", parent.processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_result = (int) result[0];
;
if (true) break;

case 1:
this.state = 6;
switch (_result) {
case -1: // DialogResponse.POSITIVE
this.state = 3;
break;
default:
this.state = 5;
break;
}
if (true) break;

case 3:
this.state = 6;
parent.mostCurrent._starter._setcallback(getObject(),"CmdResponse");
Common.ProgressDialogShow(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Removing VW Files"));
parent.mostCurrent._starter._writedata(BA.NumberToString(parent.mostCurrent._constants._bt_clean_vw));
if (true) break;

case 5:
this.state = 6;
;
Common.ToastMessageShow(BA.ObjectToCharSequence("Clean VW Cancelled"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Handles the reply to any send or clean command. It hides the progress dialog and logs the reply.
 * A non-zero RC shows the error and closes the screen; otherwise it picks a toast by the reply
 * command's position in the list and then refreshes the counts.
 */
public static String  _cmdresponse(com.cyrivia.btconsole.utilities._btresponse _resp) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("238666242","ManageFiles Response CMD:"+BA.NumberToString(_resp.CMD)+" RC:"+BA.NumberToString(_resp.RC)+" Data:"+_resp.data,0);
if (_resp.RC!=0) { 
mostCurrent._utilities._showerror(mostCurrent.activityBA,_resp.CMD,_resp.RC);
mostCurrent._activity.Finish();
 }else {
// switchObjectToInt gives CMD's index in the argument list. For example, a CMD equal to
// _bt_clean_log with data "5" is index 1 and shows "Removed 5 LOG Files"; a CMD equal to
// _bt_send_vw is index 12.
switch (BA.switchObjectToInt(_resp.CMD,mostCurrent._constants._bt_clean_microsd,mostCurrent._constants._bt_clean_log,mostCurrent._constants._bt_clean_beats,mostCurrent._constants._bt_clean_peaks,mostCurrent._constants._bt_clean_tilt,mostCurrent._constants._bt_clean_vibr,mostCurrent._constants._bt_send_log,mostCurrent._constants._bt_send_beats,mostCurrent._constants._bt_send_peaks,mostCurrent._constants._bt_send_tilt,mostCurrent._constants._bt_send_vibr,mostCurrent._constants._bt_clean_vw,mostCurrent._constants._bt_send_vw)) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Clean MicroSD Underway: "+_resp.data),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Removed "+_resp.data+" LOG Files"),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Removed "+_resp.data+" BEAT Files"),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Removed "+_resp.data+" PEAK Files"),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Removed "+_resp.data+" TILT Files"),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 5: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Removed "+_resp.data+" VIBR Files"),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 6: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Number of LOG Files Queued: "+_resp.data),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 7: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Number of BEAT Files Queued: "+_resp.data),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 8: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Number of PEAK Files Queued: "+_resp.data),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 9: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Number of TILT Files Queued: "+_resp.data),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 10: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Number of VIBR Files Queued: "+_resp.data),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 11: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Removed "+_resp.data+" VW Files"),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 12: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Number of VW Files Queued: "+_resp.data),anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
// Refreshing after every success updates the labels and buttons. It also switches the starter
// callback back to CountResponse for the count chain that follows.
_refreshbtn_click();
 };
return "";
}
/**
 * Handles each reply of the count chain that _refreshbtn_click starts. On an error RC it hides the
 * dialog, shows the error and closes the screen. Otherwise it parses the count, updates one row
 * and, except at the last step, writes the next count command. The progress dialog stays open
 * until the chain's final step hides it.
 */
public static String  _countresponse(com.cyrivia.btconsole.utilities._btresponse _resp) throws Exception{
int _cnt = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("238731777","ManageFiles CountResponse CMD:"+BA.NumberToString(_resp.CMD)+" RC:"+BA.NumberToString(_resp.RC)+" Data:"+_resp.data,0);
if (_resp.RC!=0) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._utilities._showerror(mostCurrent.activityBA,_resp.CMD,_resp.RC);
mostCurrent._activity.Finish();
 }else {
// The data is parsed as a double and truncated, so "12" gives 12 and "3.7" gives 3; non-numeric
// data throws NumberFormatException out of this sub.
_cnt = (int)(Double.parseDouble(_resp.data));
// each count reply requests the next count, chaining LOG -> TILT/VW -> VIBR -> BEATS -> PEAKS
switch (BA.switchObjectToInt(_resp.CMD,mostCurrent._constants._bt_files_log,mostCurrent._constants._bt_files_tilt,mostCurrent._constants._bt_files_vibr,mostCurrent._constants._bt_files_vw,mostCurrent._constants._bt_files_beats,mostCurrent._constants._bt_files_peaks)) {
case 0: {
// The send and clean buttons for a row are shown only when its count is above zero, so an empty
// category offers no action.
if (_cnt>0) { 
mostCurrent._sendlogsbtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cleanlogbtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._sendlogsbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cleanlogbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._logsnumlbl.setText(BA.ObjectToCharSequence(_cnt));
if (mostCurrent._main._bhasvw) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_files_vw));
 }else {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_files_tilt));
 };
 break; }
case 1: {
if (_cnt>0) { 
mostCurrent._sendtiltdatabtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cleantiltdatabtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._sendtiltdatabtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cleantiltdatabtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._tiltdatanumlbl.setText(BA.ObjectToCharSequence(_cnt));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_files_vibr));
 break; }
case 2: {
if (_cnt>0) { 
mostCurrent._sendvibrdatabtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cleanvibrdatabtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._sendvibrdatabtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cleanvibrdatabtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._vibrdatanumlbl.setText(BA.ObjectToCharSequence(_cnt));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_files_beats));
 break; }
// The VW data step asks for beats next and never requests the vibration count.
case 3: {
if (_cnt>0) { 
mostCurrent._sendvwdatabtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cleanvwdatabtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._sendvwdatabtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cleanvwdatabtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._vwdatanumlbl.setText(BA.ObjectToCharSequence(_cnt));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_files_beats));
 break; }
case 4: {
// A positive beat count shows either the VW or the tilt beat buttons, chosen by the VW flag; a
// count of zero hides all four beat buttons.
if (_cnt>0) { 
if (mostCurrent._main._bhasvw) { 
mostCurrent._sendvwbeatsbtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cleanvwbeatsbtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._sendtiltbeatsbtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cleantiltbeatsbtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
mostCurrent._sendtiltbeatsbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cleantiltbeatsbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._sendvwbeatsbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cleanvwbeatsbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._main._bhasvw) { 
mostCurrent._vwbeatsnumlbl.setText(BA.ObjectToCharSequence(_cnt));
 }else {
mostCurrent._tiltbeatnumlbl.setText(BA.ObjectToCharSequence(_cnt));
 };
// For VW devices the beat step is the last in the chain, so the dialog is hidden here and peaks
// are never queried.
if (mostCurrent._main._bhasvw) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 }else {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_files_peaks));
 };
 break; }
// The peak count ends the non-VW chain, so the progress dialog shown by _refreshbtn_click is
// hidden here.
case 5: {
if (_cnt>0) { 
mostCurrent._sendvibrpeaksbtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cleanvibrpeaksbtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._sendvibrpeaksbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cleanvibrpeaksbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._vibrpeaksnumlbl.setText(BA.ObjectToCharSequence(_cnt));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 break; }
}
;
 };
return "";
}
/**
 * Runs on every creation through the "globals" event, giving each instance new wrappers rather
 * than ones tied to an earlier activity.
 */
public static String  _globals() throws Exception{
mostCurrent._addresslbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._back_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cleanlogbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cleantiltbeatsbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cleantiltdatabtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cleanvibrdatabtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cleanvibrpeaksbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cleanvwbeatsbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cleanvwdatabtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._devicelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._logslbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._logsnumlbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sendlogsbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._sendtiltbeatsbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._sendtiltdatabtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._sendvibrdatabtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._sendvwbeatsbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._sendvwdatabtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._tiltbeatnumlbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tiltbeatslbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tiltdatalbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tiltdatanumlbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vibrdatalbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vibrdatanumlbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vibrpeakslbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vibrpeaksnumlbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vwbeatslbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vwbeatsnumlbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vwdatanumlbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vwlbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sendvibrpeaksbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._tiltlbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vibrlbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
public static String  _logo_click() throws Exception{
// Tapping the logo shows version information through the utilities module.
mostCurrent._utilities._showversion(mostCurrent.activityBA);
return "";
}
/**
 * Empty; the confirmation dialogs deliver their answers to the ResumableSub classes through
 * WaitFor.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Shows the progress dialog, points the starter's callback at CountResponse, and only then writes
 * the log-count command so that the first reply is handled as a count.
 */
public static String  _refreshbtn_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Retrieving File Counts"));
mostCurrent._starter._setcallback(getObject(),"CountResponse");
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_files_log));
return "";
}
/**
 * The reply is handled by CmdResponse as index 6, which toasts the number of log files queued.
 */
public static String  _sendlogsbtn_click() throws Exception{
mostCurrent._starter._setcallback(getObject(),"CmdResponse");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Sending Log Files"));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_send_log));
return "";
}
/**
 * Writes the shared _bt_send_beats command, the same one the VW beat send button uses.
 */
public static String  _sendtiltbeatsbtn_click() throws Exception{
mostCurrent._starter._setcallback(getObject(),"CmdResponse");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Sending Tilt Beat Files"));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_send_beats));
return "";
}
public static String  _sendtiltdatabtn_click() throws Exception{
mostCurrent._starter._setcallback(getObject(),"CmdResponse");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Sending Tilt Files"));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_send_tilt));
return "";
}
public static String  _sendvibrdatabtn_click() throws Exception{
mostCurrent._starter._setcallback(getObject(),"CmdResponse");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Sending Vibration Files"));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_send_vibr));
return "";
}
public static String  _sendvibrpeaksbtn_click() throws Exception{
mostCurrent._starter._setcallback(getObject(),"CmdResponse");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Sending Peak Files"));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_send_peaks));
return "";
}
/**
 * Sends the same _bt_send_beats command as the tilt beat button; the queued-count toast reads
 * "BEAT Files" either way.
 */
public static String  _sendvwbeatsbtn_click() throws Exception{
mostCurrent._starter._setcallback(getObject(),"CmdResponse");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Sending VW Beat Files"));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_send_beats));
return "";
}
/**
 * The reply is handled by CmdResponse as index 12, which toasts the number of VW files queued.
 */
public static String  _sendvwdatabtn_click() throws Exception{
mostCurrent._starter._setcallback(getObject(),"CmdResponse");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Sending VW Files"));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_send_vw));
return "";
}
/**
 * No pause or resume work is done by this screen; all its state is rebuilt by the count refresh on
 * each create.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
}
