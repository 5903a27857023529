/*
 * Lets a user read, edit and send sixteen vibration-recording settings to a device through the
 * starter object, then make them persistent with an apply command. The Android lifecycle methods
 * build a layout and wait until it has a measured width, then create the activity BA and raise the
 * globals, activity_create and activity_resume events that run the static handlers below. Refresh
 * registers GetResponse as the callback and asks for the first setting. Each reply fills one
 * control and requests the next setting, in a fixed order of sixteen commands. Update validates
 * the four timing fields, registers SetResponse and sends the first value; each acknowledgement
 * sends the next value. The _bmodified and _buploaded flags decide whether Back offers an upload,
 * an apply or a plain close.
 */
package com.cyrivia.btconsole;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Static fields are shared by every instance of this screen. The static handlers reach the
 * controls through mostCurrent, so they depend on an instance being current when an event arrives.
 */
public class configvibr extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is true.
	 */
	public static configvibr mostCurrent;
	/**
	 * Reset in onCreate and set by WaitForLayout, so the post-layout setup runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised in this process; its value is
	 * passed to that event as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created by the first onCreate and reused by later instances.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is a different instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked as running and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;

	/**
	 * Filled on the first key event; null means the lookup has not happened yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Becomes true when the last of the sixteen set commands is acknowledged, and false after a
 * successful apply or a new globals run. Back then offers CFG APPLY.
 */
public static boolean _buploaded = false;
/**
 * Set by the defaults button and cleared when an upload completes; while true, Back offers an
 * upload before anything else.
 */
public static boolean _bmodified = false;
/**
 * The last accepted pre, min, max and rearm seconds; a field that fails validation is reset to
 * this value.
 */
public static int _presecs = 0;
public static int _minsecs = 0;
public static int _maxsecs = 0;
public static int _reasecs = 0;
public anywheresoftware.b4a.objects.SpinnerWrapper _accspin = null;
public anywheresoftware.b4a.objects.LabelWrapper _addresslbl = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _capturecb = null;
public anywheresoftware.b4a.objects.LabelWrapper _devicelabel = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _filterspin = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _freqspin = null;
public anywheresoftware.b4a.objects.EditTextWrapper _longfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _maxfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _minfld = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _orientcb = null;
public anywheresoftware.b4a.objects.EditTextWrapper _peakspanfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _prefld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _rearmsecsfld = null;
public anywheresoftware.b4a.objects.ButtonWrapper _refreshbtn = null;
public anywheresoftware.b4a.objects.EditTextWrapper _transfld = null;
public anywheresoftware.b4a.objects.ButtonWrapper _updatebtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _back_btn = null;
public anywheresoftware.b4a.objects.EditTextWrapper _vertfld = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _longcb = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _transcb = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _vertcb = null;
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
	 * Calls the static initializeProcessGlobals of the main class by reflection, so process-wide
	 * state exists before this screen's globals run. Any reflection failure is rethrown unchecked.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // The first creation in the process builds processBA, registers this class's subs with it
        // and records the display density as the layout scale. For example, a density of 2.0
        // scales layout units by two.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.cyrivia.btconsole", "com.cyrivia.btconsole.configvibr");
            
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (configvibr).");
				p.finish();
			}
		}
        // The activity stays marked paused until afterFirstLayout has raised activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, which is called below; Android
		// rejects them afterwards.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
                		// Clears the shared activity BA reference until afterFirstLayout installs
                		// the new one.
                		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the WaitForLayout posted below does its work for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms poll is posted here only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then pins the layout
	 * parameters to the measured size and starts the post-layout setup. It stops quietly if setup
	 * already ran or no instance is current.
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
			// Freezing height and width gives the loaded layout a fixed parent size to work
			// against.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and its wrapper, runs process and screen globals, and raises
	 * activity_create, then activity_resume. Globals must come before activity_create, because
	 * _globals creates the control wrappers that activity_create uses.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the poll waited; this one then does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.cyrivia.btconsole", "com.cyrivia.btconsole.configvibr");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the instance is announced with a SHELL event (first time only) and a
        // CREATE event carrying its BA objects, and the activity wrapper is reinitialised.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cyrivia.btconsole.configvibr", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (configvibr) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have replaced or finished this instance, so it is checked again
		// before the resume event.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (configvibr) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is invalidated by reflection, so items added during
        // create are shown; a reflection failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects menu items, created lazily; onCreateOptionsMenu turns them into real menu entries.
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
		
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; failures here are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					this.getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no collected items the menu is not shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Value 1 asks Android to show the item in the action bar if there is
				        // room; it is applied only to items flagged addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with the BA locale, and a click raises that name plus
			// "_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // A matching id raises the home-click event and counts as handled; any other item goes to the
    // default handling.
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
     * Focus changes are forwarded only when a handler for them exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's click event from the UI thread, with the item title as the sender.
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
     * Returns the class object; the Refresh, Update and apply code passes it to
     * starter._setcallback so replies come back to this screen's named subs.
     */
    public static Class<?> getObject() {
		return configvibr.class;
	}
	/**
	 * A hook gets the first chance at the key. After that, keys go to activity_keypress only when
	 * that handler exists, and the lookup is cached in onKeySubExist.
	 */
	@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is counted as handled at once, and the keypress event is
			// posted to run after onKeyDown returns.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys run the event synchronously, so its result decides whether the system
				// still sees the key.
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
		 * A null result or True consumes the key. False for Back finishes the activity; False for
		 * any other key lets it pass on.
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
		// Mirrors onKeyDown for key-up events, caching the existence check in onKeyUpSubExist.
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
		// Stores the new intent, so later getIntent calls return it rather than the launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before the layout finished has no wrapper to report to, so nothing is raised.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Closes any message box that is showing before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (configvibr) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (configvibr) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause clears mostCurrent. Static handlers that run afterwards find no
        // current instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared on any destroy, whichever instance was remembered.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised at once, so it runs after onResume
        	// returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly, so a queued message does not keep it alive. It does nothing if
     * another instance became current, or none is, before it runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            configvibr mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (configvibr) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
    	      android.content.Intent data) {
    	// Results go to processBA first; the hook receives only the request and result codes.
    	processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
    /**
     * Raising "globals" runs _globals, which recreates the control wrappers and resets the static
     * state.
     */
    private static void initializeGlobals() {
 processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}

/**
 * Each permission is raised as its own activity_permissionresult event with a granted flag; a
 * grant result of 0 is Android's granted value. The two arrays are read by the same index.
 */
public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
          
    }



