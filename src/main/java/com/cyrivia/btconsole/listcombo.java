/*
 * Lists one site's stored result files and their records. activity_create builds the two file-name
 * prefixes from mancombo's site key and fits two tables into the gaps between labels. It then
 * scans main's data directory and opens each matching file as a key value store only to count its
 * keys. Tapping a file row reopens that store and fills the record table with alert or peak
 * records, chosen by prefix. The single store object _combokvs is reused for every file, so each
 * use opens and closes it. The remaining methods pass Android callbacks to the event runtime in
 * processBA.
 */
package com.cyrivia.btconsole;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class listcombo extends Activity implements B4AActivity{
		/**
		 * The current instance, through which the static subs reach views and tables. onPause
		 * clears it unless dontPause is set.
		 */
		public static listcombo mostCurrent;
		/**
		 * Reset by each onCreate and set once the layout has a real width.
		 */
		static boolean afterFirstLayout;
		static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and shared by every later instance.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
        /**
         * Holds a paused, unfinished instance weakly so that the next onCreate can finish it.
         */
        public static WeakReference<Activity> previousOne;
        public static boolean dontPause;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// On the first instance, this sets up the process BA, its sub table and the device scale.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.cyrivia.btconsole", "com.cyrivia.btconsole.listcombo");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			// A leftover instance other than this one is finished, so only one copy of this screen
			// stays alive.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (listcombo).");
				p.finish();
			}
		}
        // Marked paused until setup completes and activity_resume is raised.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features have to be requested before setContentView is called.
		getWindow().requestFeature(1);
		getWindow().setFlags(1024, 1024);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Starts the layout poll after 5 ms when startFromActivity returns true; wl is passed to
        // that call too.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

		/**
		 * Re-posts itself every 5 ms while the layout width is 0. Once the width is known, it
		 * copies the measured size into the layout params and runs afterFirstLayout for the
		 * current instance.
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

		private void afterFirstLayout() {
        // A replaced instance stops here and raises nothing.
        if (this != mostCurrent)
			return;
		// Builds the activity BA for this layout and shares it weakly with other code.
		activityBA = new BA(this, layout, processBA, "com.cyrivia.btconsole", "com.cyrivia.btconsole.listcombo");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from zero for this screen.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Runs the shell-mode handshake; SHELL is sent only on the first create.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.cyrivia.btconsole.listcombo", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Runs main's process globals, then this module's globals, then activity_create; the
        // prefixes and tables that activity_create fills are created in _globals.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (listcombo) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed during activity_create, resume is skipped for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (listcombo) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu by reflection and only prints a failure.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

    
public Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _title_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _site_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _list_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _rec_lbl = null;
public anywheresoftware.b4a.objects.PanelWrapper _btn_pnl = null;
public anywheresoftware.b4a.objects.ButtonWrapper _back_btn = null;
/**
 * Upper table: one row per matching file, with its name in column 0 and its key count in column 1.
 */
public com.cyrivia.btconsole.table _filetable = null;
/**
 * Lower table: the tapped file's records, in five columns.
 */
public com.cyrivia.btconsole.table _rectable = null;
/**
 * A single store object reused for every file. It is opened before and closed after each scan or
 * read, so only one file is open at a time.
 */
public com.cyrivia.btconsole.keyvaluestore _combokvs = null;
/**
 * Set in activity_create from the site key and emptied in _globals. They are static, so the tap
 * handler reads the values from the latest create.
 */
public static String _trigprefix = "";
public static String _histprefix = "";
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
 * Lists the result files that ManCombo keeps for the site it shows: each run writes its alerts to
 * site + "_trig_" + stamp and its peaks to site + "_hist_" + stamp. Each row shows the file and
 * the number of records in it; the chosen file's records go into the second table.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _fileheight = 0;
