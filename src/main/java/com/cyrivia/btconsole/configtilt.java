/*
 * Runs a full-screen Android screen that reads a device's tilt settings, lets the user edit them
 * and writes them back through the starter module's writedata. The lifecycle methods build the BA
 * runtime objects and wait for the first layout. They then raise activity_create, which loads the
 * layout and starts a read chain: each reply handled in _getresponse fills one field and requests
 * the next of eleven settings. Saving sends the same eleven commands as a write chain through
 * _setresponse, and each acknowledgement sends the next value. The static flags _bmodified and
 * _buploaded decide what leaving the screen does: offer an upload, offer CFG APPLY, or close.
 */
package com.cyrivia.btconsole;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class configtilt extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen; onCreate and onResume set it and onPause clears it
	 * unless dontPause is set. The static event subs below reach the views through it.
	 */
	public static configtilt mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width; onCreate resets it, so each new
	 * instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create in this process has been raised, which lets the
	 * create event tell a first start from a re-creation.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object; the first onCreate creates it and later instances reuse it.
	 * Events and hooks are raised through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so the older copy does not stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the runtime unpaused and leaves
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Beat interval parts as last parsed from the hour, minute and second fields;
     * _updatebeatseconds combines them into one total in seconds.
     */
    public static int _beathour;
    public static int _beatmin;
    public static int _beatsec;
    /**
     * Set by _dfltbtn_click and cleared when the write chain finishes; while it is true, Back and
     * the back button offer an upload first.
     */
    public static boolean _bmodified;
    /**
     * Set when the write chain finishes and cleared after a successful CFG APPLY; while it is true
     * and _bmodified is false, leaving the screen offers CFG APPLY.
     */
    public static boolean _buploaded;
    /**
     * Last accepted pre-alert, post-alert and rearm times in seconds; a field that fails
     * validation is reset to its value here.
     */
    public static int _presecs;
    public static int _pstsecs;
    public static int _reasecs;
    /**
     * View wrappers; _globals gives each a fresh instance before activity_create loads the layout
     * that fills them.
     */
    public LabelWrapper _addresslbl = null;
    public LabelWrapper _devicelabel = null;
    public EditTextWrapper _pitchtrigfld = null;
    public EditTextWrapper _prefld = null;
    public CompoundButtonWrapper.CheckBoxWrapper _rebasecb = null;
    public EditTextWrapper _rolltrigfld = null;
    public EditTextWrapper _trimpitch = null;
    public EditTextWrapper _trimroll = null;
    public EditTextWrapper _postfld = null;
    public EditTextWrapper _rearmfld = null;
    public EditTextWrapper _beathourfld = null;
    public EditTextWrapper _beatminfld = null;
    public EditTextWrapper _beatsecfld = null;
    public LabelWrapper _beatsecondsfld = null;
    public CompoundButtonWrapper.CheckBoxWrapper _pitchtrigcb = null;
    public CompoundButtonWrapper.CheckBoxWrapper _rolltrigcb = null;
    public ButtonWrapper _updatebtn = null;
    public ButtonWrapper _back_btn = null;
    /**
     * Handles to other modules of the program; this class reaches _starter, _constants and
     * _utilities through mostCurrent.
     */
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
	 * The first instance in a process builds processBA and sets the device scale; a later instance
	 * finishes a remembered earlier one if it is still alive. The content view starts as an empty
	 * layout, and setup continues in afterFirstLayout once WaitForLayout sees a real size.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.cyrivia.btconsole", "com.cyrivia.btconsole.configtilt");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (configtilt).");
				p.finish();
			}
		}
        // Marks the runtime paused until afterFirstLayout clears the flag just before it raises
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires the title feature to be requested before setContentView below;
        // requesting it later throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the link to the old instance's activity-level runtime until afterFirstLayout
        // stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The runnable is posted only when the starter helper returns true; the 5 ms delay lets
        // the first layout pass run.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width, then pins the layout's height and width to
	 * their measured values and calls afterFirstLayout once. It stops if the layout has already
	 * been handled or if no instance is current.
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
	 * Second half of creation: it builds the activity-level runtime, initializes the process
	 * globals and the activity globals, raises activity_create with the first-time flag, then
	 * resumes. It returns early if another instance has become current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.cyrivia.btconsole", "com.cyrivia.btconsole.configtilt");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the shared view id counter before this instance creates its views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime learns of the creation through the SHELL and CREATE events,
        // and the activity wrapper is rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cyrivia.btconsole.configtilt", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, then _globals through the globals event, so the view
        // wrappers exist before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (configtilt) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The activity_create handler can lead to another instance becoming current; in that case
		// this one raises no resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (configtilt) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only from API 11, so
        // onCreateOptionsMenu runs again with any items added through addMenuItem.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects items in call order; onCreateOptionsMenu turns each one into a real menu entry.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button by reflection when an activity_actionbarhomeclick sub
	 * exists. Otherwise it adds each collected item with its icon and click listener. It returns
	 * false when no items were collected, so Android shows no menu.
	 */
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
        // A hook that returns true takes over the menu entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are placed in the action bar; the call goes through
                    // reflection and runs only from API 11.
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul; a click then raises that name followed by
			// _click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 /**
  * Only the item id tested here becomes activity_actionbarhomeclick; every other id goes to the
  * default handling.
  */
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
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
     * Focus changes are forwarded only when an activity_windowfocuschanged sub exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds one item's event name; a click raises the click event with the item's title as sender
	 * and is always consumed.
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
     * Class handed to the starter as the callback target in _refreshbtn_click, _applychanges and
     * _updatebtn_click.
     */
    public static Class<?> getObject() {
		return configtilt.class;
	}
    /**
     * Results of subExists, cached on the first key event so later key events skip the lookup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook can consume the key first. If activity_keypress exists, Back on API 18 and up is
	 * consumed at once and handled on a later handler turn. Other keys are handled immediately and
	 * consumed when the handler asks for that; otherwise default handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyCodes.KEYCODE_BACK &&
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
    /**
     * Raises activity_keypress for one key code. A null or true result consumes the key, false on
     * Back finishes the activity, and false on any other key lets default handling run.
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
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
        
    }
	/**
	 * Follows the onKeyDown pattern for activity_keyup: a null or true result consumes the key,
	 * and false falls through to default handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing for an instance that never finished creation or is no longer current. Otherwise
     * it dismisses open message boxes and raises activity_pause with whether the activity is
     * finishing. Unless dontPause is set, it also pauses the runtime and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (configtilt) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (configtilt) Pause event (activity is not paused). **");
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
		// After destruction no instance is left for the next onCreate to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Resume is posted rather than raised here, so it runs after this lifecycle call returns.
     * During first creation activityBA is still null, and afterFirstLayout raises the resume
     * instead.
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
      * Holds the resumed activity weakly and raises activity_resume only if that activity is still
      * mostCurrent when the message runs, so a pause in between cancels the resume.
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
            BA.LogInfo("** Activity (configtilt) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Hands the result to the runtime first, then runs the hook with only the request and result
	 * codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission; a grant result of 0, the
     * platform's granted value, becomes true.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Finds main's initializeProcessGlobals through the package name and runs it by reflection.
     * Any failure is rethrown as an unchecked exception, which stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
 	public Common __c = null;
	/**
	 * Losing focus commits the hour field the same way the Enter key does.
	 */
	public static String _beathourfld_focuschanged(boolean _hasfocus) throws Exception{
if (!_hasfocus) { 
_beathourfld_enterpressed();};
return "";
}
/**
 * Gives each view wrapper a fresh instance and resets every saved value and both flags to their
 * starting state.
 */
