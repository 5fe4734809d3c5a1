/*
 * Follows the app one screen at a time, starting from the package's launch intent. Each intent is
 * launched and given four seconds to settle, then show prints the screen's visible texts, its
 * Glide image URLs and any open dialogs, and saves a PNG. Next it polls every 100 ms, for up to
 * ten seconds, for the next started activity. Intents without a component are printed and skipped,
 * so the run follows only activities inside the app and stops after ten screens or when nothing
 * else starts.
 */
package com.gartarel.allphonkmusic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.gartarel.allphonkmusic.ui.activity.IntroActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): runs the app from its launcher activity against the stand-in
 * server, follows each activity it starts (paging through the intro as a user would), prints what
 * each screen shows and saves a screenshot of it under target/screens/. Not part of the test
 * suite: run it with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void run() throws Exception {
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The ten-screen cap ends the run even if screens keep starting one another.
        for (int screen = 1; next != null && screen <= 10; screen++) {
            Activity activity = launch(next);
            settle(4000);
            show(screen, activity);
            if (activity instanceof IntroActivity) {
                // the user pages through the intro and taps Get started
                while (activity.findViewById(R.id.ll8).getVisibility() != View.VISIBLE) {
                    activity.findViewById(R.id.goNext).performClick();
                }
                activity.findViewById(R.id.getStarted).performClick();
            }
            next = null;
            for (int waited = 0; next == null && waited < 10000; waited += 100) {
                settle(100);
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // An intent without a component is addressed to the system rather than to an
                // activity class of the app, so it is only reported and the wait goes on.
                if (next != null && next.getComponent() == null) {
                    System.out.println("The app asks the system for: " + next);
                    next = null;
                }
            }
        }
    }

    private static void show(int screen, Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("== Screen " + screen + ": " + name + " (" + activity.getTitle() + ")");
        View root = activity.getWindow().getDecorView();
        printTexts(root, "  ");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("  [dialog]");
                printTexts(dialog.getWindow().getDecorView(), "    ");
            }
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", screen, name));
        // Math.max(1, ...) keeps createBitmap from receiving a zero size when the root has not
        // been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file);
    }

    private static void printTexts(View view, String indent) {
        // Invisible or gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped and newlines flattened, so each text view prints as one
            // line.
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(indent + text.toString().trim().replace('\n', ' '));
            }
        }
        Object glide = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        if (view instanceof ImageView && glide != null) {
            String request = glide.toString();
            int model = request.indexOf("model=") + "model=".length();
            System.out.println(indent + "[image] " + request.substring(model, request.indexOf(',', model)));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
