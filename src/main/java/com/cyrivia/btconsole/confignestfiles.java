/*
 * Shows and edits a set of file path templates held on a remote device, exchanging them with it
 * one command at a time through the starter module. On create it loads a layout and shows only the
 * sensor panels that match the flags in main. It then starts a read: each reply to a get command
 * fills one button and sends the next get, until the log format reply enables the Update button.
 * Updating walks a second chain in which each acknowledgement sends the next template as the
 * command number, a comma and the button text. Two static flags, _bmodified and _buploaded, decide
 * whether Back offers to upload, offers to make the upload persistent with an apply command, or
 * just closes; the rest of the class routes Android lifecycle, menu and key callbacks into named
 * events on processBA.
 */
package com.cyrivia.btconsole;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class confignestfiles extends Activity implements B4AActivity{
	/**
	 * The instance that owns the screen right now. The static event methods below reach every view
	 * only through it and do not check it for null, while onPause clears it unless dontPause is
	 * set.
	 */
	public static confignestfiles mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout; any WaitForLayout that runs after this is
	 * true returns at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; that event receives it
	 * as its first-time argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate in the process and kept static, so every later instance of this
	 * screen reuses it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing; the next onCreate finishes it if it
     * still exists and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the process marked unpaused and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;
    

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA, loads this class's handler
		// methods and records the display density for layout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.cyrivia.btconsole", "com.cyrivia.btconsole.confignestfiles");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (confignestfiles).");
				p.finish();
			}
		}
        // Events count as paused until afterFirstLayout has built the activity-level BA and raised
        // create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features have to be requested before setContentView adds content, so this comes
		// ahead of it.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops the link to any earlier activity BA; afterFirstLayout installs the one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the WaitForLayout made below does its work for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here, after 5 ms, only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls on the main handler every 5 ms until the root layout has a width, then copies the
	 * measured size into its layout params and hands off to afterFirstLayout once per create.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of zero means the first layout pass has not run yet, so the runnable reposts
			// itself instead of blocking the thread.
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
	 * Builds the activity-level BA and wrapper, runs global initialisation and then raises create
	 * followed by resume; it does nothing if another instance has become current in the meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.cyrivia.btconsole", "com.cyrivia.btconsole.confignestfiles");
        // Publishes the new BA through a weak reference in the shared process BA, replacing the
        // null set in onCreate.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from zero for each created screen.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode two extra events go out first, SHELL only on the first create, and the
        // wrapper is reinitialised afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cyrivia.btconsole.confignestfiles", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before screen globals, and both before activity_create, so the
        // create handler starts from freshly reset views and flags.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (confignestfiles) Create " + (isFirst ? "(first time)" : "") + " **");
        // Raises activity_create with the first-time flag; _activity_create below loads the layout
        // and starts reading values from the device.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler can take long enough for another instance to become current; in that
		// case this one does not mark itself resumed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (confignestfiles) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt so items added during create appear; the
        // method is looked up by name and any failure is only printed.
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
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // The action bar home button is enabled only when a handler for its click exists; a
        // failure in the reflective calls is printed and the menu is still built.
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            }
			// A hook that returns true takes over the menu, and none of the collected items are
			// added.
			if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
		// Returning false with no collected items tells Android to show no options menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // Items marked addToBar are asked to show in the action bar on API 11 and later; an
            // error there does not stop the remaining items.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with the BA culture, so an item with event name Save
			// raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This one item id is turned into the activity_actionbarhomeclick event and consumed; every
    // other item gets the default handling.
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
    // The hook may adjust the menu before display, and the result is always true so the menu is
    // shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * onStart and onStop only forward to their hooks after the default handling has run.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * The focus event is raised only when a handler for it exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    /**
     * Listener bound to one event name; the item title is passed as the sender and every click
     * counts as handled.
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
	 * This class is what the screen hands to the starter as the target whenever it registers a
	 * response callback.
	 */
	public static Class<?> getObject() {
		return confignestfiles.class;
	}
    /**
     * Null means not looked up yet; the first key event caches whether a handler exists so later
     * events skip the lookup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook returning true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// Without a keypress handler every key goes straight to the default handling.
		if (onKeySubExist) {
			// On API 18 and later Back is consumed at once and its event is raised later from the
			// handler queue, so the keypress handler runs after onKeyDown has returned.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the handler now; a false result lets the default handling
				// proceed.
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
		 * A null or true result consumes the key. False for Back finishes the activity here and
		 * still consumes it; false for any other key returns false. _activity_keypress returns
		 * true for Back, so this screen closes only through its own Finish calls.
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
		// Same cached handler lookup as for key down, but for the keyup event.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true result consumes the key; false falls through to the default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
        return super.onKeyUp(keyCode, event);
    }
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent makes later getIntent calls return it instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Before afterFirstLayout has built the wrapper, or while another instance is current,
        // pausing raises no event.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (confignestfiles) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (confignestfiles) Pause event (activity is not paused). **");
        // The pause event receives whether the activity is finishing, which is true when the user
        // closed it.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set the process stays marked unpaused and this instance stays current.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the remembered instance whatever it points to, so no later onCreate tries to
		// finish it.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // The resumed instance becomes current again after onPause may have cleared the field.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume from the handler queue only if the instance it was made for is still
     * current when it runs; the weak reference lets that instance be collected meanwhile.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            confignestfiles mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (confignestfiles) Resume **");
            // Checked a second time right before the event, after logging.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, 
	      android.content.Intent data) {
		// The result goes to processBA first; the hook then sees only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event; _globals below is the method of that name and resets this screen's
	 * views and flags.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One permission result event per requested permission, each carrying the permission name
        // and a granted flag taken from the matching result code.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    // Process globals are owned by the main module.
    public static void initializeProcessGlobals() {
        // The main class is found from the package name at run time, and any failure becomes an
        // unchecked exception that stops the create.
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * View wrappers bound by the layout loaded in _activity_create; _globals replaces every one with
 * an empty wrapper before each create.
 */
