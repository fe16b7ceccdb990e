/*
 * Keeps the upgrade state of seven items, each a slot in three parallel arrays (level, ammunition,
 * visibility) indexed 0 to 6, and turns that state into display values. getParametr picks a slot
 * from an item name, reads that slot's level, and copies the matching stats, costs and next-level
 * differences from the constant tables into fields that the getters return. The setters for level,
 * ammunition and visibility write a slot chosen by mParametr instead, so setParametr must be
 * called before them. Level and visibility changes are passed on to SaveGame. The constructor
 * either loads the arrays from SaveGame or resets them to defaults and saves those.
 */
package com.torroro.bloodysniper_full.classes;

import android.util.Log;

public class ParametrUpgrade {

	/**
	 * Null, so an object whose setParametr has not run, or was given this value, writes slot 6 in
	 * every slot-based setter.
	 */
	public static final String PARAMETR_OTHER = null;
	public static final String PARAMETR_COLT = "colt";
	public static final String PARAMETR_RIFLE = "rifle";
	public static final String PARAMETR_MINIGUN = "minigun";
	public static final String PARAMETR_PEEGUN = "peegun";
	public static final String PARAMETR_FIREGUN = "firegun";
	public static final String PARAMETR_BOMB = "bomb";
	/**
	 * No branch compares against life or fence; either name reaches slot 6 through the final else,
	 * like any unlisted string.
	 */
	public static final String PARAMETR_LIFE = "life";
	public static final String PARAMETR_FENCE = "fence";
	
	/**
	 * Receives the arrays written by setLevel, setVisibleWeapon and setDefaulParametrUpgrade;
	 * assigned once by the constructor.
	 */
	private SaveGame mSaveGame;
	/**
	 * Level of the slot last read by getParametr; this and the stat fields below are snapshots of
	 * that read, not live views of the arrays.
	 */
	private Level level;
	private int ammunition;
	private int damage;
	private int shot;
	private int reloading;
	private int ammo;
	private int heating;
	private int range;
	private int HP;
	private int regenerateHP;
	private int costUpgradeWeapon;
	/**
	 * Set only for slot 6 at level One or higher, to the cost of the level below; otherwise it
	 * keeps its last value.
	 */
	private int costWeapon;
	private int costCountAmmunition;
	private int countAmmunition;
	/**
	 * Each improvements field is the next level's table value minus the current one, so it can be
	 * negative, e.g. colt shot at level One is 950 - 1000 = -50.
	 */
	private int improvementsShot;
	private int improvementsReloading;
	private int improvementsAmmo;
	private int improvementsHeating;
	private int improvementsRange;
	private int improvementsHP;
	private int improvementsRegenerateHP;
	private int improvementsDamage;
	private boolean visibleWeapon;
	/**
	 * Chooses the slot that setLevel, setAmmunition and setVisibleWeapon write to, and returns
	 * this so calls can chain. It does not touch the stat fields, which only getParametr fills.
	 */
	public ParametrUpgrade setParametr(String Parametr)
	{
		mParametr = Parametr;
		
		return this;
	}
	/**
	 * Compared by reference in the setters; any value other than the six weapon constants selects
	 * slot 6.
	 */
	protected String mParametr = PARAMETR_OTHER;
	
	/**
	 * Seven levels in ascending order. toInteger maps both Five and Max to 5, so Max reads the
	 * same stats as Five and differs only in getting zero improvements.
	 */
	public static enum Level
	{
		Null,
		One,
		Two,
		Three,
		Four,
		Five,
		Max
	}
	
