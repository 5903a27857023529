/*
 * Reads, edits and writes back a set of file-path templates kept on a connected device for a flat
 * directory layout, one button per template. Creation loads the layout and shows the sensor panels
 * that the flags in main call for. It then starts a read chain: each reply routed to _getresponse
 * fills one button and requests the next value. Accepted edits set _bmodified, and Update starts a
 * matching write chain through _setresponse that ends by setting _buploaded. Leaving the screen
 * first offers to upload unsent edits, then offers the CFG APPLY command, whose reply goes to
 * _applyresponse. The Android lifecycle methods keep mostCurrent pointing at the live instance and
 * wait for the first layout pass before the create and resume events are raised.
 */
package com.cyrivia.btconsole;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * The activity is also its own event module: the static underscore methods are subs that processBA
 * raises by name, and they reach the live views through mostCurrent.
 */
public class configflatfiles extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen, set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set; every static sub dereferences it, so those subs assume a live
	 * instance.
	 */
	public static configflatfiles mostCurrent;
	/**
	 * Reset to false in each onCreate and set by WaitForLayout once the layout has a size, so
	 * afterFirstLayout runs at most once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed as the
	 * first-time flag and gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance in the process and created only by the first onCreate that finds it
	 * null.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it if it is a different instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but keeps the activity marked as running and
     * leaves mostCurrent in place.
     */
    public static boolean dontPause;
    /**
     * Null until the first key event, then caches whether the matching sub exists, so the lookup
     * runs once per instance.
     */
    private Boolean onKeyDownHandler = null;
    private Boolean onKeyUpHandler = null;
		
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first instance in the process builds processBA, loads its subs from this class
        // and records the display density; later instances reuse all three.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.cyrivia.btconsole", "com.cyrivia.btconsole.configflatfiles");
		    processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (configflatfiles).");
                p.finish();
            }
        }
        // The activity counts as paused until afterFirstLayout or a ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView, which runs a few lines below.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the reference to the previous activity BA; afterFirstLayout installs the one for
        // this instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared so that the WaitForLayout for this instance does not return early.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here, with a 5 ms delay, only when startFromActivity returns
        // true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runs once the layout has a size: it builds the per-activity BA, then raises globals,
	 * activity_create and activity_resume in that order, so the create sub finds freshly made view
	 * wrappers.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one during the wait; a stale instance does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.cyrivia.btconsole", "com.cyrivia.btconsole.configflatfiles");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the shared view id counter before this activity loads its views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cyrivia.btconsole.configflatfiles", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals of main are set up before this module's own globals, which replace every
        // view wrapper and clear both change flags.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (configflatfiles) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished or replaced the activity, so the check is repeated
		// before the resume event.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (configflatfiles) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection on API 11 and later; any failure only
        // prints a stack trace.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Items gathered here are turned into real menu entries in onCreateOptionsMenu; the list is
	 * created on the first add.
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
            // The action bar home button is enabled through reflection, and only when the
            // home-click sub exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A hook that returns true takes over the menu completely and the item list is skipped.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// With no items added, returning false shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar get setShowAsAction through reflection, with the flag
                    // value the code passes, on API 11 and later.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul so that a click raises "<name>_click" in
			// the form the subs are looked up by.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id is routed to activity_actionbarhomeclick and consumed; every other item gets
    // the default handling.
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
       // The focus event is raised only when its sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * One listener per menu item; a click raises the item's "<name>_click" event with the item
	 * title as sender and always consumes the click.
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
     * The class returned here is what _applychanges, _refreshbtn_click and _updatebtn_click hand
     * to starter._setcallback as the target for replies.
     */
    public static Class<?> getObject() {
		return configflatfiles.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any sub runs.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyDownHandler == null) {
			onKeyDownHandler = processBA.subExists("activity_keypress");
		}
		if (onKeyDownHandler) {
			// the back key is handled after the current event has finished
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				// The posted runnable carries the key code, because it runs after this call has
				// already returned true.
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are raised at once; a null or true result consumes the key, and false
				// falls through to the default handling.
				Boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res == null || res == true)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress either later from the handler queue (Back) or at once through
	 * runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public Boolean runDirectly(int keyCode) {
			// The sub runs with _activity as sender; a null result counts as handled.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
			else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override 
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same structure as onKeyDown but with no delayed path: hook first, then activity_keyup if
        // it exists, and the default handling only when the sub returns false.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpHandler == null) {
			onKeyUpHandler = processBA.subExists("activity_keyup");
		}
		if (onKeyUpHandler) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Before afterFirstLayout there is no activity wrapper and no pause event to raise.
        if (_activity == null)
            return;
		// A replaced instance must not raise events or clear mostCurrent for the one that replaced
		// it.
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (configflatfiles) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (configflatfiles) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks the activity paused and releases mostCurrent, which the static
        // subs rely on.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An instance going to the background rather than closing is remembered so that a new
        // onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared whichever instance it referred to.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Claimed at once, so static subs and a posted ResumeMessage see this instance.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted so that it runs after onResume returns; ResumeMessage
        	// drops it if another instance has taken over by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// processBA receives the full result; the hook gets only the request and result codes, not
		// the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the "globals" sub, which is _globals below.
     */
    private static void initializeGlobals() {
		
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // grantResults is read at the same index as permissions, so both arrays must have the same
        // length; a zero result is reported as granted (true).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else 
                o = new Object[] {permissions[i], false};
            // One activity_permissionresult event is raised per permission, each carrying the
            // permission name and the granted flag.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Label wrappers for the screen; _globals creates them empty and _activity_create loads the layout
 * they belong to.
 */
public anywheresoftware.b4a.objects.LabelWrapper _devicelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _addresslbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _new_cfg_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _bad_cfg_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _cur_cfg_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _log_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _pre_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _root_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _tilt_alt_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _tilt_beat_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _tilt_data_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _vibr_data_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _vibr_peak_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _vw_alt_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _vw_beat_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _vw_data_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _vibr_alt_lbl = null;
/**
 * Each template button's text is the working value: _getresponse writes it, _editfield edits it,
 * and _setresponse and _updatebtn_click read it for sending.
 */
public anywheresoftware.b4a.objects.ButtonWrapper _newcfgbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _badcfgbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _curcfgbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _logcfgbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _tiltaltbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _tiltbeatbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _tiltdatabtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _vibraltbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _vibrdatabtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _vibrpeakbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _vwaltbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _vwbeatbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _vwdatabtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _prefixbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _rootbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _refreshbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _updatebtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _back_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _dirtypelbl = null;
/**
 * True once any template is accepted in the editor or the defaults are filled in, and false again
 * when the write chain completes; it makes Back offer an upload.
 */
public static boolean _bmodified = false;
/**
 * True after a completed upload and until CFG APPLY succeeds; it makes Back offer the apply step.
 */
public static boolean _buploaded = false;
/**
 * Sensor-specific panels whose visibility _showhidepanels sets from main's sensor flags.
 */
public anywheresoftware.b4a.objects.PanelWrapper _vwpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _tiltpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _vibrpanel = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _logo = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Other modules: _main gives the sensor flags, _constants the command numbers, _starter the link
 * writes and reply callbacks, and _utilities the shared screen helpers.
 */
public com.cyrivia.btconsole.main _main = null;
public com.cyrivia.btconsole.constants _constants = null;
public com.cyrivia.btconsole.configvw _configvw = null;
public com.cyrivia.btconsole.utilities _utilities = null;
public com.cyrivia.btconsole.adminmenu _adminmenu = null;
public com.cyrivia.btconsole.adminmenusa _adminmenusa = null;
public com.cyrivia.btconsole.batterystatus _batterystatus = null;
public com.cyrivia.btconsole.configexport _configexport = null;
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
public static String  _activity_create(boolean _firsttime) throws Exception{
// The layout has to be loaded first, because every later step in this sub works on its views.
mostCurrent._activity.LoadLayout("CfgFilePaths.bal",mostCurrent.activityBA);
mostCurrent._utilities._setlogodeviceinfo(mostCurrent.activityBA,mostCurrent._devicelabel,mostCurrent._addresslbl,mostCurrent._logo);
mostCurrent._dirtypelbl.setText(BA.ObjectToCharSequence("File Templates - Flat Directory"));
// Panels are arranged before the read starts, so replies land in a screen that is already laid
// out.
_showhidepanels();
// Update stays disabled until _getresponse receives the log template, which is the last reply of
// the read chain.
mostCurrent._updatebtn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._utilities._fixeditfields(mostCurrent.activityBA,mostCurrent._activity.getObject());
// Starts the read chain that fills every template button from the device.
_refreshbtn_click();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back follows the same three-way choice as the back button: unsent edits first, then the apply
// step, otherwise close.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_bmodified) { 
_uploadchanges();
 }else {
if (_buploaded) { 
_applychanges();
 }else {
mostCurrent._activity.Finish();
 };
 };
// True for Back, so the default back handling never runs; the screen closes only through the
// explicit Finish calls. Other keys get their default handling.
return true;
 };
