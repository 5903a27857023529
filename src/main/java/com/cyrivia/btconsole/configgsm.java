/*
 * Runs a settings screen that reads a device's cellular modem settings over the starter module's
 * link, shows them for the detected modem family (UG96, BG96 or EG25) and writes edits back. Reads
 * and writes are chains: a handler sets a callback name on the starter and sends one numeric
 * command, then the matching branch of GetResponse or SetResponse sends the next command until the
 * chain ends. Static fields hold the working copy (_cops, the scan modes, the scan-order arrays
 * and their packed strings) and two flags, _bmodified and _buploaded. The back key and the back
 * button use these flags to offer an upload and then CFG APPLY before closing. The lifecycle
 * methods pass each platform callback to processBA as a named event or hook, and the static
 * handlers reach every view through mostCurrent.
 */
package com.cyrivia.btconsole;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class configgsm extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. The static
	 * handlers below use it without a null check, so they expect a live screen.
	 */
	public static configgsm mostCurrent;
	/**
	 * Stays false until WaitForLayout sees a measured layout. Once true, it stops further polling,
	 * and each onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised. It is passed as
	 * the firsttime argument and then cleared, so later instances see false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, created by the first onCreate and reused by later instances.
	 * activityBA wraps it for the current window once the layout has a size.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing. A later onCreate finishes that
     * instance so only one screen stays open, and onDestroy clears the link.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause, but the process stays unpaused and
     * mostCurrent keeps pointing at this instance.
     */
    public static boolean dontPause;
    public static boolean _bfrommcc = false;
/**
 * Set by the defaults handler and cleared when an upload chain finishes in SetResponse. While it
 * is set, back and the back button offer an upload before anything else.
 */
public static boolean _bmodified = false;
/**
 * Set when an upload chain finishes and cleared by a successful CFG APPLY. While it is set and
 * _bmodified is clear, back offers CFG APPLY instead of closing.
 */
public static boolean _buploaded = false;
/**
 * Position chosen in the BG96 access-technology spinner. It is filled from the SCANMODE reply and
 * sent back unchanged in the SCANMODE write.
 */
public static int _bg96_scanmode = 0;
/**
 * Packed BG96 scan order sent with SCANSEQ. Each of the three entries is written as "0" followed
 * by its number, so {2,3,1} gives "020301"; the two-character layout holds only for entries 0 to
 * 9.
 */
public static String _bg96_scanseq = "";
/**
 * BG96 IoT mode index taken from the LTE spinner or the IOTOPMODE reply, and sent with IOTOPMODE
 * during an upload.
 */
public static int _bg96_lteseq = 0;
/**
 * Three BG96 scan-order entries, one per sequence spinner, indexed 0 to 2 by _bg96seqspincommon.
 * It must hold three elements before any handler packs it.
 */
public static int[] _bg96seq = null;
/**
 * Position chosen in the EG25 access-technology spinner, filled from the SCANMODE reply and sent
 * with SCANMODE.
 */
public static int _eg25_scanmode = 0;
/**
 * Packed EG25 scan order sent with SCANSEQ. Built from five entries, each written as "0" and its
 * number, so {4,3,2,1,5} gives "0403020105".
 */
public static String _eg25_scanseq = "";
/**
 * Five EG25 scan-order entries, one per sequence spinner. The slot handlers write indexes 0 to 4,
 * so the array needs five elements.
 */
public static int[] _eg25seq = null;
/**
 * Operator-selection argument sent after the COPS command. It is "0" for automatic selection, or a
 * one-digit mode, ",2," and the operator code in quotes for the manual choices, for example
 * 1,2,"50501".
 */
public static String _cops = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _devicelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _addresslbl = null;
public anywheresoftware.b4a.objects.ButtonWrapper _updatebtn = null;
/**
 * Status parsed from the STAT_3G reply. GetResponse and SetResponse branch on its ModemType, while
 * _setupfields and _activity_create read utilities._stat_info directly.
 */
public utilities._statinfo _info = null;
public anywheresoftware.b4a.objects.LabelWrapper _modemfld = null;
public anywheresoftware.b4a.objects.LabelWrapper _mccmncfld = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _operspin = null;
public anywheresoftware.b4a.objects.PanelWrapper _ug96panel = null;
public anywheresoftware.b4a.objects.PanelWrapper _bg96panel = null;
public anywheresoftware.b4a.objects.LabelWrapper _bg96_seq_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _bg96_seq_lbl1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _bg96_seq_lbl2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _bg96_seq_lbl3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _bg96_iot_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _bg96_lte_lbl = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _bg96ratspin = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _bg96seqspin1 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _bg96seqspin2 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _bg96seqspin3 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _bg96ltespin = null;
public anywheresoftware.b4a.objects.LabelWrapper _bg96iotfld = null;
public anywheresoftware.b4a.objects.LabelWrapper _bg96seqfld = null;
public anywheresoftware.b4a.objects.PanelWrapper _eg25panel = null;
public anywheresoftware.b4a.objects.LabelWrapper _eg25_seq_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _eg25_seq_lbl1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _eg25_seq_lbl2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _eg25_seq_lbl3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _eg25_seq_lbl4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _eg25_seq_lbl5 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _eg25ratspin = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _eg25seqspin1 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _eg25seqspin2 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _eg25seqspin3 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _eg25seqspin4 = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _eg25seqspin5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _countryfld = null;
public anywheresoftware.b4a.objects.LabelWrapper _networkfld = null;
public anywheresoftware.b4a.objects.LabelWrapper _plmn_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _country_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _network_lbl = null;
public anywheresoftware.b4a.objects.ButtonWrapper _findbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _back_btn = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _logo = null;
/**
 * Module references. The handlers use _constants for command codes and index values, _utilities
 * for parsing, lookup and error display, _starter to send commands and register callbacks, and
 * _configmccmnc for the operator picker's result.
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
 * Loads this package's main class by name and calls its static initializeProcessGlobals through
 * reflection. Any failure, including a missing class or method, is rethrown wrapped in a
 * RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
/**
 * Creates the window with an empty BALayout and starts polling for its size; the event layer is
 * built later in afterFirstLayout, once the layout has been measured.
 */
