/*
 * Plays whole rounds of MainActivity's hangman game through its views: picking a theme, drawing
 * words, guessing letters, winning, losing, hints, the pause menu and the back key. Before a theme
 * is picked, each test fixes the drawn word by storing three skipped word ids in shared
 * preferences. It then reads the board text, the resource id of the gallows drawable, the
 * counters, the sounds played, the vibration time, and the dialogs and toasts shown. Tests
 * configured with the pt qualifier get the Portuguese theme names and accented words.
 */
package com.renmevo.forca.tematica;

import static com.renmevo.forca.tematica.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {
	@Test
	public void pickingAThemeStartsAWordOfIt() {
		// With ids 73, 74 and 76 skipped, Capitals draws a two-word answer, shown as six and five
		// underscores with the space kept.
		MainActivity activity = playing(R.id.b_capitals, 73, 74, 76);

		assertEquals(View.GONE, activity.findViewById(R.id.rl_menu).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_game).getVisibility());
		assertEquals("Theme: Capitals", text(activity, R.id.tv_tema));
		assertEquals("______ _____", text(activity, R.id.textViewPalavraOculta));
		assertEquals(R.drawable.f0, gallows(activity));
		// Each keyboard key must be both shown and enabled at the start of a word.
		for (int key : MainActivity.KEYBOARD_BUTTONS) {
			assertTrue(activity.findViewById(key).isShown() && activity.findViewById(key).isEnabled());
		}
		assertEquals("0", text(activity, R.id.tv_v_acertos));
		assertEquals("0", text(activity, R.id.tv_v_erros));
		assertEquals("0", text(activity, R.id.tv_v_sequencia));
	}

	@Test
	public void theLastThreeWordsAreNotDrawnAgain() {
		Robolectric.setupActivity(MainActivity.class);
		List<String> drawn = new ArrayList<String>();
		for (int i = 0; i < 8; i++) {
			// Theme 18 is drawn eight times straight from the database adapter, keeping the first
			// entry of each draw. Every window of the last four draws must hold distinct words.
			// For i = 5 the window covers draws 2 to 5 and must give a set of 4, while the windows
			// for i = 0, 1 and 2 are shorter and must give 1, 2 and 3.
			drawn.add(ForcaComDicas.dbAdapter.retornaValorAleatorioPorTema(18)[0]);
			assertEquals(Math.min(i + 1, 4), new HashSet<String>(drawn.subList(Math.max(0, i - 3), i + 1)).size());
		}
	}

	@Test
	@Config(qualifiers = "pt")
	public void aPortugueseDeviceGetsPortugueseThemesAndWords() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals("Cidades", text(activity, R.id.b_cities));
		// With ids 25 to 27 skipped, Cities draws a word whose only C is a Ç, so guessing the
		// plain letter must reveal the accented form.
		skip(25, 26, 27);
		click(activity, R.id.b_cities);

		assertEquals("Tema: Cidades", text(activity, R.id.tv_tema));
		keys(activity, "C");
		assertEquals("______Ç_", text(activity, R.id.textViewPalavraOculta));
	}

	@Test
	@Config(qualifiers = "pt")
	public void aGuessShowsEveryAccentedFormAndAMissMovesTheGallows() {
		MainActivity activity = playing(R.id.b_cities, 26, 27, 28);

		// Guessing A uncovers both Ã and A on the board, and the pressed key is disabled.
		keys(activity, "A");
		assertEquals("_Ã_ _A___", text(activity, R.id.textViewPalavraOculta));
		assertFalse(activity.findViewById(R.id.btn_a).isEnabled());
		// X is a miss: the gallows moves to f1 and the device vibrates for 80 ms, but the hint
		// button is not animated yet.
		keys(activity, "X");
		assertEquals(R.drawable.f1, gallows(activity));
		assertEquals(80, vibrated(activity));
		assertNull(activity.findViewById(R.id.ib_dica).getAnimation());
		// Four more misses make five and reach f5, and by then the hint button is expected to be
		// animating.
		keys(activity, "BDEF");
		assertEquals(R.drawable.f5, gallows(activity));
		assertNotNull(activity.findViewById(R.id.ib_dica).getAnimation());
	}

	@Test
	public void aCompleteWordWinsAndItsDialogStartsANewWord() throws Exception {
		MainActivity activity = playingCivic();
		keys(activity, "CIV");

		assertEquals("CIVIC", text(activity, R.id.textViewPalavraOculta));
		assertEquals("1", text(activity, R.id.tv_v_acertos));
		assertEquals("1", text(activity, R.id.tv_v_sequencia));
		// After this single win, the fourth stored statistic is expected to read 1.
		assertEquals("1", ForcaComDicas.dbAdapter.retornaEstatistica()[3]);
		assertEquals(Long.valueOf(1), Games.Leaderboards.scores.get(activity.getString(R.string.leaderboard_bigger_winner)));
		assertTrue(sounds().wasResourcePlayed(R.raw.correct));
		// No dialog is shown until the one-second delay has passed.
		assertNull(ShadowDialog.getLatestDialog());

		Dialog dialog = dialogAfterDelay();
		assertEquals("You win!", ((TextView) dialog.findViewById(R.id.tv_win_lose)).getText().toString());
		dialog.findViewById(R.id.ib_new_word).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("Theme: Cars", text(activity, R.id.tv_tema));
		// New word keeps the Cars theme, and the board resets to six underscores.
		assertEquals("______", text(activity, R.id.textViewPalavraOculta));
	}

	@Test
	public void theSixthMissLosesAndItsDialogGoesBackToTheMenu() throws Exception {
		MainActivity activity = playingCivic();
		// C is a hit, then A, B, D, E, F and G are six misses, which lose the round and reveal the
		// whole word.
		keys(activity, "CABDEFG");

		TextView board = (TextView) activity.findViewById(R.id.textViewPalavraOculta);
		assertEquals("CIVIC", board.getText().toString());
		// Letter 0 must read opaque white, whether from a span or from the text colour, while the
		// unguessed letter 1 must read 0xFFF27D59.
		assertEquals(0xFFFFFFFF, colorAt(board, 0));
		assertEquals(0xFFF27D59, colorAt(board, 1));
		// The loss makes the erros counter read 1 and the streak 0; the lose sound plays and the
		// vibrator has run 200 ms.
		assertEquals("1", text(activity, R.id.tv_v_erros));
		assertEquals("0", text(activity, R.id.tv_v_sequencia));
		assertTrue(sounds().wasResourcePlayed(R.raw.lose));
		assertEquals(200, vibrated(activity));

		// A key pressed after the loss is disabled but changes nothing: the gallows stays at f6
		// and the erros count stays at 1.
		keys(activity, "H");
		assertFalse(activity.findViewById(R.id.btn_h).isEnabled());
		assertEquals(R.drawable.f6, gallows(activity));
		assertEquals("1", text(activity, R.id.tv_v_erros));

		Dialog dialog = dialogAfterDelay();
		assertEquals("You lose!", ((TextView) dialog.findViewById(R.id.tv_win_lose)).getText().toString());
		assertEquals(R.drawable.img_lose,
				shadowOf(((ImageView) dialog.findViewById(R.id.iv_win_lose)).getDrawable()).getCreatedFromResId());
		dialog.findViewById(R.id.ib_new_subject).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_menu).getVisibility());
	}

	/** The colour a letter of the board shows in. */
	private static int colorAt(TextView board, int index) {
		// getSpans looks at the single character from index to index + 1; if no colour span covers
		// it, the TextView's current text colour applies.
		ForegroundColorSpan[] spans = ((Spanned) board.getText()).getSpans(index, index + 1, ForegroundColorSpan.class);
		return spans.length > 0 ? spans[0].getForegroundColor() : board.getCurrentTextColor();
	}

	@Test
	public void theHintNamesTheThemeHintUnlessAllThemesAreDrawn() {
		MainActivity activity = playingCivic();
		click(activity, R.id.ib_dica);
		// The Cars hint is expected as a label and a value joined by space, colon, space.
		assertEquals("Maker : Honda", hint());

		// Back returns from the game to the menu, where b_all draws over all themes; that hint
		// must equal the activity's selected hint and have no " : " separator.
		activity.onBackPressed();
		click(activity, R.id.b_all);
		click(activity, R.id.ib_dica);
		assertEquals(activity.dicaSelecionada, hint());
		assertFalse(hint().contains(" : "));
	}

	private static String hint() {
		// The hint is read from the custom view of the latest toast, not from the toast's text.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_hint)).getText().toString();
	}

	@Test
	public void thePauseMenuContinuesStartsAWordOpensSettingsOrGoesBack() {
		MainActivity activity = playingCivic();
		// One miss is made first, so continuing can be seen to keep the gallows at f1 while a new
		// word resets it to f0.
		keys(activity, "X");

		Dialog menu = pause(activity);
		menu.findViewById(R.id.ib_continue).performClick();
		assertFalse(menu.isShowing());
		assertEquals(R.drawable.f1, gallows(activity));

		pause(activity).findViewById(R.id.ib_new_word).performClick();
		assertEquals("______", text(activity, R.id.textViewPalavraOculta));
		assertEquals(R.drawable.f0, gallows(activity));

		// Settings opens a dialog of its own, recognised here by its music button.
		pause(activity).findViewById(R.id.ib_settings).performClick();
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_music));

		pause(activity).findViewById(R.id.ib_new_subject).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_menu).getVisibility());
	}

	@Test
	public void backLeavesTheGameThenTheApp() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		click(activity, R.id.b_books);
		// The first back press only closes the game; the second finishes the activity.
		activity.onBackPressed();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_menu).getVisibility());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());

		// A launch intent with FLAG_ACTIVITY_BROUGHT_TO_FRONT is expected to finish the activity
		// during create.
		Intent again = new Intent(Intent.ACTION_MAIN).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		assertTrue(Robolectric.buildActivity(MainActivity.class, again).create().get().isFinishing());
	}
}
