/*
 * Holds app-wide values: request type strings, colour hex strings, font paths, input prompt
 * messages, request codes, and the mutable static lists that the petrol and diesel fragments and
 * their adapters share. Most fields are not final, so any code can reassign them as well as read
 * them.
 */
package com.jalnonia.fuelprice.others;

import com.jalnonia.fuelprice.model.ApiResponse.FuelPriceApiResponse;
import com.jalnonia.fuelprice.model.StateListModel;

import java.util.ArrayList;

/**
 * All app related constants will be defined here.
 *
 */

public class Constants {

    //Request Type
    public static final String GET = "get";
    /**
     * Request types are lowercase strings, not an enum, so callers must compare them exactly.
     */
    public static final String POST = "post";

    //For Error Dialog

    public static String RED = "#C0392B";
    /**
     * Colours are kept as "#RRGGBB" strings and need parsing before use as colour ints.
     */
    public static String Orange = "#F39C12";
    public static String Green = "#27AE60";
    public static String Blue = "#2980B9";

    public static String errordialog_alert = "errordialog_alert";
    public static String errordialog_logout = "errordialog_logout";
    public static String errordialog_checkmark = "errordialog_checkmark";
    public static String errordialog_close= "errordialog_close";

    /**
     * Used as the default value for the SessionManager string getters and the fragments'
     * CurrentDate field.
     */
    public static final String EMPTY_STRING = "";

    public static int backCode=276;

    public static String ColorPrimary = "#444444";
    public static String Color = "#444444";

    //Format Font
    public static String TitilliumLight = "fonts/Titillium-Light_5.otf";
    public static String TitilliumRegular = "fonts/Titillium-Regular_5.otf";
    public static String TitilliumMediam = "fonts/Titillium-Semibold_5.otf";

    // Declare model class here
    public static ArrayList<StateListModel> stateListModels = new ArrayList<StateListModel>();

    // Declare Fuel model class here
    public static ArrayList<FuelPriceApiResponse> alDataHomeMain = new ArrayList<FuelPriceApiResponse>();
    /**
     * After a petrol response this holds exactly one PricesBean, which FragmentPetrol reads at
     * index 0.
     */
    public static ArrayList<FuelPriceApiResponse.PricesBean> alDataHome = new ArrayList<FuelPriceApiResponse.PricesBean>();
    /**
     * This same list object is given to AdapterPetrol and refilled in place with that bean's hp
     * items.
     */
    public static ArrayList<FuelPriceApiResponse.PricesBean.HpBean> alDataHomeList = new ArrayList<FuelPriceApiResponse.PricesBean.HpBean>();

    //Declare Fuel model class for diesel list here
    public static ArrayList<FuelPriceApiResponse> alDataHomeMainDiesel = new ArrayList<FuelPriceApiResponse>();
    public static ArrayList<FuelPriceApiResponse.PricesBean> alDataHomeDiesel = new ArrayList<FuelPriceApiResponse.PricesBean>();
    public static ArrayList<FuelPriceApiResponse.PricesBean.HpBean> alDataHomeListDiesel = new ArrayList<FuelPriceApiResponse.PricesBean.HpBean>();

    /**
     * Prompt texts for empty or invalid form fields.
     */
    public static String enterCode = "Please enter code.";
    public static String Email = "Please enter email.";
    public static String ValidEmail = "Please enter valid email.";
    public static String Password = "Please enter password.";
    public static String campus = "Please enter campus name.";
    public static String FirstName = "Please enter first name.";
    public static String LastName = "Please enter last name.";
    public static String SampleMessage = "Please enter message.";

    //Color
    public static String color1 = "#D50000";
    public static String color2 = "#F4511E";
    public static String color3 = "#F6BF26";
    public static String color4 = "#0B8043";
    public static String color5 = "#33B679";
    public static String color6 = "#E67C73";
    public static String color7 = "#8E24AA";
    public static String color8 = "#7986CB";
    public static String color9 = "#3F51B5";
    public static String color10 = "#039BE5";
    public static String color11 = "#616161";
    //Request codes
    public static final int API_CODE_GET_FUEL_PETROL_CODE =100 ;
    public static final int API_CODE_GET_FUEL_DIESEL_CODE =101 ;

}
