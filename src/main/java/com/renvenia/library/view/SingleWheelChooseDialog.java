/*
 * Shows an AlertDialog with one NumberPicker wheel over a list of MapText items, and reports the
 * chosen text and id when the positive button is pressed. setStrArray copies the item texts into
 * mStr. Every selection change goes through setStrValue(int), which rebuilds the wheel's range and
 * displayed values and records the item's id. The field pIndex is shared by the change listener,
 * the index lookup and the text read on confirm. Two reflection helpers restyle NumberPicker's
 * private divider and text paint.
 */
package com.renvenia.library.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.renvenia.library.R;
import com.renvenia.library.common.bean.MapText;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 单列滚轮选择对话框
 */
public class SingleWheelChooseDialog extends AlertDialog implements DialogInterface.OnClickListener {
	
	 public static final String LOCATION = "location";
	 
	 public static final String TITLE = "title";
	 
	 /**
	  * May be null; onClick checks before calling it.
	  */
	 private final OnDateSetListener mCallBack;
	 
     private NumberPicker mStrPicker;
     
     String mStr[], mStrId;
     
     String mStrValue = "";
     
     ArrayList<MapText> strArray;
     
     private int pIndex = 0;

      public interface OnDateSetListener {
          void onDateSet(String str,String id);
      }
      
