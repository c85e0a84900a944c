/*
 * Drives the settings screen as a user would, starting it each time through Start.launch so the
 * launcher's own activity is what gets tested. Views are read and set through small helpers,
 * picker dialogs are opened by tapping a row and filled through pick, and changes are stored only
 * by pressing save. Persistence is checked by launching a fresh activity afterward and reading the
 * same views back, or by reading the default shared preferences directly. The expected defaults
 * assume each test starts with nothing stored.
 */
package com.lorrivo.hayago;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.view.MotionEvent;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import java.util.TreeMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Each job of the settings screen, run from the launcher's start.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Picker ids in dialog order, hours first; pick indexes from the end of this array, so a
     * shorter list of values fills only the trailing pickers.
     */
    private static final int[] PICKERS = {R.id.numberPickerHH, R.id.numberPickerMM, R.id.numberPickerSS};

    /**
     * The store the screen's save is checked against, read directly so tests can see stored keys
     * and values without going through the screen.
     */
    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean checked(Activity a, int id) {
        return ((Switch) a.findViewById(id)).isChecked();
    }

    private static String selected(Activity a, int id) {
        return ((Spinner) a.findViewById(id)).getSelectedItem().toString();
    }

    private static void save(Activity a) {
        a.findViewById(R.id.buttonSave).performClick();
    }

    /** taps a row and returns the dialog it opens */
    private static AlertDialog open(Activity a, int row) {
        a.findViewById(row).performClick();
        // getLatestAlertDialog returns the most recently shown alert dialog, so this relies on the
        // tap showing one right away.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static NumberPicker picker(AlertDialog dialog, int id) {
        return dialog.findViewById(id);
    }

    /** sets the dialog's pickers, the last of HH, MM, SS, to these values and presses a button */
    private static void pick(AlertDialog dialog, int button, int... values) {
        // With values (30) only numberPickerSS is set, since index 3 - 1 + 0 = 2; with (0, 30) MM
        // gets 0 and SS gets 30; three values fill HH, MM and SS.
        for (int i = 0; i < values.length; i++) {
            picker(dialog, PICKERS[PICKERS.length - values.length + i]).setValue(values[i]);
        }
        // The pickers are set before the button is pressed, so the press acts on the new values.
        dialog.getButton(button).performClick();
        // Runs whatever the click left queued on the main looper, so the screen's views are
        // updated before the caller asserts on them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherOpensSettingsWithDefaults() throws Exception {
        // Times show hours:minutes:seconds or minutes:seconds without zero padding, so ten minutes
        // reads 0:10:0 and one minute reads 1:0.
        Activity a = Start.launch();
        assertTrue(a instanceof SettingsActivity);
        assertEquals("10", text(a, R.id.textViewTimeLowValue));
        assertEquals("0:10:0", text(a, R.id.mainTimeWhiteValue));
        assertEquals("0:10:0", text(a, R.id.mainTimeBlackValue));
        assertEquals("5", text(a, R.id.incrementWhiteValue));
        assertEquals("5", text(a, R.id.incrementBlackValue));
        assertEquals("1:0", text(a, R.id.byoyomiTimeWhiteValue));
        assertEquals("1:0", text(a, R.id.byoyomiTimeBlackValue));
        assertEquals("1:0", text(a, R.id.overtimeWhiteValue));
        assertEquals("1:0", text(a, R.id.overtimeBlackValue));
        assertTrue(checked(a, R.id.switchTimeLowBeep));
        assertFalse(checked(a, R.id.switchIncrement));
        assertFalse(checked(a, R.id.switchBlacksTurn));
        assertEquals("Sudden Death", selected(a, R.id.timeControlSpinner));
        assertEquals("Custom", selected(a, R.id.spinnerPreset));
    }

    @Test
    public void blacksTurnIsSavedAndShown() throws Exception {
        Activity a = Start.launch();
        ((Switch) a.findViewById(R.id.switchBlacksTurn)).setChecked(true);
        save(a);
        // Checks both the stored boolean and that a new activity shows it again.
        assertTrue(preferences().getBoolean("blacks_turn", false));
        assertTrue(checked(Start.launch(), R.id.switchBlacksTurn));
    }

    @Test
    public void timeControlIsSavedByKey() throws Exception {
        Activity a = Start.launch();
        ((Spinner) a.findViewById(R.id.timeControlSpinner)).setSelection(1);
        save(a);
        // Position 1 is stored as its key "b", not its label, and the new launch maps that key
        // back to "Byo-yomi".
        assertEquals("b", preferences().getString("time_control", null));
        assertEquals("Byo-yomi", selected(Start.launch(), R.id.timeControlSpinner));
    }

    @Test
    public void presetIsSavedByKey() throws Exception {
        Activity a = Start.launch();
        ((Spinner) a.findViewById(R.id.spinnerPreset)).setSelection(2);
        save(a);
        // Position 2 is stored as the key "b5" and shown again by its label after relaunch.
        assertEquals("b5", preferences().getString("preset", null));
        assertEquals("Blitz (5 mins)", selected(Start.launch(), R.id.spinnerPreset));
    }

    @Test
    public void unknownStoredKeysShowTheLastItem() throws Exception {
        // commit writes synchronously, so both values are in place before the launch reads them;
        // "x" matches no key in either list.
        preferences().edit().putString("time_control", "x").putString("preset", "x").commit();
        Activity a = Start.launch();
        // An unmatched key selects the last item of each list, not the first.
        assertEquals("Canadian Overtime", selected(a, R.id.timeControlSpinner));
        assertEquals("Tournament (2 Hrs)", selected(a, R.id.spinnerPreset));
    }

    @Test
    public void saveWritesEveryValue() throws Exception {
        save(Start.launch());
        // Copying into a TreeMap sorts the keys, so the string is stable whatever order getAll
        // returns; it also shows one save writes all 22 keys, untouched defaults included, with
        // each side's values under an _a or _b suffix.
        assertEquals("{blacks_turn=false, byoyomi_mm_a=1, byoyomi_mm_b=1, byoyomi_ss_a=0, byoyomi_ss_b=0,"
                + " increment=false, increment_val_a=5, increment_val_b=5, main_hh_a=0, main_hh_b=0,"
                + " main_mm_a=10, main_mm_b=10, main_ss_a=0, main_ss_b=0, overtime_mm_a=1, overtime_mm_b=1,"
                + " overtime_ss_a=0, overtime_ss_b=0, preset=c, time_control=s, time_low=true, time_low_sec=10}",
                new TreeMap<>(preferences().getAll()).toString());
    }

    @Test
    public void valuesNotSavedAreGoneOnReopening() throws Exception {
        Activity a = Start.launch();
        ((Switch) a.findViewById(R.id.switchBlacksTurn)).setChecked(true);
        ((Spinner) a.findViewById(R.id.spinnerPreset)).setSelection(4);
        pick(open(a, R.id.linearLayoutMainTimeWhite), DialogInterface.BUTTON_POSITIVE, 1, 2, 3);
        // The dialog updates the shown value at once, before any save.
        assertEquals("1:2:3", text(a, R.id.mainTimeWhiteValue));
        // Relaunching without a save reads only what is stored, so the switch, spinner and main
        // time all return to their defaults.
        a = Start.launch();
        assertFalse(checked(a, R.id.switchBlacksTurn));
        assertEquals("Custom", selected(a, R.id.spinnerPreset));
        assertEquals("0:10:0", text(a, R.id.mainTimeWhiteValue));
    }

    @Test
    public void exploreLinkOpensTheMakersPage() throws Exception {
        Activity a = Start.launch();
        TextView explore = a.findViewById(R.id.textViewExploreLorrivo);
        Layout layout = explore.getLayout();
        // Aims two pixels right of the first line's left edge and two above its baseline, so the
        // point falls on the first glyphs; padding is added because layout positions exclude it.
        float x = explore.getTotalPaddingLeft() + layout.getLineLeft(0) + 2;
        float y = explore.getTotalPaddingTop() + layout.getLineBaseline(0) - 2;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap; the activity it starts is
        // recorded by the shadow and read back below.
        explore.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        explore.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://search?q=pub:Lorrivo", intent.getDataString());
    }

    @Test
    public void timeLowSecondsAreSetInTheirDialog() throws Exception {
        Activity a = Start.launch();
        AlertDialog dialog = open(a, R.id.linLayoutTimeLow);
        // The seconds picker opens at the current value of 10, and a single value passed to pick
        // lands in it.
        assertEquals(10, picker(dialog, R.id.numberPickerSS).getValue());
        pick(dialog, DialogInterface.BUTTON_POSITIVE, 30);
        assertEquals("30", text(a, R.id.textViewTimeLowValue));
        ((Switch) a.findViewById(R.id.switchTimeLowBeep)).setChecked(false);
        // Saving after turning the beep off checks that the seconds and the switch persist
        // together.
        save(a);
        a = Start.launch();
        assertEquals("30", text(a, R.id.textViewTimeLowValue));
        assertFalse(checked(a, R.id.switchTimeLowBeep));
    }

    @Test
    public void mainTimeIsSetForEachSide() throws Exception {
        Activity a = Start.launch();
        AlertDialog dialog = open(a, R.id.linearLayoutMainTimeWhite);
        assertEquals(10, picker(dialog, R.id.numberPickerMM).getValue());
        // Three values fill hours, minutes and seconds; the black side keeps its default, so each
        // row's dialog changes only its own side.
        pick(dialog, DialogInterface.BUTTON_POSITIVE, 2, 5, 3);
        assertEquals("2:5:3", text(a, R.id.mainTimeWhiteValue));
        assertEquals("0:10:0", text(a, R.id.mainTimeBlackValue));
        // 72 is the hours picker's top value.
        pick(open(a, R.id.linearLayoutMainTimeBlack), DialogInterface.BUTTON_POSITIVE, 72, 0, 30);
        assertEquals("2:5:3", text(a, R.id.mainTimeWhiteValue));
        assertEquals("72:0:30", text(a, R.id.mainTimeBlackValue));
        save(a);
        a = Start.launch();
        assertEquals("2:5:3", text(a, R.id.mainTimeWhiteValue));
        // Reopening the black dialog after relaunch shows its picker seeded with the stored hours,
        // not just the text.
        assertEquals(72, picker(open(a, R.id.linearLayoutMainTimeBlack), R.id.numberPickerHH).getValue());
    }

    @Test
    public void incrementIsSetForEachSide() throws Exception {
        Activity a = Start.launch();
        ((Switch) a.findViewById(R.id.switchIncrement)).setChecked(true);
        // The increment switch was turned on first, and the relaunch below checks it persists
        // along with both values.
        AlertDialog dialog = open(a, R.id.linearLayoutIncrementWhite);
        // The seconds picker opens at the default increment of 5.
        assertEquals(5, picker(dialog, R.id.numberPickerSS).getValue());
        pick(dialog, DialogInterface.BUTTON_POSITIVE, 12);
        pick(open(a, R.id.linearLayoutIncrementBlack), DialogInterface.BUTTON_POSITIVE, 7);
        assertEquals("12", text(a, R.id.incrementWhiteValue));
        assertEquals("7", text(a, R.id.incrementBlackValue));
        save(a);
        a = Start.launch();
        assertTrue(checked(a, R.id.switchIncrement));
        assertEquals("12", text(a, R.id.incrementWhiteValue));
        assertEquals("7", text(a, R.id.incrementBlackValue));
    }

    /** sets white's and black's minutes and seconds in their dialogs, saves, and reads them back */
    private static void minutesAndSecondsAreSetForEachSide(int whiteRow, int whiteValue, int blackRow, int blackValue)
            throws Exception {
        Activity a = Start.launch();
        AlertDialog dialog = open(a, whiteRow);
        // Both callers' rows open with one minute preselected; two values then set minutes and
        // seconds, giving 0:30 for white and 2:15 for black.
        assertEquals(1, picker(dialog, R.id.numberPickerMM).getValue());
        pick(dialog, DialogInterface.BUTTON_POSITIVE, 0, 30);
        pick(open(a, blackRow), DialogInterface.BUTTON_POSITIVE, 2, 15);
        assertEquals("0:30", text(a, whiteValue));
        assertEquals("2:15", text(a, blackValue));
        save(a);
        a = Start.launch();
        assertEquals("0:30", text(a, whiteValue));
        assertEquals("2:15", text(a, blackValue));
    }

    @Test
    public void byoyomiTimeIsSetForEachSide() throws Exception {
        // Byo-yomi and overtime rows share the same minute and second checks through the helper.
        minutesAndSecondsAreSetForEachSide(R.id.linearLayoutByoyomiWhite, R.id.byoyomiTimeWhiteValue,
                R.id.linearLayoutByoyomiBlack, R.id.byoyomiTimeBlackValue);
    }

    @Test
    public void overtimeIsSetForEachSide() throws Exception {
        minutesAndSecondsAreSetForEachSide(R.id.linearLayoutOvertimeWhite, R.id.overtimeWhiteValue,
                R.id.linearLayoutOvertimeBlack, R.id.overtimeBlackValue);
    }

    @Test
    public void cancelLeavesTheValue() throws Exception {
        Activity a = Start.launch();
        // Pressing BUTTON_NEGATIVE after changing every picker must leave the shown value
        // untouched, and saving afterward stores the default.
        pick(open(a, R.id.linearLayoutMainTimeWhite), DialogInterface.BUTTON_NEGATIVE, 5, 5, 5);
        assertEquals("0:10:0", text(a, R.id.mainTimeWhiteValue));
        save(a);
        assertEquals("0:10:0", text(Start.launch(), R.id.mainTimeWhiteValue));
    }

    @Test
    public void pickersSpanTheirRanges() throws Exception {
        AlertDialog dialog = open(Start.launch(), R.id.linearLayoutMainTimeWhite);
        // Hours run 0 to 72 while minutes and seconds run 0 to 60, so 60 itself can be picked.
        int[] max = {72, 60, 60};
        for (int i = 0; i < PICKERS.length; i++) {
            assertEquals(0, picker(dialog, PICKERS[i]).getMinValue());
            assertEquals(max[i], picker(dialog, PICKERS[i]).getMaxValue());
        }
    }
}