public static String  _globals() throws Exception{
mostCurrent._addresslbl = new LabelWrapper();
mostCurrent._devicelabel = new LabelWrapper();
mostCurrent._pitchtrigfld = new EditTextWrapper();
mostCurrent._prefld = new EditTextWrapper();
mostCurrent._rebasecb = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._rolltrigfld = new EditTextWrapper();
mostCurrent._trimpitch = new EditTextWrapper();
mostCurrent._trimroll = new EditTextWrapper();
mostCurrent._postfld = new EditTextWrapper();
mostCurrent._rearmfld = new EditTextWrapper();
mostCurrent._beathourfld = new EditTextWrapper();
mostCurrent._beatminfld = new EditTextWrapper();
mostCurrent._beatsecfld = new EditTextWrapper();
mostCurrent._beatsecondsfld = new LabelWrapper();
mostCurrent._pitchtrigcb = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._rolltrigcb = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._updatebtn = new ButtonWrapper();
mostCurrent._back_btn = new ButtonWrapper();
_buploaded = false;
_bmodified = false;
_presecs = 0;
_pstsecs = 0;
_reasecs = 0;
_beathour = 0;
_beatmin = 0;
_beatsec = 0;
return "";
}
/**
 * Shows the version through the utilities module.
 */
public static String  _logo_click() throws Exception{
mostCurrent._utilities._showversion(mostCurrent.activityBA);
return "";
}
/**
 * Returns true for Back, so that key is consumed here. The screen closes only through Finish, and
 * only when nothing is pending.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
// Pending edits are offered for upload first, then uploaded ones for CFG APPLY
if (_bmodified) { 
_uploadchanges();
 }else if(_buploaded) { 
_applychanges();
 }else {
mostCurrent._activity.Finish();
 };
// Back is consumed in all three cases, so HandleKeyDelayed's finish branch never runs for it;
// other keys return false and get default handling.
return true;
 };
return false;
}
/**
 * Keeps the post-alert field in step with _pstsecs. An invalid entry is overwritten with the last
 * accepted value, and a valid one is stored truncated to whole seconds, so 12.7 becomes 12.
 */
