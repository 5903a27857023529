/*
 * An Android screen for viewing, editing, creating and deleting a named set of default measurement
 * settings kept in main._defaultkvs. onCreate sets up a shared process BA and posts WaitForLayout,
 * which waits until the root layout has a size. afterFirstLayout then builds the activity BA and
 * raises globals, activity_create and activity_resume, which the static underscore methods below
 * handle. _activity_create fills the spinners, then _populatefields copies the entry at
 * main._dflt_idx, or blank starting values when it is -1, into the widgets. The Back key and the
 * back and cancel buttons go through _dfltmodified and _confirmchanges, while _savechanges checks
 * the fields and stores the entry under the name field's text.
 */
package com.cyrivia.btconsole;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Most lifecycle state is static so it outlives a single instance, while the widget wrappers live
 * on the instance and the static handlers reach them through mostCurrent.
 */
public class defaultedit extends Activity implements B4AActivity{
	/**
	 * The instance that currently receives events. onCreate and onResume set it, and onPause
	 * clears it unless dontPause is set, so every static handler depends on it being non-null.
	 */
	public static defaultedit mostCurrent;
	/**
	 * Reset to false in each onCreate so each new instance waits for its own first layout;
	 * WaitForLayout sets it once the width is non-zero.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised, then false for every
	 * later instance; it is passed to the handler as its firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing. A later onCreate finishes that instance
     * when it is not the new one, and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks processBA paused nor clears
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Null until the first key event; it then caches the subExists result so the lookup runs once
     * per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA is created once per process. Later instances reuse it and instead finish any
        // older instance still held in previousOne.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.cyrivia.btconsole", "com.cyrivia.btconsole.defaultedit");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (defaultedit).");
                previous.finish();
            }
        }
        // The process stays marked paused until afterFirstLayout or ResumeMessage unpauses it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // no title bar, full screen
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Cleared here and set again to the new activityBA in afterFirstLayout, so nothing reaches
        // the old instance's BA in between.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The delayed post runs only when startFromActivity returns true; on false this method
        // does not post waitForLayout itself.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5);
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have become current before this layout finished, so a stale
        // instance builds nothing.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.cyrivia.btconsole", "com.cyrivia.btconsole.defaultedit");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode SHELL is raised only for the first instance, and CREATE is raised for
        // every instance with the runtime objects it needs.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.cyrivia.btconsole.defaultedit", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        // The globals event runs _globals, which creates the widget wrappers that _activity_create
        // and its callees use, so it must come before activity_create.
        initializeGlobals();

        BA.LogInfo("** Activity (defaultedit) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // The create handler can lead to another instance becoming current, so this is checked
        // again before resuming.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (defaultedit) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                // The call goes through reflection, so a missing method ends in the caught
                // exception and not in a link failure.
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created on first use; only items added before onCreateOptionsMenu runs
        // become menu entries.
        if (menuItems == null)
            menuItems = new java.util.ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; onOptionsItemSelected then routes its press to that handler.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu building, and the item loop is skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false tells Android not to show a menu when no items were added.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item shows on the action
                        // bar when there is space for it.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lower-cased with BA.cul, so an item whose event name is "Save"
            // raises "save_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar home button; every other item goes to the framework.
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
        // Always returns true, so the menu is always shown after the hook runs.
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
        // The event is raised only when its handler exists.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The item title is passed as the sender of the click event.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    public static Class<?> getObject() {
        return defaultedit.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hook runs first, and a true result consumes the key before any handler is looked up.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // the back key is handled on a later message
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed handleKey = new HandleKeyDelayed();
                handleKey.kc = keyCode;
                BA.handler.post(handleKey);
                return true;
            }
            else {
                // Other keys run the handler right away, and its result decides whether the
                // framework also gets the key. For example, _activity_keypress returns False for a
                // non-Back key, so super.onKeyDown handles it.
                boolean handled = new HandleKeyDelayed().runDirectly(keyCode);
                if (handled)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * kc is used only by run on the deferred path; onKeyDown calls runDirectly directly for every
     * other key.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null result is treated as consumed, as is True; for Back, _activity_keypress
            // always returns True, so the screen never closes here.
            if (res == null || res == true) {
                return true;
            }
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
        if (onKeyUpSubExist) {
            // The same rule as for key presses: a null or True result consumes the key, and False
            // passes it to the framework.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent, not the one the activity
        // started with.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // _activity is null when afterFirstLayout never ran for this instance, so there is nothing
        // to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (defaultedit) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (defaultedit) Pause event (activity is not paused). **");
        // When dontPause is false, mostCurrent is cleared only after this event, so the pause
        // handler still sees the widgets.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is kept, so the next onCreate can finish it.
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

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null on the first resume, because afterFirstLayout raises that first
        // activity_resume itself. The message is posted only for later resumes.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Runs on a later message and holds the activity weakly. It does nothing if a different
     * instance, or none, is current by then.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        public void run() {
            defaultedit current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (defaultedit) Resume **");
            // mostCurrent is read again after unpausing, and activity_resume is raised only if the
            // same instance is still current.
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to processBA before the hook; the hook gets only the request and result
        // codes, not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

 private static void initializeGlobals() {
	 // Runs _globals, which creates fresh wrappers on mostCurrent for each new instance.
	 processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One activity_permissionresult event is raised per permission, with true when its grant
        // result is 0, PackageManager.PERMISSION_GRANTED.
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

	public static void initializeProcessGlobals() {
             try {
                // Calls initializeProcessGlobals on the package's main class through reflection;
                // any failure, such as a missing class or method, is rethrown as a
                // RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Widget wrappers. _globals creates them, and the handlers below read and write them through
 * mostCurrent.
 */
public anywheresoftware.b4a.objects.LabelWrapper _devicelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _addresslbl = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _altxcb = null;
public anywheresoftware.b4a.objects.EditTextWrapper _altxfld = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _altycb = null;
public anywheresoftware.b4a.objects.EditTextWrapper _altyfld = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _altzcb = null;
public anywheresoftware.b4a.objects.EditTextWrapper _altzfld = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _filtspin = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _freqspin = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _rangespin = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _peakspin = null;
public anywheresoftware.b4a.objects.EditTextWrapper _secsfld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _namefld = null;
public anywheresoftware.b4a.objects.EditTextWrapper _descfld = null;
public anywheresoftware.b4a.objects.ButtonWrapper _del_btn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _save_btn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _back_btn = null;
/**
 * The entry being edited. _populatefields either replaces it with the object returned by
 * main._defaultkvs._get or resets its fields, and _savechanges writes the widget values into it
 * before storing it.
 */
public utilities._defaultinfo _dflt_info = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _logo = null;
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

public static String  _activity_create(boolean _firsttime) throws Exception{
// The spinners are filled before _populatefields sets their selected indices, so those indices
// fall inside loaded lists.
mostCurrent._activity.LoadLayout("DefaultsEdit",mostCurrent.activityBA);
utilities._setlogodeviceinfo(mostCurrent.activityBA,mostCurrent._devicelabel,mostCurrent._addresslbl,mostCurrent._logo);
utilities._loadrangespinner(mostCurrent.activityBA,mostCurrent._rangespin);
utilities._loadfreqspinner(mostCurrent.activityBA,mostCurrent._freqspin);
utilities._loadpeakspinner(mostCurrent.activityBA,mostCurrent._peakspin);
utilities._loadfilterspinner(mostCurrent.activityBA,mostCurrent._filtspin);
utilities._fixeditfields(mostCurrent.activityBA,mostCurrent._activity.getObject());
mostCurrent._altxfld.setText(BA.ObjectToCharSequence(Double.valueOf(5.0)));
mostCurrent._altyfld.setText(BA.ObjectToCharSequence(Double.valueOf(5.0)));
mostCurrent._altzfld.setText(BA.ObjectToCharSequence(Double.valueOf(5.0)));
mostCurrent._secsfld.setText(BA.ObjectToCharSequence(Integer.valueOf(2)));
// main._dflt_idx is a position in main._defaultkvs._listkeys(); -1 means a new, unsaved entry.
_populatefields(main._dflt_idx);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Returning True consumes Back. It therefore never closes the screen through the framework,
 * and closes only here, after asking about unsaved changes.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_dfltmodified()) { 
_confirmchanges();
 }else {
mostCurrent._activity.Finish();
 };
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _back_btn_click() throws Exception{
// The same flow as the Back key: a changed entry asks first, and an unchanged one closes at once.
if (_dfltmodified()) { 
_confirmchanges();
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _cancelbtn_click() throws Exception{
if (_dfltmodified()) { 
_confirmchanges();
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _confirmchanges() throws Exception{
int _answer = 0;
// Msgbox2 maps Yes to POSITIVE, Cancel to CANCEL and No to NEGATIVE; the Cancel branch below
// leaves the screen open.
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("You made changes! Do you want to save them?"),BA.ObjectToCharSequence("Save Changes"),"Yes","Cancel","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Save and then close; the return value of _savechanges is not checked here.
_savechanges();
mostCurrent._activity.Finish();
 }else if(_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Changes discarded!"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No Action Taken"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _del_btn_click() throws Exception{
int _answer = 0;
// The button is disabled while the dialog is open and enabled again on each path that returns
// normally, including the early return and the path that finishes the screen.
mostCurrent._del_btn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
new anywheresoftware.b4a.objects.collections.List();
// A new entry has nothing stored yet, so there is nothing to remove.
if (main._dflt_idx==-1) { 
mostCurrent._del_btn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
 };
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Are you sure you want to remove "+mostCurrent._dflt_info.Name+"?"),BA.ObjectToCharSequence("Remove Default"),"Yes","Cancel","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Removal uses the name as loaded into _dflt_info, not the text currently in the name field.
main._defaultkvs._remove(mostCurrent._dflt_info.Name);
// Example: removing the only stored entry leaves 0 keys, so main._dflt_idx becomes -1, the value
// _populatefields treats as a new entry. Otherwise the index is left as it was.
if (main._defaultkvs._listkeys().getSize()>0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Default "+mostCurrent._dflt_info.Name+" Removed"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("All Defaults Removed"),anywheresoftware.b4a.keywords.Common.False);
main._dflt_idx = -1;
 };
mostCurrent._activity.Finish();
 }else if(_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Changes discarded!"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No Action Taken"),anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._del_btn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _dflt_btn_click() throws Exception{
// These fixed values are written into the widgets only; nothing is stored until _savechanges runs.
mostCurrent._freqspin.setSelectedIndex(2);
mostCurrent._rangespin.setSelectedIndex(2);
mostCurrent._peakspin.setSelectedIndex(2);
mostCurrent._filtspin.setSelectedIndex(1);
mostCurrent._secsfld.setText(BA.ObjectToCharSequence(Integer.valueOf(2)));
mostCurrent._altxfld.setText(BA.ObjectToCharSequence(Double.valueOf(5.0)));
mostCurrent._altyfld.setText(BA.ObjectToCharSequence(Double.valueOf(5.0)));
mostCurrent._altzfld.setText(BA.ObjectToCharSequence(Double.valueOf(5.0)));
mostCurrent._altxcb.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._altycb.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._altzcb.setChecked(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static boolean  _dfltmodified() throws Exception{
// an unnamed default is never treated as modified
if (mostCurrent._namefld.getText().length()==0) { 
return anywheresoftware.b4a.keywords.Common.False;
 };
// Double.parseDouble throws on empty or non-numeric text, so a blank seconds or alert field counts
// as a change and is not parsed. Secs is an int compared with a parsed double, so the text "2"
// or "2.0" both match a stored 2.
if (mostCurrent._secsfld.getText().length()==0 || mostCurrent._altxfld.getText().length()==0 || mostCurrent._altyfld.getText().length()==0 || mostCurrent._altzfld.getText().length()==0) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
// Each spinner index, number and check box is compared with the loaded entry. For example, a
// stored Flag_Z of true with the Z box unchecked gives true, which triggers the save prompt.
return mostCurrent._dflt_info.Frequency != mostCurrent._freqspin.getSelectedIndex() || mostCurrent._dflt_info.Range != mostCurrent._rangespin.getSelectedIndex() || mostCurrent._dflt_info.Filter != mostCurrent._filtspin.getSelectedIndex() || mostCurrent._dflt_info.PeakSpan != mostCurrent._peakspin.getSelectedIndex() || mostCurrent._dflt_info.Secs != Double.parseDouble(mostCurrent._secsfld.getText()) || mostCurrent._dflt_info.Alert_X != Double.parseDouble(mostCurrent._altxfld.getText()) || mostCurrent._dflt_info.Alert_Y != Double.parseDouble(mostCurrent._altyfld.getText()) || mostCurrent._dflt_info.Alert_Z != Double.parseDouble(mostCurrent._altzfld.getText()) || mostCurrent._dflt_info.Flag_X != mostCurrent._altxcb.getChecked() || mostCurrent._dflt_info.Flag_Y != mostCurrent._altycb.getChecked() || mostCurrent._dflt_info.Flag_Z != mostCurrent._altzcb.getChecked();
}
public static String  _globals() throws Exception{
mostCurrent._devicelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._addresslbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._altxcb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._altxfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._altycb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._altyfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._altzcb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._altzfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._filtspin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._freqspin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._rangespin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._peakspin = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._secsfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._namefld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._descfld = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._del_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._save_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._back_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._dflt_info = new utilities._defaultinfo();
mostCurrent._logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
public static String  _namefld_focuschanged(boolean _hasfocus) throws Exception{
// Only losing focus updates the buttons, so the name is judged once editing of it ends.
if (anywheresoftware.b4a.keywords.Common.Not(_hasfocus)) { 
_update_buttons();};
return "";
}
public static String  _populatefields(int _id) throws Exception{
anywheresoftware.b4a.objects.collections.List _keys = null;
String _key = "";
// _id is a position in this key list, and the key found there selects the stored entry.
_keys = main._defaultkvs._listkeys();
if (_id>-1) { 
_key = BA.ObjectToString(_keys.Get(_id));
mostCurrent._dflt_info = (utilities._defaultinfo)(main._defaultkvs._get(_key));
 }else {
// Starting values for a new entry. PeakSpan 30 is replaced by 2 in the range checks below, while
// Frequency 1, Filter 0 and Range 2 pass through as they are.
mostCurrent._dflt_info.Name = "";
mostCurrent._dflt_info.Description = "";
mostCurrent._dflt_info.Frequency = 1;
mostCurrent._dflt_info.Filter = 0;
mostCurrent._dflt_info.Range = 2;
mostCurrent._dflt_info.PeakSpan = 30;
mostCurrent._dflt_info.Secs = 2;
mostCurrent._dflt_info.Alert_X = 5;
mostCurrent._dflt_info.Alert_Y = 5;
mostCurrent._dflt_info.Alert_Z = 5;
mostCurrent._dflt_info.Flag_X = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._dflt_info.Flag_Y = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._dflt_info.Flag_Z = anywheresoftware.b4a.keywords.Common.True;
 };
// replace out-of-range values before they are shown
if (mostCurrent._dflt_info.Frequency>2) { 
mostCurrent._dflt_info.Frequency = 2;};
if (mostCurrent._dflt_info.Filter>15) { 
mostCurrent._dflt_info.Filter = 0;};
if (mostCurrent._dflt_info.Range>5) { 
mostCurrent._dflt_info.Range = 2;};
if (mostCurrent._dflt_info.PeakSpan>5) { 
mostCurrent._dflt_info.PeakSpan = 2;};
mostCurrent._namefld.setText(BA.ObjectToCharSequence(mostCurrent._dflt_info.Name));
mostCurrent._descfld.setText(BA.ObjectToCharSequence(mostCurrent._dflt_info.Description));
// Stored fields are used directly as spinner positions, so they must stay within the lists loaded
// in _activity_create.
mostCurrent._freqspin.setSelectedIndex(mostCurrent._dflt_info.Frequency);
mostCurrent._rangespin.setSelectedIndex(mostCurrent._dflt_info.Range);
mostCurrent._peakspin.setSelectedIndex(mostCurrent._dflt_info.PeakSpan);
mostCurrent._filtspin.setSelectedIndex(mostCurrent._dflt_info.Filter);
// Secs is boxed as an Integer and the alert levels as Doubles before they become text.
mostCurrent._secsfld.setText(BA.ObjectToCharSequence(Integer.valueOf(mostCurrent._dflt_info.Secs)));
mostCurrent._altxfld.setText(BA.ObjectToCharSequence(Double.valueOf(mostCurrent._dflt_info.Alert_X)));
mostCurrent._altyfld.setText(BA.ObjectToCharSequence(Double.valueOf(mostCurrent._dflt_info.Alert_Y)));
mostCurrent._altzfld.setText(BA.ObjectToCharSequence(Double.valueOf(mostCurrent._dflt_info.Alert_Z)));
mostCurrent._altxcb.setChecked(mostCurrent._dflt_info.Flag_X);
mostCurrent._altycb.setChecked(mostCurrent._dflt_info.Flag_Y);
mostCurrent._altzcb.setChecked(mostCurrent._dflt_info.Flag_Z);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _save_btn_click() throws Exception{
// A name is required before saving; _savechanges checks the other fields.
if (mostCurrent._namefld.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Name cannot be empty"),anywheresoftware.b4a.keywords.Common.False);
return "";
 };
if (_savechanges()) { 
mostCurrent._activity.Finish();};
return "";
}
public static boolean  _savechanges() throws Exception{
// Checks run in the order seconds, X, Y, Z, and the first blank field stops the save with its own
// message.
if (mostCurrent._secsfld.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Seconds Field cannot be blank"),anywheresoftware.b4a.keywords.Common.False);
return anywheresoftware.b4a.keywords.Common.False;
 };
if (mostCurrent._altxfld.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Alert X Field cannot be blank"),anywheresoftware.b4a.keywords.Common.False);
return anywheresoftware.b4a.keywords.Common.False;
 };
if (mostCurrent._altyfld.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Alert Y Field cannot be blank"),anywheresoftware.b4a.keywords.Common.False);
return anywheresoftware.b4a.keywords.Common.False;
 };
if (mostCurrent._altzfld.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Alert Z Field cannot be blank"),anywheresoftware.b4a.keywords.Common.False);
return anywheresoftware.b4a.keywords.Common.False;
 };
// another default already stored under this name is not replaced
if ((mostCurrent._dflt_info.Name).equals(mostCurrent._namefld.getText()) == false && main._defaultkvs._listkeys().IndexOf((Object)(mostCurrent._namefld.getText()))>-1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("A default with this name already exists"),anywheresoftware.b4a.keywords.Common.False);
return anywheresoftware.b4a.keywords.Common.False;
 };
mostCurrent._dflt_info.Frequency = mostCurrent._freqspin.getSelectedIndex();
mostCurrent._dflt_info.Range = mostCurrent._rangespin.getSelectedIndex();
mostCurrent._dflt_info.Filter = mostCurrent._filtspin.getSelectedIndex();
mostCurrent._dflt_info.PeakSpan = mostCurrent._peakspin.getSelectedIndex();
// The text is parsed as a double and then truncated, so "2.7" stores 2; non-numeric text throws
// NumberFormatException out of this method.
mostCurrent._dflt_info.Secs = (int) (Double.parseDouble(mostCurrent._secsfld.getText()));
mostCurrent._dflt_info.Alert_X = Double.parseDouble(mostCurrent._altxfld.getText());
mostCurrent._dflt_info.Alert_Y = Double.parseDouble(mostCurrent._altyfld.getText());
mostCurrent._dflt_info.Alert_Z = Double.parseDouble(mostCurrent._altzfld.getText());
mostCurrent._dflt_info.Flag_X = mostCurrent._altxcb.getChecked();
mostCurrent._dflt_info.Flag_Y = mostCurrent._altycb.getChecked();
mostCurrent._dflt_info.Flag_Z = mostCurrent._altzcb.getChecked();
mostCurrent._dflt_info.Name = mostCurrent._namefld.getText();
mostCurrent._dflt_info.Description = mostCurrent._descfld.getText();
main._defaultkvs._put(mostCurrent._namefld.getText(),mostCurrent._dflt_info);
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _update_buttons() throws Exception{
// This only enables the save button and never disables it.
if (mostCurrent._namefld.getText().length()==0) { 
return "";};
mostCurrent._save_btn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}

    /**
     * Polls every 5 ms on BA.handler until the layout has a width, and then runs afterFirstLayout
     * once.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;

            // wait until the layout has been measured
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // The layout parameters are fixed to the measured size of the root layout.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            // The flag is set before the call, so any later posts of this runnable return at once.
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
}
