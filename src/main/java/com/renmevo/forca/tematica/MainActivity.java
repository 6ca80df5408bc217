/*
 * Runs a themed hangman game in one activity that switches between a theme menu and a game screen.
 * A theme button's tag selects the theme. newGame then draws a random word and hint for it from
 * ForcaComDicas.dbAdapter and masks the word with underscores. Each keyboard press goes through
 * updateLetter, which reveals matching letters, advances the gallows image on a miss and ends the
 * round with a win or loss dialog. Results update the stored statistics, and after a win the first
 * statistic is queued in a one-score outbox that is submitted to a Play Games leaderboard once the
 * GoogleApiClient is connected. Sound, vibration and music switches are kept as strings in the
 * default SharedPreferences through static helpers, and an interstitial ad is offered every fourth
 * round.
 */
package com.renmevo.forca.tematica;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.Collator;
import java.util.List;
import java.util.Locale;

public class MainActivity extends Activity implements
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {

	/**
	 * Request code for the leaderboard screen; onActivityResult acts only on RC_SIGN_IN, so
	 * results returned under this code are ignored.
	 */
	private static final int RC_UNUSED = 5001;
	/**
	 * Request code given to the sign-in resolution; its result clears the resolving flags and
	 * reconnects on RESULT_OK.
	 */
	private static final int RC_SIGN_IN = 9001;

	ImageView iv;
	/**
	 * Word, hint name and hint text of the current round, set together by newGame from the
	 * three-element array returned for the theme.
	 */
	String palavraOculta, nomedicaSelecionada, dicaSelecionada;
	/**
	 * Upper-cased word with its spaces kept: the target that the displayed text is compared
	 * against to detect a win.
	 */
	String palavraOcultaFormatada;
	private RelativeLayout rl_game, rl_menu;
	InterstitialAd mInterstitialAd;
	/**
	 * Static so the static playSound can reach it; three streams let up to three samples overlap.
	 */
	private static SoundPool sp = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
	/**
	 * Sample ids returned by SoundPool.load, indexed by the id that callers pass to playSound.
	 */
	private static int[] soundIds = new int[3];
	static Vibrator vib;

	/**
	 * True while a sign-in resolution is running, so onConnectionFailed returns early instead of
	 * starting a second one.
	 */
	private boolean mResolvingConnectionFailure = false;
	/**
	 * Set when leaderboards are requested while signed out, so the next connection failure starts
	 * sign-in.
	 */
	private boolean mSignInClicked = false;
	/**
	 * Lets the first connection failure after launch start sign-in by itself; onConnectionFailed
	 * clears it, so later failures need a click.
	 */
	private boolean mAutoStartSignInFlow = true;

	private GoogleApiClient mGoogleApiClient;
	/**
	 * Theme chosen on the menu; themeId is -1 when the name matches no Tema.
	 */
	public static int themeId;
	public static String themeName;
	private FirebaseAnalytics mFirebaseAnalytics;
	final String TAG = "Hangman";
	List<Tema> temas;

	/**
	 * Assigned in onCreate and read by the static config, sound and vibration helpers.
	 */
	private static SharedPreferences prefs;

	/**
	 * Keyboard buttons
	 */
	static int[] KEYBOARD_BUTTONS = {
			R.id.btn_a, R.id.btn_b, R.id.btn_c, R.id.btn_d, R.id.btn_e, 
	        R.id.btn_f, R.id.btn_g, R.id.btn_h, R.id.btn_i, R.id.btn_j, 
	        R.id.btn_k, R.id.btn_l, R.id.btn_m, R.id.btn_n, R.id.btn_o,
	        R.id.btn_p, R.id.btn_q, R.id.btn_r, R.id.btn_s, R.id.btn_t, 
	        R.id.btn_u, R.id.btn_v, R.id.btn_w, R.id.btn_x, R.id.btn_y, 
	        R.id.btn_z, };

	/**
	 * Theme buttons; each view's tag holds the theme name that onClick passes on, matched
	 * case-insensitively against the Tema names.
	 */
	final int[] MY_BUTTONS_MENU = { R.id.b_all, R.id.b_albums, R.id.b_bands,
			R.id.b_tvseries, R.id.b_directors, R.id.b_movies, R.id.b_cars,
			R.id.b_cities, R.id.b_songs, R.id.b_capitals, R.id.b_countries,
			R.id.b_soccer_clubs, R.id.b_soccer_players, R.id.b_books,
			R.id.b_writers };

	/**
	 * Text views that receive the kgsecond font in onCreate.
	 */
	static int[] MY_TEXTVIEWS = { R.id.tv_acertos, R.id.tv_erros, R.id.tv_sequencia,
		R.id.textViewPalavraOculta, R.id.tv_tema, R.id.tv_v_acertos,
		R.id.tv_v_erros, R.id.tv_v_sequencia };

	/**
	 * Gallows images indexed by thumbIdSelec, the number of wrong guesses: 0 is the empty gallows
	 * and 6, the last entry, means the round is lost.
	 */
	static Integer[] thumbIds = { R.drawable.f0, R.drawable.f1, R.drawable.f2,
			R.drawable.f3, R.drawable.f4, R.drawable.f5, R.drawable.f6 };

	// ALTERAR NAS CONFIGS NOMES CORRESPODENTES
	public  enum Configs {
		/**
		 * The constant names act as SharedPreferences keys through toString.
		 */
		music,
		effects,
		vibration;
	}

	/**
	 * Set on a win or a loss; after that, key presses still disable the key and click, but they no
	 * longer reach updateLetter.
	 */
	boolean fimdejogo = false;
	int thumbIdSelec = 0;
	/**
	 * Rounds started since the last ad check; with jogadas_mostrar_ads at 4, the fourth newGame
	 * offers an ad and resets the count to 0.
	 */
	int num_jogadas = 0;
	final int jogadas_mostrar_ads = 4; // numero de jogadas para mostrar o ads

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//evitar q app execute mais de uma instancia
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			// Finishing here skips setContentView and every field set below, so this instance
			// never builds its screens.
			finish();
		} else {
			setContentView(R.layout.main_activity);
			mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

			// / INICIAR CONTROLE INTELIGENTE DE VIEWvisibles
			rl_game = (RelativeLayout) findViewById(R.id.rl_game);
			// Both layouts must be found before any click arrives, because onClick and
			// onBackPressed choose their branch by which one is visible.
			rl_menu = (RelativeLayout) findViewById(R.id.rl_menu);
			Typeface tf = Typeface.createFromAsset(getAssets(),
					"fonts/happyhell.ttf");
			((TextView) findViewById(R.id.tvSubject)).setTypeface(tf);
			tf = Typeface.createFromAsset(getAssets(), "fonts/kgsecond.ttf");
			// Theme buttons and letter keys all share this activity as their listener; onClick
			// tells them apart by the visible screen.
			for (int id : MY_BUTTONS_MENU) {
				findViewById(id).setOnClickListener(this);
				((TextView) findViewById(id)).setTypeface(tf);
			}
			for (int id : KEYBOARD_BUTTONS) {
				findViewById(id).setOnClickListener(this);
			}
			findViewById(R.id.ib_dica).setOnClickListener(this);
			findViewById(R.id.ib_menu).setOnClickListener(this);

			tf = Typeface.createFromAsset(getAssets(), "fonts/kgsecond.ttf");
			for (int id : MY_TEXTVIEWS) {
				((TextView) findViewById(id)).setTypeface(tf);
			}

			// INICIALIZANDO VARIAVEIS PARA ACHIEVEMENTS E LEADERBOARDS
			mGoogleApiClient = new GoogleApiClient.Builder(this)
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this).addApi(Games.API)
					.addScope(Games.SCOPE_GAMES).build();
			// obtem o idioma do sistema
			ForcaComDicas.idioma = Locale.getDefault().getLanguage();
			// Any language other than Portuguese falls back to English; for example, a device set
			// to "es" loads the themes stored under "en".
			if (!ForcaComDicas.idioma.equals("pt")) {
				ForcaComDicas.idioma = "en";
			}
			// Theme list for the chosen language; searchForIdTheme uses it to turn a theme name
			// into an id.
			temas = ForcaComDicas.dbAdapter.getAllTemas(ForcaComDicas.idioma);
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			// Positions in soundIds are the ids used by playSound: 0 lose, 1 click, 2 correct.
			// The pool is static, so an earlier instance's samples are unloaded before loading again.
			for (int soundId : soundIds) {
				sp.unload(soundId);
			}
			soundIds[0] = sp.load(this, R.raw.lose, 1);
			soundIds[1] = sp.load(this, R.raw.click, 1);
			soundIds[2] = sp.load(this, R.raw.correct, 1);

			vib = (Vibrator) this
					.getSystemService(Context.VIBRATOR_SERVICE);
			// The menu is the first screen shown, so its entry animations run here.
			updateUiMenu();
			// Create the interstitial.
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					// Loading again after each close keeps a fresh ad ready for the next display.
					requestNewInterstitial();
				}
			});
			// Create ad request.
			requestNewInterstitial();
		}
	}

	/**
	 * Starts loading asynchronously; displayInterstitial shows the ad only once isLoaded reports
	 * true.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();

		mInterstitialAd.loadAd(adRequest);
	}


	/**
	 * Replays the zoom on the theme buttons and the fade on the title each time the menu is shown.
	 */
	private void updateUiMenu() {
		Animation animFadein = AnimationUtils.loadAnimation(this, R.anim.fade_in);
	    Animation animZoomin = AnimationUtils.loadAnimation(this, R.anim.zoom_in);

		for (int id : MY_BUTTONS_MENU) {
			findViewById(id).startAnimation(animZoomin);
		}
		findViewById(R.id.tvSubject).startAnimation(animFadein);
	}

	@Override
	public void onClick(View view) {
		// esta na tela de menu
		if (rl_menu.getVisibility() == View.VISIBLE) {
			// On the menu every clickable view is a theme button, and its tag is the theme name.
			onStartGameRequested(view.getTag().toString());
		} else {
			//esta na tela de jogo
			ImageButton ibView = (ImageButton) view;
			// On the game screen the clicked view is the menu button, the hint button, or a letter
			// key whose tag is its letter.
			switch (ibView.getId()) {
			case R.id.ib_menu:
				playSound(1);
				showDialogMenu();
				break;
			case R.id.ib_dica:
				playSound(1);
				showToastTip();
				break;
			default:
				// Disabling the key first allows each letter to be guessed only once per round;
				// newGame enables all keys again.
				ibView.setEnabled(false);
				playSound(1);
				if (!fimdejogo) {
					updateLetter(ibView.getTag().toString());
				}
				break;
			}
		}
	}

	// //CONTROLA ALTERNANCIA ENTRE MENU INICIAL E TELA DE JOGO
	private void switchScreens() {
		// Entering the game always starts a new round; going back to the menu replays its
		// animations.
		if (rl_menu.getVisibility() == View.VISIBLE) {
			rl_menu.setVisibility(View.GONE);
			rl_game.setVisibility(View.VISIBLE);
			newGame();
		} else {
			rl_game.setVisibility(View.GONE);
			rl_menu.setVisibility(View.VISIBLE);
			updateUiMenu();
		}
	}

	private boolean isSignedIn() {
		return (mGoogleApiClient != null && mGoogleApiClient.isConnected());
	}

	@Override
	protected void onStart() {
		Log.d(TAG, "onStart()");
		super.onStart();
		// The outcome arrives in onConnected or onConnectionFailed.
		mGoogleApiClient.connect();
	}

	@Override
	protected void onStop() {
		Log.d(TAG, "onStop()");
		super.onStop();
		// Disconnects only a connected client; the next onStart connects again.
		if (mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}

	private void onStartGameRequested(String theme) {
    	// startGame must run first, because switchScreens calls newGame, which reads themeName and
    	// themeId.
    	startGame(theme);
		switchScreens();
	}

	/**
	 * Linear search where the first case-insensitive match wins, so "movies" finds a Tema named
	 * "Movies"; returns -1 when nothing matches.
	 */
	private  int searchForIdTheme(List<Tema> lista, String procuraTema) {
		for (Tema item : lista) {
			if (item.getTema().equalsIgnoreCase(procuraTema)) {
				return (int) item.getId();
			}
		}
		return -1;
	}

	private void onShowLeaderboardsRequested() {
		if (isSignedIn()) {
			startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent ( mGoogleApiClient),RC_UNUSED);
		} else {
			// While signed out, marks the click and connects so that a failure goes into sign-in
			// resolution; a later successful connection does not open the leaderboards by itself.
			mSignInClicked = true;
			mGoogleApiClient.connect();
		}
	}

	public void onGameDismiss() {
		// Used by the new-subject buttons of both dialogs to leave the game and return to the
		// menu.
		switchScreens();
	}

	void startGame(String selectedTheme) {
		themeName = selectedTheme;
		themeId = searchForIdTheme(temas, themeName);
		playSound(1);
	}

	public static void playSound(int id) {
		// Plays at full volume, priority 1, no loop and normal rate, and only when the effects
		// value equals "ON", which is also the default when the value is unset.
		if (prefs.getString(Configs.effects.toString(), "ON").equals("ON")) {
			sp.play(soundIds[id], 1.0f, 1.0f, 1, 0, 1.0f);
		}
	}

	public static void vibrate(int mili) {
		// mili is the duration in milliseconds, and the same rule applies with the vibration
		// preference.
		if (prefs.getString(Configs.vibration.toString(), "ON").equals("ON")) {
			vib.vibrate(mili);
		}
	}

	public static String getConfig(Configs keyConfig) {
		// Music defaults to OFF when it has never been saved; effects and vibration default to ON.
		switch (keyConfig) {
			case music:
				return prefs.getString(keyConfig.toString(), "OFF");
			default:
				return prefs.getString(keyConfig.toString(), "ON");
		}
	}

	public static void setConfig(Configs keyConfig, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(keyConfig.toString(), value);
		// apply writes to disk asynchronously, but the in-memory value changes at once, so a
		// getConfig right after this sees the new value.
		editor.apply();
	}

	AccomplishmentsOutbox mOutbox = new AccomplishmentsOutbox();

	/**
	 * Queues the score and tries to send it; while signed out, the score waits in mOutbox until
	 * onConnected.
	 */
	private void onEnteredScore(long score) {
		updateLeaderboards(score);
		pushAccomplishments();
	}

	/**
	 * Holds one pending score: -1 means nothing to send, and a newer score replaces one not yet
	 * sent.
	 */
	class AccomplishmentsOutbox {
		long mScore = -1;
		boolean isEmpty() {
			return mScore < 0 ;
		}
	}

	void pushAccomplishments() {
		if (isSignedIn()) {
			Games.Leaderboards.submitScore(mGoogleApiClient, getString(R.string.leaderboard_bigger_winner), mOutbox.mScore);
			// The outbox is cleared only after a submission; while signed out, the score stays for
			// onConnected.
			mOutbox.mScore = -1;
		}
	}

	void updateLeaderboards(long score) {
		mOutbox.mScore = score;
	}

	/**
	 * Called when an activity you launched exits, giving you the requestCode you started it with, 
	 * the resultCode it returned, and any additional data from it. The resultCode will be 
	 * {@link #RESULT_CANCELED} if the activity explicitly returned that, didn't return any result,
	 *  or crashed during its operation.
	 *
	 * @param requestCode The integer request code originally supplied to startActivityForResult(), 
	 *                       allowing you to identify who this result came from.
	 * @param responseCode The integer result code returned by the child activity through its setResult().
	 * @param intent An Intent, which can return result data to the caller (various data can be 
	 *                    attached to Intent "extras").
	 *
	 * @see #startActivityForResult
	 */
	// / chamado quando activity realiza algum retorno de acao
	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		if (requestCode == RC_SIGN_IN) {
			Log.d(TAG, "onActivityResult with requestCode == RC_SIGN_IN, responseCode="
							+ responseCode + ", intent=" + intent);
			// Both flags are cleared so the next failure is not stopped by the early return in
			// onConnectionFailed and does not start sign-in again without a click.
			mSignInClicked = false;
			mResolvingConnectionFailure = false;
			if (responseCode == RESULT_OK) {
				mGoogleApiClient.connect();
			} else {
				BaseGameUtils.showActivityResultError(this, requestCode,responseCode, R.string.signin_other_error);
			}
		}
	}

	private void displayInterstitial() {
	    // When no ad has loaded yet, nothing is shown, and newGame still resets its round counter.
	    if (mInterstitialAd.isLoaded()) {
	      mInterstitialAd.show();
	    }
	  }

	public void onResume() {
		super.onResume();

		// Music plays only while the activity is in the foreground; onPause stops the PlayAudio
		// service again.
		if (getConfig(Configs.music).equals(getString(R.string.on))) {
			playAudio();
		}
	}

	@Override
	public void onBackPressed() {
		// Back on the game screen returns to the menu; on the menu it uses the default behaviour.
		if (rl_game.getVisibility() == View.VISIBLE)
		{
			switchScreens();
		} else
		{
			super.onBackPressed();
		}
	}


	@Override
	public void onPause() {
		stopAudio();
		 super.onPause();
	}

	void playAudio() {
		Intent objIntent = new Intent(this, PlayAudio.class); // Executes based
																// on your
																// service
																// class
		startService(objIntent);
	}

	void stopAudio() {

		Intent objIntent = new Intent(this, PlayAudio.class); // Executes based
																// on your
																// service
																// class
		stopService(objIntent);
	}

	/**
	 * Reveals every position of the word that matches the letter, then checks for a win and, on a
	 * miss, advances the gallows until a loss; statistics, score and the end dialog follow from
	 * whichever outcome is reached.
	 */
	private void updateLetter(CharSequence letra) {
		boolean contemLetra = false;
		final Handler handler = new Handler();
		// PRIMARY strength ignores case and accents, so the key "A" matches "Á" or "Ã" in the
		// word.
		Collator collator = Collator.getInstance(new Locale("pt","BR"));
		collator.setStrength(Collator.PRIMARY);
		TextView tvPO = (TextView) findViewById(R.id.textViewPalavraOculta);

		for (int i = 0; i < palavraOculta.length(); i++) {
			if (collator.compare(palavraOculta.substring(i, i + 1), letra.toString()) == 0) {
				// For example, with the word "CAFÉ" shown as "____" and the letter "E", index 3
				// matches and the display becomes "___É", taking the accented character from the
				// word.
				tvPO.setText(replaceCharAt(tvPO.getText(), i, palavraOculta.charAt(i)));
				contemLetra = true;
			}
		}
		// The round is won when the display equals the target at primary strength; a correct guess
		// has set contemLetra, so the miss branch below does not run.
		if (collator.compare(palavraOcultaFormatada , tvPO.getText().toString()) == 0) {
			fimdejogo = true;
			ForcaComDicas.dbAdapter.atualizaEstatistica(1);
			// Index 0 of the statistics, the value shown as hits, becomes the leaderboard score.
			long vit = Long.valueOf(ForcaComDicas.dbAdapter.retornaEstatistica()[0]);
			onEnteredScore(vit);
			loadStatistics();

			playSound(2);
			// The Handler was created on the main thread during the click, so the dialog opens
			// there one second later.
			handler.postDelayed(new Runnable() {
				@Override public void run() {
					showDialogWinLose(false);
				}
			}, 1000);
		}
		if (!contemLetra) {
			// Each miss shows the next image: the fifth miss animates the hint button and the
			// sixth loses the round.
			thumbIdSelec = thumbIdSelec + 1;
			iv.setImageResource(thumbIds[thumbIdSelec]);
			if (thumbIdSelec == 5) { // faltando uma imagem da forca mostra dica
				Animation animTween = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tween);
				findViewById(R.id.ib_dica).startAnimation(animTween);
			} else if (thumbIdSelec == 6) {
				playSound(0);
				vibrate(200);
				// On a loss, letters still hidden as '_' are shown in the highlight colour, spaces
				// become &nbsp; so HTML keeps them, and letters already guessed are shown in
				// white.
				String destaqueErradas = "";
				for (int i = 0; i < palavraOcultaFormatada.length(); i++) {
					if (tvPO.getText().charAt(i) == '_') {
						destaqueErradas  = destaqueErradas + "<font color='#f27d59'>" + palavraOcultaFormatada.charAt(i) + "</font>";
					} else if (tvPO.getText().charAt(i) == ' ') {
						destaqueErradas = destaqueErradas + "&nbsp;";
					} else {
						destaqueErradas  = destaqueErradas + "<font color='white'>" + palavraOcultaFormatada.charAt(i) + "</font>";
					}
				}
				// SPANNABLE keeps the colour spans built by Html.fromHtml.
				tvPO.setText(Html.fromHtml(destaqueErradas) , TextView.BufferType.SPANNABLE);
				fimdejogo = true;
				// A loss records -1, where the win path records 1.
				ForcaComDicas.dbAdapter.atualizaEstatistica(-1);
				loadStatistics();
				handler.postDelayed(new Runnable() {
					@Override public void run() {
						try {
							showDialogWinLose(true);
						} catch (Exception e) {
						}
					}
				}, 1000);
			} else {
				// Misses before the fifth only get a short 80 ms vibration.
				vibrate(80);
			}
		}
	}

	/**
	 * saida true shows the loss image and text, and false keeps the layout's own content. The
	 * dialog cannot be cancelled, so the player leaves it through new word or new subject; the
	 * leaderboards button leaves it open.
	 */
	private void showDialogWinLose (Boolean saida) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.popup_win_lose);
		dialog.setCancelable(false);

		TextView tvWinLose = (TextView) dialog.findViewById(R.id.tv_win_lose);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/kgsecond.ttf");
		tvWinLose.setTypeface(tf);

		if (saida) {
			((ImageView) dialog.findViewById(R.id.iv_win_lose)).setImageResource(R.drawable.img_lose);
			tvWinLose.setText(R.string.you_lose);
		}

		final ImageButton ibNewWord = (ImageButton) dialog.findViewById(R.id.ib_new_word);
		final ImageButton ibNewSubject = (ImageButton) dialog.findViewById(R.id.ib_new_subject);
		final ImageButton ibLeaderBoards = (ImageButton) dialog.findViewById(R.id.ib_leaderboards);

		ibNewWord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				playSound(1);
				newGame();
			}
		});

		ibNewSubject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				playSound(1);
				onGameDismiss();
			}
		});

		ibLeaderBoards.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onShowLeaderboardsRequested();
			}
		});

		dialog.show();

	}
	/**
	 * Index 0 goes to hits, index 1 to misses and index 2 to the streak view.
	 */
	private void loadStatistics(){
		String[] estatistica = ForcaComDicas.dbAdapter.retornaEstatistica();
		TextView tv_v_acertos = (TextView) findViewById(R.id.tv_v_acertos);
		TextView tv_v_erros = (TextView) findViewById(R.id.tv_v_erros);
		TextView tv_v_sequencia = (TextView) findViewById(R.id.tv_v_sequencia);

		tv_v_acertos.setText(String.valueOf(estatistica[0]));
		tv_v_erros.setText(String.valueOf(estatistica[1]));
		tv_v_sequencia.setText(String.valueOf(estatistica[2]));
	}


	/**
	 * pos must lie inside s; the display has one character per character of the word, so every
	 * index from the loop in updateLetter fits.
	 */
	private String replaceCharAt(CharSequence s, int pos, char c) {
		StringBuilder buf = new StringBuilder(s);
		buf.setCharAt(pos, c);
		return buf.toString();
	}

	private void showToastTip() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.layout_toast_hint, (ViewGroup) findViewById(R.id.toast_layout_root));

		String dica;
		// With the hint name "Genre" and the hint "Comedy", the toast reads "Genre : Comedy"; an
		// empty name shows only the hint.
		if (!nomedicaSelecionada.equals("")) {
			dica = nomedicaSelecionada + " : " + dicaSelecionada;
		} else {
			dica = dicaSelecionada;
		}

		TextView tvHint = (TextView) layout.findViewById(R.id.tv_hint);
		tvHint.setText(dica);

		Toast toast = new Toast(getApplicationContext());
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * Pause dialog, left cancelable: continue only dismisses it, while settings dismisses it
	 * before opening the settings dialog.
	 */
	private void showDialogMenu() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.popup_pause);

		TextView tvPaused = (TextView) dialog.findViewById(R.id.tv_paused);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/kgsecond.ttf");
		tvPaused.setTypeface(tf);

		final ImageButton ibContinue = (ImageButton) dialog.findViewById(R.id.ib_continue);
		final ImageButton ibNewWord = (ImageButton) dialog.findViewById(R.id.ib_new_word);
		final ImageButton ibNewSubject = (ImageButton) dialog.findViewById(R.id.ib_new_subject);
		final ImageButton ibSettings = (ImageButton) dialog.findViewById(R.id.ib_settings);
		final ImageButton ibLeaderBoards = (ImageButton) dialog.findViewById(R.id.ib_leaderboards);

		ibContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				playSound(1);
			}
		});

		ibNewWord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				playSound(1);
				newGame();
			}
		});

		ibNewSubject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				playSound(1);
				onGameDismiss();
			}
		});

		ibSettings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				playSound(1);
				showDialogSettings();
			}
		});

		ibLeaderBoards.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onShowLeaderboardsRequested();
			}
		});

		dialog.show();
	}
	
	/**
	 * Each switch shows its stored value; a press flips between the R.string.on and R.string.off
	 * texts, saves that text and uses it as the new label.
	 */
	private void showDialogSettings() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.popup_settings);

		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/kgsecond.ttf");
		((TextView) dialog.findViewById(R.id.tv_settings)).setTypeface(tf);
		((TextView) dialog.findViewById(R.id.tv_music)).setTypeface(tf);
		((TextView) dialog.findViewById(R.id.tv_effects)).setTypeface(tf);
		((TextView) dialog.findViewById(R.id.tv_vibration)).setTypeface(tf);

		final Button btnMusic = (Button) dialog.findViewById(R.id.btn_music);
		final Button btnEffects = (Button) dialog.findViewById(R.id.btn_effects);
		final Button btnVibration = (Button) dialog.findViewById(R.id.btn_vibration);
		final Button btnClose = (Button) dialog.findViewById(R.id.btn_close);

		btnMusic.setTypeface(tf);
		btnEffects.setTypeface(tf);
		btnVibration.setTypeface(tf);
		btnClose.setTypeface(tf);

		btnMusic.setText(getConfig(Configs.music));
		btnEffects.setText(getConfig(Configs.effects));
		btnVibration.setText(getConfig(Configs.vibration));

		btnMusic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playSound(1);
				// The music switch also starts or stops the PlayAudio service at once, so the
				// audio follows the saved value.
				if (getConfig(Configs.music).equals(getString(R.string.on))) {
					((Button) v).setText(getString(R.string.off));
					setConfig(Configs.music, getString(R.string.off));
					stopAudio();
				} else {
					((Button) v).setText(getString(R.string.on));
					setConfig(Configs.music, getString(R.string.on));
					playAudio();
				}
			}
		});

		btnEffects.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click is played only when switching effects on, after the value is saved, so
				// turning them off stays silent.
				if (getConfig(Configs.effects).equals(getString(R.string.on))) {
					((Button) v).setText(getString(R.string.off));
					setConfig(Configs.effects, getString(R.string.off));
				} else {
					((Button) v).setText(getString(R.string.on));
					setConfig(Configs.effects, getString(R.string.on));
					playSound(1);
				}
			}
		});

		btnVibration.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click plays before the change; switching vibration on then confirms it with
				// an 80 ms vibration.
				playSound(1);
				if (getConfig(Configs.vibration).equals(getString(R.string.on))) {
					((Button) v).setText(getString(R.string.off));
					setConfig(Configs.vibration, getString(R.string.off));
				} else {
					((Button) v).setText(getString(R.string.on));
					setConfig(Configs.vibration, getString(R.string.on));
					vibrate(80);
				}
			}
		});

		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playSound(1);
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	@SuppressLint("DefaultLocale")
	private void newGame() {

		// Resets the round: statistics, theme label, a new word and hint, gallows image 0, masked
		// text and keys, then the ad counter.
		loadStatistics();
		//pegando textviews selecionados
		TextView tvPalavraOculta = (TextView) findViewById(R.id.textViewPalavraOculta);
		TextView tvTema = (TextView) findViewById(R.id.tv_tema);
		//iniciando tema selecionado
		tvTema.setText(getString(R.string.Tema) + ": " + themeName);		
		// Element 0 is the word, element 1 the hint name (empty when there is none) and element 2
		// the hint text.
		String[] palavraDicaSelecionadas = ForcaComDicas.dbAdapter.retornaValorAleatorioPorTema(themeId);

		palavraOculta = palavraDicaSelecionadas[0];
		nomedicaSelecionada = palavraDicaSelecionadas[1];
		dicaSelecionada = palavraDicaSelecionadas[2];

		palavraOcultaFormatada = "";
		// Upper-cased before masking, so the display and the target share the same case.
		palavraOculta = palavraOculta.toUpperCase();

		tvPalavraOculta.setText("");
		//iniciando imageview
		thumbIdSelec = 0;
		iv = (ImageView) findViewById(R.id.iv_forca);
		iv.setImageResource(thumbIds[thumbIdSelec]);

		fimdejogo = false;
		// For example, "RIO DE JANEIRO" is shown as "___ __ _______", and the target keeps the
		// same spaces, so the lengths match.
		for (int i = 0; i < palavraOculta.length(); i++) {
			if (palavraOculta.charAt(i) != ' ') {
				tvPalavraOculta.append("_");
				palavraOcultaFormatada += palavraOculta.charAt(i);
			} else {
				tvPalavraOculta.append(" ");
				palavraOcultaFormatada += " ";
			}
		}
		Animation animZoomin = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_keys);
		// Every key is shown, animated and enabled again, undoing the keys disabled in the
		// previous round.
		for (int id : KEYBOARD_BUTTONS) {
			findViewById(id).setVisibility(View.VISIBLE);
			findViewById(id).startAnimation(animZoomin);
			findViewById(id).setEnabled(true);
		}
		
		//incremento de numero de jogadas para mostrar ads
		this.num_jogadas++;
		//verifica se e hora de mostrar ads
		if (this.num_jogadas % jogadas_mostrar_ads == 0 ){
		   // The count runs 1, 2, 3 and reaches 4, the ad is offered and the count goes back to 0.
		   displayInterstitial();
		   this.num_jogadas = 0;
		}		
	}

	/**
	 * Called to signify the successful completion of the connection process.
	 * @param connectionHint Information about the connection; Bundle containing data
	 *                       for the app to use when reconnecting, such as a trace ID,
	 *                       or null if no such information is available.
	 */
	@Override
	public void onConnected(Bundle connectionHint) {
		Log.d(TAG, "onConnected(): connected to Google APIs");
		// A score queued while signed out is submitted now, and the player is told about it.
		if (!mOutbox.isEmpty()) {
			pushAccomplishments();
			Toast.makeText(this, getString(R.string.your_progress_will_be_uploaded), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Called to signify a delayed disconnection from the GoogleApiClient.
	 * {@link GoogleApiClient}. Following a call to this method GoogleApiClient will attempt
	 * to reconnect. <p/> Any GoogleApiClient calls made until {@link #onConnected(Bundle)} is
	 * called back may not succeed.
	 */
	@Override
	public void onConnectionSuspended(int i) {
		Log.d(TAG, "onConnectionSuspended(): attempting to connect");
		// Tries to reconnect at once after the connection is suspended.
		mGoogleApiClient.connect();
	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult result) {
		Log.d(TAG, "onConnectionFailed(): attempting to resolve");
		// A resolution is already showing, so this failure is ignored until onActivityResult
		// clears the flag.
		if (mResolvingConnectionFailure) {
			Log.d(TAG, "onConnectionFailed(): already resolving");
			return;
		}
		// Resolution runs only on the first automatic attempt or after a click; both flags are
		// cleared first, so a repeated failure does not loop back into sign-in.
		if (mSignInClicked || mAutoStartSignInFlow) {
			mAutoStartSignInFlow = false;
			mSignInClicked = false;
			mResolvingConnectionFailure = BaseGameUtils.resolveConnectionFailure(this,
					mGoogleApiClient, result, RC_SIGN_IN, getString(R.string.signin_other_error));
		}

	}
}
