/*
 * Runs a screen that sets up a manual vibration sample, sends it as a comma-separated command
 * through the starter module, shows the values returned, and can print them. The lifecycle methods
 * at the top build a process-wide BA on first launch and poll until the first layout pass is done.
 * They then raise globals, activity_create and activity_resume in that order, and those events
 * reach the static underscore methods further down. Every handler reaches views through the static
 * mostCurrent, so it must run while an instance is current. Spinner choices, checkboxes and
 * remarks go to a seven-entry list file, saved before each command, print or exit and restored on
 * Create. Replies arrive in CmdResponse, which starter calls after SetCallBack.
 */
package com.cyrivia.btconsole;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static fields here outlive any one instance. A recreated activity sees mostCurrent, processBA,
 * isFirst and previousOne as the last instance left them, while layout, activityBA and _activity
 * belong to each instance.
 */
public class samplevibr extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. Static event
	 * handlers dereference it without a check, so they must only run while an instance is current.
	 */
	public static samplevibr mostCurrent;
	/**
	 * Reset to false by every onCreate and set by WaitForLayout once the root layout has a width.
	 * Stale or repeated poll runs check it so afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first afterFirstLayout of the process finishes. It is passed to
	 * activity_create as FirstTime and gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once, by the first onCreate in the process, and reused by later instances. Each
	 * instance builds its own activityBA on top of it in afterFirstLayout.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak, so remembering a paused, non-finishing instance does not keep it alive. The next
     * onCreate finishes it if it still exists, and onDestroy clears the field.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and the BA
     * unpaused.
     */
    public static boolean dontPause;
	/**
	 * Null means not looked up yet. onKeyDown stores the subExists answer here on the first key
	 * press so later presses skip the lookup; onKeyUpSubExist below works the same way for
	 * activity_keyup.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// A null processBA marks the first instance in this process. Only then are hook subs
		// loaded and the device scale set from the display density.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.cyrivia.btconsole", "com.cyrivia.btconsole.samplevibr");
			 processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A later instance finishes the one onPause remembered, unless it was collected or is
			// this same object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (samplevibr).");
				p.finish();
			}
		}
        // The BA stays paused until afterFirstLayout or a ResumeMessage calls
        // setActivityPaused(false).
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android requires window features before content is added, so these requests must stay
		// ahead of setContentView. Both constants are final, so the no-title and fullscreen
		// branches always run.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
        // The shared activity BA reference stays null until afterFirstLayout stores a weak
        // reference to this instance's BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared before the poll is created so a flag left true by an earlier instance cannot
		// make WaitForLayout skip this one.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is posted here only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls on the shared handler every 5 ms until the root layout reports a non-zero width. It
	 * then copies the measured height and width into the layout params as fixed pixel sizes and
	 * calls afterFirstLayout on the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Exits for runs that are no longer needed: layout already handled, or no current
			// instance after a pause.
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// Width zero means no layout pass has happened yet. The run re-posts itself and
			// returns, so it keeps polling until a measure arrives.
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
	 * Creates the per-instance BA and activity wrapper, then raises the globals, activity_create
	 * and activity_resume events. The first check drops calls for an instance that another
	 * onCreate has already replaced.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.cyrivia.btconsole", "com.cyrivia.btconsole.samplevibr");
        
        // Weak, so the process BA does not keep this instance alive after it is destroyed.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first creation. CREATE passes the BA objects
        // and the activity, and the wrapper is then set up again against activityBA.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cyrivia.btconsole.samplevibr", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come from main through reflection before this screen's globals, so both
        // are in place when activity_create runs.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (samplevibr) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared right after Create, so later creations in the same process see FirstTime false.
		isFirst = false;
		// activity_create runs screen code that may start or pause another instance. If
		// mostCurrent changed, the resume steps below are skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (samplevibr) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection on SDK 11 and above so the menu is rebuilt from items added during
        // Create. Any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Creates the list on first use and keeps items in insertion order, which is the order
	 * onCreateOptionsMenu adds them.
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
            // Enables the action bar home button by reflection, but only when an
            // activity_actionbarhomeclick sub exists. Reflection errors are printed and the menu
            // is built anyway.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over the menu completely, and menuItems is not used.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false with no items tells Android not to show a menu.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar get setShowAsAction called by reflection on SDK 11
                    // and above; others stay in the overflow menu.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased with BA.cul, so a click raises the lowercase name plus
            // _click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
     // Only this fixed item id is routed to activity_actionbarhomeclick and reported as handled.
     // Every other id goes to the default handling.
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
    // The hook's answer is ignored, and true is always returned so the menu is shown.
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
       // Raised only when the sub exists, so screens without it pay nothing per focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Holds the lowercased event name. Each click raises name_click with the item title as sender
	 * and reports the click as handled.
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
     * Returns the class itself. samp_btn_click and the reset flow pass it to starter.SetCallBack
     * as the target that CmdResponse is called on.
     */
    public static Class<?> getObject() {
		return samplevibr.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Hooks get the first chance, and returning true consumes the key before activity_keypress
        // is consulted.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and above, Back is reported as handled at once and its handler runs from a
			// posted message, which may finish the activity later. Other keys run synchronously
			// and fall through to super only when runDirectly returns false.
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
	/**
	 * Raises activity_keypress and turns its answer into a consumed flag. A null or true result
	 * consumes the key. A false result for Back finishes the activity here; a false result for any
	 * other key returns false. With _activity_keypress, Back returns True after saving and
	 * finishing, so nothing more happens here. A volume key returns False, so onKeyDown passes it
	 * to super.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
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
        // Same pattern as onKeyDown, without delayed Back handling. A null or true result from
        // activity_keyup consumes the release.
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
		// Storing the new intent makes later getIntent calls return it instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when pause comes before afterFirstLayout ran, so no pause event is
        // raised for a screen that never finished Create.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event. isDismissing is reset at the
		// end of this method and again in onResume.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (samplevibr) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (samplevibr) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks the BA paused and clears mostCurrent. After this, static
        // handlers that dereference mostCurrent must not run until onResume sets it again.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Remembered only when not finishing, so a later onCreate can finish this instance. A
        // finishing instance leaves previousOne unchanged.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    public void onDestroy() {
        super.onDestroy();
        // Cleared whichever instance it pointed to, so a destroyed activity is never finished
        // again by the next onCreate.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting defers the resume event until after onResume returns. ResumeMessage drops it
        	// if another instance has become current by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Keeps only a weak reference to the instance that posted it. It unpauses the BA and raises
     * activity_resume only if that instance is still mostCurrent when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            samplevibr current = mostCurrent;
			// A pause in between clears mostCurrent, and a newer instance replaces it. Either way
			// the stale message does nothing.
			if (current == null || current != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (samplevibr) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result is given to processBA first. The hook then gets only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which resets this screen's view wrappers before activity_create
	 * runs.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission, with true when the matching grant
        // result equals 0. The loop relies on permissions and grantResults having the same length.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Looks up the package's main class by name and calls its initializeProcessGlobals through
 * reflection. Any failure is rethrown as a RuntimeException, which stops afterFirstLayout before
 * activity_create.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
}
public anywheresoftware.b4a.keywords.Common __c = null;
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
public com.cyrivia.btconsole.manhist _manhist = null;
public com.cyrivia.btconsole.mansamp _mansamp = null;
public com.cyrivia.btconsole.mantrig _mantrig = null;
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
 * View wrappers for the SampVibr screen. _globals gives each a new wrapper per creation, and every
 * static handler reaches them through mostCurrent.
 */
public anywheresoftware.b4a.objects.SpinnerWrapper _accspin = null;
public anywheresoftware.b4a.objects.LabelWrapper _addresslbl = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _analysecb = null;
public anywheresoftware.b4a.objects.LabelWrapper _devicelabel = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _filterspin = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _freqspin = null;
public anywheresoftware.b4a.objects.LabelWrapper _hzx_fld = null;
public anywheresoftware.b4a.objects.LabelWrapper _hzy_fld = null;
public anywheresoftware.b4a.objects.LabelWrapper _hzz_fld = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _logo = null;
public anywheresoftware.b4a.objects.LabelWrapper _ppax_fld = null;
public anywheresoftware.b4a.objects.LabelWrapper _ppay_fld = null;
public anywheresoftware.b4a.objects.LabelWrapper _ppaz_fld = null;
public anywheresoftware.b4a.objects.LabelWrapper _ppdx_fld = null;
public anywheresoftware.b4a.objects.LabelWrapper _ppdy_fld = null;
public anywheresoftware.b4a.objects.LabelWrapper _ppdz_fld = null;
public anywheresoftware.b4a.objects.LabelWrapper _ppvx_fld = null;
public anywheresoftware.b4a.objects.LabelWrapper _ppvy_fld = null;
public anywheresoftware.b4a.objects.LabelWrapper _ppvz_fld = null;
public anywheresoftware.b4a.objects.ButtonWrapper _print_btn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _samp_btn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _reset_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _pvs_fld = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _secsspin = null;
public anywheresoftware.b4a.objects.LabelWrapper _timefld = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _uploadcb = null;
public anywheresoftware.b4a.objects.LabelWrapper _seqfld = null;
public anywheresoftware.b4a.objects.PanelWrapper _res_pnl = null;
public com.cyrivia.btconsole.b4xformatter _formatter = null;
public anywheresoftware.b4a.objects.EditTextWrapper _commentfld = null;
/**
 * Holds the seven saved settings in this order: secsspin, accspin, freqspin and filterspin
 * indices, upload flag, analyse flag, remarks text.
 */
public anywheresoftware.b4a.objects.collections.List _settinglist = null;
/**
 * Loads the SampVibr layout, sets the logo and device labels, and fills the four spinners before
 * GetSettings runs. That order matters because GetSettings picks saved indices in those lists.
 * With no settings file, secsspin index 2 selects 10, accspin index 2 selects 8, freqspin index 0
 * selects 1000, and filterspin index 1 selects its second entry. The result panel is shown, and
 * print stays disabled until a sample reply enables it.
 */
public static String  _activity_create(boolean _firstTime) throws Exception{
 //BA.debugLineNum = 36;BA.debugLine="Sub Activity_Create(FirstTime As Boolean)";
 //BA.debugLineNum = 37;BA.debugLine="Activity.LoadLayout(\"SampVibr\")";
mostCurrent._activity.LoadLayout("SampVibr",mostCurrent.activityBA);
 //BA.debugLineNum = 39;BA.debugLine="utilities.SetLogoDeviceInfo(devicelabel, addresslbl, logo)";
mostCurrent._utilities._setlogodeviceinfo(mostCurrent.activityBA,mostCurrent._devicelabel,mostCurrent._addresslbl,mostCurrent._logo);
 //BA.debugLineNum = 42;BA.debugLine="formatter.Initialize";
mostCurrent._formatter._initialize(processBA);
 //BA.debugLineNum = 45;BA.debugLine="secsspin.AddAll(Array As Int(2, 5, 10, 30, 60, 120))";
mostCurrent._secsspin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{2,5,10,30,60,120}));
 //BA.debugLineNum = 46;BA.debugLine="accspin.AddAll(Array As Int(2, 4, 8, 10, 20, 40))";
