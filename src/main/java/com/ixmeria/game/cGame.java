/*
 * Runs the whole game on one canvas. A thread in run() requests a repaint at most about every 66
 * ms, and paint() dispatches on s_gameState to the update-and-draw routine for the current screen:
 * logo, staged loading, menu intro, menu, scores, help, about, exit confirm, level select, intro
 * dialog, ready-go, play, results and pause. Screens change only through setGameState, which
 * resets s_frameCounter, swaps the large background images, switches music and discards buffered
 * input. Key and pointer events are buffered in static fields and latched once per frame after
 * drawing. During play, wave scripts from cTemp decide which actor type appears at which of nine
 * tomb slots, and progress, top scores and settings persist as a 16-byte record.
 */
package com.ixmeria.game;

import com.ixmeria.android.lcdui.Canvas;
import com.ixmeria.android.lcdui.Font;
import com.ixmeria.android.lcdui.Graphics;
import com.ixmeria.android.lcdui.Image;
import com.ixmeria.android.media.Player;
import com.ixmeria.android.media.SoundPlayer;
import com.ixmeria.android.zombie2_media.MidletBridge;

/**
 * Apart from MIDlet and s_last_level_score, all state is static, so every routine below reads and
 * writes the same shared fields rather than passing values between calls.
 */
class cGame extends Canvas implements Runnable, DEF_SYS, DEF_GAME {
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	public static MImage s_mimg_number2;
	public static final int SOUND_BOMB = 1;
	public static final int SOUND_MENU = 5;
	public static final int SOUND_CLOCK = 7;
	public static final int SOUND_CONFIRM = 6;
	public static final int SOUND_DEAD2 = 2;
	public static final int SOUND_DEAD3 = 3;
	public static final int SOUND_HIT = 4;
	public static final int SOUND_START = 0;
	/**
	 * Slot i of s_img_menu shows MENU_IMG[MAIN_MENU[i]], while menuUpdate compares the selected
	 * slot directly with the MENU_* constants, so this array must keep slot i equal to MENU_*
	 * value i.
	 */
	public static final int[] MAIN_MENU = {0,1,2,3,4,5};
	public final static int[] MENU_IMG ={EXPORT_PACKAGE_DATA.IMAGE_MENU_1,EXPORT_PACKAGE_DATA.IMAGE_MENU_2,EXPORT_PACKAGE_DATA.IMAGE_MENU_3,EXPORT_PACKAGE_DATA.IMAGE_MENU_4,EXPORT_PACKAGE_DATA.IMAGE_MENU_5,EXPORT_PACKAGE_DATA.IMAGE_MENU_6};   
	public static MImage s_mimg_number;
	/**
	 * LEVEL_TIME, LEVEL_SCORE, LEVEL_AI_TYPE and LEVEL_AI_ORDER are column indexes into a string
	 * row of cTemp.LEVEL_DESIGN; the AI_DESIGN_* values are column indexes into a string row of
	 * cTemp.AI_DESIGN, and each cell is parsed with getDesignData.
	 */
	public static final int LEVEL_SCORE = 1;
	public static final int AI_DESIGN_POS = 0;
	public static final int LEVEL_AI_TYPE = 2;
	public static final int LEVEL_AI_ORDER = 3;
	public static final int LEVEL_AI_ORDER_NORMAL = 1;
	public static final int AI_DESIGN_DURATION = 6;
	public static final int AI_DESIGN_INTERVAL = 5;
	public static final int LEVEL_AI_ORDER_RANDOM = 2;
	public static final int LEVEL_TIME = 0;
	public static int s_level;
	/**
	 * s_levelTime counts down in whole seconds from s_levelMaxTime; updateLevel ends the level
	 * once it drops below zero.
	 */
	public static int s_levelTime;
	public static int s_levelMaxTime;
	public static int s_levelScore;
	public static int s_levelMaxScore;
	/**
	 * Milliseconds that must pass between spawn ticks in updateMonsterAI; s_waitTime is handed to
	 * each spawned actor as the third argument of resetActor.
	 */
	public static int s_refreshTime;
	public static int s_waitTime;
	/**
	 * Index into s_currentLevelAIData, whose entries are zero-based row numbers of
	 * cTemp.AI_DESIGN, so the two together select the active wave row.
	 */
	public static int s_currentLevelAIIndex;
	public static int[] s_currentLevelAIData;
	public static int s_currentLevelType;
	/**
	 * Timestamp of the last one-second tick of the level clock, first set when ready-go hands over
	 * to play.
	 */
	public static long s_currentLevelTime;
	/**
	 * Position of the next character to use in the current wave's slot string; it wraps to 0 when
	 * the string is used up.
	 */
	public static int s_currentMonsterAI_index;
	public static final int MUSIC_LEVEL = 1;
	/**
	 * Zero makes the first spawn tick of a level fire on the first frame, because the current time
	 * minus zero always exceeds the interval.
	 */
	public static long s_lastRefreshTime;
	public static final int AI_DESIGN_ZOMBIE1_PRO = 1;
	public static final int AI_DESIGN_ZOMBIE2_PRO = 2;
	public static final int AI_DESIGN_ZOMBIE3_PRO = 3;
	public static final int AI_DESIGN_OLDMAN_PRO = 4;
	public static final int AI_DESIGN_TYPE = 7;
	public static final int AI_DESIGN_LOOP = 8;
	public static final int ITEM_SHALOU = 0;
	public static final int ITEM_PAO1 = 1;
	public static final int ITEM_PAO2 = 2;
	/**
	 * Frame order for the five-frame candle sprite, sweeping 2 down to 0, up to 4 and back, so
	 * indexing it with a frame counter modulo its length of 11 gives a looping flicker.
	 */
	public static final int[] ANIM_LAZHU = {2,1,0,0,1,2,3,4,4,3,2};
	/**
	 * s_countUseItem counts down once per frame while an item effect runs; updateItem applies the
	 * effect when it reaches 1 and paintlevel blinks the item image at s_useItemPosX/Y meanwhile.
	 */
	public static int s_useItemID;
	public static int s_useItemPosX;
	public static int s_useItemPosY;
	public static int s_countUseItem;
	/**
	 * Number of frames left for the red full-screen flash that paintlevel draws instead of the
	 * background.
	 */
	public static int s_countHitWrong;
	/**
	 * Vertical draw offset and its remaining shake strength; ShakeCamera starts a shake and
	 * paintlevel winds it down by one step per frame.
	 */
	static int s_offsetCameraY;
	static int s_ShakeIntensity;
	static boolean s_bShakeVertically;
	/**
	 * Three x positions for the combo banner, indexed by s_countDrawCombo so the banner slides in
	 * over three frames each time it restarts at 0.
	 */
	public static int[] s_combo_pos;
	public static int s_levelCombo;
	public static int s_levelMaxCombo;
	/**
	 * s_countDrawCombo steps 0 to 2 and then stays; s_countDrawComboEff limits the big-combo
	 * effect to three frames per restart.
	 */
	public static int s_countDrawCombo;
	public static int s_countDrawComboEff;
	public static int s_frameCounter;
	/**
	 * Per-actor-type hit counts for the current level; the win screen counts s_show_zombie up
	 * towards the first three of them.
	 */
	public static int[] s_countHitMonster = new int[4];
	public static int s_show_score;
	public static cActor[] s_actors;
	public static int s_gameState;
	public static int s_gameStatePrev;
	/**
	 * Score of the level that just ended, kept so the results table can blink the row holding it.
	 */
	public int s_last_level_score;
	static int[] SCAL_STEP = { 768, 614, 460, 307, 256,};
	static int[] ALPHA_STEP = { 0x30, 0x60, 0x90, 0xa0, 0xc0,};
	static int s_scalStep;
	public static int s_menu_y;
	static Image s_img_mainMenuEffect;
	static Graphics s_gra_mainMenuEffect;
	public static final int MENU_LEVEL_MODE = 0;
	public static final int MENU_FREE_MODE = 1;
	public static final int MENU_TOPTEN = 2;
	public static final int MENU_HELP = 3;
	public static final int MENU_ABOUT = 4;
	public static final int MENU_EXIT = 5;
	public static boolean s_bStoryMode;
	public static Font s_font;
	/**
	 * Characters per wrapped line, set by the seven-argument DrawString from its width before it
	 * starts splitting.
	 */
	public static int charLine = 0; // 文本处理用
	public static Image s_img_logo1;
	public static Image s_img_logo2;
	/**
	 * Loading step counter for initGame; it rises by 5 per frame, and only certain multiples
	 * trigger a load.
	 */
	public static int s_loadProcess;
	public static Image s_img_head;
	public static MImage s_mimg_effect_ray;
	public static MImage s_mimg_effect_hitted;
	public static MImage s_mimg_effect_dead;
	public static MImage s_mimg_start;
	public static Image s_img_item;
	public static MImage s_mimg_oldman;
	public static Image s_img_goodoldman;
	public static Image s_img_kuang;
	public static Image s_img_kuang_a;
	/**
	 * Top y of the scrolling text on the dialog screen, reused by the help screen as a starting
	 * position.
	 */
	public static int s_text_y;
	public static Image s_img_about;
	/**
	 * Name of the record store that recordStore reads into and writes from s_recordData.
	 */
	public static final String SAV_NAME = "zombie2";
	cMidlet MIDlet;
	/**
	 * Byte offsets in s_recordData: unlocked level at 0, five two-byte scores from 1 to 10, then
	 * one flag byte each from 11 to 15, for 16 bytes in total.
	 */
	public static final int RECORD_GAME_LEVEL = 0;
	public static final int RECORD_GAME_SCORE = 1;
	public static final int RECORD_GAME_SOUND = 11;
	public static final int RECORD_GAME_VIB = 12;
	public static final int RECORD_GAME_TUTO_OLDMAN = 13;
	public static final int RECORD_GAME_TUTO_ZOMBIE2 = 14;
	public static final int RECORD_GAME_TUTO_ITEMS = 15;
	public static final int RECORD_SIZE = 16;
	/**
	 * Highest level index the player may start; updateSelectLevel enables tombs 0 to this value,
	 * and winning the level at this index raises it by one.
	 */
	public static int s_LockLevel;
	public static Image s_img_yes;
	public static Image s_img_no;
	public static Image s_img_pause;
	public static Image s_img_back;
	public static Image s_img_next;
	public static Image s_img_retry;
	public static Image s_img_lock;
	public static int s_selectedid;
	public static boolean s_pause;
	/**
	 * Bottom-centre point of each of the nine tombs, filled once during loading; slot i is also
	 * actor index i and, on the select screen, the button for level i.
	 */
	public static int[][] s_tomb_pos;
	/**
	 * Equal to the number of tombs, so a slot number from a wave script indexes s_actors directly.
	 */
	public static final int MAX_ACTORS = 9;
	public static final int MAX_SCORE_NUM = 5;
	/**
	 * Position, velocity and head image of the figure that bounces around the pause screen.
	 */
	public static int s_man_x;
	public static int s_man_y;
	public static int s_man_speed_x;
	public static int s_man_speed_y;
	public static int s_man_id;
	public static Image s_img_tomb;
	public static MImage s_img_combo_eff;
	public static Image s_img_menu_bg;
	/**
	 * Chooses which menu arrow is drawn with the highlighted image: 0 neither, 1 the left one, 2
	 * the right one; a pointer release resets it to 0.
	 */
	public static int s_arrow_state;
	public static Image s_img_help;
	/**
	 * Frames left in the blink that follows choosing a menu entry; while it is above zero the
	 * arrows and entry are not tappable.
	 */
	public static int s_countSelectedEffect;
	public static boolean s_bMenuChanged;
	public static int s_countMenuChanged;
	public static int s_lastSelectedid;
	public static Image s_img_combo;
	public static Player s_player;
	public static boolean s_isNewGame;
	/**
	 * Frames left before an unconsumed press position expires; pointerPressed sets it to 3.
	 */
	public static int s_pointPressFrame;
	
	/**
	 * -1000 marks "no event": it fails the positive-coordinate test in isPointerPressed and
	 * isPointerReleased, so a cleared position can never hit a button.
	 */
	public static int s_pointerPosX = -1000;
	public static int s_pointerPosY = -1000;
	public static int s_pointerReleasedX = -1000;
	public static int s_pointerReleasedY = -1000;
	public static int s_pointerDragX = -1000;
	public static int s_pointerDragY = -1000;
	
	static String s_string_message; // 提示信息
	static int s_message_width; // 消息框尺寸
	static int s_message_x; // 消息坐标
	static int s_message_speed; // 移动速度
	
	/**
	 * ID of the music track last started successfully, compared by playSound so a track already
	 * playing is not restarted.
	 */
	public static int s_currentMusicID;
	
	public static Image s_img_bg;
	/**
	 * initSound loads file i into sound slot i, so this order must match the SOUND_* values used
	 * with playSFX.
	 */
	public final static String SOUND_FILES[] =
	{
		"start.wav",
		"bomb.wav",
		"dead2.wav",
		"dead3.wav",
		"hit.wav",
		"menu.wav",
		"confirm.wav",
		"clock.wav",
	};
	/**
	 * Indexed by MUSIC_TITLE and MUSIC_LEVEL through LoadSound.
	 */
	public final static String MUSIC_FILES[] =
	{
		"title.wav",
		"level.wav",
	};
	public static final int MUSIC_TITLE = 0;
	public static Image[] s_img_jiang_head;
	public static boolean s_soundOn;
	public static Image s_img_soundOn;
	public static Image s_img_soundOff;
	public static Image s_img_score;
	public static Image s_img_time_out;
	public static Image s_img_win;
	public static Image s_img_lose;
	public static Image s_img_arrow;
	public static Image s_img_arrow_ok;
	public static Image s_img_VibOn;
	public static Image s_img_VibOff;
	public static boolean s_vibOn;
	public static Image s_img_moregame;
	static String s_url;
	/**
	 * Set at the start of paint and cleared at the end, so drawing helpers that use it work only
	 * while a frame is being drawn.
	 */
	public static Graphics s_g;
	public static Graphics s_gBackup;
	public static Image s_img_menu_logo;
	public static Image[] s_img_menu;
	public static Image s_img_guan;
	public static Image s_img_di;
	public static boolean s_tuto_items;
	public static boolean s_tuto_zombie2;
	public static boolean s_tuto_oldman;
	public static MImage s_mimg_zombie1;
	public static MImage s_mimg_zombie2;
	public static MImage s_mimg_zombie3;
	public static MImage s_mimg_lazhu;
	public static long s_lastTime;
	/**
	 * s_frameTime is when the current loop iteration began and s_diffTime how long it has taken so
	 * far.
	 */
	public static long s_frameTime;
	public static long s_diffTime;
	/**
	 * s_keyPressedRT and s_keyReleasedRT collect key events as they arrive, s_keyCurrent tracks
	 * which keys are down right now, and UpdateKey copies these once per frame into s_keyPressed,
	 * s_keyReleased and s_keyHold, which the Is* queries read.
	 */
	private static int s_keyHold;
	private static int s_keyPressed;
	private static int s_keyReleased;
	private static int s_keyPressedInStore;
	private static int s_keyPrev;
	private static int s_keyPrevFrame;
	private static int s_keyCurrent;
	private static int s_keyPressedRT;
	private static int s_keyReleasedRT;
	/**
	 * Frames the current key combination has been held, starting at 0 on the first frame after it
	 * changes.
	 */
	private static int s_keyHoldFrame;
	private static int QuickPress_key;
	
	// ---------------------------------------------------------------------------
	//
	// Constructor / Destructor
	//
	// ---------------------------------------------------------------------------
	
	// private
	private void __构造函数__() {
	}
	