public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this; 
        // The first instance in the process builds processBA, loads the event subs of this class
        // and records the screen density for layout scaling. Later instances reuse it instead.
        if (processBA == null) {		
		    processBA = new BA(this.getApplicationContext(), null, null, "com.cyrivia.btconsole", "com.cyrivia.btconsole.configgsm");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A paused earlier instance that is neither gone nor this one is finished, so the old
			// and new screens never run side by side.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (configgsm).");
				p.finish();
			}
		}
        // Events stay paused until afterFirstLayout unpauses them, so no handler runs before the
        // views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Both window features must be requested before setContentView below; the platform rejects
		// feature requests after content has been added.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // The shared activity-level BA is dropped here and recreated in afterFirstLayout, so
        // nothing uses a BA bound to an older window in between.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The size poller is posted after 5 ms here only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runnable on the main handler that checks every 5 ms until the layout has a nonzero width. It
	 * then pins the layout params to the measured size and calls afterFirstLayout once. It stops
	 * early if the flag is already set or if no instance is current.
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
	 * Builds the activity-level BA on the measured layout, registers it weakly with the shared
	 * process BA, resets view ids and wraps the activity. It then runs the globals and raises
	 * activity_create and, if still current, activity_resume. An instance that has been replaced
	 * returns at once.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.cyrivia.btconsole", "com.cyrivia.btconsole.configgsm");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only for the first instance, and CREATE hands over the
        // wrappers before the activity wrapper is reinitialised.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cyrivia.btconsole.configgsm", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: _globals replaces every view wrapper and resets the static flags and
        // sequences. Running it after activity_create would discard the layout and the state that
        // event sets up.
        initializeProcessGlobals();        
        initializeGlobals();
        
        BA.LogInfo("** Activity (configgsm) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed while activity_create ran, for example because onPause cleared
		// it, the resume step is skipped for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (configgsm) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, invalidateOptionsMenu is called through reflection so the menu is
        // rebuilt from menuItems. A failure is printed and ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects menu entries before the platform menu exists; onCreateOptionsMenu turns them into
	 * platform items. The list is created on first use and keeps duplicates.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action-bar home button when an activity_actionbarhomeclick sub exists, and lets
	 * a hook take over. Otherwise it adds each collected item with its icon and optional
	 * action-bar placement, plus a listener that raises <eventname>_click. It returns false when
	 * no items were collected, so no menu is shown.
	 */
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
			// The event name is lower-cased with BA.cul before it is stored in the listener, and
			// the listener appends "_click" to it.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
	 @Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // This id is the one the code treats as the action-bar home button. It raises
        // activity_actionbarhomeclick and consumes the selection, while every other item goes to
        // the platform.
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
    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    /**
     * Focus changes are forwarded only when an activity_windowfocuschanged sub exists, which
     * avoids raising an event nobody handles.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventname>_click from the UI thread with the item title as sender, and always
	 * reports the click as handled.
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
     * Returns this class. Handlers pass it to the starter's _setcallback together with a sub name,
     * so the reply to the next command is routed back here.
     */
    public static Class<?> getObject() {
		return configgsm.class;
	}
	/**
	 * Cached results of subExists lookups, stored as Boolean objects. They are filled on the first
	 * key event, so later events skip the lookup.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * Hooks are asked first. With an activity_keypress sub, BACK on API 18 and above is posted to
	 * run later and consumed at once. Other keys are raised directly and reach the platform only
	 * when the sub returns False.
	 */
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
	/**
	 * Raises activity_keypress for the stored or given key code. A null or True result consumes
	 * the key, a False result for BACK finishes the activity, and any other False lets the
	 * platform handle the key. _activity_keypress returns True for BACK, so its own branches
	 * decide what happens.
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
    /**
     * Same pattern for activity_keyup, with the subExists lookup cached in onKeyUpSubExist. A null
     * or True result from the sub consumes the key.
     */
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
	/**
	 * Stores the new intent so later getIntent calls return it, then runs the onnewintent hook.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing for an instance that never finished creation or is no longer current. Otherwise
     * it dismisses message boxes and raises activity_pause with whether the activity is finishing.
     * Unless dontPause is set, it then pauses events and clears mostCurrent. An instance that is
     * not finishing is kept in previousOne.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (configgsm) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (configgsm) Pause event (activity is not paused). **");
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

	/**
	 * Clears previousOne whichever instance is destroyed, then runs the ondestroy hook.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * mostCurrent is set at once. The activity_resume event is posted only when activityBA exists,
     * because on a first launch afterFirstLayout raises resume itself.
     */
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
     * Posted resume that holds its instance weakly and runs only if that instance is still
     * current, so a resume queued for a replaced instance is dropped. It unpauses events before
     * raising activity_resume.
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
            BA.LogInfo("** Activity (configgsm) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * The result, including its data, goes to processBA first. The hook then receives only the
	 * request and result codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
		android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs the _globals sub below, and ignores its result.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission, in array order. The event carries
     * true when the grant result is 0, the platform's granted value, and false otherwise.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

/**
 * Loads the CfgGSM layout, shows the device label, address and logo, and disables Update. If the
 * modem type is still unknown, it requests STAT_3G with GetResponse as callback, and GetResponse
 * then sets up the fields and continues the read. Otherwise it sets up the fields now, and
 * _refreshbtn_click starts the read chain at COPS.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("CfgGSM.bal",mostCurrent.activityBA);
mostCurrent._utilities._setlogodeviceinfo(mostCurrent.activityBA,mostCurrent._devicelabel,mostCurrent._addresslbl,mostCurrent._logo);
// Update stays disabled until GetResponse reaches the end of the read chain for the modem, so the
// controls are filled before anything can be sent.
mostCurrent._updatebtn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._utilities._stat_info.ModemType==mostCurrent._constants._modem_unknown) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Getting Device Status"));
mostCurrent._starter._setcallback(configgsm.getObject(),"GetResponse");
// Command codes are sent as decimal text through the starter; the reply arrives later in the named
// callback.
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_stat_3g));
 }else {
_setupfields();
mostCurrent._utilities._fixeditfields(mostCurrent.activityBA,(java.lang.Object)(mostCurrent._activity.getObject()));
_refreshbtn_click();
 };
return "";
}
/**
 * Back returns True, so the back key never finishes the activity by default; each branch
 * decides instead. Modified settings are offered for upload first, then uploaded ones for CFG
 * APPLY. Only when neither flag is set does the screen close directly.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Any key other than BACK returns False, which HandleKeyDelayed passes on to the platform.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_bmodified) { 
_uploadchanges();
 }else if(_buploaded) { 
_applychanges();
 }else {
mostCurrent._activity.Finish();
 };
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_resume() throws Exception{
// _bfrommcc is set when the operator picker is opened and is cleared here, so the picker's values
// are copied once. The COPS rebuild keeps the first four characters of
// _cops and needs at least that many. Example: 1,2,"50501" keeps "1,2,".
if (_bfrommcc) { 
_bfrommcc = anywheresoftware.b4a.keywords.Common.False;
// The picker's code, country and network are shown, and the code field is then read back to build
// the new _cops.
mostCurrent._mccmncfld.setText(BA.ObjectToCharSequence(mostCurrent._configmccmnc._mccmnc));
mostCurrent._countryfld.setText(BA.ObjectToCharSequence(mostCurrent._configmccmnc._country));
mostCurrent._networkfld.setText(BA.ObjectToCharSequence(mostCurrent._configmccmnc._network));
anywheresoftware.b4a.keywords.Common.LogImpl("212320773","ConfigGSM Activity_Resume: ConfigMccMnc.mccmnc="+mostCurrent._configmccmnc._mccmnc,0);
anywheresoftware.b4a.keywords.Common.LogImpl("212320774","ConfigGSM Activity_Resume: ConfigMccMnc.country="+mostCurrent._configmccmnc._country,0);
anywheresoftware.b4a.keywords.Common.LogImpl("212320775","ConfigGSM Activity_Resume: ConfigMccMnc.network="+mostCurrent._configmccmnc._network,0);
// keep the mode prefix of COPS and replace the quoted operator code
_cops = _cops.substring(0,4)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(34))+mostCurrent._mccmncfld.getText()+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(34));
anywheresoftware.b4a.keywords.Common.LogImpl("212320777","ConfigGSM Activity_Resume: COPS="+_cops,0);
// The operator fields are made visible, since an automatic COPS reply or operator choice hides
// them.
mostCurrent._country_lbl.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._network_lbl.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mccmncfld.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._countryfld.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._networkfld.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Asks whether to make the uploaded settings persistent. Yes sends CFG_APPLY with ApplyResponse as
 * callback. No warns that the device drops the changes at its next reset and closes the screen.
 * Cancel only shows a toast, so _buploaded stays set and back asks again.
 */
public static String  _applychanges() throws Exception{
int _resp = 0;
_resp = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Make GSM changes persistent (CFG APPLY)?"),BA.ObjectToCharSequence("CFG APPLY"),"Yes","Cancel","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_resp==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("CFG APPLY in progress"));
mostCurrent._starter._setcallback(configgsm.getObject(),"ApplyResponse");
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_apply));
 }else if(_resp==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Changes will be discarded at next reset!"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Nothing happened"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * An RC of 0 counts as success: it clears _buploaded and closes the screen. Any other code shows a
 * failure toast and leaves _buploaded set, so the next back offers CFG APPLY again.
 */
public static String  _applyresponse(utilities._btresponse _values) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_values.RC!=0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Config Apply failed"),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Config Apply OK"),anywheresoftware.b4a.keywords.Common.True);
_buploaded = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Same order as the back key: upload first if the settings are modified, then apply if they are
 * uploaded, otherwise close.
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
 * The spinner position becomes the IOTOPMODE value and is also shown as a number in the IoT field;
 * for example, position 2 shows "2".
 */
public static String  _bg96ltespin_itemclick(int _position,Object _value) throws Exception{
_bg96_lteseq = _position;
mostCurrent._bg96iotfld.setText(BA.ObjectToCharSequence(_position));
return "";
}
/**
 * Stores the scan mode and shows only the sequence controls that mode allows. Auto shows every
 * sequence and IoT control. GSM hides them, forces every entry to 1 and the IoT mode to 0. LTE
 * shows the spinners but leaves _bg96_seq_lbl, _bg96_lte_lbl and _bg96iotfld as they were. Every
 * case rebuilds _bg96_scanseq from _bg96seq.
 */
