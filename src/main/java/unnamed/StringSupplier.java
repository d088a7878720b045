/*
 * ValueSupplier returning StringDefaults.value(), checked non-null and cast to String.
 */
package unnamed;

public final class StringSupplier implements ValueSupplier {
    @Override // unnamed.ValueSupplier
    public final Object get() {
        return (String) ValueChecks.checkNotNull(StringDefaults.value());
    }
}
