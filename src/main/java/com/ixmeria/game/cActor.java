/*
 * Drives one target that appears at a tomb slot, waits for a set time, and can be tapped until it
 * loses all its life. resetActor fills in the type data and sprite from shared cGame state.
 * update, called once per frame, advances a state machine paced by a per-state frame counter, and
 * draw renders the matching animation through the static s_g, which must be set first. Score,
 * combo, kill counts and item pickups are written straight into cGame static fields.
 */
package com.ixmeria.game;

import com.ixmeria.android.lcdui.Graphics;

public class cActor {
	
	static public final int STATE_NONE   = 0;
	static public final int STATE_IN     = 10;
	static public final int STATE_WAIT   = 20;
	static public final int STATE_HITTED = 30;
	static public final int STATE_DEAD   = 40;
	static public final int STATE_OUT    = 50;
	
	public boolean _bCritical;
	/**
	 * This holds wall-clock milliseconds from resetActor. In STATE_WAIT, the time elapsed since
	 * then is compared with _waitTime, also in milliseconds.
	 */
	public long _spawnTime;
	public int _waitTime;
	public int _actorType;
	public int _posID;
	public int  _maxlife;
	public int  _life;
	public int  _item;
	
	public int    _score;
	public int    _posX;
	public int    _posY;
	public int _state;
	/**
	 * Frames spent in the current state: setState zeroes it and update increments it at the end of
	 * every call.
	 */
	public int _countStateAnim;
	
	public MImage _mimg;
	
	public boolean _bDrawHit;
	
	public static Graphics s_g;
	
	public static final int ACTOR_ZOMBIE_1 = 0;
	public static final int ACTOR_ZOMBIE_2 = 1;
	public static final int ACTOR_ZOMBIE_3 = 2;
	public static final int ACTOR_OLD_MAN  = 3;
	/**
	 * Per-type life and base score, indexed by the ACTOR_ constants. The old man's negative base
	 * score takes points away.
	 */
	public static int ACTOR_DESIGN[][] = 
	{
		// Life , BaseScore
		{ 1,   10, },
		{ 2,   15, },
		{ 3,   20, },
		{ 1,  -30, },
	};
	
	public static final int ACTOR_DESIGN_LIFE = 0;
	public static final int ACTOR_DESIGN_SCORE = 1;
	
	cActor() {
		setState(STATE_NONE);
	}
	
	public void resetActor(int type, int pos, int waitTime) 
	{
		_actorType = type;
		_waitTime = waitTime;
		// The clock starts here, so the rise animation in STATE_IN already counts toward
		// _waitTime.
		_spawnTime = System.currentTimeMillis(); 				
		_maxlife = ACTOR_DESIGN[_actorType][ACTOR_DESIGN_LIFE];
		_life =  _maxlife;
		setState(STATE_IN);
		_bDrawHit = false;
		_bCritical = false;
		_posID = pos;
		_posX = cGame.s_tomb_pos[pos][0];
		_posY = cGame.s_tomb_pos[pos][1];
		switch(type)
		{
		default:
		case ACTOR_ZOMBIE_1:
			_mimg = cGame.s_mimg_zombie1;
			break;
		case ACTOR_ZOMBIE_2:
			_mimg = cGame.s_mimg_zombie2;
			break;
		case ACTOR_ZOMBIE_3:
			_mimg = cGame.s_mimg_zombie3;
			break;
		case ACTOR_OLD_MAN:
			_mimg = cGame.s_mimg_oldman;
			break;
		}
		
		_item = -1;
		// Outside story mode, any actor other than the old man carries ITEM_PAO2 when rand(0, 100)
		// is below cTemp.DROP_ITEM.
		if(!cGame.s_bStoryMode && type != ACTOR_OLD_MAN && cUtil.rand(0, 100) < cTemp.DROP_ITEM)
		{
			_item = cGame.ITEM_PAO2;
		}
		
		if(cGame.s_bStoryMode)
		{
			// At most one tutorial message is shown per reset, checked in this order: zombie 2 or
			// 3, then the old man, then items. Each message is shown only once, because its flag
			// stays set.
			if(!cGame.s_tuto_zombie2 && (type == ACTOR_ZOMBIE_2 || type == ACTOR_ZOMBIE_3))
			{
				cGame.startMessage(cTemp.ALL_STRING[cTemp.STRING_TUTO_ZOMBIE2], true);
				cGame.s_tuto_zombie2 = true;
			}
			else if(!cGame.s_tuto_oldman && type == ACTOR_OLD_MAN)
			{
				cGame.startMessage(cTemp.ALL_STRING[cTemp.STRING_TUTO_OLDMAN], true);
				cGame.s_tuto_oldman = true;				
			}
			else if(!cGame.s_tuto_items && _item != -1)
			{
				cGame.startMessage(cTemp.ALL_STRING[cTemp.STRING_TUTO_ITEMS], true);
				cGame.s_tuto_items = true;
			}
		}
	}
	
