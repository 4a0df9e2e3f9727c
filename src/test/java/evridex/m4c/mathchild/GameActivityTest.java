/*
 * Starts the activity under Robolectric through its launcher intent, then checks the menu, the
 * game modes, scoring, timeouts, the game-over board, stored bests, leaderboards and the market
 * link. Time moves only when idle() advances the main Looper's clock, so each wait is sized to
 * cover a slide-in or a timer. Taps are sent to the surface view as MotionEvents scaled from
 * camera units. Scene fields are read by reflection, so a renamed private field in a scene fails
 * with an AssertionError.
 */
package evridex.m4c.mathchild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import evridex.m4c.mathchild.GameActivity.GameMode;
import evridex.m4c.mathchild.GameActivity.GameModeEasy;
import evridex.m4c.scene.GameOverScene;
import evridex.m4c.scene.MainScene;
import evridex.m4c.scene.StartScene;
import evridex.m4c.utils.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/**
	 * Replaced by every launch() call; tests that loop call launch() again to start each case from
	 * a new activity.
	 */
	private GameActivity mActivity;

	@Before
	public void launch() throws Exception {
		final Context context = RuntimeEnvironment.getApplication();
		final Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class is looked up from the manifest's launcher entry instead of named directly;
		// setup() runs the activity through create, start and resume, which triggers the engine
		// and scene callbacks.
		mActivity = (GameActivity) Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
	}

	@Test
	public void launcherShowsTheMenuWithItsButtonsSlidIn() {
		final Scene scene = mActivity.getEngine().getScene();
		System.out.println("GameActivity shows " + scene.getClass().getSimpleName());
		assertTrue(scene instanceof MainScene);
		// The menu buttons slide into place; 1100 ms is enough for them to settle.
		idle(1100);
		// Buttons are 200 x 90: the centre column is x 140, the rows are y 255, 355 and 455.
		assertAt(sprite("mEasySprite"), 140, 255);
		assertAt(sprite("mNormalSprite"), 140, 355);
		assertAt(sprite("mHardSprite"), 140, 455);
	}

	@Test
	public void easyOpensTheSubMenuAndBackClosesIt() {
		idle(1100);
		tapOn(sprite("mEasySprite"));
		idle(600);
		assertAt(sprite("mEasyMinusSprite"), 140, 255);
		assertAt(sprite("mEasyPlusSprite"), 140, 355);
		assertAt(sprite("mEasyBackSprite"), 140, 455);
		// After Easy is tapped, the main buttons slide out to x -200 and the sub-menu slides in at
		// x 140.
		assertAt(sprite("mEasySprite"), -200, 255);
		assertAt(sprite("mNormalSprite"), -200, 355);
		assertAt(sprite("mHardSprite"), -200, 455);
		tapOn(sprite("mEasyBackSprite"));
		idle(600);
		assertAt(sprite("mEasySprite"), 140, 255);
		assertAt(sprite("mNormalSprite"), 140, 355);
		assertAt(sprite("mHardSprite"), 140, 455);
		// After Back, the sub-menu buttons slide out to the right, to x 680.
		assertAt(sprite("mEasyMinusSprite"), 680, 255);
	}

	@Test
	public void eachModeButtonStartsAGameOfItsMode() throws Exception {
		final String[] buttons = { "mNormalSprite", "mHardSprite", "mEasyPlusSprite", "mEasyMinusSprite" };
		final GameMode[] modes = { GameMode.NORMAL, GameMode.HARD, GameMode.EASY, GameMode.EASY };
		for (int i = 0; i < buttons.length; i++) {
			// A new activity for each button, so the previous game's scene and score are not
			// carried over.
			launch();
			startGame(buttons[i]);
			assertEquals(modes[i], mActivity.getmGameMode());
			assertTrue(question().matches("-?\\d+ [-+x] \\d+"));
			assertTrue(text("txtResult").matches("= -?\\d+"));
		}
		// The last button in the loop is easy minus, so the easy sub-mode must now be MINUS.
		assertEquals(GameModeEasy.MINUS, mActivity.getmGameModeEasy());
	}

	@Test
	public void aRightJudgementScoresAndAWrongOneEndsTheGame() {
		startGame("mNormalSprite");
		final Scene game = scene();
		answer(true);
		assertEquals(1, mActivity.getScoreGame());
		assertEquals("1", text("txtScore"));
		// Once a right answer is given in normal mode, the next question uses only + or -.
		assertTrue(question().matches("-?\\d+ [-+] \\d+"));
		answer(false);
		assertTrue(scene() instanceof GameOverScene);
		// GAMEOVER always builds a new scene, so the game-over scene is never the game scene
		// reused.
		assertNotSame(game, scene());
	}

	@Test
	public void anUnansweredQuestionEndsTheGameAfterItsTime() throws Exception {
		startGame("mNormalSprite");
		tapOn(judgeButton(true));
		// After a right answer the game is still running at 1500 ms and has ended by 1700 ms, so a
		// question's time runs out within that 200 ms window.
		idle(1500);
		assertTrue(scene() instanceof StartScene);
		idle(200);
		assertTrue(scene() instanceof GameOverScene);
		// A wrong judgement just before the line runs out ends the game once, keeping its score.
		launch();
		startGame("mNormalSprite");
		answer(true);
		idle(1330);
		tapOn(judgeButton(false));
		idle(2000);
		// The wrong tap comes 1330 ms after a right answer, inside the window; the board then
		// shows the score of 1 rather than a second game over.
		assertEquals("1", text("txtBoardScore"));
	}

	@Test
	public void gameOverCountsUpSavesAndSubmitsTheBest() {
		playAndLose("mHardSprite", 3);
		assertEquals("3", text("txtBoardScore"));
		assertEquals("3", text("txtBoardHighScore"));
		// Hard mode stores its best under "high_score".
		assertEquals(3, PreferenceUtils.getInt(mActivity, "high_score", 0));
		assertEquals(1, sprite("mNewScoreSprite").getAlpha(), 0);
		assertEquals(1, sprite("mHardModeSprite").getAlpha(), 0);
		assertEquals(0, sprite("mNormalModeSprite").getAlpha(), 0);
		// Game over clears the running score, while the board keeps showing the 3 that was
		// reached.
		assertEquals(0, mActivity.getScoreGame());
		// Reads back the best score that the leaderboard client recorded for the hard leaderboard.
		assertEquals(3, com.google.android.gms.games.LeaderboardsClient.getBestScore(mActivity.getString(R.string.leaderboard_hard_score)));
	}

	@Test
	public void playAgainStartsANewGameInTheSameMode() {
		playAndLose("mEasyMinusSprite", 1);
		final Scene gameOver = scene();
		tapOn(sprite("mPlayAgainSprite"));
		assertTrue(scene() instanceof StartScene);
		assertEquals(GameMode.EASY, mActivity.getmGameMode());
		assertEquals(0, mActivity.getScoreGame());
		// Easy minus questions use only "-", and the first operand is never shown negative.
		assertTrue(question().matches("\\d+ - \\d+"));
		assertNotSame(gameOver, scene());
	}

	@Test
	public void leaderboardButtonShowsTheModesLeaderboard() {
		playAndLose("mNormalSprite", 2);
		tapOn(sprite("mLeaderBoardSprite"));
		// The leaderboard client shows a leaderboard as a toast reading "<id>: <best>".
		assertEquals(mActivity.getString(R.string.leaderboard_normal_score) + ": 2", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateButtonOpensTheMarketPage() {
		playAndLose("mNormalSprite", 0);
		tapOn(sprite("mRateSprite"));
		final Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=evridex.m4c.mathchild", intent.getDataString());
	}

	@Test
	public void newRecordBadgeNeedsAPositiveScoreAtLeastTheStoredBest() throws Exception {
		// { stored best, score, best afterwards, badge }: a tie, a lower score, a zero score
		final int[][] cases = { { 2, 2, 2, 1 }, { 3, 1, 3, 0 }, { 0, 0, 0, 0 } };
		for (final int[] c : cases) {
			launch();
			// The stored best is set before play, so the game-over board compares the new score
			// with it.
			PreferenceUtils.saveInt(mActivity, "easy_score", c[0]);
			playAndLose("mEasyPlusSprite", c[1]);
			assertEquals(c[2], PreferenceUtils.getInt(mActivity, "easy_score", -1));
			assertEquals(Integer.toString(c[2]), text("txtBoardHighScore"));
			assertEquals(Integer.toString(c[1]), text("txtBoardScore"));
			assertEquals(c[3], sprite("mNewScoreSprite").getAlpha(), 0);
			assertEquals(1, sprite("mEasyModeSprite").getAlpha(), 0);
		}
	}

	@Test
	public void eachModeKeepsItsOwnKeyAndLeaderboard() throws Exception {
		final String[] buttons = { "mEasyPlusSprite", "mNormalSprite", "mHardSprite" };
		final String[] keys = { "easy_score", "normal_score", "high_score" };
		final int[] leaderboards = { R.string.leaderboard_easy_score, R.string.leaderboard_normal_score, R.string.leaderboard_hard_score };
		for (int i = 0; i < buttons.length; i++) {
			launch();
			playAndLose(buttons[i], i + 1);
			for (int k = 0; k < keys.length; k++) {
				// Preferences persist across launch() calls within a test. After i = 1, for
				// example, "easy_score" is 1, "normal_score" is 2, and "high_score" is still
				// unset, so it reads as -1.
				assertEquals(k <= i ? k + 1 : -1, PreferenceUtils.getInt(mActivity, keys[k], -1));
			}
			tapOn(sprite("mLeaderBoardSprite"));
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith(mActivity.getString(leaderboards[i]) + ": "));
		}
	}

	@Test
	public void questionsFitTheMode() throws Exception {
		final String[] buttons = { "mEasyPlusSprite", "mEasyMinusSprite", "mNormalSprite", "mHardSprite" };
		final String[] operators = { "+", "-", "+-", "+-x" };
		for (int i = 0; i < buttons.length; i++) {
			launch();
			startGame(buttons[i]);
			// Collects each distinct operator seen over 30 answered questions; the checks below
			// require exactly the mode's set, e.g. "+-x" for hard.
			String seen = "";
			for (int n = 0; n < 30; n++) {
				final String[] question = question().split(" ");
				final int first = Integer.parseInt(question[0]);
				final int last = Integer.parseInt(question[2]);
				if (question[1].equals("x")) {
					// Multiplication operands stay between 1 and 9; addition and subtraction
					// operands stay between 0 and 18.
					assertTrue(first >= 1 && first <= 9 && last >= 1 && last <= 9);
				} else {
					assertTrue(first >= 0 && first <= 18 && last >= 0 && last <= 18);
				}
				if (!seen.contains(question[1])) {
					seen += question[1];
				}
				answer(true);
			}
			assertEquals(operators[i].length(), seen.length());
			for (final char operator : seen.toCharArray()) {
				assertTrue(operators[i].indexOf(operator) >= 0);
			}
		}
	}

	/** Taps a menu button (Easy first for the easy sub-modes) and waits for the game's buttons to slide in. */
	private void startGame(final String pButton) {
		idle(1100);
		// The easy sub-mode buttons only appear after the Easy sub-menu opens, which takes about
		// 600 ms.
		if (pButton.startsWith("mEasy")) {
			tapOn(sprite("mEasySprite"));
			idle(600);
		}
		tapOn(sprite(pButton));
		assertTrue(scene() instanceof StartScene);
		// Waits for the game's Right and Wrong buttons to slide in before anything taps them.
		idle(1100);
	}

	/** Plays pScore right judgements, then a wrong one, and waits for the results to settle. */
	private void playAndLose(final String pButton, final int pScore) {
		startGame(pButton);
		for (int i = 0; i < pScore; i++) {
			answer(true);
		}
		answer(false);
		assertTrue(scene() instanceof GameOverScene);
		// Leaves 2000 ms for the results board to settle, including the score count-up.
		idle(2000);
	}

	private void answer(final boolean pJudgeRightly) {
		tapOn(judgeButton(pJudgeRightly));
		// 200 ms lets the answer take effect, which may be a new question or a game over, before
		// the scene is read again.
		idle(200);
	}

	/** The Right or Wrong button that judges the shown question rightly (or not). */
	private Entity judgeButton(final boolean pJudgeRightly) {
		final String[] question = question().split(" ");
		final int first = Integer.parseInt(question[0]);
		final int last = Integer.parseInt(question[2]);
		// Recomputes the true result from the question text; any operator other than + or - is
		// treated as multiplication.
		final int result = question[1].equals("+") ? first + last : question[1].equals("-") ? first - last : first * last;
		final boolean shownIsRight = Integer.parseInt(text("txtResult").substring(2)) == result;
		// substring(2) strips the "= " prefix. For example, with "3 + 4" and "= 8", the shown
		// result is wrong, so judging rightly means tapping Wrong.
		return sprite(shownIsRight == pJudgeRightly ? "mRightSprite" : "mWrongSprite");
	}

	private String question() {
		return text("txtBoard");
	}

	private Scene scene() {
		return mActivity.getEngine().getScene();
	}

	private String text(final String pField) {
		// Text is trimmed because the shown strings may carry padding spaces.
		return ((Text) field(pField)).getText().toString().trim();
	}

	private Entity sprite(final String pField) {
		return (Entity) field(pField);
	}

	private Object field(final String pName) {
		try {
			// getDeclaredField searches only the current scene's own class, not its superclasses,
			// so fields must be declared in the scene class itself.
			final Field field = scene().getClass().getDeclaredField(pName);
			field.setAccessible(true);
			return field.get(scene());
		} catch (final ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static void assertAt(final Entity pEntity, final float pX, final float pY) {
		// Positions may be off by up to half a unit, which absorbs rounding at the end of a slide.
		assertEquals(pX, pEntity.getX(), 0.5f);
		assertEquals(pY, pEntity.getY(), 0.5f);
	}

	/** A finger down and up at the entity's centre, from camera units to the surface view's pixels. */
	private void tapOn(final Entity pEntity) {
		// The banner is added after the engine's view, so the first child of the content root is
		// the engine's surface.
		final View surface = ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0);
		// Aims at the entity's centre, scaled to pixels. For example, x 140 with width 200 gives
		// centre 240; on a surface 960 px wide that becomes 480 px.
		final float x = (pEntity.getX() + pEntity.getWidth() / 2) * surface.getWidth() / 480;
		final float y = (pEntity.getY() + pEntity.getHeight() / 2) * surface.getHeight() / 800;
		final long now = SystemClock.uptimeMillis();
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// Down and up share one time and place, so the scene sees a tap rather than a drag.
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static void idle(final long pMillis) {
		// Advances the looper clock and runs every task that falls due, including the engine's
		// repeated ticks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}
}
