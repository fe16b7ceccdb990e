/*
 * Saves and restores game state and settings in the Android SharedPreferences file named by
 * SAVE_PARAMETR_GAME, which every method reopens through the activity in mode 0. Most values have
 * a get/put pair. The put method writes one key and commits at once. The get method returns a
 * fixed fallback when the key has never been written. Arrays and lists are stored as one key per
 * element, named by appending the index to a base key, and some also store a count key that bounds
 * how many elements are read back. putMonster writes the monster slots and the Game scene's
 * counters in one commit, and getMonster rebuilds the list from them and writes the counters back
 * into the scene.
 */
package com.torroro.bloodysniper_full.classes;

import android.content.SharedPreferences;

import com.torroro.bloodysniper_full.BloodySniperActivity;
import com.torroro.bloodysniper_full.classes.ParametrUpgrade.Level;
import com.torroro.bloodysniper_full.object.BatMonster;
import com.torroro.bloodysniper_full.object.BossBatMonster;
import com.torroro.bloodysniper_full.object.BossFatMonster;
import com.torroro.bloodysniper_full.object.BossFraddyMonster;
import com.torroro.bloodysniper_full.object.BossLeglessMonster;
import com.torroro.bloodysniper_full.object.BossSkeletionMonster;
import com.torroro.bloodysniper_full.object.FatMonster;
import com.torroro.bloodysniper_full.object.FraddyMonster;
import com.torroro.bloodysniper_full.object.LeglessMonster;
import com.torroro.bloodysniper_full.object.MonsterBase;
import com.torroro.bloodysniper_full.object.SkeletionMonster;
import com.torroro.bloodysniper_full.object.Sniper;
import com.torroro.bloodysniper_full.scene.Game;

import java.util.ArrayList;

/**
 * Holds only the activity reference and reopens the preferences file on every call, so no values
 * are cached. Any number of instances read and write the same stored data.
 */
public class SaveGame
{
	/**
	 * Each constant is a preference key. Keys used per element have the index appended, so
	 * WEAPON_AMMUNITION for index 5 becomes "ammunition5".
	 */
	private final String WEAPON_TO_TYPE = "weaponType";
	private final String SCORE_GAME = "score";
	private final String COINS_GAME = "coins";
	private final String LIFE_GAME = "life";
	private final String WAVE_GAME = "wave";
	private final String TIME_GAME = "time";
	private final String SOUND_GAME = "sound";
	private final String RUN_APPLICATION_FIRST = "app";
	private final String WEAPON_TO_SNIPER = "weaponVisible";
	private final String WEAPON_TO_LEVEL = "weaponLevel";
	private final String WEAPON_AMMUNITION = "ammunition";
	private final String WEAPON_COUNT_AMMUNITION_COLT = "countAmmunitionColt";
	private final String WEAPON_COUNT_AMMUNITION_RIFLE = "countAmmunitionRifle";
	private final String WEAPON_COUNT_AMMUNITION_MINIGUN = "countAmmunitionMinigun";
	private final String WEAPON_COUNT_AMMUNITION_PEEGUN = "countAmmunitionPeegun";
	private final String WEAPON_COUNT_AMMUNITION_FIREGUN = "countAmmunitionFiregun";
	private final String WEAPON_COUNT_TEMPERATURE_MINIGUN = "countTemperatureMinigun";
	private final String WEAPON_COUNT_TEMPERATURE_FIREGUN = "countTemperatureFiregun";
	private final String WEAPON_COUNT_HP = "countHP";
	private final String FREE_COINS_FACEBOOK = "coinsFacebook";
	private final String FREE_COINS_TWITTER = "coinsTwitter";
	private final String FREE_COINS_MAIL = "coinsMail";
	private final String BOMB_VIEW = "bombView";
	private final String BUY_COINS_2000 = "buyCoins2000";
	private final String BUY_COINS_5000 = "buyCoins5000";
	private final String BUY_COINS_9000 = "buyCoins9000";
	/**
	 * The per-slot monster keys get the slot index appended, so MONSTER_TYPE for slot 2 is stored
	 * as "monsterType2".
	 */
	private final String MONSTER_POSITION_X = "positionMonsterX";
	private final String MONSTER_POSITION_Y = "positionMonsterY";
	private final String MONSTER_TYPE = "monsterType";
	private final String MONSTER_LIFE = "monsterLife";
	/**
	 * Counts every slot putMonster wrote, including empty ones, and getMonster reads back exactly
	 * that many slots.
	 */
	private final String MONSTER_COUNT = "monsterCount";
	private final String MONSTER_COUNT_ADD = "monsterCountAdd";
	private final String MONSTER_COUNT_DIED = "monsterCountDied";
	private final String MONSTER_TRACK = "monsterTrack";
	private final String MONSTER_ADD_RANDOM = "monsterAddRandom";
	private final String MONSTER_COUNT_RANDOM = "monsterCountRandom";
	/**
	 * With an index from 0 to 9 appended, these keys hold the ten entries of pScene.monsterCount.
	 */
	private final String MONSTER_COUNT_TYPE_DEATH = "monsterCountDeathType";
	private final String MONSTER_COUNT_ADDING = "monsterCountAdding";
	private final String MONSTER_TYPE_ACTION = "monsterTypeAction";
	/**
	 * Static, so it is shared by every SaveGame instance. statusSave writes it to storage and
	 * loadStatusSave overwrites it from storage.
	 */
	public static boolean STATUS_SAVE;
	private final String POSITION_BOMB_Y = "positionBombY";
	private final String POSITION_BOMB_X = "positionBombX";
	/**
	 * Slot flag per index: putMonster stores 0 for a saved monster and -1 for an empty slot.
	 */
	private final String MONSTER_SAVE_ADD_INDEX = "listIndexMonster";
	private final String SAVE_PARAMETR_GAME = "BloodySnipers";