mostCurrent._accspin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{2,4,8,10,20,40}));
 //BA.debugLineNum = 49;BA.debugLine="freqspin.AddAll(Array As Int(1000, 2000, 4000))";
mostCurrent._freqspin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new int[]{1000,2000,4000}));
 //BA.debugLineNum = 52;BA.debugLine="filterspin.AddAll(Array As String(\"No Filter\",_";
mostCurrent._filterspin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"No Filter","ISEE Seismograph (2-250Hz)","DIN 4150-3 (1-315Hz)","DIN 4150-2 (1-80Hz)","BS7385 (1-300Hz)","AS_2187_2_2006 (2-250Hz)","ONORM_S_9012 (1-80Hz)","ISO_8569_ACC (1-300Hz)","IN1226 (1-150Hz)","NS_8176_COMFORT ((1-80Hz)","NS_8141_CONSTRUCTION (5-300Hz)","NS_8141_1 (3-400Hz)","SS_4604866_PILING (1-300Hz)","SS_025211_SHAFT (2-150Hz)","SS_4604861_COMFORT (1-80Hz)","GEOPHONE (5-500Hz)","ICPE_CIRCULAR_86 (1-150Hz)"}));
 //BA.debugLineNum = 76;BA.debugLine="GetSettings";
_getsettings();
 //BA.debugLineNum = 78;BA.debugLine="res_pnl.Visible = True";