return false;
}
/**
 * Asks whether to make the uploaded templates persistent: Yes sends the apply command, No closes
 * the screen without it, and Cancel keeps the screen open.
 */
public static String  _applychanges() throws Exception{
int _result = 0;
// Msgbox2 waits for the choice; the three buttons come back as the POSITIVE, CANCEL and NEGATIVE
// responses.
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Make File changes persistent (CFG APPLY)?"),BA.ObjectToCharSequence("CFG APPLY"),"Yes","Cancel","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("CFG APPLY in progress"));
// The callback is switched before writing, so the reply to the apply command reaches
// _applyresponse and not a template handler.
mostCurrent._starter._setcallback(getObject(),"ApplyResponse");
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_apply));
 }else {
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Changes will be discarded at next reset!"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No Action Taken"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Handles the reply to CFG APPLY; any nonzero RC counts as failure.
 */
public static String  _applyresponse(com.cyrivia.btconsole.utilities._btresponse _resp) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_resp.RC!=0) { 
// On failure the screen stays open and _buploaded stays true, so the next Back offers the apply
// step again.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Config Apply failed"),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Config Apply OK"),anywheresoftware.b4a.keywords.Common.True);
// Cleared before Finish, so a later Back cannot offer the apply step a second time.
_buploaded = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Same decision as _activity_keypress for Back: unsent edits take priority over the apply step.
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
public static String  _badcfgbtn_click() throws Exception{
// Every template button follows this pattern: open the editor on the current text and put back
// either the accepted input or the unchanged text.
mostCurrent._badcfgbtn.setText(BA.ObjectToCharSequence(_editfield("Bad Config Files","Bad CFG File Template",mostCurrent._badcfgbtn.getText())));
return "";
}
public static String  _curcfgbtn_click() throws Exception{
mostCurrent._curcfgbtn.setText(BA.ObjectToCharSequence(_editfield("Current Config Files","Cur CFG File Template",mostCurrent._curcfgbtn.getText())));
return "";
}
/**
 * Fills every template, including those on hidden sensor panels, with fixed defaults and marks
 * them modified; nothing is sent until Update runs.
 */
public static String  _dfltbtn_click() throws Exception{
mostCurrent._rootbtn.setText(BA.ObjectToCharSequence("/"));
mostCurrent._prefixbtn.setText(BA.ObjectToCharSequence("3GV_"));
mostCurrent._newcfgbtn.setText(BA.ObjectToCharSequence("{ROOT}CONFIG/{PRE}{MAC}.new"));
mostCurrent._curcfgbtn.setText(BA.ObjectToCharSequence("{ROOT}CONFIG/{PRE}{MAC}.config"));
mostCurrent._badcfgbtn.setText(BA.ObjectToCharSequence("{ROOT}CONFIG/{PRE}{MAC}.new.bad"));
mostCurrent._logcfgbtn.setText(BA.ObjectToCharSequence("{ROOT}{PRE}{MAC}_{SEQ3}_{YYYY}{MM}{DD}{hh}{mm}_1.log.txt"));
mostCurrent._vibraltbtn.setText(BA.ObjectToCharSequence("{ROOT}{PRE}{MAC}_{SEQ3}_{YYYY}{MM}{DD}{hh}{mm}_1.event"));
mostCurrent._vibrdatabtn.setText(BA.ObjectToCharSequence("{ROOT}{PRE}{MAC}_{SEQ3}_{YYYY}{MM}{DD}{hh}{mm}_1.waveform"));
mostCurrent._vibrpeakbtn.setText(BA.ObjectToCharSequence("{ROOT}{PRE}{MAC}_{SEQ3}_{YYYY}{MM}{DD}{hh}{mm}_1.interval"));
mostCurrent._tiltaltbtn.setText(BA.ObjectToCharSequence("{ROOT}{PRE}{MAC}_{SEQ3}_{YYYY}{MM}{DD}{hh}{mm}_1.talert"));
mostCurrent._tiltdatabtn.setText(BA.ObjectToCharSequence("{ROOT}{PRE}{MAC}_{SEQ3}_{YYYY}{MM}{DD}{hh}{mm}_1.tdata"));
mostCurrent._tiltbeatbtn.setText(BA.ObjectToCharSequence("{ROOT}{PRE}{MAC}_{SEQ3}_{YYYY}{MM}{DD}{hh}{mm}_1.beat"));
mostCurrent._vwaltbtn.setText(BA.ObjectToCharSequence("{ROOT}{PRE}{MAC}_{SEQ3}_{YYYY}{MM}{DD}{hh}{mm}_1.vwalert"));
mostCurrent._vwdatabtn.setText(BA.ObjectToCharSequence("{ROOT}{PRE}{MAC}_{SEQ3}_{YYYY}{MM}{DD}{hh}{mm}_1.vwdata"));
mostCurrent._vwbeatbtn.setText(BA.ObjectToCharSequence("{ROOT}{PRE}{MAC}_{SEQ3}_{YYYY}{MM}{DD}{hh}{mm}_1.vwbeat"));
_bmodified = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Shows a text input dialog filled with the current value and returns the accepted input, or the
 * original text on Cancel.
 */
public static String  _editfield(String _msg,String _title,String _txt) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _id = null;
int _result = 0;
_id = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_id.setInputType(_id.INPUT_TYPE_TEXT);
_id.setInput(_txt);
_result = _id.Show(_title,_msg,"Accept","Cancel","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// Only Accept sets _bmodified, and it does so even when the text was not changed.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_bmodified = anywheresoftware.b4a.keywords.Common.True;
return _id.getInput();
 };
return _txt;
}
/**
 * Handles each reply of the read chain; the switch position picks which command the reply answers.
 */
public static String  _getresponse(com.cyrivia.btconsole.utilities._btresponse _resp) throws Exception{
// Any error reply ends the read, reports the command and code, and closes the screen.
if (_resp.RC!=0) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._utilities._showerror(mostCurrent.activityBA,_resp.CMD,_resp.RC);
mostCurrent._activity.Finish();
 }else {
// each reply fills its button and requests the next template from the device
switch (BA.switchObjectToInt(_resp.CMD,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_root,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_pre,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_new_cfg,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_cur_cfg,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_bad_cfg,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_vibr_alt,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_vibr_data,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_vibr_peak,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_tilt_alt,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_tilt_data,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_tilt_beat,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_vw_alt,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_vw_data,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_vw_beat,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_log_fmt)) {
// Read order is root, prefix, new, current and bad config, then each present sensor's templates,
// and the log template last.
case 0: {
mostCurrent._rootbtn.setText(BA.ObjectToCharSequence(_resp.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_pre));
 break; }
case 1: {
mostCurrent._prefixbtn.setText(BA.ObjectToCharSequence(_resp.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_new_cfg));
 break; }
case 2: {
mostCurrent._newcfgbtn.setText(BA.ObjectToCharSequence(_resp.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_cur_cfg));
 break; }
case 3: {
mostCurrent._curcfgbtn.setText(BA.ObjectToCharSequence(_resp.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_bad_cfg));
 break; }
case 4: {
mostCurrent._badcfgbtn.setText(BA.ObjectToCharSequence(_resp.data));
// After the bad-config template, the chain moves to the first present sensor in the order
// vibration, tilt, vibrating wire.
if (mostCurrent._main._bhasvibr) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_vibr_alt));
 }else if(mostCurrent._main._bhastilt) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_tilt_alt));
 }else if(mostCurrent._main._bhasvw) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_vw_alt));
 };
 break; }
