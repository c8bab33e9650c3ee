/*
 * Drives the app from its launcher intent, as a first launch would, and checks that it ends on the
 * guide screen. Each pass builds the activity that the current intent names. It then runs the main
 * looper one second at a time, for up to ten seconds, until that screen starts another one. If
 * nothing has started and the Get Started button is showing, the test clicks it. At most four
 * screens are followed, and the loop ends early when a screen starts nothing within its ten
 * seconds.
 */
package com.calbedor.timewarpscanfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host: the Application of the manifest, then the
 * manifest's launcher activity; the main looper runs for a few seconds at a time, and each screen
 * that comes to the front is started in turn and printed.
 * Run alone: mvn -B -q test -Dtest=AppStartTest
 */
public class AppStartTest extends AppTestBase {

  @Test
  public void startsFromTheLauncher() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // A null intent here means the manifest has no launcher entry, and the next assert fails with
    // that message.
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertNotNull("the manifest names a launcher activity", intent);
    System.out.println("application: " + app.getClass().getName());
    Activity activity = null;
    // The cap of four stops screens that keep starting each other from looping forever. activity
    // keeps the last screen built, and that is what the final assert reads.
    for (int screens = 0; intent != null && screens < 4; screens++) {
      activity = Robolectric.buildActivity(
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
      System.out.println("screen in front: " + activity.getClass().getSimpleName());
      // Cleared so that the inner loop only sees a start made by this screen.
      intent = null;
      for (int s = 0; intent == null && s < 10; s++) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric removes the intent from its queue when it is read, so the same start is
        // never counted twice.
        intent = shadowOf(app).getNextStartedActivity();
        // Splash case 3 (the default) waits for the user: press Get Started once it shows.
        View getStarted = activity.findViewById(R.id.btn_get_started);
        if (intent == null && getStarted != null && getStarted.isShown()) {
          System.out.println("pressed: Get Started");
          getStarted.performClick();
          intent = shadowOf(app).getNextStartedActivity();
        }
      }
    }
    // a first launch ends on the guide, which waits for the user
    assertEquals("GuildLineActivity", activity.getClass().getSimpleName());
  }
}
