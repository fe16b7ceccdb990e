package com.torroro.bloodysniper_full.classes;

/**
 * Balance tables of the game itself: which monsters come in each wave and what every monster type
 * is worth. Everything here is read-only data.
 *
 * Monster type index, shared by every per-monster table and by the columns of MONSTERS_LEVEL (it
 * is the value each monster passes to setTypeMonster): 0 Legless, 1 Skeletion, 2 Fraddy, 3 Bat,
 * 4 Fat, 5 BossLegless, 6 BossSkeletion, 7 BossFraddy, 8 BossBat, 9 BossFat.
 *
 * Weapon index of the two WEAPON_DAMAGE tables: 0 colt, 1 rifle, 2 minigun, 3 peegun, 4 firegun
 * (the slot order of ParametrUpgrade).
 */
public class ParametrGame {

	/**
	 * Монстры по волнам: [волна - 1][тип монстра]
	 * Game reads row wave - 1, and the wave grows by one after each cleared wave, so there is one
	 * row for each of waves 1 to 50. Every row must hold at least one monster. A wave takes about
	 * 4 seconds per monster to spawn (one every 3 to 5 seconds).
	 */
	public static final int[][] MONSTERS_LEVEL = {
		//         Leg  Ske  Fra  Bat  Fat  BLe  BSk  BFr  BBa  BFa
		/*  1 */ { 3,  0,  0,  0,  0,  0,  0,  0,  0,  0},
		/*  2 */ { 3,  0,  1,  0,  0,  0,  0,  0,  0,  0},
		/*  3 */ { 3,  1,  1,  0,  0,  0,  0,  0,  0,  0},
		/*  4 */ { 3,  1,  1,  1,  0,  0,  0,  0,  0,  0},
		/*  5 */ { 4,  1,  1,  1,  0,  0,  0,  0,  0,  0},
		/*  6 */ { 4,  1,  2,  1,  0,  0,  0,  0,  0,  0},
		/*  7 */ { 4,  2,  2,  1,  0,  0,  0,  0,  0,  0},
		/*  8 */ { 4,  2,  2,  1,  1,  0,  0,  0,  0,  0},
		/*  9 */ { 5,  2,  2,  1,  1,  0,  0,  0,  0,  0},
		/* 10 */ { 5,  2,  3,  1,  1,  1,  0,  0,  0,  0},
		/* 11 */ { 5,  3,  3,  1,  1,  1,  0,  0,  0,  0},
		/* 12 */ { 5,  3,  3,  2,  1,  1,  0,  0,  0,  0},
		/* 13 */ { 6,  3,  3,  2,  1,  1,  0,  0,  0,  0},
		/* 14 */ { 6,  3,  4,  2,  1,  1,  0,  0,  0,  0},
		/* 15 */ { 6,  4,  4,  2,  1,  1,  0,  1,  0,  0},
		/* 16 */ { 6,  4,  4,  2,  2,  1,  0,  1,  0,  0},
		/* 17 */ { 7,  4,  4,  2,  2,  1,  0,  1,  0,  0},
		/* 18 */ { 7,  4,  5,  2,  2,  1,  0,  1,  0,  0},
		/* 19 */ { 7,  5,  5,  2,  2,  1,  0,  1,  0,  0},
		/* 20 */ { 7,  5,  5,  3,  2,  2,  1,  1,  0,  0},
		/* 21 */ { 8,  5,  5,  3,  2,  2,  1,  1,  0,  0},
		/* 22 */ { 8,  5,  6,  3,  2,  2,  1,  1,  0,  0},
		/* 23 */ { 8,  6,  6,  3,  2,  2,  1,  1,  0,  0},
		/* 24 */ { 8,  6,  6,  3,  3,  2,  1,  1,  0,  0},
		/* 25 */ { 9,  6,  6,  3,  3,  2,  1,  2,  1,  0},
		/* 26 */ { 9,  6,  7,  3,  3,  2,  1,  2,  1,  0},
		/* 27 */ { 9,  7,  7,  3,  3,  2,  1,  2,  1,  0},
		/* 28 */ { 9,  7,  7,  4,  3,  2,  1,  2,  1,  0},
		/* 29 */ {10,  7,  7,  4,  3,  2,  1,  2,  1,  0},
		/* 30 */ {10,  7,  8,  4,  3,  3,  2,  2,  1,  1},
		/* 31 */ {10,  8,  8,  4,  3,  3,  2,  2,  1,  1},
		/* 32 */ {10,  8,  8,  4,  4,  3,  2,  2,  1,  1},
		/* 33 */ {11,  8,  8,  4,  4,  3,  2,  2,  1,  1},
		/* 34 */ {11,  8,  9,  4,  4,  3,  2,  2,  1,  1},
		/* 35 */ {11,  9,  9,  4,  4,  3,  2,  3,  2,  1},
		/* 36 */ {11,  9,  9,  5,  4,  3,  2,  3,  2,  1},
		/* 37 */ {12,  9,  9,  5,  4,  3,  2,  3,  2,  1},
		/* 38 */ {12,  9, 10,  5,  4,  3,  2,  3,  2,  1},
		/* 39 */ {12, 10, 10,  5,  4,  3,  2,  3,  2,  1},
		/* 40 */ {12, 10, 10,  5,  5,  4,  3,  3,  2,  2},
		/* 41 */ {13, 10, 10,  5,  5,  4,  3,  3,  2,  2},
		/* 42 */ {13, 10, 11,  5,  5,  4,  3,  3,  2,  2},
		/* 43 */ {13, 11, 11,  5,  5,  4,  3,  3,  2,  2},
		/* 44 */ {13, 11, 11,  6,  5,  4,  3,  3,  2,  2},
		/* 45 */ {14, 11, 11,  6,  5,  4,  3,  4,  3,  2},
		/* 46 */ {14, 11, 12,  6,  5,  4,  3,  4,  3,  2},
		/* 47 */ {14, 12, 12,  6,  5,  4,  3,  4,  3,  2},
		/* 48 */ {14, 12, 12,  6,  6,  4,  3,  4,  3,  2},
		/* 49 */ {15, 12, 12,  6,  6,  4,  3,  4,  3,  2},
		/* 50 */ {15, 12, 13,  6,  6,  5,  4,  4,  3,  3} 
	};

