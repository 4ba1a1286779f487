/*
 * Maps the price server's JSON onto plain fields with Gson; objectFromData is the only entry
 * point, and the getters just read the result. Gson matches keys by field name, so renaming a
 * field breaks the mapping. A key missing from the JSON leaves its field null.
 */
package com.jalnonia.fuelprice.model.ApiResponse;

import com.google.gson.Gson;

import java.util.List;

/**
 * The price server's reply: {"state":..., "updated":..., "prices":{"hp":[{"city","price","change"}]}}.
 * Every value is text, since the adapters put them in TextViews.
 */
public class FuelPriceApiResponse {
    private String state;
    private String updated;
    private PricesBean prices;

    public static FuelPriceApiResponse objectFromData(String str) {
        // A new Gson is built on every call. Malformed JSON makes it throw JsonSyntaxException.
        return new Gson().fromJson(str, FuelPriceApiResponse.class);
    }

    public String getState() {
        return state;
    }

    public String getUpdated() {
        return updated;
    }

    public PricesBean getPrices() {
        return prices;
    }

    public static class PricesBean {
        /**
         * Gson reads the generic field type, so each element of the list is built as an HpBean.
         */
        private List<HpBean> hp;

        public List<HpBean> getHp() {
            return hp;
        }

        public static class HpBean {
            private String city;
            private String price;
            private String change;

            public String getCity() {
                return city;
            }

            public String getPrice() {
                return price;
            }

            public String getChange() {
                return change;
            }
        }
    }
}