/**
 * Runs on every creation, not only the first. It loads the CfgVibr layout and fills the spinners:
 * six acceleration scales, three sampling frequencies (index 0 = 1000, 1 = 2000, 2 = 4000) and
 * seventeen filter names, whose list index is the value exchanged with the device. Max, min and
 * pre get placeholder values. The refresh at the end then starts reading the real settings.
 */
public static String  _activity_create(boolean _firstTime) throws Exception{
mostCurrent._activity.LoadLayout("CfgVibr",mostCurrent.activityBA);
mostCurrent._accspin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{2,4,8,10,20,40}));
mostCurrent._freqspin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{1000,2000,4000}));
mostCurrent._filterspin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList((Object[])(new String[]{"No Filter","ISEE Seismograph (2-250Hz)","DIN 4150-3 (1-315Hz)","DIN 4150-2 (1-80Hz)","BS7385 (1-300Hz)","AS_2187_2_2006 (2-250Hz)","ONORM_S_9012 (1-80Hz)","ISO_8569_ACC (1-300Hz)","IN1226 (1-150Hz)","NS_8176_COMFORT ((1-80Hz)","NS_8141_CONSTRUCTION (5-300Hz)","NS_8141_1 (3-400Hz)","SS_4604866_PILING (1-300Hz)","SS_025211_SHAFT (2-150Hz)","SS_4604861_COMFORT (1-80Hz)","GEOPHONE (5-500Hz)","ICPE_CIRCULAR_86 (1-150Hz)"})));
mostCurrent._maxfld.setText(BA.ObjectToCharSequence(mostCurrent._constants._bt_max_rec_secs));
mostCurrent._minfld.setText(BA.ObjectToCharSequence(2));
mostCurrent._prefld.setText(BA.ObjectToCharSequence(1));
// The utilities helper is given the activity view to adjust the edit fields before any values
// arrive.
mostCurrent._utilities._fixeditfields(mostCurrent.activityBA,mostCurrent._activity.getObject());
_refreshbtn_click();
return "";
}
/**
 * Returning True marks Back as consumed, so the back key never closes the screen by
 * itself. Only the Finish calls here and in the dialogs do.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back is resolved by state: unsent edits lead to the upload prompt, an uploaded but unapplied
// configuration leads to the apply prompt, and otherwise the screen closes.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_bmodified==anywheresoftware.b4a.keywords.Common.True) { 
_uploadchanges();
 }else if(_buploaded==anywheresoftware.b4a.keywords.Common.True) { 
_applychanges();
 }else {
mostCurrent._activity.Finish();
 };
return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
/**
 * Asks whether to apply the uploaded settings. Yes shows progress, routes the reply to
 * ApplyResponse and sends the CFG APPLY command. No warns that the changes are lost at the next
 * reset and closes. Cancel leaves the screen and both flags as they were.
 */