public LabelWrapper _devicelabel = null;
public LabelWrapper _addresslbl = null;
public LabelWrapper _new_cfg_lbl = null;
public LabelWrapper _bad_cfg_lbl = null;
public LabelWrapper _cur_cfg_lbl = null;
public LabelWrapper _log_lbl = null;
public LabelWrapper _pre_lbl = null;
public LabelWrapper _root_lbl = null;
public LabelWrapper _tilt_alt_lbl = null;
public LabelWrapper _tilt_beat_lbl = null;
public LabelWrapper _tilt_data_lbl = null;
public LabelWrapper _vibr_data_lbl = null;
public LabelWrapper _vibr_peak_lbl = null;
public LabelWrapper _vw_alt_lbl = null;
public LabelWrapper _vw_beat_lbl = null;
public LabelWrapper _vw_data_lbl = null;
public LabelWrapper _vibr_alt_lbl = null;
/**
 * Each template button shows one template as its text; _getresponse fills that text from the
 * device and _setresponse sends it back.
 */
public ButtonWrapper _newcfgbtn = null;
public ButtonWrapper _badcfgbtn = null;
public ButtonWrapper _curcfgbtn = null;
public ButtonWrapper _logcfgbtn = null;
public ButtonWrapper _tiltaltbtn = null;
public ButtonWrapper _tiltbeatbtn = null;
public ButtonWrapper _tiltdatabtn = null;
public ButtonWrapper _vibraltbtn = null;
public ButtonWrapper _vibrdatabtn = null;
public ButtonWrapper _vibrpeakbtn = null;
public ButtonWrapper _vwaltbtn = null;
public ButtonWrapper _vwbeatbtn = null;
public ButtonWrapper _vwdatabtn = null;
public ButtonWrapper _prefixbtn = null;
public ButtonWrapper _rootbtn = null;
public ButtonWrapper _refreshbtn = null;
public ButtonWrapper _updatebtn = null;
public ButtonWrapper _back_btn = null;
public LabelWrapper _dirtypelbl = null;
/**
 * Set only when a complete upload chain has finished and cleared by a successful apply; while it
 * is true and nothing is modified, Back offers CFG APPLY.
 */
public static boolean _buploaded = false;
/**
 * Set by any accepted edit or by loading defaults, cleared when an upload chain finishes; on Back
 * it is checked before _buploaded.
 */
public static boolean _bmodified = false;
public PanelWrapper _vwpanel = null;
public PanelWrapper _tiltpanel = null;
public PanelWrapper _vibrpanel = null;
public ImageViewWrapper _logo = null;
/**
 * Module references; the code below calls into starter, constants, main and utilities.
 */
