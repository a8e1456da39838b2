// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler writes
// into an app: it merges the checked-in mappers of the app's modules. Modules that are not in the
// build are skipped.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    private static final String[] MODULE_MAPPERS = {
            "com.weldelix.DataBinderMapperImpl",
            "com.weldelix.expcore.DataBinderMapperImpl",
            "com.melvaria.tbxplayer.DataBinderMapperImpl",
            "com.melvaria.tbxcore.DataBinderMapperImpl",
    };

    DataBinderMapperImpl() {
        for (String name : MODULE_MAPPERS) {
            try {
                addMapper((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException notInBuild) {
                // that module is not compiled
            }
        }
    }
}
