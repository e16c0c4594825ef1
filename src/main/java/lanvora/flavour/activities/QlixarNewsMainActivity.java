/*
 * News screen that adds nothing of its own; onCreate only defers to the inherited setup.
 */
package lanvora.flavour.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import lanvora.base.activities.InternalNewsMainActivity;

public class QlixarNewsMainActivity extends InternalNewsMainActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
