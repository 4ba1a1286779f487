/*
 * Declares helper operations an implementer must supply: building a JSONObject from string pairs,
 * the lists of drawer and more-screen models, an id and a formatted current date-time, and string
 * conversions of dates, day names and text.
 */
package com.jalnonia.fuelprice.Interface;

import com.jalnonia.fuelprice.model.ModelDrawerLeft;
import com.jalnonia.fuelprice.model.Model_more;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface IfaceCommon {
    JSONObject abstract_jsonobject(Map<String, String> inputData);

    List<Model_more> abstract_more();

    CharSequence abstract_uuid();

    CharSequence abstract_currentdatetime(String date_format);

    String abstract_datezeroadd(int inputData);

    String abstract_dayname(String inputData);

    List<ModelDrawerLeft> abstract_drawerleft();

    String abstract_longdateconvert(Long inputData);

    String abstract_lastcharacter(String inputData);

    List<String> abstract_splipt(String input);
}