public static String  _bg96ratspin_itemclick(int _position,Object _value) throws Exception{
String _valstr = "";
_bg96_scanmode = _position;
_valstr = "";
// The case number is the position of the matching constant in the list that follows: 0 Auto, 1
// GSM, 2 LTE. A position that matches none of them changes only _bg96_scanmode.
switch (BA.switchObjectToInt(_position,mostCurrent._constants._bg96_rat_auto,mostCurrent._constants._bg96_rat_gsm,mostCurrent._constants._bg96_rat_lte)) {
case 0:
mostCurrent._bg96seqspin1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bg96seqspin2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bg96seqspin3.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bg96seqspin1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bg96seqspin2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bg96seqspin3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bg96_seq_lbl.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bg96_seq_lbl1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bg96_seq_lbl2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bg96_seq_lbl3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bg96ltespin.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bg96_iot_lbl.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bg96_lte_lbl.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bg96iotfld.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Packs the current entries unchanged; with _bg96seq at {2,3,1} both the string and the field
// become "020301".
_bg96_scanseq = "0"+BA.NumberToString(_bg96seq[0])+"0"+BA.NumberToString(_bg96seq[1])+"0"+BA.NumberToString(_bg96seq[2]);
_valstr = "0"+BA.NumberToString(_bg96seq[0])+"0"+BA.NumberToString(_bg96seq[1])+"0"+BA.NumberToString(_bg96seq[2]);
mostCurrent._bg96seqfld.setText(BA.ObjectToCharSequence(_valstr));
 break;
case 1:
mostCurrent._bg96seqspin1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bg96seqspin2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bg96seqspin3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bg96_seq_lbl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bg96_seq_lbl1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bg96_seq_lbl2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bg96_seq_lbl3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bg96ltespin.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bg96_iot_lbl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bg96_lte_lbl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bg96iotfld.setVisible(anywheresoftware.b4a.keywords.Common.False);
// In GSM mode every slot is GSM, so the packed sequence becomes "010101" and any LTE IoT choice is
// reset to 0.
_bg96seq = new int[]{1,1,1};
_bg96_lteseq = 0;
_bg96_scanseq = "0"+BA.NumberToString(_bg96seq[0])+"0"+BA.NumberToString(_bg96seq[1])+"0"+BA.NumberToString(_bg96seq[2]);
_valstr = "0"+BA.NumberToString(_bg96seq[0])+"0"+BA.NumberToString(_bg96seq[1])+"0"+BA.NumberToString(_bg96seq[2]);
mostCurrent._bg96seqfld.setText(BA.ObjectToCharSequence(_valstr));
 break;
case 2:
mostCurrent._bg96seqspin1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bg96seqspin2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bg96seqspin3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bg96_seq_lbl1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bg96_seq_lbl2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bg96_seq_lbl3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bg96ltespin.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bg96_iot_lbl.setVisible(anywheresoftware.b4a.keywords.Common.True);
_bg96_scanseq = "0"+BA.NumberToString(_bg96seq[0])+"0"+BA.NumberToString(_bg96seq[1])+"0"+BA.NumberToString(_bg96seq[2]);
mostCurrent._bg96seqfld.setText(BA.ObjectToCharSequence("0"+BA.NumberToString(_bg96seq[0])+"0"+BA.NumberToString(_bg96seq[1])+"0"+BA.NumberToString(_bg96seq[2])));
 break;
}
;
return "";
}
/**
 * Each BG96 sequence spinner passes itself and its slot index (0, 1 or 2) to _bg96seqspincommon.
 */
public static String  _bg96seqspin1_itemclick(int _position,Object _value) throws Exception{
_bg96seqspincommon(mostCurrent._bg96seqspin1,_position,0);
return "";
}
public static String  _bg96seqspin2_itemclick(int _position,Object _value) throws Exception{
_bg96seqspincommon(mostCurrent._bg96seqspin2,_position,1);
return "";
}
public static String  _bg96seqspin3_itemclick(int _position,Object _value) throws Exception{
_bg96seqspincommon(mostCurrent._bg96seqspin3,_position,2);
return "";
}
/**
 * Checks one scan-order choice against the current scan mode and stores it in _bg96seq[_seqnum].
 * Auto under scan mode Auto does not store; it resets the spinners to M1, NB1, GSM order. A
 * refused choice (GSM under LTE, M1 or NB1 under GSM) shows a toast and puts the spinner back to
 * the stored entry. The packed string and its display are rebuilt every time.
 */
public static String  _bg96seqspincommon(anywheresoftware.b4a.objects.SpinnerWrapper _thisspin,int _position,int _seqnum) throws Exception{
switch (BA.switchObjectToInt(_position,mostCurrent._constants._bg96_seq_auto,mostCurrent._constants._bg96_seq_gsm,mostCurrent._constants._bg96_seq_m1,mostCurrent._constants._bg96_seq_nb1)) {
case 0:
switch (BA.switchObjectToInt(_bg96_scanmode,mostCurrent._constants._bg96_rat_auto,mostCurrent._constants._bg96_rat_gsm,mostCurrent._constants._bg96_rat_lte)) {
case 0:
mostCurrent._bg96seqspin1.setSelectedIndex(mostCurrent._constants._bg96_seq_m1);
mostCurrent._bg96seqspin2.setSelectedIndex(mostCurrent._constants._bg96_seq_nb1);
mostCurrent._bg96seqspin3.setSelectedIndex(mostCurrent._constants._bg96_seq_gsm);
 break;
case 1:
case 2:
_bg96seq[_seqnum] = _position;
 break;
}
;
 break;
case 1:
switch (BA.switchObjectToInt(_bg96_scanmode,mostCurrent._constants._bg96_rat_lte,mostCurrent._constants._bg96_rat_auto,mostCurrent._constants._bg96_rat_gsm)) {
case 0:
// For example, under LTE mode choosing GSM in slot 1 shows the toast and reselects _bg96seq[1], so
// the entry is unchanged.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Selection invalid if Scanmode is LTE"),anywheresoftware.b4a.keywords.Common.True);
_thisspin.setSelectedIndex(_bg96seq[_seqnum]);
 break;
case 1:
case 2:
_bg96seq[_seqnum] = _position;
 break;
}
;
 break;
case 2:
case 3:
switch (BA.switchObjectToInt(_bg96_scanmode,mostCurrent._constants._bg96_rat_auto,mostCurrent._constants._bg96_rat_lte,mostCurrent._constants._bg96_rat_gsm)) {
case 0:
case 1:
_bg96seq[_seqnum] = _position;
 break;
case 2:
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Selection invalid if Scanmode is GSM"),anywheresoftware.b4a.keywords.Common.True);
_thisspin.setSelectedIndex(_bg96seq[_seqnum]);
 break;
}
;
 break;
}
;
// Packing runs even when the choice was refused or reset, so the field always shows the entries
// that are actually stored.
_bg96_scanseq = "0"+BA.NumberToString(_bg96seq[0])+"0"+BA.NumberToString(_bg96seq[1])+"0"+BA.NumberToString(_bg96seq[2]);
mostCurrent._bg96seqfld.setText(BA.ObjectToCharSequence(_bg96_scanseq));
return "";
}
/**
 * Resets the fields and spinners to their first entries and the working values to their starting
 * strings and indexes. It then marks the settings modified, so back offers an upload. _bg96seq and
 * _eg25seq keep their current contents.
 */
