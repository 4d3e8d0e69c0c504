/*
 * Carries a brush position as a public int, also readable through getPos.
 */
package com.norterix.moke.features.event;

public class BrushEvent {

	public  BrushEvent(int pos)
	{
		this.pos = pos;
	}
	public int pos;
	
	public int getPos(){
		return pos;
	}
}