mostCurrent._res_pnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 79;BA.debugLine="print_btn.Enabled = False";
mostCurrent._print_btn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 80;BA.debugLine="End Sub";
return "";
}
/**
 * Back saves the settings and then finishes. It returns true for Back only, so other keys get
 * their default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
 //BA.debugLineNum = 88;BA.debugLine="Sub Activity_KeyPress (KeyCode As Int) As Boolean '";
 //BA.debugLineNum = 89;BA.debugLine="If KeyCode = KeyCodes.KEYCODE_BACK Then";
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
 //BA.debugLineNum = 90;BA.debugLine="SaveSettings";
_savesettings();
 //BA.debugLineNum = 91;BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLineNum = 93;BA.debugLine="Return True";
return anywheresoftware.b4a.keywords.Common.True;
 };
// For any key but Back, runDirectly gets False and returns false, so onKeyDown calls super.
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Empty. In this file settings are saved only by Back, the back and print buttons and the sample
 * request, never on pause.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
 //BA.debugLineNum = 307;BA.debugLine="Sub Activity_Pause (UserClosed As Boolean)";
 //BA.debugLineNum = 309;BA.debugLine="End Sub";
return "";
}
/**
 * Empty, though afterFirstLayout and ResumeMessage still raise it on every resume.
 */
public static String  _activity_resume() throws Exception{
 //BA.debugLineNum = 304;BA.debugLine="Sub Activity_Resume";
 //BA.debugLineNum = 305;BA.debugLine="End Sub";
return "";
}
/**
 * Saves before finishing so the next activity_create restores the same selections through
 * GetSettings.
 */
public static String  _back_btn_click() throws Exception{
 //BA.debugLineNum = 130;BA.debugLine="Sub back_btn_Click";
_savesettings();
 //BA.debugLineNum = 131;BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 //BA.debugLineNum = 132;BA.debugLine="End Sub";
return "";
}
/**
 * Handles every reply the starter passes back after SetCallBack. A non-zero RC hides any progress
 * dialog, shows the error for that command and closes the screen. Otherwise the command is matched
 * against three constants in order, giving cases 0, 1 and 2. A command that equals none of them
 * runs no case.
 */
