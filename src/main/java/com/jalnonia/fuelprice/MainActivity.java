package com.jalnonia.fuelprice;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.jalnonia.fuelprice.FlotingAnimation.AAH_FabulousFragment;
import com.jalnonia.fuelprice.Interface.IBaseApiResponse;
import com.jalnonia.fuelprice.Interface.IfaceCommon;
import com.jalnonia.fuelprice.fragment.FragmentContactUs;
import com.jalnonia.fuelprice.fragment.FragmentDiesel;
import com.jalnonia.fuelprice.fragment.FragmentDrawer;
import com.jalnonia.fuelprice.fragment.FragmentMain;
import com.jalnonia.fuelprice.fragment.FragmentPetrol;
import com.jalnonia.fuelprice.fragment.MySampleFabFragment;
import com.jalnonia.fuelprice.loader.Loader;
import com.jalnonia.fuelprice.model.StateListModel;
import com.jalnonia.fuelprice.others.Constants;
import com.jalnonia.fuelprice.others.ImplCommon;
import com.jalnonia.fuelprice.others.SessionManager;
import com.jalnonia.fuelprice.others.Utils;
import com.jalnonia.fuelprice.webservicecalling.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements  FragmentDrawer.FragmentDrawerListener, IBaseApiResponse, AAH_FabulousFragment.Callbacks,LocationService.Callback {
    private IfaceCommon ifaceCommon = new ImplCommon();
    private FragmentDrawer drawerFragment;
    public static ImageView ivDrawer,ivMenu;
    public static Toolbar mToolbar;
    public static TextView tvTitle;
    public static FloatingActionButton fab;
    public static List<String> alPushFragment;
    public static LinearLayout ln_drawar;
    private static Activity act;
    private Loader mCustomProgrress;
    LocationManager locationManager;
    double mLatitude,mLongitude;

 InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    public boolean isWaitingForFix =true;
    private GoogleApiClient googleApiClient;
    private Toast noGPSPermissionToast;
    private Toast noNetworkToast;
    private Toast playServicesErrorToast;
    /**
     * Request code for location permission request.
     *
     * @see #onRequestPermissionsResult(int, String[], int[])
     */
    private static final int REQUEST_LOCATION = 1;
    LocationService myService;
    static boolean isBound;
    // Set once the user declines the location settings prompt, so onResume does not raise it
    // again.
    private boolean gpsPromptDeclined;


    /**
     * Verifies the proper version of Google Play Services exists on the device.
     */
    private boolean checkPlayServicesPrereq() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);

        boolean servicesOK = true;
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, 0 /* requestCode */).show();
            } else {
                // Notify the user if we can't resolve this issue
                playServicesErrorToast.show();
            }
            servicesOK = false;
        }

        return servicesOK;
    }

    /**
     * Verifies GPS is enabled.
     */
    private boolean checkGPSPrereq() {
        boolean gpsOK = true;
        boolean enabled = false;

        LocationManager manager =  (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (!manager.isProviderEnabled( LocationManager.GPS_PROVIDER )) {
            // Fallback check against the secure setting listing allowed providers. It can be null,
            // which is treated as GPS not allowed.
            String allowedProviders = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (allowedProviders != null && allowedProviders.contains(LocationManager.GPS_PROVIDER)) {
                enabled = true;
            }
            if (!enabled) {
                if (!gpsPromptDeclined)
                    enableGPSViaPlayServices();
                gpsOK = false;
            }
        }

        return gpsOK;
    }

    /**
     * Attempts to enable GPS via Google Play Services.
     */
    private void enableGPSViaPlayServices() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest request = new LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(request).setAlwaysShow(true).build();

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, settingsRequest);
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult result) {
                boolean launchAlert = true;

                // RESOLUTION_REQUIRED means a system dialog can switch location on. If starting it
                // fails, or the status is anything else, the plain alert is shown and the client
                // is disconnected right away.
                if (result.getStatus().getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    // This means we can prompt the user to enable the location provider
                    try {
                        result.getStatus().startResolutionForResult(MainActivity.this, REQUEST_LOCATION);
                        launchAlert = false;
                    } catch (Exception ex) {
                        // Nothing to do
                    }
                }

                if (launchAlert) {
                    showNoGPSAlert();
                    googleApiClient.disconnect();
                }
            }
        });
    }

    /**
     * This function checks if looks up to see if we've been granted permission.  If Location is
     * not permitted, it prompts the user for permission using the Android 6.0 (SDK 23) model.
     *
     * @return boolean indicating if Location permission has been granted.
     */
    private boolean requestLocationPermission() {
        // Check that the permission we are interested in has already been granted.
        boolean locationPermitted = (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED);


        // Otherwise, request permission.
        if (!locationPermitted) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION);
        }

        return locationPermitted;
    }

    /**
     * Callback received when a permissions request has been completed.
     * <p/>
     * Determines if the Location permission has been granted.
     *
     * @param requestCode The request code passed in requestLocationPermission().
     * @param permissions The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     *     which is either PERMISSION_GRANTED or PERMISSION_DENIED. Never null.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only one permission is asked for, so only grantResults[0] matters. An empty array means
        // the request was interrupted and counts as denied.
        if (grantResults.length == 0
                || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            noGPSPermissionToast.show();
        } else {
            startMainService();
        }
    }




    private void initWidget() {
        noGPSPermissionToast = Toast.makeText(this, R.string.no_gps_permission_toast,
                Toast.LENGTH_LONG);
        noNetworkToast = Toast.makeText(this, R.string.no_network_toast,
                Toast.LENGTH_LONG);
        playServicesErrorToast = Toast.makeText(this, R.string.play_services_error_toast,
                Toast.LENGTH_LONG);
       mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
       ivDrawer=mToolbar.findViewById(R.id.ivDrawer);
        fab = findViewById(R.id.fab);
        alPushFragment=new ArrayList<String>();
        ln_drawar=findViewById(R.id.ln_drawar);
        drawerFragment = (FragmentDrawer)
                getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, findViewById(R.id.drawer_layout), mToolbar,ln_drawar);
        drawerFragment.setDrawerListener(this);
        ivDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentDrawer.mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });


        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                    MySampleFabFragment dialogFrag = MySampleFabFragment.newInstance();
                    dialogFrag.setParentFab(fab);
                    dialogFrag.show(getSupportFragmentManager(), dialogFrag.getTag());

            }
        });

        displayView(0);

    }


    @Override
    public void onDrawerItemSelected(View view, int position) {
        displayView(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        adRequest = new AdRequest.Builder()
                .build();
        // The ad is shown as soon as it loads. Closing it then runs the action stored by
        // displayView. Value "5" and any other value have no branch, so closing the ad does
        // nothing more.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                showInterstitial();
            }
            @Override
            public void onAdClosed() {

                // Values "1" to "4" match drawer positions 1 to 4 in displayView.
                if(SessionManager.getDrawerPosition().equalsIgnoreCase("1"))
                {
                    OpenScreenAccording("Petrol Pump");

                }
                else if (SessionManager.getDrawerPosition().equalsIgnoreCase("2"))
                {
                    OpenScreenAccording("Garage");
                }
                else if (SessionManager.getDrawerPosition().equalsIgnoreCase("3"))
                {
                    ShareApp();
                }
                else if (SessionManager.getDrawerPosition().equalsIgnoreCase("4"))
                {
                    OpenMarket();
                }

            }
            public void onAdFailedToLoad(int errorCode) {
            }
            public void onAdLeftApplication() {
            }

            public void onAdOpened() {

            }
        });
        // The loader is shown before the widgets are built and stays up until the first location
        // fix reaches onUIDataUpdate.
        CallDialogue();

        LoadStateList();
        // Must follow setContentView, because it looks up views from activity_main. It ends with
        // displayView(0), which opens the main screen.
        initWidget();
    }
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void CallDialogue(){

        mCustomProgrress = new Loader(this);
        mCustomProgrress.setCancelable(false);
        if (!mCustomProgrress.isShowing())
            mCustomProgrress.show();
    }
    private void LoadStateList()
    {
        // The list is shared and static, so it is cleared first so that creating the activity
        // again does not append the states twice.
        if (Constants.stateListModels != null)
        {
            Constants.stateListModels.clear();
        }

        String state_name[]=getResources().getStringArray(R.array.State_name);
        String state_code[]=getResources().getStringArray(R.array.State_code);
     // Pairs names and codes by index, so State_code must have at least as many entries as
     // State_name.
     for(int i=0 ;i<state_name.length;i++)
     {
         StateListModel model=new StateListModel();
         model.setStateName(state_name[i]);
         model.setStateCode(state_code[i]);
         Constants.stateListModels.add(model);

     }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Passed to startResolutionForResult when the settings prompt was raised.
            case REQUEST_LOCATION:
                if (resultCode == Activity.RESULT_OK) {
                    startMainService();
                } else {
                    gpsPromptDeclined = true;
                    // Prompt the user once explaining the rationale for enabling this device setting.
                    showNoGPSAlert();
                }
                // The client created in enableGPSViaPlayServices stays connected while the prompt
                // is open, and is released here once the user answers.
                googleApiClient.disconnect();
                break;
        }
    }
    // Shows a notification that GPS must be on to use this app.
    private void showNoGPSAlert() {
        // KITKAT is API level 19, the point where the two message texts split.
        int message = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) ?
                R.string.gps_disabled_message_4_4up :
                R.string.gps_disabled_message_4_3down;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.go_to_location_settings_alert_button_text,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            }
                        })
                .show();
    }

    /**
     * Verifies the device has an active Internet connection.
     */
    private boolean checkNetworkPrereq() {
        boolean networkOk = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // A connection that is still being set up also counts as available.
        if (ni != null && ni.isConnectedOrConnecting()) {
            networkOk = true;
        } else {
            noNetworkToast.show();
        }

        return networkOk;
    }

    private void startMainService() {
        // The checks run left to right and stop at the first failure. When permission is missing,
        // the request is made and false is returned, so onRequestPermissionsResult calls this
        // again. When GPS is off, the settings prompt is raised, unless the user has declined it,
        // and onActivityResult calls this again. This method also runs on every onResume.
        if (checkPlayServicesPrereq() && requestLocationPermission() && checkGPSPrereq() && checkNetworkPrereq()) {
            // Bind to the location service
            if (!isBound) {
                bindService();
            }
        }
    }

    private void displayView(int position) {
        switch (position) {
            case 0:



                    // With no stored state code there is nothing to fetch yet. The first location
                    // fix stores one and starts both requests.
                    if (!SessionManager.getStateCode().equalsIgnoreCase("")) {

                        CallPetrol();
                    }
                mToolbar.setVisibility(View.VISIBLE);
                fab.show();
                pushFragments(new FragmentMain());

                FragmentDrawer.adapter.setSelected(0);
                break;

            // Positions 1, 2, 3 and 5 also start an interstitial load, and its close handler
            // repeats the action for the stored value. Position 4 loads no ad, so the market page
            // opens only once.
            case 1:
                SessionManager.setDrawerPosition("1");
                mInterstitialAd.loadAd(adRequest);
                fab.hide();

                    OpenScreenAccording("Petrol Pump");
              FragmentDrawer.adapter.setSelected(1);

                break;

            case 2:
                SessionManager.setDrawerPosition("2");
                mInterstitialAd.loadAd(adRequest);
                fab.setVisibility(View.VISIBLE);
                fab.hide();
                 OpenScreenAccording("Garage");
                FragmentDrawer.adapter.setSelected(2);
                break;

            case 3:
                SessionManager.setDrawerPosition("3");
                mInterstitialAd.loadAd(adRequest);
                fab.hide();
                ShareApp();
                FragmentDrawer.adapter.setSelected(3);
                break;
            case 4:
                SessionManager.setDrawerPosition("4");
                fab.hide();

                        OpenMarket();

                FragmentDrawer.adapter.setSelected(4);
                break;

            case 5:
                SessionManager.setDrawerPosition("5");
                mInterstitialAd.loadAd(adRequest);
                mToolbar.setVisibility(View.VISIBLE);
                fab.hide();
                pushFragments(new FragmentContactUs());
                FragmentDrawer.adapter.setSelected(5);
                break;

            default:
                break;
        }

    }

    private void OpenMarket() {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
        startActivity(marketIntent);
    }
    public void pushFragments(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // Replaces whatever is in container_body without adding to the back stack, so Back does
        // not return to the previous screen.
        ft.replace(R.id.container_body, fragment);
        ft.commit();

    }
    @Override
    public void apiResponseProcessing(String strResult, int intUrlCode) {
        // The codes passed to startApiCall by CallPetrol and CallDiesel.
        if (intUrlCode == Constants.API_CODE_GET_FUEL_PETROL_CODE) {
            new FragmentPetrol().apiResponseProcessing(strResult, intUrlCode);
        }
        if (intUrlCode == Constants.API_CODE_GET_FUEL_DIESEL_CODE) {
            new FragmentDiesel().apiResponseProcessing(strResult, intUrlCode);
        }

    }
    @Override
    public void requestTimeout(int intUrlCode) {

    }

    @Override
    public void apiResponseError(String strerror, int intUrlCode) {

    }

    @Override
    public void onResult(Object result) {
        // Any result other than "swiped_down" refetches both petrol and diesel prices.
        if (!result.toString().equalsIgnoreCase("swiped_down")) {
            CallPetrol();
            CallDiesel();


        }

    }
    private void CallPetrol() {
        if (Utils.isConnectedToInternet(this)) {
            JSONObject jonbj = new JSONObject();
            try {
                jonbj.put("fuel", "p");
                jonbj.put("state", SessionManager.getStateCode());
                this.startApiCall("post", "", this.getString(R.string.msg_loading_login), jonbj.toString(), this, Constants.API_CODE_GET_FUEL_PETROL_CODE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Utils.showAlertDialog(this, this.getString(R.string.app_name), this.getString(R.string.msg_no_internet));
        }
    }

        /*FOR DIESEL*/
  private void CallDiesel() {
        if (Utils.isConnectedToInternet(this)) {
            JSONObject jonbj = new JSONObject();
            try {

                jonbj.put("fuel", "d");
                jonbj.put("state", SessionManager.getStateCode());
                this.startApiCall("post", "", this.getString(R.string.msg_loading_login), jonbj.toString(), this, Constants.API_CODE_GET_FUEL_DIESEL_CODE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Utils.showAlertDialog(this, this.getString(R.string.app_name), this.getString(R.string.msg_no_internet));
        }
    }



    public void OpenScreenAccording(String s){
        // Before the first location fix both coordinates are 0.0. With a fix of 12.5, 77.25 this
        // builds "geo:12.5,77.25?q=Petrol Pump".
        String maplis="geo:"+mLatitude+","+mLongitude+"?q="+s;

        Uri gmmIntentUri = Uri.parse(maplis);

        // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Make the Intent explicit by setting the Google Maps package
        mapIntent.setPackage("com.google.android.apps.maps");

        // Attempt to start an activity that can handle the Intent
            startActivity(mapIntent);
    }
    private void ShareApp() {
        try {

            // Shared text points to this app's own package page.
            String playstoreUrl = "https://play.google.com/store/apps/details?id=com.jalnonia.fuelprice";
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            // Add data to the intent, the receiving app will decide what to do with it.
            String shareMessage = "I.m using Fuel Price India for Petrol - Diesel price in this city.\nGet it from Playstore: " + playstoreUrl;
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            // The chooser lets the user pick the app to share with on every call. Any failure is
            // caught and only logged.
            startActivity(Intent.createChooser(shareIntent, "Fuel Price via"));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            // Succeeds only when a package with this name is installed. Otherwise
            // NameNotFoundException is thrown and false is returned.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
    ////FOR BIND SERVICE


        void bindService() {
        // Guard so that repeated calls do not bind the same connection more than once.
        if (isBound)
            return;
        Intent i = new Intent(getApplicationContext(), LocationService.class);
        bindService(i, sc, BIND_AUTO_CREATE);
        isBound = true;
    }

    void unbindService() {
        // Unbinding a connection that is not bound throws IllegalArgumentException, so this
        // returns early when isBound is false.
        if (!isBound)
            return;
        unbindService(sc);
        isBound = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isBound)
            unbindService();

    }

    @Override
    protected void onResume() {
        super.onResume();
        startMainService();
    }
    @Override
    protected void onStop() {
        // Pending toasts are cancelled so they do not show after the activity leaves the screen.
        noGPSPermissionToast.cancel();
        noNetworkToast.cancel();
        playServicesErrorToast.cancel();
        // googleApiClient is null until enableGPSViaPlayServices has run at least once.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        super.onStop();
    }

    private ServiceConnection sc = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder binder) {
            // Casting the service to local binder
            LocationService.LocalBinder b = (LocationService.LocalBinder) binder;
            // we get pointer to main SERVICE from the binder
            myService = b.getService();
            // Registers this activity to receive onUIDataUpdate calls from the service.
            myService.setCallback(MainActivity.this);
            isBound = true;
        }

        // called when service killed due to no rescources
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Resetting isBound lets the next startMainService bind again after the service is
            // lost.
            isBound = false;
        }
    };
    /**
     * Only the first location update after launch is used, because isWaitingForFix is cleared
     * here and set back to true only when the geocoder could not be reached; later updates are
     * ignored.
     */
    @Override
    public void onUIDataUpdate(Location uiData) {
     if(isWaitingForFix){
         isWaitingForFix=false;
     mLatitude=uiData.getLatitude();
     mLongitude=uiData.getLongitude();
     SessionManager.setLatitude(mLatitude);
     SessionManager.setLongitude(mLongitude);

        // The loader opened in CallDialogue is closed once the first fix arrives, whether
        // or not its state is found, so the FAB can still pick one; the field is then
        // nulled so it is not dismissed twice.
        if (mCustomProgrress != null) {
            if (mCustomProgrress.isShowing())
                mCustomProgrress.dismiss();
        }
        mCustomProgrress = null;

     Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(mLatitude, mLongitude, 1);
            // The geocoder gives null or an empty list when it has no address for the fix.
            String StateName = addresses == null || addresses.isEmpty() ? null : addresses.get(0).getAdminArea();

            String state_name[]=getResources().getStringArray(R.array.State_name);
            ArrayList<String> as = new ArrayList<>(Arrays.asList(state_name));
            if (as.contains(StateName)){
                int statePos = as.indexOf(StateName);

                // statePos indexes both R.array.State_name and Constants.stateListModels, which
                // only works because LoadStateList builds the list from State_name and State_code
                // in the same order. The geocoder's admin area must equal a State_name entry
                // exactly, since contains and indexOf use case-sensitive equals.
                SessionManager.setStateCode(Constants.stateListModels.get(statePos).getStateCode());

                CallPetrol();
                CallDiesel();

            }
        }catch (IOException e) {
            e.printStackTrace();
            // The geocoder could not be reached, so the next fix tries again.
            isWaitingForFix = true;
        }


    }
    }
}
