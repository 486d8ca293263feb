/*
 * Formats dates as text with a caller-chosen pattern or the shared two-digit month, two-digit day,
 * four-digit year pattern.
 */
package com.solridor.sparkmembership.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy");

    public static String getFormattedDate(SimpleDateFormat format, Date date){
        String strDate = "";
        try {
             strDate = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return  strDate;
    }

}