public static String  _dfltbtn_click() throws Exception{
mostCurrent._modemfld.setText(BA.ObjectToCharSequence(""));
mostCurrent._operspin.setSelectedIndex(0);
mostCurrent._mccmncfld.setText(BA.ObjectToCharSequence(""));
mostCurrent._cops = "1,1,50501,8";
mostCurrent._bg96ratspin.setSelectedIndex(0);
mostCurrent._bg96seqspin1.setSelectedIndex(0);
mostCurrent._bg96seqspin2.setSelectedIndex(0);
mostCurrent._bg96seqspin3.setSelectedIndex(0);
mostCurrent._bg96ltespin.setSelectedIndex(0);
mostCurrent._bg96iotfld.setText(BA.ObjectToCharSequence(""));
mostCurrent._bg96seqfld.setText(BA.ObjectToCharSequence(""));
_bg96_scanmode = 0;
_bg96_scanseq = "030201";
_bg96_lteseq = 2;
mostCurrent._eg25ratspin.setSelectedIndex(0);
mostCurrent._eg25seqspin1.setSelectedIndex(0);
mostCurrent._eg25seqspin2.setSelectedIndex(0);
mostCurrent._eg25seqspin3.setSelectedIndex(0);
mostCurrent._eg25seqspin4.setSelectedIndex(0);
mostCurrent._eg25seqspin5.setSelectedIndex(0);
_eg25_scanmode = 0;
_eg25_scanseq = "04030201";
mostCurrent._countryfld.setText(BA.ObjectToCharSequence(""));
mostCurrent._networkfld.setText(BA.ObjectToCharSequence(""));
_bmodified = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Stores the scan mode. Auto selects the default order LTE, WCDMA, TD-SCDMA, GSM, CDMA in the five
 * sequence spinners and shows and enables them with labels 1 to 5. Any other mode hides the five
 * spinners and all six labels. _eg25seq is not changed here.
 */
public static String  _eg25ratspin_itemclick(int _position,Object _value) throws Exception{
_eg25_scanmode = _position;
if (_position==mostCurrent._constants._eg25_rat_auto) { 
mostCurrent._eg25seqspin1.setSelectedIndex(mostCurrent._constants._eg25_seq_lte);
mostCurrent._eg25seqspin2.setSelectedIndex(mostCurrent._constants._eg25_seq_wcdma);
mostCurrent._eg25seqspin3.setSelectedIndex(mostCurrent._constants._eg25_seq_td_scdma);
mostCurrent._eg25seqspin4.setSelectedIndex(mostCurrent._constants._eg25_seq_gsm);
mostCurrent._eg25seqspin5.setSelectedIndex(mostCurrent._constants._eg25_seq_cdma);
mostCurrent._eg25seqspin1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._eg25seqspin2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._eg25seqspin3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._eg25seqspin4.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._eg25seqspin5.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._eg25_seq_lbl1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._eg25_seq_lbl2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._eg25_seq_lbl3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._eg25_seq_lbl4.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._eg25_seq_lbl5.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._eg25seqspin1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._eg25seqspin2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._eg25seqspin3.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._eg25seqspin4.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._eg25seqspin5.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._eg25seqspin1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._eg25seqspin2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._eg25seqspin3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._eg25seqspin4.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._eg25seqspin5.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._eg25_seq_lbl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._eg25_seq_lbl1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._eg25_seq_lbl2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._eg25_seq_lbl3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._eg25_seq_lbl4.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._eg25_seq_lbl5.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Choosing Auto in any slot resets all five spinners to the default order; this first handler also
 * sets _eg25_scanseq to "04030201". A concrete choice is stored in slot 0, and all five entries
 * are repacked, for example {4,3,2,1,5} gives "0403020105".
 */
public static String  _eg25seqspin1_itemclick(int _position,Object _value) throws Exception{
if (_position==mostCurrent._constants._eg25_seq_auto) { 
mostCurrent._eg25seqspin1.setSelectedIndex(mostCurrent._constants._eg25_seq_lte);
mostCurrent._eg25seqspin2.setSelectedIndex(mostCurrent._constants._eg25_seq_wcdma);
mostCurrent._eg25seqspin3.setSelectedIndex(mostCurrent._constants._eg25_seq_td_scdma);
mostCurrent._eg25seqspin4.setSelectedIndex(mostCurrent._constants._eg25_seq_gsm);
mostCurrent._eg25seqspin5.setSelectedIndex(mostCurrent._constants._eg25_seq_cdma);
_eg25_scanseq = "04030201";
 }else {
_eg25seq[0] = _position;
_eg25_scanseq = "0"+BA.NumberToString(_eg25seq[0])+"0"+BA.NumberToString(_eg25seq[1])+"0"+BA.NumberToString(_eg25seq[2])+"0"+BA.NumberToString(_eg25seq[3])+"0"+BA.NumberToString(_eg25seq[4]);
 };
return "";
}
/**
 * Same as the slot-0 handler but for slot 1. On Auto it resets the spinners and leaves
 * _eg25_scanseq as it was.
 */
public static String  _eg25seqspin2_itemclick(int _position,Object _value) throws Exception{
if (_position==mostCurrent._constants._eg25_seq_auto) { 
mostCurrent._eg25seqspin1.setSelectedIndex(mostCurrent._constants._eg25_seq_lte);
mostCurrent._eg25seqspin2.setSelectedIndex(mostCurrent._constants._eg25_seq_wcdma);
mostCurrent._eg25seqspin3.setSelectedIndex(mostCurrent._constants._eg25_seq_td_scdma);
mostCurrent._eg25seqspin4.setSelectedIndex(mostCurrent._constants._eg25_seq_gsm);
mostCurrent._eg25seqspin5.setSelectedIndex(mostCurrent._constants._eg25_seq_cdma);
 }else {
_eg25seq[1] = _position;
_eg25_scanseq = "0"+BA.NumberToString(_eg25seq[0])+"0"+BA.NumberToString(_eg25seq[1])+"0"+BA.NumberToString(_eg25seq[2])+"0"+BA.NumberToString(_eg25seq[3])+"0"+BA.NumberToString(_eg25seq[4]);
 };
return "";
}
/**
 * Slot 2 handler with the same rules: Auto resets the spinners, and any other choice is stored and
 * all five entries repacked.
 */
public static String  _eg25seqspin3_itemclick(int _position,Object _value) throws Exception{
if (_position==mostCurrent._constants._eg25_seq_auto) { 
mostCurrent._eg25seqspin1.setSelectedIndex(mostCurrent._constants._eg25_seq_lte);
mostCurrent._eg25seqspin2.setSelectedIndex(mostCurrent._constants._eg25_seq_wcdma);
mostCurrent._eg25seqspin3.setSelectedIndex(mostCurrent._constants._eg25_seq_td_scdma);
mostCurrent._eg25seqspin4.setSelectedIndex(mostCurrent._constants._eg25_seq_gsm);
mostCurrent._eg25seqspin5.setSelectedIndex(mostCurrent._constants._eg25_seq_cdma);
 }else {
_eg25seq[2] = _position;
_eg25_scanseq = "0"+BA.NumberToString(_eg25seq[0])+"0"+BA.NumberToString(_eg25seq[1])+"0"+BA.NumberToString(_eg25seq[2])+"0"+BA.NumberToString(_eg25seq[3])+"0"+BA.NumberToString(_eg25seq[4]);
 };
return "";
}
/**
 * Slot 3 handler with the same rules as the other slot handlers.
 */
public static String  _eg25seqspin4_itemclick(int _position,Object _value) throws Exception{
if (_position==mostCurrent._constants._eg25_seq_auto) { 
mostCurrent._eg25seqspin1.setSelectedIndex(mostCurrent._constants._eg25_seq_lte);
mostCurrent._eg25seqspin2.setSelectedIndex(mostCurrent._constants._eg25_seq_wcdma);
mostCurrent._eg25seqspin3.setSelectedIndex(mostCurrent._constants._eg25_seq_td_scdma);
mostCurrent._eg25seqspin4.setSelectedIndex(mostCurrent._constants._eg25_seq_gsm);
mostCurrent._eg25seqspin5.setSelectedIndex(mostCurrent._constants._eg25_seq_cdma);
 }else {
_eg25seq[3] = _position;
_eg25_scanseq = "0"+BA.NumberToString(_eg25seq[0])+"0"+BA.NumberToString(_eg25seq[1])+"0"+BA.NumberToString(_eg25seq[2])+"0"+BA.NumberToString(_eg25seq[3])+"0"+BA.NumberToString(_eg25seq[4]);
 };
return "";
}
/**
 * Slot 4 handler; its value becomes the last two characters of the packed order.
 */
public static String  _eg25seqspin5_itemclick(int _position,Object _value) throws Exception{
if (_position==mostCurrent._constants._eg25_seq_auto) { 
mostCurrent._eg25seqspin1.setSelectedIndex(mostCurrent._constants._eg25_seq_lte);
mostCurrent._eg25seqspin2.setSelectedIndex(mostCurrent._constants._eg25_seq_wcdma);
mostCurrent._eg25seqspin3.setSelectedIndex(mostCurrent._constants._eg25_seq_td_scdma);
mostCurrent._eg25seqspin4.setSelectedIndex(mostCurrent._constants._eg25_seq_gsm);
mostCurrent._eg25seqspin5.setSelectedIndex(mostCurrent._constants._eg25_seq_cdma);
 }else {
_eg25seq[4] = _position;
_eg25_scanseq = "0"+BA.NumberToString(_eg25seq[0])+"0"+BA.NumberToString(_eg25seq[1])+"0"+BA.NumberToString(_eg25seq[2])+"0"+BA.NumberToString(_eg25seq[3])+"0"+BA.NumberToString(_eg25seq[4]);
 };
return "";
}
/**
 * Opens the operator picker and sets _bfrommcc, so _activity_resume copies the picker's result
 * back when this screen returns.
 */
public static String  _findbtn_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._configmccmnc.getObject()));
_bfrommcc = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Reply handler for the read chain. A nonzero RC shows the error for that command and closes the
 * screen. Otherwise the branch for the replied command fills the controls and sends the next read,
 * in the order STAT_3G, COPS, SCANMODE, SCANSEQ, then IOTOPMODE for BG96. The last step of the
 * chain enables Update.
 */
public static String  _getresponse(utilities._btresponse _values) throws Exception{
double _tempdbl = 0;
utilities._mccinfo _mccmnc = null;
String[] _sp = null;
// The progress dialog is hidden on every reply, so it is not on screen during the later steps of
// the chain.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_tempdbl = 0;
_mccmnc = new utilities._mccinfo();
anywheresoftware.b4a.keywords.Common.LogImpl("212582915","ConfigGSM GetResponse CMD:"+BA.NumberToString(_values.CMD)+" RC:"+BA.NumberToString(_values.RC)+" Data:"+_values.data,0);
if (_values.RC!=0) { 
mostCurrent._utilities._showerror(mostCurrent.activityBA,_values.CMD,_values.RC);
mostCurrent._activity.Finish();
 }else {
// Case numbers follow the order of the listed commands: 0 STAT_3G, 1 COPS, 2 SCANMODE, 3 SCANSEQ,
// 4 IOTOPMODE.
switch (BA.switchObjectToInt(_values.CMD,mostCurrent._constants._bt_stat_3g,mostCurrent._constants._bt_cfg_get_set_main_cops,mostCurrent._constants._bt_cfg_get_set_main_scanmode,mostCurrent._constants._bt_cfg_get_set_main_scanseq,mostCurrent._constants._bt_cfg_get_set_main_iotopmode)) {
case 0:
// The parsed status replaces _info. An unknown modem type closes the screen; otherwise the fields
// are set up and COPS is requested.
mostCurrent._info = mostCurrent._utilities._parsestatusresponse(mostCurrent.activityBA,_values);
if (mostCurrent._info.ModemType==mostCurrent._constants._modem_unknown) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Unable to detect modem type"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.Finish();
 }else {
_setupfields();
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_cops));
 };
 break;
case 1:
// The raw reply is kept as _cops and split on commas. sp[0] is the mode: "0" means automatic,
// while "1" and "4" select the manual and manual-with-fallback spinner entries.
_cops = "";
_cops = _values.data;
_sp = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_values.data);
if (_sp.length>0) { 
if (_sp[0].equals("0")) { 
mostCurrent._operspin.setSelectedIndex(mostCurrent._constants._operator_auto);
mostCurrent._plmn_lbl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._country_lbl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._network_lbl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mccmncfld.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._countryfld.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._networkfld.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._findbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
// _cops is reduced to "0", so an upload without changes sends automatic selection.
_cops = "0";
 }else if(_sp[0].equals("1") || _sp[0].equals("4")) { 
// For the data 1,2,"50501" the split gives "1", "2" and the quoted "50501". The manual fields are
// shown, the quotes are stripped and the code is looked up for country and network.
mostCurrent._operspin.setSelectedIndex(mostCurrent._constants._operator_manual);
mostCurrent._plmn_lbl.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._country_lbl.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._network_lbl.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mccmncfld.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._countryfld.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._networkfld.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._findbtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
// operator code is the third field, surrounded by quotes
mostCurrent._mccmncfld.setText(BA.ObjectToCharSequence(_sp[2].substring(1,(int) (_sp[2].length()-1))));
_mccmnc = mostCurrent._utilities._findmccmncrec(mostCurrent.activityBA,mostCurrent._mccmncfld.getText());
mostCurrent._countryfld.setText(BA.ObjectToCharSequence(_mccmnc.Country));
mostCurrent._networkfld.setText(BA.ObjectToCharSequence(_mccmnc.Network));
 };
 };
