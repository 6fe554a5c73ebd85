/*
 * Stores game settings, resource counters, per-mode statistics and one saved puzzle in Android
 * SharedPreferences, reached through a single lazily created shared instance. The constructor
 * opens seven preference files: a general one for settings, counters, theme unlocks and the saved
 * puzzle, and six slot files, 0 to 5, for statistics. Each statistic method takes a slot number,
 * routed through getPrefs, and a daily flag that picks one of two key sets, so daily and regular
 * figures for the same slot are kept apart. Theme unlocks and the diamond count are stored as
 * strings passed through Base64Cipher, while hint and magic counts are plain ints capped at 99.
 * savePuzzle copies the live GameState into the general file, getPuzzleState and getPuzzleStack
 * rebuild it, and hasPuzzle and clearPuzzle both test the stored tile array.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.LogUtil;
import app.util.Base64Cipher;
import app.util.MiscUtils;

import java.util.List;

import app.resources.AppContext;

import selnerel.core.GameState;
import selnerel.core.PuzzleSnapshot;

import app.command.CommandStack;

public class GamePreferences {

	/**
	 * Key names for the general file; the public ones can also be passed to the generic getInt,
	 * putString and similar accessors further down.
	 */
	public static String hintCount="hint_count";
	public static String hintAddTime="hint_add_time";// when the free stock last grew

	public static String magicCount="magic_count";

	public static String soundEnabled="sound_enabled";

	public static String labelEnabled="label_enabled";


	public static String dailyHintTime="daily_hint_time";
	public static String dailyHintEnabled="daily_hint_enabled";// the free stock grows daily

	public static String newDialogAdEnabled="new_dialog_ad_enabled";


	public static String dailyChallengeMode="daily_challenge_mode";
	public static String newUserTimestamp="new_user_timestamp";

	public static String rateClickTimes="rate_click_times";
	public static String rateDialogShown="rate_dialog_shown";
	public static String backgroundTimestamp="background_timestamp";
	private static String showResumeDlgTime = "Show_Resume_Dlg_Time";
	private static String showGradeIcon = "Show_Grade_Icon";
	/**
	 * Both daily-hint settings are stored as longs, so they must be read with getLong even though
	 * one holds a count.
	 */
	private static String dailyHintNumber="Daily_Hint_Number";
	private static String dailyHintInterval="Daily_Hint_Interval";

	/**
	 * The diamond count is stored as Base64Cipher text, not an int, so reading this key through
	 * getString returns the encoded form; use getDiamondNumber and setDiamondNumber instead.
	 */
	private static String diamondNumber="diamond_number";
	public static String diamondLastAdTime="diamond_last_ad_time";

	public static String heartNum="heart_num";
	public static String heartLastMilliSec="heart_last_milli_sec";
	public static String heartSavedTime="heart_saved_time";

	/**
	 * Each theme key holds the Base64Cipher form of "unlock" once that theme is unlocked; an
	 * absent key means locked.
	 */
	private static String themeB="theme_b_s";
	private static String themeS="theme_s_s";
	private static String themeBr="theme_br_s";
	private static String themeGr="theme_gr_s";
	private static String themeSunf="theme_sunf_s";
	private static String themeOcean="theme_ocean_s";
	private static String themeYellow="theme_yellow_s";
	private static String themeGray="theme_gray_s";


	public static String dailyLoginTimestamp="daily_login_timestamp";
	public static String dailyLoginDays="daily_login_days";

	private static String statFirstMins="stat_first_mins";

	/**
	 * Also used as the file name of the general preferences file opened in the constructor.
	 */
	public static String numberPrefix="number_";



	public static String crashHandlerEnabled="crash_handler_enabled";

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static GamePreferences instance;
	/**
	 * General file: every non-statistic value lives here, and getPrefs also falls back to it for
	 * slot numbers outside 0 to 5.
	 */
	private SharedPreferences numberPrefs;
	private SharedPreferences numberPrefs0;
	private SharedPreferences numberPrefs1;
	private SharedPreferences numberPrefs2;
	private SharedPreferences numberPrefs3;
	private SharedPreferences numberPrefs4;
	private SharedPreferences numberPrefs5;
	/**
	 * File names for statistic slots 0 to 5; each slot keeps its own copy of the statistic keys
	 * below.
	 */
	public static String numberFile0="number_0";
	public static String numberFile1="number_1";
	public static String numberFile2="number_2";
	public static String numberFile3="number_3";
	public static String numberFile4="number_4";
	public static String numberFile5="number_5";


	/**
	 * Statistic keys written into slot files; maxScore and currentTheme have no daily counterpart.
	 */
	public static String playedCount="played_count";
	public static String winCount="win_count";
	public static String winTotalDuration="win_total_duration";
	public static String maxDuration="max_duration";
	public static String minDuration="min_duration";
	public static String maxScore="max_score";
	public static String currentTheme="current_theme";

	/**
	 * Daily-challenge versions of the statistic keys, chosen when a method is called with its
	 * daily flag set.
	 */
	public static String dailyPlayedCount="daily_played_count";
	public static String dailyWinCount="daily_win_count";
	public static String dailyWinTotalDuration="daily_win_total_duration";
	public static String dailyMaxDuration="daily_max_duration";
	public static String dailyMinDuration="daily_min_duration";

	/**
	 * This and the other key helpers pick the daily key when daily is true; e.g.
	 * playedCountKey(true) gives "daily_played_count", so the two counters never overwrite each
	 * other.
	 */
	private String playedCountKey(boolean daily) {
		if(daily){
			return dailyPlayedCount;
		}else{
			return playedCount;
		}

	}
	/**
	 * Maps slot 0 to 5 to its own file; any other number, negative or above 5, gets the general
	 * file, so getWinCount(false, 7) reads "win_count" from the general file.
	 */
	private SharedPreferences getPrefs(int number){
		SharedPreferences localPrefs;
		switch(number){
			case 0:
				localPrefs=numberPrefs0;
				break;
			case 1:
				localPrefs=numberPrefs1;
				break;
			case 2:
				localPrefs=numberPrefs2;
				break;
			case 3:
				localPrefs=numberPrefs3;
				break;
			case 4:
				localPrefs=numberPrefs4;
				break;
			case 5:
				localPrefs=numberPrefs5;
				break;
			default:
				localPrefs=numberPrefs;
		}
		return localPrefs;
	}
	/**
	 * Only ids 4 to 11 have a key; any other id returns null, which unlockTheme and
	 * isThemeUnlocked both log and treat as a failure.
	 */
	private String themeKey(int id){
		String key=null;
		switch(id) {
			case 4:
				key = GamePreferences.themeGray;
				break;
			case 5:
				key = GamePreferences.themeB;
				break;
			case 6:
				key = GamePreferences.themeS;
				break;
			case 7:
				key = GamePreferences.themeBr;
				break;
			case 8:
				key = GamePreferences.themeGr;
				break;
			case 9:
				key = GamePreferences.themeSunf;
				break;
			case 10:
				key = GamePreferences.themeOcean;
				break;
			case 11:
				key = GamePreferences.themeYellow;
				break;

		}
		return key;

	}
	private String winCountKey(boolean daily) {
		if(daily){
			return dailyWinCount;
		}else{
			return winCount;
		}
	}
	private String winTotalDurationKey(boolean daily) {
		if(daily){
			return dailyWinTotalDuration;
		}else{
			return winTotalDuration;
		}
	}
	/**
	 * AppContext.context must already be set before the first call, because the constructor opens
	 * the preference files through it.
	 */
	public static GamePreferences getInstance(){
		if(instance==null){
			instance=new GamePreferences();
		}
		return instance;
	}
	private String maxDurationKey(boolean daily) {
		if(daily){
			return dailyMaxDuration;
		}else{
			return maxDuration;
		}
	}
	private String minDurationKey(boolean daily) {
		if(daily){
			return dailyMinDuration;
		}else{
			return minDuration;
		}
	}
	/**
	 * Opens all seven files at once, so later calls never reopen them; each instance keeps its own
	 * references.
	 */
	public GamePreferences() {
		numberPrefs=AppContext.context.getSharedPreferences(GamePreferences.numberPrefix, Context.MODE_PRIVATE);
		numberPrefs0=AppContext.context.getSharedPreferences(GamePreferences.numberFile0, Context.MODE_PRIVATE);
		numberPrefs1=AppContext.context.getSharedPreferences(GamePreferences.numberFile1, Context.MODE_PRIVATE);
		numberPrefs2=AppContext.context.getSharedPreferences(GamePreferences.numberFile2, Context.MODE_PRIVATE);
		numberPrefs3=AppContext.context.getSharedPreferences(GamePreferences.numberFile3, Context.MODE_PRIVATE);
		numberPrefs4=AppContext.context.getSharedPreferences(GamePreferences.numberFile4, Context.MODE_PRIVATE);
		numberPrefs5=AppContext.context.getSharedPreferences(GamePreferences.numberFile5, Context.MODE_PRIVATE);


	}
	/**
	 * apply writes to disk in the background, while the setters that use commit block until the
	 * write finishes.
	 */
	public void setRateClickTimes(int number){
		numberPrefs.edit().putInt(GamePreferences.rateClickTimes, number).apply();
	}
	public void setRateDialogShown(boolean show){
		numberPrefs.edit().putBoolean(GamePreferences.rateDialogShown, show).apply();
	}
	public int getRateClickTimes(){
		return numberPrefs.getInt(GamePreferences.rateClickTimes, 0);
	}
	public void setShowResumeDlgTime(long time) {
		numberPrefs.edit().putLong(showResumeDlgTime, time).commit();
	}

	public long getShowResumeDlgTime() {
		// When nothing is stored, returns -60000 rather than 0.
		return numberPrefs.getLong(showResumeDlgTime, -60 * 1000);
	}

	public void setSoundEnabled(boolean enabled){
		numberPrefs.edit().putBoolean(GamePreferences.soundEnabled,enabled).commit();
	}
	/**
	 * Returns PuzzleSnapshot.EMPTY unless "puzzle_array" is stored; otherwise it rebuilds the
	 * snapshot from the same keys savePuzzle writes for an unsolved puzzle.
	 */
	public PuzzleSnapshot getPuzzleState(){
		String arrayString = numberPrefs.getString("puzzle_array", null);
		if(arrayString!=null){
			// Splits on commas with any whitespace around them, so "3, 1 ,2" becomes "3", "1" and
			// "2" before MiscUtils.parseIntegers turns them into numbers.
			String[] arr = arrayString.split("\\s*,\\s*");
			List<Integer> tiles = MiscUtils.parseIntegers(arr);
			//---------
			arrayString = numberPrefs.getString("puzzle_org_array", null);
			arr = arrayString.split("\\s*,\\s*");
			List<Integer> startTiles = MiscUtils.parseIntegers(arr);
			// Width and height default to 2 when missing; the counters and time default to 0.
			int width=numberPrefs.getInt("puzzle_width", 2);
			int height=numberPrefs.getInt("puzzle_height", 2);

			int moves= numberPrefs.getInt("puzzle_prev_moves", 0);
			long time= numberPrefs.getLong("puzzle_prev_time", 0);

			int totalUndoCount = numberPrefs.getInt("puzzle_prev_undo_count", 0);
			int totalHintCount = numberPrefs.getInt("puzzle_prev_hint_count", 0);
			int totalMagicCount = numberPrefs.getInt("puzzle_prev_magic_count", 0);
			return new PuzzleSnapshot(width,height,tiles,startTiles,moves,time,totalUndoCount,totalHintCount,totalMagicCount);
		}
		return PuzzleSnapshot.EMPTY;
	}
	public void setSplashPlusDuration(int duration){
		// Values above 5000 are stored as 5000, e.g. 8000 becomes 5000; values at or below 5000
		// are stored unchanged, and getSplashPlusDuration gives 1000 when nothing is stored.
		if(duration>5000){
			duration=5000;
		}
		numberPrefs.edit().putInt("splash_plus_duration",duration).commit();
	}

	/**
	 * When no stack is stored, null is passed to parse, which gives an empty stack.
	 */
	public CommandStack getPuzzleStack(){
		String stackString = numberPrefs.getString("puzzle_prev_stack", null);
		return CommandStack.parse(stackString);
	}
	public void setStatFirstMins(int minutes){
		numberPrefs.edit().putInt(statFirstMins,minutes).commit();
	}


	public int getSplashPlusDuration(){
		return numberPrefs.getInt("splash_plus_duration",1000);
	}
	public void setTimeChallenge(boolean timeChallenge){
		numberPrefs.edit().putBoolean("time_challenge",timeChallenge).commit();
	}
	public int getStatFirstMins(){
		return numberPrefs.getInt(statFirstMins, 0);
	}
	public void setTimeChallengeType(int type){
		numberPrefs.edit().putInt("time_challenge_type",type).commit();
	}

	/**
	 * The slot number picks the file and the daily flag picks the key, e.g. setWinCount(true, 2,
	 * 5) writes "daily_win_count" = 5 into file "number_2".
	 */
	public void setWinCount(boolean dailyChallenge,int number,int count){
		SharedPreferences localPrefs=getPrefs(number);
		localPrefs.edit().putInt(winCountKey(dailyChallenge),count).commit();
	}

	public int getTimeChallengeType(){
		return numberPrefs.getInt("time_challenge_type",6);
	}
	public void setWinTotalDuration(boolean dailyChallenge,int number, int duration){
		SharedPreferences localPrefs=getPrefs(number);
		localPrefs.edit().putInt(winTotalDurationKey(dailyChallenge),duration).commit();

	}
	public int getWinCount(boolean dailyChallenge,int number){
		SharedPreferences localPrefs=getPrefs(number);
		return localPrefs.getInt(winCountKey(dailyChallenge), 0);
	}
	/**
	 * Unknown ids are logged and ignored, so nothing is written for them.
	 */
	public void unlockTheme(int id){
		String key=themeKey(id);
		if(key==null){
			LogUtil.error("Preferences","getThemeKey error : id "+id);
			return ;
		}
		String result="unlock";
		// The stored value is the Base64Cipher form of "unlock", which isThemeUnlocked decodes and
		// compares.
		result=Base64Cipher.encrypt(result);
		numberPrefs.edit().putString(key, result).commit();
	}
	public int getWinTotalDuration(boolean dailyChallenge,int number){
		SharedPreferences localPrefs=getPrefs(number);
		return localPrefs.getInt(winTotalDurationKey(dailyChallenge), 0);

	}
	/**
	 * Only the tile array counts, so a file that holds just width and height, as after a solved
	 * puzzle is saved, reports no puzzle.
	 */
	public boolean hasPuzzle(){
		if(numberPrefs.contains("puzzle_array")){
			return true;
		}
		return false;
	}

	public boolean isDailyChallengeMode() {
		return numberPrefs.getBoolean(GamePreferences.dailyChallengeMode,false);
	}

	public boolean isDailyHintEnabled() {
		return numberPrefs.getBoolean(GamePreferences.dailyHintEnabled,true);
	}

	public boolean isLabelEnabled() {
		return numberPrefs.getBoolean(GamePreferences.labelEnabled,true);
	}

	public boolean isNewDialogAdEnabled() {
		return numberPrefs.getBoolean(GamePreferences.newDialogAdEnabled,true);
	}
	public boolean isPolicyDlgShown(){
		return numberPrefs.getBoolean("KEY_POLICY_DLG_SHOWN", false);
	}



	public boolean isRateDialogShown(){
		return numberPrefs.getBoolean(GamePreferences.rateDialogShown, false);
	}
	public boolean isShowGradeIcon(){
		return numberPrefs.getBoolean(showGradeIcon, false);
	}

	public boolean isSoundEnabled(){
		return numberPrefs.getBoolean(GamePreferences.soundEnabled,true);
	}
	/**
	 * Returns true only when the stored string decodes to exactly "unlock"; a missing key, an
	 * unknown id or a NumberFormatException during decoding gives false.
	 */
	public boolean isThemeUnlocked(int id){
		String key=themeKey(id);
		if(key==null){
			LogUtil.error("Preferences","getThemeKey error : id "+id);
			return false;
		}
		String resultE=numberPrefs.getString(key, null);
		boolean result=false;
		try {
			if(resultE!=null) {
				resultE = Base64Cipher.decrypt(resultE);
				result = resultE.equals("unlock");
			}
		}catch(NumberFormatException e){
			e.printStackTrace();
		}
		return result;

	}
	public boolean isTimeChallenge(){
		return numberPrefs.getBoolean("time_challenge", false);
	}
	/**
	 * This and containsKey act only on the general file, never on a slot file.
	 */
	public void removeKey(String key){
		numberPrefs.edit().remove(key).commit();
	}
	public boolean containsKey(String key){
		return numberPrefs.contains(key);
	}
	/**
	 * Does nothing when no tile array is stored; otherwise it removes the puzzle keys in one
	 * apply, so the in-memory values are gone at once even though the disk write finishes later.
	 */
	public void clearPuzzle(){
		if(!numberPrefs.contains("puzzle_array")){
			return;
		}
		numberPrefs.edit()
				.remove("puzzle_width")
				.remove("puzzle_height")
				.remove("puzzle_array")
				.remove("puzzle_org_array")
				.remove("puzzle_prev_moves")
				.remove("puzzle_prev_time")
				.remove("puzzle_prev_hint_count")
				.remove("puzzle_prev_undo_count")
				.remove("puzzle_prev_stack")
				.apply();
	}
	public void setDailyHintEnabled(boolean enabled) {
		numberPrefs.edit().putBoolean(GamePreferences.dailyHintEnabled,enabled).commit();
	}
	/**
	 * Clears slots 0 to 5 only; statistics that getPrefs routed to the general file are left as
	 * they are.
	 */
	public void resetAllModes(boolean dailyChallenge){
		resetMode(dailyChallenge,0);
		resetMode(dailyChallenge,1);
		resetMode(dailyChallenge,2);
		resetMode(dailyChallenge,3);
		resetMode(dailyChallenge,4);
		resetMode(dailyChallenge,5);
	}

	public void setNewDialogAdEnabled(boolean enabled) {
		numberPrefs.edit().putBoolean(GamePreferences.newDialogAdEnabled,enabled).commit();

	}

	/**
	 * Removes the five statistics for one slot and one flag, so resetting the daily set leaves the
	 * regular set, and "max_score", untouched.
	 */
	public void resetMode(boolean dailyChallenge,int number){
		 SharedPreferences localPrefs=getPrefs(number);

		localPrefs.edit().remove(playedCountKey(dailyChallenge)).apply();
		localPrefs.edit().remove(winCountKey(dailyChallenge)).apply();
		localPrefs.edit().remove(winTotalDurationKey(dailyChallenge)).apply();
		localPrefs.edit().remove(maxDurationKey(dailyChallenge)).apply();
		localPrefs.edit().remove(minDurationKey(dailyChallenge)).apply();
		localPrefs.edit().commit();
	}
	/**
	 * The generic accessors read and write only the general file; a key missing there returns the
	 * given default.
	 */
	public int getInt(String key, int defValue){
		return numberPrefs.getInt(key,defValue);
	}
	/**
	 * Width and height are written in every case. The arrays, moves, time, counters and stack are written
	 * only while the puzzle is unsolved. A solved puzzle removes the arrays, moves and time, so
	 * hasPuzzle then reports false. Everything lands in one commit, so if a GameState call throws
	 * first, the editor is dropped and nothing is saved.
	 */
	public void savePuzzle(){
		try{
			SharedPreferences.Editor ed = numberPrefs.edit();
			ed.putInt("puzzle_width", GameState.getColumns());
			ed.putInt("puzzle_height", GameState.getRows());

			if(!GameState.isWon()){
				ed.putString("puzzle_array", GameState.tilesString());
				ed.putString("puzzle_org_array", GameState.getStartTilesString());
				ed.putInt("puzzle_prev_moves", GameState.getMoveCount());
				ed.putLong("puzzle_prev_time", GameState.getElapsedTime());
				ed.putInt("puzzle_prev_undo_count", GameState.getUndoCount());
				ed.putInt("puzzle_prev_hint_count", GameState.getHintCount());
				ed.putInt("puzzle_prev_magic_count", GameState.getMagicCount());

				ed.putString("puzzle_prev_stack", GameState.getCommandStack().serialize());
			}
			else{
				ed.remove("puzzle_array");
				ed.remove("puzzle_org_array");
				ed.remove("puzzle_prev_moves");
				ed.remove("puzzle_prev_time");
			}
			ed.commit();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public long getLong(String key, long defValue){
		return numberPrefs.getLong(key,defValue);
	}
	public void putInt(String key, int value){
		numberPrefs.edit().putInt(key, value).commit();
	}
	public String getString(String key, String defValue){
		return numberPrefs.getString(key, defValue);
	}
	public void putLong(String key, long value){
		numberPrefs.edit().putLong(key, value).commit();
	}
	public boolean getBoolean(String key, boolean defValue){
		return numberPrefs.getBoolean(key, defValue);
	}
	public void putString(String key, String value){
		numberPrefs.edit().putString(key, value).commit();
	}

	public long getHintAddTime(){
		return numberPrefs.getLong(GamePreferences.hintAddTime, 0);
	}
	public void putBoolean(String key, boolean value){
		numberPrefs.edit().putBoolean(key, value).commit();
	}
	public int getBackground(){
		// When unset, returns 41, and getCurrentTheme returns 1.
		return numberPrefs.getInt("KEY_BACKGROUND", 41);
	}
	public void setHintAddTime(long time) {
		numberPrefs.edit().putLong(GamePreferences.hintAddTime,time).commit();

	}
	public long getBackgroundTimestamp() {
		// When unset, returns the current time, so an elapsed time worked out from it right away
		// comes to about zero.
		return numberPrefs.getLong(GamePreferences.backgroundTimestamp, System.currentTimeMillis());
	}
	public void setBackground(int value){
		numberPrefs.edit().putInt("KEY_BACKGROUND",value).apply();
	}
	public int getCurrentTheme() {
		return numberPrefs.getInt(GamePreferences.currentTheme, 1);
	}
	public void setBackgroundTimestamp(long time) {
		numberPrefs.edit().putLong(GamePreferences.backgroundTimestamp, time).commit();

	}
	public long getDailyHintInterval() {
		// Returns 129600000 when unset, and getDailyHintNumber returns 3.
		return numberPrefs.getLong(GamePreferences.dailyHintInterval, 129600000L);
	}
	public void setCurrentTheme(int current) {
		numberPrefs.edit().putInt(GamePreferences.currentTheme, current).commit();

	}
	public long getDailyHintNumber() {
		return numberPrefs.getLong(GamePreferences.dailyHintNumber, 3L);
	}
	public void setDailyHintInterval(long interval) {
		numberPrefs.edit().putLong(GamePreferences.dailyHintInterval, interval).commit();

	}
	public long getDailyHintTime() {
		return numberPrefs.getLong(GamePreferences.dailyHintTime, 0);
	}
	public void setDailyHintNumber(long number) {
		numberPrefs.edit().putLong(GamePreferences.dailyHintNumber, number).commit();
	}
	public int getDiamondNumber() {
		// When nothing is stored, the default is the cipher form of "10", which then goes through
		// the same decode and parse as a stored value.
		String diamondE=numberPrefs.getString(GamePreferences.diamondNumber,Base64Cipher.encrypt("10"));
		int diamond=0;
		try {
			if(diamondE!=null) {
				// If the decoded text is not a whole number, the NumberFormatException is printed
				// and 0 is returned.
				diamond = Integer.parseInt(Base64Cipher.decrypt(diamondE));
			}
		}catch(NumberFormatException e){
			e.printStackTrace();
		}
		return diamond;
	}
	public void setDailyHintTime(long time) {
		numberPrefs.edit().putLong(GamePreferences.dailyHintTime, time).commit();
	}
	/**
	 * Capped at 99 on read, as well as on write in setHintCount, so a larger value stored through
	 * putInt still reads as 99. Negative values are not raised.
	 */
	public int getHintCount() {
		int hintCount = numberPrefs.getInt(GamePreferences.hintCount, 3);
		return hintCount>99? 99:hintCount;
	}
	public void setDiamondNumber(int diamondNumber2) {
		// Negative counts are stored as "0", e.g. -4 becomes "0", and any other count is stored as
		// its decimal text before encoding.
		String result=diamondNumber2<0? "0":""+diamondNumber2;

		result=Base64Cipher.encrypt(result);
		numberPrefs.edit().putString(GamePreferences.diamondNumber, result).commit();
	}
	public void setHintCount(int hintCount) {
		// Values above 99 are stored as 99, e.g. 150 becomes 99; smaller and negative values are
		// kept as given.
		hintCount=hintCount>99? 99:hintCount;
		numberPrefs.edit().putInt(GamePreferences.hintCount, hintCount).commit();

	}
	public int getMagicCount() {
		// Same rule as getHintCount: defaults to 3 and reads anything above 99 as 99.
		int magicCount = numberPrefs.getInt(GamePreferences.magicCount, 3);
		return magicCount>99? 99:magicCount;
	}
	public void setLabelEnabled(boolean enabled){
		numberPrefs.edit().putBoolean(GamePreferences.labelEnabled,enabled).commit();
	}
	public int getMaxDuration(boolean dailyChallenge,int number){
		SharedPreferences localPrefs=getPrefs(number);

		return localPrefs.getInt(maxDurationKey(dailyChallenge), 0);
	}
	public void setMagicCount(int magicCount) {
		magicCount=magicCount>99? 99:magicCount;
		numberPrefs.edit().putInt(GamePreferences.magicCount, magicCount).commit();
	}
	public void setMaxDuration(boolean dailyChallenge,int number, int duration){
		SharedPreferences localPrefs=getPrefs(number);
		localPrefs.edit().putInt(maxDurationKey(dailyChallenge),duration).commit();

	}
	/**
	 * One best score per slot, shared by daily and regular play because no daily key exists for
	 * it.
	 */
	public int getMaxScore(int number){
		SharedPreferences localPrefs=getPrefs(number);
		return localPrefs.getInt(maxScore, 0);
	}
	public void setMaxScore(int number, int score) {
		SharedPreferences localPrefs=getPrefs(number);
		localPrefs.edit().putInt(maxScore,score).commit();

	}
	public int getMinDuration(boolean dailyChallenge,int number){
		SharedPreferences localPrefs=getPrefs(number);
		return localPrefs.getInt(minDurationKey(dailyChallenge), 0);

	}
	public void setMinDuration(boolean dailyChallenge,int number, int duration) {
		SharedPreferences localPrefs=getPrefs(number);
		localPrefs.edit().putInt(minDurationKey(dailyChallenge),duration).commit();

	}
	public void setNewUserTimestamp(long event) {

		numberPrefs.edit().putLong(GamePreferences.newUserTimestamp,event).apply();
	}
	public long getNewUserTimestamp(){
		return numberPrefs.getLong(GamePreferences.newUserTimestamp, 0);
	}
	public void setPiecesStyle(String piecesStyle) {
		numberPrefs.edit().putString("pieces_style", piecesStyle).apply();
	}

	public String getPiecesStyle() {
		// Stored as a string, with "0" when unset.
		return numberPrefs.getString("pieces_style", "0");
	}

	public void setPlayedCount(boolean dailyChallenge,int number, int count) {
		SharedPreferences localPrefs=getPrefs(number);
		localPrefs.edit().putInt(playedCountKey(dailyChallenge),count).commit();

	}
	public int getPlayedCount(boolean dailyChallenge,int number) {


		SharedPreferences localPrefs=getPrefs(number);
		return localPrefs.getInt(playedCountKey(dailyChallenge), 0);

	}

	public void setPolicyDlgShown(boolean shown) {
		numberPrefs.edit().putBoolean("KEY_POLICY_DLG_SHOWN", shown).apply();
	}
}
