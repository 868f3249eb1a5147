package mc;

/**
 * Looks up an enum constant by name when only a wildcard-typed enum class is available.
 */
class h0_2 {
    public static Object a(Class<? extends Enum<?>> enumClass, String name) {
        // The raw cast gets round the wildcard bound. An unknown name throws
        // IllegalArgumentException and a null name throws NullPointerException.
        return Enum.valueOf((Class) enumClass, name);
    }
}
