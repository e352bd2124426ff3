/*
 * Translates resource ids listed in a public.xml asset into the ids of the same resources in the
 * running package. init reads the asset once and parses each matching line into a map from the
 * listed hex id to its type and name. get then looks an id up and asks Resources.getIdentifier for
 * the current id with that type and name. Both share the static context and map, and get maps
 * nothing until init has run.
 */
package com.zalvivik.renyong.logic;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.kwad.sdk.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OldR {
    public static Context mContext;
    public static void init(Context context){
        // Only the first call loads; later calls are ignored even when they pass another context.
        if(init_once){
            return;
        }
        // The context is stored first because load_old_res reads it.
        mContext = context;
        old_res = new HashMap<>();
        load_old_res();
        init_once = true;
    }

    //format: <public type="string" name="xx" id="0x7f080425" />
    static Pattern pattern = Pattern.compile("<public type=\"(.*?)\" name=\"(.*?)\" id=\"0x(.*?)\" />");
    /**
     * Keyed by the parsed id, so a later line with the same id replaces the earlier entry.
     */
    static Map<Integer, Pair<String, String>> old_res;
    /**
     * Logs every mapping at error level, in HashMap order, then the mapped value of one layout id
     * from the imported R class.
     */
    static void print_res(){
        for(Integer o:old_res.keySet()){
            Pair<String, String> pair = old_res.get(o);
            Log.e("OLD_RES","id = 0x"+Integer.toHexString(o)+" type = "+pair.first+" name = "+pair.second);
        }
        Log.e("OLD_RES","id = 0x"+Integer.toHexString(get(R.layout.abc_popup_menu_item_layout)));
    }

    static void load_old_res(){
        try {
            InputStream istream = mContext.getAssets().open("public.xml");
            BufferedReader reader = new BufferedReader(new InputStreamReader(istream));
            String line;
            while((line = reader.readLine())!=null){
                Matcher m = pattern.matcher(line);
                // find takes only the first match, so at most one entry is read per line; group 3
                // holds the digits after 0x, so 7f080425 parses to 0x7f080425.
                if(m.find()){
                    Pair<String, String> pair = new Pair<>(m.group(1),m.group(2));
                    old_res.put(Integer.parseInt(m.group(3),16), pair);
                }
            }
            reader.close();
        } catch (IOException e) {
            // A missing asset leaves the map empty while init still marks itself done, so get then
            // returns every id unchanged.
            e.printStackTrace();
        }
    }

    static boolean init_once = false;

    /**
     * Before init, returns the id unchanged. Once initialised, an id that is not in the map, or a
     * name that cannot be resolved, falls back to the original id.
     */
    public static int get(int id){
        if(mContext==null){
            return id;
        }
        Pair<String, String> pair = old_res.get(id);
        if(pair==null){
            return id;
        }
        // If the format line's id 0x7f080425 maps to type string and name xx, this returns xx's
        // current string id; getIdentifier gives 0 when no such resource exists, which triggers
        // the fallback.
        int newId = mContext.getResources().getIdentifier(pair.second, pair.first, mContext.getPackageName());
        return newId!=0?newId:id;
    }
}