public static String  _postfld_enterpressed() throws Exception{
if (!_validatepostfld()) { 
mostCurrent._postfld.setText(BA.ObjectToCharSequence(_pstsecs));
 }else {
_pstsecs = (int)(Double.parseDouble(mostCurrent._postfld.getText()));
 };
return "";
}
public static String  _postfld_focuschanged(boolean _hasfocus) throws Exception{
if (!_hasfocus) { 
_postfld_enterpressed();};
return "";
}
/**
 * Works like the post-alert handler, except that a rejected value pulls focus back to the field
 * with the cursor at the end of the restored text.
 */
public static String  _prefld_enterpressed() throws Exception{
if (!_validateprefld()) { 
mostCurrent._prefld.setText(BA.ObjectToCharSequence(_presecs));
mostCurrent._prefld.RequestFocus();
mostCurrent._prefld.setSelectionStart(mostCurrent._prefld.getText().length());
 }else {
_presecs = (int)(Double.parseDouble(mostCurrent._prefld.getText()));
 };
return "";
}
/**
 * Losing focus runs the same check and commit as Enter.
 */
public static String  _prefld_focuschanged(boolean _hasfocus) throws Exception{
if (!_hasfocus) { 
_prefld_enterpressed();};
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Loads the CfgTilt layout and shows 2 in the pre and post fields until the device's values
 * arrive. It then lets the utilities module adjust the edit fields and starts the read chain.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("CfgTilt",mostCurrent.activityBA);
mostCurrent._prefld.setText(BA.ObjectToCharSequence(2));
mostCurrent._postfld.setText(BA.ObjectToCharSequence(2));
mostCurrent._utilities._fixeditfields(mostCurrent.activityBA,mostCurrent._activity.getObject());
_refreshbtn_click();
return "";
}
/**
 * A rejected second value is replaced by the last parsed _beatsec; an accepted one recomputes the
 * total from all three fields.
 */
