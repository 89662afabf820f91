/*
 * Checks once, at class load, whether java.sql.Date can be loaded, and only then exposes Gson's
 * SQL date, time and timestamp adapter factories plus two date converters. Callers must test
 * SQL_SUPPORTED first, because every other field stays null when the class is missing.
 */
package app.sqladapter;

import adapter.AdapterFactory;

import com.google.gson.internal.bind.DefaultDateTypeAdapter;
import com.google.gson.internal.sql.SqlDateTypeAdapter;
import com.google.gson.internal.sql.SqlTimeTypeAdapter;
import com.google.gson.internal.sql.SqlTimestampTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

public final class SqlTypeAdapters {
    public static final boolean SQL_SUPPORTED;

    public static AdapterFactory sqlDateFactory;
    public static AdapterFactory sqlTimeFactory;
    public static AdapterFactory sqlTimestampFactory;
    public static DefaultDateTypeAdapter.DateType<? extends java.util.Date> dateAdapter;
    public static DefaultDateTypeAdapter.DateType<? extends java.util.Date> timestampAdapter;

    static {
        boolean supported = false;
        try {
            // ClassNotFoundException leaves the flag false; nothing else about the SQL classes is
            // checked.
            Class.forName("java.sql.Date");
            supported = true;
        } catch (ClassNotFoundException ignored) {
        }
        SQL_SUPPORTED = supported;
        if (SQL_SUPPORTED) {
            // Both converters rebuild the value from epoch milliseconds, so a java.util.Date at
            // 1000 ms becomes java.sql.Date(1000) or Timestamp(1000).
            dateAdapter = new DefaultDateTypeAdapter.DateType<Date>(Date.class) {
                @Override
                public Date deserialize(java.util.Date date) {
                    return new Date(date.getTime());
                }
            };
            timestampAdapter = new DefaultDateTypeAdapter.DateType<Timestamp>(Timestamp.class) {
                @Override
                public Timestamp deserialize(java.util.Date date) {
                    return new Timestamp(date.getTime());
                }
            };
            sqlDateFactory = SqlDateTypeAdapter.FACTORY;
            sqlTimeFactory = SqlTimeTypeAdapter.FACTORY;
            sqlTimestampFactory = SqlTimestampTypeAdapter.FACTORY;
        } else {
            dateAdapter = null;
            timestampAdapter = null;
            sqlDateFactory = null;
            sqlTimeFactory = null;
            sqlTimestampFactory = null;
        }
    }
}