	/**
	 * Used to open the preferences file and, in putCoins, to read the coin total from the
	 * activity's achievements.
	 */
	private BloodySniperActivity mActivity;

	public SaveGame(BloodySniperActivity pActivity)
	{
		mActivity = pActivity;
	}

	/**
	 * Rebuilds the monster list saved by putMonster and copies the saved counters into pScene. The
	 * result keeps slot positions: index i holds a newly built monster or null, so callers must
	 * expect null entries. When MONSTER_COUNT was never written, the list is empty, but the died
	 * count and per-type counters are still loaded.
	 */
	public ArrayList<MonsterBase> getMonster(Game pScene)
	{
		ArrayList<MonsterBase> monsters = new ArrayList<MonsterBase>();
		MonsterBase monster = null;

		int countMonster, typeMonster, slotFlag, countAdd, countAdding;

		SharedPreferences setting = mActivity.getSharedPreferences(
			SAVE_PARAMETR_GAME, 0);

		// The died count is restored on its own, even when no monster slots were ever saved.
		if (setting.contains(MONSTER_COUNT_DIED))
		{
			pScene.mDiedMonster = setting.getInt(MONSTER_COUNT_DIED, 0);
		}

		// The add counters and the slots are read only when a monster count exists, so
		// pScene.mAddMonster and mAddingMonster keep their current values otherwise.
		if (setting.contains(MONSTER_COUNT))
		{
			countMonster = setting.getInt(MONSTER_COUNT, 0);
			countAdd = setting.getInt(MONSTER_COUNT_ADD, 0);
			countAdding = setting.getInt(MONSTER_COUNT_ADDING, 0);

			pScene.mAddMonster = countAdd;
			pScene.mAddingMonster = countAdding;

			for (int i = 0; i < countMonster; i++)
			{
				// 0 marks a saved monster, any other value an empty slot
				slotFlag = setting.getInt(MONSTER_SAVE_ADD_INDEX + i, 1);
				// A slot with no flag key reads the default 1 and is treated as empty, the same as
				// the -1 that putMonster writes for slots without a graphic.
				if (slotFlag == 0)
				{
					typeMonster = setting.getInt(MONSTER_TYPE + i, 0);

					// Codes 0 to 4 build the regular monsters and 5 to 9 their boss versions in
					// the same order. These codes must match what each class returns from
					// getTypeMonster, which putMonster stores.
					switch (typeMonster)
					{
					case 0:
						monster = new LeglessMonster(mActivity, pScene);
						break;
					case 1:
						monster = new SkeletionMonster(mActivity, pScene);
						break;
					case 2:
						monster = new FraddyMonster(mActivity, pScene);
						break;
					case 3:
						monster = new BatMonster(mActivity, pScene);
						break;
					case 4:
						monster = new FatMonster(mActivity, pScene);
						break;
					case 5:
						monster = new BossLeglessMonster(mActivity, pScene);
						break;
					case 6:
						monster = new BossSkeletionMonster(mActivity, pScene);
						break;
					case 7:
						monster = new BossFraddyMonster(mActivity, pScene);
						break;
					case 8:
						monster = new BossBatMonster(mActivity, pScene);
						break;
					case 9:
						monster = new BossFatMonster(mActivity, pScene);
						break;
					default:
						break;
					}

					// putMonster stores the enum's toString, and the value is matched here by
					// substring. Anything containing neither "One" nor "Two", including a missing
					// key, restores as Track.Three.
					String track = setting.getString(MONSTER_TRACK + i, "");
					if (track.indexOf("One") != -1)
					{
						monster.setTrack(MonsterBase.Track.One);
					}
					else if (track.indexOf("Two") != -1)
					{
						monster.setTrack(MonsterBase.Track.Two);
					}
					else
					{
						monster.setTrack(MonsterBase.Track.Three);
					}

					// Only Walk and Attack are recognised. Any other stored action, or a missing
					// key, restores as Walk.
					String actionLast = setting.getString(MONSTER_TYPE_ACTION + i, "");
					if (actionLast.indexOf("Walk") != -1)
					{
						monster.setActionLastMonster(MonsterBase.Action.Walk);
					}
					else if (actionLast.indexOf("Attack") != -1)
					{
						monster.setActionLastMonster(MonsterBase.Action.Attack);
					}
					else
					{
						monster.setActionLastMonster(MonsterBase.Action.Walk);
					}

					// The coordinates saved from the monster's graphic go into the positionX and
					// positionY fields, not onto a graphic.
					monster.setHealth(setting.getFloat(MONSTER_LIFE + i, 0));
					monster.positionX = setting.getFloat(MONSTER_POSITION_X + i, 0);
					monster.positionY = setting.getFloat(MONSTER_POSITION_Y + i, 0);

					monsters.add(monster);
				}
				else
				{
					// Adding null keeps index alignment, so entry i of the result matches slot i
					// as it was saved.
					monsters.add(null);
				}
			}
		}

		// All ten per-type counters are always read, and missing keys give 0, so
		// pScene.monsterCount must have at least ten entries.
		for (int i = 0; i < 10; i++)
		{
			pScene.monsterCount[i] = setting.getInt(MONSTER_COUNT_TYPE_DEATH + i, 0);
		}
		return monsters;
	}

