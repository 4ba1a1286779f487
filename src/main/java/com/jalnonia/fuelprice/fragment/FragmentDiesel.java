/*
 * Shows the diesel price list and opens map searches from it. onCreateView inflates the layout and
 * calls initWidget, which binds a one-column RecyclerView to an AdapterDiesel built over the
 * shared Constants.alDataHomeListDiesel list. When a response with the diesel request code
 * arrives, apiResponseProcessing empties the shared diesel lists, parses the response, refills
 * that same list in place, sets the date and state labels and notifies the adapter. Views and the
 * adapter live in static fields, so onCreateView must have run before a response is processed.
 */
package com.jalnonia.fuelprice.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnonia.fuelprice.Interface.IBaseApiResponse;
import com.jalnonia.fuelprice.R;
import com.jalnonia.fuelprice.adapter.AdapterDiesel;
import com.jalnonia.fuelprice.model.ApiResponse.FuelPriceApiResponse;
import com.jalnonia.fuelprice.others.Constants;
import com.jalnonia.fuelprice.others.SessionManager;
import com.jalnonia.fuelprice.webservicecalling.BaseFragment;

public class FragmentDiesel extends BaseFragment implements AdapterDiesel.ItemClickListener, IBaseApiResponse {

    public static Activity act;

    public static RecyclerView rec_home;
    public static StaggeredGridLayoutManager _sGridLayoutManager;
    public static AdapterDiesel mAdapterDiesel;
    public static String CurrentDate = Constants.EMPTY_STRING;
    public static TextView txtdate,txtstatename;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    public FragmentDiesel()
    {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_diesel, container, false);

        act = getActivity();
        initWidget(view);

        return view;
    }


    private void initWidget(View view) {
        txtstatename = view.findViewById(R.id.txtstatename);
        rec_home = view.findViewById(R.id.rec_home);
        txtdate = view.findViewById(R.id.txtdate);
        rec_home.setHasFixedSize(true);
        // A staggered grid with a span count of 1 in the vertical direction lays the rows out as a
        // plain vertical list.
        _sGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rec_home.setLayoutManager(_sGridLayoutManager);
        // The adapter receives the shared Constants list object, which apiResponseProcessing later
        // clears and refills before calling notifyDataSetChanged.
        mAdapterDiesel = new AdapterDiesel(act, Constants.alDataHomeListDiesel);
        mAdapterDiesel.setItemClickListener(this);
        rec_home.setAdapter(mAdapterDiesel);
    }

    @Override
    public void itemClicked(int position, String txt) {
        // Only "Service", in any letter case, searches for garages; every other text, including
        // null-free unexpected values, searches for petrol pumps.
        if (txt.equalsIgnoreCase("Service")) {
            OpenScreenAccording("Garage");
        }
        else
        {
            OpenScreenAccording("Petrol Pump");
        }
    }

    @Override
    public void apiResponseProcessing(String response, int intUrlCode) {
       // Responses for any other request code are ignored here.
       if (intUrlCode==Constants.API_CODE_GET_FUEL_DIESEL_CODE){
           // All three diesel lists are emptied first, so a repeated response replaces the rows
           // rather than appending duplicates.
           if (Constants.alDataHomeDiesel != null) {
               Constants.alDataHomeDiesel.clear();
           }
           if(Constants.alDataHomeListDiesel!=null)
           {
               Constants.alDataHomeListDiesel.clear();
           }
           if(Constants.alDataHomeMainDiesel!=null) {
               Constants.alDataHomeMainDiesel.clear();
           }
           // Exactly one PricesBean is added after the clear, which is why get(0) below reads the
           // entry from this response.
           Constants.alDataHomeDiesel.add(FuelPriceApiResponse.objectFromData(response).getPrices());

           txtdate.setText(FuelPriceApiResponse.objectFromData(response).getUpdated());
           // The rows shown are the hp items of that single PricesBean.
           Constants.alDataHomeListDiesel.addAll(Constants.alDataHomeDiesel.get(0).getHp());
           txtstatename.setText(FuelPriceApiResponse.objectFromData(response).getState());

           mAdapterDiesel.notifyDataSetChanged();
       }


    }

    @Override
    public void apiResponseError(String response, int intUrlCode) {

    }

    @Override
    public void requestTimeout(int intUrlCode) {

    }

    /**
     * Builds a "geo:" URI centred on the stored location with the title as the query, and sends it
     * to the Google Maps app only.
     */
    public void OpenScreenAccording(String title){
        // Coordinates are stored as raw double bits
        String latitude = String.valueOf(Double.longBitsToDouble(SessionManager.getLatitude()));
        // SessionManager returns 0 when nothing is stored, which decodes to 0.0, giving for
        // example "geo:0.0,0.0?q=Garage".
        String longitude = String.valueOf(Double.longBitsToDouble(SessionManager.getLongitude()));
        String maplis="geo:"+latitude+","+longitude+"?q="+title;
        Uri gmmIntentUri = Uri.parse(maplis);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);
    }
}
