/*
 * Holds the country list that MainFun.getCountryList fetches; each CountriesMessage gives a
 * country code, display name, currency code and flag image address. The list starts empty, so an
 * answer without it reads as no countries, and no field has a setter.
 */
package com.hjq.http.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The countries a user can cash out in.
 */
public class CountryListBean implements Serializable {
    private List<CountriesMessage> countriesMessage = new ArrayList<>();

    public List<CountriesMessage> getCountriesMessage() {
        return countriesMessage;
    }

    /** One country, its currency and flag. */
    public static class CountriesMessage implements Serializable {
        private String countryCode;
        private String countryName;
        private String currencyCode;
        private String nationalFlagUrl;

        public String getCountryCode() {
            return countryCode;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getNationalFlagUrl() {
            return nationalFlagUrl;
        }
    }
}