      /**
       * Each scroll re-runs setStrValue with the new index, which also refreshes mStrId, so the id
       * tracks the wheel.
       */
      private NumberPicker.OnValueChangeListener onProvinceChangeListener = new NumberPicker.OnValueChangeListener() {
 		
  		@Override
  		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
  				if (oldVal != newVal) {
  					 pIndex = newVal;
  					 setStrValue(pIndex);
  				}
  		}
  	};
      
      public SingleWheelChooseDialog(Context context,
                               OnDateSetListener callBack,
                               String title,
                               ArrayList<MapText> Strs) {
          // Theme 0 lets AlertDialog resolve the context's default dialog theme.
          this(context, 0, callBack, title, Strs);
      }
      
      
      public SingleWheelChooseDialog(Context context,
              int theme,
              OnDateSetListener callback,
              String title,
              ArrayList<MapText> Str) {
          super(context, theme);
          this.mCallBack = callback;
          Context mContext = getContext();
          setButton(DialogInterface.BUTTON_POSITIVE, "完成", this);
          setButton(DialogInterface.BUTTON_NEGATIVE, "取消", this);
          setIcon(0);

          LayoutInflater inflater = (LayoutInflater) mContext
                  .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          final View view = inflater.inflate(R.layout.single_wheel_str_dialog, null);
          setView(view);

          mStrPicker=(NumberPicker) view.findViewById(R.id.nmp_Provinces);
          mStrPicker.setOnValueChangedListener(onProvinceChangeListener);
          // Blocking descendant focus keeps the picker's inner text field from taking input, so a
          // value can only be picked by scrolling.
          mStrPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
          setNumberPicker(mStrPicker);
          
          // The list must be stored before the selection below, since setStrValue reads mStr and
          // strArray.
          setStrArray(Str);
          
          // Starts on the first item, found by its text through getPIndex. Duplicate texts resolve
          // to the last match: with [A, B, A], index 2 is selected.
          if(Str != null && Str.size() > 0){
        	  mStrValue = Str.get(0).getText();
        	  setStrValue(mStrValue);
          }else{
        	  setStrValue("");
          }
          this.setTitle(title);
      }

      @Override
      public void onClick(DialogInterface dialog, int which) {
          switch (which) {
              case BUTTON_POSITIVE:
            	  mStrPicker.clearFocus();
                  if (mCallBack != null) {
                      // Sends the text at pIndex and the id last stored by setStrValue. The
                      // negative button does nothing here, and AlertDialog dismisses the dialog
                      // after either button.
                      mCallBack.onDateSet(getProvinceStr(), mStrId);
                  }
                  break;
              case BUTTON_NEGATIVE:
                  break;
          }
      }
      
      /**
		 * 根据下标设置当前选中项
		 * 
		 * @param newProvince
		 */
      private void setStrValue(int newProvince) {

          // The displayed values are cleared before the range changes, so the old array is never
          // paired with a new minimum and maximum of a different size. For example, 3 items give
          // the range 0 to 2.
          mStrPicker.setDisplayedValues(null);
          // An empty or absent list leaves the wheel without values and mStrId unset.
          if (mStr == null || mStr.length == 0) {
              return;
          }
          mStrPicker.setMinValue(00);
  		  mStrPicker.setMaxValue(mStr.length - 1);
  		  mStrPicker.setWrapSelectorWheel(false);
  		  mStrPicker.setDisplayedValues(mStr);
  		  // strArray and mStr are built from the same list, so one index is valid for both.
  		  mStrId = strArray.get(newProvince).getId();
  		  mStrPicker.setValue(newProvince);
  		  mStrPicker.clearFocus();
  	}
      
      /**
		 * 设置当前选中值
		 * 
		 * @param str
		 */
	public void setCurrentValue(String str) {
			setStrValue(str);
	}
	
	/**
	 * 根据字符设置当前选中项
	 * 
	 * @param str
	 */
	private void setStrValue(String str) {
        // getPIndex also resets the pIndex field and rebuilds mStr; a text that is not in the list
        // selects index 0.
        int pIndex = getPIndex(str);
        setStrValue(pIndex);

	}
	
	private String getProvinceStr() {
		String str = "";
		// Same text as mStr[pIndex], since setStrValue sets mStr as the displayed values; empty
		// while the list is empty.
		if (mStrPicker.getDisplayedValues() != null) {
			str = mStrPicker.getDisplayedValues()[pIndex];
		}
		return str;

	}
	
	private int getPIndex(String str) {
        pIndex = 0;
        if(strArray!=null) {
            mStr = new String[strArray.size()];
            for (int i = 0; i < strArray.size(); i++) {
                mStr[i] = strArray.get(i).getText();
                if (mStr[i].equals(str)) {
                    pIndex = i;
                }
            }
        }
		return pIndex;
	}

	public void setNumberPicker(NumberPicker picker) {
		// Searches NumberPicker's declared fields for the private divider and swaps in
		// R.drawable.line_shape. If the field is not found, the default divider stays, and any
		// error is only printed.
		Field[] pickerFields = NumberPicker.class.getDeclaredFields();
		for (Field pf : pickerFields) {
			if (pf.getName().equals("mSelectionDivider")) {
				pf.setAccessible(true);
				try {
					pf.set(picker, this.getContext().getResources()
							.getDrawable(R.drawable.line_shape));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}
	
	/**
	 * Uses the first EditText child, coloring both the wheel paint and that field. Returns true on
	 * success, and false when there is no EditText child or reflection fails, with the failure
	 * logged.
	 */
	public static boolean setNumberPickerTextColor(NumberPicker  numberPicker,int color){
	    final int count = numberPicker.getChildCount();
	    for(int i = 0; i < count; i++){
	        View child = numberPicker.getChildAt(i);
	        if(child instanceof EditText){
	            try{
	                // The field is looked up on the runtime class, so it is found only when that
	                // class declares it itself.
	                Field selectorWheelPaintField = numberPicker.getClass()
	                        .getDeclaredField("mSelectorWheelPaint");
	                selectorWheelPaintField.setAccessible(true);
	                ((Paint)selectorWheelPaintField.get(numberPicker)).setColor(color);
	                ((EditText)child).setTextColor(color);
	                numberPicker.invalidate();
	                return true;
	            }
	            catch(NoSuchFieldException e){
	                Log.w("setTextColor", e);
	            }
	            catch(IllegalAccessException e){
	                Log.w("setTextColor", e);
	            }
	            catch(IllegalArgumentException e){
	                Log.w("setTextColor", e);
	            }
	       }
	    }
	    return false;
	}

    public ArrayList<MapText> getStrArray() {
        return strArray;
    }

    public void setStrArray(ArrayList<MapText> strArray) {
        // A null list is ignored, keeping the previous list and text array.
        if(strArray!=null) {
            this.strArray = strArray;
            mStr = new String[strArray.size()];
            for (int i = 0; i < strArray.size(); i++) {
                mStr[i] = strArray.get(i).getText();
            }
        }
    }
}