public dateutils _dateutils = null;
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
 * Runs on every create, first or not: loads the layout, fills the device info and heading, sets
 * panel visibility and starts a read. Update stays disabled until _getresponse receives the last
 * template, so a send cannot start before the read has finished.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("CfgFilePaths.bal",mostCurrent.activityBA);
mostCurrent._utilities._setlogodeviceinfo(mostCurrent.activityBA,mostCurrent._devicelabel,mostCurrent._addresslbl,mostCurrent._logo);
mostCurrent._dirtypelbl.setText(BA.ObjectToCharSequence("File Templates - Nested Directories"));
_showhidepanels();
mostCurrent._updatebtn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._utilities._fixeditfields(mostCurrent.activityBA,mostCurrent._activity.getObject());
// Reading on each create makes the buttons show the device's current values rather than anything
// left from an earlier visit.
_refreshbtn_click();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Back runs the same decision as the on-screen back button and is always consumed; other keys
 * return false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// Unsent edits are offered for upload first; the apply prompt appears only when nothing is
// modified and an upload has already finished.
if (_bmodified) { 
_uploadchanges();
 }else if(_buploaded) { 
_applychanges();
 }else {
mostCurrent._activity.Finish();
 };
// Returning True consumes Back, so the framework never closes the screen by itself on back.
// Closing happens only through Finish. Other keys get their default handling.
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Three-way prompt: Yes sends the apply command, No closes the screen without applying, Cancel
 * only shows a toast and stays.
 */
public static String  _applychanges() throws Exception{
int _choice = 0;
_choice = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Make Nested File changes persistent (CFG APPLY)?"),BA.ObjectToCharSequence("CFG APPLY"),"Yes","Cancel","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if ((_choice==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("CFG APPLY in progress"));
// ApplyResponse is registered before the command is written, the same order the refresh and update
// paths use.
mostCurrent._starter._setcallback(confignestfiles.getObject(),"ApplyResponse");
// The apply command goes out as its number in text, with no comma or value part.
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_apply));
 }else if((_choice==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) { 
// Declining only closes the screen; _buploaded stays true until the next create resets it through
// _globals.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Changes will be discarded at next reset!"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Nothing happened"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Handles the reply to the apply command. A nonzero RC keeps the screen open with _buploaded still
 * true, so the next Back asks again; RC zero clears the flag and closes.
 */
public static String  _applyresponse(utilities._btresponse _pobj) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_pobj.RC!=0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Config Apply failed"),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Config Apply OK"),anywheresoftware.b4a.keywords.Common.True);
_buploaded = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Same three-way decision as the Back key in _activity_keypress: upload prompt, apply prompt, or
 * close.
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
 * Each template button opens the shared edit dialog with its own heading and writes back the
 * returned text, which is the old text unless the dialog was accepted.
 */
public static String  _badcfgbtn_click() throws Exception{
mostCurrent._badcfgbtn.setText(BA.ObjectToCharSequence(_editfield("Bad Config Files","Bad CFG File Template",mostCurrent._badcfgbtn.getText())));
return "";
}
public static String  _curcfgbtn_click() throws Exception{
mostCurrent._curcfgbtn.setText(BA.ObjectToCharSequence(_editfield("Current Config Files","Cur CFG File Template",mostCurrent._curcfgbtn.getText())));
return "";
}
/**
 * Fills every template with fixed default text and marks the screen modified without sending
 * anything; the brace tokens are stored as plain text and are not expanded on this screen.
 */