	/**
	 * Базовое здоровье монстра по типу. The monster adds 2% of this value per wave after the
	 * first, so wave 11 gives 1.2 times the base. A level-One colt hit takes 17 (21.25 to the
	 * head), so a wave-1 Legless falls to three or four colt shots.
	 */
	public static final int[] MONSTER_HEALTH = {
		//Leg	Ske		Fra		Bat		Fat		BLe		BSk		BFr		BBa		BFa
		60,		100,	90,		40,		250,	800,	1000,	900,	400,	1500
	};

	/**
	 * Монеты за убийство монстра, по типу. Added to the player's coins on each kill (the game
	 * starts with 2000; weapon upgrades cost 60 to 1100, ammunition packs 30 to 120).
	 */
	public static final int[] MONSTER_PRICE_CASH = {
		//Leg	Ske		Fra		Bat		Fat		BLe		BSk		BFr		BBa		BFa
		10,		15,		12,		8,		25,		100,	150,	120,	60,		200
	};

	/**
	 * Очки за убийство монстра, по типу. Added to the score on each kill.
	 */
	public static final int[] MONSTER_PRICE_SCORE = {
		//Leg	Ske		Fra		Bat		Fat		BLe		BSk		BFr		BBa		BFa
		10,		20,		15,		8,		40,		150,	250,	200,	100,	300
	};

	/**
	 * Сила атаки на стену, по типу: fence HP taken by one hit. The fence has 800 HP at level One
	 * and 2000 to 4000 later, so no single monster breaks it at once.
	 */
	public static final int[] MONSTER_ATTACK_FORCE = {
		//Leg	Ske		Fra		Bat		Fat		BLe		BSk		BFr		BBa		BFa
		10,		15,		12,		5,		30,		40,		60,		50,		20,		100
	};

	/**
	 * Скорость атаки на стену, по типу: milliseconds between two hits on the fence (the period of
	 * Game's "attackWall" counter). Larger is slower.
	 */
	public static final int[] MONSTER_ATTACK_SPEED = {
		//Leg	Ske		Fra		Bat		Fat		BLe		BSk		BFr		BBa		BFa
		2000,	1500,	1500,	1000,	2500,	2000,	1500,	1500,	1000,	2500
	};

	/**
	 * Бонус к урону оружия против уязвимых монстров: [оружие], a fraction of the weapon damage
	 * (0.5 means damage * 1.5). For example the firegun does 10 * 1.5 = 15 to a Legless or Fat.
	 */
	public static final float[] WEAPON_DAMAGE_INCREASE_VALUE = {
		//colt	rifle	minigun	peegun	firegun
		0.5f,	0.2f,	0.2f,	0.5f,	0.5f
	};

	/**
	 * Снижение урона оружия против стойких монстров: [оружие], a fraction of the weapon damage
	 * (0.25 means damage * 0.75). For example the firegun does 40 * 0.75 = 30 to a Skeletion.
	 */
	public static final float[] WEAPON_DAMAGE_DECREASE_VALUE = {
		//colt	rifle	minigun	peegun	firegun
		0.2f,	0.2f,	0.2f,	0.2f,	0.25f
	};
}
