/*
 * A title-less dialog with a transparent background that shows a white spinning indicator and
 * cannot be dismissed by the user, so calling code has to dismiss it.
 */
package com.jalnonia.fuelprice.loader;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.jalnonia.fuelprice.R;

public class Loader extends Dialog {


    public Loader(Context context) {
        super(context);
    }

    public Loader(Context context, int theme) {
        super(context, theme);
    }

    protected Loader(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onCreate and setContentView, because
        // window features cannot be requested once content has been added.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(R.layout.loader);
        // With cancelable false, neither the back key nor a touch outside closes the dialog.
        this.setCancelable(false);
        LodingClassView mLoadingView = this.findViewById(R.id.avi);
        // The indicator is chosen by its class name given as a string.
        mLoadingView.setIndicator("BallClipRotateMultipleIndicator");
        mLoadingView.setIndicatorColor(Color.WHITE);

    }

}