int _recheight = 0;
anywheresoftware.b4a.objects.collections.List _files = null;
String _fn = "";
int _i = 0;
mostCurrent._activity.LoadLayout("ListCombo",mostCurrent.activityBA);
// For a site key "S1", these are "S1_trig_" and "S1_hist_", so a file named "S1_trig_123" matches
// the first.
_trigprefix = mostCurrent._mancombo._site_key+"_trig_";
_histprefix = mostCurrent._mancombo._site_key+"_hist_";
mostCurrent._site_lbl.setText(BA.ObjectToCharSequence("Site: "+mostCurrent._mancombo._site_key));
// the file table fills the space between the list and record labels, the record table the space
// between the record label and the button panel
_fileheight = (int) (mostCurrent._rec_lbl.getTop()-(mostCurrent._list_lbl.getTop()+mostCurrent._list_lbl.getHeight())-anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
// Worked example at density 1: with the list label at top 100 and height 40 and the record label
// at top 400, the file table height is 400 - 140 - 5 = 255. The record height is computed the same
// way, from the record label's bottom to the button panel's top.
_recheight = (int) (mostCurrent._btn_pnl.getTop()-(mostCurrent._rec_lbl.getTop()+mostCurrent._rec_lbl.getHeight())-anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
// The tables raise their events under the names FileTable and RecTable with this class as the
// target, which is how _filetable_cellclick is reached.
mostCurrent._filetable._initialize(mostCurrent.activityBA,getObject(),"FileTable");
// Placed directly under the list label at full screen width.
mostCurrent._filetable._addtoactivity(mostCurrent._activity,0,(int) (mostCurrent._list_lbl.getTop()+mostCurrent._list_lbl.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_fileheight);
// Two columns, matching the header and widths set below.
mostCurrent._filetable._initializetable(2,1,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._filetable._setrowheight(anywheresoftware.b4a.keywords.Common.DipToCurrent(35));
mostCurrent._filetable._setheadercolor(anywheresoftware.b4a.keywords.Common.Colors.RGB(100,149,237));
mostCurrent._filetable._settextsize((float) (12));
mostCurrent._filetable._setheader(new String[]{"File","Records"});
// Widths of 75% and 25% of the screen fill the row exactly.
mostCurrent._filetable._setcolumnswidths(new int[]{anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA)});
mostCurrent._rectable._initialize(mostCurrent.activityBA,getObject(),"RecTable");
mostCurrent._rectable._addtoactivity(mostCurrent._activity,0,(int) (mostCurrent._rec_lbl.getTop()+mostCurrent._rec_lbl.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_recheight);
// Five columns; the widths below add up to 25 + 20 + 20 + 20 + 15 = 100 percent of the screen.
mostCurrent._rectable._initializetable(5,1,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._rectable._setrowheight(anywheresoftware.b4a.keywords.Common.DipToCurrent(35));
mostCurrent._rectable._setheadercolor(anywheresoftware.b4a.keywords.Common.Colors.RGB(100,149,237));
mostCurrent._rectable._settextsize((float) (11));
// Single-line mode is off so that the two-line headers and the value-plus-frequency cells show
// both lines.
mostCurrent._rectable._setsingleline(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._rectable._setheader(new String[]{"Date"+"\n"+"Time","PPV X"+"\n"+"mm/s","PPV Y"+"\n"+"mm/s","PPV Z"+"\n"+"mm/s","PVS"+"\n"+"mm/s"});
mostCurrent._rectable._setcolumnswidths(new int[]{anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA)});
// Lists every file in main's data directory. The case-insensitive sort puts rows in name order, so
// "S1_hist_5" comes before "S1_trig_1".
_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._main._datadir);
_files.SortCaseInsensitive(anywheresoftware.b4a.keywords.Common.True);
{
final int step30 = 1;
final int limit30 = (int) (_files.getSize()-1);
// The bound is size - 1, inclusive; an empty directory gives -1, so the body never runs.
for (_i = 0 ; (step30 > 0 && _i <= limit30) || (step30 < 0 && _i >= limit30); _i = ((int)(0 + _i + step30)) ) {
_fn = BA.ObjectToString(_files.Get(_i));
// Only files with this site's trig or hist prefix are shown; any other file is skipped without
// being opened.
if (_fn.startsWith(_trigprefix) || _fn.startsWith(_histprefix)) { 
// The file is opened only to count its keys, one key per record, and then closed before the next
// file.
mostCurrent._combokvs._initialize(processBA,mostCurrent._main._datadir,_fn);
mostCurrent._filetable._addrow(new String[]{_fn,BA.NumberToString(mostCurrent._combokvs._listkeys().getSize())});
mostCurrent._combokvs._close();
 };
 }
};
// With no rows, the list label says so and the record table stays empty; otherwise the label
// prompts for a tap.
if (mostCurrent._filetable._getnumberofrows()==0) { 
mostCurrent._list_lbl.setText(BA.ObjectToCharSequence("No combo files kept for this site"));
 }else {
mostCurrent._list_lbl.setText(BA.ObjectToCharSequence("Tap a file to show its records"));
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Nothing is reloaded on resume; the file list is built only in activity_create.
 */
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _back_btn_click() throws Exception{
// Closes the screen; since it is finishing, onPause does not keep it in previousOne.
mostCurrent._activity.Finish();
return "";
}
/**
 * Shows every record of the chosen file, newest first as ManCombo shows them while it runs: alert
 * records for a "_trig_" file, peak records for a "_hist_" file.
 */
public static String  _filetable_cellclick(int _col,int _row) throws Exception{
String _fn = "";
anywheresoftware.b4a.objects.collections.List _keys = null;
utilities._vibralertinfo _alert = null;
utilities._vibrpeakinfo _peak = null;
int _i = 0;
com.cyrivia.btconsole.table._rowcol _rc = null;
_rc = new com.cyrivia.btconsole.table._rowcol();
_rc.Row = _row;
_rc.Col = _col;
// Highlights the tapped row. The file name is read from column 0, so tapping the record count
// column works the same way.
mostCurrent._filetable._selectrow(_rc);
_fn = mostCurrent._filetable._getvalue(0,_row);
// Cleared first so that switching files replaces the earlier records instead of adding to them.
mostCurrent._rectable._clearall();
mostCurrent._combokvs._initialize(processBA,mostCurrent._main._datadir,_fn);
// Keys are taken while the store is open and kept for the count shown after it is closed.
_keys = mostCurrent._combokvs._listkeys();
{
final int step12 = 1;
final int limit12 = (int) (_keys.getSize()-1);
// Each key is read once. Inserting at row 0 reverses the store's key order, so keys k1, k2, k3 are
// shown as k3, k2, k1.
for (_i = 0 ; (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12)) ) {
// Every key of a trig file is read as alert info; any other listed file can only be a hist file
// and is read as peak info.
if (_fn.startsWith(_trigprefix)) { 
_alert = (utilities._vibralertinfo)(mostCurrent._combokvs._get(BA.ObjectToString(_keys.Get(_i))));
// Alert rows are timed by trig_ms. Each PPV cell has the velocity on its first line and the
// frequency on its second, so PPVX 1.5 with HZX 12 shows as "1.5" and then "12 Hz".
mostCurrent._rectable._insertrowat(0,new String[]{mostCurrent._utilities._gettimestampiso(mostCurrent.activityBA,_alert.trig_ms,anywheresoftware.b4a.keywords.Common.True),BA.NumberToString(_alert.PPVX)+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_alert.HZX)+" Hz",BA.NumberToString(_alert.PPVY)+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_alert.HZY)+" Hz",BA.NumberToString(_alert.PPVZ)+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_alert.HZZ)+" Hz",BA.NumberToString(_alert.PVS)});
 }else {
_peak = (utilities._vibrpeakinfo)(mostCurrent._combokvs._get(BA.ObjectToString(_keys.Get(_i))));
// Peak rows take their time from Time and use the same two-line cells; PVS has a single line in
// both kinds.
mostCurrent._rectable._insertrowat(0,new String[]{mostCurrent._utilities._gettimestampiso(mostCurrent.activityBA,_peak.Time,anywheresoftware.b4a.keywords.Common.True),BA.NumberToString(_peak.PPVX)+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_peak.HZX)+" Hz",BA.NumberToString(_peak.PPVY)+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_peak.HZY)+" Hz",BA.NumberToString(_peak.PPVZ)+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_peak.HZZ)+" Hz",BA.NumberToString(_peak.PVS)});
 };
 }
};
// Closed before the label update, which leaves the shared store free for the next tap or scan.
mostCurrent._combokvs._close();
// The count shown is the number of keys, which equals the number of rows just inserted.
if (_fn.startsWith(_trigprefix)) { 
mostCurrent._rec_lbl.setText(BA.ObjectToCharSequence("Alerts: "+BA.NumberToString(_keys.getSize())));
 }else {
mostCurrent._rec_lbl.setText(BA.ObjectToCharSequence("Peaks: "+BA.NumberToString(_keys.getSize())));
 };
