// Stand-in for the merged static helper class f.h.q: only the members that the code calls.
package f.h;

import android.os.Build;
import android.telephony.SubscriptionInfo;

import lanvora.sdk.protobuf.Subscription;

public final class q {

    private q() {
    }

    /** DBFlow's SQLite.select() with no columns: SELECT * */
    public static f.i.a.a.f.e.m_2 J0() {
        return new f.i.a.a.f.e.m_2(new f.i.a.a.f.e.o.a[0]);
    }

    /** Dagger's Preconditions.checkNotNull(reference, message) */
    public static <T> T l(T reference, String message) {
        return dagger.internal.Preconditions.checkNotNull(reference, message);
    }

    /** true for a text that is neither null nor empty (protobuf setters take no null) */
    public static boolean f0(String text) {
        return text != null && !text.isEmpty();
    }

    /** The Subscription entry of one active SIM, with the fields that the device gives. */
    public static Subscription O(SubscriptionInfo info) {
        Subscription.Builder builder = Subscription.newBuilder().setSimSlotIndex(info.getSimSlotIndex());
        if (f0(info.getIccId())) builder.setIccid(info.getIccId());
        if (info.getCarrierName() != null) builder.setCarrierName(info.getCarrierName().toString());
        if (f0(info.getNumber())) builder.setNumber(info.getNumber());
        if (f0(info.getCountryIso())) builder.setCountryIso(info.getCountryIso());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (f0(info.getMccString())) builder.setMcc(info.getMccString());
            if (f0(info.getMncString())) builder.setMnc(info.getMncString());
        } else {
            builder.setMcc(String.valueOf(info.getMcc())).setMnc(String.valueOf(info.getMnc()));
        }
        return builder.build();
    }
}
