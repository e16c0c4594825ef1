// The support library's AppCompatButton under its obfuscated name (RobotoButton extends it);
// hands on to androidx.appcompat.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class g extends AppCompatButton {

    public g(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public g(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
