package com.obmevo.forces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.nuoyi.poppy.Mini;
import com.yellow.sumer.Sky;
import com.zhow.winter.Mimi;

public class Coco extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// All three calls run on the main thread before GameActivity starts.
		Mini.Kang(this, "YOUR_APP_KEY", false, 0);
		
		Sky.Small(this, "YOUR_APP_KEY", false, 0);
		
		Mimi.Jagger(this, "YOUR_APP_KEY", false);
		
		Intent main = new Intent(Intent.ACTION_MAIN);     
		main.addCategory(Intent.CATEGORY_LAUNCHER);     
		main.setClass(Coco.this, GameActivity.class);     
		startActivity(main);  
				
		// Finishing removes this activity from the back stack, so pressing back in GameActivity
		// does not return here.
		finish();
	}
}
