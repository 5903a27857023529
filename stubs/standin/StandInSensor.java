/*
 * Stand-in for the field sensor unit (a device that cannot be had here): a plain-Java simulation of
 * the Bluetooth LE sensor the console talks to. It takes command lines written by the app in pieces
 * of at most 20 bytes, keeps the unit's state (configuration values, mode, clock, battery, file
 * counts, running sampling modes) and answers every command with one line
 * "CMD:<code> RC:<rc> VAL:<data>\n", sent as notifications of at most 20 bytes. While a sampling
 * mode runs it pushes readings of its own (565, 566, 567, 568, 569) about once a second; the values
 * come from time-based generators, so every reading is new. The reply formats follow what the
 * console's screens and parsers read; nothing here is a recorded transcript.
 */
package standin;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInSensor {

    /** One notification to the app. */
    public interface Link { void notify(byte[] value); }

    // Return codes (constants._err_*).
    private static final int RC_OK = 0, RC_MISSING_ARG = 1, RC_BAD_COMMAND = 2, RC_OTAP_VERSION = 5,
            RC_CMD_FAIL = 6, RC_BAD_TIME = 7, RC_RANGE = 9, RC_MODE = 11, RC_DISABLED = 14;

    // Command codes (constants._bt_*), apart from the configuration items 0..300.
    private static final int VW_BEAT_RATE = 290, VW_FIRST_CH_ITEM = 291, VW_LAST_CH_ITEM = 300;
    private static final int MODE_GET = 371, MODE_SET_TILT = 372, MODE_SET_VIBR = 373;
    private static final int CFG_SNAP = 390, CFG_APPLY = 391;
    private static final int STAT_GET = 400, STAT_3G = 401, STAT_SCHED = 402, STAT_BAT = 403;
    private static final int BEAT_SNAP = 410, PEAK_SNAP = 415, LOG_SNAP = 420;
    private static final int RESET_MAIN = 430, RESET_SENSOR = 431, RESET_SEQUENCE = 432, RESET_MODEM = 433;
    private static final int BASE_TILT = 440, BASE_LDM = 441, BASE_VW = 442, SCAN_VW = 445;
    private static final int OTAP_MAIN = 450, OTAP_LAST = 453;
    private static final int CLEAN_LOG = 460, CLEAN_FILES = 461, CLEAN_TILT = 462, CLEAN_VIBR = 463,
            CLEAN_VW = 464, CLEAN_EXPORT = 466, CLEAN_BEATS = 467, CLEAN_PEAKS = 468, CLEAN_MAINT = 469,
            CLEAN_MICROSD = 470;
    private static final int SENSOR_IDLE = 480, SENSOR_RUN = 481, SEND_FIRST = 485, SEND_LAST = 491;
    private static final int FILES_FIRST = 500, FILES_LAST = 506;
    private static final int TIME = 520, NEW_BAT = 525, POWER_OFF = 530, POWER_SAVE = 531;
    private static final int TILT_SAMP = 550, VIBR_SAMP = 551, PEAK_SAMP = 553, TRIG_SAMP = 554,
            COMBO_SAMP = 555, HUMAN_SAMP = 556;
    private static final int SAMP_DATA = 565, PEAK_DATA = 566, TRIG_DATA = 567, HUMAN_VIBR_DATA = 568,
            HUMAN_SOUND_DATA = 569;
    private static final int TASK_LIST = 590, FAULT_LIST = 591, KEEP_ALIVE = 600;

    // SEND_* flags that allow the snaps (configuration items).
    private static final int SEND_BEAT = 19, SEND_PEAK = 20, SEND_CFG = 22, SEND_LOG = 24;

    // File kinds, in the order of the files (500..506) and send (485..491) codes.
    private static final int LOG = 0, BEATS = 1, PEAKS = 2, TILT = 3, VIBR = 4, VW = 5, MAINT = 6;

    private static final int PIECE = 20;        // BLE write / notification size
    private static final long END_PAUSE_MS = 30; // a full 20-byte write followed by this pause ends a command
    private static final long TICK_MS = 1000;    // interval of pushed readings

    private static List<StandInSensor> units;

    private final String bleName, model, mac;
    private final boolean hasVw;
    private final int vwChannels;
    private final long bornMs = System.currentTimeMillis();

    private final Map<Integer, String> config = new HashMap<>();   // items 0..300 and 380..384
    private final Map<Integer, String[]> vwConfig = new HashMap<>(); // items 291..300, one value per channel
    private final int[] files;
    private final List<String> faults = new ArrayList<>(List.of("E05 NET REG TIMEOUT", "W12 SD WRITE RETRY"));
    private final List<String> received = new ArrayList<>();
    private final ByteArrayOutputStream input = new ByteArrayOutputStream();

    private Handler handler;
    private Link link;
    private int linkGen;                 // bumped on attach/detach so queued pieces never reach a newer link

    private int mode;                    // 0 tilt, 1 vibration, 2 VW
    private boolean idle;
    private int powerSave;
    private long clockOffsetMs;          // unit clock minus the host clock, set by 520
    private int tzQuarters;              // time zone of the last 520, in quarter hours
    private long capacityMah = 56000;
    private long batteryResetMs = bornMs;
    private double usedAtResetMah = 9800;
    private int snapSeq, sampleSeq;
    private int phase;                   // advances once per reading, so readings differ even if the clock stands still
    private long lastStampMs;

    // Sampling state
    private boolean histOn, trigOn, ticking;
    private int oneShot;                 // 550, 551 or 556 while a single sample is pending, else 0
    private int tick;
    private double basePitch = 0.412, baseRoll = -0.236;
    private final double[] vwBase;

    private final Runnable flushInput = this::flushAfterPause;
    private final Runnable tickTask = this::onTick;

    public StandInSensor(String bleName) {
        this.bleName = bleName;
        int at = bleName.indexOf('@');
        this.model = at < 0 ? bleName : bleName.substring(0, at);
        this.mac = at < 0 ? "" : bleName.substring(at + 1);
        this.hasVw = model.contains("VW");
        Matcher m = Pattern.compile("VW(\\d+)").matcher(model);
        this.vwChannels = !hasVw ? 0 : m.find() ? Integer.parseInt(m.group(1)) : 6;
        this.mode = hasVw ? 2 : 0;
        this.vwBase = new double[vwChannels];
        for (int ch = 0; ch < vwChannels; ch++) vwBase[ch] = 2400 + 35 * ch;
        this.files = hasVw ? new int[]{3, 18, 0, 0, 0, 9, 1} : new int[]{3, 12, 24, 5, 7, 0, 1};
        initDefaults();
    }

    public String getName() { return bleName; }

    /** The two advertised units, created once. */
    public static synchronized List<StandInSensor> units() {
        if (units == null) {
            units = Collections.unmodifiableList(Arrays.asList(
                    new StandInSensor("4GV-0001@C4:4F:33:00:00:01"),
                    new StandInSensor("VW06-0002@C4:4F:33:00:00:02")));
        }
        return units;
    }

    /** Connected: replies and pushed readings go to {@code link}. */
    public synchronized void attach(Link link) {
        this.link = link;
        linkGen++;
        input.reset();
    }

    /** Disconnected: stop pushing, drop partial input. */
    public synchronized void detach() {
        link = null;
        linkGen++;
        input.reset();
        handler().removeCallbacks(flushInput);
        stopModes();
    }

    /** One BLE write from the app. A piece shorter than 20 bytes ends the command. */
    public synchronized void write(byte[] chunk) {
        if (chunk == null) return;
        input.write(chunk, 0, chunk.length);
        handler().removeCallbacks(flushInput);
        if (chunk.length < PIECE) endCommand();
        else handler().postDelayed(flushInput, END_PAUSE_MS);
    }

    /** Every complete command line received so far, in order. */
    public synchronized List<String> received() { return new ArrayList<>(received); }

    // ---------------------------------------------------------------- input and output

    private synchronized void flushAfterPause() { endCommand(); }

    private void endCommand() {
        // The app sends no terminator; a stray CR/LF is dropped, other characters are kept as sent.
        String line = new String(input.toByteArray(), StandardCharsets.UTF_8).replace("\r", "").replace("\n", "");
        input.reset();
        if (line.isEmpty()) return;
        received.add(line);
        handle(line);
    }

    private Handler handler() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    /** Queues one reply line as notifications of at most 20 bytes, each posted on its own. */
    private void send(int code, int rc, String val) {
        if (link == null) return;
        byte[] bytes = ("CMD:" + code + " RC:" + rc + " VAL:" + (val == null ? "" : val) + "\n")
                .getBytes(StandardCharsets.UTF_8);
        int gen = linkGen;
        for (int off = 0; off < bytes.length; off += PIECE) {
            byte[] piece = Arrays.copyOfRange(bytes, off, Math.min(bytes.length, off + PIECE));
            handler().post(() -> deliver(gen, piece));
        }
    }

    private void deliver(int gen, byte[] piece) {
        Link target;
        synchronized (this) {
            if (gen != linkGen || link == null) return;
            target = link;
        }
        target.notify(piece); // outside the lock, in case the receiver writes straight back
    }

    // ---------------------------------------------------------------- commands

    private void handle(String line) {
        int comma = line.indexOf(',');
        String head = comma < 0 ? line : line.substring(0, comma);
        String args = comma < 0 ? null : line.substring(comma + 1);
        int code;
        try {
            code = Integer.parseInt(head.trim());
        } catch (NumberFormatException e) {
            send(0, RC_BAD_COMMAND, "");
            return;
        }
        String[] a = args == null ? new String[0] : args.split(",", -1);

        if (code >= VW_FIRST_CH_ITEM && code <= VW_LAST_CH_ITEM) { vwItem(code, args); return; }
        if (config.containsKey(code)) { configItem(code, args); return; }
        // A unit without VW channels has no VW files to count, send or clean.
        if (!hasVw && (code == FILES_FIRST + VW || code == SEND_FIRST + VW || code == CLEAN_VW)) { send(code, RC_MODE, ""); return; }
        if (code >= FILES_FIRST && code <= FILES_LAST) { send(code, RC_OK, Integer.toString(files[code - FILES_FIRST])); return; }
        if (code >= SEND_FIRST && code <= SEND_LAST) { send(code, RC_OK, Integer.toString(files[code - SEND_FIRST])); return; }

        switch (code) {
            case MODE_GET -> send(code, RC_OK, Integer.toString(mode));
            case MODE_SET_TILT, MODE_SET_VIBR -> {
                if (hasVw) { send(code, RC_MODE, ""); break; }
                stopModes();
                mode = code == MODE_SET_TILT ? 0 : 1;
                send(code, RC_OK, Integer.toString(mode));
            }
            case CFG_APPLY -> send(code, RC_OK, "APPLIED");
            case CFG_SNAP -> snap(code, SEND_CFG, -1, "cfg");
            case BEAT_SNAP -> snap(code, SEND_BEAT, BEATS, "beat");
            case PEAK_SNAP -> snap(code, SEND_PEAK, PEAKS, "peak");
            case LOG_SNAP -> snap(code, SEND_LOG, LOG, "log");
            case STAT_GET -> send(code, RC_OK, statGet());
            case STAT_3G -> send(code, RC_OK, systemStatus());
            case STAT_SCHED -> send(code, RC_OK, scheduleStatus());
            case STAT_BAT -> send(code, RC_OK, batteryStatus());
            case RESET_MAIN -> { stopModes(); faults.add("I01 USER RESET"); send(code, RC_OK, "RESET"); }
            case RESET_SENSOR -> { stopModes(); send(code, RC_OK, "RESET"); }
            case RESET_SEQUENCE -> { snapSeq = 0; sampleSeq = 0; send(code, RC_OK, "0"); }
            case RESET_MODEM -> send(code, RC_OK, "RESET");
            case BASE_TILT -> baseTilt(code);
            case BASE_LDM -> send(code, RC_MODE, "");
            case BASE_VW -> baseVw(code);
            case SCAN_VW -> scanVw(code);
            case OTAP_MAIN -> otap(code, a);
            case CLEAN_LOG -> clean(code, LOG);
            case CLEAN_TILT -> clean(code, TILT);
            case CLEAN_VIBR -> clean(code, VIBR);
            case CLEAN_VW -> clean(code, VW);
            case CLEAN_BEATS -> clean(code, BEATS);
            case CLEAN_PEAKS -> clean(code, PEAKS);
            case CLEAN_MAINT -> clean(code, MAINT);
            case CLEAN_FILES -> clean(code, TILT, VIBR, VW);
            case CLEAN_EXPORT -> send(code, RC_OK, "0");
            case CLEAN_MICROSD -> clean(code, LOG, BEATS, PEAKS, TILT, VIBR, VW, MAINT);
            case SENSOR_IDLE -> { stopModes(); idle = true; send(code, RC_OK, "IDLE"); }
            case SENSOR_RUN -> { idle = false; send(code, RC_OK, "RUN"); }
            case TIME -> time(code, args);
            case NEW_BAT -> newBattery(code, a);
            case POWER_OFF -> { stopModes(); send(code, RC_OK, "OFF"); }
            case POWER_SAVE -> powerSave(code, a);
            case TILT_SAMP, VIBR_SAMP, HUMAN_SAMP -> startOneShot(code);
            case PEAK_SAMP, TRIG_SAMP, COMBO_SAMP -> startRun(code, a);
            case TASK_LIST -> send(code, RC_OK, taskList());
            case FAULT_LIST -> send(code, RC_OK, faults.isEmpty() ? "NONE" : String.join(",", faults));
            case KEEP_ALIVE -> send(code, RC_OK, "");
            default -> {
                if (code > OTAP_MAIN && code <= OTAP_LAST) send(code, RC_OK, "OK");
                else send(code, RC_BAD_COMMAND, "");
            }
        }
    }

    /** "code" reads an item, "code,value" stores it ("#" is the app's mark for an empty field). */
    private void configItem(int code, String value) {
        // schedules are kept as "dd:hh:mm:ss" (160..164) or "hh:mm,hh:mm" (165, 166); other text is refused
        if (value != null && code >= 160 && code <= 166 && !value.matches(code <= 164
                ? "\\d{1,2}:\\d{1,2}:\\d{1,2}:\\d{1,2}" : "\\d{1,2}:\\d{1,2},\\d{1,2}:\\d{1,2}")) {
            send(code, RC_RANGE, "");
            return;
        }
        if (value != null) config.put(code, "#".equals(value) ? "" : value);
        send(code, RC_OK, config.get(code));
    }

    /** VW channel items: "code,ch" reads, "code,ch,value" stores; channels count from 1. */
    private void vwItem(int code, String args) {
        if (!hasVw) { send(code, RC_MODE, ""); return; }
        if (args == null || args.isEmpty()) { send(code, RC_MISSING_ARG, ""); return; }
        int comma = args.indexOf(',');
        int ch = parseInt(comma < 0 ? args : args.substring(0, comma), -1);
        if (ch < 1 || ch > vwChannels) { send(code, RC_RANGE, ""); return; }
        String[] values = vwConfig.get(code);
        if (comma >= 0) {
            String v = args.substring(comma + 1);
            values[ch - 1] = "#".equals(v) ? "" : v;
        }
        send(code, RC_OK, values[ch - 1]);
    }

    private void snap(int code, int flagItem, int kind, String name) {
        String flag = config.get(flagItem);
        if (!"true".equalsIgnoreCase(flag) && !"1".equals(flag)) { send(code, RC_DISABLED, ""); return; }
        if (kind >= 0 && files[kind] == 0) { send(code, RC_CMD_FAIL, ""); return; }
        snapSeq++;
        send(code, RC_OK, String.format(Locale.ROOT, "HTTP://127.0.0.1/%s/%s_%04d.txt", model, name, snapSeq));
    }

    private void clean(int code, int... kinds) {
        int removed = 0;
        for (int k : kinds) { removed += files[k]; files[k] = 0; }
        send(code, RC_OK, Integer.toString(removed));
    }

    private void otap(int code, String[] a) {
        if (a.length == 0 || a[0].isEmpty()) { send(code, RC_MISSING_ARG, ""); return; }
        if (!a[0].matches("\\d{5}")) { send(code, RC_OTAP_VERSION, ""); return; }
        send(code, RC_OK, a[0]);
    }

    private void newBattery(int code, String[] a) {
        if (a.length == 0 || a[0].isEmpty()) { send(code, RC_MISSING_ARG, ""); return; }
        long mah = parseInt(a[0], -1);
        if (mah <= 0) { send(code, RC_RANGE, ""); return; }
        capacityMah = mah;
        usedAtResetMah = 0;
        batteryResetMs = System.currentTimeMillis();
        send(code, RC_OK, Long.toString(mah));
    }

    private void powerSave(int code, String[] a) {
        if (a.length == 0 || a[0].isEmpty()) { send(code, RC_MISSING_ARG, ""); return; }
        int n = parseInt(a[0], -1);
        if (n != 0 && n != 1) { send(code, RC_RANGE, ""); return; }
        powerSave = n;
        send(code, RC_OK, Integer.toString(n));
    }

    private static final Pattern TIME_ARG =
            Pattern.compile("(\\d{4})/(\\d{2})/(\\d{2}),(\\d{2}):(\\d{2}):(\\d{2})([+-])(\\d{1,2})(,\\d+)?");

    /** "520" reads the unit clock; "520,yyyy/MM/dd,HH:mm:ss±N,0" sets it (N = quarter hours from UTC). */
    private void time(int code, String args) {
        if (args != null) {
            Matcher m = TIME_ARG.matcher(args.trim());
            if (!m.matches()) { send(code, RC_BAD_TIME, ""); return; }
            java.util.Calendar c = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            c.setLenient(false);
            c.clear();
            c.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)),
                    Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)), Integer.parseInt(m.group(6)));
            int quarters = Integer.parseInt(m.group(8)) * ("-".equals(m.group(7)) ? -1 : 1);
            long utc;
            try {
                utc = c.getTimeInMillis() - quarters * 15L * 60_000L;
            } catch (IllegalArgumentException e) {
                send(code, RC_BAD_TIME, "");
                return;
            }
            tzQuarters = quarters;
            clockOffsetMs = utc - System.currentTimeMillis();
        }
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy/MM/dd,HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        String local = f.format(new java.util.Date(now() + tzQuarters * 15L * 60_000L));
        send(code, RC_OK, local + (tzQuarters < 0 ? "-" : "+") + Math.abs(tzQuarters));
    }

    // ---------------------------------------------------------------- status replies

    private String statGet() {
        return "FW=5.0.38,UP=" + uptimeSecs() + ",TEMP=" + f1(temperature()) + ",MD=" + mode
                + ",ST=" + (idle ? "IDLE" : "RUN") + ",OPT=" + (hasVw ? "VW" + vwChannels : "TILT+VIBR")
                + ",CFW=1.4.2";
    }

    private String modem = "EG25";      // the modem fitted, as 401 names it

    /** Fits another Quectel modem ("BG96", "UG96"); a BG96 keeps its scan sequence (11) as three pairs. */
    public synchronized void fitModem(String model) {
        modem = model;
        if (model.equals("BG96")) config.put(11, "020301");
    }

    private String systemStatus() {
        double t = seconds();
        int rssi = (int) Math.round(-71 + 4 * Math.sin(t / 13));
        return "MAC=" + mac + ",HW=" + config.get(383) + ",FW=5.0.38,TEMP=" + f1(temperature())
                + ",PWR=BAT,VOL=" + f2(volts()) + ",MDM=Quectel,MDL=" + modem
                + ",REV=" + (modem.equals("EG25") ? "EG25GGBR07A08M2G" : modem + "MAR02A07M1G")
                + ",OPER=StandIn Net,RSS=" + rssi + ",BAT=" + Math.round(batteryPercent())
                + ",NET=LTE,ACT=7,PLM=00101,BAN=LTE B3,CHN=1300";
    }

    /** Seconds until the next status report (3G), beat and peak, from the schedule items. */
    private String scheduleStatus() {
        long up = uptimeSecs();
        return "3G=" + untilNext(config.get(160), up) + ",BEAT=" + untilNext(config.get(163), up)
                + ",PEAK=" + untilNext(config.get(162), up);
    }

    private static String untilNext(String ddhhmmss, long up) {
        String[] p = ddhhmmss.split(":");
        long period = p.length != 4 ? 0
                : ((parseInt(p[0], 0) * 24L + parseInt(p[1], 0)) * 60 + parseInt(p[2], 0)) * 60 + parseInt(p[3], 0);
        return period <= 0 ? "OFF" : Long.toString(period - up % period);
    }

    private String batteryStatus() {
        double hours = (System.currentTimeMillis() - batteryResetMs) / 3_600_000.0;
        double tiltMah = hasVw ? 0 : 1.1 * hours, vibrMah = hasVw ? 0 : 2.3 * hours;
        double modemMah = 4.0 * hours, idleMah = 0.6 * hours, uploadMah = 1.5 * hours;
        return "BAT=" + f1(capacityMah - usedMah()) + ",CAP=" + capacityMah + ",PCT=" + f1(batteryPercent())
                + ",VOLT=" + f2(volts()) + ",PWR=BAT,ACT=" + f1(activeMilliamps())
                + ",TILT=" + f1(tiltMah) + ",VIBR=" + f1(vibrMah) + ",MAM=" + f1(modemMah)
                + ",MID=" + f1(idleMah) + ",MAU=" + f1(uploadMah) + ",MAR=" + f1(activeMilliamps());
    }

    private String taskList() {
        List<String> tasks = new ArrayList<>();
        tasks.add("BT LINK");
        tasks.add(idle ? "SENSOR IDLE" : "SENSOR RUN");
        tasks.add(mode == 2 ? "VW BEAT" : mode == 1 ? "VIBR MONITOR" : "TILT BEAT");
        if (histOn) tasks.add("PEAK HIST");
        if (trigOn) tasks.add("TRIG ARMED");
        if (oneShot != 0) tasks.add("MANUAL SAMPLE");
        if (powerSave == 1) tasks.add("POWER SAVE");
        tasks.add("SCHED HOUSEKEEP");
        return String.join(",", tasks);
    }

    private double usedMah() {
        return usedAtResetMah + (System.currentTimeMillis() - batteryResetMs) / 3_600_000.0 * activeMilliamps();
    }

    private double batteryPercent() { return Math.max(0, 100.0 * (capacityMah - usedMah()) / capacityMah); }
    private double volts() { return 3.30 + 0.42 * batteryPercent() / 100.0; }
    private double activeMilliamps() { return (idle ? 1.2 : 3.6) + (histOn || trigOn || oneShot != 0 ? 18 : 0); }
    private double temperature() { return 21.5 + 2.5 * Math.sin(seconds() / 600.0); }

    // ---------------------------------------------------------------- baselines and VW scan

    private void baseTilt(int code) {
        if (hasVw) { send(code, RC_MODE, ""); return; }
        double t = seconds() + phase;
        basePitch = pitch(t);
        baseRoll = roll(t);
        send(code, RC_OK, f3(basePitch) + "," + f3(baseRoll));
    }

    private void baseVw(int code) {
        if (!hasVw) { send(code, RC_MODE, ""); return; }
        int n = 0;
        for (int ch = 0; ch < vwChannels; ch++) {
            if ("True".equalsIgnoreCase(vwConfig.get(291)[ch])) { vwBase[ch] = vwReading(ch); n++; }
        }
        send(code, RC_OK, Integer.toString(n));
    }

    /** "n,slot,slot,...": the channels that have a gauge type other than 0 ("No Sensor"). */
    private void scanVw(int code) {
        if (!hasVw) { send(code, RC_MODE, ""); return; }
        List<String> slots = new ArrayList<>();
        for (int ch = 0; ch < vwChannels; ch++) {
            if (parseInt(vwConfig.get(295)[ch], 0) != 0) slots.add(Integer.toString(ch + 1));
        }
        send(code, RC_OK, slots.size() + (slots.isEmpty() ? "" : "," + String.join(",", slots)));
    }

    private double vwReading(int ch) { return vwBase[ch] + 1.5 * Math.sin((seconds() + phase) / 40.0 + ch); }

    // ---------------------------------------------------------------- sampling

    /** 550 tilt, 551 vibration, 556 human: acknowledged now, one result on the next tick. */
    private void startOneShot(int code) {
        if (hasVw) { send(code, RC_MODE, ""); return; }
        oneShot = code;
        send(code, RC_OK, "STARTED");
        ensureTicking();
    }

    /** 553 hist, 554 trig, 555 combo: "code,1,..." starts, "code,0..." stops. */
    private void startRun(int code, String[] a) {
        if (a.length == 0 || a[0].isEmpty()) { send(code, RC_MISSING_ARG, ""); return; }
        int on = parseInt(a[0], -1);
        if (on != 0 && on != 1) { send(code, RC_RANGE, ""); return; }
        if (on == 1 && hasVw) { send(code, RC_MODE, ""); return; }
        boolean start = on == 1;
        if (code == PEAK_SAMP || code == COMBO_SAMP) {
            if (start && !histOn) files[PEAKS]++;
            histOn = start;
        }
        if (code == TRIG_SAMP || code == COMBO_SAMP) trigOn = start;
        if (start) tick = 0;
        send(code, RC_OK, a[0]);
        if (histOn || trigOn) ensureTicking();
    }

    private void stopModes() {
        histOn = false;
        trigOn = false;
        oneShot = 0;
        ticking = false;
        handler().removeCallbacks(tickTask);
    }

    private void ensureTicking() {
        if (ticking) return;
        ticking = true;
        handler().postDelayed(tickTask, TICK_MS);
    }

    private synchronized void onTick() {
        if (link == null || (!histOn && !trigOn && oneShot == 0)) { ticking = false; return; }
        double t = seconds() + (++phase);
        switch (oneShot) {
            case TILT_SAMP -> { send(SAMP_DATA, RC_OK, tiltRecord(t, stamp())); files[TILT]++; }
            case VIBR_SAMP -> { send(SAMP_DATA, RC_OK, vibrRecord(t, "TM=" + stamp())); files[VIBR]++; }
            case HUMAN_SAMP -> {
                send(HUMAN_VIBR_DATA, RC_OK, humanRecord(t, new String[]{"AI", "AM", "AL"}, 0.012));
                send(HUMAN_SOUND_DATA, RC_OK, humanRecord(t, new String[]{"SI", "SA", "SE", "SH", "SL"}, 48));
            }
            default -> { }
        }
        oneShot = 0;
        if (trigOn) {
            long alertMs = stamp();
            send(TRIG_DATA, RC_OK, vibrRecord(t, "TT=" + (alertMs - 20) + ",TA=" + alertMs));
            files[VIBR]++;
        }
        if (histOn && (!trigOn || tick % 5 == 0)) send(PEAK_DATA, RC_OK, peakRecord(t, stamp()));
        tick++;
        if (histOn || trigOn) handler().postDelayed(tickTask, TICK_MS);
        else ticking = false;
    }

    // Generators: peak particle velocity per axis (mm/s) and its frequency (Hz) vary with time;
    // acceleration (g) and displacement (mm) follow from them, PVS is the vector sum.
    private static double ppv(double t, int axis) { return 0.08 + 0.02 * axis + 0.06 * Math.abs(Math.sin(t / 7.0 + axis)); }
    private static double hz(double t, int axis) { return 18 + 9 * axis + 6 * Math.sin(t / 11.0 + 2 * axis); }
    private static double ppa(double t, int axis) { return 2 * Math.PI * hz(t, axis) * ppv(t, axis) / 1000 / 9.80665; }
    private static double ppd(double t, int axis) { return ppv(t, axis) / (2 * Math.PI * hz(t, axis)); }
    private static double pvs(double t) { return Math.sqrt(sq(ppv(t, 0)) + sq(ppv(t, 1)) + sq(ppv(t, 2))); }
    private static double sq(double x) { return x * x; }
    private static double pitch(double t) { return 0.412 + 0.05 * Math.sin(t / 30.0); }
    private static double roll(double t) { return -0.236 + 0.04 * Math.cos(t / 45.0); }

    /** 565 (sample) and 567 (alert, with TT/TA instead of TM) share these keys. */
    private String vibrRecord(double t, String timeKeys) {
        StringBuilder sb = new StringBuilder(timeKeys).append(",SQ=").append(++sampleSeq);
        String[] xyz = {"X", "Y", "Z"};
        for (int i = 0; i < 3; i++) sb.append(",A").append(xyz[i]).append('=').append(f4(ppa(t, i)));
        for (int i = 0; i < 3; i++) sb.append(",V").append(xyz[i]).append('=').append(f3(ppv(t, i)));
        sb.append(",VP=").append(f3(pvs(t)));
        for (int i = 0; i < 3; i++) sb.append(",H").append(xyz[i]).append('=').append(f2(hz(t, i)));
        for (int i = 0; i < 3; i++) sb.append(",D").append(xyz[i]).append('=').append(f4(ppd(t, i)));
        return sb.toString();
    }

    /** 566: "TM=ms,SQ=n,PX=,PY=,PZ=,VP=,HX=,HY=,HZ=". */
    private String peakRecord(double t, long nowMs) {
        return "TM=" + nowMs + ",SQ=" + (++sampleSeq) + ",PX=" + f3(ppv(t, 0)) + ",PY=" + f3(ppv(t, 1))
                + ",PZ=" + f3(ppv(t, 2)) + ",VP=" + f3(pvs(t)) + ",HX=" + f2(hz(t, 0)) + ",HY=" + f2(hz(t, 1))
                + ",HZ=" + f2(hz(t, 2));
    }

    /** 565 in tilt: "TM=ms,SQ=n,BP=,BR=,IP=,IR=,DP=,DR=,TEMP=" (degrees, °C). */
    private String tiltRecord(double t, long nowMs) {
        double ip = pitch(t), ir = roll(t);
        return "TM=" + nowMs + ",SQ=" + (++sampleSeq) + ",BP=" + f3(basePitch) + ",BR=" + f3(baseRoll)
                + ",IP=" + f3(ip) + ",IR=" + f3(ir) + ",DP=" + f3(ip - basePitch) + ",DR=" + f3(ir - baseRoll)
                + ",TEMP=" + f1(temperature());
    }

    /** 568/569: keys prefix+X/Y/Z, e.g. "AIX=..,AIY=..,AIZ=..,AMX=..". */
    private static String humanRecord(double t, String[] prefixes, double scale) {
        StringBuilder sb = new StringBuilder();
        String[] xyz = {"X", "Y", "Z"};
        for (int p = 0; p < prefixes.length; p++) {
            for (int i = 0; i < 3; i++) {
                double v = scale * (1 + 0.3 * p + 0.1 * i + 0.2 * Math.sin(t / 9.0 + p + i));
                if (sb.length() > 0) sb.append(',');
                sb.append(prefixes[p]).append(xyz[i]).append('=').append(f3(v));
            }
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- helpers

    private long now() { return System.currentTimeMillis() + clockOffsetMs; }

    /** Unit time for a record, strictly increasing (the app keys stored records by it). */
    private long stamp() { return lastStampMs = Math.max(now(), lastStampMs + 1); }
    private long uptimeSecs() { return (System.currentTimeMillis() - bornMs) / 1000; }
    private double seconds() { return (System.currentTimeMillis() - bornMs) / 1000.0; }

    private static int parseInt(String s, int fallback) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return fallback; }
    }

    private static String f1(double v) { return String.format(Locale.ROOT, "%.1f", v); }
    private static String f2(double v) { return String.format(Locale.ROOT, "%.2f", v); }
    private static String f3(double v) { return String.format(Locale.ROOT, "%.3f", v); }
    private static String f4(double v) { return String.format(Locale.ROOT, "%.4f", v); }

    /** Stores values for consecutive item codes starting at {@code first}. */
    private void items(int first, String... values) {
        for (int i = 0; i < values.length; i++) config.put(first + i, values[i]);
    }

    /**
     * Start values, in the text forms the configuration screens parse: flags "True"/"False" (the
     * tilt, vibration and VW screens accept only the exact "True"), spinner items as their index or
     * item text, schedules as "dd:hh:mm:ss" or "hh:mm,hh:mm".
     */
    private void initDefaults() {
        String T = "True", F = "False";
        String serial = model + "-" + mac.replace(":", "").substring(Math.max(0, mac.replace(":", "").length() - 6));
        // Main 0..34: version, date, serial, number, location, APN, NTP, modem scan settings, log level,
        // battery warning, send/check flags, SMS, GSM/BT off, HTTP flags, NTP time zone.
        items(0, "1", "1", "14/03/2025", mac, "", "Test bench", "internet", "", "",
                "127.0.0.1", "123", "0405030201", "0", "ffff,800d5,3f", "0", "0", "W", "25",
                T, T, T, T, T, T, F, T, F, F, F, F, F, F, F, F, "0");
        // OTAP 40..47
        items(40, "127.0.0.1", "21", "otap", "otap", "0", "0", "0", "0");
        // Export 60..70: directories, export formats (spinner indexes), units (g, mm/s, mm)
        items(60, "/EXPORT/", "/EXPORT/", "0", "2", "0", "0", "0", "0", "0", "2", "6");
        // Remote file templates, flat 80..94 and nested 120..134 (same item order)
        String p = "{ROOT}{PRE}{MAC}_{SEQ3}_{YYYY}{MM}{DD}{hh}{mm}_1.";
        items(80, "/", model + "_", "{ROOT}CONFIG/{PRE}{MAC}.new", "{ROOT}CONFIG/{PRE}{MAC}.config",
                "{ROOT}CONFIG/{PRE}{MAC}.new.bad", p + "event", p + "waveform", p + "interval", p + "talert",
                p + "tdata", p + "beat", p + "vwalert", p + "vwdata", p + "vwbeat", p + "log.txt");
        items(120, "/", model + "_", "{ROOT}CONFIG/{PRE}{MAC}.new", "{ROOT}CONFIG/{PRE}{MAC}.config",
                "{ROOT}CONFIG/{PRE}{MAC}.new.bad", "{ROOT}{MAC}/FILES/VIBR/ALT_{SEQ4}",
                "{ROOT}{MAC}/FILES/VIBR/VACC{SEQ4}", "{ROOT}{MAC}/FILES/PEAKS/{YY}{MM}{DD}{SEQ2}",
                "{ROOT}{MAC}/FILES/TILT/ALT_{SEQ4}", "{ROOT}{MAC}/FILES/TILT/DAT_{SEQ4}",
                "{ROOT}{MAC}/FILES/BEATS/{YY}{MM}{DD}{SEQ2}", "{ROOT}{MAC}/FILES/VM/ALT_{SEQ4}",
                "{ROOT}{MAC}/FILES/VM/DAT_{SEQ4}", "{ROOT}{MAC}/FILES/VM/BEATS/{YY}{MM}{DD}{SEQ2}",
                "{ROOT}{MAC}/LOG/{YY}{MM}{DD}{SEQ2}.txt");
        // Schedules 160..166: status, reset, peak, beat, housekeeping as dd:hh:mm:ss; BT and sensor windows
        items(160, "00:00:05:00", "00:08:00:00", "00:04:00:00", "00:04:00:00", "00:12:00:00",
                "00:00,00:00", "00:00,00:00");
        // FTP 170..178, HTTP 180..188, SMS 190..194, sensor licence 200
        items(170, "127.0.0.1", "21", "ftpuser", "ftppass", "0", "0", "0", "0", "0");
        items(180, "127.0.0.1", "HTTP", "", "", "0", "0", "0", "/upload", "file");
        items(190, "", "", "", "", "");
        items(200, "DEMO-0000");
        // Vibration 210..244: flags 210..225, then sample rate (item text), peak span, trigger level,
        // PPV limits, pre/min/max/re-arm seconds, filter (index), range (item text), period, schedules.
        items(210, T, T, F, T, T, T, T, F, F, F, F, F, F, F, F, F,
                "4000", "300", "0.5", "5", "5", "5", "1", "2", "10", "2", "15", "8", "900",
                "00:00", "00:00", "00:00", "00:00", "00:00", "00:00");
        // Tilt 260..277: beat rate (s), pre/post records, flags 263..269, alert levels, trims,
        // re-arm levels, re-arm seconds, trigger level.
        items(260, "30", "5", "5", T, T, F, F, F, T, T, "5", "5", "0", "0", "1", "1", "30", "0.5");
        // VW 290 (unit-wide beat rate) and 291..300 per channel: enable, trigger flag, re-arm flag,
        // rebase flag, sensor type, temperature type, excitation (device code), trigger, kOhm, B value.
        items(VW_BEAT_RATE, "60");
        String[] perChannel = {T, T, F, T, "1", "1", "2", "5", "3", "3950"};
        for (int i = 0; i < perChannel.length; i++) {
            String[] values = new String[vwChannels];
            Arrays.fill(values, perChannel[i]);
            vwConfig.put(VW_FIRST_CH_ITEM + i, values);
        }
        if (vwChannels > 4) { // the last two channels have no gauge fitted
            for (int ch = 4; ch < vwChannels; ch++) { vwConfig.get(291)[ch] = F; vwConfig.get(295)[ch] = "0"; }
        }
        // 380..384: licence, manufacture date, calibration date, hardware version, serial
        items(380, "DEMO-0000", "2024/11/05", "2025/03/14", "2.1", serial);
    }
}
