/*
 * A libGDX Game that serves as the shared hub for the app: it creates and caches screens, texture
 * atlases, click sounds, water shaders, fonts, the text bundle and the GameHandler on first
 * request, and screens reach them through this object. Startup runs once through create, which
 * resize calls if the framework has not, after which resize shows the basic screen and installs
 * the input processor. render forwards to the current screen and polls the platform every few
 * seconds. Platform services such as language, settings, sign-in, achievements, leaderboards and
 * ads all go through the ActionResolver passed to the constructor, and campaign starts remember
 * the last campaign and level so they can be replayed or advanced.
 */
package com.telvalor.skuskaC;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.I18NBundle;
import com.telvalor.skuskaC.domain.LeftSlider;
import com.telvalor.skuskaC.enums.Achievements;
import com.telvalor.skuskaC.enums.Leaderboards;
import com.telvalor.skuskaC.enums.LevelManager;
import com.telvalor.skuskaC.enums.TextCoords;
import com.telvalor.skuskaC.game.GameHandler;
import com.telvalor.skuskaC.screens.AbstractScreen;
import com.telvalor.skuskaC.screens.BasicScreen;
import com.telvalor.skuskaC.screens.CampaignOrSingleScreen;
import com.telvalor.skuskaC.screens.CampaignScreen;
import com.telvalor.skuskaC.screens.MenuScreen;
import com.telvalor.skuskaC.screens.PauseScreen;
import com.telvalor.skuskaC.screens.ScoreScreen;
import com.telvalor.skuskaC.screens.WaitingScreen;
import com.telvalor.skuskaC.services.ActionResolver;
import com.telvalor.skuskaC.services.DatabaseHelper;
import com.telvalor.skuskaC.services.FontManager;
import com.telvalor.skuskaC.services.ScreenManager;
import com.telvalor.skuskaC.utils.MyInputProcessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GdxTapDrag extends Game {
	public static final String LOG = GdxTapDrag.class.getSimpleName();
	/**
	 * Guards create so it runs its body once even though both the framework and resize may call
	 * it; a second call only logs and returns.
	 */
	public boolean created_ = false;
	public FPSLogger fpsLogger;
	/**
	 * The session counter only ever grows, while the interstitial counter is reset to zero by
	 * interstitialShowed.
	 */
	public int played_games_at_this_session, played_games_since_interstitial_showed;
	/**
	 * Static, rebuilt in create and set to null in dispose.
	 */
	public static AssetManager assetManager;
	public DatabaseHelper databaseHelper_;
	/**
	 * Static, so the bundle and its locale are fixed by the first getBundle call and reused
	 * afterwards.
	 */
	public static I18NBundle bundle_;
	public ActionResolver actionResolver;
	public GameHandler gameHandler_;
	public FontManager fontManager_;
	public Screen basicScreen, menuScreen, pauseScreen, campaignOrSingleScreen_;
	public List<Screen> campaignScreens_;
	public ScoreScreen scoreScreen;
	public WaitingScreen waitingScreen;
	public TextCoords text_coords_;
	public Sound normal_click_, special_click_;
	/**
	 * Static playback volume, set in create to 1 when sound is enabled and 0 otherwise, and passed
	 * to Sound.play.
	 */
	public static float VOLUME;
	public TextureAtlas generalTextureAtlas_, gameTextureAtlas_;
	public ShaderProgram waterShaderRed_, waterShaderBlue_;
	public FrameBuffer frameBuffer_;
	/**
	 * Seconds accumulated in render, reset once they pass 8.
	 */
	public float timeSinceLastCheckedInvitations_ = 0F;
	/**
	 * Written only when a campaign game actually starts, so again and next replay the last started
	 * level.
	 */
	public int lastCampaign_, lastSelectedLevel_;
	/**
	 * Holds "none", "achievements" or "rankings"; onSignInSucceeded reads it to decide which view
	 * to open after sign-in.
	 */
	public String lastClickedGooglePlayButton_;

	public GdxTapDrag(ActionResolver actionResolver) {
		super();
		this.actionResolver = actionResolver;
		// Starting at "none" means a sign-in success opens neither achievements nor rankings until
		// a button has been recorded.
		lastClickedGooglePlayButton_ = "none";
	}

	public static final Color getDefaultColor() {
		// Builds a fresh Color each call from the components 1, about 0.898 and about 0.357, so
		// callers can change it without affecting others.
		return new Color(255 / 255f, 229 / 255f, 91 / 255f, 1);
	}

	public static void log(String tag, float... values) {
		// Joins the values with "; " after each, so log("t", 1f, 2.5f) logs "1.0; 2.5; ", and an
		// empty call logs an empty message.
		String message = "";
		for (float f : values) {
			message += f + "; ";
		}
		Gdx.app.log(tag, message);
	}

	public static void log(String tag, boolean... values) {
		String message = "";
		for (boolean f : values) {
			message += f + "; ";
		}
		Gdx.app.log(tag, message);
	}

	public I18NBundle getBundle() {
		// Built on first use from the internal i18n/MyBundle files with the locale chosen by
		// getLanguage.
		if (bundle_ == null) {
			bundle_ = I18NBundle.createBundle(Gdx.files.internal("i18n/MyBundle"),
					new Locale(getLanguage()));
		}
		return bundle_;
	}

	public String getLanguage() {
		// A null platform language falls back to English.
		String language = getActionResolver().getLanguage();
		if (language == null) {
			language = "en";
		}
		// The country only matters for Chinese, where it picks between the two Chinese bundles,
		// for example "zh" with "hk" gives "zh_HK" and "zh" with "CN" gives "zh_CN".
		String country = getActionResolver().getCountry();
		// Hebrew is mapped to "iw", the code Java's Locale uses for it; "sc" is served by Italian
		// and "gl" or "ca" by Spanish.
		if (language.equals("he")) {
			language = "iw";
		} else if (language.equals("sc")) {
			language = "it";
		} else if (language.equals("gl") || language.equals("ca")) {
			language = "es";
		} else if (language.equals("zh")) {
			if (country.equals("TW") || country.equals("tw") || country.equals("HK") || country.equals("hk")) {
				language = "zh_HK";
			} else {
				language = "zh_CN";
			}
		}
		Gdx.app.log("language", language);
		return language;
	}

	public GameHandler getGameHandler() {
		if (gameHandler_ == null) {
			gameHandler_ = new GameHandler(this);
		}
		return gameHandler_;
	}

	/**
	 * Each screen getter creates its screen on the first call and returns that same instance
	 * later, so a screen keeps its state between visits.
	 */
	public Screen getBasicScreen() {
		if (basicScreen == null) {
			basicScreen = new BasicScreen(this);
		}
		return basicScreen;
	}

	public WaitingScreen getWaitingScreen() {
		if (waitingScreen == null) {
			waitingScreen = new WaitingScreen(this);
		}
		return waitingScreen;
	}

	public Screen getMenuScreen() {
		if (menuScreen == null) {
			menuScreen = new MenuScreen(this);
		}
		return menuScreen;
	}

	public Screen getPauseScreen() {
		if (pauseScreen == null) {
			pauseScreen = new PauseScreen(this);
		}
		return pauseScreen;
	}

	public ScoreScreen getScoreScreen() {
		if (scoreScreen == null) {
			scoreScreen = new ScoreScreen(this);
		}
		return scoreScreen;
	}

	public TextCoords getTextCoords() {
		if (text_coords_ == null) {
			text_coords_ = new TextCoords(this);
		}
		return text_coords_;
	}

	public ActionResolver getActionResolver() {
		return actionResolver;
	}

	@Override
	public void create() {
		// With the level at errors only, info messages from Gdx.app.log, including the one on the
		// next line, are not shown.
		Gdx.app.setLogLevel(Application.LOG_ERROR);
		Gdx.app.log(LOG, "Creating game");
		if (created_) {
			return;
		}
		created_ = true;
		// Text coordinates and level data are loaded before anything else in create.
		TextCoords.init(getLanguage());
		LevelManager.load();

		fpsLogger = new FPSLogger();
		played_games_since_interstitial_showed = 0;
		played_games_at_this_session = 0;

		assetManager = new AssetManager();
		assetManager.clear();
		new ScreenManager(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()); // instancializovanie
																				// singletona
		if (getActionResolver().isSoundEnabled()) {
			VOLUME = 1F;
		} else {
			VOLUME = 0F;
		}

		// Calling these getters forces the two sounds and the game atlas to load during create
		// instead of on first use.
		getNormalClick();
		getSpecialClick();
		getGameHandler().getAtlas();

		// A stored value of 0 is treated as unset and replaced with the fixed value 96.
		if (actionResolver.getVersionAtTimeOfInstallation() == 0) {
			actionResolver.setVersionAtTimeOfInstallation(96);
		}

		if (actionResolver.isNoAds()) {
			actionResolver.turnOffAds();
		}
	}

	public final void setInputProcessors() {
		Gdx.input.setInputProcessor(new MyInputProcessor(this));
		// Catching BACK makes the back key go to MyInputProcessor instead of leaving the app.
		Gdx.input.setCatchKey(Keys.BACK, true);
	}

	@Override
	public void dispose() {
		// Game.dispose hides the current screen before the resources below are released.
		super.dispose();
		Gdx.app.log(LOG, "Disposing game");
		if (assetManager != null) {
			assetManager.dispose();
		}
		// The static reference is cleared so a later create starts with a new manager.
		assetManager = null;
		disposeTexts();

		if (databaseHelper_ != null) {
			databaseHelper_.dispose();
		}

	}

	public final void disposeTexts() {}

	public TextureAtlas getGeneralTextureAtlas() {
		if (generalTextureAtlas_ == null) {
			generalTextureAtlas_ = new TextureAtlas("image-atlases/general_things/pages-info.atlas");
		}
		return generalTextureAtlas_;
	}

	public TextureAtlas getGameAtlas() {
		if (gameTextureAtlas_ == null) {
			gameTextureAtlas_ = new TextureAtlas("image-atlases/game/pages-info.atlas");
			// Linear filtering is set once, when the game atlas is first loaded; the general atlas
			// keeps its default filtering.
			for (Texture t : gameTextureAtlas_.getTextures()) {
				t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
		}

		return gameTextureAtlas_;
	}

	@Override
	public void render() {
		super.render();

		timeSinceLastCheckedInvitations_ += Gdx.graphics.getDeltaTime();
		// Every time more than 8 seconds have passed, and only while signed in, the platform
		// network check is called; its result is not used here.
		if (timeSinceLastCheckedInvitations_ > 8) {
			timeSinceLastCheckedInvitations_ = 0;
			if (actionResolver.isSignIn()) {
				actionResolver.isNetworkAvailable();
			}
		}

	}

	@Override
	public void resize(int width, int height) {
		// Resize can arrive before create, so create is run first to make sure resources exist.
		if (!created_) {
			create();
		}
		super.resize(width, height);
		Gdx.app.log(LOG, "Resizing game to: " + width + " x " + height);
		// The basic screen is shown only when no screen is set yet, while the input processor is
		// reinstalled on every resize.
		if (super.getScreen() == null) {
			setScreen(getBasicScreen());
		}

		setInputProcessors();
	}

	@Override
	public void pause() {
		super.pause();
		Gdx.app.log(LOG, "Pausing game");
	}

	@Override
	public void resume() {
		super.resume();
		Gdx.app.log(LOG, "Resuming game");
	}

	@Override
	public void setScreen(Screen screen) {
		super.setScreen(screen);
		Gdx.app.log(LOG, "Setting screen: " + screen.getClass().getSimpleName());
	}

	/**
	 * A non-null program is reused as given; a failed compile is only logged and the program is
	 * still returned, so callers must check isCompiled themselves.
	 */
	public final ShaderProgram initializeShader(ShaderProgram shader_program, String vertex_shader_path, String fragment_shader_path) {
		if (shader_program == null) {
			shader_program = new ShaderProgram(
					Gdx.files.internal(vertex_shader_path),
					Gdx.files.internal(fragment_shader_path));
		}
		if (!shader_program.isCompiled()) {
			Gdx.app.error("fontShader", "compilation failed:\n" + shader_program.getLog());
		}
		return shader_program;
	}

	public void startNewGame() {
		boolean isSingle = getActionResolver().isSingle();
		int pocet = getPocet();
		boolean isRandom = getActionResolver().isRandom();
		boolean isInvisible = getActionResolver().isInvisible();

		// Uses gameHandler_ directly, so create, which builds it through getGameHandler, must have
		// run first.
		gameHandler_.startNewGame(isSingle, pocet, isInvisible, isRandom, true);

	}

	public int getPocet() {
		// Converts the stored slider value to a count through LeftSlider.countPoints with 51 and a
		// pow2In curve.
		return LeftSlider.countPoints(getActionResolver().getPocet(), 51.0F,
				Interpolation.pow2In);
	}

	public final Sound getNormalClick() {
		if (normal_click_ == null) {
			normal_click_ = Gdx.audio.newSound(Gdx.files.internal("sounds/normal_click.wav"));
		}
		return normal_click_;
	}

	public final Sound getSpecialClick() {
		if (special_click_ == null) {
			special_click_ = Gdx.audio.newSound(Gdx.files.internal("sounds/click5.wav"));
		}
		return special_click_;
	}

	public void playNormalClick() {
		getNormalClick().play(VOLUME);
	}

	public FontManager getFontManager() {
		if (fontManager_ == null) {
			fontManager_ = new FontManager(getLanguage(), this);
		}
		return fontManager_;
	}

	public void aktualizujTexty() {
		getScoreScreen().aktualizujText();
	}

	public ShaderProgram getRedWaterShader() {
		if (waterShaderRed_ == null) {
			// The field is null whenever this branch runs, so initializeShader always compiles a
			// new program here.
			waterShaderRed_ = initializeShader(waterShaderRed_, "shaders/water.vert", "shaders/water_red.frag");
		}
		return waterShaderRed_;
	}

	public ShaderProgram getBlueWaterShader() {
		if (waterShaderBlue_ == null) {
			waterShaderBlue_ = initializeShader(waterShaderBlue_, "shaders/water.vert", "shaders/water_blue.frag");
		}
		return waterShaderBlue_;
	}

	public int getPlayedGamesAtThisSession() {
		return played_games_at_this_session;
	}

	public void incrementPlayedGamesAtThisSession() {
		played_games_at_this_session++;
	}

	public int getPlayedGamesSinceInterstitialShowed() {
		return played_games_since_interstitial_showed;
	}

	public void incrementPlayedGamesSinceInterstitialShowed() {
		played_games_since_interstitial_showed++;
	}

	public void interstitialShowed() {
		played_games_since_interstitial_showed = 0;
	}

	public void update() {
		// Forwards update only when the current screen is an AbstractScreen; otherwise it does
		// nothing.
		if (getScreen() instanceof AbstractScreen) {
			((AbstractScreen) getScreen()).update();
		}
	}

	public Screen getCampaignOrSingleScreen() {
		if (campaignOrSingleScreen_ == null) {
			campaignOrSingleScreen_ = new CampaignOrSingleScreen(this);
		}
		return campaignOrSingleScreen_;
	}

	public Screen getCampaignScreen(int campaign_number) {
		// Both campaign screens, numbered 1 and 2, are built together on the first call.
		if (campaignScreens_ == null) {
			campaignScreens_ = new ArrayList<Screen>();
			for (int i = 1; i <= 2; i++) {
				campaignScreens_.add(new CampaignScreen(this, i));
			}
		}

		// campaign_number is 1-based, so 1 maps to index 0; numbers outside 1 to 2 throw
		// IndexOutOfBoundsException.
		return campaignScreens_.get(campaign_number - 1);
	}

	public void startNewCampaignGame(int campaign, int selected_level) {
		boolean isSingle = getActionResolver().isSingle();
		int pocet = getPocet();
		boolean isInvisible = getActionResolver().isInvisible();
		int passed_levels = retrieveNumberOfPassedLevelsForCampaign(campaign);
		Gdx.app.log("test", selected_level + " " + passed_levels);
		// A level may start only if its 0-based index does not exceed the count of passed levels;
		// with 3 passed, indexes 0 to 3 start and the handler receives level 4 for index 3.
		// Otherwise nothing happens and the remembered campaign and level keep their old values.
		if (selected_level <= passed_levels) {
			lastCampaign_ = campaign;
			lastSelectedLevel_ = selected_level;
			gameHandler_.startNewGame(isSingle, pocet, isInvisible, true, true, selected_level + 1, campaign, null);
		}
	}

	public int retrieveNumberOfPassedLevelsForCampaign(int campaign) {
		return getActionResolver().getNumberOfPassedLevels("campaign", campaign);
	}

	public void againCampaignGame() {
		startNewCampaignGame(lastCampaign_, lastSelectedLevel_);
	}

	public void nextCampaignGame() {
		// The next level is still subject to the passed-levels check, so it starts only once the
		// current one has been passed.
		startNewCampaignGame(lastCampaign_, lastSelectedLevel_ + 1);
	}

	/**
	 * Returns the 1-based level number, matching the value startNewCampaignGame passes to the
	 * handler.
	 */
	public int getSelectedLastLevels() {
		return lastSelectedLevel_ + 1;
	}

	public void displayLastShownCampaignScreen() {
		setScreen(getCampaignScreen(getActionResolver().getLastShownCampaignScreenNumber()));
	}

	public void onSignInFailed() {
		// Resetting the button keeps a later successful sign-in from opening a stale view.
		lastClickedGooglePlayButton_ = "none";
		dismissWaitingScreen();
		getActionResolver().setUserProperty("GPGS", "not_signed_in");
	}

	public void setLastClickedGooglePlayButton(String button) {
		lastClickedGooglePlayButton_ = button;
	}

	public void onSignInSucceeded() {
		// The first-time check must run before alreadySignedInOnce marks the account, or the event
		// would never be sent.
		if (!getActionResolver().isAlreadySignedInOnce()) {
			getActionResolver().sendGAEvent("GPGS", "User Signed In First Time");
		}
		getActionResolver().setUserProperty("GPGS", "signed_in");
		getActionResolver().alreadySignedInOnce();
		checkAchievements();
		// The recorded button is consumed and reset before its view is shown.
		if ("achievements".equals(lastClickedGooglePlayButton_)) {
			lastClickedGooglePlayButton_ = "none";
			getActionResolver().showAchievements();
		} else if ("rankings".equals(lastClickedGooglePlayButton_)) {
			lastClickedGooglePlayButton_ = "none";
			getActionResolver().showRankings();
		}

	}

	public void checkAchievements() {
		if (getActionResolver().isSignIn()) {
			int passed_levels_campaigns = 0;
			int finished_campaigns = 0;
			// Sums passed levels over campaigns 1 and 2 and counts a campaign as finished only at
			// exactly 15; for example 15 and 7 give 22 passed levels and 1 finished campaign.
			for (int i = 1; i <= 2; i++) {
				passed_levels_campaigns += getActionResolver().getNumberOfPassedLevels("campaign", i);
				finished_campaigns += (getActionResolver().getNumberOfPassedLevels("campaign", i) == 15) ? 1 : 0;
			}
			int played_multiplayer_games = getActionResolver().getNumberOfPlayedMultiplayerGames();
			int total_passed_levels = passed_levels_campaigns;
			getActionResolver().setIncrementalAchievement(
					Achievements.FINISH_EASY_CAMPAIGN,
					getActionResolver().getNumberOfPassedLevels("campaign", 1),
					15);
			getActionResolver().setIncrementalAchievement(
					Achievements.PASS_FIRST_TEN_MEDIUM_LEVELS,
					getActionResolver().getNumberOfPassedLevels("campaign", 2),
					10);
			getActionResolver().setIncrementalAchievement(
					Achievements.FINISH_MEDIUM_CAMPAIGN,
					getActionResolver().getNumberOfPassedLevels("campaign", 2),
					15);
			getActionResolver().setIncrementalAchievement(
					Achievements.FINISH_TEN_MULTIPLAYER_GAMES,
					played_multiplayer_games,
					10);
			getActionResolver().setIncrementalAchievement(
					Achievements.FINISH_AT_LEAST_15_LEVELS,
					total_passed_levels,
					15);
			// leaderboards
			int sent_levels = getActionResolver().getLastSentLevelsCount();
			// Leaderboards are updated only when the new total is greater than the last count
			// sent.
			if (sent_levels < total_passed_levels) {
				getActionResolver().updateLeaderboards(Leaderboards.LEVELS, total_passed_levels);
			}
			int sent_campaigns = getActionResolver().getLastSentCampaignsCount();
			if (sent_campaigns < finished_campaigns) {
				getActionResolver().updateLeaderboards(Leaderboards.CAMPAIGNS,
						finished_campaigns);
			}
		}

	}

	public FrameBuffer getMeFrameBuffer(int width, int height) {
		// The buffer is rebuilt when the requested size changes, disposing the old one first; for
		// example asking for 800x480 and then 1024x600 frees the first and creates the second, and
		// every caller shares the same buffer.
		if (frameBuffer_ == null || frameBuffer_.getWidth() != width || frameBuffer_.getHeight() != height) {
			if (frameBuffer_ != null) {
				frameBuffer_.dispose();
			}
			frameBuffer_ = new FrameBuffer(Pixmap.Format.RGBA8888, width, height, false);
		}

		return frameBuffer_;
	}

	public void cancelOnlineGameSimply() {
		// Relies on gameHandler_ already existing; only an online multiplayer game is cancelled
		// and the ad margin restored.
		if (gameHandler_.isOnlineMultiplayer()) {
			getGameHandler().cancelOnlineMultiplayer();
			getActionResolver().setBottomMarginToAdHeight();
		}
	}

	public void dismissWaitingScreen() {
		// Returns to the basic screen only when the waiting screen is showing and was opened from
		// the basic screen.
		if (getScreen() == getWaitingScreen() && getWaitingScreen().isFromBasicScreen()) {
			setScreen(getBasicScreen());
		}
	}

}
