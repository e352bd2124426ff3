/*
 * Stores and reads primitive and String values in one private SharedPreferences file named from
 * the package name plus "_pref_save". The static saveValue and getValue choose the typed accessor
 * from the runtime type of the value or of the default. An instance fixes a key and a Type: Once
 * uses the key as is, while Daily and Monthly prefix it with the current date or month. As a
 * result, each new day or month starts from the default value, and older entries stay in the file.
 */
package com.zalvivik.renyong.logic;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PrefUtil {

    public enum Type{
        Once,
        Daily,
        Monthly
    }
    String mKey;
    Context mContext;
    Type mType = Type.Once;

    /**
     * A false bDaily means Once; Monthly can only be chosen through the Type constructor.
     */
    public PrefUtil(Context context, String key, boolean bDaily){
        mContext = context;
        mKey = key;
        if(bDaily){
            mType = Type.Daily;
        }else{
            mType = Type.Once;
        }
    }

    public PrefUtil(Context context, String key, Type type){
        mContext = context;
        mKey = key;
        mType = type;
    }

    /**
     * The key is rebuilt from the clock on every call, so a Daily value saved just before midnight
     * is not found by a read just after it.
     */
    private String selfKey(){
        String key = mKey;
        switch (mType){
            case Daily: key = keyOfToday(mKey); break;
            case Monthly: key = keyOfThisMonth(mKey); break;
            default: break;
        }
        return key;
    }
    
    public void lSaveValue(Object o){
        saveValue(mContext, selfKey(), o);
    }

    public <T> T lGetValue(T defaultValue){
        return getValue(mContext, selfKey(), defaultValue);
    }

    /**
     * Each supported type gets its own editor and an asynchronous apply; a null value or any other
     * type, such as Double, is ignored without error.
     */
    public static void saveValue(Context context, String key, Object o){
        SharedPreferences useData = context.getSharedPreferences(context.getPackageName()+"_pref_save", Context.MODE_PRIVATE);
        if(o instanceof Boolean){
            useData.edit().putBoolean(key,(Boolean) o).apply();
        }
        else if(o instanceof Integer){
            useData.edit().putInt(key,(Integer) o).apply();
        }
        else if(o instanceof Long){
            useData.edit().putLong(key,(Long) o).apply();
        }
        else if(o instanceof Float){
            useData.edit().putFloat(key,(Float) o).apply();
        }
        else if(o instanceof String){
            useData.edit().putString(key,(String) o).apply();
        }
    }
    /**
     * The default's runtime type picks the getter, so a null default or an unsupported type
     * returns null. If the stored value has a different type, the getter throws
     * ClassCastException, which the catch turns into null rather than the default.
     */
    public static <T> T getValue(Context context, String key, T defaultValue){
        try{
            SharedPreferences useData = context.getSharedPreferences(context.getPackageName()+"_pref_save", Context.MODE_PRIVATE);
            if(defaultValue instanceof Boolean){
                return (T)(Boolean)useData.getBoolean(key,((Boolean) defaultValue).booleanValue());
            }
            if(defaultValue instanceof Integer){
                return (T)(Integer)useData.getInt(key,((Integer) defaultValue).intValue());
            }
            if(defaultValue instanceof Long){
                return (T)(Long)useData.getLong(key,((Long) defaultValue).longValue());
            }
            if(defaultValue instanceof Float){
                return (T)(Float)useData.getFloat(key,((Float) defaultValue).floatValue());
            }
            if(defaultValue instanceof String){
                return (T)useData.getString(key,((String) defaultValue));
            }
        }catch (Throwable e){

        }
        return null;
    }

    public static final String key_value_pay_type     = "key_value_pay_type";
    public static final String key_value_pay_request_id    = "key_value_pay_request_id";

    /**
     * Uses the default locale and time zone; the result is year, month and day joined by
     * underscores and placed directly before the key, with no separator.
     */
    public static String keyOfToday(String key){
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd");
        String time = simpleDateFormat.format(date);
        return time+key;
    }
    /**
     * Same as keyOfToday but with month precision, so Monthly values reset when the month changes.
     */
    public static String keyOfThisMonth(String key){
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM");
        String time = simpleDateFormat.format(date);
        return time+key;
    }

}
