// The support library's AppCompatEditText under its obfuscated name (RobotoEdit extends it);
// hands on to androidx.appcompat.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class l extends AppCompatEditText {

    public l(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public l(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
