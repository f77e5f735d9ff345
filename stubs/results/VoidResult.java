// Stand-in for Kotlin's kotlin.Unit (renamed): the one "no value" result
package results;

public enum VoidResult {
    INSTANCE
}
