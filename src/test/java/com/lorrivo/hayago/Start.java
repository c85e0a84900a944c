/*
 * Launches the app's launcher activity under Robolectric the way a device launcher would, and
 * SettingsActivityTest reuses that launch for every test. Run as a test, it walks the window's
 * view tree printing each text and switch state, then renders the whole window with native
 * graphics into a PNG.
 */
package com.lorrivo.hayago;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Start file
 *
 * Starts the app in Robolectric, its host, as the launcher does: `mvn -q test -Dtest=Start`.
 * It prints the words on the screen and draws the screen to target/settings.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * resolves the manifest's launcher activity and starts it
     */
    static Activity launch() throws ClassNotFoundException {
        // The activity class comes from the manifest's launch intent rather than a hard-coded
        // class.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lorrivo.hayago");
        // asSubclass turns a class that is not an Activity into a ClassCastException here instead
        // of a failure later.
        Class<? extends Activity> start = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume and makes it visible, so
        // views are filled and measured before callers read them.
        return Robolectric.buildActivity(start, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        View screen = launch().getWindow().getDecorView();
        print(screen);
        // Uses the decor view's laid-out size; createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so it lands in target only when run from
        // the project root.
        try (FileOutputStream out = new FileOutputStream("target/settings.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // CompoundButton is tested before TextView because it is one, and would otherwise print
        // without its state; groups recurse in child order, so text comes out depth first.
        if (view instanceof CompoundButton) {
            System.out.println(((TextView) view).getText() + (((CompoundButton) view).isChecked() ? " [on]" : " [off]"));
        } else if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
