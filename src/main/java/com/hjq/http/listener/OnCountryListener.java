/*
 * Reports whether loading the country list succeeded or failed.
 */
package com.hjq.http.listener;

public interface OnCountryListener {

    void countrySuccess();

    void countryFail();
}
