/*
 * Shows a dialog with up to three linked NumberPicker wheels for choosing a province, a city
 * within it and an area within that city. When the positive button is pressed, it reports the
 * chosen names and ids through OnDateSetListener. The constructor stores the list and runs a
 * cascade: setProvince selects the province row, setCity rebuilds the city wheel from that
 * province, and setCountry rebuilds the area wheel from that city, each storing the current id.
 * Scrolling a wheel reruns the cascade from that level down. The row fields pIndex, cIndex,
 * cyIndex and mCurrentpIndex are shared by the cascade, the listeners and the getters that read
 * the chosen names.
 */
package com.renvenia.library.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.renvenia.library.R;
import com.renvenia.library.common.bean.AddressBean;
import com.renvenia.library.common.bean.AddressCityBean;
import com.renvenia.library.common.bean.AddressCountryBean;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ProvincesPickerDialog extends AlertDialog implements DialogInterface.OnClickListener, DatePicker.OnDateChangedListener {

    public static final String LOCATION = "location";
    public static final String TITLE = "title";
    /**
     * Receives the result in onClick; when null, the positive button only clears focus and the
     * dialog closes.
     */
    private final OnDateSetListener mCallBack;
    private RelativeLayout rel_LoadingLayout;
    private NumberPicker mProvincesPicker;
    private NumberPicker mCityPicker;
    private NumberPicker mCountryPicker;

    /**
     * Labels for each wheel, built from provincesArray in list order, so a wheel value is also the
     * index of the bean behind it.
     */
    String provincesString[],cityString[],countryString[];
    /**
     * pIndex, cIndex and cyIndex are the selected rows of the three wheels and are read by the
     * get*Str methods. mCurrentpIndex is the province row that setCity last loaded, which
     * setCountry and the area listener use to reach the city list.
     */
    private int pIndex = 0,cIndex = 0,cyIndex = 0,mCurrentpIndex = 0;

    private boolean isLoading = false;
    /**
     * Names of the first province, its first city and that city's first area, which the
     * constructor uses as the initial selection; a missing level stays empty.
     */
    String provincesName = "",cityName = "",countryName = "";

    /**
     * Source data for every wheel; in this class it is assigned only in setProvincesArray, so a
     * null list passed to the constructor leaves it null.
     */
    ArrayList<AddressBean> provincesArray;
    /**
     * Ids of the current selection, updated as the cascade runs and passed to the listener;
     * mCityId and mCountryId become null when the level below has no entries.
     */
    String mProvinceId;
    String mCityId;
    String mCountryId;

    public interface DataLoadProcessor{
        void loadCityRegion(int parentId);
        void loadCountryRegion(int cityId);
    }
    /**
     * Delegates with theme 0, which AlertDialog resolves to the context's default alert dialog
     * theme.
     */
    public ProvincesPickerDialog(Context context, OnDateSetListener callBack, String title, String loading,ArrayList<AddressBean> provincesArray,boolean isLoadCtry) {
        this(context, 0, callBack,title,loading,provincesArray,isLoadCtry);
    }

    /**
     * isLoadCtry decides whether the area wheel is shown and listened to. When it is false the
     * wheel is only hidden: setCountry still fills it and sets mCountryId, so the callback still
     * receives an area name and id.
     */
    public ProvincesPickerDialog(Context context, int theme, OnDateSetListener callBack,String title, String loading,ArrayList<AddressBean> provincesArray,boolean isLoadCtry) {
        super(context, theme);

        mCallBack = callBack;

        Context mContext = getContext();
         // Both buttons route to onClick, which acts only on the positive one; the dialog closes
         // after either.
         setButton(DialogInterface.BUTTON_POSITIVE,"完成", this);
        setButton(DialogInterface.BUTTON_NEGATIVE,"取消", this);
        setIcon(0);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.fragment_user_provinces_dialog, null);

        setView(view);

        mProvincesPicker = (NumberPicker) view.findViewById(R.id.nmp_Provinces);
        mProvincesPicker.setOnValueChangedListener(onProvinceChangeListener);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so the
        // wheel can only be scrolled and not typed into.
        mProvincesPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        mCityPicker = (NumberPicker) view.findViewById(R.id.nmp_City);
        mCityPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mCityPicker.setOnValueChangedListener(onCityChangeListener);

        mCountryPicker = (NumberPicker) view.findViewById(R.id.nmp_Country);
        if (isLoadCtry){
            mCountryPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            mCountryPicker.setOnValueChangedListener(onCountryChangeListener);
            setNumberPicker(mCountryPicker);
        }else {
            mCountryPicker.setVisibility(View.GONE);
        }


        setNumberPicker(mProvincesPicker);
        setNumberPicker(mCityPicker);

        // Must come before setProvince, which reads provincesString, and before setCity, which
        // reads provincesArray.
        setProvincesArray(provincesArray);

        // Example: provinces [A, B], where A has cities [X, Y]. The names become A and X,
        // getPIndex maps A to row 0, and setCity maps X to row 0.
        if (provincesArray!=null && provincesArray.size()>0){
            AddressBean addressBean = provincesArray.get(0);
            provincesName = addressBean.getName();

            ArrayList<AddressCityBean> citysArray = addressBean.getCitys();
            if (citysArray!=null && citysArray.size()>0){
                AddressCityBean addressCityBean = citysArray.get(0);
                cityName = addressCityBean.getName();

                ArrayList<AddressCountryBean> countryArray = addressCityBean.getAreaList();
                if (countryArray!=null && countryArray.size()>0){
                    AddressCountryBean addressCountryBean = countryArray.get(0);
                    countryName = addressCountryBean.getName();
                }
            }
            setProvince(provincesName, cityName, countryName);
        }else {
            // With a null list provincesString stays null, and with an empty list it has length 0;
            // either way setProvince(int, …) returns at its guard and no ids are set.
            setProvince("", "", "");
        }

        setTitle(title);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The names are read from each wheel's labels at the stored rows, and the ids come from
        // the fields set by the cascade.
        if (which == BUTTON_POSITIVE) {
            mProvincesPicker.clearFocus();
            mCityPicker.clearFocus();
            if (mCallBack != null) {
                mCallBack.onDateSet(getProvinceStr(),getCityStr(),getCountryStr(),mProvinceId,mCityId,mCountryId);
            }
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

    }

    /**
     * Reloads the cities for the new province. The one-space city name and empty area name are
     * compared with the real names, so unless one matches, the city and area wheels go to row 0.
     */
    private NumberPicker.OnValueChangeListener onProvinceChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (oldVal != newVal) {
                pIndex = newVal;
                setCity(pIndex," ","");
            }
        }
    };

    /**
     * Stores cIndex before reloading the areas of that city, so getCityStr and the area listener
     * read the new row.
     */
    private NumberPicker.OnValueChangeListener onCityChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (oldVal != newVal) {
                cIndex = newVal;
                setCountry(cIndex," ");
            }
        }
    };

    /**
     * Only the area id changes here, since no level lies below. It is found through mCurrentpIndex
     * and cIndex, so those must match the wheels on screen.
     */
    private NumberPicker.OnValueChangeListener onCountryChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (oldVal != newVal) {
                cyIndex = newVal;
                mCountryId = provincesArray.get(mCurrentpIndex).getCitys().get(cIndex).getAreaList().get(cyIndex).getId();
            }
        }
    };

    /**
     * The pIndex parameter shadows the field; the only caller, setProvince(String, …), has already
     * stored the same row in the field through getPIndex.
     */
    private void setProvince(int pIndex,String cityItem,String countryItem) {
        // Labels are cleared before the range changes, so the new range is never paired with an
        // older, possibly shorter, labels array that NumberPicker would reject.
        mProvincesPicker.setDisplayedValues(null);
        // An empty or absent list leaves the wheels without values and the ids unset.
        if (provincesString == null || provincesString.length == 0) {
            return;
        }
        mProvincesPicker.setMinValue(0);
        mProvincesPicker.setMaxValue(provincesString.length - 1);
        mProvincesPicker.setDisplayedValues(provincesString);
        mProvincesPicker.setValue(pIndex);
        mProvincesPicker.clearFocus();
        setCity(pIndex,cityItem,countryItem);
    }

    /**
     * Loads the cities of province row index, records mProvinceId and mCurrentpIndex, selects the
     * last city whose name equals cityItem, and then cascades to setCountry. Example: cities [X,
     * Y, Z] with cityItem "Y" give max value 2 and cIndex 1; an empty cityItem skips matching and
     * keeps row 0. The index must be within provincesArray, and cityItem must be non-null.
     */
    private void setCity(int index,String cityItem,String countryItem) {

            // Reset before the search, so an unmatched name selects row 0.
            cIndex = 0;
            mCurrentpIndex = index;
            AddressBean addressBean = provincesArray.get(index);
            mProvinceId = addressBean.getId();
            ArrayList<AddressCityBean> citysArray = addressBean.getCitys();
            if (citysArray!=null && citysArray.size()>0){
                cityString = new String[citysArray.size()];
                for (int i = 0;i<citysArray.size();i++){
                    cityString[i] = citysArray.get(i).getName();
                    if (!cityItem.isEmpty()){
                        if (cityItem.equals(cityString[i])){
                            cIndex  = i;
                        }
                    }
                }

                mCityPicker.setDisplayedValues(null);
                mCityPicker.setMinValue(0);
                mCityPicker.setMaxValue(cityString.length - 1);
                mCityPicker.setDisplayedValues(cityString);
                mCityPicker.setValue(cIndex);
                setCountry(cIndex, countryItem);
            } else {
                // A province without cities clears the city and country wheels and their ids.
                mCityId = null;
                mCountryId = null;
                mCityPicker.setDisplayedValues(null);
                // With the labels null, getCityStr and getCountryStr return empty strings.
                mCityPicker.setMaxValue(0);
                mCountryPicker.setDisplayedValues(null);
                mCountryPicker.setMaxValue(0);
            }

    }


    /**
     * The cIndex parameter shadows the field, and callers pass the field's value. Records mCityId,
     * fills the area wheel from that city's list, and selects the last area whose name equals
     * countryItem, or row 0 if none does. Example: areas [P, Q] with countryItem "Q" give cyIndex
     * 1 and Q's id. countryItem must be non-null.
     */
    private void setCountry(int cIndex ,String countryItem){
        // Reset so an unmatched or one-space name falls back to the first area.
        cyIndex = 0;
        mCityId = provincesArray.get(mCurrentpIndex).getCitys().get(cIndex).getId();
        ArrayList<AddressCountryBean> countrys = provincesArray.get(mCurrentpIndex).getCitys().get(cIndex).getAreaList();
        if (countrys!=null && countrys.size()>0){

            countryString = new String[countrys.size()];
            for (int i = 0;i<countrys.size();i++){
                countryString[i] = countrys.get(i).getName();
                if (countryItem.equals(countryString[i])){
                    cyIndex = i;
                }
            }

            mCountryPicker.setDisplayedValues(null);
            mCountryPicker.setMinValue(0);
            mCountryPicker.setMaxValue(countryString.length - 1);
            mCountryPicker.setDisplayedValues(countryString);
            mCountryPicker.setValue(cyIndex);

            // Read from the list at the same row the wheel now shows.
            mCountryId = countrys.get(cyIndex).getId();
        } else {
            // A city without areas clears the country wheel and its id.
            mCountryId = null;
            mCountryPicker.setDisplayedValues(null);
            mCountryPicker.setMaxValue(0);
        }
    }

    private String getProvinceStr() {

        // Returns an empty string when the province wheel has no labels, as after an empty list.
        return mProvincesPicker.getDisplayedValues()!=null?mProvincesPicker.getDisplayedValues()[pIndex]:"";
    }

    private String getCityStr() {

        return mCityPicker.getDisplayedValues()!=null?mCityPicker.getDisplayedValues()[cIndex]:"";
    }

    private String getCountryStr() {

        // Returns an empty string while the country wheel has no values.
        return mCountryPicker.getDisplayedValues()!=null?mCountryPicker.getDisplayedValues()[cyIndex]:"";
    }


    /**
     * Rebuilds provincesString, stores the row of the last province named provinceName in the
     * field pIndex, and returns it. Falls back to 0 when nothing matches or the list is null.
     * Example: names [A, B, A] with "A" give 2.
     */
    private int getPIndex(String provinceName){
        pIndex = 0;
        if (provincesArray!=null){
            provincesString = new String[provincesArray.size()];
            for (int i = 0;i<provincesArray.size();i++){
                provincesString[i] = provincesArray.get(i).getName();
                if (provincesString[i].equals(provinceName)){
                   pIndex = i;
                }
            }
        }
        return pIndex;
    }

    /**
     * Entry point by name: converts the province name to a row, then runs the row-based cascade
     * with the given city and area names.
     */
    private void setProvince(String provinceName,String cityItem,String countryItem) {

        int index = getPIndex(provinceName);

        setProvince(index,cityItem,countryItem);
    }

    /**
     * Uses reflection to replace NumberPicker's private mSelectionDivider drawable with
     * R.drawable.line_shape on the given picker. getDeclaredFields lists only fields declared by
     * NumberPicker itself. If no field has that name, the loop ends with no change; errors while
     * setting are printed and ignored.
     */
    public void setNumberPicker(NumberPicker numberPicker) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                	pf.set(numberPicker,getContext().getResources().getDrawable(R.drawable.line_shape));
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
     * Sets the text color in two places: the Paint that draws the unselected rows, read from the
     * private mSelectorWheelPaint field, and the EditText child that shows the selected row.
     * Returns true after the first EditText child is updated, and false when there is none or
     * every attempt fails; failures are logged. The field is looked up on the runtime class.
     */
    public static boolean setNumberPickerTextColor(NumberPicker numberPicker,int color)     
    {      
        final int count = numberPicker.getChildCount();      
        for (int i = 0; i < count; i++) {      
            View child = numberPicker.getChildAt(i);      
            if (child instanceof EditText) {      
                try {      
                    Field selectorWheelPaintField = numberPicker.getClass()  
                            .getDeclaredField("mSelectorWheelPaint");      
                    selectorWheelPaintField.setAccessible(true);      
                    ((Paint) selectorWheelPaintField.get(numberPicker)).setColor(color); //设置滚轮画笔字体颜色    
                    ((EditText) child).setTextColor(color); //设置滚轮字体颜色    
                    // Redraws so the rows painted with the changed Paint pick up the new color.
                    numberPicker.invalidate();             
                    return true;      
                } catch (NoSuchFieldException e) {      
                    Log.w("setTextColor", e);      
                } catch (IllegalAccessException e) {      
                    Log.w("setTextColor", e);      
                } catch (IllegalArgumentException e) {      
                    Log.w("setTextColor", e);      
                }      
            }      
        }      
        return false;      
    } 


    

    public ArrayList<AddressBean> getProvincesArray() {
        return provincesArray;
    }

    /**
     * A null list is ignored and keeps the previous data and labels. This only updates the data
     * and province labels; the wheels are redrawn by the next cascade, which the constructor
     * starts right after.
     */
    public void setProvincesArray(ArrayList<AddressBean> provincesArray) {
        if (provincesArray!=null){
            this.provincesArray = provincesArray;

            provincesString = new String[provincesArray.size()];
            for (int i = 0;i<provincesArray.size();i++){
                provincesString[i] = provincesArray.get(i).getName();

            }

        }
    }

    /**
     * Receives the result; this dialog calls only the six-argument form, passing names and ids.
     */
    public interface OnDateSetListener {

        void onDateSet(String provinceName, String cityName, String countryName,String companyId);

        void onDateSet(String provinceName, String cityName, String countryName, String provinceId, String cityId, String countryId);
    }

}