// SCANMODE is requested after every successful COPS reply, whichever mode it reported.
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_scanmode));
 break;
case 2:
// Inner case numbers follow UG96, BG96, EG25. UG96 has no case here, so only the SCANSEQ request
// below runs for it.
switch (BA.switchObjectToInt(mostCurrent._info.ModemType,mostCurrent._constants._modem_ug96,mostCurrent._constants._modem_bg96,mostCurrent._constants._modem_eg25)) {
case 1:
// The reply is parsed as a number and truncated. It selects the spinner entry, and
// _bg96ratspin_itemclick is called directly to apply the visibility rules and rebuild the packed
// string.
_bg96_scanmode = (int)(Double.parseDouble(_values.data));
switch (BA.switchObjectToInt(_bg96_scanmode,mostCurrent._constants._bg96_rat_auto,mostCurrent._constants._bg96_rat_gsm,mostCurrent._constants._bg96_rat_lte)) {
case 0:
// Auto starts from zero entries, so the string packed during the item-click call is "000000" until
// the SCANSEQ reply unpacks the real order.
_bg96seq = new int[]{0,0,0};
mostCurrent._bg96ratspin.setSelectedIndex(mostCurrent._constants._bg96_rat_auto);
_bg96ratspin_itemclick(mostCurrent._constants._bg96_rat_auto,(Object)(mostCurrent._constants._bg96_rat_auto));
mostCurrent._bg96seqspin1.setSelectedIndex(mostCurrent._constants._bg96_seq_auto);
mostCurrent._bg96seqspin2.setSelectedIndex(mostCurrent._constants._bg96_seq_auto);
mostCurrent._bg96seqspin3.setSelectedIndex(mostCurrent._constants._bg96_seq_auto);
 break;
case 1:
_bg96seq = new int[]{1,1,1};
mostCurrent._bg96ratspin.setSelectedIndex(mostCurrent._constants._bg96_rat_gsm);
_bg96ratspin_itemclick(mostCurrent._constants._bg96_rat_gsm,(Object)(mostCurrent._constants._bg96_rat_gsm));
mostCurrent._bg96seqspin1.setSelectedIndex(mostCurrent._constants._bg96_seq_gsm);
mostCurrent._bg96seqspin2.setSelectedIndex(mostCurrent._constants._bg96_seq_gsm);
mostCurrent._bg96seqspin3.setSelectedIndex(mostCurrent._constants._bg96_seq_gsm);
 break;
case 2:
mostCurrent._bg96ratspin.setSelectedIndex(mostCurrent._constants._bg96_rat_lte);
_bg96ratspin_itemclick(mostCurrent._constants._bg96_rat_lte,(Object)(mostCurrent._constants._bg96_rat_lte));
mostCurrent._bg96seqspin1.setSelectedIndex(mostCurrent._constants._bg96_seq_m1);
mostCurrent._bg96seqspin2.setSelectedIndex(mostCurrent._constants._bg96_seq_m1);
mostCurrent._bg96seqspin3.setSelectedIndex(mostCurrent._constants._bg96_seq_m1);
 break;
}
;
 break;
case 2:
// Each EG25 scan mode sets all five entries and spinners to one sequence value and calls
// _eg25ratspin_itemclick for visibility. UMTS uses the GSM sequence value, HDR uses the CDMA
// value, and CDMA-and-HDR leaves _eg25seq unchanged. For Auto, the spinners are set back to Auto
// after the item-click call has picked the default order.
_eg25_scanmode = (int)(Double.parseDouble(_values.data));
switch (BA.switchObjectToInt(_eg25_scanmode,mostCurrent._constants._eg25_rat_auto,mostCurrent._constants._eg25_rat_gsm,mostCurrent._constants._eg25_rat_wcdma,mostCurrent._constants._eg25_rat_lte,mostCurrent._constants._eg25_rat_td_scdma,mostCurrent._constants._eg25_rat_umts,mostCurrent._constants._eg25_rat_cdma,mostCurrent._constants._eg25_rat_hdr,mostCurrent._constants._eg25_rat_cdma_hdr)) {
case 0:
_eg25seq = new int[]{mostCurrent._constants._eg25_seq_auto,mostCurrent._constants._eg25_seq_auto,mostCurrent._constants._eg25_seq_auto,mostCurrent._constants._eg25_seq_auto,mostCurrent._constants._eg25_seq_auto};
mostCurrent._eg25ratspin.setSelectedIndex(mostCurrent._constants._eg25_rat_auto);
_eg25ratspin_itemclick(mostCurrent._constants._eg25_rat_auto,(Object)(mostCurrent._constants._eg25_rat_auto));
mostCurrent._eg25seqspin1.setSelectedIndex(mostCurrent._constants._eg25_seq_auto);
mostCurrent._eg25seqspin2.setSelectedIndex(mostCurrent._constants._eg25_seq_auto);
mostCurrent._eg25seqspin3.setSelectedIndex(mostCurrent._constants._eg25_seq_auto);
mostCurrent._eg25seqspin4.setSelectedIndex(mostCurrent._constants._eg25_seq_auto);
mostCurrent._eg25seqspin5.setSelectedIndex(mostCurrent._constants._eg25_seq_auto);
 break;
case 1:
_eg25seq = new int[]{mostCurrent._constants._eg25_seq_gsm,mostCurrent._constants._eg25_seq_gsm,mostCurrent._constants._eg25_seq_gsm,mostCurrent._constants._eg25_seq_gsm,mostCurrent._constants._eg25_seq_gsm};
mostCurrent._eg25ratspin.setSelectedIndex(mostCurrent._constants._eg25_rat_gsm);
_eg25ratspin_itemclick(mostCurrent._constants._eg25_rat_gsm,(Object)(mostCurrent._constants._eg25_rat_gsm));
mostCurrent._eg25seqspin1.setSelectedIndex(mostCurrent._constants._eg25_seq_gsm);
mostCurrent._eg25seqspin2.setSelectedIndex(mostCurrent._constants._eg25_seq_gsm);
mostCurrent._eg25seqspin3.setSelectedIndex(mostCurrent._constants._eg25_seq_gsm);
mostCurrent._eg25seqspin4.setSelectedIndex(mostCurrent._constants._eg25_seq_gsm);
mostCurrent._eg25seqspin5.setSelectedIndex(mostCurrent._constants._eg25_seq_gsm);
 break;
case 2:
_eg25seq = new int[]{mostCurrent._constants._eg25_seq_wcdma,mostCurrent._constants._eg25_seq_wcdma,mostCurrent._constants._eg25_seq_wcdma,mostCurrent._constants._eg25_seq_wcdma,mostCurrent._constants._eg25_seq_wcdma};
mostCurrent._eg25ratspin.setSelectedIndex(mostCurrent._constants._eg25_rat_wcdma);
_eg25ratspin_itemclick(mostCurrent._constants._eg25_rat_wcdma,(Object)(mostCurrent._constants._eg25_rat_wcdma));
mostCurrent._eg25seqspin1.setSelectedIndex(mostCurrent._constants._eg25_seq_wcdma);
mostCurrent._eg25seqspin2.setSelectedIndex(mostCurrent._constants._eg25_seq_wcdma);
mostCurrent._eg25seqspin3.setSelectedIndex(mostCurrent._constants._eg25_seq_wcdma);
mostCurrent._eg25seqspin4.setSelectedIndex(mostCurrent._constants._eg25_seq_wcdma);
mostCurrent._eg25seqspin5.setSelectedIndex(mostCurrent._constants._eg25_seq_wcdma);
 break;
case 3:
_eg25seq = new int[]{mostCurrent._constants._eg25_seq_lte,mostCurrent._constants._eg25_seq_lte,mostCurrent._constants._eg25_seq_lte,mostCurrent._constants._eg25_seq_lte,mostCurrent._constants._eg25_seq_lte};
mostCurrent._eg25ratspin.setSelectedIndex(mostCurrent._constants._eg25_rat_lte);
_eg25ratspin_itemclick(mostCurrent._constants._eg25_rat_lte,(Object)(mostCurrent._constants._eg25_rat_lte));
mostCurrent._eg25seqspin1.setSelectedIndex(mostCurrent._constants._eg25_seq_lte);
mostCurrent._eg25seqspin2.setSelectedIndex(mostCurrent._constants._eg25_seq_lte);
mostCurrent._eg25seqspin3.setSelectedIndex(mostCurrent._constants._eg25_seq_lte);
mostCurrent._eg25seqspin4.setSelectedIndex(mostCurrent._constants._eg25_seq_lte);
mostCurrent._eg25seqspin5.setSelectedIndex(mostCurrent._constants._eg25_seq_lte);
 break;
case 4:
_eg25seq = new int[]{mostCurrent._constants._eg25_seq_td_scdma,mostCurrent._constants._eg25_seq_td_scdma,mostCurrent._constants._eg25_seq_td_scdma,mostCurrent._constants._eg25_seq_td_scdma,mostCurrent._constants._eg25_seq_td_scdma};
mostCurrent._eg25ratspin.setSelectedIndex(mostCurrent._constants._eg25_rat_td_scdma);
_eg25ratspin_itemclick(mostCurrent._constants._eg25_rat_td_scdma,(Object)(mostCurrent._constants._eg25_rat_td_scdma));
mostCurrent._eg25seqspin1.setSelectedIndex(mostCurrent._constants._eg25_seq_td_scdma);
mostCurrent._eg25seqspin2.setSelectedIndex(mostCurrent._constants._eg25_seq_td_scdma);
mostCurrent._eg25seqspin3.setSelectedIndex(mostCurrent._constants._eg25_seq_td_scdma);
mostCurrent._eg25seqspin4.setSelectedIndex(mostCurrent._constants._eg25_seq_td_scdma);
mostCurrent._eg25seqspin5.setSelectedIndex(mostCurrent._constants._eg25_seq_td_scdma);
 break;
case 5:
_eg25seq = new int[]{mostCurrent._constants._eg25_seq_gsm,mostCurrent._constants._eg25_seq_gsm,mostCurrent._constants._eg25_seq_gsm,mostCurrent._constants._eg25_seq_gsm,mostCurrent._constants._eg25_seq_gsm};
mostCurrent._eg25ratspin.setSelectedIndex(mostCurrent._constants._eg25_rat_umts);
_eg25ratspin_itemclick(mostCurrent._constants._eg25_rat_umts,(Object)(mostCurrent._constants._eg25_rat_umts));
mostCurrent._eg25seqspin1.setSelectedIndex(mostCurrent._constants._eg25_seq_gsm);
mostCurrent._eg25seqspin2.setSelectedIndex(mostCurrent._constants._eg25_seq_gsm);
mostCurrent._eg25seqspin3.setSelectedIndex(mostCurrent._constants._eg25_seq_gsm);
mostCurrent._eg25seqspin4.setSelectedIndex(mostCurrent._constants._eg25_seq_gsm);
mostCurrent._eg25seqspin5.setSelectedIndex(mostCurrent._constants._eg25_seq_gsm);
 break;
case 6:
_eg25seq = new int[]{mostCurrent._constants._eg25_seq_cdma,mostCurrent._constants._eg25_seq_cdma,mostCurrent._constants._eg25_seq_cdma,mostCurrent._constants._eg25_seq_cdma,mostCurrent._constants._eg25_seq_cdma};
mostCurrent._eg25ratspin.setSelectedIndex(mostCurrent._constants._eg25_rat_cdma);
_eg25ratspin_itemclick(mostCurrent._constants._eg25_rat_cdma,(Object)(mostCurrent._constants._eg25_rat_cdma));
mostCurrent._eg25seqspin1.setSelectedIndex(mostCurrent._constants._eg25_seq_cdma);
mostCurrent._eg25seqspin2.setSelectedIndex(mostCurrent._constants._eg25_seq_cdma);
mostCurrent._eg25seqspin3.setSelectedIndex(mostCurrent._constants._eg25_seq_cdma);
mostCurrent._eg25seqspin4.setSelectedIndex(mostCurrent._constants._eg25_seq_cdma);
mostCurrent._eg25seqspin5.setSelectedIndex(mostCurrent._constants._eg25_seq_cdma);
 break;
case 7:
_eg25seq = new int[]{mostCurrent._constants._eg25_seq_cdma,mostCurrent._constants._eg25_seq_cdma,mostCurrent._constants._eg25_seq_cdma,mostCurrent._constants._eg25_seq_cdma,mostCurrent._constants._eg25_seq_cdma};
mostCurrent._eg25ratspin.setSelectedIndex(mostCurrent._constants._eg25_rat_hdr);
_eg25ratspin_itemclick(mostCurrent._constants._eg25_rat_hdr,(Object)(mostCurrent._constants._eg25_rat_hdr));
mostCurrent._eg25seqspin1.setSelectedIndex(mostCurrent._constants._eg25_seq_cdma);
mostCurrent._eg25seqspin2.setSelectedIndex(mostCurrent._constants._eg25_seq_cdma);
mostCurrent._eg25seqspin3.setSelectedIndex(mostCurrent._constants._eg25_seq_cdma);
mostCurrent._eg25seqspin4.setSelectedIndex(mostCurrent._constants._eg25_seq_cdma);
mostCurrent._eg25seqspin5.setSelectedIndex(mostCurrent._constants._eg25_seq_cdma);
 break;
case 8:
mostCurrent._eg25ratspin.setSelectedIndex(mostCurrent._constants._eg25_rat_cdma_hdr);
_eg25ratspin_itemclick(mostCurrent._constants._eg25_rat_cdma_hdr,(Object)(mostCurrent._constants._eg25_rat_cdma_hdr));
mostCurrent._eg25seqspin1.setSelectedIndex(mostCurrent._constants._eg25_seq_cdma);
mostCurrent._eg25seqspin2.setSelectedIndex(mostCurrent._constants._eg25_seq_cdma);
mostCurrent._eg25seqspin3.setSelectedIndex(mostCurrent._constants._eg25_seq_cdma);
mostCurrent._eg25seqspin4.setSelectedIndex(mostCurrent._constants._eg25_seq_cdma);
mostCurrent._eg25seqspin5.setSelectedIndex(mostCurrent._constants._eg25_seq_cdma);
 break;
}
;
 break;
}
;
// SCANSEQ is requested after every successful SCANMODE reply, including for UG96.
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_scanseq));
 break;