	/**
	 * Matches the name with ==, so only the constants above select their branch; anything else,
	 * null included, takes the final branch for slot 6. Example: colt at level One gives lvl 1,
	 * damage 17, shot 1000, reloading 1500, ammo 5, upgrade cost 60, and improvements from row 2
	 * of 4, -50, -200 and 1.
	 */
	public ParametrUpgrade getParametr(String Nameweapon)
	{
		if (Nameweapon == PARAMETR_COLT)
		{
		
				level = levelList[0];
				ammunition = ammunitionList[0];
				int lvl = toInteger(level);
				damage = DESCRIPTION_WEAPON[lvl][0][0];
				shot = DESCRIPTION_WEAPON[lvl][0][1];
				reloading = DESCRIPTION_WEAPON[lvl][0][2];
				ammo = DESCRIPTION_WEAPON[lvl][0][3];
				visibleWeapon = isWeapon[0];
				costUpgradeWeapon = COST_UPGRADE_WEAPON[lvl][0];
				// Column 1 of the ammunition table feeds costCountAmmunition and column 0 feeds
				// countAmmunition; colt's row is {0, 0}, so both are 0.
				costCountAmmunition = COST_COUNT_AMMUNITION_WEAPON[0][1];
				countAmmunition = COST_COUNT_AMMUNITION_WEAPON[0][0];
			    
			   
				// lvl + 1 stays in range because Five maps to 5 and row 6 exists; Max also maps to
				// 5 but is kept out of this block, so its improvements are all 0.
				if(level != Level.Max)
				{
					improvementsDamage = DESCRIPTION_WEAPON[lvl+1][0][0] - DESCRIPTION_WEAPON[lvl][0][0];
					improvementsShot = DESCRIPTION_WEAPON[lvl+1][0][1] - DESCRIPTION_WEAPON[lvl][0][1];
					improvementsReloading = DESCRIPTION_WEAPON[lvl+1][0][2] - DESCRIPTION_WEAPON[lvl][0][2];
					improvementsAmmo = DESCRIPTION_WEAPON[lvl+1][0][3] - DESCRIPTION_WEAPON[lvl][0][3];
				}
				else 
				{
					improvementsDamage = 0 ;
					improvementsShot =0 ;
					improvementsReloading = 0;
					improvementsAmmo = 0 ;
				}
		}
		else if (Nameweapon == PARAMETR_RIFLE) 
		{

			level = levelList[1];
			ammunition = ammunitionList[1];
			int lvl = toInteger(level);
			damage = DESCRIPTION_WEAPON[lvl][1][0];
			shot = DESCRIPTION_WEAPON[lvl][1][1];
			reloading = DESCRIPTION_WEAPON[lvl][1][2];
			ammo = DESCRIPTION_WEAPON[lvl][1][3];
			visibleWeapon = isWeapon[1];
			costUpgradeWeapon = COST_UPGRADE_WEAPON[lvl][1];
			costCountAmmunition = COST_COUNT_AMMUNITION_WEAPON[1][1];
			countAmmunition = COST_COUNT_AMMUNITION_WEAPON[1][0];
			
			if(level != Level.Max)
			{
				improvementsDamage = DESCRIPTION_WEAPON[lvl+1][1][0] - DESCRIPTION_WEAPON[lvl][1][0];
				improvementsShot = DESCRIPTION_WEAPON[lvl+1][1][1] - DESCRIPTION_WEAPON[lvl][1][1];
				improvementsReloading = DESCRIPTION_WEAPON[lvl+1][1][2] - DESCRIPTION_WEAPON[lvl][1][2];
				improvementsAmmo = DESCRIPTION_WEAPON[lvl+1][1][3] - DESCRIPTION_WEAPON[lvl][1][3];
			}
			else 
			{
				improvementsDamage = 0 ;
				improvementsShot =0 ;
				improvementsReloading = 0;
				improvementsAmmo = 0 ;
			}
			
		} 
		else if (Nameweapon == PARAMETR_MINIGUN)
		{

			// Minigun and firegun rows hold three values, the third being heating. Reloading and
			// ammo are not set here and keep whatever an earlier call left in them. At level Null,
			// rows 0 and 1 are equal, so every improvement is 0.
			level = levelList[2];
			ammunition = ammunitionList[2];
			int lvl = toInteger(level);
			damage = DESCRIPTION_WEAPON[lvl][2][0];
			shot = DESCRIPTION_WEAPON[lvl][2][1];
			heating = DESCRIPTION_WEAPON[lvl][2][2];
			visibleWeapon = isWeapon[2];
			costUpgradeWeapon = COST_UPGRADE_WEAPON[lvl][2];
			costCountAmmunition = COST_COUNT_AMMUNITION_WEAPON[2][1];
			countAmmunition = COST_COUNT_AMMUNITION_WEAPON[2][0];
			
			if(level != Level.Max)
			{
				improvementsDamage = DESCRIPTION_WEAPON[lvl+1][2][0] - DESCRIPTION_WEAPON[lvl][2][0];
				improvementsShot = DESCRIPTION_WEAPON[lvl+1][2][1] - DESCRIPTION_WEAPON[lvl][2][1];
				improvementsHeating = DESCRIPTION_WEAPON[lvl+1][2][2] - DESCRIPTION_WEAPON[lvl][2][2];
			}
			else 
			{
				improvementsDamage = 0 ;
				improvementsShot =0 ;
				improvementsHeating = 0;
			}
			
		}
		else if (Nameweapon == PARAMETR_PEEGUN) 
		{
		

			level = levelList[3];
			ammunition = ammunitionList[3];
			int lvl = toInteger(level);
			damage = DESCRIPTION_WEAPON[lvl][3][0];
			shot = DESCRIPTION_WEAPON[lvl][3][1];
			reloading = DESCRIPTION_WEAPON[lvl][3][2];
			ammo = DESCRIPTION_WEAPON[lvl][3][3];
			visibleWeapon = isWeapon[3];
			costUpgradeWeapon = COST_UPGRADE_WEAPON[lvl][3];
			costCountAmmunition = COST_COUNT_AMMUNITION_WEAPON[3][1];
			countAmmunition = COST_COUNT_AMMUNITION_WEAPON[3][0];
			
			if(level != Level.Max)
			{
				improvementsDamage = DESCRIPTION_WEAPON[lvl+1][3][0] - DESCRIPTION_WEAPON[lvl][3][0];
				improvementsShot = DESCRIPTION_WEAPON[lvl+1][3][1] - DESCRIPTION_WEAPON[lvl][3][1];
				improvementsReloading = DESCRIPTION_WEAPON[lvl+1][3][2] - DESCRIPTION_WEAPON[lvl][3][2];
				improvementsAmmo = DESCRIPTION_WEAPON[lvl+1][3][3] - DESCRIPTION_WEAPON[lvl][3][3];
			}
			else 
			{
				improvementsDamage = 0 ;
				improvementsShot =0 ;
				improvementsReloading = 0;
				improvementsAmmo = 0 ;
			}
		}
		else if (Nameweapon == PARAMETR_FIREGUN)
		{

			
			level = levelList[4];
			ammunition = ammunitionList[4];
			int lvl = toInteger(level);
			shot = DESCRIPTION_WEAPON[lvl][4][1];
			damage = DESCRIPTION_WEAPON[lvl][4][0];
			heating = DESCRIPTION_WEAPON[lvl][4][2];
			visibleWeapon = isWeapon[4];
			costUpgradeWeapon = COST_UPGRADE_WEAPON[lvl][4];
			costCountAmmunition = COST_COUNT_AMMUNITION_WEAPON[4][1];
			countAmmunition = COST_COUNT_AMMUNITION_WEAPON[4][0];

			if(level != Level.Max)
			{
				improvementsDamage = DESCRIPTION_WEAPON[lvl+1][4][0] - DESCRIPTION_WEAPON[lvl][4][0];
				improvementsShot = DESCRIPTION_WEAPON[lvl+1][4][1] - DESCRIPTION_WEAPON[lvl][4][1];
				improvementsHeating = DESCRIPTION_WEAPON[lvl+1][4][2] - DESCRIPTION_WEAPON[lvl][4][2];
			}
			else
			{
				improvementsDamage = 0 ;
				improvementsShot =0 ;
				improvementsHeating = 0;
			}
		}
		else if (Nameweapon == PARAMETR_BOMB)
		{
			
			// Bomb rows hold two values, damage and range. At level Two the values are damage 220
			// and range 160, and the improvements to Three are 280 - 220 = 60 and 240 - 160 = 80.
			level = levelList[5];
			ammunition = ammunitionList[5];
			int lvl = toInteger(level);
			damage = DESCRIPTION_WEAPON[lvl][5][0];
			range = DESCRIPTION_WEAPON[lvl][5][1];
			visibleWeapon = isWeapon[5];
			costUpgradeWeapon = COST_UPGRADE_WEAPON[lvl][5];
			costCountAmmunition = COST_COUNT_AMMUNITION_WEAPON[5][1];
			countAmmunition = COST_COUNT_AMMUNITION_WEAPON[5][0];
			if (level != Level.Max)
			{
				improvementsDamage = DESCRIPTION_WEAPON[lvl + 1][5][0] - DESCRIPTION_WEAPON[lvl][5][0];
				improvementsRange = DESCRIPTION_WEAPON[lvl + 1][5][1] - DESCRIPTION_WEAPON[lvl][5][1];
			} else
			{
				improvementsDamage = 0;
				improvementsRange = 0;
			}
		}
		else
		{
			// Final branch reads slot 6, whose rows hold HP and regenerateHP instead of weapon
			// stats.
			level = levelList[6];
			ammunition = ammunitionList[6];
			int lvl = toInteger(level);
			HP = DESCRIPTION_WEAPON[lvl][6][0];
			regenerateHP = DESCRIPTION_WEAPON[lvl][6][1];
			visibleWeapon = isWeapon[6];
			costUpgradeWeapon = COST_UPGRADE_WEAPON[lvl][6];
			// costWeapon is the upgrade cost of the level below: at Two it is
			// COST_UPGRADE_WEAPON[1][6] = 400, while costUpgradeWeapon is 800. At Null it is not
			// assigned and keeps its previous value.
			if(lvl >= 1)
				costWeapon = COST_UPGRADE_WEAPON[lvl-1][6];
			costCountAmmunition = COST_COUNT_AMMUNITION_WEAPON[6][1];
			countAmmunition = COST_COUNT_AMMUNITION_WEAPON[6][0];
			
			if (level != Level.Max) {
				improvementsHP = DESCRIPTION_WEAPON[lvl+1][6][0] - DESCRIPTION_WEAPON[lvl][6][0] ;
				improvementsRegenerateHP = DESCRIPTION_WEAPON[lvl+1][6][1] - DESCRIPTION_WEAPON[lvl][6][1];
			}
			else 
			{
				improvementsHP = 0 ;
				improvementsRegenerateHP =0 ;
			}
		}
		return this;
	}

