// Stands in for protobuf-lite's ExtensionRegistryLite under the name that the first commit's
// code uses (the runtime's class cannot be subclassed): holds a
// com.google.protobuf.ExtensionRegistryLite.
package f.f.g;

import com.google.protobuf.ExtensionRegistryLite;

public final class r {
    final ExtensionRegistryLite registry;

    public r(ExtensionRegistryLite registry) {
        this.registry = registry;
    }

    /** ExtensionRegistryLite.getEmptyRegistry, as the runtime's type (Retrofit's converter takes that). */
    public static ExtensionRegistryLite b() {
        return ExtensionRegistryLite.getEmptyRegistry();
    }
}
