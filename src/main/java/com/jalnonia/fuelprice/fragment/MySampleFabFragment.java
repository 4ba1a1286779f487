/*
 * Lists the state names in the bottom sheet. A tap saves the matching state code to the session
 * and closes the sheet with that code as the result. Names are copied from
 * Constants.stateListModels in order, so a list position leads back to the same model.
 */
package com.jalnonia.fuelprice.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalnonia.fuelprice.FlotingAnimation.AAH_FabulousFragment;
import com.jalnonia.fuelprice.R;
import com.jalnonia.fuelprice.model.StateListModel;
import com.jalnonia.fuelprice.others.Constants;
import com.jalnonia.fuelprice.others.SessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The state sheet that the FAB opens. A tapped state's code is stored and is the sheet's result.
 */
public class MySampleFabFragment extends AAH_FabulousFragment {

    public static MySampleFabFragment newInstance() {
        return new MySampleFabFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of the layout is the ListView itself, so it is used and returned directly.
        ListView listState = (ListView) inflater.inflate(R.layout.fragment_state_sheet, container, false);
        List<String> names = new ArrayList<>();
        for (StateListModel model : Constants.stateListModels) {
            names.add(model.getStateName());
        }
        listState.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        // Nested scrolling lets the list scroll inside the bottom sheet instead of dragging the
        // sheet.
        ViewCompat.setNestedScrollingEnabled(listState, true);
        listState.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String code = Constants.stateListModels.get(position).getStateCode();
                // The code is saved before closeFilter, so it is already stored when onResult
                // runs.
                SessionManager.setStateCode(code);
                closeFilter(code);
            }
        });
        return listState;
    }
}