	public void setState(int state) {
		_state = state;
		_countStateAnim = 0;
		
		if(_state == STATE_HITTED)
		{
			if(_actorType == ACTOR_OLD_MAN)
				cGame.playSFX(cGame.SOUND_DEAD3);
			else
				cGame.playSFX(cGame.SOUND_DEAD2);
			
			int baseScore = ACTOR_DESIGN[_actorType][ACTOR_DESIGN_SCORE];
			// The score is fixed at the moment of the hit, from the current combo. For example,
			// base 10 with combo 20 gives 10 * (400 + 1000) / 1000 = 14, and a critical makes it
			// 28. The old man always keeps his base of -30.
			int Score = baseScore * (cGame.s_levelCombo*cGame.s_levelCombo+1000)/1000;
			if(_bCritical)
				Score *= 2;
			
			_score = Score;
			if(_actorType == ACTOR_OLD_MAN)
				_score = baseScore;
		}
	}
	
	public void update() 
	{		
		switch (_state) {
		case STATE_NONE:
			break;

		case STATE_IN:
			// Rising ends on the update that finds the counter at 8. A tap during the rise already
			// counts as a hit.
			if(_countStateAnim > 7)
				setState(STATE_WAIT);
			
			if(isHitted())
				hitZombie();
			
			break;

		case STATE_WAIT:
			// Timing out ends the actor and resets the combo, except for the old man, whose escape
			// costs nothing.
			if (System.currentTimeMillis() - _spawnTime > _waitTime)
			{
				setState(STATE_OUT);
				if(_actorType != ACTOR_OLD_MAN)
					cGame.s_levelCombo = 0;
			}
			
			if(isHitted())
				hitZombie();
						
			break;

		case STATE_HITTED:
			if (_countStateAnim > 14)
				setState(STATE_DEAD);
			break;

		case STATE_DEAD:
			// The score is added once, on the first update after entering STATE_DEAD, and the
			// total is clamped at 0, so the old man's penalty cannot make it negative.
			if(_countStateAnim == 1)
			{
				cGame.s_levelScore += _score;
				if(cGame.s_levelScore < 0)
					cGame.s_levelScore = 0;
			}
			// After the death effect, the kill is counted by type, and any carried item is handed
			// to cGame at this position with a counter of 10.
			if (_countStateAnim > 6) {
				setState(STATE_NONE);		

				cGame.s_countHitMonster[_actorType] ++;
				if(_item != -1)
				{
					cGame.s_useItemID = _item;
					cGame.s_useItemPosX = _posX;
					cGame.s_useItemPosY = _posY;
					cGame.s_countUseItem = 10;
				}
			}
			break;

		case STATE_OUT:
			setState(STATE_NONE);
			break;
		}

		// This runs after every case, so a state set above is seen with a counter of 1 on the next
		// update.
		_countStateAnim++;
	}

	public boolean isHitted() {
		// The hit box is the frame rectangle drawn with ANCHOR_HB: horizontally centred on _posX,
		// with its bottom edge at _posY. A 40x60 frame at (100, 200) covers x from 80 to 120 and y
		// from 140 to 200.
		return cGame.isPointerPressed(_posX - (_mimg.frame_w >> 1), _posY - _mimg.frame_h,
				_mimg.frame_w, _mimg.frame_h) ;
	}

