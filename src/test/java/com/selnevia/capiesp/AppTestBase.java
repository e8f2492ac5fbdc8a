/*
 * Robolectric base for the app tests. Before each test it resets state shared across the JVM: the
 * rating singleton, Lottie's executor, the media shadow, the sound flag and the top table. It then
 * launches the launcher activity into activity. The click helpers drain the main looper so
 * assertions see what the click produced, and idleAnimation advances the fake clock so timed
 * feedback can finish. answer and region assume the questions come in PoblateData's order.
 */
package com.selnevia.capiesp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.airbnb.lottie.LottieTask;
import com.vorlonsoft.android.rate.AppRate;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Executor;

/** Starts the app as its launcher does, with an empty top-5 table and sound on. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * LottieTask.EXECUTOR is static, so the original is kept here and put back after each test.
     */
    private static final Executor LOTTIE_EXECUTOR = LottieTask.EXECUTOR;
    MainActivity activity;
    ActivityController<? extends Activity> controller;

    @Before
    public void startApp() throws ReflectiveOperationException {
        // AppRate keeps the context it first saw, and so its launch count, for the whole JVM.
        Field rateSingleton = AppRate.class.getDeclaredField("singleton");
        rateSingleton.setAccessible(true);
        rateSingleton.set(null, null);
        // Runs Lottie work inline, so a composition set by a click is loaded before the test reads
        // it.
        LottieTask.EXECUTOR = Runnable::run;
        // Gives every media source a 200 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
        Config.sound = true;
        MySharedPreferences.init(RuntimeEnvironment.getApplication());
        // The table is cleared before launch, so the home screen first reads it empty.
        MySharedPreferences.deleteTopScore();
        activity = launch();
    }

    @After
    public void restoreLottie() {
        // Lets a running check or error animation finish while Lottie still runs inline, before
        // its executor is restored.
        idleAnimation();
        LottieTask.EXECUTOR = LOTTIE_EXECUTOR;
    }

    /** Starts the manifest's launcher activity as the launcher does, onto the home screen. */
    MainActivity launch() throws ReflectiveOperationException {
        // The launch intent comes from the package manager, so the test starts whichever activity
        // the manifest marks as launcher; the cast below fails if that activity is not
        // MainActivity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.selnevia.capiesp");
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume until it is visible; the
        // controller is kept so tests can drive later lifecycle steps.
        controller = Robolectric.buildActivity(launcher, intent).setup();
        return (MainActivity) controller.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the check or error animation run to its end. */
    static void idleAnimation() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    void click(int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        // performClick returns false for a view with no click listener, so clicking a dead view
        // fails the test here.
        assertTrue(view.performClick());
        idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void assertHome() {
        idle();
        // Idling first lets a pending fragment transaction commit; if the fragment is missing,
        // findFragmentByTag gives null and the test fails with an exception.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("HOME_FRAGMENT").isVisible());
    }

    PlayFragment play(int levelButton) {
        click(levelButton);
        return (PlayFragment) activity.getSupportFragmentManager().findFragmentByTag("PLAY_FRAGMENT");
    }

    static PoliticalDiv region(int position) {
        return PoblateData.getAllPoliticalDiv().get(position);
    }

    /** The answer button of the given kind for the region at the given position. */
    static Button answer(PlayFragment play, int position, boolean right) {
        // With right true this returns the first button whose text equals the region's capital;
        // with right false, the first button whose text differs.
        for (Button button : play.botones) {
            if (button.getText().toString().equals(region(position).getCapital()) == right) return button;
        }
        throw new AssertionError("no such answer");
    }

    /** The placeholder art is one colour a drawable, so one pixel tells which is shown. */
    static void assertShows(int drawable, Drawable shown) {
        assertEquals(colour(RuntimeEnvironment.getApplication().getDrawable(drawable)), colour(shown));
    }

    static int colour(Drawable drawable) {
        return ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
    }
}
