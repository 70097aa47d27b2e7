package org.melnodex.jungleadventure;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: run with "mvn -q test -Dtest=AppLauncher". It opens DDApplication as the launcher
 * does and prints what the screen holds and the script lines the engine received.
 */
public class AppLauncher extends AppTestBase {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        System.out.println("== screen of " + app.getClass().getSimpleName());
        print(app.getWindow().getDecorView(), "");
        System.out.println("== script lines");
        for (String line : script()) {
            System.out.println(line);
        }
    }

    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName()
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