public static String  _cmdresponse(com.cyrivia.btconsole.utilities._btresponse _vwresponse) throws Exception{
// Assigned only in case 2, where it is replaced by the parsed reply.
com.cyrivia.btconsole.utilities._vibrsampinfo _vibrinfo = null;
 //BA.debugLineNum = 111;BA.debugLine="Private Sub CmdResponse (vwResponse As BTResponse) '";
 //BA.debugLineNum = 113;BA.debugLine="If vwResponse.RC <> 0 Then";
if (_vwresponse.RC!=0) { 
 //BA.debugLineNum = 114;BA.debugLine="ProgressDialogHide";
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 //BA.debugLineNum = 115;BA.debugLine="utilities.ShowError(vwResponse.CMD, vwResponse.RC)";
mostCurrent._utilities._showerror(mostCurrent.activityBA,_vwresponse.CMD,_vwresponse.RC);
 //BA.debugLineNum = 116;BA.debugLine="Activity.Finish";
mostCurrent._activity.Finish();
 }else {
 //BA.debugLineNum = 118;BA.debugLine="Select vwResponse.CMD";
switch (BA.switchObjectToInt(_vwresponse.CMD,mostCurrent._constants._bt_reset_sensor,mostCurrent._constants._bt_manual_vibr_samp,mostCurrent._constants._bt_manual_samp_data)) {
// Acknowledges the reset command. It hides the dialog that the reset flow opened in state 3.
case 0: {
 //BA.debugLineNum = 120;BA.debugLine="ProgressDialogHide";
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 //BA.debugLineNum = 121;BA.debugLine="ToastMessageShow(\"Reset Sensor Command Accepted\",";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Reset Sensor Command Accepted"),anywheresoftware.b4a.keywords.Common.False);
 break; }
// Shows a long toast and opens a progress dialog that stays up until a later reply hides it. That
// reply is either case 2 or an RC error.
case 1: {
 //BA.debugLineNum = 123;BA.debugLine="ToastMessageShow(\"Sample Request in Progress\", T";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Sample Request in Progress"),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 124;BA.debugLine="ProgressDialogShow(\"Waiting for the final results";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Waiting for the final results"));
 break; }
// The reply is parsed into sample fields, and each is copied into its label unchanged through
// ObjectToCharSequence. Print is enabled only when main reports a printer, and stays enabled until
// the next Create disables it again.
case 2: {
 //BA.debugLineNum = 126;BA.debugLine="Dim vibrinfo As VibrSampInfo";
_vibrinfo = new com.cyrivia.btconsole.utilities._vibrsampinfo();
 //BA.debugLineNum = 127;BA.debugLine="ProgressDialogHide";
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 //BA.debugLineNum = 128;BA.debugLine="vibrinfo = utilities.ParseVibrSampleResponse(vwR";
_vibrinfo = mostCurrent._utilities._parsevibrsampleresponse(mostCurrent.activityBA,_vwresponse);
 //BA.debugLineNum = 132;BA.debugLine="res_pnl.Visible=True";
mostCurrent._res_pnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 133;BA.debugLine="timefld.Text = utilities.GetTimeStampISO(vibrinfo";
mostCurrent._timefld.setText(BA.ObjectToCharSequence(mostCurrent._utilities._gettimestampiso(mostCurrent.activityBA,_vibrinfo.Time,anywheresoftware.b4a.keywords.Common.False)));
 //BA.debugLineNum = 134;BA.debugLine="seqfld.Text = vibrinfo.seq";
mostCurrent._seqfld.setText(BA.ObjectToCharSequence(_vibrinfo.seq));
 //BA.debugLineNum = 136;BA.debugLine="ppax_fld.Text = vibrinfo.PPAX";
mostCurrent._ppax_fld.setText(BA.ObjectToCharSequence(_vibrinfo.PPAX));
 //BA.debugLineNum = 137;BA.debugLine="ppay_fld.Text = vibrinfo.PPAY";
mostCurrent._ppay_fld.setText(BA.ObjectToCharSequence(_vibrinfo.PPAY));
 //BA.debugLineNum = 138;BA.debugLine="ppaz_fld.Text = vibrinfo.PPAZ";
mostCurrent._ppaz_fld.setText(BA.ObjectToCharSequence(_vibrinfo.PPAZ));
 //BA.debugLineNum = 140;BA.debugLine="ppvx_fld.Text = vibrinfo.PPVX";
mostCurrent._ppvx_fld.setText(BA.ObjectToCharSequence(_vibrinfo.PPVX));
 //BA.debugLineNum = 141;BA.debugLine="ppvy_fld.Text = vibrinfo.PPVY";
mostCurrent._ppvy_fld.setText(BA.ObjectToCharSequence(_vibrinfo.PPVY));
 //BA.debugLineNum = 142;BA.debugLine="ppvz_fld.Text = vibrinfo.PPVZ";
mostCurrent._ppvz_fld.setText(BA.ObjectToCharSequence(_vibrinfo.PPVZ));
 //BA.debugLineNum = 144;BA.debugLine="pvs_fld.Text = vibrinfo.PVS";
mostCurrent._pvs_fld.setText(BA.ObjectToCharSequence(_vibrinfo.PVS));
 //BA.debugLineNum = 146;BA.debugLine="hzx_fld.Text = vibrinfo.HZX";
mostCurrent._hzx_fld.setText(BA.ObjectToCharSequence(_vibrinfo.HZX));
 //BA.debugLineNum = 147;BA.debugLine="hzy_fld.Text = vibrinfo.HZY";
mostCurrent._hzy_fld.setText(BA.ObjectToCharSequence(_vibrinfo.HZY));
 //BA.debugLineNum = 148;BA.debugLine="hzz_fld.Text = vibrinfo.HZZ";
mostCurrent._hzz_fld.setText(BA.ObjectToCharSequence(_vibrinfo.HZZ));
 //BA.debugLineNum = 150;BA.debugLine="ppdx_fld.Text = vibrinfo.PPDX";
mostCurrent._ppdx_fld.setText(BA.ObjectToCharSequence(_vibrinfo.PPDX));
 //BA.debugLineNum = 151;BA.debugLine="ppdy_fld.Text = vibrinfo.PPDY";
mostCurrent._ppdy_fld.setText(BA.ObjectToCharSequence(_vibrinfo.PPDY));
 //BA.debugLineNum = 152;BA.debugLine="ppdz_fld.Text = vibrinfo.PPDZ";
mostCurrent._ppdz_fld.setText(BA.ObjectToCharSequence(_vibrinfo.PPDZ));
 //BA.debugLineNum = 155;BA.debugLine="If main.print.bHasPrinter Then";
if (mostCurrent._main._print._bhasprinter) { 
 //BA.debugLineNum = 156;BA.debugLine="print_btn.Enabled = True";
mostCurrent._print_btn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
}
;
 };
 //BA.debugLineNum = 159;BA.debugLine="End Sub";
return "";
}
/**
 * Restores the seven entries that SaveSettings writes, in the same order. Numeric entries go
 * through ObjectToNumber, and only a value of exactly 1 checks a box. If the file is missing, the
 * defaults are indices 2, 2, 0 and 1, upload off, analyse on and empty remarks. For example, a
 * saved list 3,1,2,0,1,0,"x" selects 30, 4, 4000 and No Filter, checks upload and clears analyse.
 */
public static String  _getsettings() throws Exception{
 //BA.debugLineNum = 96;BA.debugLine="Sub GetSettings";
 //BA.debugLineNum = 98;BA.debugLine="If File.Exists(main.DataDir, main.vibrSampleSettin";
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._datadir,mostCurrent._main._vibrsamplesettingfile)) { 
 //BA.debugLineNum = 99;BA.debugLine="settinglist = File.ReadList(main.DataDir, main.vib";
mostCurrent._settinglist = anywheresoftware.b4a.keywords.Common.File.ReadList(mostCurrent._main._datadir,mostCurrent._main._vibrsamplesettingfile);
 //BA.debugLineNum = 100;BA.debugLine="secsspin.SelectedIndex=settinglist.Get(0)";
mostCurrent._secsspin.setSelectedIndex((int)(BA.ObjectToNumber(mostCurrent._settinglist.Get((int)(0)))));
 //BA.debugLineNum = 101;BA.debugLine="accspin.SelectedIndex=settinglist.Get(1)";
mostCurrent._accspin.setSelectedIndex((int)(BA.ObjectToNumber(mostCurrent._settinglist.Get((int)(1)))));
 //BA.debugLineNum = 102;BA.debugLine="freqspin.SelectedIndex=settinglist.Get(2)";
mostCurrent._freqspin.setSelectedIndex((int)(BA.ObjectToNumber(mostCurrent._settinglist.Get((int)(2)))));
 //BA.debugLineNum = 103;BA.debugLine="filterspin.SelectedIndex=settinglist.Get(3)";
mostCurrent._filterspin.setSelectedIndex((int)(BA.ObjectToNumber(mostCurrent._settinglist.Get((int)(3)))));
 //BA.debugLineNum = 104;BA.debugLine="If 1 = settinglist.Get(4) Then";
if (1==BA.ObjectToNumber(mostCurrent._settinglist.Get((int)(4)))) { 
 //BA.debugLineNum = 105;BA.debugLine="uploadcb.Checked= True";
mostCurrent._uploadcb.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
 //BA.debugLineNum = 107;BA.debugLine="uploadcb.Checked = False";
mostCurrent._uploadcb.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLineNum = 109;BA.debugLine="If 1 = settinglist.Get(5) Then";
if (1==BA.ObjectToNumber(mostCurrent._settinglist.Get((int)(5)))) { 
 //BA.debugLineNum = 110;BA.debugLine="analysecb.Checked= True";
mostCurrent._analysecb.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
 //BA.debugLineNum = 112;BA.debugLine="analysecb.Checked = False";
mostCurrent._analysecb.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLineNum = 114;BA.debugLine="commentfld.Text = settinglist.Get(6)";
mostCurrent._commentfld.setText(BA.ObjectToCharSequence(mostCurrent._settinglist.Get((int)(6))));
 }else {
 //BA.debugLineNum = 117;BA.debugLine="secsspin.SelectedIndex=2";
mostCurrent._secsspin.setSelectedIndex((int)(2));
 //BA.debugLineNum = 118;BA.debugLine="accspin.SelectedIndex=2";
mostCurrent._accspin.setSelectedIndex((int)(2));
 //BA.debugLineNum = 119;BA.debugLine="freqspin.SelectedIndex=0";
mostCurrent._freqspin.setSelectedIndex((int)(0));
 //BA.debugLineNum = 120;BA.debugLine="filterspin.SelectedIndex=1";
mostCurrent._filterspin.setSelectedIndex((int)(1));
 //BA.debugLineNum = 121;BA.debugLine="uploadcb.Checked = False";
mostCurrent._uploadcb.setChecked(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 122;BA.debugLine="analysecb.Checked = True";
mostCurrent._analysecb.setChecked(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 123;BA.debugLine="commentfld.Text = \"\"";
mostCurrent._commentfld.setText(BA.ObjectToCharSequence(""));
 };
 //BA.debugLineNum = 125;BA.debugLine="End Sub";
return "";
}
/**
 * Gives every view field a new wrapper and settinglist an uninitialized List. SaveSettings
 * initializes it before adding, and GetSettings replaces it with the list read from file.
 */
public static String  _globals() throws Exception{
 //BA.debugLineNum = 12;BA.debugLine="Sub Globals";
mostCurrent._addresslbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._devicelabel = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 14;BA.debugLine="Private secsspin As Spinner";
mostCurrent._secsspin = new anywheresoftware.b4a.objects.SpinnerWrapper();
 //BA.debugLineNum = 15;BA.debugLine="Private accspin As Spinner";
mostCurrent._accspin = new anywheresoftware.b4a.objects.SpinnerWrapper();
 //BA.debugLineNum = 17;BA.debugLine="Private freqspin As Spinner";
mostCurrent._freqspin = new anywheresoftware.b4a.objects.SpinnerWrapper();
 //BA.debugLineNum = 18;BA.debugLine="Private filterspin As Spinner";
mostCurrent._filterspin = new anywheresoftware.b4a.objects.SpinnerWrapper();
 //BA.debugLineNum = 26;BA.debugLine="Private uploadcb As CheckBox";
mostCurrent._uploadcb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
 //BA.debugLineNum = 28;BA.debugLine="Private analysecb As CheckBox";
mostCurrent._analysecb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
 //BA.debugLineNum = 29;BA.debugLine="Private print_btn As Button";
mostCurrent._print_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 30;BA.debugLine="Private samp_btn As Button";
mostCurrent._samp_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 32;BA.debugLine="Private reset_btn As Button";
mostCurrent._reset_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 33;BA.debugLine="Private timefld, pvs_fld, seqfld As Label";
mostCurrent._timefld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pvs_fld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._seqfld = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 34;BA.debugLine="Private ppax_fld, ppay_fld, ppaz_fld As Label";
mostCurrent._ppax_fld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ppay_fld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ppaz_fld = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 35;BA.debugLine="Private ppdx_fld, ppdy_fld, ppdz_fld As Label";
mostCurrent._ppdx_fld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ppdy_fld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ppdz_fld = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 36;BA.debugLine="Private ppvx_fld, ppvy_fld, ppvz_fld As Label";
mostCurrent._ppvx_fld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ppvy_fld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ppvz_fld = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 37;BA.debugLine="Private hzx_fld, hzy_fld, hzz_fld As Label";
mostCurrent._hzx_fld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._hzy_fld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._hzz_fld = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 40;BA.debugLine="Private res_pnl As Panel";
mostCurrent._res_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 44;BA.debugLine="Private formatter As B4XFormatter";
mostCurrent._formatter = new com.cyrivia.btconsole.b4xformatter();
 //BA.debugLineNum = 46;BA.debugLine="Private commentfld As EditText";
mostCurrent._commentfld = new anywheresoftware.b4a.objects.EditTextWrapper();
 //BA.debugLineNum = 48;BA.debugLine="Private settinglist As List";
mostCurrent._settinglist = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 49;BA.debugLine="Private logo As ImageView";
mostCurrent._logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 52;BA.debugLine="End Sub";
return "";
}
/**
 * A tap on the logo shows the version information from utilities.
 */
public static String  _logo_click() throws Exception{
 //BA.debugLineNum = 161;BA.debugLine="Private Sub Logo_Click";
 //BA.debugLineNum = 162;BA.debugLine="utilities.ShowVersion";
mostCurrent._utilities._showversion(mostCurrent.activityBA);
 //BA.debugLineNum = 163;BA.debugLine="End Sub";
return "";
}
/**
 * Empty body. The reset flow receives this event's result through Wait For in
 * ResumableSub_reset_btn_Click.
 */
public static void  _msgbox_result(int _result) throws Exception{
 //BA.debugLineNum = 306;BA.debugLine="Private Sub msgbox_result(result As Int)";
 //BA.debugLineNum = 307;BA.debugLine="End Sub";
}
/**
 * Saves settings first, then stops with a toast if main reports no printer. Otherwise it builds
 * the ticket from control strings and text in constants, the time and sequence labels, and three
 * rows of three axes. It adds PVS, then remarks only when the comment field is not empty. Each
 * value comes from label text through Double.parseDouble, so a label that does not hold a number
 * throws NumberFormatException and nothing is printed. The finished buffer is written and flushed
 * in one call each.
 */
public static String  _print_btn_click() throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _printbuffer = null;
String _ppax = "";
String _ppay = "";
String _ppaz = "";
String _ppvx = "";
String _ppvy = "";
String _ppvz = "";
String _hzx = "";
String _hzy = "";
String _hzz = "";
String _pvs = "";
com.cyrivia.btconsole.b4xformatter._b4xformatdata _df = null;
int _i = 0;
 //BA.debugLineNum = 166;BA.debugLine="Private Sub print_btn_Click";
 //BA.debugLineNum = 167;BA.debugLine="Dim df As B4XFormatData : df = formatter.GetDefau";
_df = mostCurrent._formatter._getdefaultformat();
 //BA.debugLineNum = 169;BA.debugLine="SaveSettings";
_savesettings();
 //BA.debugLineNum = 171;BA.debugLine="If Not(main.print.bHasPrinter) Then";
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._main._print._bhasprinter)) { 
 //BA.debugLineNum = 172;BA.debugLine="ToastMessageShow(\"No printer detected\", True)";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No printer detected"),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 173;BA.debugLine="Return";
if (true) return "";
 };
 //BA.debugLineNum = 176;BA.debugLine="df.MaximumFractions=3";
_df.MaximumFractions = 3;
 //BA.debugLineNum = 177;BA.debugLine="df.MinimumFractions=3";
_df.MinimumFractions = 3;
 //BA.debugLineNum = 178;BA.debugLine="df.MinimumIntegers=3";
_df.MinimumIntegers = 3;
 //BA.debugLineNum = 179;BA.debugLine="df.IntegerPaddingChar=\" \"";
_df.IntegerPaddingChar = " ";
 //BA.debugLineNum = 183;BA.debugLine="Dim printbuffer As StringBuilder";
_printbuffer = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
 //BA.debugLineNum = 184;BA.debugLine="printbuffer.Initialize";
_printbuffer.Initialize();
 //BA.debugLineNum = 186;BA.debugLine="printbuffer.Append(Chr(0x1D)&\"!\"&Chr(0)) 'char siz";
_printbuffer.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(0x1d))+"!"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(0)));
 //BA.debugLineNum = 188;BA.debugLine="printbuffer.Append(constants.TXT_ALIGN_CT & \"Manua";
