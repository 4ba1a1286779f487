/*
 * Runs the same background HTTP GET/POST flow for support fragments and reports through
 * IBaseApiResponse implemented by the context passed in. The loader is a static field shared by
 * all BaseFragment instances, apart from the one in the activity class. startApiCall starts
 * BackgroundAsyncTask, whose onPostExecute hides the loader, attempts a Gson parse of the body,
 * and calls apiResponseProcessing or requestTimeout. Navigation helpers act on the host activity
 * through getActivity().
 */
package com.jalnonia.fuelprice.webservicecalling;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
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

public class BaseFragment extends Fragment {
    private static final String TAG = BaseFragment.class.getName();

    private static ProgressDialog mProgressDialog = null;
    /**
     * Assigned only by startApiCall and set to null by hideProgressDialog, so one loader at a time
     * is tracked across all fragments.
     */
    private static Loader mCustomProgrress = null;

    private BackgroundAsyncTask mBgTask = null;

    public BaseFragment() {

    }

    public static FragmentManager fragmentmanager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * @param params [0]=http method
     *               [1]=api name
     *               [2]=message which wants to print on progress while api calling
     *               [3]=json string which wants to pass as input parameter while
     *               using
     *               [4]=Activity context
     *               [5]=requestCode
     */
    public void startApiCall(Object... params) {
        // The context must implement IBaseApiResponse and index 5 must be a non-null Integer.
        // Results go to that context, not to this fragment.
        final Context context = (Context) params[4];
        final IBaseApiResponse objIBaseApi = (IBaseApiResponse) context;
        final int requestCode = (Integer) params[5];

        // When offline, the caller gets an alert plus requestTimeout with its request code, and no
        // task starts.
        if (Utils.isConnectedToInternet(context)) {
            String methodType = (String) params[0];
            String apiMethodName = (String) params[1];
            String loadingMessage = (String) params[2];

            // The previous loader is closed before its reference is replaced; otherwise it would
            // remain visible.
            if (mCustomProgrress != null) {
                if (mCustomProgrress.isShowing()) {
                    mCustomProgrress.dismiss();
                }
            }
            mCustomProgrress = new Loader(context);
            mCustomProgrress.setCancelable(false);
            // An empty message skips showing the loader.
            this.showProgressDialog(loadingMessage);
            mBgTask = new BackgroundAsyncTask(objIBaseApi, requestCode);
            // The task receives name, method and body, so doInBackground reads the method at index
            // 1.
            mBgTask.execute(apiMethodName, methodType, params[3]);
        } else {
            Utils.showAlertDialog(context, getString(R.string.title_msg_network_title),
                    getString(R.string.msg_no_internet));
            objIBaseApi.requestTimeout(requestCode);
        }
    }

    /**
     * As an inner class it holds this fragment. It keeps its own copy of the callback and request
     * code.
     */
    class BackgroundAsyncTask extends AsyncTask<Object, Void, Object[]> {
        private IBaseApiResponse objIBaseApiResponse = null;
        private int requestCode = -1;

        public BackgroundAsyncTask(IBaseApiResponse objApiResponse,
                                   int requestCode) {
            objIBaseApiResponse = objApiResponse;
            this.requestCode = requestCode;

        }

