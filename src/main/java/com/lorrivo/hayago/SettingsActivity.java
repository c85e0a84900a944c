package com.lorrivo.hayago;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.LinkMovementMethod;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

/**
 * SettingsActivity file
 *
 * SettingsActivity is an Activity class which shows the Settings with UI.
 * This class loads saved data from SharedPreferences, and stores the changed
 * data again back in it.
 */

public class SettingsActivity extends Activity {
    /**
     * global variables (fields) for settings
     */
    SharedPreferences preferences;
    Button buttonSave;
    Switch switchBlacksTurn, switchTimeLowBeep, switchIncrement;
    Spinner spinnerPreset, spinnerTimeControl;
    TextView textViewTimeLowVal, textViewMainTimeWhiteVal, textViewMainTimeBlackVal,
            textViewIncrementWhiteVal, textViewIncrementBlackVal, textViewByoyomiTimeWhiteVal,
            textViewByoyomiTimeBlackVal, textViewOvertimeWhiteVal, textViewOvertimeBlackVal, exploreBQ;
    LinearLayout linearLayoutMainTimeWhite, linearLayoutMainTimeBlack,
            linearLayoutIncrementWhite, linearLayoutIncrementBlack,
            linearLayoutByoyomiWhite, linearLayoutByoyomiBlack,
            linearLayoutOvertimeWhite, linearLayoutOvertimeBlack,
            linearLayoutTimeLow;
    ArrayAdapter<String> arrayAdapterPresets, arrayAdapterTimeControls;
    String[] stringTimeControls = {"Sudden Death", "Byo-yomi", "Canadian Overtime"};
    String[] stringPresets = {"Custom", "Bullet (1 min)", "Blitz (5 mins)", "Rapid (10 mins)", "Tournament (2 Hrs)"};
    // keys for matching items of the above arrays
    String[] keyTimeControls = {"s", "b", "c"}; // "s" = sudden // "b" = byoyomi // "c" = canadian overtime
    /**
     * Keys are positional. Entry i matches stringPresets[i].
     */
    String[] keyPresets = {"c","b1","b5","r","t"}; // "c" = custom // "b1" = bullet 1 min // "b5" = blitz 5 min // "r" = rapid // "t" = tournament
    AlertDialog alertDialog;
    NumberPicker numberPickerHH, numberPickerMM, numberPickerSS;

    /**
     * variables for settings (fields for restoring)
     */
    static int mainTimeAHH;
    static int mainTimeBHH;
    static int mainTimeAMM;
    static int mainTimeBMM;
    static int mainTimeASS;
    static int mainTimeBSS;
    static int timeLowSec;
    static String preset; // initial values are set by name preference "preset" by corresponding key in keyPresets
    static String timeControl; // initial values are set by name preference "time_control" by corresponding key in keyTimeControls
    static String byoyomiTimeConcatenated;
    static String overtimeConcatenated;
    static String mainTimeConcatenated;
    static boolean blacksTurn;
    static boolean timeLow;
    static boolean increment;
    static int incrementValueA;
    static int incrementValueB;
    static int byoyomiAMM;
    static int byoyomiBMM;
    static int byoyomiASS;
    static int byoyomiBSS;
    static int overtimeAMM;
    static int overtimeBMM;
    static int overtimeASS;
    static int overtimeBSS;
    /**
     * Scratch values from the last OK press. They are shared by all dialogs and are only
     * meaningful straight after getValue.
     */
    static int hh;
    static int mm;
    static int ss;