case 5: {
// Every ".csv" in the reply is removed before display; for example
// "{ROOT}{PRE}{MAC}_{SEQ3}_{YYYY}{MM}{DD}{hh}{mm}_1.event.csv" is shown as the same text ending in
// "_1.event".
_resp.data = _resp.data.replace(".csv","");
mostCurrent._vibraltbtn.setText(BA.ObjectToCharSequence(_resp.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_vibr_data));
 break; }
case 6: {
_resp.data = _resp.data.replace(".csv","");
mostCurrent._vibrdatabtn.setText(BA.ObjectToCharSequence(_resp.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_vibr_peak));
 break; }
case 7: {
_resp.data = _resp.data.replace(".csv","");
mostCurrent._vibrpeakbtn.setText(BA.ObjectToCharSequence(_resp.data));
// After the vibration peak template, the chain goes to tilt if present, otherwise vibrating wire,
// otherwise straight to the log template.
if (mostCurrent._main._bhastilt) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_tilt_alt));
 }else if(mostCurrent._main._bhasvw) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_vw_alt));
 }else {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_log_fmt));
 };
 break; }
case 8: {
_resp.data = _resp.data.replace(".csv","");
mostCurrent._tiltaltbtn.setText(BA.ObjectToCharSequence(_resp.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_tilt_data));
 break; }
