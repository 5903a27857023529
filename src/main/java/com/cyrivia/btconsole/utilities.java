/*
 * Turns the text replies of a connected device into typed records, reports failed replies as
 * toasts, and supplies shared helpers for styling views, filling spinners, scanning stored files
 * and formatting numbers and times. A raw reply is first split by _parseresponse into a
 * _btresponse holding CMD, RC and the VAL payload. That record is then handed to one of the
 * _parse* methods, which split the payload on commas and '=' and write each recognised key into a
 * shared static record that they return. _process_globals must run before any parser, lookup or
 * spinner helper, because it creates those shared records, the spinner arrays and the package
 * manager. Because the records are shared, every parse overwrites the same object, and a key
 * missing from a reply keeps whatever an earlier reply stored. The _find* methods read stored
 * records back from a keyvaluestore file and reduce them to per-axis maxima, while _findmccmncrec
 * resolves a numeric code against a CSV table loaded once from the assets.
 */
package com.cyrivia.btconsole;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

/**
 * All behaviour lives in static methods, and the state shared between calls is held in the static
 * fields below, so it is process-wide and not tied to any one screen.
 */
public class utilities
{
    private static utilities mostCurrent = new utilities();

    /**
     * Supplies the version code and version name that _showversion reads for main._package.
     */
    public static PackageManagerWrapper _pm = null;
    public static StringUtils _su = null;
    /**
     * Rows of the MCC/MNC table, each a String array of CSV cells. _process_globals leaves this
     * list uninitialized, so the first _findmccmncrec call loads it through _loadcsvfile and every
     * later call reuses the loaded rows.
     */
    public static List _plmndata = null;
    /**
     * Shared result records written by the matching _parse* methods. Each parse updates one of
     * these objects in place and returns the same reference, so a caller that keeps the result
     * sees it change on the next parse of that kind, and a key absent from a reply leaves the
     * value from an earlier reply.
     */
    public static _statinfo _stat_info = null;
    public static _vibralertinfo _vibr_alert_info = null;
    public static _vibrsampinfo _vibr_samp_info = null;
    public static _vibrpeakinfo _vibr_peak_info = null;
    public static _tiltsampinfo _tilt_samp_info = null;
    public static _fileinfo _file_info = null;
    public static _humanvibrinfo _human_vibr_info = null;
    public static _humansoundinfo _human_sound_info = null;
    /**
     * Choices for the frequency, range and filter spinners. A spinner filled by the matching
     * _load*spinner method lists these values in array order, so its selected index can be passed
     * straight to _getfreqfromidx, _getrangefromidx or _getfilterfromidx.
     */
    public static int[] _freq_arr = null;
    public static int[] _range_arr = null;
    public static String[] _filt_arr = null;
    /**
     * The static methods below reach main and constants through those classes' static members, not
     * through these instance fields.
     */
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public constants _constants = null;
    public configvw _configvw = null;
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
     * Holds one chunk of file content from a device reply: the offset and length as reported and
     * the data text, filled by _parsegetresponse.
     */
    public static class _filerec {
        public boolean IsInitialized;
        public String data;
        public int length;
        public long offset;

        /**
         * Sets IsInitialized and blanks every field. Records created with new but never passed
         * through Initialize, such as those built in _process_globals, _parsegetresponse and the
         * _find* methods, keep IsInitialized false and their String fields null until something
         * assigns them; the same holds for every record type below.
         */
        public void Initialize() {
            IsInitialized = true;
            offset = 0L;
            length = 0;
            data = "";
        }

        /**
         * Renders the field names and values through BA.TypeToString, which makes the record
         * readable in logs; every record type here does the same.
         */
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Describes one directory entry from a device reply, filled by _parsedirresponse.
     */
    public static class _fileinfo {
        public boolean IsInitialized;
        /**
         * date and time keep the packed 16-bit values from the reply; _getfiletime turns them into
         * a yyyy/MM/dd HH:mm string.
         */
        public short date;
        public String name;
        public long size;
        public short time;

