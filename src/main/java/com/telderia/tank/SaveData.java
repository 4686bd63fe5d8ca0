/*
 * Keeps string values in a private preferences file and derives a random device id that, once
 * made, is stored and reused.
 */
package com.telderia.tank;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public class SaveData {
    private static final String GAME_NAME = "blgzbpwdata";
    public static String getSaveDataString(Context cntx, String saveType) {
         SharedPreferences sp = cntx.getSharedPreferences(GAME_NAME,Context.MODE_PRIVATE);
         // A missing key yields an empty string.
         return sp.getString(saveType, "");
    }
    
    public static void setSaveDataString(Context cntx, String saveType, String data) {
           SharedPreferences sp = cntx.getSharedPreferences(GAME_NAME, Context.MODE_PRIVATE);
           SharedPreferences.Editor editor = sp.edit();
           editor.putString(saveType, data);
           // commit writes synchronously before returning.
           editor.commit();
     }
    
    public static String getRandomImei(Context cntx, String saveType){
    	if(getSaveDataString(cntx,saveType) != ""){
    		return getSaveDataString(cntx,saveType);
    	}
    	Random rand=new Random();
    	long nowtime = System.currentTimeMillis();  
    	// Joins a number from 1 to 9999 with the current millisecond count; with a 13-digit count
    	// that is at most 17 digits, which fits a long, and it is stored in base 32.
    	String imei = Integer.toString(rand.nextInt(9999) + 1) + nowtime;
    	long lImei = Long.parseLong(imei);
    	String res =  Long.toString(lImei ,32);  
    	
    	setSaveDataString(cntx, saveType, res);
    	return res;
 
    }
     
     
}
