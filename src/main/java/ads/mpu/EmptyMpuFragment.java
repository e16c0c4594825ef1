/*
 * Adds nothing; it inherits the MPU placement and base fragment behaviour.
 */
package ads.mpu;

public class EmptyMpuFragment extends BaseMpuFragment {
}