    /**
     * Everything happens from here
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        preferences = PreferenceManager.getDefaultSharedPreferences(this); // initialize default SharedPreferences object
        SharedPreferences.Editor editor = preferences.edit(); // initialize SharedPreferences.Editor object

        // instantiate all views
        buttonSave = findViewById(R.id.buttonSave);
        switchBlacksTurn = findViewById(R.id.switchBlacksTurn);
        spinnerTimeControl = findViewById(R.id.timeControlSpinner);
        switchTimeLowBeep = findViewById(R.id.switchTimeLowBeep);
        linearLayoutTimeLow = findViewById(R.id.linLayoutTimeLow);
        textViewTimeLowVal = findViewById(R.id.textViewTimeLowValue);
        spinnerPreset = findViewById(R.id.spinnerPreset);
        linearLayoutMainTimeWhite = findViewById(R.id.linearLayoutMainTimeWhite);
        linearLayoutMainTimeBlack = findViewById(R.id.linearLayoutMainTimeBlack);
        textViewMainTimeWhiteVal = findViewById(R.id.mainTimeWhiteValue);
        textViewMainTimeBlackVal = findViewById(R.id.mainTimeBlackValue);
        switchIncrement = findViewById(R.id.switchIncrement);
        linearLayoutIncrementWhite = findViewById(R.id.linearLayoutIncrementWhite);
        linearLayoutIncrementBlack = findViewById(R.id.linearLayoutIncrementBlack);
        textViewIncrementWhiteVal = findViewById(R.id.incrementWhiteValue);
        textViewIncrementBlackVal = findViewById(R.id.incrementBlackValue);
        linearLayoutByoyomiWhite = findViewById(R.id.linearLayoutByoyomiWhite);
        linearLayoutByoyomiBlack = findViewById(R.id.linearLayoutByoyomiBlack);
        textViewByoyomiTimeWhiteVal = findViewById(R.id.byoyomiTimeWhiteValue);
        textViewByoyomiTimeBlackVal = findViewById(R.id.byoyomiTimeBlackValue);
        linearLayoutOvertimeWhite = findViewById(R.id.linearLayoutOvertimeWhite);
        linearLayoutOvertimeBlack = findViewById(R.id.linearLayoutOvertimeBlack);
        textViewOvertimeWhiteVal = findViewById(R.id.overtimeWhiteValue);
        textViewOvertimeBlackVal = findViewById(R.id.overtimeBlackValue);
        exploreBQ = findViewById(R.id.textViewExploreLorrivo);

        blacksTurn = preferences.getBoolean("blacks_turn",false); // fetch whose turn from SharedPreferences
        switchBlacksTurn.setChecked(blacksTurn); // set this switch value from fetched value

        // init spinner with arrays of Time Controls
        arrayAdapterTimeControls = new ArrayAdapter<>(this,R.layout.spinner_list, R.id.spinnerItem, stringTimeControls);
        spinnerTimeControl.setAdapter(arrayAdapterTimeControls);
        timeControl = preferences.getString("time_control","s");
        if (timeControl.equals("s")) {
            spinnerTimeControl.setSelection(0);
        } else if (timeControl.equals("b")) {
            spinnerTimeControl.setSelection(1);
        } else {
            // Any stored value other than "s" or "b" lands on Canadian Overtime. Saving then
            // writes "c", so an unknown key is turned into "c" on the next save.
            spinnerTimeControl.setSelection(2); // "c" and any other value fall back to canadian
        }

        timeLow = preferences.getBoolean("time_low",true);
        timeLowSec = preferences.getInt("time_low_sec",10);
        switchTimeLowBeep.setChecked(timeLow);

        // init spinner with sets of Presets
        arrayAdapterPresets = new ArrayAdapter<>(this,R.layout.spinner_list, R.id.spinnerItem, stringPresets);
        spinnerPreset.setAdapter(arrayAdapterPresets);
        preset = preferences.getString("preset","c");
        // set spinner selection to corresponding preset
        switch (preset) {
            case "c":
                spinnerPreset.setSelection(0);
                break;
            case "b1":
                spinnerPreset.setSelection(1);
                break;
            case "b5":
                spinnerPreset.setSelection(2);
                break;
            case "r":
                spinnerPreset.setSelection(3);
                break;
            // "t" and any unknown key select Tournament, and the next save writes "t".
            default:
                spinnerPreset.setSelection(4);
                break;
        }

        linearLayoutTimeLow.setOnClickListener(v -> {
            // Order matters here. The dialog must exist before doTheSSThing looks up its picker,
            // and the range must be set before setNumberPickerSS, or a stored value above the
            // default maximum would be clamped.
            numberPickerDialogBuild('s', "time_low");
            doTheSSThing();
            setNumberPickerSS(timeLowSec); // make numberpicker show the corresponding value
        });

        // restore all time setting values which were saved
        mainTimeAHH = preferences.getInt("main_hh_a",0);
        mainTimeBHH = preferences.getInt("main_hh_b",0);
        // The defaults are used only while no save has happened yet: 0:10:0 main time, a 5 s
        // increment, 1:0 byo-yomi and overtime, and a 10 s low-time warning.
        mainTimeAMM = preferences.getInt("main_mm_a",10); // by default main time = 10 min + 0 s
        mainTimeBMM = preferences.getInt("main_mm_b",10); // same as above
        mainTimeASS = preferences.getInt("main_ss_a",0);
        mainTimeBSS = preferences.getInt("main_ss_b",0);
        increment = preferences.getBoolean("increment",false);
        switchIncrement.setChecked(increment);
        incrementValueA = preferences.getInt("increment_val_a",5);
        incrementValueB = preferences.getInt("increment_val_b", 5);
        byoyomiAMM = preferences.getInt("byoyomi_mm_a",1);
        byoyomiBMM = preferences.getInt("byoyomi_mm_b",1);
        byoyomiASS = preferences.getInt("byoyomi_ss_a",0);
        byoyomiBSS = preferences.getInt("byoyomi_ss_b",0);
        overtimeAMM = preferences.getInt("overtime_mm_a",1);
        overtimeBMM = preferences.getInt("overtime_mm_b",1);
        overtimeASS = preferences.getInt("overtime_ss_a",0);
        overtimeBSS = preferences.getInt("overtime_ss_b",0);

        setTextViewValues(); // show these values in their corresponding TextViews

        // set onClickListeners for corresponding LinearLayout time adjustment elements
        linearLayoutMainTimeWhite.setOnClickListener(v -> {
            // Same order as above. Build the dialog, then bind the three pickers and set their
            // ranges, then load the stored white main time into them.
            numberPickerDialogBuild('h', "main_time_a");
            doTheHHThing();
            setNumberPickerHH(mainTimeAHH,mainTimeAMM,mainTimeASS); // make these 3 numberpickers show the corresponding value
        });

        linearLayoutMainTimeBlack.setOnClickListener(v -> {
            numberPickerDialogBuild('h', "main_time_b");
            doTheHHThing();
            setNumberPickerHH(mainTimeBHH,mainTimeBMM,mainTimeBSS); // make these 3 numberpickers show the corresponding value
        });

        linearLayoutIncrementWhite.setOnClickListener(v -> {
            numberPickerDialogBuild('s', "increment_val_a");
            doTheSSThing();
            setNumberPickerSS(incrementValueA); // make numberpicker show the corresponding value
        });

        linearLayoutIncrementBlack.setOnClickListener(v -> {
            numberPickerDialogBuild('s', "increment_val_b");
            doTheSSThing();
            setNumberPickerSS(incrementValueB); // make numberpicker show the corresponding value
        });

        linearLayoutByoyomiWhite.setOnClickListener(v -> {
            numberPickerDialogBuild('m', "byoyomi_time_a");
            doTheMMThing();
            setNumberPickerMM(byoyomiAMM,byoyomiASS); // make numberpickers show the corresponding value
        });

        linearLayoutByoyomiBlack.setOnClickListener(v -> {
            numberPickerDialogBuild('m', "byoyomi_time_b");
            doTheMMThing();
            setNumberPickerMM(byoyomiBMM,byoyomiBSS); // make numberpickers show the corresponding value
        });

        linearLayoutOvertimeWhite.setOnClickListener(v -> {
            numberPickerDialogBuild('m', "overtime_a");
            doTheMMThing();
            setNumberPickerMM(overtimeAMM,overtimeASS); // make numberpickers show the corresponding value
        });

        linearLayoutOvertimeBlack.setOnClickListener(v -> {
            numberPickerDialogBuild('m', "overtime_b");
            doTheMMThing();
            setNumberPickerMM(overtimeBMM,overtimeBSS); // make numberpickers show the corresponding value
        });

        // Only this button writes to SharedPreferences. Values picked in the dialogs change just
        // the static fields, so leaving without saving loses them on the next onCreate, which
        // reloads from preferences. The editor was created once in onCreate and is reused on every
        // click.
        buttonSave.setOnClickListener(v -> {
            // put the new values in the preferences
            editor.putBoolean("blacks_turn",switchBlacksTurn.isChecked());
            editor.putBoolean("time_low",switchTimeLowBeep.isChecked());
            editor.putInt("time_low_sec",timeLowSec);
            editor.putBoolean("increment",switchIncrement.isChecked());
            editor.putInt("increment_val_a",incrementValueA);
            editor.putInt("increment_val_b",incrementValueB);
            // The spinner position indexes straight into the key array, so stringTimeControls and
            // keyTimeControls must stay the same length and in the same order.
            editor.putString("time_control",keyTimeControls[spinnerTimeControl.getSelectedItemPosition()]);
            // Same rule as above. stringPresets and keyPresets must match index for index, or the
            // wrong preset key is saved.
            editor.putString("preset",keyPresets[spinnerPreset.getSelectedItemPosition()]);
            // get values from variables and put them inside preferences
            editor.putInt("main_hh_a",mainTimeAHH);
            editor.putInt("main_hh_b",mainTimeBHH);
            editor.putInt("main_mm_a",mainTimeAMM);
            editor.putInt("main_mm_b",mainTimeBMM);
            editor.putInt("main_ss_a",mainTimeASS);
            editor.putInt("main_ss_b",mainTimeBSS);
            editor.putInt("byoyomi_mm_a",byoyomiAMM);
            editor.putInt("byoyomi_mm_b",byoyomiBMM);
            editor.putInt("byoyomi_ss_a",byoyomiASS);
            editor.putInt("byoyomi_ss_b",byoyomiBSS);
            editor.putInt("overtime_mm_a",overtimeAMM);
            editor.putInt("overtime_mm_b",overtimeBMM);
            editor.putInt("overtime_ss_a",overtimeASS);
            editor.putInt("overtime_ss_b",overtimeBSS);
            // apply() writes asynchronously. Nothing in this activity reads the file back before
            // the next onCreate.
            editor.apply(); // save the data
        });

        exploreBQ.setMovementMethod(LinkMovementMethod.getInstance()); // make explore_lorrivo textview clickable
    }

    /**
     * this method builds up a numberpicker AlertDialog for selecting time
     *
     * @param t type of numberpickers req (h, m, or s)
     * @param d whose value to change of which part (main time white, incre black...)
     */
    private void numberPickerDialogBuild(char t, String d) {
        // Builds and shows a time-picker dialog. t picks the layout and which pickers exist: 'h'
        // for hours, minutes and seconds, 'm' for minutes and seconds, 's' for seconds only. d
        // names the setting to change, and its last character ('a' or 'b') picks whose value it
        // is. The dialog is shown here, so callers must fetch the pickers from alertDialog only
        // after this returns.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SettingsActivity.this);
        alertDialogBuilder.setTitle(R.string.choose_value);
        alertDialogBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel());

