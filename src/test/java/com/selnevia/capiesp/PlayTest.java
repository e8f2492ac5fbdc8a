/*
 * Match tests that start play from the home buttons for the three levels and learn mode. Buttons
 * are picked with answer, so the tests rely on questions following PoblateData's order and on its
 * 17 regions. They wait with idleAnimation between answers because the next question appears only
 * once the feedback animation ends. Scores are read from the play fragment's fields or from the
 * result dialog, and the top-5 rules are checked on MainActivity directly.
 */
package com.selnevia.capiesp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.airbnb.lottie.LottieCompositionFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;

import java.util.HashSet;
import java.util.Set;

public class PlayTest extends AppTestBase {

    /** Answers the first question right and the second wrong; returns the score after each. */
    static String[] rightThenWrong(PlayFragment play) {
        click(answer(play, 0, true));
        String afterRight = play.tvScoreMatch.getText().toString();
        // Waits out the feedback so the second question is on screen before it is answered.
        idleAnimation();
        click(answer(play, 1, false));
        // Read straight after the click, because the deduction is already shown.
        return new String[]{afterRight, play.tvScoreMatch.getText().toString()};
    }

    @Test
    public void levelOneNamesTheRegionAndScoresTenOrMinusFive() {
        PlayFragment play = play(R.id.btLevel1);
        // The loops below answer exactly 17 questions because of this count.
        assertEquals(17, PoblateData.getAllPoliticalDiv().size());
        assertEquals("Escoja una respuesta para la capital del " + region(0).getEstado(), text(R.id.tvExplain));
        // Rules out a missing image before the pixel comparison.
        assertNotEquals(0, region(0).getImagen());
        assertShows(region(0).getImagen(), play.ivMap.getDrawable());
        assertEquals("0 pts", text(R.id.tvScorePlay));
        String[] scores = rightThenWrong(play);
        assertEquals("10 pts", scores[0]);
        // Level one: 0 + 10 = 10, then 10 − 5 = 5.
        assertEquals("5 pts", scores[1]);
    }

    @Test
    public void levelTwoHidesTheRegionAndScoresFiftyOrMinusTwentyFive() {
        PlayFragment play = play(R.id.btLevel2);
        assertEquals("Escoja una respuesta para la capital de la región resaltada ", text(R.id.tvExplain));
        String[] scores = rightThenWrong(play);
        assertEquals("50 pts", scores[0]);
        // Level two: 0 + 50 = 50, then 50 − 25 = 25.
        assertEquals("25 pts", scores[1]);
    }

    @Test
    public void levelThreeScoresHundredThenCountdownOpensTheSorryResult() throws Exception {
        PlayFragment play = play(R.id.btLevel3);
        String[] scores = rightThenWrong(play);
        assertEquals("100 pts", scores[0]);
        // Level three: 100 − 50 = 50 after the wrong answer.
        assertEquals("50 pts", scores[1]);
        idleAnimation();
        click(answer(play, 2, false));
        // A second wrong answer takes 50 − 50 = 0.
        assertEquals("0 pts", text(R.id.tvScorePlay));
        // Leaving the app and coming back keeps the countdown going.
        controller.pause().stop().restart().resume();
        assertTrue(play.isResumed());
        Dialog result = null;
        // Waits real seconds, at most ten, idling the main looper after each so the timer's posted
        // work runs, and stops at the first dialog.
        for (int second = 0; second < 10 && result == null; second++) {
            Thread.sleep(1000);
            idle();
            result = ShadowDialog.getLatestDialog();
        }
        assertEquals("0 seg", play.tvScoreTime.getText().toString());
        assertEquals(activity.getString(R.string.loSiento),
                ((TextView) result.findViewById(R.id.tvSaludoEnhorabuena2)).getText().toString());
        // The name entry stays hidden for 0 points: with the table empty its lowest score is 0,
        // and only a score above the lowest enters.
        assertEquals(View.GONE, result.findViewById(R.id.lyInputScore).getVisibility());
        click(result.findViewById(R.id.btContinue));
        assertHome();
    }

    @Test
    public void learnModeScoresNothingAndKeepsTheRegionUntilAnsweredRight() {
        PlayFragment play = play(R.id.btLearn);
        for (int position = 0; position < 17; position++) {
            String question = text(R.id.tvExplain);
            assertTrue(question.endsWith(region(position).getEstado()));
            click(answer(play, position, false));
            idleAnimation();
            assertNull(ShadowDialog.getLatestDialog());
            assertEquals("0 pts", text(R.id.tvScorePlay));
            assertEquals(question, text(R.id.tvExplain));
            // The right button gets the instr shape, so the learner sees it before answering
            // again.
            assertShows(R.drawable.button_instr_shape, answer(play, position, true).getBackground());
            click(answer(play, position, true));
            idleAnimation();
        }
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("0 pts", ((TextView) result.findViewById(R.id.tvPuntajeDialog)).getText().toString());
    }

