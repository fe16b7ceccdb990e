/*
 * Keeps a list of named repeating countdowns driven by frame time: the owner passes elapsed
 * milliseconds to process, which forwards them to every child, and each child fires its callback
 * with its own name whenever its time drops below zero, then starts its next period. Name lookups
 * ignore case and duplicate names are allowed, so have and getChild see the first match while
 * clear removes all of them.
 */
package com.torroro.bloodysniper_full.classes;

import java.util.ArrayList;

public final class Counter {

	public interface ICounterHandler {
		public void doAction(String pCounterName);
	}
	
	static public class CounterChild{
		public String name = null;
		public int fullMsecs = 0;
		public ICounterHandler callback= null;
		
		public CounterChild(){}
		public CounterChild(String pName, int pMsecs, ICounterHandler pCallback){
			this.name = pName;
			this.fullMsecs = pMsecs;
			this.callback = pCallback;
			this.mCurrentMsecs = pMsecs;
		}
		
		
		public int mCurrentMsecs = 0;
		public void process(int pDeltaBetweenFrames){
			this.mCurrentMsecs -= pDeltaBetweenFrames;
			// Fires only below zero, so a counter that lands exactly on 0 waits one more frame; a
			// delta longer than a full period still fires just once and leaves the count negative,
			// so it fires again next frame.
			if(this.mCurrentMsecs<0){
				// Carries the overshoot into the next period. For example, with fullMsecs 100 and
				// 30 remaining, a 50 ms frame makes it -20, and the reset gives 100 + (-20) = 80.
				this.mCurrentMsecs = this.fullMsecs + this.mCurrentMsecs; //reset msecs incl delta overflow
				if(this.callback!=null)this.callback.doAction(this.name);
			}
		}
	}
	
	public ArrayList<CounterChild> children = null;
	
	public Counter(){
		this.children = new ArrayList<Counter.CounterChild>();
	}
	public void addCounter(String pCounterName, int pFullMsecs, ICounterHandler pCallback){
		this.children.add(new CounterChild(pCounterName, pFullMsecs, pCallback));
	}
	public int size(){
		return this.children.size();
	}
	public boolean have(String pCounterName){
		for(int i=0; i<this.children.size(); i++){
			if(this.children.get(i).name.equalsIgnoreCase(pCounterName)){
				return true;
			}
		}
		return false;
	}
	public void clear(String pCounterName){
		for(int i=0; i<this.children.size(); i++){
			if(this.children.get(i).name.equalsIgnoreCase(pCounterName)){
				this.children.remove(i);
				// Steps back so the element shifted into slot i by the removal is also checked.
				i--;
			}
		}
	}
	public CounterChild getChild(String pCounterName){
		for(int i=0; i<this.children.size(); i++){
			if(this.children.get(i).name.equalsIgnoreCase(pCounterName)){
				return this.children.get(i);
			}
		}
		return null;
	}
	
	public void process(int pDeltaBetweenFrames){
		for(int i=0; i<this.children.size(); i++){
			this.children.get(i).process(pDeltaBetweenFrames);
		}
	}
}