public static String  _applychanges() throws Exception{
Bitmap _bmp = null;
int _answer = 0;
// A null bitmap gives the dialog no icon.
_bmp = (Bitmap) anywheresoftware.b4a.keywords.Common.Null;
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Make Vibration changes persistent (CFG APPLY)?"),BA.ObjectToCharSequence("CFG APPLY"),"Yes","Cancel","No",_bmp,mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("CFG APPLY in progress"));
// The callback is registered before the command is written, so the device's answer reaches
// ApplyResponse.
mostCurrent._starter._setcallback(getObject(),"ApplyResponse");
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_apply));
 }else if(_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Changes will be discarded at next reset!"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No Action Taken"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Any non-zero RC counts as failure; the screen stays open and _buploaded stays true, so Back
 * offers the apply again. RC 0 clears the flag and closes.
 */
public static String  _applyresponse(com.cyrivia.btconsole.utilities._btresponse _resp) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_resp.RC!=0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Config Apply failed"),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Config Apply OK"),anywheresoftware.b4a.keywords.Common.True);
_buploaded = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Follows the same state-based choice as the Back key.
 */
public static String  _back_btn_click() throws Exception{
if (_bmodified==anywheresoftware.b4a.keywords.Common.True) { 
_uploadchanges();
 }else if(_buploaded==anywheresoftware.b4a.keywords.Common.True) { 
_applychanges();
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Fills every control with defaults and marks the screen modified without sending anything: pre 1,
 * min 2, max 10, rearm 2, frequency index 2 (4000), acceleration index 2 (8), peak span 300,
 * filter index 15 (GEOPHONE), and a threshold of 5 on each axis, enabled. The statics are updated
 * too, so a later failed validation falls back to these values.
 */
public static String  _dfltbtn_click() throws Exception{
_presecs = 1;
_minsecs = 2;
_maxsecs = 10;
_reasecs = 2;
mostCurrent._prefld.setText(BA.ObjectToCharSequence(1));
mostCurrent._minfld.setText(BA.ObjectToCharSequence(2));
mostCurrent._maxfld.setText(BA.ObjectToCharSequence(10));
mostCurrent._rearmsecsfld.setText(BA.ObjectToCharSequence(2));
mostCurrent._freqspin.setSelectedIndex(2);
mostCurrent._accspin.setSelectedIndex(2);
mostCurrent._peakspanfld.setText(BA.ObjectToCharSequence(300));
mostCurrent._filterspin.setSelectedIndex(15);
mostCurrent._longfld.setText(BA.ObjectToCharSequence(5));
mostCurrent._longcb.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._transfld.setText(BA.ObjectToCharSequence(5));
mostCurrent._transcb.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._vertfld.setText(BA.ObjectToCharSequence(5));
mostCurrent._vertcb.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._capturecb.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._orientcb.setChecked(anywheresoftware.b4a.keywords.Common.False);
_bmodified = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * A non-zero RC hides progress, shows the error for that command and closes the screen. Otherwise
 * the reply's CMD picks which control to fill and which get command to send next. Timing replies
 * are parsed with Double.parseDouble and truncated, so "2.0" stores 2, and text that is not a
 * number throws. Reading never changes _bmodified.
 */
public static String  _getresponse(com.cyrivia.btconsole.utilities._btresponse _resp) throws Exception{
if (_resp.RC!=0) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._utilities._showerror(mostCurrent.activityBA,_resp.CMD,_resp.RC);
mostCurrent._activity.Finish();
 }else {
 // each answer fills its field and requests the next setting in turn
switch (BA.switchObjectToInt(_resp.CMD,mostCurrent._constants._bt_cfg_get_set_vibr_flg_raw,mostCurrent._constants._bt_cfg_get_set_vibr_flg_orient,mostCurrent._constants._bt_cfg_get_set_vibr_flg_alt_x,mostCurrent._constants._bt_cfg_get_set_vibr_flg_alt_y,mostCurrent._constants._bt_cfg_get_set_vibr_flg_alt_z,mostCurrent._constants._bt_cfg_get_set_vibr_pre_sec,mostCurrent._constants._bt_cfg_get_set_vibr_min_sec,mostCurrent._constants._bt_cfg_get_set_vibr_max_sec,mostCurrent._constants._bt_cfg_get_set_vibr_rea_sec,mostCurrent._constants._bt_cfg_get_set_vibr_peak_span,mostCurrent._constants._bt_cfg_get_set_vibr_samp_freq,mostCurrent._constants._bt_cfg_get_set_vibr_acc_scale,mostCurrent._constants._bt_cfg_get_set_vibr_filter,mostCurrent._constants._bt_cfg_get_set_vibr_ppv_max_x,mostCurrent._constants._bt_cfg_get_set_vibr_ppv_max_y,mostCurrent._constants._bt_cfg_get_set_vibr_ppv_max_z)) {
case 0: {
// Only the exact text "True" checks the box, so "true" or "1" leaves it unchecked.
if ((_resp.data).equals("True")) { 
mostCurrent._capturecb.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._capturecb.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_flg_orient));
 break; }
case 1: {
if ((_resp.data).equals("True")) { 
mostCurrent._orientcb.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._orientcb.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_flg_alt_x));
 break; }
case 2: {
if ((_resp.data).equals("True")) { 
mostCurrent._longcb.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._longcb.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_flg_alt_y));
 break; }
case 3: {
if ((_resp.data).equals("True")) { 
mostCurrent._transcb.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._transcb.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_flg_alt_z));
 break; }
case 4: {
if ((_resp.data).equals("True")) { 
mostCurrent._vertcb.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._vertcb.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_pre_sec));
 break; }