    @Test
    public void answersShowColoursAnimationAndSoundThenTheNextQuestion() {
        PlayFragment play = play(R.id.btLevel1);
        Button wrong = answer(play, 0, false);
        // performClick runs without idling, so the feedback is checked while the animation is
        // still running.
        assertTrue(wrong.performClick());
        assertShows(R.drawable.button_level3_shape, wrong.getBackground());
        assertShows(R.drawable.button_instr_shape, answer(play, 0, true).getBackground());
        assertEquals(View.VISIBLE, play.checkAnimation.getVisibility());
        assertAnimation(R.raw.error, play);
        assertTrue(play.mp.isPlaying());
        // The player's source is compared by the android.resource URI built from the raw id.
        assertEquals(sound(R.raw.negative_beeps), shadowOf(play.mp).getDataSource());
        idleAnimation();
        assertEquals(View.INVISIBLE, play.checkAnimation.getVisibility());
        assertTrue(text(R.id.tvExplain).endsWith(region(1).getEstado()));
        assertShows(R.drawable.button_level2_shape, wrong.getBackground());

        // With sound off, the check animation still plays but the player stays silent.
        Config.sound = false;
        click(answer(play, 1, true));
        assertAnimation(R.raw.check, play);
        assertFalse(play.mp.isPlaying());
    }

    /** The shown animation's layers, as text, against those of the given raw animation. */
    void assertAnimation(int raw, PlayFragment play) {
        // The expected composition is loaded synchronously from the raw resource and compared as
        // text.
        assertEquals(LottieCompositionFactory.fromRawResSync(activity, raw).getValue().toString(),
                play.checkAnimation.getComposition().toString());
    }

    DataSource sound(int raw) {
        // An android.resource URI takes the package and then the numeric resource id.
        return DataSource.toDataSource(activity.getApplicationContext(),
                Uri.parse("android.resource://com.selnevia.capiesp/" + raw));
    }

    @Test
    public void wholeMatchOffersFourCapitalsAndSavesATopScoreShownAtHome() {
        PlayFragment play = play(R.id.btLevel1);
        for (int position = 0; position < 17; position++) {
            Set<String> options = new HashSet<>();
            for (Button button : play.botones) options.add(button.getText().toString());
            // The set counts distinct texts, so a size of four means no capital was offered twice.
            assertEquals(4, options.size());
            assertTrue(options.contains(region(position).getCapital()));
            click(answer(play, position, true));
            idleAnimation();
        }
        Dialog result = ShadowDialog.getLatestDialog();
        // 17 right answers at 10 points each: 17 × 10 = 170.
        assertEquals("170 pts", ((TextView) result.findViewById(R.id.tvPuntajeDialog)).getText().toString());
        assertEquals(activity.getString(R.string.enhorabuena),
                ((TextView) result.findViewById(R.id.tvSaludoEnhorabuena2)).getText().toString());
        ((EditText) result.findViewById(R.id.etNombre)).setText("Ana");
        click(result.findViewById(R.id.btSaveScore));
        assertHome();
        // 170 is above the empty table's lowest score of 0, so it enters first.
        assertEquals("1° Ana 170 puntos", text(R.id.tvTop1));
    }

    @Test
    public void exitButtonAndBackLeaveTheMatch() {
        play(R.id.btLevel1);
        click(R.id.btnExit);
        assertHome();
        play(R.id.btLevel2);
        activity.onBackPressed();
        assertHome();
    }

    @Test
    public void topFiveKeepsTheHighestFiveAndOnlyAScoreAboveTheLowestEnters() {
        int[] scores = {50, 40, 30, 20, 10};
        for (int i = 0; i < 5; i++) MySharedPreferences.saveName(i, "P" + i, scores[i]);
        // 10 equals the lowest stored score and is refused; 11 is above it and is accepted.
        assertFalse(activity.calcTop(10));
        assertTrue(activity.calcTop(11));
        // 35 goes between 40 and 30, and the lowest score, 10, drops out of the five.
        activity.saveHighScore("Eva", 35);
        String[] expected = {"P0 50", "P1 40", "Eva 35", "P2 30", "P3 20"};
        for (int i = 0; i < 5; i++) {
            TopScore stored = MySharedPreferences.loadtop(i);
            assertEquals(expected[i], stored.getTopName() + " " + stored.getTopScore());
        }
    }
}
