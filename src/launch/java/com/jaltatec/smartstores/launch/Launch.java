/*
 * Boots the app under Robolectric from a plain main method. main runs the Screen test through
 * JUnitCore. show opens a StandIns resource, starts the manifest's launcher activity and hands its
 * window to save, which lays out an unmeasured view, prints its texts through printTexts and
 * writes a PNG. When start.register holds a comma, show then fills the fields, clicks Register and
 * pumps the main looper until a non-progress dialog appears.
 */
package com.jaltatec.smartstores.launch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltatec.smartstores.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubs.StandIns;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a device would: the stand-ins from stubs/, then the manifest's launcher
 * activity under Robolectric. It prints the screen's visible texts and saves a PNG of it in
 * target/start/. With -Dstart.register=CODE,EMAIL it then fills the two fields, taps Register and
 * shows what the licence server's answer brings up.
 */
public class Launch {

    public static void main(String[] args) {
        // Set before runClasses so the property is in place when the Robolectric runner starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Screen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exit code 0 only when the test passed and 1 otherwise, so a script can tell the outcomes
        // apart; System.exit also ends any threads still running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {
        @Test
        public void show() throws Exception {
            // The StandIns resource stays open for the whole walk and is closed when the block
            // ends, also when an exception leaves it.
            try (StandIns standIns = new StandIns()) {
                Context context = RuntimeEnvironment.getApplication();
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                // Requires a launcher activity in the manifest: with none,
                // getLaunchIntentForPackage returns null and this line throws.
                Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
                // setup drives the activity through create, start and resume, so its views exist
                // before the screen is saved.
                Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
                View screen = activity.getWindow().getDecorView();
                save(screen, "screen");

                String register = System.getProperty("start.register", "");
                // The default empty value has no comma, so without the property only the start
                // screen is saved.
                if (register.contains(",")) {
                    String[] values = register.split(",", 2);
                    ((EditText) activity.findViewById(R.id.edt_regcode)).setText(values[0]);
                    ((EditText) activity.findViewById(R.id.edt_email)).setText(values[1]);
                    activity.findViewById(R.id.btnregister).performClick();
                    Dialog shown = null;
                    // At most 500 rounds, about 10 seconds of sleep, while no dialog exists or the
                    // latest is a ProgressDialog; if time runs out on a progress dialog, that one
                    // is saved.
                    for (int i = 0; i < 500 && (shown == null || shown.getClass().getSimpleName().equals("ProgressDialog")); i++) {
                        // Runs the tasks queued on the main looper, which is where ApiClient posts
                        // Retrofit callbacks.
                        shadowOf(Looper.getMainLooper()).idle();
                        shown = ShadowDialog.getLatestDialog();
                        Thread.sleep(20);
                    }
                    if (shown != null) {
                        save(shown.getWindow().getDecorView(), "register-answer");
                    }
                }
            }
        }

        private static void save(View view, String name) throws Exception {
            // A view never laid out, such as a dialog's decor view, has width 0, and createBitmap
            // rejects a zero size, so it is measured 480 wide and at most 800 high first.
            if (view.getWidth() == 0) {
                view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            }
            System.out.println("== " + name + " ==");
            printTexts(view);
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File out = new File("target/start/" + name + ".png");
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("saved " + out.getPath());
        }

        /**
         * Walks the tree depth-first in child order; a view that is not VISIBLE hides its whole
         * subtree.
         */
        private static void printTexts(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                // An empty field with hint "Email" prints "[Email]"; with neither text nor hint
                // nothing is printed.
                String shown = text.getText().length() > 0 ? text.getText().toString()
                        : text.getHint() != null ? "[" + text.getHint() + "]" : "";
                if (!shown.isEmpty()) {
                    System.out.println(shown);
                }
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