case 9: {
_resp.data = _resp.data.replace(".csv","");
mostCurrent._tiltdatabtn.setText(BA.ObjectToCharSequence(_resp.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_tilt_beat));
 break; }
case 10: {
_resp.data = _resp.data.replace(".csv","");
mostCurrent._tiltbeatbtn.setText(BA.ObjectToCharSequence(_resp.data));
// After the tilt beat template, vibrating wire comes next if present, otherwise the log template.
if (mostCurrent._main._bhasvw) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_vw_alt));
 }else {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_log_fmt));
 };
 break; }
case 11: {
_resp.data = _resp.data.replace(".csv","");
mostCurrent._vwaltbtn.setText(BA.ObjectToCharSequence(_resp.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_vw_data));
 break; }
case 12: {
_resp.data = _resp.data.replace(".csv","");
mostCurrent._vwdatabtn.setText(BA.ObjectToCharSequence(_resp.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_vw_beat));
 break; }
case 13: {
_resp.data = _resp.data.replace(".csv","");
mostCurrent._vwbeatbtn.setText(BA.ObjectToCharSequence(_resp.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_log_fmt));
 break; }
// The log template ends the read chain: the progress dialog closes and Update becomes usable.
case 14: {
mostCurrent._logcfgbtn.setText(BA.ObjectToCharSequence(_resp.data));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._updatebtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
 };