public static String  _dfltbtn_click() throws Exception{
mostCurrent._rootbtn.setText(BA.ObjectToCharSequence("/"));
mostCurrent._prefixbtn.setText(BA.ObjectToCharSequence("3GV_"));
mostCurrent._newcfgbtn.setText(BA.ObjectToCharSequence("{ROOT}CONFIG/{PRE}{MAC}.new"));
mostCurrent._curcfgbtn.setText(BA.ObjectToCharSequence("{ROOT}CONFIG/{PRE}{MAC}.config"));
mostCurrent._badcfgbtn.setText(BA.ObjectToCharSequence("{ROOT}CONFIG/{PRE}{MAC}.new.bad"));
mostCurrent._logcfgbtn.setText(BA.ObjectToCharSequence("{ROOT}{MAC}/LOG/{YY}{MM}{DD}{SEQ2}.txt"));
mostCurrent._vibraltbtn.setText(BA.ObjectToCharSequence("{ROOT}{MAC}/FILES/VIBR/ALT_{SEQ4}"));
mostCurrent._vibrdatabtn.setText(BA.ObjectToCharSequence("{ROOT}{MAC}/FILES/VIBR/VACC{SEQ4}"));
mostCurrent._vibrpeakbtn.setText(BA.ObjectToCharSequence("{ROOT}{MAC}/FILES/PEAKS/{YY}{MM}{DD}{SEQ2}"));
mostCurrent._tiltaltbtn.setText(BA.ObjectToCharSequence("{ROOT}{MAC}/FILES/TILT/ALT_{SEQ4}"));
mostCurrent._tiltdatabtn.setText(BA.ObjectToCharSequence("{ROOT}{MAC}/FILES/TILT/DAT_{SEQ4}"));
mostCurrent._tiltbeatbtn.setText(BA.ObjectToCharSequence("{ROOT}{MAC}/FILES/BEATS/{YY}{MM}{DD}{SEQ2}"));
mostCurrent._vwaltbtn.setText(BA.ObjectToCharSequence("{ROOT}{MAC}/FILES/VM/ALT_{SEQ4}"));
mostCurrent._vwdatabtn.setText(BA.ObjectToCharSequence("{ROOT}{MAC}/FILES/VM/DAT_{SEQ4}"));
mostCurrent._vwbeatbtn.setText(BA.ObjectToCharSequence("{ROOT}{MAC}/FILES/VM/BEATS/{YY}{MM}{DD}{SEQ2}"));
_bmodified = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Modal text dialog prefilled with the current value. Accepting sets _bmodified even when the text
 * is unchanged, so Accept without edits still leads to the upload prompt on Back.
 */
public static String  _editfield(String _sname,String _stitle,String _sval) throws Exception{
InputDialog _dialog = null;
int _resp = 0;
_dialog = new InputDialog();
// plain text input
_dialog.setInputType(_dialog.INPUT_TYPE_TEXT);
_dialog.setInput(_sval);
// Show waits for the user and returns which button was pressed.
_resp = _dialog.Show(_stitle,_sname,"Accept","Cancel","",mostCurrent.activityBA,(Bitmap)(Common.Null));
if (_resp==Common.DialogResponse.POSITIVE) { 
_bmodified = Common.True;
return _dialog.getInput();
 };
// keep the old value unless the user accepted
return _sval;
}
/**
 * Callback for each reply during a read. A nonzero RC shows the error for that command and closes
 * the screen. Otherwise the data goes to the button for that command and the next get command is
 * written, so the read proceeds as one request at a time.
 */
public static String  _getresponse(utilities._btresponse _pobj) throws Exception{
boolean _done = false;
if (_pobj.RC!=0) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._utilities._showerror(mostCurrent.activityBA,_pobj.CMD,_pobj.RC);
mostCurrent._activity.Finish();
 }else {
_done = false;
// each reply stores one template and requests the next one from the device
switch (BA.switchObjectToInt(_pobj.CMD,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_root,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_pre,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_new_cfg,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_cur_cfg,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_bad_cfg,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_vibr_alt,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_vibr_data,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_vibr_peak,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_tilt_alt,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_tilt_data,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_tilt_beat,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_vw_alt,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_vw_data,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_vw_beat,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_log_fmt)) {
// switchObjectToInt gives the position of CMD in the list above: 0 is root, 1 prefix, 2 to 4 the
// new, current and bad config templates, 5 to 7 vibration, 8 to 10 tilt, 11 to 13 vibrating wire
// and 14 the log format. A CMD outside the list matches no case, so nothing more is requested.
case 0: {
mostCurrent._rootbtn.setText(BA.ObjectToCharSequence(_pobj.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_pre));
 break; }
case 1: {
mostCurrent._prefixbtn.setText(BA.ObjectToCharSequence(_pobj.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_new_cfg));
 break; }
case 2: {
mostCurrent._newcfgbtn.setText(BA.ObjectToCharSequence(_pobj.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_cur_cfg));
 break; }
case 3: {
mostCurrent._curcfgbtn.setText(BA.ObjectToCharSequence(_pobj.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_bad_cfg));
 break; }
case 4: {
mostCurrent._badcfgbtn.setText(BA.ObjectToCharSequence(_pobj.data));
// After the common templates the read jumps to the first sensor group that main reports present,
// checking vibration, tilt and vibrating wire in that order.
if (mostCurrent._main._bhasvibr) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_vibr_alt));
 }else if(mostCurrent._main._bhastilt) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_tilt_alt));
 }else if(mostCurrent._main._bhasvw) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_vw_alt));
 };
 break; }
