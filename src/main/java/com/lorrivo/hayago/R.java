package com.lorrivo.hayago;

public final class R {
    private R() {}

    public static final class layout {
        private layout() {}
        public static final int activity_main = 0x7f030000;
        public static final int activity_settings = 0x7f030001;
        public static final int spinner_list = 0x7f030005;
        public static final int numberpicker_hh_mm_ss = 0x7f030002;
        public static final int numberpicker_mm_ss = 0x7f030003;
        public static final int numberpicker_ss = 0x7f030004;
    }

    public static final class id {
        private id() {}
        public static final int buttonPausePlay = 0x7f020007;
        public static final int buttonAA = 0x7f020001;
        public static final int buttonAB = 0x7f020002;
        public static final int buttonBA = 0x7f020004;
        public static final int buttonBB = 0x7f020005;
        public static final int buttonReset = 0x7f020008;
        public static final int buttonA = 0x7f020000;
        public static final int buttonB = 0x7f020003;
        public static final int buttonHelp = 0x7f020006;
        public static final int buttonSettings = 0x7f02000a;
        public static final int buttonSave = 0x7f020009;
        public static final int switchTimeLowBeep = 0x7f020023;
        public static final int mainTimeWhiteValue = 0x7f020019;
        public static final int mainTimeBlackValue = 0x7f020018;
        public static final int timeControlSpinner = 0x7f020026;
        public static final int switchIncrement = 0x7f020022;
        public static final int switchBlacksTurn = 0x7f020021;
        public static final int byoyomiTimeWhiteValue = 0x7f02000c;
        public static final int byoyomiTimeBlackValue = 0x7f02000b;
        public static final int linearLayoutMainTimeWhite = 0x7f020015;
        public static final int linearLayoutMainTimeBlack = 0x7f020014;
        public static final int linearLayoutIncrementWhite = 0x7f020013;
        public static final int linearLayoutIncrementBlack = 0x7f020012;
        public static final int linearLayoutByoyomiWhite = 0x7f020011;
        public static final int linearLayoutByoyomiBlack = 0x7f020010;
        public static final int linearLayoutOvertimeWhite = 0x7f020017;
        public static final int linearLayoutOvertimeBlack = 0x7f020016;
        public static final int linLayoutTimeLow = 0x7f02000f;
        public static final int overtimeWhiteValue = 0x7f02001e;
        public static final int overtimeBlackValue = 0x7f02001d;
        public static final int numberPickerHH = 0x7f02001a;
        public static final int numberPickerMM = 0x7f02001b;
        public static final int numberPickerSS = 0x7f02001c;
        public static final int textViewTimeLowValue = 0x7f020025;
        public static final int incrementWhiteValue = 0x7f02000e;
        public static final int incrementBlackValue = 0x7f02000d;
        public static final int spinnerPreset = 0x7f020020;
        public static final int textViewExploreLorrivo = 0x7f020024;
        public static final int spinnerItem = 0x7f02001f;
    }

    public static final class raw {
        private raw() {}
        public static final int switch1 = 0x7f050001;
        public static final int switch2 = 0x7f050002;
        public static final int tick = 0x7f050003;
        public static final int stasto = 0x7f050000;
        public static final int time_ended = 0x7f050004;
    }

    public static final class string {
        private string() {}
        public static final int app_name = 0x7f060000;
        public static final int moves_black = 0x7f060016;
        public static final int moves_white = 0x7f060017;
        public static final int save = 0x7f06001e;
        public static final int cancel = 0x7f06000d;
        public static final int buttonAA_text = 0x7f060001;
        public static final int buttonAB_text = 0x7f060002;
        public static final int buttonBA_text = 0x7f060004;
        public static final int buttonBB_text = 0x7f060005;
        public static final int buttonB_text = 0x7f060006;
        public static final int buttonA_text = 0x7f060003;
        public static final int zeros_button = 0x7f060029;
        public static final int button_pp = 0x7f060008;
        public static final int button_reset = 0x7f060009;
        public static final int button_help = 0x7f060007;
        public static final int button_settings = 0x7f06000a;
        public static final int settings = 0x7f060020;
        public static final int general = 0x7f060010;
        public static final int time_low_beep_title = 0x7f060026;
        public static final int time_low_beep_summary = 0x7f060025;
        public static final int time_control = 0x7f060024;
        public static final int preset = 0x7f06001c;
        public static final int time_white = 0x7f060027;
        public static final int time_black = 0x7f060023;
        public static final int increment = 0x7f060013;
        public static final int whose_turn = 0x7f060028;
        public static final int periods_white = 0x7f06001b;
        public static final int periods_black = 0x7f06001a;
        public static final int seconds = 0x7f06001f;
        public static final int byoyomi = 0x7f06000b;
        public static final int canadian_overtime = 0x7f06000c;
        public static final int main_time = 0x7f060014;
        public static final int off = 0x7f060018;
        public static final int rate = 0x7f06001d;
        public static final int share = 0x7f060021;
        public static final int explore_lorrivo = 0x7f06000f;
        public static final int choose_value = 0x7f06000e;
        public static final int hh = 0x7f060012;
        public static final int mm = 0x7f060015;
        public static final int ss = 0x7f060022;
        public static final int ok = 0x7f060019;
        public static final int help_text = 0x7f060011;
    }

    public static final class color {
        private color() {}
        public static final int mid = 0x7f010000;
    }

    public static final class mipmap {
        private mipmap() {}
        public static final int hayago_logo_png = 0x7f040000;
        public static final int hayago_logo_png_foreground = 0x7f040001;
        public static final int hayago_logo_png_round = 0x7f040002;
    }
}
