/*
 * Static logger that checks the one shared level before each Android log call. Every method writes
 * under the same fixed tag, and the tagged methods put the caller's tag in brackets at the start
 * of the message.
 */
package app.mraid.log;

import android.util.Log;

public class MraidLogger {

    public enum LogLevel {
        verbose ( 1 ),
        debug ( 2 ),
        info ( 3 ),
        warning ( 4 ),
        error ( 5 ),
        none ( 6 );
        
        public int value;
        
        private LogLevel ( int value ) {
            this.value = value;
        }
    }
    /**
     * With the default warning (4), debug2 and debugTagged (threshold 2) stay silent and warn
     * logs. At none (6), all three stay silent.
     */
    public static LogLevel level = LogLevel.warning;
    
    public static void debug2 ( String message ) {
        if ( level.value <= LogLevel.debug.value ) {
            Log.d ( "HyBid-MRAID", message );
        }
    }

    public static void debugTagged ( String tag, String message ) {
        if ( level.value <= LogLevel.debug.value ) {
            Log.d ( "HyBid-MRAID", '[' + tag + "] " + message );
        }
    }

    public static void warn ( String tag, String message ) {
        if ( level.value <= LogLevel.warning.value ) {
            Log.w ( "HyBid-MRAID", '[' + tag + "] " + message );
        }
    }
    
}
