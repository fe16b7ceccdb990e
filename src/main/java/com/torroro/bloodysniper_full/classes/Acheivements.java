package com.torroro.bloodysniper_full.classes;

public class Acheivements {
	private int coins=2000;
	private int score=0;
	private int wave=1;
	private int life=0;
	private SaveGame mSaveGame;
	

	/**
	 * Takes coins, score, player life and player wave from the saved game.
	 * @param pSave the saved game to load from; every change is written back to it
	 */
	public Acheivements(SaveGame pSave){
		coins = pSave.load().getCoins();
		score = pSave.load().getScore();
		// A saved wave of zero or less is read as wave 1, so play never starts before the first
		// wave.
		wave = pSave.load().getWave()>0? pSave.load().getWave():1;
		life = pSave.load().getLife();
		this.mSaveGame = pSave;
	}
	
	public int getCoins() {
		return coins;
	}
	public void setCoins(int coins) {
		this.coins = coins;
		this.mSaveGame.save().putCoins(coins);
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
		this.mSaveGame.save().putScore(score);
	}
	public int getWave() {
		return wave;
	}
	public void setWave(int wave) {
		this.wave = wave;
		this.mSaveGame.save().putWave(wave);
	}
	
	/**
	 * Resets both the in-memory fields and the saved values to the starting state: 2000 coins,
	 * score 0, wave 1, life 3.
	 */
	public void setDefaultAchivments(){
		this.score = 0;
		this.coins = 2000;
		this.wave = 1;
		this.life = 3;
		this.mSaveGame.save().putCoins(2000);
		this.mSaveGame.save().putScore(0);
		this.mSaveGame.save().putWave(1);
		this.mSaveGame.save().putLife(3);
	}

	public int getLife() {
		return life;
	}

	public void setLife(int life) {
		this.life = life;
		this.mSaveGame.save().putLife(life);
	}
	
}