public static String  _beatsecfld_enterpressed() throws Exception{
if (!_validatebeatsecfld()) { 
mostCurrent._beatsecfld.setText(BA.ObjectToCharSequence(_beatsec));
 }else {
_updatebeatseconds();
 };
return "";
}
public static String  _beatsecfld_focuschanged(boolean _hasfocus) throws Exception{
if (!_hasfocus) { 
_beatsecfld_enterpressed();};
return "";
}
/**
 * Parses all three fields, truncating decimals, and shows the total in the seconds label. For
 * example, 1 h, 2 min and 3 s gives 3600 + 120 + 3 = 3723. Non-numeric text in any field makes
 * parseDouble throw before the label changes.
 */
public static String  _updatebeatseconds() throws Exception{
int _mysecs = 0;
_beathour = (int)(Double.parseDouble(mostCurrent._beathourfld.getText()));
_beatmin = (int)(Double.parseDouble(mostCurrent._beatminfld.getText()));
_beatsec = (int)(Double.parseDouble(mostCurrent._beatsecfld.getText()));
// Total beat interval in seconds, as sent to the device
_mysecs = (int)(_beathour*3600+_beatmin*60+_beatsec);
mostCurrent._beatsecondsfld.setText(BA.ObjectToCharSequence(_mysecs));
Common.LogImpl("227000839","BeatHour="+BA.NumberToString(_beathour)+", BeatMin="+BA.NumberToString(_beatmin)+", BeatSec="+BA.NumberToString(_beatsec)+", totalSec="+BA.NumberToString(_mysecs),0);
return "";
}
/**
 * The hour has no range check; its text is parsed and the total is recomputed, which parses the
 * hour a second time.
 */
public static String  _beathourfld_enterpressed() throws Exception{
_beathour = (int)(Double.parseDouble(mostCurrent._beathourfld.getText()));
_updatebeatseconds();
return "";
}
/**
 * Handles the minute field the same way the second handler handles seconds, restoring _beatmin on
 * rejection.
 */
public static String  _beatminfld_enterpressed() throws Exception{
if (!_validatebeatminfld()) { 
mostCurrent._beatminfld.setText(BA.ObjectToCharSequence(_beatmin));
 }else {
_updatebeatseconds();
 };
return "";
}
/**
 * Accepts any minute value up to and including 60 and shows a toast otherwise; the text is
 * truncated first, so 60.9 becomes 60 and passes.
 */
public static boolean  _validatebeatminfld() throws Exception{
int _tmpsecs = 0;
_tmpsecs = (int)(Double.parseDouble(mostCurrent._beatminfld.getText()));
if (_tmpsecs>60) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Beat minute should not greater than 60"),false);
return false;
 };
return true;
}
/**
 * Applies the same rule to seconds: values above 60 are rejected with a toast.
 */
public static boolean  _validatebeatsecfld() throws Exception{
int _tmpsecs = 0;
_tmpsecs = (int)(Double.parseDouble(mostCurrent._beatsecfld.getText()));
if (_tmpsecs>60) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Beat second should not greater than 60"),false);
return false;
 };
return true;
}
/**
 * Accepts post-alert times from 0 to 300 seconds inclusive after truncation, so 300 passes and 301
 * fails.
 */
public static boolean  _validatepostfld() throws Exception{
int _tmpsecs = 0;
_tmpsecs = (int)(Double.parseDouble(mostCurrent._postfld.getText()));
if (_tmpsecs>300 || _tmpsecs<0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Min Post-Alert recording time is 0 and Max is 300 seconds"),false);
return false;
 };
return true;
}
/**
 * Accepts pre-alert times from 0 to 60 seconds inclusive, so -1 and 61 fail with a toast.
 */
public static boolean  _validateprefld() throws Exception{
int _tmpsecs = 0;
_tmpsecs = (int)(Double.parseDouble(mostCurrent._prefld.getText()));
if (_tmpsecs>60 || _tmpsecs<0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Min Pre-Alert recording time is 0 and Max is 60 seconds"),false);
return false;
 };
return true;
}
public static String  _beatminfld_focuschanged(boolean _hasfocus) throws Exception{
if (!_hasfocus) { 
_beatminfld_enterpressed();};
return "";
}
/**
 * Follows the same pattern for the rearm field, restoring _reasecs when the check fails.
 */