	public void hitZombie() {
		if (_actorType == ACTOR_OLD_MAN) {
			_bCritical = false;
		} else {
			// A hit is critical when the global frame counter is a multiple of cTemp.CRITICAL. The
			// old man never takes a critical.
			_bCritical = (cGame.s_frameCounter % cTemp.CRITICAL) == 0;
		}

		cGame.playSFX(cGame.SOUND_HIT);

		// A critical kills at once, whatever life is left. A normal hit that leaves life goes back
		// to STATE_WAIT without resetting _spawnTime, and shows the hit ray.
		if (_bCritical) {
			cGame.ShakeCamera(10);
			_life = 0;
			setState(STATE_HITTED);
		} else {
			_life--;
			if (_life <= 0)
				setState(STATE_HITTED);
			else {
				setState(STATE_WAIT);
				_bDrawHit = true;
			}
		}

		// Hitting the old man breaks the combo and sets s_countHitWrong to 3. Any other hit raises
		// the combo and restarts the combo display counters.
		if (_actorType == ACTOR_OLD_MAN) {
			cGame.s_levelCombo = 0;
			cGame.s_countHitWrong = 3;
		} else {
			cGame.s_levelCombo ++;
			cGame.s_countDrawCombo = 0;
			cGame.s_countDrawComboEff = 0;
		}
	}

	public void draw() {
		switch (_state) {

		case STATE_NONE:
			break;

		case STATE_IN:
			if (_countStateAnim > 2)
			{
				_mimg.draw(s_g, _posX, _posY + cGame.s_offsetCameraY, 0, cGraphic.TRANS_NONE, cGraphic.ANCHOR_HB);
				if(_item != -1)
					cGraphic.drawImage(s_g, cGame.s_img_item, _posX + (_mimg.frame_w/2), _posY + cGame.s_offsetCameraY, cGraphic.ANCHOR_RB);
			}
			
			if(_countStateAnim < 8)
				cGame.s_mimg_start.draw(s_g, _posX, _posY + cGame.s_offsetCameraY, _countStateAnim, cGraphic.TRANS_NONE, cGraphic.ANCHOR_HB);
			break;
		
		case STATE_WAIT:
			// The frame shown is the life lost so far, so a zombie with 3 life shows frames 0, 1
			// and 2 as it is hit.
			_mimg.draw(s_g, _posX, _posY + cGame.s_offsetCameraY, _maxlife - _life, cGraphic.TRANS_NONE, cGraphic.ANCHOR_HB);
			if(_item != -1)
				cGraphic.drawImage(s_g, cGame.s_img_item, _posX + (_mimg.frame_w/2), _posY + cGame.s_offsetCameraY, cGraphic.ANCHOR_RB);

			if(_bDrawHit)
			{
				if(_countStateAnim >= 12)
					_bDrawHit = false;
				else
					cGame.s_mimg_effect_ray.draw(s_g, _posX, _posY + cGame.s_offsetCameraY, _countStateAnim/2, cGraphic.TRANS_NONE, cGraphic.ANCHOR_HB);					
			}
			break;

		case STATE_HITTED:
			if(_countStateAnim > 2)
				cGame.s_mimg_effect_hitted.draw(s_g, _posX, _posY + cGame.s_offsetCameraY +15, cGame.s_frameCounter%2, cGraphic.TRANS_NONE, cGraphic.ANCHOR_HB);
			else
				_mimg.draw(s_g, _posX, _posY + cGame.s_offsetCameraY, 0, cGraphic.TRANS_NONE, cGraphic.ANCHOR_HB);				
			
			if(_countStateAnim < 12)
				cGame.s_mimg_effect_ray.draw(s_g, _posX, _posY + cGame.s_offsetCameraY, _countStateAnim/2, cGraphic.TRANS_NONE, cGraphic.ANCHOR_HB);

			// _score already holds the doubled value for a critical, so it is halved here and
			// shown with an "x2" suffix instead.
			int Score = _score;
			if(_bCritical)
				Score = Score/2;				
			// From frame 6 the number rises by a quarter of a digit height each frame.
			if(_countStateAnim > 5)
			{
				if(_actorType == ACTOR_OLD_MAN)
					cGame.drawNum(s_g, cGame.s_mimg_number2, "" + Score, _posX, _posY - (cGame.s_mimg_number.frame_h/4)*_countStateAnim + cGame.s_offsetCameraY, cGraphic.ANCHOR_HV);
				else					
					cGame.drawNum(s_g, cGame.s_mimg_number, "" + Score + (_bCritical ? "x2" : ""), _posX, _posY - (cGame.s_mimg_number.frame_h/4)*_countStateAnim + cGame.s_offsetCameraY, cGraphic.ANCHOR_HV);				
			}

			break;

		case STATE_DEAD:
			if (_countStateAnim < 6)
				cGame.s_mimg_effect_dead.draw(s_g, _posX, _posY + cGame.s_offsetCameraY, _countStateAnim/2, cGraphic.TRANS_NONE, cGraphic.ANCHOR_HB);
			break;

		case STATE_OUT:
			break;
		}
	}

}