_printbuffer.Append(mostCurrent._constants._txt_align_ct+"Manual Vibration Sample"+mostCurrent._constants._ctl_cr_lf);
 //BA.debugLineNum = 189;BA.debugLine="printbuffer.Append(constants.TXT_ALIGN_LT)";
_printbuffer.Append(mostCurrent._constants._txt_align_lt);
 //BA.debugLineNum = 192;BA.debugLine="printbuffer.Append(\"Time\t   : \" & timefld.Text & con";
_printbuffer.Append("Time\t   : "+mostCurrent._timefld.getText()+mostCurrent._constants._ctl_cr_lf);
 //BA.debugLineNum = 193;BA.debugLine="printbuffer.Append(\"Seq \t   : \" & seqfld.Text & con";
_printbuffer.Append("Seq \t   : "+mostCurrent._seqfld.getText()+mostCurrent._constants._ctl_cr_lf);
 //BA.debugLineNum = 194;BA.debugLine="printbuffer.Append(\"            Long    Tran    V";
_printbuffer.Append("            Long    Tran    Vert"+mostCurrent._constants._ctl_cr_lf);
 //BA.debugLineNum = 195;BA.debugLine="Dim ppax As String = utilities.FormatDouble(ppax_";
_ppax = mostCurrent._utilities._formatdouble(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._ppax_fld.getText())),7,1,3,3);
 //BA.debugLineNum = 196;BA.debugLine="Dim ppay As String = utilities.FormatDouble(ppay_";