public static String  _rearmfld_enterpressed() throws Exception{
if (!_validaterearmfld()) { 
mostCurrent._rearmfld.setText(BA.ObjectToCharSequence(_reasecs));
 }else {
_reasecs = (int)(Double.parseDouble(mostCurrent._rearmfld.getText()));
 };
return "";
}
public static String  _rearmfld_focuschanged(boolean _hasfocus) throws Exception{
if (!_hasfocus) { 
_rearmfld_enterpressed();};
return "";
}
/**
 * Enforces only a lower bound: anything under 30 seconds is rejected, and there is no maximum.
 */
public static boolean  _validaterearmfld() throws Exception{
int _tmpsecs = 0;
_tmpsecs = (int)(Double.parseDouble(mostCurrent._rearmfld.getText()));
if (_tmpsecs<30) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Min rearm is 30 seconds"),false);
return false;
 };
return true;
}
/**
 * Routes replies to GetResponse and shows a progress dialog that the last reply or an error hides.
 * It then sends the first read command with no value.
 */
public static String  _refreshbtn_click() throws Exception{
mostCurrent._starter._setcallback(getObject(),"GetResponse");
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Retrieving Tilt Settings"));
// Starts the read chain; GetResponse requests each following setting
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_tilt_pre_rec));
return "";
}
/**
 * Checks in the same order as Back: pending edits first, then uploaded changes, then closing.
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
 * Asks whether to make the uploaded settings persistent. Yes sends the apply command with
 * ApplyResponse as callback. No closes the screen without applying. Cancel or any other result
 * leaves the screen open and changes nothing.
 */
public static String  _applychanges() throws Exception{
int _msgresponse = 0;
_msgresponse = Common.Msgbox2(BA.ObjectToCharSequence("Make TILT changes persistent (CFG APPLY)?"),BA.ObjectToCharSequence("CFG APPLY"),"Yes","Cancel","No",(Bitmap)(Common.Null),mostCurrent.activityBA);
// POSITIVE maps to case 0 and NEGATIVE to case 1; any other response, including Cancel, lands in
// default.
switch (BA.switchObjectToInt(_msgresponse,DialogResponse.POSITIVE,DialogResponse.NEGATIVE)) {
case 0:
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("CFG APPLY in progress"));
mostCurrent._starter._setcallback(getObject(),"ApplyResponse");
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_apply));
 break;
case 1:
Common.ToastMessageShow(BA.ObjectToCharSequence("Changes will be discarded at next reset!"),false);
mostCurrent._activity.Finish();
 break;
default:
Common.ToastMessageShow(BA.ObjectToCharSequence("No Action Taken"),false);
 break;
}
;
return "";
}
/**
 * Only a zero return code counts as success, which clears _buploaded and closes the screen. On
 * failure the flag is kept, so the next Back offers CFG APPLY again.
 */