return "";
}
/**
 * Gives every view field a fresh empty wrapper and clears both change flags; afterFirstLayout
 * raises it before activity_create on each creation.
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
_bmodified = false;
_buploaded = false;
mostCurrent._vwpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._tiltpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._vibrpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * Opens the log template in the editor and puts back the accepted input or the unchanged text.
 */
public static String  _logcfgbtn_click() throws Exception{
mostCurrent._logcfgbtn.setText(BA.ObjectToCharSequence(_editfield("Log Files","Log File Template",mostCurrent._logcfgbtn.getText())));
return "";
}
public static String  _logo_click() throws Exception{
// Tapping the logo shows the version details through the shared utilities module.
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
 * Starts the read chain by requesting the root value; each reply triggers the next request.
 */
public static String  _refreshbtn_click() throws Exception{
// The callback must be set before the first write, so the first reply already reaches
// _getresponse.
mostCurrent._starter._setcallback(getObject(),"GetResponse");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Reading Values from Device.."));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_root));
return "";
}
public static String  _rootbtn_click() throws Exception{
mostCurrent._rootbtn.setText(BA.ObjectToCharSequence(_editfield("Root Path","Root for all files",mostCurrent._rootbtn.getText())));
return "";
}
/**
 * Handles each acknowledgement of the write chain; each reply with RC 0 sends the next
 * "command,value" pair until a final step sets bUpFlag.
 */
public static String  _setresponse(com.cyrivia.btconsole.utilities._btresponse _resp) throws Exception{
boolean _bupflag = false;
_bupflag = anywheresoftware.b4a.keywords.Common.False;
// An error reply stops the chain, reports it and closes the screen, so _bmodified remains set.
if (_resp.RC!=0) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._utilities._showerror(mostCurrent.activityBA,_resp.CMD,_resp.RC);
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("29306119","Set SMS Response RC:"+BA.NumberToString(_resp.RC),0);
// each acknowledged value triggers the upload of the next one; bUpFlag marks the last
switch (BA.switchObjectToInt(_resp.CMD,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_root,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_pre,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_new_cfg,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_cur_cfg,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_bad_cfg,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_log_fmt,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_vibr_alt,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_vibr_data,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_vibr_peak,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_tilt_alt,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_tilt_data,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_vw_alt,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_vw_data,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_vw_beat,mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_tilt_beat)) {
// Write order is root, prefix, new, current and bad config, and then the log template, unlike the
// read chain where the log comes last.
case 0: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_pre)+","+mostCurrent._prefixbtn.getText());
 break; }