_ppay = mostCurrent._utilities._formatdouble(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._ppay_fld.getText())),7,1,3,3);
 //BA.debugLineNum = 197;BA.debugLine="Dim ppaz As String = utilities.FormatDouble(ppaz_";
_ppaz = mostCurrent._utilities._formatdouble(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._ppaz_fld.getText())),7,1,3,3);
 //BA.debugLineNum = 198;BA.debugLine="printbuffer.Append(\"PPA g   :\" & ppax & \" \" & ppa";
_printbuffer.Append("PPA g   :"+_ppax+" "+_ppay+" "+_ppaz+mostCurrent._constants._ctl_cr_lf);
 //BA.debugLineNum = 199;BA.debugLine="Dim ppvx As String = utilities.FormatDouble(ppvx_";
_ppvx = mostCurrent._utilities._formatdouble(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._ppvx_fld.getText())),7,1,3,3);
 //BA.debugLineNum = 200;BA.debugLine="Dim ppvy As String = utilities.FormatDouble(ppvy_";
_ppvy = mostCurrent._utilities._formatdouble(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._ppvy_fld.getText())),7,1,3,3);
 //BA.debugLineNum = 201;BA.debugLine="Dim ppvz As String = utilities.FormatDouble(ppvz_";
_ppvz = mostCurrent._utilities._formatdouble(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._ppvz_fld.getText())),7,1,3,3);
 //BA.debugLineNum = 202;BA.debugLine="printbuffer.Append(\"PPV mm/s:\" & ppvx & \" \" & ppvy";
_printbuffer.Append("PPV mm/s:"+_ppvx+" "+_ppvy+" "+_ppvz+mostCurrent._constants._ctl_cr_lf);
 //BA.debugLineNum = 203;BA.debugLine="Dim hzx As String = utilities.FormatDouble(hzx_fl";
_hzx = mostCurrent._utilities._formatdouble(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._hzx_fld.getText())),7,1,3,3);
 //BA.debugLineNum = 204;BA.debugLine="Dim hzy As String = utilities.FormatDouble(hzy_fl";
_hzy = mostCurrent._utilities._formatdouble(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._hzy_fld.getText())),7,1,3,3);
 //BA.debugLineNum = 205;BA.debugLine="Dim hzz As String = utilities.FormatDouble(hzz_fl";
