/*
 * Opens MainActivity under Robolectric with native graphics while an EnrollmentServer runs on port
 * 8787. It prints each text on the screen and saves a PNG of the window. It checks nothing and is
 * run to see the launch screen.
 */
package com.cynoren.vpn;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;

import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.test.SemanticsMatcher;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.test.ext.junit.rules.ActivityScenarioRule;

import enrollment.EnrollmentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * README's start command: the enrollment stand-in on this machine, then Wisp opened in its host,
 * Robolectric, as a user opens it. Prints the texts on the screen and writes target/wisp-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Rule
    public final AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> rule =
            AndroidComposeTestRule_androidKt.createAndroidComposeRule(MainActivity.class);

    @Test
    public void start() throws Exception {
        EnrollmentServer server = new EnrollmentServer(8787);
        try {
            rule.waitForIdle();
            // Matches every node with a text property. The unmerged tree is used so each text is
            // listed on its own instead of being merged into its parent.
            List<SemanticsNode> texts = rule.onAllNodes(SemanticsMatcher.Companion.keyIsDefined(SemanticsProperties.INSTANCE.getText()), true)
                    .fetchSemanticsNodes(true, "");
            for (SemanticsNode node : texts) {
                // Prints the first text of each node.
                System.out.println("Screen: " + node.getConfig().get(SemanticsProperties.INSTANCE.getText()).get(0));
            }
            View root = rule.getActivity().getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // The copy finishes on the main looper, so idling it below fills the bitmap before it
            // is written; the callback result is ignored.
            PixelCopy.request(rule.getActivity().getWindow(), bitmap, result -> { }, new Handler(Looper.getMainLooper()));
            shadowOf(Looper.getMainLooper()).idle();
            File png = new File("target/wisp-start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