public static String  _applyresponse(utilities._btresponse _mycursor) throws Exception{
Common.ProgressDialogHide();
if (_mycursor.RC!=0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Config Apply failed"),true);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("Config Apply OK"),true);
_buploaded = false;
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Asks whether to send the edits. Yes shows the upload dialog and starts the write chain through
 * _updatebtn_click, No discards them by closing the screen, and Cancel leaves everything as it is.
 */
public static String  _uploadchanges() throws Exception{
int _msgresponse = 0;
_msgresponse = Common.Msgbox2(BA.ObjectToCharSequence("You made changes! Send to the device?"),BA.ObjectToCharSequence("Upload Changes"),"Yes","Cancel","No",(Bitmap)(Common.Null),mostCurrent.activityBA);
switch (BA.switchObjectToInt(_msgresponse,DialogResponse.POSITIVE,DialogResponse.NEGATIVE)) {
case 0:
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Upload in progress"));
_updatebtn_click();
 break;
case 1:
Common.ToastMessageShow(BA.ObjectToCharSequence("Changes discarded!"),false);
mostCurrent._activity.Finish();
 break;
default:
Common.ToastMessageShow(BA.ObjectToCharSequence("No Action Taken"),false);
 break;
}
;
return "";
}
/**
 * All five checks must pass; they run left to right and stop at the first failure, so only that
 * failure's toast appears. The hour, pitch, roll and trim fields are not checked. On failure the
 * dialog opened by _uploadchanges is hidden.
 */
public static String  _updatebtn_click() throws Exception{
if (_validateprefld() && _validatepostfld() && _validaterearmfld() && _validatebeatminfld() && _validatebeatsecfld()) { 
// Recomputing the total first keeps the seconds label, which the write chain sends as the beat
// rate, in step with the three fields.
_updatebeatseconds();
mostCurrent._starter._setcallback(getObject(),"SetResponse");
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Sending Tilt Settings"));
// Starts the write chain; SetResponse sends each following setting
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_tilt_pre_rec)+","+mostCurrent._prefld.getText());
 }else {
Common.ProgressDialogHide();
 };
return "";
}
/**
 * Fills every field with built-in defaults: a 30 s beat (0 h 0 min 30 s), a 30 s rearm, pitch and
 * roll triggers of 5 with both flags and rebase on, 5 s pre and post times, and zero trims.
 * Nothing is sent; setting _bmodified makes leaving the screen offer an upload.
 */
public static String  _dfltbtn_click() throws Exception{
_beathour = 0;
_beatmin = 0;
_beatsec = 30;
_reasecs = 30;
mostCurrent._beathourfld.setText(BA.ObjectToCharSequence(_beathour));
mostCurrent._beatminfld.setText(BA.ObjectToCharSequence(_beatmin));
mostCurrent._beatsecfld.setText(BA.ObjectToCharSequence(_beatsec));
// The seconds label takes _beatsec directly, which equals the total here only because the hour and
// minute are 0.
mostCurrent._beatsecondsfld.setText(BA.ObjectToCharSequence(_beatsec));
_reasecs = 30;
mostCurrent._rearmfld.setText(BA.ObjectToCharSequence(_reasecs));
mostCurrent._pitchtrigfld.setText(BA.ObjectToCharSequence(5));
mostCurrent._pitchtrigcb.setChecked(true);
mostCurrent._rolltrigfld.setText(BA.ObjectToCharSequence(5));
mostCurrent._rolltrigcb.setChecked(true);
mostCurrent._rebasecb.setChecked(true);
_presecs = 5;
mostCurrent._prefld.setText(BA.ObjectToCharSequence(5));
_pstsecs = 5;
mostCurrent._postfld.setText(BA.ObjectToCharSequence(5));
mostCurrent._trimpitch.setText(BA.ObjectToCharSequence(0));
mostCurrent._trimroll.setText(BA.ObjectToCharSequence(0));
_bmodified = true;
return "";
}
/**
 * Handles one reply of the read chain. A non-zero return code hides the dialog, reports the
 * command and code, and closes the screen. A zero code is matched by command to its position in
 * the eleven-step order: the matching field is filled and the next read is sent. A command outside
 * the list does nothing, so the dialog stays up.
 */
