/*
 * Shows ModelDrawerLeft items as drawer rows with a title, a mipmap icon tinted in the primary
 * colour, and a highlight on any item whose selected flag is set. Row taps go to the
 * OnItemSelecteListener with the adapter position. setSelected moves the flag and stores the
 * chosen index under "position" in SharedPreferences, so a later call can clear the right row.
 * updateData swaps the list contents in place.
 */
package com.jalnonia.fuelprice.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnonia.fuelprice.R;
import com.jalnonia.fuelprice.model.ModelDrawerLeft;
import com.jalnonia.fuelprice.others.Utils;

import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.DrawerViewHolder> {

    private OnItemSelecteListener mListener;
    protected List<ModelDrawerLeft> al_drawerleft;
    private Activity act;
    private int lastPosition = -1;
    private SharedPreferences mPref;
    private SharedPreferences.Editor mEditor;
    private Typeface ifaceGlobal;

    public DrawerAdapter(Activity act, List<ModelDrawerLeft> al_drawerleft) {
        this.al_drawerleft = al_drawerleft;
        this.act = act;

        // The font is loaded once here and reused for every row rather than on each bind.
        ifaceGlobal = Utils.FontTypeFace(act, act.getString(R.string.oswal_Light));

        // The "position" key in this file keeps the selected row across adapter instances.
        mPref = act.getSharedPreferences("person", Context.MODE_PRIVATE);
        mEditor = mPref.edit();
    }

    @Override
    public DrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_drawer, parent, false);
        return new DrawerViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(DrawerViewHolder viewHolder, int i) {
        ModelDrawerLeft item = al_drawerleft.get(i);
        viewHolder.tvTitle.setText(Html.fromHtml(item.getTitle()));

        // getIdentifier looks the icon name up as a mipmap resource in this app's package; an
        // unknown name yields 0.
        int resID = act.getResources().getIdentifier(item.getIcon() , "mipmap", act.getPackageName());
        viewHolder.ivIcon.setImageResource(resID);
        viewHolder.ivIcon.setColorFilter(act.getResources().getColor(R.color.colorPrimary));
        viewHolder.tvTitle.setTypeface(ifaceGlobal);

        Utils.setImage(act, al_drawerleft.get(i).getIcon(), "mipmap", viewHolder.ivIcon);

        // Views are recycled, so text colour and background are set on every bind: the selected
        // row gets a light orange background, the others none.
        viewHolder.tvTitle.setTextColor(Color.parseColor("#000000"));
        viewHolder.list_row.setBackgroundColor(item.isSelected() ? Color.parseColor("#FDEBD0") : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return al_drawerleft.size();
    }

    public void setOnItemClickLister(OnItemSelecteListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemSelecteListener {
        void onItemSelected(View v, int position);
    }

    /**
     * Clears the flag on the row index stored in preferences (0 if none), stores pos, then flags
     * pos and redraws every row. With 6 rows, a stored 2 and pos 4: row 2 is cleared, 4 is
     * committed and row 4 is highlighted. With one row or fewer, the stored index is left
     * untouched. An out-of-range stored index or pos throws inside the try and is only logged, so
     * the highlight may be left unchanged or half updated.
     */
    public void setSelected(int pos) {

        try {
            if (al_drawerleft.size() > 1) {
                al_drawerleft.get(mPref.getInt("position", 0)).setSelected(false);

                mEditor.putInt("position",pos);
                // commit writes synchronously, so the new index is saved before the next read.
                mEditor.commit();
            }
            al_drawerleft.get(pos).setSelected(true);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the contents of the same list object passed to the constructor, so the caller's
     * list changes too; passing that same list in empties it, because clear runs before addAll.
     */
    public void updateData(List<ModelDrawerLeft> viewModels) {
        al_drawerleft.clear();
        al_drawerleft.addAll(viewModels);
        notifyDataSetChanged();
    }

    public class DrawerViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private ImageView ivIcon;
        private LinearLayout list_row;

        public DrawerViewHolder(View itemView, int ViewType) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            list_row=itemView.findViewById(R.id.list_row);
            ivIcon = itemView.findViewById(R.id.ic_menu_icon);
            try {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a
                            // layout is pending, and the listener receives that value as is.
                            mListener.onItemSelected(v, getAdapterPosition());
                        }
                    }
                });

            } catch (Exception e) {
            }
        }
    }
}
