/*
 * Launches the app as Android would and dumps its first screen: the package manager gives the
 * launcher intent, Robolectric builds that activity, printTexts walks its window's views and the
 * laid-out decor view is drawn into a bitmap saved as PNG. GraphicsMode NATIVE gives real drawing,
 * and the qualifiers fix a 360x640 dp xhdpi screen, 720x1280 pixels.
 */
package pl.torrolor.simplenotepad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app the way Android does (MyApplication, then the manifest's launcher activity),
 * prints the main screen's visible texts and saves a screenshot to target/start-screen.png.
 * Not part of the default test run; the README names the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the intent's component; asSubclass throws ClassCastException if it
        // is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the views are measured
        // and laid out before they are drawn.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + app.getClass().getSimpleName() + " -> " + launcher.getSimpleName());
        printTexts(root, "");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path is resolved against the working directory; without a target folder
        // there FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so Android ignores the quality argument for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }

    /**
     * Returns at once for a view that is not shown, which also skips all its children. A TextView
     * with text prints that text; any other view, or a TextView with empty text, prints its
     * content description if it has one. Toolbars add their menu titles. Children get the same
     * indent, so the prefix never grows.
     */
    private static void printTexts(View view, String indent) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        else if (view.getContentDescription() != null)
            System.out.println(indent + view.getClass().getSimpleName() + " [" + view.getContentDescription() + "]");
        if (view instanceof Toolbar)
            for (int i = 0; i < ((Toolbar) view).getMenu().size(); i++)
                System.out.println(indent + "menu item: " + ((Toolbar) view).getMenu().getItem(i).getTitle());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i), indent);
    }
}