        switch (t) {
            case 'h': // numberpicker_hh_mm_ss
                alertDialogBuilder.setView(R.layout.numberpicker_hh_mm_ss);
                alertDialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    hh = numberPickerHH.getValue(); // get HH value
                    mm = numberPickerMM.getValue(); // get MM value
                    ss = numberPickerSS.getValue(); // get SS value
                    // The suffix of d ('a' for white, 'b' for black) chooses the side, so d must
                    // end in one of those letters or nothing is stored.
                    setMainTime(d.charAt(d.length()-1),hh,mm,ss); // d.charAt() gets whose main time
                    setTextViewValues(); // show the set values in textviews
                });
                break;
            case 'm': // numberpicker_mm_ss
                alertDialogBuilder.setView(R.layout.numberpicker_mm_ss);
                alertDialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    mm = numberPickerMM.getValue(); // get MM value
                    ss = numberPickerSS.getValue(); // get SS value
                    // check if we are setting overtime or byoyomi
                    if (d.equals("byoyomi_time_a") || d.equals("byoyomi_time_b")) {
                        // again, d.charAt() gets whose byo-yomi time
                        setByoyomiTime(d.charAt(d.length()-1),mm,ss);
                    } else if (d.equals("overtime_a") || d.equals("overtime_b")) {
                        // again, d.charAt() gets whose overtime
                        setOvertime(d.charAt(d.length()-1),mm,ss);
                    }
                    setTextViewValues(); // show set values in textviews
                });
                break;
            case 's': // numberpicker_ss
                alertDialogBuilder.setView(R.layout.numberpicker_ss);
                alertDialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    ss = numberPickerSS.getValue(); // get SS value
                    if (d.equals("time_low")) {
                        setTimeLow(ss);
                    }
                    else if (d.equals("increment_val_a") || d.equals("increment_val_b")) {
                        // again, d.charAt() gets whose increment value
                        setIncrementValue(d.charAt(d.length()-1),ss);
                    }
                    setTextViewValues(); // show set values in textviews
                });
                // This runs when the dialog is built, not when OK is pressed, so it only repeats
                // what the labels already show.
                setTextViewValues(); // show set values in textviews
                break;
        }

        // The pickers live inside the dialog's own view, so they can only be found after create()
        // and show(). That is why the doThe...Thing calls come after this method in every click
        // listener.
        alertDialog = alertDialogBuilder.create();
        alertDialog.show(); // show the numberpicker to the user
    }

    /**
     * Rewrites every value label from the static fields. It is called after each dialog OK so the
     * label changed there is refreshed along with all the others.
     */
    private void setTextViewValues() {
        textViewTimeLowVal.setText(String.valueOf(timeLowSec));

        // Fields are joined without zero padding, so 1 h 5 min 3 s shows as "1:5:3", not
        // "01:05:03".
        mainTimeConcatenated = String.valueOf(mainTimeAHH).concat(":").concat(String.valueOf(mainTimeAMM)).concat(":").concat(String.valueOf(mainTimeASS));
        textViewMainTimeWhiteVal.setText(mainTimeConcatenated);
        mainTimeConcatenated = String.valueOf(mainTimeBHH).concat(":").concat(String.valueOf(mainTimeBMM)).concat(":").concat(String.valueOf(mainTimeBSS));
        textViewMainTimeBlackVal.setText(mainTimeConcatenated);
        textViewIncrementWhiteVal.setText(String.valueOf(incrementValueA));
        textViewIncrementBlackVal.setText(String.valueOf(incrementValueB));

        byoyomiTimeConcatenated = String.valueOf(byoyomiAMM).concat(":").concat(String.valueOf(byoyomiASS));
        textViewByoyomiTimeWhiteVal.setText(byoyomiTimeConcatenated);
        byoyomiTimeConcatenated = String.valueOf(byoyomiBMM).concat(":").concat(String.valueOf(byoyomiBSS));
        textViewByoyomiTimeBlackVal.setText(byoyomiTimeConcatenated);

        overtimeConcatenated = String.valueOf(overtimeAMM).concat(":").concat(String.valueOf(overtimeASS));
        textViewOvertimeWhiteVal.setText(overtimeConcatenated);
        overtimeConcatenated = String.valueOf(overtimeBMM).concat(":").concat(String.valueOf(overtimeBSS));
        textViewOvertimeBlackVal.setText(overtimeConcatenated);
    }

    private void setMinMax(char t, NumberPicker n){
        switch (t) {
            case 'h':
                // Hours run 0 to 72.
                n.setMaxValue(72); // 72 hours max (3 days)
                break;
            case 'm':
            case 's':
                // Minutes and seconds both allow 60, so a value such as 1:60 can be chosen. The
                // display simply shows it as "1:60".
                n.setMaxValue(60);
                break;
        }
        // The minimum is set after the maximum, and every picker starts at 0, so 0 is always a
        // valid value.
        n.setMinValue(0);
    }

    private void setTimeLow(int s) { timeLowSec = s; }

    /**
     * p is the last character of the dialog key: 'a' sets white and 'b' sets black. Any other
     * character is ignored without error. The same rule holds for the other setters below.
     */
    private void setMainTime(char p, int h, int m, int s) {
        switch (p) {
            case 'a':
                mainTimeAHH = h;
                mainTimeAMM = m;
                mainTimeASS = s;
                break;
            case 'b':
                mainTimeBHH = h;
                mainTimeBMM = m;
                mainTimeBSS = s;
                break;
        }
    }

    private void setIncrementValue(char p, int s) {
        switch (p) {
            case 'a':
                incrementValueA = s;
                break;
            case 'b':
                incrementValueB = s;
                break;
        }
    }

    private void setByoyomiTime(char p, int m, int s) {
        switch (p) {
            case 'a':
                byoyomiAMM = m;
                byoyomiASS = s;
                break;
            case 'b':
                byoyomiBMM = m;
                byoyomiBSS = s;
                break;
        }
    }

    private void setOvertime(char p, int m, int s) {
        switch (p) {
            case 'a':
                overtimeAMM = m;
                overtimeASS = s;
                break;
            case 'b':
                overtimeBMM = m;
                overtimeBSS = s;
                break;
        }
    }

    /**
     * Fills the pickers from largest unit to smallest. Each call needs its pickers bound and
     * ranged by the matching doThe...Thing first, or the value is clamped to the default range, or
     * the picker is null.
     */
    private void setNumberPickerHH(int h, int m, int s) {
        numberPickerHH.setValue(h);
        setNumberPickerMM(m,s);
    }

    private void setNumberPickerMM(int m, int s) {
        numberPickerMM.setValue(m);
        setNumberPickerSS(s);
    }

    private void setNumberPickerSS(int s) {
        numberPickerSS.setValue(s);
    }

    /**
     * these methods set the number pickers in dialog
     */
    private void doTheHHThing() {
        numberPickerHH = alertDialog.findViewById(R.id.numberPickerHH); // initialize the numberpicker for hh value selection
        setMinMax('h',numberPickerHH); // set min and max values for hh numberpicker
        doTheMMThing();
        doTheSSThing();
    }

    private void doTheMMThing() {
        numberPickerMM = alertDialog.findViewById(R.id.numberPickerMM); // initialize the numberpicker for mm value selection
        setMinMax('m',numberPickerMM); // set min and max values for mm numberpicker
        doTheSSThing();
    }

    private void doTheSSThing() {
        // Each call replaces the picker fields with the ones in the newest dialog, so the OK
        // handlers always read the dialog just opened.
        numberPickerSS = alertDialog.findViewById(R.id.numberPickerSS); // initialize the numberpicker for ss value selection
        setMinMax('s',numberPickerSS); // set min and max values for ss numberpicker
    }
}
