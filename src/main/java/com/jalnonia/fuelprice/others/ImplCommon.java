/*
 * Implements IfaceCommon with shared helpers: fixed menu lists for the left drawer and a "more"
 * screen, date formatting, two-digit padding, whitespace splitting, last-character lookup, UUID
 * generation and map-to-JSON conversion. The date helpers overwrite the date, sdf and calendar
 * fields on every call, so these fields carry no value between calls that any method reads back.
 * Each list method builds a new list on each call.
 */
package com.jalnonia.fuelprice.others;

import com.jalnonia.fuelprice.Interface.IfaceCommon;
import com.jalnonia.fuelprice.model.ModelDrawerLeft;
import com.jalnonia.fuelprice.model.Model_more;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class ImplCommon implements IfaceCommon {

    /**
     * Reassigned by the date helpers on each call; nothing reads an earlier value.
     */
    private Date date;

    private SimpleDateFormat sdf;

    private Calendar calendar;

    /**
     * Returns six drawer entries in fixed order, each with "#000000", an empty string and the same
     * name in the last two arguments.
     */
    @Override
    public List<ModelDrawerLeft> abstract_drawerleft(){

        List<ModelDrawerLeft> al_drawer = new ArrayList<>();

        al_drawer.add(new ModelDrawerLeft("Price List", "#000000", "", "ic_price_list","ic_price_list"));
        al_drawer.add(new ModelDrawerLeft("Near by Petrol Pump", "#000000", "", "i_petrol_pump","i_petrol_pump"));
        al_drawer.add(new ModelDrawerLeft("Near by Service Center", "#000000", "", "ic_service","ic_service"));
        al_drawer.add(new ModelDrawerLeft("Share", "#000000", "", "ic_share","ic_share"));
        al_drawer.add(new ModelDrawerLeft("More Apps", "#000000", "", "ic_apps","ic_apps"));
        al_drawer.add(new ModelDrawerLeft("Contact Us", "#000000", "", "ic_contact","ic_contact"));

        return al_drawer;
    }

    /**
     * Returns four entries whose icon and type share the same key string, so the type can also
     * select the icon.
     */
    @Override
    public List<Model_more> abstract_more()
    {
        List<Model_more> al_more = new ArrayList<>();

        Model_more more_termsconditions = new Model_more();
        more_termsconditions.setIcon("more_termsconditions");
        more_termsconditions.setType("more_termsconditions");
        more_termsconditions.setTitle("Terms Conditions");
        al_more.add(more_termsconditions);

        Model_more more_privacypolicy = new Model_more();
        more_privacypolicy.setIcon("more_privacypolicy");
        more_privacypolicy.setType("more_privacypolicy");
        more_privacypolicy.setTitle("Privacy Policy");
        al_more.add(more_privacypolicy);

        Model_more more_aboutus = new Model_more();
        more_aboutus.setIcon("more_aboutus");
        more_aboutus.setType("more_aboutus");
        more_aboutus.setTitle("About US");
        al_more.add(more_aboutus);

        Model_more more_contactus = new Model_more();
        more_contactus.setIcon("more_contactus");
        more_contactus.setType("more_contactus");
        more_contactus.setTitle("contact US");
        al_more.add(more_contactus);


        return al_more;
    }

    /**
     * Converts seconds to milliseconds, e.g. 1500 becomes 1500000, then formats with the default
     * time zone and locale; a null val throws when unboxed.
     */
    @Override
    public String abstract_longdateconvert(Long val) {

        // val is in seconds
        date = new Date(val * 1000L);
        sdf = new SimpleDateFormat("EEE, dd MMM yyyy");
        return sdf.format(date);
    }


    @Override
    public String abstract_dayname(String date) {

        return null;
    }

    /**
     * Pads to two characters: 7 gives "07" and 12 stays "12"; -5 already has length 2 and stays
     * "-5".
     */
    @Override
    public String abstract_datezeroadd(int number)
    {
        return String.valueOf(number).length() < 2 ? "0"+number : String.valueOf(number);
    }

    /**
     * Splits on runs of whitespace; a leading space keeps an empty first element, so " a  b" gives
     * "", "a", "b", while trailing empties are dropped.
     */
    @Override
    public List<String> abstract_splipt(String splipt) {
        String[] a_spliptstring = splipt.split("\\s+");
        List<String> al_splipt = new ArrayList<>();

        for (int i=0; i < a_spliptstring.length; i++){
            al_splipt.add(a_spliptstring[i]);
        }
        return al_splipt;
    }

    /**
     * An empty string throws StringIndexOutOfBoundsException because it reads index -1.
     */
    @Override
    public String abstract_lastcharacter(String text) {

        return String.valueOf(text.charAt(text.length()-1));
    }

    /**
     * The pattern comes from the caller; an invalid one makes SimpleDateFormat throw
     * IllegalArgumentException.
     */
    @Override
    public CharSequence abstract_currentdatetime(String dataformat) {

        calendar = Calendar.getInstance();
        sdf = new SimpleDateFormat(dataformat);
        return sdf.format(calendar.getTime());
    }

    @Override
    public CharSequence abstract_uuid() {

        return UUID.randomUUID().toString();
    }

    /**
     * Every key and value goes through String.valueOf, so 5 becomes "5" and null becomes "null";
     * an exception stops the loop and the entries added so far are returned.
     */
    @Override
    public JSONObject abstract_jsonobject(Map map) {

        JSONObject jsonobject = new JSONObject();

        try {

            Iterator iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry pair = (Map.Entry)iterator.next();
                jsonobject.put(String.valueOf(pair.getKey()), String.valueOf(pair.getValue()));
            }
        } catch (Exception e) {
        }

        return jsonobject;
    }

}
