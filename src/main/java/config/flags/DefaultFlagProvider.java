package config.flags;

/**
 * getFlag returns a constant TRUE flag, whatever name or default it is given.
 */
final class DefaultFlagProvider extends FlagProvider {
    @Override
    public Flag<Boolean> getFlag(String name, boolean defaultValue) {
        return new ConstantFlag<>(Boolean.TRUE);
    }
}