_hzz = mostCurrent._utilities._formatdouble(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._hzz_fld.getText())),7,1,3,3);
 //BA.debugLineNum = 206;BA.debugLine="printbuffer.Append(\"ZC  Hz  :\" & hzx & \" \" & hzy &";
_printbuffer.Append("ZC  Hz  :"+_hzx+" "+_hzy+" "+_hzz+mostCurrent._constants._ctl_cr_lf);
 //BA.debugLineNum = 207;BA.debugLine="Dim pvs As String = utilities.FormatDouble(pvs_fl";
_pvs = mostCurrent._utilities._formatdouble(mostCurrent.activityBA,(double)(Double.parseDouble(mostCurrent._pvs_fld.getText())),7,1,3,3);
 //BA.debugLineNum = 208;BA.debugLine="printbuffer.Append(\"PVS mm/s:\" & pvs & constants.C";
_printbuffer.Append("PVS mm/s:"+_pvs+mostCurrent._constants._ctl_cr_lf);
 //BA.debugLineNum = 210;BA.debugLine="If commentfld.Text.Length > 0 Then";
if (mostCurrent._commentfld.getText().length()>0) { 
 //BA.debugLineNum = 211;BA.debugLine="printbuffer.Append(\"Remarks : \" & commentfld.Text";
_printbuffer.Append("Remarks : "+mostCurrent._commentfld.getText()+mostCurrent._constants._ctl_cr_lf);
 };
 //BA.debugLineNum = 214;BA.debugLine="For i = 0 To 2                     'give the output some";
{
// Step 1 with an inclusive limit of 2 runs for i = 0, 1 and 2, so three CR LF pairs end the
// ticket.
final int step33 = 1;
final int limit33 = 2;
for (_i = 0; (step33 > 0 && _i <= limit33) || (step33 < 0 && _i >= limit33); _i = ((int)(0 + _i + step33))) {
 //BA.debugLineNum = 215;BA.debugLine="printbuffer.Append(constants.CTL_CR_LF)";
_printbuffer.Append(mostCurrent._constants._ctl_cr_lf);
 }
};
 //BA.debugLineNum = 217;BA.debugLine="main.print.Write(printbuffer.ToString)";
mostCurrent._main._print._write(_printbuffer.ToString());
 //BA.debugLineNum = 218;BA.debugLine="main.print.Flush";
mostCurrent._main._print._flush();
 //BA.debugLineNum = 221;BA.debugLine="End Sub";
return "";
}
/**
 * The resumable sub is built with a null parent. That works because every parent access in resume
 * is to a static member, which Java resolves from the declared type without using the instance.
 */
public static void  _reset_btn_click() throws Exception{
ResumableSub_reset_btn_Click rsub = new ResumableSub_reset_btn_Click(null);
// A first resume with a null result starts at state 0.
rsub.resume(processBA, null);
}
/**
 * Turns the confirm-then-reset flow into states so it can pause at Wait For. Each resume call runs
 * states until it reaches a return. State 7 returns early after registering for msgbox_result, and
 * -1 ends the flow.
 */
public static class ResumableSub_reset_btn_Click extends BA.ResumableSub {
public ResumableSub_reset_btn_Click(com.cyrivia.btconsole.samplevibr parent) {
this.parent = parent;
}
com.cyrivia.btconsole.samplevibr parent;
/**
 * Carries the dialog answer from state 7 into the branch in state 1.
 */
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Shows the Yes/Cancel box without blocking, registers this object for msgbox_result, moves to
// state 7 and returns. The runtime calls resume again with the event arguments when the user
// answers.
case 0:
//C
this.state = 1;
 //BA.debugLineNum = 140;BA.debugLine="Private Sub reset_btn_Click";
 //BA.debugLineNum = 142;BA.debugLine="Msgbox2Async(\"Are you sure y";
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Are you sure you want to reset sensor?"),BA.ObjectToCharSequence("Reset Sensor"),"Yes","Cancel","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 143;BA.debugLine="Wait For msgbox_result (result As Int)";
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 7;
return;
case 7:
//C
this.state = 1;
// The first event argument is the button value as an Int.
_result = (int) result[0];
;
 //BA.debugLineNum = 144;BA.debugLine="If result = DialogResponse.POSITIVE Then";
if (true) break;

case 1:
//if
this.state = 6;
// Only a POSITIVE answer goes to state 3 and sends the reset; any other value goes to the cancel
// toast in state 5.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

// The callback is set before the command is written, so the acknowledgment reaches CmdResponse
// case 0, which hides this progress dialog.
case 3:
//C
this.state = 6;
 //BA.debugLineNum = 146;BA.debugLine="ProgressDialogShow(\"Waiting for Sensor to Acknow";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Waiting for Sensor to Acknowledge"));
 //BA.debugLineNum = 147;BA.debugLine="starter.SetCallBack(Me, \"CmdResponse\")";
parent.mostCurrent._starter._setcallback(parent.getObject(),"CmdResponse");
 //BA.debugLineNum = 148;BA.debugLine="starter.WriteData (constants.bt_reset_sensor)";
parent.mostCurrent._starter._writedata(BA.NumberToString(parent.mostCurrent._constants._bt_reset_sensor));
 if (true) break;

case 5:
//C
this.state = 6;
 //BA.debugLineNum = 150;BA.debugLine="ToastMessageShow(\"Operation Cancelled\", False)";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Operation Cancelled"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

// Setting state -1 makes the next loop pass hit case -1 and return, ending the sub.
case 6:
//C
this.state = -1;
;
 //BA.debugLineNum = 153;BA.debugLine="End Sub";
if (true) break;

            }
        }
    }
}
/**
 * Saves settings, points the starter callback at CmdResponse, then writes one comma-separated
 * command. Seconds, frequency and range go as the selected item text, the filter as its index,
 * followed by upload and analyse as 1 or 0, with no trailing comma. With the defaults, and C
 * standing for the command constant, it sends "C,10,1000,8,1,0,1". The reply is handled by
 * CmdResponse cases 1 and 2.
 */
public static String  _samp_btn_click() throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _cmdstring = null;
 //BA.debugLineNum = 222;BA.debugLine="Private Sub samp_btn_Click";
 //BA.debugLineNum = 223;BA.debugLine="Dim cmdstring As StringBuilder";