	public Level getLevel() {
		return level;
	}
	/**
	 * This writes levelList and saves it. The getters still return the old values until
	 * getParametr runs again.
	 */
	public void setLevel(Level lvl)
	{
		
		if (mParametr == PARAMETR_COLT){
			levelList[0] = lvl;
		}
		else if(mParametr == PARAMETR_RIFLE)
		{
			levelList[1] = lvl;
		}
		else if(mParametr == PARAMETR_MINIGUN)
		{
			levelList[2] = lvl;
		}
		else if(mParametr == PARAMETR_PEEGUN)
		{
			levelList[3] = lvl;
		}
		else if(mParametr == PARAMETR_FIREGUN)
		{
			levelList[4] = lvl;
		}
		else if(mParametr == PARAMETR_BOMB)
		{
			levelList[5] = lvl;
		}
		else
		{
			levelList[6] = lvl;
		}
		// Persists the whole array, not just the slot that changed.
		mSaveGame.putLevelWeapon(levelList);
	}
	public int getAmmunition() {
		return ammunition;
	}
	/**
	 * Slots 0 and 6 are always set to -1, whatever the argument; the other slots take it. Unlike
	 * setLevel, the array is not handed to mSaveGame here, and the ammunition field keeps its old
	 * value until getParametr runs.
	 */
	public void setAmmunition(int ammunition) {
		
		if (mParametr == PARAMETR_COLT) {
			ammunitionList[0] = -1;
		} else if (mParametr == PARAMETR_RIFLE) {
			ammunitionList[1] = ammunition;
		} else if (mParametr == PARAMETR_MINIGUN) {
			ammunitionList[2] = ammunition;
		} else if (mParametr == PARAMETR_PEEGUN) {
			ammunitionList[3] = ammunition;
		} else if (mParametr == PARAMETR_FIREGUN) {
			ammunitionList[4] = ammunition;
		} else if (mParametr == PARAMETR_BOMB) {
			ammunitionList[5] = ammunition;
		} else {
			ammunitionList[6] = -1;
		}
	}
	public int getDamage() {
		return damage;
	}
	public int getShot() {
		return shot;
	}
	public int getReloading() {
		return reloading;
	}
	public int getAmmo() {
		return ammo;
	}
	public int getHeating() {
		return heating;
	}
	public int getRange() {
		return range;
	}
	public int getHP() {
		return HP;
	}
	public int getRegenerateHP() {
		return regenerateHP;
	}
	