	// constructor
	cGame(cMidlet mid) {
		// The game starts on the logo screen; paint drives every later state from there.
		MIDlet = mid;
		s_pause=false;	
		// initialize
		s_gameState = STATE_LOGO;
		// -1 matches no state, so the first screen sees no predecessor in the s_gameStatePrev
		// checks.
		s_gameStatePrev = -1;
		s_frameCounter = 0;
		setFullScreenMode(true);
	}
	private void __中断处理__(){
	}
	@Override
	protected void hideNotify(){
		// Music is stopped and the loop stops requesting repaints while the canvas is hidden.
		stopSound();
		s_pause=true;
	}
	@Override
	protected void showNotify(){
		s_pause=false;
		// pauseGame moves an active level into the pause screen; since hideNotify stopped the
		// music, the title music is restarted when the menu is showing.
		pauseGame();
		if(s_gameState==STATE_MAIN_MENU || s_gameState==STATE_MAIN_MENU_PRE){
			playSound(MUSIC_TITLE,0);
		}
	}
	public void pauseGame(){
		// Input buffered while the game was hidden is dropped so it cannot act on the screen that
		// comes back.
		ClearKey();
		stopSound();
		if(s_gameState==STATE_LEVEL){
			setGameState(STATE_LEVEL_PAUSE);
		}
	}
	public void resume(){
		// Only acts after pause() or hideNotify set s_pause, and restores full-screen mode.
		if(s_pause){
			s_pause=false;
			setFullScreenMode(true);
		}
	}
	public void pause(){
		stopSound();
		s_pause=true;
	}
	public void destroy(){
	}
	private void __循环结构__(){
	}
	@Override
	public void run() {
		// game main loop
		while (s_gameState != STATE_GAME_EXIT) {
			if(s_player!=null){
				// The volume is reapplied every iteration, so a change made through the midlet
				// takes effect within one frame.
				s_player.setVolume(cMidlet.s_midlet);
			}
			s_frameTime = System.currentTimeMillis();
			if(!s_pause){
				repaint();
				try{
					Thread.sleep(10);	// give time back to the system		
				}catch(Exception ex){
					
				}
			}
			// Example: if the repaint request and the 10 ms sleep take 12 ms, the loop below
			// yields until 66 ms have passed, giving roughly 15 frames per second.
			s_diffTime = System.currentTimeMillis() - s_frameTime;
			// keep each frame at least 66 ms long
			while (s_diffTime > 0 && s_diffTime < 66) {
				Thread.yield();
				s_diffTime = System.currentTimeMillis() - s_frameTime;
			}
		}
		// A URL stored in s_url is opened through the platform after the loop ends and before the
		// midlet is destroyed.
		if (s_url != null) {
			doPlatformRequest();
		}
		cMidlet.s_midlet.destroyApp(true);
	}
	