_cmdstring = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
 //BA.debugLineNum = 224;BA.debugLine="cmdstring.Initialize";
_cmdstring.Initialize();
 //BA.debugLineNum = 226;BA.debugLine="SaveSettings";
_savesettings();
 //BA.debugLineNum = 228;BA.debugLine="starter.SetCallBack(Me, \"CmdResponse\")";
mostCurrent._starter._setcallback(getObject(),"CmdResponse");
 //BA.debugLineNum = 231;BA.debugLine="cmdstring.Append(constants.bt_manual_vibr_samp &";
_cmdstring.Append(BA.NumberToString(mostCurrent._constants._bt_manual_vibr_samp)+",");
 //BA.debugLineNum = 232;BA.debugLine="cmdstring.Append(secsspin.GetItem(secsspin.Select";
_cmdstring.Append(mostCurrent._secsspin.GetItem(mostCurrent._secsspin.getSelectedIndex())+",");
 //BA.debugLineNum = 233;BA.debugLine="cmdstring.Append(freqspin.GetItem(freqspin.Select";
_cmdstring.Append(mostCurrent._freqspin.GetItem(mostCurrent._freqspin.getSelectedIndex())+",");
 //BA.debugLineNum = 234;BA.debugLine="cmdstring.Append(accspin.GetItem(accspin.Selected";
_cmdstring.Append(mostCurrent._accspin.GetItem(mostCurrent._accspin.getSelectedIndex())+",");
 //BA.debugLineNum = 235;BA.debugLine="cmdstring.Append(filterspin.SelectedIndex & \",\")";
_cmdstring.Append(BA.NumberToString(mostCurrent._filterspin.getSelectedIndex())+",");
 //BA.debugLineNum = 236;BA.debugLine="If uploadcb.Checked Then";
if (mostCurrent._uploadcb.getChecked()) { 
 //BA.debugLineNum = 237;BA.debugLine="cmdstring.Append(\"1\" & \",\")";
_cmdstring.Append("1"+",");
 }else {
 //BA.debugLineNum = 239;BA.debugLine="cmdstring.Append(\"0\" & \",\")";
_cmdstring.Append("0"+",");
 };
 //BA.debugLineNum = 241;BA.debugLine="If analysecb.Checked Then";
if (mostCurrent._analysecb.getChecked()) { 
 //BA.debugLineNum = 242;BA.debugLine="cmdstring.Append(\"1\")";
_cmdstring.Append("1");
 }else {
 //BA.debugLineNum = 244;BA.debugLine="cmdstring.Append(\"0\")";
_cmdstring.Append("0");
 };
 //BA.debugLineNum = 245;BA.debugLine="starter.WriteData (cmdstring.ToString)";
mostCurrent._starter._writedata(_cmdstring.ToString());
 //BA.debugLineNum = 247;BA.debugLine="End Sub";
return "";
}
/**
 * Empty, so this screen keeps no process-level state of its own.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLineNum = 9;BA.debugLine="Sub Process_Globals";
 //BA.debugLineNum = 10;BA.debugLine="End Sub";
return "";
}
/**
 * Rebuilds settinglist from scratch so repeated saves do not grow it, then writes it to the
 * settings file. The order is secs, acc, freq and filter indices, upload and analyse as 1 or 0,
 * then the remarks text, which GetSettings reads by position. For example, the default screen
 * saves 2, 2, 0, 1, 0, 1 and an empty string.
 */
public static String  _savesettings() throws Exception{
 //BA.debugLineNum = 249;BA.debugLine="Sub SaveSettings";
 //BA.debugLineNum = 250;BA.debugLine="settinglist.Initialize";
mostCurrent._settinglist.Initialize();
 //BA.debugLineNum = 251;BA.debugLine="settinglist.Add(secsspin.SelectedIndex)";
mostCurrent._settinglist.Add((Object)(mostCurrent._secsspin.getSelectedIndex()));
 //BA.debugLineNum = 252;BA.debugLine="settinglist.Add(accspin.SelectedIndex)";
mostCurrent._settinglist.Add((Object)(mostCurrent._accspin.getSelectedIndex()));
 //BA.debugLineNum = 253;BA.debugLine="settinglist.Add(freqspin.SelectedIndex)";
mostCurrent._settinglist.Add((Object)(mostCurrent._freqspin.getSelectedIndex()));
 //BA.debugLineNum = 254;BA.debugLine="settinglist.Add(filterspin.SelectedIndex)";
mostCurrent._settinglist.Add((Object)(mostCurrent._filterspin.getSelectedIndex()));
 //BA.debugLineNum = 255;BA.debugLine="If uploadcb.Checked Then";
if (mostCurrent._uploadcb.getChecked()) { 
 //BA.debugLineNum = 256;BA.debugLine="settinglist.Add(1)";
mostCurrent._settinglist.Add((Object)(1));
 }else {
 //BA.debugLineNum = 258;BA.debugLine="settinglist.Add(0)";
mostCurrent._settinglist.Add((Object)(0));
 };
 //BA.debugLineNum = 260;BA.debugLine="If analysecb.Checked Then";
if (mostCurrent._analysecb.getChecked()) { 
 //BA.debugLineNum = 261;BA.debugLine="settinglist.Add(1)";
mostCurrent._settinglist.Add((Object)(1));
 }else {
 //BA.debugLineNum = 263;BA.debugLine="settinglist.Add(0)";
mostCurrent._settinglist.Add((Object)(0));
 };
 //BA.debugLineNum = 265;BA.debugLine="settinglist.Add(commentfld.Text)";
mostCurrent._settinglist.Add((Object)(mostCurrent._commentfld.getText()));
 //BA.debugLineNum = 266;BA.debugLine="File.WriteList(main.DataDir, main.vibrSampleSetti";
anywheresoftware.b4a.keywords.Common.File.WriteList(mostCurrent._main._datadir,mostCurrent._main._vibrsamplesettingfile,mostCurrent._settinglist);
 //BA.debugLineNum = 267;BA.debugLine="End Sub";
return "";
}
}