return "";
}
public static String  _globals() throws Exception{
// Gives each create fresh wrappers, tables and store, and empties both prefixes, which
// activity_create refills right after.
mostCurrent._title_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._site_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._list_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rec_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btn_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._back_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._filetable = new com.cyrivia.btconsole.table();
mostCurrent._rectable = new com.cyrivia.btconsole.table();
mostCurrent._combokvs = new com.cyrivia.btconsole.keyvaluestore();
_trigprefix = "";
_histprefix = "";
return "";
}
/**
 * This module keeps no process-wide state; main's process globals run separately.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * onResume posts this once setup has finished. It raises activity_resume only if the instance it
 * holds weakly is still the current one.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    @Override
    public void run() {
        listcombo mc = mostCurrent;
        if (mc == null || mc != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (listcombo) Resume **");
        if (mc != mostCurrent)
            return;
		processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
    }
}
/**
 * The class that the tables receive as the target for FileTable and RecTable events.
 */
public static Class<?> getObject() {
		return listcombo.class;
	}
/**
 * Filled once with whether an activity_keypress sub exists.
 */
private Boolean onKeySubExist = null;
/**
 * A true hook result consumes the key. Back on API 18 and later with a keypress sub is deferred to
 * the handler and consumed. Other keys go to the sub at once, and the default runs when the sub
 * returns false.
 */