case 5: {
mostCurrent._prefld.setText(BA.ObjectToCharSequence(_resp.data));
_presecs = (int)(Double.parseDouble(_resp.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_min_sec));
 break; }
case 6: {
mostCurrent._minfld.setText(BA.ObjectToCharSequence(_resp.data));
_minsecs = (int)(Double.parseDouble(_resp.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_max_sec));
 break; }
case 7: {
mostCurrent._maxfld.setText(BA.ObjectToCharSequence(_resp.data));
_maxsecs = (int)(Double.parseDouble(_resp.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_rea_sec));
 break; }
case 8: {
mostCurrent._rearmsecsfld.setText(BA.ObjectToCharSequence(_resp.data));
_reasecs = (int)(Double.parseDouble(_resp.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_peak_span));
 break; }
case 9: {
mostCurrent._peakspanfld.setText(BA.ObjectToCharSequence(_resp.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_samp_freq));
 break; }
case 10: {
// The reply text is handed to the utilities helper to pick the frequency spinner's entry.
mostCurrent._utilities._setspinitem(mostCurrent.activityBA,mostCurrent._freqspin,_resp.data);
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_acc_scale));
 break; }
case 11: {
mostCurrent._utilities._setspinitem(mostCurrent.activityBA,mostCurrent._accspin,_resp.data);
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_filter));
 break; }
case 12: {
// The filter reply is an index into the seventeen-entry list; "15" or "15.0" both select GEOPHONE.
mostCurrent._filterspin.setSelectedIndex((int)(Double.parseDouble(_resp.data)));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_ppv_max_x));
 break; }
case 13: {
mostCurrent._longfld.setText(BA.ObjectToCharSequence(_resp.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_ppv_max_y));
 break; }