public static String  _getresponse(utilities._btresponse _mycursor) throws Exception{
Common.LogImpl("225296897","GetResponse CMD:"+BA.NumberToString(_mycursor.CMD)+" RC:"+BA.NumberToString(_mycursor.RC)+" Data:"+_mycursor.data,0);
if (_mycursor.RC!=0) { 
Common.ProgressDialogHide();
mostCurrent._utilities._showerror(mostCurrent.activityBA,_mycursor.CMD,_mycursor.RC);
mostCurrent._activity.Finish();
 }else {
// Each reply fills its field and requests the next setting
switch (BA.switchObjectToInt(_mycursor.CMD,mostCurrent._constants._bt_cfg_get_set_tilt_pre_rec,mostCurrent._constants._bt_cfg_get_set_tilt_pst_rec,mostCurrent._constants._bt_cfg_get_set_tilt_beat_rate,mostCurrent._constants._bt_cfg_get_set_tilt_alt_p,mostCurrent._constants._bt_cfg_get_set_tilt_alt_r,mostCurrent._constants._bt_cfg_get_set_tilt_rea_sec,mostCurrent._constants._bt_cfg_get_set_tilt_trim_p,mostCurrent._constants._bt_cfg_get_set_tilt_trim_r,mostCurrent._constants._bt_cfg_get_set_tilt_flg_alt_p,mostCurrent._constants._bt_cfg_get_set_tilt_flg_alt_r,mostCurrent._constants._bt_cfg_get_set_tilt_flg_rebase)) {
case 0:
mostCurrent._prefld.setText(BA.ObjectToCharSequence(_mycursor.data));
// The numeric replies for the timed fields also become the restore values used when validation
// later fails.
_presecs = (int)(Double.parseDouble(_mycursor.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_tilt_pst_rec));
 break;
case 1:
mostCurrent._postfld.setText(BA.ObjectToCharSequence(_mycursor.data));
_pstsecs = (int)(Double.parseDouble(_mycursor.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_tilt_beat_rate));
 break;
case 2:
int _mysecs = 0;
_mysecs = (int)(Double.parseDouble(_mycursor.data));
// Split the total beat interval into hours, minutes and seconds
_beatsec = (int)(_mysecs%60);
// Minutes use real division, then modulo 60, and the cast truncates. For 3723 s that is 62.05 % 60
// = 2.05, giving 2; the hour is 1.034 % 24, giving 1.
_beatmin = (int)((_mysecs/(double)60)%60);
_beathour = (int)((_mysecs/(double)3600)%24);
mostCurrent._beatsecondsfld.setText(BA.ObjectToCharSequence(_mysecs));
mostCurrent._beathourfld.setText(BA.ObjectToCharSequence(_beathour));
mostCurrent._beatminfld.setText(BA.ObjectToCharSequence(_beatmin));
mostCurrent._beatsecfld.setText(BA.ObjectToCharSequence(_beatsec));
Common.LogImpl("225296923","BeatHour="+BA.NumberToString(_beathour)+", BeatMin="+BA.NumberToString(_beatmin)+", BeatSec="+BA.NumberToString(_beatsec)+", totalSec="+BA.NumberToString(_mysecs),0);
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_tilt_alt_p));
 break;
case 3:
mostCurrent._pitchtrigfld.setText(BA.ObjectToCharSequence(_mycursor.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_tilt_alt_r));
 break;
case 4:
mostCurrent._rolltrigfld.setText(BA.ObjectToCharSequence(_mycursor.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_tilt_rea_sec));
 break;
case 5:
mostCurrent._rearmfld.setText(BA.ObjectToCharSequence(_mycursor.data));
_reasecs = (int)(Double.parseDouble(_mycursor.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_tilt_trim_p));
 break;
case 6:
mostCurrent._trimpitch.setText(BA.ObjectToCharSequence(_mycursor.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_tilt_trim_r));
 break;
case 7:
mostCurrent._trimroll.setText(BA.ObjectToCharSequence(_mycursor.data));
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_tilt_flg_alt_p));
 break;
case 8:
// Only the exact text True checks the box; any other reply, including a lower-case true, clears
// it.
if ((_mycursor.data).equals("True")) { 
mostCurrent._pitchtrigcb.setChecked(true);
 }else {
mostCurrent._pitchtrigcb.setChecked(false);
 };
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_tilt_flg_alt_r));
 break;
case 9:
if ((_mycursor.data).equals("True")) { 
mostCurrent._rolltrigcb.setChecked(true);
 }else {
mostCurrent._rolltrigcb.setChecked(false);
 };
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_tilt_flg_rebase));
 break;