case 3:
// The reply is truncated to an integer and split into decimal digit pairs. For BG96 the data
// "020301" becomes 20301, which unpacks to 20301/10000 = 2, then (203.01 % 100) = 3, then 20301 %
// 100 = 1, giving {2,3,1}.
_tempdbl = (int)(Double.parseDouble(_values.data));
switch (BA.switchObjectToInt(mostCurrent._info.ModemType,mostCurrent._constants._modem_ug96,mostCurrent._constants._modem_bg96,mostCurrent._constants._modem_eg25)) {
case 1:
// sequence is packed as two decimal digits per entry
_bg96seq[0] = (int) (_tempdbl/(double)10000);
_bg96seq[1] = (int) ((_tempdbl/(double)100) % 100);
_bg96seq[2] = (int) ((_tempdbl) % 100);
mostCurrent._bg96seqspin1.setSelectedIndex(_bg96seq[0]);
mostCurrent._bg96seqspin2.setSelectedIndex(_bg96seq[1]);
mostCurrent._bg96seqspin3.setSelectedIndex(_bg96seq[2]);
// The item-click handlers are called with the unpacked positions, so each entry passes the same
// scan-mode checks as a user's choice and the packed string is rebuilt.
_bg96seqspin1_itemclick(_bg96seq[0],(Object)(_values.data));
_bg96seqspin2_itemclick(_bg96seq[1],(Object)(_values.data));
_bg96seqspin3_itemclick(_bg96seq[2],(Object)(_values.data));
// For BG96 the chain continues with IOTOPMODE; for EG25 it ends in the next case.
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_iotopmode));
 break;
