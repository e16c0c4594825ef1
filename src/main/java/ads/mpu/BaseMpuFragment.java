/*
 * Fixes the content placement to MPU for every subclass's content fragment.
 */
package ads.mpu;

import app.content.ui.ContentFragment;

import lanvora.sdk.protobuf.ContentPlacement;

abstract public class BaseMpuFragment extends ContentFragment {

    public BaseMpuFragment() {
        super(ContentPlacement.MPU);
    }
}
