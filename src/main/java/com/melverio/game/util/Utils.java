/*
 * Static helpers for MD5 hex digests, time formatting with one reused Time object, and numeric
 * coercion of boxed values. They also cover a screen-size test, localized duration strings built
 * from string resources, and in-place array shuffling. The duration methods read the application
 * context from GlobalSession and share showTime, which leaves out zero units.
 */
package com.melverio.game.util;

import android.content.Context;
import android.text.format.Time;
import android.view.Display;
import android.view.WindowManager;

import com.melverio.game.global.GlobalSession;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.Random;

public class Utils{

	/**
	 * The text is encoded as UTF-8 before hashing; if that encoding fails, the digest of an empty
	 * array is returned.
	 */
	public final static String md5(String source) {
		byte[] result = null;
		
		try {
			result = source.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			result = new byte[0];
		}
		
		return md5(result);
	}
	
    /**
     * Returns 32 lowercase hex characters, two per digest byte with the high nibble first, or null
     * if the digest cannot be computed.
     */
    public final static String md5(byte[] source) {  
        String s = null;  
       
        char hexDigits[] = {  '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };  
        
        try {  
            MessageDigest md = MessageDigest  
                    .getInstance("MD5");  
            md.update(source);  
           
            byte tmp[] = md.digest(); 
           
            char str[] = new char[16 * 2];
            
            int k = 0;
                                          
            for (int i = 0; i < 16; i++) { 
                
                byte byte0 = tmp[i];
                
                // The mask after the unsigned shift drops sign-extended bits, so byte 0xAB (-85)
                // gives 'a' and then 'b'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf]; 
                
                str[k++] = hexDigits[byte0 & 0xf];  
            }  

            s = new String(str);    
        } catch (Exception e) {  
            e.printStackTrace();  
        } 
        
        return s;     
    } 
	
    /**
     * A single instance is shared by every formatTime call without synchronization.
     */
    private static Time _time;
	
    public static String formatTime(long time, String format) {
		if (_time == null) {
			_time = new Time();
		}
		_time.set(time);
		return _time.format(format);
	}
	
	public static int parseInt(Object o) {
		if (o instanceof Integer) {
			return (Integer) o;
		} else if (o instanceof Double) {
			// Fractions truncate toward zero, e.g. 2.9 gives 2 and -2.9 gives -2.
			return (int) (double) (Double) o;
		} else {
			return (Integer) o;
		}
	}
	
	public static long parseLong(Object o){
		if (o instanceof Integer) {
			return (Integer) o;
		} else if (o instanceof Double) {
			return (long) (double) (Double) o;
		} else {
			return (Long) o;
		}
	}
	
	 /**
	  * Tests the shorter display side in pixels with a strict comparison, so 720x1280 counts as
	  * large and exactly 700 does not.
	  */
	 public static boolean isLargeScreen(Context c) {
	        WindowManager manager=(WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
	        Display display=manager.getDefaultDisplay();
	       
	        int width= display.getWidth();
	        int height=display.getHeight();
	       
	        int min=width>height? height:width;
	        return min>700?true:false;
	    }
	 
	 /**
	  * Holds the last result of getTime or getShortTime; each call overwrites it before returning.
	  */
	 private static String _timeString;
	 
	 /**
	  * 
	  * @param time in millisecond
	  */
	 public static String getTime(long time){
		 // Whole seconds are split into hours, minutes and seconds, and hours are not capped at
		 // 24. For example, 3725000 ms is 3725 s, giving 1 h 2 min 5 s. Anything under 1000 ms
		 // returns the zero-second string.
		 long[]  _t={0l,0l,0l};
		 final String  space=" ";
		 final Context context = GlobalSession.getApplicationContext();
		 final String[] _c={context.getString(R.string.unit_hour, space),
				 context.getString(R.string.unit_minute, space), context.getString(R.string.unit_second, space)};
		 
		 long  _s=(time/1000);
		 
		 if(_s<1){
			 _timeString=context.getString(R.string.unit_zero_second);
			 return _timeString;
		 }
		 
		 _t[2]=_s%60;//计算时间的秒数
		 
		 long _m=_s/60;
		 _t[1]=_m%60;//计算时间的分钟数
		 
		 long _h=_m/60;
		 _t[0]=_h;
		 
		 _timeString=showTime(_t, _c);
		 return _timeString;
	 }
	 
	 /**
	  * 
	  * @param time in millisecond
	  */
	 public static String getShortTime(long time){
		 // Above 3600 s only hours and minutes are shown, so 3725 s gives 1 h 2 min. At exactly
		 // 3600 s the three-unit path runs and, because zero parts are skipped, shows only the
		 // hour.
		 long[] _t={0l,0l};
		 long[] _t_1={0l,0l,0l};
		 final String  space=" ";
		 final Context context = GlobalSession.getApplicationContext();
		 final String[] _c={context.getString(R.string.unit_hour, space),
				 context.getString(R.string.unit_minute, space), context.getString(R.string.unit_second, space)};
		 
		 long  _s=(time/1000);
		 
		 if(_s<1){
			 _timeString=context.getString(R.string.unit_zero_second);
			 return _timeString;
		 }
		 
		 if(_s>3600){
			 long _m=_s/60;
			 _t[1]=_m%60;
				
			 long _h=_m/60;
			 _t[0]=_h;
				
			 _timeString=showTime(_t, _c);
			 return _timeString;
		 }
		 
		 _t_1[2]=_s%60;//计算时间的秒数
		 
		 long _m=_s/60;
		 _t_1[1]=_m%60;//计算时间的分钟数
		 
		 long _h=_m/60;
		 _t_1[0]=_h;
		 
		 _timeString=showTime(_t_1, _c);
		 return _timeString;
	 }
	 
	 
	 /**
	  * Swaps each position with a random index drawn from the whole array, in place; an empty
	  * array is left unchanged.
	  */
	 public static void shuffle(Random random, int[] idx){
	        for(int i = 0; i < idx.length; i++){
	        	int ii = random.nextInt(idx.length);
	            int temp = idx[i];
	            idx[i] = idx[ii];
	            idx[ii] = temp;
	        }
	    }
	 
	 /**
	  * Zero units are skipped along with their separators, so 1 h 0 min 5 s prints only the hour
	  * and second parts. Units and separators pair by index, so separator must be at least as long
	  * as data.
	  */
	 private static String showTime(long[] data,String[] separator){
			StringBuilder sb=new StringBuilder();
			
			for(int i=0;i<data.length;i++){
				if(data[i]<1){
					continue;
				}
				sb.append(data[i]);
				sb.append(separator[i]);
			}
			return sb.toString();
	 }

}
