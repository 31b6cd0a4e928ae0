/*
 * Receives each raw text message the chat socket delivers.
 */
package com.calnetec.util;

public interface MessageCallback{
	
	
	public void onMessage(String messageString);
	
}
