/*
 * Starts the application as a user would and records each screen it reaches. The static block
 * starts the stub server before the Application is created. The test then follows started
 * activities from the launcher. It builds each one, runs queued main-looper work, and hands it to
 * show(), which lays the window out at 480 by 800, prints its visible texts and writes a PNG named
 * after the activity class. The loop follows the intent that each activity started next, and stops
 * after five screens or when no explicit next intent exists.
 */
package com.daltavia.bfantastic;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.FOSServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program as its users start it, on this machine: the replacement server on 127.0.0.1 with its seed
 * data, then, under Robolectric, the app from its manifest (its Application, then the launcher activity and each
 * screen that it leads to). Prints each shown screen's texts and saves a PNG of it under target/screenshots.
 * Run: {@code mvn -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false} (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    static {
        try {
            // before the Application is created: it talks to the server from its onCreate
            FOSServer.start(Integer.getInteger("fos.server.port", FOSServer.DEFAULT_PORT));
        } catch (IOException e) {
            throw new IllegalStateException("the replacement server could not start", e);
        }
    }

    @AfterClass
    public static void stopServer() {
        FOSServer.stop();
    }

    @Test
    public void start() throws Exception {
        // The application is the one the manifest declares, and its class name is printed first.
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The count caps the walk at five screens. A missing intent or one without an explicit
        // component ends it sooner.
        for (int screens = 0; next != null && next.getComponent() != null && screens < 5; screens++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // setup() drives the activity through create, start and resume, so its layout exists
            // before the looper is idled.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            ShadowLooper.idleMainLooper();
            Activity activity = controller.get();
            show(activity);
            // Takes the next activity this screen started, if any, as the following screen.
            next = shadowOf(app).getNextStartedActivity();
        }
    }

    /**
     * Lays the window's decor view out at 480 by 800, prints its texts, draws it over white into a
     * bitmap and saves the result as target/screenshots/<class>.png. A screen whose class was
     * already shown overwrites the earlier file.
     */
    private static void show(Activity activity) throws IOException {
        String name = activity.getClass().getSimpleName();
        // An activity that called finish during setup is marked, since its screen may be empty.
        System.out.println("== screen " + name + (activity.isFinishing() ? " (finished at once)" : ""));
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill gives transparent parts of the window a background in the saved image.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File png = new File("target/screenshots/" + name + ".png");
        // Creates target/screenshots if it is missing, so the file stream can open.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   PNG: " + png.getAbsolutePath());
    }

    /**
     * Walks the view tree depth-first and prints each non-empty TextView text, or its hint in
     * brackets when the text is empty and a hint exists. A view that is invisible or gone is
     * skipped together with all of its children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) System.out.println("   " + text.getText());
            else if (text.getHint() != null) System.out.println("   [" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
