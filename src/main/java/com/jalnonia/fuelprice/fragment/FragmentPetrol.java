/*
 * Shows the petrol price list and opens map searches from it. onCreateView inflates the layout and
 * initWidget binds a one-column RecyclerView to an AdapterPetrol over the shared
 * Constants.alDataHomeList. On a response with the petrol request code, apiResponseProcessing
 * empties the shared petrol lists, parses the response, sets the date and state labels, refills
 * the list from the first prices entry and notifies the adapter. Because the views and adapter are
 * static fields assigned in onCreateView, a response processed before that call has nothing to
 * update.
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
import com.jalnonia.fuelprice.adapter.AdapterPetrol;
import com.jalnonia.fuelprice.model.ApiResponse.FuelPriceApiResponse;
import com.jalnonia.fuelprice.others.Constants;
import com.jalnonia.fuelprice.others.SessionManager;
import com.jalnonia.fuelprice.webservicecalling.BaseFragment;

public class FragmentPetrol extends BaseFragment implements AdapterPetrol.ItemClickListener, IBaseApiResponse {
    public FragmentPetrol()
    {

    }
    public static Activity act;

    public static RecyclerView rec_home;
    public static StaggeredGridLayoutManager _sGridLayoutManager;
    public static AdapterPetrol mAdapterPetrol;
    public static String CurrentDate = Constants.EMPTY_STRING;
    public static TextView txtdate,txtstatename;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_petrol, container, false);

        act = getActivity();
        initWidget(view);

        return view;
    }


    private void initWidget(View view) {
        txtstatename = view.findViewById(R.id.txtstatename);
        rec_home = view.findViewById(R.id.rec_home);
        txtdate = view.findViewById(R.id.txtdate);
        rec_home.setHasFixedSize(true);
        _sGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rec_home.setLayoutManager(_sGridLayoutManager);
        // The petrol adapter gets Constants.alDataHomeList itself; apiResponseProcessing refills
        // this same list object rather than replacing it.
        mAdapterPetrol = new AdapterPetrol(act, Constants.alDataHomeList);
        mAdapterPetrol.setItemClickListener(this);
        rec_home.setAdapter(mAdapterPetrol);
    }

    @Override
    public void itemClicked(int position, String txt) {
        // Case-insensitive match on "Service" selects a garage search; anything else selects a
        // petrol pump search.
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
        // Only the petrol request code is handled; the diesel code and others fall through
        // untouched.
        if (intUrlCode == Constants.API_CODE_GET_FUEL_PETROL_CODE ) {
            // Clearing before adding keeps alDataHome at one entry per response, so index 0 below
            // is the current prices.
            if (Constants.alDataHome != null) {
                Constants.alDataHome.clear();
            }
            if (Constants.alDataHomeList != null) {
                Constants.alDataHomeList.clear();
            }
            if(Constants.alDataHomeMain!=null) {
                Constants.alDataHomeMain.clear();
            }
            txtdate.setText(FuelPriceApiResponse.objectFromData(response).getUpdated());
            Constants.alDataHome.add(FuelPriceApiResponse.objectFromData(response).getPrices());
            txtstatename.setText(FuelPriceApiResponse.objectFromData(response).getState());
            // The hp items of that one PricesBean become the rows of the list.
            Constants.alDataHomeList.addAll(Constants.alDataHome.get(0).getHp());

            mAdapterPetrol.notifyDataSetChanged();
        }

    }

    @Override
    public void apiResponseError(String response, int intUrlCode) {

    }

    @Override
    public void requestTimeout(int intUrlCode) {

    }

    /**
     * Decodes the stored coordinates and opens the Google Maps app with a search for the title
     * near them.
     */
    public void OpenScreenAccording(String title){
        // Coordinates are stored as raw double bits
        String latitude = String.valueOf(Double.longBitsToDouble(SessionManager.getLatitude()));
        // A missing stored value reads as 0 and decodes to 0.0, so the URI becomes, for instance,
        // "geo:0.0,0.0?q=Petrol Pump".
        String longitude = String.valueOf(Double.longBitsToDouble(SessionManager.getLongitude()));
        String maplis="geo:"+latitude+","+longitude+"?q="+title;
        Uri gmmIntentUri = Uri.parse(maplis);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);
    }
}