	/**
	 * Both Five and Max return 5, so toLevel(toInteger(Max)) gives Five, while toLevel(6) gives
	 * Max. A null argument makes the switch throw NullPointerException.
	 */
	public static int toInteger(Level l)
	{
		int i = 0;
		switch (l)
		{
		case Null:	i =  0;	break; 
		case One:	i =  1;	break;
		case Two:	i =  2;	break;
		case Three:	i =  3;	break;
		case Four:	i =  4;	break;
		case Five:	i =  5;	break;
		case Max:	i =  5;	break;
		default:
				break;
		}
		return i;
	}
	
	/**
	 * Any value outside 0 to 6, negative values included, becomes Null.
	 */
	public static Level toLevel(int i)
	{
		Level l;
		switch (i)
		{
		case 0:	l = Level.Null;	break;
		case 1:	l = Level.One;	break; 
		case 2:	l = Level.Two;	break;
		case 3:	l = Level.Three;break;
		case 4:	l = Level.Four;	break;
		case 5:	l = Level.Five;	break;
		case 6:	l = Level.Max;	break;
		default: l = Level.Null;
				break;
		}
		return l;
	}
	
	/**
	 * One pair per slot, in the same order as levelList, and independent of level. For rifle, {10,
	 * 30} gives countAmmunition 10 and costCountAmmunition 30.
	 */
	private final int[][] COST_COUNT_AMMUNITION_WEAPON = {
			{0, 0},{10, 30},{20, 80},{20, 60},{10, 50},{1, 120},{0, 0}
			};
	public boolean getVisibleWeapon() {
		return visibleWeapon;
	}
	/**
	 * Like setLevel, picks the slot by mParametr and saves the full array; the visibleWeapon field
	 * stays as it was until getParametr runs.
	 */
	public void setVisibleWeapon(boolean visibleWeapon) {
		if (mParametr == PARAMETR_COLT) {
			isWeapon[0] = visibleWeapon;
		} else if (mParametr == PARAMETR_RIFLE) {
			isWeapon[1] = visibleWeapon;
		} else if (mParametr == PARAMETR_MINIGUN) {
			isWeapon[2] = visibleWeapon;
		} else if (mParametr == PARAMETR_PEEGUN) {
			isWeapon[3] = visibleWeapon;
		} else if (mParametr == PARAMETR_FIREGUN) {
			isWeapon[4] = visibleWeapon;
		} else if (mParametr == PARAMETR_BOMB) {
			isWeapon[5] = visibleWeapon;
		} else {
			isWeapon[6] = visibleWeapon;
		}
		mSaveGame.putVisibleWeapon(isWeapon);
	}
	public int getCostUpgradeWeapon() {
		return costUpgradeWeapon;
	}
	