case 1: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_new_cfg)+","+mostCurrent._newcfgbtn.getText());
 break; }
case 2: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_cur_cfg)+","+mostCurrent._curcfgbtn.getText());
 break; }
case 3: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_bad_cfg)+","+mostCurrent._badcfgbtn.getText());
 break; }
case 4: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_log_fmt)+","+mostCurrent._logcfgbtn.getText());
 break; }
// Once the log template is acknowledged, the alert template of the first present sensor is sent,
// in the order vibration, tilt, vibrating wire.
case 5: {
if (mostCurrent._main._bhasvibr) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_vibr_alt)+","+mostCurrent._vibraltbtn.getText());
 }else if(mostCurrent._main._bhastilt) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_tilt_alt)+","+mostCurrent._tiltaltbtn.getText());
 }else if(mostCurrent._main._bhasvw) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_vw_alt)+","+mostCurrent._vwaltbtn.getText());
 };
_bupflag = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 6: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_vibr_data)+","+mostCurrent._vibrdatabtn.getText());
_bupflag = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 7: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_vibr_peak)+","+mostCurrent._vibrpeakbtn.getText());
_bupflag = anywheresoftware.b4a.keywords.Common.False;
 break; }
// Acknowledgement of the vibration peak template always leads to the tilt alert template.
case 8: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_tilt_alt)+","+mostCurrent._tiltaltbtn.getText());
_bupflag = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 9: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_tilt_data)+","+mostCurrent._tiltdatabtn.getText());
_bupflag = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 10: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_tilt_beat)+","+mostCurrent._tiltbeatbtn.getText());
_bupflag = anywheresoftware.b4a.keywords.Common.False;
 break; }
// This case answers the tilt beat template: vibrating wire templates follow if present, otherwise
// the upload is complete.
case 14: {
if (mostCurrent._main._bhasvw) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_vw_alt)+","+mostCurrent._vwaltbtn.getText());
_bupflag = anywheresoftware.b4a.keywords.Common.False;
 }else {
_bupflag = anywheresoftware.b4a.keywords.Common.True;
 };
 break; }
