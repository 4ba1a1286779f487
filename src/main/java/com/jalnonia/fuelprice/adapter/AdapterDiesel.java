/*
 * Binds a list of HpBean price entries to RecyclerView rows inflated from list_home_item_diesel,
 * showing each entry's city, rupee-prefixed price and change. Each row's two image buttons report
 * their position and a command string, "Service" or "petrolPump", to the ItemClickListener set
 * through setItemClickListener, which has to be set before any row is tapped.
 */
package com.jalnonia.fuelprice.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnonia.fuelprice.R;
import com.jalnonia.fuelprice.model.ApiResponse.FuelPriceApiResponse;

import java.util.List;

public class AdapterDiesel extends RecyclerView.Adapter<AdapterDiesel.ViewHolder> {

    private List<FuelPriceApiResponse> alcompletdState;
    private List<FuelPriceApiResponse.PricesBean.HpBean> alcompletd;
    /**
     * Public and never null-checked: the click handlers call it directly, so a tap before
     * setItemClickListener throws a NullPointerException.
     */
    public ItemClickListener itemClickListener;
    private Activity act;
    private Typeface ifaceGlobal;
    private Typeface ifaceGlobalmediuam;
    private Typeface ifaceGlobalthin;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the caller's list by reference, so later changes to it show up only once the adapter
     * is notified; a null list makes getItemCount throw.
     */
    public AdapterDiesel(Activity act, List<FuelPriceApiResponse.PricesBean.HpBean> alReceived) {

        alcompletd = alReceived;
        this.act = act;
    }

    @Override
    public AdapterDiesel.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_home_item_diesel, parent, false);
        return new ViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(AdapterDiesel.ViewHolder viewHolder, final int position) {
        // position is final and captured by the click listeners below, so a tap reports the index
        // at bind time; a row moved without being rebound would report its old index.
        FuelPriceApiResponse.PricesBean.HpBean data = alcompletd.get(position);

        viewHolder.txtFuelData.setText(data.getCity());
        // &#8377; is the HTML entity for the rupee sign, which is why the price goes through
        // Html.fromHtml.
        viewHolder.txtFuelPrice.setText(Html.fromHtml("&#8377; " + data.getPrice()));
        viewHolder.txtFuelPriceChange.setText(data.getChange());

        // The command strings are the only thing telling the listener which icon was tapped, so
        // they must match what the listener compares against.
        viewHolder.imgservice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.itemClicked(position, "Service");
            }
        });

        viewHolder.imgPetrolpump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.itemClicked(position, "petrolPump");
            }
        });
    }

    @Override
    public int getItemCount() {
        return alcompletd.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtFuelData;
        public TextView txtFuelPrice, txtFuelDate, txtFuelPriceChange;
        public ImageView imgservice, imgPetrolpump;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);

            txtFuelData = itemView.findViewById(R.id.txtFuelData);
            txtFuelPrice = itemView.findViewById(R.id.txtFuelPrice);
            txtFuelDate = itemView.findViewById(R.id.txtFuelDate);
            txtFuelPriceChange = itemView.findViewById(R.id.txtFuelPriceChange);
            imgservice = itemView.findViewById(R.id.imgservice);
            imgPetrolpump = itemView.findViewById(R.id.imgPetrolpump);
        }
    }

    public interface ItemClickListener {
        void itemClicked(int postion, String commanid);
    }
}