	public int getCostWeapon() {
		return costWeapon;
	}
	public int getCostCountAmmunition() {
		return costCountAmmunition;
	}
	public int getCountAmmunition() {
		return countAmmunition;
	}
	public int getImprovementsShot() {
		return improvementsShot;
	}
	public int getImprovementsReloading() {
		return improvementsReloading;
	}
	public int getImprovementsAmmo() {
		return improvementsAmmo;
	}
	public int getImprovementsHeating() {
		return improvementsHeating;
	}
	public int getImprovementsRange() {
		return improvementsRange;
	}
	public int getImprovementsHP() {
		return improvementsHP;
	}
	public int getImprovementsRegenerateHP() {
		return improvementsRegenerateHP;
	}
	public int getImprovementsDamage() {
		return improvementsDamage;
	}
	
	/**
	 * Field initializers run before this body, even those written lower in the file, so the arrays
	 * already exist when setDefaulParametrUpgrade fills them. When SaveGame.STATUS_SAVE is true,
	 * the saved arrays replace them outright and nothing is written back.
	 */
	public ParametrUpgrade(SaveGame mSaveGame) {
		
		this.mSaveGame = mSaveGame;
		
		if(SaveGame.STATUS_SAVE)
		{
			isWeapon = mSaveGame.getVisibleWeapon();
			levelList = mSaveGame.getLevelWeapon();
			ammunitionList = mSaveGame.getAmmunition();
		} 
		else 
		{
			setDefaulParametrUpgrade();
		}
		
	}

	/**
	 * Returns the live array, so writes through it change this object's state without saving it.
	 */
	public boolean[] getIsWeapon() {
		return isWeapon;
	}

