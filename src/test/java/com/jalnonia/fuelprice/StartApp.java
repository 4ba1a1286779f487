/*
 * Launches the app in its host with the price server running and location allowed, and sends one
 * fix taken from the lat and lng system properties. It then waits for both lists and prints the
 * toolbar title and each tab's state, date and rows to standard output.
 */
package com.jalnonia.fuelprice;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalnonia.fuelprice.fragment.FragmentDiesel;
import com.jalnonia.fuelprice.fragment.FragmentPetrol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its users do, in its host, and prints what the screen shows. Run by the
 * README's start command with -Dlat= and -Dlng=; the default test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.startPriceServer();
        AppHost.allowLocation();
        MainActivity activity = AppHost.launch().get();
        // Without -Dlat or -Dlng the fix defaults to 19.07, 72.88; a value that is not a number
        // throws NumberFormatException before anything prints.
        AppHost.sendFix(Double.parseDouble(System.getProperty("lat", "19.07")),
                Double.parseDouble(System.getProperty("lng", "72.88")));
        // The wait's result is not checked, so a list that never fills is printed as it stands.
        AppHost.waitUntil(() -> FragmentPetrol.mAdapterPetrol.getItemCount() > 0
                && FragmentDiesel.mAdapterDiesel.getItemCount() > 0);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        System.out.println("== " + MainActivity.mToolbar.getTitle() + " ==");
        print(tabs.getTabAt(0).getText(), FragmentPetrol.txtstatename, FragmentPetrol.txtdate, FragmentPetrol.rec_home);
        print(tabs.getTabAt(1).getText(), FragmentDiesel.txtstatename, FragmentDiesel.txtdate, FragmentDiesel.rec_home);
    }

    private static void print(CharSequence tab, TextView state, TextView date, RecyclerView list) {
        // Prints one header line per tab, giving the tab text, state name and date, followed by an
        // indented line per row.
        System.out.println("[" + tab + "] " + state.getText() + ", " + date.getText());
        for (String row : AppHost.rows(list)) {
            System.out.println("  " + row);
        }
    }
}
