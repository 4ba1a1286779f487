/*
 * Binds HpBean entries to rows inflated from list_home_item in the same way as the diesel adapter:
 * city, rupee-prefixed price and change fill each row, and the service and petrol-pump icons pass
 * the row position with "Service" or "petrolPump" to the ItemClickListener.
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

public class AdapterPetrol extends RecyclerView.Adapter<AdapterPetrol.ViewHolder> {

    private List<FuelPriceApiResponse> alcompletdState;
    private List<FuelPriceApiResponse.PricesBean.HpBean> alcompletd;
    /**
     * Must be set through setItemClickListener before rows are tapped, since onClick dereferences
     * it without a null check.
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
     * The list is held by reference, not copied; getItemCount reads its size on each call, so a
     * caller that changes the list must call a notify method afterwards.
     */
    public AdapterPetrol(Activity act, List<FuelPriceApiResponse.PricesBean.HpBean> alReceived) {

        alcompletd = alReceived;
        this.act = act;
    }

    @Override
    public AdapterPetrol.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_home_item, parent, false);
        return new ViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(AdapterPetrol.ViewHolder viewHolder, final int position) {
        // Clicks use the final position captured here, so they report the index the row had when
        // it was last bound.
        FuelPriceApiResponse.PricesBean.HpBean data = alcompletd.get(position);

        viewHolder.txtFuelData.setText(data.getCity());
        // Html.fromHtml turns the numeric entity into the rupee symbol, so a price of 98.5 shows
        // as "₹ 98.5".
        viewHolder.txtFuelPrice.setText(Html.fromHtml("&#8377; " + data.getPrice()));
        viewHolder.txtFuelPriceChange.setText(data.getChange());

        // A new listener replaces the old one on each bind, so a recycled view reports the
        // position of the entry it now shows.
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
        // Row count comes straight from the list; an empty list shows no rows.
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