case 14: {
mostCurrent._transfld.setText(BA.ObjectToCharSequence(_resp.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_ppv_max_z));
 break; }
// The sixteenth reply ends the read chain: progress closes and Update becomes usable.
case 15: {
mostCurrent._vertfld.setText(BA.ObjectToCharSequence(_resp.data));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._updatebtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
 };
return "";
}
/**
 * Runs through the globals event on every creation. It replaces each control wrapper and resets
 * both flags and the four timing values, so no edit state carries over to a new instance.
 */
public static String  _globals() throws Exception{
mostCurrent._accspin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._addresslbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._capturecb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._devicelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._filterspin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._freqspin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._longfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._maxfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._minfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._orientcb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._peakspanfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._prefld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._rearmsecsfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._refreshbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._transfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._updatebtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._back_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._vertfld = new anywheresoftware.b4a.objects.EditTextWrapper();
_buploaded = anywheresoftware.b4a.keywords.Common.False;
_bmodified = anywheresoftware.b4a.keywords.Common.False;
_presecs = 0;
_minsecs = 0;
_maxsecs = 0;
_reasecs = 0;
mostCurrent._longcb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._transcb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._vertcb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
return "";
}
/**
 * Shows the application version through the utilities helper.
 */
public static String  _logo_click() throws Exception{
mostCurrent._utilities._showversion(mostCurrent.activityBA);
return "";
}
/**
 * A failed check puts back the last accepted max, refocuses the field and moves the caret to the
 * end. A passing check stores the truncated value in _maxsecs.
 */
public static String  _maxfld_enterpressed() throws Exception{
if (_validatemaxfld()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._maxfld.setText(BA.ObjectToCharSequence(_maxsecs));
mostCurrent._maxfld.RequestFocus();
mostCurrent._maxfld.setSelectionStart(mostCurrent._maxfld.getText().length());
 }else {
_maxsecs = (int)(Double.parseDouble(mostCurrent._maxfld.getText()));
 };
return "";
}
/**
 * Leaving the field runs the same check as pressing Enter.
 */
public static String  _maxfld_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False) { 
_maxfld_enterpressed();};
return "";
}
/**
 * Same pattern for min seconds, restoring or storing _minsecs.
 */
public static String  _minfld_enterpressed() throws Exception{
if (_validateminfld()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._minfld.setText(BA.ObjectToCharSequence(_minsecs));
mostCurrent._minfld.RequestFocus();
mostCurrent._minfld.setSelectionStart(mostCurrent._minfld.getText().length());
 }else {
_minsecs = (int)(Double.parseDouble(mostCurrent._minfld.getText()));
 };
return "";
}
public static String  _minfld_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False) { 
_minfld_enterpressed();};
return "";
}
/**
 * Same pattern for pre seconds, restoring or storing _presecs.
 */
public static String  _prefld_enterpressed() throws Exception{
if (_validateprefld()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._prefld.setText(BA.ObjectToCharSequence(_presecs));
mostCurrent._prefld.RequestFocus();
mostCurrent._prefld.setSelectionStart(mostCurrent._prefld.getText().length());
 }else {
_presecs = (int)(Double.parseDouble(mostCurrent._prefld.getText()));
 };
return "";
}
public static String  _prefld_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False) { 
_prefld_enterpressed();};
return "";
}
/**
 * Same pattern for rearm seconds, restoring or storing _reasecs.
 */
public static String  _rearmsecsfld_enterpressed() throws Exception{
if (_validaterearmsecsfld()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._rearmsecsfld.setText(BA.ObjectToCharSequence(_reasecs));
mostCurrent._rearmsecsfld.RequestFocus();
mostCurrent._rearmsecsfld.setSelectionStart(mostCurrent._rearmsecsfld.getText().length());
 }else {
_reasecs = (int)(Double.parseDouble(mostCurrent._rearmsecsfld.getText()));
 };
return "";
}
public static String  _rearmsecsfld_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False) { 
_rearmsecsfld_enterpressed();};
return "";
}
/**
 * Registers GetResponse, shows progress and asks for the raw-capture flag, the first of the
 * sixteen settings that GetResponse then requests one by one.
 */