public boolean onKeyDown(int keyCode, KeyEvent event)  {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK &&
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
     * A null or true answer from the sub consumes the key. A false answer finishes the activity on
     * Back and passes any other key on.
     */
    private class HandleKeyDelayed implements Runnable {
	    int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
private Boolean onKeyUpSubExist = null;
/**
 * Key-up goes through the hook, then activity_keyup if it exists; a null or true result consumes
 * the key.
 */
public boolean onKeyUp(int keyCode, KeyEvent event)  {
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
        // Replaces the stored intent so that getIntent returns the newest one.
        super.onNewIntent(intent);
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
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (listcombo) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (listcombo) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Keeps an unfinished instance weakly so that the next onCreate can finish it.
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
    /**
     * Raises the globals sub, which creates new tables, store and wrappers.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

/**
 * Sends one activity_permissionresult per permission, with a flag that is true when its result
 * code is 0.
 */
public void onRequestPermissionsResult(int requestCode,
    String[] permissions, int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}
/**
 * Calls main's initializeProcessGlobals, found by package name at run time; any reflection failure
 * is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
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
/**
 * Raises activity_windowfocuschanged only when that sub exists.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
		/**
		 * Raises <eventName>_click, passing the item title as the sender.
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
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick; any other item is left to the default
    // handling.
    if (item.getItemId() == android.R.id.home) {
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
  /**
   * Creates the item list on first use and appends to it; items reach the menu the next time
   * onCreateOptionsMenu runs.
   */
  public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
}