case 2:
// For example, the data "0403020105" parses to 403020105, and the five divisions give 4, 3, 2, 1
// and 5.
_eg25seq[0] = (int) ((_tempdbl/(double)100000000) % 100);
_eg25seq[1] = (int) ((_tempdbl/(double)1000000) % 100);
_eg25seq[2] = (int) ((_tempdbl/(double)10000) % 100);
_eg25seq[3] = (int) ((_tempdbl/(double)100) % 100);
_eg25seq[4] = (int) ((_tempdbl) % 100);
mostCurrent._eg25seqspin1.setSelectedIndex(_eg25seq[0]);
mostCurrent._eg25seqspin2.setSelectedIndex(_eg25seq[1]);
mostCurrent._eg25seqspin3.setSelectedIndex(_eg25seq[2]);
mostCurrent._eg25seqspin4.setSelectedIndex(_eg25seq[3]);
mostCurrent._eg25seqspin5.setSelectedIndex(_eg25seq[4]);
_eg25seqspin1_itemclick(_eg25seq[0],(Object)(_values.data));
_eg25seqspin2_itemclick(_eg25seq[1],(Object)(_values.data));
_eg25seqspin3_itemclick(_eg25seq[2],(Object)(_values.data));
_eg25seqspin4_itemclick(_eg25seq[3],(Object)(_values.data));
_eg25seqspin5_itemclick(_eg25seq[4],(Object)(_values.data));
// For EG25 the read chain ends here, so Update is enabled and the progress dialog is closed.
mostCurrent._updatebtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 break;
}
;
 break;
case 4:
switch (BA.switchObjectToInt(mostCurrent._info.ModemType,mostCurrent._constants._modem_ug96,mostCurrent._constants._modem_bg96)) {
case 0:
 case 1:
// The IOTOPMODE reply is truncated to a spinner index and stored for upload. For example, "2"
// selects the third LTE entry and shows 2 in the IoT field. Update is then enabled, which ends the
// BG96 chain.
_tempdbl = (int)(Double.parseDouble(_values.data));
mostCurrent._bg96ltespin.setSelectedIndex((int) (_tempdbl));
_bg96_lteseq = (int) (_tempdbl);
mostCurrent._bg96iotfld.setText(BA.ObjectToCharSequence((int) (_tempdbl)));
mostCurrent._updatebtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break;
}
;
 break;
}
;
 };
return "";
}
/**
 * Runs from afterFirstLayout before activity_create. It replaces every view wrapper, points _info
 * at utilities._stat_info, gives the scan orders their starting arrays and strings, and clears all
 * three flags. The flags and sequences are static but reset here, so a recreated screen starts
 * unmodified and loses any edits that were not sent.
 */
public static String  _globals() throws Exception{
mostCurrent._devicelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._addresslbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._updatebtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._info = mostCurrent._utilities._stat_info;
mostCurrent._modemfld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mccmncfld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._operspin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._cops = "";
mostCurrent._ug96panel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bg96panel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bg96_seq_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bg96_seq_lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bg96_seq_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bg96_seq_lbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bg96_iot_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bg96_lte_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bg96ratspin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._bg96seqspin1 = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._bg96seqspin2 = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._bg96seqspin3 = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._bg96ltespin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._bg96iotfld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bg96seqfld = new anywheresoftware.b4a.objects.LabelWrapper();
_bg96_scanmode = 0;
_bg96_scanseq = "030201";
_bg96_lteseq = 2;
_bg96seq = new int[]{2,3,1};
mostCurrent._eg25panel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._eg25_seq_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._eg25_seq_lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._eg25_seq_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._eg25_seq_lbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._eg25_seq_lbl4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._eg25_seq_lbl5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._eg25ratspin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._eg25seqspin1 = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._eg25seqspin2 = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._eg25seqspin3 = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._eg25seqspin4 = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._eg25seqspin5 = new anywheresoftware.b4a.objects.SpinnerWrapper();
_eg25seq = new int[]{5,4,3,2,1};
_eg25_scanmode = 0;
_eg25_scanseq = "04030201";
mostCurrent._countryfld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._networkfld = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._plmn_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._country_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._network_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._findbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._back_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_bfrommcc = anywheresoftware.b4a.keywords.Common.False;
_bmodified = anywheresoftware.b4a.keywords.Common.False;
_buploaded = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * Tapping the logo shows version information through the utilities module.
 */
public static String  _logo_click() throws Exception{
mostCurrent._utilities._showversion(mostCurrent.activityBA);
return "";
}
/**
 * Rebuilds _cops from the chosen mode. Automatic gives "0" and hides the operator fields and the
 * find button. Manual gives 1,2 and the code field's text in quotes, and manual with fallback
 * gives 4,2 and the quoted code; both show the fields. With the field at 50501, manual gives
 * 1,2,"50501". The four-character prefix is what _activity_resume keeps when it swaps in a picked
 * code.
 */
public static String  _operspin_itemclick(int _position,Object _value) throws Exception{
switch (BA.switchObjectToInt(_position,mostCurrent._constants._operator_auto,mostCurrent._constants._operator_manual,mostCurrent._constants._operator_man_auto)) {
case 0:
mostCurrent._cops = "0";
mostCurrent._plmn_lbl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._country_lbl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._network_lbl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mccmncfld.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._countryfld.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._networkfld.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._findbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break;
 case 1:
 case 2:
anywheresoftware.b4a.keywords.Common.LogImpl("212714001","ConfigGSM OperSpin_ItemClick: MccMncFld="+mostCurrent._mccmncfld.getText(),0);
if (_position==mostCurrent._constants._operator_manual) { 
mostCurrent._cops = "1,2,"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(34))+mostCurrent._mccmncfld.getText()+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(34));
 }else if(_position==mostCurrent._constants._operator_man_auto) { 
mostCurrent._cops = "4,2,"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(34))+mostCurrent._mccmncfld.getText()+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(34));
 };
mostCurrent._plmn_lbl.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._country_lbl.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._network_lbl.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mccmncfld.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._countryfld.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._networkfld.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._findbtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
 break;
}
;
return "";
}
/**
 * Starts the read chain at COPS, setting GetResponse as callback before the command is written so
 * the reply is routed to this screen.
 */
public static String  _refreshbtn_click() throws Exception{
mostCurrent._starter._setcallback(configgsm.getObject(),"GetResponse");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Retrieving 3G/4G Settings"));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_cops));
return "";
}
/**
 * Reply handler for the upload chain started by _updatebtn_click. A nonzero RC hides the dialog,
 * shows the error and closes the screen. Otherwise each acknowledged command picks the next write.
 * After COPS, UG96 stops and the others send SCANMODE. After SCANMODE comes SCANSEQ with the
 * packed order. After SCANSEQ, BG96 sends IOTOPMODE and the others stop, and after IOTOPMODE the
 * chain stops.
 */