	/**
	 * Swaps in the caller's array without saving it; later setVisibleWeapon calls write into that
	 * array and save it.
	 */
	public void setIsWeapon(boolean[] isWeapon) {
		this.isWeapon = isWeapon;
	}
	
	/**
	 * Returns the table itself; final fixes only the reference, so its entries can still be
	 * changed through the result.
	 */
	public int[][] getCOST_COUNT_AMMUNITION_WEAPON() {
		return COST_COUNT_AMMUNITION_WEAPON;
	}

	/**
	 * These stat setters change only the snapshot fields; the next getParametr call overwrites
	 * whichever fields its branch sets.
	 */
	public void setDamage(int damage) {
		this.damage = damage;
	}

	public void setShot(int shot) {
		this.shot = shot;
	}

	public void setReloading(int reloading) {
		this.reloading = reloading;
	}

	public void setAmmo(int ammo) {
		this.ammo = ammo;
	}

	public void setHeating(int heating) {
		this.heating = heating;
	}

	public void setRange(int range) {
		this.range = range;
	}

	/**
	 * Also logs the value at info level under the tag "HP wall" on each call.
	 */
	public void setHP(int hP) {
		HP = hP;
		Log.i("HP wall", String.valueOf(HP));
	}

	public void setRegenerateHP(int regenerateHP) {
		this.regenerateHP = regenerateHP;
	}

	public void setImprovementsDamage(int improvementsDamage) {
		this.improvementsDamage = improvementsDamage;
	}

	public void setImprovementsShot(int improvementsShot) {
		this.improvementsShot = improvementsShot;
	}

	public void setImprovementsReloading(int improvementsReloading) {
		this.improvementsReloading = improvementsReloading;
	}
	public void setImprovementsAmmo(int improvementsAmmo) {
		this.improvementsAmmo = improvementsAmmo;
	}

	public void setImprovementsHeating(int improvementsHeating) {
		this.improvementsHeating = improvementsHeating;
	}

	public void setImprovementsRange(int improvementsRange) {
		this.improvementsRange = improvementsRange;
	}

	public void setImprovementsHP(int improvementsHP) {
		this.improvementsHP = improvementsHP;
	}

	public void setImprovementsRegenerateHP(int improvementsRegenerateHP) {
		this.improvementsRegenerateHP = improvementsRegenerateHP;
	}

	/**
	 * Slot order here and in the next two arrays matches the getParametr branches: colt, rifle,
	 * minigun, peegun, firegun, bomb, then slot 6. These initial values do not outlive the
	 * constructor, because the saved branch replaces the arrays and the default branch overwrites
	 * every slot.
	 */
	private Level[] levelList = {Level.One, Level.Null,Level.Null,
								 Level.Null, Level.Null,Level.Null,Level.Null};
	/**
	 * Slots 0 and 6 start at -1, the same value that setAmmunition forces on them.
	 */
	private int[] ammunitionList = {-1, 0 ,0 ,0 ,0 ,0, -1};
	private boolean[] isWeapon = {true, false,false,false,false,false,false};
	