	/**
	 * Writes every slot and the scene counters through one editor with a single commit, so the
	 * stored snapshot changes all at once. Each element must be non-null, because
	 * getGraphicMonster is called on it. Keys from slots beyond the new size stay in storage but
	 * are never read, since MONSTER_COUNT bounds getMonster.
	 */
	public void putMonster(ArrayList<MonsterBase> monsters, Game pScene)
	{
		int outCountMonster = monsters.size();

		SharedPreferences setting = mActivity.getSharedPreferences(
			SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();

		for (int i = 0; i < outCountMonster; i++)
		{
			// Example: for three monsters where only the middle one has no graphic, the flags
			// become 0, -1, 0 and MONSTER_COUNT becomes 3. getMonster then returns [monster, null,
			// monster].
			if (monsters.get(i).getGraphicMonster() != null)
			{
				editor.putFloat(MONSTER_POSITION_X + i, monsters.get(i).getGraphicMonster().getX());
				editor.putFloat(MONSTER_POSITION_Y + i, monsters.get(i).getGraphicMonster().getY());

				editor.putInt(MONSTER_TYPE + i, monsters.get(i).getTypeMonster());
				editor.putFloat(MONSTER_LIFE + i, monsters.get(i).getHealth());
				// Track and action are stored as their enum names, which getMonster matches by
				// substring, so renaming those enum constants changes what is restored.
				editor.putString(MONSTER_TRACK + i, monsters.get(i).getTrack().toString());
				editor.putInt(MONSTER_SAVE_ADD_INDEX + i, 0);
				editor.putString(MONSTER_TYPE_ACTION + i, monsters.get(i).getActionLastMonster().toString());
			}
			else
			{
				editor.putInt(MONSTER_SAVE_ADD_INDEX + i, -1);
			}
		}

		// Reads ten entries of pScene.monsterCount, so that array must have at least ten elements.
		for (int i = 0; i < 10; i++)
		{
			editor.putInt(MONSTER_COUNT_TYPE_DEATH + i, pScene.monsterCount[i]);
		}

		editor.putInt(MONSTER_COUNT_ADD, pScene.mAddMonster);
		editor.putInt(MONSTER_COUNT_DIED, pScene.mDiedMonster);
		// Written in the same editor as the slots, so none of the values reach storage until the
		// commit below.
		editor.putInt(MONSTER_COUNT, outCountMonster);
		editor.putInt(MONSTER_COUNT_ADDING, pScene.mAddingMonster);
		editor.commit();
	}

	/**
	 * Stores element i under MONSTER_ADD_RANDOM plus i, then the size. Writing a shorter list
	 * leaves the old higher keys in storage, but getMonsterAddRandom reads only as many as the
	 * stored size.
	 */
	public void putMonsterAddRandom(ArrayList<Integer> addMonster)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(
			SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();

		for (int i = 0; i < addMonster.size(); i++)
		{
			editor.putInt(MONSTER_ADD_RANDOM + i, addMonster.get(i));
		}
		editor.putInt(MONSTER_COUNT_RANDOM, addMonster.size());
		editor.commit();
	}

	/**
	 * Returns an empty list when no size was ever saved. An element key missing within the count
	 * reads as 0.
	 */
	public ArrayList<Integer> getMonsterAddRandom()
	{
		ArrayList<Integer> addMonster = new ArrayList<Integer>();
		int countMonsterAdd;

		SharedPreferences setting = mActivity.getSharedPreferences(
			SAVE_PARAMETR_GAME, 0);

		if (setting.contains(MONSTER_COUNT_RANDOM))
		{
			countMonsterAdd = setting.getInt(MONSTER_COUNT_RANDOM, 0);
			for (int i = 0; i < countMonsterAdd; i++)
			{
				addMonster.add(setting.getInt(MONSTER_ADD_RANDOM + i, 0));
			}
			return addMonster;
		}
		return addMonster;
	}

	/**
	 * The value written comes from mActivity.getAcheivements().getCoins(), so the coins argument
	 * has no effect on what is stored.
	 */
	public void putCoins(int coins)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		editor.putInt(COINS_GAME, mActivity.getAcheivements().getCoins());
		editor.commit();
	}

