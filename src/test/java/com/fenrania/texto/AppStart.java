/*
 * Runs one Robolectric test from a plain main method. The test finds the package's launcher
 * activity through the package manager, builds it and prints the visible view tree of its window
 * as indented lines. main runs the Screen class through JUnitCore and exits with 0 when it passes
 * and 1 when it fails. print walks the tree depth first, adding two spaces per level, and drops a
 * whole subtree once its root is not VISIBLE.
 */
package com.fenrania.texto;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app in Robolectric as Android starts a launcher activity, and prints its screen. */
public class AppStart {

    public static void main(String[] args) {
        boolean ok = JUnitCore.runClasses(Screen.class).wasSuccessful();
        // Robolectric leaves a non-daemon thread behind.
        System.exit(ok ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void start() throws Exception {
            // This is the intent a launcher icon sends, limited by setPackage to this app so that
            // get(0) picks its own launcher activity; an empty result makes get(0) throw
            // IndexOutOfBoundsException.
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage("com.fenrania.texto");
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(intent, 0).get(0);
            // The class is looked up at run time, so the test follows whichever activity the
            // manifest marks as launcher; asSubclass throws ClassCastException if that class is
            // not an Activity.
            Class<? extends Activity> launcher =
                    Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // setup() takes the activity through create, start, post-create, resume and visible,
            // so the decor view holds the inflated layout before it is printed.
            Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
            System.out.println("Started " + activity.getClass().getName());
            print(activity.getWindow().getDecorView(), "");
        }

        private void print(View view, String indent) {
            // GONE and INVISIBLE views are left out together with all their children.
            if (view.getVisibility() != View.VISIBLE) return;
            String id = "";
            try {
                // getResourceEntryName throws a RuntimeException for an id with no resource name
                // behind it, such as one made in code; the view is then printed without an id.
                if (view.getId() != View.NO_ID) id = " id/" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException madeAtRunTime) {
                // an id without a resource name
            }
            // Only TextView and its subclasses, such as Button and EditText, print their text, in
            // quotes.
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