        /**
         * Returns {body, requestCode, url} only for HTTP 200, and null for other statuses,
         * exceptions, or a method other than post/get, ignoring case.
         */
        @Override
        protected Object[] doInBackground(Object... inputs) {
            String methodType = (String) inputs[1];
            String url = "";
            HttpURLConnection urlConnection = null;

            if (methodType.equalsIgnoreCase("post")) {
                try {

                    String json = (String) inputs[2];
                    // Logs the full request body at error level before sending.
                    AppLog.e("JSon Data", "" + json);
                    // The base URL and api name are joined with no separator.
                    url = FuelPriceApplication.getServerURL() + inputs[0];
                    URL uri = new URL(url);
                    urlConnection = (HttpURLConnection) uri.openConnection();
                    urlConnection.setRequestMethod("POST");
                    // Only POST requests carry this key and the Accept header.
                    urlConnection.setRequestProperty("X-Mashape-Key", "YOUR_MASHAPE_KEY");

                    urlConnection.setRequestProperty("Content-Type", "application/json");
                    urlConnection.setRequestProperty("Accept", "application/json");
                    // Output must be enabled before getOutputStream, or it throws
                    // ProtocolException.
                    urlConnection.setDoOutput(true);

                    // getOutputStream opens the connection, so the later connect() has no further
                    // effect. The body is sent as UTF-8.
                    DataOutputStream dStream = new DataOutputStream(urlConnection.getOutputStream());
                    dStream.write(json.getBytes("UTF-8"));
                    dStream.flush();
                    dStream.close();

                    urlConnection.connect();
                    // Blocks until the server replies. Any code other than 200 falls through to
                    // the null return.
                    int responseCode = urlConnection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream in = urlConnection.getInputStream();
                        String response = Utils.convertStreamToString(in);
                        in.close();
                        return new Object[]{response, this.requestCode, url};
                    }
                } catch (Exception e) {
                    // Failures are logged and end in null, which onPostExecute treats as a
                    // timeout.
                    AppLog.e(TAG, "doInBackground() POST Exception=>" + e);
                }
            } else if (methodType.equalsIgnoreCase("get")) {

                AppLog.i(TAG, "GET");
                try {

                    // GET ignores the body at inputs[2] and sets only Content-Type.
                    url = FuelPriceApplication.getServerURL() + inputs[0];
                    URL uri = new URL(url);
                    urlConnection = (HttpURLConnection) uri.openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setRequestProperty("Content-Type",
                            "application/json");
                    urlConnection.connect();
                    int responseCode = urlConnection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream in = urlConnection.getInputStream();
                        String response = Utils.convertStreamToString(in);
                        in.close();
                        return new Object[]{response, this.requestCode, url};
                    }
                } catch (Exception e) {
                    AppLog.e(TAG,
                            "doInBackground() GET Exception=>" + e);
                }
            }
            // Reached after a non-200 status, a caught exception, or an unrecognised method.
            return null;
        }

        /**
         * The context is the callback object itself, so it must be both a Context and an
         * IBaseApiResponse.
         */
        @Override
        protected void onPostExecute(Object[] result) {
            // Runs on the UI thread, and the loader is hidden before any alert or callback. The
            // alerts use the calling activity, since this fragment may have been detached.
            Context context = (Context) objIBaseApiResponse;
            hideProgressDialog();
            if (result != null) {
                String response = (String) result[0];
                // The request code is taken from the result, which equals the task's own field.
                int requestCode = (Integer) result[1];
                if (response != null && !response.equals("")) {
                    AppLog.i(TAG, "Response=>" + response);
                    Gson gson = new Gson();
                    // The result is not used, so a body that is not a JSON object still reaches
                    // apiResponseProcessing.
                    try {
                        BaseApiResponse baseApiResponse = gson.fromJson(response, BaseApiResponse.class);
                    } catch (JsonParseException e) {
                    }
                    objIBaseApiResponse.apiResponseProcessing(response, requestCode);

                } else {
                    // An empty body shows this alert only; neither callback runs.
                    Utils.showAlertDialog(context, context.getString(R.string.server_response),
                            context.getString(R.string.empty_response));
                }
            } else {
                Utils.showAlertDialog(context, context.getString(R.string.connection_timeout),
                        context.getString(R.string.please_try_again));
                // A null result is reported with the code stored at construction.
                objIBaseApiResponse.requestTimeout(this.requestCode);
            }
            hideProgressDialog();
        }
    }

    /**
     * getActivity() is null when the fragment is detached, but the static overload ignores that
     * argument.
     */
    public void showProgressDialog(String msg) {
        showProgressDialog(getActivity(), msg);
    }

    /**
     * Expects startApiCall to have created the loader. A null msg is treated as non-empty and
     * shows it.
     */
    public static void showProgressDialog(Activity context, String msg) {
        if (!"".equals(msg)) {
            if (mCustomProgrress != null) {
                if (mCustomProgrress.isShowing()) {
                    mCustomProgrress.dismiss();
                }
            }
            if (!mCustomProgrress.isShowing()) {
                mCustomProgrress.show();
            }

        }
    }

    /**
     * Can run more than once; later calls find the field null and only reassign null.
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
     * Builds the dialog on the host activity, so the fragment must be attached.
     */
    public void showConnectionTimeoutDialog(String title, String msg) {

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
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
     * Starts through the fragment, then applies the forward slide on the host activity right
     * after.
     */
    public void startActivity(Intent intent, boolean animation) {
        super.startActivity(intent);
        if (animation) {
            getActivity().overridePendingTransition(R.anim.animation_slide_from_right, R.anim.animation_slide_to_left);
        }
    }

    public void startActivityForResult(Intent intent, int requestCode, boolean animation) {
        super.startActivityForResult(intent, requestCode);
        if (animation)
            getActivity().overridePendingTransition(R.anim.animation_slide_from_right, R.anim.animation_slide_to_left);

    }

    /**
     * Finishes the host activity, not just this fragment, and can play the reverse slide.
     */
    public void finish(boolean reverseAnimation) {
        super.getActivity().finish();
        if (reverseAnimation)
            getActivity().overridePendingTransition(R.anim.animation_slide_from_left, R.anim.animation_slide_to_right);
    }

    /**
     * isIntended=false keeps the default animation. Otherwise true selects the left-entering slide
     * and false the right-entering one.
     */
    public void finish(boolean isIntended, boolean isRightToLeft) {
        super.getActivity().finish();
        if (isIntended && isRightToLeft)
            getActivity().overridePendingTransition(R.anim.animation_slide_from_left, R.anim.animation_slide_to_right);
        else if (isIntended && !isRightToLeft)
            getActivity().overridePendingTransition(R.anim.animation_slide_from_right, R.anim.animation_slide_to_left);
    }


    /**
     * Same flag mapping as finish(boolean, boolean), applied to the host activity.
     */
    public void startActivity(Intent intent, boolean isIntended, boolean isRightToLeft) {
        super.startActivity(intent);
        if (isIntended && isRightToLeft)
            getActivity().overridePendingTransition(R.anim.animation_slide_from_left, R.anim.animation_slide_to_right);
        else if (isIntended && !isRightToLeft)
            getActivity().overridePendingTransition(R.anim.animation_slide_from_right, R.anim.animation_slide_to_left);
    }
}