public static String  _refreshbtn_click() throws Exception{
mostCurrent._starter._setcallback(getObject(),"GetResponse");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Retrieving Vibration Settings"));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_flg_raw));
return "";
}
/**
 * A non-zero RC hides progress, shows the error and closes. Otherwise each acknowledged CMD sends
 * the next command as "<command>,<value>". Checkboxes send True or False, edit fields send their
 * raw text, the frequency and acceleration spinners send the selected item's text, and the filter
 * sends its index.
 */
public static String  _setresponse(com.cyrivia.btconsole.utilities._btresponse _resp) throws Exception{
if (_resp.RC!=0) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._utilities._showerror(mostCurrent.activityBA,_resp.CMD,_resp.RC);
mostCurrent._activity.Finish();
 }else {
 // each acknowledgement sends the next setting in turn
switch (BA.switchObjectToInt(_resp.CMD,mostCurrent._constants._bt_cfg_get_set_vibr_flg_raw,mostCurrent._constants._bt_cfg_get_set_vibr_flg_orient,mostCurrent._constants._bt_cfg_get_set_vibr_flg_alt_x,mostCurrent._constants._bt_cfg_get_set_vibr_flg_alt_y,mostCurrent._constants._bt_cfg_get_set_vibr_flg_alt_z,mostCurrent._constants._bt_cfg_get_set_vibr_pre_sec,mostCurrent._constants._bt_cfg_get_set_vibr_min_sec,mostCurrent._constants._bt_cfg_get_set_vibr_max_sec,mostCurrent._constants._bt_cfg_get_set_vibr_rea_sec,mostCurrent._constants._bt_cfg_get_set_vibr_peak_span,mostCurrent._constants._bt_cfg_get_set_vibr_samp_freq,mostCurrent._constants._bt_cfg_get_set_vibr_acc_scale,mostCurrent._constants._bt_cfg_get_set_vibr_filter,mostCurrent._constants._bt_cfg_get_set_vibr_ppv_max_x,mostCurrent._constants._bt_cfg_get_set_vibr_ppv_max_y,mostCurrent._constants._bt_cfg_get_set_vibr_ppv_max_z)) {
case 0: {
if (mostCurrent._orientcb.getChecked()) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_flg_orient)+",True");
 }else {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_flg_orient)+",False");
 };
 break; }
case 1: {
if (mostCurrent._longcb.getChecked()) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_flg_alt_x)+",True");
 }else {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_flg_alt_x)+",False");
 };
 break; }
case 2: {
if (mostCurrent._transcb.getChecked()) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_flg_alt_y)+",True");
 }else {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_flg_alt_y)+",False");
 };
 break; }
case 3: {
if (mostCurrent._vertcb.getChecked()) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_flg_alt_z)+",True");
 }else {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_flg_alt_z)+",False");
 };
 break; }
case 4: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_pre_sec)+","+mostCurrent._prefld.getText());
 break; }
case 5: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_min_sec)+","+mostCurrent._minfld.getText());
 break; }
case 6: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_max_sec)+","+mostCurrent._maxfld.getText());
 break; }
case 7: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_rea_sec)+","+mostCurrent._rearmsecsfld.getText());
 break; }
case 8: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_peak_span)+","+mostCurrent._peakspanfld.getText());
 break; }
case 9: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_samp_freq)+","+mostCurrent._freqspin.getSelectedItem());
 break; }
case 10: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_acc_scale)+","+mostCurrent._accspin.getSelectedItem());
 break; }
case 11: {
// The filter goes out as the list index, matching what GetResponse reads back.
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_filter)+","+BA.NumberToString(mostCurrent._filterspin.getSelectedIndex()));
 break; }
case 12: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_ppv_max_x)+","+mostCurrent._longfld.getText());
 break; }
case 13: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_ppv_max_y)+","+mostCurrent._transfld.getText());
 break; }
case 14: {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_ppv_max_z)+","+mostCurrent._vertfld.getText());
 break; }
// The last acknowledgement closes progress and moves the state from modified to uploaded, so Back
// now offers CFG APPLY.
case 15: {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_bmodified = anywheresoftware.b4a.keywords.Common.False;
_buploaded = anywheresoftware.b4a.keywords.Common.True;
 break; }
}
;
 };
