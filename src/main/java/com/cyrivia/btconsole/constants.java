package com.cyrivia.btconsole;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class constants
{
	/**
	 * The one instance of this module. All data lives in the static fields.
	 */
	private static constants mostCurrent = new constants();

    /**
     * _process_globals sets this to 20.
     */
    public static int _max_bt_msg_len;
    
    /**
     * Main configuration item codes run from 0 to 34 without gaps, in declaration order: ver_maj
     * 0, ver_min 1, and so on to ntp_tz 34. Values 35 to 39 are unassigned, and the OTAP group
     * starts at 40.
     */
    public static int _bt_cfg_get_set_main_ver_maj, _bt_cfg_get_set_main_ver_min, _bt_cfg_get_set_main_date, _bt_cfg_get_set_main_serial;
    public static int _bt_cfg_get_set_main_number, _bt_cfg_get_set_main_location, _bt_cfg_get_set_main_apn, _bt_cfg_get_set_main_apn_usr;
    public static int _bt_cfg_get_set_main_apn_pwd, _bt_cfg_get_set_main_ntp_url, _bt_cfg_get_set_main_ntp_port, _bt_cfg_get_set_main_scanseq;
    public static int _bt_cfg_get_set_main_scanmode, _bt_cfg_get_set_main_scanband, _bt_cfg_get_set_main_iotopmode, _bt_cfg_get_set_main_cops;
    public static int _bt_cfg_get_set_main_log, _bt_cfg_get_set_main_bat_warn, _bt_cfg_get_set_main_send_alert, _bt_cfg_get_set_main_send_beat;
    public static int _bt_cfg_get_set_main_send_peak, _bt_cfg_get_set_main_send_data, _bt_cfg_get_set_main_send_cfg, _bt_cfg_get_set_main_check_cfg;
    /**
     * The HTTP flags continue from 28 (http_alert) to 33 (http_cfg). _bt_cfg_get_set_main_ntp_tz
     * follows them at 34, although the other NTP items are 9 and 10.
     */
    public static int _bt_cfg_get_set_main_send_log, _bt_cfg_get_set_main_send_sms, _bt_cfg_get_set_main_gsm_off, _bt_cfg_get_set_main_bt_off, _bt_cfg_get_set_main_http_alert, 
    		_bt_cfg_get_set_main_http_data, _bt_cfg_get_set_main_http_beat, 
    		_bt_cfg_get_set_main_http_peak, _bt_cfg_get_set_main_http_log, _bt_cfg_get_set_main_http_cfg, _bt_cfg_get_set_main_ntp_tz;
    
    /**
     * OTAP item codes run from 40 to 47. Values 48 to 59 are unassigned before the export group at
     * 60.
     */
    public static int _bt_cfg_get_set_otap_url, _bt_cfg_get_set_otap_port, _bt_cfg_get_set_otap_usr, _bt_cfg_get_set_otap_pwd;
    /**
     * The OTAP SSL items are 44 to 47, in the order type, cipher, level, version. FTP uses the
     * same order at 174 to 177.
     */
    public static int _bt_cfg_get_set_otap_ssl_type, _bt_cfg_get_set_otap_ssl_cipher, _bt_cfg_get_set_otap_ssl_level, _bt_cfg_get_set_otap_ssl_version;
    
    /**
     * Export item codes run from 60 to 70 without gaps across the three lines.
     */
    public static int _bt_cfg_get_set_export_loc_dir_flat, _bt_cfg_get_set_export_rem_dir_flat, _bt_cfg_get_set_export_event_fmt, _bt_cfg_get_set_export_wave_fmt;
    public static int _bt_cfg_get_set_export_peak_fmt, _bt_cfg_get_set_export_alert_fmt, _bt_cfg_get_set_export_data_fmt, _bt_cfg_get_set_export_beat_fmt;
    public static int _bt_cfg_get_set_export_ppa_units, _bt_cfg_get_set_export_ppv_units, _bt_cfg_get_set_export_ppd_units;
    
    /**
     * Flat remote directory codes run from 80 to 94. The numeric order differs from the
     * declaration order: root 80, pre 81, new/cur/bad cfg 82 to 84, vibr alt/data/peak 85 to 87,
     * tilt 88 to 90, vw 91 to 93, and log_fmt 94 last. Adding a code at 95 or above must stay
     * below 120, where the nest set starts.
     */
    public static int _bt_cfg_get_set_rem_dir_flat_root, _bt_cfg_get_set_rem_dir_flat_pre, _bt_cfg_get_set_rem_dir_flat_new_cfg, _bt_cfg_get_set_rem_dir_flat_cur_cfg, _bt_cfg_get_set_rem_dir_flat_bad_cfg;
    /**
     * _bt_cfg_get_set_rem_dir_flat_log_fmt is declared with the vibration items but is assigned
     * 94, after vw_beat at 93. It is not 88, which belongs to tilt_alt.
     */
    public static int _bt_cfg_get_set_rem_dir_flat_vibr_alt, _bt_cfg_get_set_rem_dir_flat_vibr_data, _bt_cfg_get_set_rem_dir_flat_vibr_peak, _bt_cfg_get_set_rem_dir_flat_log_fmt;
    public static int _bt_cfg_get_set_rem_dir_flat_tilt_alt, _bt_cfg_get_set_rem_dir_flat_tilt_data, _bt_cfg_get_set_rem_dir_flat_tilt_beat, _bt_cfg_get_set_rem_dir_flat_vw_alt, _bt_cfg_get_set_rem_dir_flat_vw_data, _bt_cfg_get_set_rem_dir_flat_vw_beat;

    /**
     * Each nest directory code equals the flat code with the same suffix plus 40. For example,
     * root 80 becomes 120, vw_beat 93 becomes 133, and log_fmt 94 becomes 134. When an item is
     * added to one set, give it the matching offset in the other so the two stay aligned.
     */
    public static int _bt_cfg_get_set_rem_dir_nest_root, _bt_cfg_get_set_rem_dir_nest_pre, _bt_cfg_get_set_rem_dir_nest_new_cfg, _bt_cfg_get_set_rem_dir_nest_cur_cfg, _bt_cfg_get_set_rem_dir_nest_bad_cfg;
    /**
     * As in the flat set, log_fmt is declared here but holds 134, the highest nest code, after
     * vw_beat at 133.
     */
    public static int _bt_cfg_get_set_rem_dir_nest_vibr_alt, _bt_cfg_get_set_rem_dir_nest_vibr_data, _bt_cfg_get_set_rem_dir_nest_vibr_peak, _bt_cfg_get_set_rem_dir_nest_log_fmt;
    public static int _bt_cfg_get_set_rem_dir_nest_tilt_alt, _bt_cfg_get_set_rem_dir_nest_tilt_data, _bt_cfg_get_set_rem_dir_nest_tilt_beat, _bt_cfg_get_set_rem_dir_nest_vw_alt, _bt_cfg_get_set_rem_dir_nest_vw_data, _bt_cfg_get_set_rem_dir_nest_vw_beat;

    /**
     * Schedule codes run from 160 to 166. FTP follows at 170 to 178, HTTP at 180 to 188, SMS at
     * 190 to 194, and the sensor licence at 200.
     */
    public static int _bt_cfg_get_set_schedule_status, _bt_cfg_get_set_schedule_reset, _bt_cfg_get_set_schedule_peak, _bt_cfg_get_set_schedule_beat;
    public static int _bt_cfg_get_set_schedule_housekeep, _bt_cfg_get_set_schedule_bluetooth, _bt_cfg_get_set_schedule_sensor;
    public static int _bt_cfg_get_set_ftp_url, _bt_cfg_get_set_ftp_port, _bt_cfg_get_set_ftp_usr, _bt_cfg_get_set_ftp_pwd;
    /**
     * _bt_cfg_get_set_ftp_act is 178. It is the last FTP code and has no counterpart in the OTAP
     * or HTTP groups.
     */
    public static int _bt_cfg_get_set_ftp_ssl_type, _bt_cfg_get_set_ftp_ssl_cipher, _bt_cfg_get_set_ftp_ssl_level, _bt_cfg_get_set_ftp_ssl_version, _bt_cfg_get_set_ftp_act;
    /**
     * The HTTP group has no SSL type item, unlike FTP and OTAP, so cipher is 184 directly after
     * pwd 183. Path 187 and field 188 follow the SSL items.
     */
    public static int _bt_cfg_get_set_http_url, _bt_cfg_get_set_http_protocol, _bt_cfg_get_set_http_usr, _bt_cfg_get_set_http_pwd;
    public static int _bt_cfg_get_set_http_ssl_cipher, _bt_cfg_get_set_http_ssl_level, _bt_cfg_get_set_http_ssl_version, _bt_cfg_get_set_http_path, _bt_cfg_get_set_http_field;
    /**
     * SMS item codes 1 to 5 hold 190 to 194, so the code for slot n is 189 + n. For example, slot
     * 4 is 193.
     */
    public static int _bt_cfg_get_set_sms_1, _bt_cfg_get_set_sms_2, _bt_cfg_get_set_sms_3;
    public static int _bt_cfg_get_set_sms_4, _bt_cfg_get_set_sms_5;
    public static int _bt_cfg_get_set_sensor_licence;
    
    /**
     * Vibration item codes run from 210 to 244 without gaps. Flags take 210 to 224, orient is 225,
     * and the setting values are 226 to 244.
     */
    public static int _bt_cfg_get_set_vibr_flg_raw, _bt_cfg_get_set_vibr_flg_filt, _bt_cfg_get_set_vibr_flg_scale, _bt_cfg_get_set_vibr_flg_trig;
    public static int _bt_cfg_get_set_vibr_flg_alt_x, _bt_cfg_get_set_vibr_flg_alt_y, _bt_cfg_get_set_vibr_flg_alt_z, _bt_cfg_get_set_vibr_flg_period, _bt_cfg_get_set_vibr_flg_sched;
    /**
     * Each schedule flag and the schedule value of the same number sit 20 apart. For example,
     * flg_sched1 219 pairs with sched1 239, and flg_sched6 224 pairs with sched6 244. Inserting a
     * code anywhere between 219 and 244 would break this spacing.
     */
    public static int _bt_cfg_get_set_vibr_flg_sched1, _bt_cfg_get_set_vibr_flg_sched2, _bt_cfg_get_set_vibr_flg_sched3, _bt_cfg_get_set_vibr_flg_sched4, _bt_cfg_get_set_vibr_flg_sched5, 
	   _bt_cfg_get_set_vibr_flg_sched6;
	public static int _bt_cfg_get_set_vibr_flg_orient, _bt_cfg_get_set_vibr_samp_freq, _bt_cfg_get_set_vibr_peak_span, _bt_cfg_get_set_vibr_trig_level, _bt_cfg_get_set_vibr_ppv_max_x;
    public static int _bt_cfg_get_set_vibr_ppv_max_y, _bt_cfg_get_set_vibr_ppv_max_z, _bt_cfg_get_set_vibr_pre_sec, _bt_cfg_get_set_vibr_min_sec, _bt_cfg_get_set_vibr_max_sec;
    public static int _bt_cfg_get_set_vibr_rea_sec, _bt_cfg_get_set_vibr_filter, _bt_cfg_get_set_vibr_acc_scale, _bt_cfg_get_set_vibr_period, _bt_cfg_get_set_vibr_sched1;
    public static int _bt_cfg_get_set_vibr_sched2, _bt_cfg_get_set_vibr_sched3, _bt_cfg_get_set_vibr_sched4, _bt_cfg_get_set_vibr_sched5, _bt_cfg_get_set_vibr_sched6;
    
    /**
     * Tilt item codes run from 260 to 277 without gaps. The flags are 263 to 269 and the values
     * 270 to 277.
     */
    public static int _bt_cfg_get_set_tilt_beat_rate, _bt_cfg_get_set_tilt_pre_rec, _bt_cfg_get_set_tilt_pst_rec, _bt_cfg_get_set_tilt_flg_alt_p, _bt_cfg_get_set_tilt_flg_alt_r;
    public static int _bt_cfg_get_set_tilt_flg_rea_p, _bt_cfg_get_set_tilt_flg_rea_r, _bt_cfg_get_set_tilt_flg_rea_inc, _bt_cfg_get_set_tilt_flg_trig, _bt_cfg_get_set_tilt_flg_rebase;
    public static int _bt_cfg_get_set_tilt_alt_p, _bt_cfg_get_set_tilt_alt_r, _bt_cfg_get_set_tilt_trim_p, _bt_cfg_get_set_tilt_trim_r, _bt_cfg_get_set_tilt_rea_p, _bt_cfg_get_set_tilt_rea_r;
    public static int _bt_cfg_get_set_tilt_rea_sec, _bt_cfg_get_set_tilt_trig_level;
    
    /**
     * Vibrating-wire item codes run from 290 to 300 without gaps. Values 301 to 369 are
     * unassigned.
     */
    public static int _bt_cfg_get_set_vw_beat_rate, _bt_cfg_get_set_vw_flg_en, _bt_cfg_get_set_vw_flg_trg, _bt_cfg_get_set_vw_flg_rea, _bt_cfg_get_set_vw_flg_reb;
    public static int _bt_cfg_get_set_vw_sens_t, _bt_cfg_get_set_vw_temp_t, _bt_cfg_get_set_vw_exc_t, _bt_cfg_get_set_vw_trig;
    public static int _bt_cfg_get_set_vw_kohm, _bt_cfg_get_set_vw_bval;
    
    /**
     * Mode commands are 370 to 373. Set commands exist for tilt (372) and vibration (373) but not
     * for vibrating wire. These command codes differ from the mode values _bt_mode_tilt 0,
     * _bt_mode_vibr 1 and _bt_mode_vw 2.
     */
    public static int _bt_cfg_switch_gss, _bt_cfg_get_mode, _bt_cfg_set_mode_tilt, _bt_cfg_set_mode_vibr;
    /**
     * Licence, manufacture date, calibration date, hardware version and serial are 380 to 384.
     * Snapshot and apply are 390 and 391.
     */
    public static int _bt_cfg_set_get_licence, _bt_cfg_set_get_mandate, _bt_cfg_set_get_caldate, _bt_cfg_set_get_hwver, _bt_cfg_set_get_serial;
    public static int _bt_cfg_snap, _bt_cfg_apply;
    
    /**
     * Status commands are 400 to 403.
     */
    public static int _bt_stat_get, _bt_stat_3g, _bt_stat_sched, _bt_stat_bat;
    
    /**
     * Beat snap and dump are 410 and 411. Peak snap and dump are 415 and 416. Log snap is 420.
     */
    public static int _bt_beat_snap, _bt_beat_dump, _bt_peak_snap, _bt_peak_dump, _bt_log_snap;
    
    /**
     * Reset commands are 430 to 433. Baseline commands are 440 to 442. _bt_scan_vw is 445.
     */
    public static int _bt_reset_main, _bt_reset_sensor, _bt_reset_sequence, _bt_reset_modem;
    public static int _bt_base_tilt, _bt_base_ldm, _bt_base_vw; 
    public static int _bt_scan_vw;
    
    /**
     * OTAP commands are 450 to 453. These are command codes and do not overlap the OTAP
     * configuration items at 40 to 47.
     */
    public static int _bt_otap_main, _bt_otap_sensor, _bt_otap_sensor_microsd, _bt_otap_sensor_mac;
    
    /**
     * Clean commands are 460 to 464 and 466 to 470, with 465 unassigned. _bt_sensor_idle 480 and
     * _bt_sensor_run 481 are declared here but belong to a separate block of values.
     */
    public static int _bt_clean_log, _bt_clean_files, _bt_clean_tilt, _bt_clean_vibr, _bt_clean_vw, _bt_clean_export;
    public static int _bt_clean_beats, _bt_clean_peaks, _bt_clean_maint, _bt_clean_microsd, _bt_sensor_idle, _bt_sensor_run;
    
    /**
     * Send commands are 485 to 491, in the order log, beats, peaks, tilt, vibr, vw, maint.
     */
    public static int _bt_send_log, _bt_send_beats, _bt_send_peaks, _bt_send_tilt, _bt_send_vibr, _bt_send_vw, _bt_send_maint;
    
    /**
     * Files commands are 500 to 506 and use the same kind order as the send commands at 485 to
     * 491. So a files code minus 15 gives the send code for the same kind; for example, files_vw
     * 505 minus 15 is send_vw 490.
     */
    public static int _bt_files_log, _bt_files_beats, _bt_files_peaks, _bt_files_tilt, _bt_files_vibr, _bt_files_vw, _bt_files_maint;
    /**
     * Get and delete are 510 and 511. Time get/set is 520, new battery is 525, and power off and
     * power save are 530 and 531.
     */
    public static int _bt_files_get, _bt_files_del, _bt_time_get_set, _bt_newbat_set, _bt_pwroff, _bt_pwrsave;
    
    /**
     * Calibrate is 535. Sample reads are 540 to 542. Manual sample commands are 550 to 556.
     */
    public static int _bt_calibrate, _bt_vw_samps, _bt_tilt_samps, _bt_vibr_samps, _bt_manual_tilt_samp;
    public static int _bt_manual_vibr_samp, _bt_manual_vw_samp, _bt_manual_peak_samp, _bt_manual_trig_samp, _bt_manual_combo_samp;
    /**
     * Manual data reads are 565 to 567. Human vibration and sound data are 568 and 569. Directory
     * listings are 580 and 581, the task list is 590, and the last fault is 591.
     */
    public static int _bt_manual_human_samp, _bt_manual_samp_data, _bt_manual_peak_data, _bt_manual_trig_data;
    public static int _bt_human_vibr_data, _bt_human_sound_data, _bt_dir_vibr, _bt_dir_tilt, _bt_tasks_list, _bt_last_fault;

    /**
     * _bt_keep_alive is 600, the highest command code. Every command code from 0 to 600 assigned
     * in this module is distinct, so the codes can serve as switch cases or map keys. A new code
     * must avoid every existing value, not just those in its own group.
     */
    public static int _bt_keep_alive;
    
    // Sub-commands for stat
    public static String _stat_rsp_mac = "", _stat_rsp_hwver = "", _stat_rsp_fwver = "", _stat_rsp_degc = "", _stat_rsp_pwrsrc = "";
    /**
     * These are text keys for fields in status replies, matched by exact text. Changing one
     * changes what the console looks for in device replies.
     */
    public static String _stat_rsp_volts = "", _stat_rsp_gsm_make = "", _stat_rsp_gsm_model = "", _stat_rsp_gsm_fwver = "", _stat_rsp_gsm_oper = "";
    public static String _stat_rsp_gsm_rssi = "", _stat_rsp_bat_pct = "", _stat_rsp_gsm_net = "", _stat_rsp_gsm_act = "", _stat_rsp_gsm_plm = "";
    public static String _stat_rsp_gsm_band = "", _stat_rsp_gsm_channel = "", _stat_rsp_beat = "", _stat_rsp_peak = "", _stat_rsp_3g = "";
    /**
     * "BAT", "PWR" and "ACT" here are the same text as _stat_rsp_bat_pct, _stat_rsp_pwrsrc and
     * _stat_rsp_gsm_act. Code that finds a reply field by its key text will reach the same entry
     * through either name.
     */
    public static String _stat_rsp_bat = "", _stat_rsp_pwr = "", _stat_rsp_act = "", _stat_rsp_tilt = "", _stat_rsp_vibr = "", _stat_rsp_cap = "", _stat_rsp_volt = "";
    public static String _stat_rsp_mam = "", _stat_rsp_mid = "", _stat_rsp_mau = "", _stat_rsp_mar = "", _stat_rsp_pct = "";

    // Subcommands for stat get
    public static String _stat_get_rsp_firmware = "", _stat_get_rsp_uptime = "", _stat_get_rsp_temperature = "", _stat_get_rsp_mode = "";
    /**
     * "FW" and "TEMP" repeat _stat_rsp_fwver and _stat_rsp_degc, so a key alone does not show
     * which status reply it came from.
     */
    public static String _stat_get_rsp_state = "", _stat_get_rsp_opt = "", _stat_get_rsp_copfirmware = "";
    
    // beat vw variables
    public static String _vw_beat_time = "", _vw_beat_base = "", _vw_beat_inst = "", _vw_beat_diff = "", _vw_beat_temp = "";
    
    // beat tilt variables
    public static String _tilt_beat_time = "", _tilt_beat_seq = "", _tilt_beat_base_pitch = "", _tilt_beat_base_roll = "";
    /**
     * The tilt beat keys are two letters. "TM" and "SQ" are shared with the peak and sample sets,
     * and "TEMP" is shared with the vibrating-wire beat set.
     */
    public static String _tilt_beat_inst_pitch = "", _tilt_beat_inst_roll = "", _tilt_beat_diff_pitch = "", _tilt_beat_diff_roll = "", _tilt_beat_temp = "";
    
    // ppv pattern
    public static String _vibr_peak_time = "", _vibr_peak_seq = "", _vibr_peak_ppx = "", _vibr_peak_ppy = "", _vibr_peak_ppz = "", _vibr_peak_hzx = "", _vibr_peak_hzy = "";
    /**
     * "VP" is also the key for _samp_vibr_rsp_pvs and _vibr_rsp_pvs.
     */
    public static String _vibr_peak_hzz = "", _vibr_peak_pvs = ""; 
    
    // vss pattern
    public static String _samp_vibr_rsp_time = "", _samp_vibr_rsp_seq = "", _samp_vibr_rsp_ppax = "", _samp_vibr_rsp_ppay = "", _samp_vibr_rsp_ppaz = "";
    /**
     * The sample keys match the triggered set key for key, except for time. The sample set uses
     * "TM", while the triggered set uses "TT" for trigger time and "TA" for alert time.
     */
    public static String _samp_vibr_rsp_ppvx = "", _samp_vibr_rsp_ppvy = "", _samp_vibr_rsp_ppvz = "", _samp_vibr_rsp_pvs = "", _samp_vibr_rsp_hzx = "", _samp_vibr_rsp_hzy = "";
    public static String _samp_vibr_rsp_hzz = "", _samp_vibr_rsp_ppdx = "", _samp_vibr_rsp_ppdy = "", _samp_vibr_rsp_ppdz = "";
    
    /**
     * The triggered set has two time keys, "TT" and "TA", where the other sets have one.
     */
    public static String _vibr_trig_time = "", _vibr_alert_time = "", _vibr_rsp_seq = "", _vibr_rsp_ppax = "", _vibr_rsp_ppay = "", _vibr_rsp_ppaz = "";
    public static String _vibr_rsp_ppvx = "", _vibr_rsp_ppvy = "", _vibr_rsp_ppvz = "", _vibr_rsp_pvs = "", _vibr_rsp_hzx = "", _vibr_rsp_hzy = "";
    public static String _vibr_rsp_hzz = "", _vibr_rsp_ppdx = "", _vibr_rsp_ppdy = "", _vibr_rsp_ppdz = "";
    
    /**
     * Human vibration keys are three letters, one for each of the X, Y and Z axes.
     */
    public static String _human_vibr_aix = "", _human_vibr_aiy = "", _human_vibr_aiz = "", _human_vibr_amx = "", _human_vibr_amy = "", _human_vibr_amz = "";
    public static String _human_vibr_alx = "", _human_vibr_aly = "", _human_vibr_alz = "";
    
    /**
     * Human sound keys are three letters, five groups of X, Y and Z, fifteen keys in all.
     */
    public static String _human_sound_six = "", _human_sound_siy = "", _human_sound_siz = "", _human_sound_sax = "", _human_sound_say = "", _human_sound_saz = "";
    public static String _human_sound_sex = "", _human_sound_sey = "", _human_sound_sez = "", _human_sound_shx = "", _human_sound_shy = "", _human_sound_shz = "";
    public static String _human_sound_slx = "", _human_sound_sly = "", _human_sound_slz = "";
    
    // dir beat vibr
    public static String _file_name = "", _file_date = "", _file_time = "", _file_size = "", _file_offset = "", _file_rec_len = "", _file_data = "";
    
    // File 'types' for system file navigation
    public static int _base_cfg_files, _base_alert_files, _base_beat_files, _base_peak_files;
    /**
     * File type families step by 10: cfg 0, alert 10, beat 20, peak 30, data 40, log 50, otap 60,
     * recover 70, export 80. A file type is base plus offset, for example _vw_data_exp_file = 80 +
     * 7 = 87. A family with more than ten members would run into the next base. Export already
     * uses 80 to 88. _user_file at 99 lies outside every family.
     */
    public static int _base_data_files, _base_log_files, _base_otap_files, _base_recover_files, _base_export_files;
    
    /**
     * Config file types run from 0 to 3. _new_cfg_file is 0, the same as _base_cfg_files and the
     * same as an int that was never assigned.
     */
    public static int _new_cfg_file, _cur_cfg_file, _bad_cfg_file, _snap_cfg_file;
    public static int _tilt_alert_file, _vibr_alert_file, _vw_alert_file, _ldm_alert_file;
    public static int _tilt_beat_file, _vw_beat_file;
    public static int _vibr_peak_file;
    public static int _tilt_data_file, _vibr_data_file, _vw_data_file;
    public static int _log_file, _log_snap_file, _maintenance_file;
    public static int _main_ot2_file, _main_crc_file, _sensor_ot2_file, _sensor_crc_file;
    public static int _recover_file;
    /**
     * Export file types continue across three lines from 80 to 88: vibr 80 to 83, tilt 84 and 85,
     * vw 86 to 88. This is the only family that uses more than four offsets.
     */
    public static int _vibr_alert_exp_file, _vibr_data_exp_file, _vibr_beat_exp_file, _vibr_peak_exp_file;
    public static int _tilt_data_exp_file, _tilt_beat_exp_file, _vw_alert_exp_file, _vw_data_exp_file;
    /**
     * _user_file is 99. It is the only file type not written as a base plus offset, and it sits in
     * the unused tail above the export family.
     */
    public static int _vw_beat_exp_file, _user_file;
    
    
    /**
     * Both strings are upper case. "HTTPS" begins with "HTTP", so a prefix test for the plain
     * string also matches the secure one; only an exact comparison tells them apart.
     */
    public static String _bt_http_protocol = "", _bt_https_protocol = "";
    
    
    // Measurement units
    public static int _meas_unit_g, _meas_unit_ms2, _meas_unit_mms, _meas_unit_ips, _meas_unit_mps;
    /**
     * Measurement unit codes run from 0 to 8 without gaps, so 9 or more, or any negative value, is
     * out of range.
     */
    public static int _meas_unit_vdb, _meas_unit_mm, _meas_unit_in, _meas_unit_mil;
    
    
    // Returned error codes
    public static int _err_none, _err_missing_arg, _err_bad_command, _err_resource_busy, _err_fuel_gauge_read, _err_otap_version;
    /**
     * Error codes run from 0 to 15 without gaps. _err_none is 0, the same as an unset int.
     */
    public static int _err_cmd_fail, _err_bad_time, _err_no_records, _err_range, _err_baseline, _err_mode, _err_licence;
    /**
     * _err_busy 13 and _err_resource_busy 3 are separate codes. A test for one does not catch the
     * other.
     */
    public static int _err_busy, _err_disabled, _err_not_found;
    
    
    // <gsm model> aka device type
    public static int _device_wmm3g, _device_3gv, _device_4gv, _device_vw;
    
    
    // BG96 Operating Modes
    public static int _bg96_rat_auto, _bg96_rat_gsm, _bg96_rat_lte; // aka gsm rat
    /**
     * Each _bg96_ set starts at 0, and the sets overlap. For example, 2 is _bg96_rat_lte,
     * _bg96_seq_m1 and _bg96_lte_m1_nb1. A stored number therefore means nothing until its set is
     * known.
     */
    public static int _bg96_seq_auto, _bg96_seq_gsm, _bg96_seq_m1, _bg96_seq_nb1; // aka gsm sequence
    public static int _bg96_lte_m1, _bg96_lte_nb1, _bg96_lte_m1_nb1; // aka lte mode
    
    
    // EG25 Operating Modes
    public static int _eg25_rat_auto, _eg25_rat_gsm, _eg25_rat_wcdma, _eg25_rat_lte;
    /**
     * The _eg25_ rat values run from 0 to 8 and the seq values from 0 to 5, and the two are
     * numbered differently. For example, WCDMA is rat 2 but seq 3, and TD-SCDMA is rat 4 but seq
     * 2.
     */
    public static int _eg25_rat_td_scdma, _eg25_rat_umts, _eg25_rat_cdma, _eg25_rat_hdr, _eg25_rat_cdma_hdr;
    public static int _eg25_seq_auto, _eg25_seq_gsm, _eg25_seq_td_scdma, _eg25_seq_wcdma, _eg25_seq_lte, _eg25_seq_cdma;
    
    
    // <operator type> GSM/bg96 cops operator types
    public static int _operator_auto, _operator_manual, _operator_man_auto;
    
    
    // <modem type>
    public static int _modem_ug96, _modem_bg96, _modem_eg25, _modem_unknown;
    
    
    // Access Technology values returned from +COPS
    public static int _ug96_act_gsm, _ug96_act_utran;
    /**
     * These values are sparse (0, 8, 9 here), so they cannot index an array directly.
     */
    public static int _bg96_act_gsm, _bg96_act_m1, _bg96_act_nb1;
    public static int _eg25_act_gsm, _eg25_act_utran, _eg25_act_eutran, _eg25_act_cdma;
    
    
    /**
     * _process_globals sets this to 120.
     */
    public static int _bt_max_rec_secs; // max record time (seconds)
    
    
    // Available unit modes
    public static int _bt_mode_tilt; // mode tilt
    /**
     * Mode values 0 to 2 are distinct from the mode command codes 371 to 373.
     */
    public static int _bt_mode_vibr; // mode vibration
    public static int _bt_mode_vw; // mode Vibrating Wire

    public static char _esc;
    public static char _ctl_lf;
    public static char _ctl_ff;
    public static char _ctl_cr;
    public static char _ctl_ht;
    public static char _ctl_vt;
    /**
     * Two chars: carriage return 0x0D, then line feed 0x0A.
     */
    public static String _ctl_cr_lf = "";
    /**
     * Each TXT_ string is three chars: ESC, a command letter and one argument char. Several
     * arguments are 0x00, so those strings contain a NUL. A Java String keeps it, but anything
     * that treats NUL as an end marker cuts them to two chars.
     */
    public static String _txt_normal = "";
    public static String _txt_2height = "";
    public static String _txt_2width = "";
    /**
     * The argument 0x30 is the sum of 0x10 from _txt_2height and 0x20 from _txt_2width. All four
     * size strings use the same "!" letter and differ only in that argument.
     */
    public static String _txt_4square = "";
    /**
     * Underline uses "-", with argument 0x00 for off, 0x01 for on and 0x02 for _txt_underl2_on.
     */
    public static String _txt_underl_off = "";
    public static String _txt_underl_on = "";
    public static String _txt_underl2_on = "";
    /**
     * Bold uses "E", with 0x00 for off and 0x01 for on.
     */
    public static String _txt_bold_off = "";
    public static String _txt_bold_on = "";
    public static String _txt_font_a = "";
    public static String _txt_font_b = "";
    /**
     * Alignment uses "a", with 0x00, 0x01 and 0x02 for left, centre and right.
     */
    public static String _txt_align_lt = "";
    public static String _txt_align_ct = "";
    public static String _txt_align_rt = "";
    /**
     * Invert uses "B", with 0x01 for on and 0x00 for off. It is declared on before off, the
     * reverse of underline and bold.
     */
    public static String _txt_invert_on = "";
    public static String _txt_invert_off = "";
/**
 * These module references start as null, and nothing in this module assigns them.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public dateutils _dateutils = null;
public com.cyrivia.btconsole.main _main = null;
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
 * Always throws. This code module offers no object, so callers must use its static fields.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}

/**
 * Assigns every constant in this module and must run before any of them is read. Running it again
 * writes the same values back, which overwrites anything a caller stored in these non-final
 * fields. It always returns an empty string, so the return value carries no information.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLineNum = 13;BA.debugLine="Public Sub Process_Globals()";
 //BA.debugLineNum = 16;BA.debugLine="Public MAX_BT_MSG_LEN As Int = 20";
_max_bt_msg_len = 20;
 //BA.debugLineNum = 21;BA.debugLine="Public BT_CFG_GET_SET_MAIN_VER_MAJ, BT_CFG_GET_SET_MAIN_VER_MIN, BT_CFG_GET_SET_MAIN_DATE, BT_CFG_GET_SET_MAIN_SERIAL As Int";
_bt_cfg_get_set_main_ver_maj = 0;
_bt_cfg_get_set_main_ver_min = 1;
_bt_cfg_get_set_main_date = 2;
_bt_cfg_get_set_main_serial = 3;
 //BA.debugLineNum = 22;BA.debugLine="Public BT_CFG_GET_SET_MAIN_NUMBER, BT_CFG_GET_SET_MAIN_LOCATION, BT_CFG_GET_SET_MAIN_APN, BT_CFG_GET_SET_MAIN_APN_USR As Int";
_bt_cfg_get_set_main_number = 4;
_bt_cfg_get_set_main_location = 5;
_bt_cfg_get_set_main_apn = 6;
_bt_cfg_get_set_main_apn_usr = 7;
 //BA.debugLineNum = 23;BA.debugLine="Public BT_CFG_GET_SET_MAIN_APN_PWD, BT_CFG_GET_SET_MAIN_NTP_URL, BT_CFG_GET_SET_MAIN_NTP_PORT, BT_CFG_GET_SET_MAIN_SCANSEQ As Int";
_bt_cfg_get_set_main_apn_pwd = 8;
_bt_cfg_get_set_main_ntp_url = 9;
_bt_cfg_get_set_main_ntp_port = 10;
_bt_cfg_get_set_main_scanseq = 11;
 //BA.debugLineNum = 24;BA.debugLine="Public BT_CFG_GET_SET_MAIN_SCANMODE, BT_CFG_GET_SET_MAIN_SCANBAND, BT_CFG_GET_SET_MAIN_IOTOPMODE, BT_CFG_GET_SET_MAIN_COPS As Int";
_bt_cfg_get_set_main_scanmode = 12;
_bt_cfg_get_set_main_scanband = 13;
_bt_cfg_get_set_main_iotopmode = 14;
_bt_cfg_get_set_main_cops = 15;
 //BA.debugLineNum = 25;BA.debugLine="Public BT_CFG_GET_SET_MAIN_LOG, BT_CFG_GET_SET_MAIN_BAT_WARN, BT_CFG_GET_SET_MAIN_SEND_ALERT, BT_CFG_GET_SET_MAIN_SEND_BEAT As Int";
_bt_cfg_get_set_main_log = 16;
_bt_cfg_get_set_main_bat_warn = 17;
_bt_cfg_get_set_main_send_alert = 18;
_bt_cfg_get_set_main_send_beat = 19;
 //BA.debugLineNum = 26;BA.debugLine="Public BT_CFG_GET_SET_MAIN_SEND_PEAK, BT_CFG_GET_SET_MAIN_SEND_DATA, BT_CFG_GET_SET_MAIN_SEND_CFG, BT_CFG_GET_SET_MAIN_CHECK_CFG As Int";
_bt_cfg_get_set_main_send_peak = 20;
_bt_cfg_get_set_main_send_data = 21;
_bt_cfg_get_set_main_send_cfg = 22;
_bt_cfg_get_set_main_check_cfg = 23;
 //BA.debugLineNum = 27;BA.debugLine="Public BT_CFG_GET_SET_MAIN_SEND_LOG, BT_CFG_GET_SET_MAIN_SEND_SMS, BT_CFG_GET_SET_MAIN_GSM_OFF, BT_CFG_GET_SET_MAIN_BT_OFF As Int";
_bt_cfg_get_set_main_send_log = 24;
_bt_cfg_get_set_main_send_sms = 25;
_bt_cfg_get_set_main_gsm_off = 26;
_bt_cfg_get_set_main_bt_off = 27;
 //BA.debugLineNum = 28;BA.debugLine="Public BT_CFG_GET_SET_MAIN_HTTP_ALERT, BT_CFG_GET_SET_MAIN_HTTP_DATA, BT_CFG_GET_SET_MAIN_HTTP_BEAT, BT_CFG_GET_SET_MAIN_HTTP_PEAK As Int";
_bt_cfg_get_set_main_http_alert = 28;
_bt_cfg_get_set_main_http_data = 29;
_bt_cfg_get_set_main_http_beat = 30;
_bt_cfg_get_set_main_http_peak = 31;
 //BA.debugLineNum = 29;BA.debugLine="Public BT_CFG_GET_SET_MAIN_HTTP_LOG, BT_CFG_GET_SET_MAIN_HTTP_CFG, BT_CFG_GET_SET_MAIN_NTP_TZ As Int";
_bt_cfg_get_set_main_http_log = 32;
_bt_cfg_get_set_main_http_cfg = 33;
_bt_cfg_get_set_main_ntp_tz = 34;
 //BA.debugLineNum = 34;BA.debugLine="Public BT_CFG_GET_SET_OTAP_URL, BT_CFG_GET_SET_OTAP_PORT, BT_CFG_GET_SET_OTAP_USR, BT_CFG_GET_SET_OTAP_PWD As Int";
_bt_cfg_get_set_otap_url = 40;
_bt_cfg_get_set_otap_port = 41;
_bt_cfg_get_set_otap_usr = 42;
_bt_cfg_get_set_otap_pwd = 43;
 //BA.debugLineNum = 35;BA.debugLine="Public BT_CFG_GET_SET_OTAP_SSL_TYPE, BT_CFG_GET_SET_OTAP_SSL_CIPHER, BT_CFG_GET_SET_OTAP_SSL_LEVEL, BT_CFG_GET_SET_OTAP_SSL_VERSION As Int";
_bt_cfg_get_set_otap_ssl_type = 44;
_bt_cfg_get_set_otap_ssl_cipher = 45;
_bt_cfg_get_set_otap_ssl_level = 46;
_bt_cfg_get_set_otap_ssl_version = 47;
 //BA.debugLineNum = 41;BA.debugLine="Public BT_CFG_GET_SET_EXPORT_LOC_DIR_FLAT, BT_CFG_GET_SET_EXPORT_REM_DIR_FLAT, BT_CFG_GET_SET_EXPORT_EVENT_FMT, BT_CFG_GET_SET_EXPORT_WAVE_FMT As Int";
_bt_cfg_get_set_export_loc_dir_flat = 60;
_bt_cfg_get_set_export_rem_dir_flat = 61;
_bt_cfg_get_set_export_event_fmt = 62;
_bt_cfg_get_set_export_wave_fmt = 63;
 //BA.debugLineNum = 42;BA.debugLine="Public BT_CFG_GET_SET_EXPORT_PEAK_FMT, BT_CFG_GET_SET_EXPORT_ALERT_FMT, BT_CFG_GET_SET_EXPORT_DATA_FMT, BT_CFG_GET_SET_EXPORT_BEAT_FMT As Int";
_bt_cfg_get_set_export_peak_fmt = 64;
_bt_cfg_get_set_export_alert_fmt = 65;
_bt_cfg_get_set_export_data_fmt = 66;
_bt_cfg_get_set_export_beat_fmt = 67;
 //BA.debugLineNum = 43;BA.debugLine="Public BT_CFG_GET_SET_EXPORT_PPA_UNITS, BT_CFG_GET_SET_EXPORT_PPV_UNITS, BT_CFG_GET_SET_EXPORT_PPD_UNITS As Int";
_bt_cfg_get_set_export_ppa_units = 68;
_bt_cfg_get_set_export_ppv_units = 69;
_bt_cfg_get_set_export_ppd_units = 70;
 //BA.debugLineNum = 49;BA.debugLine="Public BT_CFG_GET_SET_REM_DIR_FLAT_ROOT, BT_CFG_GET_SET_REM_DIR_FLAT_PRE, BT_CFG_GET_SET_REM_DIR_FLAT_NEW_CFG, BT_CFG_GET_SET_REM_DIR_FLAT_CUR_CFG, BT_CFG_GET_SET_REM_DIR_FLAT_BAD_CFG As Int";
_bt_cfg_get_set_rem_dir_flat_root = 80;
_bt_cfg_get_set_rem_dir_flat_pre = 81;
_bt_cfg_get_set_rem_dir_flat_new_cfg = 82;
_bt_cfg_get_set_rem_dir_flat_cur_cfg = 83;
_bt_cfg_get_set_rem_dir_flat_bad_cfg = 84;
 //BA.debugLineNum = 50;BA.debugLine="Public BT_CFG_GET_SET_REM_DIR_FLAT_VIBR_ALT, BT_CFG_GET_SET_REM_DIR_FLAT_VIBR_DATA, BT_CFG_GET_SET_REM_DIR_FLAT_VIBR_PEAK, BT_CFG_GET_SET_REM_DIR_FLAT_LOG_FMT As Int";
_bt_cfg_get_set_rem_dir_flat_vibr_alt = 85;
_bt_cfg_get_set_rem_dir_flat_vibr_data = 86;
_bt_cfg_get_set_rem_dir_flat_vibr_peak = 87;
_bt_cfg_get_set_rem_dir_flat_log_fmt = 94;
 //BA.debugLineNum = 51;BA.debugLine="Public BT_CFG_GET_SET_REM_DIR_FLAT_TILT_ALT, BT_CFG_GET_SET_REM_DIR_FLAT_TILT_DATA, BT_CFG_GET_SET_REM_DIR_FLAT_TILT_BEAT, BT_CFG_GET_SET_REM_DIR_FLAT_VW_ALT, BT_CFG_GET_SET_REM_DIR_FLAT_VW_DATA, BT_CFG_GET_SET_REM_DIR_FLAT_VW_BEAT As Int";
_bt_cfg_get_set_rem_dir_flat_tilt_alt = 88;
_bt_cfg_get_set_rem_dir_flat_tilt_data = 89;
_bt_cfg_get_set_rem_dir_flat_tilt_beat = 90;
_bt_cfg_get_set_rem_dir_flat_vw_alt = 91;
_bt_cfg_get_set_rem_dir_flat_vw_data = 92;
_bt_cfg_get_set_rem_dir_flat_vw_beat = 93;
 //BA.debugLineNum = 57;BA.debugLine="Public BT_CFG_GET_SET_REM_DIR_NEST_ROOT, BT_CFG_GET_SET_REM_DIR_NEST_PRE, BT_CFG_GET_SET_REM_DIR_NEST_NEW_CFG, BT_CFG_GET_SET_REM_DIR_NEST_CUR_CFG, BT_CFG_GET_SET_REM_DIR_NEST_BAD_CFG As Int";
_bt_cfg_get_set_rem_dir_nest_root = 120;
_bt_cfg_get_set_rem_dir_nest_pre = 121;
_bt_cfg_get_set_rem_dir_nest_new_cfg = 122;
_bt_cfg_get_set_rem_dir_nest_cur_cfg = 123;
_bt_cfg_get_set_rem_dir_nest_bad_cfg = 124;
 //BA.debugLineNum = 58;BA.debugLine="Public BT_CFG_GET_SET_REM_DIR_NEST_VIBR_ALT, BT_CFG_GET_SET_REM_DIR_NEST_VIBR_DATA, BT_CFG_GET_SET_REM_DIR_NEST_VIBR_PEAK, BT_CFG_GET_SET_REM_DIR_NEST_LOG_FMT As Int";
_bt_cfg_get_set_rem_dir_nest_vibr_alt = 125;
_bt_cfg_get_set_rem_dir_nest_vibr_data = 126;
_bt_cfg_get_set_rem_dir_nest_vibr_peak = 127;
_bt_cfg_get_set_rem_dir_nest_log_fmt = 134;
 //BA.debugLineNum = 59;BA.debugLine="Public BT_CFG_GET_SET_REM_DIR_NEST_TILT_ALT, BT_CFG_GET_SET_REM_DIR_NEST_TILT_DATA, BT_CFG_GET_SET_REM_DIR_NEST_TILT_BEAT, BT_CFG_GET_SET_REM_DIR_NEST_VW_ALT, BT_CFG_GET_SET_REM_DIR_NEST_VW_DATA, BT_CFG_GET_SET_REM_DIR_NEST_VW_BEAT As Int";
_bt_cfg_get_set_rem_dir_nest_tilt_alt = 128;
_bt_cfg_get_set_rem_dir_nest_tilt_data = 129;
_bt_cfg_get_set_rem_dir_nest_tilt_beat = 130;
_bt_cfg_get_set_rem_dir_nest_vw_alt = 131;
_bt_cfg_get_set_rem_dir_nest_vw_data = 132;
_bt_cfg_get_set_rem_dir_nest_vw_beat = 133;
 //BA.debugLineNum = 65;BA.debugLine="Public BT_CFG_GET_SET_SCHEDULE_STATUS, BT_CFG_GET_SET_SCHEDULE_RESET, BT_CFG_GET_SET_SCHEDULE_PEAK, BT_CFG_GET_SET_SCHEDULE_BEAT As Int";
_bt_cfg_get_set_schedule_status = 160;
_bt_cfg_get_set_schedule_reset = 161;
_bt_cfg_get_set_schedule_peak = 162;
_bt_cfg_get_set_schedule_beat = 163;
 //BA.debugLineNum = 66;BA.debugLine="Public BT_CFG_GET_SET_SCHEDULE_HOUSEKEEP, BT_CFG_GET_SET_SCHEDULE_BLUETOOTH, BT_CFG_GET_SET_SCHEDULE_SENSOR  As Int";
_bt_cfg_get_set_schedule_housekeep = 164;
_bt_cfg_get_set_schedule_bluetooth = 165;
_bt_cfg_get_set_schedule_sensor = 166;
 //BA.debugLineNum = 71;BA.debugLine="Public BT_CFG_GET_SET_FTP_URL, BT_CFG_GET_SET_FTP_PORT, BT_CFG_GET_SET_FTP_USR, BT_CFG_GET_SET_FTP_PWD As Int";
_bt_cfg_get_set_ftp_url = 170;
_bt_cfg_get_set_ftp_port = 171;
_bt_cfg_get_set_ftp_usr = 172;
_bt_cfg_get_set_ftp_pwd = 173;
 //BA.debugLineNum = 72;BA.debugLine="Public BT_CFG_GET_SET_FTP_SSL_TYPE, BT_CFG_GET_SET_FTP_SSL_CIPHER, BT_CFG_GET_SET_FTP_SSL_LEVEL, BT_CFG_GET_SET_FTP_SSL_VERSION, BT_CFG_GET_SET_FTP_ACT As Int";
_bt_cfg_get_set_ftp_ssl_type = 174;
_bt_cfg_get_set_ftp_ssl_cipher = 175;
_bt_cfg_get_set_ftp_ssl_level = 176;
_bt_cfg_get_set_ftp_ssl_version = 177;
_bt_cfg_get_set_ftp_act = 178;
 //BA.debugLineNum = 77;BA.debugLine="Public BT_CFG_GET_SET_HTTP_URL, BT_CFG_GET_SET_HTTP_PROTOCOL, BT_CFG_GET_SET_HTTP_USR, BT_CFG_GET_SET_HTTP_PWD As Int";
_bt_cfg_get_set_http_url = 180;
_bt_cfg_get_set_http_protocol = 181;
_bt_cfg_get_set_http_usr = 182;
_bt_cfg_get_set_http_pwd = 183;
 //BA.debugLineNum = 78;BA.debugLine="Public BT_CFG_GET_SET_HTTP_SSL_CIPHER, BT_CFG_GET_SET_HTTP_SSL_LEVEL, BT_CFG_GET_SET_HTTP_SSL_VERSION,  BT_CFG_GET_SET_HTTP_PATH, BT_CFG_GET_SET_HTTP_FIELD As Int";
_bt_cfg_get_set_http_ssl_cipher = 184;
_bt_cfg_get_set_http_ssl_level = 185;
_bt_cfg_get_set_http_ssl_version = 186;
_bt_cfg_get_set_http_path = 187;
_bt_cfg_get_set_http_field = 188;
 //BA.debugLineNum = 83;BA.debugLine="Public BT_CFG_GET_SET_SMS_1, BT_CFG_GET_SET_SMS_2, BT_CFG_GET_SET_SMS_3 As Int";
_bt_cfg_get_set_sms_1 = 190;
_bt_cfg_get_set_sms_2 = 191;
_bt_cfg_get_set_sms_3 = 192;
 //BA.debugLineNum = 84;BA.debugLine="Public BT_CFG_GET_SET_SMS_4, BT_CFG_GET_SET_SMS_5 As Int";
_bt_cfg_get_set_sms_4 = 193;
_bt_cfg_get_set_sms_5 = 194;
 //BA.debugLineNum = 89;BA.debugLine="Public BT_CFG_GET_SET_SENSOR_LICENCE As Int";
_bt_cfg_get_set_sensor_licence = 200;
 //BA.debugLineNum = 96;BA.debugLine="Public BT_CFG_GET_SET_VIBR_FLG_RAW, BT_CFG_GET_SET_VIBR_FLG_FILT, BT_CFG_GET_SET_VIBR_FLG_SCALE, BT_CFG_GET_SET_VIBR_FLG_TRIG As Int";
_bt_cfg_get_set_vibr_flg_raw = 210;
_bt_cfg_get_set_vibr_flg_filt = 211;
_bt_cfg_get_set_vibr_flg_scale = 212;
_bt_cfg_get_set_vibr_flg_trig = 213;
 //BA.debugLineNum = 97;BA.debugLine="Public BT_CFG_GET_SET_VIBR_FLG_ALT_X, BT_CFG_GET_SET_VIBR_FLG_ALT_Y, BT_CFG_GET_SET_VIBR_FLG_ALT_Z, BT_CFG_GET_SET_VIBR_FLG_PERIOD, BT_CFG_GET_SET_VIBR_FLG_SCHED As Int";
_bt_cfg_get_set_vibr_flg_alt_x = 214;
_bt_cfg_get_set_vibr_flg_alt_y = 215;
_bt_cfg_get_set_vibr_flg_alt_z = 216;
_bt_cfg_get_set_vibr_flg_period = 217;
_bt_cfg_get_set_vibr_flg_sched = 218;
 //BA.debugLineNum = 98;BA.debugLine="Public BT_CFG_GET_SET_VIBR_FLG_SCHED1, BT_CFG_GET_SET_VIBR_FLG_SCHED2, BT_CFG_GET_SET_VIBR_FLG_SCHED3, BT_CFG_GET_SET_VIBR_FLG_SCHED4, BT_CFG_GET_SET_VIBR_FLG_SCHED5 As Int";
_bt_cfg_get_set_vibr_flg_sched1 = 219;
_bt_cfg_get_set_vibr_flg_sched2 = 220;
_bt_cfg_get_set_vibr_flg_sched3 = 221;
_bt_cfg_get_set_vibr_flg_sched4 = 222;
_bt_cfg_get_set_vibr_flg_sched5 = 223;
 //BA.debugLineNum = 99;BA.debugLine="Public BT_CFG_GET_SET_VIBR_FLG_SCHED6 As Int";
_bt_cfg_get_set_vibr_flg_sched6 = 224;
 //BA.debugLineNum = 100;BA.debugLine="Public BT_CFG_GET_SET_VIBR_FLG_ORIENT, BT_CFG_GET_SET_VIBR_SAMP_FREQ, BT_CFG_GET_SET_VIBR_PEAK_SPAN, BT_CFG_GET_SET_VIBR_TRIG_LEVEL, BT_CFG_GET_SET_VIBR_PPV_MAX_X As Int";
_bt_cfg_get_set_vibr_flg_orient = 225;
_bt_cfg_get_set_vibr_samp_freq = 226;
_bt_cfg_get_set_vibr_peak_span = 227;
_bt_cfg_get_set_vibr_trig_level = 228;
_bt_cfg_get_set_vibr_ppv_max_x = 229;
 //BA.debugLineNum = 101;BA.debugLine="Public BT_CFG_GET_SET_VIBR_PPV_MAX_Y, BT_CFG_GET_SET_VIBR_PPV_MAX_Z, BT_CFG_GET_SET_VIBR_PRE_SEC, BT_CFG_GET_SET_VIBR_MIN_SEC, BT_CFG_GET_SET_VIBR_MAX_SEC As Int";
_bt_cfg_get_set_vibr_ppv_max_y = 230;
_bt_cfg_get_set_vibr_ppv_max_z = 231;
_bt_cfg_get_set_vibr_pre_sec = 232;
_bt_cfg_get_set_vibr_min_sec = 233;
_bt_cfg_get_set_vibr_max_sec = 234;
 //BA.debugLineNum = 102;BA.debugLine="Public BT_CFG_GET_SET_VIBR_REA_SEC, BT_CFG_GET_SET_VIBR_FILTER, BT_CFG_GET_SET_VIBR_ACC_SCALE, BT_CFG_GET_SET_VIBR_PERIOD, BT_CFG_GET_SET_VIBR_SCHED1  As Int";
_bt_cfg_get_set_vibr_rea_sec = 235;
_bt_cfg_get_set_vibr_filter = 236;
_bt_cfg_get_set_vibr_acc_scale = 237;
_bt_cfg_get_set_vibr_period = 238;
_bt_cfg_get_set_vibr_sched1 = 239;
 //BA.debugLineNum = 103;BA.debugLine="Public BT_CFG_GET_SET_VIBR_SCHED2, BT_CFG_GET_SET_VIBR_SCHED3, BT_CFG_GET_SET_VIBR_SCHED4, BT_CFG_GET_SET_VIBR_SCHED5, BT_CFG_GET_SET_VIBR_SCHED6 As Int";
_bt_cfg_get_set_vibr_sched2 = 240;
_bt_cfg_get_set_vibr_sched3 = 241;
_bt_cfg_get_set_vibr_sched4 = 242;
_bt_cfg_get_set_vibr_sched5 = 243;
_bt_cfg_get_set_vibr_sched6 = 244;
 //BA.debugLineNum = 110;BA.debugLine="Public BT_CFG_GET_SET_TILT_BEAT_RATE, BT_CFG_GET_SET_TILT_PRE_REC, BT_CFG_GET_SET_TILT_PST_REC, BT_CFG_GET_SET_TILT_FLG_ALT_P, BT_CFG_GET_SET_TILT_FLG_ALT_R As Int";
_bt_cfg_get_set_tilt_beat_rate = 260;
_bt_cfg_get_set_tilt_pre_rec = 261;
_bt_cfg_get_set_tilt_pst_rec = 262;
_bt_cfg_get_set_tilt_flg_alt_p = 263;
_bt_cfg_get_set_tilt_flg_alt_r = 264;
 //BA.debugLineNum = 111;BA.debugLine="Public BT_CFG_GET_SET_TILT_FLG_REA_P, BT_CFG_GET_SET_TILT_FLG_REA_R, BT_CFG_GET_SET_TILT_FLG_REA_INC, BT_CFG_GET_SET_TILT_FLG_TRIG, BT_CFG_GET_SET_TILT_FLG_REBASE As Int";
_bt_cfg_get_set_tilt_flg_rea_p = 265;
_bt_cfg_get_set_tilt_flg_rea_r = 266;
_bt_cfg_get_set_tilt_flg_rea_inc = 267;
_bt_cfg_get_set_tilt_flg_trig = 268;
_bt_cfg_get_set_tilt_flg_rebase = 269;
 //BA.debugLineNum = 112;BA.debugLine="Public BT_CFG_GET_SET_TILT_ALT_P, BT_CFG_GET_SET_TILT_ALT_R, BT_CFG_GET_SET_TILT_TRIM_P, BT_CFG_GET_SET_TILT_TRIM_R, BT_CFG_GET_SET_TILT_REA_P, BT_CFG_GET_SET_TILT_REA_R  As Int";
_bt_cfg_get_set_tilt_alt_p = 270;
_bt_cfg_get_set_tilt_alt_r = 271;
_bt_cfg_get_set_tilt_trim_p = 272;
_bt_cfg_get_set_tilt_trim_r = 273;
_bt_cfg_get_set_tilt_rea_p = 274;
_bt_cfg_get_set_tilt_rea_r = 275;
 //BA.debugLineNum = 113;BA.debugLine="Public BT_CFG_GET_SET_TILT_REA_SEC, BT_CFG_GET_SET_TILT_TRIG_LEVEL  As Int";
_bt_cfg_get_set_tilt_rea_sec = 276;
_bt_cfg_get_set_tilt_trig_level = 277;
 //BA.debugLineNum = 120;BA.debugLine="Public BT_CFG_GET_SET_VW_BEAT_RATE, BT_CFG_GET_SET_VW_FLG_EN, BT_CFG_GET_SET_VW_FLG_TRG, BT_CFG_GET_SET_VW_FLG_REA, BT_CFG_GET_SET_VW_FLG_REB  As Int";
_bt_cfg_get_set_vw_beat_rate = 290;
_bt_cfg_get_set_vw_flg_en = 291;
_bt_cfg_get_set_vw_flg_trg = 292;
_bt_cfg_get_set_vw_flg_rea = 293;
_bt_cfg_get_set_vw_flg_reb = 294;
 //BA.debugLineNum = 121;BA.debugLine="Public BT_CFG_GET_SET_VW_SENS_T, BT_CFG_GET_SET_VW_TEMP_T, BT_CFG_GET_SET_VW_EXC_T, BT_CFG_GET_SET_VW_TRIG As Int";
_bt_cfg_get_set_vw_sens_t = 295;
_bt_cfg_get_set_vw_temp_t = 296;
_bt_cfg_get_set_vw_exc_t = 297;
_bt_cfg_get_set_vw_trig = 298;
 //BA.debugLineNum = 122;BA.debugLine="Public BT_CFG_GET_SET_VW_KOHM, BT_CFG_GET_SET_VW_BVAL As Int";
_bt_cfg_get_set_vw_kohm = 299;
_bt_cfg_get_set_vw_bval = 300;
 //BA.debugLineNum = 141;BA.debugLine="Public BT_CFG_SWITCH_GSS, BT_CFG_GET_MODE, BT_CFG_SET_MODE_TILT, BT_CFG_SET_MODE_VIBR As Int";
_bt_cfg_switch_gss = 370;
_bt_cfg_get_mode = 371;
_bt_cfg_set_mode_tilt = 372;
_bt_cfg_set_mode_vibr = 373;
 //BA.debugLineNum = 148;BA.debugLine="Public BT_CFG_SET_GET_LICENCE, BT_CFG_SET_GET_MANDATE, BT_CFG_SET_GET_CALDATE, BT_CFG_SET_GET_HWVER, BT_CFG_SET_GET_SERIAL  As Int";
_bt_cfg_set_get_licence = 380;
_bt_cfg_set_get_mandate = 381;
_bt_cfg_set_get_caldate = 382;
_bt_cfg_set_get_hwver = 383;
_bt_cfg_set_get_serial = 384;
 //BA.debugLineNum = 154;BA.debugLine="Public BT_CFG_SNAP, BT_CFG_APPLY As Int";
_bt_cfg_snap = 390;
_bt_cfg_apply = 391;
 //BA.debugLineNum = 156;BA.debugLine="Public BT_STAT_GET, BT_STAT_3G, BT_STAT_SCHED, BT_STAT_BAT As Int";
_bt_stat_get = 400;
_bt_stat_3g = 401;
_bt_stat_sched = 402;
_bt_stat_bat = 403;
 //BA.debugLineNum = 158;BA.debugLine="Public BT_BEAT_SNAP, BT_BEAT_DUMP As Int";
_bt_beat_snap = 410;
_bt_beat_dump = 411;
 //BA.debugLineNum = 159;BA.debugLine="Public BT_PEAK_SNAP, BT_PEAK_DUMP As Int";
_bt_peak_snap = 415;
_bt_peak_dump = 416;
 //BA.debugLineNum = 160;BA.debugLine="Public BT_LOG_SNAP As Int";
_bt_log_snap = 420;
 //BA.debugLineNum = 162;BA.debugLine="Public BT_RESET_MAIN, BT_RESET_SENSOR, BT_RESET_SEQUENCE, BT_RESET_MODEM As Int";
_bt_reset_main = 430;
_bt_reset_sensor = 431;
_bt_reset_sequence = 432;
_bt_reset_modem = 433;
 //BA.debugLineNum = 165;BA.debugLine="Public BT_BASE_TILT=440,     BT_BASE_LDM=441,          BT_BASE_VW=442";
_bt_base_tilt = 440;
_bt_base_ldm = 441;
_bt_base_vw = 442;
 //BA.debugLineNum = 168;BA.debugLine="Public BT_SCAN_VW=445";
_bt_scan_vw = 445;
 //BA.debugLineNum = 170;BA.debugLine="Public BT_OTAP_MAIN=450, BT_OTAP_SENSOR=451, BT_OTAP_SENSOR_MICROSD=452, BT_OTAP_SENSOR_MAC As Int";
_bt_otap_main = 450;
_bt_otap_sensor = 451;
_bt_otap_sensor_microsd = 452;
_bt_otap_sensor_mac = 453;
 //BA.debugLineNum = 173;BA.debugLine="BT_CLEAN_LOG=460,       BT_CLEAN_FILES=461,        BT_CLEAN_TILT=462,         BT_CLEAN_VIBR=463,       BT_CLEAN_VW=464";
_bt_clean_log = 460;
_bt_clean_files = 461;
_bt_clean_tilt = 462;
_bt_clean_vibr = 463;
_bt_clean_vw = 464;
 //BA.debugLineNum = 174;BA.debugLine="BT_CLEAN_EXPORT=466,    BT_CLEAN_BEATS=467,       BT_CLEAN_PEAKS=468,        BT_CLEAN_MAINT=469,      BT_CLEAN_MICROSD=470";
_bt_clean_export = 466;
_bt_clean_beats = 467;
_bt_clean_peaks = 468;
_bt_clean_maint = 469;
_bt_clean_microsd = 470;
 //BA.debugLineNum = 175;BA.debugLine="Public BT_SENSOR_IDLE=480, BT_SENSOR_RUN=481";
_bt_sensor_idle = 480;
_bt_sensor_run = 481;
 //BA.debugLineNum = 177;BA.debugLine="Public BT_SEND_LOG=485, BT_SEND_BEATS=486, BT_SEND_PEAKS=487, BT_SEND_TILT=488, BT_SEND_VIBR=489, BT_SEND_VW=490, BT_SEND_MAINT=491";
_bt_send_log = 485;
_bt_send_beats = 486;
_bt_send_peaks = 487;
_bt_send_tilt = 488;
_bt_send_vibr = 489;
_bt_send_vw = 490;
_bt_send_maint = 491;
 //BA.debugLineNum = 180;BA.debugLine="Public BT_FILES_LOG=500, BT_FILES_BEATS=501, BT_FILES_PEAKS=502, BT_FILES_TILT=503, BT_FILES_VIBR=504, BT_FILES_VW=505, BT_FILES_MAINT=506";
_bt_files_log = 500;
_bt_files_beats = 501;
_bt_files_peaks = 502;
_bt_files_tilt = 503;
_bt_files_vibr = 504;
_bt_files_vw = 505;
_bt_files_maint = 506;
 //BA.debugLineNum = 182;BA.debugLine="Public BT_FILES_GET=510, BT_FILES_DEL=511";
_bt_files_get = 510;
_bt_files_del = 511;
 //BA.debugLineNum = 183;BA.debugLine="Public BT_TIME_GET_SET=520, BT_NEWBAT_SET=525";
_bt_time_get_set = 520;
_bt_newbat_set = 525;
 //BA.debugLineNum = 184;BA.debugLine="Public BT_PWROFF=530, BT_PWRSAVE=531";
_bt_pwroff = 530;
_bt_pwrsave = 531;
 //BA.debugLineNum = 186;BA.debugLine="Public BT_CALIBRATE=535, BT_VW_SAMPS=540, BT_TILT_SAMPS=541, BT_VIBR_SAMPS=542";
_bt_calibrate = 535;
_bt_vw_samps = 540;
_bt_tilt_samps = 541;
_bt_vibr_samps = 542;
 //BA.debugLineNum = 187;BA.debugLine="Public BT_MANUAL_TILT_SAMP=550, BT_MANUAL_VIBR_SAMP=551, BT_MANUAL_VW_SAMP=552, BT_MANUAL_PEAK_SAMP=553, BT_MANUAL_TRIG_SAMP=554, BT_MANUAL_COMBO_SAMP=555, BT_MANUAL_HUMAN_SAMP=556";
_bt_manual_tilt_samp = 550;
_bt_manual_vibr_samp = 551;
_bt_manual_vw_samp = 552;
_bt_manual_peak_samp = 553;
_bt_manual_trig_samp = 554;
_bt_manual_combo_samp = 555;
_bt_manual_human_samp = 556;
 //BA.debugLineNum = 188;BA.debugLine="Public BT_MANUAL_SAMP_DATA=565, BT_MANUAL_PEAK_DATA=566, BT_MANUAL_TRIG_DATA=567, BT_HUMAN_VIBR_DATA=568";
_bt_manual_samp_data = 565;
_bt_manual_peak_data = 566;
_bt_manual_trig_data = 567;
_bt_human_vibr_data = 568;
 //BA.debugLineNum = 189;BA.debugLine="Public BT_HUMAN_SOUND_DATA=569";
_bt_human_sound_data = 569;
 //BA.debugLineNum = 191;BA.debugLine="Public BT_DIR_VIBR=580, BT_DIR_TILT=581,    BT_TASKS_LIST=590,   BT_LAST_FAULT=591";
_bt_dir_vibr = 580;
_bt_dir_tilt = 581;
_bt_tasks_list = 590;
_bt_last_fault = 591;
 //BA.debugLineNum = 193;BA.debugLine="Public BT_KEEP_ALIVE=600";
_bt_keep_alive = 600;
 //BA.debugLineNum = 203;BA.debugLine="Public STAT_RSP_MAC As String   = \"MAC\"";
_stat_rsp_mac = "MAC";
 //BA.debugLineNum = 204;BA.debugLine="Public STAT_RSP_HWVER As String = \"HW\"";
_stat_rsp_hwver = "HW";
 //BA.debugLineNum = 205;BA.debugLine="Public STAT_RSP_FWVER As String = \"FW\"";
_stat_rsp_fwver = "FW";
 //BA.debugLineNum = 206;BA.debugLine="Public STAT_RSP_DEGC As String = \"TEMP\"";
_stat_rsp_degc = "TEMP";
 //BA.debugLineNum = 207;BA.debugLine="Public STAT_RSP_PWRSRC As String = \"PWR\"";
_stat_rsp_pwrsrc = "PWR";
 //BA.debugLineNum = 208;BA.debugLine="Public STAT_RSP_VOLTS As String = \"VOL\"";
_stat_rsp_volts = "VOL";
 //BA.debugLineNum = 209;BA.debugLine="Public STAT_RSP_GSM_MAKE As String    = \"MDM\"        ' QUECTEL_FIXED ('MK')";
_stat_rsp_gsm_make = "MDM";
 //BA.debugLineNum = 210;BA.debugLine="Public STAT_RSP_GSM_MODEL As String   = \"MDL\"	   ' ''   '' ('ID')";
_stat_rsp_gsm_model = "MDL";
 //BA.debugLineNum = 211;BA.debugLine="Public STAT_RSP_GSM_FWVER As String   = \"REV\"       ' ''   '' ('RV')";
_stat_rsp_gsm_fwver = "REV";
 //BA.debugLineNum = 212;BA.debugLine="Public STAT_RSP_GSM_OPER As String    = \"OPER\"";
_stat_rsp_gsm_oper = "OPER";
 //BA.debugLineNum = 213;BA.debugLine="Public STAT_RSP_GSM_RSSI As String    = \"RSS\"";
_stat_rsp_gsm_rssi = "RSS";
 //BA.debugLineNum = 214;BA.debugLine="Public STAT_RSP_BAT_PCT As String     = \"BAT\"";
_stat_rsp_bat_pct = "BAT";
 //BA.debugLineNum = 215;BA.debugLine="Public STAT_RSP_GSM_NET As String     = \"NET\"		'<net_msk>";
_stat_rsp_gsm_net = "NET";
 //BA.debugLineNum = 216;BA.debugLine="Public STAT_RSP_GSM_ACT As String     = \"ACT\"		'<act>";
_stat_rsp_gsm_act = "ACT";
 //BA.debugLineNum = 217;BA.debugLine="Public STAT_RSP_GSM_PLM As String     = \"PLM\"		'<plmn>";
_stat_rsp_gsm_plm = "PLM";
 //BA.debugLineNum = 218;BA.debugLine="Public STAT_RSP_GSM_BAND As String    = \"BAN\"		'<band>";
_stat_rsp_gsm_band = "BAN";
 //BA.debugLineNum = 219;BA.debugLine="Public STAT_RSP_GSM_CHANNEL As String = \"CHN\"";
_stat_rsp_gsm_channel = "CHN";
 //BA.debugLineNum = 220;BA.debugLine="Public STAT_RSP_BEAT As String        = \"BEAT\"";
_stat_rsp_beat = "BEAT";
 //BA.debugLineNum = 221;BA.debugLine="Public STAT_RSP_PEAK As String        = \"PEAK\"";
_stat_rsp_peak = "PEAK";
 //BA.debugLineNum = 222;BA.debugLine="Public STAT_RSP_3G As String           = \"3G\"";
_stat_rsp_3g = "3G";
 //BA.debugLineNum = 223;BA.debugLine="Public STAT_RSP_BAT As String          = \"BAT\"     ' MAIN_FG";
_stat_rsp_bat = "BAT";
 //BA.debugLineNum = 224;BA.debugLine="Public STAT_RSP_PWR As String          = \"PWR\"";
_stat_rsp_pwr = "PWR";
 //BA.debugLineNum = 225;BA.debugLine="Public STAT_RSP_ACT As String          = \"ACT\"     ' STATUS";
_stat_rsp_act = "ACT";
 //BA.debugLineNum = 226;BA.debugLine="Public STAT_RSP_TILT As String         = \"TILT\"";
_stat_rsp_tilt = "TILT";
 //BA.debugLineNum = 227;BA.debugLine="Public STAT_RSP_VIBR As String         = \"VIBR\"";
_stat_rsp_vibr = "VIBR";
 //BA.debugLineNum = 228;BA.debugLine="Public STAT_RSP_CAP As String          = \"CAP\" ' MAIN-XL";
_stat_rsp_cap = "CAP";
 //BA.debugLineNum = 229;BA.debugLine="Public STAT_RSP_VOLT As String         = \"VOLT\"";
_stat_rsp_volt = "VOLT";
 //BA.debugLineNum = 230;BA.debugLine="Public STAT_RSP_MAM As String          = \"MAM\" ' MICROSD";
_stat_rsp_mam = "MAM";
 //BA.debugLineNum = 231;BA.debugLine="Public STAT_RSP_MID As String          = \"MID\"";
_stat_rsp_mid = "MID";
 //BA.debugLineNum = 232;BA.debugLine="Public STAT_RSP_MAU As String          = \"MAU\"";
_stat_rsp_mau = "MAU";
 //BA.debugLineNum = 233;BA.debugLine="Public STAT_RSP_MAR As String          = \"MAR\"";
_stat_rsp_mar = "MAR";
 //BA.debugLineNum = 234;BA.debugLine="Public STAT_RSP_PCT As String          = \"PCT\"     ' UGPIOt";
_stat_rsp_pct = "PCT";
 //BA.debugLineNum = 236;BA.debugLine="Public STAT_GET_RSP_FIRMWARE As String        = \"FW\"";
_stat_get_rsp_firmware = "FW";
 //BA.debugLineNum = 237;BA.debugLine="Public STAT_GET_RSP_UPTIME As String          = \"UP\"";
_stat_get_rsp_uptime = "UP";
 //BA.debugLineNum = 238;BA.debugLine="Public STAT_GET_RSP_TEMPERATURE As String     = \"TEMP\"";
_stat_get_rsp_temperature = "TEMP";
 //BA.debugLineNum = 239;BA.debugLine="Public STAT_GET_RSP_MODE As String            = \"MD\"";
_stat_get_rsp_mode = "MD";
 //BA.debugLineNum = 240;BA.debugLine="Public STAT_GET_RSP_STATE As String           = \"ST\"";
_stat_get_rsp_state = "ST";
 //BA.debugLineNum = 241;BA.debugLine="Public STAT_GET_RSP_OPT As String             = \"OPT\"";
_stat_get_rsp_opt = "OPT";
 //BA.debugLineNum = 242;BA.debugLine="Public STAT_GET_RSP_COPFIRMWARE As String     = \"CFW\"";
_stat_get_rsp_copfirmware = "CFW";
 //BA.debugLineNum = 255;BA.debugLine="Public VW_BEAT_TIME As String      = \"TIM\"";
_vw_beat_time = "TIM";
 //BA.debugLineNum = 256;BA.debugLine="Public VW_BEAT_BASE As String      = \"BAS\"";
_vw_beat_base = "BAS";
 //BA.debugLineNum = 257;BA.debugLine="Public VW_BEAT_INST As String      = \"INS\"";
_vw_beat_inst = "INS";
 //BA.debugLineNum = 258;BA.debugLine="Public VW_BEAT_DIFF As String      = \"DIF\"";
_vw_beat_diff = "DIF";
 //BA.debugLineNum = 259;BA.debugLine="Public VW_BEAT_TEMP As String      = \"TEMP\"";
_vw_beat_temp = "TEMP";
 //BA.debugLineNum = 265;BA.debugLine="Public TILT_BEAT_TIME As String       = \"TM\"";
_tilt_beat_time = "TM";
 //BA.debugLineNum = 266;BA.debugLine="Public TILT_BEAT_SEQ As String        = \"SQ\"";
_tilt_beat_seq = "SQ";
 //BA.debugLineNum = 267;BA.debugLine="Public TILT_BEAT_BASE_PITCH As String = \"BP\"";
_tilt_beat_base_pitch = "BP";
 //BA.debugLineNum = 268;BA.debugLine="Public TILT_BEAT_BASE_ROLL As String  = \"BR\"";
_tilt_beat_base_roll = "BR";
 //BA.debugLineNum = 269;BA.debugLine="Public TILT_BEAT_INST_PITCH As String = \"IP\"";
_tilt_beat_inst_pitch = "IP";
 //BA.debugLineNum = 270;BA.debugLine="Public TILT_BEAT_INST_ROLL As String  = \"IR\"";
_tilt_beat_inst_roll = "IR";
 //BA.debugLineNum = 271;BA.debugLine="Public TILT_BEAT_DIFF_PITCH As String = \"DP\"";
_tilt_beat_diff_pitch = "DP";
 //BA.debugLineNum = 272;BA.debugLine="Public TILT_BEAT_DIFF_ROLL As String  = \"DR\"";
_tilt_beat_diff_roll = "DR";
 //BA.debugLineNum = 273;BA.debugLine="Public TILT_BEAT_TEMP As String       = \"TEMP\"";
_tilt_beat_temp = "TEMP";
 //BA.debugLineNum = 279;BA.debugLine="Public VIBR_PEAK_TIME As String  = \"TM\"";
_vibr_peak_time = "TM";
 //BA.debugLineNum = 280;BA.debugLine="Public VIBR_PEAK_SEQ As String   = \"SQ\"";
_vibr_peak_seq = "SQ";
 //BA.debugLineNum = 281;BA.debugLine="Public VIBR_PEAK_PPX As String   = \"PX\"";
_vibr_peak_ppx = "PX";
 //BA.debugLineNum = 282;BA.debugLine="Public VIBR_PEAK_PPY As String   = \"PY\"";
_vibr_peak_ppy = "PY";
 //BA.debugLineNum = 283;BA.debugLine="Public VIBR_PEAK_PPZ As String   = \"PZ\"";
_vibr_peak_ppz = "PZ";
 //BA.debugLineNum = 284;BA.debugLine="Public VIBR_PEAK_HZX As String   = \"HX\"";
_vibr_peak_hzx = "HX";
 //BA.debugLineNum = 285;BA.debugLine="Public VIBR_PEAK_HZY As String   = \"HY\"";
_vibr_peak_hzy = "HY";
 //BA.debugLineNum = 286;BA.debugLine="Public VIBR_PEAK_HZZ As String   = \"HZ\"";
_vibr_peak_hzz = "HZ";
 //BA.debugLineNum = 287;BA.debugLine="Public VIBR_PEAK_PVS As String   = \"VP\"";
_vibr_peak_pvs = "VP";
 //BA.debugLineNum = 293;BA.debugLine="Public SAMP_VIBR_RSP_TIME As String = \"TM\"";
_samp_vibr_rsp_time = "TM";
 //BA.debugLineNum = 294;BA.debugLine="Public SAMP_VIBR_RSP_SEQ As String  = \"SQ\"";
_samp_vibr_rsp_seq = "SQ";
 //BA.debugLineNum = 295;BA.debugLine="Public SAMP_VIBR_RSP_PPAX As String = \"AX\"";
_samp_vibr_rsp_ppax = "AX";
 //BA.debugLineNum = 296;BA.debugLine="Public SAMP_VIBR_RSP_PPAY As String = \"AY\"";
_samp_vibr_rsp_ppay = "AY";
 //BA.debugLineNum = 297;BA.debugLine="Public SAMP_VIBR_RSP_PPAZ As String = \"AZ\"";
_samp_vibr_rsp_ppaz = "AZ";
 //BA.debugLineNum = 298;BA.debugLine="Public SAMP_VIBR_RSP_PPVX As String = \"VX\"";
_samp_vibr_rsp_ppvx = "VX";
 //BA.debugLineNum = 299;BA.debugLine="Public SAMP_VIBR_RSP_PPVY As String = \"VY\"";
_samp_vibr_rsp_ppvy = "VY";
 //BA.debugLineNum = 300;BA.debugLine="Public SAMP_VIBR_RSP_PPVZ As String = \"VZ\"";
_samp_vibr_rsp_ppvz = "VZ";
 //BA.debugLineNum = 301;BA.debugLine="Public SAMP_VIBR_RSP_PVS As String  = \"VP\"";
_samp_vibr_rsp_pvs = "VP";
 //BA.debugLineNum = 302;BA.debugLine="Public SAMP_VIBR_RSP_HZX As String  = \"HX\"";
_samp_vibr_rsp_hzx = "HX";
 //BA.debugLineNum = 303;BA.debugLine="Public SAMP_VIBR_RSP_HZY As String  = \"HY\"";
_samp_vibr_rsp_hzy = "HY";
 //BA.debugLineNum = 304;BA.debugLine="Public SAMP_VIBR_RSP_HZZ As String  = \"HZ\"";
_samp_vibr_rsp_hzz = "HZ";
 //BA.debugLineNum = 305;BA.debugLine="Public SAMP_VIBR_RSP_PPDX As String = \"DX\"";
_samp_vibr_rsp_ppdx = "DX";
 //BA.debugLineNum = 306;BA.debugLine="Public SAMP_VIBR_RSP_PPDY As String = \"DY\"";
_samp_vibr_rsp_ppdy = "DY";
 //BA.debugLineNum = 307;BA.debugLine="Public SAMP_VIBR_RSP_PPDZ As String = \"DZ\"";
_samp_vibr_rsp_ppdz = "DZ";
 //BA.debugLineNum = 314;BA.debugLine="Public VIBR_TRIG_TIME As String = \"TT\"";
_vibr_trig_time = "TT";
 //BA.debugLineNum = 315;BA.debugLine="Public VIBR_ALERT_TIME As String  = \"TA\"";
_vibr_alert_time = "TA";
 //BA.debugLineNum = 316;BA.debugLine="Public VIBR_RSP_SEQ As String     = \"SQ\"";
_vibr_rsp_seq = "SQ";
 //BA.debugLineNum = 317;BA.debugLine="Public VIBR_RSP_PPAX As String    = \"AX\"";
_vibr_rsp_ppax = "AX";
 //BA.debugLineNum = 318;BA.debugLine="Public VIBR_RSP_PPAY As String    = \"AY\"";
_vibr_rsp_ppay = "AY";
 //BA.debugLineNum = 319;BA.debugLine="Public VIBR_RSP_PPAZ As String    = \"AZ\"";
_vibr_rsp_ppaz = "AZ";
 //BA.debugLineNum = 320;BA.debugLine="Public VIBR_RSP_PPVX As String    = \"VX\"";
_vibr_rsp_ppvx = "VX";
 //BA.debugLineNum = 321;BA.debugLine="Public VIBR_RSP_PPVY As String    = \"VY\"";
_vibr_rsp_ppvy = "VY";
 //BA.debugLineNum = 322;BA.debugLine="Public VIBR_RSP_PPVZ As String    = \"VZ\"";
_vibr_rsp_ppvz = "VZ";
 //BA.debugLineNum = 323;BA.debugLine="Public VIBR_RSP_PVS As String     = \"VP\"";
_vibr_rsp_pvs = "VP";
 //BA.debugLineNum = 324;BA.debugLine="Public VIBR_RSP_HZX As String     = \"HX\"";
_vibr_rsp_hzx = "HX";
 //BA.debugLineNum = 325;BA.debugLine="Public VIBR_RSP_HZY As String     = \"HY\"";
_vibr_rsp_hzy = "HY";
 //BA.debugLineNum = 326;BA.debugLine="Public VIBR_RSP_HZZ As String     = \"HZ\"";
_vibr_rsp_hzz = "HZ";
 //BA.debugLineNum = 327;BA.debugLine="Public VIBR_RSP_PPDX As String    = \"DX\"";
_vibr_rsp_ppdx = "DX";
 //BA.debugLineNum = 328;BA.debugLine="Public VIBR_RSP_PPDY As String    = \"DY\"";
_vibr_rsp_ppdy = "DY";
 //BA.debugLineNum = 329;BA.debugLine="Public VIBR_RSP_PPDZ As String    = \"DZ\"";
_vibr_rsp_ppdz = "DZ";
 //BA.debugLineNum = 335;BA.debugLine="Public HUMAN_VIBR_AIX As String   = \"AIX\"";
_human_vibr_aix = "AIX";
 //BA.debugLineNum = 336;BA.debugLine="Public HUMAN_VIBR_AIY As String   = \"AIY\"";
_human_vibr_aiy = "AIY";
 //BA.debugLineNum = 337;BA.debugLine="Public HUMAN_VIBR_AIZ As String   = \"AIZ\"";
_human_vibr_aiz = "AIZ";
 //BA.debugLineNum = 338;BA.debugLine="Public HUMAN_VIBR_AMX As String   = \"AMX\"";
_human_vibr_amx = "AMX";
 //BA.debugLineNum = 339;BA.debugLine="Public HUMAN_VIBR_AMY As String   = \"AMY\"";
_human_vibr_amy = "AMY";
 //BA.debugLineNum = 340;BA.debugLine="Public HUMAN_VIBR_AMZ As String   = \"AMZ\"";
_human_vibr_amz = "AMZ";
 //BA.debugLineNum = 341;BA.debugLine="Public HUMAN_VIBR_ALX As String   = \"ALX\"";
_human_vibr_alx = "ALX";
 //BA.debugLineNum = 342;BA.debugLine="Public HUMAN_VIBR_ALY As String   = \"ALY\"";
_human_vibr_aly = "ALY";
 //BA.debugLineNum = 343;BA.debugLine="Public HUMAN_VIBR_ALZ As String   = \"ALZ\"";
_human_vibr_alz = "ALZ";
 //BA.debugLineNum = 349;BA.debugLine="Public HUMAN_SOUND_SIX As String  = \"SIX\"";
_human_sound_six = "SIX";
 //BA.debugLineNum = 350;BA.debugLine="Public HUMAN_SOUND_SIY As String  = \"SIY\"";
_human_sound_siy = "SIY";
 //BA.debugLineNum = 351;BA.debugLine="Public HUMAN_SOUND_SIZ As String  = \"SIZ\"";
_human_sound_siz = "SIZ";
 //BA.debugLineNum = 352;BA.debugLine="Public HUMAN_SOUND_SAX As String  = \"SAX\"";
_human_sound_sax = "SAX";
 //BA.debugLineNum = 353;BA.debugLine="Public HUMAN_SOUND_SAY As String  = \"SAY\"";
_human_sound_say = "SAY";
 //BA.debugLineNum = 354;BA.debugLine="Public HUMAN_SOUND_SAZ As String  = \"SAZ\"";
_human_sound_saz = "SAZ";
 //BA.debugLineNum = 355;BA.debugLine="Public HUMAN_SOUND_SEX As String  = \"SEX\"";
_human_sound_sex = "SEX";
 //BA.debugLineNum = 356;BA.debugLine="Public HUMAN_SOUND_SEY As String  = \"SEY\"";
_human_sound_sey = "SEY";
 //BA.debugLineNum = 357;BA.debugLine="Public HUMAN_SOUND_SEZ As String  = \"SEZ\"";
_human_sound_sez = "SEZ";
 //BA.debugLineNum = 358;BA.debugLine="Public HUMAN_SOUND_SHX As String  = \"SHX\"";
_human_sound_shx = "SHX";
 //BA.debugLineNum = 359;BA.debugLine="Public HUMAN_SOUND_SHY As String  = \"SHY\"";
_human_sound_shy = "SHY";
 //BA.debugLineNum = 360;BA.debugLine="Public HUMAN_SOUND_SHZ As String  = \"SHZ\"";
_human_sound_shz = "SHZ";
 //BA.debugLineNum = 361;BA.debugLine="Public HUMAN_SOUND_SLX As String  = \"SLX\"";
_human_sound_slx = "SLX";
 //BA.debugLineNum = 362;BA.debugLine="Public HUMAN_SOUND_SLY As String  = \"SLY\"";
_human_sound_sly = "SLY";
 //BA.debugLineNum = 363;BA.debugLine="Public HUMAN_SOUND_SLZ As String  = \"SLZ\"";
_human_sound_slz = "SLZ";
 //BA.debugLineNum = 370;BA.debugLine="Public FILE_NAME   As String = \"FN\"";
_file_name = "FN";
 //BA.debugLineNum = 371;BA.debugLine="Public FILE_DATE   As String = \"DT\"	          ' all calls";
_file_date = "DT";
 //BA.debugLineNum = 372;BA.debugLine="Public FILE_TIME   As String = \"TM\"		       '  'all	calls	";
_file_time = "TM";
 //BA.debugLineNum = 373;BA.debugLine="Public FILE_SIZE   As String = \"SZ\"		       'callfiles";
_file_size = "SZ";
 //BA.debugLineNum = 374;BA.debugLine="Public FILE_OFFSET As String = \"FP\"		   'calldel";
_file_offset = "FP";
 //BA.debugLineNum = 375;BA.debugLine="Public FILE_REC_LEN As String = \"RL\"		   'calldel";
_file_rec_len = "RL";
 //BA.debugLineNum = 376;BA.debugLine="Public FILE_DATA   As String  = \"FD\"";
_file_data = "FD";
 //BA.debugLineNum = 383;BA.debugLine="Public BASE_CFG_FILES=0, BASE_ALERT_FILES=10, BASE_BEAT_FILES=20, BASE_PEAK_FILES=30, BASE_DATA_FILES=40,  BASE_LOG_FILES=50,   BASE_OTAP_FILES=60, BASE_RECOVER_FILES=70,   BASE_EXPORT_FILES=80";
_base_cfg_files = 0;
_base_alert_files = 10;
_base_beat_files = 20;
_base_peak_files = 30;
_base_data_files = 40;
_base_log_files = 50;
_base_otap_files = 60;
_base_recover_files = 70;
_base_export_files = 80;
 //BA.debugLineNum = 386;BA.debugLine="Public NEW_CFG_FILE=0,          CUR_CFG_FILE=1,             BAD_CFG_FILE=2,           SNAP_CFG_FILE=3";
_new_cfg_file = 0;
// Each file type is written as its family base plus an offset, and the base is a literal, not a
// read of _base_cfg_files. Changing a _base_ field alone therefore does not move its family; both
// lines must change together.
_cur_cfg_file = (int) (0+1);
_bad_cfg_file = (int) (0+2);
_snap_cfg_file = (int) (0+3);
 //BA.debugLineNum = 387;BA.debugLine="Public TILT_ALERT_FILE=10,      VIBR_ALERT_FILE=11,         VW_ALERT_FILE=12,         LDM_ALERT_FILE=13";
_tilt_alert_file = 10;
_vibr_alert_file = (int) (10+1);
_vw_alert_file = (int) (10+2);
_ldm_alert_file = (int) (10+3);
 //BA.debugLineNum = 388;BA.debugLine="Public TILT_BEAT_FILE=20,       VW_BEAT_FILE=21";
_tilt_beat_file = 20;
_vw_beat_file = (int) (20+1);
 //BA.debugLineNum = 389;BA.debugLine="Public VIBR_PEAK_FILE=30";
_vibr_peak_file = 30;
 //BA.debugLineNum = 390;BA.debugLine="Public TILT_DATA_FILE=40,      VIBR_DATA_FILE=41,          VW_DATA_FILE=42";
_tilt_data_file = 40;
_vibr_data_file = (int) (40+1);
_vw_data_file = (int) (40+2);
 //BA.debugLineNum = 391;BA.debugLine="Public LOG_FILE=50,             LOG_SNAP_FILE=51,           MAINTENANCE_FILE=52";
_log_file = 50;
_log_snap_file = (int) (50+1);
_maintenance_file = (int) (50+2);
 //BA.debugLineNum = 392;BA.debugLine="Public MAIN_OT2_FILE=60,        MAIN_CRC_FILE=61,           SENSOR_OT2_FILE=62,       SENSOR_CRC_FILE=63";
_main_ot2_file = 60;
_main_crc_file = (int) (60+1);
_sensor_ot2_file = (int) (60+2);
_sensor_crc_file = (int) (60+3);
 //BA.debugLineNum = 393;BA.debugLine="Public RECOVER_FILE=70";
_recover_file = 70;
 //BA.debugLineNum = 394;BA.debugLine="Public VIBR_ALERT_EXP_FILE=80,  VIBR_DATA_EXP_FILE=81,      VIBR_BEAT_EXP_FILE=82,    VIBR_PEAK_EXP_FILE=83";
_vibr_alert_exp_file = 80;
_vibr_data_exp_file = (int) (80+1);
_vibr_beat_exp_file = (int) (80+2);
_vibr_peak_exp_file = (int) (80+3);
 //BA.debugLineNum = 395;BA.debugLine="Public TILT_DATA_EXP_FILE=84,   TILT_BEAT_EXP_FILE=85,      VW_ALERT_EXP_FILE=86,     VW_DATA_EXP_FILE=87";
_tilt_data_exp_file = (int) (80+4);
_tilt_beat_exp_file = (int) (80+5);
_vw_alert_exp_file = (int) (80+6);
_vw_data_exp_file = (int) (80+7);
 //BA.debugLineNum = 396;BA.debugLine="Public VW_BEAT_EXP_FILE=88";
_vw_beat_exp_file = (int) (80+8);
 //BA.debugLineNum = 397;BA.debugLine="Public USER_FILE=99";
_user_file = 99;
 //BA.debugLineNum = 415;BA.debugLine="Public BT_HTTP_PROTOCOL As String = \"HTTP\"";
_bt_http_protocol = "HTTP";
 //BA.debugLineNum = 416;BA.debugLine="Public BT_HTTPS_PROTOCOL As String = \"HTTPS\"";
_bt_https_protocol = "HTTPS";
 //BA.debugLineNum = 472;BA.debugLine="Public MEAS_UNIT_G=0, MEAS_UNIT_MS2=1, MEAS_UNIT_MMS=2, MEAS_UNIT_IPS=3, MEAS_UNIT_MPS=4, MEAS_UNIT_VDB=5, MEAS_UNIT_MM=6, MEAS_UNIT_IN=7, MEAS_UNIT_MIL=8";
_meas_unit_g = 0;
_meas_unit_ms2 = 1;
_meas_unit_mms = 2;
_meas_unit_ips = 3;
_meas_unit_mps = 4;
_meas_unit_vdb = 5;
_meas_unit_mm = 6;
_meas_unit_in = 7;
_meas_unit_mil = 8;
 //BA.debugLineNum = 478;BA.debugLine="Public ERR_NONE = 0, ERR_MISSING_ARG = 1, ERR_BAD_COMMAND = 2, ERR_RESOURCE_BUSY = 3, ERR_FUEL_GAUGE_READ = 4, ERR_OTAP_VERSION = 5";
_err_none = 0;
_err_missing_arg = 1;
_err_bad_command = 2;
_err_resource_busy = 3;
_err_fuel_gauge_read = 4;
_err_otap_version = 5;
 //BA.debugLineNum = 479;BA.debugLine="Public ERR_CMD_FAIL = 6, ERR_BAD_TIME = 7, ERR_NO_RECORDS = 8, ERR_RANGE = 9, ERR_BASELINE = 10, ERR_MODE = 11, ERR_LICENCE = 12";
_err_cmd_fail = 6;
_err_bad_time = 7;
_err_no_records = 8;
_err_range = 9;
_err_baseline = 10;
_err_mode = 11;
_err_licence = 12;
 //BA.debugLineNum = 480;BA.debugLine="Public ERR_BUSY = 13, ERR_DISABLED = 14, ERR_NOT_FOUND = 15";
_err_busy = 13;
_err_disabled = 14;
_err_not_found = 15;
 //BA.debugLineNum = 493;BA.debugLine="Public DEVICE_WMM3G = 0,   DEVICE_3GV=1,   DEVICE_4GV=2,    DEVICE_VW=3";
_device_wmm3g = 0;
_device_3gv = 1;
_device_4gv = 2;
_device_vw = 3;
 //BA.debugLineNum = 502;BA.debugLine="Public BG96_RAT_AUTO=0,  BG96_RAT_GSM=1,  BG96_RAT_LTE=2";
_bg96_rat_auto = 0;
_bg96_rat_gsm = 1;
_bg96_rat_lte = 2;
 //BA.debugLineNum = 503;BA.debugLine="Public BG96_SEQ_AUTO=0,  BG96_SEQ_GSM=1,  BG96_SEQ_M1  = 2,   BG96_SEQ_NB1 = 3";
_bg96_seq_auto = 0;
_bg96_seq_gsm = 1;
_bg96_seq_m1 = 2;
_bg96_seq_nb1 = 3;
 //BA.debugLineNum = 504;BA.debugLine="Public BG96_LTE_M1 = 0,  BG96_LTE_NB1 = 1,  BG96_LTE_M1_NB1 = 2";
_bg96_lte_m1 = 0;
_bg96_lte_nb1 = 1;
_bg96_lte_m1_nb1 = 2;
 //BA.debugLineNum = 511;BA.debugLine="Public EG25_RAT_AUTO=0,  EG25_RAT_GSM=1,  EG25_RAT_WCDMA=2,  EG25_RAT_LTE=3";
_eg25_rat_auto = 0;
_eg25_rat_gsm = 1;
_eg25_rat_wcdma = 2;
_eg25_rat_lte = 3;
 //BA.debugLineNum = 512;BA.debugLine="Public EG25_RAT_TD_SCDMA=4,  EG25_RAT_UMTS=5,  EG25_RAT_CDMA=6,  EG25_RAT_HDR=7,   EG25_RAT_CDMA_HDR=8";
_eg25_rat_td_scdma = 4;
_eg25_rat_umts = 5;
_eg25_rat_cdma = 6;
_eg25_rat_hdr = 7;
_eg25_rat_cdma_hdr = 8;
 //BA.debugLineNum = 513;BA.debugLine="Public EG25_SEQ_AUTO=0,  EG25_SEQ_GSM=1,  EG25_SEQ_TD_SCDMA=2,  EG25_SEQ_WCDMA=3,";
_eg25_seq_auto = 0;
_eg25_seq_gsm = 1;
_eg25_seq_td_scdma = 2;
_eg25_seq_wcdma = 3;
 //BA.debugLineNum = 514;BA.debugLine="Public EG25_SEQ_LTE=4,  EG25_SEQ_CDMA=5";
_eg25_seq_lte = 4;
_eg25_seq_cdma = 5;
 //BA.debugLineNum = 521;BA.debugLine="Public OPERATOR_AUTO = 0,  OPERATOR_MANUAL=1,  OPERATOR_MAN_AUTO=2";
_operator_auto = 0;
_operator_manual = 1;
_operator_man_auto = 2;
 //BA.debugLineNum = 529;BA.debugLine="Public MODEM_UG96 = 0, MODEM_BG96 = 1, MODEM_EG25 = 2, MODEM_UNKNOWN = 9";
_modem_ug96 = 0;
_modem_bg96 = 1;
_modem_eg25 = 2;
// _modem_unknown is 9, not 3, leaving 3 to 8 unassigned. A range check that stops at _modem_eg25
// treats unknown as out of range.
_modem_unknown = 9;
 //BA.debugLineNum = 537;BA.debugLine="Public UG96_ACT_GSM = 0, UG96_ACT_UTRAN = 2";
_ug96_act_gsm = 0;
_ug96_act_utran = 2;
 //BA.debugLineNum = 538;BA.debugLine="Public BG96_ACT_GSM = 0, BG96_ACT_M1 = 8, BG96_ACT_NB1 = 9";
_bg96_act_gsm = 0;
_bg96_act_m1 = 8;
_bg96_act_nb1 = 9;
 //BA.debugLineNum = 539;BA.debugLine="Public EG25_ACT_GSM = 0, EG25_ACT_UTRAN = 2, EG25_ACT_EUTRAN = 7, EG25_ACT_CDMA = 100";
_eg25_act_gsm = 0;
_eg25_act_utran = 2;
_eg25_act_eutran = 7;
// _eg25_act_cdma is 100, far above the other access technology values. A lookup sized to the small
// values must handle it separately.
_eg25_act_cdma = 100;
 //BA.debugLineNum = 550;BA.debugLine="Public BT_MAX_REC_SECS = 120";
_bt_max_rec_secs = 120;
 //BA.debugLineNum = 556;BA.debugLine="Public  BT_MODE_TILT=0,    BT_MODE_VIBR=1,    BT_MODE_VW=2";
_bt_mode_tilt = 0;
_bt_mode_vibr = 1;
_bt_mode_vw = 2;
 //BA.debugLineNum = 566;BA.debugLine="Public ESC As Char       : ESC = Chr(0x1B)";
_esc = Common.Chr(0x1b);
 //BA.debugLineNum = 567;BA.debugLine="Public CTL_LF As Char    : CTL_LF = Chr(0x0A)";
_ctl_lf = Common.Chr(0x0a);
 //BA.debugLineNum = 568;BA.debugLine="Public CTL_FF As Char    : CTL_FF = Chr(0x0C)";
_ctl_ff = Common.Chr(0x0c);
 //BA.debugLineNum = 569;BA.debugLine="Public CTL_CR As Char    : CTL_CR = Chr(0x0D)";
_ctl_cr = Common.Chr(0x0d);
 //BA.debugLineNum = 570;BA.debugLine="Public CTL_HT As Char    : CTL_HT = Chr(0x09)";
_ctl_ht = Common.Chr(0x09);
 //BA.debugLineNum = 571;BA.debugLine="Public CTL_VT As Char    : CTL_VT = Chr(0x0B)";
_ctl_vt = Common.Chr(0x0b);
 //BA.debugLineNum = 573;BA.debugLine="Public CTL_CR_LF As String = Chr(0x0D) & Chr(0x0A)";
_ctl_cr_lf = BA.ObjectToString(Common.Chr(0x0d))+BA.ObjectToString(Common.Chr(0x0a));
 //BA.debugLineNum = 574;BA.debugLine="Public TXT_NORMAL As String    : TXT_NORMAL = ESC & \"!\" & Chr(0x00)";
_txt_normal = BA.ObjectToString(_esc)+"!"+BA.ObjectToString(Common.Chr(0x00));
 //BA.debugLineNum = 575;BA.debugLine="Public TXT_2HEIGHT As String   : TXT_2HEIGHT = ESC & \"!\" & Chr(0x10)";
_txt_2height = BA.ObjectToString(_esc)+"!"+BA.ObjectToString(Common.Chr(0x10));
 //BA.debugLineNum = 576;BA.debugLine="Public TXT_2WIDTH As String    : TXT_2WIDTH = ESC & \"!\" & Chr(0x20)";
_txt_2width = BA.ObjectToString(_esc)+"!"+BA.ObjectToString(Common.Chr(0x20));
 //BA.debugLineNum = 577;BA.debugLine="Public TXT_4SQUARE As String   : TXT_4SQUARE = ESC & \"!\" & Chr(0x30)";
_txt_4square = BA.ObjectToString(_esc)+"!"+BA.ObjectToString(Common.Chr(0x30));
 //BA.debugLineNum = 579;BA.debugLine="Public TXT_UNDERL_OFF As String : TXT_UNDERL_OFF = ESC & \"-\" & Chr(0x00)";
_txt_underl_off = BA.ObjectToString(_esc)+"-"+BA.ObjectToString(Common.Chr(0x00));
 //BA.debugLineNum = 580;BA.debugLine="Public TXT_UNDERL_ON As String  : TXT_UNDERL_ON = ESC & \"-\" & Chr(0x01)";
_txt_underl_on = BA.ObjectToString(_esc)+"-"+BA.ObjectToString(Common.Chr(0x01));
 //BA.debugLineNum = 581;BA.debugLine="Public TXT_UNDERL2_ON As String : TXT_UNDERL2_ON = ESC & \"-\" & Chr(0x02)";
_txt_underl2_on = BA.ObjectToString(_esc)+"-"+BA.ObjectToString(Common.Chr(0x02));
 //BA.debugLineNum = 583;BA.debugLine="Public TXT_BOLD_OFF As String  : TXT_BOLD_OFF = ESC & \"E\" & Chr(0x00)";
_txt_bold_off = BA.ObjectToString(_esc)+"E"+BA.ObjectToString(Common.Chr(0x00));
 //BA.debugLineNum = 584;BA.debugLine="Public TXT_BOLD_ON As String   : TXT_BOLD_ON = ESC & \"E\" & Chr(0x01)";
_txt_bold_on = BA.ObjectToString(_esc)+"E"+BA.ObjectToString(Common.Chr(0x01));
 //BA.debugLineNum = 586;BA.debugLine="Public TXT_FONT_A As String    : TXT_FONT_A = ESC & \"M\" & Chr(0x00)";
_txt_font_a = BA.ObjectToString(_esc)+"M"+BA.ObjectToString(Common.Chr(0x00));
 //BA.debugLineNum = 587;BA.debugLine="Public TXT_FONT_B As String    : TXT_FONT_B = ESC & \"M\" & Chr(0x01)    ' Not available on Evolve printer?";
_txt_font_b = BA.ObjectToString(_esc)+"M"+BA.ObjectToString(Common.Chr(0x01));
 //BA.debugLineNum = 589;BA.debugLine="Public TXT_ALIGN_LT As String   : TXT_ALIGN_LT = ESC & \"a\" & Chr(0x00)";
_txt_align_lt = BA.ObjectToString(_esc)+"a"+BA.ObjectToString(Common.Chr(0x00));
 //BA.debugLineNum = 590;BA.debugLine="Public TXT_ALIGN_CT As String   : TXT_ALIGN_CT = ESC & \"a\" & Chr(0x01)";
_txt_align_ct = BA.ObjectToString(_esc)+"a"+BA.ObjectToString(Common.Chr(0x01));
 //BA.debugLineNum = 591;BA.debugLine="Public TXT_ALIGN_RT As String   : TXT_ALIGN_RT = ESC & \"a\" & Chr(0x02)";
_txt_align_rt = BA.ObjectToString(_esc)+"a"+BA.ObjectToString(Common.Chr(0x02));
 //BA.debugLineNum = 593;BA.debugLine="Public TXT_INVERT_ON As String  : TXT_INVERT_ON = ESC & \"B\" & Chr(0x01)";
_txt_invert_on = BA.ObjectToString(_esc)+"B"+BA.ObjectToString(Common.Chr(0x01));
 //BA.debugLineNum = 594;BA.debugLine="Public TXT_INVERT_OFF As String : TXT_INVERT_OFF = ESC & \"B\" & Chr(0x00)";
_txt_invert_off = BA.ObjectToString(_esc)+"B"+BA.ObjectToString(Common.Chr(0x00));
 //BA.debugLineNum = 609;BA.debugLine="End Sub";
return "";
}
}