	@Override
	public void paint(Graphics g) {
		// Any exception from a screen routine is caught here, so that frame is lost but the next
		// repaint runs the same state again.
		try {
			cActor.s_g = g;
			s_g = g;
			// Layout always uses a fixed logical 360 by 640 screen, and the bridge and adaptive
			// call scale it to the real display.
			SCREEN_WIDTH=360;
			SCREEN_HEIGHT=640;
			MidletBridge.SetScreenAdaptive(360,640);
			g.adaptive();
			switch (s_gameState) {
			case STATE_LOGO:
				updateLogo();
				break;
			case STATE_INIT:
				initGame();
				break;
			case STATE_MAIN_MENU_PRE:
				updateGameMenuPre();
				break;
			case STATE_MAIN_MENU:
				menuUpdate(MAIN_MENU);
				menuPaint(MAIN_MENU);
				break;
			case STATE_SCORE:
				updateScore();
				break;
			case STATE_HELP:
				updateHelp();
				break;
			case STATE_ABOUT:
				updateAbout();
				break;
			case STATE_CONFIRM:
				updateConfirm();
				break;
			case STATE_SELECT_LEVEL:
				updateSelectLevel(); // 进入剧情模式 的 选择关卡界面
				break;
			case STATE_DIALOG:
				updateLevelDialog();
				break;
			case STATE_INIT_LEVEL:
				initLevel();
				break;
			case STATE_LEVEL_READY_GO:
				updateReadyGo();
				break;
			case STATE_LEVEL:
				updateLevel();
				paintlevel();
				break;
			case STATE_LEVEL_WIN:
			case STATE_LEVEL_LOSE:
			case STATE_LEVEL_END:
				updateLevelEnd();
				break;
			case STATE_LEVEL_PAUSE:
				updateLevelPause();
				break;
			default:
				break;
			}
			// Input is latched only after the screen routine has run, so an event that arrives
			// during a frame is seen on the next one; a state entered through setGameState during
			// this paint first runs with s_frameCounter equal to 1.
			s_g=null;
			UpdateKey();
			UpdatePointer();
			s_frameCounter++;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 状态机 ///////////////////////////////////////////////////////////////////
	
	private void __状态机__() {
	}
	
	public void setGameState(int state) {
		// Screens run their timed animations from s_frameCounter, so resetting it here restarts
		// them on every entry.
		s_frameCounter = 0;
		s_gameStatePrev = s_gameState;
		s_gameState = state;
		
		// Only one of the two large backgrounds is kept: menu screens drop the level background
		// and load the menu one if it is missing.
		if(state==STATE_MAIN_MENU_PRE||state==STATE_MAIN_MENU){
			s_img_bg=null;
			if(s_img_menu_bg==null){
				try {
					cUtil.pack_open(EXPORT_PACKAGE_DATA.PACK_IMAGE);
					s_img_menu_bg=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_MENU_BG));
					cUtil.pack_close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			s_countSelectedEffect=0;
		}
		else if(state==STATE_DIALOG){
			// The intro text starts inside the lower half of the dialog box and scrolls up from
			// there.
			s_text_y=(SCREEN_HEIGHT >> 1) - s_img_kuang.getHeight() + s_font.getHeight()
			+ s_img_kuang.getHeight() / 2;
		}else if(state==STATE_LEVEL_WIN){
			// Winning the highest unlocked level unlocks the next one and saves it, but never
			// beyond the last row of cTemp.LEVEL_DESIGN; replaying an earlier level unlocks
			// nothing.
			if(s_level==s_LockLevel&&s_LockLevel<cTemp.LEVEL_DESIGN.length-1){
				s_LockLevel++;
				saveGameData();
			}
		}else if(state==STATE_LEVEL_END){
			// The free-mode score goes into the top-five table, is kept for the blink on the
			// results screen, and the table is saved straight away.
			insertScore(s_levelScore);
			s_last_level_score=s_levelScore;
			saveGameData();
		}else if(state==STATE_HELP){
			s_text_y=SCREEN_HEIGHT>>1;
		}else if(state==STATE_LEVEL_READY_GO){
			// Play screens drop the menu background and load the level background.
			s_img_menu_bg=null;
			if(s_img_bg==null){
				try {
					cUtil.pack_open(EXPORT_PACKAGE_DATA.PACK_IMAGE);
					s_img_bg=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_BG));
					cUtil.pack_close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else if(state==STATE_SELECT_LEVEL){
			s_img_bg=null;
			if(s_img_menu_bg==null){
				try {
					cUtil.pack_open(EXPORT_PACKAGE_DATA.PACK_IMAGE);
					s_img_menu_bg=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_MENU_BG));
					cUtil.pack_close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else if(state==STATE_LEVEL_PAUSE){
			// The bouncing head starts at the centre; with the 360 by 640 layout, 9 and 10 are
			// subtracted from the random values, so each starting speed can point either way.
			s_man_x=SCREEN_WIDTH>>1;
			s_man_y=SCREEN_HEIGHT>>1;
			s_man_speed_x=cUtil.rand(5, SCREEN_WIDTH/20)-SCREEN_WIDTH/40;
			s_man_speed_y=cUtil.rand(5, SCREEN_HEIGHT/30)-SCREEN_HEIGHT/60;;
			s_man_id=cUtil.rand(0, 4);
		}
		// Title music plays on menus and result screens, music stops while a level loads or is
		// paused, and level music starts on entering play unless a track is already playing.
		if(state==STATE_MAIN_MENU||state==STATE_MAIN_MENU_PRE){
			playSound(MUSIC_TITLE, 0);
		}else if(state==STATE_INIT_LEVEL||state==STATE_LEVEL_PAUSE){
			stopSound();
		}else if(state==STATE_LEVEL){
			if(s_player==null||(s_player!=null&&!s_player.isPlaying())){
				playSound(MUSIC_LEVEL, 0);
			}
		}else if(state==STATE_LEVEL_END||state==STATE_LEVEL_WIN||state==STATE_LEVEL_LOSE){
			playSound(MUSIC_TITLE, 0);
		}
		// Clearing input here stops the tap that caused the change from also acting on the new
		// screen in its first frame.
		ClearKey();
		clearPointer();
	}
	
	// 按键响应 /////////////////////////////////////////////////////////////////
	
	private void __按键响应__() {
	}
	
	/**
	 * Converts a raw key code into a DK_* bit flag; several codes can map to the same flag, and
	 * unknown codes give 0, which leaves the OR-ed key masks unchanged.
	 */
	public static int GetDeviceKey(int c){
		switch(c){
		case 35:
		case 48:
			return DK_NUM0;
		case 42:
			return DK_NUM9;
		case 55:
		case 49:
			return DK_NUM1;
		case 57:
		case 51:
			return DK_NUM3;
		case 50:
			return DK_NUM2;
		case 52:
			return DK_NUM4;
		case 53:
			return DK_NUM5;
		case 54:
			return DK_NUM6;
		case 56:
			return DK_NUM8;
		case config.KEY_SOFT_RIGHT:
			return DK_SOFT_LEFT;
		case config.KEY_SOFT_LEFT:
			return DK_SOFT_RIGHT;
		case config.KEY_PAD_MIDDLE:
			return DK_PAD_MIDDLE;
		case config.KEY_PAD_RIGHT:
			return DK_PAD_RIGHT;
		case config.KEY_PAD_LEFT:
			return DK_PAD_LEFT;
		case config.KEY_PAD_DOWN:
			return DK_PAD_DOWN;
		case config.KEY_PAD_UP:
			return DK_PAD_UP;
		// These two codes are mapped to the home and back flags; menus and play test DK_SOFT_BACK.
		case 3:
			return DK_SOFT_HOME;
		case 4:
			return DK_SOFT_BACK;
		default:
			return 0;
		}
	}
	public static void UpdateKey() 
	{
		// The last non-empty press and the frames since it feed IsKeyDoublePressed.
		if ( s_keyPressed != 0 )
		{
			s_keyPrev = s_keyPressed;
			s_keyPrevFrame = 0;
		}
		s_keyPrevFrame++;
		
		// The test runs against last frame's hold mask before it is replaced; on a change the
		// counter drops to -1 and the increment below brings it to 0.
		if ( s_keyHold != s_keyCurrent )
		{
			s_keyHoldFrame = -1;
		}
		
		if ( s_keyHold != 0 )
			s_keyHoldFrame++;
		
		s_keyHold = s_keyCurrent;
		s_keyPressed = s_keyPressedRT; // 这样刷新可以保证获得满帧数目的按键按下状态
		s_keyReleased = s_keyReleasedRT;
		// Clearing the buffers after copying means each press or release is reported for exactly
		// one frame.
		s_keyPressedRT = 0;
		s_keyReleasedRT = 0;
	}
	public static void StoreAnyKeyPressed() 
	{
		// Keeps the last non-empty press mask until ClearKeyPressedInStore or ClearKey, so a press
		// can be checked later than the frame it happened in.
		if ( s_keyPressed != 0 )
			s_keyPressedInStore = s_keyPressed;
	}
	public static boolean IsKeyPressedInStore( int gameKey ) 
	{
		return ( s_keyPressedInStore & gameKey ) != 0;
	}
	public static void ClearKeyPressedInStore() 
	{
		s_keyPressedInStore = 0;
	}
	public static boolean IsKeyHold( int gameKey ) 
	{
		return ( s_keyHold & gameKey ) != 0;
	}
	public static boolean IsKeyPressed( int gameKey ) 
	{
		return ( s_keyPressed & gameKey ) != 0;
	}
	public static boolean IsKeyReleased( int gameKey ) 
	{
		return ( s_keyReleased & gameKey ) != 0;
	}
	public static boolean IsKeyDoublePressed( int gameKey ) 
	{
		// True when this frame's press equals the previous press and fewer than
		// KEY_DOUBLE_PRESSED_FRAME frames have passed since it, which works because UpdateKey
		// moves the old press into s_keyPrev before latching the new one.
		return ( s_keyPressed & gameKey ) != 0 && s_keyPressed == s_keyPrev && s_keyPrevFrame < KEY_DOUBLE_PRESSED_FRAME;
	}
	public static boolean IsAnyKeyHold() 
	{
		// Only flags in the low 17 bits count as held keys.
		return ( s_keyHold & 0x1FFFF ) != 0;
	}
	public static boolean IsAnyKeyPressed() 
	{
		return s_keyPressed != 0;
	}
	public static void ClearKey()
	{
		s_keyCurrent = 0;
		s_keyHold = 0;
		s_keyPressed = 0;
		s_keyReleased = 0;
		s_keyPressedRT = 0;
		s_keyReleasedRT = 0;
		s_keyPressedInStore = 0;
	}
	@Override
	protected void keyPressed(int keyCode){
		// Can be called several times between frames, so the masks are OR-ed together; the key
		// also counts as held at once, without waiting for UpdateKey.
		s_keyPressedRT |= GetDeviceKey(keyCode);
		s_keyHold |= s_keyPressedRT;
		s_keyCurrent |= s_keyPressedRT;
	}
	@Override
	protected void keyReleased(int keyCode){
		// Only s_keyCurrent drops the key here; s_keyHold follows at the next UpdateKey.
		s_keyReleasedRT |= GetDeviceKey(keyCode);
		s_keyCurrent &= ~s_keyReleasedRT;
	}
	
	// 手指操作响应 //////////////////////////////////////////////////////////////
	
	public static void UpdatePointer() {
		// The count starts at 3, so an unused press position is kept for at most three frames and
		// then reset, which stops an old press from triggering a button later.
		if (s_pointPressFrame>0) {
			s_pointPressFrame--;
			if(s_pointPressFrame == 0){
				s_pointerPosX = -1000;
				s_pointerPosY = -1000;
			}
		}
	}

	public static void clearPointer() {
		s_pointerPosX = -1000;
		s_pointerPosY = -1000;
		s_pointerDragX = -1000;
		s_pointerDragY = -1000;
		s_pointerReleasedY = -1000;
		s_pointerReleasedX = -1000;
	}

	@Override
	public void pointerPressed(int x, int y) {
		s_pointerPosX = x;
		s_pointerPosY = y;
		// A new press cancels any release not yet consumed.
		s_pointerReleasedX = -1000;
		s_pointerReleasedY = -1000;
		s_pointPressFrame=3;
	}

	@Override
	public void pointerReleased(int x, int y) {
		s_pointerReleasedX = x;
		s_pointerReleasedY = y;
		// Any release puts the menu arrows back to their normal images.
		s_arrow_state=0;
	}

	@Override
	public void pointerDragged(int x, int y) {
		s_pointerDragX = x;
		s_pointerDragY = y;
	}

	public static boolean isPointerPressed(int x, int y, int w, int h){
		boolean res=false;
		// Coordinates must lie strictly inside the screen, which rules out the -1000 marker and
		// also a touch exactly on x or y 0; a hit resets the position, so only the first matching
		// check for one event returns true.
		if (s_pointerPosX > 0 && s_pointerPosY > 0 && s_pointerPosX < SCREEN_WIDTH && s_pointerPosY < SCREEN_HEIGHT
				&&cUtil.isPointInRect(s_pointerPosX, s_pointerPosY, x, y, w, h)) {
			s_pointerPosX=-1000;
			s_pointerPosY=-1000;
			res=true;
		}
		return res;
	}
	
	public static boolean isPointerReleased(int x, int y, int w, int h){
		boolean res=false;
		if (s_pointerReleasedX > 0 && s_pointerReleasedY > 0 && s_pointerReleasedX < SCREEN_WIDTH && s_pointerReleasedY < SCREEN_HEIGHT
				&&cUtil.isPointInRect(s_pointerReleasedX, s_pointerReleasedY, x, y, w, h)) {
			s_pointerReleasedX=-1000;
			s_pointerReleasedY=-1000;
			res=true;
		}
		return res;
	}
	public static boolean isPointerPressedAnyKey(){
		// Treats the whole screen as one button, returning true once for any press.
		return isPointerPressed(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
	}
	public static boolean isPointerReleasedAnyKey(){
		return isPointerReleased(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
	}

	// 声音部分//////////////////////////////////////////////////////////////////
	private void __声音部分__(){
	}
	public static SoundPlayer s_soundPlayer;
	static void LoadSound(int id){
		// If the player cannot be created, s_player stays null and the call to setLoopCount in
		// playSound throws, which its catch absorbs, so the game simply has no music.
		try {
			s_player=new Player(cMidlet.s_midlet,MUSIC_FILES[id]);
		} catch (Exception e) {
		}
	}
	public static void playSound(int id,int loop){
		// Nothing happens when sound is off or id is -1; otherwise a different track, or the same
		// track after it has stopped, is loaded and started, while the track already playing is
		// left alone.
		if((id!=-1&&s_soundOn&&(id!=s_currentMusicID||(s_player==null||(s_player!=null&&!s_player.isPlaying()))))){
			if(s_player!=null){
				// The old player is stopped and closed before a new one is created, so only one
				// music player exists at a time.
				stopSound();
				s_player.close();
				s_player=null;
				System.gc();
			}
			LoadSound(id);
			try{
				s_player.setLoopCount(loop);
				s_player.start();
				// s_currentMusicID changes only after start returns without an exception.
				s_currentMusicID=id;
			}catch(Exception ex){
			}
		}
	}
	public static void stopSound(){
		try{
			if(s_player!=null){
				s_player.stop();
			}
		}catch (Exception e) {
		}
	}
	
	public static void initSound(){
		s_soundPlayer = new SoundPlayer(cMidlet.s_midlet);
		// Sound effects are loaded into one SoundPlayer once, at the loading step, and replayed by
		// slot number afterwards.
		for(int i=0;i<SOUND_FILES.length;i++){    
			s_soundPlayer.load(SOUND_FILES[i], i);   
		}   
	}
	public static void playSFX(int id){
		if(s_soundOn){
			// Sound effects, like music, are silent while s_soundOn is false.
			s_soundPlayer.play(id, 0);
		}
	}
	public static void playSFX(int id,int loop){
		if(s_soundOn){
			s_soundPlayer.play(id,loop);
		}
	}
	
	// 打开浏览器////////////////////////////////////////////////////////////////
	private void __打开浏览器__(){
	}
	static void doPlatformRequest(){
		try {
			// Any exception from the platform request is ignored so the exit in run continues.
			cMidlet.s_midlet.platformRequest(s_url);
		} catch (Exception e) {
		}
	}
	
	// 游戏LOGO////////////////////////////////////////////////////////////////
	private void _游戏LOGO__(){
	}
	public void updateLogo(){
		cGraphic.fillBlackBackground(s_g);
		// The counter jumps to 20 on the first frame, so the logo shows while it runs 21 to 39,
		// about 19 frames or 1.25 s at 66 ms, before loading starts.
		if(s_frameCounter<20){
			s_frameCounter=20;
		}else if(s_frameCounter<40){
			if(s_img_logo2==null){
				s_img_logo2=cUtil.createImage("/logo1.png");
			}
			cGraphic.drawImage(s_g, s_img_logo2, SCREEN_WIDTH >> 1, SCREEN_HEIGHT >> 1, Graphics.VCENTER | Graphics.HCENTER);
		}else{
			// Both logo images are released before loading begins.
			s_img_logo1=null;
			s_img_logo2=null;
			setGameState(STATE_INIT);
		}
	}
	
	// 初始化游戏资源////////////////////////////////////////////////////////////
	private void _初始化游戏资源__(){
	}
	public void initGame(){
		try {
			// Each call does at most one loading step chosen by s_loadProcess, which rises by 5
			// per call, so loading spreads over 20 frames and the bar redraws between steps. The
			// image pack is opened at step 0 and closed at step 95, and every step in between
			// reads from it.
			if(s_loadProcess==0){
				// The false flag reads the stored record into s_recordData; saveGameData calls the
				// same method with true.
				cUtil.recordStore(SAV_NAME,s_recordData,false);
				if(s_isNewGame){
					initGameData();
					s_isNewGame=false;
				}else{
					loadGameData();
				}
				cUtil.pack_open(EXPORT_PACKAGE_DATA.PACK_IMAGE);
			}else if(s_loadProcess==20){
				// The logo and candle sprite load first so drawLoadingBar can show them for the
				// rest of loading.
				s_img_menu_logo=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_MENU_LOGO));
				s_mimg_lazhu=new MImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_LAZHU),5,1);
				s_img_menu_bg=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_MENU_BG));
			}else if(s_loadProcess==25){
				// Menu entry images are built in MAIN_MENU order, so s_img_menu is indexed by the
				// MENU_* values.
				s_img_menu=new Image[MAIN_MENU.length];
				for(int i=0;i<s_img_menu.length;i++){
					s_img_menu[i]=cUtil.createImage(cUtil.pack_readData(MENU_IMG[MAIN_MENU[i]]));
				}
			}else if(s_loadProcess==30){
				s_img_soundOn=cUtil.createImage(cUtil.pack_readData(14));
				s_img_soundOff=cUtil.createImage(cUtil.pack_readData(13));
				s_img_VibOn=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_VIB_ON));
				s_img_VibOff=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_VIB_OFF));
				s_img_VibOn=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_VIB_ON));
				s_img_VibOff=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_VIB_OFF));
				s_img_pause=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_PAUSE));
				s_img_back=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_BACK));
				s_img_next=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_NEXT));
				s_img_retry=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_RETRY));
				s_img_lock=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_LOCK));
				s_img_di=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_DI));
				s_img_guan=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_GUAN));
				s_img_arrow=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_ARROW));
				s_img_arrow_ok=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_ARROW_OK));
			}else if(s_loadProcess==35){
				s_img_time_out=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_TIME_OUT));
				s_img_score=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_SCORE));
				s_img_jiang_head=new Image[4];
				for(int i=0;i<4;i++){
					s_img_jiang_head[i]=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_JIANG1+i));
				}
			}else if(s_loadProcess==40){
				s_img_combo=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_LIANJI));
				s_img_combo_eff=new MImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_COMBO),3,1);
				s_img_head=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_HEAD));
				// drawNum uses frames 0 to 9 for digits, 10 for ':', 11 for '/' and 12 for '-';
				// the second sheet is cut into 13 frames.
				s_mimg_number=new MImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_NUMBER),12,1);
				s_mimg_number2=new MImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_NUMBER2),13,1);
				s_img_win=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_WIN));
				s_img_lose=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_LOSE));
				s_img_yes=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_YES));
				s_img_no=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_NO));
				s_img_goodoldman=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_GOODOLDMAN));
				s_img_kuang=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_KUANG));
				s_img_kuang_a=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_KUANG_A));
			}else if(s_loadProcess==45){
				s_mimg_zombie1=new MImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_JIANGSHI1),1,1);
				s_mimg_zombie2=new MImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_JIANGSHI2),2,1);
				s_mimg_zombie3=new MImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_JIANGSHI3),3,1);
			}else if(s_loadProcess==50){
				s_img_item=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_PAO));
				s_mimg_oldman=new MImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_OLDMAN),1,1);
			}else if(s_loadProcess==55){
				// The tomb image is built straight from the packed bytes with Image.createImage.
				byte b[]=cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_FENDUI);
				s_img_tomb=Image.createImage(b, 0, b.length);
			}else if(s_loadProcess==60){
				s_mimg_effect_ray=new MImage(cUtil.pack_readData(41),6,1);
				s_mimg_effect_hitted=new MImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_EF1),3,1);
				s_mimg_effect_dead=new MImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_EF2),3,1);
			}else if(s_loadProcess==65){
				s_mimg_start=new MImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_START),8,1);
			}else if(s_loadProcess==70){
				s_font=Font.getFont(0,0,8);
				// Example with the 360 by 640 layout: the columns start at x 45, 180 and 315, then
				// slots 0 and 2 move 30 px inwards and slots 3 and 5 move 18 px inwards.
				if(s_tomb_pos==null){
					s_tomb_pos=new int[9][2];
					int offset_x[]={1,4,7};
					for(int i=0;i<9;i++){
						s_tomb_pos[i][0]=offset_x[i % 3] * SCREEN_WIDTH / 8;
					}
					s_tomb_pos[0][0]+=SCREEN_WIDTH/12;
					s_tomb_pos[2][0]-=SCREEN_WIDTH/12;
					s_tomb_pos[3][0]+=SCREEN_WIDTH/20;
					s_tomb_pos[5][0]-=SCREEN_WIDTH/20;
					// Rows use y = 640 - 640/divisor, giving 320 for slots 0 to 2, 427 for slots 3
					// to 5 and 549 for slots 6 to 8; these are the tomb bottoms.
					int offset_y[]={2,3,7};
					for(int i=0;i<9;i++){
						s_tomb_pos[i][1]=SCREEN_HEIGHT - SCREEN_HEIGHT/offset_y[i / 3];
					}
				}
			}else if(s_loadProcess==75){
				// Sound effects load at step 75; steps 80 to 90 only draw the bar.
				initSound();
			}else if(s_loadProcess==95){
				// The last step closes the pack, starts the menu intro and loads the extra image
				// from the application resources rather than from the pack.
				cUtil.pack_close();
				setGameState(STATE_MAIN_MENU_PRE);
				s_img_moregame=cUtil.createImage("/more.png");
			}
			// The bar is drawn on every call, including those with no loading step.
			drawLoadingBar();
			s_loadProcess+=5;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void drawLoadingBar(){
		cGraphic.fillBlackBackground(s_g);
		int num;
		if(s_img_menu_logo!=null){
			// Example with height 640: 640/10/20 is 3, so the logo moves down 3 px per percent and
			// reaches its resting y of 64 once loading passes 21 percent.
			int y=SCREEN_HEIGHT / 10/20*s_loadProcess;
			if(y>SCREEN_HEIGHT / 10){
				y=SCREEN_HEIGHT / 10;
			}
			cGraphic.drawImage(s_g, s_img_menu_logo, SCREEN_WIDTH >> 1, y, Graphics.TOP | Graphics.HCENTER);
		}
		// The row of candles is wide enough to span the screen at 100 percent and grows in
		// proportion to s_loadProcess.
		if(s_mimg_lazhu!=null&&s_loadProcess>20){
			num=SCREEN_WIDTH/s_mimg_lazhu.frame_w+1;
			num=(num*s_loadProcess/100);
			for(int i=0;i<num;i++){
				s_mimg_lazhu.draw(s_g, s_mimg_lazhu.frame_w*i, (SCREEN_HEIGHT*3)/4, 2);
			}
		}
	}
	// 游戏菜单前//////////////////////////////////////////////////////////////////
	private void _游戏菜单前__(){
	}
	public void updateGameMenuPre(){
		// Coming from loading plays the full 59-frame intro; coming from any other screen plays a
		// 9-frame version. Both set s_menu_y, which the main menu relies on, so this screen must
		// run before it.
		if(s_gameStatePrev==STATE_INIT){
			if(s_frameCounter<20){
				cGraphic.fillBlackBackground(s_g);
				int num;
				if(s_img_menu_logo!=null){
					cGraphic.drawImage(s_g, s_img_menu_logo, SCREEN_WIDTH >> 1, SCREEN_HEIGHT / 10, Graphics.TOP | Graphics.HCENTER);
				}
				if(s_mimg_lazhu!=null){
					num=SCREEN_WIDTH/s_mimg_lazhu.frame_w+1;
					for(int i=0;i<num;i++){
						s_mimg_lazhu.draw(s_g, s_mimg_lazhu.frame_w*i, (SCREEN_HEIGHT*3)/4, ANIM_LAZHU[s_frameCounter%ANIM_LAZHU.length]);
					}
				}
			}else if(s_frameCounter<30){
				cGraphic.drawImage(s_g, s_img_menu_bg, SCREEN_WIDTH >> 1, SCREEN_HEIGHT >> 1, 
						Graphics.VCENTER | Graphics.HCENTER);
				// The black overlay fades from 255 at frame 20 to 75 at frame 29, 20 units per
				// frame.
				int a=0xff-(s_frameCounter-20)*20;
				cGraphic.fillAlphaRect(s_g, 0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, 0x000000, a);
			}else if(s_frameCounter<40){
				cGraphic.drawImage(s_g, s_img_menu_bg, SCREEN_WIDTH >> 1, SCREEN_HEIGHT >> 1, 
						Graphics.VCENTER | Graphics.HCENTER);
				int x;
				// The figure slides in from the right by a fifth of its width per frame and is
				// clamped once its right edge reaches the screen edge.
				x=SCREEN_WIDTH+s_img_goodoldman.getWidth()-(s_img_goodoldman.getWidth()/5)*(s_frameCounter-30);
				if(x<SCREEN_WIDTH){
					x=SCREEN_WIDTH;
				}
				cGraphic.drawImage(s_g, s_img_goodoldman, x, SCREEN_HEIGHT, Graphics.BOTTOM |Graphics.RIGHT);
				// The menu row is centred a third of the box height above the top of the figure.
				s_menu_y=SCREEN_HEIGHT-s_img_goodoldman.getHeight()-s_img_kuang.getHeight()/3;
			}else if(s_frameCounter<50){
				cGraphic.drawImage(s_g, s_img_menu_bg, SCREEN_WIDTH >> 1, SCREEN_HEIGHT >> 1, 
						Graphics.VCENTER | Graphics.HCENTER);
				cGraphic.drawImage(s_g, s_img_goodoldman, SCREEN_WIDTH, SCREEN_HEIGHT, Graphics.BOTTOM |Graphics.RIGHT);
				// The menu box rises 1 px per frame from 10 px below s_menu_y and then stays.
				int y=s_menu_y+10-(s_frameCounter-40);
				if(y<s_menu_y){
					y=s_menu_y;
				}
				cGraphic.drawImage(s_g, s_img_kuang, SCREEN_WIDTH >> 1, y, Graphics.VCENTER |Graphics.HCENTER);
			}else if(s_frameCounter<60){
				cGraphic.drawImage(s_g, s_img_menu_bg, SCREEN_WIDTH >> 1, SCREEN_HEIGHT >> 1, 
						Graphics.VCENTER | Graphics.HCENTER);
				cGraphic.drawImage(s_g, s_img_goodoldman, SCREEN_WIDTH, SCREEN_HEIGHT, Graphics.BOTTOM |Graphics.RIGHT);
				cGraphic.drawImage(s_g, s_img_kuang, SCREEN_WIDTH >> 1, s_menu_y, Graphics.VCENTER |Graphics.HCENTER);
				cGraphic.drawImage(s_g, s_img_menu[0], SCREEN_WIDTH >> 1, s_menu_y, Graphics.VCENTER | Graphics.HCENTER);
				cGraphic.drawImage(s_g, s_img_arrow, 0, s_menu_y, Graphics.VCENTER | Graphics.LEFT);
				cGraphic.drawRegion(s_g, s_img_arrow, 0, 0, s_img_arrow.getWidth(), s_img_arrow.getHeight(), cGraphic.TRANS_FLIPX, SCREEN_WIDTH,
						s_menu_y, Graphics.VCENTER | Graphics.RIGHT);
				// The sound icon slides in from the left by a fifth of its width per frame.
				int x=-s_img_soundOn.getWidth()+(s_img_soundOn.getWidth()/5)*(s_frameCounter-50);
				if(x>0){
					x=0;
				}
				cGraphic.drawImage(s_g, s_soundOn ? s_img_soundOn : s_img_soundOff, x, SCREEN_HEIGHT-3,
						Graphics.BOTTOM | Graphics.LEFT);
				// s_frameCounter rises by exactly 1 per frame, so this equality is reached once.
				if(s_frameCounter==59){
					setGameState(STATE_MAIN_MENU);
				}
			}
		}else{
			// Short version: the figure slides in during frames 1 to 4, then the box and sound
			// icon appear, and the menu opens at frame 9.
			if(s_frameCounter<5){
				cGraphic.drawImage(s_g, s_img_menu_bg, SCREEN_WIDTH >> 1, SCREEN_HEIGHT >> 1, 
						Graphics.VCENTER | Graphics.HCENTER);
				int x;
				x=SCREEN_WIDTH+s_img_goodoldman.getWidth()-(s_img_goodoldman.getWidth()/5)*(s_frameCounter-0);
				if(x<SCREEN_WIDTH){
					x=SCREEN_WIDTH;
				}
				cGraphic.drawImage(s_g, s_img_goodoldman, x, SCREEN_HEIGHT, Graphics.BOTTOM |Graphics.RIGHT);
				s_menu_y=SCREEN_HEIGHT-s_img_goodoldman.getHeight()-s_img_kuang.getHeight()/3;
			}else if(s_frameCounter<10){
				cGraphic.drawImage(s_g, s_img_menu_bg, SCREEN_WIDTH >> 1, SCREEN_HEIGHT >> 1, 
						Graphics.VCENTER | Graphics.HCENTER);
				cGraphic.drawImage(s_g, s_img_goodoldman, SCREEN_WIDTH, SCREEN_HEIGHT, Graphics.BOTTOM |Graphics.RIGHT);
				int y=s_menu_y+5-(s_frameCounter-5);
				if(y<s_menu_y){
					y=s_menu_y;
				}
				cGraphic.drawImage(s_g, s_img_kuang, SCREEN_WIDTH >> 1, y, Graphics.VCENTER |Graphics.HCENTER);
				int x=-s_img_soundOn.getWidth()+(s_img_soundOn.getWidth()/5)*(s_frameCounter-5);
				if(x>0){
					x=0;
				}
				cGraphic.drawImage(s_g, s_soundOn ? s_img_soundOn : s_img_soundOff, x, SCREEN_HEIGHT-3,
						Graphics.BOTTOM | Graphics.LEFT);
				if(s_frameCounter==9){
					setGameState(STATE_MAIN_MENU);
				}
			}
		}
	}
	
	// 游戏菜单////////////////////////////////////////////////////////////////
	private void _游戏菜单__(){
	}
	public void menuUpdate(int menu[]){
		// Taps count only while no blink is running, so a choice cannot change during its
		// confirmation blink.
		if(s_countSelectedEffect<=0){
			// The left third of a strip twice the arrow height, centred on s_menu_y, steps back
			// with wrap-around: from slot 0 it goes to the last slot.
			if(isPointerReleased(0, s_menu_y-s_img_arrow.getHeight(), SCREEN_WIDTH/3, 2*s_img_arrow.getHeight())){                             
				s_lastSelectedid=s_selectedid;
				playSFX(SOUND_MENU);
				s_selectedid--;
				if(s_selectedid<0){
					s_selectedid=menu.length-1;
				}
				s_bMenuChanged=true;
				s_countMenuChanged=-5;
			}else if(isPointerReleased(SCREEN_WIDTH-SCREEN_WIDTH/3, s_menu_y-s_img_arrow.getHeight(), SCREEN_WIDTH/3, 2*s_img_arrow.getHeight())){
				s_lastSelectedid=s_selectedid;
				playSFX(SOUND_MENU);
				s_arrow_state=0;
				s_selectedid++;
				if(s_selectedid>menu.length-1){
					s_selectedid=0;
				}
				s_bMenuChanged=true;
				s_countMenuChanged=5;
			}else if(!s_bMenuChanged&&isPointerReleased(SCREEN_WIDTH/3, s_menu_y-s_img_menu[0].getHeight()/2, SCREEN_WIDTH/3, s_img_menu[0].getHeight())){
				s_countSelectedEffect=4;
			}
		}else {
			// The confirm sound plays halfway through the blink, and the chosen screen opens when
			// the count reaches 0.
			s_countSelectedEffect--;
			if(s_countSelectedEffect==2){
				playSFX(SOUND_CONFIRM);
			}
			if(s_countSelectedEffect==0){
				if(s_selectedid==MENU_LEVEL_MODE){
					setGameState(STATE_SELECT_LEVEL);
					s_bStoryMode = true;
				}else if(s_selectedid==MENU_FREE_MODE){
					setGameState(STATE_INIT_LEVEL);
					s_bStoryMode = false;
				}else if(s_selectedid==MENU_TOPTEN){
					setGameState(STATE_SCORE);
				}else if(s_selectedid==MENU_HELP){
					setGameState(STATE_HELP);
				}else if(s_selectedid==MENU_ABOUT){
					setGameState(STATE_ABOUT);
				}else if(s_selectedid==MENU_EXIT){
					setGameState(STATE_CONFIRM);
				}
			}
		}
		// The sound toggle is checked after the menu zones; clearPointer makes sure the same
		// release cannot trigger anything else this frame, and turning sound on restarts the title
		// music with loop count -1.
		if(isPointerReleased(0, SCREEN_HEIGHT-3-s_img_soundOn.getHeight(), s_img_soundOn.getWidth(), s_img_soundOn.getHeight())){
			clearPointer();
			s_soundOn=!s_soundOn;
			if(!s_soundOn){
				stopSound();
			}else{
				playSound(MUSIC_TITLE,-1);
			}
		}
		if (IsKeyPressed(DK_SOFT_BACK)) {
			setGameState(STATE_CONFIRM);
		}
	}
	public void menuPaint(int menu[]){
		// The index is clamped at 0 before it is used on s_img_menu.
		if(s_selectedid<0){
			s_selectedid=0;
		}
		Image img=s_img_menu[s_selectedid];
		cGraphic.drawImage(s_g, s_img_menu_bg, SCREEN_WIDTH >> 1, SCREEN_HEIGHT >> 1, 
				Graphics.VCENTER | Graphics.HCENTER);
		cGraphic.drawImage(s_g, s_img_goodoldman, SCREEN_WIDTH, SCREEN_HEIGHT, Graphics.BOTTOM |Graphics.RIGHT);
		cGraphic.drawImage(s_g, s_img_kuang, SCREEN_WIDTH >> 1, s_menu_y, Graphics.VCENTER |Graphics.HCENTER);
		if(s_bMenuChanged){
			// The clip keeps sliding entries inside the box, 10 px in from each side.
			cGraphic.setClip(s_g, (SCREEN_WIDTH>>1)-s_img_kuang.getWidth()/2+10, 0, s_img_kuang.getWidth()-20, SCREEN_HEIGHT);
			// Example with a count of -5 after stepping back: x is the screen centre, so the old
			// entry starts centred and the new one one width to its right; as the count rises
			// towards 0, x falls by a fifth of the entry width per frame and both move left until
			// the new entry is centred.
			int x=(SCREEN_WIDTH>>1)-(s_countMenuChanged+5)*s_img_menu[0].getWidth()/5;
			if(s_countMenuChanged<0){
				cGraphic.drawImage(s_g, s_img_menu[s_lastSelectedid], x, s_menu_y, Graphics.VCENTER | Graphics.HCENTER);
				cGraphic.drawImage(s_g, s_img_menu[s_selectedid], s_img_menu[0].getWidth()+x, s_menu_y, Graphics.VCENTER | Graphics.HCENTER);
			}else if(s_countMenuChanged>0){
				cGraphic.drawImage(s_g, s_img_menu[s_lastSelectedid], s_img_menu[0].getWidth()*2+x, s_menu_y, Graphics.VCENTER | Graphics.HCENTER);
				cGraphic.drawImage(s_g, s_img_menu[s_selectedid], s_img_menu[0].getWidth()+x, s_menu_y, Graphics.VCENTER | Graphics.HCENTER);
			}else{
				cGraphic.drawImage(s_g, img, SCREEN_WIDTH >> 1, s_menu_y, Graphics.VCENTER | Graphics.HCENTER);
			}
			cGraphic.setClip(s_g);
			// The count moves one step towards 0 after each frame is drawn, so a slide takes five
			// frames of motion and one more frame at 0, which ends it.
			if(s_countMenuChanged>0){
				s_countMenuChanged--;
			}else if(s_countMenuChanged<0){
				s_countMenuChanged++;
			}else if(s_countMenuChanged == 0){
				s_bMenuChanged=false;
			}
		}else{
			// During the blink, counts 3 and 2 hide the entry and counts 4, 1 and 0 show it,
			// because (count/2)%2 is 1 only for 2 and 3.
			if (s_countSelectedEffect==0||(((s_countSelectedEffect/2)%2)==0) ) {
				cGraphic.drawImage(s_g, img, SCREEN_WIDTH >> 1, s_menu_y, Graphics.VCENTER | Graphics.HCENTER);
			}
		}
		cGraphic.drawImage(s_g, s_img_kuang_a, SCREEN_WIDTH >> 1, s_menu_y, Graphics.VCENTER |Graphics.HCENTER);
		// The arrows shift 2 px every other pair of frames, giving a small wobble.
		if(s_arrow_state==0){
			cGraphic.drawImage(s_g, s_img_arrow,0+(s_frameCounter/2%2)*2, s_menu_y, Graphics.VCENTER | Graphics.LEFT);
			cGraphic.drawRegion(s_g, s_img_arrow, 0, 0, s_img_arrow.getWidth(), s_img_arrow.getHeight(), cGraphic.TRANS_FLIPX, SCREEN_WIDTH-(s_frameCounter/2%2)*2, s_menu_y, 
					Graphics.VCENTER | Graphics.RIGHT);
		}else if(s_arrow_state==1){
			cGraphic.drawImage(s_g, s_img_arrow_ok,0+(s_frameCounter/2%2)*2, s_menu_y, Graphics.VCENTER | Graphics.LEFT);
			cGraphic.drawRegion(s_g, s_img_arrow, 0, 0, s_img_arrow.getWidth(), s_img_arrow.getHeight(), cGraphic.TRANS_FLIPX, SCREEN_WIDTH-(s_frameCounter/2%2)*2, s_menu_y, 
					Graphics.VCENTER | Graphics.RIGHT);
		}
		else if(s_arrow_state==2){
			cGraphic.drawImage(s_g, s_img_arrow,0+(s_frameCounter/2%2)*2, s_menu_y, Graphics.VCENTER | Graphics.LEFT);
			cGraphic.drawRegion(s_g, s_img_arrow_ok, 0, 0, s_img_arrow.getWidth(), s_img_arrow.getHeight(), cGraphic.TRANS_FLIPX, SCREEN_WIDTH-(s_frameCounter/2%2)*2, s_menu_y, 
					Graphics.VCENTER | Graphics.RIGHT);
		}
		cGraphic.drawImage(s_g, s_soundOn ? s_img_soundOn : s_img_soundOff, 0,SCREEN_HEIGHT-3, Graphics.BOTTOM| Graphics.LEFT);
	}
	
	// 显示信息////////////////////////////////////////////////////////////////
	public void updateScore(){
		cGraphic.drawImage(s_g, s_img_menu_bg, SCREEN_WIDTH >> 1, SCREEN_HEIGHT >> 1, 
				Graphics.VCENTER | Graphics.HCENTER);
		int x;
		// The figure slides off to the right by a fifth of its width per frame; from frame 6 it is
		// gone and the table and back button take over.
		x=SCREEN_WIDTH + s_frameCounter * s_img_goodoldman.getWidth()/5;
		if(x>SCREEN_WIDTH+ s_img_goodoldman.getWidth()){
			// The back button slides in from the right starting at frame 6 and is clamped at the
			// screen edge from frame 10.
			x=SCREEN_WIDTH+ s_img_back.getWidth()-(s_frameCounter-5)*s_img_back.getWidth()/5;
			if(x<SCREEN_WIDTH){
				x=SCREEN_WIDTH;
			}
			// The five rows sit above the back button, each 4/3 of a digit height apart, with the
			// heading drawn one image height above the first row.
			int y=SCREEN_HEIGHT-s_img_back.getHeight()-s_mimg_number.frame_h*7+s_mimg_number.frame_h/2;
			int offset_y=s_mimg_number.frame_h*4/3;
			cGraphic.drawImage(s_g, s_img_menu[MENU_TOPTEN], SCREEN_WIDTH >> 1, y-s_img_menu[MENU_TOPTEN].getHeight(), Graphics.VCENTER | Graphics.HCENTER);
			for(int i=0;i<MAX_SCORE_NUM;i++){
				// Rank numbers are drawn left-aligned at one eighth of the width and scores
				// right-aligned at five sixths.
				drawNum(s_g, i+1+"", SCREEN_WIDTH/8, i*offset_y+y, Graphics.LEFT|Graphics.VCENTER);
				drawNum(s_g, s_max_score[i]+"", SCREEN_WIDTH*5/6, i*offset_y+y, Graphics.RIGHT|Graphics.VCENTER);
			}
			cGraphic.drawImage(s_g, s_img_back, x, SCREEN_HEIGHT-3, Graphics.RIGHT | Graphics.BOTTOM);
			if(isPointerReleased(SCREEN_WIDTH-s_img_back.getWidth(), SCREEN_HEIGHT-s_img_back.getHeight()-3, 
					s_img_back.getWidth(), s_img_back.getHeight())||IsKeyPressed(DK_SOFT_BACK)){
				playSFX(SOUND_MENU);
				setGameState(STATE_MAIN_MENU_PRE);
			}
		}else{
			cGraphic.drawImage(s_g, s_img_goodoldman, x, SCREEN_HEIGHT, Graphics.BOTTOM |Graphics.RIGHT);
		}
	}
	
	// 显示帮助////////////////////////////////////////////////////////////////
	public void updateHelp(){
		cGraphic.drawImage(s_g, s_img_menu_bg, SCREEN_WIDTH >> 1, SCREEN_HEIGHT >> 1, 
				Graphics.VCENTER | Graphics.HCENTER);
		// The help image is loaded on entry and released on exit, so it takes memory only while
		// this screen is open.
		if(s_img_help==null){
			try {
				cUtil.pack_open(EXPORT_PACKAGE_DATA.PACK_IMAGE);
				s_img_help=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_MENU_HELP));
				cUtil.pack_close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		int x;
		x=SCREEN_WIDTH + s_frameCounter * s_img_goodoldman.getWidth()/5;
		if(x>SCREEN_WIDTH+ s_img_goodoldman.getWidth()){	
			x=SCREEN_WIDTH+ s_img_back.getWidth()-(s_frameCounter-5)*s_img_back.getWidth()/5;
			if(x<SCREEN_WIDTH){
				x=SCREEN_WIDTH;
			}
			cGraphic.drawImage(s_g, s_img_back, x, SCREEN_HEIGHT-3, Graphics.RIGHT | Graphics.BOTTOM);
			cGraphic.drawImage(s_g, s_img_help, SCREEN_WIDTH >> 1, SCREEN_HEIGHT-10-s_img_back.getHeight(),
					Graphics.HCENTER|Graphics.BOTTOM);
			if(isPointerReleased(SCREEN_WIDTH-s_img_back.getWidth(), SCREEN_HEIGHT-s_img_back.getHeight()-3, 
					s_img_back.getWidth(), s_img_back.getHeight())||IsKeyPressed(DK_SOFT_BACK)){
				playSFX(SOUND_MENU);
				setGameState(STATE_MAIN_MENU_PRE);
				// Releasing the image after the state change makes the next visit load it again.
				s_img_help=null;
			}
		}else{
			cGraphic.drawImage(s_g, s_img_goodoldman, x, SCREEN_HEIGHT, Graphics.BOTTOM |Graphics.RIGHT);
		}
	}
	
	// 关于////////////////////////////////////////////////////////////////
	public void updateAbout(){
		cGraphic.drawImage(s_g, s_img_menu_bg, SCREEN_WIDTH >> 1, SCREEN_HEIGHT >> 1, 
				Graphics.VCENTER | Graphics.HCENTER);
		if(s_img_about==null){
			try {
				cUtil.pack_open(EXPORT_PACKAGE_DATA.PACK_IMAGE);
				s_img_about=cUtil.createImage(cUtil.pack_readData(EXPORT_PACKAGE_DATA.IMAGE_MENU_ABOUT));
				cUtil.pack_close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		int x;
		x=SCREEN_WIDTH + s_frameCounter * s_img_goodoldman.getWidth()/5;
		if(x>SCREEN_WIDTH+ s_img_goodoldman.getWidth()){	
			x=SCREEN_WIDTH+ s_img_back.getWidth()-(s_frameCounter-5)*s_img_back.getWidth()/5;
			if(x<SCREEN_WIDTH){
				x=SCREEN_WIDTH;
			}
			cGraphic.drawImage(s_g, s_img_back, x, SCREEN_HEIGHT-3, Graphics.RIGHT | Graphics.BOTTOM);
			cGraphic.drawImage(s_g, s_img_about, SCREEN_WIDTH >> 1, SCREEN_HEIGHT*2/3, Graphics.HCENTER|Graphics.VCENTER);
			if(isPointerReleased(SCREEN_WIDTH-s_img_back.getWidth(), SCREEN_HEIGHT-s_img_back.getHeight()-3, 
					s_img_back.getWidth(), s_img_back.getHeight())||IsKeyPressed(DK_SOFT_BACK)){
				setGameState(STATE_MAIN_MENU_PRE);
				playSFX(SOUND_MENU);
				s_img_about=null;
			}
		}else{
			cGraphic.drawImage(s_g, s_img_goodoldman, x, SCREEN_HEIGHT, Graphics.BOTTOM |Graphics.RIGHT);
		}
	}
	// 游戏确认////////////////////////////////////////////////////////////////
	public void updateConfirm(){
		cGraphic.drawImage(s_g, s_img_menu_bg, SCREEN_WIDTH >> 1, SCREEN_HEIGHT >> 1, 
				Graphics.VCENTER | Graphics.HCENTER);
		int x;
		x=SCREEN_WIDTH + s_frameCounter * s_img_goodoldman.getWidth()/5;
		if(x>SCREEN_WIDTH+ s_img_goodoldman.getWidth()){	
			cGraphic.drawImage(s_g, s_img_yes, 3, SCREEN_HEIGHT-3, Graphics.BOTTOM|Graphics.LEFT);
			cGraphic.drawImage(s_g, s_img_no, SCREEN_WIDTH-3, SCREEN_HEIGHT-3, Graphics.RIGHT|Graphics.BOTTOM);
			cGraphic.drawImage(s_g, s_img_menu[MENU_EXIT], SCREEN_WIDTH >> 1, SCREEN_HEIGHT >> 1, 
					Graphics.VCENTER | Graphics.HCENTER);
			// The right-hand area returns to the menu and the left-hand area exits; both areas use
			// the size of s_img_back, not the yes and no images.
			if(isPointerReleased(SCREEN_WIDTH-s_img_back.getWidth()-3, SCREEN_HEIGHT-s_img_back.getHeight()-3,
					s_img_back.getWidth(), s_img_back.getHeight())){
				setGameState(STATE_MAIN_MENU_PRE);
			}else if(isPointerReleased(3, SCREEN_HEIGHT-s_img_back.getHeight()-3,
					s_img_back.getWidth(), s_img_back.getHeight())){
				// Setting the state directly skips setGameState, so run's loop sees the exit state
				// after this frame.
				s_gameState = STATE_GAME_EXIT;
			}
		}else{
			cGraphic.drawImage(s_g, s_img_goodoldman, x, SCREEN_HEIGHT, Graphics.BOTTOM |Graphics.RIGHT);
		}
	}

	// 关卡图片数据定义////////////////////////////////////////////////////////////
	private void __关卡图片数据定义__(){
	}

	
	// 选择游戏关卡////////////////////////////////////////////////////////////////
	private void __选择游戏关卡__(){
	}
	public void updateSelectLevel(){
		cGraphic.drawImage(s_g, s_img_menu_bg, SCREEN_WIDTH >> 1, SCREEN_HEIGHT >> 1, 
				Graphics.VCENTER | Graphics.HCENTER);
		// From any screen but the main menu, the counter is moved to 5 so the figure's slide-out
		// is skipped and the tombs appear on the next frame.
		if(s_gameStatePrev!=STATE_MAIN_MENU&&s_frameCounter<5){
			s_frameCounter=5;
		}
		int x;
		x=SCREEN_WIDTH+ s_frameCounter * s_img_goodoldman.getWidth()/5;
		if(x>SCREEN_WIDTH+ s_img_goodoldman.getWidth()){
			// Only tombs 0 to s_LockLevel react to taps; the first one hit starts that level and
			// ends the loop.
			for(int i=0;i<=s_LockLevel;i++){
				if(isPointerReleased(s_tomb_pos[i][0]-s_img_tomb.getWidth()/2, s_tomb_pos[i][1]-s_img_tomb.getHeight(), s_img_tomb.getWidth()
						, s_img_tomb.getHeight())){
					s_level=i;
					setGameState(STATE_INIT_LEVEL);
					break;
				}
			}
			// Every level index is also a tomb index here, so cTemp.LEVEL_DESIGN must have no more
			// rows than the nine tombs.
			for(int i=0;i<cTemp.LEVEL_DESIGN.length;i++){
				// Drawing centred half a tomb height above the bottom point puts the tomb exactly
				// where the BOTTOM anchor puts it during play.
				cGraphic.drawImage(s_g, s_img_tomb, s_tomb_pos[i][0], s_tomb_pos[i][1]-s_img_tomb.getHeight()/2,
						Graphics.VCENTER | Graphics.HCENTER);
				if(i<=s_LockLevel){
					drawNum(s_g, i+1+"", s_tomb_pos[i][0], s_tomb_pos[i][1]-s_img_tomb.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
				}else{
					cGraphic.drawImage(s_g, s_img_lock, s_tomb_pos[i][0], 
							s_tomb_pos[i][1]-s_img_tomb.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
				}
			}
			if(isPointerReleased(SCREEN_WIDTH-s_img_back.getWidth(), SCREEN_HEIGHT-s_img_back.getHeight()-3,
					s_img_back.getWidth(), s_img_back.getHeight())||IsKeyPressed(DK_SOFT_BACK)){
				setGameState(STATE_MAIN_MENU_PRE);
				playSFX(SOUND_MENU);
			}
			x=SCREEN_WIDTH+ s_img_back.getWidth()-(s_frameCounter-5)*s_img_back.getWidth()/5;
			if(x<SCREEN_WIDTH){
				x=SCREEN_WIDTH;
			}
			cGraphic.drawImage(s_g, s_img_back, x, 
					SCREEN_HEIGHT-3, Graphics.RIGHT | Graphics.BOTTOM);
		}else{
			cGraphic.drawImage(s_g, s_img_goodoldman, x, SCREEN_HEIGHT, Graphics.BOTTOM |Graphics.RIGHT);
		}
	}
	
	// 剧情对话////////////////////////////////////////////////////////////////
	private void __剧情对话__(){
	}
	public void updateLevelDialog(){
		cGraphic.drawImage(s_g, s_img_menu_bg, SCREEN_WIDTH >> 1, SCREEN_HEIGHT >> 1, 
				Graphics.VCENTER | Graphics.HCENTER);
		cGraphic.drawImage(s_g, s_img_goodoldman, SCREEN_WIDTH, SCREEN_HEIGHT*7/8, Graphics.BOTTOM |Graphics.RIGHT);
		cGraphic.drawImage(s_g, s_img_kuang, SCREEN_WIDTH >> 1, (SCREEN_HEIGHT >> 1)-s_img_kuang.getHeight(), Graphics.TOP |Graphics.HCENTER);
		// The clip limits the text to a strip inside the dialog box, so scrolled lines vanish at
		// its edges.
		cGraphic.setClip(s_g, 0, (SCREEN_HEIGHT>>1)-s_img_kuang.getHeight()+s_font.getHeight()*2, SCREEN_WIDTH, s_img_kuang.getHeight()/2-s_font.getHeight());
		cGame.DrawString(s_g, cTemp.ALL_STRING[cTemp.STRING_INTRO], SCREEN_WIDTH >> 1, s_text_y , Graphics.TOP
				| Graphics.HCENTER, 0,s_img_kuang.getWidth()*2/3 );
		cGraphic.setClip(s_g, 0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		cGraphic.drawImage(s_g, s_img_next, SCREEN_WIDTH, SCREEN_HEIGHT, Graphics.RIGHT | Graphics.BOTTOM);
		// The text moves up 1 px per frame.
		s_text_y--;
		// Once the estimated text height has scrolled past the top, the text jumps back to its
		// start and scrolls again, so it loops until the player continues.
		if(s_text_y<(SCREEN_HEIGHT >> 1) - s_img_kuang.getHeight()-getTextHeight(cTemp.ALL_STRING[cTemp.STRING_INTRO], s_img_kuang.getWidth()*2/3)){
			s_text_y=(SCREEN_HEIGHT >> 1) - s_img_kuang.getHeight() + s_font.getHeight()
			+ s_img_kuang.getHeight() / 2;
		}
		// The next button is the only way out of this screen.
		if(isPointerReleased(SCREEN_WIDTH-s_img_next.getWidth(), SCREEN_HEIGHT-s_img_next.getHeight(), 
				s_img_next.getWidth(), s_img_next.getHeight())){
			setGameState(STATE_INIT_LEVEL);
		}
	}

	private void __加载游戏关卡__(){
	}
	public void initLevel(){
		// The nine actors are allocated once and reused for every later level after being reset to
		// STATE_NONE.
		if (s_actors == null) {
			s_actors = new cActor[MAX_ACTORS];
			for (int i = 0; i < s_actors.length; i++) {
				s_actors[i] = new cActor();
			}
		} else {
			for (int i = 0; i < s_actors.length; i++) {
				s_actors[i].setState(cActor.STATE_NONE);
				s_actors[i]._bDrawHit=false;
			}
		}
		
		s_levelCombo=0;
		s_levelMaxCombo=0;
		s_countDrawCombo=0;
		s_countDrawComboEff=0;
		// Example with width 360: the combo positions are off-screen to the left, then 12 and 24,
		// so the banner slides in over three frames.
		if(s_combo_pos==null){
			s_combo_pos=new int[3];
			s_combo_pos[0]=-s_img_combo.getWidth();
			s_combo_pos[1]=SCREEN_WIDTH/30;
			s_combo_pos[2]=SCREEN_WIDTH/15;
		}
		// Hit counts and the win screen's shown counts restart at 0 for each level.
		for (int i = 0; i < s_countHitMonster.length; i++) {
			s_countHitMonster[i] = 0;
			s_show_zombie[i]=0;
		}
		s_show_score = 0;

		// Story mode reads time, target score, wave list and wave order from the level's row; free
		// mode uses the fixed time and the challenge wave list in normal order.
		if (s_bStoryMode) {
			s_levelMaxTime = getDesignData(cTemp.LEVEL_DESIGN[s_level][LEVEL_TIME]);
			s_levelTime = s_levelMaxTime;
			s_levelMaxScore = getDesignData(cTemp.LEVEL_DESIGN[s_level][LEVEL_SCORE]);
			s_levelScore = 0;
				s_currentLevelAIData = analyseLevelMonsterAi(cTemp.LEVEL_DESIGN[s_level][LEVEL_AI_TYPE]);
				s_currentLevelType = getDesignData(cTemp.LEVEL_DESIGN[s_level][LEVEL_AI_ORDER]);
		}else{
			// With a target of 0, the score-reached win check in updateLevel is guarded by
			// s_bStoryMode, so free mode ends only when time runs out.
			s_levelMaxTime = cTemp.FREE_LEVEL_TIME;
			s_levelTime = s_levelMaxTime;
			s_levelMaxScore =0;
			s_levelScore = 0;
			s_currentLevelAIData = analyseLevelMonsterAi(cTemp.AI_CHALLENGE);
			s_currentLevelType = LEVEL_AI_ORDER_NORMAL;
		}
		// The wave timing must be set before the ready-go screen hands over to play.
		initLevelAI();
		s_countUseItem=0;
		s_countHitWrong =0;
		setGameState(STATE_LEVEL_READY_GO);
	}
	public int[] analyseLevelMonsterAi(String s) {
		// Example: "3,1,4" has two commas, so the array has 3 entries, and the 1-based values
		// become 0-based rows 2, 0 and 3.
		int count = 1;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == ',') {
				count++;
			}
		}
		int[] monsterAi = new int[count];
		// Each entry must be a decimal integer; an empty entry, such as between two adjacent
		// commas, makes Integer.parseInt throw NumberFormatException.
		for (int i = 0; i < monsterAi.length; i++) {
			int index = s.indexOf(",");
			if(index>=0){
			monsterAi[i] = getDesignData(s.substring(0, index))-1;
				s = s.substring(index + 1);
			}else{
				monsterAi[i] = getDesignData(s)-1;
			}
		}
		return monsterAi;
	}
	
	public int getDesignData(String s){
		// Design cells are stored as strings, and every numeric read of them goes through here.
		return Integer.parseInt(s);
	}
	
	// 游戏中////////////////////////////////////////////////////////////////
	private void __游戏中__(){
	}
	public void updateReadyGo(){
		cGraphic.drawImage(s_g, s_img_bg, SCREEN_WIDTH >> 1, SCREEN_HEIGHT >> 1, 
				Graphics.VCENTER | Graphics.HCENTER);
		for(int i=0;i<s_tomb_pos.length;i++){
			cGraphic.drawImage(s_g, s_img_tomb, s_tomb_pos[i][0], s_tomb_pos[i][1], Graphics.BOTTOM | Graphics.HCENTER);
		}
		if(s_bStoryMode){
			int x1;
			// The first title image slides in from the left by its own width per frame and stops
			// with its right edge one digit width left of centre.
			x1=s_frameCounter*s_img_di.getWidth();
			if(x1>(SCREEN_WIDTH>>1)-s_mimg_number.frame_w){
				x1=(SCREEN_WIDTH>>1)-s_mimg_number.frame_w;
			}
			cGraphic.drawImage(s_g, s_img_di, x1, SCREEN_HEIGHT/6, Graphics.VCENTER|Graphics.RIGHT);
			int x2;
			// The second title image slides in from the right and stops one digit width right of
			// centre, leaving room for the level number between them.
			x2=SCREEN_WIDTH-s_frameCounter*s_img_guan.getWidth();
			if(x2<(SCREEN_WIDTH>>1)+s_mimg_number.frame_w){
				x2=(SCREEN_WIDTH>>1)+s_mimg_number.frame_w;
			}
			cGraphic.drawImage(s_g, s_img_guan, x2, SCREEN_HEIGHT/6, Graphics.VCENTER|Graphics.LEFT);
			drawNum(s_g, (s_level+1)+"", (SCREEN_WIDTH>>1), SCREEN_HEIGHT/6, Graphics.HCENTER |Graphics.VCENTER);
		}
		// The start sound plays at frame 5, and play begins at frame 25, about 1.6 s after entry.
		if (s_frameCounter == 5) {
			playSFX(SOUND_START);
		} else if (s_frameCounter == 25) {
			setGameState(STATE_LEVEL);
			// The clock starts after the state change, so the first second of play is a full
			// second.
			s_currentLevelTime = System.currentTimeMillis();
		}
	}
	
	public void updateLevel(){
		// Spawning runs before actors update, so an actor spawned this frame also updates this
		// frame.
		updateLevelAI();
		for (int i = 0; i < s_actors.length; i++) {
			s_actors[i].update();
		}
		if(s_levelCombo>s_levelMaxCombo){
			s_levelMaxCombo=s_levelCombo;
		}

		// At most one second is counted per frame, and the timestamp restarts from now, so any
		// extra milliseconds in a slow frame are not carried over.
		if (System.currentTimeMillis() - s_currentLevelTime >= 1000) {
			s_currentLevelTime = System.currentTimeMillis();
			s_levelTime--;
			if(s_levelTime==5){
				playSFX(SOUND_CLOCK, 12);
			}
		}
		// The level ends only below zero, so second 0 is shown for a whole second; in free mode
		// time running out is the only way the level ends.
		if (s_levelTime < 0) {
			if (s_bStoryMode) {
				setGameState(STATE_LEVEL_LOSE);
			} else {
				setGameState(STATE_LEVEL_END);
			}
		}
		// This check runs after the time check, so if both happen in the same frame the later win
		// state replaces the loss.
		if (s_bStoryMode && s_levelScore >= s_levelMaxScore) {
			setGameState(STATE_LEVEL_WIN);
		}
		// Items, the pause button and paintlevel still run in the frame in which the state
		// changes.
		updateItem();
		if(isPointerReleased(SCREEN_WIDTH-s_img_back.getWidth(), SCREEN_HEIGHT-s_img_back.getHeight()-3,
				s_img_back.getWidth(), s_img_back.getHeight())||IsKeyPressed(DK_SOFT_BACK)){
			setGameState(STATE_LEVEL_PAUSE);
			playSFX(SOUND_MENU);
		}
	}
	public void initLevelAI(){
		// Zero makes the first spawn tick happen on the first frame of play.
		s_lastRefreshTime = 0;
		if (s_bStoryMode) {
			if (s_currentLevelType == LEVEL_AI_ORDER_NORMAL) {
				s_currentLevelAIIndex = 0;
			} else if (s_currentLevelType == LEVEL_AI_ORDER_RANDOM) {
				// In random order the starting wave is drawn with cUtil.rand over the length of
				// the wave list.
				s_currentLevelAIIndex = cUtil.rand(0, s_currentLevelAIData.length);
			}
			s_refreshTime = getDesignData(cTemp.AI_DESIGN[s_currentLevelAIData[s_currentLevelAIIndex]][AI_DESIGN_INTERVAL]);
			s_waitTime = getDesignData(cTemp.AI_DESIGN[s_currentLevelAIData[s_currentLevelAIIndex]][AI_DESIGN_DURATION]);
			s_currentMonsterAI_index=0;
		} else {
			// Free mode starts at 1000 ms between ticks and 2000 ms for actors; updateLevelAI
			// replaces these from the wave rows after the first finished wave.
			s_refreshTime = 1000;
			s_waitTime = 2000;
		}
	}
	public void updateLevelAI(){
		if(s_bStoryMode){
			// updateMonsterAI is always called first; in normal order the wave moves to the next
			// entry only when it reports that it has finished, wrapping at the end, while in
			// random order a new entry is drawn every frame.
			if (updateMonsterAI() || s_currentLevelType == LEVEL_AI_ORDER_RANDOM){
				if (s_currentLevelType == LEVEL_AI_ORDER_NORMAL) {
					s_currentLevelAIIndex++;
					if (s_currentLevelAIIndex >= s_currentLevelAIData.length) {
						s_currentLevelAIIndex = 0;
					}
				} else if (s_currentLevelType == LEVEL_AI_ORDER_RANDOM) {
					s_currentLevelAIIndex = cUtil.rand(0, s_currentLevelAIData.length);
				}
				s_refreshTime = getDesignData(cTemp.AI_DESIGN[s_currentLevelAIData[s_currentLevelAIIndex]][AI_DESIGN_INTERVAL]);
				s_waitTime = getDesignData(cTemp.AI_DESIGN[s_currentLevelAIData[s_currentLevelAIIndex]][AI_DESIGN_DURATION]);
			}
		}else{
			if(updateMonsterAI()){
				// Free mode picks the wave by combo, one step per 5 hits, clamped at the last
				// entry. Example with three entries: combo 12 gives entry 2, and combo 17 gives 3,
				// which is clamped to 2.
				int level=s_levelCombo/5;
				if(level>=s_currentLevelAIData.length){
					level=s_currentLevelAIData.length-1;
				}
				s_currentLevelAIIndex=level;
				s_refreshTime = getDesignData(cTemp.AI_DESIGN[s_currentLevelAIData[s_currentLevelAIIndex]][AI_DESIGN_INTERVAL]);
				s_waitTime = getDesignData(cTemp.AI_DESIGN[s_currentLevelAIData[s_currentLevelAIIndex]][AI_DESIGN_DURATION]);
			}
		}
	}
	public boolean updateMonsterAI() {
		// Returns true only when a tick has used the last character of the wave's slot string, or
		// in free mode after a fill-all tick.
		if(System.currentTimeMillis() - s_lastRefreshTime > s_refreshTime){
			int rand_1 = getDesignData(cTemp.AI_DESIGN[s_currentLevelAIData[s_currentLevelAIIndex]][AI_DESIGN_ZOMBIE1_PRO]);
			int rand_2 = getDesignData(cTemp.AI_DESIGN[s_currentLevelAIData[s_currentLevelAIIndex]][AI_DESIGN_ZOMBIE2_PRO]);
			int rand_3 = getDesignData(cTemp.AI_DESIGN[s_currentLevelAIData[s_currentLevelAIIndex]][AI_DESIGN_ZOMBIE3_PRO]);
			int rand_4 = getDesignData(cTemp.AI_DESIGN[s_currentLevelAIData[s_currentLevelAIIndex]][AI_DESIGN_OLDMAN_PRO]);
			// The timestamp is set before spawning, so the next tick is measured from the start of
			// this one.
			s_lastRefreshTime = System.currentTimeMillis();
			String _str_pos=cTemp.AI_DESIGN[s_currentLevelAIData[s_currentLevelAIIndex]][AI_DESIGN_POS];
			// A slot string containing '0' fills the board: it spawns once per character at random
			// slots and ignores the characters' values; occupied slots are skipped by spawnActor.
			if (_str_pos.indexOf("0")>=0){   // 0出现字母是，表示全部刷新一遍
				for (int i = 0; i < _str_pos.length(); i++) {
					int rand = cUtil.rand(0, 100);
					int type = cActor.ACTOR_ZOMBIE_1;
					// The four chances add up over 0 to 99. Example with 50, 30, 15 and 5: rolls 0
					// to 49 give type 1, 50 to 79 type 2, 80 to 94 type 3 and 95 to 99 the old
					// man; if they add up to less than 100, the leftover rolls keep the default
					// type 1.
					if (rand < rand_1) {
						type = cActor.ACTOR_ZOMBIE_1;
					} else if (rand < rand_2+rand_1) {
						type = cActor.ACTOR_ZOMBIE_2;
					} else if (rand < rand_3+rand_2+rand_1) {
						type = cActor.ACTOR_ZOMBIE_3;
					} else if (rand < rand_4+rand_3+rand_2+rand_1) {
						type = cActor.ACTOR_OLD_MAN;
					}
					int rand_pos = cUtil.rand(0, 9);
					spawnActor(type, rand_pos, s_waitTime);
				}
				// In story mode a fill-all tick never reports the wave as finished, so normal
				// order stays on that wave.
				return !s_bStoryMode;
			}else{
				int rand = cUtil.rand(0, 100);
				int type = cActor.ACTOR_ZOMBIE_1;
				if (rand < rand_1) {
					type = cActor.ACTOR_ZOMBIE_1;
				} else if (rand < rand_2+rand_1) {
					type = cActor.ACTOR_ZOMBIE_2;
				} else if (rand < rand_3+rand_2+rand_1) {
					type = cActor.ACTOR_ZOMBIE_3;
				} else if (rand < rand_4+rand_3+rand_2+rand_1) {
					type = cActor.ACTOR_OLD_MAN;
				}
				// Otherwise each tick takes the next digit as a 1-based slot. Example: "159"
				// spawns at slots 0, 4 and 8 over three ticks, and the third tick returns true.
				int pos=getDesignData(_str_pos.substring(s_currentMonsterAI_index, s_currentMonsterAI_index+1))-1;
				spawnActor(type, pos, s_waitTime);
				s_currentMonsterAI_index++;
				// The index wraps to 0 here, so the next pass through the string starts from its
				// first character.
				if(s_currentMonsterAI_index>=cTemp.AI_DESIGN[s_currentLevelAIData[s_currentLevelAIIndex]][AI_DESIGN_POS].length()){
					s_currentMonsterAI_index=0;
					return true;
				}
			}
		}
		return false;
	}
	public void spawnActor(int type, int pos, int waitTime) {
			// A slot that is already occupied is left as it is, so the spawn is dropped rather
			// than queued; pos must be 0 to 8.
			if (s_actors[pos]._state == cActor.STATE_NONE) {
				s_actors[pos].resetActor(type, pos, waitTime);
			}
	}

	static void ShakeCamera(int intensity) {
		// A new shake is ignored while one is running; a positive intensity sets the vertical flag
		// and a negative one clears it, and the strength is always stored as a positive value.
		if (s_ShakeIntensity == 0) {
			if (intensity > 0) {
				s_ShakeIntensity = intensity;
				s_bShakeVertically = true;
			} else {
				s_ShakeIntensity = -intensity;
				s_bShakeVertically = false;
			}
		}
	}

	/**
	 * 绘制关卡
	 */
	public void paintlevel() { 
		int delta;
		// The offset swings by a decreasing amount with alternating sign. Example with strength
		// 15: the offset goes -15, -1, -14, -2 and so on, and returns to 0 when the strength runs
		// out.
		if (s_ShakeIntensity > 0) {
			delta = s_ShakeIntensity;
			if ((s_ShakeIntensity & 1) != 0) {
				delta = -delta;
			}
			if (s_bShakeVertically) {
				s_offsetCameraY += delta;
			} else {
				s_offsetCameraY += delta;
			}
			s_ShakeIntensity--;
		} else {
			s_offsetCameraY = 0;
		}

		// For s_countHitWrong frames a dark red fill replaces the background.
		if (s_countHitWrong > 0) {
			s_countHitWrong--;
			cGraphic.fillRect(s_g, 0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, 0x681717);
		} else if (s_img_bg != null) {
			cGraphic.drawImage(s_g, s_img_bg, SCREEN_WIDTH >> 1, (SCREEN_HEIGHT >> 1) + s_offsetCameraY,
					Graphics.VCENTER | Graphics.HCENTER);
		}

		for (int i = 0; i < s_tomb_pos.length; i++) {
			cGraphic.drawImage(s_g, s_img_tomb, s_tomb_pos[i][0], s_tomb_pos[i][1]+s_offsetCameraY, Graphics.BOTTOM | Graphics.HCENTER);
		}
		for (int i = 0; i < s_actors.length; i++) {
			s_actors[i].draw();
		}
		// The item image is drawn only on even counts, so it blinks while its effect counts down.
		if(s_countUseItem>0){
			if((s_countUseItem%2)==0){
				cGraphic.drawImage(s_g, s_img_item, s_useItemPosX, s_useItemPosY+s_offsetCameraY, Graphics.BOTTOM | Graphics.HCENTER);
			}
		}
		drawInterface();
		int x;
		// The pause button slides in from the right edge by a fifth of its width per frame during
		// the first five frames of play.
		x=s_frameCounter * s_img_pause.getWidth()/5;
		if(x>s_img_pause.getWidth()){
			x=s_img_pause.getWidth();
		}
		cGraphic.drawRegion(s_g, s_img_pause, 0, 0, s_img_pause.getWidth(), s_img_pause.getHeight(),
					cGraphic.TRANS_FLIPX, SCREEN_WIDTH-x,SCREEN_HEIGHT-3,Graphics.LEFT|Graphics.BOTTOM);
	}

	
	public void drawInterface(){
		int head_x=10;
		int head_y=SCREEN_HEIGHT/30;
		cGraphic.drawImage(s_g, s_img_head, head_x, head_y, 0);
		if(s_bStoryMode){
			// Story mode shows score and target as "score/target", using the '/' frame of the
			// digit sheet.
			drawNum(s_g, s_levelScore+"/"+s_levelMaxScore, s_img_head.getWidth()+head_x, head_y, 0);
		}else{
			drawNum(s_g, s_levelScore+"", s_img_head.getWidth()+head_x, head_y, 0);
		}
		int num;
		// One candle per sixth of the time left, plus one, capped at 6. Example with 60 s: 60
		// gives 6, 30 gives 4, and 0 to 9 give 1. s_levelMaxTime must not be 0.
		num=s_levelTime*6/s_levelMaxTime+1;
		if(num>6){
			num=6;
		}
		if(num>0){
			for(int i=0;i<num;i++){
				// the last candle blinks
				if((num==1)&&((s_frameCounter%2)==0)){
				}else{
					s_mimg_lazhu.draw(s_g, s_mimg_lazhu.frame_w*i+5, SCREEN_HEIGHT-20-s_mimg_lazhu.frame_h, ANIM_LAZHU[(s_frameCounter/2)%ANIM_LAZHU.length]);
				}
			}
		}
		// The combo row sits 1.5 digit heights below the score.
		int combo_y=head_y+s_mimg_number.frame_h*3/2;
		// The banner shows from a combo of 3 and slides in again whenever s_countDrawCombo is
		// reset to 0.
		if(s_levelCombo>2){
			cGraphic.drawImage(s_g, s_img_combo, s_combo_pos[s_countDrawCombo], combo_y, 0);
			drawNum(s_g, s_levelCombo+"", s_combo_pos[s_countDrawCombo]+s_img_combo.getWidth(), combo_y, 0);
			if(s_countDrawCombo<2){
				s_countDrawCombo++;
			}
		}
		// Above 20 hits, the effect sprite plays for three frames per restart, using the slide
		// step as its frame.
		if(s_levelCombo>20&&s_countDrawComboEff<3){
			s_img_combo_eff.draw(s_g, s_combo_pos[s_countDrawCombo]+s_img_combo.getWidth()/2, combo_y-s_img_combo.getHeight(),s_countDrawCombo);
			s_countDrawComboEff++;
		}
		drawMessage();
	}
	
	public void updateItem(){
		// The effect is applied once, on the frame the count reaches 1, and the image keeps
		// blinking until the count reaches 0.
		if(s_countUseItem>0){
			s_countUseItem--;
			if(s_countUseItem==1){
				// ITEM_SHALOU does nothing here.
				if(s_useItemID==ITEM_SHALOU){
				}else if(s_useItemID==ITEM_PAO1){
					// ITEM_PAO1 hits only the first actor in slot order that is not the old man
					// and is waiting or coming in, marks it critical and adds one to the combo.
					for(int i=0;i<s_actors.length;i++){
						cActor a=s_actors[i];
						if(a._actorType!=cActor.ACTOR_OLD_MAN){
							if(a._state==cActor.STATE_WAIT||a._state==cActor.STATE_IN){
								a._bCritical=true;
								a.setState(cActor.STATE_HITTED);
								s_levelCombo++;
								s_countDrawCombo = 0;
								s_countDrawComboEff=0;
								break;
							}
						}
					}
				}else if(s_useItemID==ITEM_PAO2){
					// ITEM_PAO2 hits every such actor, adding one to the combo for each, then
					// starts a vertical shake of strength 15 and plays the bomb sound.
					for(int i=0;i<s_actors.length;i++){
						cActor a=s_actors[i];
						if(a._actorType!=cActor.ACTOR_OLD_MAN){
							if(a._state==cActor.STATE_WAIT||a._state==cActor.STATE_IN){
								a._bCritical=true;
								a.setState(cActor.STATE_HITTED);
								s_levelCombo++;
								s_countDrawCombo = 0;
								s_countDrawComboEff=0;
							}
						}
					}
					ShakeCamera(15);
					playSFX(SOUND_BOMB);
				}
			}
		}
	}
	/**
	 * Six entries for a five-place table: insertScore can shift the fifth score into index 5
	 * without going out of bounds, and only indexes 0 to 4 are shown or saved.
	 */
	public static int[] s_max_score=new int[6];
	/**
	 * Counts drawn on the win screen, which move towards s_countHitMonster by one per frame.
	 */
	public static int[] s_show_zombie=new int[4];
	public static void insertScore(int newScore){
		int ii;
		int insert_pos;
		// The new score goes above the first score that is lower or equal. Example: with 90, 70,
		// 50, 30 and 10, a score of 60 lands at index 2 and the table becomes 90, 70, 60, 50, 30,
		// pushing 10 to index 5.
		for(insert_pos=0;insert_pos<MAX_SCORE_NUM;insert_pos++){
			if(s_max_score[insert_pos]<=newScore)
				break;
		}
		for(ii=MAX_SCORE_NUM;ii>insert_pos;ii--){
			s_max_score[ii]=s_max_score[ii-1];
		}
		s_max_score[insert_pos]=newScore;
	}
	
	/**
	 * Raw save bytes, laid out by the RECORD_* offsets.
	 */
	public static byte[] s_recordData = new byte[RECORD_SIZE];
	public void updateLevelEnd(){
		cGraphic.drawImage(s_g, s_img_bg, SCREEN_WIDTH >> 1, SCREEN_HEIGHT >> 1, 
				Graphics.VCENTER | Graphics.HCENTER);
		// A free-mode time-out first shows the time-out image for 30 frames, about 2 s, before the
		// table.
		if(s_gameState==STATE_LEVEL_END&&s_frameCounter<30){
			cGraphic.drawImage(s_g, s_img_time_out, SCREEN_WIDTH >> 1, SCREEN_HEIGHT >> 1, 
					Graphics.VCENTER | Graphics.HCENTER);
		}else{
			Image title=null;
			if(s_gameState==STATE_LEVEL_WIN){
				title=s_img_win;
			}else if(s_gameState==STATE_LEVEL_LOSE){
				title=s_img_lose;
			}else if(s_gameState==STATE_LEVEL_END){
				title=s_img_menu[MENU_TOPTEN];
				if(SCREEN_HEIGHT<400){
					title=null;
				}
			}
			// On smaller screens, under 400 px tall, the title moves closer to the top.
			if(s_gameState==STATE_LEVEL_WIN){
				int title_y=SCREEN_HEIGHT/6;
				if(SCREEN_HEIGHT<400){
					title_y=SCREEN_HEIGHT/20;
				}
				if(title!=null){
					cGraphic.drawImage(s_g, title, SCREEN_WIDTH>>1, title_y, Graphics.TOP|Graphics.HCENTER);
				}
				
				int x1,x2,x3;
				x1=SCREEN_WIDTH/4;
				x2=SCREEN_WIDTH/2;
				x3=SCREEN_WIDTH*2/3;
				int y=title_y+title.getHeight()+s_img_jiang_head[1].getHeight()/2;
				int offset_y=s_img_jiang_head[1].getHeight();
				for(int i=0;i<3;i++){
					// Each of the first three actor types shows a head, a cross and a count that
					// rises by one per frame until it reaches the real hit count.
					if(s_show_zombie[i]<s_countHitMonster[i]){
						s_show_zombie[i]++;
					}
					cGraphic.drawImage(s_g, s_img_jiang_head[i], x1, i*offset_y+y, Graphics.VCENTER|Graphics.HCENTER);
					cGraphic.drawImage(s_g, s_img_no, x2, i*offset_y+y, Graphics.VCENTER|Graphics.HCENTER);
					drawNum(s_g, s_show_zombie[i]+"", x3, i*offset_y+y, Graphics.LEFT | Graphics.VCENTER);
				}
			}else if(s_gameState==STATE_LEVEL_END){
				if(title!=null){
					cGraphic.drawImage(s_g, title, SCREEN_WIDTH >> 1, SCREEN_HEIGHT/10, Graphics.TOP
	   						| Graphics.HCENTER);
				}
				// Eight rows: five scores, an empty row, the score label and this game's score,
				// with the last two moved up half a row.
				int y=(SCREEN_HEIGHT-s_mimg_number.frame_h*7*4/3)/2;
				int offset_y=s_mimg_number.frame_h*4/3;
				boolean same=false;
				// The first row holding this game's score is hidden in frames where
				// s_frameCounter%6 is below 3, so it blinks 3 frames off and 3 on; the flag stops
				// a second row with the same value from blinking too.
				for(int i=0;i<8;i++){
					if(i<MAX_SCORE_NUM){
						// the newest score blinks
						if(!same&&s_last_level_score==s_max_score[i]&&s_frameCounter%6<3){
							same=true;
						}else{
							drawNum(s_g, i+1+"", SCREEN_WIDTH/8, i*offset_y+y, Graphics.LEFT|Graphics.VCENTER);
							drawNum(s_g, s_max_score[i]+"", SCREEN_WIDTH*5/6, i*offset_y+y, Graphics.RIGHT|Graphics.VCENTER);
						}
					}else{
						if(i==5){
						}else if(i==6){
							cGraphic.drawImage(s_g, s_img_score, SCREEN_WIDTH >> 1, i*offset_y+y-offset_y/2, Graphics.VCENTER | Graphics.HCENTER);
						}else{
							drawNum(s_g, s_levelScore+"", SCREEN_WIDTH >> 1, i*offset_y+y-offset_y/2, Graphics.VCENTER | Graphics.HCENTER);
						}
					}
				}
			}
			else if(s_gameState==STATE_LEVEL_LOSE){
				cGraphic.drawImage(s_g, title, SCREEN_WIDTH >> 1, SCREEN_HEIGHT >> 1, 
						Graphics.VCENTER | Graphics.HCENTER);
			}
			// Back is drawn mirrored at the left, retry in the middle, and next only after a win
			// when a further level exists.
			cGraphic.drawRegion(s_g, s_img_back, 0, 0, s_img_back.getWidth(), s_img_back.getHeight(), 
					cGraphic.TRANS_FLIPX,0,SCREEN_HEIGHT-3,Graphics.BOTTOM|Graphics.LEFT);
			cGraphic.drawImage(s_g, s_img_retry, SCREEN_WIDTH/2,SCREEN_HEIGHT-3,Graphics.HCENTER|Graphics.BOTTOM);
			if(s_gameState==STATE_LEVEL_WIN&&s_level < cTemp.LEVEL_DESIGN.length - 1){
				cGraphic.drawImage(s_g, s_img_next, SCREEN_WIDTH, SCREEN_HEIGHT-3, Graphics.RIGHT | Graphics.BOTTOM);
			}
			// Each check consumes the release on a hit, so one tap triggers at most one of these
			// buttons; back returns to level select in story mode and to the menu in free mode.
			if(isPointerReleased(0, SCREEN_HEIGHT-s_img_back.getHeight(),
					s_img_back.getWidth(), s_img_back.getHeight())){
				if(s_bStoryMode){
					setGameState(STATE_SELECT_LEVEL);
				}else{
					setGameState(STATE_MAIN_MENU_PRE);
				}
				playSFX(SOUND_MENU);
			}
			// Retry reruns initLevel for the same s_level; the retry and next areas use the size
			// of s_img_back.
			if(isPointerReleased(SCREEN_WIDTH/2-s_img_retry.getWidth()/2, SCREEN_HEIGHT-s_img_back.getHeight(),
					s_img_back.getWidth(), s_img_back.getHeight())){
				setGameState(STATE_INIT_LEVEL);
				playSFX(SOUND_MENU);
			}
			// Next moves on to the following level; the guard stops s_level going past the last
			// design row.
			if(s_gameState==STATE_LEVEL_WIN&&isPointerReleased(SCREEN_WIDTH-s_img_next.getWidth(), SCREEN_HEIGHT-s_img_back.getHeight(),
					s_img_back.getWidth(), s_img_back.getHeight())&& s_level < cTemp.LEVEL_DESIGN.length - 1){
				s_level++;
				setGameState(STATE_INIT_LEVEL);
				playSFX(SOUND_MENU);
			}
		}
	}

	// 游戏暂停////////////////////////////////////////
	
	private void __游戏暂停__() {
	}
	public void updateLevelPause(){
		if(s_img_bg!=null){
			cGraphic.drawImage(s_g, s_img_bg, SCREEN_WIDTH >> 1, (SCREEN_HEIGHT >> 1) +s_offsetCameraY
				, Graphics.VCENTER | Graphics.HCENTER);
		}
		// The head moves by its speed each frame until part of it leaves the area above the bottom
		// button row.
		s_man_x+=s_man_speed_x;
		s_man_y+=s_man_speed_y;
		if(s_man_x-s_img_jiang_head[s_man_id].getWidth()/2<0
				||s_man_x+s_img_jiang_head[s_man_id].getWidth()/2>SCREEN_WIDTH
				||s_man_y-s_img_jiang_head[s_man_id].getHeight()/2<0
				||s_man_y+s_img_jiang_head[s_man_id].getHeight()/2>SCREEN_HEIGHT-s_img_back.getHeight()){
			// After it leaves, each new speed points back towards the centre, which stops it
			// sticking at an edge; with 360 by 640 the speeds are drawn with cUtil.rand(5, 9) and
			// cUtil.rand(5, 10), and a new head image is picked.
			if(s_man_x<SCREEN_WIDTH/2){
				s_man_speed_x=cUtil.rand(5, SCREEN_WIDTH/40);
			}else{
				s_man_speed_x=-cUtil.rand(5, SCREEN_WIDTH/40);
			}
			if(s_man_y<SCREEN_HEIGHT/2){
				s_man_speed_y=cUtil.rand(5, SCREEN_HEIGHT/60);
			}else{
				s_man_speed_y=-cUtil.rand(5, SCREEN_HEIGHT/60);
			}
			s_man_id=cUtil.rand(0, 4);
		}
		cGraphic.drawImage(s_g, s_img_jiang_head[s_man_id], s_man_x, s_man_y, Graphics.VCENTER|Graphics.HCENTER);
		int x;
		// Both buttons slide in over five frames: back from the left edge and next from the right
		// edge.
		x=s_frameCounter * s_img_pause.getWidth()/5;
		if(x>s_img_pause.getWidth()){
			x=s_img_pause.getWidth();
		}
		cGraphic.drawRegion(s_g, s_img_back, 0, 0, s_img_back.getWidth(), s_img_back.getHeight(),
				cGraphic.TRANS_FLIPX, x,SCREEN_HEIGHT-3, Graphics.RIGHT | Graphics.BOTTOM);
		cGraphic.drawImage(s_g, s_img_next, SCREEN_WIDTH-x,SCREEN_HEIGHT-3,Graphics.LEFT|Graphics.BOTTOM);
		// Resuming goes through setGameState, which restarts the level music; back leaves the
		// level.
		if(isPointerReleased(SCREEN_WIDTH-s_img_next.getWidth()-3, SCREEN_HEIGHT-s_img_next.getHeight()-3, 
				s_img_next.getWidth(), s_img_next.getHeight())){
			setGameState(STATE_LEVEL);
		}else if(isPointerReleased(0, SCREEN_HEIGHT-s_img_back.getHeight()-3, 
				s_img_back.getWidth(), s_img_back.getHeight())){
			if(s_bStoryMode){
				setGameState(STATE_SELECT_LEVEL);
			}else{
				setGameState(STATE_MAIN_MENU_PRE);
			}
		}
	}
	
	// 绘制数字////////////////////////////////////////
	
	public static int drawNum(Graphics g, String num, int x, int y, int anchor) {
		// Uses the main digit sheet.
		return drawNum(g,s_mimg_number,num,x,y,anchor);
	}
	public static int drawNum(Graphics g, MImage mimg, String num, int x, int y, int anchor) {
		int _text_w;
		int _text_h;
		// Glyphs advance by two thirds of a frame width, so they overlap; the width is estimated
		// from that, except that a single character uses the full frame width.
		_text_w=num.length()*(mimg.frame_w*2/3);
		// Alignment only changes x and y when the anchor has RIGHT, HCENTER, VCENTER or BOTTOM.
		// Example with a 30 px frame: "123" is 60 px wide, so HCENTER moves x 30 px left.
		if(((anchor) & (Graphics.RIGHT | Graphics.HCENTER | Graphics.VCENTER | Graphics.BOTTOM)) != 0){
			if(num.length()==1){
				_text_w=mimg.frame_w;
			}
			_text_h=mimg.frame_h;
			if(((anchor) & (Graphics.RIGHT)) != 0){
				x -= _text_w;
			}else if(((anchor) & (Graphics.HCENTER)) != 0){
				x -= _text_w >> 1;
			}
			if(((anchor) & (Graphics.BOTTOM)) != 0){
				y -= _text_h;
			}else if(((anchor) & (Graphics.VCENTER)) != 0){
				y -= _text_h >> 1;
			}
		}
		int xx=x,yy=y,cc;
		// The start is clamped so the estimated width stays on screen; text wider than the screen
		// starts at 0.
		if(xx<0){
			xx=0;
		}else if(xx+_text_w>SCREEN_WIDTH){
			xx=SCREEN_WIDTH-_text_w;
		}
		for (int i = 0; i < num.length(); i++) {
			// Digits use frames 0 to 9, and ':', '/' and '-' use 10, 11 and 12; 'x' draws s_img_no
			// instead, and other characters are not supported.
			cc=num.charAt(i)-'0';
			if(num.charAt(i)==':'){
				cc=10;
			}else if(num.charAt(i)=='/'){
				cc=11;
			}else if(num.charAt(i)=='x'){
				cGraphic.drawImage(g, s_img_no, xx, yy, 0);
				xx+=s_img_no.getWidth()*2/3;
				continue;
			}else if(num.charAt(i)=='-'){
				cc=12;
			}
			mimg.draw(g, xx, yy, cc);
			xx+=(mimg.frame_w*2/3);
		}
		// Returns the x after the last glyph so callers can draw more right after it.
		return 	xx;
	}

	/// 存数据/////////////////////////////////////////
	
	private void __存储数据__() {
	}
	
	public void initGameData() {
		// Defaults for a new save: only level 0 unlocked, all scores 0, sound and vibration on,
		// and no tutorial shown.
		s_LockLevel=0;
		for(int i=0;i<s_max_score.length;i++){
			s_max_score[i]=0;
		}
		s_soundOn=true;
		s_vibOn=true;
		s_tuto_oldman=false;
		s_tuto_zombie2=false;
		s_tuto_items=false;
	}
	public void loadGameData() {
		// Reads back the fields written by saveGameData; each flag counts as true only when its
		// byte is exactly 1.
		s_LockLevel=cUtil.Mem_GetByte(s_recordData, RECORD_GAME_LEVEL);
		for(int i=0;i<MAX_SCORE_NUM;i++){
			s_max_score[i]=cUtil.Mem_GetShort(s_recordData, RECORD_GAME_SCORE+i*2);
		}
		s_soundOn=cUtil.Mem_GetByte(s_recordData, RECORD_GAME_SOUND)==1;
		s_vibOn=cUtil.Mem_GetByte(s_recordData, RECORD_GAME_VIB)==1;
		s_tuto_oldman=cUtil.Mem_GetByte(s_recordData, RECORD_GAME_TUTO_OLDMAN)==1;
		s_tuto_zombie2=cUtil.Mem_GetByte(s_recordData, RECORD_GAME_TUTO_ZOMBIE2)==1;
		s_tuto_items=cUtil.Mem_GetByte(s_recordData, RECORD_GAME_TUTO_ITEMS)==1;
	}

	public void saveGameData(){
		cUtil.Log("Saving Game.......");
		
		cUtil.Mem_SetByte(s_recordData, RECORD_GAME_LEVEL, s_LockLevel);
		for(int i=0;i<MAX_SCORE_NUM;i++){
			// The (short) cast keeps only the low 16 bits of each score.
			cUtil.Mem_SetShort(s_recordData, RECORD_GAME_SCORE+i*2, (short) s_max_score[i]);
		}
		cUtil.Mem_SetByte(s_recordData, RECORD_GAME_SOUND, s_soundOn?1:0);
		cUtil.Mem_SetByte(s_recordData, RECORD_GAME_VIB, s_vibOn?1:0);
		cUtil.Mem_SetByte(s_recordData, RECORD_GAME_TUTO_OLDMAN, s_tuto_oldman?1:0);
		cUtil.Mem_SetByte(s_recordData, RECORD_GAME_TUTO_ZOMBIE2, s_tuto_zombie2?1:0);
		cUtil.Mem_SetByte(s_recordData, RECORD_GAME_TUTO_ITEMS, s_tuto_items?1:0);
		
		// The true flag writes s_recordData back to the record store.
		cUtil.recordStore(SAV_NAME, s_recordData, true);
	}

	// 提示消息///////////////////////////////////
	
	private void __提示消息__() {
	}
	
	public static void startMessage(String string, boolean force) {
		// A forced message replaces the one on screen; otherwise a new message is dropped while
		// one is still showing.
		if (force) {
			s_string_message = string;
			s_message_speed = SCREEN_WIDTH / 10;
			s_message_x = SCREEN_WIDTH + s_message_speed;
			// The width is estimated as the length times the width of one full-width CJK glyph.
			s_message_width = s_string_message.length() * cGame.getCharW(s_font);
		} else {
			if (s_string_message == null) {
				s_string_message = string;
				s_message_speed = SCREEN_WIDTH / 10;
				s_message_x = SCREEN_WIDTH + s_message_speed;
				s_message_width = s_string_message.length() * cGame.getCharW(s_font);
			}
		}
	}

	private static void drawMessage() {
		if (s_string_message != null) {
			// The message runs just below the combo area of the level HUD.
			int msg_y = SCREEN_HEIGHT / 30 + s_mimg_number.frame_h*3;
			// Four black copies offset diagonally by 1 px, then white on top, give the text an
			// outline.
			DrawString(s_g, s_string_message, s_message_x - 1, msg_y - 1, Graphics.TOP | Graphics.LEFT,
					0x000000);
			DrawString(s_g, s_string_message, s_message_x + 1, msg_y + 1, Graphics.TOP | Graphics.LEFT,
					0x000000);
			DrawString(s_g, s_string_message, s_message_x - 1, msg_y + 1, Graphics.TOP | Graphics.LEFT,
					0x000000);
			DrawString(s_g, s_string_message, s_message_x + 1, msg_y - 1, Graphics.TOP | Graphics.LEFT,
					0x000000);
			DrawString(s_g, s_string_message, s_message_x, msg_y, Graphics.TOP | Graphics.LEFT,
					0xffffff);
			// Example with width 360: speed starts at 36 and the start x at 396; x goes 360, 330,
			// 306, 288, 276, 270, and from then the speed stays at 2 px per frame, so the text
			// rushes in and then crawls.
			s_message_x -= s_message_speed;
			s_message_speed -= SCREEN_WIDTH / 60;
			if (s_message_speed < 2) {
				s_message_speed = 2;
			}
			// The message is cleared once its estimated width has fully left the left edge.
			if (s_message_x < -s_message_width) {
				s_string_message = null;
			}
		}
	}
	
	// 文本处理/////////////////////////////////////
	
	private void __文本处理__() {
	}
	
	public static int getCharW(Font f) {
		// The width of one wide CJK glyph is used as the per-character width for all wrapping and
		// message sizing.
		return f.charWidth('极');
	}
	public static int getCharH(Font f) {
		return f.getHeight();
	}
	static boolean DrawString(Graphics g, String str, int x, int y, int align, int color) {
		if (str == null) {
			return false;
		}
		// Horizontal alignment is worked out from the measured width and then changed to LEFT, so
		// the text is drawn from the computed point. Example: a width of 101 with HCENTER moves x
		// 51 px left.
		int len = s_font.charsWidth(str.toCharArray(), 0, str.length());
		int curPosx = x;
		int curPosy = y;
		if ((Graphics.HCENTER & align) != 0) {
			curPosx -= ((len + 1) / 2);
			align = (align ^ Graphics.HCENTER) | Graphics.LEFT;
		} else if ((Graphics.RIGHT & align) != 0) {
			curPosx -= len;
			align = (align ^ Graphics.RIGHT) | Graphics.LEFT;
		}

		g.setFont(s_font);
		g.setColor(color);
		g.drawString(str, curPosx, curPosy, align);
		return true;
	}

	static boolean DrawString(Graphics g, String str, int x, int y, int align, int color, int width) {
		// The markup uses two-character sequences: a backslash and 'n' for a line break, and a
		// backslash, 'c' and '|' for the start of a colour span; a positive width turns on hard
		// wrapping every charLine characters.
		boolean autoLine = width > 0;
		int curPosx = x;
		int curPosy = y;
		int lineH = s_font.getHeight();
		if (str == null){
			return false;
		}
		int charW = cGame.getCharW(s_font);
		if (autoLine) {
			// Example: a width of 200 with 16 px glyphs gives 12 characters per line; a width
			// under one glyph draws nothing and returns false.
			cGame.charLine = width / charW;
		}
		if (autoLine && cGame.charLine < 1) {
			return false;
		}
		// Each pass draws lines up to the first marker and removes them from str, until nothing is
		// left.
		while (str.length() > 0) {
			int curc = 0;
			curc = str.indexOf("\\c", curc);
			int curn = str.indexOf("\\n", 0);
			if (curc == -1 && curn == -1) { // 如果没结束行 没有换行
				if (autoLine) {
					// Wrapping cuts at a fixed character count, not at word boundaries.
					while (str.length() > charLine) {
						String tstr = str.substring(0, charLine);
						str = str.substring(charLine, str.length());
						DrawString(g, tstr, curPosx, curPosy, align, color);
						curPosy += lineH;
					}
				}
				DrawString(g, str, curPosx, curPosy, align, color);
				str = "";
				curPosx = x;
			} else if (curc != -1 && curn == -1) { // 需要颜色转义但是不换行
				// Colour spans are cut with splitColorString so no line has more than charLine
				// visible characters.
				if (autoLine) {
					String[] s = new String[2];
					s[0] = s[1] = str;
					while (s[1].length() != 0) {
						s = cGame.splitColorString(s[1], charLine);
						DrawColorLine(g, s[0], curPosx, curPosy, align, color);
						curPosy += lineH;
					}
					str = s[1];
				} else {
					DrawColorLine(g, str, curPosx, curPosy, align, color);
					str = "";
				}
				curPosx = x;
			} else if ((curc == -1 && curn != -1) || (curc != -1 && curn != -1 && curc > curn)) { // 需要换行不需要颜色转义
				// The break's two characters are dropped, and the text before them is drawn,
				// wrapped if needed, as one or more lines.
				String tstr = str.substring(0, curn);
				str = str.substring(curn + 2, str.length());
				if (autoLine) {
					while (tstr.length() > charLine) {
						String st = tstr.substring(charLine, tstr.length());
						tstr = tstr.substring(0, charLine);
						DrawString(g, tstr, curPosx, curPosy, align, color);
						tstr = st;
						curPosy += lineH;
					}
				}
				DrawString(g, tstr, curPosx, curPosy, align, color);
				curPosy += lineH;
				curPosx = x;
			} else if (curc != -1 && curn != -1 && curc < curn) { // 需要转义需要换行
				int len = str.length();
				String tstr = str.substring(0, curn);
				str = str.substring(curn + 2, len);
				// Only the text before the break is split into coloured lines here; the rest is
				// handled by the next pass.
				if (autoLine) {
					String[] s = new String[2];
					s[0] = s[1] = tstr;
					while (s[1].length() != 0) {
						s = cGame.splitColorString(s[0], charLine);
						DrawColorLine(g, s[0], curPosx, curPosy, align, color);
						s[0] = s[1];
						curPosy += lineH;
					}
				} else {
					DrawColorLine(g, tstr, curPosx, curPosy, align, color);
					curPosy += lineH;
				}
				curPosx = x;
			}
		}
		return true;
	}

	static boolean DrawColorLine(Graphics g, String str, int x, int y, int align, int color) {
		int al;
		al = align;
		int starts = 0;
		int ends;
		int c;
		String tstr;
		// A colour span is written as the opening marker, "0x", six hex digits and '|' (12
		// characters), then the text, then a closing backslash and 'c'. That is 14 characters of
		// markup per span, and splitColorString and getTextHeight subtract the same amount.
		int curc = str.indexOf("\\c|");
		int count = cGame.countstring(str, "\\c|");
		String cs;
		int cscurc;
		int csl = 0;
		cscurc = curc;
		// The markup's drawn width is measured and taken off the full width, so alignment uses the
		// visible width only.
		for (int i = 0; i < count; i++) {
			cs = str.substring(cscurc, cscurc + 12) + "\\c";
			csl += s_font.charsWidth(cs.toCharArray(), 0, cs.toCharArray().length);
			cscurc = str.indexOf("\\c|", cscurc + 3);
		}
		int len = s_font.charsWidth(str.toCharArray(), 0, str.length()) - csl;
		int curPosx = x;
		int curPosy = y;
		if ((Graphics.HCENTER & align) != 0) {
			curPosx -= ((len + 1) / 2);
			al = (align ^ Graphics.HCENTER) | Graphics.LEFT;
		} else if ((Graphics.RIGHT & align) != 0) {
			curPosx -= len;
			al = (align ^ Graphics.RIGHT) | Graphics.LEFT;
		}

		// Each pass draws the plain text before a span in the default colour, then the span's text
		// in its parsed colour, moving x by each part's measured width.
		while (str.indexOf("\\c|") != -1) {
			tstr = str.substring(starts, str.indexOf("\\c|"));
			DrawString(g, tstr, curPosx, curPosy, al, color);
			curPosx += s_font.charsWidth(tstr.toCharArray(), 0, tstr.toCharArray().length);
			str = str.substring(str.indexOf("\\c|"), str.length());
			starts = str.indexOf("\\c|");
			curc = str.indexOf("|", starts + 3);
			ends = str.indexOf("\\c", curc);
			c = cGame.paracolor(str.substring(starts + 3, curc));
			tstr = str.substring(curc + 1, ends);
			str = str.substring(ends + 2, str.length());
			DrawString(g, tstr, curPosx, curPosy, al, c);
			curPosx += s_font.charsWidth(tstr.toCharArray(), 0, tstr.toCharArray().length);
		}
		// Whatever follows the last span is drawn in the default colour.
		DrawString(g, str, curPosx, curPosy, al, color);
		return true;
	}

	static String[] splitColorString(String st, int num) {
		// Returns the first part, with at most num visible characters, and the rest; without spans
		// it is a plain cut. Example: "abcdef" with 4 gives "abcd" and "ef".
		String[] str = new String[2];
		int index = 0;
		int start = st.indexOf("\\c|", index);
		int end = st.indexOf("\\c", start + 12);
		String t;
		String[] s;
		// With spans, the string is first cut after the first span, then shortened or lengthened
		// (calling itself on the rest) until the visible count matches num or the rest is empty.
		if (start != -1) {
			if (cGame.countstring(st, "\\c|") > 1) {
				str[0] = st.substring(0, st.indexOf("\\c|", end));
				str[1] = st.substring(st.indexOf("\\c|", end), st.length());
			} else {
				str[0] = st.substring(0, end + 2);
				str[1] = st.substring(end + 2, st.length());
			}
			while ((str[0].length() - cGame.countstring(str[0], "\\c|") * 14) >num
					|| (str[0].length() - cGame.countstring(str[0], "\\c|") * 14) < num && str[1].length() > 0) {
				if ((str[0].length() - cGame.countstring(str[0], "\\c|") * 14) > num) {
					t = str[0];
					// A cut before the span's start is a plain cut.
					if (start >= num) {
						str[0] = t.substring(0, num);
						str[1] = t.substring(num, t.length()) + str[1];
					} else if (start < num && num <= end - 12) {
						str[0] = t.substring(0, num + 12) + "\\c";
						str[1] = t.substring(start, start + 12).concat(t.substring(num + 12, t.length())) + str[1];
					} else {
						str[0] = t.substring(0, num + 14);
						str[1] = t.substring(num + 14, t.length()) + str[1];
					}
				} else if ((str[0].length() - cGame.countstring(str[0], "\\c|") * 14) < num) {
					// A first part that is too short takes the missing visible characters from the
					// start of the rest.
					int tnum = num - (str[0].length() - cGame.countstring(str[0], "\\c|") * 14);
					s = cGame.splitColorString(str[1], tnum);
					str[0] = str[0] + s[0];
					str[1] = s[1];
				}
			}
			return str;
		} else {
			if (st.length() <= num) {
				str[0] = st;
				str[1] = "";
			} else {
				int start1 = 0;
				str[0] = st.substring(start1, num);
				str[1] = st.substring(num, st.length());
			}
		}
		return str;
	}

	static int paracolor(String st) {
		if (st == null) {
			return -1;
		}
		st = st.trim();
		// Needs "0x" and at least six more characters, otherwise returns -1; only the first six
		// hex digits after the prefix are read. Example: "0xff8000" gives 0xff8000, which is
		// 16744448.
		if (st.length() < 8 || !st.startsWith("0x")) {
			return -1;
		}
		st = st.substring(2, st.length());
		st = st.toLowerCase();
		st = st.trim();
		char[] a = st.toCharArray();

		int i = cGame.parahex2int(a[0]) * 16 * 16 * 16 * 16 * 16 + cGame.parahex2int(a[1]) * 16 * 16 * 16 * 16 + cGame.parahex2int(a[2])
				* 16 * 16 * 16 + cGame.parahex2int(a[3]) * 16 * 16 + cGame.parahex2int(a[4]) * 16 + cGame.parahex2int(a[5]);
		return i;
	}

	static int parahex2int(char c) {
		// Handles lowercase digits only; paracolor lowercases its input before calling this.
		switch (c) {
		case 'a':
			return 0xa;
		case 'b':
			return 0xb;
		case 'c':
			return 0xc;
		case 'd':
			return 0xd;
		case 'e':
			return 0xe;
		case 'f':
			return 0xf;
		case '1':
			return 0x1;
		case '2':
			return 0x2;
		case '3':
			return 0x3;
		case '4':
			return 0x4;
		case '5':
			return 0x5;
		case '6':
			return 0x6;
		case '7':
			return 0x7;
		case '8':
			return 0x8;
		case '9':
			return 0x9;
		case '0':
			return 0x0;
		}
		return -1;
	}

	static int countstring(String s1, String s2) {
		int count = 0, pos = 0;
		// Matches may overlap, because the search resumes one character after each match start.
		// Example: "aaa" contains "aa" twice.
		while (pos != -1 && pos < s1.length() && s1.indexOf(s2, pos) != -1) {
			count++;
			pos = s1.indexOf(s2, pos) + 1;
		}

		return count;
	}

	static int getTextHeight(String _str, int width) {
		int w = getCharW(s_font);
		// Estimates lines as visible characters divided by characters per line, plus one for each
		// break marker; integer division drops a partial last line. Example: 100 characters at 12
		// per line with 2 breaks gives 8 + 2 = 10 lines.
		int lines = ((_str.length() - countstring(_str, "\\c|") * 14) / (width / w)) + countstring(_str, "\\n");
		int lineH = s_font.getHeight();
		return lines*lineH;
	}
}
