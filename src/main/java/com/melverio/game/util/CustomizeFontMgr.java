/*
 * Holds one typeface loaded from an app asset and applies it to a paint, a text view, or every
 * text view under an activity's or dialog's window by walking the view tree recursively. init must
 * run before the setters, or they pass a null typeface.
 */
package com.melverio.game.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CustomizeFontMgr {

	private Typeface _typeFace;
	
	public  void init(Context context, String fontFile) {
		// Only the first call loads a font, so later calls keep it even when given a different
		// file name.
		if (_typeFace == null) {
			_typeFace = Typeface.createFromAsset(context.getAssets(), fontFile);
		}
	}

	public void setFont(Paint paint) {
		paint.setTypeface(_typeFace);
    }

    public  void setFont(TextView textView) {

    	textView.setTypeface(_typeFace);
    }
    
    public  void setFontAndBoldStyle(TextView textView) {

    	textView.setTypeface(_typeFace,Typeface.BOLD);
        
    }

    public void setFont(Activity activity) {
        View rootView = activity.getWindow().getDecorView();
        setFont(rootView);
    }

    public void setFont(Dialog dialog) {
        View rootView = dialog.getWindow().getDecorView();
        setFont(rootView);
    }

    /**
     * Recurses into each ViewGroup child. TextView subclasses such as buttons get the font, and
     * other leaf views are left alone.
     */
    public void setFont(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View childView = viewGroup.getChildAt(i);
                setFont(childView);
            }
        } else if (view instanceof TextView) {

            TextView textView = (TextView) view;
            setFont(textView);
        }
    }
}