case 5: {
mostCurrent._vibraltbtn.setText(BA.ObjectToCharSequence(_pobj.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_vibr_data));
 break; }
case 6: {
mostCurrent._vibrdatabtn.setText(BA.ObjectToCharSequence(_pobj.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_vibr_peak));
 break; }
case 7: {
// After the vibration group, reading moves on to the tilt group if present, otherwise to the
// vibrating wire group, and with neither straight to the log format.
mostCurrent._vibrpeakbtn.setText(BA.ObjectToCharSequence(_pobj.data));
if (mostCurrent._main._bhastilt) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_tilt_alt));
 }else if(mostCurrent._main._bhasvw) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_vw_alt));
 }else {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_log_fmt));
 };
 break; }
case 8: {
mostCurrent._tiltaltbtn.setText(BA.ObjectToCharSequence(_pobj.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_tilt_data));
 break; }
case 9: {
mostCurrent._tiltdatabtn.setText(BA.ObjectToCharSequence(_pobj.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_tilt_beat));
 break; }
// Tilt is followed by vibrating wire when present, otherwise straight by the log format.
case 10: {
mostCurrent._tiltbeatbtn.setText(BA.ObjectToCharSequence(_pobj.data));
if (mostCurrent._main._bhasvw) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_vw_alt));
 }else {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_log_fmt));
 };
 break; }
case 11: {
// Every .csv in the reply is removed before display, so {ROOT}X/FILES/VM/ALT_{SEQ4}.csv shows as
// {ROOT}X/FILES/VM/ALT_{SEQ4}.
_pobj.data = _pobj.data.replace(".csv","");
mostCurrent._vwaltbtn.setText(BA.ObjectToCharSequence(_pobj.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_vw_data));
 break; }
case 12: {
_pobj.data = _pobj.data.replace(".csv","");
mostCurrent._vwdatabtn.setText(BA.ObjectToCharSequence(_pobj.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_vw_beat));
 break; }
case 13: {
_pobj.data = _pobj.data.replace(".csv","");
mostCurrent._vwbeatbtn.setText(BA.ObjectToCharSequence(_pobj.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_log_fmt));
 break; }
// The log format is requested last on every path, so its reply ends the read.
case 14: {
mostCurrent._logcfgbtn.setText(BA.ObjectToCharSequence(_pobj.data));
_done = anywheresoftware.b4a.keywords.Common.True;
 break; }
}
;
// Only the final reply hides the progress dialog and enables Update.
if (_done) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._updatebtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Resets every view wrapper and both flags before each create, so state from an earlier instance
 * of this screen does not carry over.
 */