	/** 
	 * Описание оружия  
	 * [][][] - уровень оружия 0 - 6
	 * [][] - оружие: 0 = Colt; 1 = Rifle; 2 = Minigun; 3 = Peegun; 4 = Firegun; 5 = BOMB; 6 = LIFE
	 * [] - характеристики оружия на этом уровне:
	 *
	 *		0  - damage; shot; reloading; ammo;
			1  - damage; shot; reloading; ammo;
			2  - damage; shot; heating;
			3  - damage; shot; reloading; ammo;
			4  - damage; shot; heating;
			5  - damage; range;
			6  - HP; regenerateHP;
	 *
	 * */																								
	private final int[][][] DESCRIPTION_WEAPON = {
													{ {	17,  1000, 1500, 	 5 }, 
													  {40,  2000, 3000, 	 2 }, 
													  {20,   100, 	  15       },
													  {20,   500, 3000,  	10 }, 
													  {10,   200, 	  10       }, 
													  {160,  120 			   },
													  {800,  0 		 		   }
													},
													  
													{ {	17,     1000, 	1500, 	 5 }, 
													  {40,     2000, 	3000, 	 2 }, 
													  {20,     100, 	  15        },
													  {20,  	  500,  3000,   10 }, 
													  {10,  	  200, 	   10       }, 
													  {160, 	  120 			   },
													  {800,  0 							   }
													},
													
													{ {	21,   950, 1300, 	 6 }, 
													  {44,   1900, 2500, 	 2 }, 
													  {22,     90, 	  14       },
													  {25,   450, 3000,  	15 }, 
													  {12,    190, 	   9      }, 
													  {220,   160 				  },
													  {2000, 5 			 		  }
													},
													
													{ {	25,   900, 1000,  6 }, 
													  {52,   1800, 2000,  2 }, 
													  {24,     80, 	  13      },
													  {30,   450, 2800,  	20 }, 
													  {16,    180, 	   8 	  }, 
													  {280,   240 				  },
													  {4000, 10 			 	  }
													},
													
													{ {	29,   900, 1000,  	7 }, 
													  {68,   1700, 2000,  	5 }, 
													  {26,     70, 	  12      },
													  {35,   400, 2500,  	20 }, 
													  {22,    170, 	   7 	  }, 
													  {340,   320 				  },
													  {4000, 10 			 	   }
													},
													
													{ {	37,   850, 1000,  	8 }, 
													  {88,   1500, 1500,  	5 }, 
													  {28,     50, 	  10      },
													  {40,   400, 2000,  	25 }, 
													  {30,    150, 	   7 	  }, 
													  {400,   400 			      },
													  {4000, 10 			 	  }
													},
													
													{ {	37,   850, 1000,  	8 },
													  {88,   1500, 2500,  	5 }, 
													  {28,     50, 	  10      },
													  {40,   400, 2000,  	25 }, 
													  {30,    150, 	   7 	  }, 
													  {400,   400 			      },
													  {4000, 10 			 	  }
													}  
												 };
	/*
	 * стоимость улучшения оружия: [уровень][оружие]
	 */
	private final int[][] COST_UPGRADE_WEAPON = {
		       //уровень 0
                {0, 		60, 		80, 	  100, 		  100, 		  120,          140},
		       //уровень 1
                {60, 	    90, 		140, 	  140, 		  100, 		  140,          400},
		  	   //уровень 2
                {160, 	    180, 		360, 	  290, 		  210, 		  260, 			800},
		  	   //уровень 3
                {340, 	    400, 		460, 	  540, 		  450, 		  530, 			0},
		  	   //уровень 4
                {800, 	    800, 		900, 	  1000, 	  750, 		  1100, 		0,},  
           	   //уровень 5
                {0,			0,			0,		  0,		  0,		  0, 			0},
           	   //уровень 6
           		{0,			0,			0,		  0,		  0,		  0, 			0} 
	};
	
	public int[] getAmmunitionList() {
		return ammunitionList;
	}
	/**
	 * Replaces the array reference without saving it; slot-based writes from setAmmunition then go
	 * into the caller's array.
	 */
	public void setAmmunitionList(int[] ammunitionList) {
		this.ammunitionList = ammunitionList;
	}
	/**
	 * Resets every slot to level One and visible, gives 200 ammunition to slots 1 to 4 and 10 to
	 * slot 5, keeps -1 in slots 0 and 6, and then saves all three arrays. It writes into the
	 * existing arrays rather than creating new ones.
	 */
	public void setDefaulParametrUpgrade()
	{
		levelList[0] = Level.One;
		levelList[1] = Level.One;
		levelList[2] = Level.One;
		levelList[3] = Level.One;
		levelList[4] = Level.One;
		levelList[5] = Level.One;
		levelList[6] = Level.One;
		
		ammunitionList[0] = -1; 
		ammunitionList[1] = 200; 
		ammunitionList[2] = 200; 
		ammunitionList[3] = 200; 
		ammunitionList[4] = 200; 
		ammunitionList[5] = 10; 
		ammunitionList[6] = -1;
		
		isWeapon[0] = true; 
		isWeapon[1] = true; 
		isWeapon[2] = true; 
		isWeapon[3] = true; 
		isWeapon[4] = true; 
		isWeapon[5] = true; 
		isWeapon[6] = true;
		
		mSaveGame.putLevelWeapon(levelList);
		mSaveGame.putAmmunition(ammunitionList);
		mSaveGame.putVisibleWeapon(isWeapon);
	}
}
