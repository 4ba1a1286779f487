/*
 * Builds a RecyclerView of drawer rows. A tap is passed to FragmentDrawerListener with the row
 * position, and then the drawer is closed through the DrawerLayout given to setUp.
 * setDrawerListener and setUp must both have run before the first tap, because the click handler
 * uses their values without checking. The DrawerLayout and the adapter are static, so all
 * instances share them and other code can reach them directly.
 */
package com.jalnonia.fuelprice.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalnonia.fuelprice.Interface.IfaceCommon;
import com.jalnonia.fuelprice.R;
import com.jalnonia.fuelprice.adapter.DrawerAdapter;
import com.jalnonia.fuelprice.others.ImplCommon;

/**
 * The left drawer's list. A tapped row goes to the listener by position and closes the drawer.
 */
public class FragmentDrawer extends Fragment {
    /**
     * Set by setUp; the latest call wins across all instances.
     */
    public static DrawerLayout mDrawerLayout;
    public static DrawerAdapter adapter;
    private IfaceCommon ifaceCommon = new ImplCommon();
    private View containerView;
    private FragmentDrawerListener drawerListener;

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView drawerList = (RecyclerView) inflater.inflate(R.layout.fragment_drawer, container, false);
        // Each time the view is created, the rows come from ImplCommon.abstract_drawerleft and
        // replace the shared adapter.
        adapter = new DrawerAdapter(getActivity(), ifaceCommon.abstract_drawerleft());
        adapter.setOnItemClickLister(new DrawerAdapter.OnItemSelecteListener() {
            @Override
            public void onItemSelected(View v, int position) {
                // The listener runs first and the close second, so the listener's work starts
                // while the drawer animates shut.
                drawerListener.onDrawerItemSelected(v, position);
                mDrawerLayout.closeDrawer(containerView);
            }
        });
        drawerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        drawerList.setAdapter(adapter);
        return drawerList;
    }

    /**
     * drawerView is the DrawerLayout's child that holds this fragment.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar, LinearLayout drawerView) {
        // Keeps the drawer view that closeDrawer needs to know which drawer to shut.
        containerView = drawerView;
        mDrawerLayout = drawerLayout;
    }
}