public static String  _globals() throws Exception{
mostCurrent._devicelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._addresslbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._new_cfg_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bad_cfg_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cur_cfg_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._log_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pre_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._root_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tilt_alt_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tilt_beat_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tilt_data_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vibr_data_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vibr_peak_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vw_alt_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vw_beat_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vw_data_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._vibr_alt_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._newcfgbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._badcfgbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._curcfgbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._logcfgbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._tiltaltbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._tiltbeatbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._tiltdatabtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._vibraltbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._vibrdatabtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._vibrpeakbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._vwaltbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._vwbeatbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._vwdatabtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._prefixbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._rootbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._refreshbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._updatebtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._back_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._dirtypelbl = new anywheresoftware.b4a.objects.LabelWrapper();
_buploaded = false;
_bmodified = false;
mostCurrent._vwpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._tiltpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._vibrpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
public static String  _logcfgbtn_click() throws Exception{
mostCurrent._logcfgbtn.setText(BA.ObjectToCharSequence(_editfield("Log Files","Log File Template",mostCurrent._logcfgbtn.getText())));
return "";
}
/**
 * Tapping the logo shows version information through utilities.
 */
public static String  _logo_click() throws Exception{
mostCurrent._utilities._showversion(mostCurrent.activityBA);
return "";
}
public static String  _newcfgbtn_click() throws Exception{
mostCurrent._newcfgbtn.setText(BA.ObjectToCharSequence(_editfield("New CFG","Edit the template",mostCurrent._newcfgbtn.getText())));
return "";
}
public static String  _prefixbtn_click() throws Exception{
mostCurrent._prefixbtn.setText(BA.ObjectToCharSequence(_editfield("Prefix","Enter a Prefix (if requried)",mostCurrent._prefixbtn.getText())));
return "";
}
/**
 * This screen keeps no process-wide variables of its own.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Starts the read chain by registering GetResponse, showing progress and requesting the root
 * template; _getresponse requests each following one. _activity_create calls this too.
 */
public static String  _refreshbtn_click() throws Exception{
mostCurrent._starter._setcallback(confignestfiles.getObject(),"GetResponse");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Reading Values from Device.."));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_root));
return "";
}
public static String  _rootbtn_click() throws Exception{
mostCurrent._rootbtn.setText(BA.ObjectToCharSequence(_editfield("Root Path","Root for all files",mostCurrent._rootbtn.getText())));
return "";
}
/**
 * Callback for each acknowledgement during an upload. The order differs from reading: the log
 * format is sent right after the common templates, then the sensor groups. A nonzero RC shows the
 * error for that command and closes the screen.
 */
public static String  _setresponse(utilities._btresponse _pobj) throws Exception{
boolean _done = false;
if (_pobj.RC!=0) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._utilities._showerror(mostCurrent.activityBA,_pobj.CMD,_pobj.RC);
mostCurrent._activity.Finish();
 }else {
// RC is zero on this branch, so this log line always records a success.
anywheresoftware.b4a.keywords.Common.LogImpl("218874375","Set SMS Response RC:"+BA.NumberToString(_pobj.RC),0);
// each acknowledgement sends the next template to the device
switch (BA.switchObjectToInt(_pobj.CMD,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_root,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_pre,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_new_cfg,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_cur_cfg,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_bad_cfg,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_log_fmt,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_vibr_alt,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_vibr_data,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_vibr_peak,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_tilt_alt,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_tilt_data,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_vw_alt,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_vw_data,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_vw_beat,mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_tilt_beat)) {
// Case numbers follow the list above: 0 to 4 root through bad config, 5 log format, 6 to 8
// vibration, 9 and 10 tilt alert and data, 11 to 13 vibrating wire, 14 tilt beat. Each case sends
// the next template as its command number, a comma and the button text; a prefix button holding
// 3GV_ gives the prefix number followed by ,3GV_.
case 0: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_pre)+","+mostCurrent._prefixbtn.getText());
 break; }
case 1: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_new_cfg)+","+mostCurrent._newcfgbtn.getText());
 break; }
case 2: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_cur_cfg)+","+mostCurrent._curcfgbtn.getText());
 break; }
case 3: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_bad_cfg)+","+mostCurrent._badcfgbtn.getText());
 break; }
case 4: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_log_fmt)+","+mostCurrent._logcfgbtn.getText());
 break; }
case 5: {
// After the log format the upload moves to the first sensor group present, checking vibration,
// tilt and vibrating wire in that order.
if (mostCurrent._main._bhasvibr) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_vibr_alt)+","+mostCurrent._vibraltbtn.getText());
 }else if(mostCurrent._main._bhastilt) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_tilt_alt)+","+mostCurrent._tiltaltbtn.getText());
 }else if(mostCurrent._main._bhasvw) { 
// .csv is added back to the vibrating wire alert template, which _getresponse displays without it.
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_vw_alt)+","+mostCurrent._vwaltbtn.getText()+".csv");
 };
 break; }
case 6: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_vibr_data)+","+mostCurrent._vibrdatabtn.getText());
 break; }
case 7: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_vibr_peak)+","+mostCurrent._vibrpeakbtn.getText());
 break; }
case 8: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_tilt_alt)+","+mostCurrent._tiltaltbtn.getText());
 break; }
case 9: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_tilt_data)+","+mostCurrent._tiltdatabtn.getText());
 break; }
case 10: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_tilt_beat)+","+mostCurrent._tiltbeatbtn.getText());
 break; }
// With vibrating wire present its alert template follows tilt beat; otherwise the break inside the
// if is skipped and control falls into case 13.
case 14: {
if (mostCurrent._main._bhasvw) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_vw_alt)+","+mostCurrent._vwaltbtn.getText()+".csv");
 break; }
 }
// without a vibrating wire sensor the tilt beat step is the last one
case 13: {
// Reached after the vibrating wire beat acknowledgement, or by falling through from case 14.
_done = anywheresoftware.b4a.keywords.Common.True;
 break; }
case 11: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_vw_data)+","+mostCurrent._vwdatabtn.getText());
 break; }
