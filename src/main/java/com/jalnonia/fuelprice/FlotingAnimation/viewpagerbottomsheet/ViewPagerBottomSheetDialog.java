/*
 * Passes context and theme, a style resource id, straight to BottomSheetDialog and adds no
 * behaviour of its own.
 */
package com.jalnonia.fuelprice.FlotingAnimation.viewpagerbottomsheet;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;

/**
 * The bottom sheet dialog that ViewPagerBottomSheetDialogFragment shows.
 */
public class ViewPagerBottomSheetDialog extends BottomSheetDialog {

    public ViewPagerBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