case 10:
if ((_mycursor.data).equals("True")) { 
mostCurrent._rebasecb.setChecked(true);
 }else {
mostCurrent._rebasecb.setChecked(false);
 };
// Last read step: the progress dialog goes away and the update button is enabled.
Common.ProgressDialogHide();
mostCurrent._updatebtn.setEnabled(true);
 break;
}
;
 };
return "";
}
/**
 * Handles one acknowledgement of the write chain. A non-zero code hides the dialog, reports the
 * error and closes the screen. A zero code for one command sends the next command with its field's
 * value as code, comma, value. The acknowledgement of the last command ends the chain.
 */
public static String  _setresponse(utilities._btresponse _mycursor) throws Exception{
if (_mycursor.RC!=0) { 
Common.ProgressDialogHide();
mostCurrent._utilities._showerror(mostCurrent.activityBA,_mycursor.CMD,_mycursor.RC);
mostCurrent._activity.Finish();
 }else {
// Each acknowledgement sends the next setting
switch (BA.switchObjectToInt(_mycursor.CMD,mostCurrent._constants._bt_cfg_get_set_tilt_pre_rec,mostCurrent._constants._bt_cfg_get_set_tilt_pst_rec,mostCurrent._constants._bt_cfg_get_set_tilt_beat_rate,mostCurrent._constants._bt_cfg_get_set_tilt_alt_p,mostCurrent._constants._bt_cfg_get_set_tilt_alt_r,mostCurrent._constants._bt_cfg_get_set_tilt_rea_sec,mostCurrent._constants._bt_cfg_get_set_tilt_trim_p,mostCurrent._constants._bt_cfg_get_set_tilt_trim_r,mostCurrent._constants._bt_cfg_get_set_tilt_flg_alt_p,mostCurrent._constants._bt_cfg_get_set_tilt_flg_alt_r,mostCurrent._constants._bt_cfg_get_set_tilt_flg_rebase)) {
case 0:
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_tilt_pst_rec)+","+mostCurrent._postfld.getText());
 break;
case 1:
// The beat rate comes from the seconds label, so it carries the total computed by
// _updatebeatseconds rather than the three separate fields.
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_tilt_beat_rate)+","+mostCurrent._beatsecondsfld.getText());
 break;
case 2:
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_tilt_alt_p)+","+mostCurrent._pitchtrigfld.getText());
 break;
case 3:
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_tilt_alt_r)+","+mostCurrent._rolltrigfld.getText());
 break;
case 4:
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_tilt_rea_sec)+","+mostCurrent._rearmfld.getText());
 break;
case 5:
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_tilt_trim_p)+","+mostCurrent._trimpitch.getText());
 break;
case 6:
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_tilt_trim_r)+","+mostCurrent._trimroll.getText());
 break;
case 7:
// Check boxes are sent as the literal words True or False, the same words _getresponse tests for
// when reading.
if (mostCurrent._pitchtrigcb.getChecked()) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_tilt_flg_alt_p)+","+"True");
 }else {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_tilt_flg_alt_p)+","+"False");
 };
 break;
case 8:
if (mostCurrent._rolltrigcb.getChecked()) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_tilt_flg_alt_r)+","+"True");
 }else {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_tilt_flg_alt_r)+","+"False");
 };
 break;
case 9:
if (mostCurrent._rebasecb.getChecked()) { 
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_tilt_flg_rebase)+","+"True");
 }else {
mostCurrent._starter._writedata(BA.NumberToString(mostCurrent._constants._bt_cfg_get_set_tilt_flg_rebase)+","+"False");
 };
 break;
// No further command is sent; clearing _bmodified and setting _buploaded means the next Back or
// back button press offers CFG APPLY.
case 10:
Common.ProgressDialogHide();
_bmodified = false;
_buploaded = true;
 break;
}
;
 };
return "";
}
}