case 11: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_vw_data)+","+mostCurrent._vwdatabtn.getText());
_bupflag = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 12: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_vw_beat)+","+mostCurrent._vwbeatbtn.getText());
_bupflag = anywheresoftware.b4a.keywords.Common.False;
 break; }
// The vibrating wire beat template is the last value; its acknowledgement completes the upload.
case 13: {
_bupflag = anywheresoftware.b4a.keywords.Common.True;
 break; }
}
;
 };
// On completion the state moves from modified to uploaded, so the next Back offers CFG APPLY
// instead of another upload.
if (_bupflag) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._updatebtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_bmodified = anywheresoftware.b4a.keywords.Common.False;
_buploaded = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Only two sensor combinations change the panels: tilt with vibration but no vibrating wire, and
 * vibrating wire alone. Any other combination keeps the visibility set by the layout.
 */
public static String  _showhidepanels() throws Exception{
int _logbottom = 0;
if (mostCurrent._main._bhastilt && mostCurrent._main._bhasvibr && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._bhasvw)) { 
mostCurrent._vibrpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._tiltpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._vwpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if(mostCurrent._main._bhasvw && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._bhastilt) && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._bhasvibr)) { 
mostCurrent._vibrpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tiltpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
// move the vibrating wire panel up just below the log row
_logbottom = (int) (mostCurrent._log_lbl.getTop()+mostCurrent._log_lbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
mostCurrent._vwpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._vwpanel.setTop(_logbottom);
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
 * Starts the write chain with "command,value" for the root; for example, a root of "/" is sent as
 * the root command number, a comma and "/".
 */
public static String  _updatebtn_click() throws Exception{
// Replies are routed to _setresponse, which sends each following value in turn.
mostCurrent._starter._setcallback(getObject(),"SetResponse");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Sending Values to Device"));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_rem_dir_flat_root)+","+mostCurrent._rootbtn.getText());
return "";
}
/**
 * Asks whether to send unsent edits: Yes starts the upload, No closes the screen and drops the
 * edits, and Cancel keeps the screen open.
 */
public static String  _uploadchanges() throws Exception{
int _result = 0;
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("You made changes! Send to the device?"),BA.ObjectToCharSequence("Upload Changes"),"Yes","Cancel","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Upload in progress"));
// A progress dialog is shown here and again inside _updatebtn_click before the write chain starts.
_updatebtn_click();
 }else {
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Changes discarded!"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No Action Taken"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
public static String  _vibraltbtn_click() throws Exception{
// Edits the vibration alert template; the same flow as the other template buttons.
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
public static String  _vwaltbtn_click() throws Exception{
// Edits the vibrating wire alert template; the same flow as the other template buttons.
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

/**
 * Calls main's initializeProcessGlobals through reflection using the package name; any failure is
 * rethrown unchecked and stops the activity's creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
    }
/**
 * Empty pause and resume subs: raising these events runs no screen logic.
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
/**
 * Posted from onResume to raise activity_resume later; the weak reference does not keep the
 * activity alive while the message waits.
 */
private static class ResumeMessage implements Runnable {
	private final java.lang.ref.WeakReference<Activity> activity;
	public ResumeMessage(Activity activity) {
		this.activity = new java.lang.ref.WeakReference<Activity>(activity);
	}
	public void run() {
        configflatfiles mc = mostCurrent;
		// Dropped when no instance is current or another instance has taken over since the message
		// was posted.
		if (mc == null || mc != activity.get())
			return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (configflatfiles) Resume **");
         // Checked again after the log call, just before the event is raised.
         if (mc != mostCurrent)
                return;
		
        processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        
        
	}
}
/**
 * Polls the layout until it has a width, then runs afterFirstLayout once for the current instance.
 */
static class WaitForLayout implements Runnable {
    public void run() {
        if (afterFirstLayout)
            return;
        if (mostCurrent == null)
            return;
        // A width of zero means the first layout pass has not finished, so the check is posted
        // again after 5 ms.
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
        // Fixes the layout params to the measured size before the views are created.
        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
	    afterFirstLayout = true;
	    mostCurrent.afterFirstLayout();
    }
}
}