case 12: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_vw_beat)+","+mostCurrent._vwbeatbtn.getText());
 break; }
}
;
// On completion the edits count as sent: _bmodified clears and _buploaded sets, so Back now offers
// CFG APPLY instead of an upload.
if (_done) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_bmodified = anywheresoftware.b4a.keywords.Common.False;
_buploaded = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._updatebtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Only two sensor combinations change panel visibility; any other combination keeps the visibility
 * the layout file set.
 */
public static String  _showhidepanels() throws Exception{
// Tilt and vibration without vibrating wire shows those two panels and hides the vibrating wire
// one.
if (mostCurrent._main._bhastilt && mostCurrent._main._bhasvibr && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._bhasvw)) { 
mostCurrent._vibrpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tiltpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._vwpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(mostCurrent._main._bhasvw && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._bhastilt) && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._bhasvibr)) { 
mostCurrent._vibrpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tiltpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._vwpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The vibrating wire panel moves up to 265 dip from the top, scaled to pixels for the screen, for
// example 530 pixels at density 2.
mostCurrent._vwpanel.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent(265));
 };
return "";
}
public static String  _tiltaltbtn_click() throws Exception{
mostCurrent._tiltaltbtn.setText(BA.ObjectToCharSequence(_editfield("Tilt Sensor","Tilt Alert File Template",mostCurrent._tiltaltbtn.getText())));
return "";
}
public static String  _tiltbeatbtn_click() throws Exception{
mostCurrent._tiltbeatbtn.setText(BA.ObjectToCharSequence(_editfield("Tilt Sensor","Tilt Beat File Template",mostCurrent._tiltbeatbtn.getText())));
return "";
}
public static String  _tiltdatabtn_click() throws Exception{
mostCurrent._tiltdatabtn.setText(BA.ObjectToCharSequence(_editfield("Tilt Sensor","Tilt Data File Template",mostCurrent._tiltdatabtn.getText())));
return "";
}
/**
 * Starts the upload chain by sending the root template as number, comma and text; _setresponse
 * sends each following template after its acknowledgement.
 */
public static String  _updatebtn_click() throws Exception{
mostCurrent._starter._setcallback(confignestfiles.getObject(),"SetResponse");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Sending Values to Device"));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_nest_root)+","+mostCurrent._rootbtn.getText());
return "";
}
/**
 * Yes uploads through _updatebtn_click; No closes the screen with the edits unsent; Cancel leaves
 * the screen open and _bmodified unchanged.
 */
public static String  _uploadchanges() throws Exception{
int _choice = 0;
_choice = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("You made changes! Send to the device?"),BA.ObjectToCharSequence("Upload Changes"),"Yes","Cancel","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if ((_choice==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) { 
// A progress dialog is shown here and again inside _updatebtn_click.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Upload in progress"));
_updatebtn_click();
 }else if((_choice==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Changes discarded!"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No Action Taken"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _vibraltbtn_click() throws Exception{
mostCurrent._vibraltbtn.setText(BA.ObjectToCharSequence(_editfield("Vibration Sensor","Alert File Template",mostCurrent._vibraltbtn.getText())));
return "";
}
public static String  _vibrdatabtn_click() throws Exception{
mostCurrent._vibrdatabtn.setText(BA.ObjectToCharSequence(_editfield("Vibration Sensor","Data File Template",mostCurrent._vibrdatabtn.getText())));
return "";
}
public static String  _vibrpeakbtn_click() throws Exception{
mostCurrent._vibrpeakbtn.setText(BA.ObjectToCharSequence(_editfield("Vibration Sensor","Peak File Template",mostCurrent._vibrpeakbtn.getText())));
return "";
}
/**
 * Vibrating wire templates are edited without .csv, the way the read displays them.
 */
public static String  _vwaltbtn_click() throws Exception{
mostCurrent._vwaltbtn.setText(BA.ObjectToCharSequence(_editfield("Vibrating Wire","Alert File Template",mostCurrent._vwaltbtn.getText())));
return "";
}
public static String  _vwbeatbtn_click() throws Exception{
mostCurrent._vwbeatbtn.setText(BA.ObjectToCharSequence(_editfield("Vibrating Wire","Beat File Template",mostCurrent._vwbeatbtn.getText())));
return "";
}
public static String  _vwdatabtn_click() throws Exception{
mostCurrent._vwdatabtn.setText(BA.ObjectToCharSequence(_editfield("Vibrating Wire","Data File Template",mostCurrent._vwdatabtn.getText())));
return "";
}
}
