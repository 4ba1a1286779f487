/*
 * Runs one HTTP GET or POST against the server URL on a background thread while a non-cancellable
 * loader covers the screen, then reports the outcome to the calling context through
 * IBaseApiResponse. startApiCall checks connectivity, replaces the loader, shows it and starts
 * BackgroundAsyncTask; doInBackground builds and sends the request; onPostExecute, on the UI
 * thread, hides the loader and then calls either apiResponseProcessing or requestTimeout. The
 * loader is a static field, so every instance of this class shares it. The class also stores a
 * registration id in the default shared preferences and starts or finishes activities with
 * optional slide animations.
 */
package com.jalnonia.fuelprice.webservicecalling;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.jalnonia.fuelprice.Interface.IBaseApiResponse;
import com.jalnonia.fuelprice.R;
import com.jalnonia.fuelprice.application.FuelPriceApplication;
import com.jalnonia.fuelprice.loader.Loader;
import com.jalnonia.fuelprice.others.AppLog;
import com.jalnonia.fuelprice.others.Utils;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BaseActivity extends AppCompatActivity {
    private static final String TAG = BaseActivity.class.getName();

    private static ProgressDialog mProgressDialog = null;
    /**
     * Created by startApiCall and set to null by hideProgressDialog, so at most one loader is
     * tracked at a time across all instances.
     */
    private static Loader mCustomProgrress = null;
    public static int CONTACT_FRAGMENT_TAG = 0, VIDEO_FRAGMENT_TAG = 0;
    /**
     * Static, so it holds the message of the latest call made from any instance.
     */
    static String loadingMessage = "";
    public static String mVideoType = "0";
    private BackgroundAsyncTask mBgTask = null;

    public String regId = "";

    String res = null;

    public BaseActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * @param params [0]=http method
     *               [1]=api name
     *               [2]=message which wants to print on progress while api calling
     *               [3]=json string which wants to pass as input parameter while
     *                  using
     *               [4]=Activity context
     *               [5]=requestCode
     */
    public void startApiCall(Object... params) {
        // The context at index 4 must implement IBaseApiResponse, or the cast below throws
        // ClassCastException. Both callbacks go to that context, which need not be this activity.
        // Index 5 must be an Integer, because a null is unboxed and throws.
        final Context context = (Context) params[4];
        final IBaseApiResponse objIBaseApi = (IBaseApiResponse) context;
        final int requestCode = (Integer) params[5];

        // With no connection nothing is sent: an alert is shown and requestTimeout receives the
        // same code a failed request would report, so callers handle both cases in one place.
        if (Utils.isConnectedToInternet(context)) {
            String methodType = (String) params[0];
            String apiMethodName = (String) params[1];
            loadingMessage = (String) params[2];
            // An earlier loader must be dismissed before the field is overwritten, or its window
            // would stay on screen with nothing left to close it.
            if (mCustomProgrress != null) {
                if (mCustomProgrress.isShowing()) {
                    mCustomProgrress.dismiss();
                }
            }
            mCustomProgrress = new Loader(context);
            mCustomProgrress.setCancelable(false);
            // The loader is shown only for a non-empty message, so passing "" runs the call with
            // no loader visible.
            this.showProgressDialog(loadingMessage);
            mBgTask = new BackgroundAsyncTask(objIBaseApi, requestCode);
            // The arguments are reordered for the task. For example, startApiCall("post",
            // "prices", "Loading", body, this, 7) becomes execute("prices", "post", body), so
            // doInBackground reads the method at index 1 and the body at index 2.
            mBgTask.execute(apiMethodName, methodType, params[3]);
        } else {
            Utils.showAlertDialog(context, getString(R.string.title_msg_network_title),
                    getString(R.string.msg_no_internet));
            objIBaseApi.requestTimeout(requestCode);
        }
    }

    /**
     * An inner class, so it keeps a reference to the enclosing activity, which onPostExecute uses
     * for its alerts. The callback target and request code are fixed when the task is built.
     */
    class BackgroundAsyncTask extends AsyncTask<Object, Void, Object[]> {
        private IBaseApiResponse objIBaseApiResponse = null;
        private int requestCode = -1;

        public BackgroundAsyncTask(IBaseApiResponse objApiResponse, int requestCode) {
            objIBaseApiResponse = objApiResponse;
            this.requestCode = requestCode;

        }

        /**
         * Runs off the UI thread. It returns {body, requestCode, url} only for HTTP 200. A null
         * result covers every other status (201 and 204 included), any exception, and any method
         * that is neither "post" nor "get", ignoring case.
         */
        @Override
        protected Object[] doInBackground(Object... inputs) {
            String methodType = (String) inputs[1];
            HttpURLConnection urlConnection = null;
            String url = "";
            if (methodType.equalsIgnoreCase("post")) {
                try {
                    String json = (String) inputs[2];
                    // The api name is appended with no separator added, so it must carry any path
                    // separator the base URL lacks.
                    url = FuelPriceApplication.getServerURL() + inputs[0];
                    URL uri = new URL(url);
                    urlConnection = (HttpURLConnection) uri.openConnection();
                    urlConnection.setRequestMethod("POST");
                    // The POST branch sends this key header and an Accept header; the GET branch
                    // sends neither.
                    urlConnection.setRequestProperty("X-Mashape-Key", "YOUR_MASHAPE_KEY");

                    urlConnection.setRequestProperty("Content-Type", "application/json");
                    urlConnection.setRequestProperty("Accept", "application/json");
                    // getOutputStream throws ProtocolException unless output is enabled first.
                    urlConnection.setDoOutput(true);

                    DataOutputStream dStream = new DataOutputStream(urlConnection.getOutputStream());
                    // The body is sent as UTF-8.
                    dStream.write(json.getBytes("UTF-8"));
                    dStream.flush();
                    // Closing the stream completes the request body before the status is read.
                    dStream.close();

                    urlConnection.connect();
                    // This blocks until the server answers.
                    int responseCode = urlConnection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream in = urlConnection.getInputStream();
                        String response = Utils.convertStreamToString(in);
                        in.close();
                        AppLog.e(TAG, "doInBackground() Response==>" + response);
                        // The url is included, but onPostExecute reads only the first two
                        // elements.
                        return new Object[]{response, this.requestCode, url};
                    }
                } catch (Exception e) {
                    // Exceptions are only logged and flow on to the null return, which
                    // onPostExecute reports as a timeout.
                    AppLog.e(TAG, "doInBackground() POST Exception=>" + e);
                }
            } else if (methodType.equalsIgnoreCase("get")) {
                AppLog.i(TAG, "GET");
                try {
                    // A GET sends no body, so inputs[2] is ignored.
                    url = FuelPriceApplication.getServerURL() + inputs[0];
                    URL uri = new URL(url);
                    urlConnection = (HttpURLConnection) uri.openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setRequestProperty("Content-Type", "application/json");
                    urlConnection.connect();
                    int responseCode = urlConnection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream in = urlConnection.getInputStream();
                        String response = Utils.convertStreamToString(in);
                        in.close();
                        return new Object[]{response, this.requestCode, url};
                    }
                } catch (Exception e) {
                    AppLog.e(TAG, "doInBackground() GET Exception=>" + e);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object[] result) {
            // Dismisses and clears the shared loader. If two calls overlap, the first one to
            // finish also removes the second call's loader.
            hideProgressDialog();
            if (result != null) {
                String response = (String) result[0];
                int requestCode = (Integer) result[1];
                if (response != null && !response.equals("")) {
                    AppLog.i(TAG, "Response=>" + response);
                    objIBaseApiResponse.apiResponseProcessing(response, requestCode);

                } else {
                    // These alerts attach to this activity, while startApiCall uses the context it
                    // was passed.
                    Utils.showAlertDialog(BaseActivity.this, getString(R.string.server_response),
                            getString(R.string.empty_response));
                }
            } else {
                hideProgressDialog();
                Utils.showAlertDialog(BaseActivity.this, getString(R.string.connection_timeout),
                        getString(R.string.please_try_again));
                objIBaseApiResponse.requestTimeout(this.requestCode);
            }
        }
    }

    /**
     * The static overload below does not use its Activity argument.
     */
    public void showProgressDialog(String msg) {
        showProgressDialog(this, msg);
    }

    /**
     * Expects startApiCall to have created the loader. A null msg counts as non-empty, because
     * !"".equals(null) is true, so the loader is shown.
     */
    public static void showProgressDialog(Activity context, String msg) {
        if (!"".equals(msg)) {
            if (mCustomProgrress != null) {
                if (mCustomProgrress.isShowing()) {
                    mCustomProgrress.dismiss();
                }
            }
            // The block above leaves the loader hidden, so this check passes and show() runs.
            if (!mCustomProgrress.isShowing()) {
                mCustomProgrress.show();
            }
        }
    }

    /**
     * Can be called repeatedly; once the field is null it only reassigns null.
     */
    public static void hideProgressDialog() {
        if (mCustomProgrress != null) {
            if (mCustomProgrress.isShowing()) {
                mCustomProgrress.dismiss();
            }
        }
        mCustomProgrress = null;
    }

    /**
     * A single OK button dismisses the alert. The task's failure path uses Utils.showAlertDialog
     * instead.
     */
    public void showConnectionTimeoutDialog(String title, String msg) {

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(
                        msg)
                .setIcon(R.mipmap.ic_launcher)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                dialog.dismiss();
                            }
                        }).create();
        alertDialog.show();

    }

    /**
     * Returns "" when no id has been saved. The regId field is neither read nor written here.
     */
    public String loadRegIdPrefs() {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        return appSharedPrefs.getString("regId", "");
    }

    public void saveRegIdPrefs(String registrationId) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = appSharedPrefs.edit();

        editor.putString("regId", registrationId);
        // commit() writes synchronously on the calling thread.
        editor.commit();
    }


    /**
     * overridePendingTransition must follow startActivity or finish directly to apply to that
     * transition. Forward navigation slides in from the right.
     */
    public void startActivity(Intent intent, boolean animation) {
        super.startActivity(intent);
        if (animation) {
            overridePendingTransition(R.anim.animation_slide_from_right, R.anim.animation_slide_to_left);
        }
    }


    public void startActivityForResult(Intent intent, int requestCode, boolean animation) {
        super.startActivityForResult(intent, requestCode);
        if (animation)
            overridePendingTransition(R.anim.animation_slide_from_right, R.anim.animation_slide_to_left);
    }

    /**
     * Passing true plays the reverse slide, with the new screen entering from the left.
     */
    public void finish(boolean reverseAnimation) {
        super.finish();
        if (reverseAnimation)
            overridePendingTransition(R.anim.animation_slide_from_left, R.anim.animation_slide_to_right);
    }

    /**
     * When isIntended is false, the system default animation is kept. When it is true,
     * isRightToLeft=true uses the left-entering slide and false uses the right-entering slide.
     */
    public void finish(boolean isIntended, boolean isRightToLeft) {
        super.finish();
        if (isIntended && isRightToLeft)
            overridePendingTransition(R.anim.animation_slide_from_left, R.anim.animation_slide_to_right);
        else if (isIntended && !isRightToLeft)
            overridePendingTransition(R.anim.animation_slide_from_right, R.anim.animation_slide_to_left);
    }


    /**
     * Uses the same flag mapping as finish(boolean, boolean).
     */
    public void startActivity(Intent intent, boolean isIntended, boolean isRightToLeft) {
        super.startActivity(intent);
        if (isIntended && isRightToLeft)
            overridePendingTransition(R.anim.animation_slide_from_left, R.anim.animation_slide_to_right);
        else if (isIntended && !isRightToLeft)
            overridePendingTransition(R.anim.animation_slide_from_right, R.anim.animation_slide_to_left);
    }


}
