package f.m.a.util;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberRounder {

    /**
     *  Round double number by the number of decimals you want
     * @param value to round
     * @param decimals number of decimals
     * @return the number that matches of the requested number of decimals
     * @exception Exception exception while rounding the number
     */
    public static double round(double value, int decimals) throws Exception {

        try {
            // Locale.US fixes '.' as the decimal separator, which Double.parseDouble requires.
            NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
            numberFormat.setMaximumFractionDigits(decimals);
            numberFormat.setMinimumFractionDigits(decimals);
            numberFormat.setGroupingUsed(false);
            // Minimum and maximum are set to the same value with HALF_UP, so round(1.25, 1)
            // formats "1.3" and returns 1.3.
            numberFormat.setRoundingMode(RoundingMode.HALF_UP);
            return Double.parseDouble(numberFormat.format(value));
        }catch (Throwable t){
            TaboolaLogger.error("e","Unable to round double number");
            throw new Exception("Unable to round double number");
        }
    }
}