        public void Initialize() {
            IsInitialized = true;
            name = "";
            size = 0L;
            date = 0;
            time = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Values from a vibration alert reply, filled key by key by _parsevibralertresponse.
     * _findtrigpeaks builds a separate one that holds only the per-axis maxima of a stored file.
     */
    public static class _vibralertinfo {
        public double HZX;
        public double HZY;
        public double HZZ;
        public boolean IsInitialized;
        public double PPAX;
        public double PPAY;
        public double PPAZ;
        public double PPDX;
        public double PPDY;
        public double PPDZ;
        public double PPVX;
        public double PPVY;
        public double PPVZ;
        public double PVS;
        public int SAMPX;
        public int SAMPY;
        public int SAMPZ;
        public long alert_ms;
        /**
         * seq keeps the reply text exactly as it came, unlike the int sequence fields of the
         * sample and peak records.
         */
        public String seq;
        public long trig_ms;

        public void Initialize() {
            IsInitialized = true;
            trig_ms = 0L;
            alert_ms = 0L;
            seq = "";
            PPAX = 0.0;
            PPAY = 0.0;
            PPAZ = 0.0;
            PPVX = 0.0;
            PPVY = 0.0;
            PPVZ = 0.0;
            HZX = 0.0;
            HZY = 0.0;
            HZZ = 0.0;
            PPDX = 0.0;
            PPDY = 0.0;
            PPDZ = 0.0;
            PVS = 0.0;
            SAMPX = 0;
            SAMPY = 0;
            SAMPZ = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Settings preset with a name, a description, five int fields (Frequency, Range, Filter, Secs,
     * PeakSpan), per-axis alert levels and per-axis flags; Initialize zeroes every number and
     * clears every flag.
     */
    public static class _defaultinfo {
        public double Alert_X;
        public double Alert_Y;
        public double Alert_Z;
        public String Description;
        public int Filter;
        public boolean Flag_X;
        public boolean Flag_Y;
        public boolean Flag_Z;
        public int Frequency;
        public boolean IsInitialized;
        public String Name;
        public int PeakSpan;
        public int Range;
        public int Secs;

        public void Initialize() {
            IsInitialized = true;
            Name = "";
            Description = "";
            Frequency = 0;
            Range = 0;
            Filter = 0;
            Secs = 0;
            PeakSpan = 0;
            Alert_X = 0.0;
            Alert_Y = 0.0;
            Alert_Z = 0.0;
            Flag_X = false;
            Flag_Y = false;
            Flag_Z = false;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Site record holding four text fields and the int DefaultIdx; Initialize leaves the texts
     * empty and the index at zero.
     */
    public static class _siteinfo {
        public String Client;
        public int DefaultIdx;
        public String General;
        public boolean IsInitialized;
        public String Location;
        public String User;

        public void Initialize() {
            IsInitialized = true;
            Location = "";
            Client = "";
            User = "";
            General = "";
            DefaultIdx = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Fifteen doubles in five X/Y/Z groups. None of the parsers in this module writes to it;
     * _process_globals only creates the shared instance.
     */
    public static class _humansoundinfo {
        public boolean IsInitialized;
        public double SAX;
        public double SAY;
        public double SAZ;
        public double SEX;
        public double SEY;
        public double SEZ;
        public double SHX;
        public double SHY;
        public double SHZ;
        public double SIX;
        public double SIY;
        public double SIZ;
        public double SLX;
        public double SLY;
        public double SLZ;

        public void Initialize() {
            IsInitialized = true;
            SIX = 0.0;
            SIY = 0.0;
            SIZ = 0.0;
            SAX = 0.0;
            SAY = 0.0;
            SAZ = 0.0;
            SEX = 0.0;
            SEY = 0.0;
            SEZ = 0.0;
            SHX = 0.0;
            SHY = 0.0;
            SHZ = 0.0;
            SLX = 0.0;
            SLY = 0.0;
            SLZ = 0.0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Nine doubles in three X/Y/Z groups (AI, AM, AL), written by _parsehumanvibrdata into the
     * shared _human_vibr_info.
     */
    public static class _humanvibrinfo {
        public double AIX;
        public double AIY;
        public double AIZ;
        public double ALX;
        public double ALY;
        public double ALZ;
        public double AMX;
        public double AMY;
        public double AMZ;
        public boolean IsInitialized;

        public void Initialize() {
            IsInitialized = true;
            AIX = 0.0;
            AIY = 0.0;
            AIZ = 0.0;
            AMX = 0.0;
            AMY = 0.0;
            AMZ = 0.0;
            ALX = 0.0;
            ALY = 0.0;
            ALZ = 0.0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Filled in two ways: _parsepeakresponse copies a device reply into the shared
     * _vibr_peak_info, while _findhistpeaks builds a new one from stored records and also sets the
     * *_TIME fields to the Time of the record that held each maximum.
     */
    public static class _vibrpeakinfo {
        public double HZX;
        public double HZY;
        public double HZZ;
        public boolean IsInitialized;
        public double PPVX;
        public long PPVX_TIME;
        public double PPVY;
        public long PPVY_TIME;
        public double PPVZ;
        public long PPVZ_TIME;
        public double PVS;
        public long PVS_TIME;
        public int SEQ;
        public long Time;

        public void Initialize() {
            IsInitialized = true;
            Time = 0L;
            SEQ = 0;
            PPVX = 0.0;
            PPVY = 0.0;
            PPVZ = 0.0;
            HZX = 0.0;
            HZY = 0.0;
            HZZ = 0.0;
            PVS = 0.0;
            PPVX_TIME = 0L;
            PPVY_TIME = 0L;
            PPVZ_TIME = 0L;
            PVS_TIME = 0L;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Tilt values from a device reply, filled by _parsetiltsampleresponse. The base, inst and diff
     * pitch and roll keys map to BP/BR, IP/IR and DP/DR, alongside TIME, SEQ and TEMP.
     */
    public static class _tiltsampinfo {
        public double BP;
        public double BR;
        public double DP;
        public double DR;
        public double IP;
        public double IR;
        public boolean IsInitialized;
        public int SEQ;
        public double TEMP;
        public long TIME;

        public void Initialize() {
            IsInitialized = true;
            TIME = 0L;
            SEQ = 0;
            BP = 0.0;
            BR = 0.0;
            IP = 0.0;
            IR = 0.0;
            DP = 0.0;
            DR = 0.0;
            TEMP = 0.0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Vibration sample values from a device reply, filled by _parsevibrsampleresponse; same axis
     * fields as _vibralertinfo, but with a single long Time and an int seq in place of the two
     * timestamps and the text sequence.
     */
    public static class _vibrsampinfo {
        public double HZX;
        public double HZY;
        public double HZZ;
        public boolean IsInitialized;
        public double PPAX;
        public double PPAY;
        public double PPAZ;
        public double PPDX;
        public double PPDY;
        public double PPDZ;
        public double PPVX;
        public double PPVY;
        public double PPVZ;
        public double PVS;
        public long Time;
        public int seq;

        public void Initialize() {
            IsInitialized = true;
            Time = 0L;
            seq = 0;
            PPAX = 0.0;
            PPAY = 0.0;
            PPAZ = 0.0;
            PPVX = 0.0;
            PPVY = 0.0;
            PPVZ = 0.0;
            HZX = 0.0;
            HZY = 0.0;
            HZZ = 0.0;
            PPDX = 0.0;
            PPDY = 0.0;
            PPDZ = 0.0;
            PVS = 0.0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Device and modem status from a status reply, filled by _parsestatusresponse. Every field
     * except ModemType is kept as the text the device sent, with no numeric parsing.
     */
    public static class _statinfo {
        public String AccessTech;
        public String Band;
        public String BatCapacity;
        public String Channel;
        public boolean IsInitialized;
        public String ModemBrand;
        public String ModemFirmware;
        public String ModemModel;
        /**
         * Set from ModemModel only when the model text equals one of three known names; see
         * _parsestatusresponse.
         */
        public int ModemType;
        public String Network;
        public String Operator;
        public String Plmn;
        public String SensorDegC;
        public String SensorFwVer;
        public String SensorHwVer;
        public String SensorMac;
        public String SensorPower;
        public String SensorVolts;
        public String SignalStrength;

        public void Initialize() {
            IsInitialized = true;
            SensorMac = "";
            SensorHwVer = "";
            SensorFwVer = "";
            SensorDegC = "";
            SensorPower = "";
            SensorVolts = "";
            ModemType = 0;
            ModemBrand = "";
            ModemModel = "";
            ModemFirmware = "";
            Operator = "";
            SignalStrength = "";
            BatCapacity = "";
            Network = "";
            AccessTech = "";
            Plmn = "";
            Band = "";
            Channel = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Result of _findmccmncrec: Country and Network come from columns 0 and 3 of the matching CSV
     * row and stay empty when no row matches.
     */
    public static class _mccinfo {
        public String Country;
        public boolean IsInitialized;
        public String Network;

        public void Initialize() {
            IsInitialized = true;
            Country = "";
            Network = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    public static class _btinfo {
        public String Id;
        public boolean IsInitialized;
        public String MAC;
        public String Name;
        public int RSSI;

        public void Initialize() {
            IsInitialized = true;
            Name = "";
            MAC = "";
            Id = "";
            RSSI = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Split form of one device reply, built by _parseresponse. Every _parse* method treats RC 0 as
     * success, and a reply with no RC text also yields 0.
     */
    public static class _btresponse {
        public int CMD;
        public boolean IsInitialized;
        public int RC;
        public String data;

        public void Initialize() {
            IsInitialized = true;
            CMD = 0;
            RC = 0;
            data = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Reads a file-chunk reply into a new _filerec. When RC is 0 and the payload is longer than
     * five characters, each comma-separated key=value element whose key equals the offset,
     * record-length or data constant sets the matching field; otherwise the error is shown as a
     * toast and an empty record is returned.
     */
    public static _filerec _parsegetresponse(BA _ba, _btresponse _response) throws Exception {
        // Never passed through Initialize, so on the error path data is null, offset and length
        // are 0 and IsInitialized is false.
        _filerec _inforec = new _filerec();
        // A payload of five characters or fewer counts as a failure even with RC 0 and goes to
        // _showerror with that RC as given.
        if (_response.RC == 0 && _response.data.length() > 5) {
            String[] _elements = Regex.Split(",", _response.data);
            for (int _i0 = 0; _i0 <= _elements.length - 1; _i0++) {
                // Splitting on every '=' means only the text between the first and second '=' is
                // kept as the value; for example "data=a=b" stores "a".
                String[] _stuff = Regex.Split("=", _elements[_i0]);
                // An element with no '=' yields a single piece and is skipped, so it cannot index
                // past the end of _stuff.
                if (_stuff.length > 1) {
                    // BA.switchObjectToInt returns the position of the first constant equal to the
                    // key, or -1, which matches no case, so unknown keys are ignored.
                    switch (BA.switchObjectToInt(_stuff[0], constants._file_offset, constants._file_rec_len, constants._file_data)) {
                        case 0:
                            // Values are parsed as double and then truncated, so "1024" and
                            // "1024.9" both give 1024; text that is not a number makes
                            // Double.parseDouble throw NumberFormatException, which propagates out
                            // of this method.
                            _inforec.offset = (long) Double.parseDouble(_stuff[1]);
                            break;
                        case 1:
                            _inforec.length = (int) Double.parseDouble(_stuff[1]);
                            break;
                        case 2:
                            _inforec.data = _stuff[1];
                            break;
                    }
                }
            }
        } else {
            _showerror(_ba, _response.CMD, _response.RC);
        }
        return _inforec;
    }

    /**
     * Always throws: this code module consists of static methods and has no instance to hand out.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Creates every shared object the other methods rely on. It has to run before any parser,
     * _showversion, the spinner helpers or _findmccmncrec, since each of them dereferences one of
     * these fields.
     */
    public static String _process_globals() throws Exception {
        _pm = new PackageManagerWrapper();
        _su = new StringUtils();
        // Created but not initialized, which is the signal _findmccmncrec uses to load the CSV
        // table on first use.
        _plmndata = new List();
        // These records are created without Initialize, so their String fields stay null until a
        // reply sets them.
        _stat_info = new _statinfo();
        _vibr_alert_info = new _vibralertinfo();
        _vibr_samp_info = new _vibrsampinfo();
        _vibr_peak_info = new _vibrpeakinfo();
        _tilt_samp_info = new _tiltsampinfo();
        _file_info = new _fileinfo();
        _human_vibr_info = new _humanvibrinfo();
        _human_sound_info = new _humansoundinfo();
        // Spinner choices: three frequencies, six ranges and sixteen filter labels, in the order
        // the *fromidx methods index them.
        _freq_arr = new int[]{1000, 2000, 4000};
        _range_arr = new int[]{2, 4, 8, 10, 20, 40};
        _filt_arr = new String[]{"ISEE Seismograph (2-250Hz)", "DIN 4150-3 (1-315Hz)", "DIN 4150-2 (1-80Hz)", "BS7385 (1-300Hz)", "AS_2187_2_2006 (2-250Hz)", "ONORM_S_9012 (1-80Hz)", "ISO_8569_ACC (1-300Hz)", "IN1226 (1-150Hz)", "NS_8176_COMFORT ((1-80Hz)", "NS_8141_CONSTRUCTION (5-300Hz)", "NS_8141_1 (3-400Hz)", "SS_4604866_PILING (1-300Hz)", "SS_025211_SHAFT (2-150Hz)", "SS_4604861_COMFORT (1-80Hz)", "GEOPHONE (5-500Hz)", "ICPE_CIRCULAR_86 (1-150Hz)"};
        return "";
    }

    /**
     * Restyles every EditText in the layout passed as _layout1, which must be a BALayout: text
     * size 14, height 36 dip, custom padding and a state-dependent background tint. Other views
     * are left untouched.
     */
    public static String _fixeditfields(BA _ba, Object _layout1) throws Exception {
        ActivityWrapper _act = (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) _layout1);
        // GetAllViewsRecursive also returns views nested inside panels, so fields in child
        // containers are restyled too.
        BA.IterableList _list1 = _act.GetAllViewsRecursive();
        int _size = _list1.getSize();
        for (int _i1 = 0; _i1 < _size; _i1++) {
            ConcreteViewWrapper _v1 = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _list1.Get(_i1));
            // getObjectOrNull avoids an exception for an empty wrapper, and the instanceof test
            // keeps only EditText views, subclasses included.
            if (_v1.getObjectOrNull() instanceof EditText) {
                EditTextWrapper _field1 = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) _v1.getObject());
                _field1.setTextSize(14.0f);
                // setPadding is reached through JavaObject reflection and takes left, top, right
                // and bottom in pixels, so the dip values are converted first: 5 dip left, 1 dip
                // top, none right and 5 dip bottom.
                JavaObject _reflector = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _v1.getObject());
                _v1.setHeight(Common.DipToCurrent(36));
                _reflector.RunMethod("setPadding", new Object[]{Common.DipToCurrent(5), Common.DipToCurrent(1), 0, Common.DipToCurrent(5)});
                // Focused fields get the given colour and enabled, unfocused ones get 0, a fully
                // transparent colour int; see _setbackgroundtintlist for how the two states are
                // chosen.
                _setbackgroundtintlist(_ba, _v1, -15120784, 0);
            }
        }
        return "";
    }

    /**
     * Returns the text unchanged when it is not empty; whitespace-only text counts as not empty
     * and is returned as is.
     */
    public static String _fixstringfield(BA _ba, EditTextWrapper _field) throws Exception {
        // Empty fields are sent as "#"
        if (_field.getText().length() == 0) {
            return "#";
        }
        return _field.getText();
    }

    /**
     * Gives every Button in the layout _ui the same text size and a two-colour gradient background
     * with rounded corners. _forientation must name a GradientDrawable.Orientation constant such
     * as "TOP_BOTTOM", since the value is looked up by name.
     */
    public static String _setbuttonui(BA _ba, Object _ui, String _forientation, int _gradientcolorfrom, int _gradientcolorto, int _btntextsize, int _strokeradius) throws Exception {
        ActivityWrapper _act = (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) _ui);
        GradientDrawable _gd = new GradientDrawable();
        _gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, _forientation), new int[]{_gradientcolorfrom, _gradientcolorto});
        // _strokeradius is used as the corner radius; no stroke is set on the drawable.
        _gd.setCornerRadius(_strokeradius);
        BA.IterableList _list1 = _act.GetAllViewsRecursive();
        int _size = _list1.getSize();
        for (int _i1 = 0; _i1 < _size; _i1++) {
            ConcreteViewWrapper _v1 = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _list1.Get(_i1));
            if (_v1.getObjectOrNull() instanceof Button) {
                ButtonWrapper _mybutton = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) _v1.getObject());
                _mybutton.setTextSize(_btntextsize);
                // Every button receives the same drawable object, so a later change to _gd's
                // colours or radius shows on all of them at once.
                _mybutton.setBackground(_gd.getObject());
            }
        }
        return "";
    }

    /**
     * Applies a two-state tint to _view1's background: _focusedcolor while the view has focus and
     * _idlecolor while it is merely enabled.
     */
    public static String _setbackgroundtintlist(BA _ba, ConcreteViewWrapper _view1, int _focusedcolor, int _idlecolor) throws Exception {
        // Two states with one attribute each
        int[][] _states = new int[2][];
        for (int _i = 0; _i < 2; _i++) {
            _states[_i] = new int[1];
        }
        // ColorStateList picks the first state set the view's current states satisfy, so the
        // focused entry must stay ahead of the enabled one; with the order swapped, an enabled
        // view would always get the idle colour even when focused.
        _states[0][0] = android.R.attr.state_focused;
        _states[1][0] = android.R.attr.state_enabled;
        int[] _colors = {_focusedcolor, _idlecolor};
        JavaObject _jo = new JavaObject();
        // Built through reflection with the (int[][], int[]) constructor; the two arrays pair up
        // by index.
        _jo.InitializeNewInstance("android.content.res.ColorStateList", new Object[]{_states, _colors});
        JavaObject _jo_viewcompat = new JavaObject();
        // ViewCompat.setBackgroundTintList is called statically via reflection with the raw view
        // and the new colour list.
        _jo_viewcompat.InitializeStatic("androidx.core.view.ViewCompat");
        _jo_viewcompat.RunMethod("setBackgroundTintList", new Object[]{_view1.getObject(), _jo.getObject()});
        return "";
    }

    /**
     * Copies the device name and MAC held in main's static fields into the two labels. The logo is
     * set as the ImageView background only when main._logo_image is initialized; otherwise the
     * ImageView keeps whatever background it already had.
     */
    public static String _setlogodeviceinfo(BA _ba, LabelWrapper _name, LabelWrapper _mac, ImageViewWrapper _logo) throws Exception {
        _name.setText(BA.ObjectToCharSequence(main._devicename));
        _mac.setText(BA.ObjectToCharSequence(main._devicemac));
        if (main._logo_image.IsInitialized()) {
            _logo.SetBackgroundImageNew(main._logo_image.getObject());
        }
        return "";
    }

    /**
     * Shows a long toast "Cmd:<cmd> <text>", with the text chosen by matching _rc against thirteen
     * error constants in order. Every _parse* method calls this when a reply fails its check, so
     * this is where reply errors reach the user.
     */
    public static String _showerror(BA _ba, int _cmd, int _rc) throws Exception {
        String _type_;
        // The case number is the position of the first constant equal to _rc; if two constants
        // share a value, the earlier one in this list wins.
        switch (BA.switchObjectToInt(_rc, constants._err_missing_arg, constants._err_bad_command, constants._err_resource_busy, constants._err_fuel_gauge_read, constants._err_otap_version, constants._err_cmd_fail, constants._err_bad_time, constants._err_no_records, constants._err_range, constants._err_baseline, constants._err_mode, constants._err_licence, constants._err_not_found)) {
            case 0:
                _type_ = "Missing Argument";
                break;
            case 1:
                _type_ = "Invalid command";
                break;
            case 2:
                _type_ = "Resource Busy";
                break;
            case 3:
                _type_ = "BAT Gauge Error";
                break;
            case 4:
                _type_ = "OTAP Version Error";
                break;
            case 5:
                _type_ = "Command failed";
                break;
            case 6:
                _type_ = "Invalid time string";
                break;
            case 7:
                _type_ = "No Records";
                break;
            case 8:
                _type_ = "Value out of range";
                break;
            case 9:
                _type_ = "Baseline in progress";
                break;
            case 10:
                _type_ = "Invalid Mode";
                break;
            case 11:
                _type_ = "Licence is invalid or not set";
                break;
            case 12:
                _type_ = "Requested data not found";
                break;
            // An RC matching none of the constants gives an empty text, so the toast reads only
            // "Cmd:<cmd> ".
            default:
                _type_ = "";
                break;
        }
        // For example, _cmd 12 with _rc equal to constants._err_range shows "Cmd:12 Value out of
        // range".
        Common.ToastMessageShow(BA.ObjectToCharSequence("Cmd:" + BA.NumberToString(_cmd) + " " + _type_), true);
        return "";
    }

    public static String _showversion(BA _ba) throws Exception {
        // Version code is encoded as major * 10000 + minor * 100 + patch
        int _program_version = _pm.GetVersionCode(main._package);
        // Worked example: code 10203 gives 10203 % 100 = 3 for the patch, 10203 / 10000 = 1.0203
        // truncated to 1 for _b1, and 10203 / 100 = 102.03, then % 100 = 2.03 truncated to 2 for
        // the minor, shown as "Release - 1.2.3" above the version name. Minor and patch get two
        // decimal digits each, so a value of 100 or more spills into the next field.
        double _pg_vers = _program_version;
        int _patch = _program_version % 100;
        int _b1 = (int) (_pg_vers / 10000.0);
        int _minor = (int) (_pg_vers / 100.0 % 100.0);
        Common.ToastMessageShow(BA.ObjectToCharSequence("Application Details" + Common.CRLF + "Release - " + BA.NumberToString(_b1) + "." + BA.NumberToString(_minor) + "." + BA.NumberToString(_patch) + Common.CRLF + "Description - " + _pm.GetVersionName(main._package)), true);
        return "";
    }

    /**
     * Lists the file names in _folder that contain any of the comma-separated patterns in
     * _wildcardlist, optionally sorted. Matching is plain substring containment, so "*" or "?" in
     * a pattern are taken literally.
     */
    public static List _wildcardfileslist(BA _ba, String _folder, String _wildcardlist, boolean _sortlist, boolean _acendingcase) throws Exception {
        // The empty directory argument means _folder must be a full path on its own.
        if (File.IsDirectory("", _folder)) {
            List _files = File.ListFiles(_folder);
            // Each pattern is trimmed before use, so "log, txt" matches names containing "log" or
            // "txt".
            String[] _patterns = Regex.Split(",", _wildcardlist);
            List _matchingfiles = new List();
            _matchingfiles.Initialize();
            for (int _i1 = 0; _i1 <= _files.getSize() - 1; _i1++) {
                for (int _i2 = 0; _i2 <= _patterns.length - 1; _i2++) {
                    String _filename = BA.ObjectToString(_files.Get(_i1));
                    // A pattern that is empty after trimming matches every name, and a name
                    // containing two of the patterns is added once for each, so the result can
                    // hold duplicates.
                    if (_filename.contains(_patterns[_i2].trim())) {
                        // Matching is done on the untrimmed name, but the trimmed name is what
                        // gets stored.
                        _matchingfiles.Add(_filename.trim());
                    }
                }
            }
            if (_sortlist) {
                // SortCaseInsensitive sorts A to Z ignoring case when _acendingcase is true and Z
                // to A when it is false.
                _matchingfiles.SortCaseInsensitive(_acendingcase);
            }
            return _matchingfiles;
        }
        // When _folder is not a directory the caller gets a toast and a List wrapping null, which
        // reports IsInitialized false and must be checked before use.
        Common.ToastMessageShow(BA.ObjectToCharSequence("You must pass a valid Directory."), true);
        List _files = new List();
        _files.setObject((java.util.List) Common.Null);
        return _files;
    }

    /**
     * Opens the keyvaluestore file _filename in main._datadir, reads every stored value as a
     * _vibrpeakinfo and returns a new record holding, per axis, the largest PPV with the HZ and
     * Time of the record it came from, plus the largest PVS and its Time. Each cast requires the
     * file to hold only that record type.
     */
    public static _vibrpeakinfo _findhistpeaks(BA _ba, String _filename) throws Exception {
        keyvaluestore _lb = new keyvaluestore();
        _vibrpeakinfo _peakvalues = new _vibrpeakinfo();
        // Uses the process-level BA when _ba has one and _ba itself otherwise, so the store is
        // opened against the process context.
        _lb._initialize(_ba.processBA != null ? _ba.processBA : _ba, main._datadir, _filename);
        List _data = _lb._listkeys();
        // An empty store is closed at once and all zeros are returned, with the *_TIME fields also
        // 0.
        if (_data.getSize() == 0) {
            _lb._close();
            _peakvalues.PPVX = 0;
            _peakvalues.HZX = 0;
            _peakvalues.PPVY = 0;
            _peakvalues.HZY = 0;
            _peakvalues.PPVZ = 0;
            _peakvalues.HZZ = 0;
            _peakvalues.PVS = 0;
        } else {
            double _max_pvs = 0;
            double _max_ppvx = 0;
            double _max_ppvy = 0;
            double _max_ppvz = 0;
            double _hzx = 0;
            double _hzy = 0;
            double _hzz = 0;
            long _pvs_ms = 0L;
            long _ppvx_ms = 0L;
            long _ppvy_ms = 0L;
            long _ppvz_ms = 0L;
            int _size = _data.getSize();
            for (int _i = 0; _i < _size; _i++) {
                _vibrpeakinfo _recvpeakinfo = (_vibrpeakinfo) _lb._get(BA.ObjectToString(_data.Get(_i)));
                // Comparisons are strict and start from 0: on a tie the earliest key in listing
                // order wins, and if no record ever exceeds 0 the HZ and time for that axis stay
                // 0. For PPVX values 1.2, 3.4, 3.4 the result is 3.4 with the HZX and Time of the
                // second record.
                if (_recvpeakinfo.PPVX > _max_ppvx) {
                    _max_ppvx = _recvpeakinfo.PPVX;
                    _hzx = _recvpeakinfo.HZX;
                    // The record's own Time is taken, not its PPVX_TIME field.
                    _ppvx_ms = _recvpeakinfo.Time;
                }
                if (_recvpeakinfo.PPVY > _max_ppvy) {
                    _max_ppvy = _recvpeakinfo.PPVY;
                    _hzy = _recvpeakinfo.HZY;
                    _ppvy_ms = _recvpeakinfo.Time;
                }
                if (_recvpeakinfo.PPVZ > _max_ppvz) {
                    _max_ppvz = _recvpeakinfo.PPVZ;
                    _hzz = _recvpeakinfo.HZZ;
                    _ppvz_ms = _recvpeakinfo.Time;
                }
                if (_recvpeakinfo.PVS > _max_pvs) {
                    _max_pvs = _recvpeakinfo.PVS;
                    _pvs_ms = _recvpeakinfo.Time;
                }
            }
            _peakvalues.PPVX = _max_ppvx;
            _peakvalues.HZX = _hzx;
            _peakvalues.PPVY = _max_ppvy;
            _peakvalues.HZY = _hzy;
            _peakvalues.PPVZ = _max_ppvz;
            _peakvalues.HZZ = _hzz;
            _peakvalues.PPVX_TIME = _ppvx_ms;
            _peakvalues.PPVY_TIME = _ppvy_ms;
            _peakvalues.PPVZ_TIME = _ppvz_ms;
            _peakvalues.PVS_TIME = _pvs_ms;
            _peakvalues.PVS = _max_pvs;
            // Closed only after the scan, since each _get reads from the open store.
            _lb._close();
        }
        return _peakvalues;
    }

    /**
     * Same reduction as _findhistpeaks over stored _vibralertinfo records, but without timestamps:
     * the result carries the per-axis PPV maxima with their HZ values and the largest PVS, while
     * trig_ms, alert_ms, seq and the PPA, PPD and SAMP fields keep their defaults.
     */
    public static _vibralertinfo _findtrigpeaks(BA _ba, String _filename) throws Exception {
        keyvaluestore _lb = new keyvaluestore();
        _vibralertinfo _peakvalues = new _vibralertinfo();
        _lb._initialize(_ba.processBA != null ? _ba.processBA : _ba, main._datadir, _filename);
        List _data = _lb._listkeys();
        if (_data.getSize() == 0) {
            _lb._close();
            _peakvalues.PPVX = 0;
            _peakvalues.HZX = 0;
            _peakvalues.PPVY = 0;
            _peakvalues.HZY = 0;
            _peakvalues.PPVZ = 0;
            _peakvalues.HZZ = 0;
            _peakvalues.PVS = 0;
        } else {
            double _max_ppvx = 0;
            double _max_ppvy = 0;
            double _max_ppvz = 0;
            double _max_pvs = 0;
            double _hzx = 0;
            double _hzy = 0;
            double _hzz = 0;
            int _size = _data.getSize();
            for (int _i = 0; _i < _size; _i++) {
                // Each stored value is cast to _vibralertinfo, so the file must hold only that
                // record type; ties keep the earliest key, as in _findhistpeaks.
                _vibralertinfo _recvalertinfo = (_vibralertinfo) _lb._get(BA.ObjectToString(_data.Get(_i)));
                if (_recvalertinfo.PPVX > _max_ppvx) {
                    _max_ppvx = _recvalertinfo.PPVX;
                    _hzx = _recvalertinfo.HZX;
                }
                if (_recvalertinfo.PPVY > _max_ppvy) {
                    _max_ppvy = _recvalertinfo.PPVY;
                    _hzy = _recvalertinfo.HZY;
                }
                if (_recvalertinfo.PPVZ > _max_ppvz) {
                    _max_ppvz = _recvalertinfo.PPVZ;
                    _hzz = _recvalertinfo.HZZ;
                }
                if (_recvalertinfo.PVS > _max_pvs) {
                    _max_pvs = _recvalertinfo.PVS;
                }
            }
            _peakvalues.PPVX = _max_ppvx;
            _peakvalues.HZX = _hzx;
            _peakvalues.PPVY = _max_ppvy;
            _peakvalues.HZY = _hzy;
            _peakvalues.PPVZ = _max_ppvz;
            _peakvalues.HZZ = _hzz;
            _peakvalues.PVS = _max_pvs;
            _lb._close();
        }
        return _peakvalues;
    }

    /**
     * Looks up the country and network for a numeric _plmn by splitting it into MCC and MNC and
     * scanning the CSV rows for the first one whose columns 4 and 5 hold those numbers. A fresh
     * _mccinfo with empty strings is returned when no row matches.
     */
    public static _mccinfo _findmccmncrec(BA _ba, String _plmn) throws Exception {
        List _records = new List();
        int _mcc;
        int _mnc;
        _mccinfo _tmpmcc = new _mccinfo();
        _tmpmcc.Country = "";
        _tmpmcc.Network = "";
        // _plmn must be numeric text, since Double.parseDouble throws on anything else; zero or
        // negative values fall back to MCC 0 and MNC 0.
        if (Double.parseDouble(_plmn) > 0.0) {
            // The last two digits become the MNC and the rest the MCC: "23415" gives 234 and 15.
            _mcc = (int) (Double.parseDouble(_plmn) / 100.0);
            _mnc = (int) (Double.parseDouble(_plmn) % 100.0);
        } else {
            _mcc = 0;
            _mnc = 0;
        }
        // The MCC/MNC table is loaded from the assets on first use
        if (!_plmndata.IsInitialized()) {
            // Loads into the shared _plmndata; _records only receives the CSV header row and is
            // not read afterwards.
            _loadcsvfile(_ba, "mccmnc.csv", _records);
            // Logs the row count once, on the loading call.
            Common.LogImpl("21966097", "Records " + BA.NumberToString(_plmndata.getSize()), 0);
        }
        for (int _i0 = 0; _i0 <= _plmndata.getSize() - 1; _i0++) {
            String[] _darray = (String[]) _plmndata.Get(_i0);
            // The cells are compared as text with the plain decimal form of the numbers, so an MNC
            // stored as "05" would not match 5; the table must hold unpadded values.
            if (_darray[4].equals(BA.NumberToString(_mcc)) && _darray[5].equals(BA.NumberToString(_mnc))) {
                _tmpmcc.Country = _darray[0];
                _tmpmcc.Network = _darray[3];
                return _tmpmcc;
            }
        }
        return _tmpmcc;
    }

    /**
     * Reads a comma-separated file from the app assets, puts its header row into _headers and
     * replaces the shared _plmndata with the remaining rows, each a String array; the same list is
     * also returned.
     */
    public static List _loadcsvfile(BA _ba, String _filename, List _headers) throws Exception {
        _plmndata = StringUtils.LoadCSV2(File.getDirAssets(), _filename, BA.ObjectToChar(","), _headers);
        return _plmndata;
    }

    /**
     * Fills the shared _human_vibr_info from a key=value payload, one field per recognised key,
     * and returns it. On a failed reply it shows the error and returns the record as the last
     * successful parse left it.
     */
    public static _humanvibrinfo _parsehumanvibrdata(BA _ba, _btresponse _response) throws Exception {
        if (_response.RC == 0 && _response.data.length() > 5) {
            String[] _elements = Regex.Split(",", _response.data);
            for (int _i0 = 0; _i0 <= _elements.length - 1; _i0++) {
                // Each element is expected to hold key=value; an element that matches a key but
                // carries no '=' part would make _stuff[1] throw ArrayIndexOutOfBoundsException.
                String[] _stuff = Regex.Split("=", _elements[_i0]);
                switch (BA.switchObjectToInt(_stuff[0], constants._human_vibr_aix, constants._human_vibr_aiy, constants._human_vibr_aiz, constants._human_vibr_amx, constants._human_vibr_amy, constants._human_vibr_amz, constants._human_vibr_alx, constants._human_vibr_aly, constants._human_vibr_alz)) {
                    case 0:
                        _human_vibr_info.AIX = Double.parseDouble(_stuff[1]);
                        break;
                    case 1:
                        _human_vibr_info.AIY = Double.parseDouble(_stuff[1]);
                        break;
                    case 2:
                        _human_vibr_info.AIZ = Double.parseDouble(_stuff[1]);
                        break;
                    case 3:
                        _human_vibr_info.AMX = Double.parseDouble(_stuff[1]);
                        break;
                    case 4:
                        _human_vibr_info.AMY = Double.parseDouble(_stuff[1]);
                        break;
                    case 5:
                        _human_vibr_info.AMZ = Double.parseDouble(_stuff[1]);
                        break;
                    case 6:
                        _human_vibr_info.ALX = Double.parseDouble(_stuff[1]);
                        break;
                    case 7:
                        _human_vibr_info.ALY = Double.parseDouble(_stuff[1]);
                        break;
                    case 8:
                        _human_vibr_info.ALZ = Double.parseDouble(_stuff[1]);
                        break;
                }
            }
        } else {
            _showerror(_ba, _response.CMD, _response.RC);
        }
        return _human_vibr_info;
    }

    /**
     * Same scheme for peak replies: nine keys map to Time, SEQ, PVS and the PPV and HZ axes of the
     * shared _vibr_peak_info. The *_TIME fields are never written here, so they keep whatever they
     * held before.
     */
    public static _vibrpeakinfo _parsepeakresponse(BA _ba, _btresponse _response) throws Exception {
        if (_response.RC == 0 && _response.data.length() > 5) {
            String[] _elements = Regex.Split(",", _response.data);
            for (int _i0 = 0; _i0 <= _elements.length - 1; _i0++) {
                String[] _stuff = Regex.Split("=", _elements[_i0]);
                switch (BA.switchObjectToInt(_stuff[0], constants._vibr_peak_time, constants._vibr_peak_seq, constants._vibr_peak_pvs, constants._vibr_peak_ppx, constants._vibr_peak_ppy, constants._vibr_peak_ppz, constants._vibr_peak_hzx, constants._vibr_peak_hzy, constants._vibr_peak_hzz)) {
                    case 0:
                        // Integer fields go through double first, so "1700" and "1700.0" both
                        // parse to 1700.
                        _vibr_peak_info.Time = (long) Double.parseDouble(_stuff[1]);
                        break;
                    case 1:
                        _vibr_peak_info.SEQ = (int) Double.parseDouble(_stuff[1]);
                        break;
                    case 2:
                        _vibr_peak_info.PVS = Double.parseDouble(_stuff[1]);
                        break;
                    case 3:
                        _vibr_peak_info.PPVX = Double.parseDouble(_stuff[1]);
                        break;
                    case 4:
                        _vibr_peak_info.PPVY = Double.parseDouble(_stuff[1]);
                        break;
                    case 5:
                        _vibr_peak_info.PPVZ = Double.parseDouble(_stuff[1]);
                        break;
                    case 6:
                        _vibr_peak_info.HZX = Double.parseDouble(_stuff[1]);
                        break;
                    case 7:
                        _vibr_peak_info.HZY = Double.parseDouble(_stuff[1]);
                        break;
                    case 8:
                        _vibr_peak_info.HZZ = Double.parseDouble(_stuff[1]);
                        break;
                }
            }
        } else {
            _showerror(_ba, _response.CMD, _response.RC);
        }
        return _vibr_peak_info;
    }

    /**
     * Fifteen keys map onto the shared _vibr_samp_info; on a failed reply the record is returned
     * as the previous sample left it.
     */
    public static _vibrsampinfo _parsevibrsampleresponse(BA _ba, _btresponse _response) throws Exception {
        if (_response.RC == 0 && _response.data.length() > 5) {
            String[] _elements = Regex.Split(",", _response.data);
            for (int _i0 = 0; _i0 <= _elements.length - 1; _i0++) {
                String[] _stuff = Regex.Split("=", _elements[_i0]);
                switch (BA.switchObjectToInt(_stuff[0], constants._samp_vibr_rsp_time, constants._samp_vibr_rsp_seq, constants._samp_vibr_rsp_ppax, constants._samp_vibr_rsp_ppay, constants._samp_vibr_rsp_ppaz, constants._samp_vibr_rsp_pvs, constants._samp_vibr_rsp_ppvx, constants._samp_vibr_rsp_ppvy, constants._samp_vibr_rsp_ppvz, constants._samp_vibr_rsp_hzx, constants._samp_vibr_rsp_hzy, constants._samp_vibr_rsp_hzz, constants._samp_vibr_rsp_ppdx, constants._samp_vibr_rsp_ppdy, constants._samp_vibr_rsp_ppdz)) {
                    case 0:
                        _vibr_samp_info.Time = (long) Double.parseDouble(_stuff[1]);
                        break;
                    case 1:
                        _vibr_samp_info.seq = (int) Double.parseDouble(_stuff[1]);
                        break;
                    case 2:
                        _vibr_samp_info.PPAX = Double.parseDouble(_stuff[1]);
                        break;
                    case 3:
                        _vibr_samp_info.PPAY = Double.parseDouble(_stuff[1]);
                        break;
                    case 4:
                        _vibr_samp_info.PPAZ = Double.parseDouble(_stuff[1]);
                        break;
                    case 5:
                        _vibr_samp_info.PVS = Double.parseDouble(_stuff[1]);
                        break;
                    case 6:
                        _vibr_samp_info.PPVX = Double.parseDouble(_stuff[1]);
                        break;
                    case 7:
                        _vibr_samp_info.PPVY = Double.parseDouble(_stuff[1]);
                        break;
                    case 8:
                        _vibr_samp_info.PPVZ = Double.parseDouble(_stuff[1]);
                        break;
                    case 9:
                        _vibr_samp_info.HZX = Double.parseDouble(_stuff[1]);
                        break;
                    case 10:
                        _vibr_samp_info.HZY = Double.parseDouble(_stuff[1]);
                        break;
                    case 11:
                        _vibr_samp_info.HZZ = Double.parseDouble(_stuff[1]);
                        break;
                    case 12:
                        _vibr_samp_info.PPDX = Double.parseDouble(_stuff[1]);
                        break;
                    case 13:
                        _vibr_samp_info.PPDY = Double.parseDouble(_stuff[1]);
                        break;
                    case 14:
                        _vibr_samp_info.PPDZ = Double.parseDouble(_stuff[1]);
                        break;
                }
            }
        } else {
            _showerror(_ba, _response.CMD, _response.RC);
        }
        return _vibr_samp_info;
    }

    /**
     * Resets the modem and network fields to fixed defaults on every call, then overwrites them
     * and the sensor fields from the reply. Sensor fields, SignalStrength and BatCapacity are not
     * reset, so a reply that omits one of them leaves the previous value, or null before any reply
     * has set it.
     */
    public static _statinfo _parsestatusresponse(BA _ba, _btresponse _response) throws Exception {
        // Defaults used when the sensor does not report modem details
        _stat_info.ModemBrand = "Quectel";
        _stat_info.ModemModel = "EG25";
        _stat_info.ModemFirmware = "N/A";
        _stat_info.ModemType = constants._modem_eg25;
        _stat_info.Operator = "N/A";
        _stat_info.Network = "N/A";
        _stat_info.Band = "N/A";
        _stat_info.Plmn = "N/A";
        _stat_info.Channel = "N/A";
        _stat_info.AccessTech = "N/A";
        // Logs the raw reply before parsing, so failed replies are recorded too.
        Common.LogImpl("22031633", "Utilities ParseStatusResponse" + " CMD:" + BA.NumberToString(_response.CMD) + " RC:" + BA.NumberToString(_response.RC) + " Data:" + _response.data, 0);
        if (_response.RC == 0 && _response.data.length() > 5) {
            String[] _elements = Regex.Split(",", _response.data);
            for (int _i0 = 0; _i0 <= _elements.length - 1; _i0++) {
                String[] _stuff = Regex.Split("=", _elements[_i0]);
                // Elements without '=' are skipped, as in _parsegetresponse.
                if (_stuff.length > 1) {
                    switch (BA.switchObjectToInt(_stuff[0], constants._stat_rsp_mac, constants._stat_rsp_hwver, constants._stat_rsp_fwver, constants._stat_rsp_degc, constants._stat_rsp_pwrsrc, constants._stat_rsp_volts, constants._stat_rsp_gsm_make, constants._stat_rsp_gsm_model, constants._stat_rsp_gsm_fwver, constants._stat_rsp_gsm_oper, constants._stat_rsp_gsm_rssi, constants._stat_rsp_bat_pct, constants._stat_rsp_gsm_net, constants._stat_rsp_gsm_act, constants._stat_rsp_gsm_plm, constants._stat_rsp_gsm_band, constants._stat_rsp_gsm_channel)) {
                        case 0:
                            _stat_info.SensorMac = _stuff[1];
                            break;
                        case 1:
                            _stat_info.SensorHwVer = _stuff[1];
                            break;
                        case 2:
                            _stat_info.SensorFwVer = _stuff[1];
                            break;
                        case 3:
                            _stat_info.SensorDegC = _stuff[1];
                            break;
                        case 4:
                            _stat_info.SensorPower = _stuff[1];
                            break;
                        case 5:
                            _stat_info.SensorVolts = _stuff[1];
                            break;
                        case 6:
                            _stat_info.ModemBrand = _stuff[1];
                            break;
                        case 7:
                            _stat_info.ModemModel = _stuff[1];
                            // ModemModel is always stored, but ModemType changes only for the
                            // three listed names; any other model leaves the default set at the
                            // start of this method.
                            switch (BA.switchObjectToInt(_stuff[1], "UG96", "BG96", "EG25")) {
                                case 0:
                                    _stat_info.ModemType = constants._modem_ug96;
                                    break;
                                case 1:
                                    _stat_info.ModemType = constants._modem_bg96;
                                    break;
                                case 2:
                                    _stat_info.ModemType = constants._modem_eg25;
                                    break;
                            }
                            break;
                        case 8:
                            _stat_info.ModemFirmware = _stuff[1];
                            break;
                        case 9:
                            _stat_info.Operator = _stuff[1];
                            break;
                        case 10:
                            _stat_info.SignalStrength = _stuff[1];
                            break;
                        case 11:
                            _stat_info.BatCapacity = _stuff[1];
                            break;
                        case 12:
                            _stat_info.Network = _stuff[1];
                            break;
                        case 13:
                            _stat_info.AccessTech = _stuff[1];
                            break;
                        case 14:
                            _stat_info.Plmn = _stuff[1];
                            break;
                        case 15:
                            _stat_info.Band = _stuff[1];
                            break;
                        case 16:
                            _stat_info.Channel = _stuff[1];
                            break;
                    }
                }
            }
        } else {
            _showerror(_ba, _response.CMD, _response.RC);
        }
        return _stat_info;
    }

    /**
     * Nine keys map onto the shared _tilt_samp_info; TIME and SEQ are truncated to whole numbers
     * and the rest stay doubles.
     */
    public static _tiltsampinfo _parsetiltsampleresponse(BA _ba, _btresponse _response) throws Exception {
        if (_response.RC == 0 && _response.data.length() > 5) {
            String[] _elements = Regex.Split(",", _response.data);
            for (int _i0 = 0; _i0 <= _elements.length - 1; _i0++) {
                String[] _stuff = Regex.Split("=", _elements[_i0]);
                switch (BA.switchObjectToInt(_stuff[0], constants._tilt_beat_time, constants._tilt_beat_seq, constants._tilt_beat_base_pitch, constants._tilt_beat_base_roll, constants._tilt_beat_inst_pitch, constants._tilt_beat_inst_roll, constants._tilt_beat_diff_pitch, constants._tilt_beat_diff_roll, constants._tilt_beat_temp)) {
                    case 0:
                        _tilt_samp_info.TIME = (long) Double.parseDouble(_stuff[1]);
                        break;
                    case 1:
                        _tilt_samp_info.SEQ = (int) Double.parseDouble(_stuff[1]);
                        break;
                    case 2:
                        _tilt_samp_info.BP = Double.parseDouble(_stuff[1]);
                        break;
                    case 3:
                        _tilt_samp_info.BR = Double.parseDouble(_stuff[1]);
                        break;
                    case 4:
                        _tilt_samp_info.IP = Double.parseDouble(_stuff[1]);
                        break;
                    case 5:
                        _tilt_samp_info.IR = Double.parseDouble(_stuff[1]);
                        break;
                    case 6:
                        _tilt_samp_info.DP = Double.parseDouble(_stuff[1]);
                        break;
                    case 7:
                        _tilt_samp_info.DR = Double.parseDouble(_stuff[1]);
                        break;
                    case 8:
                        _tilt_samp_info.TEMP = Double.parseDouble(_stuff[1]);
                        break;
                }
            }
        } else {
            _showerror(_ba, _response.CMD, _response.RC);
        }
        return _tilt_samp_info;
    }

    /**
     * Sixteen keys map onto the shared _vibr_alert_info; the two timestamps are truncated to long,
     * seq is stored as text and every other value is parsed as double.
     */
    public static _vibralertinfo _parsevibralertresponse(BA _ba, _btresponse _response) throws Exception {
        if (_response.RC == 0 && _response.data.length() > 5) {
            String[] _elements = Regex.Split(",", _response.data);
            for (int _i0 = 0; _i0 <= _elements.length - 1; _i0++) {
                String[] _stuff = Regex.Split("=", _elements[_i0]);
                switch (BA.switchObjectToInt(_stuff[0], constants._vibr_trig_time, constants._vibr_alert_time, constants._vibr_rsp_seq, constants._vibr_rsp_ppax, constants._vibr_rsp_ppay, constants._vibr_rsp_ppaz, constants._vibr_rsp_pvs, constants._vibr_rsp_ppvx, constants._vibr_rsp_ppvy, constants._vibr_rsp_ppvz, constants._vibr_rsp_hzx, constants._vibr_rsp_hzy, constants._vibr_rsp_hzz, constants._vibr_rsp_ppdx, constants._vibr_rsp_ppdy, constants._vibr_rsp_ppdz)) {
                    case 0:
                        _vibr_alert_info.trig_ms = (long) Double.parseDouble(_stuff[1]);
                        break;
                    case 1:
                        _vibr_alert_info.alert_ms = (long) Double.parseDouble(_stuff[1]);
                        break;
                    case 2:
                        _vibr_alert_info.seq = _stuff[1];
                        break;
                    case 3:
                        _vibr_alert_info.PPAX = Double.parseDouble(_stuff[1]);
                        break;
                    case 4:
                        _vibr_alert_info.PPAY = Double.parseDouble(_stuff[1]);
                        break;
                    case 5:
                        _vibr_alert_info.PPAZ = Double.parseDouble(_stuff[1]);
                        break;
                    case 6:
                        _vibr_alert_info.PVS = Double.parseDouble(_stuff[1]);
                        break;
                    case 7:
                        _vibr_alert_info.PPVX = Double.parseDouble(_stuff[1]);
                        break;
                    case 8:
                        _vibr_alert_info.PPVY = Double.parseDouble(_stuff[1]);
                        break;
                    case 9:
                        _vibr_alert_info.PPVZ = Double.parseDouble(_stuff[1]);
                        break;
                    case 10:
                        _vibr_alert_info.HZX = Double.parseDouble(_stuff[1]);
                        break;
                    case 11:
                        _vibr_alert_info.HZY = Double.parseDouble(_stuff[1]);
                        break;
                    case 12:
                        _vibr_alert_info.HZZ = Double.parseDouble(_stuff[1]);
                        break;
                    case 13:
                        _vibr_alert_info.PPDX = Double.parseDouble(_stuff[1]);
                        break;
                    case 14:
                        _vibr_alert_info.PPDY = Double.parseDouble(_stuff[1]);
                        break;
                    case 15:
                        _vibr_alert_info.PPDZ = Double.parseDouble(_stuff[1]);
                        break;
                }
            }
        } else {
            _showerror(_ba, _response.CMD, _response.RC);
        }
        return _vibr_alert_info;
    }

    /**
     * Splits one raw reply into CMD, RC and the VAL payload. Each part is optional: a missing CMD
     * or RC stays 0 and a missing VAL leaves data empty. For "CMD:12 RC:0 VAL:a=1,b=2" the result
     * is CMD 12, RC 0 and data "a=1,b=2".
     */
    public static _btresponse _parseresponse(BA _ba, String _value) throws Exception {
        String[] _elements;
        _btresponse _result = new _btresponse();
        _result.Initialize();
        // Each pattern finds its first occurrence anywhere in the text. VAL takes everything after
        // it up to the end of the line, since '.' does not match a line break, so anything placed
        // after VAL on the same line becomes part of data.
        Regex.MatcherWrapper _m1 = Regex.Matcher("(CMD:\\d*)", _value);
        Regex.MatcherWrapper _m2 = Regex.Matcher("(RC:\\d*)", _value);
        Regex.MatcherWrapper _m3 = Regex.Matcher("(VAL:.*)", _value);
        Common.LogImpl("21703948", "Utilies ParseResponse: " + _value, 0);
        if (_m1.Find()) {
            String _cmd_str = _m1.Group(1);
            if (_cmd_str.length() > 0) {
                _elements = Regex.Split(":", _cmd_str);
                // The number after the colon is parsed as double and truncated to int.
                _result.CMD = (int) Double.parseDouble(_elements[1]);
            }
        }
        if (_m2.Find()) {
            String _rc_str = _m2.Group(1);
            if (_rc_str.length() > 0) {
                _elements = Regex.Split(":", _rc_str);
                _result.RC = (int) Double.parseDouble(_elements[1]);
            }
        }
        if (_m3.Find()) {
            String _val_str = _m3.Group(1);
            if (_val_str.length() > 0) {
                // Skip the "VAL:" prefix
                _result.data = _val_str.substring(4);
            }
        }
        return _result;
    }

    /**
     * Four keys fill name, date, time and size of the shared _file_info. Keys missing from a reply
     * keep the previous entry's values, so a field the reply omitted may belong to another file.
     */
    public static _fileinfo _parsedirresponse(BA _ba, _btresponse _response) throws Exception {
        if (_response.RC == 0 && _response.data.length() > 5) {
            String[] _elements = Regex.Split(",", _response.data);
            for (int _i0 = 0; _i0 <= _elements.length - 1; _i0++) {
                String[] _stuff = Regex.Split("=", _elements[_i0]);
                switch (BA.switchObjectToInt(_stuff[0], constants._file_name, constants._file_date, constants._file_time, constants._file_size)) {
                    case 0:
                        _file_info.name = _stuff[1];
                        break;
                    case 1:
                        // The packed date and time are stored as short, so values above 32767 wrap
                        // to negative. _getfiletime undoes this for the time by masking.
                        _file_info.date = (short) (int) Double.parseDouble(_stuff[1]);
                        break;
                    case 2:
                        _file_info.time = (short) (int) Double.parseDouble(_stuff[1]);
                        break;
                    case 3:
                        _file_info.size = (long) Double.parseDouble(_stuff[1]);
                        break;
                }
            }
        } else {
            _showerror(_ba, _response.CMD, _response.RC);
        }
        return _file_info;
    }

    /**
     * AddAll appends, so a spinner that already has items keeps them ahead of these, and its
     * indexes then no longer line up with _freq_arr.
     */
    public static String _loadfreqspinner(BA _ba, SpinnerWrapper _freq) throws Exception {
        _freq.AddAll(Common.ArrayToList(_freq_arr));
        return "";
    }

    /**
     * _resid must be 0 to 2; for example index 1 returns "2000", and any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String _getfreqfromidx(BA _ba, int _resid) throws Exception {
        return BA.NumberToString(_freq_arr[_resid]);
    }

    /**
     * Appends the six range values in _range_arr order; index n of a spinner that started empty
     * maps to _range_arr[n].
     */
    public static String _loadrangespinner(BA _ba, SpinnerWrapper _range) throws Exception {
        _range.AddAll(Common.ArrayToList(_range_arr));
        return "";
    }

    /**
     * _resid must be 0 to 5; index 3 returns "10".
     */
    public static String _getrangefromidx(BA _ba, int _resid) throws Exception {
        return BA.NumberToString(_range_arr[_resid]);
    }

    /**
     * Appends the sixteen filter labels; positions match _filt_arr as long as the spinner started
     * empty.
     */
    public static String _loadfilterspinner(BA _ba, SpinnerWrapper _filter) throws Exception {
        _filter.AddAll(Common.ArrayToList(_filt_arr));
        return "";
    }

    /**
     * Returns the label text itself, for example index 0 gives "ISEE Seismograph (2-250Hz)";
     * _resid must be 0 to 15.
     */
    public static String _getfilterfromidx(BA _ba, int _resid) throws Exception {
        return _filt_arr[_resid];
    }

    /**
     * Adds three one-letter items from a local array; no index lookup exists for this list.
     */
    public static String _loadweightspinner(BA _ba, SpinnerWrapper _weight) throws Exception {
        String[] _weight_arr = new String[]{"A", "C", "Z"};
        _weight.AddAll(Common.ArrayToList(_weight_arr));
        return "";
    }

    /**
     * Adds six int values from a local array that is rebuilt on each call rather than kept in a
     * field.
     */
    public static String _loadpeakspinner(BA _ba, SpinnerWrapper _peak) throws Exception {
        int[] _secs_arr = new int[]{2, 5, 15, 60, 300, 900};
        _peak.AddAll(Common.ArrayToList(_secs_arr));
        return "";
    }

    /**
     * Selects the first item whose text equals _item1 exactly, including case and spaces; when
     * none matches, the current selection is left as it was.
     */
    public static String _setspinitem(BA _ba, SpinnerWrapper _spin1, String _item1) throws Exception {
        int _size = _spin1.getSize();
        for (int _i1 = 0; _i1 < _size; _i1++) {
            if (_spin1.GetItem(_i1).equals(_item1)) {
                _spin1.setSelectedIndex(_i1);
                return "";
            }
        }
        return "";
    }

    /**
     * Formats _value with NumberFormat2 without grouping separators, then right-justifies it in
     * _width characters padded with spaces. For example 3.14159 with width 8, one minimum integer
     * digit and 2 to 3 fraction digits gives "3.142", padded to "   3.142". Text wider than _width
     * is cut to its leftmost _width characters by _justify.
     */
    public static String _formatdouble(BA _ba, double _value, int _width, int _minintegers, int _minfractions, int _maxfractions) throws Exception {
        return _justify(_ba, Common.NumberFormat2(_value, _minintegers, _maxfractions, _minfractions, false), _width, "r", " ");
    }

    /**
     * Pads _text to _width characters using one pad character. "l" pads on the right, "r" on the left,
     * and "c" on both sides.
     */
    public static String _justify(BA _ba, String _text, int _width, String _kind, String _pad) throws Exception {
        String _rep;
        int _before = 0;
        int _after;
        int _spare;
        // Too-long text keeps its leftmost _width characters, so "123456" in width 4 becomes
        // "1234".
        if (_text.length() > _width) {
            _text = _text.substring(0, _width);
        }
        // Only a single pad character is used
        if (_pad.length() > 1) {
            _pad = _pad.substring(0, 1);
        }
        // An empty pad string adds nothing, so the result is then shorter than _width.
        _spare = _width - _text.length();
        _after = _spare;
        // "c" gives the left side the rounded half: spare 3 gives 2 before and 1 after, since
        // Round(1.5) is 2, so "ab" in width 5 with pad "*" becomes "**ab*".
        switch (BA.switchObjectToInt(_kind, "c", "l", "r")) {
            case 0:
                _before = (int) Common.Round(_spare / 2.0);
                _after = _spare - _before;
                break;
            case 1:
                _after = _spare;
                _before = 0;
                break;
            case 2:
                _before = _spare;
                _after = 0;
                break;
            // Any other kind is logged and the text is returned without padding, because _before
            // stays 0 and _after is set to 0.
            default:
                Common.LogImpl("22687000", "Invalid kind: " + _kind + " (must be l,r or c)", 0);
                _after = 0;
                break;
        }
        _rep = "";
        // The left padding is built first; the right padding is then appended to the combined
        // text.
        for (int _i1 = 1; _i1 <= _before; _i1++) {
            _rep = _rep + _pad;
        }
        _text = _rep + _text;
        _rep = _text;
        for (int _i1 = 1; _i1 <= _after; _i1++) {
            _rep = _rep + _pad;
        }
        return _rep;
    }

    /**
     * Formats _utc_ms through a new gmtformatter set up with a year/month/day hour:minute:second
     * pattern; with _newline the date and time are separated by CRLF instead of a space.
     */
    public static String _gettimestampiso(BA _ba, long _utc_ms, boolean _newline) throws Exception {
        gmtformatter _g = new gmtformatter();
        if (_newline) {
            _g._initialize(_ba.processBA != null ? _ba.processBA : _ba, "yyyy/MM/dd" + Common.CRLF + "HH:mm:ss");
        } else {
            _g._initialize(_ba.processBA != null ? _ba.processBA : _ba, "yyyy/MM/dd HH:mm:ss");
        }
        return _g._format(_utc_ms);
    }

    /**
     * Builds "yyyy/MM/dd HH:mm" from the packed fields: the date holds years since 1980 in bits
     * 9-15, the month in bits 5-8 and the day in bits 0-4, while the time holds the hour in bits
     * 11-15 and the minute in bits 5-10; its low five bits are not shown.
     */
    public static String _getfiletime(BA _ba, short _pfile_date, short _file_time) throws Exception {
        // Decodes DOS-style packed date and time fields
        StringBuilderWrapper _b = new StringBuilderWrapper();
        _b.Initialize();
        double _date_value = _pfile_date;
        // Dividing by 512 shifts away the month and day bits; the int cast after adding 1980 drops
        // the fractional remainder.
        short _fd_date = (short) (int) (_date_value / 512.0 + 1980.0);
        // Dividing by 32 drops the day bits and the mask keeps four bits, giving a month from 0 to
        // 15 with no range check.
        short _fd_month = (short) Bit.And((int) (_date_value / 32.0), 15);
        short _fd_day = (short) Bit.And(_pfile_date, 31);
        // Masking with 65535 turns a negative short back into its unsigned value. Example: hour 17
        // and minute 30 pack to 35776, stored as -29760; the mask restores 35776, 35776 / 2048 =
        // 17.47 gives hour 17, and 35776 / 32 = 1118, masked with 63, gives minute 30.
        double _time_bits = Bit.And(_file_time, 65535);
        double _time_value = _time_bits;
        short _fd_minute = (short) Bit.And((int) (_time_value / 32.0), 63);
        short _fd_hour = (short) (int) (_time_bits / 2048.0);
        // Each part is zero-padded: the year to four digits and the rest to two.
        _b.Append(_getpaddedsequence(_ba, _fd_date, 4));
        _b.Append("/");
        _b.Append(_getpaddedsequence(_ba, _fd_month, 2));
        _b.Append("/");
        _b.Append(_getpaddedsequence(_ba, _fd_day, 2));
        _b.Append(" ");
        _b.Append(_getpaddedsequence(_ba, _fd_hour, 2));
        _b.Append(":");
        _b.Append(_getpaddedsequence(_ba, _fd_minute, 2));
        return _b.ToString();
    }

    /**
     * Prefixes six zeros and keeps the last _digits characters: 7 with 2 digits gives "07", and
     * 123 with 2 digits gives "23", so longer numbers lose their leading digits. A _digits value
     * above six plus the number's length makes substring throw.
     */
    public static String _getpaddedsequence(BA _ba, int _sequence, int _digits) throws Exception {
        String _str_seq = "000000" + BA.NumberToString(_sequence);
        return _str_seq.substring(_str_seq.length() - _digits);
    }
}