public static String  _setresponse(utilities._btresponse _values) throws Exception{
String _cmd = "";
boolean _bye = false;
anywheresoftware.b4a.keywords.Common.LogImpl("212648451","ConfigGSM SetResponse CMD:"+BA.NumberToString(_values.CMD)+" RC:"+BA.NumberToString(_values.RC)+" Data:"+_values.data,0);
if (_values.RC!=0) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._utilities._showerror(mostCurrent.activityBA,_values.CMD,_values.RC);
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("212648457","Set SMS Response RC:"+BA.NumberToString(_values.RC),0);
// Case numbers follow COPS, SCANMODE, SCANSEQ, IOTOPMODE. An acknowledged command outside this
// list leaves _bye false and writes the empty _cmd.
switch (BA.switchObjectToInt(_values.CMD,mostCurrent._constants._bt_cfg_get_set_main_cops,mostCurrent._constants._bt_cfg_get_set_main_scanmode,mostCurrent._constants._bt_cfg_get_set_main_scanseq,mostCurrent._constants._bt_cfg_get_set_main_iotopmode)) {
case 0:
switch (BA.switchObjectToInt(mostCurrent._info.ModemType,mostCurrent._constants._modem_ug96)) {
case 0:
_bye = anywheresoftware.b4a.keywords.Common.True;
 break;
default:
_bye = anywheresoftware.b4a.keywords.Common.False;
switch (BA.switchObjectToInt(mostCurrent._info.ModemType,mostCurrent._constants._modem_bg96)) {
case 0:
// Writes are the command code, a comma and the value; for example, SCANMODE's code followed by
// ",0" sends Auto.
_cmd = BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_scanmode)+","+BA.NumberToString(_bg96_scanmode);
 break;
default:
_cmd = BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_scanmode)+","+BA.NumberToString(_eg25_scanmode);
 break;
}
;
 break;
}
;
 break;
case 1:
_bye = anywheresoftware.b4a.keywords.Common.False;
switch (BA.switchObjectToInt(mostCurrent._info.ModemType,mostCurrent._constants._modem_bg96)) {
case 0:
_cmd = BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_scanseq)+","+_bg96_scanseq;
 break;
default:
_cmd = BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_scanseq)+","+_eg25_scanseq;
 break;
}
;
 break;
case 2:
switch (BA.switchObjectToInt(mostCurrent._info.ModemType,mostCurrent._constants._modem_bg96)) {
case 0:
_cmd = BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_iotopmode)+","+BA.NumberToString(_bg96_lteseq);
_bye = anywheresoftware.b4a.keywords.Common.False;
 break;
default:
_bye = anywheresoftware.b4a.keywords.Common.True;
 break;
}
;
 break;
case 3:
_bye = anywheresoftware.b4a.keywords.Common.True;
 break;
}
;
// When the chain stops, the settings count as uploaded but not yet applied, which makes the next
// back offer CFG APPLY.
if (anywheresoftware.b4a.keywords.Common.Not(_bye)) { 
mostCurrent._starter._writedata(_cmd);
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_buploaded = anywheresoftware.b4a.keywords.Common.True;
_bmodified = anywheresoftware.b4a.keywords.Common.False;
 };
 };
return "";
}
/**
 * Fills the modem-specific controls from utilities._stat_info.ModemType. An unknown type requests
 * STAT_3G again with GetResponse. UG96 only shows its model name. BG96 and EG25 fill their
 * spinners, select default entries and show their panel. The operator spinner is filled for every
 * type, including unknown.
 */
public static String  _setupfields() throws Exception{
switch (BA.switchObjectToInt(mostCurrent._utilities._stat_info.ModemType,mostCurrent._constants._modem_unknown,mostCurrent._constants._modem_ug96,mostCurrent._constants._modem_bg96,mostCurrent._constants._modem_eg25)) {
case 0:
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Getting Device Status"));
mostCurrent._starter._setcallback(configgsm.getObject(),"GetResponse");
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_stat_3g));
 break;
case 1:
mostCurrent._modemfld.setText(BA.ObjectToCharSequence("Quectel UG96"));
 break;
case 2:
mostCurrent._modemfld.setText(BA.ObjectToCharSequence("Quectel BG96"));
// The handlers treat spinner positions as the values of the matching constants, so the order of
// entries here has to stay aligned with those constants.
mostCurrent._bg96ratspin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("Auto"),(Object)("GSM"),(Object)("LTE")}));
mostCurrent._bg96seqspin1.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("Auto"),(Object)("GSM"),(Object)("CAT-M1"),(Object)("CAT-NB1")}));
mostCurrent._bg96seqspin2.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("Auto"),(Object)("GSM"),(Object)("CAT-M1"),(Object)("CAT-NB1")}));
mostCurrent._bg96seqspin3.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("Auto"),(Object)("GSM"),(Object)("CAT-M1"),(Object)("CAT-NB1")}));
mostCurrent._bg96ltespin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("LTE Cat-M1"),(Object)("LTE Cat-NB1"),(Object)("LTE Cat-M1 or Cat-NB1")}));
mostCurrent._bg96ratspin.setSelectedIndex(mostCurrent._constants._bg96_rat_auto);
mostCurrent._bg96seqspin1.setSelectedIndex(mostCurrent._constants._bg96_seq_m1);
mostCurrent._bg96seqspin2.setSelectedIndex(mostCurrent._constants._bg96_seq_nb1);
mostCurrent._bg96seqspin3.setSelectedIndex(mostCurrent._constants._bg96_seq_gsm);
mostCurrent._bg96ltespin.setSelectedIndex(mostCurrent._constants._bg96_lte_m1_nb1);
mostCurrent._bg96panel.setVisible(anywheresoftware.b4a.keywords.Common.True);
 break;
case 3:
mostCurrent._modemfld.setText(BA.ObjectToCharSequence("Quectel EG25"));
mostCurrent._eg25ratspin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("Auto"),(Object)("GSM"),(Object)("WCDMA"),(Object)("LTE"),(Object)("TD-SCDMA"),(Object)("UMTS"),(Object)("CDMA"),(Object)("HDR"),(Object)("CDMA and HDR")}));
mostCurrent._eg25seqspin1.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("Auto"),(Object)("GSM"),(Object)("TD-SCDMA"),(Object)("WCDMA"),(Object)("LTE"),(Object)("CDMA")}));
mostCurrent._eg25seqspin2.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("Auto"),(Object)("GSM"),(Object)("TD-SCDMA"),(Object)("WCDMA"),(Object)("LTE"),(Object)("CDMA")}));
mostCurrent._eg25seqspin3.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("Auto"),(Object)("GSM"),(Object)("TD-SCDMA"),(Object)("WCDMA"),(Object)("LTE"),(Object)("CDMA")}));
mostCurrent._eg25seqspin4.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("Auto"),(Object)("GSM"),(Object)("TD-SCDMA"),(Object)("WCDMA"),(Object)("LTE"),(Object)("CDMA")}));
mostCurrent._eg25seqspin5.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("Auto"),(Object)("GSM"),(Object)("TD-SCDMA"),(Object)("WCDMA"),(Object)("LTE"),(Object)("CDMA")}));
mostCurrent._eg25seqspin1.setSelectedIndex(mostCurrent._constants._eg25_seq_gsm);
mostCurrent._eg25seqspin2.setSelectedIndex(mostCurrent._constants._eg25_seq_td_scdma);
mostCurrent._eg25seqspin3.setSelectedIndex(mostCurrent._constants._eg25_seq_wcdma);
mostCurrent._eg25seqspin4.setSelectedIndex(mostCurrent._constants._eg25_seq_lte);
mostCurrent._eg25seqspin5.setSelectedIndex(mostCurrent._constants._eg25_seq_cdma);
mostCurrent._eg25panel.setVisible(anywheresoftware.b4a.keywords.Common.True);
 break;
}
;
mostCurrent._operspin.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("Automatic"),(Object)("Manual"),(Object)("Manual + Fallback to Auto")}));
return "";
}
/**
 * Starts the upload chain: it sets SetResponse as callback and sends COPS with _cops. For example,
 * COPS's code followed by ,1,2,"50501" selects that operator manually.
 */
public static String  _updatebtn_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Updating sensor configuration"));
mostCurrent._starter._setcallback(configgsm.getObject(),"SetResponse");
anywheresoftware.b4a.keywords.Common.LogImpl("212517379","ConfigGSM UpdateBtn_Click: COPS="+_cops,0);
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_main_cops)+","+_cops);
return "";
}
/**
 * Yes starts the upload through _updatebtn_click, which replaces this dialog's progress text with
 * its own. No shows a toast and closes, discarding the local edits. Cancel keeps _bmodified set,
 * so back asks again.
 */
public static String  _uploadchanges() throws Exception{
int _resp = 0;
_resp = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("You made changes! Send to the device?"),BA.ObjectToCharSequence("Upload Changes"),"Yes","Cancel","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_resp==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Upload in progress"));
_updatebtn_click();
 }else if(_resp==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Changes discarded!"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No Action Taken"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Nothing is saved on pause; the static working values stay as they are until _globals resets them
 * for a new instance.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