return "";
}
/**
 * All four timing checks must pass. The && chain stops at the first failure, so only that field's
 * toast is shown. On failure any progress dialog, such as the one the upload prompt opens, is
 * closed. On success the raw-capture flag is sent first with SetResponse as the callback.
 */
public static String  _updatebtn_click() throws Exception{
if (_validateprefld()==anywheresoftware.b4a.keywords.Common.True && _validateminfld()==anywheresoftware.b4a.keywords.Common.True && _validatemaxfld()==anywheresoftware.b4a.keywords.Common.True && _validaterearmsecsfld()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._starter._setcallback(getObject(),"SetResponse");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Sending Vibration Settings"));
if (mostCurrent._capturecb.getChecked()) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_flg_raw)+",True");
 }else {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_vibr_flg_raw)+",False");
 };
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
return "";
}
/**
 * Asks whether to send unsent edits. Yes shows progress and runs the Update path, No discards the
 * edits and closes, and Cancel leaves everything as it was.
 */
public static String  _uploadchanges() throws Exception{
Bitmap _bmp = null;
int _answer = 0;
_bmp = (Bitmap) anywheresoftware.b4a.keywords.Common.Null;
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("You made changes! Send to the device?"),BA.ObjectToCharSequence("Upload Changes"),"Yes","Cancel","No",_bmp,mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Upload in progress"));
_updatebtn_click();
 }else if(_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Changes discarded!"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No Action Taken"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * The upper limit depends on the frequency index: index 0 allows the full maximum recording time,
 * index 1 half and any other index a quarter, truncated. For example, a constant of 60 gives 60,
 * 30 and 15. Values from 2 up to that limit, inclusive, pass. The field text is truncated after
 * parsing, so "12.9" is checked as 12.
 */
public static boolean  _validatemaxfld() throws Exception{
int _maxcomp = 0;
_maxcomp = 0;
 // the longest recording shrinks as the sampling frequency rises
switch (BA.switchObjectToInt(mostCurrent._freqspin.getSelectedIndex(),0,1)) {
case 0: {
_maxcomp = mostCurrent._constants._bt_max_rec_secs;
 break; }
case 1: {
_maxcomp = (int) (mostCurrent._constants._bt_max_rec_secs/(double)2);
 break; }
default: {
_maxcomp = (int) (mostCurrent._constants._bt_max_rec_secs/(double)4);
 break; }
}
;
if ((int)(Double.parseDouble(mostCurrent._maxfld.getText()))>_maxcomp || (int)(Double.parseDouble(mostCurrent._maxfld.getText()))<2) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Max Secs must be > 2 and less than "+BA.NumberToString(_maxcomp)),anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static boolean  _validateminfld() throws Exception{
// Passes when pre + min does not exceed max and min is at least 1. Pre 1, min 2, max 10 gives 3 ≤
// 10 and passes; pre 5, min 6, max 10 gives 11 and fails.
if ((int)(Double.parseDouble(mostCurrent._maxfld.getText()))<(int)(Double.parseDouble(mostCurrent._prefld.getText()))+(int)(Double.parseDouble(mostCurrent._minfld.getText())) || (int)(Double.parseDouble(mostCurrent._minfld.getText()))<1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Pre + Min cannot exceed Max and Min must be > 1"),anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static boolean  _validateprefld() throws Exception{
// Uses the same sum rule as the min check, plus an upper bound of 30 on pre; pre has no lower
// bound here. Pre 31 fails even when max is large.
if ((int)(Double.parseDouble(mostCurrent._maxfld.getText()))<(int)(Double.parseDouble(mostCurrent._prefld.getText()))+(int)(Double.parseDouble(mostCurrent._minfld.getText())) || (int)(Double.parseDouble(mostCurrent._prefld.getText()))> 30) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Pre + Min cannot exceed Max and Pre cannot exceed "+BA.NumberToString(30)),anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static boolean  _validaterearmsecsfld() throws Exception{
// Accepts 0 to 30 seconds inclusive.
if ((int)(Double.parseDouble(mostCurrent._rearmsecsfld.getText()))>30 || (int)(Double.parseDouble(mostCurrent._rearmsecsfld.getText()))<0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Min rearm is 0 and Max is "+BA.NumberToString(30)+" seconds"),anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
/**
 * The pause, resume and process-globals handlers do nothing beyond returning.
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