	/**
	 * Returns 2000 until coins have been stored. After that the stored value is returned, even
	 * when it is 0.
	 */
	public int getCoins()
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		if (setting.contains(COINS_GAME))
		{
			return setting.getInt(COINS_GAME, -1);
		}
		return 2000;
	}

	/**
	 * Returns 0 until a score has been stored.
	 */
	public int getScore()
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		if (setting.contains(SCORE_GAME))
		{
			return setting.getInt(SCORE_GAME, -1);
		}
		return 0;
	}

	/**
	 * Each of the three coin-purchase flags reads false until its put method has stored a value.
	 */
	public boolean getBuyCoins2000()
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		if (setting.contains(BUY_COINS_2000))
		{
			return setting.getBoolean(BUY_COINS_2000, false);
		}
		return false;
	}

	public void putBuyCoins2000(boolean b)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		editor.putBoolean(BUY_COINS_2000, b);
		editor.commit();
	}

	public boolean getBuyCoins5000()
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		if (setting.contains(BUY_COINS_5000))
		{
			return setting.getBoolean(BUY_COINS_5000, false);
		}
		return false;
	}

	public void putBuyCoins5000(boolean b)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		editor.putBoolean(BUY_COINS_5000, b);
		editor.commit();
	}

	public boolean getBuyCoins9000()
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		if (setting.contains(BUY_COINS_9000))
		{
			return setting.getBoolean(BUY_COINS_9000, false);
		}
		return false;
	}

	public void putBuyCoins9000(boolean b)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		editor.putBoolean(BUY_COINS_9000, b);
		editor.commit();
	}

	/**
	 * The free-coin flags default to false when their key is missing.
	 */
	public boolean getFreeCoinsFacebook()
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		if (setting.contains(FREE_COINS_FACEBOOK))
		{
			return setting.getBoolean(FREE_COINS_FACEBOOK, false);
		}
		return false;
	}

	/**
	 * The bomb's X and Y are stored under separate keys and committed separately, so a save that
	 * fails between them can leave a mixed position.
	 */
	public void putPositionBombY(float bombY)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		editor.putFloat(POSITION_BOMB_Y, bombY);
		editor.commit();
	}

	/**
	 * Returns 0 when the key is missing, so an unset position cannot be told apart from a stored
	 * 0.
	 */
	public float getPositionBombY()
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		if (setting.contains(POSITION_BOMB_Y))
		{
			return setting.getFloat(POSITION_BOMB_Y, 0);
		}
		return 0;
	}

	/**
	 * Returns 3 until a life count has been stored.
	 */
	public int getLife()
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		if (setting.contains(LIFE_GAME))
		{
			return setting.getInt(LIFE_GAME, 3);
		}
		return 3;
	}

	public void putLife(int life)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		editor.putInt(LIFE_GAME, life);
		editor.commit();
	}

	public void putPositionBombX(float bombX)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		editor.putFloat(POSITION_BOMB_X, bombX);
		editor.commit();
	}

	public float getPositionBombX()
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		if (setting.contains(POSITION_BOMB_X))
		{
			return setting.getFloat(POSITION_BOMB_X, 0);
		}
		return 0;
	}

	public void putFreeCoinsTwitter(boolean FreeCoins)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		editor.putBoolean(FREE_COINS_TWITTER, FreeCoins);
		editor.commit();
	}

	/**
	 * Returns false until putBombView has stored a value.
	 */
	public boolean getBombView()
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		if (setting.contains(BOMB_VIEW))
		{
			return setting.getBoolean(BOMB_VIEW, false);
		}
		return false;
	}

	public void putBombView(boolean Bomb)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		editor.putBoolean(BOMB_VIEW, Bomb);
		editor.commit();
	}

	public boolean getFreeCoinsTwitter()
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		if (setting.contains(FREE_COINS_TWITTER))
		{
			return setting.getBoolean(FREE_COINS_TWITTER, false);
		}
		return false;
	}

	public void putFreeCoinsMail(boolean FreeCoins)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		editor.putBoolean(FREE_COINS_MAIL, FreeCoins);
		editor.commit();
	}

	public boolean getFreeCoinsMail()
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		if (setting.contains(FREE_COINS_MAIL))
		{
			return setting.getBoolean(FREE_COINS_MAIL, false);
		}
		return false;
	}

	public void putFreeCoinsFacebook(boolean FreeCoins)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		editor.putBoolean(FREE_COINS_FACEBOOK, FreeCoins);
		editor.commit();
	}

	public void putScore(int score)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		editor.putInt(SCORE_GAME, score);
		editor.commit();
	}

	/**
	 * Returns 0 until a wave has been stored.
	 */
	public int getWave()
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		if (setting.contains(WAVE_GAME))
		{
			return setting.getInt(WAVE_GAME, -1);
		}
		return 0;
	}

	public void putWave(int wave)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		editor.putInt(WAVE_GAME, wave);
		editor.commit();
	}

	/**
	 * Returns 0 until a time has been stored.
	 */
	public int getTime()
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		if (setting.contains(TIME_GAME))
		{
			return setting.getInt(TIME_GAME, 0);
		}
		return 0;
	}

	public void putTime(int time)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		editor.putInt(TIME_GAME, time);
		editor.commit();
	}

	/**
	 * The ammunition counters for each weapon default to 0 when their key is missing.
	 */
	public int getCountAmmoColt()
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		if (setting.contains(WEAPON_COUNT_AMMUNITION_COLT))
		{
			return setting.getInt(WEAPON_COUNT_AMMUNITION_COLT, 0);
		}
		return 0;
	}

	public void putCountAmmoColt(int countAmmo)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		editor.putInt(WEAPON_COUNT_AMMUNITION_COLT, countAmmo);
		editor.commit();
	}

	public int getCountAmmoRifle()
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		if (setting.contains(WEAPON_COUNT_AMMUNITION_RIFLE))
		{
			return setting.getInt(WEAPON_COUNT_AMMUNITION_RIFLE, 0);
		}
		return 0;
	}

	public void putCountAmmoRifle(int countAmmo)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		editor.putInt(WEAPON_COUNT_AMMUNITION_RIFLE, countAmmo);
		editor.commit();
	}

	public int getCountAmmoPeegun()
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		if (setting.contains(WEAPON_COUNT_AMMUNITION_PEEGUN))
		{
			return setting.getInt(WEAPON_COUNT_AMMUNITION_PEEGUN, 0);
		}
		return 0;
	}

	public void putCountAmmoPeegun(int countAmmo)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		editor.putInt(WEAPON_COUNT_AMMUNITION_PEEGUN, countAmmo);
		editor.commit();
	}

	public int getCountAmmoMinigun()
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		if (setting.contains(WEAPON_COUNT_AMMUNITION_MINIGUN))
		{
			return setting.getInt(WEAPON_COUNT_AMMUNITION_MINIGUN, 0);
		}
		return 0;
	}

	public void putCountAmmoMinigun(int countAmmo)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		editor.putInt(WEAPON_COUNT_AMMUNITION_MINIGUN, countAmmo);
		editor.commit();
	}

	public int getCountAmmoFiregun()
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		if (setting.contains(WEAPON_COUNT_AMMUNITION_FIREGUN))
		{
			return setting.getInt(WEAPON_COUNT_AMMUNITION_FIREGUN, 0);
		}
		return 0;
	}

	public void putCountAmmoFiregun(int countAmmo)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		editor.putInt(WEAPON_COUNT_AMMUNITION_FIREGUN, countAmmo);
		editor.commit();
	}

	/**
	 * Returns 0 until putCountHP has stored a value.
	 */
	public int getCountHP()
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		if (setting.contains(WEAPON_COUNT_HP))
		{
			return setting.getInt(WEAPON_COUNT_HP, 0);
		}
		return 0;
	}

	public void putCountHP(int countHP)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		editor.putInt(WEAPON_COUNT_HP, countHP);
		editor.commit();
	}

	/**
	 * The minigun and firegun temperatures are stored as floats and read as 0 when unset.
	 */
	public float getCountTemperatureMinigun()
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		if (setting.contains(WEAPON_COUNT_TEMPERATURE_MINIGUN))
		{
			return setting.getFloat(WEAPON_COUNT_TEMPERATURE_MINIGUN, 0);
		}
		return 0;
	}

	public void putCountTemperatureMinigun(float countTemperature)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		editor.putFloat(WEAPON_COUNT_TEMPERATURE_MINIGUN, countTemperature);
		editor.commit();
	}

	public float getCountTemperatureFiregun()
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		if (setting.contains(WEAPON_COUNT_TEMPERATURE_FIREGUN))
		{
			return setting.getFloat(WEAPON_COUNT_TEMPERATURE_FIREGUN, 0);
		}
		return 0;
	}

	public void putCountTemperatureFiregun(float countTemperature)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		editor.putFloat(WEAPON_COUNT_TEMPERATURE_FIREGUN, countTemperature);
		editor.commit();
	}

	/**
	 * Sound reads false until putSound has stored a value.
	 */
	public boolean getSound()
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		if (setting.contains(SOUND_GAME))
		{
			return setting.getBoolean(SOUND_GAME, false);
		}
		return false;
	}

	public void putSound(boolean sound)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		editor.putBoolean(SOUND_GAME, sound);
		editor.commit();
	}

	/**
	 * Returns false when the key is missing, so the value reads false until putFirstApp has stored
	 * one.
	 */
	public boolean getFirstApp()
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		if (setting.contains(RUN_APPLICATION_FIRST))
		{
			return setting.getBoolean(RUN_APPLICATION_FIRST, false);
		}
		return false;
	}

	public void putFirstApp(boolean first)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		editor.putBoolean(RUN_APPLICATION_FIRST, first);
		editor.commit();
	}

	/**
	 * Neither load nor save performs any I/O. Both return the same instance, so calls can be
	 * chained.
	 */
	public SaveGame load()
	{
		return this;
	}

	public SaveGame save()
	{
		return this;
	}

	/**
	 * Persists the static STATUS_SAVE flag under the key "save". loadStatusSave loads it back into
	 * the same static field.
	 */
	public void statusSave()
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		editor.putBoolean("save", STATUS_SAVE);
		editor.commit();
	}

	/**
	 * When the "save" key has never been written, STATUS_SAVE is set to false.
	 */
	public void loadStatusSave()
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		STATUS_SAVE = setting.getBoolean("save", false);
	}

	/**
	 * Starts with all seven entries true and replaces only the indices whose key exists. A partial
	 * save therefore mixes stored and default values.
	 */
	public boolean[] getVisibleWeapon()
	{
		boolean[] newVisible =
		{ true, true, true, true, true, true, true, };

		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		for (int i = 0; i < newVisible.length; i++)
		{
			if (setting.contains(WEAPON_TO_SNIPER + i))
			{
				newVisible[i] = setting.getBoolean(WEAPON_TO_SNIPER + i, false);
			}
		}
		return newVisible;
	}

	/**
	 * Writes exactly seven entries, so visible must have at least seven elements.
	 */
	public void putVisibleWeapon(boolean[] visible)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		for (int i = 0; i < 7; i++)
		{
			editor.putBoolean(WEAPON_TO_SNIPER + i, visible[i]);
		}
		editor.commit();
	}

	/**
	 * Per-index defaults, used for any index with no stored key. The seven entries match the seven
	 * that putAmmunition writes.
	 */
	public int[] getAmmunition()
	{
		int[] newAmmunition =
		{ -1, 200, 200, 200, 200, 10, -1, };

		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		for (int i = 0; i < newAmmunition.length; i++)
		{
			if (setting.contains(WEAPON_AMMUNITION + i))
			{
				newAmmunition[i] = setting.getInt(WEAPON_AMMUNITION + i, 0);
			}
		}
		return newAmmunition;
	}

	/**
	 * Writes indices 0 to 6, so ammunition must have at least seven elements.
	 */
	public void putAmmunition(int[] ammunition)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		for (int i = 0; i < 7; i++)
		{
			editor.putInt(WEAPON_AMMUNITION + i, ammunition[i]);
		}
		editor.commit();
	}

	/**
	 * A missing key keeps Level.One. A stored int maps as 0 to Null, 1 to 5 to One through Five,
	 * and 6 to Max, while any other int also leaves One. For example, a stored 6 restores as
	 * Level.Max.
	 */
	public Level[] getLevelWeapon()
	{
		Level[] NewLevel =
		{ Level.One, Level.One, Level.One, Level.One, Level.One, Level.One, Level.One, };

		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);

		for (int i = 0; i < 7; i++)
		{
			if (setting.contains(WEAPON_TO_LEVEL + i))
			{
				switch (setting.getInt(WEAPON_TO_LEVEL + i, 0))
				{
				case 0:
					NewLevel[i] = Level.Null;
					break;
				case 1:
					NewLevel[i] = Level.One;
					break;
				case 2:
					NewLevel[i] = Level.Two;
					break;
				case 3:
					NewLevel[i] = Level.Three;
					break;
				case 4:
					NewLevel[i] = Level.Four;
					break;
				case 5:
					NewLevel[i] = Level.Five;
					break;
				case 6:
					NewLevel[i] = Level.Max;
					break;
				}
			}
		}

		return NewLevel;
	}

	/**
	 * The inverse of the mapping in getLevelWeapon, so the two must be changed together. level
	 * needs seven non-null entries, because switching on a null enum throws.
	 */
	public void putLevelWeapon(Level[] level)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();

		for (int i = 0; i < 7; i++)
		{
			switch (level[i])
			{
			case Null:
				editor.putInt(WEAPON_TO_LEVEL + i, 0);
				break;
			case One:
				editor.putInt(WEAPON_TO_LEVEL + i, 1);
				break;
			case Two:
				editor.putInt(WEAPON_TO_LEVEL + i, 2);
				break;
			case Three:
				editor.putInt(WEAPON_TO_LEVEL + i, 3);
				break;
			case Four:
				editor.putInt(WEAPON_TO_LEVEL + i, 4);
				break;
			case Five:
				editor.putInt(WEAPON_TO_LEVEL + i, 5);
				break;
			case Max:
				editor.putInt(WEAPON_TO_LEVEL + i, 6);
				break;
			}
		}

		editor.commit();
	}

	/**
	 * A missing key or an int outside 0 to 4 yields Colt.
	 */
	public Sniper.TypeWeapon getTypeWeapon()
	{
		Sniper.TypeWeapon typeWeapon = Sniper.TypeWeapon.Colt;
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);

		if (setting.contains(WEAPON_TO_TYPE))
		{
			switch (setting.getInt(WEAPON_TO_TYPE, 0))
			{
			case 0:
				typeWeapon = Sniper.TypeWeapon.Colt;
				break;
			case 1:
				typeWeapon = Sniper.TypeWeapon.Rifle;
				break;
			case 2:
				typeWeapon = Sniper.TypeWeapon.Minigun;
				break;
			case 3:
				typeWeapon = Sniper.TypeWeapon.Peegun;
				break;
			case 4:
				typeWeapon = Sniper.TypeWeapon.Firegun;
				break;
			}
		}

		return typeWeapon;
	}

	/**
	 * The inverse of getTypeWeapon's codes. type must not be null, because switching on a null
	 * enum throws.
	 */
	public void putTypeWeapon(Sniper.TypeWeapon type)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();

		switch (type)
		{
		case Colt:
			editor.putInt(WEAPON_TO_TYPE, 0);
			break;
		case Rifle:
			editor.putInt(WEAPON_TO_TYPE, 1);
			break;
		case Minigun:
			editor.putInt(WEAPON_TO_TYPE, 2);
			break;
		case Peegun:
			editor.putInt(WEAPON_TO_TYPE, 3);
			break;
		case Firegun:
			editor.putInt(WEAPON_TO_TYPE, 4);
			break;
		}

		editor.commit();
	}

	/**
	 * Takes the raw key string, because the key constants are private. After removal, the matching
	 * getter returns its fallback.
	 */
	public void deleteKey(String key)
	{
		SharedPreferences setting = mActivity.getSharedPreferences(SAVE_PARAMETR_GAME, 0);
		SharedPreferences.Editor editor = setting.edit();
		editor.remove(key);
		editor.commit();
	}
}
